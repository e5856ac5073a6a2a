package britenex.ydniu.matchData.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.adapter.FutureAdapter;
import britenex.ydniu.adapter.HistoryMatchAdapter;
import britenex.ydniu.adapter.RecentAdapter;
import britenex.ydniu.entity.AgainstMatch;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Info;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Record tab of the football match data: meetings of the two teams (Info.GetTeamHistory), their recent and coming games (Info.GetMatchData).
 */
public class Match_record extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";
    private String matchId;
    private int matchType;
    // 0 = first tab, 1 = second, 2 = third
    private int selected = 0;
    private TextView history;
    private TextView recent;
    private TextView future;
    private static final int LIMIT = 10;
    private HistoryMatchAdapter historyAdapter;
    private RecentAdapter recentAdapter;
    private FutureAdapter futureAdapter;

    private int position;
    private boolean loaded;
    private ListView listView;

    public static Fragment newInstance(int position, String matchId, int matchType) {
        Match_record f = new Match_record();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("InfoId", matchId);
        b.putInt("lotId", matchType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        matchId = getArguments().getString("InfoId");
        matchType = getArguments().getInt("lotId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        View header = inflater.inflate(R.layout.view_header_placeholder, listView, false);
        listView.addHeaderView(header);
        View child = inflater.inflate(R.layout.fragment_record, null);
        listView.addHeaderView(child);
        historyAdapter = new HistoryMatchAdapter(getActivity());
        recentAdapter = new RecentAdapter(getActivity());
        futureAdapter = new FutureAdapter(getActivity());
        initTabs(child);
        updateAdapter();
        listView.setDivider(null);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            loaded = true;
            new GetHistory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new GetMatches().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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

    private void initTabs(View child) {
        history = (TextView) child.findViewById(R.id.record_history);
        recent = (TextView) child.findViewById(R.id.record_recent);
        future = (TextView) child.findViewById(R.id.record_future);
        history.setText("交锋");
        recent.setText("近期");
        future.setText("未来");
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.record_history:
                        selected = 0;
                        break;
                    case R.id.record_recent:
                        selected = 1;
                        break;
                    case R.id.record_future:
                        selected = 2;
                        break;
                }
                updateAdapter();
            }
        };
        history.setOnClickListener(click);
        recent.setOnClickListener(click);
        future.setOnClickListener(click);
    }

    private void updateAdapter() {
        history.setSelected(selected == 0);
        recent.setSelected(selected == 1);
        future.setSelected(selected == 2);
        listView.setAdapter(selected == 0 ? historyAdapter : selected == 1 ? recentAdapter : futureAdapter);
    }

    /**
     * Fetches the rows of                 historyAdapter.setMatches(rows);; a failed call leaves the list as it was.
     */
    class GetHistory extends AsyncTask<Void, Void, List<AgainstMatch>> {
        @Override
        protected List<AgainstMatch> doInBackground(Void... params) {
            try {
                AppCall ac = Info.getTeamHistory(matchId, LIMIT);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<AgainstMatch>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AgainstMatch> rows) {
            if (rows != null) {
                historyAdapter.setMatches(rows);
            }
        }
    }

    /**
     * Fetches the rows of                 List<AgainstMatch> recents = new ArrayList<AgainstMatch>();
                List<AgainstMatch> futures = new ArrayList<AgainstMatch>();
                for (AgainstMatch match : rows) {
                    // Rows marked Ismatch are games still to come; the rest are played games and
                    // their team headings.
                    if (match.isIsmatch()) {
                        futures.add(match);
                    } else {
                        recents.add(match);
                    }
                }
                recentAdapter.setMatches(recents);
                futureAdapter.setMatches(futures);; a failed call leaves the list as it was.
     */
    class GetMatches extends AsyncTask<Void, Void, List<AgainstMatch>> {
        @Override
        protected List<AgainstMatch> doInBackground(Void... params) {
            try {
                AppCall ac = Info.getMatchData(matchId, LIMIT);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<AgainstMatch>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AgainstMatch> rows) {
            if (rows != null) {
                List<AgainstMatch> recents = new ArrayList<AgainstMatch>();
                List<AgainstMatch> futures = new ArrayList<AgainstMatch>();
                for (AgainstMatch match : rows) {
                    // Rows marked Ismatch are games still to come; the rest are played games and
                    // their team headings.
                    if (match.isIsmatch()) {
                        futures.add(match);
                    } else {
                        recents.add(match);
                    }
                }
                recentAdapter.setMatches(recents);
                futureAdapter.setMatches(futures);
            }
        }
    }
}
