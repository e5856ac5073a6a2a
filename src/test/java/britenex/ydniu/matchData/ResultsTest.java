/*
 * Tests the match-result screens against the StandInRule server: picking yesterday's issue from
 * the popup grid, checking rows against the server's own data, and opening the web analysis for a
 * row. Each test builds its screen, then polls with StandInRule.await until asynchronous loads
 * land before it asserts. Issue ids are derived from the local date, so the server and the test
 * must agree on today. The helper pickIssue reads the most recently shown popup window, so it only
 * works after the tap that opens the issue picker.
 */
package britenex.ydniu.matchData;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.config.AppStr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static britenex.ydniu.matchLive.LiveScoreTest.row;
import static britenex.ydniu.matchLive.LiveScoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C19 match results by issue and C16 the web analysis a result row opens; C20 the 14场 issue results and prize notice. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Taps the grid cell at index in the latest popup's issue grid; index 1 is the day before
     * today in these tests.
     */
    static void pickIssue(int index) {
        GridView issues = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.notice_plays_gridView);
        Tap.tapItem(issues, index);
    }

    @Test
    public void issueResultsCountTheMatchesAndARowOpensItsAnalysisWithTheHeader() throws Exception {
        final LotteryDetail screen = Robolectric.buildActivity(LotteryDetail.class, new Intent().putExtra("id", 72)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        // The list fills asynchronously from the server, so the count is read only after the first
        // rows arrive.
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0);
        int count = list.getAdapter().getItemCount();
        assertEquals("共" + count + "场", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());

        Tap.tap(screen.findViewById(R.id.top_talk_publish));
        StandInRule.countTasks();  // the picked issue's list task (from 21:15 today's first row shows a result too)
        pickIssue(1);
        // Issue ids are the epoch day times 1000 plus 1, so epoch day 20000 becomes issue
        // 20000001.
        int yesterday = (int) (LocalDate.now().minusDays(1).toEpochDay() * 1000 + 1);
        // The exact logged call shows that the screen asked for lottery 72, the picked issue and
        // page size 30 rather than some other issue.
        StandInRule.await(() -> server.server().log().contains("Matchs.LiveBetradar [72," + yesterday + ",2,0,\"\",30,1]"));
        StandInRule.awaitTasks();
        // The result column fills only after the issue's rows replace today's rows, so the test
        // waits for it before it reads the score.
        StandInRule.await(() -> !text(row(list, 0), R.id.tv_spf_result).isEmpty());
        String[] score = text(row(list, 0), R.id.tv_bf_result).split(":");
        // The outcome is derived from the score, host goals minus guest goals: "2:1" gives d = 1
        // and expects 胜, "1:1" gives 平, and "0:2" gives 负.
        int d = Integer.parseInt(score[0]) - Integer.parseInt(score[1]);
        assertEquals(d > 0 ? "胜" : d == 0 ? "平" : "负", text(row(list, 0), R.id.tv_spf_result));
        for (int i = 0; i < 2; i++) {  // two matches, each analysis under its own header
            String host = text(row(list, i), R.id.tv_host_name), result = text(row(list, i), R.id.tv_bf_result);
            Tap.tap(row(list, i));
            Intent open = shadowOf(screen).getNextStartedActivity();
            assertEquals(FootBallDataByH5.class.getName(), open.getComponent().getClassName());
            final FootBallDataByH5 analysis = Robolectric.buildActivity(FootBallDataByH5.class, open).setup().get();
            // The row's host text may carry extra text before the team name, so the test only
            // requires that it end with the header's name. Both fields are polled because the
            // header arrives from Matchs.GetMatchHeader after setup.
            StandInRule.await(() -> host.endsWith(((TextView) analysis.findViewById(R.id.team_hostname)).getText().toString())
                    && result.equals(((TextView) analysis.findViewById(R.id.match_result)).getText().toString()));
            assertTrue(server.server().log().contains("Matchs.GetMatchHeader [72," + open.getStringExtra(AppStr.MATCH_ID) + "]"));
            // MatchDataTest.page(analysis, 1) is the analysis screen's second page. Its item at
            // position 1 holds a wrapper WebView whose first child is the platform WebView that
            // records loads.
            android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) MatchDataTest.page(analysis, 1)
                    .getAdapter().getView(1, null, null).findViewById(R.id.webView)).getChildAt(0);  // the header under the placeholder
            // The loaded page must carry the same match id the row passed in the intent, together
            // with lotId 72.
            assertEquals("http://m.matchdata.example/matchNew/History.aspx?id=" + open.getStringExtra(AppStr.MATCH_ID) + "&lotId=72&app=android",
                    shadowOf(web).getLastLoadedUrl());
            Tap.tap(analysis.findViewById(R.id.top_ll_back));
            // Backing out must finish the analysis, so each pass of the loop checks a fresh
            // analysis screen for the next row.
            assertTrue(analysis.isFinishing());
        }
    }

    @Test
    public void fourteenMatchesIssueShowsItsMatchesAndThePrizeNoticeOfADrawnIssue() throws Exception {
        final LotterySfDetail screen = Robolectric.buildActivity(LotterySfDetail.class, new Intent().putExtra("id", 74)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        // Lottery 74 lists exactly fourteen matches per issue, so the test waits for all 14 rows
        // rather than any.
        StandInRule.await(() -> list.getAdapter().getItemCount() == 14);
        StandInRule.awaitTasks();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_container).getVisibility());  // today's issue is not drawn yet

        Tap.tap(screen.findViewById(R.id.top_date));
        pickIssue(1);
        StandInRule.await(() -> screen.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE);
        assertEquals("一等奖", ((TextView) screen.findViewById(R.id.tv14Prize1)).getText().toString());
        // Removing the hyphens from the ISO date gives the eight-digit issue key that
        // Open.GetOpenAffiche is called with.
        String yesterday = LocalDate.now().minusDays(1).toString().replace("-", "");
        // the first level's winners of that issue as the stand-in counts them from its matches' results
        com.google.gson.JsonObject notice = new com.google.gson.Gson().toJsonTree(britenex.ydniu.http.Open.getOpenAffiche(74, yesterday).Result).getAsJsonObject();
        // The prize count on screen must equal the WinCount of the first T_WinType entry, which is
        // fetched through the app's own call for the same issue.
        assertEquals(notice.getAsJsonArray("T_WinType").get(0).getAsJsonObject().get("WinCount").getAsLong() + "",
                ((TextView) screen.findViewById(R.id.tv14Counts1)).getText().toString());
        assertTrue(server.server().log().contains("Open.GetOpenAffiche [74,\"" + yesterday + "\"]"));
    }

    @Test
    public void basketballResultRowsReadGuestFirstWithThePointsTotal() throws Exception {
        final LotteryDetail screen = Robolectric.buildActivity(LotteryDetail.class, new Intent().putExtra("id", 73)).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        StandInRule.await(() -> list.getAdapter().getItemCount() > 0);
        Tap.tap(screen.findViewById(R.id.top_talk_publish));
        pickIssue(1);
        int yesterday = (int) (LocalDate.now().minusDays(1).toEpochDay() * 1000 + 1);
        StandInRule.await(() -> server.server().log().contains("Matchs.LiveBetradar [73," + yesterday + ",2,0,\"\",30,1]"));
        // LiveScoreTest.live asks with page size 20 while the screen asks with 30. Only the first
        // match is compared, and it is the same in both.
        britenex.ydniu.entity.LiveScoreInfo played = britenex.ydniu.matchLive.LiveScoreTest.live(73, yesterday, 2).get(0);
        // Basketball rows read guest first, so the expected score is guest:host, for example guest
        // 98 and host 101 give "98:101".
        String score = played.getScoreCurrentGuestTeam() + ":" + played.getScoreCurrentHostTeam();
        StandInRule.await(() -> score.equals(text(row(list, 0), R.id.tv_bf_result)));
        // The host-name column holds the guest team, which matches the guest-first order of the
        // score.
        assertTrue(text(row(list, 0), R.id.tv_host_name).contains(played.getGuestTeamName()));
        // The total-points label is the sum of both scores, so 98 and 101 give 大小分(199).
        assertEquals("大小分(" + (played.getScoreCurrentGuestTeam() + played.getScoreCurrentHostTeam()) + ")", text(row(list, 0), R.id.tv_02));
    }
}
