/*
 * Shows pages of replicable schemes for one lot code in a list below a header spacer, and reports
 * its scroll position to a shared tab holder. Becoming visible reloads page 1, and the load-more
 * gesture fetches the next page. Both go through getReplicableSchemesByUserCode, which fetches
 * rows in the background and merges them into schemeList on the UI thread. pageIndex is shared
 * between those runs, and the adapter is handed the same list instance on every update.
 */
package britenex.ydniu.talk.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.common.Utils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.ReplicableSchemes;
import britenex.ydniu.http.Scheme;
import britenex.ydniu.talk.adapter.ReplicableAdapter;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalkLottery extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {

    /**
     * Argument key for the tab position, which is passed to the tab holder with each scroll event.
     */
    private static final String positionKey = "position";
    private ReplicableAdapter adapter;
    int headerHeight;
    /**
     * Per instance, so each tab keeps its own list and lotCode.
     */
    private List<ReplicableSchemes> schemeList = new ArrayList<>();
    private int position;
    /**
     * Last page requested; a refresh resets it to 1 and each load-more increments it.
     */
    private int pageIndex;//分页索引
    private String lotCode = "";

    @Bind(R.id.swipe_target)
    ListView mListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    View noData;//无数据时显示

    /**
     * lotCode is set on the field and also stored in the arguments, so onCreate can restore it
     * when the fragment is rebuilt from its arguments.
     */
    public static Fragment newInstance(int position, String lotCode) {
        TalkLottery f = new TalkLottery();
        f.lotCode = lotCode;
        Bundle b = new Bundle();
        b.putString("lotCode", lotCode);
        b.putInt(positionKey, position);
        f.setArguments(b);
        return f;
    }

    /**
     * headerHeight is stored under param1; the other factory leaves it out, so it reads as 0 and
     * the header keeps its layout height.
     */
    public static Fragment newInstance(int position, String lotCode, int headerHeight) {
        TalkLottery f = new TalkLottery();
        f.lotCode = lotCode;
        Bundle b = new Bundle();
        b.putString("lotCode", lotCode);
        b.putInt("param1", headerHeight);
        b.putInt(positionKey, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Each time the tab becomes visible, page 1 is fetched again. If this runs before
     * onCreateView, the task still merges rows but returns before touching views, since
     * swipeToLoadLayout is null.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            //刷新数据
            new getReplicableSchemesByUserCode().executeOnExecutor(Executors.newCachedThreadPool(), "0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(positionKey);
        headerHeight = getArguments().getInt("param1");
        lotCode = getArguments().getString("lotCode", lotCode);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_publish, null);
        ButterKnife.bind(this, view);
        adapter = new ReplicableAdapter(view.getContext());
        View header = inflater.inflate(R.layout.view_header_talk, mListView, false);
        // A nonzero headerHeight overrides the spacer's height; 0 keeps the height from its
        // layout.
        if (headerHeight != 0) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            lp.height = headerHeight;
            header.requestLayout();
        }
        mListView.addHeaderView(header);
        mListView.setAdapter(adapter);
        adapter.setSchemes(schemeList);
        mListView.setDivider(null);
        // Pull-to-refresh stays off, and load-more stays off until a fetch returns a full page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new getReplicableSchemesByUserCode().executeOnExecutor(Executors.newCachedThreadPool(), "1");
            }
        });
        noData.setPadding(0, (int) Utils.dipToPx(getActivity(), 142), 0, 0);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setOnScrollListener(this);
    }

    /**
     * Row 1 is the first data row after the header, so it is placed scrollHeight pixels from the
     * top. When the offset is 0, this happens only while the header is still the first visible
     * row.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        if (scrollHeight != 0 || mListView.getFirstVisiblePosition() < 1) {
            mListView.setSelectionFromTop(1, scrollHeight);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Forwards every scroll event with this tab's position, so the holder can tell which tab
     * moved.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollTabHolder != null) {
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
        }
    }

    /**
     * One page fetch: hasMore and firstPage are set in the background and read in onSchemesLoaded,
     * and rows collects this run's items.
     */
    class getReplicableSchemesByUserCode extends AsyncTask<String, Boolean, String> {
        boolean hasMore;
        boolean firstPage;
        List<ReplicableSchemes> rows = new ArrayList<>();

        @Override
        protected String doInBackground(String... requestType) {
            return loadSchemes(requestType);
        }

        @Override
        protected void onPostExecute(String result) {
            onSchemesLoaded(result);
        }

        protected String loadSchemes(String... requestType) {
            String loadResult = "";
            try {
                // An argument of "0" means a refresh from page 1; any other value advances to the
                // next page.
                if ("0".equals(requestType[0])) {
                    pageIndex = 1;
                } else {
                    pageIndex++;
                }
                AppCall ret = Scheme.getReplicableSchemesByUserCode(lotCode, 10, pageIndex);
                if (pageIndex == 1) {
                    firstPage = true;
                }
                if (ret != null && "".equals(ret.Error) && ret.Result != null) {
                    String json = new Gson().toJson(ret.Result);
                    JSONObject o = new JSONObject(json);
                    JSONArray array = o.getJSONArray("Rows");
                    // Pages hold 10 rows, so only a full page keeps load-more on; for example, 7
                    // rows disables it.
                    hasMore = array.length() >= 10;
                    for (int i = 0; i < array.length(); i++) {
                        ReplicableSchemes newInfo = new Gson().fromJson(array.get(i).toString(),
                                ReplicableSchemes.class);
                        rows.add(newInfo);
                    }
                    loadResult = "success";
                } else {
                    loadResult = "fail";
                }
            } catch (Exception e) {
                // On an exception loadResult stays empty, and onSchemesLoaded handles that like a
                // failure.
                e.printStackTrace();
            }
            return loadResult;
        }

        protected void onSchemesLoaded(String result) {
            // Runs on the UI thread and merges the rows fetched in the background into the list.
            super.onPostExecute(result);
            // A first-page result replaces the list, and later pages append to it. The merge
            // happens before the view check, so the list is current even when the views are gone.
            if (firstPage) {
                schemeList.clear();
            }
            schemeList.addAll(rows);
            if (swipeToLoadLayout == null) {
                return;
            }
            swipeToLoadLayout.setLoadingMore(false);
            // Stops the loading indicator and leaves load-more enabled only if the page was full.
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            //刷新数据
            if ("success".equals(result)) {
                // Only a successful fetch pushes the list to the adapter; the empty-state view
                // below is updated either way.
                adapter.setSchemes(schemeList);
            }
            noData.setVisibility((schemeList == null || schemeList.size() == 0) ? View.VISIBLE : View.GONE);
        }
    }
}
