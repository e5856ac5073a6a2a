/*
 * Backs an expandable list of basketball matches grouped under day headers. Each child row shows
 * odds for win/lose (7301), handicap (7302) and total points (7304), and lets the user toggle
 * picks there or in a dialog that also offers the point-margin play (7303). Picks live on each
 * Match as a list of maps keyed index, title and sp. Row clicks edit them through
 * tempChildSelection; the dialog edits tempSelection and writes back only on confirm. The odds
 * arrays are shared fields, refilled by loadOdds on each row bind and by loadOddsAndSelections
 * when the dialog opens. Every committed change calls updateTicket.
 */
package britenex.ydniu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.BasketBallTicket;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.Match_data;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.matchData.FootBallDataByH5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The Context must be a Lottery_BasketBall, because updateTicket casts it to call updateBottomBar.
 * The adapter owns no data of its own beyond groups; picks are stored on the Match objects inside
 * it, so any screen holding the same matches sees the changes.
 */
public class BasketBallPassAdapter extends BaseExpandableListAdapter {
    /**
     * Written by updateTicket with the bet amount, which is the combination count times 2.
     */
    private TextView amountView;
    /**
     * Written by updateTicket with BasketBallTicket.selectedMatchCount.
     */
    private TextView priceView;
    /**
     * Replaced by a fresh instance on every updateTicket; only the count returned by
     * calcCombinations is used here.
     */
    private BasketBallTicket ticket;

    //选项
    private String sfOdds[];
    /**
     * Two entries each, for the match parsed last: index 0 is the guest side (or big points for
     * totalOdds) and index 1 the home side (or small points). Row binds and the dialog both
     * overwrite these fields, and the click handlers read them at click time.
     */
    private String handicapOdds[];
    private String totalOdds[];
    /**
     * Twelve margin odds, guest buckets at 0–5 and home buckets at 6–11. Only
     * loadOddsAndSelections assigns it, so it stays null until a dialog has been opened.
     */
    private String scoreOdds[];

    private Context context = null;
    /**
     * Only one selection dialog exists at a time. A new one is built only when this is null or no
     * longer showing.
     */
    private Dialog dialog = null;
    /**
     * Re-inflated by every showSelectDialog call and then handed to the Dialog as its content.
     */
    private View dialogView = null;
    int type = 0;

    /**
     * Scratch copy of the bound match's picks. It is cleared and refilled at the start of each
     * getChildView and read only during that bind.
     */
    private List<Map<String, Object>> childSelection = new ArrayList<>();
    /**
     * Working list for row-level toggles, shared by every row. Each click refills it from the
     * clicked match before toggling, then stores a new copy back on the match.
     */
    private List<Map<String, Object>> tempChildSelection = new ArrayList<>();
    /**
     * Working list for the dialog. It is loaded from the match when the dialog opens and edited by
     * clickLister, committed only on confirm, and cleared on cancel and after confirm.
     */
    private List<Map<String, Object>> tempSelection = new ArrayList<>();
    /**
     * Day groups in display order; each group holds its matches as children.
     */
    private List<MatchParent> groups = new ArrayList<MatchParent>();

    /**
     * Position whose header getGroupView hides. The default -1 matches no position, so all headers
     * show.
     */
    private int expandedGroup = -1;

    /**
     * amountView and priceView belong to the hosting screen and are written only by updateTicket.
     */
    public BasketBallPassAdapter(Context context, TextView amountView, TextView priceView, int type) {
        this.context = context;
        this.amountView = amountView;
        this.priceView = priceView;
        this.type = type;
    }

    /**
     * The items are added to the adapter's own list, so adding or removing items in the caller's
     * list afterwards has no effect until setData runs again. The notify redraws headers and rows
     * from the new list.
     */
    public void setData(List<MatchParent> list) {
        groups.clear();
        groups.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildobj(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holder of the row currently being bound. It is a field, so it points at whichever row
     * getChildView bound most recently.
     */
    ViewHolder childHolder;

    /**
     * Binds one match row in a fixed order: copy picks, create or reuse the holder, start the
     * analysis load, wire the expand and detail clicks, parse and fill odds, style single-play
     * cells, echo picks, apply stop-sale states, and attach a listener to each pick cell. Every
     * visual property is set on each call, because convertView may still show another match.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The match is read once and captured by the click handlers created below, so each handler
        // acts on this match.
        final Match match = groups.get(groupPosition).getChildItems().get(childPosition);
        // Cleared before refilling so that picks from the previously bound row do not carry over.
        childSelection.clear();
        childSelection.addAll(match.getSelectItem());
        // Views are looked up only when a new row is inflated; a reused row takes the holder
        // stored as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.jclq_ht_list, null);
            childHolder = new ViewHolder();
            childHolder.titleView = (TextView) convertView.findViewById(R.id.jclq_ht_txt_title);
            childHolder.timeView = (TextView) convertView.findViewById(R.id.jclq_ht_txt_time);
            childHolder.numberView = (TextView) convertView.findViewById(R.id.jclq_ht_txt_no);
            childHolder.playWayView = (TextView) convertView.findViewById(R.id.jclq_ht_playway);
            childHolder.selectLayout = (LinearLayout) convertView.findViewById(R.id.jclq_ht_select);
            childHolder.guestWinOdds = (TextView) convertView.findViewById(R.id.jclq_ht_gusetwinSp);
            childHolder.mainWinOdds = (TextView) convertView.findViewById(R.id.jclq_ht_txt_mainwinSp);
            childHolder.dxfOverView = (TextView) convertView.findViewById(R.id.jclq_ht_dxf_xsp);
            childHolder.dxfUnderView = (TextView) convertView.findViewById(R.id.jclq_ht_dxf_dsp);
            childHolder.dxfGuestView = (TextView) convertView.findViewById(R.id.jclq_ht_dxf_guest);
            childHolder.dxfMainView = (TextView) convertView.findViewById(R.id.jclq_ht_dxf_main);
            childHolder.dxfBigLayout = (LinearLayout) convertView.findViewById(R.id.jclq_ht_dxf_d);
            childHolder.dxfSmallLayout = (LinearLayout) convertView.findViewById(R.id.jclq_ht_dxf_x);
            childHolder.guestWinLayout = (LinearLayout) convertView.findViewById(R.id.jclq_ht_guestwin);
            childHolder.mainWinLayout = (LinearLayout) convertView.findViewById(R.id.jclq_ht_mainwin);
            childHolder.guestHandicapView = (TextView) convertView.findViewById(R.id.jclq_ht_gusetrf);
            childHolder.mainHandicapView = (TextView) convertView.findViewById(R.id.jclq_ht_txt_mainrf);
            childHolder.selectCountView = (TextView) convertView.findViewById(R.id.jclq_ht_select_count);
            childHolder.mainExplainView = (TextView) convertView.findViewById(R.id.jc_main_explain);
            childHolder.guestExplainView = (TextView) convertView.findViewById(R.id.jc_guest_explain);
            childHolder.matchDataLayout = (LinearLayout) convertView.findViewById(R.id.jclq_ht_matchdata);
            childHolder.showLayout = (LinearLayout) convertView.findViewById(R.id.jc_lq_show);
            childHolder.historyView = (TextView) convertView.findViewById(R.id.match_history_fight);
            childHolder.recentView = (TextView) convertView.findViewById(R.id.match_near_fight);
            childHolder.oddsView = (TextView) convertView.findViewById(R.id.match_odds);
            childHolder.hostFightView = (TextView) convertView.findViewById(R.id.match_host_fight);
            childHolder.guestFightView = (TextView) convertView.findViewById(R.id.match_guest_fight);
            childHolder.mixImage = (ImageView) convertView.findViewById(R.id.jclq_mix_single);
            childHolder.letPointsView = (TextView) convertView.findViewById(R.id.tv_let_points_explain);
            childHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_size);
            childHolder.sfExplainView = (TextView) convertView.findViewById(R.id.tv_sf_explain);
            childHolder.sfGuestOdds = (TextView) convertView.findViewById(R.id.jclq_sf_guestWinSp);
            childHolder.sfMainOdds = (TextView) convertView.findViewById(R.id.jclq_sf_txt_mainWinSp);
            childHolder.sfMainLayout = (LinearLayout) convertView.findViewById(R.id.jclq_sf_mainWin);
            childHolder.sfGuestLayout = (LinearLayout) convertView.findViewById(R.id.jclq_sf_guestWin);
            childHolder.sfMainTeamView = (TextView) convertView.findViewById(R.id.jclq_sf_mainTeam);
            childHolder.sfGuestTeamView = (TextView) convertView.findViewById(R.id.jclq_sf_guestTeam);
            childHolder.mainExplain1View = (TextView) convertView.findViewById(R.id.jc_main_explain1);
            childHolder.guestExplain1View = (TextView) convertView.findViewById(R.id.jc_guest_explain1);
            childHolder.hasDataView = convertView.findViewById(R.id.ll_has_data);
            childHolder.noDataView = convertView.findViewById(R.id.tv_no_data);
            // The arrow view is stored as showLayout's tag, so the expand click can rotate it
            // without another lookup.
            childHolder.showLayout.setTag(convertView.findViewById(R.id.arrow));
            convertView.setTag(childHolder);
        } else {
            childHolder = (ViewHolder) convertView.getTag();
        }
        // Tags carry the child position. Because each view's own tag was just set, findViewWithTag
        // below returns that same view.
        childHolder.historyView.setTag("Against" + childPosition);
        childHolder.recentView.setTag("Recent" + childPosition);
        childHolder.oddsView.setTag("Odds" + childPosition);
        childHolder.hostFightView.setTag("host" + childPosition);
        childHolder.guestFightView.setTag("guest" + childPosition);

        final TextView historyText = (TextView) childHolder.historyView.findViewWithTag("Against" + childPosition);
        final TextView recentText = (TextView) childHolder.recentView.findViewWithTag("Recent" + childPosition);
        final TextView oddsText = (TextView) childHolder.oddsView.findViewWithTag("Odds" + childPosition);
        final TextView hostText = (TextView) childHolder.hostFightView.findViewWithTag("host" + childPosition);
        final TextView guestText = (TextView) childHolder.guestFightView.findViewWithTag("guest" + childPosition);
        // Cleared before loading so that a recycled row does not show another match's analysis
        // while the new data arrives.
        historyText.setText("");
        recentText.setText("");
        oddsText.setText("正在加载...");
        hostText.setText("");
        guestText.setText("");
        // The loader depends on Lottery_BasketBall.scrollState. When it is 0, loadMatchWithViews
        // runs with 73 and the match's info id, as the expand click does. Otherwise showMatch runs
        // and the has-data view is forced visible with the no-data view hidden.
        if (Lottery_BasketBall.scrollState == 0) {
            new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData match_itemData) {
                }
            }, 73, String.valueOf(match.getInfoId()), historyText, recentText, oddsText, hostText, guestText, childHolder.hasDataView, childHolder.noDataView);
        } else {
            new Match_data().showMatch(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData match_itemData) {
                }
            }, String.valueOf(match.getInfoId()), historyText, recentText, oddsText, hostText, guestText, childHolder.hasDataView, childHolder.noDataView);
            childHolder.hasDataView.setVisibility(View.VISIBLE);
            childHolder.noDataView.setVisibility(View.GONE);
            childHolder.noDataView.setVisibility(View.GONE);
            childHolder.hasDataView.setVisibility(View.VISIBLE);
        }
        // Flips match.isHistoryShow and rotates the arrow, using 1 when collapsing and 0 when
        // expanding. Only expanding reloads the data. notifyDataSetChanged then re-runs
        // getChildView, and the check below shows or hides matchDataLayout from the flag.
        childHolder.showLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (match.isHistoryShow()) {
                    match.setIsHistoryShow(false);
                    AnimUtil.getInstance().rotate((View) view.getTag(), 1);
                } else {
                    match.setIsHistoryShow(true);
                    AnimUtil.getInstance().rotate((View) view.getTag(), 0);   //展开
                    new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                        @Override
                        public void onMatchLoaded(Match_ItemData match_itemData) {
                        }
                    }, 73, match.getInfoId() + "", historyText, recentText, oddsText, hostText, guestText, childHolder.hasDataView, childHolder.noDataView);
                }
                notifyDataSetChanged();
            }
        });
        // Visibility follows the per-match flag rather than the recycled view, so each match keeps
        // its own expanded state.
        if (match.isHistoryShow()) {
            childHolder.matchDataLayout.setVisibility(View.VISIBLE);
        } else childHolder.matchDataLayout.setVisibility(View.GONE);
        // Opens FootBallDataByH5 for this match, passing the info id as a string and the lottery
        // id.
        childHolder.matchDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startmatch = new Intent(context, FootBallDataByH5.class);
                startmatch.putExtra(AppStr.infoIdKey, match.getInfoId() + "");
                startmatch.putExtra(AppStr.lotteryIdUpperKey, match.getLotteryId());
                context.startActivity(startmatch);

            }
        });
        // Must run before the reads below. It overwrites the shared odds fields for this match and
        // falls back to empty strings when BetSps cannot be parsed.
        loadOdds(match);  //加载相关赔率
        //设置赔率
        String[] rqOdds = handicapOdds;
        String[] totalOdds = this.totalOdds;
        String[] sfOdds = this.sfOdds;
        String letScore = match.getLetScore();
        // Handicap: guest odds at 0, home odds at 1.
        childHolder.guestWinOdds.setText(rqOdds[0] + "");
        childHolder.mainWinOdds.setText(rqOdds[1] + "");
        // Total points: totalOdds[0] fills dxfUnderView, read by the big-points cell's listener;
        // totalOdds[1] fills dxfOverView, read by the small-points cell's listener.
        childHolder.dxfUnderView.setText(totalOdds[0] + "");
        childHolder.dxfOverView.setText(totalOdds[1] + "");
        childHolder.sfGuestOdds.setText(sfOdds[0] + "");
        childHolder.sfMainOdds.setText(sfOdds[1] + "");
        // Both labels use the same predicted total from getPreTotalScore.
        childHolder.dxfGuestView.setText("总分大于" + match.getPreTotalScore());
        childHolder.dxfMainView.setText("总分小于" + match.getPreTotalScore());
        // letScore must parse as a number. Colours are reset on every bind, before the pick echo
        // below may turn a selected side white. For example, "+3.5" shows "(+3.5)" with the home
        // value green and the guest red, while "-3.5" reverses the colours.
        if (Double.parseDouble(letScore) > 0) {
            childHolder.mainHandicapView.setText("(" + letScore + ")");
            childHolder.mainHandicapView.setTextColor(Color.rgb(58, 166, 5));
            childHolder.guestHandicapView.setTextColor(Color.rgb(254, 0, 0));
        } else {
            childHolder.mainHandicapView.setText("(" + letScore + ")");
            childHolder.mainHandicapView.setTextColor(Color.rgb(254, 0, 0));
            childHolder.guestHandicapView.setTextColor(Color.rgb(58, 166, 5));
        }

        //复式 设置多关混合标识
        childHolder.mixImage.setVisibility(View.GONE);
        //单关单固 设置多关混合标识
        String dgSowPlayIds = match.getDgStopPlayIds();
        if (dgSowPlayIds.contains("7304")) {     //判断大小分单关
            childHolder.dxfBigLayout.setBackgroundResource(R.drawable.white_ff66_selector);
            childHolder.dxfSmallLayout.setBackgroundResource(R.drawable.white_ff66_selector);
        } else {
            childHolder.mixImage.setVisibility(View.VISIBLE);
            childHolder.dxfBigLayout.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
            childHolder.dxfSmallLayout.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
        }
        if (dgSowPlayIds.contains("7302")) {   //判断让分胜负单关
            childHolder.guestWinLayout.setBackgroundResource(R.drawable.white_ff66_selector);
            childHolder.mainWinLayout.setBackgroundResource(R.drawable.white_ff66_selector);
        } else {
            childHolder.mixImage.setVisibility(View.VISIBLE);
            childHolder.guestWinLayout.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
            childHolder.mainWinLayout.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
        }
        if (dgSowPlayIds.contains("7301")) {   //判断胜负单关
            childHolder.sfMainLayout.setBackgroundResource(R.drawable.white_ff66_selector);
            childHolder.sfGuestLayout.setBackgroundResource(R.drawable.white_ff66_selector);
        } else {
            childHolder.mixImage.setVisibility(View.VISIBLE);
            childHolder.sfMainLayout.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
            childHolder.sfGuestLayout.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
        }
        // The condition reads the match directly, but the label uses childSelection, which was
        // copied from the same list at the top of this method.
        if (groups.get(groupPosition).getChildobj(childPosition).getSelectItem().size() > 0) {
            childHolder.selectCountView.setText("已选" + childSelection.size() + "项");
            childHolder.selectCountView.setSelected(true);
        } else {
            childHolder.selectCountView.setText(context.getString(R.string.jczq_more_plays));
            childHolder.selectCountView.setSelected(false);
        }
        // The remaining plain texts come straight from the match; the time goes through
        // formatStopTime.
        childHolder.numberView.setText(match.getMatchNumber());
        childHolder.titleView.setText(match.getGameName());
        childHolder.timeView.setText(formatStopTime(match.getStopSellTime()));
        // Team names are cut to six characters before the suffix. For example, an eight-character
        // name keeps its first six.
        childHolder.sfMainTeamView.setText(truncate(match.getHostName(), 6) + "(主)");
        // Stored display text is cut to 17 characters here with no ellipsis, whereas the dialog
        // confirm appends "...". A null value is passed to setText unchanged.
        String selectShow = groups.get(groupPosition).getChildobj(childPosition).getSelectShow();
        //选项名称过长
        if (selectShow != null && selectShow.length() > 17) {
            selectShow = selectShow.substring(0, 17);
        }
        childHolder.playWayView.setText(selectShow);
        childHolder.sfGuestTeamView.setText(truncate(match.getGuestName(), 6) + "(客)");

        // All six pick cells are cleared first, because a recycled row may still show another
        // match's selections.
        childHolder.dxfBigLayout.setSelected(false);
        childHolder.dxfSmallLayout.setSelected(false);
        childHolder.guestWinLayout.setSelected(false);
        childHolder.mainWinLayout.setSelected(false);
        childHolder.sfGuestLayout.setSelected(false);
        childHolder.sfMainLayout.setSelected(false);
        //回显选中状态
        for (int i = 0; i < childSelection.size(); i++) {
            // The cast matches buildSelection, which stores the index as an Integer.
            Integer indexValue = (Integer) childSelection.get(i).get("index");
            switch (indexValue) {
                case 0:
                    childHolder.sfGuestLayout.setSelected(true);
                    break;
                case 1:
                    childHolder.sfMainLayout.setSelected(true);
                    break;
                case 2:
                    childHolder.guestWinLayout.setSelected(true);
                    // A selected handicap side shows its score in white. The colour chosen above
                    // returns on the next bind once the pick is removed.
                    childHolder.guestHandicapView.setTextColor(Color.WHITE);
                    break;
                case 3:
                    childHolder.mainWinLayout.setSelected(true);
                    childHolder.mainHandicapView.setTextColor(Color.WHITE);
                    break;
                case 4:
                    childHolder.dxfBigLayout.setSelected(true);
                    break;
                case 5:
                    childHolder.dxfSmallLayout.setSelected(true);
                    break;
            }
        }
        //让分胜负是否停售
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7302")) {
            childHolder.guestWinOdds.setEnabled(false);
            childHolder.mainWinOdds.setEnabled(false);
            childHolder.guestWinOdds.setText("停售");
            childHolder.mainWinOdds.setText("停售");
            childHolder.mainExplainView.setVisibility(View.GONE);
            childHolder.guestExplainView.setVisibility(View.GONE);
            childHolder.guestHandicapView.setVisibility(View.GONE);
            childHolder.mainHandicapView.setVisibility(View.GONE);
            childHolder.mainWinLayout.setEnabled(false);
            childHolder.guestWinLayout.setEnabled(false);
        } else {
            childHolder.guestHandicapView.setVisibility(View.VISIBLE);
            childHolder.mainHandicapView.setVisibility(View.VISIBLE);
            childHolder.mainExplainView.setVisibility(View.VISIBLE);
            childHolder.guestExplainView.setVisibility(View.VISIBLE);
            childHolder.mainWinLayout.setEnabled(true);
            childHolder.guestWinLayout.setEnabled(true);
            childHolder.guestWinOdds.setEnabled(true);
            childHolder.mainWinOdds.setEnabled(true);
        }
        // Same stop-sale handling for total points; the odds texts set earlier are replaced by 停售.
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7304")) {   //大小分是否停售
            childHolder.dxfSmallLayout.setEnabled(false);
            childHolder.dxfBigLayout.setEnabled(false);
            childHolder.dxfUnderView.setEnabled(false);
            childHolder.dxfOverView.setEnabled(false);
            childHolder.dxfUnderView.setText("停售");
            childHolder.dxfOverView.setText("停售");
        } else {
            childHolder.dxfSmallLayout.setEnabled(true);
            childHolder.dxfBigLayout.setEnabled(true);
            childHolder.dxfUnderView.setEnabled(true);
            childHolder.dxfOverView.setEnabled(true);
        }

        // Same stop-sale handling for win/lose, including hiding the secondary explanation views.
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7301")) {   //胜负是否停售
            childHolder.sfGuestLayout.setEnabled(false);
            childHolder.sfMainLayout.setEnabled(false);
            childHolder.sfGuestOdds.setEnabled(false);
            childHolder.sfMainOdds.setEnabled(false);
            childHolder.guestExplain1View.setVisibility(View.GONE);
            childHolder.mainExplain1View.setVisibility(View.GONE);
            childHolder.sfGuestOdds.setText("停售");
            childHolder.sfMainOdds.setText("停售");
        } else {
            childHolder.sfGuestLayout.setEnabled(true);
            childHolder.sfMainLayout.setEnabled(true);
            childHolder.sfGuestOdds.setEnabled(true);
            childHolder.sfMainOdds.setEnabled(true);
            childHolder.guestExplain1View.setVisibility(View.VISIBLE);
            childHolder.mainExplain1View.setVisibility(View.VISIBLE);
        }
        // Each pick cell gets its own listener, carrying the odds view to read and the cell to
        // toggle. For the select layout, the click path opens the dialog and does not read the
        // odds view it receives.
        childHolder.selectLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.dxfGuestView, childHolder.playWayView, childHolder.selectLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));
        // The big-points cell reads dxfUnderView, which holds totalOdds[0]; the small-points cell
        // reads dxfOverView, which holds totalOdds[1]. The listener stores that text as sp at
        // click time.
        childHolder.dxfBigLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.dxfUnderView, childHolder.playWayView, childHolder.dxfBigLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));
        childHolder.dxfSmallLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.dxfOverView, childHolder.playWayView, childHolder.dxfSmallLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));
        // Handicap and win/lose cells follow the same pattern: the guest cell reads index 0 odds
        // and the home cell reads index 1.
        childHolder.guestWinLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.guestWinOdds, childHolder.playWayView, childHolder.guestWinLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));
        childHolder.mainWinLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.mainWinOdds, childHolder.playWayView, childHolder.mainWinLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));
        childHolder.sfGuestLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.sfGuestOdds, childHolder.playWayView, childHolder.sfGuestLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));
        childHolder.sfMainLayout.setOnClickListener(new listener(groupPosition, childPosition, childHolder.sfMainOdds, childHolder.playWayView, childHolder.sfMainLayout, childHolder.selectCountView, childHolder.guestHandicapView, childHolder.mainHandicapView));


        // showPlayExplainDialog gets 1 for handicap, 0 for total points and 2 for win/lose,
        // matching the labels on these three views.
        childHolder.letPointsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showPlayExplainDialog(context, 1);     //让分玩法说明
            }
        });
        childHolder.sizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {    //大小分玩法说明
                DialogUtils.showPlayExplainDialog(context, 0);
            }
        });
        childHolder.sfExplainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showPlayExplainDialog(context, 2);     //胜负玩法说明
            }
        });
        // Returns the same view that was passed in when it was reused, fully rebound for this
        // match.
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes from the group itself, while the header text below counts
        // getChildItems; both describe the same group's matches.
        return groups.get(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Header count follows groups, which only setData changes.
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    ViewHolderParent parentHolder;

    /**
     * Header text is the weekday from FormatterUtils, the group's getContext() text, and the match
     * count; five children end in "共5场". The icon follows isExpanded. The header at expandedGroup
     * is set GONE and every other header is forced visible, because header views are recycled.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Headers use their own small holder, stored as the row tag in the same way as the child
        // rows.
        if (convertView == null) {
            parentHolder = new ViewHolderParent();
            convertView = View.inflate(context, R.layout.jclq_explandlistview_groupitem, null);
            parentHolder.title = (TextView) convertView.findViewById(R.id.jclq_content_001);
            parentHolder.icon = (ImageView) convertView.findViewById(R.id.group_icon);
            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ViewHolderParent) convertView.getTag();
        }
        String str = FormatterUtils.getWeekDay(groups.get(groupPosition).getContext())
                + "   " + groups.get(groupPosition).getContext()
                + "  共" + groups.get(groupPosition).getChildItems().size() + "场";
        parentHolder.title.setText(str);
        if (isExpanded) {
            parentHolder.icon.setImageResource(R.mipmap.expand_icon);
        } else {
            parentHolder.icon.setImageResource(R.mipmap.jczq_expandedicon2);
        }
        if (expandedGroup == groupPosition) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Only stores the position. The change appears the next time getGroupView runs for the
     * affected headers.
     */
    public void setExpandedGroup(int pos) {
        expandedGroup = pos;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the plain positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, which leaves list-level child clicks possible alongside
        // the per-cell listeners.
        return true;
    }

    /**
     * Header views looked up once per inflated header.
     */
    class ViewHolderParent {
        TextView title;
        ImageView icon;
    }

    /**
     * Views of one match row, looked up once per inflated row and reused across matches.
     */
    class ViewHolder {
        /**
         * Analysis texts passed to the Match_data loaders; they get position-based tags on every
         * bind.
         */
        TextView historyView;
        TextView recentView;
        TextView oddsView;
        TextView hostFightView;
        TextView guestFightView;

        /**
         * Title, time and number are plain texts; playWayView shows the joined pick titles.
         */
        TextView titleView;
        TextView timeView;
        TextView numberView;
        TextView playWayView;
        /**
         * Tapping selectLayout opens the selection dialog; selectCountView shows the number of
         * picks or the more-plays prompt.
         */
        LinearLayout selectLayout;
        TextView selectCountView;
        TextView guestWinOdds;
        TextView mainWinOdds;

        TextView guestHandicapView;
        TextView mainHandicapView;
        TextView mainExplainView;
        TextView guestExplainView;

        TextView dxfGuestView;
        TextView dxfMainView;
        TextView dxfUnderView;
        TextView dxfOverView;

        /**
         * Clickable pick cells. Their selected state mirrors the match's picks, and their enabled
         * state follows stop-sale.
         */
        LinearLayout dxfBigLayout;
        LinearLayout dxfSmallLayout;
        LinearLayout guestWinLayout;
        LinearLayout mainWinLayout;
        /**
         * showLayout toggles the analysis block; matchDataLayout is that block and opens the
         * detail screen when tapped.
         */
        LinearLayout showLayout;
        LinearLayout matchDataLayout;
        /**
         * Shown when any row play lacks single-play status.
         */
        ImageView mixImage;

        TextView letPointsView;   //让分玩法说明
        TextView sizeView;        //大小分玩法说明
        TextView sfExplainView;   //胜负玩法说明

        TextView sfGuestOdds;
        TextView sfMainOdds;
        LinearLayout sfGuestLayout;
        LinearLayout sfMainLayout;
        TextView sfGuestTeamView;
        TextView sfMainTeamView;
        TextView guestExplain1View;   //客队受让分
        TextView mainExplain1View;    //主队让分
        /**
         * Passed to the Match_data loaders together with the text views; which of the two is
         * visible depends on the loader.
         */
        View hasDataView;
        View noDataView;
    }

    //切换选项的选中状态：已选则移除，未选则加入
    private void toggleSelection(List<Map<String, Object>> selection, int index, String title, String sp, View selector1) {
        //组装
        Map<String, Object> map1 = buildSelection(index, title, sp);
        // Removal doubles as the membership test. If an entry with the same index was found and
        // removed, the cell is deselected; otherwise the new entry is appended and the cell
        // selected. Starting from picks [4], toggling 5 gives [4, 5] and toggling 4 then gives
        // [5], so no index appears twice.
        boolean flag = removeSelection(selection, map1);
        if (flag) {
            selector1.setSelected(false);
        } else {
            selector1.setSelected(true);
            selection.add(map1);
        }
    }

    //取出
    private boolean removeSelection(List<Map<String, Object>> selection, Map<String, Object> map1) {
        // Scans from the end and stops at the first entry whose AppStr.indexKey value matches by
        // string form, so at most one entry is removed per call.
        boolean canRemove = false;
        for (int i = selection.size() - 1; i >= 0; i--) {
            if (map1.get(AppStr.indexKey).toString().equals(selection.get(i).get(AppStr.indexKey).toString())) {
                selection.remove(i);
                canRemove = true;
                break;
            }
        }
        return canRemove;
    }

    /**
     * Each pick is a map: "index" is an Integer for the echo switches, "title" is the label joined
     * into selectShow, and "sp" is the odds text at the moment of selection.
     */
    private Map<String, Object> buildSelection(int index, String title, String sp) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("index", index);
        map1.put("title", title);
        map1.put("sp", sp);
        return map1;
    }

    /**
     * Returns at most length characters from the start; value must be non-null.
     */
    private String truncate(String value, int length) {
        if (value.length() > length) {
            return value.substring(0, length);
        } else {
            return value;
        }
    }

    /**
     * Resets the three row arrays to two empty strings, then parses BetSps as JSON and splits each
     * play's value after dropping the brackets; "[1.65,2.10]" becomes {"1.65","2.10"}. Parsing
     * stops at the first failure and the exception is only logged. So with 7302 present but 7304
     * missing, handicapOdds is filled while totalOdds and sfOdds keep their empty defaults.
     * scoreOdds is not touched.
     */
    private void loadOdds(Match match1) {
        this.handicapOdds = new String[]{"", ""};
        this.totalOdds = new String[]{"", ""};
        this.sfOdds = new String[]{"", ""};
        try {
            JSONObject object = new JSONObject(match1.BetSps);
            String ggPlayId1 = "7302";       //让分  7302
            String ggPlayId = "7304";        //大小分     //7304
            // Assignment order is handicap, total, then win/lose, which decides which arrays are
            // already filled when a later key fails.
            this.handicapOdds = object.getString(ggPlayId1).replace("[", "").replaceAll("]", "").split(",");
            this.totalOdds = object.getString(ggPlayId).replace("[", "").replaceAll("]", "").split(",");
            this.sfOdds = object.getString("7301").replace("[", "").replaceAll("]", "").split(",");    //胜负
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the dialog. It copies the match's picks into tempSelection so the dialog starts
     * from the current state, and resets all four arrays. It then parses 7301, 7302, 7304 and 7303
     * in that order; a missing key leaves that array and every later one at its defaults.
     */
    private void loadOddsAndSelections(Match match1) {
        tempSelection.clear();
        tempSelection.addAll(match1.getSelectItem());
        this.sfOdds = new String[]{"", ""};
        this.handicapOdds = new String[]{"", ""};
        this.totalOdds = new String[]{"", ""};
        // Twelve empty slots, one per margin cell, so bindDialogContent can read 0–11 even when
        // 7303 is absent.
        this.scoreOdds = new String[12];
        Arrays.fill(this.scoreOdds, "");
        try {
            JSONObject object = new JSONObject(match1.BetSps);
            this.sfOdds = object.getString("7301").replace("[", "").replaceAll("]", "").split(",");       //胜负
            this.handicapOdds = object.getString("7302").replace("[", "").replaceAll("]", "").split(",");
            this.totalOdds = object.getString("7304").replace("[", "").replaceAll("]", "").split(",");
            this.scoreOdds = object.getString("7303").replace("[", "").replaceAll("]", "").split(",");   //胜分差
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //格式化截止时间
    private String formatStopTime(String stopSellTime) {
        // For strings longer than 16 characters, returns the five characters from index 11
        // followed by 截止; a 19-character stamp yields characters 11 through 15. A string of 16
        // characters or fewer gives an empty string. stopSellTime must be non-null.
        if (stopSellTime.length() > 16) return stopSellTime.substring(11, 16) + "截止";
        else return "";
    }

    //更新注数
    private void updateTicket() {
        // A fresh BasketBallTicket counts combinations across every group; the amount shown is
        // that count times 2, so 3 combinations show 6. The second view takes the static
        // BasketBallTicket.selectedMatchCount, read after the count, and the hosting
        // Lottery_BasketBall then refreshes its bottom bar.
        ticket = new BasketBallTicket();
        int count = ticket.calcCombinations(groups);
        amountView.setText(count * 2 + "");    //投注金额
        priceView.setText(BasketBallTicket.selectedMatchCount + "");//注数
        ((Lottery_BasketBall) context).updateBottomBar();  //更新
    }

    /**
     * Inflates a new dialog layout, binds its views and content, and wires the two buttons. It
     * neither sets the dialog's content nor shows it, so the caller must pass dialogView to the
     * Dialog afterwards. loadOddsAndSelections must run first, because bindDialogContent reads the
     * odds arrays and tempSelection.
     */
    private void showSelectDialog(final int groupPos, final int childPos, final TextView playWayView) {
        dialogView = View.inflate(context, R.layout.dialog_jclq_hhtz, null);
        TextView hostTeamText = (TextView) dialogView.findViewById(R.id.jclq_ht_dialog_team);
        Button confirmButton = (Button) dialogView.findViewById(R.id.dialog_jclq_hhtz_btn_confirm);
        Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_jclq_hhtz_btn_cancel);
        // The heading lists the guest first, then the home team.
        hostTeamText.setText(groups.get(groupPos).getChildobj(childPos).getGuestName() + "(客) vs " + groups.get(groupPos).getChildobj(childPos).getHostName() + "(主)");

        bindDialogViews(dialogView);
        bindDialogContent(groups.get(groupPos).getChildobj(childPos));
        //将选中的结果显示在列表项上
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only discards tempSelection; the match keeps the picks it had before the
                // dialog opened.
                if (dialog != null) {
                    tempSelection.clear();
                    dialog.dismiss();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The match gets a new list, so the later clear of tempSelection does not empty
                // its stored picks.
                List<Map<String, Object>> temp = new ArrayList<>();
                temp.addAll(tempSelection);
                groups.get(groupPos).getChildobj(childPos).setSelectItem(temp);
                // Titles are joined with commas in pick order, so 主胜 then 大 gives "主胜,大". Beyond
                // 17 characters the view shows the first 17 plus "..." while the match keeps the
                // full text. With no picks, the prompt text shows and selectShow becomes empty.
                StringBuilder selectPlay = new StringBuilder();
                if (tempSelection.size() > 0) {
                    for (int i = 0; i < tempSelection.size(); i++) {
                        selectPlay.append(tempSelection.get(i).get("title").toString());
                        if (i != tempSelection.size() - 1) {
                            selectPlay.append(",");
                        }
                    }
                    groups.get(groupPos).getChildobj(childPos).setSelectShow(selectPlay.toString());
                    if (selectPlay.length() > 17) {
                        playWayView.setText(selectPlay.toString().substring(0, 17) + "...");
                    } else {
                        playWayView.setText(selectPlay.toString());
                    }
                } else {
                    playWayView.setText("请选择投注选项");
                    groups.get(groupPos).getChildobj(childPos).setSelectShow("");
                }
                // The recount runs before dismissing. The clear comes after the picks are stored,
                // and the notify redraws the row from them.
                updateTicket();
                dialog.dismiss();
                tempSelection.clear();
                notifyDataSetChanged();
            }
        });
    }

    //自定义选择对话框 绑定视图对象
    private void bindDialogViews(View dialogView) {
        // A new ViewHolder1 replaces the previous dialog's holder, so clickLister acts on the most
        // recently opened dialog. All eighteen cells share one handler type that dispatches on
        // view id.
        dialogHolder = new ViewHolder1();
        dialogHolder.homeSfView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sf_zs);//主胜
        dialogHolder.awaySfView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sf_ks); //客胜
        dialogHolder.homeHandicapView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_rfsf_zs);//让球胜上面
        dialogHolder.handicapView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_rfsf_rf);//让分
        dialogHolder.awayHandicapView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_rfsf_ks);//让球胜下面
        dialogHolder.bigView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_dxf_d); //大分
        dialogHolder.totalView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_dxf_zf); //预测总分数
        dialogHolder.smallView = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_dxf_x);//小分
        dialogHolder.scoreView00 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_00);//客队1-5分
        dialogHolder.scoreView01 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_01);//6-10分
        dialogHolder.scoreView02 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_02);//11-15分
        dialogHolder.scoreView03 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_03);//16-20分
        dialogHolder.scoreView04 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_04);//21-25分
        dialogHolder.scoreView05 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_05);//26以上
        dialogHolder.scoreView06 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_06);//主队1-5分
        dialogHolder.scoreView07 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_07);//6-10分
        dialogHolder.scoreView08 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_08);//11-15分
        dialogHolder.scoreView09 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_09);//16-20分
        dialogHolder.scoreView10 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_10);//21-25分
        dialogHolder.scoreView11 = (TextView) dialogView.findViewById(R.id.txt_jclq_ht_sfc_11);//26以上

        dialogHolder.homeSfLayout = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sf_zs);//主队胜
        dialogHolder.awaySfLayout = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sf_ks);//客队胜
        dialogHolder.awayHandicapLayout = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_rfsf_ks);//受让分客队胜
        dialogHolder.homeHandicapLayout = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_rfsf_zs);//让分主队胜
        dialogHolder.bigLayout = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_dxf_d);//大分
        dialogHolder.smallLayout = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_dxf_x);//小分
        dialogHolder.scoreLayout00 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_00);//客队1-5分
        dialogHolder.scoreLayout01 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_01);//6-10分
        dialogHolder.scoreLayout02 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_02);//11-15分
        dialogHolder.scoreLayout03 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_03);//16-20分
        dialogHolder.scoreLayout04 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_04);//21-25分
        dialogHolder.scoreLayout05 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_05);//26以上
        dialogHolder.scoreLayout06 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_06);//主队1-5分
        dialogHolder.scoreLayout07 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_07);//6-10分
        dialogHolder.scoreLayout08 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_08);//11-15分
        dialogHolder.scoreLayout09 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_09);//16-20分
        dialogHolder.scoreLayout10 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_10);//21-25分
        dialogHolder.scoreLayout11 = (LinearLayout) dialogView.findViewById(R.id.ll_jclq_ht_sfc_11);//26以上

        // Labels, handicap texts and single-play marks that bindDialogContent fills but that take
        // no clicks.
        dialogHolder.bigTotalView = (TextView) dialogView.findViewById(R.id.txt_jc_dxf_d); //总分大于多少分
        dialogHolder.smallTotalView = (TextView) dialogView.findViewById(R.id.txt_jc_dxf_x); //总分小于多少分
        dialogHolder.guestHandicapTextView = (TextView) dialogView.findViewById(R.id.txt_jc_rf_guest);//客队让多少分
        dialogHolder.mainHandicapTextView = (TextView) dialogView.findViewById(R.id.txt_jc_rf_main);//主队让多少分
        dialogHolder.totalHasDgImage = (ImageView) dialogView.findViewById(R.id.hasdgplays_dxf);//大小分单关
        dialogHolder.handicapHasDgImage = (ImageView) dialogView.findViewById(R.id.hasdgplays_rfsf);//让分单关
        dialogHolder.sfHasDgImage = (ImageView) dialogView.findViewById(R.id.hasdgplays_sf);//胜负单关
        dialogHolder.scoreHasDgImage = (ImageView) dialogView.findViewById(R.id.hasdgplays_sfc);//胜负分单关


        // Each cell gets its own clickLister instance, but the instances hold no state; only the
        // view id decides the action.
        dialogHolder.homeSfLayout.setOnClickListener(new clickLister());     //胜负
        dialogHolder.awaySfLayout.setOnClickListener(new clickLister());
        dialogHolder.homeHandicapLayout.setOnClickListener(new clickLister());     //让分胜负
        dialogHolder.awayHandicapLayout.setOnClickListener(new clickLister());
        dialogHolder.bigLayout.setOnClickListener(new clickLister());      //大小分
        dialogHolder.smallLayout.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout00.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout01.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout02.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout03.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout04.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout05.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout06.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout07.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout08.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout09.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout10.setOnClickListener(new clickLister());
        dialogHolder.scoreLayout11.setOnClickListener(new clickLister());
    }

    //绑定对话框视图
    private void bindDialogContent(Match match) {
        //胜负赔率
        dialogHolder.homeSfView.setText(sfOdds[1]);
        // Mirrors the row: index 1 is home and 0 away for win/lose and handicap, totalOdds[0] is
        // big and [1] small, and scoreOdds 0–11 fill the twelve margin cells in order.
        dialogHolder.awaySfView.setText(sfOdds[0]);
        // As in the row, a play's single-play mark shows when its id is absent from
        // getDgStopPlayIds; "7301" alone shows the marks for 7302, 7303 and 7304. The value must
        // be non-null.
        String dgSowPlayIds = match.getDgStopPlayIds();
        //单关单固 设置多关混合标识
        if (!dgSowPlayIds.contains("7301")) {   //判断胜负单关
            dialogHolder.sfHasDgImage.setVisibility(View.VISIBLE);
        } else {
            dialogHolder.sfHasDgImage.setVisibility(View.GONE);
        }
        if (!dgSowPlayIds.contains("7303")) {   //判断胜分差单关
            dialogHolder.scoreHasDgImage.setVisibility(View.VISIBLE);
        } else {
            dialogHolder.scoreHasDgImage.setVisibility(View.GONE);
        }
        if (!dgSowPlayIds.contains("7302")) {   //判断让分胜负单关
            dialogHolder.handicapHasDgImage.setVisibility(View.VISIBLE);
        } else {
            dialogHolder.handicapHasDgImage.setVisibility(View.GONE);
        }
        if (!dgSowPlayIds.contains("7304")) {   //判断大小分单关
            dialogHolder.totalHasDgImage.setVisibility(View.VISIBLE);
        } else dialogHolder.totalHasDgImage.setVisibility(View.GONE);

        //胜负是否停售
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7301")) {
            // dialogView is freshly inflated for each dialog, so branches that only disable need
            // no matching re-enable; the else branches still set enabled explicitly.
            dialogHolder.homeSfView.setEnabled(false);
            dialogHolder.awaySfView.setEnabled(false);
            dialogHolder.homeSfView.setText("停售");
            dialogHolder.awaySfView.setText("停售");
            dialogHolder.homeSfView.setTextColor(Color.rgb(254, 0, 0));
            dialogHolder.awaySfView.setTextColor(Color.rgb(254, 0, 0));
            dialogHolder.homeSfLayout.setEnabled(false);
            dialogHolder.awaySfLayout.setEnabled(false);
        } else {
            dialogHolder.homeSfView.setEnabled(true);
            dialogHolder.awaySfView.setEnabled(true);
            dialogHolder.homeSfLayout.setEnabled(true);
            dialogHolder.awaySfLayout.setEnabled(true);
        }
        // Home handicap odds are index 1; away handicap odds, set further down, are index 0.
        dialogHolder.homeHandicapView.setText(handicapOdds[1]);
        //让分
        if (Double.parseDouble(match.getLetScore()) > 0) {
            // "+3.5" shows home "(+3.5)" and guest "(-3.5)", while "-3.5" shows home "(-3.5)" and
            // guest "(+3.5)". The sign in these texts is what clickLister checks to restore a
            // colour on deselect, and letScore must parse as a number.
            dialogHolder.mainHandicapTextView.setText("(" + match.getLetScore() + ")");      //主队让分
            dialogHolder.mainHandicapTextView.setTextColor(Color.rgb(83, 174, 45));
            dialogHolder.guestHandicapTextView.setText("(-" + match.getLetScore().replace("+", "") + ")");   //客队让分
            dialogHolder.guestHandicapTextView.setTextColor(Color.rgb(254, 0, 2));
        } else {
            dialogHolder.mainHandicapTextView.setText("(" + match.getLetScore() + ")");      //主队让分
            dialogHolder.mainHandicapTextView.setTextColor(Color.rgb(254, 0, 2));
            dialogHolder.guestHandicapTextView.setText("(+" + match.getLetScore().replace("-", "") + ")");   //客队让分
            dialogHolder.guestHandicapTextView.setTextColor(Color.rgb(83, 174, 45));
        }
        dialogHolder.awayHandicapView.setText(handicapOdds[0]);
        //让分胜负是否停售
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7302")) {
            // Stop-sale overwrites the odds just set, turns them red and disables both text and
            // cell.
            dialogHolder.homeHandicapView.setText("停售");
            dialogHolder.awayHandicapView.setText("停售");
            dialogHolder.homeHandicapView.setTextColor(Color.rgb(254, 0, 0));
            dialogHolder.awayHandicapView.setTextColor(Color.rgb(254, 0, 0));
            dialogHolder.homeHandicapView.setEnabled(false);
            dialogHolder.awayHandicapView.setEnabled(false);
            dialogHolder.homeHandicapLayout.setEnabled(false);
            dialogHolder.awayHandicapLayout.setEnabled(false);
        } else {
            dialogHolder.homeHandicapView.setEnabled(true);
            dialogHolder.awayHandicapView.setEnabled(true);
        }
        //设置总分和赔率
        dialogHolder.bigView.setText(totalOdds[0]);
        // The predicted total appears three times: on its own, and inside the > and < labels.
        dialogHolder.totalView.setText(match.getPreTotalScore() + "");
        dialogHolder.bigTotalView.setText("总分>" + match.getPreTotalScore());
        dialogHolder.smallTotalView.setText("总分<" + match.getPreTotalScore());
        dialogHolder.smallView.setText(totalOdds[1]);
        //大小分是否停售
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7304")) {
            // Stopped total points replace the odds set just above and disable both cells.
            dialogHolder.bigView.setText("停售");
            dialogHolder.smallView.setText("停售");
            dialogHolder.bigView.setTextColor(Color.rgb(254, 0, 0));
            dialogHolder.smallView.setTextColor(Color.rgb(254, 0, 0));
            dialogHolder.bigView.setEnabled(false);
            dialogHolder.smallView.setEnabled(false);
            dialogHolder.bigLayout.setEnabled(false);
            dialogHolder.smallLayout.setEnabled(false);
        }
        //胜负分差主客队上分差
        dialogHolder.scoreView00.setText(scoreOdds[0]);
        dialogHolder.scoreView01.setText(scoreOdds[1]);
        dialogHolder.scoreView02.setText(scoreOdds[2]);
        dialogHolder.scoreView03.setText(scoreOdds[3]);
        dialogHolder.scoreView04.setText(scoreOdds[4]);
        dialogHolder.scoreView05.setText(scoreOdds[5]);
        dialogHolder.scoreView06.setText(scoreOdds[6]);
        dialogHolder.scoreView07.setText(scoreOdds[7]);
        dialogHolder.scoreView08.setText(scoreOdds[8]);
        dialogHolder.scoreView09.setText(scoreOdds[9]);
        dialogHolder.scoreView10.setText(scoreOdds[10]);
        dialogHolder.scoreView11.setText(scoreOdds[11]);
        //回显已选选项
        if (tempSelection.size() > 0) {
            // Echoes tempSelection, which loadOddsAndSelections copied from the match. Indexes
            // 6–11 map to scoreLayout00–05 (guest margins) and 12–17 to scoreLayout06–11 (home
            // margins). A selected handicap side turns its score white, overriding the colour set
            // above.
            for (int i = 0; i < tempSelection.size(); i++) {
                // The index is read through toString and parsed, so any numeric value stored under
                // the key works.
                int indexValue = Integer.parseInt(tempSelection.get(i).get("index").toString());
                switch (indexValue) {
                    case 0:
                        dialogHolder.awaySfLayout.setSelected(true);
                        break;
                    case 1:
                        dialogHolder.homeSfLayout.setSelected(true);
                        break;
                    case 2:
                        dialogHolder.awayHandicapLayout.setSelected(true);
                        dialogHolder.guestHandicapTextView.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        dialogHolder.homeHandicapLayout.setSelected(true);
                        dialogHolder.mainHandicapTextView.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        dialogHolder.bigLayout.setSelected(true);
                        break;
                    case 5:
                        dialogHolder.smallLayout.setSelected(true);
                        break;
                    case 6:
                        dialogHolder.scoreLayout00.setSelected(true);
                        break;
                    case 7:
                        dialogHolder.scoreLayout01.setSelected(true);
                        break;
                    case 8:
                        dialogHolder.scoreLayout02.setSelected(true);
                        break;
                    case 9:
                        dialogHolder.scoreLayout03.setSelected(true);
                        break;
                    case 10:
                        dialogHolder.scoreLayout04.setSelected(true);
                        break;
                    case 11:
                        dialogHolder.scoreLayout05.setSelected(true);
                        break;
                    case 12:
                        dialogHolder.scoreLayout06.setSelected(true);
                        break;
                    case 13:
                        dialogHolder.scoreLayout07.setSelected(true);
                        break;
                    case 14:
                        dialogHolder.scoreLayout08.setSelected(true);
                        break;
                    case 15:
                        dialogHolder.scoreLayout09.setSelected(true);
                        break;
                    case 16:
                        dialogHolder.scoreLayout10.setSelected(true);
                        break;
                    case 17:
                        dialogHolder.scoreLayout11.setSelected(true);
                        break;
                }
            }
        }
        //胜负分差是否停售
        if (match.getGgStopPlayIds() != null && match.getGgStopPlayIds().contains("7303")) {
            // Margin stop-sale runs after the echo. A stopped margin therefore keeps any selected
            // look from the echo, but its disabled cells and texts show 停售.
            dialogHolder.scoreView00.setText("停售");
            dialogHolder.scoreView01.setText("停售");
            dialogHolder.scoreView02.setText("停售");
            dialogHolder.scoreView03.setText("停售");
            dialogHolder.scoreView04.setText("停售");
            dialogHolder.scoreView05.setText("停售");
            dialogHolder.scoreView06.setText("停售");
            dialogHolder.scoreView07.setText("停售");
            dialogHolder.scoreView08.setText("停售");
            dialogHolder.scoreView09.setText("停售");
            dialogHolder.scoreView10.setText("停售");
            dialogHolder.scoreView11.setText("停售");
            dialogHolder.scoreView00.setEnabled(false);
            dialogHolder.scoreView01.setEnabled(false);
            dialogHolder.scoreView02.setEnabled(false);
            dialogHolder.scoreView03.setEnabled(false);
            dialogHolder.scoreView04.setEnabled(false);
            dialogHolder.scoreView05.setEnabled(false);
            dialogHolder.scoreView06.setEnabled(false);
            dialogHolder.scoreView07.setEnabled(false);
            dialogHolder.scoreView08.setEnabled(false);
            dialogHolder.scoreView09.setEnabled(false);
            dialogHolder.scoreView10.setEnabled(false);
            dialogHolder.scoreView11.setEnabled(false);
            dialogHolder.scoreLayout00.setEnabled(false);
            dialogHolder.scoreLayout01.setEnabled(false);
            dialogHolder.scoreLayout02.setEnabled(false);
            dialogHolder.scoreLayout03.setEnabled(false);
            dialogHolder.scoreLayout04.setEnabled(false);
            dialogHolder.scoreLayout05.setEnabled(false);
            dialogHolder.scoreLayout06.setEnabled(false);
            dialogHolder.scoreLayout07.setEnabled(false);
            dialogHolder.scoreLayout08.setEnabled(false);
            dialogHolder.scoreLayout09.setEnabled(false);
            dialogHolder.scoreLayout10.setEnabled(false);
            dialogHolder.scoreLayout11.setEnabled(false);
        }
    }

    //选择对话框中的控件对象
    private ViewHolder1 dialogHolder;

    /**
     * Views of the selection dialog, one set per inflated dialog.
     */
    class ViewHolder1 {
        TextView homeSfView;   //胜负控件  主  客
        TextView awaySfView;
        TextView homeHandicapView;
        TextView handicapView;    //让分
        TextView awayHandicapView;
        TextView bigView;         //大分
        TextView totalView;      //总分
        TextView smallView;              //小分
        TextView scoreView00;                             //胜负分差
        TextView scoreView01;
        TextView scoreView02;
        TextView scoreView03;
        TextView scoreView04;
        TextView scoreView05;
        TextView scoreView06;
        TextView scoreView07;
        TextView scoreView08;
        TextView scoreView09;
        TextView scoreView10;
        TextView scoreView11;

        LinearLayout homeSfLayout;
        LinearLayout awaySfLayout;
        LinearLayout awayHandicapLayout;
        LinearLayout homeHandicapLayout;
        LinearLayout bigLayout;
        LinearLayout smallLayout;
        LinearLayout scoreLayout00;
        LinearLayout scoreLayout01;
        LinearLayout scoreLayout02;
        LinearLayout scoreLayout03;
        LinearLayout scoreLayout04;
        LinearLayout scoreLayout05;
        LinearLayout scoreLayout06;
        LinearLayout scoreLayout07;
        LinearLayout scoreLayout08;
        LinearLayout scoreLayout09;
        LinearLayout scoreLayout10;
        LinearLayout scoreLayout11;
        TextView bigTotalView;        //总分大于多少分
        TextView smallTotalView;        //总分小于多少分
        TextView guestHandicapTextView;        //客队让多少多分
        TextView mainHandicapTextView;        //主队让多少多分
        ImageView totalHasDgImage;     //总分有单关标识
        ImageView handicapHasDgImage;     //让分有单关标识
        ImageView sfHasDgImage;     //胜负有单关标识
        ImageView scoreHasDgImage;    //胜分差单关
    }

    //对话框中各选项的点击处理
    class clickLister implements View.OnClickListener {
        /**
         * Each dialog cell toggles its fixed index in tempSelection, using the odds in the shared
         * fields at click time; nothing reaches the match until confirm. Indexes 0–5 match the
         * row, and 6–17 are the margin buckets.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_jclq_ht_dxf_d:    //大分
                    toggleSelection(tempSelection, 4, "大", totalOdds[0], dialogHolder.bigLayout);
                    break;
                case R.id.ll_jclq_ht_dxf_x:    //小分
                    toggleSelection(tempSelection, 5, "小", totalOdds[1], dialogHolder.smallLayout);
                    break;
                case R.id.ll_jclq_ht_rfsf_ks:    //让分客胜
                    toggleSelection(tempSelection, 2, "让分客胜", handicapOdds[0], dialogHolder.awayHandicapLayout);
                    // A selected handicap side turns its score white. On deselect the colour comes
                    // back from the sign in the text, red for "-" and green for "+", and stays
                    // unchanged if neither sign appears.
                    if (dialogHolder.awayHandicapLayout.isSelected()) {
                        dialogHolder.guestHandicapTextView.setTextColor(Color.WHITE);
                    } else {
                        if (dialogHolder.guestHandicapTextView.getText().toString().contains("-")) {
                            dialogHolder.guestHandicapTextView.setTextColor(Color.rgb(254, 0, 0));
                        } else if (dialogHolder.guestHandicapTextView.getText().toString().contains("+")) {
                            dialogHolder.guestHandicapTextView.setTextColor(Color.rgb(58, 166, 5));
                        }
                    }
                    break;
                case R.id.ll_jclq_ht_rfsf_zs:    //让分主胜
                    toggleSelection(tempSelection, 3, "让分主胜", handicapOdds[1], dialogHolder.homeHandicapLayout);
                    if (dialogHolder.homeHandicapLayout.isSelected()) {
                        dialogHolder.mainHandicapTextView.setTextColor(Color.WHITE);
                    } else {
                        if (dialogHolder.mainHandicapTextView.getText().toString().contains("-")) {
                            dialogHolder.mainHandicapTextView.setTextColor(Color.rgb(254, 0, 0));
                        } else if (dialogHolder.mainHandicapTextView.getText().toString().contains("+")) {
                            dialogHolder.mainHandicapTextView.setTextColor(Color.rgb(58, 166, 5));
                        }
                    }
                    break;
                case R.id.ll_jclq_ht_sf_ks:    //客胜
                    toggleSelection(tempSelection, 0, "客胜", sfOdds[0], dialogHolder.awaySfLayout);
                    break;
                case R.id.ll_jclq_ht_sf_zs:    //主胜
                    toggleSelection(tempSelection, 1, "主胜", sfOdds[1], dialogHolder.homeSfLayout);
                    break;
                case R.id.ll_jclq_ht_sfc_00:
                    // Margin buckets: indexes 6–11 are guest wins from 1-5 up to 26 or more, 12–17
                    // the same for home, reading scoreOdds 0–11 in order.
                    toggleSelection(tempSelection, 6, "客胜1-5分", scoreOdds[0], dialogHolder.scoreLayout00);
                    break;
                case R.id.ll_jclq_ht_sfc_01:
                    toggleSelection(tempSelection, 7, "客胜6-10分", scoreOdds[1], dialogHolder.scoreLayout01);
                    break;
                case R.id.ll_jclq_ht_sfc_02:
                    toggleSelection(tempSelection, 8, "客胜11-15分", scoreOdds[2], dialogHolder.scoreLayout02);
                    break;
                case R.id.ll_jclq_ht_sfc_03:
                    toggleSelection(tempSelection, 9, "客胜16-20分", scoreOdds[3], dialogHolder.scoreLayout03);
                    break;
                case R.id.ll_jclq_ht_sfc_04:
                    toggleSelection(tempSelection, 10, "客胜21-25分", scoreOdds[4], dialogHolder.scoreLayout04);
                    break;
                case R.id.ll_jclq_ht_sfc_05:
                    toggleSelection(tempSelection, 11, "客胜26分以上", scoreOdds[5], dialogHolder.scoreLayout05);
                    break;
                case R.id.ll_jclq_ht_sfc_06:
                    toggleSelection(tempSelection, 12, "主胜1-5分", scoreOdds[6], dialogHolder.scoreLayout06);
                    break;
                case R.id.ll_jclq_ht_sfc_07:
                    toggleSelection(tempSelection, 13, "主胜6-10分", scoreOdds[7], dialogHolder.scoreLayout07);
                    break;
                case R.id.ll_jclq_ht_sfc_08:
                    toggleSelection(tempSelection, 14, "主胜11-15分", scoreOdds[8], dialogHolder.scoreLayout08);
                    break;
                case R.id.ll_jclq_ht_sfc_09:
                    toggleSelection(tempSelection, 15, "主胜16-20分", scoreOdds[9], dialogHolder.scoreLayout09);
                    break;
                case R.id.ll_jclq_ht_sfc_10:
                    toggleSelection(tempSelection, 16, "主胜21-25分", scoreOdds[10], dialogHolder.scoreLayout10);
                    break;
                case R.id.ll_jclq_ht_sfc_11:
                    toggleSelection(tempSelection, 17, "主胜26分以上", scoreOdds[11], dialogHolder.scoreLayout11);
                    break;
            }
        }
    }

    /**
     * Per-cell handler for a row. It captures the match from groups when the row is bound,
     * together with the views it updates, so a click edits that match even after the shared holder
     * has moved to another row.
     */
    class listener implements View.OnClickListener {
        //存取当前对象
        private Match match;
        int groupPosition;      //主下标对象
        int childPosition;      //子下标对象
        TextView playWayView;      //已选玩法显示
        LinearLayout selectLayout; //选择布局
        TextView oddsTextView;
        TextView countView;
        TextView guestHandicapView;
        TextView mainHandicapView;

        //构造函数中封装必要的信息
        public listener(int groupPosition, int childPosition, TextView oddsTextView, TextView playWayView, LinearLayout selectLayout, TextView countView, TextView guestHandicapView, TextView mainHandicapView) {
            // Looked up once at bind time; a later setData does not change which match this
            // handler edits.
            this.match = groups.get(groupPosition).getChildobj(childPosition);
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.playWayView = playWayView;
            this.selectLayout = selectLayout;
            this.oddsTextView = oddsTextView;
            this.countView = countView;
            this.guestHandicapView = guestHandicapView;
            this.mainHandicapView = mainHandicapView;
        }

        @Override
        public void onClick(View v) {
            // Every row toggle first refills tempChildSelection from the match's stored picks,
            // because the list is shared by all rows and may still hold another match's picks.
            switch (v.getId()) {
                case R.id.jclq_sf_guestWin:  //客队胜
                    tempChildSelection.clear();
                    tempChildSelection.addAll(match.getSelectItem());
                    // sp comes from the odds view's text at click time, so it matches what the row
                    // displayed.
                    toggleSelection(tempChildSelection, 0, "客胜", oddsTextView.getText().toString(), selectLayout);
                    break;
                case R.id.jclq_sf_mainWin:  //主队胜
                    tempChildSelection.clear();
                    tempChildSelection.addAll(match.getSelectItem());
                    toggleSelection(tempChildSelection, 1, "主胜", oddsTextView.getText().toString(), selectLayout);
                    break;
                case R.id.jclq_ht_guestwin:  //让分客队胜
                    tempChildSelection.clear();
                    tempChildSelection.addAll(match.getSelectItem());
                    toggleSelection(tempChildSelection, 2, "让分客胜", oddsTextView.getText().toString(), selectLayout);
                    if (selectLayout.isSelected()) {
                        guestHandicapView.setTextColor(Color.WHITE);
                    } else {
                        // Deselect restores the colour from the sign in the score text, green for
                        // "+" and red for "-"; with neither sign the colour is left as it is.
                        if (guestHandicapView.getText().toString().contains("+")) {
                            guestHandicapView.setTextColor(Color.rgb(58, 166, 5));
                        } else if (guestHandicapView.getText().toString().contains("-")) {
                            guestHandicapView.setTextColor(Color.rgb(254, 0, 0));
                        }
                    }
                    break;
                case R.id.jclq_ht_mainwin:    //让分主队胜
                    tempChildSelection.clear();
                    tempChildSelection.addAll(match.getSelectItem());
                    toggleSelection(tempChildSelection, 3, "让分主胜", oddsTextView.getText().toString(), selectLayout);
                    if (selectLayout.isSelected()) {
                        mainHandicapView.setTextColor(Color.WHITE);
                    } else {
                        if (mainHandicapView.getText().toString().contains("+")) {
                            mainHandicapView.setTextColor(Color.rgb(58, 166, 5));
                        } else if (mainHandicapView.getText().toString().contains("-")) {
                            mainHandicapView.setTextColor(Color.rgb(254, 0, 0));
                        }
                    }
                    break;
                case R.id.jclq_ht_dxf_d:    //大分
                    tempChildSelection.clear();
                    tempChildSelection.addAll(match.getSelectItem());
                    toggleSelection(tempChildSelection, 4, "大", oddsTextView.getText().toString(), selectLayout);
                    break;
                case R.id.jclq_ht_dxf_x:     //小分
                    tempChildSelection.clear();
                    tempChildSelection.addAll(match.getSelectItem());
                    toggleSelection(tempChildSelection, 5, "小", oddsTextView.getText().toString(), selectLayout);
                    break;
                case R.id.jclq_ht_select:            //更多玩法选择
                    // The order matters: a new Dialog, then loadOddsAndSelections fills the odds
                    // and tempSelection, then showSelectDialog inflates and binds dialogView, and
                    // only then can setContentView use it. The width is set to 0.96 of the screen
                    // before showing. A click while a dialog is already showing does nothing.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = new Dialog(context, R.style.Dialog);
                        loadOddsAndSelections(match);
                        showSelectDialog(groupPosition, childPosition, playWayView);
                        dialog.setContentView(dialogView);
                        DialogUtils.setDialogWidth(context, 0.96, dialog);     //设置对话框宽度

                        dialog.show();
                    }
                    break;
            }
            // Row toggles commit at once. A new list copy goes to the match, the titles are joined
            // with commas into selectShow, the count label reads 已选N项 or the more-plays prompt,
            // and updateTicket recounts. Toggling 大 on a match holding 主胜 gives 2 picks and
            // selectShow "主胜,大".
            if (v.getId() != R.id.jclq_ht_select) {    //赋值
                List<Map<String, Object>> temp = new ArrayList<>();
                temp.addAll(tempChildSelection);
                match.setSelectItem(temp);
                StringBuilder selectPlay = new StringBuilder();
                if (tempChildSelection.size() > 0) {
                    for (int i = 0; i < tempChildSelection.size(); i++) {
                        selectPlay.append(tempChildSelection.get(i).get("title").toString());
                        if (i != tempChildSelection.size() - 1) {
                            selectPlay.append(",");
                        }
                    }
                }
                if (tempChildSelection.size() > 0) {
                    // The count view is updated here directly; playWayView shows the new
                    // selectShow the next time the row is bound.
                    countView.setText("已选" + tempChildSelection.size() + "项");
                    countView.setSelected(true);
                } else {
                    countView.setText(context.getString(R.string.jczq_more_plays));
                    countView.setSelected(false);
                }
                match.setSelectShow(selectPlay.toString());
                updateTicket();
            }
        }
    }
}
