/*
 * Shows the user's account detail entries (AccountDetail) as a paged list with pull-to-refresh.
 * onCreateView fills the adapter from the AccountDetailDao cache, then fetches page 1 for the
 * shared date range. Each GetAccountDetails task runs on AsyncTask.SERIAL_EXECUTOR, so one request
 * at a time moves pageIndex and hasMore. On the UI thread its result updates items, load-more and
 * the empty view, and shows a toast for a server error. Success starts Save2Db, which rewrites the
 * cache from a copy of items.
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
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.adapter.AccountAdapter;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.db.dao.AccountDetailDao;
import britenex.ydniu.entity.AccountDetail;
import britenex.ydniu.entity.AppCall;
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

public class Account_all extends Fragment {

    @Bind(R.id.swipe_target)
    RecyclerView recycleAccount;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout no_data;     //没有数据时显示的控件

    private View rootView;

    /**
     * Holds the last page requested. A refresh sets it to 1, load-more increments it, and a failed
     * later page moves it back by one.
     */
    private int pageIndex;//页码
    /**
     * Set in the background when a page arrives, and read in showResult to switch load-more on or
     * off.
     */
    private boolean hasMore;
    private AccountAdapter adapter; //RecyclerView适配器
    private AccountDetailDao dao;   //数据库操作
    /**
     * Passed unchanged to User.getAccountDetails. onCreateView replaces this literal from
     * AccountDetails.selectedDate before the first fetch.
     */
    private String dateRange = "Day|7";//查询天数,默认最近7天
    private List<AccountDetail> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, rootView);
        adapter = new AccountAdapter(getActivity());
        dao = new AccountDetailDao(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //去掉上拉加载时中间的滞留间隙
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // "0" restarts at page 1. The spinner is cleared right away because the task
                // reports nothing back to it.
                new GetAccountDetails().executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR, "0");
                swipeToLoadLayout.setRefreshing(false);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Any value other than "0" requests pageIndex + 1.
                new GetAccountDetails().executeOnExecutor(
                        AsyncTask.SERIAL_EXECUTOR, "1");
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        recycleAccount.setLayoutManager(manager);
        recycleAccount.setAdapter(adapter);

        items.clear();
        // The DAO's list replaces the field, and cached rows are shown while the network fetch
        // runs.
        items = dao.queryAll();
        if(items.size()>0)
        {
            adapter.setDetails(items);
        }
        dateRange = TimeUtils.getDateRange(AccountDetails.selectedDate);//查询天数
        new GetAccountDetails().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
        return rootView;
    }

    /**
     * 切换日期，刷新数据
     *
     * @param whichsDay 选择日期索引
     */
    public void setDateRange(int whichsDay) {
        // A new range restarts at page 1, so rows from the old range are cleared instead of
        // appended to.
        dateRange = TimeUtils.getDateRange(whichsDay);
        new GetAccountDetails()
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
    }


    /**
     * 保存到数据库
     */
    class Save2Db extends AsyncTask<String, Integer, String> {
        /**
         * The copy is taken on the UI thread when showResult constructs the task, so later changes
         * to items do not reach the write.
         */
        List<AccountDetail> rows = new ArrayList<>(items);

        @Override
        protected String doInBackground(String... params) {
            try {
                // Delete then insert leaves the table equal to the snapshot. An exception is only
                // printed.
                dao.deleteAll();
                dao.insertAll(rows);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * 获取资金明细
     */
    class GetAccountDetails extends AsyncTask<String, Integer, Integer> {

        String errorMsg = "";
        /**
         * The page this task asked for, kept apart from the shared pageIndex that a queued task
         * may change.
         */
        int page;
        List<AccountDetail> rows = new ArrayList<>();

        @Override
        protected Integer doInBackground(String... params) {

            return fetchAccountDetails(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }

        /**
         * Returns 10000 when the page arrived, 10001 for the else branch below, and 10002
         * otherwise.
         */
        protected Integer fetchAccountDetails(String... td) {
            try {
                // "0" means refresh (page 1); other values mean the next page. Fetches run one at a
                // time on the serial executor.
                if ("0".equals(td[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                page = pageIndex;

                int pageSize = 15;
                // Fifteen rows per page for dateRange, ordered by id descending.
                AppCall ac = User.getAccountDetails(pageSize, pageIndex, dateRange, "id desc");
                if (ac != null) {
                    // A response with UsePool set also takes the 10001 branch, using whatever text
                    // AppCall.Error holds.
                    if ("".equals(ac.Error) && ac.Result != null && !ac.UsePool) {

                        // Result is turned back into JSON with Gson and reparsed with org.json to
                        // read "Rows". A missing key throws and ends in 10002.
                        JSONObject mJsonObject = new JSONObject(new Gson().toJson(ac.Result));
                        JSONArray mJsonArray = mJsonObject.getJSONArray("Rows");

                        if (mJsonArray.length() > 0 || page == 1) {
                            // 15 rows set hasMore to true and 9 rows set it to false. After a full
                            // last page, load-more stays on until an empty page returns 10002.
                            hasMore = mJsonArray.length() >= pageSize;

                            for (int i = 0; i < mJsonArray.length(); i++) {
                                AccountDetail data = new Gson().fromJson(mJsonArray.getString(i), AccountDetail.class);
                                rows.add(data);
                            }

                            // 10000 means the page arrived; an empty page 1 empties the list. An
                            // empty later page returns 10002 with the list left unchanged.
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
            // 10002 covers a null response, an empty page, or an exception, and shows no message.
            // A page that did not arrive is asked for again by the next load-more.
            if (page > 1) pageIndex--;
            return 10002;
        }

        protected void showResult(Integer success) {
            super.onPostExecute(success);
            if (success == 10000) {
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) items.clear();
                items.addAll(rows);
            }

            // Applied for every result code, using the last hasMore value after a failure.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);

            // Checked after failures too, so cached rows stay visible when a refresh fails.
            if (items.size() == 0) {
                no_data.setVisibility(View.VISIBLE);
            } else {
                no_data.setVisibility(View.GONE);
            }
            if (success == 10000) {
                adapter.setDetails(items);
                // The write runs on a separate pool, outside the serial executor, so it does not
                // wait behind queued fetches.
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else if (success == 10001) {
                // Only the 10001 path shows a message, using the text saved in errorMsg.
                Toast.makeText(rootView.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
