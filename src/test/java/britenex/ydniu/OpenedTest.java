package britenex.ydniu;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.ydniu.db.dao.OpenLotteryDao;
import britenex.ydniu.entity.OpenLottery;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
