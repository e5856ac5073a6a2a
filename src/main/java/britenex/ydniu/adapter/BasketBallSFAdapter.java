/*
 * Drives an expandable list of basketball matches grouped by MatchParent. Each child row shows two
 * teams, guest-win and home-win odds parsed from the match's bet JSON, and a collapsible block of
 * match data. Tapping an odds cell goes through the inner listener, which flips a selection flag
 * on the Match object, adjusts the adapter's counters and calls refreshTicket to recompute the
 * amount view, the count view and the host activity's bottom bar. Selection and detail visibility
 * live on the Match objects, so rows rebuilt after scrolling read them back. playType should be
 * set before rows are drawn, since getChildView derives playId from it and refreshTicket passes
 * that playId on.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.common.BasketBallTicket;
import britenex.ydniu.common.Match_data;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.matchData.BasketBallData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BasketBallSFAdapter extends BaseExpandableListAdapter {

    /**
     * Holder of the group row most recently bound in getGroupView; it is reassigned on every call.
     */
    ViewHolderParent parentHolder;
    private Context context = null;
    private List<MatchParent> matchParents = new ArrayList<>();
    /**
     * Counts of guest-win picks and home-win picks, changed only by the listener's onClick.
     */
    private int winSelectCount = 0;
    /**
     * Formats positive odds to two decimals, e.g. 1.5 becomes "1.50".
     */
    DecimalFormat oddsFormat = new DecimalFormat("#.00");
    private int loseSelectCount = 0;
    /**
     * Shared holder for the child row being bound; getChildView overwrites it on each call, so
     * listeners receive the views they need as constructor arguments instead of reading this field
     * later.
     */
    private ViewHolder holder;
    /**
     * playType selects playId in getChildView: 0 or 1 give 7301, 2 or 3 give 7302, 6 or 7 give
     * 7304, and any other value leaves playId as it was.
     */
    int playType = 0;
    int playId = 0;
    /**
     * Views outside the list that refreshTicket fills with the computed amount and the selected
     * match count.
     */
    private TextView amountView;
    private TextView countView;

    private BasketBallTicket ticket;

    /**
     * Copies the given list into the adapter's own list, so adding to or removing from the
     * caller's list has no effect until setMatches is called again.
     */
    public void setMatches(List<MatchParent> matchParents) {
        this.matchParents.clear();
        this.matchParents.addAll(matchParents);
        notifyDataSetChanged();
    }

    /**
     * context must be a Lottery_BasketBall activity, because refreshTicket casts it to call
     * updateBottomBar.
     */
    public BasketBallSFAdapter(Context context, TextView amountView, TextView countView) {
        this.context = context;
        this.amountView = amountView;
        this.countView = countView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return matchParents.get(groupPosition).getChildobj(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {

        // Row state such as selection and detail visibility is read from this Match rather than
        // from the recycled view.
        final Match match = matchParents.get(groupPosition).getChildobj(childPosition);

        // Views are looked up once per newly inflated row; recycled rows get them back through the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.jclq_main_other_list, null);
            holder = new ViewHolder();

            holder.titleText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_time);
            holder.winText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_win);
            holder.homeWinText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_zhuwin);
            holder.winLayout = (LinearLayout) convertView.findViewById(R.id.jclq_mainlist_layout_win);
            holder.homeWinLayout = (LinearLayout) convertView.findViewById(R.id.jclq_mainlist_layout_zhuwin);
            holder.homeTeamText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_zhuteam);
            holder.guestTeamText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_keteam);
            holder.winExplainText = (TextView) convertView.findViewById(R.id.list_txt_winExplain);
            holder.homeWinExplainText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_zhuwinexplan);
            holder.matchNoText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_no);
            holder.guestHandicapText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_rf_k);
            holder.homeHandicapText = (TextView) convertView.findViewById(R.id.jclq_mainlist_txt_rf_z);
            holder.dgIcon = (ImageView) convertView.findViewById(R.id.jclq_isdg);

            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.jclq_other_matchdata);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.jclq_mainlist_layout_titlebg);
            holder.historyFightText = (TextView) convertView.findViewById(R.id.match_history_fight);// 历史交锋
            holder.recentFightText = (TextView) convertView.findViewById(R.id.match_near_fight);// 近期战绩
            holder.oddsText = (TextView) convertView.findViewById(R.id.match_odds);// 赔率
            holder.hostFightText = (TextView) convertView.findViewById(R.id.match_host_fight);// 主队战绩
            holder.guestFightText = (TextView) convertView.findViewById(R.id.match_guest_fight);// 客队战绩

            holder.hasDataView = convertView.findViewById(R.id.ll_has_data);
            holder.noDataView = convertView.findViewById(R.id.tv_no_data);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 给各个子控件设置 tag
        // 设置历史交锋tag
        holder.historyFightText.setTag("Against" + childPosition);
        holder.recentFightText.setTag("Recent" + childPosition);
        holder.oddsText.setTag("Odds" + childPosition);
        holder.hostFightText.setTag("host" + childPosition);
        holder.guestFightText.setTag("guest" + childPosition);
        holder.noDataView.setTag("tv_no_data" + childPosition);
        holder.hasDataView.setTag("ll_has_data" + childPosition);
        holder.detailLayout.setTag("matchDetails" + childPosition);

        // findViewWithTag checks a view's own tag first, so each lookup returns the holder's view
        // itself; the results are kept as final locals that the loader and the title click
        // listener capture.
        final TextView historyFight = (TextView) holder.historyFightText
                .findViewWithTag("Against" + childPosition);
        final TextView recentFight = (TextView) holder.recentFightText
                .findViewWithTag("Recent" + childPosition);
        final TextView odds = (TextView) holder.oddsText
                .findViewWithTag("Odds" + childPosition);
        final TextView hostFight = (TextView) holder.hostFightText
                .findViewWithTag("host" + childPosition);
        final TextView guestFight = (TextView) holder.guestFightText
                .findViewWithTag("guest" + childPosition);
        final View hasData = holder.hasDataView.findViewWithTag("ll_has_data" + childPosition);
        final View noData = holder.noDataView.findViewWithTag("tv_no_data" + childPosition);
        final View detail = (View) holder.detailLayout.findViewWithTag("matchDetails" + childPosition);

        // Clearing the texts stops a recycled row from showing another match's figures until the
        // new load fills them.
        historyFight.setText("");
        recentFight.setText("");
        odds.setText("正在加载...");
        hostFight.setText("");
        guestFight.setText("");

        // Data is fetched only while the list is idle, read from the activity's static scroll
        // state, so rows bound during a fling start no load.
        if (Lottery_BasketBall.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData itemData) {
                }
            }, 73, String.valueOf(match.getInfoId()), historyFight, recentFight, odds, hostFight, guestFight, hasData, noData);
        }

        if (match.isHistoryShow()) {
            holder.detailLayout.setVisibility(View.VISIBLE);
        } else {
            holder.detailLayout.setVisibility(View.GONE);
        }


        // Toggles the detail block: opening sets the flag on the Match and starts a load into the
        // captured views, closing only clears the flag, and the captured detail view then follows
        // the flag.
        holder.titleLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (match.isHistoryShow()) {
                    match.setIsHistoryShow(false);
                } else {
                    match.setIsHistoryShow(true);
                    new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                        @Override
                        public void onMatchLoaded(Match_ItemData itemData) {

                        }
                    }, 73, "" + match.getInfoId(), historyFight, recentFight, odds, hostFight, guestFight, hasData, noData);
                }

                if (match.isHistoryShow()) {
                    detail.setVisibility(View.VISIBLE);
                } else {
                    detail.setVisibility(View.GONE);
                }

            }
        });

        // Tapping the detail block opens BasketBallData with the match's info id as a string and
        // its lottery id.
        holder.detailLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, BasketBallData.class);
                it.putExtra(AppStr.infoIdKey, match.getInfoId() + "");
                it.putExtra(AppStr.lotteryIdUpperKey, match.getLotteryId());
                context.startActivity(it);
            }
        });


        holder.winExplainText.setText("客胜");
        holder.homeWinExplainText.setText("主胜");

        // isDgStop is set when the match's stop list contains the current play id as a substring,
        // e.g. a list "7301,7302" with playType 0 gives playId 7301 and a hit, which hides the
        // single-match icon.
        boolean isDgStop = false;
        switch (playType) {
            case 0:
            case 1: {
                playId = 7301;
                if (match.getDgStopPlayIds().contains("7301")) {
                    isDgStop = true;
                }
                break;
            }
            case 2:
            case 3: {
                playId = 7302;
                String dgStopPlayId = match.getDgStopPlayIds();
                if (dgStopPlayId.contains("7302")) {
                    isDgStop = true;
                }

                break;
            }
            case 6:
            case 7:
            {
                playId = 7304;
                String dgStopPlayId = match.getDgStopPlayIds();
                if (dgStopPlayId.contains("7304")) {
                    isDgStop = true;
                }
                break;
            }
            default:
                break;
        }

        // 单关标识
        if (isDgStop) {
            holder.dgIcon.setVisibility(View.GONE);
        } else {
            holder.dgIcon.setVisibility(View.VISIBLE);
        }

        // Handicap texts are cleared on every bind so a recycled row shows none from a previous
        // match.
        holder.guestHandicapText.setText("");
        holder.homeHandicapText.setText("");

        holder.titleText.setText(match.getGameName());
        holder.timeText.setText(extractDate(match.getStopSellTime()));
        holder.homeTeamText.setText(truncate(match.getHostName().toString(), 6) + "(主)");
        holder.matchNoText.setText(match.getMatchNumber());
        holder.guestTeamText.setText(truncate(match.getGuestName().toString(), 6) + "(客)");

        // Odds come from key "7301" of the betSps JSON: "[1.85,1.95]" is stripped of its brackets
        // and split into {"1.85","1.95"}, the first shown in the guest-win cell and the second in
        // the home-win cell. Any parse failure falls back to {"0","0"}.
        String[] itemValues = null;
        String sps = "";
        try {
            JSONObject jsonValues = new JSONObject(match.getBetSps());
            sps = jsonValues.getString("7301");
            sps = sps.replace("[", "");
            sps = sps.replaceAll("]", "");
            itemValues = sps.split(",");
        } catch (Exception ex) {
            ex.printStackTrace();
            itemValues = new String[]{"0", "0"};
        }
        // Positive odds use oddsFormat; zero or negative values use Double's own text form, e.g. 0
        // becomes "0.0".
        if (itemValues != null && Double.parseDouble(itemValues[0]) > 0) {
            holder.winText.setText(oddsFormat.format(Double.parseDouble(itemValues[0])));
        } else {

            holder.winText.setText(Double.parseDouble(itemValues[0]) + "");
        }
        if (Double.parseDouble(itemValues[1]) > 0) {
            holder.homeWinText.setText(oddsFormat.format(Double.parseDouble(itemValues[1])));
        } else {
            holder.homeWinText.setText(Double.parseDouble(itemValues[1]) + "");
        }
        // Selection is reset first because a recycled row may still carry the previous match's
        // selected state.
        holder.winLayout.setSelected(false);
        holder.homeWinLayout.setSelected(false);

        // A selected cell colors its handicap text green when it contains "+" and red when it
        // contains "-".
        if (match.isWinSelected() == true) {
            holder.winLayout.setSelected(true);

            if (holder.guestHandicapText.getText().toString().contains("+")) {
                holder.guestHandicapText.setTextColor(Color.rgb(60, 165, 8));
            } else if (holder.guestHandicapText.getText().toString().contains("-")) {
                holder.guestHandicapText.setTextColor(Color.rgb(255, 51, 51));
            }
        }
        if (match.isLoseSelected() == true) {
            holder.homeWinLayout.setSelected(true);

            if (holder.homeHandicapText.getText().toString().contains("+")) {
                holder.homeHandicapText.setTextColor(Color.rgb(60, 165, 8));
            } else if (holder.homeHandicapText.getText().toString().contains("-")) {
                holder.homeHandicapText.setTextColor(Color.rgb(255, 51, 51));
            }
        }

        // A new listener per bind ties each odds layout to its handicap text and to the Match at
        // this position.
        holder.winLayout.setOnClickListener(new listener(holder.winLayout, groupPosition, childPosition, holder.guestHandicapText));
        holder.homeWinLayout.setOnClickListener(new listener(holder.homeWinLayout, groupPosition, childPosition, holder.homeHandicapText));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return matchParents.get(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return matchParents.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return matchParents.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows show the parent's text and an icon that follows the expanded state; the first
     * group also gets a small orange HTML note appended.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            parentHolder = new ViewHolderParent();
            convertView = View.inflate(context, R.layout.jclq_explandlistview_groupitem, null);
            parentHolder.title = (TextView) convertView.findViewById(R.id.jclq_content_001);
            parentHolder.icon = (ImageView) convertView.findViewById(R.id.group_icon);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ViewHolderParent) convertView.getTag();
        }
        parentHolder.title.setText(matchParents.get(groupPosition).getContext());
        if (isExpanded) {
            parentHolder.icon.setImageResource(R.mipmap.jczq_expandedicon2);
        } else {
            parentHolder.icon.setImageResource(R.mipmap.expand_icon);
        }
        if (groupPosition == 0) {
            parentHolder.title.setText(Html.fromHtml(matchParents.get(groupPosition).getContext() + "<font color='#e26b1b'> <small>橙框可单关</small></font>"));
        } else {
            parentHolder.title.setText(matchParents.get(groupPosition).getContext());
        }

        // A group at position hiddenGroup is set to GONE; hiddenGroup starts at -1, which matches
        // no position.
        if (hiddenGroup == groupPosition) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, as returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    private class ViewHolderParent {
        public TextView title;
        public ImageView icon;
    }

    /**
     * Click handler for one odds cell; it resolves its Match when created, so a click acts on the
     * match bound at that time.
     */
    class listener implements OnClickListener {

        private Match match = null;
        private LinearLayout layout;
        TextView valueView;

        public listener(LinearLayout layout, int groupPosition, int childPosition, TextView valueView) {
            this.layout = layout;
            match = matchParents.get(groupPosition).getChildobj(childPosition);
            this.valueView = valueView;
        }

        @Override
        public void onClick(View v) {
            // The clicked view's id picks the flag: the guest-win layout toggles the win flag, the
            // home-win layout toggles the lose flag.
            switch (v.getId()) {
                case R.id.jclq_mainlist_layout_win: {
                    if (match.isWinSelected()) {
                        winSelectCount--;
                        match.setIsWinSelected(false);

                        layout.setSelected(false);
                        if (valueView.getText().toString().contains("+")) {
                            valueView.setTextColor(Color.rgb(60, 155, 8));
                        } else if (valueView.getText().toString().contains("-")) {
                            valueView.setTextColor(Color.rgb(255, 51, 51));
                        }

                    } else {

                        // Only a match with no pick yet adds to the selected match count, so the
                        // limit is checked only then; when BasketBallTicket.selectedMatchCount is
                        // above 15 a toast shows and the break leaves the switch without
                        // selecting.
                        if (!match.isLoseSelected() && BasketBallTicket.selectedMatchCount > 15) {
                            Toast.makeText(context, "最多只能选择15场", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        winSelectCount++;

                        match.setIsWinSelected(true);

                        layout.setSelected(true);

                        valueView.setTextColor(Color.WHITE);
                    }
                    break;
                }

                case R.id.jclq_mainlist_layout_zhuwin: {

                    if (match.isLoseSelected()) {
                        loseSelectCount--;
                        match.setIsLoseSelected(false);

                        if (valueView.getText().toString().contains("+")) {
                            valueView.setTextColor(Color.rgb(60, 155, 8));
                        } else if (valueView.getText().toString().contains("-")) {
                            valueView.setTextColor(Color.rgb(255, 51, 51));
                        }

                        layout.setSelected(false);
                    } else {
                        if (!match.isWinSelected() && BasketBallTicket.selectedMatchCount > 15) {
                            Toast.makeText(context, "最多只能选择15场", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        loseSelectCount++;
                        match.setIsLoseSelected(true);

                        valueView.setTextColor(Color.WHITE);

                        layout.setSelected(true);
                    }
                    break;
                }
            }
            // Runs after every click, including a refused one, so the amount and count are
            // recomputed from the current Match flags.
            refreshTicket();
        }

    }

    /**
     * Keeps at most maxLength characters, e.g. a 9-character team name with maxLength 6 becomes
     * its first 6 characters.
     */
    private String truncate(String text, int maxLength) {
        if (text.length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return text;
    }

    /**
     * Returns characters 5 through 15 of a text longer than 16 characters, and an empty string for
     * a text of 16 characters or fewer.
     */
    private String extractDate(String text) {
        if (text.length() > 16) {
            return text.substring(5, 16);
        }
        return "";
    }


    /**
     * A fresh BasketBallTicket computes the amount from all parents and the current playId; the
     * count is then read from BasketBallTicket's static selectedMatchCount.
     */
    private void refreshTicket() {

        ticket = new BasketBallTicket();
        TextViewUtil.setText(amountView, ticket.calcPrize(matchParents, playId) + "");
        TextViewUtil.setText(countView, BasketBallTicket.selectedMatchCount + "");
        ((Lottery_BasketBall) context).updateBottomBar();
    }

    class ViewHolder {
        LinearLayout winLayout, homeWinLayout, extraLayout;
        TextView homeTeamText, guestTeamText;
        TextView titleText, timeText, winText, homeWinText, winExplainText,
                homeWinExplainText, matchNoText, homeHandicapText, guestHandicapText;
        ImageView dgIcon;
        LinearLayout titleLayout;
        LinearLayout detailLayout;
        TextView historyFightText, recentFightText, oddsText, hostFightText, guestFightText;

        View hasDataView, noDataView;
    }

    /**
     * Position of a group to hide in getGroupView; -1 hides none.
     */
    private int hiddenGroup = -1;

}
