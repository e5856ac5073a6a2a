/*
 * Shows an array of strings in a grid where items can be marked as selected, and a selected item
 * renders its text view in the selected state. Selection is kept in a map keyed by the item text.
 * selectItem only ever turns it on and then refreshes the grid.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.HashMap;

public class NoticeMathGridAdapter extends BaseAdapter {

	private HolderView holder;
	private LayoutInflater inflater;
	
	private String[] items;
	
	/**
	 * Keyed by item text, so equal strings in the array share one selection flag.
	 */
	private HashMap<String, Boolean> selectedMap = new HashMap<String, Boolean>();

	public NoticeMathGridAdapter(Context context, String[] items) {
		// LayoutInflater.from is static, so calling it through the still-null field works.
		inflater = inflater.from(context);
		
		this.items = items;
		for (String item : this.items) {
			selectedMap.put(item, false);
		}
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
			convertView = inflater.inflate(R.layout.griditem_notice_match, null);
			holder.text  = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag() ;
		}
		holder.text.setText(items[i]+"");
		// The constructor stored a flag for every item, so this unboxing finds a value for every
		// item.
		if (selectedMap.get(items[i])) {
			holder.text.setSelected(true);
		} else {
			holder.text.setSelected(false);
		}
		return convertView;
	}
	
	/**
	 * Marks the item at index i as selected and redraws; nothing in this class clears a flag.
	 */
	public void selectItem(int i) {
		String item = items[i];
		selectedMap.put(item, true);
		notifyDataSetChanged();
	}
	
	class HolderView{
		TextView text;
	}

}
