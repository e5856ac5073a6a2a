package britenex.ydniu.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.ydniu.R;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchFilter;

/** Bet counts and bonus ranges of the football/basketball parlays and 14场/任九 (L8-L12); a bet's matches rebuilt for its single supplement. */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest {

    private static ArrayList<Integer> ints(Integer... v) {
        return new ArrayList<>(Arrays.asList(v));
    }

    @Test
    public void countsParlayBetsWithPassTypesAndBankers() {
        ParlayCalculate p = new ParlayCalculate();
        // three matches picked 2,1,1 times: 2串1 = 2*1 + 2*1 + 1*1, 3串1 = 2*1*1
        assertEquals(5, p.calculateBetCount(Arrays.asList("2串1"), ints(2, 1, 1), ints()));
        assertEquals(2, p.calculateBetCount(Arrays.asList("3串1"), ints(2, 1, 1), ints()));
        assertEquals(7, p.calculateBetCount(Arrays.asList("2串1", "3串1"), ints(2, 1, 1), ints()));
        // 3串4 is the three 2串1 and the one 3串1
        assertEquals(4, p.calculateBetCount(Arrays.asList("3串4"), ints(1, 1, 1), ints()));
        // a banker picked twice is in every ticket: 2串1 over banker + two others = 2 + 2
        assertEquals(4, p.calculateBetCount(Arrays.asList("2串1"), ints(1, 1), ints(2)));
        assertEquals(3, p.calculateBetCount(Arrays.asList("单关"), ints(2, 1), ints()));
    }

    @Test
    public void boundsParlayBonusByLowestAndSummedOdds() {
        ParlayCalculate p = new ParlayCalculate();
        List<Double> none = new ArrayList<>();
        List<Double> odds = Arrays.asList(2.0, 3.0, 1.5);
        // all 2串1 tickets win: 2*3 + 2*1.5 + 3*1.5
        assertEquals(13.5, p.calculateAverage(none, odds, Arrays.asList("2串1")), 1e-9);
        // the cheapest winning ticket: 2*1.5
        assertEquals(3.0, p.calculateMinAward(none, odds, Arrays.asList("2串1")), 1e-9);
        // a banker's odds multiply every ticket
        assertEquals(2.0 * (3.0 + 1.5), p.calculateAverage(Arrays.asList(2.0), Arrays.asList(3.0, 1.5),
                Arrays.asList("2串1")), 1e-9);
    }

    private static Match pick(boolean win, boolean tie, boolean lose, boolean bile) {
        Match m = new Match();
        m.setIsWinSelected(win);
        m.setIsTieSelected(tie);
        m.setIsLoseSelected(lose);
        m.setIsBile(bile);
        return m;
    }

    @Test
    public void countsFourteenAndNineMatchTickets() {
        List<Match> fourteen = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            fourteen.add(pick(true, i < 2, i < 1, false));
        }
        // 14场: product of the picks per match, 3 * 2 * 1...
        assertEquals(6, MatchTicket.calculateSingleBetCount(fourteen));
        fourteen.get(13).setIsWinSelected(false);
        assertEquals(0, MatchTicket.calculateSingleBetCount(fourteen));

        List<Match> nine = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            nine.add(pick(true, i == 0, false, false));
        }
        // 任九 over 10 matches, one with 2 picks: C(9,9)*1 (without it) + C(9,8)*2 (with it)
        assertEquals(1 + 9 * 2, MatchTicket.calculateBetCount(nine));
        nine.get(0).setIsBile(true);
        // the banker is in every ticket: 2 * C(9,8)
        assertEquals(18, MatchTicket.calculateBetCount(nine));
        assertEquals(0, MatchTicket.calculateBetCount(nine.subList(0, 8)));
    }

    private static britenex.ydniu.entity.BetMatches betMatch(int id, boolean banker) {
        britenex.ydniu.entity.BetMatches b = new britenex.ydniu.entity.BetMatches();
        b.Id = id;
        b.MatchNumber = "周一00" + id;
        b.HostName = "主队" + id;
        b.GuestName = "客队" + id;
        b.ResultState = "未开赛";
        b.IsDan = banker;
        b.BetMatchPlays = new com.google.gson.Gson().fromJson("[{\"PlayTypeId\":7206,\"BetItems\":[\"胜(1.45)\"]}]", Object.class);
        return b;
    }

    @Test
    public void aBetsUnstartedMatchesKeepTheirBankerMarkForTheSingleSupplement() throws Exception {
        List<Match> rebuilt = SinglesSupplementUtils.buildMatches(Arrays.asList(betMatch(1, true), betMatch(2, false)), "2026-12-17", 72, null);
        assertEquals(true, rebuilt.get(0).isBile());
        assertEquals(false, rebuilt.get(1).isBile());
    }

    private static Match odds(String sps, String letScore) {
        Match m = new Match();
        m.setBetSps("{\"4501\":" + sps + "}");
        m.setLetScore(letScore);
        m.setMatchsFilter(new MatchFilter());
        return m;
    }

    @Test
    public void oddsTabsCountTheMatchesTheirFiltersKeep() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        Match low = odds("[1.5,3.2,4.0]", "-1"), high = odds("[2.0,3.1,2.5]", "0");
        // [vs, rq, bj1, bj2, bj3, ...]: a -1 handicap is a let match, 1.50 the middle band, 2.00 the top one
        assertEquals(Arrays.asList(1, 1, 0, 1, 1), MatchUtils.countAllFilterStats(Arrays.asList(low, high)).subList(0, 5));
        List<Match> kept = new ArrayList<>(Arrays.asList(low, high));
        MatchUtils.filterByOddsType(kept, c.getString(R.string.less_sp_bj2), c);
        assertEquals(Arrays.asList(low), kept);
        kept = new ArrayList<>(Arrays.asList(low, high));
        MatchUtils.filterByOddsType(kept, c.getString(R.string.less_sp_bj3), c);
        assertEquals(Arrays.asList(high), kept);
    }
}
