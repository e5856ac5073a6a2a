/*
 * Drives the LiveScore screen against the StandInRule server: it picks an earlier day's issue,
 * checks the final scores, follows a match, and shows the matches of a signed-in user's bet. The
 * static helpers row, text and live are also used by ResultsTest. live asks for the same data
 * through the app's Matchs call, so the screen can be compared with the server's answer. Each test
 * must assign controller, because the @After method tears it down.
 */
package britenex.ydniu.matchLive;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.http.Matchs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C21 live scores: results by day (issue picked in the popup), following a match, the matches of the user's bets. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreTest {
    @Rule
    public StandInRule server = new StandInRule();
    /**
     * Set by each test so that leave() can pause and destroy the same activity the test built.
     */
    private org.robolectric.android.controller.ActivityController<LiveScore> controller;

    /** Leaving the screen stops its 10 s polls (LiveScore.onPause), which would otherwise outlive the test. */
    @org.junit.After
    public void leave() {
        controller.pause().stop().destroy();
    }

    /** The row view of the list at the position, scrolled onto the screen. */
    public static View row(RecyclerView list, int i) {
        // Scrolling and then idling the main looper lets the RecyclerView lay out the row. Without
        // that, findViewHolderForAdapterPosition returns null for a row off the screen.
        list.scrollToPosition(i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The stand-in's answer through the app's own call, to compare the screen with. */
    public static List<LiveScoreInfo> live(int lotId, int issueId, int type) {
        // The arguments are lottery id, issue id, type, 0, an empty string, page size 20 and page
        // 1, matching what LiveScore logs.
        AppCall ac = Matchs.liveBetradar(lotId, issueId, type, 0, "", 20, 1);
        Gson gson = new Gson();
        // Result comes back as untyped JSON, so it is serialised and parsed again into a typed
        // list of LiveScoreInfo.
        return gson.fromJson(gson.toJson(ac.Result), new TypeToken<List<LiveScoreInfo>>() {
        }.getType());
    }

    @Test
    public void resultsOfAnEarlierDayShowFinalScoresAndAFollowedMatchIsKept() throws Exception {
        controller = Robolectric.buildActivity(LiveScore.class, new Intent()).setup();
        final LiveScore screen = controller.get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0);

        Tap.tap(screen.findViewById(R.id.rl_show_select_time));
        GridView issues = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.notice_plays_gridView);
        // Same issue id scheme as in ResultsTest: epoch day times 1000 plus 1.
        int yesterday = (int) (java.time.LocalDate.now().minusDays(1).toEpochDay() * 1000 + 1);
        Tap.tapItem(issues, 1);
        StandInRule.await(() -> server.server().log().contains("Matchs.LiveBetradar [72," + yesterday + ",2,0,\"\",20,1]"));
        // The first row shows the finished state 完 only once yesterday's results have replaced
        // today's, so reading the scores before this would compare the wrong rows.
        StandInRule.await(() -> "完".equals(text(row(list, 0), R.id.tv_bf_state)));

        List<LiveScoreInfo> expected = live(72, yesterday, 2);
        View first = row(list, 0);
        assertEquals(expected.get(0).getScoreCurrentHostTeam() + "", text(first, R.id.tv_bf_result1));
        assertEquals(expected.get(0).getScoreCurrentGuestTeam() + "", text(first, R.id.tv_bf_result2));
        assertTrue(text(first, R.id.tv_host_name).contains(expected.get(0).getHostTeamName()));

        // the star the user sees after a click and the followed matches kept agree (the 10 s poll also stores rows)
        android.widget.ImageView star = (android.widget.ImageView) first.findViewById(R.id.collection_bg);
        Tap.tap(star);
        // The star's drawable resource shows whether the click left the match followed or not.
        boolean shown = shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.bf_focused;
        boolean kept = false;
        for (LiveScoreInfo saved : new LiveScoreInfoDao(screen).queryByLotteryId(72)) {
            // Uses |= so that any stored row with the first match's id counts as kept.
            kept |= saved.getId() == expected.get(0).getId();
        }
        assertEquals(shown, kept);
    }

    @Test
    public void myBetsTabListsTheMatchesOfTheUsersBets() throws Exception {
        // Signing in first gives the user id that the bet record must carry.
        JsonObject me = server.signIn("fan01", "secret1");
        int today = (int) (java.time.LocalDate.now().toEpochDay() * 1000 + 1);
        // Uses the second of today's matches so the bet cannot be confused with the first row by
        // accident.
        LiveScoreInfo bet = live(72, today, 2).get(1);
        JsonObject b = new JsonObject();
        b.addProperty("UserId", me.get("Id").getAsInt());
        b.addProperty("LotteryId", 72);
        // The bet number carries the match id after the semicolon; that id links the bet to the
        // match the tab must list.
        b.addProperty("BetNumber", "7206;" + bet.getId() + ":3");
        server.store().add("bets", b);

        controller = Robolectric.buildActivity(LiveScore.class, new Intent().putExtra("id", 72)).setup();
        final LiveScore screen = controller.get();
        Tap.tap(screen.findViewById(R.id.tv_live_scheme));
        // Tapping tv_live_scheme shows the bets tab, which is the second fragment the manager
        // holds.
        android.support.v4.app.Fragment scheme = screen.getSupportFragmentManager().getFragments().get(1);
        final RecyclerView list = (RecyclerView) scheme.getView().findViewById(R.id.swipe_target);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0);
        // One bet on one match, so the tab must list exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(row(list, 0), R.id.tv_guest_name).contains(bet.getGuestTeamName()));
    }
}
