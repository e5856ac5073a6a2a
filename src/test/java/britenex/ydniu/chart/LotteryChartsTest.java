/*
 * Covers the chart directory, the SSQ and DLT charts, the QLC chart, the 3D direct and group
 * charts and the K3 miss web page. Each test opens its screen through ChartTestBase and waits
 * until the list reaches the row count the draws give. It then compares cells with values worked
 * out from the same draw data through Issues or ChartCalls. The bet tests then pick through the
 * chart and read the result extra and count line of the screen it starts. row and text are shared
 * with K3ChartsTest.
 */
package britenex.ydniu.chart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.opened.ChartMainList;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.Issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1 the chart directory, C2 SSQ, C3 QLC, C4 / C5 3D charts, C15 the web miss page. */
@RunWith(RobolectricTestRunner.class)
public class LotteryChartsTest extends ChartTestBase {

    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        // Creates and binds a holder that is not attached to the list, so any position can be read
        // whether or not it is on screen; its views are not laid out, so only content can be
        // checked.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static String text(View root, int id) {
        // An id of 0 means root itself is the TextView; otherwise the cast assumes the found view
        // is one.
        return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
    }

    @Test
    public void directoryOpensTheChosenChartAndMarksItRed() throws Exception {
        ChartMainList list = open(ChartMainList.class, new Intent());
        GridView digits = (GridView) list.findViewById(R.id.chart_szc);
        // Item 4 of the digit grid starts the web trend page; reading its cell back needs the
        // on-screen index, hence the offset by the first visible position.
        britenex.ydniu.Tap.tapItem(digits, 4);
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(H5Html.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.chart.lottery-app.example/trend/pl5/", web.getStringExtra("path"));
        assertEquals(Color.RED, ((TextView) digits.getChildAt(4 - digits.getFirstVisiblePosition())
                .findViewById(R.id.notice_main_griditem_txt_lotname)).getCurrentTextColor());

        GridView k3 = (GridView) list.findViewById(R.id.chart_k3);
        // Item 1 of the K3 grid starts the native basic chart with lotStr k3jx, not the web page.
        britenex.ydniu.Tap.tapItem(k3, 1);
        Intent chart = shadowOf(list).getNextStartedActivity();
        assertEquals(K3BasicChart.class.getName(), chart.getComponent().getClassName());
        assertEquals("k3jx", chart.getStringExtra("lotStr"));
    }

    @Test
    public void ssqChartShowsTheLast100DrawsAndItsLatticePicksReachTheBet() throws Exception {
        SsqChart chart = open(SsqChart.class, new Intent().putExtra("lotteryID", 5));
        // 103 rows means the 100 draws followed by three statistics rows.
        StandInRule.await(() -> chart.chartInfos.size() == 103);
        // Issues.past lists the newest draw first, so past.get(0) matches chart row 99, the last
        // draw row.
        List<Issues.Issue> past = Issues.past(Issues.lot(server.server().data(), 5), Issues.now(), 100);
        RecyclerView draws = (RecyclerView) chart.openNumFragment.getView().findViewById(R.id.recycler);
        assertEquals(100, draws.getAdapter().getItemCount());
        assertEquals(past.get(0).name, chart.chartInfos.get(99).getIssue());
        // The blue number is the part after the plus. For a blue of 07, the count is of draws
        // ending in +07, and the expected value sits in column 6 of row 100, the first statistics
        // row.
        String blue = past.get(0).number().split("\\+")[1];
        int times = 0;
        for (Issues.Issue is : past)
            times += is.number().endsWith("+" + blue) ? 1 : 0;
        int column = Integer.parseInt(blue) - 1;  // the blue table's 出现总次数 row
        assertEquals(String.valueOf(times), chart.chartInfos.get(100).getBlueChart()[column]);

        // The tapRow calls pick rows 0 to 5, the red numbers 01 to 06, through each row's text
        // child.
        tap(chart.findViewById(R.id.red_title));
        RecyclerView red = (RecyclerView) chart.redChartFragment.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 6; i++)
            tapRow(red, i, R.id.text);
        // the pick row under the table's number columns: past its first column, each cell a column's width
        britenex.ydniu.adapter.MatrixTableAdapter<String> table = new britenex.ydniu.adapter.MatrixTableAdapter<String>(chart);
        // A fresh MatrixTableAdapter on the chart gives the widths to compare against; the holder
        // at position 5 is on screen after the last tapRow.
        assertEquals(table.getColumnWidth(-1), red.getPaddingLeft());
        assertEquals(table.getColumnWidth(0), red.findViewHolderForAdapterPosition(5).itemView.getWidth());
        tap(chart.findViewById(R.id.blue_title));
        // Blue row 6 is 07; the selection line then lists the six reds and +07, each followed by a
        // space.
        tapRow((RecyclerView) chart.blueChartFragment.getView().findViewById(R.id.recyclerView), 6, R.id.text);
        assertEquals(chart.titleMessage + "01 02 03 04 05 06 +07 ", text(chart.findViewById(R.id.tv_select_num), 0));

        tap(chart.findViewById(R.id.tv_commit));
        // With one full pick, the SSQ bet screen counts one bet.
        Activity bet = next(chart);
        assertTrue(bet instanceof Lottery_Ssq);
        View count = bet.findViewById(R.id.lot_main_CountMoney);
        StandInRule.await(() -> text(count, 0).replace(" ", "").startsWith("共1注"));
    }

    @Test
    public void dltHotTabCountsEachFrontNumberOverTheLast30And100Draws() throws Exception {
        // The same SsqChart opens for DLT; its front hot list has 35 rows.
        SsqChart chart = open(SsqChart.class, new Intent().putExtra("lotteryID", 39));
        StandInRule.await(() -> chart.chartInfos.size() == 103);
        tap(chart.findViewById(R.id.red_hot));
        RecyclerView hot = (RecyclerView) chart.redHotFragment.getView().findViewById(R.id.recycler);
        StandInRule.await(() -> hot.getAdapter().getItemCount() == 35);
        List<Issues.Issue> past = Issues.past(Issues.lot(server.server().data(), 39), Issues.now(), 100);
        int in30 = 0, in100 = 0;
        for (int i = 0; i < past.size(); i++) {
            // Front numbers are the part before the plus; a draw counts toward the 30-draw window
            // only within the first 30 entries, the newest ones.
            boolean drawn = Arrays.asList(past.get(i).number().split("\\+")[0].split(",")).contains("11");
            in30 += drawn && i < 30 ? 1 : 0;
            in100 += drawn ? 1 : 0;
        }
        // Row 10 holds the number 11, since the rows count up from 01.
        View eleven = row(hot, 10);
        assertEquals("11", text(eleven, R.id.tv_number));
        assertEquals(String.valueOf(in30), text(eleven, R.id.tv_30));
        assertEquals(String.valueOf(in100), text(eleven, R.id.tv100));
    }

    @Test
    public void ssqChartTurnedShowsOnlyTheDrawsTab() throws Exception {
        org.robolectric.android.controller.ActivityController<SsqChart> c = org.robolectric.Robolectric.buildActivity(SsqChart.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SsqChart.class).putExtra("lotteryID", 5)).setup();
        tap(c.get().findViewById(R.id.red_title));
        // The red tab is chosen before recreate, yet after recreate only the draws fragment is
        // visible among the fragments in R.id.fragment.
        c.recreate();
        SsqChart chart = c.get();
        StandInRule.await(() -> chart.chartInfos.size() == 103);
        List<android.support.v4.app.Fragment> shown = new java.util.ArrayList<>();
        for (android.support.v4.app.Fragment f : chart.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.fragment && !f.isHidden())
                shown.add(f);
        assertEquals(Arrays.asList(chart.openNumFragment), shown);
    }

    @Test
    public void qlcChartShowsEachDrawnNumberInItsColumn() throws Exception {
        QlcChart chart = open(QlcChart.class, new Intent());
        RecyclerView rows = (RecyclerView) chart.findViewById(R.id.chart_recyclerView);
        // 100 draws plus three statistics rows.
        StandInRule.await(() -> rows.getAdapter().getItemCount() == 103);
        // Index 99 is the last of the qlc draws from ChartCalls; element 0 is the issue and
        // element 1 the numbers.
        JsonArray last = standin.ChartCalls.draws(server.server().data(), "qlc").get(99).getAsJsonArray();
        View row = row(rows, 99);
        // The row shows the issue without its first four characters, followed by the qi string.
        assertEquals(last.get(0).getAsString().substring(4) + chart.getString(R.string.qi), text(row, R.id.textView1));
        int drawn = Integer.parseInt(last.get(1).getAsString().split(",")[0]);
        // textView1 holds the issue, so number n sits in textView(n+1): a first drawn 5 appears in
        // textView6.
        int cell = chart.getResources().getIdentifier("textView" + (drawn + 1), "id", chart.getPackageName());
        assertEquals(String.valueOf(drawn), text(row, cell));
        // Row 100 is the first statistics row, named in its first cell.
        assertEquals("出现总次数", text(row(rows, 100), R.id.textView1));
    }

    /** The page of a chart's ViewPager whose title reads the given text. */
    static View page(ViewPager pager, String title) {
        // Matches the title's whole text, and the first page with that title wins.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (title.equals(text(pager.getChildAt(i), R.id.tv_title)))
                return pager.getChildAt(i);
        throw new AssertionError("no page " + title);
    }

    static void pick(LinearLayout balls, int... digits) {
        // Each digit is a child index in the ball row; the bet string below shows that index d is
        // the digit d.
        for (int d : digits)
            tap(balls.getChildAt(d));
    }

    @Test
    public void fc3dDirectChartBetsTheProductOfThePositionsPicks() throws Exception {
        Fc3DDirectly chart = open(Fc3DDirectly.class, new Intent().putExtra("lotteryID", 6));
        ViewPager pager = (ViewPager) chart.findViewById(R.id.viewpager_fc3d_zhi_x);
        RecyclerView hundreds = (RecyclerView) page(pager, chart.getString(R.string.pick_hundred)).findViewById(R.id.recyclerView_3d_chart);
        // Waits on the hundreds page only, before any tab is tapped.
        StandInRule.await(() -> hundreds.getAdapter().getItemCount() == 103);
        int[] tabs = {R.id.fc3d_zhi_first, R.id.fc3d_zhi_second, R.id.fc3d_zhi_third};
        int[] titles = {R.string.pick_hundred, R.string.pick_ten, R.string.pick_unit};
        // The picks per position are 1 and 2, then 5, then 0, 7 and 9; the bet string joins each
        // position's digits and counts 2 × 1 × 3 = 6 bets.
        int[][] picks = {{1, 2}, {5}, {0, 7, 9}};
        for (int p = 0; p < 3; p++) {
            // Each tab tap brings up its position's page before picking on it.
            tap(chart.findViewById(tabs[p]));
            pick((LinearLayout) page(pager, chart.getString(titles[p])).findViewById(R.id.ll_container), picks[p]);
        }
        tap(chart.findViewById(R.id.tv_commit));
        Activity list = next(chart);
        assertEquals("12,5,079|601|6", list.getIntent().getStringExtra("result"));
        View count = list.findViewById(R.id.fc3d_ListNumber_Txt_InvestNum);
        StandInRule.await(() -> text(count, 0).replace(" ", "").startsWith("共6注"));
    }

    @Test
    public void pl3GroupSixChartBetsEveryThreeOfThePicksUnderPl3sCode() throws Exception {
        Fc3D_GroupSelected chart = open(Fc3D_GroupSelected.class, new Intent().putExtra("lotteryID", 63).putExtra("type", 2));
        ViewPager pager = (ViewPager) chart.findViewById(R.id.viewpager_fc3d_zhi_x);
        RecyclerView numbers = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView_3d_chart);
        StandInRule.await(() -> numbers.getAdapter().getItemCount() == 100);
        // Four picks give C(4,3) = 4 group-six bets, listed once as 1,2,3,4.
        pick(chart.ll_container, 1, 2, 3, 4);
        tap(chart.findViewById(R.id.tv_commit));
        Activity list = next(chart);
        assertEquals("1,2,3,4|6303|4", list.getIntent().getStringExtra("result"));
        View count = list.findViewById(R.id.fc3d_ListNumber_Txt_InvestNum);
        StandInRule.await(() -> text(count, 0).replace(" ", "").startsWith("共4注"));
    }

    @Test
    public void missPageOpensTheLotterysMissAddress() throws Exception {
        // Each region gets its own chart instance; the miss page is the screen its miss button
        // starts.
        for (String[] region : new String[][]{{"江苏快3", "k3js"}, {"江西快3", "k3jx"}}) {
            K3FormChart k3 = open(K3FormChart.class, new Intent().putExtra("lotName", region[0]).putExtra("lotStr", region[1]));
            tap(k3.findViewById(R.id.top_miss_chart));
            Activity miss = next(k3);
            assertTrue(miss instanceof MissChart);
            // The web view is the first child of miss_webView, and the address it last loaded ends
            // with the region's lotStr.
            assertEquals("http://m.chart.example/miss/" + region[1] + "/", shadowOf((android.webkit.WebView) ((ViewGroup) miss.findViewById(R.id.miss_webView)).getChildAt(0)).getLastLoadedUrl());
            assertEquals(region[0] + miss.getString(R.string.miss), text(miss.findViewById(R.id.top_tv_title), 0));
        }
    }
}
