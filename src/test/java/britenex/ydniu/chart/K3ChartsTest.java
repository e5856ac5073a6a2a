/*
 * Opens each K3 chart screen against the draws held by the test server, checks cells against
 * values computed here from the same draws, then taps balls and follows the bet into the bet list.
 * Helpers build intent extras from an on-sale lottery, tap balls by place, switch plays through
 * the chooser dialog and wait for the bet list to show its count. The sum chart test goes further:
 * it signs a user in with credit, confirms the bet through the agreement dialog and reads the
 * stored bet string. The last test opens the worth-attention miss list and checks that a pick
 * survives its row being redrawn.
 */
package britenex.ydniu.chart;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.Tap;
import britenex.ydniu.StandInRule;
import britenex.ydniu.adapter.K3FbChartAdapter;
import britenex.ydniu.adapter.K3FormKdAdapter;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.lottery.lotteryList.K3List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static britenex.ydniu.chart.LotteryChartsTest.row;
import static britenex.ydniu.chart.LotteryChartsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C6-C9 the K3 charts, C14's K3 variant (worth-attention misses, type 2): each shows its chart from the stand-in's draws and bets its picks. */
@RunWith(RobolectricTestRunner.class)
public class K3ChartsTest extends ChartTestBase {

    /**
     * The charts read only the lottery name and chart code from these extras; callers add others
     * such as param1.
     */
    static Intent extras(LotteryGpInSale sale) {
        return new Intent().putExtra("lotName", sale.getLotName()).putExtra("lotStr", sale.getChartCode());
    }

    /** Taps the balls at the given places of a row of ball cells (each a FrameLayout or the ball itself). */
    static void pick(View balls, int... places) {
        // A place is a child index within the row, so place 0 is the first ball cell.
        for (int p : places)
            tap(((ViewGroup) balls).getChildAt(p));
    }

    /** Taps the play name over a chart's balls, then the play at the place in the chooser it opens. */
    static void choosePlay(View balls, int place) {
        // ll_width holds the play name; the chooser is the latest dialog, and its ll_container has
        // one child per play, in order.
        tap(balls.findViewById(R.id.ll_width));
        tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(place));
    }

    /** What the bet list shows after the chart's bet: its count line. */
    static String betCount(Activity chart) throws Exception {
        // Child 0 of the count view holds the text, for example 共4注.
        return text(betList(chart).findViewById(R.id.k3_listnum_newpage_InvestNum), 0);
    }

    /** The bet list the chart's bet opened, once it counts the bets. */
    static Activity betList(Activity chart) throws Exception {
        Activity list = next(chart);
        View count = list.findViewById(R.id.k3_listnum_newpage_InvestNum);
        // The count line is filled once the list has read the bets, so waiting for 注 avoids
        // reading it empty.
        StandInRule.await(() -> text(count, 0).contains("注"));
        return list;
    }

    /** In how many of the region's last 50 draws the number came up. */
    int draws(LotteryGpInSale region, String number) {
        // Each draw is an array whose element 1 is the comma-separated numbers, and the loop
        // covers only the last 50 draws, the ones the chart shows.
        JsonArray all = standin.ChartCalls.draws(server.server().data(), region.getChartCode());
        int n = 0;
        for (int i = all.size() - 50; i < all.size(); i++)
            n += all.get(i).getAsJsonArray().get(1).getAsString().contains(number) ? 1 : 0;
        return n;
    }

    @Test
    public void basicChartCountsEachNumbersDrawsAndBetsThreeDifferent() throws Exception {
        LotteryGpInSale sale = onSale("K3").get(0);
        K3BasicChart chart = open(K3BasicChart.class, extras(sale));
        View fb = page((ViewPager) chart.findViewById(R.id.lkj_viewpager_char), R.id.recyclerView, K3FbChartAdapter.class);
        RecyclerView rows = (RecyclerView) fb.findViewById(R.id.recyclerView);
        // 50 issues fill positions 0 to 49, so row 50 is the first of the three statistics rows
        // and holds each number's draw count.
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 53);  // the last 50 issues and 3 statistics rows
        assertEquals(String.valueOf(draws(sale, "1")), text(row(rows, 50), R.id.ff_open_text_01));
        // Four different numbers under the default three-different play give C(4,3) = 4 bets.
        pick(fb.findViewById(R.id.ll_container_k3), 0, 1, 2, 3);
        tap(fb.findViewById(R.id.tv_commit));
        assertEquals("共4注", betCount(chart));
        choosePlay(fb, 2);
        assertEquals("三同号", text(fb, R.id.tv_play_type));
        assertEquals("三同号：", text(fb, R.id.tv_message));
    }

    /** The region's last draw: its numbers. */
    int[] lastDraw(LotteryGpInSale region) {
        JsonArray all = standin.ChartCalls.draws(server.server().data(), region.getChartCode());
        String[] n = all.get(all.size() - 1).getAsJsonArray().get(1).getAsString().split(",");
        // Reads element 1 of the last draw and parses its first three numbers.
        return new int[]{Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2])};
    }

    @Test
    public void formChartMarksTheLastDrawsSpanAndBetsThreeDifferent() throws Exception {
        LotteryGpInSale sale = onSale("K3").get(0);
        K3FormChart chart = open(K3FormChart.class, extras(sale));
        ViewPager pager = (ViewPager) chart.findViewById(R.id.viewpager_char_xt);
        tap(chart.findViewById(R.id.txt_form_chart_kd));
        RecyclerView spans = (RecyclerView) page(pager, R.id.recyclerView, K3FormKdAdapter.class).findViewById(R.id.recyclerView);
        StandInRule.await(() -> spans.getAdapter().getItemCount() == 53);
        int[] d = lastDraw(sale);
        // Span is last minus first, which holds when the draw lists its numbers in rising order; a
        // span of 4 selects the cell k3_kd_chart_txt_04 in row 49, the latest issue.
        int span = d[2] - d[0];
        int cell = chart.getResources().getIdentifier("k3_kd_chart_txt_0" + span, "id", chart.getPackageName());
        assertEquals(String.valueOf(span), text(row(spans, 49), cell));
        tap(chart.findViewById(R.id.txt_form_chart_fb));
        View balls = page(pager, R.id.recyclerView, K3FbChartAdapter.class);
        assertEquals("三不同号", text(balls, R.id.tv_play_type));  // the default play, named before any choice
        // Three numbers under three-different make exactly one bet.
        pick(balls.findViewById(R.id.ll_container_k3), 0, 2, 4);
        tap(balls.findViewById(R.id.tv_commit));
        assertEquals("共1注", betCount(chart));
        choosePlay(balls, 2);
        assertEquals("三同号", text(balls, R.id.tv_play_type));
        // After the switch to three-same, the first ball cell's inner view reads 111.
        assertEquals("111", text(((ViewGroup) ((ViewGroup) balls.findViewById(R.id.ll_container_k3)).getChildAt(0)).getChildAt(0), 0));  // its balls are triples
    }

    @Test
    public void sumChartMarksTheLastDrawsSumAndBetsEachPickedSum() throws Exception {
        LotteryGpInSale sale = onSale("K3").get(0);
        K3AndValueChart chart = open(K3AndValueChart.class, extras(sale));
        RecyclerView rows = (RecyclerView) chart.findViewById(R.id.recyclerView);
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 53);
        int[] d = lastDraw(sale);
        // Sums start at 3, so the cell for sum s is child s - 3: a draw of 1, 2 and 4 sums to 7,
        // which is child 4.
        int sum = d[0] + d[1] + d[2];
        assertEquals(String.valueOf(sum), text(((ViewGroup) row(rows, 49).findViewById(R.id.ll_container)).getChildAt(sum - 3), 0));
        // Places 1 and 2 are the sums 4 and 5, so two bets.
        pick(chart.findViewById(R.id.ll_container1), 1, 2);
        tap(chart.findViewById(R.id.tv_commit));
        Activity list = betList(chart);
        assertEquals("共2注", text(list.findViewById(R.id.k3_listnum_newpage_InvestNum), 0));
        assertEquals("和值", text(list.findViewById(R.id.k3_np_listitem_plays), 0));  // the row named from its play code
        // Sign-in and 100 credit come only after the bet list is built, so the confirm step can
        // pay for the bet.
        server.signIn("k3sum", "secret1");
        server.store().credit("k3sum", 100);
        // The confirm tap is repeated on each poll until a dialog appears, instead of relying on
        // the first tap opening one.
        StandInRule.await(() -> {
            tap(list.findViewById(R.id.list_num_confirm));
            return ShadowDialog.getLatestDialog() != null;
        });
        // The agreement box is ticked before dialog_commit places the bet.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lottery_agreement));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit));
        StandInRule.await(() -> server.store().table("bets").size() == 1);
        // Stored as 4,5 with play code lottery id times 100 plus 1, ending in 2 like the two bets
        // counted.
        assertEquals("4,5|" + (sale.getLotId() * 100 + 1) + "|2", server.store().table("bets").get(0).get("BetNumber").getAsString());
    }

    @Test
    public void combinationChartBetsEachPairOfTheTwoDifferentPicks() throws Exception {
        LotteryGpInSale sale = onSale("K3").get(0);
        K3CombinationChart chart = open(K3CombinationChart.class, extras(sale));
        // blue_title switches to the tab whose rows are in chart_listView2.
        tap(chart.findViewById(R.id.blue_title));
        RecyclerView rows = (RecyclerView) chart.findViewById(R.id.chart_listView2);
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 53);
        pick(chart.findViewById(R.id.ll_container_k3), 0, 1, 2);
        tap(chart.findViewById(R.id.tv_commit));
        // Two-different over three numbers gives C(3,2) = 3 pairs.
        assertEquals("共3注", betCount(chart));
    }

    @Test
    public void worthAttentionK3ListsTheLongestMissesAndBetsAPickedOne() throws Exception {
        LotteryGpInSale sale = onSale("K3").get(0);
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), WorthAttentionMiss.class)  // as Lottery_K3's menu
                .putExtra(LotStr.lotteryIdCapKey, sale.getLotId()).putExtra(LotStr.lotteryNameKey, sale.getLotName())
                .putExtra(LotStr.chartCodeKey, sale.getChartCode()).putExtra("type", 2);
        // setup() runs the activity through create, start and resume with these extras, as if
        // opened from the menu.
        WorthAttentionMiss miss = Robolectric.buildActivity(WorthAttentionMiss.class, extras).setup().get();
        ListView plays = (ListView) miss.findViewById(R.id.recyclerView);
        // The list is filled in the background, so the test waits for an adapter that has rows.
        StandInRule.await(() -> plays.getAdapter() != null && plays.getAdapter().getCount() > 0);
        // Adapter row 0 is child 0 minus the first visible position, and its ll_container's first
        // child is the first entry of that row.
        View first = ((ViewGroup) plays.getChildAt(0 - plays.getFirstVisiblePosition()).findViewById(R.id.ll_container)).getChildAt(0);
        assertTrue(text(first, R.id.tv_miss_num).matches("\\d+"));
        tap(first.findViewById(R.id.iv_buy));
        // One picked miss counts one bet.
        assertEquals("1", text(miss.findViewById(R.id.sex5_main_investNum), 0));
        // Scrolling to the end and back makes the ListView rebind the first row, so its picked
        // state must come from the data and not from the old view.
        plays.setSelection(plays.getAdapter().getCount() - 1);  // scrolled down and back: the row is drawn again, still picked
        Tap.frames(plays);
        plays.setSelection(0);
        Tap.frames(plays);
        View buy = ((ViewGroup) plays.getChildAt(0 - plays.getFirstVisiblePosition()).findViewById(R.id.ll_container)).getChildAt(0).findViewById(R.id.iv_buy);
        assertTrue(buy.isSelected());
        // A second tap unpicks the entry, bringing the count to 0, and a third picks it again so
        // tv_next has a bet to pass on.
        tap(buy);  // unpicked, then picked again
        assertEquals("0", text(miss.findViewById(R.id.sex5_main_investNum), 0));
        tap(buy);
        tap(miss.findViewById(R.id.tv_next));
        Activity list = next(miss);
        assertEquals(K3List.class, list.getClass());
        View bets = list.findViewById(R.id.k3_listnum_newpage_InvestNum);
        // Spaces are removed before the check, since the count line may contain them.
        StandInRule.await(() -> text(bets, 0).replace(" ", "").startsWith("共1注"));
    }
}
