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
 * Same as Talk_publish but without the header-height option. Its static list and type are separate
 * from those of Talk_publish.
 */
public class Talk_publish2 extends ScrollTabHolderFragment implements AbsListView.OnScrollListener {
    private static final String POSITION_KEY = "position";
    @Bind(R.id.swipe_target)
    ListView mListView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private TalkCenterAdapter adapter;
    private int position;
    private int pageIndex;
    /**
     * infoList and talkType are static and shared. The last newInstance call decides the type for
     * every instance.
     */
    private static List<TalkInfo> infoList = new ArrayList<TalkInfo>();
    private boolean loading;
    private static String talkType = "";

    public static Fragment newInstance(int position, String type) {
        Talk_publish2 talkPublish = new Talk_publish2();
        Bundle b = new Bundle();
        b.putInt(POSITION_KEY, position);
        Talk_publish2.talkType = type;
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
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                                  ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
        View view = inflater.inflate(R.layout.fragment_list_publish, null);
        ButterKnife.bind(this, view);
        View headerView = inflater.inflate(R.layout.view_header_talk, mListView, false);
        adapter = new TalkCenterAdapter(getActivity());
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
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

        @Override
        protected String doInBackground(String... params) {
            return loadData(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        /**
         * Param "0" restarts at page 1, and anything else moves to the next page. rowCount is
         * reset to 0 so that a failed request turns load-more off.
         */
        protected String loadData(String... params) {
            String result = "";
            try {
                loading = true;
                if ("0".equals(params[0])) pageIndex = 1;
                else pageIndex++;
                rowCount = 0;
                AppCall ac = Talk.getTalkDataByCodeUnCheckLogin(talkType, 10,
                        pageIndex, SoftApplication.userInfo.Id + "");
                // The list is cleared before the response is checked, so a failed page-1 load
                // leaves the list empty.
                if (pageIndex == 1) infoList.clear();
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    String jsonStr = new Gson().toJson(ac.Result);
                    JSONObject js = new JSONObject(jsonStr);
                    JSONArray ja = js.getJSONArray("Rows");
                    TalkReply.getListInfo(infoList, ja);
                    rowCount = ja.length();
                    // "101" marks a server error. Like a size string it is non-empty, so the
                    // adapter still rebinds. Only an exception gives "".
                    result = infoList.size() + "";
                } else result = "101";
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;

        }

        protected void showResult(String result) {
            super.onPostExecute(result);
            if (result != null && !"".equals(result)) {
                adapter.setTalks(infoList);
            }
            swipeToLoadLayout.setLoadingMore(false);
            // A page of fewer than 10 rows is the last one, and load-more is turned off.
            if (rowCount < 10) {
                swipeToLoadLayout.setLoadMoreEnabled(false);
            } else {
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }

        }
    }

}
