/*
 * Shows the user's recharge records (Recharge) as a paged list with pull-to-refresh. onCreateView
 * shows whatever RechargeDao.findAll returns and then fetches page 1 for the day span stored in
 * dateIndex. Each GetPayList task runs on AsyncTask.SERIAL_EXECUTOR, so one request at a time
 * moves pageIndex and hasMore. Its onPostExecute merges the rows into recharges and updates
 * load-more, the empty view and the adapter. This class only reads the DAO. setDateRange changes
 * dateIndex and restarts from page 1.
 */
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
import britenex.ydniu.adapter.PayListAdapter;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.db.dao.RechargeDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Recharge;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值记录
 */
public class Account_Recharge extends Fragment {

    View rootView;
    RechargeDao dao;
    @Bind(R.id.swipe_target)
    RecyclerView recycleAccount;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout no_data;    //没有数据的显示控件

    /**
     * Holds the last page requested. A refresh sets it to 1, load-more increments it, and a failed
     * later page moves it back by one.
     */
    private int pageIndex;//页码
    private PayListAdapter adapter;
    /**
     * Set in the background when a page arrives, and read in showResult to switch load-more on or
     * off.
     */
    private boolean hasMore = false;
    private List<Recharge> recharges = new ArrayList<>();//充值记录数据
    /**
     * Not turned into a range string here. fetchPayList passes it to TimeUtils.getDateBefore as
     * the start of the query and passes 0 for the end.
     */
    private int dateIndex;//用于查询日期的间隔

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

        adapter = new PayListAdapter(getActivity());
        //设置适配器
        recycleAccount.setAdapter(adapter);
        dao = new RechargeDao(getActivity());
        //下拉刷新监听
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // "0" restarts at page 1. The spinner is cleared at once because the task reports
                // nothing back to it.
                new GetPayList().executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR, "0");
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        //上拉加载监听
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Any value other than "0" requests pageIndex + 1.
                new GetPayList().executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR, "1");
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        recharges.clear();
        // The DAO's list replaces the field, so the clear above affects only the old list object.
        recharges=dao.findAll();
        if(recharges.size()>0)
        {
            adapter.setPays(recharges);
            no_data.setVisibility(View.GONE);
        }
        // Read from the shared selectedDate, so this tab starts with the same span the host screen
        // has selected.
        dateIndex = AccountDetails.selectedDate;//查询天数
        new GetPayList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
        return rootView;
    }

    /**
     * 切换日期，刷新数据
     *
     * @param whichsDay 选择日期索引
     */
    public void setDateRange(int whichsDay) {
        // A new span always refetches page 1, so rows from the old span are cleared instead of
        // appended to.
        dateIndex = whichsDay;
        new GetPayList().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
    }


    /**
     * 获取充值记录
     */
    class GetPayList extends AsyncTask<String, Integer, Integer> {

        String errorMsg = "";
        /**
         * The page this task asked for, kept apart from the shared pageIndex that a queued task
         * may change.
         */
        int page;
        List<Recharge> rows = new ArrayList<>();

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
         * null, and 0 otherwise.
         */
        protected Integer fetchPayList(String... td) {
            try {

                // "0" means refresh (page 1); any other value means the next page. Fetches run one
                // at a time on the serial executor.
                if ("0".equals(td[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                page = pageIndex;
                int pageSize = 15;
                // Fifteen rows per page, between getDateBefore(dateIndex) and getDateBefore(0),
                // ordered by Id descending. The -1 argument is passed through unchanged.
                AppCall ac = User.getPayList(pageSize, pageIndex, TimeUtils.getDateBefore(dateIndex), TimeUtils.getDateBefore(0), -1, "Id desc");
                if (ac != null) {
                    if ("".equals(ac.Error) && ac.Result != null) {
                        // Result is turned back into JSON with Gson and reparsed with org.json to
                        // read "Rows". A missing key throws and ends in the 0 return.
                        JSONObject mJsonObject = new JSONObject(new Gson().toJson(ac.Result));
                        JSONArray mJsonArray = mJsonObject.getJSONArray("Rows");

                        if (mJsonArray.length() > 0 || page == 1) {

                            // 15 rows set hasMore to true and 9 rows set it to false.
                            hasMore = mJsonArray.length() >= pageSize;

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                Recharge data = new Gson().fromJson(mJsonArray.getString(i), Recharge.class);
                                rows.add(data);
                            }
                            // 10000 means the page arrived; an empty page 1 empties the list. An
                            // empty later page returns 0 and leaves the list and hasMore unchanged.
                            return 10000;
                        }
                    } else {
                        errorMsg = ac.Error;
                        // Steps back like the fallback below, so a failed load-more of page 3
                        // leaves pageIndex at 2.
                        if (page > 1) pageIndex--;
                        return 10001;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // 0 covers a null response, an empty page, or any exception.
            // A page that did not arrive is asked for again by the next load-more.
            if (page > 1) pageIndex--;
            return 0;
        }

        protected void showResult(Integer success) {
            super.onPostExecute(success);
            if (10000 == success) {
                // Page 1 replaces the list and later pages append. Pages 1 and 2 give 30 rows, and
                // a refresh returning 4 rows leaves 4.
                if (page == 1) recharges.clear();
                recharges.addAll(rows);
            }

            // Applied for every result code, using the last hasMore value after a failure.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);

            // Evaluated even after a failed fetch, so cached rows stay on screen when a refresh
            // fails.
            if (recharges.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
            if (10000 == success) {
                // The adapter gets the list only when a page arrived.
                adapter.setPays(recharges);
            }
        }
    }
}
