/*
 * Lists AgainstMatch entries in a ListView-style adapter, reusing row views through a HolderView
 * stored in each view's tag. setMatches replaces the adapter's own list with the given items and
 * refreshes. getView fills each row in one of two modes chosen by isIsmatch: a played match shows
 * its name with a short time line, a colored result on the team chosen by isIsHost, and a
 * host:guest score; any other entry shows the extra match layout, "VS", the raw result and HTML
 * details. The plate value is written to matchDate in both modes.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ComparatorStr;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.entity.AgainstMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期赛事
 */
public class RecentAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setMatches copies into it rather than keeping the caller's list.
     */
    private List<AgainstMatch> matches = new ArrayList<AgainstMatch>();

    public RecentAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }


    /**
     * Clears and refills the list, then notifies; a null argument makes addAll throw.
     */
    public void setMatches(List<AgainstMatch> matches) {
        this.matches.clear();
        this.matches.addAll(matches);
        this.notifyDataSetChanged();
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

    private HolderView holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = new HolderView();
        AgainstMatch againstMatch = matches.get(position);
        // A new row inflates the layout, looks up its eight views once and stores them in the tag;
        // a recycled row takes them back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_aganistmatch, null);
            holder.matchName = (TextView) convertView.findViewById(R.id.item_MatchName);
            holder.matchDate = (TextView) convertView.findViewById(R.id.item_MatchDate);
            holder.hostTeam = (TextView) convertView.findViewById(R.id.item_HostTeam);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.item_GuestTeam);
            holder.result = (TextView) convertView.findViewById(R.id.item_result);
            holder.score = (TextView) convertView.findViewById(R.id.item_score);
            holder.matchLayout = (LinearLayout) convertView.findViewById(R.id.item_match_layout);
            holder.details=(TextView)convertView.findViewById(R.id.item_game_deatils);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }


        // Reset to GONE first because a recycled row may still show the layout from a non-match
        // entry; only the else branch makes it visible again.
        holder.matchLayout.setVisibility(View.GONE);
        // Both names are set plain first so that a recycled row loses earlier coloring; one side
        // may then be overwritten with colored HTML.
        holder.hostTeam.setText(TrimStr.trimName(againstMatch.getHostTeam()));
        holder.guestTeam.setText(TrimStr.trimName(againstMatch.getGuestTeam()));
        if (againstMatch.isIsmatch()) {
            // beginTime must have at least 10 characters; characters 2 to 9 are kept and '-'
            // becomes '/', e.g. "ab12-34-56cd" gives "12/34/56", shown small on a second line
            // under the match name.
            holder.matchName.setText(Html.fromHtml(againstMatch.getMatchName() + "<br>"
                    + "<small>"
                    + againstMatch.getBeginTime().substring(2, 10).
                    replaceAll("-", "/")
                    + "</small>"));
            // Only the side chosen by isIsHost gets the result coloring; the other keeps the plain
            // name set above.
            if (againstMatch.isIsHost()) {
                holder.hostTeam.setText(Html.fromHtml(ComparatorStr.colorizeResult(againstMatch.getResult(),
                        TrimStr.trimName(againstMatch.getHostTeam()))));

            } else {
                holder.guestTeam.setText(Html.fromHtml(ComparatorStr.colorizeResult(againstMatch.getResult(),
                        TrimStr.trimName(againstMatch.getGuestTeam()))));
            }

            holder.result.setText(Html.fromHtml(ComparatorStr.colorForResult(againstMatch.getResult())));
            holder.score.setText(againstMatch.getHostScore() + ":" + againstMatch.getGuestScore());

        } else {
            holder.matchLayout.setVisibility(View.VISIBLE);
            holder.matchName.setText(againstMatch.getMatchName());
            holder.score.setText("VS");
            holder.result.setText(againstMatch.getResult());
            // Concatenating with "" means a null details value renders as the text "null" rather
            // than throwing.
            holder.details.setText(Html.fromHtml(""+againstMatch.getMatchDetails()));
        }
        // Runs for both modes; a null plate likewise shows as "null".
        holder.matchDate.setText(""+againstMatch.getPlate());
        return convertView;
    }

    class HolderView {
        TextView matchName;
        TextView matchDate;
        TextView hostTeam;
        TextView result;
        TextView guestTeam;
        TextView score;

        LinearLayout matchLayout;
        TextView details;


    }
}
