/*
 * Fills a grid with one cell per issue time. getView reuses the holder kept in a recycled cell's
 * tag, asks FormatterUtils for the weekday of the time string, and appends the weekday when one is
 * returned.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.entity.Issue;

import java.util.List;

/**
 * Grid of issue times. Each cell shows the time, with the weekday in brackets when one is found.
 */
public class IssueTimeGridAdapter extends BaseAdapter {

	/**
	 * Only used within a single getView call, which always reassigns it before use.
	 */
	private HolderView holder;
	private LayoutInflater inflater;
	
	private List<Issue> issues;

	public IssueTimeGridAdapter(Context context, List<Issue> issues) {
		inflater = inflater.from(context);
		// The caller's list is kept, not copied. Call notifyDataSetChanged after changing it.
		this.issues = issues;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero cells.
		return issues != null ? issues.size() : 0;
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
		// A new cell is inflated and its text view found once, then kept in the tag for reuse.
		if(convertView == null){
			holder = new HolderView();
			convertView = inflater.inflate(R.layout.griditem_noticeplays_2, null);
			holder.text  = (TextView) convertView.findViewById(R.id.griditem_txt_plays);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag() ;
		}
		String time = issues.get(i).getTime();
		String dayOfweek = FormatterUtils.getWeekDay(time);
		// A time T with weekday W shows "T(W)". An empty weekday shows only T.
		holder.text.setText(time + (TextUtils.isEmpty(dayOfweek) ? "" : "(" + dayOfweek + ")"));
		return convertView;
	}
	
	class HolderView{
		TextView text;
	}

}
