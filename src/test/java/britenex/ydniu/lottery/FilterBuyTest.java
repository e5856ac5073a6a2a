/*
 * Runs the SSQ and 3D filter screens end to end. Numbers are picked and the indicators set, then
 * the filter runs. The result screen's totals and rows are checked before the filtered tickets are
 * bought through the shared buy helper. The 3D tests open the filter from its pick screen or
 * directly with a "play" extra, which chooses direct or group-three picks. The last test checks
 * only how the group-three indicators show and hide their sections.
 */
package britenex.ydniu.lottery;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.filter.Fc3DFilter;
import britenex.ydniu.filter.Fc3DFilterResult;
import britenex.ydniu.filter.SsqFilter;
import britenex.ydniu.filter.SsqFilterResult;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L14 the SSQ filter and L15 the 3D filter, from their pick screen's filter button to the order. */
@RunWith(RobolectricTestRunner.class)
public class FilterBuyTest extends LotteryTestBase {

    @Before
    public void storageGranted() {
        // The result screen reads its tickets from a file, so storage permissions are granted
        // before every test.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void ssqTenRedsFilteredToSumsUpToThirtyAreBought() throws Exception {
        buyer("filterbuyer", 1000);
        SsqFilter filter = start(SsqFilter.class, new Intent().putExtra(LotStr.lotteryIdCapKey, 5));
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_red), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_blue), 0);
        // Ten reds taken six at a time with one blue make C(10,6) = 210 bets, and at 2 yuan that
        // is 420.
        assertEquals("210 420", numbers(filter, R.id.tv_invest));
        AdapterView<?> index = (AdapterView<?>) filter.findViewById(R.id.gridView_filter_index);
        // Every indicator from position 1 on is tapped, which assumes they all start on and that
        // position 0 is 和值.
        for (int i = 1; i < index.getCount(); i++)
            tap(index, i);  // keep only 和值
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_red_AndValue), 1);  // 21-30

        click(filter, R.id.tv_filter);
        // The filter starts its result screen only after the work is done, so the test waits for a
        // started intent before following it.
        await(() -> shadowOf(filter).peekNextStartedActivity() != null);
        SsqFilterResult result = follow(filter, SsqFilterResult.class);
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) result.findViewById(R.id.recyclerView);
        // the screen reads the filtered tickets from its file on a task of its own: the totals and rows once they are in
        await(() -> "210 64".equals(numbers(result, R.id.tv_invest)) && rows.getChildAt(0) != null);  // the 6 of 1..10 whose sum is 21..30
        // the first row, 01..06 and blue 01: its last ball in the blues' colour, the reds in theirs
        android.view.ViewGroup balls = (android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.ll_ball_container);
        // Child 5 is the sixth red ball and child 6 the blue one, so each colour check reads one
        // side of the ticket.
        assertEquals(result.getColor(R.color.red), ((TextView) balls.getChildAt(5).findViewById(R.id.text_ball)).getCurrentTextColor());
        assertEquals(result.getColor(R.color.color_34), ((TextView) balls.getChildAt(6).findViewById(R.id.text_ball)).getCurrentTextColor());
        JsonObject bet = buy(result, R.id.tv_betting);
        assertEquals(64, bet.get("BetCount").getAsInt());
        // 64 filtered bets at 2 yuan each come to 128.
        assertEquals(128, bet.get("Money").getAsInt());
        assertTrue(bet.get("BetNumber").getAsString().startsWith("01,02,03,04,05,06+01|501|1;"));
    }

    @Test
    public void fc3dDirectPicksFilteredAreBought() throws Exception {
        buyer("sdfilter", 1000);
        Intent home = new Intent().putExtra(LotStr.lotteryIdCapKey, 6).putExtra(LotStr.playNameKey, "福彩3D");
        Lottery_Fc3d_Pl3 pick = start(Lottery_Fc3d_Pl3.class, home);
        click(pick, R.id.filter_bg);
        Fc3DFilter filter = follow(pick, Fc3DFilter.class);
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_hundred), 1, 2, 3);
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_ten), 4, 5, 6);
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_unit), 7, 8, 9);
        // Three digits in each of three places make 3 × 3 × 3 = 27 direct bets, or 54 yuan.
        assertEquals("27 54", numbers(filter, R.id.tv_invest));
        click(filter, R.id.tv_filter);
        Fc3DFilterResult result = follow(filter, Fc3DFilterResult.class);
        assertEquals("27 9", numbers(result, R.id.tv_invest));  // the preset pairs 12..23 keep hundreds 1 only
        JsonObject bet = buy(result, R.id.tv_betting);
        // The 9 bets left at 2 yuan each come to 18.
        assertEquals(18, bet.get("Money").getAsInt());
        // the run's first order is reported bought (the screen counts only an order id above 1)
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_content) != null);
        assertEquals("彩票预约成功，请等待出票。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_content)).getText().toString());
        // The bought tickets keep the pick order: hundreds 1 first, then the lowest tens and
        // units.
        assertTrue(bet.get("BetNumber").getAsString().startsWith("1,4,7|601|1;1,4,8|601|1;"));
    }

    @Test
    public void pl3GroupThreeFilteredIsBoughtAsGroupThree() throws Exception {
        buyer("pl3filter", 1000);
        // opened as the pick screen opens it on 组三 (whose play, a static, would stay 组三 for the other tests)
        Fc3DFilter filter = start(Fc3DFilter.class, new Intent().putExtra("play", 1).putExtra(LotStr.lotteryIdCapKey, 63));
        // Positions 1 and 9 give the group-three tickets 1,1,9 and 9,9,1, and the filter keeps
        // only the first.
        tap((AdapterView<?>) filter.findViewById(R.id.gridView_zhu), 1, 9);
        click(filter, R.id.tv_filter);
        Fc3DFilterResult result = follow(filter, Fc3DFilterResult.class);
        JsonObject bet = buy(result, R.id.tv_betting);
        assertEquals("1,1,9|6304|1", bet.get("BetNumber").getAsString());  // 9,9,1 falls to the preset pairs 12..23
        // The scheme page must name the play 组三, not the direct play.
        assertEquals("组三", playOnSchemePage(result));
    }

    @Test
    public void groupThreeIndicatorsToggleTheRemainderSection() throws Exception {
        Fc3DFilter filter = start(Fc3DFilter.class, new Intent().putExtra("play", 1).putExtra(LotStr.lotteryIdCapKey, 63));
        click(filter, R.id.tv_reset);  // 全部: every indicator on, the remainder-of-3 one too
        assertEquals(android.view.View.VISIBLE, filter.findViewById(R.id.ll_chu3).getVisibility());
        // The same-number section stays hidden in group three even with every indicator on.
        assertEquals(android.view.View.GONE, filter.findViewById(R.id.ll_same_number).getVisibility());
        // Indicators are found by tag, and tag 6 is the remainder-of-3 indicator; switching it off
        // must hide its section.
        filter.findViewById(R.id.ll_filterIndex).findViewWithTag(6).performClick();  // the remainder indicator off
        assertEquals(android.view.View.GONE, filter.findViewById(R.id.ll_chu3).getVisibility());
    }
}
