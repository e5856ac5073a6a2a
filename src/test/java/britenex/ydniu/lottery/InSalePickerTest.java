/*
 * Opens MainActivity and waits for Home's static lotsList to load. It then switches the Home
 * picker to 11选5 and checks the three regions' names and add-money badges. Tapping the third
 * region must start Lottery_11x5 with that region's lottery id and chart code.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.fragment.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** L20 the Home in-sale picker: the 11选5 regions with the add-money badge from Home.lotsList. */
@RunWith(RobolectricTestRunner.class)
public class InSalePickerTest extends LotteryTestBase {

    @Test
    public void elevenFiveRegionsShowTheAddMoneyBadgeAndOpenTheirScreen() throws Exception {
        buyer("picker", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home.lotsList is static and filled from the server, so the picker can be used only once
        // it has entries.
        await(() -> Home.lotsList.size() > 0);
        click(main, R.id.ll_lottery_11x5);
        GridView grid = (GridView) main.findViewById(R.id.lottery_gridView);
        // The grid's adapter updates after the tap, so the test waits for exactly three regions.
        await(() -> grid.getAdapter().getCount() == 3);
        String[] names = {"十一运夺金", "广东11选5", "江西11选5"};
        for (int i = 0; i < 3; i++) {
            // Child views are indexed from the first visible position, so a scrolled grid still
            // maps to the right cells.
            Tap.mustBeShown(grid.getChildAt(i - grid.getFirstVisiblePosition()));
            View cell = grid.getChildAt(i - grid.getFirstVisiblePosition());
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.item_lottery_text_name)).getText().toString());
            // only 江西11选5 carries IsAddMoney in the stand-in's lotteries
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.item_lottery_img).getVisibility());
        }
        Tap.tapItem(grid, 2);
        android.content.Intent opened = next(main, Lottery_11x5.class);
        // The third region's tap must carry lottery id 70 and its chart code to the pick screen.
        assertEquals(70, opened.getIntExtra(LotStr.lotteryIdCapKey, 0));
        assertEquals("syx5jx", opened.getStringExtra(LotStr.chartCodeKey));
    }
}
