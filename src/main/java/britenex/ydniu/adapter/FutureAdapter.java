/*
 * Lists AgainstMatch entries in the listitem_aganistmatch row, handling two kinds of match. For an
 * isIsmatch entry the row shows days "天", "VS" and a shortened begin time. For any other entry it
 * shows the result, the fixed labels "对战" and "日期", and a details line. setMatches copies the
 * given matches into the adapter's own list and redraws. getView builds or reuses a HolderView
 * kept in each row's tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.entity.AgainstMatch;

import java.util.ArrayList;
import java.util.List;

public class FutureAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AgainstMatch> matches = new ArrayList<>();
	/**
	 * Only the holder of the most recent getView call; each call overwrites it.
	 */
	private HolderView holder;

	public FutureAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Copies the elements instead of keeping the caller's list, so later changes to that list
	 * don't reach the adapter until it is passed in again. Passing null makes addAll throw.
	 */
	public void setMatches(List<AgainstMatch> matches) {
		this.matches.clear();
		this.matches.addAll(matches);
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
		// For a recycled row this fresh holder is dropped in favour of the one in the tag.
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
			holder.details = (TextView) convertView.findViewById(R.id.item_game_deatils);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.item_match_layout);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		holder.matchName.setText(agaisntMatch.getMatchName() + "");
		// The details layout is hidden first and shown again only for non-isIsmatch entries, so a
		// recycled row never keeps it visible.
		holder.layout.setVisibility(View.GONE);
		holder.hostTeam.setText(TrimStr.trimName(agaisntMatch.getHostTeam()));
		holder.guestTeam.setText(TrimStr.trimName(agaisntMatch.getGuestTeam()));
		if (agaisntMatch.isIsmatch()) {
			holder.result.setText(agaisntMatch.getDays() + "天");
			holder.score.setText("VS");
			// Takes characters 2 to 9 of the begin time and turns '-' into '/'. For example,
			// "0123-45-67 89" gives "23/45/67". The begin time must have at least ten characters.
			holder.matchDate.setText(agaisntMatch.getBeginTime().substring(2, 10).replaceAll("-", "/"));
		} else {
			holder.result.setText(agaisntMatch.getResult() + "");
			holder.score.setText("对战");
			holder.matchDate.setText("日期");
			holder.layout.setVisibility(View.VISIBLE);
			// The details text gets a leading "·" separator.
			holder.details.setText("·"+agaisntMatch.getMatchDetails());
		}
		return convertView;
	}

	class HolderView {
		TextView matchName;
		TextView matchDate;
		TextView hostTeam;
		TextView result;
		TextView guestTeam;
		TextView score;
		LinearLayout layout;
		TextView details;

	}
}
