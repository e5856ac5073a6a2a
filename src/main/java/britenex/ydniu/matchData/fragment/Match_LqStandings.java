package britenex.ydniu.matchData.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.entity.Basketball_Standing;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Info;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Record tab of the basketball match data: past games of both teams, headed by title rows (Info.GetLqStandingsData).
 */
public class Match_LqStandings extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";
    private String infoId;
    private RowAdapter adapter;

    private int position;
    private boolean loaded;
    private ListView listView;

    public static Fragment newInstance(int position, String infoId) {
        Match_LqStandings f = new Match_LqStandings();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("InfoId", infoId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        infoId = getArguments().getString("InfoId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        View header = inflater.inflate(R.layout.view_header_placeholder, listView, false);
        listView.addHeaderView(header);
        adapter = new RowAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded) {
            loaded = true;
            new GetStandings().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
     * Fetches the rows of                 List<String[]> list = new ArrayList<String[]>();
                for (Basketball_Standing standing : rows) {
                    if (standing.isIsTitle()) {
                        list.add(new String[]{standing.getTitleString(), "", ""});
                    } else {
                        list.add(new String[]{standing.getBeginTime(),
                                standing.getHostTeam() + " " + standing.getHostScore() + ":"
                                        + standing.getGuestScore() + " " + standing.getGuestTeam(),
                                standing.getResult()});
                    }
                }
                adapter.setRows(list);; a failed call leaves the list as it was.
     */
    class GetStandings extends AsyncTask<Void, Void, List<Basketball_Standing>> {
        @Override
        protected List<Basketball_Standing> doInBackground(Void... params) {
            try {
                AppCall ac = Info.getLqStandingsData(infoId);
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<Basketball_Standing>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<Basketball_Standing> rows) {
            if (rows != null) {
                List<String[]> list = new ArrayList<String[]>();
                for (Basketball_Standing standing : rows) {
                    if (standing.isIsTitle()) {
                        list.add(new String[]{standing.getTitleString(), "", ""});
                    } else {
                        list.add(new String[]{standing.getBeginTime(),
                                standing.getHostTeam() + " " + standing.getHostScore() + ":"
                                        + standing.getGuestScore() + " " + standing.getGuestTeam(),
                                standing.getResult()});
                    }
                }
                adapter.setRows(list);
            }
        }
    }

    /**
     * Three-column rows (item_basket_odds) built from the loaded entries.
     */
    class RowAdapter extends BaseAdapter {
        private List<String[]> rows = new ArrayList<String[]>();

        void setRows(List<String[]> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int i) {
            return rows.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            View view = View.inflate(parent.getContext(), R.layout.item_basket_odds, null);
            String[] row = rows.get(i);
            ((TextView) view.findViewById(R.id.odds_company)).setText(row[0]);
            ((TextView) view.findViewById(R.id.odds_now)).setText(row[1]);
            ((TextView) view.findViewById(R.id.odds_first)).setText(row[2]);
            return view;
        }
    }
}
