/*
 * Buys 快乐12 numbers from the Home tile's extras. The test checks the 12-number grid and the miss
 * grid, buys through Sex5List and follows the success box's 查看方案 to the bet records. From the
 * first record's scheme page, 继续购买该方案 must open a new Sex5List with the same slip.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.Tap;
import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.lotteryList.Sex5List;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.NumberSchemes;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** L5 快乐12 from the Home tile to the stored order; its scheme's 继续购买该方案 fills the slip again. */
@RunWith(RobolectricTestRunner.class)
public class HappyTwelveTest extends LotteryTestBase {

    @Test
    public void anyFiveOfSixTwelveNumbersIsSixBets() throws Exception {
        buyer("kl12buyer", 100);
        Intent home = new Intent().putExtra(LotStr.lotteryIdCapKey, 88).putExtra(LotStr.playNameKey, "快乐12")
                .putExtra(LotStr.chartCodeKey, "kl12zj");
        Lottery_12x5 pick = start(Lottery_12x5.class, home);
        await(() -> text(pick, R.id.sex5_nextIssue).length() > 0);
        AdapterView<?> grid = (AdapterView<?>) pick.findViewById(R.id.sex5_main_gridView1);
        // The grid holds 12 numbers, one more than 11选5, which the picks below rely on.
        assertEquals(12, grid.getCount());
        AdapterView<?> miss = (AdapterView<?>) pick.findViewById(R.id.sex5_GridView_yl);
        // The miss grid is filled after the screen loads, so its first cell is read only once it
        // exists.
        await(() -> miss.getChildCount() > 0);
        assertTrue(((TextView) miss.getChildAt(0).findViewById(R.id.miss_txt_max)).getText().toString().matches("当前遗漏: \\d+"));
        // Positions 0 to 4 and 11 are numbers 01 to 05 and 12, as the bet number below shows.
        tap(grid, 0, 1, 2, 3, 4, 11);
        // Six numbers taken five at a time make 6 bets, which at 2 yuan is 12.
        assertEquals("6", text(pick, R.id.sex5_main_investNum));
        assertEquals("12", text(pick, R.id.sex5_main_money));

        click(pick, R.id.sex5_main_confirm);
        Sex5List list = follow(pick, Sex5List.class);
        assertEquals("共6注共12元", row(list, R.id.list_num_page_money));
        JsonObject bet = buy(list, R.id.list_num_confirm);
        assertEquals("01,02,03,04,05,12|8807|6", bet.get("BetNumber").getAsString());
        assertEquals(88, bet.get("LotteryId").getAsInt());
        assertEquals(12, bet.get("Money").getAsInt());

        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_content) != null);  // the purchase-success box
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure));  // 查看方案
        StandInRule.countTasks();
        BetRecord records = follow(list, BetRecord.class);
        StandInRule.awaitTasks();  // the records answered (the page shows its cached rows before)
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.swipe_target);
        // Only the order just bought is in the records, so row 0 is that order.
        assertEquals(1, rows.getAdapter().getItemCount());
        Tap.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout_mbl));
        NumberSchemes scheme = follow(records, NumberSchemes.class);
        // The scheme's lottery name arrives asynchronously; the test waits for it before buying
        // again.
        await(() -> "浙江快乐彩".equals(text(scheme, R.id.number_record_lotName)));
        click(scheme, R.id.details_buy_again);  // 继续购买该方案
        Sex5List again = follow(scheme, Sex5List.class);
        // Buying again restores the same 6 bets and 12 yuan.
        assertEquals("共6注共12元", row(again, R.id.list_num_page_money));
    }
}
