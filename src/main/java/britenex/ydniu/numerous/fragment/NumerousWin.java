/*
 * Shows the winning joint-buy schemes for one lottery id and user as a single list with no pages.
 * Each GetCoBuyLobbyWinSchemes task calls Scheme.getCobuyLobbyWinSchemesNew in the background and
 * parses the "dt" row array and an id-to-name object. On success, showResult replaces wins and
 * hands it to CoBuyWinAdapter. Load-more stays disabled; reloads come from pull-to-refresh and
 * setLotId.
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
import britenex.ydniu.adapter.CoBuyWinAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CoBuyWin;
import britenex.ydniu.http.Scheme;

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

public class NumerousWin extends Fragment{
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * The list shown by the adapter, replaced as a whole on each successful load.
     */
    private List<CoBuyWin> wins = new ArrayList<>();
    private CoBuyWinAdapter adapter;
    private int lotId;
    private int userId;
    /**
     * Written by the background task and never cleared, so names from earlier loads stay available
     * for lookup.
     */
    public Map<String, String> userNames = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recycle,null);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        // The whole list comes in one response, so load-more is off from the start.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        adapter = new CoBuyWinAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
        new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(),"0");

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears wins first, so the reloaded rows replace the ones already held.
                wins.clear();
                new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(),"0");
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // There is no further page to fetch, so the gesture only shows a toast and stops
                // the indicator.
                ToastUtils.show(getActivity(), "已加载全部数据..");
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, and an absent key reads as 0.
        lotId = getArguments().getInt("LotId");
        userId = getArguments().getInt("UserId");
    }

    public void setLotId(int lotId) {
        this.lotId = lotId;
        wins.clear();
        // fetchWins ignores the argument, so any string starts the same full reload.
        new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }


    /***
     * 查询合买大厅赢取方案
     */
    class GetCoBuyLobbyWinSchemes extends AsyncTask<String, Integer, Integer> {
        String errorMessage = "";
        /**
         * Rows parsed in the background; they are copied into wins only on a 10000 result.
         */
        List<CoBuyWin> loaded = new ArrayList<>();

        @Override
        protected Integer doInBackground(String... params) {
            return fetchWins(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }

        protected Integer fetchWins(String... params) {
            try {
                AppCall appCall = Scheme.getCobuyLobbyWinSchemesNew(lotId,0,"",userId);
                if (appCall != null) {
                    // Success needs an empty Error, a non-null Result and UsePool false. Any other
                    // non-null response returns 10001, with whatever Error holds as the toast
                    // text.
                    if ("".equals(appCall.Error) && appCall.Result != null && !appCall.UsePool){
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(appCall.Result));
                        JSONArray jsonArray = jsonObject.getJSONArray("dt");
                        JSONObject userNameJs = jsonObject.getJSONObject(AppStr.inSevenKey);
                        Iterator it = userNameJs.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            String name = userNameJs.getString(key);
                            userNames.put(key,name);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CoBuyWin coBuyWin = new Gson().fromJson(jsonArray.getString(i),CoBuyWin.class);
                            // Each row's name comes from userNames, keyed by its initiating user
                            // id as a string, including names kept from earlier loads.
                            coBuyWin.setUserInSeven(userNames.get(coBuyWin.getInitUserId()+""));
                            loaded.add(coBuyWin);
                        }
                        return 10000;
                    }
                    errorMessage = appCall.Error;
                    return 10001; //错误信息提示!
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 0 means a null response or a thrown exception; showResult then only updates the
            // empty view.
            return 0;

        }

        protected void showResult(Integer result) {
            super.onPostExecute(result);
            if (result == 10000) {
                // Only a successful load replaces wins. Otherwise the earlier list stays as it is,
                // or stays empty if refresh or setLotId cleared it.
                wins.clear();
                wins.addAll(loaded);
            }
            if (wins.size()==0){
                llNoData.setVisibility(View.VISIBLE);
            }else {
                llNoData.setVisibility(View.GONE);
            }

            if (result == 10000) {
                adapter.setItems(wins);
            } else if (result == 10001) {
                ToastUtils.show(getActivity(),errorMessage);
            }
        }
    }
}
