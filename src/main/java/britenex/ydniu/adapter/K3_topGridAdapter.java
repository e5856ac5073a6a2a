/*
 * Fills a grid of eight menu cells, each made of a selector drawable and a hard-coded title. The
 * drawable and the title are paired by index across two parallel arrays. Cell views are inflated
 * once and then reused through a holder kept in the view tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

public class K3_topGridAdapter extends BaseAdapter {
	private Context context;

	// 图片
	private int[] iconResIds = new int[] { R.drawable.dra_miss_selector,
			R.drawable.dra_record_selector, R.drawable.dra_focus_selector,
			R.drawable.dra_copy_selector, R.drawable.dra_numberous_selector,
			R.drawable.dra_playintro_selector, R.drawable.dra_novis_selector,
			R.drawable.dra_contactkf_selector };
	// 文本
	private String[] titles = new String[] { "遗漏查询", "投注记录", "值得关注遗漏", "追号复制",
			"追号合买", "玩法介绍", "新手指引", "联系客服" };

	public K3_topGridAdapter(Context context) {
		super();
		this.context = context;

	}

	@Override
	public int getCount() {
		// The count comes from iconResIds alone, but getView also indexes titles with the same
		// position, so both arrays must keep the same length (eight each).
		return iconResIds.length;
	}

	@Override
	public Object getItem(int arg0) {
		// The item is the drawable resource id at that position, not the title.
		return iconResIds[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new HolderView();
		// The new holder made just above is replaced by the cached one when a recycled view is
		// supplied.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.k3_topright_griditem, null);
			holder.icon = convertView.findViewById(R.id.ktp_img);
			holder.title = (TextView) convertView.findViewById(R.id.ktp_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		//加载数据
		holder.icon.setBackgroundResource(iconResIds[position]);
		// Titles come from literal strings, not string resources, so they are not localized.
		holder.title.setText(titles[position]);

		return convertView;
	}

	HolderView holder;

	class HolderView {
		View icon;
		TextView title;
	}
}
