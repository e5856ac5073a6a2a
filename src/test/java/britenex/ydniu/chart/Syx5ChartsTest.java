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

import static britenex.ydniu.chart.LotteryChartsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C10-C13 the 11选5 charts opened from the 11选5 pick screen, C14 the worth-attention misses: each bets its picks. */
@RunWith(RobolectricTestRunner.class)
public class Syx5ChartsTest extends ChartTestBase {

    /** The extras Lottery_11x5.openChartPage sends for a play. */
    static Intent extras(LotteryGpInSale sale, int play) {
        return new Intent().putExtra("lotName", sale.getLotName()).putExtra("lotId", sale.getLotId())
                .putExtra("lotStr", sale.getChartCode()).putExtra("type", 1).putExtra("playIndex", play);
    }

    static void balls(Activity chart, int... positions) {
        GridView grid = (GridView) chart.findViewById(R.id.ball_grid);
        for (int p : positions) {
            Tap.tapItem(grid, p);
            idle();
        }
    }

    static void awaitRows(View page) throws Exception {
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyclerView);
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 53);  // the last 50 issues and 3 statistics rows
    }

    /** The bet list the chart opens: its count line, and the prize of one bet it was handed. */
    static String bet(Activity chart, int prize) throws Exception {
        tap(chart.findViewById(R.id.text_select_sure));
        Activity list = next(chart);
        assertEquals(prize, list.getIntent().getIntExtra("prize", 0));
        View count = list.findViewById(R.id.k3_listnum_newpage_InvestNum);
        StandInRule.await(() -> text(count, 0).contains("注"));
        return text(count, 0).replace(" ", "");
    }

    @Test
    public void anyPickChartBetsEveryPairOfThePicks() throws Exception {
        LotteryGpInSale sale = onSale("Syx5");
        Syx5RxChart chart = open(Syx5RxChart.class, extras(sale, 1));
        awaitRows(page((ViewPager) chart.findViewById(R.id.viewpager), R.id.recyclerView, Syx5RxFbAdapter.class));
        balls(chart, 0, 4, 9);
        assertEquals("共3注", bet(chart, 6).substring(0, 3));
    }

    @Test
    public void frontOneChartBetsEachPick() throws Exception {
        LotteryGpInSale sale = onSale("Syx5");
        Syx5Q1Chart chart = open(Syx5Q1Chart.class, extras(sale, 0));
        awaitRows(page((ViewPager) chart.findViewById(R.id.viewPager), R.id.recyclerView, Syx5RxFbAdapter.class));
        balls(chart, 1, 2);
        assertEquals("共2注", bet(chart, 13).substring(0, 3));
    }

    @Test
    public void frontThreeDirectChartBetsThePositionsProductAtTheFrontThreePrize() throws Exception {
        LotteryGpInSale sale = onSale("Syx5");
        Syx5Q3Chart chart = open(Syx5Q3Chart.class, extras(sale, 8));
        awaitRows(page((ViewPager) chart.findViewById(R.id.viewPager), R.id.recyclerView, Syx5Q2Adapter.class));
        balls(chart, 0, 1);
        tap(chart.findViewById(R.id.syx5_q3_second));
        balls(chart, 2);
        tap(chart.findViewById(R.id.syx5_q3_three));
        balls(chart, 3, 4);
        assertEquals("共4注", bet(chart, 1170).substring(0, 3));
    }

    @Test
    public void frontTwoGroupChartBetsEveryPairAtTheGroupTwoPrize() throws Exception {
        LotteryGpInSale sale = onSale("Syx5");
        Syx5Zu2Chart chart = open(Syx5Zu2Chart.class, extras(sale, 11));
        awaitRows(page((ViewPager) chart.findViewById(R.id.viewpager_11x5_zuxchart), R.id.recyclerView, Syx5RxFbAdapter.class));
        balls(chart, 0, 1, 2);
        assertEquals("共3注", bet(chart, 65).substring(0, 3));
    }

    @Test
    public void worthAttentionListsTheLongestMissesAndBetsAPickedOne() throws Exception {
        LotteryGpInSale sale = onSale("Syx5");
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), WorthAttentionMiss.class).putExtra(LotStr.lotteryIdCapKey, sale.getLotId())
                .putExtra(LotStr.chartCodeKey, sale.getChartCode()).putExtra(LotStr.lotteryNameKey, sale.getLotName());
        ActivityController<WorthAttentionMiss> screen = Robolectric.buildActivity(WorthAttentionMiss.class, extras).setup();
        WorthAttentionMiss miss = screen.get();
        ListView plays = (ListView) miss.findViewById(R.id.recyclerView);
        StandInRule.await(() -> plays.getAdapter() != null && plays.getAdapter().getCount() > 0);
        int count = plays.getAdapter().getCount();
        View first = ((ViewGroup) plays.getChildAt(0 - plays.getFirstVisiblePosition()).findViewById(R.id.ll_container)).getChildAt(0);
        assertTrue(text(first, R.id.tv_miss_num).matches("\\d+"));
        tap(first.findViewById(R.id.iv_buy));
        assertEquals("1", text(miss.findViewById(R.id.sex5_main_investNum), 0));
        tap(miss.findViewById(R.id.tv_next));
        Activity list = next(miss);
        View bets = list.findViewById(R.id.k3_listnum_newpage_InvestNum);
        StandInRule.await(() -> text(bets, 0).replace(" ", "").startsWith("共1注"));
        StandInRule.countTasks();  // the screen's tasks each run on a pool of their own
        screen.pause().stop().restart().start().resume();  // back from the list: the misses load again
        StandInRule.awaitTasks();
        assertEquals(2, server.server().log().stream().filter(l -> l.endsWith("HmFilter.js")).count());
        assertEquals(count, plays.getAdapter().getCount());
    }
}
