/*
 * Lists past AgainstMatch entries in the same row layout as the upcoming-match list. The match
 * name gets the begin time on a second, smaller line. The side the team played on, host or guest,
 * is coloured by result through ComparatorStr. The row also shows the result, a "host:guest" score
 * and the plate value. setMatches copies entries into the adapter's own list. Each row's
 * HolderView lives in its tag.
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
import britenex.ydniu.common.ComparatorStr;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.entity.AgainstMatch;

import java.util.ArrayList;
import java.util.List;

public class HistoryMatchAdapter extends BaseAdapter {
	private List<AgainstMatch> matches = new ArrayList<>();
	private LayoutInflater inflater;
	private HolderView holder;

	public HistoryMatchAdapter(Context context2) {
		inflater = LayoutInflater.from(context2);
	}

	public void setMatches(List<AgainstMatch> matches) {
		this.matches.clear();
		this.matches.addAll(matches);
		// A null argument makes addAll throw. The old entries are already cleared by then.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return matches.size();
	}

	@Override
	public Object getItem(int position) {
		return matches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new HolderView();
		AgainstMatch agaisntMatch = matches.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_aganistmatch, null);
			holder.matchName = (TextView) convertView.findViewById(R.id.item_MatchName);
			holder.matchDate = (TextView) convertView.findViewById(R.id.item_MatchDate);
			holder.hostTeam = (TextView) convertView.findViewById(R.id.item_HostTeam);
			holder.guestTeam = (TextView) convertView.findViewById(R.id.item_GuestTeam);
			holder.result = (TextView) convertView.findViewById(R.id.item_result);
			holder.score = (TextView) convertView.findViewById(R.id.item_score);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The name and a shortened begin time go on two lines through HTML. For example,
		// "0123-45-67" becomes "23/45/67" inside <small>. The begin time must have at least ten
		// characters.
		holder.matchName.setText(Html.fromHtml(agaisntMatch.getMatchName() + "<br><small>" + agaisntMatch.getBeginTime().substring(2, 10).replaceAll("-", "/") + "</small>"));
		// Both names are first reset to plain text so a recycled row loses the markup a previous
		// entry put on the other side.
		holder.hostTeam.setText(TrimStr.trimName(agaisntMatch.getHostTeam()));
		holder.guestTeam.setText(TrimStr.trimName(agaisntMatch.getGuestTeam()));
		// Only the name of the side marked by isIsHost is replaced with the HTML from
		// colorizeResult for this result.
		if (agaisntMatch.isIsHost()) {
			holder.hostTeam.setText(Html.fromHtml(ComparatorStr.colorizeResult(agaisntMatch.getResult(), TrimStr.trimName(agaisntMatch.getHostTeam()))));
		} else {
			holder.guestTeam.setText(Html.fromHtml(ComparatorStr.colorizeResult(agaisntMatch.getResult(), TrimStr.trimName(agaisntMatch.getGuestTeam()))));
		}
		holder.result.setText(Html.fromHtml(ComparatorStr.colorForResult(agaisntMatch.getResult())));
		holder.score.setText(agaisntMatch.getHostScore() + ":" + agaisntMatch.getGuestScore());
		// The date view shows the plate value, made into a String by the empty-string
		// concatenation.
		holder.matchDate.setText(agaisntMatch.getPlate() + "");
		return convertView;
	}

	class HolderView {
		TextView matchName;
		TextView matchDate;
		TextView hostTeam;
		TextView result;
		TextView guestTeam;
		TextView score;

	}
}
