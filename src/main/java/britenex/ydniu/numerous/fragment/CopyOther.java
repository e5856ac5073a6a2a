/*
 * Shows a paged, pull-to-refresh list of copy-lobby schemes for the lottery chosen in CopyList,
 * filtered by the Type argument. Each load runs a GetCopyLobbyS task on the shared single-thread
 * LOADER. Off the UI thread, fetchSchemes sets pageIndex, calls Scheme.getCopyLobbySchemes and
 * parses the reply into the task's own rows. On the UI thread, showResult merges rows into
 * schemes, feeds the adapter, toggles load-more and the empty view, and dismisses the host's
 * loading dialog. Argument "0" asks for page 1 and any other value asks for the next page.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class CopyOther extends Fragment {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    private CopyAdapter adapter;
    /**
     * Set by the last fetch. It is true only when that fetch returned a full page of 15 rows, and
     * it decides whether load-more is enabled.
     */
    private boolean hasMore;
    private List<CopyLobbySchemes> schemes = new ArrayList<>();
    private int pageIndex;
    private int type;
    /**
     * Static, so every CopyOther instance queues on the same single background thread, and loads
     * run one after another in the order they were submitted.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /**
     * Maps an initiating user id, as a string, to its InSeven value from the reply. It is public
     * and static, so all instances share it and it is rebuilt on each page-1 load.
     */
    public static Map<String, String> userInSeven = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recycle, null);
        ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        // Load-more starts off and is only switched on by showResult once a reply reports a full
        // page.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // The adapter is given 1 here, where CopyWin passes 4 to the same adapter.
        adapter = new CopyAdapter(getActivity(), 1);
        swipeTarget.setAdapter(adapter);

        new GetCopyLobbyS().executeOnExecutor(LOADER, new String[]{"0"});
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetCopyLobbyS().executeOnExecutor(LOADER, new String[]{"1"});
                // The spinner stops as soon as the task is queued, not when it finishes; the list
                // itself changes later, in showResult.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetCopyLobbyS().executeOnExecutor(LOADER, new String[]{"0"});
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments Bundle. Bundle.getInt yields 0 if "Type" is absent, and a type of 5
        // changes the request parameters in fetchSchemes.
        type = getArguments().getInt("Type");
    }

    /**
     * Empties the list at once and queues a page-1 load; the empty view is only updated when
     * showResult runs.
     */
    public void refresh() {
        schemes.clear();
        new GetCopyLobbyS().executeOnExecutor(LOADER, new String[]{"0"});
    }

    /**
     * One task runs per load. Its error, firstPage and rows fields are written on the loader
     * thread and read in showResult on the UI thread, so each task carries its own page's results.
     */
    class GetCopyLobbyS extends AsyncTask {
        String error = "";
        boolean firstPage;
        List<CopyLobbySchemes> rows = new ArrayList<>();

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
            // pageIndex is changed on the loader thread, which runs one task at a time.
            if ("0".equals(params[0])) {
                pageIndex = 1;
            } else {
                pageIndex++;
            }
            try {
                // The logged-in user's id is sent (0 when logged out): the 关注 list and the follow marks need it.
                int userId = UserInfo.isLogin() ? SoftApplication.userInfo.Id : 0;
                // Type 5 is sent as 1 with a following 1. Any other type t is sent as t with 0, so
                // type 2 becomes (2, 0). Each page asks for 15 rows.
                AppCall app = Scheme.getCopyLobbySchemes(CopyList.lotteryId, type == 5 ? 1 : type, type == 5 ? 1 : 0, "", userId, 15, pageIndex);
                // firstPage tells showResult to replace the list rather than append to it. The
                // shared InSeven map is emptied so that the page-1 reply rebuilds it.
                if (pageIndex == 1) {
                    firstPage = true;
                    userInSeven.clear();
                }
                if (app != null && "".equals(app.Error) && app.Result != null) {
                    // The result is re-serialized with Gson so that org.json can walk it.
                    // getJSONObject and getJSONArray throw if InSeven or Rows is missing, and the
                    // catch below then leaves the result null.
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
                    // A full page means more may follow: 15 rows enables load-more, while 9 rows
                    // disables it.
                    hasMore = array.length() == 15;
                    for (int i = 0; i < array.length(); i++) {
                        Gson gson = new Gson();
                        CopyLobbySchemes bean = gson.fromJson(array.get(i).toString(), CopyLobbySchemes.class);
                        // Each row gets the InSeven value for its initiating user, or null when
                        // the map has no entry for that id.
                        bean.setUserInSeven(userInSeven.get(bean.getInitUserId() + ""));
                        rows.add(bean);
                    }
                    // 10000 and 10001 are the success and failure markers that showResult checks;
                    // an exception leaves res null.
                    res = "10000";
                } else {
                    if (app != null) {
                        error = app.Error;
                    }
                    res = "10001";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        /**
         * Runs on the UI thread through onPostExecute. The rows are merged into schemes before the
         * result is checked.
         */
        protected void showResult(String result) {
            super.onPostExecute(result);
            if (firstPage) {
                schemes.clear();
            }
            schemes.addAll(rows);

            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            if (schemes.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }

            // The loading dialog is dismissed only when the host activity is a CopyList.
            if (getActivity() != null && getActivity() instanceof CopyList) {
                ((CopyList) getActivity()).dismissLoading();
            }

            // A null result skips both the adapter update and the toasts. On 10001 the server
            // error is toasted, and if that error is empty and the list is empty, the no-data
            // message is shown as well.
            if (result != null) {
                if ("10000".equals(result)) {
                    adapter.setData(schemes);
                } else {
                    if ("10001".equals(result)) {
                        ToastUtils.show(getActivity(), error);
                    }
                    if ("".equals(error)) {
                        if (schemes.size() == 0) {
                            ToastUtils.show(getActivity(), "暂无数据");
                        }
                    }
                }
            }
        }
    }
}
