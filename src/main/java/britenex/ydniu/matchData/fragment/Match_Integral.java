/*
 * Shows league standings in three views, total, host and guest, below a placeholder header and a
 * tab row inside one ListView. The first time the page becomes visible, GetGetMatchScores fetches
 * the standings on the thread pool and parses three arrays into task-local lists. On the UI thread
 * it copies those into the fragment's lists and hands the selected one to ScoreAdapter. Tab clicks
 * set the static Selected, which every instance shares, and then refresh the tab highlight and the
 * adapter from the data already held.
 */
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

import britenex.ydniu.R;
import britenex.ydniu.adapter.ScoreAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Scores;
import britenex.ydniu.http.Info;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Match_Integral extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";
    // 0 = total, 1 = host, 2 = guest standings
    private static int Selected = 0;
    private int position;
    private TextView sTotal;
    private TextView sHome;
    private TextView sAway;
    /**
     * The three lists shown by the adapter; showScores clears and refills them in place instead of
     * replacing them.
     */
    private List<Scores> score_zlist = new ArrayList<Scores>();
    private List<Scores> score_zhlist = new ArrayList<Scores>();
    private List<Scores> score_zclist = new ArrayList<Scores>();
    private ScoreAdapter scoreAdapter;
    /**
     * Set as soon as the task is started, not when it succeeds, so a failed load is not retried by
     * this instance.
     */
    private boolean loaded;
    private ListView listView;
    /**
     * Read from the arguments under the key InfoId; newInstance does not store that key, so it
     * must come from whatever else the caller puts into the arguments bundle.
     */
    private String infoId;

    public static Fragment newInstance(int position) {
        Match_Integral f = new Match_Integral();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) v.findViewById(R.id.listView);
        View header = inflater.inflate(R.layout.view_header_placeholder,
                listView, false);

        View info = View.inflate(getActivity(), R.layout.fragment_integral, null);

        // initTabs creates scoreAdapter, so it must run before setAdapter below.
        initTabs(info);

        listView.addHeaderView(header);
        listView.addHeaderView(info);
        readInfoId();
        listView.setAdapter(scoreAdapter);
        listView.setDivider(null);
        // Tabs are bound and highlighted only once the views exist; updateTabSelection shows the
        // static Selected, which may have been set by another instance.
        bindTabClicks();
        updateTabSelection();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this when the page is shown or hidden; loaded keeps a later showing from
        // starting a second request.
        if (isVisibleToUser && !loaded) {
            // The thread pool lets this run alongside other pages' tasks instead of queuing behind
            // them on the serial default executor.
            new GetGetMatchScores().executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, "");
            loaded = true;
        }
    }

    private void initTabs(View info) {
        sTotal = (TextView) info.findViewById(R.id.score_total);
        sHome = (TextView) info.findViewById(R.id.score_host);
        sAway = (TextView) info.findViewById(R.id.score_guest);
        scoreAdapter = new ScoreAdapter(info.getContext());
    }

    private void bindTabClicks() {
        sTotal.setOnClickListener(new ScoreClick());
        sHome.setOnClickListener(new ScoreClick());
        sAway.setOnClickListener(new ScoreClick());
    }

    private void readInfoId() {
        infoId = getArguments().getString("InfoId");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void updateTabSelection() {
        // Exactly one tab is marked selected; a value outside 0 to 2 leaves the highlights
        // unchanged.
        switch (Selected) {
            case 0:
                sTotal.setSelected(true);
                sAway.setSelected(false);
                sHome.setSelected(false);
                break;
            case 1:
                sTotal.setSelected(false);
                sAway.setSelected(false);
                sHome.setSelected(true);
                break;
            case 2:
                sTotal.setSelected(false);
                sAway.setSelected(true);
                sHome.setSelected(false);
                break;
        }
    }

    private void updateAdapterData() {
        // Points the adapter at one of the fragment's lists; before the first load finishes they
        // are empty.
        switch (Selected) {
            case 0:
                scoreAdapter.setScores(score_zlist);
                break;
            case 1:
                scoreAdapter.setScores(score_zhlist);
                break;
            case 2:
                scoreAdapter.setScores(score_zclist);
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

    class ScoreClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A click from any other view leaves Selected unchanged but still redraws.
            switch (v.getId()) {
                case R.id.score_total:
                    Selected = 0;
                    break;
                case R.id.score_host:
                    Selected = 1;
                    break;
                case R.id.score_guest:
                    Selected = 2;
                    break;
            }
            updateTabSelection();

            updateAdapterData();
        }
    }

    class GetGetMatchScores extends AsyncTask<String, Object, Object> {
        /**
         * Task-local lists that stay null unless all three arrays are found; showScores treats a
         * non-null zlist as success.
         */
        private List<Scores> zlist;
        private List<Scores> zhlist;
        private List<Scores> zclist;

        @Override
        protected Object doInBackground(String... params) {
            return loadScores(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showScores((String) result);
        }

        protected String loadScores(String... params) {
            try {
                AppCall ac = Info.getMatchScores(infoId + "");
                // Only a non-null response whose Error is the empty string is parsed.
                if (ac != null && "".equals(ac.Error)) {
                    Gson s = new Gson();
                    // Result is turned back into JSON text so org.json can look up Total, Host and
                    // Guest; a missing key throws here and the lists stay null.
                    String json = s.toJson(ac.Result);
                    JSONObject jo = new JSONObject(json);

                    JSONArray Total = jo.getJSONArray("Total");
                    JSONArray Host = jo.getJSONArray("Host");
                    JSONArray Guest = jo.getJSONArray("Guest");

                    // Created only after all three keys are found; an exception in a loop below
                    // leaves them non-null but partly filled, and showScores copies what was
                    // parsed.
                    zlist = new ArrayList<Scores>();
                    zhlist = new ArrayList<Scores>();
                    zclist = new ArrayList<Scores>();

                    for (int i = 0; i < Total.length(); i++) {
                        Scores score;
                        JSONObject t = Total.getJSONObject(i);
                        Gson sr = new Gson();
                        // Each element is rendered to text and mapped onto Scores by Gson field
                        // names.
                        score = sr.fromJson(t.toString(), Scores.class);
                        zlist.add(score);
                    }

                    for (int i = 0; i < Host.length(); i++) {
                        Scores score;
                        JSONObject t = Host.getJSONObject(i);
                        Gson sr = new Gson();
                        score = sr.fromJson(t.toString(), Scores.class);
                        zhlist.add(score);
                    }

                    for (int i = 0; i < Guest.length(); i++) {
                        Scores score;
                        JSONObject t = Guest.getJSONObject(i);
                        Gson sr = new Gson();
                        score = sr.fromJson(t.toString(), Scores.class);
                        zclist.add(score);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @SuppressWarnings("unchecked")
        protected void showScores(String result) {
            // The copy happens on the UI thread; when zlist is null the previous data is kept and
            // the adapter is simply set again from it.
            super.onPostExecute(result);
            if (zlist != null) {
                score_zlist.clear();
                score_zlist.addAll(zlist);
                score_zhlist.clear();
                score_zhlist.addAll(zhlist);
                score_zclist.clear();
                score_zclist.addAll(zclist);
            }
            updateAdapterData();
        }
    }

}
