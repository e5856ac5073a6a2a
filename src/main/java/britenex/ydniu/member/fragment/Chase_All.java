/*
 * Shows a paged list of chase records for one chase type and lottery, filled first from rows
 * cached in ChaseDao and then from the server. loadChases starts a GetChaseList task whose fetch
 * step advances page and fills chaseList off the UI thread; handleChaseResult then updates the
 * adapter, empty view and load-more on the UI thread. The loading flag allows one load at a time,
 * and a successful first page is written back to the cache by Save2Db.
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
import britenex.ydniu.adapter.ChaseAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.db.dao.ChaseDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Chase;
import britenex.ydniu.http.User;
import britenex.ydniu.member.ChaseDetail;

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

public class Chase_All extends Fragment {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    private int chaseType;
    private int lotteryId;
    private ChaseAdapter adapter;
    private List<Chase> chaseList = new ArrayList<>();
    private ChaseDao chaseDao;
    /**
     * 1-based server page last requested: reset to 1 on reload, raised for load-more, lowered
     * again if that page fails.
     */
    private int page;
    /**
     * True when the last batch held at least 15 rows, the page size; it enables swipe-up
     * load-more.
     */
    private boolean hasMore;
    /**
     * While set, loadChases returns at once, so refresh and load-more gestures made during a load
     * are dropped.
     */
    private boolean loading = false;
    private boolean reloadPending = false;

    public Chase_All() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() and getActivity() are used as the arguments bundle and the context;
        // "lotteryId" and "chaseType" must be present in the arguments.
        lotteryId = getArguments().getInt("lotteryId");
        chaseType = getArguments().getInt("chaseType");
    }

    View rootView;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, rootView);
        chaseDao = new ChaseDao(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        swipeTarget.setLayoutManager(linearLayoutManager);
        adapter = new ChaseAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
        loadChases(0);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadChases(0);
                        // The spinner is hidden right away rather than when the task finishes,
                        // since loadChases only starts the task.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
        swipeToLoadLayout
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadChases(1);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
        return rootView;
    }

    /**
     * Replaces the filter and reloads from page 1; if a load is already running, the reload
     * starts when it finishes.
     */
    public void updateFilter(int chaseType, int lotteryId) {
        this.lotteryId = lotteryId;
        this.chaseType = chaseType;
        // While a load runs, the loadChases call below does nothing, so only this flag carries the
        // new filter forward.
        if (loading) reloadPending = true;
        loadChases(0);
    }

    private void loadChases(int loadMore) {
        if (loading) return;
        loading = true;
        // A reload first shows the cached rows for the current filter, so the list is filled
        // before the server answers; 15 or more cached rows enable load-more early.
        if (loadMore == 0) {
            chaseList.clear();
            chaseList = chaseDao.queryByTypeAndId(chaseType, lotteryId);
            hasMore = chaseList.size() >= 15;
            adapter.setChases(chaseList);
        }
        new GetChaseList().executeOnExecutor(Executors.newCachedThreadPool(), loadMore + "");
    }

    class GetChaseList extends AsyncTask<String, Void, Integer> {

        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return fetchChaseList(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            handleChaseResult(result);
        }

        // 10000: success, 10001: server error message, 10002: no usable response, 10003: exception
        protected Integer fetchChaseList(String... params) {
            try {
                if ("0".equals(params[0])) {
                    page = 1;
                } else {
                    page++;
                }
                // Requests 15 rows of the current page, filtered by chaseType and ordered by
                // InitTime descending; the lottery id comes from ChaseDetail.lotteryId, not this
                // fragment's field.
                AppCall ac = User.getChaseList(15, page, ChaseDetail.lotteryId, "Month|1", chaseType, "InitTime desc", 2);
                if (ac != null && !ac.UsePool) {
                    if (!"".equals(ac.Error)) {
                        errorMessage = ac.Error;
                        return 10001;
                    } else {
                        Gson gson = new Gson();
                        // Result is turned back into JSON text so its "Rows" array can be read
                        // with org.json and each row mapped to Chase by Gson.
                        String data = gson.toJson(ac.Result);
                        JSONObject object = new JSONObject(data);
                        JSONArray array = object.getJSONArray("Rows");
                        hasMore = array.length() >= 15;
                        // Page 1 replaces the cached rows shown earlier and later pages append;
                        // each row is tagged with the chase type and lottery id so it can be
                        // stored and found in the cache.
                        if (page == 1) chaseList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            Chase chase = gson.fromJson(array.getString(i), Chase.class);
                            chase.setChaseType(chaseType);
                            chase.setChaseId(ChaseDetail.lotteryId);
                            chaseList.add(chase);
                        }
                        return 10000;
                    }
                } else {
                    return 10002;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 10003;
        }

        protected void handleChaseResult(Integer integer) {
            loading = false;
            // Rolls back a failed load-more so the same page is asked for again: with page 2
            // shown, a load-more raises page to 3, a failure sets it back to 2, and the next
            // gesture requests 3 again.
            if (10000 != integer && page > 1) page--;
            // A filter changed during this load makes this result stale, so it is not handed to
            // the adapter and a fresh reload starts with the new filter.
            if (reloadPending) {
                reloadPending = false;
                loadChases(0);
                return;
            }
            if (chaseList.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            // Only a success updates the adapter; a server error (10001) shows its message, while
            // 10002 and 10003 show nothing and leave the list as it was.
            if (10000 == integer) {
                adapter.setChases(chaseList);
                // Only the first page is cached, so the cache holds the newest first page for the
                // filter.
                if (page == 1) new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else if (10001 == integer)
                ToastUtils.show(getActivity(), errorMessage);
        }
    }

    class Save2Db extends AsyncTask<String, Void, Integer> {
        /**
         * Copied when the task is created on the UI thread, so later changes to chaseList do not
         * reach the rows being written.
         */
        List<Chase> rows = new ArrayList<>(chaseList);

        @Override
        protected Integer doInBackground(String... params) {
            return saveToDb(params);
        }

        protected Integer saveToDb(String... params) {
            try {
                chaseDao.deleteByTypeAndId(chaseType, lotteryId);
                chaseDao.insertAll(rows);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }
    }

}
