/*
 * Builds the basketball standings tab from Basketball_Standing rows. The rows are flattened in
 * server order into three-column strings for MatchListTab's RowAdapter.
 */
package britenex.ydniu.matchData.fragment;

import android.support.v4.app.Fragment;

import britenex.ydniu.entity.Basketball_Standing;
import britenex.ydniu.http.Info;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Record tab of the basketball match data: past games of both teams, headed by title rows (Info.GetLqStandingsData).
 */
public class Match_LqStandings extends MatchListTab {

    public static Fragment newInstance(int position, String infoId) {
        // This tab reads only InfoId, so lotId is stored as 0.
        return withArguments(new Match_LqStandings(), position, infoId, 0);
    }

    @Override
    protected void load() {
        fetch(() -> Info.getLqStandingsData(getArguments().getString("InfoId")), new TypeToken<List<Basketball_Standing>>() {
        }.getType(), new Rows<List<Basketball_Standing>>() {
            @Override
            public void show(List<Basketball_Standing> rows) {
                List<String[]> list = new ArrayList<String[]>();
                for (Basketball_Standing standing : rows) {
                    // A title row fills only the first column, leaving two empty strings so each
                    // array still has the three elements RowAdapter reads.
                    if (standing.isIsTitle()) {
                        list.add(new String[]{standing.getTitleString(), "", ""});
                    } else {
                        // A game row becomes start time, then "Host 98:95 Guest" built from the
                        // teams and scores, then the result text.
                        list.add(new String[]{standing.getBeginTime(),
                                standing.getHostTeam() + " " + standing.getHostScore() + ":"
                                        + standing.getGuestScore() + " " + standing.getGuestTeam(),
                                standing.getResult()});
                    }
                }
                showRows(list);
            }
        });
    }
}
