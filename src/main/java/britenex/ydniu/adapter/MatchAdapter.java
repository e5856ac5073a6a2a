/*
 * Shows football matches as RecyclerView rows, each with a title, kickoff time, team names, three
 * odds and win/tie/lose toggles, plus a collapsible team record block filled through Match_data.
 * Toggles write straight into the held Match objects, and then updateSummary recounts bets and
 * selected matches. It stores that count in a static field of Lottery_14C or Lottery_9C, depending
 * on lotteryType, and calls back into the hosting activity. The context passed in must therefore
 * be the activity matching lotteryType, or the cast in updateSummary fails. The stored count is
 * read again at bind time to choose how record data is loaded.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.MatchTicket;
import britenex.ydniu.common.Match_data;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.lottery.Lottery_9C;
import britenex.ydniu.matchData.FootBallDataByH5;

import java.util.ArrayList;
import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list, which setMatches clears and refills; the Match objects inside are
     * shared with the caller, so selection flags set here are visible through them.
     */
    private List<Match> matches = new ArrayList<>();
    private Context context;
    private TextView selectedCountView;
    private TextView totalView;
    /**
     * 14 selects the Lottery_14C paths (single bet count, updateViews, its static count); any
     * other value selects the Lottery_9C paths.
     */
    private int lotteryType;
    /**
     * Used only as an extra when opening FootBallDataByH5.
     */
    private int playType;

    public MatchAdapter(Context context, TextView selectedCountView, TextView totalView, int lotteryType, int playType) {
        this.selectedCountView = selectedCountView;
        this.context = context;
        this.totalView = totalView;
        this.lotteryType = lotteryType;
        this.playType = playType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(context).inflate(R.layout.item_match, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final Match match = matches.get(position);
        // Recycled holders keep whatever visibility they last had, so both branches set it
        // explicitly from the match's flag.
        if (match.isHistoryShow()) {
            viewHolder.teamRecordLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.teamRecordLayout.setVisibility(View.GONE);
        }
        viewHolder.winLayout.setSelected(match.isWinSelected());
        viewHolder.tieLayout.setSelected(match.isTieSelected());
        viewHolder.loseLayout.setSelected(match.isLoseSelected());
        String title = match.getMatchNumber() + " " + match.GameName;
        viewHolder.titleText.setText(title);
        String time;
        // Keeps characters 5 to 15 and turns the space into a line break, so a "yyyy-MM-dd
        // HH:mm:ss" value shows "MM-dd" above "HH:mm" followed by 开赛; null or strings of 16
        // characters or fewer are shown unchanged.
        if (match.getMatchTime() != null && match.getMatchTime().length() > 16) {
            time = match.getMatchTime().substring(5, 16).replace(" ", "\n") + "开赛";
        } else {
            time = match.getMatchTime();
        }
        viewHolder.timeText.setText(time);
        viewHolder.hostTeamText.setText(truncateText(match.getHostName(), 6));
        viewHolder.vsText.setText(context.getString(R.string.match_tie));
        viewHolder.guestTeamText.setText(truncateText(match.getGuestName(), 6));
        // Clears the record texts and shows a loading placeholder before Match_data is called, so
        // a recycled row does not keep another match's record text.
        viewHolder.historyFightText.setText("");
        viewHolder.nearFightText.setText("");
        viewHolder.oddsText.setText("正在加载...");
        viewHolder.guestFightText.setText("");
        viewHolder.hostFightText.setText("");


        // The static count last written by updateSummary chooses the loader: with nothing
        // selected, loadMatchWithViews is called; otherwise showMatch is used and the data
        // container is forced visible while the empty view is hidden.
        int selectedCount = lotteryType == 14 ? Lottery_14C.selectedCount : Lottery_9C.selectedCount;


        if (selectedCount == 0) {
            // The callback body is empty, so nothing in this adapter reacts to the loaded data
            // beyond the views handed over.
            new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData data) {
                }
            }, 72, String.valueOf(match.getInfoId()), viewHolder.historyFightText,
                    viewHolder.nearFightText, viewHolder.oddsText, viewHolder.hostFightText, viewHolder.guestFightText, viewHolder.hasDataView, viewHolder.noDataView);
        } else {
            new Match_data().showMatch(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData data) {
                }
            }, String.valueOf(match.getInfoId()), viewHolder.historyFightText,
                    viewHolder.nearFightText, viewHolder.oddsText, viewHolder.hostFightText, viewHolder.guestFightText, viewHolder.hasDataView, viewHolder.noDataView);
            viewHolder.hasDataView.setVisibility(View.VISIBLE);
            viewHolder.noDataView.setVisibility(View.GONE);
        }


        // Tapping the title flips isHistoryShow and rotates the arrow stored as the title's tag to
        // state 0 or 1. Expanding also requests the record data again. notifyItemChanged rebinds
        // the row so teamRecordLayout follows the new flag.
        viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (match.isHistoryShow()) {
                    match.setIsHistoryShow(false);
                    AnimUtil.getInstance().rotate((View) v.getTag(), 0);
                } else {
                    match.setIsHistoryShow(true);
                    AnimUtil.getInstance().rotate((View) v.getTag(), 1);
                    new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                        @Override
                        public void onMatchLoaded(Match_ItemData data) {

                        }
                    }, 72, match.getInfoId() + "", viewHolder.historyFightText,
                            viewHolder.nearFightText, viewHolder.oddsText, viewHolder.hostFightText, viewHolder.guestFightText, viewHolder.hasDataView, viewHolder.noDataView);
                }
                notifyItemChanged(position);
            }
        });
        if (match.isHistoryShow()) {
            viewHolder.teamRecordLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.teamRecordLayout.setVisibility(View.GONE);
        }
        // Opens FootBallDataByH5 with the match id as a string, the playType and a fixed position
        // value of 2.
        viewHolder.teamRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FootBallDataByH5.class);
                intent.putExtra(AppStr.infoIdKey, match.getInfoId() + "");
                intent.putExtra(AppStr.lotteryIdUpperKey, playType);
                intent.putExtra(AppStr.positionKey, 2);
                context.startActivity(intent);
            }
        });
        // A non-empty avgOdds needs at least three comma-separated parts. For example,
        // "2.1,3.2,3.5" fills win, tie and lose. Fewer parts throw ArrayIndexOutOfBoundsException.
        // When avgOdds is null or empty, the odds views are cleared.
        if (match.getAvgOdds() != null && !"".equals(match.getAvgOdds())) {
            String[] odds = match.getAvgOdds().split(",");
            viewHolder.winOddsText.setText(odds[0]);
            viewHolder.tieOddsText.setText(odds[1]);
            viewHolder.loseOddsText.setText(odds[2]);
        } else {
            viewHolder.winOddsText.setText("");
            viewHolder.tieOddsText.setText("");
            viewHolder.loseOddsText.setText("");
        }

        // Each toggle flips only its own flag, so a match can hold any combination of win, tie and
        // lose. setSelected gives immediate feedback, the rebind redraws the row, and
        // updateSummary recounts totals.
        viewHolder.winLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = match.isWinSelected();
                match.setIsWinSelected(!selected);
                viewHolder.winLayout.setSelected(match.isWinSelected());
                notifyItemChanged(position);
                updateSummary();

            }
        });
        viewHolder.loseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = match.isLoseSelected();
                match.setIsLoseSelected(!selected);
                viewHolder.loseLayout.setSelected(match.isLoseSelected());
                notifyItemChanged(position);
                updateSummary();
            }
        });
        viewHolder.tieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = match.isTieSelected();
                match.setIsTieSelected(!selected);
                viewHolder.tieLayout.setSelected(match.isTieSelected());
                notifyItemChanged(position);
                updateSummary();
            }
        });
    }

    /**
     * text must not be null; anything longer than maxLength keeps only its first maxLength
     * characters, e.g. an 8-character name with maxLength 6 shows its first 6.
     */
    private String truncateText(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Replaces the contents rather than the list reference, then refreshes the totals, so the host
     * activity is updated even when the new list is empty.
     */
    public void setMatches(List<Match> list) {
        matches.clear();
        matches.addAll(list);
        notifyDataSetChanged();
        updateSummary();
    }

    /**
     * Caches the row's views once per inflated item_match layout so binding avoids repeated
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout winLayout;
        LinearLayout tieLayout;
        LinearLayout loseLayout;
        LinearLayout titleLayout;
        // 比赛信息
        TextView hostTeamText;
        TextView guestTeamText;
        TextView titleText;
        TextView timeText;
        TextView vsText;
        TextView winOddsText;
        TextView tieOddsText;
        TextView loseOddsText;
        LinearLayout teamRecordLayout;

        TextView historyFightText;
        TextView nearFightText;
        TextView oddsText;
        TextView hostFightText;
        TextView guestFightText;
        View hasDataView;
        View noDataView;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.rx9c_list_txt_title);
            timeText = view.findViewById(R.id.rx9c_list_txt_time);
            winOddsText = (TextView) view.findViewById(R.id.rx9c_mainlist_txt_win);
            tieOddsText = (TextView) view.findViewById(R.id.rx9c_list_txt_tie);
            loseOddsText = (TextView) view.findViewById(R.id.rx9c_list_txt_lose);
            winLayout = view.findViewById(R.id.rx9c_list_layout_win);
            tieLayout = view.findViewById(R.id.rx9c_mainlist_layout_tie);
            loseLayout = view.findViewById(R.id.rx9c_list_layout_lose);
            titleLayout = view.findViewById(R.id.rx9c_list_layout_titleBg);
            hostTeamText = view.findViewById(R.id.rx9c_list_txt_mainTeam);
            guestTeamText = view.findViewById(R.id.rx9c_list_txt_keTeam);
            vsText = view.findViewById(R.id.rx9c_mainlist_txt_vs);
            teamRecordLayout = view.findViewById(R.id.team_record);
            historyFightText = view.findViewById(R.id.match_history_fight);
            nearFightText = view.findViewById(R.id.match_near_fight);
            oddsText = view.findViewById(R.id.match_odds);
            hostFightText = view.findViewById(R.id.match_host_fight);
            guestFightText = view.findViewById(R.id.match_guest_fight);
            hasDataView = view.findViewById(R.id.ll_has_data);
            noDataView = view.findViewById(R.id.tv_no_data);
            // 箭头视图作为标题栏的 tag，供展开/收起动画使用
            titleLayout.setTag(view.findViewById(R.id.arrow));
        }
    }

    /**
     * The bet total comes from MatchTicket: calculateSingleBetCount for type 14, calculateBetCount
     * otherwise. The selected figure counts matches with at least one outcome chosen, e.g. match A
     * with win and tie plus match B with lose gives 2.
     */
    private void updateSummary() {
        if (lotteryType == 14) {
            totalView.setText(String.valueOf(MatchTicket.calculateSingleBetCount(matches)));
        } else {
            totalView.setText(String.valueOf(MatchTicket.calculateBetCount(matches)));
        }
        int selectedCount = 0;
        for (Match match : matches) {
            if (match.isWinSelected() || match.isTieSelected() || match.isLoseSelected()) {
                selectedCount++;
            }
        }
        selectedCountView.setText(String.valueOf(selectedCount));
        if (lotteryType == 14) {
            // Stored statically so onBindViewHolder can read it when rows are next bound; the cast
            // requires context to be the matching activity.
            Lottery_14C.selectedCount = selectedCount;
            ((Lottery_14C) context).updateViews();
        } else {
            Lottery_9C.selectedCount = selectedCount;
            ((Lottery_9C) context).updateNextButton();
        }
    }

}
