/*
 * Shows a paged, pull-to-refresh list of winning copy-lobby schemes for the lottery chosen in
 * CopyList. Each load runs a GetCoBuyLobbyWinSchemes task. Off the UI thread, fetchSchemes sets
 * pageIndex from its argument ("0" for page 1, any other value for the next page), calls
 * Scheme.getCopyLobbyWinSchemes and writes rows straight into schemes. On the UI thread,
 * showResult toggles load-more and the empty view, then either passes the list to the adapter or
 * shows a toast.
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
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.CopyAdapter;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CopyLobbySchemes;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.numerous.CopyList;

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

public class CopyWin extends Fragment {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private CopyAdapter adapter;
    private boolean hasMore;
    /**
     * Maps an initiating user id, as a string, to its InSeven value. It belongs to this instance
     * and is rebuilt from each page-1 reply.
     */
    public Map<String, String> userInSeven = new HashMap<>();
    private List<CopyLobbySchemes> schemes = new ArrayList<>();
    private int pageIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // The adapter is given 4 here, where CopyOther passes 1.
        adapter = new CopyAdapter(getActivity(), 4);
        swipeTarget.setAdapter(adapter);

        // Page-1 loads run on a new cached pool, while load-more goes through AsyncTask's shared
        // serial executor.
        new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{"0"});
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The load-more spinner stops right after queueing; new rows appear when
                // showResult runs.
                new GetCoBuyLobbyWinSchemes().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{"1"});
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{"0"});
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        return view;
    }


    /**
     * No arguments are read, so this fragment can be created without a Bundle.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Empties schemes immediately and queues a page-1 load.
     */
    public void refresh() {
        schemes.clear();
        new GetCoBuyLobbyWinSchemes().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{"0"});
    }

    /**
     * Only error is kept per task. Pages go into the fragment's schemes list, so showResult sees
     * whatever fetchSchemes left there.
     */
    class GetCoBuyLobbyWinSchemes extends AsyncTask {
        String error = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchSchemes((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String fetchSchemes(String... params) {
            String res = null;
            try {
                // pageIndex lives on the fragment and counts across tasks: "0" resets it to 1, and
                // "1" after page 2 asks for page 3.
                if ("0".equals(params[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                // The logged-in user's id is sent (0 when logged out).
                int userId = UserInfo.isLogin() ? SoftApplication.userInfo.Id : 0;
                // Sends fixed 0 and empty-string parameters, with 15 rows per page.
                AppCall app = Scheme.getCopyLobbyWinSchemes(CopyList.lotteryId, 0, "", userId, 15, pageIndex);
                // Page 1 replaces the list: schemes and the InSeven map are cleared before the
                // reply is read, even when the call failed.
                if (pageIndex == 1) {
                    schemes.clear();
                    userInSeven.clear();
                }
                if (app != null && "".equals(app.Error) && app.Result != null) {
                    String json = new Gson().toJson(app.Result);
                    JSONObject object = new JSONObject(json);
                    JSONObject seven = object.getJSONObject("InSeven");
                    Iterator<String> it = seven.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = seven.getString(key);
                        userInSeven.put(key, value);
                    }
                    JSONArray array = object.getJSONArray("Rows");
                    // Exactly 15 rows enables load-more, and fewer disables it.
                    hasMore = array.length() == 15;
                    for (int i = 0; i < array.length(); i++) {
                        Gson gson = new Gson();
                        CopyLobbySchemes bean = gson.fromJson(array.get(i).toString(), CopyLobbySchemes.class);
                        // Each row gets its InSeven value by initiating user id, or null when
                        // there is no entry.
                        bean.setUserInSeven(userInSeven.get(bean.getInitUserId() + ""));
                        schemes.add(bean);
                    }
                    res = "10000";
                } else {
                    if (app != null) {
                        error = app.Error;
                    }
                    // An exception leaves res null, and showResult then neither updates the
                    // adapter nor shows a toast.
                    res = "10001";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            // The empty view follows the list contents, whatever the result.
            if (schemes == null || schemes.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            // On success the adapter gets schemes. On failure the no-data message is shown when
            // error is empty, and the server error otherwise.
            if (result != null) {
                if ("10000".equals(result)) {
                    adapter.setData(schemes);
                } else if ("".equals(error)) {
                    ToastUtils.show(getActivity(), "暂无数据");
                } else {
                    ToastUtils.show(getActivity(), error);
                }
            }
        }
    }
}
