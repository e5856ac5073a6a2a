/*
 * Shows a list of strings in which the item at selectedIndex is drawn as selected. Both items and
 * selectedIndex are public and read again on every getView call, so a caller that changes them
 * must notify the adapter to redraw.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.List;

public class EveryDayBallTimeAdapter extends BaseAdapter {
	private Context context;
	public List<String> items;
	public int selectedIndex;

	public EveryDayBallTimeAdapter(Context context, int selectIndex,
			List<String> items) {
		this.context = context;
		this.items = items;
		this.selectedIndex = selectIndex;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than throwing.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data; callers rely on the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused; a new one is inflated only when none is given.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_ball_select_time, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText(items
				.get(position));
		// The selected flag is set in both branches so a recycled view never keeps the previous
		// row's selection.
		if (selectedIndex == position) {
			tv.setSelected(true);
		} else {
			tv.setSelected(false);
		}
		return convertView;
	}
}
