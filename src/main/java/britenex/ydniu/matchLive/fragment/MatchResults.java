/*
 * Shows a paged list of match results for the tab chosen in the hosting LiveScore activity. On
 * view creation GetListIssue fetches the issues, shows the first one and starts LiveBetRadar.
 * LiveBetRadar loads one page of matches into matchList and hands it to either the basketball
 * adapter or the general adapter. Pull-to-refresh, load-more and picking another issue from the
 * popup each start a further LiveBetRadar run. startTimer polls the first page every ten seconds
 * and posts changes to messageHandler, which swaps the new list in. page, issueId, matchType and
 * matchList are shared by the worker tasks, the timer thread and the main thread.
 */
package britenex.ydniu.matchLive.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.MatchImmediateAdapter;
import britenex.ydniu.adapter.MatchImmediateBasketballAdapter;
import britenex.ydniu.async.OnGetDBDataMatchLiveAsy;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.LiveScoreUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.interf.OnGetDbData;
import britenex.ydniu.matchLive.LiveScore;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class MatchResults extends Fragment {
    /**
     * Polling timer owned by startTimer and stopTimer; it is null while no polling runs.
     */
    private Timer timer;
    @Bind(R.id.show_select_time)
    TextView tv_showSelectTime;
    @Bind(R.id.rl_show_select_time)
    RelativeLayout rl_show_select_time   ;        //显示选择时间
    ProgressDialog progressDialog            ;
    /**
     * Next page LiveBetRadar requests. Refresh, issue change and reload reset it to 1, and it
     * advances only after a page comes back with matches.
     */
    private int     page            = 1   ;//初始化list当前页
    private static final int     liveType        = 2 ;
    private static final int PAGE_SIZE  = 20 ;//每页显示条数

    /**
     * Issue whose matches are loaded. It is set from the first issue GetListIssue returns, or from
     * the pick in the popup.
     */
    private int               issueId     ;
    /**
     * Issues shown in the popup. A successful GetListIssue replaces this list rather than merging
     * into it.
     */
    private List<Issue>       issues = new ArrayList<>();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView      swipe_target     ;
    @Bind(R.id.fl_match_no_data)
    FrameLayout fl_match_no_data;
    @Bind(R.id.ll_match_data)
    RelativeLayout ll_match_data;
    private MatchImmediateAdapter matchAdapter       ;
    private MatchImmediateBasketballAdapter basketballAdapter;

    /**
     * Copied from the activity's currentTabId. Throughout this class the value 73 selects the
     * basketball adapter.
     */
    public int matchType   ;
    /**
     * The timer task compares each polled response with this value and updates it after posting
     * new data.
     */
    public String lastResponseSign;//最后一次赛程缓存签名
    public LiveScoreInfoDao liveScoreDao           ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_match_result, null);
        // bind must follow inflation, since it looks up each @Bind id inside this view.
        ButterKnife.bind(this, view);
        return view;
    }

    LiveScore liveScore;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rl_show_select_time.setVisibility(View.GONE);
        // The cast throws if the host is another activity. currentTabId and focusDao are read from
        // the host here.
        liveScore = (LiveScore) getActivity();
        matchType = liveScore.currentTabId;
        liveScoreDao = liveScore.focusDao;
        //获取奖期
        new GetListIssue().executeOnExecutor(Executors.newCachedThreadPool());
        //赛程适配器
        matchAdapter = new MatchImmediateAdapter(getContext(), matchType, liveType);
        // Both adapters are created at once, each with a collection listener that forwards to the
        // activity. matchType decides which one the RecyclerView shows.
        matchAdapter.setOnCollectionListener(collectionListener);
        basketballAdapter = new MatchImmediateBasketballAdapter(getContext(), liveType);
        basketballAdapter.setOnCollectionListener(basketballCollectionListener);
        swipe_target.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(getContext()));
        if (matchType == 73) {
            swipe_target.setAdapter(basketballAdapter);
        } else {
            swipe_target.setAdapter(matchAdapter);
        }
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1. The task then sets clearList, so the old rows
                // are dropped when page 1 answers.
                page = 1 ;
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
                // The spinner is stopped at once rather than when the task finishes, so the
                // gesture ends before the data arrives.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses page, which the previous successful load already advanced. For
                // example, after pages 1 and 2 have loaded, page is 3.
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }
    @OnClick(R.id.rl_show_select_time)
    public void onClick() {
        // Opens the issue popup over tv_showSelectTime. Picking an index shows that issue's date,
        // with its weekday in brackets when FormatterUtils returns one. It then resets page and
        // loads the first page of that issue behind a progress dialog that showResult dismisses.
        PopUtils.showIssueNoticePopup(getContext(), tv_showSelectTime,issues, new PopUtils.OnItemClick() {
            @Override
            public void onIndexSelected(int index) {
                String time = issues.get(index).getTime();
                String week = FormatterUtils.getWeekDay(time);
                TextViewUtil.setText(tv_showSelectTime, time + (TextUtils.isEmpty(week) ? "" : "(" + week + ")"));
                page = 1 ;
                issueId = issues.get(index).getId();
                // A new dialog is created for each pick and stored in the field, so showResult
                // dismisses the most recent one.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("正在加载...");
                progressDialog.show();
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }
    public void reload() {
        // Rereads the tab id and empties the shared list in the adapters. It then swaps the
        // RecyclerView adapter, hides the issue bar until issues arrive, and fetches the issues of
        // the new tab, which then loads page 1.
        matchType = liveScore.currentTabId;
        page = 1;
        matchList.clear();
        matchAdapter.setData(matchList, matchType);
        if (matchType == 73) {
            // The basketball adapter is re-created here if it is absent before it is shown.
            if (basketballAdapter == null) {
                basketballAdapter = new MatchImmediateBasketballAdapter(getContext(), liveType);
                basketballAdapter.setOnCollectionListener(basketballCollectionListener);
            }
            basketballAdapter.setData(matchList);
            swipe_target.setAdapter(basketballAdapter);
        } else {
            swipe_target.setAdapter(matchAdapter);
        }
        rl_show_select_time.setVisibility(View.GONE);
        new GetListIssue().executeOnExecutor(Executors.newCachedThreadPool());
    }

    MatchImmediateAdapter.OnCollectionListener collectionListener =
            new MatchImmediateAdapter.OnCollectionListener() {

                @Override
                public void onCollectionClick(int id, ImageView view, boolean isRQ, LiveScoreInfo one) {
                    // Both listeners forward the click to the activity's toggleCollection together
                    // with the data container, so collecting works the same in either adapter.
                    liveScore.toggleCollection(id, view, ll_match_data, one);
                }
            };
    MatchImmediateBasketballAdapter.OnCollectionListener basketballCollectionListener =
            new MatchImmediateBasketballAdapter.OnCollectionListener() {

                @Override
                public void onCollectionClick(int id, ImageView view, boolean isDxf, LiveScoreInfo one) {
                    liveScore.toggleCollection(id, view, ll_match_data, one);
                }
            };

    /**
     * This Handler runs handleMessage on the thread that built the fragment, and the timer task
     * posts here instead of touching the adapters from its own thread. what 1 asks for a page load
     * because the list is empty; what 3 carries a fresh first-page list.
     */
    public Handler messageHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//列表为空时重新加载
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
            } else if (msg.what == 3) {
                List<LiveScoreInfo> rs = (List<LiveScoreInfo>) msg.obj;
                // A null or empty list is ignored, so a poll never blanks rows already shown.
                if (rs != null && rs.size() > 0) {
                    matchList.clear();
                    matchList.addAll(rs);
                    if (matchType == 73) {
                        basketballAdapter.setData(matchList);
                    } else {
                        matchAdapter.setData(matchList, matchType);
                    }
                }
            }
        }

    };

    /**
     * 加载赛程数据的异步任务
     *
     */
    private class LiveBetRadar extends AsyncTask<Integer, Void, List<LiveScoreInfo>> {

        int status = 0;//1获取失败 3无新数据 4加载到数据
        /**
         * Set on the worker thread when page 1 answered; the list is cleared in onPostExecute.
         */
        boolean clearList = false;

        @Override
        protected List<LiveScoreInfo> doInBackground(Integer... params) {
            return loadLiveScores(params);
        }

        protected List<LiveScoreInfo> loadLiveScores(Integer... params) {
            // Reads page, issueId and matchType when it runs on the worker thread, so a change
            // made on the main thread before then is picked up. It fetches PAGE_SIZE rows of that
            // page.
            AppCall rs = Matchs.liveBetradar(matchType, issueId, liveType, 0, "", PAGE_SIZE, page);
            if (rs != null && "".equals(rs.Error)) {
                if (rs.UsePool) {// true命中缓存
                    status = 3;
                } else {
                    // A result whose text is "[]" or "null" counts as no matches, the same as a
                    // null result.
                    if (rs.Result != null && !"[]".equals(rs.Result.toString()) && !"null".equals(rs.Result.toString())) {
                        List<LiveScoreInfo> list = LiveScoreUtils.getLiveScoreList(rs, liveScoreDao, matchType);
                        if (page == 1) {
                            // The clear is left to the main thread, where the adapters use the list.
                            clearList = true;
                        }
                        // page advances only here, so a failed or empty load asks for the same
                        // page next time. For example, after page 1 returns rows, load-more asks
                        // for page 2.
                        page++;
                        status = 4;
                        return list;
                    } else {//暂无当前赛事
                        if (page == 1) {
                            // A first page without matches leaves no rows of an earlier issue.
                            clearList = true;
                        }
                        status = 3;
                    }
                }
            } else {//网络不给力，获取失败~请重试
                status = 1;
            }
            return null;
        }


        /**
         * Runs on the main thread from onPostExecute. The clear requested by a page-1 answer
         * happens first, so a loaded page 1 replaces the old rows instead of being appended to
         * them.
         */
        protected void showResult(List<LiveScoreInfo> result) {
            if (clearList) {
                matchList.clear();
                if (matchType == 73) {
                    basketballAdapter.setData(matchList);
                } else {
                    matchAdapter.setData(matchList, matchType);
                }
            }
            switch (status) {
                case 3:
                    // With no new rows, the empty-state frame shows only when nothing is listed;
                    // otherwise the earlier rows stay visible.
                    if (matchList == null || matchList.size() == 0) {
                        fl_match_no_data.setVisibility(View.VISIBLE);
                        ll_match_data.setVisibility(View.INVISIBLE);
                    } else {
                        fl_match_no_data.setVisibility(View.INVISIBLE);
                        ll_match_data.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    fl_match_no_data.setVisibility(View.INVISIBLE);
                    ll_match_data.setVisibility(View.VISIBLE);
                    if (result != null && result.size() > 0) {
                        matchList.addAll(result);
                        if (matchType == 73) {
                            basketballAdapter.setData(matchList);
                        } else {
                            matchAdapter.setData(matchList, matchType);
                        }
                    }
                    // A page shorter than PAGE_SIZE is treated as the last. For example, 13 rows
                    // with PAGE_SIZE 20 disables load-more, while exactly 20 rows keeps it on. The
                    // no-more-data toast appears only while the activity's currentPage is 1.
                    if (result != null && result.size() < PAGE_SIZE) {
                        if (liveScore.currentPage == 1) {
                            ToastUtils.showNoMoreData(getContext());
                        }
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    break;
                case 1://您的网络不好，获取失败，请重试！
                    break;
            }
            // The dialog is dismissed for every status, including failure, so it does not stay
            // open after a load.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(List<LiveScoreInfo> result) {
            showResult(result);
        }

    }


    // 获取奖期
    class GetListIssue extends AsyncTask<Void, Void, List<Issue>> {

        @Override
        protected List<Issue> doInBackground(Void... params) {
            return loadIssues(params);
        }

        protected List<Issue> loadIssues(Void... params) {
            // Fetches the issues for the current matchType. Result is serialised back to JSON and
            // parsed with Gson into a List<Issue>. Any parse error yields null, the same as a
            // failed call.
            AppCall rs = Matchs.getMatchIssues(matchType);
            Gson gson = new Gson();
            if (rs != null) {
                try {
                    if ("".equals(rs.Error)) {
                        @SuppressWarnings("serial")
                        Type type = new TypeToken<List<Issue>>() {
                        }.getType();
                        List<Issue> list = gson.fromJson(gson.toJson(rs.Result), type);
                        return list;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Issue> result) {
            showIssues(result);

        }

        /**
         * On success this shows the issue bar, selects the first issue and starts page loading. A
         * null or empty list opens a dialog whose choice runs GetListIssue again, so issues are
         * retried only when the user asks.
         */
        protected void showIssues(List<Issue> result) {
            try {
                if (result != null && result.size() > 0) {
                    rl_show_select_time.setVisibility(View.VISIBLE);
                    String time = result.get(0).getTime();
                    String week = FormatterUtils.getWeekDay(time);
                    TextViewUtil.setText(tv_showSelectTime, time + (TextUtils.isEmpty(week) ? "" : "(" + week + ")"));
                    issues = result;
                    issueId = result.get(0).getId();
                    new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    DialogUtils.showLoadingAgainDialog(getContext()
                            , new DialogUtils.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    new GetListIssue().executeOnExecutor(Executors.newCachedThreadPool());
                                }
                            });
                }
            } catch (Exception e) {
                // Any exception is printed and otherwise dropped, and the list stays as it was.
                e.printStackTrace();
            }
        }
    }

    public void startTimer() {
        // Cancels any running timer first, so calling startTimer twice leaves a single polling
        // task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // With an empty list, the task asks the handler for a normal page load instead of
                // polling.
                if (matchList == null || matchList.size() == 0) {
                    messageHandler.obtainMessage(1).sendToTarget();
                    return;
                }

                // Requests page 1 sized to cover every row shown, with PAGE_SIZE as the minimum.
                // For example, 45 rows asks for 45, and 12 rows asks for 20.
                AppCall rs = Matchs.liveBetradar(matchType, issueId, liveType, 0, "", matchList.size() >= PAGE_SIZE ? matchList.size() : PAGE_SIZE, 1);
                if (rs != null && "".equals(rs.Error) && rs.Result != null && !"null".equals(rs.Result.toString())) {
                    // A pooled response, or one whose sign LiveScoreUtils accepts against
                    // lastResponseSign, is skipped, so unchanged data causes no save or redraw.
                    if (rs.UsePool) {
                        return;
                    }
                    if (LiveScoreUtils.isResponseSignValid(rs, lastResponseSign)) {
                        return;
                    }
                    //取出全部数据到list
                    List<LiveScoreInfo> list = LiveScoreUtils.getLiveScoreList(rs, liveScoreDao, matchType);
                    //新数据保存
                    liveScoreDao.saveAll(list);
                    //通知主线程UI更新
                    messageHandler.obtainMessage(3, list).sendToTarget();

                    lastResponseSign = rs.ResponseSign;
                }
            }
        };
        // The first poll comes after 1 second and later polls every 10 seconds, on the timer's own
        // thread.
        timer.schedule(task, 1000, 10000);
    }
    public void stopTimer() {
        // Does nothing when no timer runs, and leaves timer null so startTimer can create a new
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 加载数据库数据
     */
    public void loadDbData(){
        // The constructor starts the task.
        OnGetDBDataMatchLiveAsy getDBDataAsy=new OnGetDBDataMatchLiveAsy(matchType,liveScoreDao,matchList, new OnGetDbData() {
            @Override
            public void onDataLoaded(List<LiveScoreInfo> dbData) {
                // The callback ignores dbData. It only redraws the adapter of the current
                // matchType, which shows matchList, the list handed to the task.
                if (matchType == 73) {
                    basketballAdapter.notifyDataSetChanged();
                } else {
                    matchAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * The single list that every adapter, task and handler reads and writes. It is cleared and
     * refilled in place and never reassigned in this class.
     */
    private List<LiveScoreInfo> matchList = new ArrayList<>();
}
