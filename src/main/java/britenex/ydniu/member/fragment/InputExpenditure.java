/*
 * Builds and drives one list page of reward details inside RecordFragment: the constructor
 * inflates the layout and initView starts the first GetMyGrabRedPacketList task. Each task fetches
 * one page off the UI thread, then handleRedPackets merges the rows, updates the swipe layout and
 * empty view, and reports the count and sum to the parent fragment's left or right stats. setMonth
 * restarts at page 1 and makes older tasks discard their results.
 */
package britenex.ydniu.member.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.adapter.RewardDetailAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.RewardDetails;
import britenex.ydniu.http.RedPacket;
import britenex.ydniu.http.Talk;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class InputExpenditure {

    /**
     * Rows per request; a reply with fewer rows turns off load-more.
     */
    public static int PAGE_SIZE = 15;

    public int type;
    //0是红包，1是打赏
    private int mode;
    public int page = 1; //PAGE
    RecyclerView recyclerView;
    RewardDetailAdapter adapter;

    private List<RewardDetails> rewardDetails = new ArrayList<>();
    private boolean hasMore = true;

    private int month;
    /**
     * Raised by setMonth; each task records the value when created, and a task whose value no
     * longer matches drops its result.
     */
    private int loadGeneration = 0;
    private RecordFragment parentFragment;

    public Context context;
    public View rootView;
    SwipeToLoadLayout swipeLayout;
    View emptyView;

    public InputExpenditure(Context context, int mode, int type, int month, RecordFragment parentFragment) {
        this.context = context;
        this.type = type;
        this.mode = mode;
        this.month = month;
        this.parentFragment = parentFragment;
        rootView = View.inflate(context, R.layout.fragment_recycle, null);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        emptyView = rootView.findViewById(R.id.ll_no_data);
        initView();
    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(context));
        adapter = new RewardDetailAdapter(context);
        recyclerView.setAdapter(adapter);
        // Both gestures stay off until the first result arrives; handleRedPackets then enables
        // refresh and sets load-more from hasMore.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        new GetMyGrabRedPacketList()
        .executeOnExecutor(Executors.newCachedThreadPool());
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request and rolled back if the request fails.
                page = page + 1;
                new InputExpenditure.GetMyGrabRedPacketList()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                new InputExpenditure.GetMyGrabRedPacketList()
                        .executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    public void setMonth(int month) {
        this.month = month;
        // Invalidates any task still running for the previous month before loading page 1 of the
        // new one.
        loadGeneration++;
        page = 1;
        new GetMyGrabRedPacketList()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetMyGrabRedPacketList extends
            AsyncTask<Void, Void, List<RewardDetails>> {
        double sumMoney = 0.00;
        int rpCount = 0;
        String errorMessage;
        int generation = loadGeneration;
        @Override
        protected List<RewardDetails> doInBackground(Void... params) {
            return fetchRedPackets(params);
        }

        @Override
        protected void onPostExecute(List<RewardDetails> result) {
            handleRedPackets(result);
        }

        protected List<RewardDetails> fetchRedPackets(Void... params) {

            AppCall ac = null;
            // mode 0 uses the RedPacket calls and any other value the Talk calls; type 0 picks
            // getMyGrabRedPacketList or getAwardeeList, any other value the second list; the month
            // is sent as month + 1.
            if (mode == 0) {
                if (type == 0) ac = RedPacket.getMyGrabRedPacketList(month + 1, page, PAGE_SIZE);
                else ac = RedPacket.getMyRedPacketList(month + 1, page, PAGE_SIZE);
            } else {
                if (type == 0) ac = Talk.getAwardeeList(month + 1, page, PAGE_SIZE);
                else ac = Talk.getRewardList(month + 1, page, PAGE_SIZE);
            }

            // A reply counts only with an empty Error and a non-empty Result; its JSON must hold
            // Data, RpCount and SumMoney, and any parse failure returns null like a failed call.
            if (ac != null && "".equals(ac.Error)
                    && ac.Result != null
                    && !TextUtils.isEmpty(ac.Result.toString())) {
                Type userType = new TypeToken<List<RewardDetails>>() {
                }.getType();
                Gson gson = new Gson();
                String data = gson.toJson(ac.Result);
                try {
                    JSONObject object = new JSONObject(data);
                    String datas = object.getString("Data");
                    rpCount = object.getInt("RpCount");
                    sumMoney = object.getDouble("SumMoney");
                    return gson.fromJson(datas, userType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ac != null && !TextUtils.isEmpty(ac.Error)) {
                // The server message is kept in errorMessage; the result is still null.
                errorMessage = ac.Error;
            }
            return null;
        }

        protected void handleRedPackets(List<RewardDetails> result) {
            super.onPostExecute(result);
            // A result from before the latest setMonth is ignored entirely, including the spinners
            // and stats.
            if (generation != loadGeneration) return;
            // A failed load-more rolls page back, so the next gesture asks for the same page
            // again.
            if (result == null && page > 1) page = page - 1;
            // An empty first page clears the list, while an empty later page is skipped and leaves
            // the list, hasMore and page as they were; for example, 15 rows on page 1 set hasMore,
            // 0 rows from page 2 keep load-more on, and the next gesture asks for page 3.
            if (result != null && (result.size() > 0 || page == 1)) {
                if(page == 1) rewardDetails.clear();
                rewardDetails.addAll(result);
                adapter.setDetails(rewardDetails);
                hasMore = result.size() >= PAGE_SIZE;
            }

            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            swipeLayout.setLoadMoreEnabled(hasMore);
            swipeLayout.setRefreshEnabled(true);

            // With no rows the whole swipe layout is hidden in favour of the empty view.
            if(rewardDetails.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
            }else {
                emptyView.setVisibility(View.GONE);
                swipeLayout.setVisibility(View.VISIBLE);
            }

            // Stats are sent even when the call failed, then as count 0 and sum "0.0"; type 0
            // fills the left side and any other value the right.
            if (type == 0) parentFragment.setLeftStats(rpCount + "", sumMoney + "");
            else parentFragment.setRightStats(rpCount + "", sumMoney + "");
        }
    }
}
