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

import britenex.ydniu.adapter.AsianOddsAdapter;
import britenex.ydniu.adapter.AvgOddsAdapter;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Info;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Odds tab of the football match data: European odds (Info.GetEuroOdds), Asian handicap (Info.GetAsiaOdds) and over/under (Info.GetBigSmallOdds), one row per company.
 */
public class Match_odds extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";
    private String matchId;
    private int matchType;
    // 0 = first tab, 1 = second, 2 = third
    private int selected = 0;
    private TextView history;
    private TextView recent;
    private TextView future;
    private AvgOddsAdapter historyAdapter;
    private AsianOddsAdapter recentAdapter;
    private AsianOddsAdapter futureAdapter;

    private int position;
    private boolean loaded;
    private ListView listView;

    public static Fragment newInstance(int position, String matchId, int matchType) {
        Match_odds f = new Match_odds();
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
        historyAdapter = new AvgOddsAdapter(getActivity(), matchId);
        // OddsPlantDetail reads flag 0 as Asian handicap and any other as over/under.
        recentAdapter = new AsianOddsAdapter(getActivity(), matchId, 0, matchType);
        futureAdapter = new AsianOddsAdapter(getActivity(), matchId, 1, matchType);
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
            new GetEuro().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new GetAsia().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new GetBigSmall().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
        history.setText("欧赔");
        recent.setText("亚盘");
        future.setText("大小");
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
     * Fetches the rows of                 historyAdapter.setOdds(rows);; a failed call leaves the list as it was.
     */
    class GetEuro extends AsyncTask<Void, Void, List<List<String>>> {
        @Override
        protected List<List<String>> doInBackground(Void... params) {
            try {
                AppCall ac = Info.getEuroOdds(matchId, matchType);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<List<String>>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<List<String>> rows) {
            if (rows != null) {
                historyAdapter.setOdds(rows);
            }
        }
    }

    /**
     * Fetches the rows of                 recentAdapter.setOdds(rows);; a failed call leaves the list as it was.
     */
    class GetAsia extends AsyncTask<Void, Void, List<List<String>>> {
        @Override
        protected List<List<String>> doInBackground(Void... params) {
            try {
                AppCall ac = Info.getAsiaOdds(matchId, matchType);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<List<String>>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<List<String>> rows) {
            if (rows != null) {
                recentAdapter.setOdds(rows);
            }
        }
    }

    /**
     * Fetches the rows of                 futureAdapter.setOdds(rows);; a failed call leaves the list as it was.
     */
    class GetBigSmall extends AsyncTask<Void, Void, List<List<String>>> {
        @Override
        protected List<List<String>> doInBackground(Void... params) {
            try {
                AppCall ac = Info.getBigSmallOdds(matchId, matchType);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<List<String>>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<List<String>> rows) {
            if (rows != null) {
                futureAdapter.setOdds(rows);
            }
        }
    }
}
