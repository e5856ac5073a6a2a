/*
 * Tests for the draw-results tab of MainActivity. The first test waits until the adapter holds the
 * merged server draws and match rows and OpenLotteryDao has saved the same number of rows. It then
 * checks the saved rows: one header (view type 1), at least one match row (view type 2), and
 * sortId never rising down the list. It ends with a pull-down refresh, counted in the call log
 * through calls. pull fakes a finger drag through the root view, and SearchActivityTest reuses it.
 * The second test fills the K3 regions from Home, finds the 快3 row and its region grid with the
 * recursive find, then follows a region to its draws and its betting screen.
 */
package britenex.ydniu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.GridView;

import org.junit.After;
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
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void drawResultsTabListsServerRowsUnderOneHeaderSortedBySortId() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        StartHost.click(main.bottomOpenedLayout);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.swipe_target);
        // Both conditions must hold at once: the rows are read back from the database only after
        // the list that was shown has been saved in full.
        StandInRule.await(() -> list.getAdapter().getItemCount() > 4  // the draws and the match rows merged in, then saved
                && new OpenLotteryDao(main).findAll().size() == list.getAdapter().getItemCount());
        assertTrue(list.getAdapter().getItemCount() > 4);
        // Only position 0 is checked here; the loop below proves that there is exactly one header
        // in the saved rows.
        assertEquals(1, list.getAdapter().getItemViewType(0));  // the header row, once

        List<OpenLottery> saved = new OpenLotteryDao(main).findAll();
        int headers = 0;
        for (int i = 0; i < saved.size(); i++) {
            if (saved.get(i).getViewType() == 1) {
                headers++;
            }
            if (i > 0) {
                // Each sortId must be no greater than the one before, so rows run in descending
                // order with ties allowed: 5, 5, 3 passes and 3, 5 fails.
                assertTrue(saved.get(i - 1).getSortId() >= saved.get(i).getSortId());
            }
        }
        assertEquals(1, headers);
        boolean match = false;
        for (OpenLottery l : saved) {
            // The OR keeps match true once any saved row is a match row (view type 2).
            match |= l.getViewType() == 2;
        }
        assertTrue(match);

        // The start-up fetches are finished before the baseline count is taken; a late one would
        // otherwise raise the count and look like a refresh.
        StandInRule.awaitTasks();  // the start's own fetches are in
        int fetched = calls("Open.GetOpenNumber");
        pull(main.findViewById(R.id.swipeToLoadLayout), 300);  // pulled down from the top: the draws are fetched again
        // The refresh counts as finished only when the extra fetch is logged and the refresh
        // header is hidden again.
        StandInRule.await(() -> calls("Open.GetOpenNumber") == fetched + 1 && main.findViewById(R.id.swipe_refresh_header).getVisibility() == View.GONE);
        assertEquals(fetched + 1, calls("Open.GetOpenNumber"));
        assertEquals(View.GONE, main.findViewById(R.id.swipe_refresh_header).getVisibility());
    }

    /**
     * Counts the log lines that begin with the method name and a space, so a longer method name
     * that shares the prefix is not counted.
     */
    private static int calls(String method) {
        int n = 0;
        for (String line : StartHost.standIn.log())
            if (line.startsWith(method + " "))
                n++;
        return n;
    }

    /** A finger drawn down (dy > 0) or up (dy < 0) across a view shown on screen, as the window hands it on. */
    static void pull(View view, int dy) {
        Tap.mustBeShown(view);
        int[] at = new int[2];
        // The coordinates are taken in the window because the events are sent to the root view,
        // not to the view itself.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // A pull down starts 10 px below the view's top, and a pull up starts 10 px above its
        // bottom, so the finger always starts inside the view.
        float y = dy > 0 ? at[1] + 10 : at[1] + view.getHeight() - 10;
        long time = android.os.SystemClock.uptimeMillis();
        // Seven events 50 ms apart: DOWN at step 0, MOVE at steps 1 to 5, and UP at step 6.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The offset is dy * min(i, 5) / 5; for dy = 300 that gives 0, 60, 120, 180, 240, 300,
            // 300, so the UP lands where the last MOVE ended.
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, action, x, y + dy * Math.min(i, 5) / 5f, 0);
            view.getRootView().dispatchTouchEvent(event);
            // The event is recycled once dispatched, because MotionEvent.obtain takes it from a
            // shared pool.
            event.recycle();
        }
        StartHost.settle(50);
    }

    /** L16: a K3 region picked on the tab opens its draws, whose name opens that region's betting screen. */
    @Test
    public void k3RegionOpensItsDrawsAndItsBettingScreen() throws Exception {
        StartHost.savedLogin("k3opened", "abc12345");
        MainActivity main = StartHost.startApp();
        StartHost.click(main.findViewById(R.id.ll_lottery_k3));  // Home's K3 panel stores the regions on sale
        // Three K3 regions stored means Home's panel has finished saving the regions on sale that
        // the tab uses.
        StandInRule.await(() -> new britenex.ydniu.db.dao.LotteryInSaleDao(main).queryByType("K3").size() == 3);
        StartHost.click(main.bottomOpenedLayout);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.swipe_target);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 4);
        View k3Row = null;
        // Rows are scrolled into view one at a time because a view holder exists only for a row
        // that is laid out; the loop stops at the first 快3 title.
        for (int i = 0; k3Row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StartHost.settle(50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView title = (TextView) row.findViewById(R.id.item_lottery_title);
            // Rows of other view types have no item_lottery_title, so the null check skips them.
            if (title != null && "快3".equals(title.getText().toString())) {
                k3Row = row;
            }
        }
        StartHost.click(k3Row.findViewById(R.id.item_gird_ll));  // the 快3 row opens its regions
        GridView regions = null;
        for (int i = 0; regions == null && i < list.getChildCount(); i++) {
            GridView grid = find(list.getChildAt(i));
            // The region grid is the shown, non-empty grid whose first cell is named
            // LotStr.k3ProvinceNames[0]; other grids in the list fail this test.
            if (grid != null && grid.isShown() && grid.getChildCount() > 0 && LotStr.k3ProvinceNames[0].equals(((TextView) grid.getChildAt(0).findViewById(R.id.grid_item_lot_name)).getText().toString())) {
                regions = grid;
            }
        }
        // Position 1 is the second region, which the next lines expect to open the k3jx draws.
        Tap.tapItem(regions, 1);
        Intent draws = shadowOf(main).getNextStartedActivity();
        assertEquals("k3jx", draws.getStringExtra("lotStr"));

        OpenList_K3 k3 = StartHost.launch(draws);
        StartHost.click(k3.findViewById(R.id.notice_jump_to_k3_txtName));
        // getIntExtra returns 0 when the id is missing, so a missing lottery id fails against 83.
        assertEquals(83, shadowOf(k3).getNextStartedActivity().getIntExtra(LotStr.lotteryIdCapKey, 0));
    }

    /**
     * A depth-first search that returns the view itself if it is a GridView, otherwise the first
     * GridView among its descendants in child order, or null if there is none.
     */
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
