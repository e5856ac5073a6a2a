/*
 * Buys two 快三 sums. The test starts from the in-sale picker's extras and checks the miss grid's
 * first cell. It then buys through K3List and follows the success box to the records and the
 * scheme page. There the first bet row must name its play, and 继续购买该方案 must name it again on a new
 * K3List.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.Tap;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.lotteryList.K3List;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.NumberSchemes;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** L6 快三 from the in-sale picker's extras: sums with their miss grid, the list, the stored order. */
@RunWith(RobolectricTestRunner.class)
public class KuaiSanTest extends LotteryTestBase {

    @Test
    public void twoSumsAreTwoBetsAndTheMissGridShowsTheSumsLeftOutLongest() throws Exception {
        buyer("k3buyer", 100);
        Intent picker = new Intent().putExtra(LotStr.lotteryIdCapKey, 86).putExtra(LotStr.playNameKey, "江苏快3")
                .putExtra(LotStr.chartCodeKey, "k3js");
        Lottery_K3 pick = start(Lottery_K3.class, picker);
        // The miss grid appears only after its data loads, so the test waits until it is shown.
        await(() -> pick.findViewById(R.id.k3_GridView_yl).isShown());
        AdapterView<?> miss = (AdapterView<?>) pick.findViewById(R.id.k3_GridView_yl);
        // The cell is taken from the adapter itself, so the check does not depend on how the grid
        // has been laid out.
        View first = miss.getAdapter().getView(0, null, miss);  // sum 3 (1,1,1) is never among the stand-in's draws
        assertEquals("3", ((TextView) first.findViewById(R.id.k3_gridView_yl_number)).getText().toString());

        // Grid position p is sum p + 3, so positions 1 and 14 are sums 4 and 17.
        tap((AdapterView<?>) pick.findViewById(R.id.k3_main_newGridView_r4), 1, 14);
        // Two sums are two bets, 4 yuan at 2 each.
        assertEquals("2", text(pick, R.id.k3_trend));
        assertEquals("4", text(pick, R.id.k3_money));

        click(pick, R.id.layout_k3_sure);
        K3List list = follow(pick, K3List.class);
        assertEquals("共2注共4元", row(list, R.id.list_num_page_money));
        JsonObject bet = buy(list, R.id.list_num_confirm);
        // The sums are joined with commas, and the bet count, 2, comes last.
        assertEquals("4,17|8601|2", bet.get("BetNumber").getAsString());
        assertEquals(86, bet.get("LotteryId").getAsInt());
        assertEquals(4, bet.get("Money").getAsInt());
        // 查看方案 lists the bets; the bet's page names its play
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure) != null);
        StandInRule.countTasks();  // the pages below load their records
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure));
        BetRecord records = follow(list, BetRecord.class);
        StandInRule.awaitTasks();
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.swipe_target);
        Tap.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout_mbl));
        NumberSchemes scheme = follow(records, NumberSchemes.class);
        StandInRule.awaitTasks();
        ViewGroup numbers = (ViewGroup) scheme.findViewById(R.id.content_list);
        assertEquals("和值", ((TextView) numbers.getChildAt(0).findViewById(R.id.item_content_playType)).getText().toString());
        Tap.tap(scheme.findViewById(R.id.details_buy_again));  // 继续购买该方案: the list names the bet from its code
        // The new list names the bet as 和值 from the stored bet code alone.
        assertEquals("和值", text(follow(scheme, K3List.class), R.id.k3_np_listitem_plays));
    }
}
