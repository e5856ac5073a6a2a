/*
 * Supplies a list or grid of Match_filter entries. Each row shows the game name and match count
 * and marks its background as selected when the entry is. A holder is created and stored as the
 * view's tag only when a new row is inflated. Reused rows read it back from the tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Match_filter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list, which may be null; getCount
	 * treats null as empty.
	 */
	List<Match_filter> matches = new ArrayList<>();
	private Context context;

	public FilterAdapter(Context context, List<Match_filter> matches) {
		super();
		this.matches = matches;
		this.context = context;
	}

	@Override
	public int getCount() {
		return matches == null ? 0 : matches.size();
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
		Match_filter match_filter = matches.get(position);
		HolderView holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.recycler_item_filter, null);
			holder=new HolderView(convertView);
			convertView.setTag(holder);
		}
		// Reading the tag in both cases works because a freshly inflated row got its holder tag
		// just above.
		holder=(HolderView) convertView.getTag();
		// The selected flag is set explicitly both ways so a recycled row does not keep the
		// previous entry's state.
		if (match_filter.isSelector()) {
			holder.ll_bg.setSelected(true);
		} else {
			holder.ll_bg.setSelected(false);
		}
		holder.text_filter.setText(match_filter.getGameName());
		// Concatenating with "" turns the count into a String for setText.
		holder.tv_match_num.setText (""+match_filter.getGameCount());
        return convertView;
	}
	class HolderView {
		@Bind(R.id.grid_item_game)TextView text_filter;
		@Bind(R.id.tv_match_num)TextView tv_match_num;
		@Bind(R.id.ll_bg)View ll_bg;
		public HolderView(View v){
			ButterKnife.bind(this,v);
		}
	};
}
