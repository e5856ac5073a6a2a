/*
 * Drives the 11选5 chart screens under Robolectric and checks that they agree with the server's
 * draw data and that the bets they place are right. Each chart test goes through inTwoRegions,
 * which opens the chart with the extras the pick screen sends for the first two on-sale regions.
 * It then checks the visible page's 01 count column against draws counted from the server data.
 * balls taps grid items, and bet presses the sure button, reads the started bet list and returns
 * its count line. The worth-attention test checks each region's longest miss against the draws,
 * places one bet, and confirms that restarting the screen fetches the misses once more and keeps
 * the same number of plays.
 */
package britenex.ydniu.chart;

import britenex.ydniu.Tap;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.adapter.Syx5Q2Adapter;
import britenex.ydniu.adapter.Syx5RxFbAdapter;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.LotteryGpInSale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static britenex.ydniu.chart.LotteryChartsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C10-C13 the 11选5 charts opened from the 11选5 pick screen, each from two regions' own draws, C14 the worth-attention misses: each bets its picks. */
@RunWith(RobolectricTestRunner.class)
public class Syx5ChartsTest extends ChartTestBase {

    /** The extras Lottery_11x5.openChartPage sends for a play. */
    static Intent extras(LotteryGpInSale sale, int play) {
        // "type" is always 1 here, and playIndex chooses which play the chart opens with.
        return new Intent().putExtra("lotName", sale.getLotName()).putExtra("lotId", sale.getLotId())
                .putExtra("lotStr", sale.getChartCode()).putExtra("type", 1).putExtra("playIndex", play);
    }

    static void balls(Activity chart, int... positions) {
        GridView grid = (GridView) chart.findViewById(R.id.ball_grid);
        for (int p : positions) {
            Tap.tapItem(grid, p);
            // Idling after every tap lets the chart finish updating from one tap before the next
            // one lands.
            idle();
        }
    }

    static void awaitRows(View page) throws Exception {
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
        // 53 is the 50 issue rows plus 3 statistics rows, so row 50 is the first statistics row
        // that inTwoRegions reads.
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 53);  // the last 50 issues and 3 statistics rows
    }

    /** The bet list the chart opens: its count line, and the prize of one bet it was handed. */
    static String bet(Activity chart, int prize) throws Exception {
        tap(chart.findViewById(R.id.text_select_sure));
        // next picks up the activity the sure tap started, so it must run after that tap.
        Activity list = next(chart);
        // The extra defaults to 0 when it is missing, so a bet list started without a prize fails
        // unless 0 was expected.
        assertEquals(prize, list.getIntent().getIntExtra("prize", 0));
        View count = list.findViewById(R.id.k3_listnum_newpage_InvestNum);
        // The count line fills in after the list opens, so the wait for 注 keeps the read from
        // seeing empty text.
        StandInRule.await(() -> text(count, 0).contains("注"));
        // Spaces are stripped so callers can compare the first three characters with strings such
        // as "共3注".
        return text(count, 0).replace(" ", "");
    }

    /**
     * Opens the chart of a play for two regions and waits for its first page (showing the adapter): each region's 出现总次数 of
     * 01 counts its own last 50 draws with 01 among their first `first` numbers. Returns the second region's chart.
     */
    <T extends Activity> T inTwoRegions(Class<T> screen, int play, int pagerId, Class<?> adapter, int first) throws Exception {
        T chart = null;
        // chart is overwritten on each pass, so the activity returned belongs to the second
        // region.
        for (LotteryGpInSale sale : onSale("Syx5").subList(0, 2)) {
            chart = open(screen, extras(sale, play));
            ViewPager pager = (ViewPager) chart.findViewById(pagerId);
            View page = page(pager, R.id.recyclerView, adapter);
            // A ViewPager keeps its neighbouring pages as children, so page() may return a hidden
            // one. The child whose left edge equals the scroll offset is the one on screen.
            for (int c = 0; c < pager.getChildCount(); c++)
                page = pager.getChildAt(c).getLeft() == pager.getScrollX() ? pager.getChildAt(c) : page;  // the page shown first
            awaitRows(page);
            com.google.gson.JsonArray draws = standin.ChartCalls.draws(server.server().data(), sale.getChartCode());
            int times = 0;
            // This window covers the same last 50 draws that fill the 50 issue rows.
            for (int i = draws.size() - 50; i < draws.size(); i++)
                times += java.util.Arrays.asList(draws.get(i).getAsJsonArray().get(1).getAsString().split(",")).subList(0, first).contains("01") ? 1 : 0;
            // Row 50 is the first statistics row, and the first child of its container is the
            // column for ball 01.
            ViewGroup cells = (ViewGroup) LotteryChartsTest.row((RecyclerView) page.findViewById(R.id.recyclerView), 50).findViewById(R.id.ll_container);
            assertEquals(String.valueOf(times), text(((ViewGroup) cells.getChildAt(0)).getChildAt(0), 0));
        }
        return chart;
    }

    @Test
    public void anyPickChartBetsEveryPairOfThePicks() throws Exception {
        Syx5RxChart chart = inTwoRegions(Syx5RxChart.class, 1, R.id.viewpager, Syx5RxFbAdapter.class, 5);
        balls(chart, 0, 4, 9);
        // Three balls in play 1 give C(3,2) = 3 bets, each handed a prize of 6.
        assertEquals("共3注", bet(chart, 6).substring(0, 3));
    }

    @Test
    public void anyPickChartsPlayAndRangeChoosersChangeThePlayItsHintAndTheRows() throws Exception {
        Syx5RxChart chart = open(Syx5RxChart.class, extras(onSale("Syx5").get(0), 1));
        tap(chart.findViewById(R.id.chart_text_plays));
        Tap.tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_scores_list), 4);
        assertEquals("任六", text(chart.findViewById(R.id.chart_text_plays), 0));
        assertEquals("最少选六个号码", text(chart.findViewById(R.id.text_select_str), 0));
        tap(chart.findViewById(R.id.chart_11x5rx_setting));  // the range chooser: 100期 draws the last 100 issues
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.chart_setting100));
        assertEquals("100期", text(chart.findViewById(R.id.chart_11x5rx_setting), 0));
        RecyclerView rows = (RecyclerView) page((ViewPager) chart.findViewById(R.id.viewpager), R.id.recyclerView, Syx5RxFbAdapter.class).findViewById(R.id.recyclerView);
        // The 100期 range gives 100 issue rows plus the 3 statistics rows, so 103.
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 103);
    }

    @Test
    public void frontOneChartBetsEachPick() throws Exception {
        Syx5Q1Chart chart = inTwoRegions(Syx5Q1Chart.class, 0, R.id.viewPager, Syx5RxFbAdapter.class, 1);
        balls(chart, 1, 2);
        // Each of the two 前一 picks is one bet, so 2 bets at a prize of 13.
        assertEquals("共2注", bet(chart, 13).substring(0, 3));
    }

    @Test
    public void frontThreeDirectChartBetsThePositionsProductAtTheFrontThreePrize() throws Exception {
        Syx5Q3Chart chart = inTwoRegions(Syx5Q3Chart.class, 8, R.id.viewPager, Syx5Q2Adapter.class, 1);
        balls(chart, 0, 1);
        // The position tabs decide which position the following ball taps fill.
        tap(chart.findViewById(R.id.syx5_q3_second));
        balls(chart, 2);
        tap(chart.findViewById(R.id.syx5_q3_three));
        balls(chart, 3, 4);
        // Two first-position picks, one second and two third give 2 × 1 × 2 = 4 bets at 1170.
        assertEquals("共4注", bet(chart, 1170).substring(0, 3));
    }

    @Test
    public void frontTwoGroupChartBetsEveryPairAtTheGroupTwoPrize() throws Exception {
        Syx5Zu2Chart chart = inTwoRegions(Syx5Zu2Chart.class, 11, R.id.viewpager_11x5_zuxchart, Syx5RxFbAdapter.class, 2);
        balls(chart, 0, 1, 2);
        // Three picks for the group-two play give C(3,2) = 3 pairs at 65.
        assertEquals("共3注", bet(chart, 65).substring(0, 3));
    }

    @Test
    public void worthAttentionListsTheLongestMissesAndBetsAPickedOne() throws Exception {
        ActivityController<WorthAttentionMiss> screen = null;
        ListView plays = null;
        View first = null;
        for (LotteryGpInSale sale : onSale("Syx5").subList(0, 2)) {
            Intent extras = new Intent(RuntimeEnvironment.getApplication(), WorthAttentionMiss.class).putExtra(LotStr.lotteryIdCapKey, sale.getLotId())
                    .putExtra(LotStr.chartCodeKey, sale.getChartCode()).putExtra(LotStr.lotteryNameKey, sale.getLotName());
            screen = Robolectric.buildActivity(WorthAttentionMiss.class, extras).setup();
            // list is a fresh local that the lambda can capture; plays is reassigned on each pass
            // and cannot be captured.
            ListView list = plays = (ListView) screen.get().findViewById(R.id.recyclerView);
            StandInRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
            // Subtracting the first visible position turns adapter position 0 into a child index.
            View play = plays.getChildAt(0 - plays.getFirstVisiblePosition());
            assertEquals("前一", text(play, R.id.tv_play));
            first = ((ViewGroup) play.findViewById(R.id.ll_container)).getChildAt(0);
            // the region's first number left out longest: not first in its last `miss` draws, first in the one before
            int miss = Integer.parseInt(text(first, R.id.tv_miss_num));
            com.google.gson.JsonArray draws = standin.ChartCalls.draws(server.server().data(), sale.getChartCode());
            // This walks back from the newest draw. When i is below miss, the draw must not start
            // with the shown number; at i == miss it must. For example, a miss of 3 means the last
            // three draws do not start with it and the fourth from the end does.
            for (int i = 0; i <= miss && i < draws.size(); i++)
                assertEquals(i == miss, draws.get(draws.size() - 1 - i).getAsJsonArray().get(1).getAsString().startsWith(text(first, R.id.tv_open_number)));
        }
        // After the loop, screen, plays and first all belong to the second region.
        WorthAttentionMiss miss = screen.get();
        int count = plays.getAdapter().getCount();
        tap(first.findViewById(R.id.iv_buy));
        // A single buy tap counts as one bet.
        assertEquals("1", text(miss.findViewById(R.id.sex5_main_investNum), 0));
        tap(miss.findViewById(R.id.tv_next));
        Activity list = next(miss);
        View bets = list.findViewById(R.id.k3_listnum_newpage_InvestNum);
        StandInRule.await(() -> text(bets, 0).replace(" ", "").startsWith("共1注"));
        StandInRule.countTasks();  // the screen's tasks each run on a pool of their own
        screen.pause().stop().restart().start().resume();  // back from the list: the misses load again
        StandInRule.awaitTasks();
        // There are three HmFilter.js requests: one for each of the two regions' openings and one
        // for the reload after restart.
        assertEquals(3, server.server().log().stream().filter(l -> l.endsWith("HmFilter.js")).count());
        // The reload must leave the same number of plays as before.
        assertEquals(count, plays.getAdapter().getCount());
    }
}
