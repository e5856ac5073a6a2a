/*
 * Shows the football betting list. onCreate either fetches matches from the server with GetMatch
 * when the cached timestamp has expired, or loads them from the local database with SelectData,
 * and either path ends in showMatches. showMatches copies the list into pendingMatches and runs
 * GetFootBallMatch, which groups it into the static matchGroups according to the static playMode
 * and hands the groups to the FootBallAdapter. A successful server fetch also runs SaveData, which
 * rewrites the database rows and the timestamp that the next onCreate checks. Tab switches, the
 * clear button, the filter dialog and onNewIntent reset selections and regroup, and the confirm
 * button passes the count and money shown at the bottom to FootBallList.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.FootBallAdapter;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.MatchUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.MatchDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchFilter;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.FootBallList;
import britenex.ydniu.matchData.LotteryDetail;
import britenex.ydniu.matchLive.LiveScore;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.talk.TalkPage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 足彩投注页面
 */
public class Lottery_FootBall extends BaseActivity {

    //玩法
    private static int playMode = 0;
    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binder; they stay null
     * until that call.
     */
    @Bind(R.id.top_match_multiple)
    TextView topMatchMultiple;
    @Bind(R.id.top_match_single)
    TextView topMatchSingle;
    @Bind(R.id.list_match)
    ExpandableListView pinnedSectionListView;
    @Bind(R.id.matchCount)
    TextView txtFs;
    @Bind(R.id.txt_CountMoney)
    TextView txtCountMoney;
    @Bind(R.id.ll_top_function)
    LinearLayout topLayout;
    @Bind(R.id.match_text_plain)
    TextView txt_matchExplain;
    @Bind(R.id.match_layout_next)
    LinearLayout layout_match_next;
    //彩种id
    private int lotteryId;
    //足球赛事
    private List<Match> allMatches = new ArrayList<>();
    /**
     * Filled only by showMatches and read only by GetFootBallMatch.
     */
    private List<Match> pendingMatches = new ArrayList<>();
    /**
     * Scratch list that the filter dialog refills from allMatches before filtering it in place, so
     * allMatches itself is never narrowed.
     */
    private List<Match> filteredMatches = new ArrayList<>();
    /**
     * Grouped matches currently shown. GetFootBallMatch and the filter dialog reassign it, and the
     * confirm button and MatchUtils helpers read it. Being static, it outlives this activity
     * instance.
     */
    public static List<MatchParent> matchGroups = new ArrayList<>();
    //是否刷新
    public static boolean needRefresh = false;
    //列表当前的滚动状态
    public static int scrollState;
    public static int displayMode;


    // 适配器
    FootBallAdapter adapter;
    /**
     * Created in onCreate and used from background tasks to replace and read the rows stored under
     * this lotteryId.
     */
    private MatchDao matchDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football);
        ButterKnife.bind(this);
        // This id keys the preferences timestamp, the server request, the database rows and the
        // extras sent from the menu.
        lotteryId = 72;
        // Dismissed only in GetMatch.onRequestResult or GetFootBallMatch.onMatchesComputed. If
        // local data loads empty, the server is queried instead.
        loadingDialog.show();
        // matchDao must exist before either task below starts, since both branches can reach it.
        matchDao = new MatchDao(this);
        // playMode is static, so a new instance starts on whichever tab was last chosen.
        updateTabSelection();
        initViews();
        //本地缓存过期时请求服务器
        if (TimeUtils.isExpired(PreferencesUtil.getString(this, lotteryId + ""), 120)) {
            //查询服务器
            GetMatch getMatch = new GetMatch();
            // Each AsyncTask here runs on a freshly created cached thread pool, so tasks can run
            // in parallel instead of queueing on AsyncTask's serial default.
            getMatch.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        } else {
            //查询本地
            SelectData selectData = new SelectData();
            selectData.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
        }
        // The listener only records the latest scroll state as 0, 1 or 2 in the static
        // scrollState; nothing in this class reads it.
        pinnedSectionListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        // 当屏幕停止滚动时
                        scrollState = 0;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // 当屏幕滚动且用户使用的触碰或手指还在屏幕上时
                        scrollState = 1;
                        break;
                    case SCROLL_STATE_FLING:
                        // 由于用户的操作，屏幕产生惯性滑动时为2
                        scrollState = 2;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * 子界面跳转至本界面时不会重走onCreate生命周期，所以需要重新加载item
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Resets in the same way as a tab switch but keeps playMode and shows no dialog.
        // Regrouping allMatches also drops any filter applied earlier.
        super.onNewIntent(intent);
        DismountTicket_Zq.selectedCount = 0;
        MatchUtils.resetSelections(matchGroups);
        showMatches(allMatches);
        txtFs.setText(String.valueOf(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is set outside this class. It is consumed only when matches are already
        // loaded; otherwise it stays true until a later resume.
        if (allMatches.size() > 0) {
            if (needRefresh) {
                needRefresh = false;
                showMatches(allMatches);
            }
        }
        // The count is re-read from the static DismountTicket_Zq.selectedCount on every resume, so
        // the text matches that counter after returning.
        txtFs.setText(String.valueOf(DismountTicket_Zq.selectedCount));
        refreshBottomView();
    }

    @OnClick({R.id.top_match_single, R.id.top_match_multiple, R.id.txt_mainConfirm,
            R.id.top_ll_back, R.id.ll_top_function, R.id.top_match_filter, R.id.match_clear_team})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_match_single:
                // Switching tab clears the shared counter and all selections before regrouping
                // with the new playMode. The loading dialog shown here is dismissed by
                // onMatchesComputed.
                DismountTicket_Zq.selectedCount = 0;
                loadingDialog.show();
                // top_match_single selects playMode 0, which the confirm handler sends as playWay
                // 0.
                playMode = 0;
                updateTabSelection();
                MatchUtils.resetSelections(matchGroups);
                showMatches(allMatches);
                txtFs.setText(String.valueOf(0));
                break;
            case R.id.top_match_multiple:
                DismountTicket_Zq.selectedCount = 0;
                loadingDialog.show();
                // playMode 1 is sent as playWay 1.
                playMode = 1;
                updateTabSelection();
                MatchUtils.resetSelections(matchGroups);
                showMatches(allMatches);
                txtFs.setText(String.valueOf(0));
                break;
            case R.id.match_clear_team:
                // Clearing keeps playMode but regroups allMatches, so any active filter is dropped
                // too.
                MatchUtils.resetSelections(matchGroups);
                showMatches(allMatches);
                txtFs.setText(String.valueOf(0));
                break;
            case R.id.txt_mainConfirm:
                //立即选球/投注按钮
                //混合过关
                if (playMode == 0) {
                    // When isStopPlayFree is true, only the match count in txtFs must be non-zero,
                    // and a zero returns silently. Otherwise the money in txtCountMoney must be
                    // non-zero, and a zero shows a toast. Both texts are parsed as integers, so
                    // they must hold digits.
                    if (MatchUtils.isStopPlayFree(matchGroups)) {
                        //投注场次为0
                        if (Integer.parseInt(txtFs.getText().toString()) == 0) {
                            break;
                        }
                    } else {
                        if (Integer.parseInt(txtCountMoney.getText().toString()) == 0) {
                            ToastUtils.show(Lottery_FootBall.this, "请先选择比赛！");
                            break;
                        }
                    }
                    // IssueName comes from the first child of the first group, so at least one
                    // group with one child must exist whenever the checks above pass.
                    bundle = new Bundle();
                    bundle.putInt("playWay", 0);
                    bundle.putString("GamesNumber", txtFs.getText().toString());
                    bundle.putString("Money", txtCountMoney.getText().toString());
                    bundle.putString("playName", "混合过关");
                    bundle.putString("IssueName", matchGroups.get(0).getChildobj(0).getIssueName());
                    Intent intent = new Intent(Lottery_FootBall.this, FootBallList.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //当前为单关固赔
                    String count = txtFs.getText().toString();
                    // An empty count text is treated like zero and checked before parsing.
                    if (TextUtils.isEmpty(count) || Integer.parseInt(count) == 0) {
                        ToastUtils.show(Lottery_FootBall.this, "请先选择比赛！");
                    } else {
                        bundle = new Bundle();
                        bundle.putInt("playWay", 1);
                        bundle.putString("GamesNumber", txtFs.getText().toString());
                        bundle.putString("Money", txtCountMoney.getText().toString());
                        bundle.putString("playName", "单关固赔");
                        bundle.putString("IssueName", matchGroups.get(0).getChildobj(0).getIssueName());
                        Intent intent = new Intent(Lottery_FootBall.this, FootBallList.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            // Each popup callback opens one screen with lotteryId or fixed extras. The betting
            // record needs a login, so a logged-out user is sent to Login instead.
            case R.id.ll_top_function:
                //功能菜单
                PopUtils.showMoreSelectedPopup(Lottery_FootBall.this, topLayout, lotteryId,
                        new PopUtils.ListClick2() {
                            @Override
                            public void onBetRecord() {
                                if (UserInfo.isLogin()) {
                                    Intent intent = new Intent(Lottery_FootBall.this, BetRecord.class);
                                    (Lottery_FootBall.this).startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Lottery_FootBall.this, Login.class);
                                    (Lottery_FootBall.this).startActivity(intent);
                                }
                            }

                            @Override
                            public void onFootballData() {
                                //彩果大厅
                                Intent intent = new Intent(Lottery_FootBall.this, LotteryDetail.class);
                                intent.putExtra("id", lotteryId);
                                (Lottery_FootBall.this).startActivity(intent);
                            }

                            @Override
                            public void onLiveScore() {
                                //比分直播
                                Intent intent = new Intent(Lottery_FootBall.this, LiveScore.class);
                                intent.putExtra("id", lotteryId);
                                (Lottery_FootBall.this).startActivity(intent);
                            }

                            @Override
                            public void onNews() {
                                //足球专家
                                Intent intent = new Intent(Lottery_FootBall.this, ExpertsRecommendActivity.class);
                                intent.putExtra("lotteryId", lotteryId);
                                startActivity(intent);
                            }

                            @Override
                            public void onTalk() {
                                //足球论坛
                                Intent intent = new Intent(Lottery_FootBall.this, TalkPage.class);
                                intent.putExtra("lotId", 1);
                                intent.putExtra("lotName", "足球彩迷");
                                (Lottery_FootBall.this).startActivity(intent);
                            }

                            @Override
                            public void onAboutPlays() {
                                //玩法介绍
                                Intent intent = new Intent(Lottery_FootBall.this, LocalHtml.class);
                                intent.putExtra(LotStr.titleKey, "玩法介绍");
                                intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(lotteryId));
                                (Lottery_FootBall.this).startActivity(intent);
                            }


                            @Override
                            public void onLotteryOpen() {
                                //开奖结果
                                Intent intent = new Intent(Lottery_FootBall.this, LotteryDetail.class);
                                intent.putExtra("id", lotteryId);
                                startActivity(intent);
                            }
                        });
                break;
            case R.id.top_match_filter:
                DialogUtils.showJcFootballMatchFilter(Lottery_FootBall.this, allMatches,
                        new DialogUtils.DialogMessageClick() {
                            @Override
                            public void onConfirm(String message) {
                                // The filter starts from the full list every time, so filters do
                                // not stack; filterByCategory narrows filteredMatches in place
                                // using the dialog's message.
                                filteredMatches.clear();
                                filteredMatches.addAll(allMatches);
                                MatchUtils.filterByCategory(Lottery_FootBall.this, filteredMatches, message);
                                matchGroups.clear();
                                // Groups are rebuilt here on the UI thread so resetSelections
                                // works on the filtered groups at once. showMatches then regroups
                                // the same list in the background and replaces them again.
                                matchGroups = Match.getFootBallMatch(filteredMatches, playMode);
                                MatchUtils.resetSelections(matchGroups);
                                txtFs.setText(String.valueOf(0));
                                showMatches(filteredMatches);
                            }

                            @Override
                            public void onCancel(String message) {

                            }
                        });
                break;

        }
    }

    /**
     * 刷新底部按钮文本
     */
    public void refreshBottomView() {
        // The explain text shows only when the adapter exists and has at least one group.
        if (pinnedSectionListView.getExpandableListAdapter() != null) {
            if (pinnedSectionListView.getExpandableListAdapter().getGroupCount() != 0) {
                txt_matchExplain.setVisibility(View.VISIBLE);
            } else {
                txt_matchExplain.setVisibility(View.GONE);
            }
        } else {
            txt_matchExplain.setVisibility(View.GONE);
        }
        // Money that is empty or "0" hides the next-step bar; any other value shows the bar and
        // hides the explain text. For example, 3 groups with money "4" leave only the bar visible.
        if (txtCountMoney.getText().toString().length() == 0 || "0".equals(txtCountMoney.getText().toString())) {
            layout_match_next.setVisibility(View.GONE);
        } else {
            layout_match_next.setVisibility(View.VISIBLE);
            txt_matchExplain.setVisibility(View.GONE);
        }
    }

    private void showMatches(List<Match> matches) {
        // Copying before the task starts lets callers pass allMatches or filteredMatches and clear
        // or refill them afterwards without changing the list this run groups.
        pendingMatches.clear();
        pendingMatches.addAll(matches);
        GetFootBallMatch getFootBallMatch = new GetFootBallMatch();
        getFootBallMatch.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    private void initViews() {
        topMatchSingle.setText(getString(R.string.match_multiple));
        topMatchMultiple.setText(getString(R.string.match_single));
        // The adapter receives the count and money views that refreshBottomView and the confirm
        // button read back.
        adapter = new FootBallAdapter(Lottery_FootBall.this, txtFs, txtCountMoney);
        pinnedSectionListView.setAdapter(adapter);
        pinnedSectionListView.setDivider(null);
        pinnedSectionListView.setGroupIndicator(null);
        txtFs.setText(String.valueOf(0));
    }

    private void updateTabSelection() {
        topMatchMultiple.setSelected(false);
        topMatchSingle.setSelected(false);
        // Values other than 0 and 1 leave both tabs unselected.
        switch (playMode) {
            case 0:
                topMatchSingle.setSelected(true);
                break;
            case 1:
                topMatchMultiple.setSelected(true);
                break;
        }
    }

    /**
     * 保存数据库
     */
    class SaveData extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return saveMatches((String[]) params);
        }

        /**
         * This lotteryId's rows are deleted before inserting, so the table holds only the latest
         * fetch. The timestamp saved afterwards under the lotteryId key is what onCreate tests for
         * expiry.
         */
        protected Integer saveMatches(String... params) {
            matchDao.deleteByLotteryId(lotteryId);
            matchDao.insertAll(allMatches);
            PreferencesUtil.saveString(Lottery_FootBall.this, lotteryId + "", System.currentTimeMillis() + "");
            return 0;
        }
    }

    /**
     * 请求服务器
     */
    class GetMatch extends AsyncTask {

        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestMatches((String[]) params);
        }

        /**
         * Result codes are 10000 after every match is parsed, 10001 when the server sets Error or
         * UsePool, and 10003 on any exception. A null call leaves 0.
         */
        protected Integer requestMatches(String... params) {
            int matchResult = 0;
            try {
                AppCall appCall = Lottery.getMatchs(lotteryId, 0);
                if (appCall != null) {
                    // Only an empty Error with UsePool false counts as success. allMatches is
                    // cleared only in that case, so a failed request keeps the previous list.
                    if ("".equals(appCall.Error) && !appCall.UsePool) {
                        allMatches.clear();
                        // Result is serialised with Gson and read back as a JSONArray so that each
                        // element can be parsed into a Match on its own.
                        String json = new Gson().toJson(appCall.Result);
                        JSONArray jsonArray = null;
                        jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Match match = new Gson().fromJson(jsonArray.getString(i), Match.class);
                            // The filter object is also kept as a JSON string, which SelectData
                            // parses back after loading from the database.
                            match.setMatchFilterStr(new Gson().toJson(match.getMatchsFilter()));
                            match.setLotteryId(lotteryId);
                            allMatches.add(match);
                        }
                        matchResult = 10000;
                    } else { //出现错误代码
                        errorMessage = appCall.Error;
                        matchResult = 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                matchResult = 10003;  //数据解析错误
            }
            return matchResult;
        }

        @Override
        protected void onPostExecute(Object o) {
            onRequestResult((Integer) o);
        }

        /**
         * The loading dialog is dismissed before either outcome. On success the matches are shown
         * and then saved, so the saved rows come from the same allMatches just displayed.
         */
        protected void onRequestResult(Integer requestResultCode) {
            super.onPostExecute(requestResultCode);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (10000 == requestResultCode) {
                showMatches(allMatches);
                SaveData saveData = new SaveData();
                saveData.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
            } else {
                // Any other code shows errorMessage as a toast; it stays empty for codes 0 and
                // 10003.
                ToastUtils.show(Lottery_FootBall.this, errorMessage);
            }
        }
    }

    /**
     * 查询本地数据库
     */
    class SelectData extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadLocalMatches((String[]) params);
        }

        protected Integer loadLocalMatches(String... params) {
            allMatches.clear();
            // The DAO result replaces allMatches outright; the clear above affects only the
            // previous list.
            allMatches = matchDao.queryByLotteryId(lotteryId);
            for (Match match : allMatches) {
                // Restores each filter object from the JSON string GetMatch set before saving.
                match.setMatchsFilter(new Gson().fromJson(match.getMatchFilterStr(), MatchFilter.class));
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Object o) {
            onLocalMatchesLoaded((Integer) o);
        }

        protected void onLocalMatchesLoaded(Integer integer) {
            super.onPostExecute(integer);
            // An empty database result falls back to querying the server.
            if (allMatches.size() > 0) {
                showMatches(allMatches);
            } else {
                // The fallback fetch dismisses the loading dialog itself in onRequestResult.
                GetMatch getMatch = new GetMatch();
                getMatch.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
            }
        }
    }

    /**
     * 赛事转换
     */
    class GetFootBallMatch extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return computeMatches((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onMatchesComputed((Integer) o);
        }

        protected Integer computeMatches(String... strings) {
            try {
                // An exception leaves matchGroups as it was, so the adapter then shows the
                // previous groups.
                matchGroups = Match.getFootBallMatch(pendingMatches, playMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        protected void onMatchesComputed(Integer integer) {
            super.onPostExecute(integer);
            // Both modes feed the adapter and expand up to the first two groups. Mode 0 checks the
            // adapter's group count before expanding the second group, while mode 1 checks
            // matchGroups directly. Any other playMode skips the adapter update.
            switch (playMode) {
                case 0:
                    adapter.setData(matchGroups, playMode);
                    if (matchGroups.size() > 0) {
                        pinnedSectionListView.expandGroup(0);
                        if (pinnedSectionListView.getExpandableListAdapter() != null) {
                            if (pinnedSectionListView.getExpandableListAdapter().getGroupCount() > 1) {
                                pinnedSectionListView.expandGroup(1);
                            }
                        }
                    } else {
                        // With no groups both bottom views are hidden, and refreshBottomView below
                        // then re-evaluates them.
                        txt_matchExplain.setVisibility(View.GONE);
                        layout_match_next.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    adapter.setData(matchGroups, playMode);
                    if (matchGroups.size() > 0) {
                        pinnedSectionListView.expandGroup(0);
                        if (matchGroups.size() > 1) {
                            pinnedSectionListView.expandGroup(1);
                        }
                    } else {
                        txt_matchExplain.setVisibility(View.GONE);
                        layout_match_next.setVisibility(View.GONE);
                    }
                    break;
            }
            // The bottom views and the dialog are updated only after the list holds its new data.
            refreshBottomView();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

}
