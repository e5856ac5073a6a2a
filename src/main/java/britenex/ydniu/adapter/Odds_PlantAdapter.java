/*
 * Lists handicap odds changes. Each row is JSON array text with a line value at index 1, odds at
 * indexes 2 and 3, a time at index 4 and a comparison value at index 5. The win column shows index
 * 2, the middle column shows the line in small text and the lose column shows index 3. When there
 * are more than two rows, each row but the last is compared with the next row to mark rises and
 * falls. The line's marker follows index 5, not the line text.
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

public class Odds_PlantAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> rows = new ArrayList<String>();

	public Odds_PlantAdapter(Context context) {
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
			tv_win.setText(arr.get(2) + "");
			tv_flat.setText(Html.fromHtml("<small>" + arr.get(1) + "<small>"));
			tv_lose.setText(arr.get(3) + "");

			String str_time = arr.get(4).toString();
			// Shows the full time string, unlike the 11-character cut in the plain odds change
			// list.
			tv_time.setText(str_time + "");
			// Line text kept for the marked middle column.
			String number = arr.get(1) + "";
			double win_none = Double.parseDouble(arr.get(2).toString());
			double flat_none = Double.parseDouble(arr.get(3).toString());
			// Index 5 drives the line marker, while the third column's value comes from index 3.
			double lose_none;
			// a value like "a/b" is compared by its part after the slash
			if (arr.get(5).toString().contains("/")) {
				// For example, "0.5/1" compares as 1.0.
				lose_none = Double.parseDouble(arr.get(5).toString().split("/")[1]);
			} else {
				lose_none = Double.parseDouble(arr.get(5).toString());
			}

			// Needs more than two rows, and the last row has no next row to compare with.
			if (rows.size() > 2 && position < (rows.size() - 1)) {
				JSONArray array = new JSONArray(rows.get(position + 1));
				double win_bottom = Double.parseDouble(array.get(2).toString());
				double flat_bottom = Double.parseDouble(array.get(3).toString());
				double lose_bottom;
				if (array.get(5).toString().contains("/")) {
					lose_bottom = Double.parseDouble(array.get(5).toString().split("/")[1]);
				} else {
					lose_bottom = Double.parseDouble(array.get(5).toString());
				}

				StringBuilder win = new StringBuilder();
				StringBuilder flat = new StringBuilder();
				StringBuilder lose = new StringBuilder();
				if (win_none > win_bottom) {
					win.append("<font color='#FE0000'>" + win_none + "↑</font>");
				} else if (win_none == win_bottom) {
					win.append("" + win_none);
				} else {
					win.append("<font color='#19A119'>" + win_none + "↓</font>");
				}
				// A higher index-5 value than the next row adds a red 升 after the line, a lower
				// one a blue 降, and an equal one adds no marker.
				if (lose_none > lose_bottom) {
					flat.append("<small>" + number + "</small><font color='#FE0000'><small> 升</small></font>");
				} else if (lose_none == lose_bottom) {
					flat.append("<small>" + number + "</small>");
				} else {
					flat.append("<small>" + number + "</small><font color='#0324FF'><small> 降</small></font>");
				}
				// The lose column compares index 3 with the next row; for example, 0.95 against
				// 0.90 shows a red "0.95↑".
				if (flat_none > flat_bottom) {
					lose.append("<font color='#FE0000'>" + flat_none + "↑</font>");
				} else if (flat_none == flat_bottom) {
					lose.append("" + flat_none);
				} else {
					lose.append("<font color='#19A119'>" + flat_none + "↓</font>");
				}
				tv_win.setText(Html.fromHtml(win.toString()));
				tv_flat.setText(Html.fromHtml(flat.toString()));
				tv_lose.setText(Html.fromHtml(lose.toString()));
			}

		} catch (Exception e) {
			// Any parse or index failure leaves the plain texts set at the top of the block.
			e.printStackTrace();
		}
		return view;
	}

}
