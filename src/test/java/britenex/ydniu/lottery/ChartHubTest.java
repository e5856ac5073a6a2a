/*
 * Opens ChartMainList, taps items in its K3 grid and its number-lottery grid, and checks that each
 * starts its chart with the right extra. Reopening the hub then shows the tapped K3 item drawn
 * red. tap, start and next come from LotteryTestBase.
 */
package britenex.ydniu.lottery;

import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.chart.K3BasicChart;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.opened.ChartMainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** L17 the trend-chart hub: each group's grid opens its chart and remembers the last choice. */
@RunWith(RobolectricTestRunner.class)
public class ChartHubTest extends LotteryTestBase {

    @Test
    public void gridsOpenTheirChartsAndTheLastChoiceShowsRed() {
        ChartMainList hub = start(ChartMainList.class, null);
        AdapterView<?> k3 = (AdapterView<?>) hub.findViewById(R.id.chart_k3);
        // The K3 grid holds six entries, and index 1 is the one later expected in red.
        assertEquals(6, k3.getCount());
        tap(k3, 1);
        assertEquals("k3jx", next(hub, K3BasicChart.class).getStringExtra("lotStr"));
        tap((AdapterView<?>) hub.findViewById(R.id.chart_szc), 1);
        // The default of 0 means a missing lotteryID extra fails the check rather than passing.
        assertEquals(39, next(hub, SsqChart.class).getIntExtra("lotteryID", 0));

        ChartMainList again = start(ChartMainList.class, null);
        AdapterView<?> k3Again = (AdapterView<?>) again.findViewById(R.id.chart_k3);
        // Reads the name view of the reopened hub's second K3 cell, the one tapped on the first
        // hub.
        TextView chosen = (TextView) ((android.view.ViewGroup) k3Again.getChildAt(1)).findViewById(R.id.notice_main_griditem_txt_lotname);
        assertEquals(Color.RED, chosen.getCurrentTextColor());
    }
}
