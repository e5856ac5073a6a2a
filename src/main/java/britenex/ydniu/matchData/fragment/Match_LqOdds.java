/*
 * Shows basketball odds in three tabs, win/lose, handicap and over/under, below a placeholder
 * header and a tab row in one ListView. When the page first becomes visible it starts three tasks
 * on the thread pool, each filling its own list with a title row followed by the parsed items.
 * When a task finishes on the UI thread it redraws only if its own tab is selected. updateAdapter
 * swaps the list's adapter to the one for the selected tab, creating it on first use, and tapping
 * a row opens Basket_OddsDetail for the current tab. The static Selected is shared by all
 * instances.
 */
package britenex.ydniu.matchData.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.Basket_OddsLBAdapter;
import britenex.ydniu.adapter.Basket_oddSfAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.BasketBall_odds;
import britenex.ydniu.entity.Basketball_oddSf;
import britenex.ydniu.http.Info;
import britenex.ydniu.matchData.Basket_OddsDetail;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Match_LqOdds extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";
    /**
     * Key under which newInstance stores the info id for onCreate to read back.
     */
    private static final String ARG_INFO_ID = "infoId";
    // 0 = win/lose, 1 = handicap, 2 = over/under
    private static int Selected = 0;
    private int position;
    /**
     * Adapters are created lazily in updateAdapter: adapter_History for tab 0, Adapter_Recent in
     * mode 1 for tab 1, Adapter_Future in mode 2 for tab 2.
     */
    private Basket_OddsLBAdapter Adapter_Future;
    private Basket_oddSfAdapter adapter_History;
    private TextView recent;
    private TextView future;
    private Basket_OddsLBAdapter Adapter_Recent;
    /**
     * Set by any task that gets a response (the first two only when Error is empty), which stops
     * later showings from reloading once any data has arrived.
     */
    private boolean loaded;
    /**
     * Number of the three tasks still running; set to 3 when they start and decremented in each
     * onPostExecute, so showing the page again meanwhile starts nothing new.
     */
    private int pending;
    private View rootView;
    private ListView listView;
    private String infoId;
    private TextView history;
    /**
     * Each of these lists holds a title entry at index 0 ahead of the fetched items.
     */
    private List<BasketBall_odds> recents = new ArrayList<BasketBall_odds>();
    private List<BasketBall_odds> futures = new ArrayList<BasketBall_odds>();
    private List<Basketball_oddSf> histories = new ArrayList<Basketball_oddSf>();

    public static Fragment newInstance(int position, String infoid) {
        Match_LqOdds f = new Match_LqOdds();
        // Also assigned directly; onCreate reads the value back from the arguments, which survive
        // recreation.
        f.infoId = infoid;
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString(ARG_INFO_ID, infoid);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        infoId = getArguments().getString(ARG_INFO_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        rootView = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) rootView.findViewById(R.id.listView);

        View header = inflater.inflate(R.layout.view_header_placeholder,
                listView, false);

        // Holds the three tab labels and becomes header 1 under the placeholder.
        View child = inflater.inflate(R.layout.fragment_record, null);
        initTabs(child);
        // bindTabClicks uses listView, so it must come after the findViewById above.
        bindTabClicks();

        listView.addHeaderView(header);
        listView.addHeaderView(child);

        // No adapter is set here; the list has only its headers until a task finishes for the
        // selected tab or a tab is tapped.
        listView.setDivider(null);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The three requests run in parallel and may finish in any order; each redraws only its
        // own tab.
        if (isVisibleToUser && !loaded && pending == 0) {
            pending = 3;
            new GetLqOddsSf().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, "");
            new GetLqLetScore().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, "");
            new GetLqBigSmall().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, "");
        }
    }

    private void initTabs(View child) {
        history = (TextView) child.findViewById(R.id.record_history);
        future = (TextView) child.findViewById(R.id.record_future);
        recent = (TextView) child.findViewById(R.id.record_recent);
        // The labels are set in code; record_click maps these ids to Selected 0 for history, 1 for
        // recent and 2 for future.
        history.setText("\u80dc\u8d1f\u76d8");
        recent.setText("\u8ba9\u5206\u76d8");
        future.setText("\u5927\u5c0f\u76d8");
    }

    private void bindTabClicks() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
                                    long id) {
                // Only position 0, the placeholder, is skipped; any other position, the tab header
                // row included, opens the detail for the current tab.
                if (itemPosition != 0) {
                    Intent intent = new Intent(rootView.getContext(),
                            Basket_OddsDetail.class);
                    // The detail activity gets the selected tab index as Flag, not the tapped row,
                    // plus the info id.
                    intent.putExtra("Flag", Selected);
                    intent.putExtra("InfoId", infoId);
                    rootView.getContext().startActivity(intent);
                }
            }
        });

        history.setOnClickListener(new record_click());
        future.setOnClickListener(new record_click());
        recent.setOnClickListener(new record_click());
    }

    /**
     * Each branch highlights one tab, reuses or creates its adapter, attaches it to the list and
     * then hands it that tab's list; attaching on every switch makes the list rebuild from the new
     * source.
     */
    private void updateAdapter() {
        switch (Selected) {
            case 0:
                history.setSelected(true);
                recent.setSelected(false);
                future.setSelected(false);
                if (adapter_History == null) {
                    adapter_History = new Basket_oddSfAdapter(rootView
                            .getContext());
                }
                listView.setAdapter(adapter_History);
                adapter_History.setData(histories);
                break;

            case 1:
                history.setSelected(false);
                recent.setSelected(true);
                future.setSelected(false);
                if (Adapter_Recent == null) {
                    Adapter_Recent = new Basket_OddsLBAdapter(rootView
                            .getContext(), 1);
                }
                listView.setAdapter(Adapter_Recent);
                Adapter_Recent.setData(recents);
                break;
            case 2:
                history.setSelected(false);
                recent.setSelected(false);
                future.setSelected(true);
                if (Adapter_Future == null) {
                    Adapter_Future = new Basket_OddsLBAdapter(rootView
                            .getContext(), 2);
                }
                listView.setAdapter(Adapter_Future);
                Adapter_Future.setData(futures);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setOnScrollListener(this);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Zero offset with the list already past the placeholder is ignored; otherwise item 1 is
        // placed scrollHeight pixels from the top.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }

        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // forward the scroll to the holder that moves the shared header
        if (scrollTabHolder != null) {
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Maps the tapped tab to Selected; an unknown id keeps the previous tab but still redraws.
     */
    class record_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.record_history:
                    Selected = 0;
                    break;
                case R.id.record_recent:
                    Selected = 1;
                    break;
                case R.id.record_future:
                    Selected = 2;
                    break;
            }

            updateAdapter();
        }
    }

    /********
     * Loads the win/lose odds.
     **********/
    class GetLqOddsSf extends AsyncTask<String, Object, Object> {
        @Override
        protected Object doInBackground(String... params) {
            return loadOddsSf(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Decremented on the UI thread before the redraw, whether or not the request
            // succeeded.
            pending--;
            showOddsSf((String) result);
        }

        protected String loadOddsSf(String... params) {
            try {
                AppCall ac = Info.getOddsSf(infoId);
                if (ac != null && "".equals(ac.Error)) {
                    // Runs on the worker thread; the list is cleared and refilled here, before the
                    // UI thread is told.
                    histories.clear();
                    loaded = true;
                    Gson s = new Gson();
                    String json = s.toJson(ac.Result);
                    Basketball_oddSf odds = new Basketball_oddSf();
                    // An empty entry flagged as a title row goes first, ahead of the fetched
                    // items.
                    odds.setMatchTitles(true);
                    histories.add(odds);
                    JSONArray t = new JSONArray(json);
                    for (int i = 0; i < t.length(); i++) {
                        Basketball_oddSf odd;
                        Gson re = new Gson();
                        odd = re
                                .fromJson(t.getString(i), Basketball_oddSf.class);
                        histories.add(odd);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @SuppressWarnings("unchecked")
        protected void showOddsSf(String result) {
            super.onPostExecute(result);
            // When another tab is showing, the data waits in histories until this tab is picked.
            if (Selected == 0) {
                updateAdapter();
            }
        }
    }

    class GetLqLetScore extends AsyncTask<String, Object, Object> {
        @Override
        protected Object doInBackground(String... params) {
            return loadLetScore(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            pending--;
            showLetScore((String) result);
        }

        protected String loadLetScore(String... params) {
            try {
                AppCall ac = Info.getOddsLetScore(infoId);
                if (ac != null && "".equals(ac.Error)) {
                    recents.clear();
                    loaded = true;
                    BasketBall_odds odds = new BasketBall_odds();
                    odds.setTitle(true);
                    // The title row for this tab carries a fixed company label; the over/under
                    // task sets its own.
                    odds.setCompany("\u8ba9\u5206");
                    recents.add(odds);
                    Gson s = new Gson();
                    String json = s.toJson(ac.Result);
                    JSONArray t = new JSONArray(json);
                    for (int i = 0; i < t.length(); i++) {
                        BasketBall_odds sf;
                        Gson re = new Gson();
                        sf = re.fromJson(t.getString(i), BasketBall_odds.class);
                        recents.add(sf);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @SuppressWarnings("unchecked")
        protected void showLetScore(String result) {
            super.onPostExecute(result);
            // Redraws only while the handicap tab is selected; otherwise recents is shown on the
            // next switch.
            if (Selected == 1) {
                updateAdapter();
            }
        }
    }

    class GetLqBigSmall extends AsyncTask<String, Object, Object> {
        @Override
        protected Object doInBackground(String... params) {
            return loadBigSmall(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            pending--;
            showBigSmall((String) result);
        }

        protected String loadBigSmall(String... params) {
            try {
                AppCall ac = Info.getOddsBigSmall(infoId);
                if (ac != null) {
                    // Unlike the other two tasks, loaded is set for any response object, even one
                    // whose Error is not empty, so such a response also stops later reloads.
                    loaded = true;
                    if ("".equals(ac.Error)) {
                        futures.clear();
                        BasketBall_odds odds = new BasketBall_odds();
                        odds.setTitle(true);
                        odds.setCompany("\u5927\u5c0f");
                        futures.add(odds);
                        Gson s = new Gson();
                        String json = s.toJson(ac.Result);
                        JSONArray t = new JSONArray(json);
                        for (int i = 0; i < t.length(); i++) {
                            BasketBall_odds re;
                            Gson ret = new Gson();
                            // Same per-element mapping as the other tasks, into BasketBall_odds,
                            // after the title row.
                            re = ret.fromJson(t.getString(i),
                                    BasketBall_odds.class);
                            futures.add(re);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @SuppressWarnings("unchecked")
        protected void showBigSmall(String result) {
            super.onPostExecute(result);
            // Redraws only while the over/under tab is selected.
            if (Selected == 2) {
                updateAdapter();
            }
        }
    }
}
