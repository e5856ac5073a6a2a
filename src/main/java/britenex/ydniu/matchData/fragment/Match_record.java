/*
 * Builds the football record tab. Three adapters, for meetings, recent games and future games, sit
 * behind the 交锋/近期/未来 switch. load makes two calls. The history call fills the meetings adapter
 * directly. The match-data call is split in order between the recent and future adapters. Both
 * answers are parsed as AgainstMatch lists, and both use LIMIT as their count argument.
 */
package britenex.ydniu.matchData.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.adapter.FutureAdapter;
import britenex.ydniu.adapter.HistoryMatchAdapter;
import britenex.ydniu.adapter.RecentAdapter;
import britenex.ydniu.entity.AgainstMatch;
import britenex.ydniu.http.Info;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Record tab of the football match data: meetings of the two teams (Info.GetTeamHistory), their recent and coming games (Info.GetMatchData).
 */
public class Match_record extends MatchListTab {

    /**
     * Passed as the count argument of both calls.
     */
    private static final int LIMIT = 10;
    private HistoryMatchAdapter historyAdapter;
    private RecentAdapter recentAdapter;
    private FutureAdapter futureAdapter;

    public static Fragment newInstance(int position, String matchId, int matchType) {
        return withArguments(new Match_record(), position, matchId, matchType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        historyAdapter = new HistoryMatchAdapter(getActivity());
        recentAdapter = new RecentAdapter(getActivity());
        futureAdapter = new FutureAdapter(getActivity());
        // The order of the adapters must match the names, because switch i shows adapter i.
        addSwitches(inflater, new String[]{"交锋", "近期", "未来"}, historyAdapter, recentAdapter, futureAdapter);
        return rootView;
    }

    @Override
    protected void load() {
        final String matchId = getArguments().getString("InfoId");
        // Both answers share the AgainstMatch shape, so one Type serves both calls.
        Type type = new TypeToken<List<AgainstMatch>>() {
        }.getType();
        fetch(() -> Info.getTeamHistory(matchId, LIMIT), type, new Rows<List<AgainstMatch>>() {
            @Override
            public void show(List<AgainstMatch> rows) {
                historyAdapter.setMatches(rows);
            }
        });
        // One answer feeds two switches. Splitting keeps the server's order within each list, and
        // both adapters are set together when the call succeeds.
        fetch(() -> Info.getMatchData(matchId, LIMIT), type, new Rows<List<AgainstMatch>>() {
            @Override
            public void show(List<AgainstMatch> rows) {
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
        });
    }
}
