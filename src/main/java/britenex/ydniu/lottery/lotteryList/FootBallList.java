/*
 * Shows the slip for a mixed-play football parlay and submits it as a bet: the chosen matches,
 * bankers, pass types, multiple, bet count, money and expected bonus range. Matches arrive either
 * as a serialized list in the intent or are gathered from Lottery_FootBall.matchGroups into the
 * static matches list, which the adapter, the bonus code, the number builder and the submit task
 * all read. computeBonus turns the matches into per-match option counts and bonus lists,
 * refreshPlayWays rebuilds the pass-type options and the selection, and updateSummary feeds both
 * into ParlayCalculate to fill the totals. Submitting goes through a login check, an optional
 * pay-password dialog and a confirm dialog, then CommitTask sends buildLotteryNumber's string
 * through Lottery.newBuy. computeBonus must run before any summary, because the totals are read
 * from the lists it fills.
 */
package britenex.ydniu.lottery.lotteryList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.ForecastBonus;
import britenex.ydniu.common.MatchUtils;
import britenex.ydniu.common.ParlayCalculate;
import britenex.ydniu.common.PlayTypeUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.config.PlayWays;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_FootBall;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.numerous.NumerousOrder;
import britenex.ydniu.optimization.Prize_Optimization;
import britenex.ydniu.widget.WrapView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Holds all slip state in instance fields, except the match list, which is static and shared with
 * the rest of the app through Lottery_FootBall.
 */
public class FootBallList extends BaseActivity {
    private TextView playWayText;
    private TextView multipleText;
    private LinearLayout backLayout;
    private LinearLayout bottomLayout;
    private TextView investNumText;
    private TextView moneyText;
    private TextView confirmText, coBuyText;
    private TextView expectBonusText;
    private TextView optimizeText;
    /**
     * Written only by updateSummary; the optimize button uses it to choose between its two toasts
     * and opening Prize_Optimization.
     */
    private int betCount;
    private ListView listView;
    /**
     * Option lists shown by the pass-type popup and rebuilt by refreshPlayWays: the first comes
     * from a PlayWays.passTypeNames row, the second from rows of PlayWays.comboPlayNames.
     */
    private String[] playWayNames, otherPlayNames;
    /**
     * Parallel to the two name arrays and reallocated with them in refreshPlayWays; they are
     * handed to the popup, and collectSelectedPlays rebuilds selectedPlays from them when the
     * popup reports a selection.
     */
    private boolean[] playWaySelected, otherPlaySelected;
    private PopupWindow playWayPopup;
    private PopupWindow multiplePopup;
    /**
     * Static, so it outlives this activity; either replaced by the intent's list or refilled in
     * place by loadSelectedMatches, and cleared after a successful submit.
     */
    public static List<Match> matches = new ArrayList<>();
    /**
     * Drives which pass-type tables refreshPlayWays uses; in single mode bankers are hidden and
     * only PlayWays.passTypeNames[0] is offered.
     */
    private int playWay = 0;  // 0：过关方式  1：单关
    /**
     * Used as a 1-based index into PlayWays.passTypeNames, so it must be at least 1 whenever
     * refreshPlayWays runs with playWay 0.
     */
    private int gamesCount = 0;
    /**
     * Two fixed decimals for bonus texts, e.g. 10.5 becomes "10.50".
     */
    DecimalFormat formatter = new DecimalFormat("#0.00");
    /**
     * Option count per non-banker match, in match order, refilled by computeBonus and passed to
     * calculateBetCount together with bileCounts.
     */
    private ArrayList<Integer> normalCounts = new ArrayList<>();
    private ArrayList<Integer> bileCounts = new ArrayList<>();
    private ParlayCalculate calculator = new ParlayCalculate();
    /**
     * Forwarded to NumerousOrder for a group buy; not used by the direct submit.
     */
    private String issueName = "";
    ListAdapter adapter = null;
    /**
     * Scratch lists that getMatchString clears and classifyCode fills for one match at a time, so
     * their contents only mean something during a single getMatchString call.
     */
    private List<String> bileGroupCodes = new ArrayList<>();
    private List<String> bileGroupCodes2 = new ArrayList<>(); //让分codes
    private List<String> goalCodes = new ArrayList<>();
    private List<String> scoreCodes = new ArrayList<>();
    private List<String> halfFullCodes = new ArrayList<>();
    /**
     * Refilled by computeBonus; a non-banker match for which ForecastBonus.hasFullGroup is true
     * puts its minimum into bileMinBonuses instead of normalMinBonuses, so these lists need not
     * line up with the count lists.
     */
    private List<Double> normalMinBonuses = new ArrayList<>();
    private List<Double> normalMaxBonuses = new ArrayList<>();
    private List<Double> bileMinBonuses = new ArrayList<>();
    private List<Double> bileMaxBonuses = new ArrayList<>();
    /**
     * Names of the chosen pass types from either option list; it is always an ArrayList, which
     * keeps the cast for the optimization bundle valid.
     */
    private List<String> selectedPlays = new ArrayList<>();
    /**
     * Recounted from the match flags in refreshPlayWays, and also moved by one in the banker and
     * delete click handlers so the adapter sees the new value at once.
     */
    private int bileCount = 0;
    /**
     * Filled from the pay-password dialog's message and sent as the remark in newBuy; it stays
     * empty when that dialog is skipped.
     */
    private String remark = "";
    /**
     * Written by updateSummary and sent to the server as "min-max" along with the bet.
     */
    String maxBonusText = "";
    String minBonusText = "";
    /**
     * Set by the confirm dialog just before CommitTask starts, and read by commit.
     */
    boolean useFlag = true;
    int bonusId = 0;
    private int multiple = 1;
    /**
     * Set when matches come from the "bean" extra or when refreshPlayWays finds a stop-play id in
     * a match's play codes; nothing here sets it back to false. While true, the first pass-type
     * name is dropped and deleting down to one match is refused.
     */
    boolean hasStopPlays = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jczq_listnumber_hhtz);
        initViews();
        // 初始化绑定事件
        bindListeners();
        // Without extras, playWay, gamesCount and issueName keep their defaults and matches keeps
        // whatever the static list already held.
        Intent it = getIntent();
        if (it.getExtras() != null) {
            Bundle bundle = it.getExtras();
            playWay = bundle.getInt("playWay");
            if (it.getSerializableExtra("bean")!=null){
                // An explicit match list replaces the shared list and marks the slip as having
                // stopped plays, which changes the pass-type options and the delete rule.
                matches=(List<Match>) it.getSerializableExtra("bean");
                hasStopPlays=true;
            } else {
                loadSelectedMatches();
            }
            // 获取投注的场次数
            String sGamesNumber = bundle.getString("GamesNumber");
            if (sGamesNumber != null) {
                // The extra is a decimal string such as "3"; a non-numeric value makes parseInt
                // throw.
                gamesCount = Integer.parseInt(sGamesNumber);
            } else {
                gamesCount = 0;
            }
            // 彩期
            issueName = bundle.getString("IssueName");
        }

        // refresh(0) builds the adapter and runs computeBonus first, so that refreshPlayWays,
        // which ends in updateSummary, reads filled count and bonus lists.
        refresh(0);
        // Mode 0 discards any earlier selection and preselects the last name of the new
        // playWayNames.
        refreshPlayWays(0);

    }

    /**
     * 根据id初始化视图
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.listNumber_list);
        playWayText = (TextView) findViewById(R.id.text_spn_playWay);
        investNumText = (TextView) findViewById(R.id.list_number_Txt_InvestNum);
        moneyText = (TextView) findViewById(R.id.Txt_CountMoney);
        confirmText = (TextView) findViewById(R.id.list_txt_Confirm);
        coBuyText = (TextView) findViewById(R.id.text_coBuy);
        expectBonusText = (TextView) findViewById(R.id.text_expectBonus);
        TextView tv = (TextView) findViewById(R.id.top_back_text);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        // Title text for the top bar; the back arrow itself is handled through backLayout.
        tv.setText("混合过关投注单");
        optimizeText = (TextView) findViewById(R.id.list_text_opz);
        multipleText = (TextView) findViewById(R.id.text_scheme_multiple);
        bottomLayout = (LinearLayout) findViewById(R.id.match_layout_bottom);
    }

    /**
     * 给事件绑定监听器
     */
    private void bindListeners() {

        // Each view gets its own listener instance, but they all dispatch on the clicked view's
        // id.
        confirmText.setOnClickListener(new onclick());
        coBuyText.setOnClickListener(new onclick());
        playWayText.setOnClickListener(new onclick());
        backLayout.setOnClickListener(new onclick());
        optimizeText.setOnClickListener(new onclick());
        multipleText.setOnClickListener(new onclick());
    }

    /**
     * Dispatches every button on this screen by view id; each branch closes any open popup that
     * would overlap before it acts.
     */
    class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:  //返回
                    finish();
                    break;
                case R.id.list_text_opz:  //优化
                    // If ParlayCalculate.parsePassTypes returns any entry for the current
                    // selection, optimization is refused before the count checks.
                    if (ParlayCalculate.parsePassTypes(selectedPlays).size() > 0) {
                        ToastUtils.show(FootBallList.this, "不支持多串优化!");
                        break;
                    }
                    // Only counts from 2 to 999 open the optimizer; 1 shows the single-bet toast,
                    // and both 0 and anything from 1000 up show the over-1000 toast.
                    if (betCount <= 1 || betCount >= 1000) {
                        if (betCount == 1) {
                            Toast.makeText(FootBallList.this, "单注无需优化", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FootBallList.this, "注数不能超过1000", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(FootBallList.this, Prize_Optimization.class);
                        Bundle bundle = new Bundle();
                        // moneyText always holds the integer string written by updateSummary, so
                        // it parses back to the total cost.
                        bundle.putInt("money", Integer.parseInt(moneyText.getText().toString()));
                        bundle.putInt("number", betCount);
                        bundle.putStringArrayList("plays", (ArrayList<String>) selectedPlays);
                        // Lottery id 72 is the same id used by newBuy and the group-buy screen.
                        bundle.putInt("Lottery", 72);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case R.id.text_spn_playWay:  //过关方式
                    // Closes the multiple popup first so only one popup is open; a second tap on
                    // this view closes the pass-type popup instead of reopening it.
                    dismissPopup(1);
                    if (playWayPopup != null && playWayPopup.isShowing()) {
                        playWayPopup.dismiss();
                    } else {
                        // Copies selectedPlays into the flag arrays, because refreshPlayWays in
                        // mode 1 reallocates them all false and only filters the name list.
                        syncSelectedFlags();
                        Point point = ScreenUtils.getScreenSize(FootBallList.this);
                        // The popup gets the screen height and the distance from the bottom bar's
                        // top to the screen bottom, so it can be positioned above the bar.
                        playWayPopup = PopUtils.createMatchPassWindow(FootBallList.this, point.y, point.y - bottomLayout.getTop(),
                                bottomLayout, playWayNames, playWaySelected, otherPlayNames, otherPlaySelected, new PopUtils.ItemClick() {
                            @Override
                            public void onItemSelected(String playName) {
                                // Rebuilds selectedPlays from the flag arrays after the popup
                                // changes them, then updates the label and totals.
                                collectSelectedPlays();
                            }
                        });
                    }
                    break;
                case R.id.text_scheme_multiple:  //投注倍数
                    // Closes the pass-type popup before the multiple popup is toggled.
                    dismissPopup(0);
                    if (multiplePopup != null && multiplePopup.isShowing()) {
                        multiplePopup.dismiss();
                    } else {
                        Point point1 = ScreenUtils.getScreenSize(FootBallList.this);
                        multiplePopup = PopUtils.createMultiplePopup(FootBallList.this, bottomLayout, point1.y, point1.y - bottomLayout.getTop(),
                                multipleText, new PopUtils.SetMultiple() {
                            @Override
                            public void onMultipleSelected(int mul) {
                                // The new multiple is stored first so updateSummary scales money
                                // and bonuses by it; e.g. 6 bets at multiple 3 cost 36.
                                setMultiple(mul);
                                updateSummary(selectedPlays);
                            }
                        });
                    }
                    break;
                case R.id.list_txt_Confirm:  //确定
                    // An empty slip is rejected before any dialog or login check.
                    if (matches.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (selectedPlays.size() == 0) {
                        showMinSelectWarning();
                        return;
                    }
                    dismissPopup(1);
                    dismissPopup(0);
                    // 判断是否具备可购买跟单的条件
                    if (UserInfo.isLogin()) {

                        if (SoftApplication.isPayPasswordNeeded()) {
                            DialogUtils.showPayPwdDialog(FootBallList.this, new DialogUtils.DialogMessageClick() {
                                @Override
                                public void onConfirm(String message) {
                                    remark = message;
                                    showCommitDialog();
                                }

                                @Override
                                public void onCancel(String message) {
                                }
                            });
                        } else {
                            showCommitDialog();
                        }

                    } else {
                        Intent intent = new Intent(FootBallList.this, Login.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.text_coBuy:
                    dismissPopup(1);
                    dismissPopup(0);
                    // Group buy is blocked only when the money text reads "0", which covers a zero
                    // bet count.
                    if ("0".equals(moneyText.getText().toString())) {
                        showMinSelectWarning();
                        return;
                    }
                    Intent it = new Intent(FootBallList.this, NumerousOrder.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("issueID", 0);
                    bundle.putString("IssueName", issueName);
                    bundle.putInt("LotteryID", 72);
                    bundle.putString("InvestNum", investNumText.getText().toString());
                    bundle.putString("money", moneyText.getText().toString());
                    bundle.putString("multiple_", multiple + "");
                    // The same URL-encoded bet string the direct submit sends, built from the
                    // current matches and pass types.
                    bundle.putString("lotteryNum", buildLotteryNumber());
                    // 7205 matches the prefix written at the start of buildLotteryNumber.
                    bundle.putInt("playId", 7205);

                    it.putExtras(bundle);
                    startActivity(it);
                    break;
                default:
            }

        }
    }

    /**
     * Mode 0 creates a new adapter and must run once before any other mode, since other modes
     * reuse the adapter field; every mode then reruns computeBonus so the bonus lists follow
     * matches, but the totals on screen change only when updateSummary runs afterwards.
     */
    public void refresh(int mode) {
        if (mode == 0) {
            adapter = new ListAdapter();
            listView.setAdapter(adapter);
            listView.setDivider(null);
        }
        // 通知listview刷新内容
        adapter.notifyDataSetChanged();
        computeBonus(); // 预计奖金
    }

    // 从所有场次中收集已选择选项的比赛
    private void loadSelectedMatches() {
        matches.clear();
        Iterator<MatchParent> iterator = Lottery_FootBall.matchGroups.iterator();
        while (iterator.hasNext()) {
            for (Match match : iterator.next().getChildItems()) {
                if (match.getSelectItem().size() > 0) {
                    matches.add(match);
                }
            }
        }
    }

    /**
     * One row per entry of matches; each row shows the teams, picked options with their odds,
     * handicap, and banker and delete buttons that change the shared state.
     */
    @SuppressLint("InflateParams")
    class ListAdapter extends BaseAdapter {
        // ViewHolder1初始化

        class ViewHolder1 {
            // 主队
            TextView hostTeamText;
            // 客队
            TextView guestTeamText;
            // 选项
            TextView selectItemText;
            // 删除
            TextView deleteText;
            // 比赛信息
            TextView matchNoText;

            TextView vsText;
            // 让球
            TextView letScoreText;
            // 设胆
            TextView bileText;

            WrapView selectView;
        }

        /**
         * One holder field reassigned on every getView call; the click listeners capture position
         * rather than the holder, so later reassignment does not affect them.
         */
        ViewHolder1 holder;

        @Override
        public int getCount() {
            return matches.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Match; callers in this class index
            // matches directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint({"InflateParams", "DefaultLocale"})
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their holder through the view tag; only new rows inflate the
            // layout.
            if (convertView == null) {
                convertView = View.inflate(FootBallList.this, R.layout.jczq_listnumber_other_item, null);
                // 实例化 viewHolder1，并赋值给view
                holder = new ViewHolder1();
                holder.hostTeamText = (TextView) convertView.findViewById(R.id.item_mainTeam);
                holder.guestTeamText = (TextView) convertView.findViewById(R.id.match_guestTeam);
                holder.selectItemText = (TextView) convertView.findViewById(R.id.match_txt_selectItem);
                holder.deleteText = (TextView) convertView.findViewById(R.id.match_txt_Del);
                holder.vsText = (TextView) convertView.findViewById(R.id.match_vs);
                holder.matchNoText = (TextView) convertView.findViewById(R.id.item_txt_matchNo);
                holder.letScoreText = (TextView) convertView.findViewById(R.id.match_letScore);
                holder.bileText = (TextView) convertView.findViewById(R.id.match_bile);
                holder.selectView = (WrapView) convertView.findViewById(R.id.match_selectView);
                // 给v 设置一个getTag 和 setTag
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            Match match = matches.get(position);
            holder.bileText.setVisibility(View.VISIBLE);
            String guestRank, hostRank;
            // A rank is wrapped in a grey HTML font tag only when present; the host rank goes
            // before the host name and the guest rank after the guest name.
            guestRank = !TextUtils.isEmpty(match.getGuestRank()) ? "<font color='#999999'>[" + match.getGuestRank() + "]</font>" : "";
            hostRank = !TextUtils.isEmpty(match.getHostRank()) ? "<font color='#999999'>[" + match.getHostRank() + "]</font>" : "";
            holder.hostTeamText.setText(Html.fromHtml(hostRank + match.getHostName()));
            holder.guestTeamText.setText(Html.fromHtml(match.getGuestName() + guestRank));
            // 比赛编号
            String number = TimeUtils.formatIssueName(match.getIssueName()) + match.getMatchNumber();
            holder.matchNoText.setText(number);
            try {
                // Pairs each shown option with its odds by index: the odds list goes through
                // List.toString and has its brackets removed, so "[1.5, 2.3]" becomes "1.5", "
                // 2.3" with a leading space on later entries.
                String[] selects = match.getSelectShow().split(",");
                List<String> sp = extractSpList(match.getSelectItem());
                String spStr = sp.toString().replaceAll("\\[", "").replaceAll("\\]", "");
                String[] sps = spStr.split(",");
                // Clears option views left over from a recycled row before adding this match's
                // options.
                holder.selectView.removeAllViews();
                for (int i = 0; i < selects.length; i++) {
                    View v1 = View.inflate(FootBallList.this, R.layout.item_match_view1, null);
                    TextView tvPlays = (TextView) v1.findViewById(R.id.text_plays);
                    TextView tvSp = (TextView) v1.findViewById(R.id.text_plays_sp);
                    tvPlays.setText(selects[i]);
                    tvSp.setText(sps[i]);
                    holder.selectView.addView(v1);
                }
                // 显示选项
                holder.selectItemText.setText(Html.fromHtml(""));
                // 显示让球数
                String matchNumber = "";
                // The handicap is shown only when an option's text contains the handicap marker,
                // and is cut toward zero by the int cast: "-1" shows as red "(-1)", "1.0" as green
                // "(+1)", and zero leaves the text unchanged.
                if (match.getSelectShow().contains("让")) {
                    matchNumber = match.getLetScore();
                    int letScore = (int) Double.parseDouble(matchNumber);
                    if (letScore != 0) {
                        if (letScore < 0) {
                            matchNumber = "(" + match.getLetScore() + ")";
                            holder.letScoreText.setText(matchNumber);
                            holder.letScoreText.setTextColor(Color.rgb(255, 0, 0));
                        } else {
                            matchNumber = "(+" + letScore + ")";
                            holder.letScoreText.setText(matchNumber);
                            holder.letScoreText.setTextColor(Color.rgb(13, 179, 17));
                        }
                    }
                } else {
                    holder.letScoreText.setText(matchNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // VS
            holder.vsText.setText(getString(R.string.vs));

            if (match.isBile()) {
                holder.bileText.setSelected(true);
            } else {
                holder.bileText.setSelected(false);
            }
            // nowNum is the smaller of the match count and Lottery_FootBall.displayMode; once
            // bankers plus one reach it, only existing bankers stay clickable. E.g. 4 matches with
            // displayMode 3 and 2 bankers: 2 + 1 >= 3, so the non-banker rows are disabled.
            int nowNum = matches.size() > Lottery_FootBall.displayMode ? Lottery_FootBall.displayMode : matches.size();
            if (bileCount + 1 >= nowNum) {
                if (match.isBile()) {
                    holder.bileText.setEnabled(true);
                } else {
                    holder.bileText.setEnabled(false);
                }

            } else {
                holder.bileText.setEnabled(true);
            }
            // Single mode has no bankers, so the button is hidden and disabled whatever was set
            // above.
            if (playWay == 1) {
                holder.bileText.setVisibility(View.GONE);
                holder.bileText.setEnabled(false);
            }
            // findViewWithTag also checks the view it is called on, so child below is the clicked
            // banker button itself.
            holder.bileText.setTag("Bile" +position);
            holder.bileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView child = (TextView) view.findViewWithTag("Bile" + position);
                    // bileCount is moved at once, then computeBonus re-sorts the match into the
                    // banker lists, refreshPlayWays recounts bankers and drops pass types that are
                    // no longer offered, and the list redraw re-evaluates which banker buttons are
                    // enabled.
                    if (toggleBile(matches, position)) {
                        child.setSelected(true);
                        bileCount++;
                    } else {
                        bileCount--;
                        child.setSelected(false);
                    }
                    computeBonus();
                    refreshPlayWays(1);
                    notifyDataSetChanged();
                }
            });
            // 删除，如果只剩一场，则删除需要提示
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Parsed as (!hasStopPlays && gamesCount > 1) || (playWay == 0 && gamesCount >
                    // 2); e.g. with stopped plays, parlay mode and 2 games neither side holds, so
                    // the 2-match toast appears.
                    if (!hasStopPlays && gamesCount > 1 || playWay == 0 && gamesCount > 2) {
                        if (matches.get(position).isBile()) {
                            bileCount--;
                        }
                        // gamesCount is kept separately from matches.size() and is decremented
                        // here to stay in step with the removal.
                        matches.remove(position);
                        gamesCount--;
                        // With one match left its banker flag is cleared, and with two matches
                        // that are both bankers both are cleared, so at least one non-banker
                        // remains.
                        if (gamesCount ==1) {
                            matches.get(0).setIsBile(false);
                        } else if (gamesCount == 2 && (matches.get(0).isBile() && matches.get(1).isBile())) {
                            matches.get(0).setIsBile(false);
                            matches.get(1).setIsBile(false);
                        }

                        // A fresh adapter and bonus lists come first, then mode 1 keeps only pass
                        // types still offered for the smaller match count and refreshes the
                        // totals.
                        refresh(0);
                        refreshPlayWays(1);
                    } else if (gamesCount == 1) {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "过关至少选择2场比赛", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Flips the banker flag of the match at position and returns the new state, which the caller
     * uses for the button and bileCount.
     */
    private boolean toggleBile(List<Match> matches, int position) {
        boolean isBile;
        if (!matches.get(position).isBile()) {
            matches.get(position).setIsBile(true);
            isBile = true;
        } else {
            matches.get(position).setIsBile(false);
            isBile = false;
        }
        return isBile;
    }

    // 统计预计奖金
    private void computeBonus() {
        normalCounts.clear();
        bileCounts.clear();
        bileMaxBonuses.clear();
        bileMinBonuses.clear();
        normalMinBonuses.clear();
        normalMaxBonuses.clear();
        for (int i = 0; i < matches.size(); i++) {
            Match match = matches.get(i);
            if (match.isBile()) {
                bileCounts.add((match.getSelectItem().size()));
                bileMaxBonuses.add(ForecastBonus.findMaxPayout(match.getSelectItem(), match.getLetScore() + ""));
                bileMinBonuses.add(ForecastBonus.findMinSpByKey(match.getSelectItem(), match.getLetScore() + ""));
            } else {
                if (ForecastBonus.hasFullGroup(match.getSelectItem())) {
                    bileMinBonuses.add(ForecastBonus.findMinSpByKey(match.getSelectItem(), match.getLetScore() + ""));
                } else {
                    normalMinBonuses.add(ForecastBonus.findMinSpByKey(match.getSelectItem(), match.getLetScore() + ""));
                }
                normalCounts.add((match.getSelectItem().size()));
                normalMaxBonuses.add(ForecastBonus.findMaxPayout(match.getSelectItem(), match.getLetScore() + ""));
            }
        }
    }

    // 键盘回退事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; it closes the pass-type popup, else the multiple
        // popup, else the activity, and returns true so the system does not handle it again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 判断是否按键back，是否按一次
            if (playWayPopup != null && playWayPopup.isShowing()) {
                dismissPopup(0);
            } else if (multiplePopup != null && multiplePopup.isShowing()) {
                dismissPopup(1);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 刷新降序组合方式
    private void refreshPlayWays(int mode) {
        bileCount = 0; // 胆的个数
        for (int a=0;a<matches.size();a++){
            Match match=matches.get(a);
            if (match.isBile()){
                bileCount++;
            }
            // Each stop-play id from a "[a,b]" list is tested as a substring of the match's
            // play-type codes; any hit sets hasStopPlays for the whole slip.
            String ticket=PlayTypeUtils.buildPlayTypeCodes(match.getSelectItem());
            String stopPlayIds=match.getDgStopPlayIds();
            if (!TextUtils.isEmpty(stopPlayIds)&&!"[]".equals(stopPlayIds)){
                String[] split=stopPlayIds.replace("[", "").replace("]","").split(",");
                if (split.length>0){
                    for (String str:split){
                        if (ticket.contains(str)) {
                            hasStopPlays=true;
                            break;
                        }
                    }
                }
            }
        }
        if (playWay == 0) {   //胆玩法或者是过关方式
            // When displayMode is set and smaller than the game count it picks the row, otherwise
            // the game count does: 5 games with displayMode 3 use row 2, and 2 games use row 1.
            if (Lottery_FootBall.displayMode != 0 && gamesCount > Lottery_FootBall.displayMode) {
                String[] passTypes = PlayWays.passTypeNames[Lottery_FootBall.displayMode - 1];
                if (bileCount >= 1) {
                    // Bankers drop the first bileCount names of the row; e.g. a row of 4 with 2
                    // bankers keeps the last 2. bileCount must not exceed the row length, or the
                    // array size goes negative.
                    playWayNames = new String[passTypes.length - bileCount];
                    System.arraycopy(passTypes, bileCount, playWayNames, 0, passTypes.length - bileCount);
                } else if (hasStopPlays) {
                    String[] virticallyPassTypes = PlayWays.passTypeNames[Lottery_FootBall.displayMode - 1];
                    playWayNames = new String[virticallyPassTypes.length - 1];
                    System.arraycopy(virticallyPassTypes, 1, playWayNames, 0, virticallyPassTypes.length - 1);
                } else {
                    playWayNames = PlayWays.passTypeNames[Lottery_FootBall.displayMode - 1];
                }

                // flag is the larger of bileCount and 3, and comboPlayNames rows 0 through
                // displayMode - flag are joined: displayMode 5 with no bankers joins rows 0 to 2,
                // displayMode 3 joins only row 0, and displayMode 2 joins none.
                int flag = bileCount > 3 ? bileCount : 3;  //胆数不设上限
                int totalCount = 0;
                for (int j = 0; j <= Lottery_FootBall.displayMode - flag; j++) {
                    totalCount += PlayWays.comboPlayNames[j].length;
                }
                // Any banker empties the combination list, even though totalCount was already
                // worked out.
                if (bileCount > 0) {
                    otherPlayNames = new String[0];//胆
                } else {
                    otherPlayNames = new String[totalCount];
                    int t = 0;
                    for (int j = 0; j <= Lottery_FootBall.displayMode - flag; j++) {
                        for (int k = 0; k < PlayWays.comboPlayNames[j].length; k++) {
                            otherPlayNames[t++] = PlayWays.comboPlayNames[j][k];
                        }
                    }
                }
            } else {
                String[] passTypes = PlayWays.passTypeNames[gamesCount - 1];
                if (bileCount >= 1) {
                    playWayNames = new String[passTypes.length - bileCount];
                    System.arraycopy(passTypes, bileCount, playWayNames, 0, passTypes.length - bileCount);
                } else if (hasStopPlays) {
                    String[] virticallyPassTypes = PlayWays.passTypeNames[gamesCount - 1];
                    playWayNames = new String[virticallyPassTypes.length - 1];
                    System.arraycopy(virticallyPassTypes, 1, playWayNames, 0, virticallyPassTypes.length - 1);
                } else {
                    playWayNames = PlayWays.passTypeNames[gamesCount - 1];
                }

                // Fewer than 3 games never offer combination pass types.
                if (gamesCount < 3) {
                    otherPlayNames = new String[0];
                } else {
                    int flag = bileCount > 3 ? bileCount : 3;  //胆数不设上限

                    int totalCount = 0;
                    for (int j = 0; j <= gamesCount - flag; j++) {
                        totalCount += PlayWays.comboPlayNames[j].length;
                    }
                    if (bileCount > 0) {
                        otherPlayNames = new String[0];//胆
                    } else {
                        otherPlayNames = new String[totalCount];
                        int t = 0;
                        for (int j = 0; j <= gamesCount - flag; j++) {
                            for (int k = 0; k < PlayWays.comboPlayNames[j].length; k++) {
                                otherPlayNames[t++] = PlayWays.comboPlayNames[j][k];
                            }
                        }
                    }
                }
            }
        } else {
            // Single mode always offers row 0 and no combinations.
            playWayNames = PlayWays.passTypeNames[0];
            otherPlayNames = new String[0];
        }
        // New flag arrays start all false; mode 0 sets the default below, and syncSelectedFlags
        // fills them before the popup opens.
        playWaySelected = new boolean[playWayNames.length];
        otherPlaySelected = new boolean[otherPlayNames.length];

        // 重置或过滤已选的过关方式
        if (mode == 0) {
            // Mode 0 needs at least one name in playWayNames, since it selects the last one by
            // index.
            selectedPlays.clear();
            playWaySelected[playWayNames.length - 1] = true;
            selectedPlays.add(playWayNames[playWayNames.length - 1]);
        } else if (selectedPlays.size() > 0) {
            // Walking backwards lets remove(m) run without shifting entries that have not been
            // checked yet.
            for (int m = selectedPlays.size() - 1; m >= 0; m--) { // 遍历已经选择过的过关方式
                String play = selectedPlays.get(m);
                boolean exist = false;
                for (String s : playWayNames) {
                    if (s.equals(play)) {
                        exist = true;
                        break;
                    }
                }
                for (String s : otherPlayNames) {
                    if (s.equals(play)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {  //新刷出来的玩法里不存在该过关方式 就从已选中降序组合方式里删掉
                    selectedPlays.remove(m);
                }
            }
        }
        playWayText.setTextColor(getResources().getColor(R.color.color_aa));
        if (selectedPlays.size() > 1) { //组合玩法数量大于1
            playWayText.setText("组合玩法");
        } else if (selectedPlays.size() == 1) {  //单一玩法
            playWayText.setText(selectedPlays.get(0));
        } else { //新投注进来 还没选过关投注方式
            // If filtering removed every choice, the last offered name is chosen again; with no
            // names at all the label turns red and the warning toast appears.
            if (playWayNames != null && playWayNames.length >= 1) {
                playWaySelected[playWayNames.length - 1] = true;
                selectedPlays.add(playWayNames[playWayNames.length - 1]);
                playWayText.setText(selectedPlays.get(0));
            } else {
                playWayText.setTextColor(getResources().getColor(R.color.color_e26));
                playWayText.setText(getString(R.string.plays1));
                showMinSelectWarning();
            }
        }
        updateSummary(selectedPlays);
    }

    private void showMinSelectWarning() {
        Toast.makeText(getApplicationContext(), "请至少选择一种串关方式！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the multiple only; the caller has to run updateSummary for the totals to change.
     */
    private void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    // 设置主界面上注数和金额信息
    private void updateSummary(List<String> typesList) {
        betCount = 0;
        betCount = calculator.calculateBetCount(typesList, normalCounts, bileCounts);
        int multiple = this.multiple;
        this.investNumText.setText(String.valueOf(betCount));
        this.moneyText.setText(String.valueOf(Integer.parseInt(investNumText.getText().toString().trim()) * 2 * multiple));
        this.minBonusText = formatter.format(calculator.calculateMinAward(bileMinBonuses, normalMinBonuses, selectedPlays) * 2 * multiple);
        this.maxBonusText = formatter.format(calculator.calculateAverage(bileMaxBonuses, normalMaxBonuses, selectedPlays) * 2 * multiple);
        this.expectBonusText.setText(String.valueOf(minBonusText + "-" + maxBonusText));
    }

    // 根据已选玩法同步选中状态
    private void syncSelectedFlags() {
        for (int i = 0; i < playWayNames.length; i++) {
            playWaySelected[i] = selectedPlays.contains(playWayNames[i]);
        }
        for (int i = 0; i < otherPlayNames.length; i++) {
            otherPlaySelected[i] = selectedPlays.contains(otherPlayNames[i]);
        }
    }

    /**
     * doInBackground runs commit on the executor thread and onPostExecute passes its return value
     * to showResult on the UI thread; commit also reads the match and pass-type state while the UI
     * stays live.
     */
    class CommitTask extends AsyncTask {
        private Integer result = 0;
        String message = "";

        /**
         * Returns the scheme id on success, -10 on a null reply, and -10000 with message set on a
         * server error or if anything throws.
         */
        protected Integer commit(String... params) {
            try {
                // Built on the background thread from the current matches, selectedPlays and
                // multiple.
                String betNumber = buildLotteryNumber();
                // params[0] is the bet count text and params[1] the money text, as passed by
                // showCommitDialog.
                int investCount = Integer.parseInt(params[0]);
                int multiple = FootBallList.this.multiple;
                int amount = Integer.parseInt(params[1]);

                // 72 is the lottery id used across this screen, and the amount goes in twice; the
                // remark and the "min-max" bonus text travel with the bet.
                AppCall betResult = Lottery.newBuy(72, 0
                        , 0, 0, betNumber, investCount
                        , multiple, amount, 1
                        , 1, amount, 1, 0
                        , 0, "", 1, 0,
                        useFlag, bonusId, 0, ""
                        , 1, true, remark, minBonusText + "-" + maxBonusText);
                if (betResult == null) {
                    return -10;
                }

                if ("".equals(betResult.Error)) {
                    // The scheme id comes back as a number string and is cut to int, e.g. "123.0"
                    // becomes 123.
                    result = (int) Double.parseDouble(betResult.Result.toString());
                } else {
                    message = betResult.Error;
                    result = -10000;
                }

            } catch (Exception e) {
                e.printStackTrace();
                message = "提交结果未知，请到投注记录中查看方案状态";
                result = -10000;
            }

            return result;
        }

        @Override
        protected Object doInBackground(Object[] params) {

            return commit((String[]) params);
        }

        /**
         * A positive id clears the slip, resets the selections in Lottery_FootBall.matchGroups and
         * flags that screen for reload before offering to view the scheme; a negative result shows
         * message, using the recharge dialog when it mentions recharge or low balance; zero shows
         * nothing.
         */
        protected void showResult(Integer result) {
            if (result > 0) {
                matches.clear();
                // refresh(0) empties the list and bonus lists; the totals are zeroed directly
                // because updateSummary is not called here.
                refresh(0);
                moneyText.setText("0");
                investNumText.setText("0");
                expectBonusText.setText("0");
                MatchUtils.resetSelections(Lottery_FootBall.matchGroups);
                DismountTicket_Zq.selectedCount =0 ;
                Lottery_FootBall.needRefresh = true;
                DialogUtils.showLotteryTipsWithImage(FootBallList.this, "投注成功！", " 确  定", "查看方案", 1, isFinishing(), new DialogUtils.DialogTextClick() {
                    @Override
                    public void onCancel() {
                        Intent intent = new Intent(FootBallList.this, Lottery_FootBall.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(FootBallList.this, BettingSchemes.class);
                        // The result field holds the same scheme id that was passed to showResult.
                        intent.putExtra("SchemeId", CommitTask.this.result);
                        finish();
                        startActivity(intent);
                    }
                });

            } else if (result < 0) {
                if (message.contains("充值") || message.contains("余额不足")) {
                    DialogUtils.showGoRechargeDialog(FootBallList.this, message, isFinishing());
                } else {
                    DialogUtils.showMessageBox(FootBallList.this, message, isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                }

            }
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((Integer) result);
        }
    }

    private void showCommitDialog() {
        String playWay = "";
        // Turns the list's text form into a plain joined string, e.g. "[2x1, 3x1]" becomes "2x1,
        // 3x1", for the confirm dialog.
        if (selectedPlays.toString().contains("[")) {
            playWay = selectedPlays.toString().replace("[", "").replace("]", "");
        } else {
            playWay = selectedPlays.toString();
        }
        // Despite the variable name, this is the money total shown in the confirm dialog.
        String matchNumber = moneyText.getText().toString();

        DialogUtils.showMatchCommitDialog("竞彩足球", matchNumber, playWay, FootBallList.this, new DialogUtils.BtnCopyClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(boolean flag, int bonusId) {
                // The dialog's choice is stored in fields before the task starts, since commit
                // reads useFlag and bonusId from them.
                useFlag = flag;
                FootBallList.this.bonusId = bonusId;
                // Each submit starts the task on a new cached thread pool, with the bet count and
                // money texts as its two parameters.
                new CommitTask().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{investNumText.getText() + "", moneyText.getText().toString()});
            }
        });
    }

    // 获取已经选择的玩法
    private void collectSelectedPlays() {
        // Names are collected in display order: chosen entries of playWayNames first, then of
        // otherPlayNames.
        selectedPlays.clear();
        for (int i = 0; i < playWaySelected.length; i++) {
            if (playWaySelected[i]) {
                selectedPlays.add(playWayNames[i]);
            }
        }
        for (int i = 0; i < otherPlaySelected.length; i++) {
            if (otherPlaySelected[i]) {
                selectedPlays.add(otherPlayNames[i]);
            }
        }

        playWayText.setTextColor(getResources().getColor(R.color.color_aa));  //选中的选项的颜色
        if (selectedPlays.size() > 1) {
            playWayText.setText("组合玩法");
        } else if (selectedPlays.size() == 1) {
            playWayText.setText(selectedPlays.get(0));
        } else {
            playWayText.setText(getString(R.string.plays1));
            playWayText.setTextColor(getResources().getColor(R.color.color_e26));
        }
        updateSummary(selectedPlays);
    }

    // 提交投注的号码格式
    private String buildLotteryNumber() {
        String obj = "";
        StringBuilder lotNum = null;
        try {
            lotNum = new StringBuilder();
            lotNum.append("7205;");
            for (int j = 0; j < selectedPlays.size(); j++) {
                // Pass-type names are converted by PlayWays.formatPlayName and joined by commas
                // with no trailing comma.
                String keyString = (j + 1) != selectedPlays.size()
                        ? PlayWays.formatPlayName(selectedPlays.get(j)) + "," : PlayWays.formatPlayName(selectedPlays.get(j));
                lotNum.append(keyString);
            }
            lotNum.append(";").append(multiple).append(";");
            int bilenum = 0;
            // 胆
            for (int i = 0; i < matches.size(); i++) {
                Match match = matches.get(i);
                if (match.isBile()) {
                    lotNum.append(match.getIssueName()).append(",").append(match.getMatchNumber()).append(",")
                            .append(match.getId());
                    lotNum.append(':').append(getMatchString(match.getSelectShow()));
                    lotNum.append('|');
                    bilenum++;
                }
            }

            // Removes the "|" left after the last banker and marks the start of the non-banker
            // part with "+"; without bankers there is no "+".
            if (bilenum > 0) {
                lotNum.replace(lotNum.length() - 1, lotNum.length(), "");
                lotNum.append("+");
            }
            // 拖
            int normalNum = 0;
            for (int i = 0; i < matches.size(); i++) {
                Match match = matches.get(i);
                if (!match.isBile()) {
                    normalNum++;
                    lotNum.append(match.getIssueName()).append(",").append(match.getMatchNumber()).append(",")
                            .append(match.getId()).append(":");
                    lotNum.append(getMatchString(match.getSelectShow()));
                    int bileSize = bileCounts.size();
                    // A "|" is added unless this is the last match or banker count plus
                    // non-bankers seen equals the total, i.e. this is the last non-banker. E.g. 3
                    // matches with the middle one a banker: after the first a "|" goes in, after
                    // the third none. bileCounts comes from computeBonus, so it must match the
                    // current banker flags.
                    if (((i + 1) != matches.size()) && (bileSize + normalNum != matches.size())) {
                        lotNum.append("|");
                    }
                }
            }
            Log.i("test", "GetOtherCommitString:" + lotNum.toString());
            obj = URLEncoder.encode(lotNum.toString(), "utf-8");
        } catch (Exception e) {
        }
        return obj;
    }

    // 获取投注的结果，对应1,2,3
    private String getMatchString(String selectString) {
        bileGroupCodes.clear();
        goalCodes.clear();
        scoreCodes.clear();
        halfFullCodes.clear();
        bileGroupCodes2.clear();
        String resultString = "";
        String marksixCommit;
        String marksixCommit2;
        String marksixCommit3;
        String marksixCommit4;
        String marksixCommit5;
        String split[] = selectString.split(",");
        for (String item : split) {
            classifyCode(item);
        }

        if (bileGroupCodes.size() > 0) {
            marksixCommit = "7206=";
            for (int i = 0; i < bileGroupCodes.size(); i++) {
                if ((i + 1) != bileGroupCodes.size()) {
                    marksixCommit += bileGroupCodes.get(i) + ",";
                } else {
                    marksixCommit += bileGroupCodes.get(i) + "&";
                }
            }
        } else {
            marksixCommit = "";
        }

        if (bileGroupCodes2.size() > 0) {
            marksixCommit2 = "7201=";
            for (int i = 0; i < bileGroupCodes2.size(); i++) {
                if ((i + 1) != bileGroupCodes2.size()) {
                    marksixCommit2 += bileGroupCodes2.get(i) + ",";
                } else {
                    marksixCommit2 += bileGroupCodes2.get(i) + "&";
                }
            }
        } else {
            marksixCommit2 = "";
        }
        if (goalCodes.size() > 0) {
            marksixCommit3 = "7204=";
            for (int i = 0; i < goalCodes.size(); i++) {
                if ((i + 1) != goalCodes.size()) {
                    marksixCommit3 += goalCodes.get(i) + ",";
                } else {
                    marksixCommit3 += goalCodes.get(i) + "&";
                }
            }
        } else {
            marksixCommit3 = "";
        }
        if (halfFullCodes.size() > 0) {
            marksixCommit4 = "7203=";
            for (int i = 0; i < halfFullCodes.size(); i++) {
                if ((i + 1) != halfFullCodes.size()) {
                    marksixCommit4 += halfFullCodes.get(i) + ",";
                } else {
                    marksixCommit4 += halfFullCodes.get(i) + "&";
                }
            }
        } else {
            marksixCommit4 = "";
        }
        if (scoreCodes.size() > 0) {
            marksixCommit5 = "7202=";
            for (int i = 0; i < scoreCodes.size(); i++) {
                if ((i + 1) != scoreCodes.size()) {
                    marksixCommit5 += scoreCodes.get(i) + ",";
                } else {
                    marksixCommit5 += scoreCodes.get(i) + "&";
                }
            }
        } else {
            marksixCommit5 = "";
        }

        // This order puts halfFullCodes (7203) before goalCodes (7204), whatever the order the
        // lists were declared in.
        resultString = marksixCommit + marksixCommit2 + marksixCommit4 + marksixCommit3 + marksixCommit5;
        if (resultString.length() > 0) { // 删除最后一个&
            Log.i("test", "getMatchString: " + resultString.substring(0, resultString.length() - 1));
            resultString = resultString.substring(0, resultString.length() - 1);
        }
        return resultString;
    }

    /**
     * Reads the "sp" value of each option map in list order, so the odds line up by index with the
     * option texts in getView.
     */
    private List<String> extractSpList(List<Map<String, Object>> items) {
        List<String> spList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            spList.add(items.get(i).get("sp").toString());
        }

        return spList;
    }

    // 对投注的号码进行分类
    private void classifyCode(String item) {
        if (LotStr.winDrawLoseNames[0].equals(item)) {
            bileGroupCodes.add("0");
        } else if (LotStr.winDrawLoseNames[1].equals(item)) {
            bileGroupCodes.add("1");
        } else if (LotStr.winDrawLoseNames[2].equals(item)) {
            bileGroupCodes.add("2");
        } else if (LotStr.handicapNames[0].equals(item)) {
            bileGroupCodes2.add("0");//让球
        } else if (LotStr.handicapNames[1].equals(item)) {
            bileGroupCodes2.add("1");
        } else if (LotStr.handicapNames[2].equals(item)) {
            bileGroupCodes2.add("2");
        } else if (LotStr.winDrawLoseDoubleNames[0].equals(item)) {//胜/胜
            goalCodes.add("0");
        } else if (LotStr.winDrawLoseDoubleNames[1].equals(item)) {
            goalCodes.add("1");
        } else if (LotStr.winDrawLoseDoubleNames[2].equals(item)) {
            goalCodes.add("2");
        } else if (LotStr.winDrawLoseDoubleNames[3].equals(item)) {
            goalCodes.add("3");
        } else if (LotStr.winDrawLoseDoubleNames[4].equals(item)) {
            goalCodes.add("4");
        } else if (LotStr.winDrawLoseDoubleNames[5].equals(item)) {
            goalCodes.add("5");
        } else if (LotStr.winDrawLoseDoubleNames[6].equals(item)) {
            goalCodes.add("6");
        } else if (LotStr.winDrawLoseDoubleNames[7].equals(item)) {
            goalCodes.add("7");
        } else if (LotStr.winDrawLoseDoubleNames[8].equals(item)) {
            goalCodes.add("8");
        } else if (LotStr.goalNames[0].equals(item)) {
            halfFullCodes.add("0");
        } else if (LotStr.goalNames[1].equals(item)) {
            halfFullCodes.add("1");
        } else if (LotStr.goalNames[2].equals(item)) {
            halfFullCodes.add("2");
        } else if (LotStr.goalNames[3].equals(item)) {
            halfFullCodes.add("3");
        } else if (LotStr.goalNames[4].equals(item)) {
            halfFullCodes.add("4");
        } else if (LotStr.goalNames[5].equals(item)) {
            halfFullCodes.add("5");
        } else if (LotStr.goalNames[6].equals(item)) {
            halfFullCodes.add("6");
        } else if (LotStr.goalNames[7].equals(item)) {
            halfFullCodes.add("7");
        } else {
            // Score options store their index in LotStr.scoreNames as the code, and the first
            // match ends the search.
            for (int s = 0; s < LotStr.scoreNames.length; s++) {
                if (LotStr.scoreNames[s].equals(item)) {
                    scoreCodes.add(s + "");
                    return;
                }
            }
        }

    }

    /**
     * Type 0 closes the pass-type popup and type 1 the multiple popup, each only if it is
     * currently showing.
     */
    private void dismissPopup(int type) {
        switch (type) {
            case 0:
                // 关闭玩法提示框,如果处于显示
                if (playWayPopup != null && playWayPopup.isShowing()) {
                    playWayPopup.dismiss();
                }
                break;

            case 1:
                // 关闭投注倍数提示框，如果处于显示
                if (multiplePopup != null && multiplePopup.isShowing()) {
                    multiplePopup.dismiss();
                }
                break;

        }
    }
}
