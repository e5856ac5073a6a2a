/*
 * Lists changes in win/draw/lose odds over time. Each row is JSON array text with the three odds
 * at indexes 1 to 3 and a time at index 4. The rows are first shown as plain text. Then, when the
 * list has more than two rows, each row but the last is compared with the row after it, and a rise
 * is marked in red and a fall in green using HTML. setData replaces the rows and redraws.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OddsChangeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Row order matters: each row is compared with the one right after it.
	 */
	private List<String> rows = new ArrayList<String>();

	public OddsChangeAdapter(Context context) {
		inflater = inflater.from(context);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setData(List<String> rows) {
		this.rows.clear();
		this.rows.addAll(rows);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflated anew on every call; convertView is ignored.
		View view = inflater.inflate(R.layout.item_odds_change, null);

		TextView tv_win = (TextView) view.findViewById(R.id.item_change_win);
		TextView tv_flat = (TextView) view.findViewById(R.id.item_change_flat);
		TextView tv_lose = (TextView) view.findViewById(R.id.item_change_lose);
		TextView tv_time = (TextView) view.findViewById(R.id.item_change_time);

		try {
			JSONArray arr = new JSONArray(rows.get(position));
			tv_win.setText(arr.get(1) + "");
			tv_flat.setText(arr.get(2) + "");
			tv_lose.setText(arr.get(3) + "");

			String str_time = arr.get(4).toString();
			// Keeps the first 11 characters of the time; a shorter string throws, and the catch
			// leaves the odds as plain text with no time.
			tv_time.setText(str_time.substring(0, 11) + "");

			// A value that is not numeric throws here, so the row keeps the plain text set above.
			double win_none = Double.parseDouble(arr.get(1).toString());
			double flat_none = Double.parseDouble(arr.get(2).toString());
			double lose_none = Double.parseDouble(arr.get(3).toString());

			// compare with the next (older) row to mark rises and falls
			if (rows.size() > 2 && position < (rows.size() - 1)) {
				// With exactly two rows no row is compared, and the last row is never compared;
				// for example, 2.10 against 2.05 shows a red "2.1↑", since a double prints without
				// the trailing zero.
				JSONArray array = new JSONArray(rows.get(position + 1));
				double win_bottom = Double.parseDouble(array.get(1).toString());
				double flat_bottom = Double.parseDouble(array.get(2).toString());
				double lose_bottom = Double.parseDouble(array.get(3).toString());
				StringBuilder win = new StringBuilder();
				StringBuilder flat = new StringBuilder();
				StringBuilder lose = new StringBuilder();
				// Win marks a fall with 降 and draw marks a rise with 升; the other cases use
				// arrows.
				if (win_none > win_bottom) {
					win.append("<font color='#FE0000'>" + win_none + "↑</font>");
				} else if (win_none == win_bottom) {
					win.append("" + win_none);
				} else {
					win.append("<font color='#19A119'>" + win_none + "降</font>");
				}
				if (flat_none > flat_bottom) {
					flat.append("<font color='#FE0000'>" + flat_none + "升</font>");
				} else if (flat_none == flat_bottom) {
					flat.append("" + flat_none);
				} else {
					flat.append("<font color='#19A119'>" + flat_none + "↓</font>");
				}
				if (lose_none > lose_bottom) {
					lose.append("<font color='#FE0000'>" + lose_none + "↑</font>");
				} else if (lose_none == lose_bottom) {
					lose.append("" + lose_none);
				} else {
					lose.append("<font color='#19A119'>" + lose_none + "↓</font>");
				}
				// Replaces the plain text set earlier with the marked HTML.
				tv_win.setText(Html.fromHtml(win.toString()));
				tv_flat.setText(Html.fromHtml(flat.toString()));
				tv_lose.setText(Html.fromHtml(lose.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
