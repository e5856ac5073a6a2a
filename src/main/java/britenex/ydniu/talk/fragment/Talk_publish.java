/*
 * A tab page listing talk items of one type, loaded 10 per page from the server and shown under a
 * header view whose height can be fixed. Becoming visible reloads page 1, and the load-more
 * gesture fetches the next page. Each load runs through a GetTalkDataTask on AsyncTask's serial
 * executor, so loads never overlap. The worker thread parses a page into the task's own rows list.
 * onPostExecute, on the UI thread, clears infoList for page 1, appends the rows and rebinds the
 * adapter. Scroll events go to the tab holder with this page's position.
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
import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkReply;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.adapter.TalkCenterAdapter;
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

public class Talk_publish extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {
    private static final String POSITION_KEY = "position";
    @Bind(R.id.swipe_target)
    ListView mListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private TalkCenterAdapter adapter;
    private int position;
    private int pageIndex;
    /**
     * infoList and talkType belong to each instance. The type is read from the arguments set
     * by the factory.
     */
    private List<TalkInfo> infoList = new ArrayList<TalkInfo>();
    private boolean loading;
    private String talkType = "";

    public static Fragment newInstance(int position, String type) {
        Talk_publish talkPublish = new Talk_publish();
        Bundle b = new Bundle();
        b.putInt(POSITION_KEY, position);
        talkPublish.talkType = type;
        b.putString("type", type);
        talkPublish.setArguments(b);
        return talkPublish;
    }
    /**
     * The header height applied in onCreateView. 0 keeps the height from the layout.
     */
    public int headerHeight;

    /**
     * Like newInstance, but it also stores a header height in pixels under "param1". onCreate
     * reads that into headerHeight, which becomes 0 when the key is absent.
     */
    public static Fragment newInstanceWithHeight(int position,String type,int headerHeight) {
        Talk_publish talkPublish = new Talk_publish();
        Bundle b = new Bundle();
        b.putInt(POSITION_KEY, position);
        b.putInt("param1",headerHeight);
        talkPublish.talkType = type;
        b.putString("type", type);
        talkPublish.setArguments(b);
        return talkPublish;
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        if (isFragmentVisible) {
            // 刷新数据
            new GetTalkDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(POSITION_KEY);
        headerHeight=  getArguments().getInt("param1");
        // getString with a default gives "" when the key is missing or maps to null.
        talkType = getArguments().getString("type", "");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params. The SuppressLint above
        // silences the lint warning for this.
        View view = inflater.inflate(R.layout.fragment_list_publish, null);
        ButterKnife.bind(this, view);
        // Inflating against mListView without attaching gives the header layout params, so
        // getLayoutParams is not null when the height is overridden.
        View headerView=inflater.inflate(R.layout.view_header_talk,mListView,false);
        if (headerHeight!=0){
            headerView.getLayoutParams().height=headerHeight;
            headerView.requestLayout();
        }
        adapter = new TalkCenterAdapter(getActivity());
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        // The adapter gets the same infoList object that showResult changes in place, so a
        // recreated view shows rows loaded earlier.
        adapter.setTalks(infoList);
        mListView.setDivider(null);
        // Pull-to-refresh is off, and load-more stays off until a full page arrives.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetTalkDataTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "1");
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.setOnScrollListener(this);
    }


    @Override
    public void adjustScroll(int scrollY) {
        // Leaves the list alone when the top is asked for but the header is already out of view.
        // Otherwise it puts the first row after the header scrollY pixels from the top.
        if (scrollY == 0 && mListView.getFirstVisiblePosition() >= 1) {
            return;
        }
        mListView.setSelectionFromTop(1, scrollY);


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // scrollTabHolder is inherited and may be unset. position identifies this tab to the
        // holder.
        if (null != scrollTabHolder) {
            scrollTabHolder.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    class GetTalkDataTask extends AsyncTask<String, Void, String> {
        /**
         * The number of rows in the last response, or 0 on errors. A value below 10 switches
         * load-more off.
         */
        Integer rowCount;
        /**
         * True when this task asked for page 1. showResult then clears infoList before appending.
         */
        boolean firstPage;
        /**
         * A per-task buffer filled on the worker thread. infoList itself changes only in
         * showResult, on the UI thread.
         */
        List<TalkInfo> rows = new ArrayList<TalkInfo>();

        @Override
        protected String doInBackground(String... params) {
            return loadData(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected String loadData(String... params) {
            String result = "";
            try {
                loading = true;
                if ("0".equals(params[0])) pageIndex = 1;
                else pageIndex++;
                rowCount = 0;
                // Asks for 10 rows of talkType on page pageIndex, sending the user's Id as text.
                AppCall ac = Talk.getTalkDataByCodeUnCheckLogin(talkType, 10,
                        pageIndex, SoftApplication.userInfo.Id + "");
                // On page 1 the list is cleared whatever the response, so a failed
                // refresh empties the list.
                firstPage = pageIndex == 1;
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    String jsonStr = new Gson().toJson(ac.Result);
                    JSONObject js = new JSONObject(jsonStr);
                    JSONArray ja = js.getJSONArray("Rows");
                    TalkReply.getListInfo(rows, ja);
                    rowCount = ja.length();
                    // Result reports the page row count, or "101" when the server returns an
                    // error or no Result. Both are non-empty, so the adapter rebinds either way.
                    // Only an exception yields "".
                    result = rows.size() + "";
                } else result = "101";
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;

        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            // This runs even when the view is gone, so the loaded data is kept for the next
            // onCreateView.
            if (firstPage) infoList.clear();
            infoList.addAll(rows);
            if (adapter == null || swipeToLoadLayout == null) return;
            if (result != null && !"".equals(result)) {
                adapter.setTalks(infoList);
            }
            swipeToLoadLayout.setLoadingMore(false);
            // A full page of 10 rows enables load-more. 7 rows, a "101" error or an exception
            // leaves rowCount below 10 and disables it.
            if (rowCount < 10) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }

        }
    }

}
