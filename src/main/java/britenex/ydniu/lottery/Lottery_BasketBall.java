/*
 * Shows the basketball match list in two play modes, 0 for win/lose and 1 for mixed pass, and
 * hands the chosen matches to a ticket screen. On start it fetches matches from the server when
 * the cached timestamp for lotteryId has expired, and otherwise reads them from the local
 * database. A successful fetch is saved back to the database. The full list in app_matchLists is
 * grouped into the static app_selectedMatches for the current playWay, off the main thread in
 * SwitchPlays or inline after filtering, and refreshListView then puts those groups on the
 * matching adapter. The static playWay, app_selectedMatches and scrollState are shared by every
 * instance and outlive any one activity.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BasketBallPassAdapter;
import britenex.ydniu.adapter.BasketBallSFAdapter;
import britenex.ydniu.common.BasketBallTicket;
import britenex.ydniu.common.DialogUtils;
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
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_filter;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.BasketBallList;
import britenex.ydniu.lottery.lotteryList.BasketBallSfList;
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
 * 篮球-比赛列表
 */

public class Lottery_BasketBall extends BaseActivity {
    //彩种
    @Bind(R.id.top_passType)
    LinearLayout topPassType;
    /**
     * Serves as both a click target and the anchor view for the more-options popup.
     */
    @Bind(R.id.ll_top_function)
    LinearLayout topLayout;
    //胜负
    @Bind(R.id.top_match_multiple)
    TextView topMatchMultiple;
    //混合过关
    @Bind(R.id.top_match_single)
    TextView topMatchSingle;
    //比赛列表
    @Bind(R.id.list_match)
    ExpandableListView pinnedSectionListView;

    //场次数量
    @Bind(R.id.matchCount)
    TextView matchSelectCount;
    //底钱
    @Bind(R.id.txt_CountMoney)
    TextView txtCountMoney;

    /**
     * Made visible by refreshListView whenever there are no grouped matches.
     */
    @Bind(R.id.layout_basketball_no_data)
    LinearLayout layout_no_data;
    // top text
    @Bind(R.id.top_text_title)
    TextView textTitle;
    //下边比赛场次介绍
    @Bind(R.id.match_text_plain)
    TextView txt_matchExplain;
    //下边切换到下一个页面
    @Bind(R.id.match_layout_next)
    LinearLayout layout_match_next;


    /**
     * Fixed to 73 in onCreate, and used as the preferences key, the database and server key, and
     * the id passed to other screens.
     */
    private int lotteryId;
    // Adapters
    BasketBallPassAdapter passAdapter;
    /**
     * Both adapters receive the money and count text views and write the current selection into
     * them, and onClick and updateBottomBar read those texts back.
     */
    BasketBallSFAdapter sfAdapter;

    // 这里管理所有比赛
    private List<Match> app_matchLists = new ArrayList<>();
    // 过滤后比赛
    public List<Match> matchLists = new ArrayList<>();
    // 赛事过滤条件
    public List<Match_filter> filter = new ArrayList<>();
    //赛事过滤按sp
    public List<Match_filter> filter_sp = new ArrayList<>();
    // 分组后的比赛
    public static List<MatchParent> app_selectedMatches = new ArrayList<>();
    public static int tabIndex;
    // 列表滚动状态
    public static int scrollState;

    // 比赛数据 dao
    private MatchDao matchDao;

    /**
     * Static, so the last chosen play carries over to a new instance. passAdapter gets its value
     * only once, when it is built in initAdapters.
     */
    private static int playWay = 1; // 0:胜负, 1:混合过关

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football);
        ButterKnife.bind(this);
        // Reuses the football layout, hiding its pass-type bar and showing the plain title in its
        // place.
        topPassType.setVisibility(View.GONE);
        textTitle.setVisibility(View.VISIBLE);
        // Must be set before the DAO, timestamp check and background tasks below, because all of
        // them read it.
        lotteryId = 73;

        // Clears the static selected-match count left over from any earlier screen.
        BasketBallTicket.selectedMatchCount = 0;
        // Dismissed by whichever load task runs, in onMatchesLoaded or onDbLoaded.
        loadingDialog.show();

        matchDao = new MatchDao(this);
        // Init views
        updatePassTypeSelection();
        // Init adapters
        initAdapters();
        //Init data
        if (TimeUtils.isExpired(PreferencesUtil.getString(
                this, lotteryId + ""), 120)) {
            // The cached fetch time stored under lotteryId is checked with TimeUtils.isExpired
            // against 120, and a network fetch starts when it is expired. Each task here runs on
            // its own new cached thread pool.
            new GetMatch().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        } else { // Local
            // Cache still fresh, so the matches are read from the local database.
            new GetDataFromDB().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        }
        // Pinned section Scroll Listener
        pinnedSectionListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Mirrors the list's scroll state into the static field as 0 for idle, 1 for touch
                // scroll and 2 for fling, and any other value leaves it unchanged.
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Lottery_BasketBall.scrollState = 0;
                        break;
                    // 用户滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Lottery_BasketBall.scrollState = 1;
                        break;
                    // 当用户手指离开屏幕,但屏幕继续滑动
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Lottery_BasketBall.scrollState = 2;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @OnClick({R.id.top_ll_back,
            R.id.go2football,
            R.id.top_match_multiple,
            R.id.top_match_single,
            R.id.match_clear_team,
            R.id.ll_top_function,
            R.id.top_match_filter,
            R.id.txt_mainConfirm})
    public void onClick(View view) {
        // Every bound click arrives here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.go2football:
                Intent intent2FB = new Intent(this, Lottery_FootBall.class);
                startActivity(intent2FB);
                break;
            case R.id.top_match_multiple:
                // Changing play only updates the static mode and button highlight here, and the
                // regrouping happens asynchronously in SwitchPlays.
                playWay = 0;
                updatePassTypeSelection();
                reloadPlays();
                break;
            case R.id.top_match_single:
                // 综合过关
                playWay = 1;
                updatePassTypeSelection();
                reloadPlays();
                break;
            case R.id.match_clear_team:
                // Zeroes the count text, then regroups through SwitchPlays, which also resets
                // selections on the current groups.
                matchSelectCount.setText(String.valueOf(0));
                reloadPlays();
                break;
            case R.id.txt_mainConfirm:
                // When single-match selection is allowed for the current groups, one match is
                // enough, and otherwise at least two are required. The count is parsed from the
                // text the adapters maintain, so with "1" and single selection not allowed the
                // toast shows and nothing opens.
                if (MatchUtils.isDgSelectionAllowed(app_selectedMatches)) {
                    if (Integer.parseInt(matchSelectCount.getText().toString()) < 1) {
                        ToastUtils.show(this, "至少选择1场比赛");
                        break;
                    }
                } else if (Integer.parseInt(matchSelectCount.getText().toString()) < 2) {
                    ToastUtils.show(this, "至少选择2场比赛");
                    break;
                }
                // 混合过关
                if (playWay == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("playWay", 1);
                    bundle.putString("GamesNumber", matchSelectCount.getText().toString());
                    bundle.putString("Money", txtCountMoney.getText().toString());
                    bundle.putString("playName", "混合过关");
                    // The issue name comes from the first child of the first group.
                    bundle.putString("IssueName", app_selectedMatches.get(0).getChildobj(0).getIssueName());
                    Intent intent = new Intent(this, BasketBallList.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("playWay", 0);
                    bundle.putString("GamesNumber", matchSelectCount.getText().toString());
                    bundle.putString("Money", txtCountMoney.getText().toString());
                    bundle.putString("playName", "胜负");
                    bundle.putString("IssueName", app_selectedMatches.get(0).getChildobj(0).getIssueName());
                    Intent intent = new Intent(this, BasketBallSfList.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_top_function:
                //弹窗处理
                PopUtils.showMoreSelectedPopup(this, topLayout, lotteryId, new PopUtils.ListClick2() {
                    @Override
                    public void onBetRecord() {
                        // Bet history opens only for a logged-in user, and anyone else is sent to
                        // the login screen.
                        if (UserInfo.isLogin()) {
                            Intent intent = new Intent(Lottery_BasketBall.this, BetRecord.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Lottery_BasketBall.this, Login.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFootballData() {
                        //开奖详情
                        Intent intent = new Intent(Lottery_BasketBall.this, LotteryDetail.class);
                        intent.putExtra("id", lotteryId);
                        startActivity(intent);
                    }

                    @Override
                    public void onLiveScore() {
                        //比分直播
                        Intent intent = new Intent(Lottery_BasketBall.this, LiveScore.class);
                        intent.putExtra("id", lotteryId);
                        startActivity(intent);
                    }

                    @Override
                    public void onNews() {
                        Intent intent = new Intent(Lottery_BasketBall.this, ExpertsRecommendActivity.class);
                        intent.putExtra("lotteryId", lotteryId);
                        startActivity(intent);
                    }

                    @Override
                    public void onTalk() {
                        Intent intent = new Intent(Lottery_BasketBall.this, TalkPage.class);
                        intent.putExtra("lotId", 2);
                        intent.putExtra("lotName", "NBA篮球");
                        startActivity(intent);
                    }

                    @Override
                    public void onAboutPlays() {
                        Intent intent = new Intent(Lottery_BasketBall.this, LocalHtml.class);
                        intent.putExtra(LotStr.titleKey,"玩法介绍");
                        intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(lotteryId));
                        startActivity(intent);
                    }

                    @Override
                    public void onLotteryOpen() {
                        //开奖详情
                        Intent intent = new Intent(Lottery_BasketBall.this, LotteryDetail.class);
                        intent.putExtra("id", lotteryId);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.top_match_filter:
                // Init filter
                if (filter == null || filter.size() == 0) {
                    filter = MatchUtils.buildOddsFilters(this, app_matchLists);
                }
                if (filter_sp == null || filter_sp.size() == 0) {
                    //增加赛事过滤SP处理
                    filter_sp = MatchUtils.groupByGameName(app_matchLists, false);
                }
                // A null full list is reported to the dialog as zero matches.
                DialogUtils.showBasketballFilterDialog(this, app_matchLists == null ? 0 : app_matchLists.size(), filter, filter_sp, new DialogUtils.BtnClick() {
                    @Override
                    public void onConfirm() {
                        // Filtering always starts again from a fresh copy of the full list.
                        // Selector filters take precedence, and the game-name removal applies only
                        // when no selector is set.
                        matchLists.clear();
                        matchLists.addAll(app_matchLists);
                        if (MatchUtils.hasSelector(filter)) {
                            MatchUtils.applySelectedFilter(matchLists, filter);
                        } else {
                            MatchUtils.removeFilteredGames(matchLists, filter_sp);
                        }
                        app_selectedMatches.clear(); // 数据置空
                        // Unlike SwitchPlays, regrouping here runs on the main thread, and
                        // selections on the new groups are reset before the list redraws.
                        app_selectedMatches = Match.getBasketBallMatch(matchLists, playWay);
                        MatchUtils.resetSelections(app_selectedMatches);
                        matchSelectCount.setText(String.valueOf(0));

                        refreshListView();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Coming back through a new intent clears selections and regroups, so a returning screen
        // starts with nothing picked.
        MatchUtils.resetSelections(app_selectedMatches);
        reloadPlays();
        matchSelectCount.setText(String.valueOf(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom bar each time the screen returns, since the money and count texts
        // may have changed while it was hidden.
        updateBottomBar();
    }

    /**
     * 更新底部导航值
     */
    public void updateBottomBar() {
        // The explanation line shows only while the list has at least one group.
        if (pinnedSectionListView.getExpandableListAdapter() != null && pinnedSectionListView.getExpandableListAdapter().getGroupCount() != 0) {
            txt_matchExplain.setVisibility(View.VISIBLE);
        } else {
            txt_matchExplain.setVisibility(View.GONE);
        }
        // An empty or "0" money text hides the next-step bar. Any other value, for example "4",
        // shows the bar and hides the explanation line, even when there are groups.
        if (txtCountMoney.getText().toString().length() == 0 || "0".equals(txtCountMoney.getText().toString())) {
            layout_match_next.setVisibility(View.GONE);
        } else {
            layout_match_next.setVisibility(View.VISIBLE);
            txt_matchExplain.setVisibility(View.GONE);
        }
    }

    private void initAdapters() {
        topMatchSingle.setText(getString(R.string.match_multiple));
        topMatchMultiple.setText(getString(R.string.jc_sf));
        // Both adapters are built once and swapped on the list by refreshListView. passAdapter
        // keeps the playWay it had at this point.
        passAdapter = new BasketBallPassAdapter(this, txtCountMoney, matchSelectCount, playWay);
        sfAdapter = new BasketBallSFAdapter(this, txtCountMoney, matchSelectCount);
        // PinnedSectionListView
        pinnedSectionListView.setDivider(null);
        pinnedSectionListView.setGroupIndicator(null);
        // The count starts at zero so the confirm check can parse it before any selection is made.
        matchSelectCount.setText(String.valueOf(0));
    }

    /**
     * 更新过关方式选择
     */
    private void updatePassTypeSelection() {
        // Both buttons are cleared first, so a playWay other than 0 or 1 leaves neither
        // highlighted.
        topMatchMultiple.setSelected(false);
        topMatchSingle.setSelected(false);
        switch (playWay) {
            case 0:
                topMatchMultiple.setSelected(true);
                break;
            case 1:
                topMatchSingle.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void reloadPlays() {
        // Each call starts a new SwitchPlays on a new thread pool, so several can overlap, and
        // each one drops its result when playWay has changed since it was created.
        new SwitchPlays().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    /**
     * 刷新ListView
     */
    private void refreshListView() {
        // The adapter for the current play is set on the list first and then given the grouped
        // matches.
        switch (playWay) {
            case 0:
                //胜负
                pinnedSectionListView.setAdapter(sfAdapter);
                sfAdapter.setMatches(app_selectedMatches);
                break;
            case 1:
                //混合过关
                pinnedSectionListView.setAdapter(passAdapter);
                passAdapter.setData(app_selectedMatches);
                break;
        }

        //自动展开前两组
        if (app_selectedMatches.size() > 0) {
            // Expands group 0, and also group 1 when the adapter has more than one group.
            if (pinnedSectionListView.getCount() > 0) {
                pinnedSectionListView.expandGroup(0);
                if (pinnedSectionListView.getExpandableListAdapter() != null && pinnedSectionListView.getExpandableListAdapter().getGroupCount() > 1) {
                    pinnedSectionListView.expandGroup(1);
                }
            }
            layout_no_data.setVisibility(View.GONE);
        } else {
            layout_no_data.setVisibility(View.VISIBLE);
        }
        // Run after every refresh so the explanation and next-step bars match the new list.
        updateBottomBar();
    }

    /**
     * 获取比赛数据
     */
    private class GetMatch extends AsyncTask {
        /**
         * Stays empty unless the server returns an error. A null call or an exception then shows
         * a generic failure toast.
         */
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            // Bridges the raw AsyncTask signature to the typed overload below, since the task is
            // started with a String array.
            return doInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // The typed result is the status code returned by the background method.
            onMatchesLoaded((Integer) o);
        }

        protected Integer doInBackground(String... params) {
            try {
                // Result codes are 10000 for success, 10001 for a server error, 10003 for an
                // exception, and 0 when the call is null.
                AppCall call = Lottery.getMatchs(lotteryId,0);
                int ret = 0;
                if (call != null) {
                    // Only an exactly empty Error string counts as success. The full list is
                    // replaced only after parsing completes, so a parse failure leaves it intact.
                    if ("".equals(call.Error)) {
                        List<Match> loaded = new ArrayList<>();
                        // Result is re-serialized to JSON text and parsed again element by element
                        // into Match objects.
                        String data = new Gson().toJson(call.Result);
                        JSONArray jsonArray = new JSONArray(data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Match match = new Gson().fromJson(jsonArray.getString(i), Match.class);
                            // Each parsed match is stamped with lotteryId, the same key SaveData
                            // and GetDataFromDB use in the database.
                            match.setLotteryId(lotteryId);
                            loaded.add(match);
                        }
                        app_matchLists.clear();
                        app_matchLists.addAll(loaded);
                        ret = 10000;
                    } else {
                        ret = 10001;
                        errorMessage = call.Error;
                    }
                }
                return ret;
            } catch (Exception exception) {
                exception.printStackTrace();
                return 10003;
            }
        }

        protected void onMatchesLoaded(Integer integer) {
            super.onPostExecute(integer);
            loadingDialog.dismiss();
            //刷新数据
            if (10000 == integer) {
                // On success the new list is regrouped for the current play and then written to
                // the local store.
                reloadPlays();
                // Local Storage
                new SaveData().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
            } else {
                // The server's message is shown when there is one, and otherwise a generic failure
                // text.
                ToastUtils.show(Lottery_BasketBall.this, "".equals(errorMessage) ? "加载比赛数据失败" : errorMessage);
                // The list is still redrawn with whatever groups already exist, so the empty view
                // or old data shows.
                refreshListView();
            }
        }
    }

    /**
     * 保存比赛数据到本地
     */
    private class SaveData extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground((String[]) params);
        }

        protected Integer doInBackground(String... params) {
            // Old rows for this lottery are deleted before insertion, so the table holds only the
            // latest fetch.
            matchDao.deleteByLotteryId(lotteryId);
            matchDao.insertAll(app_matchLists);
            // The timestamp is written last, so if the delete or insert throws, the cache stays
            // expired and the next start fetches again.
            PreferencesUtil.saveString(Lottery_BasketBall.this,
                    lotteryId + "", System.currentTimeMillis() + "");
            // The returned value is not read, because this task has no post-execute step.
            return 0;
        }
    }

    private class SwitchPlays extends AsyncTask {
        /**
         * Captures the play when the task is created, which is the value onPlaysSwitched compares
         * against later.
         */
        private final int way = playWay;
        private List<MatchParent> groups;

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Delivers the background result to the typed handler below.
            onPlaysSwitched((String) o);
        }

        protected String doInBackground(String... params) {
            // Runs off the main thread. The groups are built here and the static list is
            // replaced in onPostExecute, only if the play has not changed since.
            MatchUtils.resetSelections(app_selectedMatches);
            groups = Match.getBasketBallMatch(app_matchLists, way);
            return "";
        }

        protected void onPlaysSwitched(String integer) {
            super.onPostExecute(integer);
            // A play switch made while this task ran makes its groups stale, so they are dropped,
            // and the newer task's result is kept.
            if (way != playWay) {
                return;
            }
            app_selectedMatches = groups;
            // The grouped list is swapped in on the main thread, then the adapter and bars are
            // updated.
            refreshListView();
        }
    }

    /**
     * 查询比赛数据
     */
    private class GetDataFromDB extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onDbLoaded((String) o);
        }

        protected String doInBackground(String... params) {
            // Load data
            app_matchLists.clear();
            // The list reference is replaced with the database result, so the earlier clear only
            // affects the old list.
            app_matchLists = matchDao.queryByLotteryId(lotteryId);
            // With no cached rows, the static groups are not rebuilt, and whatever an earlier
            // instance left in app_selectedMatches is what refreshListView shows.
            if (app_matchLists.size() > 0) {
                app_selectedMatches.clear();
                app_selectedMatches = Match.getBasketBallMatch(app_matchLists, playWay);
            }
            return "";
        }

        protected void onDbLoaded(String integer) {
            super.onPostExecute(integer);
            loadingDialog.dismiss();
            // The list is always redrawn once the loading dialog closes, showing the empty view
            // when no groups exist.
            refreshListView();
        }
    }
}
