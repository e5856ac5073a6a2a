/*
 * Buys 竞彩足球 parlays from the match list. Each test waits for matches to load and picks outcomes on
 * the first rows, moving on to FootBallList. There it checks pass types, bet count, money and the
 * expected-bonus range, worked out from odds read off the pick rows. Some tests continue to the
 * co-buy form or the prize optimisation screen. They then follow the bought order onto its scheme
 * pages to check how plays, picks and odds are shown. Shared steps such as confirmOrder, awaitBet
 * and viewScheme come from MatchBuyBase.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.lottery.lotteryList.FootBallList;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.numerous.NumerousOrder;
import britenex.ydniu.optimization.Prize_Optimization;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** L8 竞彩足球 and L13 prize optimisation, from Home's tile (Lottery_FootBall, no extras). */
@RunWith(RobolectricTestRunner.class)
public class FootBallBuyTest extends MatchBuyBase {

    /**
     * Parses the odds exactly as the row shows them, so the expected figures use the same rounding
     * as the screen.
     */
    private static double odds(View row, int id) {
        return Double.parseDouble(((TextView) row.findViewById(id)).getText().toString());
    }

    private ExpandableListView loaded(Lottery_FootBall fb) throws Exception {
        final ExpandableListView list = (ExpandableListView) fb.findViewById(R.id.list_match);
        // The list's adapter is set only after the matches load, so the wait needs both an adapter
        // and at least one group.
        StandInRule.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    /** 胜 and 平 on the first match, 负 on the second. */
    private static void pickWinAndDrawThenLose(ExpandableListView list) {
        // Two picks on the first match make it count twice in every parlay that includes it; this
        // doubling is behind the bet counts below.
        click(matchRow(list, 0).findViewById(R.id.jyht_spf_s));
        click(matchRow(list, 0).findViewById(R.id.jyht_spf_p));
        click(matchRow(list, 1).findViewById(R.id.jyht_spf_f));
    }

    /** L8: three matches picked, 2串1 added to the offered 3串1, count, money and bonus range, bought. */
    @Test
    public void mixedParlayWithTwoPassTypesIsCountedAndBought() throws Exception {
        buyer(500);
        Lottery_FootBall fb = start(Lottery_FootBall.class, new Intent());
        ExpandableListView list = loaded(fb);
        pickWinAndDrawThenLose(list);
        click(matchRow(list, 2).findViewById(R.id.jyht_rqspf_s));
        assertEquals("3", text(fb, R.id.matchCount));
        // The odds are read before leaving the pick screen, because the bonus range and the scheme
        // page are checked against them.
        double a = odds(matchRow(list, 0), R.id.jczq_txt_winSp), a2 = odds(matchRow(list, 0), R.id.jczq_txt_tieSp);
        double b = odds(matchRow(list, 1), R.id.jczq_txt_loseSp), c = odds(matchRow(list, 2), R.id.jczq_txt_rqwinSp);
        click(fb.findViewById(R.id.txt_mainConfirm));
        FootBallList l = follow(fb, FootBallList.class);
        assertEquals("3串1", text(l, R.id.text_spn_playWay));
        assertFalse(showsMultipleKeys(l));
        // each row's number: the sale day's weekday once, then the match's number within the day
        android.widget.ListView rows = (android.widget.ListView) l.findViewById(R.id.listNumber_list);
        String first = text(rows.getChildAt(0), R.id.item_txt_matchNo), second = text(rows.getChildAt(1), R.id.item_txt_matchNo);
        assertTrue(first + " " + second, first.matches("周[一二三四五六日]\\d{3}") && second.matches("周[一二三四五六日]\\d{3}") && !first.equals(second));
        click(l.findViewById(R.id.text_spn_playWay));
        // Adding 2串1 to the offered 3串1 gives two pass types at once, which the label shows as
        // 组合玩法.
        popupGridClick(R.id.match_grid, "2串1");
        assertEquals("组合玩法", text(l, R.id.text_spn_playWay));
        // 2串1: 2*1 + 2*1 + 1*1, 3串1: 2*1*1
        assertEquals("7", text(l, R.id.list_number_Txt_InvestNum));
        assertEquals("14", text(l, R.id.Txt_CountMoney));
        double lo = Math.min(a, a2), hi = Math.max(a, a2);
        // fewest hits: the cheapest pair; all hit: every pair and the triple at the highest odds
        double min = Math.min(lo * b, Math.min(lo * c, b * c)) * 2;
        double max = (hi * b + hi * c + b * c + hi * b * c) * 2;
        String range = String.format(Locale.US, "%.2f-%.2f", min, max);
        assertEquals(range, text(l, R.id.text_expectBonus));

        click(l.findViewById(R.id.list_txt_Confirm));
        confirmOrder();
        JsonObject bet = awaitBet();
        assertEquals(72, bet.get("LotteryId").getAsInt());
        assertEquals(7, bet.get("BetCount").getAsInt());
        assertEquals(14, bet.get("Money").getAsInt());
        // The bet number lists both pass types, 2*1 and 3*1, together.
        assertTrue(bet.get("BetNumber").getAsString().startsWith("7205;2*1,3*1;1;"));
        assertEquals(range, bet.get("Extra").getAsString());
        // The buyer was credited 500 and paid 14, leaving 486.
        assertEquals(486, server.store().account("matchbuyer").get("Balance").getAsDouble(), 0.001);
        // 查看方案: each play by its name, each pick as its word with the odds it was bought at
        BettingSchemes scheme = viewScheme(l, "查看方案", BettingSchemes.class);
        assertEquals("胜平负", play(scheme, 0, 0, R.id.listView_plays));
        // Each pick is shown as its word with the odds text it was bought at, so it must match the
        // pick row's text exactly.
        assertEquals("胜(" + text(matchRow(list, 0), R.id.jczq_txt_winSp) + "), 平(" + text(matchRow(list, 0), R.id.jczq_txt_tieSp) + ")",
                play(scheme, 0, 0, R.id.listView_content));
        assertTrue(play(scheme, 2, 0, R.id.listView_plays).startsWith("让球"));  // with the handicap under it
        assertEquals("胜(" + text(matchRow(list, 2), R.id.jczq_txt_rqwinSp) + ")", play(scheme, 2, 0, R.id.listView_content));
    }

    /** L8 started as a co-buy (C3): 4 shares, 1 subscribed; its page (查看结果) shows the co-buy's progress. */
    @Test
    public void parlayCoBuyShowsItsProgress() throws Exception {
        buyer(500);
        Lottery_FootBall fb = start(Lottery_FootBall.class, new Intent());
        ExpandableListView list = loaded(fb);
        pickWinAndDrawThenLose(list);
        click(fb.findViewById(R.id.txt_mainConfirm));
        FootBallList l = follow(fb, FootBallList.class);
        click(l.findViewById(R.id.text_coBuy));
        NumerousOrder form = follow(l, NumerousOrder.class);
        // Four shares with one subscribed and no floor make the progress 1/4 = 25.0%.
        Tap.type(form.findViewById(R.id.edit_split), "4");
        Tap.type(form.findViewById(R.id.edit_subscription), "1");
        Tap.type(form.findViewById(R.id.edit_floors), "0");
        click(form.findViewById(R.id.btn_confirm));
        assertEquals(4, awaitBet().get("ShareCount").getAsInt());
        BettingSchemes scheme = viewScheme(form, "查看结果", BettingSchemes.class);
        Tap.mustBeShown(scheme.findViewById(R.id.layout_schemes_progress));
        assertEquals("25.0%", text(scheme, R.id.record_scheme_progress));
    }

    /** L13: a 2串1 of two bets (one match picked twice) optimised to 20 yuan spread evenly, then bought. */
    @Test
    public void parlayOptimisedToAnAmountIsBought() throws Exception {
        buyer(500);
        Lottery_FootBall fb = start(Lottery_FootBall.class, new Intent());
        ExpandableListView list = loaded(fb);
        pickWinAndDrawThenLose(list);
        double win = odds(matchRow(list, 0), R.id.jczq_txt_winSp), tie = odds(matchRow(list, 0), R.id.jczq_txt_tieSp);
        click(fb.findViewById(R.id.txt_mainConfirm));
        FootBallList l = follow(fb, FootBallList.class);
        click(l.findViewById(R.id.list_text_opz));
        Prize_Optimization o = follow(l, Prize_Optimization.class);
        // Win and draw on the first match, each paired with the loss on the second, give 2 tickets
        // at 2 yuan.
        assertEquals("2注4元", text(o, R.id.opz_invertnum));
        Tap.type(o.findViewById(R.id.optimiza_edit_money), "20");
        click(o.findViewById(R.id.optimiza_text_avg));
        // Spreading 20 yuan at 2 per bet gives 10 bets, shared over the two tickets.
        assertEquals("10注20元", text(o, R.id.opz_invertnum));

        click(o.findViewById(R.id.opz_commit));
        confirmOrder();
        JsonObject bet = awaitBet();
        assertEquals(20, bet.get("Money").getAsInt());
        // two single tickets; the one at lower odds gets the larger multiple, so both return about the same
        Matcher t = Pattern.compile("2\\*1;(\\d+);[^$]*7206=(\\d)\\|").matcher(bet.get("BetNumber").getAsString());
        int[] mult = new int[3];
        while (t.find())
            mult[Integer.parseInt(t.group(2))] = Integer.parseInt(t.group(1));
        assertEquals(10, mult[0] + mult[1]);
        // The ticket with the lower odds must get the larger multiple, so that both return about
        // the same.
        assertEquals(win < tie, mult[0] > mult[1]);
        // 查看方案 lists the bets; the bet opens as one optimised scheme: each match once, its picks merged
        BetRecord records = viewScheme(o, "查看方案", BetRecord.class);
        RecyclerView rows = (RecyclerView) records.findViewById(R.id.swipe_target);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout_mbl));
        BettingSchemes scheme = follow(records, BettingSchemes.class);
        StandInRule.awaitTasks();
        // The scheme lists each match once, two rows, even though the bet holds two tickets.
        assertEquals(2, ((android.view.ViewGroup) scheme.findViewById(R.id.scheme_listView)).getChildCount());
        assertEquals("胜(" + text(matchRow(list, 0), R.id.jczq_txt_winSp) + "), 平(" + text(matchRow(list, 0), R.id.jczq_txt_tieSp) + ")",
                play(scheme, 0, 0, R.id.listView_content));
        assertEquals("2串1", text(scheme, R.id.tv_schemes_content));
        assertEquals("奖金优化方案", text(scheme, R.id.tv_Multiple).trim());
    }

    /** L13: with the first ticket deselected, 热门 still spends the whole 20 yuan on the ticket left. */
    @Test
    public void hotOptimisationWithTheFirstTicketDeselectedSpendsTheWholeAmount() throws Exception {
        buyer(500);
        Lottery_FootBall fb = start(Lottery_FootBall.class, new Intent());
        pickWinAndDrawThenLose(loaded(fb));
        click(fb.findViewById(R.id.txt_mainConfirm));
        FootBallList l = follow(fb, FootBallList.class);
        click(l.findViewById(R.id.list_text_opz));
        Prize_Optimization o = follow(l, Prize_Optimization.class);
        // Ticking the first row's select box leaves only the second ticket for the optimisation.
        click(((android.widget.ListView) o.findViewById(R.id.list_optimi)).getChildAt(0).findViewById(R.id.opz_select));
        Tap.type(o.findViewById(R.id.optimiza_edit_money), "20");
        click(o.findViewById(R.id.optimiza_text_hot));
        // All 20 yuan, 10 bets, still go to the one ticket left.
        assertEquals("10注20元", text(o, R.id.opz_invertnum));
    }
}
