/*
 * Checks three payout and ticket rules over match picks shaped as the adapters hold them: maps of
 * option index and odds string. ForecastBonus adds the odds of picks that can hit together and
 * otherwise pays the single best pick. ParlayCalculate expands M串N pass types into their plain
 * parlays and bankers. DismountTicket_Zq caps how many matches one ticket may hold by the plays
 * picked. Each test builds its inputs fresh, except that DismountTicket_Zq.selectedCount is static
 * and is read right after the call that sets it.
 */
package britenex.ydniu.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;

/** Per-match top payouts (ForecastBonus), multi-pass types (ParlayCalculate) and 竞彩足球 ticket counts (DismountTicket_Zq). */
@RunWith(RobolectricTestRunner.class)
public class MatchBonusRulesTest {

    /** A match's picks as the adapters keep them: {index, sp}. */
    private static List<Map<String, Object>> picks(Object... indexAndSp) {
        // Arguments come in index/odds pairs, so an odd count throws on the missing odds. The odds
        // stay strings, as the adapters keep them.
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < indexAndSp.length; i += 2) {
            Map<String, Object> m = new HashMap<>();
            m.put("index", indexAndSp[i]);
            m.put("sp", indexAndSp[i + 1]);
            out.add(m);
        }
        return out;
    }

    @Test
    public void footballMatchPaysTheOutcomesThatCanHitTogether() {
        // 胜 (index 0) and 让胜 (3) at a -1 handicap both hit on a win by two
        assertEquals(1.45 + 2.35, ForecastBonus.findMaxPayout(picks(0, "1.45", 3, "2.35"), "-1"), 1e-9);
        // 胜 and 让负 (5) at -1 exclude each other, as do 负 (2) and 让胜 at +1, and 胜 and 平 (1)
        assertEquals(2.6, ForecastBonus.findMaxPayout(picks(0, "1.45", 5, "2.6"), "-1"), 1e-9);
        assertEquals(5.6, ForecastBonus.findMaxPayout(picks(2, "5.6", 3, "2.35"), "1"), 1e-9);
        assertEquals(4.1, ForecastBonus.findMaxPayout(picks(0, "1.45", 1, "4.1"), "-1"), 1e-9);
    }

    @Test
    public void basketballMatchAddsHomeWinToHandicapHomeWinAndTotals() {
        // 主胜 (1) with 让分主胜 (3), or with 大 (4); 客胜 (0) with 让分主胜 pays one of them
        assertEquals(2.05 + 1.8, ForecastBonus.calculateBonus(picks(1, "2.05", 3, "1.8"), "-3.5"), 1e-9);
        assertEquals(2.05 + 1.8, ForecastBonus.calculateBonus(picks(1, "2.05", 4, "1.8"), "-3.5"), 1e-9);
        assertEquals(1.8, ForecastBonus.calculateBonus(picks(0, "1.55", 3, "1.8"), "-3.5"), 1e-9);
    }

    @Test
    public void basketballHomeWinPairsOnlyWithTheHomeMargins() {
        // 主胜 (1) goes with the margins 12-17; a 9.0 margin at 6 is the other side's and pays alone
        assertEquals(9.0, ForecastBonus.calculateBonus(picks(1, "1.5", 6, "9.0"), "-3.5"), 1e-9);
    }

    @Test
    public void multiPassTypesExpandIntoTheirParlays() {
        ParlayCalculate p = new ParlayCalculate();
        List<Double> odds = Arrays.asList(2.0, 3.0, 1.5);
        // 3串4 = three 2串1 and one 3串1: least is the cheapest pair, most every ticket
        assertEquals(2.0 * 1.5, p.calculateMinAward(new ArrayList<Double>(), odds, Arrays.asList("3串4")), 1e-9);
        assertEquals(6 + 3 + 4.5 + 9, p.calculateAverage(new ArrayList<Double>(), odds, Arrays.asList("3串4")), 1e-9);
        // 4串11 over picks 1,1,1,2: pairs 3*2 + 3, triples 3*2 + 1, the four 2
        assertEquals(9 + 7 + 2, p.calculateBetCount(Arrays.asList("4串11"), new ArrayList<>(Arrays.asList(1, 1, 1, 2)), new ArrayList<Integer>()));
        // plain passes give match counts (optimisation); M串N types are told apart (refused there)
        assertEquals(Arrays.asList(2), ParlayCalculate.parseMatchCounts(Arrays.asList("2串1", "3串4")));
        assertEquals(1, ParlayCalculate.parsePassTypes(Arrays.asList("2串1", "3串4")).size());
    }

    @Test
    public void multiPassTypesWithABankerPutItInEveryTicket() {
        ParlayCalculate p = new ParlayCalculate();
        List<Double> banker = Arrays.asList(2.0);
        List<Double> odds = Arrays.asList(3.0, 1.5);
        // 3串4 with a banker: the two pairs with it and the triple, 3 tickets
        assertEquals(3, p.calculateBetCount(Arrays.asList("3串4"), new ArrayList<>(Arrays.asList(1, 1)), new ArrayList<>(Arrays.asList(1))));
        assertEquals(2.0 * 1.5, p.calculateMinAward(banker, odds, Arrays.asList("3串4")), 1e-9);
        // 2.0 × (3.0 + 1.5 + 4.5) = 18.0.
        assertEquals(2.0 * (3.0 + 1.5 + 3.0 * 1.5), p.calculateAverage(banker, odds, Arrays.asList("3串4")), 1e-9);
    }

    @Test
    public void footballTicketsOverFiveMatchesDependOnThePlaysPicked() {
        MatchParent day = new MatchParent();
        for (int i = 0; i < 5; i++) {
            Match m = new Match();
            // The first four matches each have one pick (index i % 3); the fifth has two.
            m.setSelectItem(i < 4 ? picks(i % 3, "2.0") : picks(0, "2.0", 1, "3.0"));
            day.addChild(m);
        }
        // win/draw/lose picks pass all five together: 1*1*1*1*2
        assertEquals(2, new DismountTicket_Zq().calculateTotal(Arrays.asList(day)));
        assertEquals(5, DismountTicket_Zq.selectedCount);
        // a total-goals pick (15..22) allows up to 6 matches, still all five
        day.getChildobj(0).setSelectItem(picks(15, "9.0"));
        assertEquals(2, new DismountTicket_Zq().calculateTotal(Arrays.asList(day)));
        // a score pick (23..) allows at most 4: every four of the five, 1+2+2+2+2
        day.getChildobj(0).setSelectItem(picks(23, "7.5"));
        // The four without the fifth match give 1 ticket, and the four sets that include it give 2
        // each, so 9.
        assertEquals(9, new DismountTicket_Zq().calculateTotal(Arrays.asList(day)));
    }
}
