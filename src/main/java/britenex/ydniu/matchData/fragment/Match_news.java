package britenex.ydniu.matchData.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import britenex.ydniu.adapter.NewsListAdapter;
import britenex.ydniu.entity.NewsInfo;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.News;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * News tab of the match data screens: articles of one lottery (News.GetNewsByLotIdTypeId).
 */
public class Match_news extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";
    private static final int PAGE_SIZE = 20;
    private int lotteryId;

    private int position;
    private boolean loaded;
    private ListView listView;

    public static Fragment newInstance(int position, int lotteryId) {
        Match_news f = new Match_news();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putInt("lotteryId", lotteryId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        lotteryId = getArguments().getInt("lotteryId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        View header = inflater.inflate(R.layout.view_header_placeholder, listView, false);
        listView.addHeaderView(header);
        listView.setDivider(null);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            loaded = true;
            new GetNews().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnScrollListener(this);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollTabHolder != null) {
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Fetches the rows of                 listView.setAdapter(new NewsListAdapter(getActivity(), rows));; a failed call leaves the list as it was.
     */
    class GetNews extends AsyncTask<Void, Void, List<NewsInfo>> {
        @Override
        protected List<NewsInfo> doInBackground(Void... params) {
            try {
                AppCall ac = News.getNewsByLotIdTypeId(lotteryId, 0, 0, PAGE_SIZE);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<NewsInfo>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<NewsInfo> rows) {
            if (rows != null) {
                listView.setAdapter(new NewsListAdapter(getActivity(), rows));
            }
        }
    }
}
