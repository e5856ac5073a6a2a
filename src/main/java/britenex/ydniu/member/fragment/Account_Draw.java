package britenex.ydniu.member.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.adapter.DistillListAdapter;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.db.dao.DistillDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Distill;
import britenex.ydniu.http.User;
import britenex.ydniu.member.AccountDetails;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现记录
 */
public class Account_Draw extends Fragment {

    View rootView;
    @Bind(R.id.swipe_target)
    RecyclerView recycleAccount;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout no_data;  //没有数据显示控件

    /**
     * Holds the last page number requested. A refresh resets it to 1 and load-more increments it.
     * A later page that fails moves it back by one.
     */
    private int pageIndex;//页码
    private DistillListAdapter adapter;
    private DistillDao dao;
    /**
     * Written only in the background when a page arrives, and read on the UI thread in showResult
     * to switch load-more on or off.
     */
    private boolean hasMore = false;
    /**
     * Shared with the adapter. onCreateView replaces it with the DAO's list, and afterwards
     * showResult changes it only on the UI thread.
     */
    private List<Distill> distills = new ArrayList<>();//提现记录数据
    /**
     * Passed unchanged to User.getDistillList. onCreateView overwrites this literal from
     * AccountDetails.selectedDate before the first fetch.
     */
    private String dateRange = "Day|7";//查询天数,默认最近7天,AccountDetails.selectedDateIndex表示查询最近几天

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleAccount.setLayoutManager(manager);
        //去掉上中下拉加载控件
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setSwipeStyle(0);

        dao = new DistillDao(getActivity());
        adapter = new DistillListAdapter(getActivity());

        //设置适配器
        recycleAccount.setAdapter(adapter);
        //下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // "0" makes fetchPayList restart at page 1. The spinner is cleared right after
                // execute, because the task runs asynchronously and reports nothing back to it.
                new GetPayList().executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR, "0");
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        //上拉加载监听
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Any value other than "0" asks for pageIndex + 1.
                new GetPayList().executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR, "1");
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        // Cached rows are shown while the network fetch runs. With an empty cache, the no-data
        // view keeps the layout's own visibility until showResult sets it.
        distills = dao.queryAll();
        if (distills.size() > 0) {
            adapter.setData(distills);
            no_data.setVisibility(View.GONE);
        }
        dateRange = TimeUtils.getDateRange(AccountDetails.selectedDate);//提现记录的和消费与资金明细天数相同
        new GetPayList()
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
        return rootView;
    }


    /**
     * 切换日期，刷新数据
     *
     * @param whichsDay 选择日期索引
     */
    public void setDateRange(int whichsDay) {
        // A new range always restarts at page 1, so pages from the old range are cleared rather
        // than appended to.
        dateRange = TimeUtils.getDateRange(whichsDay);
        new GetPayList()
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
    }


    /**
     * 保存到数据库
     */
    class Save2Db extends AsyncTask<String, Integer, String> {
        /**
         * The copy is taken when the task is constructed, which happens on the UI thread in
         * showResult. Changes to distills during the write therefore do not reach the database.
         */
        List<Distill> rows = new ArrayList<>(distills);

        @Override
        protected String doInBackground(String... params) {
            try {
                // Delete then insert leaves the table equal to the snapshot. An exception is only
                // printed and never reaches the UI.
                dao.deleteAll();
                dao.insertAll(rows);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * 获取提现记录
     */
    class GetPayList extends AsyncTask<String, Integer, Integer> {

        String errorMsg = "";
        /**
         * The page this task asked for. It is kept apart from pageIndex, which a queued task may
         * change before onPostExecute runs.
         */
        int page;
        /**
         * Filled in the background and merged into distills only in showResult, on the UI thread.
         */
        List<Distill> rows = new ArrayList<>();

        @Override
        protected Integer doInBackground(String... params) {

            return fetchPayList(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }

        /**
         * Returns 10000 when the page arrived, 10001 when AppCall.Error is non-empty or Result is
         * null (the text is kept in errorMsg), and 0 otherwise.
         */
        protected Integer fetchPayList(String... td) {
            try {

                // "0" means refresh (page 1); any other value means load the next page. Fetches
                // run one at a time on the serial executor.
                if ("0".equals(td[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                page = pageIndex;
                int pageSize = 15;
                // Fifteen rows per page, ordered by Id descending.
                AppCall ac = User.getDistillList(
                        pageSize, pageIndex,
                        dateRange, "Id desc");
                if (ac != null) {
                    if ("".equals(ac.Error) && ac.Result != null) {

                        // Result is turned back into JSON text with Gson and reparsed with
                        // org.json to reach its "Rows" array. A missing "Rows" key throws, which
                        // ends in the 0 return.
                        JSONObject mJsonObject = new JSONObject(new Gson().toJson(ac.Result));
                        JSONArray mJsonArray = mJsonObject.getJSONArray("Rows");

                        if (mJsonArray.length() > 0 || page == 1) {

                            // A full page sets hasMore, so 15 rows give true and 9 rows give
                            // false. After a full last page, load-more stays on until an empty
                            // page comes back through the 0 path.
                            hasMore = mJsonArray.length() >= pageSize;

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                Distill data = new Gson().fromJson(mJsonArray.getString(i), Distill.class);
                                rows.add(data);
                            }
                            // 10000 means the page arrived; an empty page 1 empties the list. An
                            // empty later page falls through and returns 0 without touching the
                            // list or hasMore.
                            return 10000;
                        }


                    } else {
                        errorMsg = ac.Error;
                        // The same step-back as the fallback below, so a failed load-more of page
                        // 3 leaves pageIndex at 2.
                        if (page > 1) pageIndex--;
                        return 10001;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 0 covers a null response, an empty page, or any exception in the request or parsing.
            // A page that did not arrive is asked for again by the next load-more.
            if (page > 1) pageIndex--;
            return 0;
        }

        protected void showResult(Integer success) {
            super.onPostExecute(success);
            if (10000 == success) {
                // Page 1 replaces the list and later pages append. After pages 1 and 2 the list
                // holds 30 rows, and a refresh that returns 4 rows leaves 4.
                if (page == 1) distills.clear();
                distills.addAll(rows);
            }

            // Runs for every result code. After a failure it reuses the last hasMore value.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);

            // Checked even when the fetch failed, so a failed refresh keeps the cached rows on
            // screen.
            if (distills.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
            if (10000 == success) {
                adapter.setData(distills);
                // The adapter and the cache are updated only when a page arrived. The write runs
                // on a separate pool, outside the serial executor, so it does not wait behind
                // queued fetches.
                new Save2Db().executeOnExecutor(
                        Executors.newCachedThreadPool(), "");
            }
        }
    }

}
