/*
 * Builds the basketball rank tab from Basket_Rank rows. The fetched list is flattened in order
 * into three-column strings for MatchListTab's RowAdapter, and title rows become the column
 * headings.
 */
package britenex.ydniu.matchData.fragment;

import android.support.v4.app.Fragment;

import britenex.ydniu.entity.Basket_Rank;
import britenex.ydniu.http.Info;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Rank tab of the basketball match data: both teams' places with wins, losses and average points (Info.GetLqTeamRanks).
 */
public class Match_LqRank extends MatchListTab {

    public static Fragment newInstance(int position, String infoId) {
        // This tab reads only InfoId, so lotId is stored as 0.
        return withArguments(new Match_LqRank(), position, infoId, 0);
    }

    @Override
    protected void load() {
        fetch(() -> Info.getLqTeamRanks(getArguments().getString("InfoId")), new TypeToken<List<Basket_Rank>>() {
        }.getType(), new Rows<List<Basket_Rank>>() {
            @Override
            public void show(List<Basket_Rank> rows) {
                List<String[]> list = new ArrayList<String[]>();
                for (Basket_Rank rank : rows) {
                    // A title row becomes name, "胜/负", "得分/失分". Any other row becomes rank and
                    // name, wins/losses and average points for/against. For example, rank 3 with
                    // 40 wins and 12 losses gives "3 Name", "40/12".
                    if (rank.isTitle()) {
                        list.add(new String[]{rank.getTeamName(), "胜/负", "得分/失分"});
                    } else {
                        list.add(new String[]{rank.getRank() + " " + rank.getTeamName(),
                                rank.getWin() + "/" + rank.getLose(),
                                rank.getWinAverage() + "/" + rank.getLostAverage()});
                    }
                }
                showRows(list);
            }
        });
    }
}
