/*
 * A tab page that lists talk items of one type, 10 per page, beneath a header view. It refreshes
 * page 1 when it becomes visible and appends the next page on load-more. Each load runs a
 * GetTalkDataTask on a newly created cached thread pool, so two loads can be in flight at once.
 * The worker thread builds a fresh list: a copy of infoList plus the new rows, or only the new
 * rows for page 1. onPostExecute then makes that list the new infoList and rebinds the adapter.
 * Scroll events go to the tab holder with this page's position.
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

/**
 * Same as Talk_publish but without the header-height option. Its list and type are separate
 * from those of Talk_publish.
 */
public class Talk_publish2 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {
    private static final String POSITION_KEY = "position";
    private static final String TYPE_KEY = "type";
    @Bind(R.id.swipe_target)
    ListView mListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private TalkCenterAdapter adapter;
    private int position;
    private int pageIndex;
    /**
     * infoList and talkType belong to each instance. The type is kept in the arguments so that it
     * survives recreation.
     */
    private List<TalkInfo> infoList = new ArrayList<TalkInfo>();
    private boolean loading;
    private String talkType = "";

    public static Fragment newInstance(int position, String type) {
        Talk_publish2 talkPublish = new Talk_publish2();
        Bundle b = new Bundle();
        b.putInt(POSITION_KEY, position);
        talkPublish.talkType = type;
        b.putString(TYPE_KEY, type);
        talkPublish.setArguments(b);
        return talkPublish;
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        if (isFragmentVisible) {
            // 刷新数据
            new GetTalkDataTask().executeOnExecutor(Executors.newCachedThreadPool(), "0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(POSITION_KEY);
        // getString without a default gives null if the key is missing.
        talkType = getArguments().getString(TYPE_KEY);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_publish, null);
        ButterKnife.bind(this, view);
        // Inflating against mListView without attaching gives the header ListView layout params.
        // addHeaderView makes it item 0.
        View headerView = inflater.inflate(R.layout.view_header_talk, mListView, false);
        adapter = new TalkCenterAdapter(getActivity());
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        // showResult replaces the infoList reference, so later data reaches the adapter only
        // through another setTalks call.
        adapter.setTalks(infoList);
        mListView.setDivider(null);
        // Pull-to-refresh is off, and load-more stays off until a full page arrives.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetTalkDataTask().executeOnExecutor(Executors.newCachedThreadPool(), "1");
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
        mListView.setSelectionFromTop(1, scrollY );


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (null != scrollTabHolder) {
            scrollTabHolder.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    class GetTalkDataTask extends AsyncTask<String, Void, String> {
        Integer rowCount;
        /**
         * The list that becomes infoList. It stays null if the server call throws, and infoList is
         * then left as it was.
         */
        List<TalkInfo> loaded;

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
                AppCall ac = Talk.getTalkDataByCodeUnCheckLogin(talkType, 10,
                        pageIndex, SoftApplication.userInfo.Id + "");
                // The new list starts empty on page 1 before the response is checked, so a failed
                // page-1 load leaves the list empty.
                List<TalkInfo> list = new ArrayList<TalkInfo>();
                // Later pages copy the current rows on the worker thread and append the new page
                // to the copy. infoList itself is not modified here.
                if (pageIndex != 1) list.addAll(infoList);
                loaded = list;
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    String jsonStr = new Gson().toJson(ac.Result);
                    JSONObject js = new JSONObject(jsonStr);
                    JSONArray ja = js.getJSONArray("Rows");
                    TalkReply.getListInfo(list, ja);
                    rowCount = ja.length();
                    result = list.size() + "";
                } else result = "101";
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;

        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            // The swap comes before the view check, so data loaded while the view is gone is kept.
            // getView is null before onCreateView runs or after the view is destroyed.
            if (loaded != null) infoList = loaded;
            if (getView() == null) return;
            if (result != null && !"".equals(result)) {
                adapter.setTalks(infoList);
            }
            swipeToLoadLayout.setLoadingMore(false);
            // A full page of 10 rows enables load-more. Fewer rows, or a "101" error (rowCount 0),
            // disables it.
            if (rowCount < 10) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }

        }
    }

}
