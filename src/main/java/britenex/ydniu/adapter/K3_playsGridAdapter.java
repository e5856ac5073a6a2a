/*
 * Shows a fixed grid of 16 play-type labels from string resources and marks one cell as selected,
 * using the index given to the constructor. Each cell view is inflated once, its child views are
 * cached in a HolderView stored as the view's tag, and every bind then sets the label text and the
 * selected flag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

/**快三投注玩法适配器*/
public class K3_playsGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Set only by the constructor; a value outside 0..15 matches no position, so no cell is shown
	 * as selected.
	 */
	private int selectedIndex = 0;
	// 文本
	private final int[] textResIds = new int[] { R.string.k3_hz,
			R.string.k3_3thtx, R.string.k3_3thdx, R.string.k3_2thfx,
			R.string.k3_2bth, R.string.k3_dt_2bth, R.string.k3_dt_3bth,
			R.string.k3_3lhtx, R.string.k3_2thdx, R.string.k3_2thhz,
			R.string.k3_2thkd, R.string.k3_2thxt, R.string.k3_3bth,
			R.string.k3_3bthz, R.string.k3_3btkd, R.string.k3_3btxt};
	/** 快三投注玩法适配器 */
	public K3_playsGridAdapter(Context context,int selected) {
		super();
		this.selectedIndex = selected;
		this.context = context;

	}

	@Override
	public int getCount() {
		// The cell count follows the resource array, so adding an id to textResIds is enough to
		// add a cell.
		return textResIds.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed, rather than the string resource id.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 装载数据
		holder = new HolderView();
		// A fresh view is inflated and its holder attached only when there is no recycled view; a
		// recycled view brings its holder back through getTag.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.griditem_k3_plays,
					null);
			holder.itemText = (TextView) convertView
					.findViewById(R.id.item_plays);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.layout_item_k3);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		//加载数据
		holder.itemText.setText(textResIds[position]);
		// Only the cell whose position equals selectedIndex gets the selected state, which
		// state-list text colors or backgrounds can use.
		holder.itemText.setSelected(position == selectedIndex);

		return convertView;
	}

	HolderView holder;

	class HolderView {
		TextView itemText;
		LinearLayout itemLayout;
	}
}
