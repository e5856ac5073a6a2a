/*
 * Binds an expandable list of match groups and their matches for one play type, chosen by the
 * lotteryType passed in. Each child row gets a match header, a collapsible data panel filled by
 * Match_data, and a grid of betting options. loadSpData builds those options from the match's SP
 * JSON and its saved selections, writing into the shared item lists, which are then handed to a
 * fresh BjGridAdapter. Grid taps come back through onSelectChanged, which edits the match's
 * selection list, recounts selected matches for the title counter and asks the hosting Lottery_Bj
 * to refresh. The context must be a Lottery_Bj, because it is cast to that type.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.Match_data;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.lottery.Lottery_Bj;
import britenex.ydniu.matchData.FootBallDataByH5;
import britenex.ydniu.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bj_otherListAdapter extends BaseExpandableListAdapter {

    /**
     * Each title array lines up by position with the SP values for its play type, so their order
     * must follow the order of the SP array. The score titles are the one exception, and
     * loadSpData maps them specially.
     */
    private String[] goalTitles = new String[]{"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
    /**
     * Index 0, the "other" win entry, takes SP value 9, and indexes 1 to 9 take SP values 0 to 8.
     * So "2:1", at index 3, gets spArrays[2].
     */
    private String[] winScoreTitles = new String[]{"胜其它", "1:0", "2:0", "2:1", "3:0","3:1", "3:2", "4:0", "4:1", "4:2",};
    private String[] drawScoreTitles = new String[]{"平其它", "0:0", "1:1", "2:2", "3:3"};
    private String[] loseScoreTitles = new String[]{"负其它", "0:1", "0:2", "1:2", "0:3", "1:3","2:3", "0:4", "1:4", "2:4",};
    private String[] halfFullTitles = new String[]{"胜-胜", "胜-平", "胜-负", "平-胜", "平-平","平-负","负-胜", "负-平", "负-负",};
    private String[] upDownTitles = {"上+单", "上+双", "下+单", "下+双"};
    /**
     * Shows how many matches across all groups have at least one option selected. It is rewritten
     * in onSelectChanged.
     */
    private TextView count_titleSelect;//选中标题数字


    /**
     * These six lists belong to the whole adapter, not to a row, and loadSpData rebuilds them each
     * time a child row is bound. Each entry is a map with "title", "sp", "Flag" (1 if selected,
     * else 0) and "index" (its position within its own list).
     */
    private List<Map<String, Object>> winItem = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> drawItem = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> lostItem = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> goalsItem = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> halfFullItem = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> upDownItem = new ArrayList<Map<String, Object>>();

    private Context context;
    /**
     * Picks the play type: 1 is total goals, 2 is the up/down and odd/even options, 3 is correct
     * score and 4 is half/full time. It controls the SP key, the grid layout and which item list a
     * row shows.
     */
    private int lotteryType;
    /**
     * Always 0 here. 0 loads match data with loadMatchWithViews, and any other value uses
     * showMatch.
     */
    private int queryMode;
    private List<MatchParent> matchParents = new ArrayList<MatchParent>();

    /**
     * Writes queryMode into the activity's pendingCount. A context that is not a Lottery_Bj throws
     * ClassCastException here.
     */
    public Bj_otherListAdapter(Context context, int type, TextView textView) {
        this.queryMode = 0;
        this.lotteryType = type;
        this.context = context;
        this.count_titleSelect = textView;
        ((Lottery_Bj) context).pendingCount = queryMode;

    }


    /**
     * Copies the parents into the adapter's own list instead of keeping the caller's list, then
     * redraws. The MatchParent objects themselves are shared, so changes to their matches show up
     * in this list.
     */
    public void setData(List<MatchParent> parents) {
        this.matchParents.clear();
        this.matchParents.addAll(parents);
        this.notifyDataSetChanged();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return matchParents.get(groupPosition).getChildobj(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one match row in four steps: set up or reuse the holder, reset and load the data
     * panel, fill the header, then build the option grid from loadSpData output. loadSpData must
     * run before the grid adapter's setData, because it refills the shared lists that setData
     * receives.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        //获取每个比赛详情
        final Match match = matchParents.get(groupPosition).getChildobj(childPosition);
        // A new holder is made on every call, but on a recycled view it is replaced by the one
        // stored in the view's tag.
        ViewHolder viewHolder = new ViewHolder();


        // The setup inside this block runs only when a view is first inflated, so visibility and
        // column count are fixed per inflated view. They depend only on lotteryType, which does
        // not change for the adapter, so this is enough.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bjdc_main_other_list, null);
            viewHolder.titleText = ((TextView) convertView.findViewById(R.id.bj_list_txt_title));
            viewHolder.timeText = ((TextView) convertView.findViewById(R.id.bj_list_txt_time));
            viewHolder.mainTeamText = ((TextView) convertView.findViewById(R.id.list_txt_mainTeam));
            viewHolder.guestTeamText = ((TextView) convertView.findViewById(R.id.bj_txt_guestTeam));
            viewHolder.vsText = ((TextView) convertView.findViewById(R.id.list_txt_vs));
            viewHolder.playWayText = ((TextView) convertView.findViewById(R.id.list_txt_playWay));
            viewHolder.noText = ((TextView) convertView.findViewById(R.id.bj_list_txt_no));
            viewHolder.titleBgLayout = (LinearLayout) convertView.findViewById(R.id.bj_ist_layout_titleBg);
            viewHolder.matchDataLayout = (LinearLayout) convertView.findViewById(R.id.other_matchData);
            viewHolder.historyFightText = (TextView) convertView.findViewById(R.id.match_history_fight);
            viewHolder.nearFightText = (TextView) convertView.findViewById(R.id.match_near_fight);
            viewHolder.oddsText = (TextView) convertView.findViewById(R.id.match_odds);
            viewHolder.hostFightText = (TextView) convertView.findViewById(R.id.match_host_fight);
            viewHolder.guestFightText = (TextView) convertView.findViewById(R.id.match_guest_fight);
            viewHolder.winLayout = (LinearLayout) convertView.findViewById(R.id.layout_Win);
            viewHolder.vsLayout = (LinearLayout) convertView.findViewById(R.id.layout_vs);
            viewHolder.loseLayout = (LinearLayout) convertView.findViewById(R.id.layout_Lose);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.bj_recycle);
            viewHolder.scoreGridView = (NoScrollGridView) convertView.findViewById(R.id.bj_recycle_score);
            viewHolder.hostWinText = (TextView) convertView.findViewById(R.id.text_host_win);
            viewHolder.tieText = (TextView) convertView.findViewById(R.id.text_host_tie);
            viewHolder.loseText = (TextView) convertView.findViewById(R.id.text_host_lose);
            // The arrow view is stored as the title layout's tag, so the title click handler can
            // rotate it through v.getTag().
            viewHolder.titleBgLayout.setTag(convertView.findViewById(R.id.arrow));
            viewHolder.hasDataView = convertView.findViewById(R.id.ll_has_data);
            viewHolder.noDataView = convertView.findViewById(R.id.tv_no_data);
            // Correct score uses its own grid plus the win, draw and lose tabs. Every other type
            // uses the plain grid with the tab labels hidden.
            if (lotteryType == 3) {
                //比分
                viewHolder.hostWinText.setVisibility(View.VISIBLE);
                viewHolder.tieText.setVisibility(View.VISIBLE);
                viewHolder.loseText.setVisibility(View.VISIBLE);
                viewHolder.gridView.setVisibility(View.GONE);
            } else {
                //其他
                viewHolder.scoreGridView.setVisibility(View.GONE);
                viewHolder.winLayout.setBackgroundResource(R.color.color_f0);
                viewHolder.vsLayout.setBackgroundResource(R.color.color_f0);
                viewHolder.loseLayout.setBackgroundResource(R.color.color_f0);
                viewHolder.hostWinText.setVisibility(View.GONE);
                viewHolder.tieText.setVisibility(View.GONE);
                viewHolder.loseText.setVisibility(View.GONE);
            }

            // Goals (8 options) and up/down (4 options) use 4 columns, which gives two full rows
            // and one row. Half/full (9 options) uses 5 columns.
            if (lotteryType == 1 || lotteryType == 2) {
                viewHolder.gridView.setNumColumns(4);
            } else {
                viewHolder.gridView.setNumColumns(5);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //单个比赛信息
        viewHolder.historyFightText.setTag("Against" + childPosition);
        viewHolder.nearFightText.setTag("Recent" + childPosition);
        viewHolder.oddsText.setTag("Odds" + childPosition);
        viewHolder.hostFightText.setTag("host" + childPosition);
        viewHolder.guestFightText.setTag("guest" + childPosition);
        viewHolder.noDataView.setTag("tv_no_data" + childPosition);
        viewHolder.hasDataView.setTag("ll_has_data" + childPosition);
        viewHolder.matchDataLayout.setTag("matchDetails" + childPosition);
        final TextView historyFight = (TextView) viewHolder.historyFightText.findViewWithTag("Against" + childPosition);
        final TextView nearFight = (TextView) viewHolder.nearFightText.findViewWithTag("Recent" + childPosition);
        final TextView odds = (TextView) viewHolder.oddsText.findViewWithTag("Odds" + childPosition);
        final TextView host = (TextView) viewHolder.hostFightText.findViewWithTag("host" + childPosition);
        final TextView guest = (TextView) viewHolder.guestFightText.findViewWithTag("guest" + childPosition);
        final View ll_data = viewHolder.hasDataView.findViewWithTag("ll_has_data" + childPosition);
        final View tv_data = viewHolder.noDataView.findViewWithTag("tv_no_data" + childPosition);
        final View matchData = viewHolder.matchDataLayout.findViewWithTag("matchDetails" + childPosition);


        // A recycled row still shows the previous match's data, so the fields are cleared first
        // and the odds field shows a loading placeholder until the load fills it.
        historyFight.setText("");
        nearFight.setText("");
        odds.setText("正在加载...");
        host.setText("");
        guest.setText("");


        // The panel starts in its has-data state. The views passed to the loader below include
        // both the has-data and no-data views.
        ll_data.setVisibility(View.VISIBLE);
        tv_data.setVisibility(View.GONE);

        // The callbacks are empty. Results reach the screen only through the views passed as
        // arguments.
        if (queryMode == 0) {
            Match_data data = new Match_data();
            data.loadMatchWithViews(new Match_data.CallbackData() {

                @Override
                public void onMatchLoaded(Match_ItemData match) {
                }
            }, 72, match.getInfoId() + "", historyFight, nearFight, odds, host, guest, ll_data, tv_data);

        } else {
            Match_data data = new Match_data();
            data.showMatch(new Match_data.CallbackData() {

                @Override
                public void onMatchLoaded(Match_ItemData match) {
                }
            }, String.valueOf(match.getInfoId()), historyFight, nearFight, odds, host, guest, viewHolder.hasDataView, viewHolder.noDataView);
            // On this path the has-data state is forced visible straight after showMatch is
            // called.
            viewHolder.hasDataView.setVisibility(View.VISIBLE);
            viewHolder.noDataView.setVisibility(View.GONE);
        }
        // Whether the panel is open is stored on the match, not on the view, so the state survives
        // recycling and rebinding.
        if (match.isHistoryShow()) {
            viewHolder.matchDataLayout.setVisibility(View.VISIBLE);
        } else {

            viewHolder.matchDataLayout.setVisibility(View.GONE);
        }
        // Opens the match detail screen. The match id is passed as a string, along with the
        // lottery id and data type 2.
        viewHolder.matchDataLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, FootBallDataByH5.class);
                intent.putExtra(AppStr.MATCH_ID, match.getInfoId() + "");//比赛id
                intent.putExtra(AppStr.LOTTERY_ID, match.getLotteryId());
                intent.putExtra(AppStr.DATA_TYPE, 2);
                context.startActivity(intent);
            }
        });
        // Toggles the match's panel flag and reloads the data only when opening. The stored arrow
        // is then rotated (0 when opening, 1 when closing) and the panel shown or hidden to match.
        viewHolder.titleBgLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (match.isHistoryShow()) {
                    match.setIsHistoryShow(false);
                } else {
                    match.setIsHistoryShow(true);
                    Match_data data = new Match_data();
                    data.loadMatchWithViews(new Match_data.CallbackData() {

                        @Override
                        public void onMatchLoaded(Match_ItemData match) {
                        }
                    }, 72, match.getInfoId() + "", historyFight, nearFight, odds, host, guest, ll_data, tv_data);

                }
                if (match.isHistoryShow()) {
                    AnimUtil.getInstance().rotate((View) v.getTag(), 0);
                    matchData.setVisibility(View.VISIBLE);
                } else {
                    AnimUtil.getInstance().rotate((View) v.getTag(), 1);
                    matchData.setVisibility(View.GONE);
                }
            }
        });

        String strText;
        // Numbers longer than three characters lose their first three characters. A six-character
        // number "123456" shows as "456", and a number of three or fewer characters is shown
        // whole.
        if (match.getMatchNumber().length() > 3) {
            strText = match.getGameName() + " " + match.getMatchNumber().substring(3);
        } else {
            strText = match.getGameName() + " " + match.getMatchNumber();
        }

        viewHolder.noText.setText(strText);

        viewHolder.titleText.setText(match.getGameName());
        // extracTime returns an empty string for values shorter than 16 characters.
        viewHolder.timeText.setText(extracTime(match.getStopSellTime()));
        String hostName = match.getHostName();
        // Team names are cut to their first 6 characters. Shorter names are shown as they are.
        if (hostName.length() > 6) {
            viewHolder.mainTeamText.setText(hostName.substring(0, 6));
        } else {
            viewHolder.mainTeamText.setText(hostName);
        }
        String guestName = match.getGuestName();
        if (guestName.length() > 6) {
            viewHolder.guestTeamText.setText(guestName.substring(0, 6));
        } else {
            viewHolder.guestTeamText.setText(guestName);
        }


        // A new grid adapter is made on every bind. It is given the group and child positions so
        // that the selection callback can find the match again.
        viewHolder.gridAdapter = new BjGridAdapter(context, groupPosition, childPosition, lotteryType, new BjGridAdapter.GetSelect() {

            @Override
            public void onSelect(int groupPosition, int childPosition, Map<String, Object> map) {
                onSelectChanged(groupPosition, childPosition, map);

            }
        });

        if (lotteryType == 3) {
            viewHolder.scoreGridView.setAdapter(viewHolder.gridAdapter);
        } else {
            viewHolder.gridView.setAdapter(viewHolder.gridAdapter);
        }


        // Refills the shared item lists for this match, marking the options already in its
        // selection list, before one of those lists is handed to the grid below.
        loadSpData(match.getBetSps(), match);
        if (lotteryType == 1) {
            // 进球
            viewHolder.gridAdapter.setData(goalsItem);

        } else if (lotteryType == 3) {
            // 比分
            if (match.isTieSelected()) {
                // Only one score category is shown at a time. Draw and lose are chosen by the
                // match's flags, and win is the default when neither flag is set.
                viewHolder.gridAdapter.setData(drawItem);
            } else if (match.isLoseSelected()) {
                viewHolder.gridAdapter.setData(lostItem);
            } else {
                viewHolder.gridAdapter.setData(winItem);
            }
            // Builds the tab label from the Flag values. More than one selected shows "(多选)" in
            // orange, exactly one shows its title, such as "(2:1)", and none shows the plain
            // label. Flag is stored as an Integer, so it is compared through toString.
            String selectNum = "";
            int a = 0;
            for (int j = 0; j < winItem.size(); j++) {
                if ("1".equals(winItem.get(j).get("Flag").toString())) {
                    selectNum += winItem.get(j).get("title").toString();
                    a++;
                }
            }
            if (a > 1) {
                viewHolder.hostWinText.setText(HtmlStr.fromHtml("<font color='#e26b1b'>" + context.getString(R.string.hostWin) + " (多选)</font>"));
            } else if (a == 1) {
                viewHolder.hostWinText.setText(HtmlStr.fromHtml("<font color='#e26b1b'>" + context.getString(R.string.hostWin) + " (" + selectNum + ")</font>"));
            } else {
                viewHolder.hostWinText.setText(context.getString(R.string.hostWin));
            }

            // Same labelling rule as the win tab, applied to the draw options.
            String selectNum1 = "";
            int b = 0;
            for (int j = 0; j < drawItem.size(); j++) {
                if ("1".equals(drawItem.get(j).get("Flag").toString())) {
                    selectNum1 += drawItem.get(j).get("title").toString();
                    b++;
                }
            }
            if (b > 1) {
                viewHolder.tieText.setText(HtmlStr.fromHtml("<font color='#e26b1b'>" + context.getString(R.string.tie) + " (多选)</font>"));
            } else if (b == 1) {
                viewHolder.tieText.setText(HtmlStr.fromHtml("<font color='#e26b1b'>" + context.getString(R.string.tie) + " (" + selectNum1 + ")</font>"));
            } else {
                viewHolder.tieText.setText(context.getString(R.string.tie));
            }

            // Same labelling rule again, for the lose options.
            String selectNum2 = "";
            int c = 0;
            for (int j = 0; j < lostItem.size(); j++) {
                if ("1".equals(lostItem.get(j).get("Flag").toString())) {
                    selectNum2 += lostItem.get(j).get("title").toString();
                    c++;
                }
            }
            if (c > 1) {
                viewHolder.loseText.setText(HtmlStr.fromHtml("<font color='#e26b1b'>" + context.getString(R.string.lose) + " (多选)</font>"));
            } else if (c == 1) {
                viewHolder.loseText.setText(HtmlStr.fromHtml("<font color='#e26b1b'>" + context.getString(R.string.lose) + " (" + selectNum2 + ")</font>"));
            } else {
                viewHolder.loseText.setText(context.getString(R.string.lose));
            }
            // The highlighted tab follows the same flags that chose the item list above, so the
            // highlight and the grid always agree.
            viewHolder.winLayout.setSelected(!match.isTieSelected() && !match.isLoseSelected());
            viewHolder.vsLayout.setSelected(match.isTieSelected());
            viewHolder.loseLayout.setSelected(match.isLoseSelected());

            // The tab handlers only change the match's flags. notifyDataSetChanged then rebinds
            // the row, which picks the matching list and tab highlight.
            viewHolder.winLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    match.setIsLoseSelected(false);
                    match.setIsTieSelected(false);
                    notifyDataSetChanged();

                }
            });
            viewHolder.vsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    match.setIsLoseSelected(false);
                    match.setIsTieSelected(true);
                    notifyDataSetChanged();

                }
            });
            viewHolder.loseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    match.setIsLoseSelected(true);
                    match.setIsTieSelected(false);
                    notifyDataSetChanged();

                }
            });

        } else if (lotteryType == 4) {
            // 半全场
            viewHolder.gridAdapter.setData(halfFullItem);

        } else {
            // Type 2 and any type not handled above show upDownItem.
            viewHolder.gridAdapter.setData(upDownItem);
        }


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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ViewHolderParent viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolderParent();
            convertView = View.inflate(context, R.layout.jczq_explandlistview_groupitem, null);

            viewHolder.contentText = (TextView) convertView.findViewById(R.id.zq_content_001);
            viewHolder.groupIcon = (ImageView) convertView.findViewById(R.id.group_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderParent) convertView.getTag();
        }
        // Builds text of the form "<group text> 共N场", where N is the number of matches in the
        // group.
        String text = matchParents.get(groupPosition).getContext() + " " + "共" + matchParents.get(groupPosition).getChildItems().size() + "场";

        viewHolder.contentText.setText(text);
        // The icon follows the expanded state passed in by the list, not any stored flag.
        if (isExpanded) {
            viewHolder.groupIcon.setImageResource(R.mipmap.jczq_expandedicon2);
        } else {
            viewHolder.groupIcon.setImageResource(R.mipmap.expand_icon);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolderParent {
        TextView contentText;
        ImageView groupIcon;


    }

    class ViewHolder {
        TextView mainTeamText;
        TextView vsText;
        TextView guestTeamText;
        TextView titleText;
        TextView timeText;
        TextView noText;
        TextView playWayText;
        LinearLayout titleBgLayout;// 箭头布局
        LinearLayout matchDataLayout;// 数据布局
        TextView historyFightText;
        TextView nearFightText;
        TextView oddsText;
        TextView hostFightText;
        TextView guestFightText;

        LinearLayout winLayout;
        LinearLayout vsLayout;
        LinearLayout loseLayout;

        NoScrollGridView gridView;
        NoScrollGridView scoreGridView;// 全场比分
        BjGridAdapter gridAdapter;
        TextView hostWinText;
        TextView tieText;
        TextView loseText;

        View hasDataView;
        View noDataView;

    }

    /**
     * Returns characters 10 to 15 of the input when it is at least 16 characters long, otherwise
     * an empty string. For text laid out as "yyyy-MM-dd HH:mm:ss", that gives the space followed
     * by "HH:mm".
     */
    private String extracTime(String s) {
        String str = "";
        if (s.length() >= 16) {
            str = s.substring(10, 16);
        }
        return str;
    }

    /**
     * This reads the JSON array stored under the numeric key and returns its values as strings. On
     * any parse error it returns an empty array.
     */
    private String[] getSpArray(String sp, int key) {
        String[] spArrays = null;
        try {
            JSONObject jsonObject = new JSONObject(sp);
            // JSON object keys are strings, so the numeric key is turned into text before the
            // lookup.
            JSONArray jsonArray = jsonObject.getJSONArray(key + "");
            spArrays = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // toString turns number elements into their text form, so the SP values are kept
                // as the strings the JSON gives.
                spArrays[i] = jsonArray.get(i).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            spArrays = new String[0];
        }
        return spArrays;
    }


    /**
     * 根据当前不同的用户选择不同的方式将Sp设置到ListView的Item中
     */
    private void loadSpData(String sp, Match match) {

        // The SP JSON key depends on the play type: 4504 for score (3), 4502 for goals (1), 4505
        // for half/full (4), and 4503 for every other type. If the key is missing or the JSON
        // fails to parse, getSpArray returns an empty array, and no items are built below.
        String[] spArrays = getSpArray(sp, ((lotteryType == 3) ? 4504 : (lotteryType == 1) ? 4502
                : (lotteryType == 4) ? 4505 : 4503));
        // upDownItem is not cleared here. It is cleared only in the type 2 branch below.
        winItem.clear();
        drawItem.clear();
        lostItem.clear();
        halfFullItem.clear();
        goalsItem.clear();

        if (lotteryType == 3) {
            // 比分
            if (spArrays.length >= 25) {
                for (int i = 0; i < 10; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("title", winScoreTitles[i]);

                    int a = 0;
                    // Flag becomes 1 when the match's saved selections hold an entry with the same
                    // title. This restores the grid's selected state each time the row is rebound.
                    for (int j = 0; j < match.getSelectItem().size(); j++) {
                        if (((Map) match.getSelectItem().get(j)).get("title").toString().equals(winScoreTitles[i])) {
                            a = 1;
                            break;
                        }
                    }
                    if (i == 0) {
                        //胜其他
                        map.put("Flag", a);
                        map.put("sp", spArrays[9]);

                    } else {
                        map.put("Flag", a);
                        map.put("sp", spArrays[i - 1]);
                    }
                    map.put("index", i);
                    winItem.add(map);
                }
                // Draw option i takes SP value i-1 for i from 11 to 14, and "other" takes value
                // 14. For example, "1:1" at i = 12 gets spArrays[11].
                for (int i = 10; i <= 14; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("title", drawScoreTitles[i - 10]);
                    int a = 0;
                    for (int j = 0; j < match.getSelectItem().size(); j++) {
                        if (((Map) match.getSelectItem().get(j)).get("title").toString().equals(drawScoreTitles[i - 10])) {
                            a = 1;
                            break;
                        }
                    }
                    if (i == 10) {
                        //平其他
                        map.put("Flag", a);
                        map.put("sp", spArrays[14]);

                    } else {
                        map.put("Flag", a);
                        map.put("sp", spArrays[i - 1]);
                    }
                    map.put("index", i - 10);
                    drawItem.add(map);
                }
                // Lose option i takes SP value i-1 for i from 16 to 24, and "other" takes value
                // 24. For example, "0:1" at i = 16 gets spArrays[15].
                for (int i = 15; i < 25; i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("title", loseScoreTitles[i - 15]);
                    int a = 0;
                    for (int j = 0; j < match.getSelectItem().size(); j++) {
                        if (((Map) match.getSelectItem().get(j)).get("title").toString().equals(loseScoreTitles[i - 15])) {
                            a = 1;
                            break;
                        }
                    }
                    if (i == 15) {
                        //负其他
                        map.put("Flag", a);
                        map.put("sp", spArrays[24]);

                    } else {
                        map.put("Flag", a);
                        map.put("sp", spArrays[i - 1]);
                    }
                    map.put("index", i - 15);
                    lostItem.add(map);
                }
            }

        } else if (lotteryType == 1) {
            // 进球数

            goalsItem.clear();
            // One option is built per SP value, each titled by the goal title at the same
            // position, so eight values give 0 goals through 7+ goals.
            for (int i = 0; i < spArrays.length; ++i) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", goalTitles[i]);
                map.put("sp", spArrays[i]);
                int a = 0;
                for (int j = 0; j < match.getSelectItem().size(); j++) {
                    if (((Map) match.getSelectItem().get(j)).get("title").toString().equals(goalTitles[i])) {
                        a = 1;
                        break;
                    }
                }
                map.put("Flag", a);
                map.put("index", i);
                goalsItem.add(map);
            }
        } else if (lotteryType == 4) {
            // 半全场
            halfFullItem.clear();
            // One option per SP value, each titled by the half/full title at the same position.
            for (int i = 0; i < spArrays.length; ++i) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("sp", spArrays[i]);
                map.put("title", halfFullTitles[i]);
                int a = 0;
                for (int j = 0; j < match.getSelectItem().size(); j++) {
                    if (((Map) match.getSelectItem().get(j)).get("title").toString().equals(halfFullTitles[i])) {
                        a = 1;
                        break;
                    }
                }
                map.put("Flag", a);
                map.put("index", i);
                halfFullItem.add(map);
            }
        } else if (lotteryType == 2) {
            upDownItem.clear();
            // One option per SP value, each titled by the up/down title at the same position.
            for (int i = 0; i < spArrays.length; ++i) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("sp", spArrays[i]);
                map.put("title", upDownTitles[i]);
                int a = 0;
                for (int j = 0; j < match.getSelectItem().size(); j++) {
                    if (((Map) match.getSelectItem().get(j)).get("title").toString().equals(upDownTitles[i])) {
                        a = 1;
                        break;
                    }
                }
                map.put("index", i);
                map.put("Flag", a);
                upDownItem.add(map);
            }
        }

    }

    /**
     * Handles a grid tap in four steps: update the match's selection list, rebuild its display
     * string, recount selected matches for the counter, then ask the activity to refresh its hint.
     */
    private void onSelectChanged(int groupPosition, int childPosition, Map<String, Object> map) {

        int a = 0;
        StringBuilder stringBuilder = new StringBuilder();


        // Flag "1" means the option was just selected and its map is appended. Anything else
        // removes the stored entries that match it.
        if ("1".equals(map.get("Flag").toString())) {
            matchParents.get(groupPosition).getChildobj(childPosition).getSelectItem().add(map);
        } else {

            removeSelected(matchParents.get(groupPosition).getChildobj(childPosition).getSelectItem(), map);
        }

        List<Map<String, Object>> items = matchParents.get(groupPosition).getChildobj(childPosition).getSelectItem();

        // The display string joins the selected titles with commas, so "1:0" and "2:1" give
        // "1:0,2:1". With no selections it is an empty string.
        if (items.size() > 0) {
            // 有选中Item
            for (int i = 0; i < items.size(); ++i) {
                stringBuilder.append(items.get(i).get("title").toString());
                if (i != items.size() - 1) stringBuilder.append(",");
            }
            matchParents.get(groupPosition).getChildobj(childPosition).setSelectShow(stringBuilder.toString());
        } else {
            // 无选中Item
            matchParents.get(groupPosition).getChildobj(childPosition).setSelectShow("");
        }
        // The count is of matches, not options. Three options on one match and one option on
        // another give 2.
        for (Iterator iterator = matchParents.iterator(); iterator.hasNext(); ) {
            MatchParent parent = (MatchParent) iterator.next();
            List<Match> matches = parent.getChildItems();
            for (Match m : matches) {
                if (m.getSelectItem().size() > 0) ++a;
            }
        }
        // Only correct score redraws the whole list, because its tab labels are computed from the
        // Flags in getChildView.
        if (lotteryType == 3) {
            notifyDataSetChanged();
        }
        count_titleSelect.setText(a + "");

        Lottery_Bj lottery_bj = (Lottery_Bj) context;
        lottery_bj.refreshMatchHint();
    }

    /**
     * Walks backwards so that removing an entry does not shift the entries still to be checked. It
     * removes every entry whose ITEM_KEY and title both equal those of the given map. Each
     * compared map must hold both keys, otherwise toString throws NullPointerException.
     */
    private void removeSelected(List<Map<String, Object>> items, Map<String, Object> map) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (map.get(AppStr.ITEM_KEY).toString().equals(items.get(i).get(AppStr.ITEM_KEY).toString())) {
                if (map.get("title").toString().equals(items.get(i).get("title").toString())) {
                    items.remove(i);
                }
            }
        }
    }

}
