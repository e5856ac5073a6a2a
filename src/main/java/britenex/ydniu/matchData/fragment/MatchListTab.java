/*
 * Base for the match-data tabs. Each tab is built through withArguments, inflates a ListView whose
 * first header is a placeholder under the shared scrolling header, and waits to load until the
 * pager first shows it. Subclasses implement load() by calling fetch. fetch runs an AppCall off
 * the main thread, maps its Result onto a requested type with a Gson round trip, and hands the
 * object to a Rows callback on the main thread. Scrolls are passed to scrollTabHolder with the
 * tab's position, and adjustScroll lets the holder line this list up again. Tabs with the switch
 * header keep three adapters and swap between them on click.
 */
package britenex.ydniu.matchData.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A tab of the match data screens (Match_LqRank, Match_LqStandings, Match_news, Match_odds, Match_record): a list
 * under the shared header's placeholder that hands its scrolls to the header, loads its rows the first time it is
 * shown, and optionally switches between three lists with the record_history/recent/future header.
 */
public abstract class MatchListTab extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    /**
     * Bundle key for the pager index; onCreate reads it back into position.
     */
    protected static final String ARG_POSITION = "position";

    protected int position;
    /**
     * Set on the first visible hint, so load() runs at most once for each fragment instance even
     * when the tab is shown again.
     */
    private boolean loaded;
    protected ListView listView;
    // 0 = first switch, 1 = second, 2 = third
    private int selected = 0;
    /**
     * Both arrays stay null until addSwitches runs, and updateAdapter needs them, so it is reached
     * only from addSwitches and the switch clicks.
     */
    private TextView[] switches;
    private ListAdapter[] lists;

    /** The rows of a loaded answer. */
    protected interface Rows<T> {
        void show(T rows);
    }

    /** The tab at `position` of the pager, for the match "InfoId" and lottery "lotId" its calls name. */
    protected static <F extends MatchListTab> F withArguments(F f, int position, String infoId, int lotId) {
        // Values kept in the arguments Bundle survive fragment recreation. lotId carries the match
        // type in Match_odds and Match_record, and the lottery id in Match_news.
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("InfoId", infoId);
        b.putInt("lotId", lotId);
        f.setArguments(b);
        return f;
    }

    /** Starts the tab's calls (see {@link #fetch}). */
    protected abstract void load();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tabs must be created through withArguments, because getArguments() is read here without
        // a null check.
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) rootView.findViewById(R.id.listView);
        // Inflated against listView without being attached, so its layout params resolve. It is
        // always header row 0, which is why adjustScroll targets row 1.
        View header = inflater.inflate(R.layout.view_header_placeholder, listView, false);
        listView.addHeaderView(header);
        listView.setDivider(null);
        return rootView;
    }

    /** Adds the three-way switch header, each name showing its list. */
    protected void addSwitches(LayoutInflater inflater, String[] names, ListAdapter... adapters) {
        // listView must already exist, so subclasses call this after the base onCreateView. The
        // header is added before updateAdapter sets the first adapter.
        View child = inflater.inflate(R.layout.fragment_record, null);
        listView.addHeaderView(child);
        lists = adapters;
        switches = new TextView[]{(TextView) child.findViewById(R.id.record_history),
                (TextView) child.findViewById(R.id.record_recent), (TextView) child.findViewById(R.id.record_future)};
        // names and adapters each need at least three entries to match the three TextViews; switch
        // i shows adapters[i].
        for (int i = 0; i < switches.length; i++) {
            // Copied into a final local so each listener captures its own index rather than the
            // loop variable.
            final int index = i;
            switches[i].setText(names[i]);
            switches[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    updateAdapter();
                }
            });
        }
        // Shows the list at selected, which is 0 unless a click came first, and marks that switch.
        updateAdapter();
    }

    private void updateAdapter() {
        for (int i = 0; i < switches.length; i++) {
            switches[i].setSelected(selected == i);
        }
        // setAdapter keeps the header views already added, so the switch row and placeholder stay
        // while the rows beneath them change.
        listView.setAdapter(lists[selected]);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this on every swipe; the loaded flag lets the network calls start
        // only the first time the tab becomes visible.
        if (isVisibleToUser && !loaded) {
            loaded = true;
            load();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered once the view exists, so every scroll of this list reaches onScroll below.
        listView.setOnScrollListener(this);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // A zero offset while the list has already scrolled past the placeholder leaves the list
        // where it is. Otherwise row 1, the first row under the placeholder, is pinned
        // scrollHeight pixels from the top. For example, 120 puts it 120 pixels down.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // scrollTabHolder is inherited and may be unset; position tells the holder which tab
        // scrolled.
        if (scrollTabHolder != null) {
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /** Makes the call in the background and shows its Result read as `type`; a failed call leaves the list as it was. */
    protected <T> void fetch(final Callable<AppCall> call, final Type type, final Rows<T> done) {
        // Uses the thread pool instead of the serial default, so the three calls in Match_odds or
        // Match_record can run at the same time.
        new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                try {
                    AppCall ac = call.call();
                    // Only a non-null answer whose Error is exactly the empty string and which
                    // carries a Result is converted. Anything else, or an exception from the call
                    // or from parsing, ends in null.
                    if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                        Gson gson = new Gson();
                        // Result is turned back into JSON and parsed again as type, so whatever
                        // generic shape it holds is mapped onto the requested classes.
                        return gson.fromJson(gson.toJson(ac.Result), type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(T rows) {
                // null marks failure, so done never sees null; an empty answer list still replaces
                // what was shown.
                if (rows != null) {
                    done.show(rows);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Shows three-column rows (item_basket_odds). */
    protected void showRows(List<String[]> rows) {
        // Replaces the current adapter with a new RowAdapter; headers stay in place.
        listView.setAdapter(new RowAdapter(rows));
    }

    /**
     * Adapter over string triples: rows must not be null, and each array needs at least three
     * elements for the three columns.
     */
    static class RowAdapter extends BaseAdapter {
        private final List<String[]> rows;

        RowAdapter(List<String[]> rows) {
            this.rows = rows;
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
            // The position doubles as the id, since the rows carry no key.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // Each call inflates a new row view; convertView is not reused.
            View view = View.inflate(parent.getContext(), R.layout.item_basket_odds, null);
            String[] row = rows.get(i);
            ((TextView) view.findViewById(R.id.odds_company)).setText(row[0]);
            ((TextView) view.findViewById(R.id.odds_now)).setText(row[1]);
            ((TextView) view.findViewById(R.id.odds_first)).setText(row[2]);
            return view;
        }
    }
}
