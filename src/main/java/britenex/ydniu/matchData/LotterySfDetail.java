/*
 * Shows one issue of a match lottery. It loads the issue list for the lottery type given in the
 * intent and displays the first issue's time, match count and home-team record. It then starts two
 * background tasks: one fetches the draw announcement with prize tiers and sales, the other
 * fetches live match scores for the list. Choosing another issue from the date popup updates
 * issueId and issueName and reruns both tasks, which read those fields when they run. Both tasks
 * also share winTypes: the announcement task clears it, and the score task appends one entry per
 * match and sorts it.
 */
package britenex.ydniu.matchData;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.SfDetailAdapter;
import britenex.ydniu.async.GetListIssueAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LiveScoreUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.entity.OPen_winType;
import britenex.ydniu.entity.OpenAffice;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.http.Open;
import britenex.ydniu.widget.LoadingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

public class LotterySfDetail extends BaseActivity {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.tv_time_name)
    TextView tvTime;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.ll_container_14)
    LinearLayout ll14Container;
    @Bind(R.id.tv9Prize)
    TextView tv9Prize;
    @Bind(R.id.tv9Counts)
    TextView tv9Counts;
    @Bind(R.id.tv9SingleMoney)
    TextView tv9SingleMoney;
    @Bind(R.id.tv9SellMoney)
    TextView tv9SellMoney;
    @Bind(R.id.ll_container_9)
    LinearLayout ll9Container;
    @Bind(R.id.tv14Prize1)
    TextView tv14Prize1;
    @Bind(R.id.tv14SingleMoney1)
    TextView tv14SingleMoney1;
    @Bind(R.id.tv14Counts1)
    TextView tv14Counts1;
    @Bind(R.id.tv14Prize2)
    TextView tv14Prize2;
    @Bind(R.id.tv14SingleMoney2)
    TextView tv14SingleMoney2;
    @Bind(R.id.tv14Counts2)
    TextView tv14Counts2;
    @Bind(R.id.tv14SellMoney)
    TextView tv14SellMoney;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Receives liveScores in showLiveBets; it is what the RecyclerView displays.
     */
    private SfDetailAdapter adapter;

    /**
     * Read from the intent extra "id", defaulting to 0; it selects the issue list and both
     * requests, and the values 73 and 75 switch the result text and prize layout below.
     */
    private int lotteryType;
    /**
     * issueId and issueName identify the current issue; they start as 0 and null and are set from
     * a loaded issue before either task is started.
     */
    private int issueId;
    private String issueName;
    private LiveScoreInfoDao liveScoreDao;
    // 中奖情况
    private List<OPen_winType> winTypes = new ArrayList<>();

    /**
     * Replaced by the loaded list; the popup callback indexes into it, so it must be the same list
     * the popup was shown.
     */
    List<Issue> issues = new ArrayList<>();
    /**
     * Assigned on the score task's background thread and read in onPostExecute on the main thread.
     */
    List<LiveScoreInfo> liveScores = new ArrayList<LiveScoreInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sf_detail);
        ButterKnife.bind(this);
        liveScoreDao = new LiveScoreInfoDao(this);
        lotteryType = getIntent().getIntExtra("id", 0);
        // All three result containers stay hidden until an announcement with at least one prize
        // tier arrives.
        ll9Container.setVisibility(View.GONE);
        ll14Container.setVisibility(View.GONE);
        ll_container.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(layoutManager);
        // 比赛列表数据
        adapter = new SfDetailAdapter(this);
        swipeTarget.setAdapter(adapter);
        // Refresh stays off until showLiveBets turns it on, so a pull cannot start the tasks
        // before an issue has been chosen and issueId set.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each call makes a new cached pool, so the two tasks run in parallel and either
                // may finish first.
                new GetOpenAffiche().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
            }
        });
        loadIssues();

    }

    /**
     * Requests the issue list; on a null or empty result it shows a retry dialog whose choice
     * calls this method again, so retries repeat until data arrives or the user leaves.
     */
    public void loadIssues() {
        GetListIssueAsy getListIssueAsy = new GetListIssueAsy(lotteryType, new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                List<Issue> ls = (List<Issue>) data;
                if (ls == null || ls.size() == 0) {
                    DialogUtils.showLoadingAgainDialog(LotterySfDetail.this, new DialogUtils.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int index) {
                            loadIssues();
                        }
                    });
                } else {
                    issues = ls;
                    // The first issue in the list is taken as the current one.
                    issueId = issues.get(0).getId();
                    issueName = issues.get(0).getIssueName();
                    showIssue(issues.get(0));
                    new GetOpenAffiche().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                    new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                }
            }
        });

    }

    @OnClick({ R.id.top_date, R.id.top_ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_date:
                PopUtils.showSelectIssuePopup(this, lotteryType, tvTime, issues,
                        new PopUtils.OnItemClick() {
                            @Override
                            public void onIndexSelected(int index) {
                                // issueId and issueName are set before the tasks start, because
                                // both tasks read them from the activity while they run.
                                showIssue(issues.get(index));
                                issueId = issues.get(index).getId();
                                issueName = issues.get(index).getIssueName();
                                // This dialog is dismissed only in showLiveBets, so it stays up
                                // until the score task finishes, whatever the announcement task
                                // does.
                                loadingDialog = new LoadingDialog(LotterySfDetail.this);
                                loadingDialog.setLoadingText("正在加载...");
                                loadingDialog.show();
                                // 接口1 获取开奖公告，加载奖金和销售额
                                new GetOpenAffiche().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                                // 接口2 获取数据雷达，加载比赛列表
                                new LiveBetRadar().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Example: with hostWin 8, hostFlat 3 and hostLost 3, any type other than 73 shows 主队8胜3平3负;
     * type 73 leaves out draws and shows 主队8胜3负.
     */
    private void showIssue(Issue issue) {
        // 显示期次
        String tvTime1 = issue.getTime();
        String tvNum1 = "共" + issue.getTotalCount() + "场";
        tvTime.setText(tvTime1);
        tvNum.setText(tvNum1);
        // 显示主队胜负情况
        String tvResult1;
        if (lotteryType == 73) {
            tvResult1 = "主队" + issue.getHostWin() + "胜" + issue.getHostLost() + "负";
            tvResult.setText(tvResult1);
        } else {
            tvResult1 = "主队" + issue.getHostWin() + "胜" + issue.getHostFlat() + "平" + issue.getHostLost() + "负";
            tvResult.setText(tvResult1);
        }
    }

    /************开奖公告接口对象*************/
    class GetOpenAffiche extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast relies on callers passing a Void[] array, as both do; a plain Object[]
            // would throw ClassCastException.
            return loadAffiche((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showAffiche((OpenAffice) result);
        }

        /**
         * 调用接口获取开奖公告
         *
         */
        protected OpenAffice loadAffiche(Void... params) {
            // Runs on the background thread and uses issueName as it is at that moment, not as it
            // was when the task was created.
            AppCall call = Open.getOpenAffiche(lotteryType, issueName);
            OpenAffice openAffice = null;
            // Only a call with an empty Error string and a non-null Result whose text is not
            // "null" is parsed; every other case returns null, and showAffiche then leaves all
            // containers hidden.
            if (call != null && "".equals(call.Error) && call.Result != null && !"null".equals(call.Result.toString())) {
                Gson gson = new Gson();
                // winTypes is emptied only when an announcement parses; the score task appends to
                // the same list.
                winTypes.clear();
                // Result is turned into JSON and read back as OpenAffice, mapping it onto that
                // class's fields.
                openAffice = gson.fromJson(gson.toJson(call.Result), OpenAffice.class);
            }
            return openAffice;
        }

        /**
         * 显示开奖公告 奖金和销售额
         *
         */
        protected void showAffiche(OpenAffice openAffice) {
            super.onPostExecute(openAffice);
            // Hiding first means that an empty or failed announcement for a newly chosen issue
            // shows no tiers left over from the previous issue.
            ll9Container.setVisibility(View.GONE);
            ll14Container.setVisibility(View.GONE);
            ll_container.setVisibility(View.GONE);
            if (openAffice != null) {
                if (lotteryType == 75) {
                    // Sales are divided by 10000 to express them in 万 units; for example,
                    // 25,000,000 becomes 2500 before the 万元 suffix.
                    tv9SellMoney.setText((openAffice.getSumSales() / 10000) + "万元");
                    if (openAffice.getT_WinType() != null && openAffice.getT_WinType().size() > 0) {
                        ll9Container.setVisibility(View.VISIBLE);
                        ll_container.setVisibility(View.VISIBLE);
                        // Type 75 shows only the first prize tier.
                        OPen_winType openWin9 = openAffice.getT_WinType().get(0);
                        tv9Counts.setText(openWin9.getWinCount() + "");
                        tv9SingleMoney.setText(openWin9.getWinMoney() + "");
                        tv9Prize.setText(openWin9.getName());
                    }
                } else {
                    tv14SellMoney.setText((openAffice.getSumSales() / 10000) + "万元");
                    if (openAffice.getT_WinType() != null && openAffice.getT_WinType().size() > 0) {
                        ll14Container.setVisibility(View.VISIBLE);
                        ll_container.setVisibility(View.VISIBLE);
                        List<OPen_winType> openWins = openAffice.getT_WinType();
                        // Other types show up to two tiers; the second block is filled only when a
                        // second non-null entry exists.
                        if (openWins.get(0) != null) {
                            OPen_winType openWin = openWins.get(0);
                            tv14Prize1.setText(openWin.getName());
                            tv14Counts1.setText(openWin.getWinCount() + "");
                            tv14SingleMoney1.setText(openWin.getWinMoney() + "");
                        }
                        if (openWins.size() > 1 && openWins.get(1) != null) {
                            OPen_winType openWin = openWins.get(1);
                            tv14Prize2.setText(openWin.getName());
                            tv14Counts2.setText(openWin.getWinCount() + "");
                            tv14SingleMoney2.setText(openWin.getWinMoney() + "");
                        }
                    }
                }
            }
        }
    }
    /************数据雷达接口对象*************/
    class LiveBetRadar extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast relies on the String[] array passed by both callers.
            return loadLiveBets((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showLiveBets((String) result);
        }

        /**
         * 调用接口获取实时比分
         *
         */
        protected String loadLiveBets(String... params) {
            try {
                // Requests scores for issueId as it is when the task runs; the other arguments are
                // the same for every request.
                AppCall call = Matchs.liveBetradar(lotteryType, issueId, 2, 0, "", 15, 1);
                // liveScores is reassigned to whatever the helper returns, which may be null; the
                // loop below skips that case.
                liveScores = LiveScoreUtils.getLiveScoreList(call, liveScoreDao, lotteryType);
                // 获取到数据后存入winTypes
                if (liveScores != null) {
                    for (LiveScoreInfo liveScoreInfo : liveScores) {
                        // Each match becomes a title-style match row in winTypes, holding its
                        // number and a line like "A 2:1 B" built from the host name, the two
                        // current scores and the guest name.
                        OPen_winType openWin = new OPen_winType();
                        openWin.setIsMatch(true);
                        openWin.setTitle(true);
                        openWin.setMatchNo(liveScoreInfo.getMatchNumber());
                        String score = liveScoreInfo.getHostTeamName()+" "+liveScoreInfo.getScoreCurrentHostTeam()+":"+liveScoreInfo.getScoreCurrentGuestTeam()
                                +" "+liveScoreInfo.getGuestTeamName();
                        openWin.setTeam(score);
                        winTypes.add(openWin);
                    }
                }
                // 按比赛编号排序
                Collections.sort(winTypes, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareMatchNo((OPen_winType) o1, (OPen_winType) o2);
                    }
                    public int compareMatchNo(OPen_winType openWin1, OPen_winType openWin2) {
                        if (openWin1.getMatchNo() != null && openWin2.getMatchNo() != null) {
                            if (!"编号".equals(openWin2.getMatchNo())) {
                                if (Integer.parseInt(openWin1.getMatchNo()) < Integer.parseInt(openWin2.getMatchNo())) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        }
                        return 0;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null; results reach the main thread through liveScores instead.
            return null;
        }

        protected void showLiveBets(String result) {
            super.onPostExecute(result);
            // Runs on the main thread after every score load, including one that caught an
            // exception.
            adapter.setMatchList(liveScores);
            swipeToLoadLayout.setRefreshing(false);
            // This is the point where pull-to-refresh first becomes possible.
            swipeToLoadLayout.setRefreshEnabled(true);
            if(loadingDialog != null){
                loadingDialog.dismiss();
            }
        }
    }
}
