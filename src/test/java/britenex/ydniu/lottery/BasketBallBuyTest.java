/*
 * Buys basketball tickets end to end through Lottery_BasketBall. Each test waits for the match
 * list and switches to a play tab, then taps odds cells on the first two matches. It confirms to
 * the ticket list (BasketBallList or BasketBallSfList), checks bet count, money and the
 * expected-bonus range, then confirms the order and inspects the bet the server received. Helpers
 * such as buyer, start, click, matchRow, follow, confirmOrder, awaitBet and viewScheme come from
 * MatchBuyBase. The mixed test also checks each pick's name and odds on the scheme page, and the
 * win/lose test works the multiple's keypad, step buttons and typed box.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.lottery.lotteryList.BasketBallList;
import britenex.ydniu.lottery.lotteryList.BasketBallSfList;
import britenex.ydniu.member.BettingSchemes;

import com.google.gson.JsonObject;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L9 竞彩篮球 from Home's tile (Lottery_BasketBall, no extras): mixed parlay (7305) and win/lose (7301). */
@RunWith(RobolectricTestRunner.class)
public class BasketBallBuyTest extends MatchBuyBase {

    @Before
    public void countTasks() {
        // Counting is switched on before start() builds the screen, so that awaitTasks and
        // tasksDone in loaded see every task it launches.
        StandInRule.countTasks();  // Lottery_BasketBall starts each of its tasks on a pool of its own
    }

    /**
     * The match list once the play tab is tapped (as a user can once the matches are in and the loading dialog is
     * gone) and no regroup runs any more: the fetch's and the tab's regroups each replace the list and clear the picks.
     */
    private ExpandableListView loaded(Lottery_BasketBall bb, int tab, int cell) throws Exception {
        final ExpandableListView list = (ExpandableListView) bb.findViewById(R.id.list_match);
        // The fetch's regroup must finish before the tab is tapped; otherwise it could replace the
        // list after the tab's regroup and clear the picks.
        StandInRule.awaitTasks();
        click(bb.findViewById(tab));
        // Waits again for all tasks, and for a first row holding the tab's cell, which tells the
        // tab's list apart from the list shown before it.
        StandInRule.await(() -> StandInRule.tasksDone() && list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0 && showsCell(list, cell));
        return list;
    }

    /** Whether the first match row on screen holds that cell (false while the list is being replaced). */
    private static boolean showsCell(ExpandableListView list, int cell) {
        try {
            // An AssertionError from matchRow is read as the list being replaced, not as a
            // failure.
            return matchRow(list, 0).findViewById(cell) != null;
        } catch (AssertionError replaced) {
            return false;
        }
    }

    private static double odds(View row, int id) {
        // Odds cells hold a bare decimal; any other text throws NumberFormatException.
        return Double.parseDouble(text(row, id));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // text measured as on a device
    public void mixedParlayOverTwoPlaysIsCountedAndBought() throws Exception {
        buyer(500);
        Lottery_BasketBall bb = start(Lottery_BasketBall.class, new Intent());
        ExpandableListView list = loaded(bb, R.id.top_match_single, R.id.jclq_sf_mainWin);
        for (int i = 0; i < 2; i++) {  // the home side giving points has the lower 主胜 odds
            assertTrue(text(matchRow(list, i), R.id.jclq_ht_txt_mainrf).startsWith("(-"));
            assertTrue(odds(matchRow(list, i), R.id.jclq_sf_txt_mainWinSp) < odds(matchRow(list, i), R.id.jclq_sf_guestWinSp));
        }
        click(matchRow(list, 0).findViewById(R.id.jclq_sf_mainWin));
        click(matchRow(list, 0).findViewById(R.id.jclq_ht_dxf_d));
        click(matchRow(list, 1).findViewById(R.id.jclq_sf_guestWin));
        // matchCount counts matches, not picks: two picks on match 0 and one on match 1 give 2.
        assertEquals("2", text(bb, R.id.matchCount));
        // The odds are read from the same cells that were tapped, so the sums below use the
        // figures the ticket was built from.
        double home = odds(matchRow(list, 0), R.id.jclq_sf_txt_mainWinSp), over = odds(matchRow(list, 0), R.id.jclq_ht_dxf_dsp);
        double away = odds(matchRow(list, 1), R.id.jclq_sf_guestWinSp);
        click(bb.findViewById(R.id.txt_mainConfirm));
        BasketBallList l = follow(bb, BasketBallList.class);
        assertEquals("2串1", text(l, R.id.text_spn_playWay));
        assertFalse(showsMultipleKeys(l));
        // Two picks on match 0 times one on match 1 give 2 bets; at 2 yuan each that is 4.
        assertEquals("2", text(l, R.id.list_number_Txt_InvestNum));
        assertEquals("4", text(l, R.id.Txt_CountMoney));
        // home win and over can both hit: the least is the lower one, the most both
        String[] range = text(l, R.id.text_expectBonus).split("-");
        // With home 1.50, over 1.80 and away 2.00, the low end is 1.50×2.00×2 = 6.00 and the high
        // end is (1.50+1.80)×2.00×2 = 13.20.
        assertEquals(Math.min(home, over) * away * 2, Double.parseDouble(range[0]), 0.01);
        assertEquals((home + over) * away * 2, Double.parseDouble(range[1]), 0.01);

        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        JsonObject bet = awaitBet();
        // LotteryId 73 with PlayTypeId 7305 marks this as the mixed parlay.
        assertEquals(73, bet.get("LotteryId").getAsInt());
        assertEquals(7305, bet.get("PlayTypeId").getAsInt());
        assertEquals(4, bet.get("Money").getAsInt());
        String content = bet.get("BetNumber").getAsString();
        // BetNumber starts with the play and 2*1, then gives each match's picks as play=option,
        // with matches split by |. The home-win and over picks on match 0 give 7301=1 and 7304=0,
        // and the away pick on match 1 gives 7301=0.
        assertTrue(content, content.startsWith("7305;2*1;1;") && content.contains(":7301=1&7304=0|") && content.endsWith(":7301=0"));
        // 查看方案: each play by its name, each pick as its word with the odds it was bought at
        BettingSchemes scheme = viewScheme(l, "查看方案", BettingSchemes.class);
        // play(scheme, match, playIndex, id) reads one play row of one match on the scheme page.
        assertEquals("胜负", play(scheme, 0, 0, R.id.listView_plays));
        assertEquals(String.format(Locale.US, "主胜(%.2f)", home), play(scheme, 0, 0, R.id.listView_content));
        assertTrue(play(scheme, 0, 1, R.id.listView_plays).startsWith("大小分"));  // with the line under it
        assertEquals(String.format(Locale.US, "大(%.2f)", over), play(scheme, 0, 1, R.id.listView_content));
        assertEquals(String.format(Locale.US, "客胜(%.2f)", away), play(scheme, 1, 0, R.id.listView_content));
        TextView head = (TextView) scheme.findViewById(R.id.record_team);  // the head row's 对阵 reads on one line
        assertEquals(1, head.getLineCount());
    }

    @Test
    public void winLoseParlayIsCountedAndBought() throws Exception {
        buyer(500);
        Lottery_BasketBall bb = start(Lottery_BasketBall.class, new Intent());
        // The tab is top_match_multiple, and the row must show the win cell before picking starts.
        ExpandableListView list = loaded(bb, R.id.top_match_multiple, R.id.jclq_mainlist_layout_win);
        click(matchRow(list, 0).findViewById(R.id.jclq_mainlist_layout_win));
        click(matchRow(list, 0).findViewById(R.id.jclq_mainlist_layout_zhuwin));
        // Match 0 takes both its away and its home win, which cannot both hit, and match 1 takes
        // its home win.
        click(matchRow(list, 1).findViewById(R.id.jclq_mainlist_layout_zhuwin));
        double away = odds(matchRow(list, 0), R.id.jclq_mainlist_txt_win), home = odds(matchRow(list, 0), R.id.jclq_mainlist_txt_zhuwin);
        double home2 = odds(matchRow(list, 1), R.id.jclq_mainlist_txt_zhuwin);
        assertTrue(home < away && home2 < odds(matchRow(list, 1), R.id.jclq_mainlist_txt_win));  // each fixture's home side gives points
        click(bb.findViewById(R.id.txt_mainConfirm));
        BasketBallSfList l = follow(bb, BasketBallSfList.class);
        assertEquals("2", text(l, R.id.list_number_Txt_InvestNum));
        assertEquals("4", text(l, R.id.Txt_CountMoney));
        // away and home win of one match exclude each other
        String[] range = text(l, R.id.text_expectBonus).split("-");
        // With away 2.10, home 1.70 and home2 1.60, the low end is 1.70×1.60×2 = 5.44 and the high
        // end is 2.10×1.60×2 = 6.72.
        assertEquals(Math.min(away, home) * home2 * 2, Double.parseDouble(range[0]), 0.01);
        assertEquals(Math.max(away, home) * home2 * 2, Double.parseDouble(range[1]), 0.01);
        // the multiple opens its keypad; the first preset is 10
        click(l.findViewById(R.id.text_scheme_multiple));
        // The first preset, 10, applied to 2 bets of 2 yuan gives 40.
        Tap.tapItem(popupGrid(R.id.match_grid_multiple), 0);
        assertEquals("40", text(l, R.id.Txt_CountMoney));
        // － and ＋ step the multiple by one
        click(l.findViewById(R.id.list_Txt_multipleRight));
        // Stepping up to 11 gives 11×4 = 44, and stepping down then returns to 40.
        assertEquals("44", text(l, R.id.Txt_CountMoney));
        assertEquals("11倍", text(l, R.id.text_scheme_multiple));
        click(l.findViewById(R.id.txt_multipleLeft));
        assertEquals("40", text(l, R.id.Txt_CountMoney));
        // a typed multiple shows in the 倍 box with its money
        Tap.type(l.findViewById(R.id.list_Edt_multiple), "7");
        assertEquals("28", text(l, R.id.Txt_CountMoney));
        assertEquals("7倍", text(l, R.id.text_scheme_multiple));

        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        JsonObject bet = awaitBet();
        // BetCount, Multiple and Money agree with the screen: 2 bets × 7 × 2 yuan = 28.
        assertEquals(2, bet.get("BetCount").getAsInt());
        assertEquals(7, bet.get("Multiple").getAsInt());
        assertEquals(28, bet.get("Money").getAsInt());
        String content = bet.get("BetNumber").getAsString();
        // Both picks of match 0 share one play entry as 0,1, while match 1's home win alone is 1.
        assertTrue(content, content.startsWith("7301;2*1;") && content.contains(":7301=0,1|") && content.endsWith(":7301=1"));
    }
}
