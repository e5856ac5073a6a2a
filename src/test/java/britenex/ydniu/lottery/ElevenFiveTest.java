/*
 * Buys six 11选5 numbers on the any-five play, starting from the extras the in-sale picker passes.
 * The numbers go on to Syx5List, where two chase issues are typed in. The test then checks the bet
 * number, chase orders, lottery id and money that the server stored.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.lotteryList.Syx5List;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L4 11选5 from the in-sale picker's extras, chased over two issues. */
@RunWith(RobolectricTestRunner.class)
public class ElevenFiveTest extends LotteryTestBase {

    @Test
    public void anyFiveOfSixNumbersChasedOverTwoIssues() throws Exception {
        buyer("x5buyer", 100);
        Intent picker = new Intent().putExtra(LotStr.lotteryIdCapKey, 62).putExtra(LotStr.playNameKey, "十一运夺金")
                .putExtra(LotStr.chartCodeKey, "syx5sd");
        Lottery_11x5 pick = start(Lottery_11x5.class, picker);
        // The next issue is fetched after the screen opens, and picks are taken only once it is
        // shown.
        await(() -> text(pick, R.id.sex5_nextIssue).length() > 0);
        tap((AdapterView<?>) pick.findViewById(R.id.sex5_main_gridView1), 0, 1, 2, 3, 4, 5);
        // Six numbers taken five at a time make C(6,5) = 6 bets, and at 2 yuan each that is 12.
        assertEquals("6", text(pick, R.id.sex5_main_investNum));
        assertEquals("12", text(pick, R.id.sex5_main_money));

        click(pick, R.id.sex5_main_confirm);
        Syx5List list = follow(pick, Syx5List.class);
        // Two issues double the order to 6 bets × 2 yuan × 2 issues = 24 yuan.
        Tap.type(list.findViewById(R.id.list_edit_issue), "2");
        assertEquals("共6注共24元", row(list, R.id.list_num_page_money));
        JsonObject bet = buy(list, R.id.list_num_confirm);
        assertEquals("01,02,03,04,05,06|6207|6", bet.get("BetNumber").getAsString());
        assertEquals(2, bet.get("ChaseOrders").getAsString().split(";").length);
        // Each chase order ends with its multiple and its money, 1 and 12 here, once per issue.
        assertTrue(bet.get("ChaseOrders").getAsString().endsWith(",1,12"));
        assertEquals(62, bet.get("LotteryId").getAsInt());
        assertEquals(24, bet.get("Money").getAsInt());
    }
}
