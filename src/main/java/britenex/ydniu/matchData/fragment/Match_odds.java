/*
 * Builds the football odds tab. onCreateView creates three empty adapters, puts them behind the
 * 欧赔/亚盘/大小 switch, and adds a column heading below the switch. load then fires three independent
 * calls. Each call fills only its own adapter, whichever switch is showing. matchType travels as
 * lotId and is passed to every call and to both Asian adapters.
 */
package britenex.ydniu.matchData.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.adapter.AsianOddsAdapter;
import britenex.ydniu.adapter.AvgOddsAdapter;
import britenex.ydniu.http.Info;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Odds tab of the football match data: European odds (Info.GetEuroOdds), Asian handicap (Info.GetAsiaOdds) and over/under (Info.GetBigSmallOdds), one row per company.
 */
public class Match_odds extends MatchListTab {

    private AvgOddsAdapter euroAdapter;
    private AsianOddsAdapter asiaAdapter;
    private AsianOddsAdapter bigSmallAdapter;

    public static Fragment newInstance(int position, String matchId, int matchType) {
        return withArguments(new Match_odds(), position, matchId, matchType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base view must exist first, because addSwitches needs listView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        String matchId = getArguments().getString("InfoId");
        int matchType = getArguments().getInt("lotId");
        // The adapters are made with the view, so the switch header has lists to show before any
        // odds arrive.
        euroAdapter = new AvgOddsAdapter(getActivity(), matchId);
        // OddsPlantDetail reads flag 0 as Asian handicap and any other as over/under.
        asiaAdapter = new AsianOddsAdapter(getActivity(), matchId, 0, matchType);
        bigSmallAdapter = new AsianOddsAdapter(getActivity(), matchId, 1, matchType);
        addSwitches(inflater, new String[]{"欧赔", "亚盘", "大小"}, euroAdapter, asiaAdapter, bigSmallAdapter);
        // Added after the switch row, so the headings sit between it and the rows of every list.
        listView.addHeaderView(inflater.inflate(britenex.ydniu.R.layout.item_odds_heads, listView, false));
        return rootView;
    }

    @Override
    protected void load() {
        final String matchId = getArguments().getString("InfoId");
        final int matchType = getArguments().getInt("lotId");
        // All three answers share one shape, a list of string lists, so one Type serves every
        // call.
        Type type = new TypeToken<List<List<String>>>() {
        }.getType();
        // The calls do not depend on each other. A failed one leaves its adapter as it was while
        // the others still fill.
        fetch(() -> Info.getEuroOdds(matchId, matchType), type, new Rows<List<List<String>>>() {
            @Override
            public void show(List<List<String>> rows) {
                euroAdapter.setOdds(rows);
            }
        });
        fetch(() -> Info.getAsiaOdds(matchId, matchType), type, new Rows<List<List<String>>>() {
            @Override
            public void show(List<List<String>> rows) {
                asiaAdapter.setOdds(rows);
            }
        });
        fetch(() -> Info.getBigSmallOdds(matchId, matchType), type, new Rows<List<List<String>>>() {
            @Override
            public void show(List<List<String>> rows) {
                bigSmallAdapter.setOdds(rows);
            }
        });
    }
}
