/*
 * Drives the two number lotteries from the pick screen through the ticket list to the order the
 * server stored, using LotteryTestBase's buyer, grid tap, numbers and buy helpers. The tests check
 * the count and money on each screen and the stored bet's fields. They also check the balance left
 * after buying, and the chase flow through to its scheme page's name. Finally they check that a
 * DLT banker ticket costing more than the balance is still sent but is refused, with no bet
 * stored.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.lottery.lotteryList.DltList;
import britenex.ydniu.lottery.lotteryList.SsqList;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.ChaseDetail;
import britenex.ydniu.member.ChaseSchemeDetails;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L1 SSQ and L2 DLT: pick, count, the ticket list, the order as the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class SsqDltTest extends LotteryTestBase {

    @Test
    public void ssqSevenRedsOneBlueAtTwiceIsBoughtForTwentyEight() throws Exception {
        buyer("ssqbuyer", 100);
        Lottery_Ssq pick = start(Lottery_Ssq.class, null);
        // Grid positions 0 to 6 are balls 01 to 07, and blue position 7 is ball 08, as the stored
        // BetNumber shows. Seven reds with one blue make C(7,6) = 7 tickets, which cost 14.
        tap((AdapterView<?>) pick.findViewById(R.id.gridView_red), 0, 1, 2, 3, 4, 5, 6);
        tap((AdapterView<?>) pick.findViewById(R.id.ssq_main_GridView_blue), 7);
        assertEquals("7 14", numbers(pick, R.id.lot_main_CountMoney));

        click(pick, R.id.lot_main_Confirm);
        SsqList list = follow(pick, SsqList.class);
        // The multiple doubles the money to 28 while the ticket count stays at 7.
        Tap.type(list.findViewById(R.id.ssq_list_multiple), "2");
        assertEquals("7 28", numbers(list, R.id.ssq_ListNumber_Txt_InvestNum));
        JsonObject bet = buy(list, R.id.ssq_list_Confirm);
        assertEquals(5, bet.get("LotteryId").getAsInt());
        assertEquals("01,02,03,04,05,06,07+08|501|7", bet.get("BetNumber").getAsString());
        assertEquals(28, bet.get("Money").getAsInt());
        assertEquals(2, bet.get("Multiple").getAsInt());
        // 100 credited minus 28 spent leaves 72.
        assertEquals(72, server.store().account("ssqbuyer").get("Balance").getAsInt());
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_content) != null);  // the purchase-success box
        assertEquals("投注成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_content)).getText().toString());
        // Only the intent is checked; the BetRecord screen is never built.
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure));  // 查看方案
        assertEquals(BetRecord.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chaseOfTwoOneBetTicketsIsNamedSingleOnItsPage() throws Exception {
        buyer("ssqchaser", 100);
        Lottery_Ssq pick = start(Lottery_Ssq.class, null);
        tap((AdapterView<?>) pick.findViewById(R.id.gridView_red), 0, 1, 2, 3, 4, 5);
        tap((AdapterView<?>) pick.findViewById(R.id.ssq_main_GridView_blue), 7);
        click(pick, R.id.lot_main_Confirm);
        SsqList list = follow(pick, SsqList.class);
        click(list, R.id.ssq_list_txt_random);  // 机选一注: a second 6+1 ticket
        click(list, R.id.ssq_list_FollowRight);  // 追 2 期
        JsonObject bet = buy(list, R.id.ssq_list_Confirm);
        // The second ticket is random, so it is matched only by its shape: any text without ';'
        // before the same suffix, at multiple 1.
        assertTrue(bet.get("BetNumber").getAsString().matches("01,02,03,04,05,06\\+08\\|501\\|1;[^;]+\\|501\\|1"));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure) != null);
        // Counting starts before the tap, so awaitTasks waits for the chase list's loads before
        // its first row is read.
        StandInRule.countTasks();
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure));  // 查看方案: the chase records
        ChaseDetail chases = follow(list, ChaseDetail.class);
        StandInRule.awaitTasks();
        // The first chase record opens the scheme details of that chase.
        Tap.tap(((RecyclerView) chases.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chase_layout_item));
        ChaseSchemeDetails page = follow(chases, ChaseSchemeDetails.class);
        // The name loads asynchronously, so the test polls for the prefix before comparing the
        // full text.
        await(() -> text(page, R.id.lotteryName).startsWith("双色球("));
        assertEquals("双色球(单式)", text(page, R.id.lotteryName));  // each ticket one bet, as the slip names them
    }

    @Test
    public void dltBankerTicketIsRefusedForShortBalance() throws Exception {
        buyer("dltbuyer", 5);
        Lottery_Dlt pick = start(Lottery_Dlt.class, null);
        AdapterView<?> front = (AdapterView<?>) pick.findViewById(R.id.gridView_red);
        tap(front, 0, 0, 1, 2, 3, 4, 5);  // a second tap makes 01 the banker
        tap((AdapterView<?>) pick.findViewById(R.id.gridView_blue), 0, 1);
        // 10 is more than the 5 credited, which is why the order is refused.
        assertEquals("5 10", numbers(pick, R.id.lot_main_CountMoney));  // C(5,4) x C(2,2)

        click(pick, R.id.lot_main_Confirm);
        DltList list = follow(pick, DltList.class);
        assertEquals("胆拖", text(list, R.id.ssq_listitem_plays));
        clickUntilDialog(list, R.id.ssq_list_Confirm);
        confirmDialog(R.id.dialog_commit);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_content) != null);

        assertEquals("余额不足", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_content)).getText().toString());
        // A refused order leaves the bets table empty, while the server log must still show the
        // buy call carrying the banker ticket.
        assertTrue(bets().isEmpty());
        boolean sent = false;
        for (String call : server.server().log())
            sent |= call.startsWith("Lottery.Buy [39,") && java.net.URLDecoder.decode(call, "UTF-8").contains("\"01:02,03,04,05,06+01,02|3902|5\"");
        assertTrue(sent);
    }
}
