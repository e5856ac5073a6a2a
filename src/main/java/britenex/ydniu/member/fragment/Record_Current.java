/*
 * Shows a paged list of BuyDetails records for one combined kind (openState + type): it shows the
 * local DAO cache first, then refreshes it from the server. onCreate reads Type and OpenState from
 * the arguments and builds the DAO. onCreateView wires the RecyclerView, the adapter and the
 * refresh and load-more listeners, then calls loadBuyDetails. Every fetch is a GetBuyDetails task
 * on AsyncTask.SERIAL_EXECUTOR; "0" asks for page 1 and "1" for the next page. The tasks share
 * pageIndex, hasMore and buyDetailsList with the fragment, and a successful first page is written
 * back to the cache by Save2Db.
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
import britenex.ydniu.adapter.BuyDetailsAdapter;
import britenex.ydniu.db.dao.BuyDetailsDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.BuyDetails;
import britenex.ydniu.http.User;
import britenex.ydniu.member.BetRecord;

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

public class Record_Current extends Fragment {
    /**
     * 记录状态，与 type 相加作为缓存与数据的类型
     */
    private int openState;

    /**
     * 数据类型
     */
    private int type;
    View rootView;


    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    BuyDetailsAdapter buyDetailsAdapter;
    /**
     * Backing list for the adapter: loadBuyDetails points it at the cache query result, then
     * onPost clears or appends it as pages arrive.
     */
    private List<BuyDetails> buyDetailsList = new ArrayList<BuyDetails>();
    /**
     * Set by each successful fetch and applied in onPost to turn load-more on or off.
     */
    private boolean hasMore;
    /**
     * Last page requested: reset to 1 for "0", raised by one for "1", and stepped back when a
     * later page fails.
     */
    private int pageIndex;
    private BuyDetailsDao buyDetailsDao;

    /**
     * openState starts at -1 until onCreate reads the real value from the arguments Bundle.
     */
    public Record_Current() {
        this.openState = -1;
    }

    /**
     * 初始化recycleView
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        // Binding must come before the lines below, which use swipeTarget and swipeToLoadLayout.
        ButterKnife.bind(this, rootView);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // setOrientation is passed LinearLayoutManager.VERTICAL so the list scrolls vertically.
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(llm);
        //默认关闭加载更多
        swipeToLoadLayout.setLoadMoreEnabled(false);

        buyDetailsAdapter = new BuyDetailsAdapter(getActivity());
        swipeTarget.setAdapter(buyDetailsAdapter);
        //swipe刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // "0" restarts paging at page 1; fetches run one at a time on the serial executor.
                new GetBuyDetails().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"0"});
                //结束刷新动画
                swipeToLoadLayout.setRefreshing(false);
            }
        });

        //swipe加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // "1" advances pageIndex by one; the loading animation is stopped right away
                // instead of when the task finishes.
                new GetBuyDetails().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"1"});
                //结束加载更多动画
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        // Cached rows appear at once, and the server fetch of page 1 replaces them when it
        // returns.
        loadBuyDetails();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // An arguments Bundle is required; a missing key reads as 0.
        type = bundle.getInt("Type");
        openState = bundle.getInt("OpenState");

        buyDetailsDao = new BuyDetailsDao(getActivity());
    }

    /**
     * 获取记录：先显示缓存，再从服务器刷新
     */
    private void loadBuyDetails() {
        // Guards the case where the view is built before onCreate has created the DAO.
        if(buyDetailsDao == null) buyDetailsDao = new BuyDetailsDao(getActivity());
        // The old list object is emptied before the field is pointed at the new query result.
        buyDetailsList.clear();
        // The cache key is the sum, e.g. openState 1 and type 2 read rows stored under 3.
        buyDetailsList = buyDetailsDao.queryByType(openState + type);
        buyDetailsAdapter.setItems(buyDetailsList);
        new GetBuyDetails().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"0"});
    }

    /**
     * Public entry for the host to show the cache again and refetch page 1.
     */
    public void reload() {
        loadBuyDetails();
    }

    /**
     * Raw AsyncTask: doInBackground casts its params to String[] for doInBg, and onPostExecute
     * casts the result to Integer for onPost. The codes are 10000 for success, 10001 for a server
     * error (message kept in errorMsg), and 0 for a null call, a UsePool reply or an exception.
     */
    private class GetBuyDetails extends AsyncTask{
        String errorMsg;
        /**
         * Snapshot of pageIndex for this task, so onPost knows whether to replace or append even
         * though pageIndex is shared.
         */
        int page;
        List<BuyDetails> rows = new ArrayList<BuyDetails>();

        @Override
        protected Object doInBackground(Object[] params) {       // 耗时的方法
            return doInBg((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {    //该方法运行在UI线程中,o就是doInBackground的返回值
            onPost((Integer) o);
        }

        /**
         * 获取投注内容，耗时，不能放在UI线程中
         */
        protected Integer doInBg(String... strings) {
            try {
                if ("0".equals(strings[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                page = pageIndex;
                // The page size is 15, and BetRecord.selectedLotId is read at fetch time.
                AppCall c = User.getBuyDetails(15, pageIndex, BetRecord.selectedLotId, openState, type);
                // A null call or a UsePool reply skips both branches and falls through to return
                // 0.
                if (c != null && !c.UsePool) {
                    if ("".equals(c.Error)) {
                        Gson gson = new Gson();
                        String information = gson.toJson(c.Result);
                        JSONObject jsonObject = new JSONObject(information);
                        JSONArray jsonArray = jsonObject.getJSONArray("Rows");
                        // A full page means more may follow: 15 rows keeps load-more enabled, and
                        // 14 turns it off.
                        hasMore = (jsonArray.length() < 15 ? false : true);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                BuyDetails details = new Gson().fromJson(jsonArray.get(i).toString(), BuyDetails.class);
                                // Each row is tagged with the same sum that deleteByType and
                                // queryByType use, so the saved rows are found again.
                                details.setType(openState + type);
                                rows.add(details);
                            }
                        }
                        return 10000;
                    } else {
                        errorMsg = c.Error;
                        // Stepping back lets the next load-more ask for the failed page again;
                        // page 1 is never lowered.
                        if (page > 1) pageIndex--;
                        return 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A page that did not arrive is asked for again by the next load-more.
            if (page > 1) pageIndex--;
            return 0;
        }

        protected void onPost(Integer o) {
            super.onPostExecute(o);
            if (10000 == o) {
                // Page 1 replaces the list, and later pages append, e.g. 15 cached rows plus page
                // 2's 15 gives 30.
                if (page == 1) buyDetailsList.clear();
                buyDetailsList.addAll(rows);
            }
            // The loading dialog is dismissed only when the fragment is attached to a BetRecord.
            if (getActivity() != null && getActivity() instanceof BetRecord) {
                BetRecord betRecord = (BetRecord) getActivity();
                betRecord.dismissLoadingDialog();
            }
            // The empty view follows the whole list, so it also shows after a failed first fetch
            // with an empty cache.
            if (buyDetailsList.size() > 0) {
                llNoData.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.VISIBLE);
            }
            if (10000 == o) {
                buyDetailsAdapter.setItems(buyDetailsList);
                if(page == 1) {
                    // Only a successful page 1 is cached, on a new thread pool each time; later
                    // pages are never saved.
                    new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                }
            }

            // After a failed call, hasMore still holds the value from the last successful fetch.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
        }
    }

    /**
     * The constructor runs on the UI thread and copies buyDetailsList, so the background insert
     * works on a snapshot that later pages do not change.
     */
    class Save2Db extends AsyncTask{
        List<BuyDetails> rows = new ArrayList<BuyDetails>(buyDetailsList);

        @Override
        protected Object doInBackground(Object[] params) {
            return save((String[]) params);
        }

        protected Integer save(String... strings) {

            try {
                // Deleting before inserting replaces the whole cache slot for this sum instead of
                // adding duplicates.
                buyDetailsDao.deleteByType(openState + type);
                buyDetailsDao.insertAll(rows);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
