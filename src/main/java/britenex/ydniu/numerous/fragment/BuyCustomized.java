/*
 * Lists customized items for one category, chosen by the "Type" argument. onCreate reads the type,
 * and onCreateView inflates and binds the layout. onViewCreated sets up the list and, for types 1,
 * 3 and 4, starts GetFollowHot for the first page. Load-more and refresh adjust pageIndex and run
 * GetFollowHot again; its UI step merges the page into customizedList, updates the adapter and
 * re-enables the swipe controls. GetCoBuyLobbyWinSchemes loads the lobby endpoint with its own
 * result codes and shares the same list, name map and paging state.
 */
package britenex.ydniu.numerous.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.CustomizedAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.JoinCustomized;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定制
 */

public class BuyCustomized extends Fragment {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Stays 0 unless a user is logged in when the view is created; it is sent with the lobby
     * request.
     */
    public int userId;
    int type;
    private CustomizedAdapter adapter;
    /**
     * 1-based page to request: refresh resets it to 1, and load-more increments it before the task
     * reads it.
     */
    public int pageIndex = 1;
    /**
     * Static, so every instance shares one page size.
     */
    public static int pageSize = 20;
    private boolean hasMore;
    private List<JoinCustomized> customizedList = new ArrayList<>();
    /**
     * Maps an initiating user's id, as a string, to the value the lobby loader copies into each
     * matching item.
     */
    public Map<String, String> userNames = new HashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when "Type" is absent, and 0 matches none of the loading branches.
        type = getArguments().getInt("Type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container apply.
        View view = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initViews();
        if (UserInfo.isLogin()) {
            userId = SoftApplication.userInfo.Id;
        }
        // Types 1, 3 and 4 load through GetFollowHot; no other value starts a load here.
        if (type == 1 || type == 4 || type == 3) {
            new GetFollowHot().executeOnExecutor(Executors.newCachedThreadPool());
        } else if (type == 2) {
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(getActivity()));
        llNoData.setVisibility(View.GONE);
        // Both swipe actions stay off until a result arrives, after which the UI step turns them
        // on.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        adapter = new CustomizedAdapter(getActivity(),type,null);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incrementing first makes the task fetch the next page. For example, after page 1
                // loads, pageIndex becomes 2.
                pageIndex++;
                if (type == 1 || type == 4 || type == 3) {
                    new GetFollowHot().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 so that the UI step replaces the shown rows instead of appending.
                pageIndex = 1;
                if (type == 1 || type == 4 || type == 3) {
                    new GetFollowHot().executeOnExecutor(Executors.newCachedThreadPool());
                }
            }
        });
        swipeTarget.setAdapter(adapter);
    }

    /**
     * 大厅的定制
     */
    class GetCoBuyLobbyWinSchemes extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(final String... strings) {
            return loadLobbyWinSchemes(strings);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showLobbyWinSchemes(result);
        }

        String error = "";

        /**
         * Returns 10000 on success, and 10001 when the server sent error text, which is kept in
         * error for the toast. Returns 10002 when Result is null. Returns 0 for a null call or any
         * exception.
         */
        protected Integer loadLobbyWinSchemes(String... strings) {
            try {
                // The page argument is fixed at 1 with pageSize rows and type - 1; pageIndex only
                // decides whether old rows are cleared.
                AppCall call = Scheme.getCobuyLobbySchemesNew(0, type - 1, 0, "", userId, pageSize, 1);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // Rows and names are cleared only on the first page when the response did
                        // not come from the pool.
                        if (pageIndex == 1 && !call.UsePool) {
                            customizedList.clear();
                            userNames.clear();
                        }
                        if (call.Result == null)
                            return 10002;
                        JSONObject json = new JSONObject(new Gson().toJson(call.Result));
                        JSONArray jsonArray = json.getJSONArray(AppStr.rowsKey);
                        // Every entry of this object is merged into userNames. Each row then looks
                        // up its init user id as a string key, and an id with no entry gets null.
                        JSONObject userObject = json.getJSONObject(AppStr.inSevenKey);
                        Iterator<String> keys = userObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = userObject.getString(key);
                            userNames.put(key, value);
                        }
                        // For example, 20 rows with pageSize 20 gives true, and 19 rows gives
                        // false.
                        hasMore = jsonArray.length() >= pageSize;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JoinCustomized jc = new Gson().fromJson(jsonArray.getString(i), JoinCustomized.class);
                            jc.setUserInSeven(userNames.get("" + jc.getInitUserId()));
                            customizedList.add(jc);
                        }
                        return 10000;
                    } else {
                        error = call.Error;
                        return 10001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * The empty view follows the list size on every code, the adapter updates only on 10000,
         * and a toast appears only on 10001.
         */
        protected void showLobbyWinSchemes(Integer integer) {
            super.onPostExecute(integer);
            if (customizedList.size() == 0)
                llNoData.setVisibility(View.VISIBLE);
            else
                llNoData.setVisibility(View.GONE);
            if (integer == 10000) {
                adapter.setItems(customizedList);
            } else if (integer == 10001) {
                ToastUtils.show(getActivity(), error);
            }
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            // Both indicators close and refresh turns on for every code, while load-more follows
            // the last computed hasMore.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            swipeToLoadLayout.setRefreshEnabled(true);
        }

    }

    /**
     * 关注热推
     */
    class GetFollowHot extends AsyncTask<Void, Void, List<JoinCustomized>> {

        @Override
        protected List<JoinCustomized> doInBackground(Void... params) {
            return loadFollowHot(params);
        }

        @Override
        protected void onPostExecute(List<JoinCustomized> list) {
            showFollowHot(list);
        }

        protected List<JoinCustomized> loadFollowHot(Void... params) {
            // This local list hides the fragment's field. It stays null when the call fails, has
            // error text or no Result, or throws.
            List<JoinCustomized> customizedList = null;
            try {
                AppCall call;
                // Type 1 uses the follow endpoint, 4 the star endpoint, and anything else, here 3,
                // the keep endpoint.
                if (type == 1) {
                    call = User.getFollowHot(pageSize, pageIndex);
                } else if (type == 4) {
                    call = User.getStarHot(pageSize, pageIndex);
                } else {
                    call = User.getKeepHot(pageSize, pageIndex);
                }
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    // The TypeToken keeps the generic element type, so Gson builds JoinCustomized
                    // objects rather than maps.
                    Type listType = new TypeToken<List<JoinCustomized>>() {
                    }.getType();
                    Gson gson = new Gson();
                    customizedList = gson.fromJson(gson.toJson(call.Result), listType);
                    // hasMore keeps its previous value when parsing yields null.
                    if (customizedList != null)
                        hasMore = customizedList.size() >= pageSize ? true : false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return customizedList;
        }

        protected void showFollowHot(List<JoinCustomized> list) {
            super.onPostExecute(list);
            // A failed request (null) leaves the rows already shown; page 1 replaces them, also
            // when it returns no rows.
            if (list != null) {
                if (pageIndex == 1)
                    customizedList.clear();
                customizedList.addAll(list);
                adapter.setItems(customizedList);
            }
            // This checks the fragment's list, so after a failed load more page the rows already
            // shown still hide the empty view.
            if (customizedList != null && customizedList.size() != 0)
                llNoData.setVisibility(View.GONE);
            else
                llNoData.setVisibility(View.VISIBLE);
            // Indicators close and refresh is re-enabled even when the load failed; load-more
            // follows the last hasMore.
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            swipeToLoadLayout.setRefreshEnabled(true);
        }
    }

}
