/*
 * A fragment inside the LiveScore activity that shows a paged list of matches for the current tab.
 * Pages load in a background AsyncTask, and while the timer runs the fragment also polls for fresh
 * scores every ten seconds. scoreInfos is the one list shared by the UI thread, the task result
 * and the timer thread, and every change or copy of it is synchronized on the list itself. Tab id
 * 73 routes rows to the basketball adapter and any other id to the general one. Timer results
 * reach the views only through uiHandler messages 1, 2 and 3.
 */
package britenex.ydniu.matchLive.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.adapter.MatchImmediateAdapter;
import britenex.ydniu.adapter.MatchImmediateBasketballAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.LiveScoreUtils;
import britenex.ydniu.common.PlayerUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.login.Login;
import britenex.ydniu.matchLive.LiveScore;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class MatchScheme extends Fragment {


    private static final int spanCount = 4;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.fl_match_no_data)
    FrameLayout fl_match_no_data;
    @Bind(R.id.ll_match_data)
    RelativeLayout ll_match_data;
    private List<LiveScoreInfo> scoreInfos = new ArrayList<>();
    /**
     * Rows requested per page; showResult treats a shorter page as the last one and turns
     * load-more off. Being static, it is shared by every instance.
     */
    public static int pageSize = 20;
    /**
     * Next page to request. fetchMatches reads and advances it on a background thread, and refresh
     * and resetList set it back to 1.
     */
    public int page = 1; //分页加载页数
    private int matchType;
    private MatchImmediateAdapter matchAdapter;
    private MatchImmediateBasketballAdapter basketballAdapter;
    /**
     * Mirrors setUserVisibleHint; promptLogin and the reload in resetList act only while it is
     * true.
     */
    private boolean userVisible = false;
    private Timer refreshTimer;
    private int syncStarted;//比分是否开始统计 0 没开始 1 开始
    /**
     * Signature of the last poll result that was applied; a poll is applied only when
     * isResponseSignValid rejects the new response against this value.
     */
    private String responseSign; //当前服务器签名
    private LiveScoreInfoDao scoreInfoDao;
    private LiveScore       liveScore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_scheme, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host must be a LiveScore activity or this cast throws; the tab id and the DAO both
        // come from it.
        liveScore   = (LiveScore) getActivity();
        // A snapshot of the static tab id; only resetList reads it again later.
        matchType   = LiveScore.currentTabId;
        scoreInfoDao = liveScore.scoreInfoDao;
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(getContext()));
        // Both adapters are built up front so resetList can swap between them; collection taps in
        // either one go to the activity's toggleCollection together with ll_match_data.
        matchAdapter = new MatchImmediateAdapter(getContext(), matchType, spanCount);
        matchAdapter.setOnCollectionListener(new MatchImmediateAdapter.OnCollectionListener() {
            @Override
            public void onCollectionClick(int sequence, final ImageView view, boolean collected, LiveScoreInfo liveScoreInfo) {
                liveScore.toggleCollection(sequence, view, ll_match_data, liveScoreInfo);
            }
        });
        basketballAdapter = new MatchImmediateBasketballAdapter(getContext(), spanCount);
        basketballAdapter.setOnCollectionListener(new MatchImmediateBasketballAdapter.OnCollectionListener() {
            @Override
            public void onCollectionClick(int sequence, final ImageView view, boolean collected, LiveScoreInfo liveScoreInfo) {
                liveScore.toggleCollection(sequence, view, ll_match_data, liveScoreInfo);
            }
        });
        if (matchType == 73) {
            swipeTarget.setAdapter(basketballAdapter);
        } else {
            swipeTarget.setAdapter(matchAdapter);
        }


        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more leaves page as it is, so the task fetches the next page and showResult
                // appends it. Each task runs on a newly created cached thread pool.
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so showResult clears scoreInfos before the
                // new rows are appended.
                page = 1;
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });

        // First load when the view is created; page is still 1 here, so the list is replaced.
        new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Acts only when no user is logged in and this fragment is the visible one: it shows a toast
     * and opens the Login screen.
     */
    public void promptLogin() {
        if (!UserInfo.isLogin() && userVisible) {
            Toast.makeText(getContext(), "您还没登陆", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), Login.class));
        }
    }

    /**
     * Called on a tab change: it picks up the new tab id, empties the shared list and resets
     * paging. The general adapter always receives the emptied list, but the basketball adapter
     * receives it only when it becomes the active one.
     */
    public void resetList() {
        matchType   = LiveScore.currentTabId;
        synchronized (scoreInfos) {
            scoreInfos.clear();
        }
        page = 1;
        matchAdapter.setData(scoreInfos, matchType);
        if (matchType == 73) {
            swipeTarget.setAdapter(basketballAdapter);
            basketballAdapter.setData(scoreInfos);
        } else {
            swipeTarget.setAdapter(matchAdapter);
        }
        if (userVisible) {
            //只有fragment可见的时候，再进行数据刷新
            new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * 启动后台定时器更新比分
     */
    public void startTimer() {
        // Cancelling any earlier timer first keeps at most one polling task alive. syncStarted is
        // reset so the first poll plays no score-change sound.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        syncStarted = 0;
        refreshTimer = new Timer();
        //定时更新比分服务
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                // Copying under the lock gives the network call and the later comparison a stable
                // list while the UI thread may replace scoreInfos.
                final List<LiveScoreInfo> currentInfos;
                synchronized (scoreInfos) {
                    currentInfos = new ArrayList<>(scoreInfos);
                }
                // With nothing on screen the poll skips the network; message 1 is a no-op in the
                // handler.
                if (currentInfos.size() == 0) {
                    uiHandler.obtainMessage(1).sendToTarget();
                    return;
                }
                // Asks for as many rows as are shown, starting at page 1, so the poll covers the
                // same rows; after two pages of 20 it requests 40.
                AppCall json = Matchs.liveBetradar(matchType, 0, 4, 0, "", currentInfos.size(), 1);

                // An empty Error string means success. A null response, any error, or a null
                // Result leaves the list alone until the next tick.
                if (json != null && "".equals(json.Error)) {
                    if (json.Result == null) {
                        return;
                    }
                    //服务器签名不一致才重新加载数据
                    if (!LiveScoreUtils.isResponseSignValid(json, responseSign)) {
                        List<LiveScoreInfo> infos = LiveScoreUtils.getLiveScoreList(json, scoreInfoDao, matchType);
                        String scoreChangeSummary = "0,0";  //比分变更统计记录
                        if (syncStarted != 0) { //第一次不统计
                            // Compares the new rows with the snapshot taken at the start of this
                            // tick.
                            scoreChangeSummary = LiveScoreUtils.getScoreChangeSummary(infos, currentInfos);
                        }
                        // From now on later polls compute a real summary instead of "0,0".
                        syncStarted = 1;
                        //后台开始更新服务器签名
                        responseSign = json.ResponseSign;
                        //发送比分变更信息
                        uiHandler.obtainMessage(2, scoreChangeSummary).sendToTarget();
                        //发送最新比分信息
                        uiHandler.obtainMessage(3, infos).sendToTarget();
                    }
                }
            }
        };
        // The first run comes after 1 second and then repeats every 10 seconds. TimerTask runs on
        // the Timer's own thread, which is why all view work goes through uiHandler.
        refreshTimer.schedule(timerTask, 1000, 10 * 1000);


    }

    /**
     * 停止后台定时器更新比分
     */
    public void stopTimer() {
        // Does nothing when no timer is running.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    //--------------更新比分的LiveBetRadar(注意：liveBetRadar包含赛事及比分)-------------------
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler uses the looper of the thread that builds the fragment.
            // Messages 2 and 3 touch views and adapters, so that thread must be the main one.
            if (msg.what == 1) {
                //没有数据
            } else if (msg.what == 2) {
                String msgString = (String) msg.obj;
                //播放进球音乐
                PlayerUtil.playMatchSound(getContext(), msgString, matchType);
            } else if (msg.what == 3) {
                //更新比分
                List<LiveScoreInfo> liveScoreInfoList = (List<LiveScoreInfo>) msg.obj;
                // An empty or null poll result leaves the current list unchanged; otherwise the
                // whole list is replaced.
                if (liveScoreInfoList != null && liveScoreInfoList.size() > 0) {
                    synchronized (scoreInfos) {
                        scoreInfos.clear();
                        scoreInfos.addAll(liveScoreInfoList);
                    }
                    //刷新比分
                    if (matchType == 73) {
                        basketballAdapter.setData(scoreInfos);
                    } else {
                        matchAdapter.setData(scoreInfos, matchType);
                    }
                }
            }
        }
    };

    /**
     * One page load. doInBackground records resultState and clearList, and onPostExecute reads
     * them on the UI thread. Each load is a new instance, so both flags start at their defaults.
     */
    private class LiveBetRadar extends AsyncTask<Integer, Integer, List<LiveScoreInfo>> {

        /**
         * 1 means the request failed; 3 means no more matches, or none for this play type; 4 means
         * a page arrived. showResult handles only 3 and 4, so with 1 or 0 it just stops the
         * spinners.
         */
        int    resultState = 0;
        boolean clearList = false;

        @Override
        protected List<LiveScoreInfo> doInBackground(Integer... strings) {
            return fetchMatches(strings);
        }

        @Override
        protected void onPostExecute(List<LiveScoreInfo> liveScoreInfoList) {
            showResult(liveScoreInfoList);
        }

        protected List<LiveScoreInfo> fetchMatches(Integer... strings) {
            List<LiveScoreInfo> liveScoreInfos = null;
            AppCall json = Matchs.liveBetradar(matchType, 0, 4, 0, "", pageSize, page);

            if (json != null && "".equals(json.Error)) {
                // A null or "[]" result is read as the end of the available matches.
                if (json.Result == null || "[]".equals(json.Result.toString())) {
                    //已经获取到全部的场次了
                    resultState = 3;
                } else {
                    liveScoreInfos = LiveScoreUtils.getLiveScoreList(json, scoreInfoDao, matchType);
                    // 重置缓存列表数据
                    if (page == 1) {
                        // Marks page 1 so showResult replaces rather than extends the list on the
                        // UI thread.
                        clearList = true;
                    }
                    if (liveScoreInfos != null && liveScoreInfos.size() > 0) {
                        // page advances only after a non-empty page, so an empty one is requested
                        // again on the next load-more.
                        page ++;
                    }

                    resultState = 4;
                }
            }
            else if (json != null && "你还没有方案具体的比赛".equals(json.Error)) {
                //该玩法没有赛事
                resultState = 3;
            }
            else {
                resultState = 1;
            }
            return liveScoreInfos;



        }

        /**
         * Both spinners are stopped for every result state, including failure.
         */
        protected void showResult(List<LiveScoreInfo> infos) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);

            switch (resultState){
                case 3:
                    // At the end of paging any rows already shown stay visible; only an empty list
                    // brings up the no-data view.
                    if (scoreInfos != null && scoreInfos.size() != 0) {
                        fl_match_no_data.setVisibility(View.GONE);
                        ll_match_data.setVisibility(View.VISIBLE);
                    }
                    else{
                        fl_match_no_data.setVisibility(View.VISIBLE);
                        ll_match_data.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    fl_match_no_data.setVisibility(View.GONE);
                    ll_match_data.setVisibility(View.VISIBLE);
                    // A page-1 load with no rows still clears the list through clearList, leaving
                    // an empty data view rather than the no-data view.
                    if (clearList || (infos != null && infos.size() > 0)) {
                        synchronized (scoreInfos) {
                            if (clearList) {
                                scoreInfos.clear();
                            }
                            if (infos != null) {
                                scoreInfos.addAll(infos);
                            }
                        }
                        if (matchType == 73) {
                            basketballAdapter.setData(scoreInfos);
                        }
                        else {
                            matchAdapter.setData(scoreInfos, matchType);
                        }
                    }
                    // With pageSize 20, a page of 12 rows disables load-more while a full page of
                    // 20 keeps it on. The no-more-data toast appears only when the activity's
                    // currentPage is 3.
                    if (infos != null && infos.size() < pageSize) {
                        //设置不再继续加载更多
                        if (liveScore.currentPage == 3) {
                            ToastUtils.showNoMoreData(getContext());
                        }
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    else {
                        //设置可以继续加载更多
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    break;
            }
        }



    }

}
