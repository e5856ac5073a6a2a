/*
 * Fills a grid of issue summary cells from a list the caller owns. getView reuses the HolderView
 * kept in a recycled cell's tag. It then writes the formatted date with the total count, the cold
 * count and the home result line. The result format is chosen by the playType fixed at
 * construction.
 */
package britenex.ydniu.adapter;

import android.content.Context;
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
 * Grid of issue summaries: the date with its match count, the cold-match count, and the home
 * team's results. playType decides whether draws are listed.
 */
public class IssueSummaryGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int playType;
	private List<Issue> issues;

	public IssueSummaryGridAdapter(Context context,int playType, List<Issue> issues) {
		inflater = inflater.from(context);
		this.playType=playType;
		// The caller's list is kept by reference.
		this.issues = issues;
	}
	
	@Override
	public int getCount() {
		// A null list shows an empty grid rather than failing.
		return issues != null ? issues.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// getItem and getItemId carry no data, so callers read the issue from their own list by
		// position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		HolderView holder;
		// Only a new cell is inflated and searched for its three views; a recycled one brings them
		// in its tag.
		if(convertView == null){
			holder = new HolderView();
			convertView = inflater.inflate(R.layout.griditem_noticeplays_3, null);
			holder.time  = (TextView) convertView.findViewById(R.id.tv_time);
			holder.result   = (TextView) convertView.findViewById(R.id.tv_result);
			holder.num  = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		// A total count of 12 gives the date followed by "共12场".
		holder.time.setText(FormatterUtils.formatDate(issues.get(i).getTime()) + "共" + issues.get(i).getTotalCount()+"场");
		// A cold count of 4 shows "冷4场".
		holder.num.setText("冷"+issues.get(i).getHostCold()+"场");
		Issue issue=issues.get(i);
		// play type 73 has no draw
		if (playType==73){
			// 5 wins and 3 losses give "主队5胜3负".
			holder.result.setText("主队" + issue.getHostWin() + "胜" + issue.getHostLost() + "负");
		}else{
			// 5 wins, 2 draws and 3 losses give "主队5胜2平3负".
			holder.result.setText("主队"+issue.getHostWin()+"胜"+issue.getHostFlat()+"平"+issue.getHostLost()+"负");
		}
		return convertView;
	}
	
	class HolderView{
		TextView time;
		TextView result;
		TextView num;
	}

}
