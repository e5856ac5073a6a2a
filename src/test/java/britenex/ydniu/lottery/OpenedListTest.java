/*
 * Opens the history list for lottery id 5 and waits for its 30 rows. It checks that the first
 * row's issue label matches the latest past issue computed from the server's own data, and that
 * the chart button asks for SsqChart with the same lottery id.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.opened.JCOpenList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** L16 opened results: a number lottery's last draws, a K3 region's draws by day. */
@RunWith(RobolectricTestRunner.class)
public class OpenedListTest extends LotteryTestBase {

    @Test
    public void ssqHistoryListsTheLastThirtyDrawsAndOpensItsChart() throws Exception {
        JCOpenList ssq = start(JCOpenList.class, new Intent().putExtra("LotteryID", 5));
        RecyclerView rows = (RecyclerView) ssq.findViewById(R.id.open_list_recycler_view);
        // Rows arrive asynchronously after the activity is up, so the test polls for the full
        // count of 30.
        await(() -> rows.getAdapter().getItemCount() == 30);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // The expected issue is computed from the data the server answers from, as the one issue
        // before now. The check therefore follows the clock rather than a fixed issue name.
        String latest = standin.Issues.past(standin.Issues.lot(server.server().data(), 5), standin.Issues.now(), 1).get(0).name;
        assertEquals("第" + latest + "期", ((TextView) first.itemView.findViewById(R.id.item_open_list_txt_issue)).getText().toString());

        click(ssq, R.id.top_chart);
        assertEquals(5, next(ssq, britenex.ydniu.chart.SsqChart.class).getIntExtra("lotteryID", 0));
    }
}
