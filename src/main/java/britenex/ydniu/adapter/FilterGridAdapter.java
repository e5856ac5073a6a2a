/*
 * Fills a grid with Match_filter entries using views looked up by id. Each cell shows the game
 * name and the count as text, and it sets its layout's selected state from the entry. The first
 * bind of a row finds its three views and keeps them in the row's tag. Later binds reuse them from
 * that tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Match_filter;

import java.util.ArrayList;
import java.util.List;

public class FilterGridAdapter extends BaseAdapter {
	/**
	 * The caller's list replaces this one and must not be null, because getCount calls size()
	 * without a check.
	 */
	List<Match_filter> matches = new ArrayList<>();
	private Context context;

	public  FilterGridAdapter(Context context, List<Match_filter> matches) {
		super();
		this.matches = matches;
		this.context = context;
	}

	@Override
	public int getCount() {
		return matches.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is only filled in when a new row is inflated. For a recycled row it is
		// replaced by the one stored in the tag.
		HolderView holder = new HolderView();
		Match_filter match_filter = matches.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.griditem_filter, null);
			holder.gameName = (TextView) convertView.findViewById(R.id.grid_item_game);
			holder.countText = (TextView) convertView.findViewById(R.id.grid_item_count);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout_match);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Both branches set the state so recycled cells don't keep a stale selection.
		if (match_filter.isSelector()) {
			holder.layout.setSelected(true);
		} else {
			holder.layout.setSelected(false);
		}
		holder.gameName.setText(match_filter.getGameName());
		holder.countText.setText(String.valueOf(match_filter.getGameCount()));
        return convertView;
	}

	/**
	 * This nested class takes precedence inside FilterGridAdapter over the package-level
	 * HolderView, which has the same fields.
	 */
	class HolderView {
		TextView gameName;
		TextView countText;
		LinearLayout layout;

	};

}
