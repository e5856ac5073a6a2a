package britenex.ydniu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.OpenLotteryDao;
import britenex.ydniu.entity.OpenLottery;
import britenex.ydniu.opened.OpenList_K3;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S8 the draw-results tab: the server's draws, the fixed K3/11x5/12x5 rows and the match summaries, sorted. */
@RunWith(RobolectricTestRunner.class)
public class OpenedTest {

    @Test
    public void drawResultsTabListsServerRowsUnderOneHeaderSortedBySortId() {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        StartHost.click(main.bottomOpenedLayout);
        StartHost.settle(2000);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.swipe_target);
        assertTrue(list.getAdapter().getItemCount() > 4);
        assertEquals(1, list.getAdapter().getItemViewType(0));  // the header row, once

        List<OpenLottery> saved = new OpenLotteryDao(main).findAll();
        int headers = 0;
        for (int i = 0; i < saved.size(); i++) {
            if (saved.get(i).getViewType() == 1) {
                headers++;
            }
            if (i > 0) {
                assertTrue(saved.get(i - 1).getSortId() >= saved.get(i).getSortId());
            }
        }
        assertEquals(1, headers);
        boolean match = false;
        for (OpenLottery l : saved) {
            match |= l.getViewType() == 2;
        }
        assertTrue(match);
    }

    /** L16: a K3 region picked on the tab opens its draws, whose name opens that region's betting screen. */
    @Test
    public void k3RegionOpensItsDrawsAndItsBettingScreen() throws Exception {
        StartHost.savedLogin("k3opened", "abc12345");
        MainActivity main = StartHost.startApp();
        StartHost.click(main.findViewById(R.id.ll_lottery_k3));  // Home's K3 panel stores the regions on sale
        StartHost.settle(1000);
        StartHost.click(main.bottomOpenedLayout);
        StartHost.settle(2000);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        GridView regions = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            GridView grid = find(list.findViewHolderForAdapterPosition(i).itemView);
            if (grid != null && grid.getAdapter() != null && LotStr.k3ProvinceNames[0].equals(((android.widget.TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_item_lot_name)).getText().toString())) {
                regions = grid;
            }
        }
        Tap.tap(regions.getAdapter().getView(1, null, regions));
        Intent draws = shadowOf(main).getNextStartedActivity();
        assertEquals("k3jx", draws.getStringExtra("lotStr"));

        OpenList_K3 k3 = StartHost.launch(draws);
        StartHost.click(k3.findViewById(R.id.notice_jump_to_k3_txtName));
        assertEquals(83, shadowOf(k3).getNextStartedActivity().getIntExtra(LotStr.CPid, 0));
    }

    private static GridView find(View v) {
        if (v instanceof GridView)
            return (GridView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = find(((ViewGroup) v).getChildAt(i));
            if (g != null)
                return g;
        }
        return null;
    }
}
