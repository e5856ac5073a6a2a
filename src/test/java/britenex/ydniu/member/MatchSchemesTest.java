/*
 * Buys a 14场 bet with Lottery.buy, opens MatchSchemes with the returned scheme id and compares its
 * matchRows against getMatchs' list. It then checks the rows' layout, the prize and money lines,
 * and the share and continue buttons. A second test opens the page for an id the server doesn't
 * hold and waits for the error toast.
 */
package britenex.ydniu.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.Tap;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.share.ShareDialog;

import com.google.gson.Gson;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M16 a 14场 scheme's details: each of the issue's 14 matches by number, with the bet's pick for it. */
@RunWith(RobolectricTestRunner.class)
public class MatchSchemesTest extends MemberTestBase {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // text measured as on a device
    public void aFourteenMatchBetListsTheIssuesMatchesWithItsPicks() throws Exception {
        account("wangshi", "secret1", 50);
        logIn("wangshi", "secret1");
        AppCall buy = Lottery.buy(74, 0, 0, 0, URLEncoder.encode("31,31,3,3,3,3,3,3,3,3,3,3,3,3|7401|4"), 4, 1, 8, 1, 1, 8, 1, 0, 0, "",
                1, 0, false, 0, 0, "", 1, true, "");
        // A non-empty Error stops the test before any screen is built.
        assertEquals("", buy.Error);
        Intent fromRecord = new Intent().putExtra("SchemeId", (int) Double.parseDouble(buy.Result.toString()))
                .putExtra("betMoney", 8).putExtra(AppStr.winMoneyKey, 0.0);
        final MatchSchemes scheme = Robolectric.buildActivity(MatchSchemes.class, fromRecord).setup().get();
        // matchRows fills in the background, and 14 rows means every match of the issue has been
        // placed.
        waitUntil(() -> scheme.matchRows.size() == 14);
        JSONArray matches = new JSONArray(new Gson().toJson(Lottery.getMatchs(74, 0).Result));
        // The server's list is searched for match number 1 rather than taken by index, since row 0
        // is the match numbered 1. Its cells are number, teams and pick.
        for (int i = 0; i < matches.length(); i++) {
            JSONObject m = matches.getJSONObject(i);
            if ("1".equals(m.getString("MatchNumber")))
                assertEquals(m.getString("HostName") + "VS" + m.getString("GuestName"), scheme.matchRows.get(0).get(1));
        }
        assertEquals("31", scheme.matchRows.get(0).get(2));
        // all 14 matches are rows of the page's one scroll, each as wide as the list, its cells side by side
        RecyclerView list = scheme.findViewById(R.id.record_scheme_listView);
        Tap.mustBeShown(list);
        // getChildCount counts only laid-out rows, so 14 shows that all rows are laid out at once.
        assertEquals(14, list.getChildCount());
        for (int i = 0; i < 14; i++)
            assertEquals(list.getWidth(), list.getChildAt(i).getWidth());
        // The last row's bottom equals the list height, so the list is as tall as its 14 rows and
        // none is cut off.
        assertEquals(list.getHeight(), list.getChildAt(13).getBottom());
        Tap.mustBeShown(list.getChildAt(13));
        View match = list.getChildAt(0);
        sideBySide(match.findViewById(R.id.item_match_no), match.findViewById(R.id.record_team),
                match.findViewById(R.id.listview_jcrecord_content), match.findViewById(R.id.listview_jcrecord_result));
        // 奖金 reads the unwon bet's state
        TextView prize = scheme.findViewById(R.id.record_prize);
        Tap.mustBeShown(prize);
        // The bet is opened with winMoney 0.0 and is not yet drawn, so the prize reads 等待开奖.
        assertEquals("等待开奖", prize.getText().toString());
        // the bet's money reads after its word, on its line
        TextView money = scheme.findViewById(R.id.tv_total_money);
        ViewGroup row = (ViewGroup) money.getParent();
        TextView word = (TextView) row.getChildAt(row.indexOfChild(money) - 1);
        Tap.mustBeShown(word);
        Tap.mustBeShown(money);
        assertEquals("投注金额 8.0", word.getText() + " " + money.getText());
        sideBySide(word, money);
        // S15: 晒单分享 shares the page's picture; 继续投注 opens the 14场 buy screen
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(scheme.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(scheme, R.id.layout_share_scheme);
        assertEquals(ShareDialog.class.getName(), nextStarted(scheme).getComponent().getClassName());
        click(scheme, R.id.record_continue);
        assertEquals(Lottery_14C.class.getName(), nextStarted(scheme).getComponent().getClassName());
    }

    @Test
    public void aSchemeTheServerDoesNotHoldShowsItsErrorInsteadOfDetails() throws Exception {
        account("wangshiyi", "secret1", 0);
        logIn("wangshiyi", "secret1");
        // Balance 0 is enough since nothing is bought. -1 names no stored scheme, so the page
        // toasts the server's error instead of filling its rows.
        Robolectric.buildActivity(MatchSchemes.class, new Intent().putExtra("SchemeId", -1)).setup();
        waitUntil(() -> "方案不存在".equals(lastToast()));
    }
}
