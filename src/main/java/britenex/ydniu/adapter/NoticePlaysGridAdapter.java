/*
 * Shows an array of strings as plain text cells in a grid. Row views are reused through a holder
 * kept in each view's tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

public class NoticePlaysGridAdapter extends BaseAdapter {

	/**
	 * One holder field shared by all calls; each getView reassigns it before use.
	 */
	private HolderView holder;
	private LayoutInflater inflater;
	
	private String[] items;

	public NoticePlaysGridAdapter(Context context, String[] items) {
		// LayoutInflater.from is static, so calling it through the still-null field works.
		inflater = inflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		if(convertView == null){
			holder = new HolderView();
			convertView = inflater.inflate(R.layout.griditem_noticeplays, null);
			holder.text  = (TextView) convertView.findViewById(R.id.griditem_txt_plays);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag() ;
		}
			// Concatenating with an empty string shows a null item as the text "null".
			holder.text.setText(items[i]+"");
		return convertView;
	}
	
	class HolderView{
		TextView text;
	}

}
