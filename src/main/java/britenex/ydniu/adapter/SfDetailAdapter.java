/*
 * Binds a list of match entries to RecyclerView rows that all use the item_match layout.
 * setMatchList copies the caller's entries into the adapter's own list and asks for a full
 * refresh. onBindViewHolder then fills each row with a title, the current host:guest score, the
 * team names and three comma-separated values. It marks exactly one of the win, tie and lose
 * layouts as selected by comparing the two current scores. The ViewHolder looks up every child
 * view once when the row is inflated, so binding only sets text and state.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.LiveScoreInfo;

import java.util.ArrayList;
import java.util.List;

public class SfDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SfDetailAdapter(Context context){
        this.context = context;
    }
    /**
     * Used both to inflate rows and to read the string resource shown in the vs view.
     */
    private Context context;

    /**
     * Owned by the adapter: setMatchList refills it in place, so later changes to the caller's
     * list are not seen until setMatchList is called again.
     */
    private List<LiveScoreInfo> matchList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate item_match with no parent, and getItemViewType always yields the
        // base value, so every row gets the same holder type.
        if (viewType==1){
            return new ViewHolder(View.inflate(context, R.layout.item_match,null));
        }else{
            return new ViewHolder(View.inflate(context, R.layout.item_match,null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveScoreInfo liveScoreInfo = matchList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Match number and game name joined by one space, e.g. number "001" and name "X" give "001
        // X".
        String title=liveScoreInfo.getMatchNumber()+" "+liveScoreInfo.GameName;
        viewHolder.title.setText(title);
        String time=liveScoreInfo.getMatchTime();
        String result;
        // Either branch yields the host and guest current scores joined by a colon, e.g. 2 and 1
        // give "2:1", and that text goes into the time view.
        if (time != null && time.length() > 16) {
            result = liveScoreInfo.getScoreCurrentHostTeam()+":"+liveScoreInfo.getScoreCurrentGuestTeam();
        } else {
            result = liveScoreInfo.getScoreCurrentHostTeam()+":"+liveScoreInfo.getScoreCurrentGuestTeam();
        }
        viewHolder.time.setText(result);
        viewHolder.vs.setText(context.getString(R.string.match_tie));
        viewHolder.mainTeam.setText(liveScoreInfo.getHostTeamName());
        viewHolder.guestTeam.setText(liveScoreInfo.getGuestTeamName());
        viewHolder.teamRecord.setVisibility(View.GONE);

        // The string must split into at least three comma-separated parts; parts 0, 1 and 2 fill
        // the win, tie and lose texts in that order.
        if (liveScoreInfo.getResultSps()!=null&&!"".equals(liveScoreInfo.getResultSps())){
            String[] strings=liveScoreInfo.getResultSps().split(",");
            viewHolder.win.setText(strings[0]);
            viewHolder.tie.setText(strings[1]);
            viewHolder.lose.setText(strings[2]);
        }
        // Holders are recycled, so all three are cleared first; otherwise a selection left from an
        // earlier row would stay on beside the new one.
        viewHolder.winLayout.setSelected(false);
        viewHolder.tieLayout.setSelected(false);
        viewHolder.loseLayout.setSelected(false);
        // E.g. 2:1 selects win, 1:1 selects tie, 0:2 selects lose.
        if (liveScoreInfo.getScoreCurrentHostTeam()>liveScoreInfo.getScoreCurrentGuestTeam()){
            viewHolder.winLayout.setSelected(true);
        }else if(liveScoreInfo.getScoreCurrentHostTeam()==liveScoreInfo.getScoreCurrentGuestTeam()){
            viewHolder.tieLayout.setSelected(true);
        }else{
            viewHolder.loseLayout.setSelected(true);
        }

    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }
    /**
     * The argument must not be null, since its entries are copied with addAll before the full
     * refresh.
     */
    public void setMatchList(List<LiveScoreInfo> matchList){
        this.matchList.clear();
        this.matchList.addAll(matchList);
        this.notifyDataSetChanged();
    }

    /**
     * Holds every child view of item_match, found by ID once in the constructor so each bind skips
     * the view-tree search.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView time;
        TextView win;
        TextView tie;
        TextView lose;
        LinearLayout winLayout;
        LinearLayout tieLayout;
        LinearLayout loseLayout;
        LinearLayout titleBg;
        TextView mainTeam;
        TextView guestTeam;
        TextView vs;
        LinearLayout teamRecord;
        TextView historyFight;
        TextView nearFight;
        TextView odds;
        TextView hostFight;
        TextView guestFight;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.rx9c_list_txt_title);
            time = (TextView) itemView.findViewById(R.id.rx9c_list_txt_time);
            win = (TextView) itemView.findViewById(R.id.rx9c_mainlist_txt_win);
            tie = (TextView) itemView.findViewById(R.id.rx9c_list_txt_tie);
            lose = (TextView) itemView.findViewById(R.id.rx9c_list_txt_lose);
            winLayout = (LinearLayout) itemView.findViewById(R.id.rx9c_list_layout_win);
            tieLayout = (LinearLayout) itemView.findViewById(R.id.rx9c_mainlist_layout_tie);
            loseLayout = (LinearLayout) itemView.findViewById(R.id.rx9c_list_layout_lose);
            titleBg = (LinearLayout) itemView.findViewById(R.id.rx9c_list_layout_titleBg);
            mainTeam = (TextView) itemView.findViewById(R.id.rx9c_list_txt_mainTeam);
            guestTeam = (TextView) itemView.findViewById(R.id.rx9c_list_txt_keTeam);
            vs = (TextView) itemView.findViewById(R.id.rx9c_mainlist_txt_vs);
            teamRecord = (LinearLayout) itemView.findViewById(R.id.team_record);
            historyFight = (TextView) itemView.findViewById(R.id.match_history_fight);
            nearFight = (TextView) itemView.findViewById(R.id.match_near_fight);
            odds = (TextView) itemView.findViewById(R.id.match_odds);
            hostFight = (TextView) itemView.findViewById(R.id.match_host_fight);
            guestFight = (TextView) itemView.findViewById(R.id.match_guest_fight);

        }
    }
}
