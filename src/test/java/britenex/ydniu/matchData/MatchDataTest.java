/*
 * Checks the football and basketball data screens against the server's answers, and the tips list
 * of one lottery. Matches come from LiveScoreTest.live for a lottery id and a day key. Screens are
 * built with Robolectric from intents shaped like the app's own. The tests wait for asynchronous
 * loads, read rows of the odds page (pager page 2), and build detail screens from the intents
 * those rows record. Expected odds are fetched straight through the Info calls, so the assertions
 * follow whatever data the server holds.
 */
package britenex.ydniu.matchData;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.book.fragment.Book;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.html.LocalHtml;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static britenex.ydniu.matchLive.LiveScoreTest.live;
import static britenex.ydniu.matchLive.LiveScoreTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C17 native basketball data, C18 native football data with odds details, C22 the tips articles. */
@RunWith(RobolectricTestRunner.class)
public class MatchDataTest {
    /**
     * An instance rule gives each test its own server and its own call log.
     */
    @Rule
    public StandInRule server = new StandInRule();

    static int yesterday() {
        // Day key is the epoch day times 1000 plus 1. For example, epoch day 100 gives 100001. The
        // basketball test builds today's key the same way.
        return (int) (LocalDate.now().minusDays(1).toEpochDay() * 1000 + 1);
    }

    static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list of the pager's page at `position`, once swiped to. */
    static ListView page(FragmentActivity a, int position) {
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(position, false);
        // The page is found by the "position" argument its fragment was given. A page the pager
        // has not created yet makes this throw.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The word of an odds detail's column head, once checked to stand over the row's cell. */
    static String head(android.app.Activity a, int id, android.view.View cell) {
        // Only the x coordinates are compared, so a head and a cell must start in the same column
        // but may sit at different heights.
        int[] at = new int[2], under = new int[2];
        a.findViewById(id).getLocationOnScreen(at);
        cell.getLocationOnScreen(under);
        assertEquals(under[0], at[0]);
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void footballDataShowsTheHeaderAndACompanysEuropeanOddsChanges() throws Exception {
        FootBallData screen = null;
        LiveScoreInfo played = null;
        ListView odds = null;
        java.util.List<String> bigSmall = new java.util.ArrayList<String>();
        // live answers matches for lottery 72 on the previous day. subList(0, 2) needs at least
        // two of them.
        for (LiveScoreInfo match : live(72, yesterday(), 2).subList(0, 2)) {  // two matches, each with its header and odds
            played = match;
            Intent intent = new Intent().putExtra(AppStr.infoIdKey, "" + match.getInfoId()).putExtra(AppStr.lotteryIdUpperKey, 72)
                    .putExtra(AppStr.scoresKey, match.getScoreCurrentHostTeam() + ":" + match.getScoreCurrentGuestTeam())
                    .putExtra(AppStr.stateKey, match.getStartMinute()).putExtra(AppStr.positionKey, 0);
            // screen keeps the last match's activity for the checks after the loop, while shown is
            // a final copy the lambdas can read.
            final FootBallData shown = screen = Robolectric.buildActivity(FootBallData.class, intent).setup().get();
            // The header loads asynchronously, so the test polls until the home team's name
            // appears.
            StandInRule.await(() -> match.getHostTeamName().equals(text(shown, R.id.team_hostname)));
            assertEquals(match.getGuestTeamName(), text(shown, R.id.team_guestname));
            assertEquals("完", text(shown, R.id.match_state));  // the caller's state and score stand over the server's
            assertEquals(match.getScoreCurrentHostTeam() + ":" + match.getScoreCurrentGuestTeam(), text(shown, R.id.match_result));

            final ListView list = odds = page(shown, 2);
            StandInRule.await(() -> list.getAdapter().getCount() > 3);  // the three header rows and the companies
            // the company's row, one row of cells: its present home-win odds as the stand-in has them for this match
            org.json.JSONArray euro = new org.json.JSONArray(new com.google.gson.Gson().toJson(
                    britenex.ydniu.http.Info.getEuroOdds("" + match.getInfoId(), 72).Result)).getJSONArray(0);
            // Position 3 is the first company row, after the three header rows.
            TextView win = (TextView) list.getChildAt(3 - list.getFirstVisiblePosition()).findViewById(R.id.win);
            assertEquals(euro.getDouble(1), Double.parseDouble(win.getText().toString()), 0.001);
            Tap.tap(list.findViewById(R.id.record_future));  // 大小, then back to 欧赔
            StandInRule.await(() -> list.getAdapter().getCount() > 3);
            android.view.View over = list.getChildAt(3 - list.getFirstVisiblePosition());
            bigSmall.add(number(over, R.id.asia_win) + " " + number(over, R.id.asia_flat) + " " + number(over, R.id.asia_lose));
            // Switching back to the 欧赔 tab leaves the last screen's list showing European odds, so
            // the tap on row 3 below opens OddsDetails.
            Tap.tap(list.findViewById(R.id.record_history));
        }
        assertNotEquals(bigSmall.get(0), bigSmall.get(1));  // each match its own 大小 odds
        // The tap uses the last match's list, so the details belong to played.
        Tap.tapItem(odds, 3);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(OddsDetails.class.getName(), details.getComponent().getClassName());
        final OddsDetails changes = Robolectric.buildActivity(OddsDetails.class, details).setup().get();
        final ListView rows = (ListView) changes.findViewById(R.id.list_odds);
        StandInRule.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        // Only the request name and its first argument, the match id, are required in the log
        // line.
        String asked = "Info.GetEuroOddsDetails [\"" + played.getInfoId() + "\"";
        assertTrue(server.server().log().stream().anyMatch(l -> l.startsWith(asked)));
        // the latest odds against the ones before, as the stand-in answers them for this match: each marked 降 / 升 where it moved
        org.json.JSONArray company = new org.json.JSONArray(new com.google.gson.Gson().toJson(
                britenex.ydniu.http.Info.getEuroOddsDetails("" + played.getInfoId(), 72).Result)).getJSONArray(0);
        // The details screen shows one row for each entry of the company's change list.
        assertEquals(company.length(), rows.getAdapter().getCount());
        // Each entry is itself a JSON array held as a string. Entry 0 is the latest odds and entry
        // 1 the ones before them.
        org.json.JSONArray now = new org.json.JSONArray(company.getString(0)), before = new org.json.JSONArray(company.getString(1));
        String[] shown = new String[4];
        for (int i = 1; i <= 3; i++)
            shown[i] = now.getDouble(i) + (now.getDouble(i) < before.getDouble(i) ? "降" : now.getDouble(i) > before.getDouble(i) ? "升" : "");
        android.view.View latest = rows.getChildAt(0 - rows.getFirstVisiblePosition());
        assertEquals(shown[1], ((TextView) latest.findViewById(R.id.item_change_win)).getText().toString());
        assertEquals(shown[2], ((TextView) latest.findViewById(R.id.item_change_flat)).getText().toString());
        assertEquals(shown[3], ((TextView) latest.findViewById(R.id.item_change_lose)).getText().toString());
        assertTrue(shown[1].endsWith("降") && shown[2].endsWith("升"));  // the match's win odds fell since the sale opened, its draw odds rose
        // head checks that each column head stands over its cell before its word is compared.
        assertEquals("胜", head(changes, R.id.odds_plaente_host, latest.findViewById(R.id.item_change_win)));
        assertEquals("平", head(changes, R.id.odds_plaente, latest.findViewById(R.id.item_change_flat)));
        assertEquals("负", head(changes, R.id.odds_plaente_guest, latest.findViewById(R.id.item_change_lose)));

        // the 大小 row's 初盘 (大, line, 小) are the match's first odds: the oldest of the moves its detail lists
        Tap.tap(odds.findViewById(R.id.record_future));
        // The first-odds cells are read from row 3 before that row is tapped to open its detail.
        android.view.View first = odds.getChildAt(3 - odds.getFirstVisiblePosition());
        Tap.tapItem(odds, 3);
        final OddsPlantDetail plant = Robolectric.buildActivity(OddsPlantDetail.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        final ListView moves = (ListView) plant.findViewById(R.id.list_odds);
        StandInRule.await(() -> moves.getAdapter() != null && moves.getAdapter().getCount() > 2);  // now and each earlier move
        // The last adapter position is the oldest move, and it must be laid out for getChildAt to
        // reach it.
        android.view.View oldest = moves.getChildAt(moves.getAdapter().getCount() - 1 - moves.getFirstVisiblePosition());
        assertEquals(number(first, R.id.asia_win_forthwith), number(oldest, R.id.item_change_win), 0.001);
        assertEquals(number(first, R.id.asia_flat_forthwith), number(oldest, R.id.item_change_flat), 0.001);
        assertEquals(number(first, R.id.asia_lose_forthwith), number(oldest, R.id.item_change_lose), 0.001);
    }

    /** The number a cell shows, its ↑ / ↓ dropped. */
    static double number(android.view.View row, int id) {
        // The arrows are stripped first because Double.parseDouble fails on them.
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString().replaceAll("[↑↓]", ""));
    }

    @Test
    public void basketballDataShowsGuestFirstAndOpensTheWinLoseAndBigSmallOddsDetails() throws Exception {
        int today = (int) (LocalDate.now().toEpochDay() * 1000 + 1);
        LiveScoreInfo match = live(73, today, 2).get(0);
        Intent intent = new Intent().putExtra(AppStr.infoIdKey, match.getInfoId() + "").putExtra(AppStr.lotteryIdUpperKey, 73);
        final BasketBallData screen = Robolectric.buildActivity(BasketBallData.class, intent).setup().get();
        // The basketball header shows the guest team in the host-name view and the host team in
        // the guest-name view.
        StandInRule.await(() -> match.getGuestTeamName().equals(text(screen, R.id.team_hostname)));
        assertEquals(match.getHostTeamName(), text(screen, R.id.team_guestname));

        final ListView odds = page(screen, 2);
        StandInRule.await(() -> odds.getAdapter() != null && odds.getAdapter().getCount() > 3);  // 胜负盘, shown once its odds are in
        // every fixture's home side gives points, so its odds are the lower: the company's now (客  主), and the latest change under 主
        String[] now = ((TextView) odds.getChildAt(3 - odds.getFirstVisiblePosition()).findViewById(R.id.odds_now)).getText().toString().split("  ");
        assertTrue(Double.parseDouble(now[1]) < Double.parseDouble(now[0]));
        Tap.tapItem(odds, 3);
        Intent sf = shadowOf(screen).getNextStartedActivity();
        // Flag tells Basket_OddsDetail which market to show: 0 for the win/lose row, and 2 for the
        // big/small row opened below.
        assertEquals(0, sf.getIntExtra("Flag", -1));
        final Basket_OddsDetail sfDetail = Robolectric.buildActivity(Basket_OddsDetail.class, sf).setup().get();
        final ListView sfRows = (ListView) sfDetail.findViewById(R.id.list_odds);
        StandInRule.await(() -> sfRows.getAdapter() != null && sfRows.getAdapter().getCount() > 0);
        android.view.View latest = sfRows.getChildAt(0 - sfRows.getFirstVisiblePosition());
        assertEquals("客", head(sfDetail, R.id.odds_plaente_host, latest.findViewById(R.id.item_change_win)));
        // The win/lose market has only two sides, so the middle head is empty.
        assertEquals("", head(sfDetail, R.id.odds_plaente, latest.findViewById(R.id.item_change_flat)));
        assertEquals("主", head(sfDetail, R.id.odds_plaente_guest, latest.findViewById(R.id.item_change_lose)));
        for (int i = 0; i < 2; i++) {  // each marked ↑ / ↓ where it moved
            assertEquals(Double.parseDouble(now[i]), number(latest, i == 0 ? R.id.item_change_win : R.id.item_change_lose), 0.001);
        }

        Tap.tap(odds.findViewById(R.id.record_future));  // 大小分
        // The big/small row sits at position 2, so a count above 2 means it has loaded.
        StandInRule.await(() -> odds.getAdapter().getCount() > 2);
        Tap.tapItem(odds, 2);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, details.getIntExtra("Flag", -1));
        final Basket_OddsDetail detail = Robolectric.buildActivity(Basket_OddsDetail.class, details).setup().get();
        final ListView rows = (ListView) detail.findViewById(R.id.list_odds);
        StandInRule.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The log must hold exactly this call, with the match id as its only argument.
        assertTrue(server.server().log().contains("Info.GetOddsBigSmallDetail [\"" + match.getInfoId() + "\"]"));
        android.view.View big = rows.getChildAt(0 - rows.getFirstVisiblePosition());
        assertEquals("大", head(detail, R.id.odds_plaente_host, big.findViewById(R.id.item_change_win)));
        assertEquals("盘口", head(detail, R.id.odds_plaente, big.findViewById(R.id.item_change_flat)));
        assertEquals("小", head(detail, R.id.odds_plaente_guest, big.findViewById(R.id.item_change_lose)));
    }

    @Test
    public void tipsListOpensTheArticlePageOfItsLottery() {
        // A plain FragmentActivity hosts the Book fragment on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Book book = new Book();
        Bundle args = new Bundle();
        args.putInt(LotStr.lotteryTypeKey, 5);
        book.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, book).commitNow();
        RecyclerView list = (RecyclerView) book.getView().findViewById(R.id.swipe_target);
        // The count is checked without waiting, so the 15 items must be in place as soon as the
        // view is created.
        assertEquals(15, list.getAdapter().getItemCount());
        Tap.tap(row(list, 0).findViewById(R.id.item_book_layout));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalHtml.class.getName(), open.getComponent().getClassName());
        // The article opens the local asset page named in the intent's path extra.
        assertEquals("file:///android_asset/ssq1.html", open.getStringExtra(AppStr.pathKey));
    }
}
