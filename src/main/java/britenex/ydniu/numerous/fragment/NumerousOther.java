/*
 * Shows a paged, pull-to-refresh list of joint-buy schemes for the lottery id, type, mode and user
 * read from the fragment arguments. Each load runs a GetCoBuyLobbyWinSchemes task on a new cached
 * thread pool. Its background half reserves a page number, calls Scheme.getCobuyLobbySchemesNew
 * and parses the rows and an id-to-name map. Its main-thread half merges them into schemes and
 * userNames and hands the list to JoinBuyAdapter. The argument "0" restarts at page 1, and any
 * other value appends the next page; hasMore, set by the parser, turns the load-more gesture on or
 * off.
 */
package britenex.ydniu.numerous.fragment;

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
import britenex.ydniu.adapter.JoinBuyAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.JointBuy;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.widget.LoadingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 其他合买方案
 */
public class NumerousOther extends Fragment {


    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Holds the rows of every loaded page, and the adapter is handed this same list. It is emptied
     * by setLotId or by a page-1 result without UsePool.
     */
    private List<JointBuy> schemes = new ArrayList<>();

    private JoinBuyAdapter adapter;
    /**
     * 是否加载更多数据
     */
    private boolean hasMore;

    private int type;
    private int lotId;
    private int userId;
    /**
     * Maps user id strings to names, filled from each response and cleared together with schemes.
     */
    public Map<String, String> userNames = new HashMap<>();
    /**
     * 当前页码
     */
    private int pageIndex;
    private int mode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        adapter = new JoinBuyAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        // The first load starts at page 1, and its result dismisses the loading dialog shown just
        // above.
        new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), "0");
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), "0");
                // The refresh indicator stops at once rather than when the task finishes; the rows
                // change later, in showResult.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), "1");
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, and a missing key reads as 0.
        type = getArguments().getInt("Type");
        lotId = getArguments().getInt("LotId");
        userId = getArguments().getInt("UserId");
        mode = getArguments().getInt(AppStr.searTypeKey, 0);
    }

    public void setLotId(int lotId) {
        this.lotId = lotId;
        // Only the held list is cleared here; the adapter keeps showing the old rows until the
        // reload's showResult hands schemes back to it.
        schemes.clear();
        new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), "0");
    }

    /***
     * 查询合买大厅赢取方案
     */
    private class GetCoBuyLobbyWinSchemes extends AsyncTask<String, Integer, Integer> {
        String errorMessage = "";
        /**
         * Set only for a page-1 result without UsePool; it tells showResult to drop the earlier
         * rows and names.
         */
        boolean clearList;
        List<JointBuy> rows = new ArrayList<>();
        Map<String, String> names = new HashMap<>();

        @Override
        protected Integer doInBackground(String... params) {
            return fetchSchemes(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }

        protected Integer fetchSchemes(String... params) {
            int page;
            // The page is reserved under the fragment's lock and copied into page, so overlapping
            // tasks each request their own page. Example: after a first load pageIndex is 1, and
            // two load-more gestures then request pages 2 and 3.
            synchronized (NumerousOther.this) {
                if ("0".equals(params[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex += 1;
                }
                page = pageIndex;
            }
            try {
                AppCall appCall = Scheme.getCobuyLobbySchemesNew(lotId, type, mode, "", userId, 15, page);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        if (page == 1 && !appCall.UsePool) {
                            clearList = true;
                        }
                        // Codes read by showResult: 10000 means rows were parsed, 10001 means
                        // errorMessage holds the server error, 10002 means there was no Result
                        // body, and 0 means a null response or a thrown exception.
                        if (appCall.Result == null) {
                            return 10002;
                        }
                        // Result is turned back into JSON with Gson so that org.json can read the
                        // row array and the name object by key.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(appCall.Result));
                        JSONArray jsonArray = jsonObject.getJSONArray(AppStr.rowsKey);
                        JSONObject userNameJs = jsonObject.getJSONObject(AppStr.inSevenKey);
                        Iterator it = userNameJs.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String name = userNameJs.getString(key);
                            names.put(key, name);
                        }
                        // A full page of 15 rows (the size requested) means more may follow; a
                        // page of 9 rows turns load-more off.
                        if (jsonArray.length() >= 15) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JointBuy jointBuy = new Gson().fromJson(jsonArray.getString(i), JointBuy.class);
                            rows.add(jointBuy);
                        }
                        return 10000;
                    } else {
                        errorMessage = appCall.Error;
                        return 10001; //错误信息提示!
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;

        }

        protected void showResult(Integer result) {
            super.onPostExecute(result);

            if (clearList) {
                schemes.clear();
                userNames.clear();
            }
            userNames.putAll(names);
            for (JointBuy jointBuy : rows) {
                // The name is looked up by the row's initiating user id as a string, in the merged
                // map, so names from earlier pages also apply.
                jointBuy.setUserInSeven(userNames.get(jointBuy.getInitUserId() + ""));
                schemes.add(jointBuy);
            }

            // The empty view follows the held list, so a failed load-more keeps the earlier rows
            // on screen.
            if (schemes == null || schemes.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            if (loadingDialog != null) loadingDialog.dismiss();
            if (result == 10000) {
                adapter.setJointBuys(schemes);
            } else if (result == 10001) {
                ToastUtils.show(getActivity(), errorMessage);
            }
            // This runs after every result, so a failed load leaves load-more at the value from
            // the last successful parse.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);

        }
    }

    /**
     * Created and shown only in onCreateView; every task result dismisses it.
     */
    private LoadingDialog loadingDialog;
}
