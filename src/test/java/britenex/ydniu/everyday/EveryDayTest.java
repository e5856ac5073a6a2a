/*
 * Drives the daily-pick screen EveryDayBall and the money list EveryDayMoney through Robolectric
 * against the StandInRule server. A signed-in user opens the pick, checks its teams, record, ring
 * captions and vote count, then votes. The user reopens the screen to see the vote kept, then
 * switches to yesterday's pick. Every EveryDayBall built by open() is recorded in opened so that
 * close() can tear it down after each test. The money test builds its activities directly and
 * leaves them running.
 */
package britenex.ydniu.everyday;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.copy.LotteryCopyList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * L18 每日一球 (EveryDayBall) and L19 EveryDayMoney / LotteryCopyList. Nothing in the app starts these screens
 * and none reads an extra, so they are started with plain intents.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryDayTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Reads a TextView's text by id; the cast throws ClassCastException if the id names another
     * kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Holds every controller built by open(), so close() can run each one's lifecycle to its end.
     */
    private final List<ActivityController<EveryDayBall>> opened = new ArrayList<>();

    /** Ends the screens' countdown timers with them. */
    @After
    public void close() {
        // Runs pause, stop and destroy in that order, so a screen the test has already left still
        // gets the full sequence.
        for (ActivityController<EveryDayBall> c : opened)
            c.pause().stop().destroy();
    }

    private EveryDayBall open() throws Exception {
        // setup() carries the activity through create, start and resume, so the screen begins
        // loading as it would on a device.
        ActivityController<EveryDayBall> c = Robolectric.buildActivity(EveryDayBall.class, new Intent()).setup();
        opened.add(c);
        final EveryDayBall a = c.get();
        // The screen counts as loaded once llHasDate is shown; without this wait the asserts could
        // read the views before their data arrives.
        StandInRule.await(() -> a.findViewById(R.id.llHasDate).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void dailyPickShowsTodaysPickTakesAVoteAndShowsYesterdaysHit() throws Exception {
        server.signIn("pickfan", "abc12345");
        final EveryDayBall a = open();
        // today's 牛牛 pick (data/dailypick.json): teams with their odds, its votes; the record of the 3 played before
        assertTrue(text(a, R.id.tvHostTeam).startsWith("曼城") && text(a, R.id.tvHostTeam).endsWith("主胜 1.45"));
        assertTrue(text(a, R.id.tvNiuNum).contains("近3场"));
        assertEquals("支持(12)", text(a, R.id.tvAgreeNum));
        // under the record's rings, each one's caption
        View rings = (View) a.findViewById(R.id.hitDonutProgress2).getParent();
        android.view.ViewGroup card = (android.view.ViewGroup) rings.getParent();
        android.view.ViewGroup captions = (android.view.ViewGroup) card.getChildAt(card.indexOfChild(rings) + 1);
        assertTrue(captions.isShown());
        // Each caption is followed by a space, so the three captions give the string compared
        // below, trailing space included.
        String shown = "";
        for (int i = 0; i < captions.getChildCount(); i++)
            shown += ((TextView) captions.getChildAt(i)).getText() + " ";
        assertEquals("命中率 胜率 盈利率 ", shown);
        // Tapping the count casts the vote, and the wait polls until the count rises by one, from
        // 12 to 13.
        Tap.tap(a.findViewById(R.id.tvAgreeNum));
        StandInRule.await(() -> text(a, R.id.tvAgreeNum).equals("支持(13)"));
        // A second activity loads on its own, so its 13 and its selected state cannot come from
        // the first screen's views.
        EveryDayBall again = open();  // the vote is kept by the server, as the caller's own
        assertEquals("支持(13)", text(again, R.id.tvAgreeNum));
        assertTrue(again.findViewById(R.id.tvAgreeNum).isSelected());

        // Switching to yesterday refills the same views, so the wait is for the home team's text
        // to change.
        Tap.tap(again.findViewById(R.id.tvYestDay));
        StandInRule.await(() -> text(again, R.id.tvHostTeam).startsWith("拜仁"));
        assertEquals("赛果：胜", text(again, R.id.tvResult2));
        assertEquals(View.VISIBLE, again.findViewById(R.id.OnTheSpotLinResultHit2).getVisibility());
        assertTrue(text(again, R.id.tvNiuNum).contains("近2场"));
    }

    @Test
    public void moneyListRowOpensItsDetail() {
        // This controller is not added to opened, so close() does not end its lifecycle.
        EveryDayMoney m = Robolectric.buildActivity(EveryDayMoney.class, new Intent()).setup().get();
        RecyclerView list = (RecyclerView) m.findViewById(R.id.swipe_target);
        assertEquals(10, list.getAdapter().getItemCount());
        // The holder is looked up after setup() has laid the list out; a row that is not laid out
        // gives null here.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals(m.getString(R.string.no_join), ((TextView) row.itemView.findViewById(R.id.tv_join)).getText().toString());
        Tap.tap(row.itemView.findViewById(R.id.tv_join));
        // Robolectric records the started intent instead of launching it, and the detail is then
        // built from that same intent so any extras reach it.
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(EveryDayMoneyDetail.class.getName(), next.getComponent().getClassName());
        EveryDayMoneyDetail d = Robolectric.buildActivity(EveryDayMoneyDetail.class, next).setup().get();
        assertEquals(d.getString(R.string.coBuy_details), text(d, R.id.tv_title));
        Tap.tap(d.findViewById(R.id.top_ll_back));
        assertTrue(d.isFinishing());

        // LotteryCopyList only has to get through setup without finishing itself.
        assertFalse(Robolectric.buildActivity(LotteryCopyList.class, new Intent()).setup().get().isFinishing());
    }
}
