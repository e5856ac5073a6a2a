/*
 * Checks X5Ticket's counting helpers for SSQ/DLT, 3D, 11选5, 快三 and 快乐12 against hand-worked
 * combinations, and checks Dlt_DismountTicket against the same DLT cases.
 */
package britenex.ydniu.common;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bet counts and prize ranges the number-lottery pick screens show (L1-L6). */
@RunWith(RobolectricTestRunner.class)
public class X5TicketTest {

    @Test
    public void countsSsqAndDltTickets() {
        // SSQ: C(reds, 6 - bankers) x blues
        assertEquals(1, X5Ticket.calcSingleCount(6, 1, 0));
        // C(7,6) × 2 = 14, and with two bankers C(5,4) × 1 = 5.
        assertEquals(14, X5Ticket.calcSingleCount(7, 2, 0));
        assertEquals(5, X5Ticket.calcSingleCount(5, 1, 2));
        assertEquals(0, X5Ticket.calcSingleCount(5, 1, 0));
        // DLT: C(fronts, 5 - bankers) x C(backs, 2), the same as Dlt_DismountTicket
        assertEquals(1, X5Ticket.calcPrizeCount(5, 2, 0));
        // C(7,5) × C(3,2) = 21 × 3 = 63; with two bankers C(6,3) × 1 = 20.
        assertEquals(63, X5Ticket.calcPrizeCount(7, 3, 0));
        assertEquals(20, X5Ticket.calcPrizeCount(6, 2, 2));
        assertEquals(0, X5Ticket.calcPrizeCount(4, 2, 0));
        Dlt_DismountTicket dlt = new Dlt_DismountTicket();
        assertEquals(63, dlt.countCombinations(7, 3, 0));
        assertEquals(20, dlt.countCombinations(6, 2, 2));
        assertEquals(0, dlt.countCombinations(5, 1, 0));
    }

    @Test
    public void countsThreeDigitPlays() {
        assertEquals(6, X5Ticket.calc3(2, 3, 1));     // direct: hundreds x tens x units
        assertEquals(20, X5Ticket.pairCount(5));     // group 3: n(n-1)
        assertEquals(2, X5Ticket.pairCount(2));
        assertEquals(10, X5Ticket.tripleCount(5));   // group 6: C(n,3)
        assertEquals(0, X5Ticket.tripleCount(2));
    }

    @Test
    public void countsElevenSelectFivePlaysAndPrizeRange() {
        assertEquals(3, X5Ticket.calcBetCount(0, 3, 0, 0, null, null, null));        // 前一
        // C(5,3) = 10.
        assertEquals(10, X5Ticket.calcBetCount(2, 5, 0, 0, null, null, null));       // 任选三, 5 numbers
        // One banker leaves two of the four drags to choose: C(4,2) = 6.
        assertEquals(6, X5Ticket.calcBetCount(13, 4, 1, 0, null, null, null));       // 任三胆拖, 1 banker 4 drags
        // C(4,2) = 6 from the numbers plus the 6 miss-grid picks.
        assertEquals(12, X5Ticket.calcBetCount(1, 4, 0, 6, null, null, null));       // 任选二 + 6 miss-grid picks
        // Of 01/02 × 02/03 × 03, only 01-02-03 has no repeated number.
        assertEquals(1, X5Ticket.calcBetCount(8, 0, 0, 0, Arrays.asList("01", "02"),
                Arrays.asList("02", "03"), Collections.singletonList("03")));        // 前三直选, no repeated number
        // 任选二 with 5 numbers wins 1 to C(5,2) times the 6 yuan prize
        assertEquals("6-60", X5Ticket.calaJiangJin(1, 0, 5, "6", 0));
        assertEquals("13", X5Ticket.calaJiangJin(0, 0, 1, "13", 0));
    }

    @Test
    public void countsKuaiSanAndHappyTwelvePlays() {
        assertEquals(Long.valueOf(6), X5Ticket.triangular(4));     // 二不同号 C(n,2)
        assertEquals(Long.valueOf(10), X5Ticket.tetrahedral(5));   // 三不同号 C(n,3)
        assertEquals(Long.valueOf(5), X5Ticket.calc(1, 5));        // 胆拖二不同 banker x drags
        assertEquals(Long.valueOf(6), X5Ticket.pairSum(1, 4));     // 胆拖三不同, one banker: C(drags,2)
        assertEquals(Long.valueOf(4), X5Ticket.pairSum(2, 4));     // two bankers: drags
        assertEquals(Long.valueOf(6), X5Ticket.product2(2, 3));    // 二同号单选 pairs x singles
        assertEquals(21, X5Ticket.choose5(7, 0));                  // 快乐12 任五, 7 numbers
        // Three bankers need two more from the four drags: C(4,2) = 6.
        assertEquals(6, X5Ticket.choose5(4, 3));                   // 3 bankers, 4 drags: C(4,2)
    }
}
