/*
 * Checks how a 竞彩足球 scheme is shown. The test takes one finished match from liveBetradar and one
 * open match from getMatchs, joins their picks into a bet string and buys it with Lottery.newBuy.
 * It then opens BettingSchemes with the returned scheme id and compares each row's team, play,
 * picks with odds, result and colour, plus the page's totals and layout, against the same match
 * data. A second test opens PrizeDetails under a German locale and checks that the prize is
 * written with a dot.
 */
package britenex.ydniu.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.Tap;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.http.Matchs;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M16 a scheme's details for sports games: a 竞彩足球 bet (a finished and an open match) opened in BettingSchemes as BetRecord's row opens it. */
@RunWith(RobolectricTestRunner.class)
public class BettingSchemesTest extends MemberTestBase {

    /**
     * Builds one match's part of the bet string: issue name, match number and match id, then picks
     * 0 and 1 under 7206, ended by &. Two such parts are joined with | after the 7205;2*1;1;
     * header.
     */
    private static String pick(JSONObject m) throws Exception {
        return m.getString("IssueName") + "," + m.getString("MatchNumber") + "," + m.getInt("Id") + ":7206=0,1&";  // 胜 and 平
    }

    @Test
    public void aFootballBetShowsItsMatchesScoresPassTypeAndAmount() throws Exception {
        account("wangjiu", "secret1", 50);
        logIn("wangjiu", "secret1");
        JSONArray matches = new JSONArray(new Gson().toJson(Lottery.getMatchs(72, 0).Result));
        // Yesterday's day count since the epoch, times 1000, plus 1. For example, day 20000 gives
        // 20000001, the value passed to liveBetradar.
        int yesterday = (int) (LocalDate.now().minusDays(1).toEpochDay() * 1000 + 1);
        // The first match that liveBetradar returns for that day is the finished one.
        JSONObject played = new JSONArray(new Gson().toJson(Matchs.liveBetradar(72, yesterday, 2, 0, "", 20, 1).Result)).getJSONObject(0);
        String number = "7205;2*1;1;" + pick(played) + "|" + pick(matches.getJSONObject(1));
        // as FootBallList's CommitTask sends it: 4 bets (2 x 2 picks), 1 multiple, 8 yuan
        AppCall buy = Lottery.newBuy(72, 0, 0, 0, URLEncoder.encode(number, "utf-8"), 4, 1, 8, 1, 1, 8, 1, 0, 0, "",
                1, 0, false, 0, 0, "", 1, true, "", "");
        assertEquals("", buy.Error);
        // Parsing Result as a double accepts both 10001 and 10001.0 before it is cut to an int.
        Intent fromRecord = new Intent().putExtra("SchemeId", (int) Double.parseDouble(buy.Result.toString()))
                .putExtra("betMoney", 8).putExtra(AppStr.winMoneyKey, 0.0);
        final BettingSchemes scheme = Robolectric.buildActivity(BettingSchemes.class, fromRecord).setup().get();
        final LinearLayout list = scheme.findViewById(R.id.scheme_listView);
        waitUntil(() -> list.getChildCount() == 2);
        String team = ((TextView) list.getChildAt(0).findViewById(R.id.record_team)).getText().toString();
        String score = played.getInt("ScoreCurrentHostTeam") + "-" + played.getInt("ScoreCurrentGuestTeam");
        // The finished match's team cell must hold the host's name, 完 and the score.
        assertTrue(team, team.contains(played.getString("HostTeamName")) && team.contains("完") && team.contains(score));
        // each play by its name and each pick as its word with its odds; the finished match's result from its score,
        // red where a pick hit
        View open = ((ViewGroup) list.getChildAt(1).findViewById(R.id.record_vs)).getChildAt(0);
        // BetSps is a JSON string inside the match, and its 7206 array gives the odds of picks 0
        // and 1 in that order.
        JSONArray odds = new JSONObject(matches.getJSONObject(1).getString("BetSps")).getJSONArray("7206");
        assertEquals("胜平负", ((TextView) open.findViewById(R.id.listView_plays)).getText().toString());
        assertEquals(String.format(Locale.US, "胜(%.2f), 平(%.2f)", odds.getDouble(0), odds.getDouble(1)),
                ((TextView) open.findViewById(R.id.listView_content)).getText().toString());
        // The open match has no result yet, shown as *.
        assertEquals("*", ((TextView) open.findViewById(R.id.listView_result)).getText().toString());
        TextView result = ((ViewGroup) list.getChildAt(0).findViewById(R.id.record_vs)).getChildAt(0).findViewById(R.id.listView_result);
        int host = played.getInt("ScoreCurrentHostTeam"), guest = played.getInt("ScoreCurrentGuestTeam");
        assertEquals(host > guest ? "胜" : host == guest ? "平" : "负", result.getText().toString());
        // With picks 胜 and 平, a host win or draw is a hit and shows red, while a host loss shows
        // grey 102,102,102. So 2-1 gives 胜 in red and 0-1 gives 负 in grey.
        assertEquals(host >= guest ? Color.RED : Color.rgb(102, 102, 102), result.getCurrentTextColor());
        // each match is one row as wide as the list, 场次 | 对阵 | 玩法 | 投注 | 赛果 side by side
        View match = list.getChildAt(0);
        Tap.mustBeShown(match);
        assertEquals(list.getWidth(), match.getWidth());
        sideBySide(match.findViewById(R.id.item_match_no), match.findViewById(R.id.record_team), match.findViewById(R.id.listView_plays),
                match.findViewById(R.id.listView_content), match.findViewById(R.id.listView_result));
        assertEquals("竞彩足球", ((TextView) scheme.findViewById(R.id.record_play1)).getText().toString());
        assertEquals("2串1", ((TextView) scheme.findViewById(R.id.tv_schemes_content)).getText().toString());
        // The bet's 8 yuan reads as 8.0.
        assertEquals("8.0", ((TextView) scheme.findViewById(R.id.tv_total_money)).getText().toString());
        // the scheme's number reads after its word, on its line
        TextView no = scheme.findViewById(R.id.scheme_no);
        ViewGroup row = (ViewGroup) no.getParent();
        TextView word = (TextView) row.getChildAt(row.indexOfChild(no) - 1);
        Tap.mustBeShown(word);
        Tap.mustBeShown(no);
        // word is the view just before the number in its parent, and the pair must read 方案编号
        // followed by the id from the intent.
        assertEquals("方案编号 " + fromRecord.getIntExtra("SchemeId", 0), word.getText() + " " + no.getText());
        assertTrue(word.getRight() <= no.getLeft() && word.getTop() == no.getTop());
        // 返回 closes the page
        ViewGroup back = scheme.findViewById(R.id.top_ll_back);
        TextView backWord = (TextView) back.getChildAt(0);
        Tap.mustBeShown(backWord);
        assertEquals("返回", backWord.getText().toString());
        Tap.tap(back);
        // The back row finishes this activity rather than starting another.
        assertTrue(scheme.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE")  // a device that writes one half "0,5"
    public void aWonSchemesPrizeBreakdownShowsOnADeviceWithCommaDecimals() {
        // as IntentUtils.toWinDetails sends it: one share of eight in a scheme that won 100 yuan, no own prize known yet
        Intent won = new Intent().putExtra(AppStr.winMoneyKey, 100.0).putExtra(AppStr.schemeWinMoneyKey, 0.0)
                .putExtra("EditWinMoney", 100.0).putExtra("taxedMoney", 100.0).putExtra("buyScale", 0.125);
        // 100 yuan times buyScale 0.125 gives 12.5 yuan. The dot under de-DE shows the amount is
        // not written in the device's comma style.
        PrizeDetails prize = Robolectric.buildActivity(PrizeDetails.class, won).setup().get();
        assertEquals("12.5元", ((TextView) prize.findViewById(R.id.text_win_prize)).getText().toString());
        assertEquals("中奖奖金=总奖金12.5元", ((TextView) prize.findViewById(R.id.text_prize_details)).getText().toString());
    }
}
