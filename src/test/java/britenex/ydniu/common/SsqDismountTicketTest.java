/*
 * Checks SsqDismountTicket's bet counts for single, multiple and 胆拖 tickets, and the ticket string
 * it builds from tagged numbers.
 */
package britenex.ydniu.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsqDismountTicketTest {

    @Test
    public void countsSingleMultipleAndDanTuoBets() {
        SsqDismountTicket ticket = new SsqDismountTicket();
        assertEquals(3, ticket.countCombinations(6, 3, 0));
        // C(8,6) = 28 red sets times one blue; getCost then reads 2 per bet of that last count, so
        // 56.
        assertEquals(28, ticket.countCombinations(8, 1, 0));
        assertEquals(56, ticket.getCost());
        assertEquals(10, ticket.countCombinations(5, 2, 2)); // C(5,4) drag codes, 2 multiples
        // Five reds with no banker cannot make six, so 0.
        assertEquals(0, ticket.countCombinations(5, 1, 0));
    }

    @Test
    public void formatsDanTuoTicketWithDanFirst() {
        SsqDismountTicket ticket = new SsqDismountTicket();
        // The |1 and |3 tags sort numbers into reds and the blue; a |2 red goes before the colon
        // as the banker.
        assertEquals("01,02,03,04,05,06+07", ticket.formatTicket("01|1,02|1,03|1,04|1,05|1,06|1,07|3", 6, 1, 0));
        assertEquals("01:02,03,04,05,06,07+08", ticket.formatTicket("01|2,02|1,03|1,04|1,05|1,06|1,07|1,08|3", 6, 1, 1));
    }
}
