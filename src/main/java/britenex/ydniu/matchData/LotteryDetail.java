/*
 * Shows the matches of one lottery issue in a paged list that supports pull-to-refresh and
 * load-more. onCreate binds the views, shows the loading dialog and calls loadIssues; the newest
 * issue fills the header and starts the first MatchList task. Each MatchList captures pageIndex
 * and issueId when it is created, fetches one page off the UI thread, then on the UI thread
 * appends the rows to matchList, advances pageIndex and toggles the empty view. loadSeq lets only
 * the newest task apply its result, so refreshes, load-mores and issue switches can overlap
 * without an older page landing.
 */
package britenex.ydniu.matchData;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.LotteryDetailAdapter;
import britenex.ydniu.async.GetListIssueAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.widget.LoadingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LotteryDetail extends BaseActivity {

    /**
     * Rows requested per page; a successful page shorter than this turns load-more off.
     */
    private static final int pageSize = 30;
    /**
     * Read from the "id" intent extra, defaulting to 0, and sent with every issue and match
     * request.
     */
    private int lotteryId;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout fl_match_no_data;

    /**
     * Set from the newest issue or from the popup choice; each new MatchList copies it at
     * construction.
     */
    private int issueId;
    //当前页码
    private int pageIndex = 1;
    /**
     * Bumped by every MatchList as it is created, e.g. tasks 1 and 2 are created, and task 1's
     * result arriving late is dropped because 1 != 2.
     */
    private int loadSeq;
    private LotteryDetailAdapter adapter;
    /**
     * Rows gathered across pages and handed to the adapter; it is only changed in showResult on
     * the UI thread.
     */
    private List<LiveScoreInfo> matchList = new ArrayList<>();
    /**
     * Positions picked in the issue popup are indexes into this list.
     */
    private List<Issue> issueList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_detail);
        ButterKnife.bind(this);
        // The dialog stays up until showResult of the current task dismisses it.
        loadingDialog.show();
        initView();
        //加载期次信息
        loadIssues();
    }

    private void initView() {
        lotteryId = getIntent().getIntExtra("id", 0);
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));
        swipeTarget.setBackgroundColor(getResources().getColor(R.color.white));
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Only pageIndex is reset here; matchList is cleared later, in showResult, and
                // only once the first page comes back with data.
                new MatchList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                // The spinner is stopped straight after the task starts, not when the data
                // arrives.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        //上拉加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the pageIndex that showResult last advanced, so after pages 1 and 2 succeed
                // this requests page 3.
                new MatchList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        adapter = new LotteryDetailAdapter(this, lotteryId);
        swipeTarget.setAdapter(adapter);
    }

    //加载彩种包含的期次信息并展示最新一期信息
    public void loadIssues() {
        new GetListIssueAsy(lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object result) {
                // A null or empty result opens a retry dialog whose choice calls loadIssues again.
                List<Issue> data = (List<Issue>) result;
                if (data != null && data.size() > 0) {
                    issueList = data;
                    // The first issue is treated as the newest and is shown by default.
                    Issue issue = data.get(0);
                    issueId = issue.getId();
                    //设置最新一期信息
                    showIssueInfo(issue);
                    //加载赛事列表
                    new MatchList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                } else {
                    DialogUtils.showLoadingAgainDialog(LotteryDetail.this, new DialogUtils.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            loadIssues();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.top_talk_publish, R.id.top_ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_talk_publish:
                // 期次
                PopUtils.showSelectIssuePopup(this, lotteryId, tvTime, issueList, new PopUtils.OnItemClick() {

                    @Override
                    public void onIndexSelected(int index) {
                        showIssueInfo(issueList.get(index));
                        //更新赛事列表
                        pageIndex = 1;
                        // Resetting to page 1 makes the new task clear the previous issue's rows
                        // when it returns.
                        issueId = issueList.get(index).getId();
                        // The field is replaced, so the dismiss in showResult closes this new
                        // dialog.
                        loadingDialog = new LoadingDialog(LotteryDetail.this);
                        loadingDialog.setLoadingText("正在加载...");
                        loadingDialog.show();
                        new MatchList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                    }
                });
                break;
            case R.id.top_ll_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void showIssueInfo(Issue issue) {
        String date = issue.getTime();
        // When the day prefix is empty, only the formatted date is shown.
        String time = FormatterUtils.formatDayPrefix(date);
        time = (TextUtils.isEmpty(time) ? "" : time) + FormatterUtils.formatDate(date);
        String totalCount = "共" + issue.getTotalCount() + "场";
        tvTime.setText(time);
        tvNum.setText(totalCount);
        // With lotteryId 73 the draw count is left out, e.g. hostWin 5 and hostLost 3 give
        // "主队5胜3负"; any other id also shows hostFlat.
        if (lotteryId == 73) {
            String result = "主队" + issue.getHostWin() + "胜" + issue.getHostLost() + "负";
            tvResult.setText(result);
        } else {
            String result = "主队" + issue.getHostWin() + "胜" + issue.getHostFlat() + "平" + issue.getHostLost() + "负";
            tvResult.setText(result);
        }
    }

    private class MatchList extends AsyncTask {

        // 1加载失败，3无新数据，4加载成功
        int resultCode = 0;
        // Taken on the UI thread when the task is created; a newer task makes this one stale.
        private final int seq = ++loadSeq;
        /**
         * page and issue are snapshots, so later changes to pageIndex or issueId do not affect a
         * running task.
         */
        private final int page = pageIndex;
        private final int issue = issueId;
        /**
         * Set during the background work and read later in showResult.
         */
        private boolean clear;

        @Override
        protected Object doInBackground(Object[] params) {
            // The params array is cast to Integer[] and passed on, but loadMatches does not read
            // it.
            return loadMatches((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            List<LiveScoreInfo> list = (List<LiveScoreInfo>) o;
            showResult(list);
        }

        protected List<LiveScoreInfo> loadMatches(Integer... args) {
            // The request always uses this task's issue and page snapshots together with pageSize.
            AppCall appcall = Matchs.liveBetradar(lotteryId, issue, 2, 0, "", pageSize, page);
            // A null call or a non-empty Error gives code 1, leaving the rows and clear untouched.
            if (appcall != null && "".equals(appcall.Error)) {
                // A UsePool response counts as no new data and does not set clear, so the current
                // rows stay.
                if (appcall.UsePool) {
                    resultCode = 3;
                } else {
                    try {
                        // Result is turned back into JSON with Gson and parsed as a list; a Result
                        // whose text is "[]" or "null" counts as empty.
                        if (appcall.Result != null && !"[]".equals(appcall.Result.toString())
                                && !"null".equals(appcall.Result.toString())) {
                            Gson gson = new Gson();
                            String str = gson.toJson(appcall.Result);
                            List<LiveScoreInfo> list = gson.fromJson(str, new TypeToken<List<LiveScoreInfo>>() {
                            }.getType());
                            if (page == 1) {
                                // matchList is cleared in showResult on the UI thread, only on page 1
                                // and only when data came back. Before that, a refresh keeps the
                                // old rows.
                                clear = true;
                            }
                            resultCode = 4;
                            return list;
                        } else {
                            if (page == 1) {
                                // A first page without data leaves no rows of an earlier issue.
                                clear = true;
                            }
                            resultCode = 3;
                        }
                    } catch (Exception e) {
                        // If parsing throws, no list is returned and the rows are left as they
                        // were.
                        resultCode = 1;//操作异常
                    }
                }
            } else {
                resultCode = 1;//网络异常
            }
            return null;
        }

        protected void showResult(List<LiveScoreInfo> list) {
            // A stale task returns before dismissing the dialog; the newer task's showResult
            // dismisses it.
            if (seq != loadSeq) {
                return;
            }
            if (clear) {
                matchList.clear();
            }
            if (resultCode == 4) {
                // The next page comes from this task's snapshot, e.g. page 2 succeeding sets
                // pageIndex to 3.
                pageIndex = page + 1;
            }
            switch (resultCode) {
                case 3:
                    // Code 3 keeps the list visible when rows remain and shows the empty view only
                    // when none are left.
                    if (matchList != null && matchList.size() != 0) {
                        fl_match_no_data.setVisibility(View.INVISIBLE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                    } else {
                        fl_match_no_data.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 4:
                    fl_match_no_data.setVisibility(View.INVISIBLE);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        matchList.addAll(list);
                        adapter.setScoreInfos(matchList);
                    }
                    // A full page of 30 keeps load-more on; a page of 12 turns it off, since no
                    // further page is expected.
                    if (list != null && list.size() < pageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    break;
                default:
                    break;
            }
            // Runs for every current task whatever its code, so failures also close the dialog.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

        }
    }
}
