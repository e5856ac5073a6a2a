/*
 * Buys through the two 14-match pool screens, each started with an empty intent. Each test picks
 * results row by row and checks the ticket count and money on the pick screen and the ticket list.
 * It then confirms the order and compares the stored bet's lottery id, money and bet string.
 */
package britenex.ydniu.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.lottery.lotteryList.R9List;
import britenex.ydniu.lottery.lotteryList.Rx14CList;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L11 胜负彩 14场 (Home's tile) and L12 任选9场 (as BettingSchemes / MatchSchemes start it), no extras. */
@RunWith(RobolectricTestRunner.class)
public class PoolBuyTest extends MatchBuyBase {

    private static RecyclerView loaded(android.app.Activity a) throws Exception {
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycle_zc);
        // Both screens list 14 matches once the server has answered, so an adapter with 14 items
        // marks the list as ready.
        StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 14);
        return list;
    }

    @Test
    public void fourteenMatchesWithTwoDoublePicksAreBought() throws Exception {
        buyer(500);
        Lottery_14C c = start(Lottery_14C.class, new Intent());
        RecyclerView list = loaded(c);
        // Every row gets a win pick, and rows 0 and 1 also get a tie. Two rows with two picks each
        // make 2 × 2 = 4 tickets.
        for (int i = 0; i < 14; i++) {
            // The row is looked up again for each click, because the first click can rebind the
            // row's views.
            click(recyclerRow(list, i).findViewById(R.id.rx9c_list_layout_win));
            if (i < 2)
                click(recyclerRow(list, i).findViewById(R.id.rx9c_mainlist_layout_tie));
        }
        // every match picked; two of them twice: 2 * 2 tickets
        assertEquals("14", text(c, R.id.main_txt_games));
        assertEquals("4", text(c, R.id.matchCount));
        click(c.findViewById(R.id.main_txt_mainConfirm));
        Rx14CList l = follow(c, Rx14CList.class);
        assertEquals("4", text(l, R.id.list_Txt_InvestNum));
        // 4 tickets cost 8, which is 2 per ticket, and this is the Money the stored bet carries.
        assertEquals("8", text(l, R.id.rx9c_ListNumber_Txt_CountMoney));
        click(l.findViewById(R.id.list_Txt_Confirm));
        confirmOrder();
        JsonObject bet = awaitBet();
        assertEquals(74, bet.get("LotteryId").getAsInt());
        assertEquals(8, bet.get("Money").getAsInt());
        assertEquals("31,31,3,3,3,3,3,3,3,3,3,3,3,3|7401|4", bet.get("BetNumber").getAsString());
    }

    @Test
    public void nineOfTenWithABankerAreBought() throws Exception {
        buyer(500);
        Lottery_9C c = start(Lottery_9C.class, new Intent());
        RecyclerView list = loaded(c);
        // below 9 picks the note says what is missing
        assertTrue(c.findViewById(R.id.match_text_plain1).isShown());
        assertEquals("请至少选择9场比赛", text(c, R.id.match_text_plain1));
        // A win pick on the first ten rows lifts the count past the nine-match minimum the note
        // asked for.
        for (int i = 0; i < 10; i++)
            click(recyclerRow(list, i).findViewById(R.id.rx9c_list_layout_win));
        // any 9 of the 10: C(10,9)
        assertEquals("10", text(c, R.id.matchCount));
        click(c.findViewById(R.id.main_txt_mainConfirm));
        R9List l = follow(c, R9List.class);
        // 10 tickets at 2 each.
        assertEquals("20", text(l, R.id.rx9c_ListNumber_Txt_CountMoney));
        ListView picks = (ListView) l.findViewById(R.id.rx9c_listNumber_list);
        // Subtracting the first visible position gives the child for adapter position 0, which
        // must be on screen.
        click(picks.getChildAt(0 - picks.getFirstVisiblePosition()).findViewById(R.id.match_bile));
        // the banker is in every ticket: C(9,8)
        assertEquals("9", text(l, R.id.list_Txt_InvestNum));
        // 9 tickets at 2 each.
        assertEquals("18", text(l, R.id.rx9c_ListNumber_Txt_CountMoney));
        click(l.findViewById(R.id.list_Txt_Confirm));
        confirmOrder();
        JsonObject bet = awaitBet();
        assertEquals(75, bet.get("LotteryId").getAsInt());
        assertEquals("+3,3,3,3,3,3,3,3,3,3,-,-,-,-|7502|9", bet.get("BetNumber").getAsString());
    }
}
