/*
 * Shows lottery draw results in a list: cached rows load from the database first, then a
 * background request replaces them with fresh rows plus three fixed entries. Each refill is sorted
 * by sortId, highest first, with a header row kept at index 0. After every fetch attempt,
 * pull-to-refresh is enabled and a match-issue lookup is set up whose results are merged in as
 * summary rows. After a merge the list is copied and written back to the database. Background
 * tasks work on their own list: a copy taken when the task is created, or a list they fill
 * themselves.
 */
package britenex.ydniu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.OpenAdapter;
import britenex.ydniu.async.GetMatchIssuesAsy;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.db.dao.OpenLotteryDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Issue;
import britenex.ydniu.entity.OpenLottery;
import britenex.ydniu.http.Open;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class Opened extends Fragment {

    @Bind(R.id.text_title)
    TextView textTitle;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private List<OpenLottery> lotteries = new ArrayList<OpenLottery>();

    private OpenLotteryDao lotteryDao;

    OpenAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.activity_opened, null);
        // Binding must happen before any of the view fields below are used.
        ButterKnife.bind(this, view);
        lotteryDao = new OpenLotteryDao(getActivity());
        textTitle.setText(getString(R.string.open_details));
        adapter = new OpenAdapter(getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // The stored rows replace the initial empty list; sorting and adapter setup happen only
        // when something was stored.
        lotteries = lotteryDao.findAll();
        if (lotteries.size() > 0) {
            sortAndRefresh();
            adapter.setData(lotteries);
        }
        // Refresh stays disabled until the first fetch finishes, because handleResult is what
        // turns it on.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        //刷新监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new fetch on a newly created cached thread pool.
                new Opened.GetOpenNumber().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        });
        new Opened.GetOpenNumber().executeOnExecutor(Executors.newCachedThreadPool(), "");
        return view;
    }

    /**
     * Each map entry becomes a view-type-2 summary row that replaces any existing row with the
     * same lotteryId. The sortIds for these rows are -1 for id 72, -3 for id 45 and -2 otherwise,
     * so the descending sort places them in that order among themselves.
     */
    private void mergeIssues(HashMap<String, Issue> issues) {
        if (null != issues && issues.size() > 0) {
            for (Map.Entry<String, Issue> entry : issues.entrySet()) {
                OpenLottery lottery = new OpenLottery();
                lottery.setName(entry.getKey());


                Issue issue = entry.getValue();
                lottery.setEndTime(issue.getIssueName());
                lottery.setLotteryId(issue.getLotteryId());
                // For totals 10, wins 5, draws 2, losses 3 and upsets 1 this gives "共结束10场，
                // 主队5胜2平3负1场冷门". For lotteryId 73 the draw part is left out, giving "主队5胜3负1场冷门".
                lottery.setOpenNumber("共结束" + issue.getTotalCount() + "场， 主队" + issue.getHostWin() + "胜"
                        + ((issue.getLotteryId() == 73) ? "" : issue.getHostFlat() + "平")
                        + issue.getHostLost() + "负" + issue.getHostCold() + "场冷门");
                lottery.setViewType(2);
                if (issue.getLotteryId() == 72) {
                    lottery.setSortId(-1);
                }
                else {
                    if (issue.getLotteryId() == 45) {
                        lottery.setSortId(-3);
                    }
                    else
                        lottery.setSortId(-2);
                }
                // Only the first row with this lotteryId is removed; the new row is appended and
                // gets its place from the sort that follows.
                int ind=findIndexByLotteryId(issue.getLotteryId());
                //说明之前没有该彩种的数据
                if(ind==-1)
                {
                    lotteries.add(lottery);
                }else
                {
                    //删除之前的数据，把新的添加到列表中去
                    lotteries.remove(ind);
                    lotteries.add(lottery);
                }
            }
            sortAndRefresh();
            adapter.setData(lotteries);
        }
        //保存到数据库中
        new Opened.save2Db().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * This is a linear scan that returns the first matching index, or -1 when the list is empty or
     * has no match.
     */
    public int findIndexByLotteryId(int lotteryId)
    {
        int index=-1;
        if(null!=lotteries&&lotteries.size()>0)
        {
            for(int i=0;i< lotteries.size();i++)
                if(lotteries.get(i).getLotteryId()==lotteryId)
                    return i;
        }
        return index;
    }

    private void sortAndRefresh() {
        //按SortId降序排列
        Collections.sort(lotteries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                OpenLottery lottery1 = (OpenLottery) o1;
                OpenLottery lottery2 = (OpenLottery) o2;
                int flag = 0;
                if (lottery1.getSortId() > lottery2.getSortId())
                    flag = -1;
                else if (lottery1.getSortId() < lottery2.getSortId())
                    flag = 1;
                return flag;
            }
        });
        // The header goes in after sorting, so a header that is already present (sortId MAX_VALUE)
        // has been moved to index 0 and is recognised there.
        addHeaderRow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null only before onCreateView has run.
        if (null != adapter)
            adapter.release();
    }

    private void addHeaderRow() {
        OpenLottery lottery = new OpenLottery();
        lottery.setViewType(1);
        lottery.setSortId(Integer.MAX_VALUE);
        // A row is added only when the list is empty or index 0 is not already a header, which
        // keeps repeated sorts from stacking headers.
        if (lotteries.size() == 0 || lotteries.get(0).getViewType() != 1) {
            lotteries.add(0, lottery);
        }
    }

    /**
     * Three fixed rows are appended with ids 1003, 1005 and 10012, each with its sortId taken from
     * LotteryUtils. The caller runs this after the fetched rows have been added and before
     * sorting.
     */
    private void addDefaultLotteries() {
        OpenLottery lottery = new OpenLottery();
        lottery.setLotteryId(1003);
        lottery.setSortId(LotteryUtils.getLotteryTypeCode(1003));
        lottery.setLotteryName("快3");
        lottery.setOpenNumber("江苏 ,河南, 福建等12省开奖信息、走势图");
        lottery.setName(FormatterUtils.getDefaultName());
        lottery.setOpenFrequency("");

        OpenLottery lottery3 = new OpenLottery();
        lottery3.setLotteryId(1005);
        lottery3.setSortId(LotteryUtils.getLotteryTypeCode(1005));
        lottery3.setLotteryName("11选5");
        lottery3.setOpenNumber("山东,浙江,广东等22省开奖信息,走势图");
        lottery3.setName(FormatterUtils.getDefaultName());
        lottery3.setOpenFrequency("");

        OpenLottery lottery5 = new OpenLottery();
        lottery5.setSortId(LotteryUtils.getLotteryTypeCode(10012));
        lottery5.setLotteryName("12选5");
        lottery5.setOpenNumber("浙江,四川,辽宁3省开奖信息、走势图");
        lottery5.setName(FormatterUtils.getDefaultName());
        lottery5.setOpenFrequency("");
        lottery5.setLotteryId(10012);
        lotteries.add(lottery);
        lotteries.add(lottery3);
        lotteries.add(lottery5);
    }

    /**
     * 保存开奖历史任务
     */
    class save2Db extends AsyncTask<String, Void, String> {
        /**
         * The copy is taken when the task is constructed, so later changes to lotteries do not
         * reach the background write.
         */
        private final List<OpenLottery> snapshot = new ArrayList<OpenLottery>(lotteries);

        @Override
        protected String doInBackground(String... sn) {
            String result = "";
            try {
                // All stored rows are deleted and replaced with the snapshot. Any exception is
                // printed and swallowed, and the result is the empty string on both paths.
                lotteryDao.deleteAll();

                lotteryDao.saveAll(snapshot);

                result = "";
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;
        }
    }

    /**
     * The status code it returns is 10000 on success, 10001 when the server reports an error,
     * 10002 on a null response and 10003 on an exception.
     */
    class GetOpenNumber extends AsyncTask<String, Integer, Integer> {

        String error = "";
        String responseSign = "";
        /**
         * The worker thread fills this list, and it is read in onPostExecute only when the result
         * is 10000.
         */
        final List<OpenLottery> fetched = new ArrayList<OpenLottery>();

        @Override
        protected Integer doInBackground(String... sn) {
            int result = 0;
            try {

                AppCall ac = Open.getOpenNumber();

                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        // Fills a local list on the worker thread, and only after an error-free
                        // response. On a failed call the shared list keeps its previous rows.
                        fetched.clear();
                        this.responseSign = ac.ResponseSign;
                        // Result is serialised back to JSON so that each array element can be
                        // deserialised into an OpenLottery with Gson.
                        String json = new Gson().toJson(ac.Result);
                        org.json.JSONArray contacts = new JSONArray(json);
                        for (int i = 0; i < contacts.length(); i++) {
                            OpenLottery lottery = new Gson().fromJson(contacts.getString(i), OpenLottery.class);
                            lottery.setState(0);
                            // The sortId comes from the lottery type code, which sets this row's
                            // place in the descending sort.
                            lottery.setSortId(LotteryUtils.getLotteryTypeCode(lottery.getLotteryId()));
                            fetched.add(lottery);
                        }

                        result = 10000;
                    } else {
                        error = ac.Error;
                        result = 10001;
                    }
                } else {
                    result = 10002;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                result = 10003;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // All post-fetch handling goes through handleResult.
            handleResult(result);
        }

        protected void handleResult(Integer result) {
            super.onPostExecute(result);
            if (10000 == result) {
                // Only a successful fetch replaces the list; on any other code the current rows
                // stay on screen.
                lotteries.clear();
                lotteries.addAll(fetched);
                addDefaultLotteries();
                sortAndRefresh();
                adapter.setData(lotteries);
            }
            //不管是否更新成功都可刷新
            swipeToLoadLayout.setRefreshEnabled(true);
            //隐藏刷新进度带
            swipeToLoadLayout.setRefreshing(false);
            // Whatever the fetch outcome, a GetMatchIssuesAsy is built with the context and a
            // listener that hands loaded issues to mergeIssues.
            new GetMatchIssuesAsy(getContext(), new GetMatchIssuesAsy.OnGetDataListener() {
                @Override
                public void onIssuesLoaded(HashMap<String, Issue> matchInfos) {
                    mergeIssues(matchInfos);
                }
            });
        }
    }
}
