/*
 * Buys 北京单场 tickets through Lottery_Bj across four plays: win/draw/lose, score, up/down odd/even
 * and half/full. Each test waits for the match list, picks a play from the popup grid under the
 * top name where needed, taps cells and follows the confirm to BjList. It then confirms the order
 * and checks the BetNumber the server received. Next it opens the BettingSchemes page to check
 * each pick's text. Where 单式补充 is tapped, it checks that BjList reopens with the same matches and
 * their picks marked. The static play is reset to 0 before each test, so the list opens on its
 * first play.
 */
package britenex.ydniu.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.Tap;
import britenex.ydniu.lottery.lotteryList.BjList;
import britenex.ydniu.member.BettingSchemes;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L10 北京单场 as NewsDetailActivity and BettingSchemes start it (Lottery_Bj, no extras). */
@RunWith(RobolectricTestRunner.class)
public class BjBuyTest extends MatchBuyBase {

    private static double odds(View row, int id) {
        return Double.parseDouble(text(row, id));
    }

    @Before
    public void playOfANewProcess() throws Exception {  // Lottery_Bj keeps the play chosen last in a static
        // playWay is private, so reflection sets it; setInt with a null target works only because
        // the field is static. Without the reset, a play chosen in an earlier test could carry
        // into a later one.
        java.lang.reflect.Field play = Lottery_Bj.class.getDeclaredField("playWay");
        play.setAccessible(true);
        play.setInt(null, 0);
    }

    private static ExpandableListView loaded(Lottery_Bj bj) throws Exception {
        final ExpandableListView list = (ExpandableListView) bj.findViewById(R.id.list_match);
        // Waits until an adapter is set and holds at least one group, so matchRow has rows to
        // read.
        StandInRule.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    @Test
    public void winDrawLoseParlayIsCountedAndBought() throws Exception {
        buyer(500);
        Lottery_Bj bj = start(Lottery_Bj.class, new Intent());
        ExpandableListView list = loaded(bj);
        click(matchRow(list, 0).findViewById(R.id.bjdc_mainlist_layout_win));
        click(matchRow(list, 0).findViewById(R.id.bjdc_mainlist_layout_tie));
        // Two picks on match 0 and one on match 1 make two bets.
        click(matchRow(list, 1).findViewById(R.id.bjdc_mainlist_layout_lose));
        assertEquals("2", text(bj, R.id.matchCount));
        double win = odds(matchRow(list, 0), R.id.main_txt_winSp), tie = odds(matchRow(list, 0), R.id.bjdc_mainlist_txt_tie);
        double lose = odds(matchRow(list, 1), R.id.bjdc_mainlist_txt_lose);
        click(bj.findViewById(R.id.txt_mainConfirm));
        BjList l = follow(bj, BjList.class);
        assertEquals("2串1", text(l, R.id.text_spn_playWay));
        assertFalse(showsMultipleKeys(l));
        assertEquals("2", text(l, R.id.list_number_Txt_InvestNum));
        assertEquals("4", text(l, R.id.Txt_CountMoney));
        // the odds' product per 2 yuan, of which 65% is paid out
        String[] range = text(l, R.id.text_expectBonus).replace("￥", "").split("-");
        // With win 2.00, tie 3.00 and lose 1.50, the low end is 2.00×1.50×2×0.65 = 3.90 and the
        // high end is 3.00×1.50×2×0.65 = 5.85.
        assertEquals(Math.min(win, tie) * lose * 2 * 0.65, Double.parseDouble(range[0]), 0.01);
        assertEquals(Math.max(win, tie) * lose * 2 * 0.65, Double.parseDouble(range[1]), 0.01);

        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        JsonObject bet = awaitBet();
        assertEquals(45, bet.get("LotteryId").getAsInt());
        assertEquals(4, bet.get("Money").getAsInt());
        String content = bet.get("BetNumber").getAsString();
        // LotteryId 45 and play 4501: match 0's two picks give 0,1 and match 1's lose pick gives
        // 2.
        assertTrue(content, content.startsWith("4501;2*1;1;") && content.contains(":4501=0,1|") && content.endsWith(":4501=2"));
        // 查看方案: the play by its name (with the handicap), each pick as its word with the odds it was bought at
        BettingSchemes scheme = viewScheme(l, "查看方案", BettingSchemes.class);
        assertTrue(play(scheme, 0, 0, R.id.listView_plays).startsWith("让球"));
        // The scheme page must show the odds exactly as the list cells showed them, so the cells'
        // text is compared as it stands.
        assertEquals("胜(" + text(matchRow(list, 0), R.id.main_txt_winSp) + "), 平(" + text(matchRow(list, 0), R.id.bjdc_mainlist_txt_tie) + ")",
                play(scheme, 0, 0, R.id.listView_content));
        assertEquals("负(" + text(matchRow(list, 1), R.id.bjdc_mainlist_txt_lose) + ")", play(scheme, 1, 0, R.id.listView_content));
        // 单式补充 reopens the ticket list with the scheme's matches, at their 北单 odds, and its picks marked
        assertEquals("单式补充", text(scheme, R.id.text_continue));
        click(scheme.findViewById(R.id.text_continue));
        ListView again = follow(scheme, BjList.class).findViewById(R.id.listNumber_list);
        // getChildCount counts only rows laid out on screen, so both rows have to fit.
        assertEquals(2, again.getChildCount());
        for (int i = 0; i < 2; i++) {
            View was = matchRow(list, i), row = again.getChildAt(i);
            assertEquals(text(was, R.id.bjdc_mainlist_txt_mainteam), text(row, R.id.bj_item_mainTeam));
            // A delta of 0 demands that the reopened odds match exactly.
            assertEquals(odds(was, R.id.main_txt_winSp), odds(row, R.id.bj_item_txt_win), 0);
            // The tie pick must be marked on row 0 only and the lose pick on row 1 only.
            assertEquals(i == 0, row.findViewById(R.id.bj_item_layout_tie).isSelected());
            assertEquals(i == 1, row.findViewById(R.id.bj_item_layout_lose).isSelected());
        }
    }

    @Test
    public void scoreSchemeShowsEachPickWithItsCellsOdds() throws Exception {
        buyer(500);
        Lottery_Bj bj = start(Lottery_Bj.class, new Intent());
        ExpandableListView list = loaded(bj);
        click(bj.findViewById(R.id.top_cp_lottery_name));
        // Index 3 of the plays grid leads to play 4504 in the bet below.
        Tap.tapItem(popupGrid(R.id.plays_gridView), 3);  // 比分 (4504): each block's 其它 is its first cell
        String[] picks = new String[3];
        // Each pair is a match row and a cell index within that row's grid.
        int[][] cells = {{0, 0}, {0, 3}, {1, 1}};  // 胜其它 and 2:1, then 1:0
        for (int i = 0; i < 3; i++) {
            View cell = scoreCell(matchRow(list, cells[i][0]), cells[i][1]);
            // Locale.US keeps the decimal point a dot, so the text matches the page whatever the
            // default locale is.
            picks[i] = String.format(java.util.Locale.US, "%s(%.2f)", text(cell, R.id.text_name), odds(cell, R.id.text_sp));
            click(cell);
        }
        click(bj.findViewById(R.id.txt_mainConfirm));
        BjList l = follow(bj, BjList.class);
        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        String content = awaitBet().get("BetNumber").getAsString();
        // Cell indexes come back as option numbers: match 0 gives 0,3 and match 1 gives 1.
        assertTrue(content, content.contains(":4504=0,3|") && content.endsWith(":4504=1"));
        BettingSchemes scheme = viewScheme(l, "查看方案", BettingSchemes.class);
        // Two picks on one match are joined by a comma and a space.
        assertEquals(picks[0] + ", " + picks[1], play(scheme, 0, 0, R.id.listView_content));
        assertEquals(picks[2], play(scheme, 1, 0, R.id.listView_content));
    }

    @Test
    public void upDownOddEvenParlayOfThreeIsBoughtAndSupplementedWithItsPicks() throws Exception {
        buyer(500);
        Lottery_Bj bj = start(Lottery_Bj.class, new Intent());
        ExpandableListView list = loaded(bj);
        click(bj.findViewById(R.id.top_cp_lottery_name));
        Tap.tapItem(popupGrid(R.id.plays_gridView), 2);  // the plays 4501..4505 in turn: 上下单双 (4503), with its odds
        assertEquals("上下单双", text(bj, R.id.top_cp_lottery_name));
        // Match m takes cell m, so matches 0, 1 and 2 take cells 0, 1 and 2, in the order of the
        // three words checked after 单式补充.
        for (int m = 0; m < 3; m++)  // 上+单, 上+双, 下+单
            click(cell(matchRow(list, m), m));
        // a picked cell is drawn marked, unlike the others
        assertTrue(cell(matchRow(list, 2), 2).getBackground().getCurrent().getConstantState() != cell(matchRow(list, 2), 0).getBackground().getCurrent().getConstantState());
        click(bj.findViewById(R.id.txt_mainConfirm));
        BjList l = follow(bj, BjList.class);
        assertEquals("北单上下单双", text(l, R.id.top_back_text));
        // Three matches give 3串1.
        assertEquals("3串1", text(l, R.id.text_spn_playWay));
        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        String content = awaitBet().get("BetNumber").getAsString();
        // Match 1's cell 1 gives =1 and match 2's cell 2 gives =2.
        assertTrue(content, content.startsWith("4503;3*1;1;") && content.contains(":4503=1|") && content.endsWith(":4503=2"));
        // 单式补充 reopens the list with the three matches and their picks
        BettingSchemes scheme = viewScheme(l, "查看方案", BettingSchemes.class);
        click(scheme.findViewById(R.id.text_continue));
        ListView again = follow(scheme, BjList.class).findViewById(R.id.listNumber_list);
        // getCount counts rows whether or not they are on screen, and each row is built with
        // getView with no recycled view.
        assertEquals(3, again.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = again.getAdapter().getView(i, null, again);
            // The team name sits in list_txt_mainTeam on this play's list and in
            // bj_item_other_mainTeam on the reopened BjList.
            assertEquals(text(matchRow(list, i), R.id.list_txt_mainTeam), text(row, R.id.bj_item_other_mainTeam));
            assertEquals(new String[]{"上+单", "上+双", "下+单"}[i], text(((android.view.ViewGroup) row.findViewById(R.id.match_bj_selectView)).getChildAt(0), R.id.text_plays));
        }
    }

    @Test
    public void halfFullParlayIsBoughtWithItsPicks() throws Exception {
        buyer(500);
        Lottery_Bj bj = start(Lottery_Bj.class, new Intent());
        ExpandableListView list = loaded(bj);
        click(bj.findViewById(R.id.top_cp_lottery_name));
        Tap.tapItem(popupGrid(R.id.plays_gridView), 4);  // 半全场 (4505)
        // Match 0 takes cells 0 and 5, and match 1 takes cell 7.
        int[][] picks = {{0, 5}, {7}};  // 胜-胜 and 平-负, 负-平
        String[] shown = {"", ""};
        String[][] titles = new String[2][2];
        for (int m = 0; m < 2; m++)
            for (int i = 0; i < picks[m].length; i++) {
                click(cell(matchRow(list, m), picks[m][i]));
                View c = cell(matchRow(list, m), picks[m][i]);
                titles[m][i] = text(c, R.id.text_name);
                // The scheme page drops the hyphen from a title such as 胜-胜 and adds the odds at
                // two decimals; each further pick follows a comma and a space.
                shown[m] += (i == 0 ? "" : ", ") + titles[m][i].replace("-", "") + String.format(java.util.Locale.US, "(%.2f)", odds(c, R.id.text_sp));
            }
        click(bj.findViewById(R.id.txt_mainConfirm));
        BjList l = follow(bj, BjList.class);
        assertEquals("2串1", text(l, R.id.text_spn_playWay));
        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        String content = awaitBet().get("BetNumber").getAsString();
        assertTrue(content, content.startsWith("4505;2*1;1;") && content.contains(":4505=0,5|") && content.endsWith(":4505=7"));
        // the page names each pick with its odds, and 单式补充 reopens the list with them
        BettingSchemes scheme = viewScheme(l, "查看方案", BettingSchemes.class);
        for (int m = 0; m < 2; m++)
            assertEquals(shown[m], play(scheme, m, 0, R.id.listView_content));
        click(scheme.findViewById(R.id.text_continue));
        ListView again = follow(scheme, BjList.class).findViewById(R.id.listNumber_list);
        assertEquals(2, again.getAdapter().getCount());
        for (int m = 0; m < 2; m++) {
            android.view.ViewGroup marked = again.getAdapter().getView(m, null, again).findViewById(R.id.match_bj_selectView);
            // The reopened row holds one marked child per pick, in pick order, each titled with
            // its hyphen kept.
            assertEquals(picks[m].length, marked.getChildCount());
            for (int i = 0; i < picks[m].length; i++)
                assertEquals(titles[m][i], text(marked.getChildAt(i), R.id.text_plays));
        }
    }

    /** The cell `n` of a match row's 比分 grid (its 胜 block, shown first). */
    private static View scoreCell(View row, int n) {
        // Each grid child wraps its tappable layout_item; getChildAt gives null past the laid-out
        // cells, so cell n has to be on screen.
        return ((android.view.ViewGroup) row.findViewById(R.id.bj_recycle_score)).getChildAt(n).findViewById(R.id.layout_item);
    }

    /** The cell `n` of a match row on the list of a play other than 胜平负. */
    private static View cell(View row, int n) {
        // Same lookup as scoreCell, but in the bj_recycle grid that the other plays use.
        return ((android.view.ViewGroup) row.findViewById(R.id.bj_recycle)).getChildAt(n).findViewById(R.id.layout_item);
    }
}
