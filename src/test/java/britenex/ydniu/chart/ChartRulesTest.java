/*
 * Checks the rules the chart screens use to derive statistics and bet strings. Two tests feed
 * hand-built HotData and SsqChartInfo values straight into the marking and parsing code. The
 * others open chart activities through ChartTestBase, tap balls, and read either the result extra
 * of the next started activity or a toast. Bet strings hold the numbers, a play code and a last
 * field separated by |, and several bets are joined by semicolons.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.Tap;
import britenex.ydniu.adapter.K3FbChartAdapter;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.HotData;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.entity.SsqChartInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics and bet strings the charts compute from what they show and what is picked. */
@RunWith(RobolectricTestRunner.class)
public class ChartRulesTest extends ChartTestBase {

    /**
     * Builds a hot-number row from its 30-draw count, its 100-draw count and its miss text, which
     * may be no number at all.
     */
    static HotData hot(int n30, int n100, String miss) {
        HotData h = new HotData();
        h.setNum30(n30);
        h.setNum100(n100);
        h.setNumMiss(miss);
        return h;
    }

    @Test
    public void hotTableMarksEveryNumberThatReachesAWindowsMostDrawsAndTheLongestMiss() {
        HotData a = hot(5, 18, "3"), b = hot(5, 20, "12"), c = hot(2, 20, "x");
        // Each column marks every row at its maximum: the 30-draw maximum 5 marks a and b, the
        // 100-draw maximum 20 marks b and c, and of the numeric misses 3 and 12 only b's 12 is the
        // longest.
        UtilInstance.getInstance().markHotMaxValues(Arrays.asList(a, b, c));
        assertTrue(a.isMaxNum30() && b.isMaxNum30());
        assertFalse(c.isMaxNum30());
        assertTrue(b.isMaxNum100() && c.isMaxNum100());
        assertFalse(a.isMaxNum100());
        assertTrue(b.isMaxMiss());                       // a miss that is no number is passed over
        assertFalse(a.isMaxMiss() || c.isMaxMiss());
    }

    @Test
    public void dltOpenNumberIsReadFromTheZerosOfBothMissCharts() {
        SsqChartInfo row = new SsqChartInfo();
        row.setRedChart(new String[]{"4", "0", "1", "0", "0", "2", "0", "0"});
        row.setBlueChart(new String[]{"0", "3", "0"});
        // A zero means the number came up: red zeros at places 1, 3, 4, 6 and 7 give 02, 04, 05,
        // 07 and 08, and blue zeros at places 0 and 2 give 01 and 03, each place plus one in two
        // digits.
        assertEquals("02,04,05,07,08,01,03", row.getOpenNumByChart());
    }

    @Test
    public void groupThreeChartBetsEachPickedPairWithEitherAsThePair() throws Exception {
        Fc3D_GroupSelected chart = open(Fc3D_GroupSelected.class, new Intent().putExtra("lotteryID", 6).putExtra("type", 1));
        // Children 2 and 5 are balls 2 and 5, and each picked number is made the pair once, giving
        // 2,2,5 and 5,5,2; 604 equals lotteryID 6 times 100 plus 4.
        tap(chart.ll_container.getChildAt(2));
        tap(chart.ll_container.getChildAt(5));
        tap(chart.findViewById(R.id.tv_commit));
        assertEquals("2,2,5|604|1;5,5,2|604|1", shadowOf(chart).getNextStartedActivity().getStringExtra("result"));
    }

    @Test
    public void groupChartPlaySwitchAfterAVisitToTheDirectChartUnpicksTheBalls() throws Exception {
        Fc3D_GroupSelected chart = open(Fc3D_GroupSelected.class, new Intent().putExtra("lotteryID", 6).putExtra("type", 1));
        TextView two = (TextView) chart.ll_container.getChildAt(2), five = (TextView) chart.ll_container.getChildAt(5);
        tap(two);
        tap(five);
        // Play 0 opens the direct chart and comes back, then play 2 switches the group play, which
        // must clear the picks made before the visit.
        for (int play : new int[]{0, 2}) {  // 直选 opens over the chart, and back; then 组六
            tap(chart.findViewById(R.id.top_chart_plays));
            Tap.tapItem((GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.notice_plays_gridView), play);
            idle();
        }
        assertEquals(Fc3DDirectly.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
        // color_99 is the text colour of an unpicked ball, so both balls show as unpicked.
        assertEquals(ContextCompat.getColor(chart, R.color.color_99), two.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(chart, R.color.color_99), five.getCurrentTextColor());
    }

    @Test
    public void k3TwoSameBetPutsThePairsBeforeTheSingles() throws Exception {
        LotteryGpInSale sale = onSale("K3").get(0);
        K3BasicChart chart = open(K3BasicChart.class, K3ChartsTest.extras(sale).putExtra("param1", 1));
        View balls = page((ViewPager) chart.findViewById(R.id.lkj_viewpager_char), R.id.recyclerView, K3FbChartAdapter.class);
        K3ChartsTest.pick(balls.findViewById(R.id.ll_container_k3), 1, 1, 4);  // 2 twice: the pair 22; 5 once
        tap(balls.findViewById(R.id.tv_commit));
        // The pair comes before # and the single after it; the play code is the lottery id times
        // 100 plus 2.
        assertEquals("22#5|" + (sale.getLotId() * 100 + 2) + "|1", shadowOf(chart).getNextStartedActivity().getStringExtra("result"));
    }

    @Test
    public void k3ChartRefusesABetOnALotteryNotOnSale() throws Exception {
        // This lottery has no on-sale entry, so tapping a ball and then commit gives the
        // not-on-sale toast and starts no bet screen.
        K3AndValueChart chart = open(K3AndValueChart.class, new Intent().putExtra("lotName", "广西快3").putExtra("lotStr", "k3gx"));
        tap(((android.view.ViewGroup) chart.findViewById(R.id.ll_container1)).getChildAt(0));
        tap(chart.findViewById(R.id.tv_commit));
        assertEquals("抱歉，该彩种暂停销售", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chart).getNextStartedActivity());
    }
}
