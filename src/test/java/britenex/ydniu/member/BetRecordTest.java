/*
 * Robolectric tests that place bets through the app's own Lottery.buy call against the in-process
 * server, then drive the member screens that list and open those bets. Each test creates and logs
 * in its accounts, then edits the stored bet rows where a state is needed, such as drawn, won,
 * co-bought or chased. Only after that does it build the screen, so the screen's first load
 * already sees that state. Screens that show cached rows before the server's page are built
 * between StandInRule.countTasks and awaitTasks, so the assertions read the server's rows. buyDlt
 * and row are shared by the tests.
 */
package britenex.ydniu.member;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.share.ShareDialog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** M15 bet records, M16 a scheme's details, M17 copying a scheme, M18 sharing it, M19 chase records: bets made through the lottery part's buy call. */
@RunWith(RobolectricTestRunner.class)
public class BetRecordTest extends MemberTestBase {

    /** A 大乐透 single bet of 2 yuan, sent as DltList sends it (issue 0: the current one). */
    private void buyDlt() {
        // Every argument is fixed, so each call stores one more identical 2-yuan bet for the
        // logged-in user. The numbers string is URL-encoded before it is passed; its plain form
        // "01 02 03 04 05+01 02|3901|1" is what later screens show and hand back.
        AppCall buy = Lottery.buy(39, 0, 0, 0, URLEncoder.encode("01 02 03 04 05+01 02|3901|1"), 1, 1, 2, 1, 1, 2, 1, 0, 0, "",
                1, 0, false, 0, 1, "", 0, false, "");
        // An empty Error is how the call reports success, so a failed buy stops the test here
        // rather than later on a screen.
        assertEquals("", buy.Error);
    }

    /**
     * Waits for an adapter to be attached, for at least one item, and for a bound view holder at
     * position 0. findViewHolderForAdapterPosition returns null until the list has been laid out,
     * so only then is the first row's view returned.
     */
    private static View row(final RecyclerView list) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aBetShowsInTheRecordsAndOpensItsSchemeWhichTheBuyerShares() throws Exception {
        // The third argument is the starting balance: 50 yuan covers the 16 bets below at 2 yuan
        // each, 32 in all.
        account("liuqi", "secret1", 50);
        logIn("liuqi", "secret1");
        for (int i = 0; i < 16; i++)  // a page of 15, then one more
            buyDlt();
        britenex.ydniu.StandInRule.countTasks();  // the records show the cached rows first, then the server's page
        BetRecord records = Robolectric.buildActivity(BetRecord.class).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.swipe_target);
        britenex.ydniu.StandInRule.awaitTasks();
        View row = row(list);
        // The first page stops at 15 even though 16 bets are stored.
        assertEquals(15, list.getAdapter().getItemCount());
        ((SwipeToLoadLayout) records.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        // row was taken before the second page came and still refers to position 0, so these
        // checks read the first-page row.
        assertEquals("大乐透", ((TextView) row.findViewById(R.id.item_record_lotName)).getText().toString());
        assertEquals("2.0元", ((TextView) row.findViewById(R.id.item_record_money)).getText().toString());
        // Tapping the row's layout opens the scheme screen, which follow then takes as a
        // NumberSchemes.
        Tap.tap(row.findViewById(R.id.item_layout_mbl));
        NumberSchemes scheme = follow(records, NumberSchemes.class);
        // The details come from the Scheme.GetSchemeById call, so the test first waits for that
        // call and then for the lottery name it fills in.
        waitUntil(() -> called("Scheme.GetSchemeById"));
        waitUntil(() -> "大乐透".equals(((TextView) scheme.findViewById(R.id.number_record_lotName)).getText().toString()));
        View money = scheme.findViewById(R.id.number_record_betMoney);  // the money in a row after its word
        // money's parent is the row that holds it, and the row's first child must be the label, so
        // the label stands before the amount.
        assertEquals("投注金额", ((TextView) ((android.view.ViewGroup) money.getParent()).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, scheme.findViewById(R.id.text_scheme_details).getVisibility());  // 方案号码: only past 100 numbers
        // the numbers under their words: 投注内容 over the bets, each bet's play over its numbers
        final android.view.ViewGroup bets = scheme.findViewById(R.id.content_list);
        // A scheme of one bet gives exactly one child in content_list.
        waitUntil(() -> bets.getChildCount() == 1);
        // frames runs before the bounds are compared below, because view positions are only set by
        // a layout pass.
        frames(scheme);
        TextView heading = scheme.findViewById(R.id.text_content_multiple);
        TextView play = bets.getChildAt(0).findViewById(R.id.item_content_playType), numbers = bets.getChildAt(0).findViewById(R.id.item_content_str);
        assertTrue(heading.getText().toString().startsWith("投注内容") && heading.getBottom() <= bets.getTop());
        assertEquals("01 02 03 04 05+01 02", numbers.getText().toString());
        assertEquals("单式", play.getText().toString());  // one bet of 3901 (a 6+1 of 501 alike), as DltList's slip names it
        assertTrue(play.getBottom() <= numbers.getTop());

        // Sharing writes a file to external storage, so storage is marked mounted and both storage
        // permissions are granted before the share is clicked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(scheme.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(scheme, R.id.layout_share_scheme);
        Intent share = nextStarted(scheme);
        assertEquals(ShareDialog.class.getName(), share.getComponent().getClassName());
        // The share dialog is given the path of the written file; a non-zero length shows that the
        // file was written and not just named.
        assertTrue(new File(share.getStringExtra("filepath")).length() > 0);
    }

    /** M16: another user views a co-buy whose issue is still on sale (2 shares, 1 bought); 参与合买 opens its join screen. */
    @Test
    public void anUnopenedCoBuyOffersItsJoinScreen() throws Exception {
        account("wuyi", "secret1", 50);
        logIn("wuyi", "secret1");
        buyDlt();
        // This is the only bet made, so it is row 0 of the bets table. Setting ShareCount to 2 on
        // the stored row makes it a co-buy of which the original purchase is the one share bought.
        JsonObject bet = server.store().table("bets").get(0);
        bet.addProperty("ShareCount", 2);
        // A second account is logged in to view the scheme, so the screen is seen by someone other
        // than its buyer.
        account("wuer", "secret1", 50);
        logIn("wuer", "secret1");
        final NumberSchemes scheme = Robolectric.buildActivity(NumberSchemes.class,
                new Intent().putExtra("SchemeId", bet.get("Id").getAsInt())).setup().get();
        // Waiting for the (合买) label makes sure the details have loaded before the button text is
        // read.
        waitUntil(() -> "(合买)".equals(((TextView) scheme.findViewById(R.id.number_record_type)).getText().toString()));
        TextView join = scheme.findViewById(R.id.details_buy_again);
        assertEquals("参与合买", join.getText().toString());
        Tap.tap(join);
        Intent next = nextStarted(scheme);
        assertEquals(britenex.ydniu.numerous.NumerousDetails.class.getName(), next.getComponent().getClassName());
        // The join screen gets the scheme id as a long extra named "id", whereas the scheme screen
        // took it as an int extra named "SchemeId".
        assertEquals(bet.get("Id").getAsLong(), next.getLongExtra("id", 0));
    }

    /** M15: a bet the store holds as drawn and won shows its win and mark, and the 中奖 tab lists it. */
    @Test
    public void aWonBetShowsItsWinUnderTheWinsTab() throws Exception {
        account("qianyi", "secret1", 50);
        logIn("qianyi", "secret1");
        buyDlt();
        JsonObject bet = server.store().table("bets").get(0);
        // The draw time is written in the store's own format one day back, so the bet counts as
        // already drawn; WinMoney 88 is the prize the row must show as "88.0元".
        bet.addProperty("DrawTime", standin.Issues.format(standin.Issues.now().minusDays(1)));  // drawn yesterday
        bet.addProperty("WinMoney", 88);
        britenex.ydniu.StandInRule.countTasks();
        BetRecord records = Robolectric.buildActivity(BetRecord.class).setup().get();
        // The tab strip's first child holds the tabs, and its child 3 is the fourth tab.
        Tap.tap(((android.view.ViewGroup) ((android.view.ViewGroup) records.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3));  // 中奖
        britenex.ydniu.StandInRule.awaitTasks();  // the server's answer has replaced the cached rows
        frames(records);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds page 3's fragment and its list.
        RecyclerView wins = (RecyclerView) records.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView().findViewById(R.id.swipe_target);
        // Only the won bet belongs on this tab, so it has exactly one row.
        assertEquals(1, wins.getAdapter().getItemCount());
        View row = wins.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("88.0元", ((TextView) row.findViewById(R.id.item_record_State)).getText().toString());
        Tap.mustBeShown(row.findViewById(R.id.item_win_img));
    }

    @Test
    public void aChaseShowsInTheChaseRecordsAndBackLeadsToTheMeTab() throws Exception {
        account("zhouba", "secret1", 50);
        logIn("zhouba", "secret1");
        // getCanChase's Result is turned into JSON through Gson so the issue ids can be read by
        // index; the first three open issues are chased.
        JSONArray issues = new JSONArray(new Gson().toJson(Lottery.getCanChase(39).Result));
        String orders = "";
        for (int i = 0; i < 3; i++)
            orders += issues.getJSONObject(i).getInt("Id") + ",1,2;";
        AppCall buy = Lottery.buy(39, 0, 0, 2, URLEncoder.encode("01 02 03 04 05+01 02|3901|1"), 1, 1, 6, 1, 1, 6, 1, 0, 0, "",
                1, 0, false, 0, 3, URLEncoder.encode(orders), 0, false, "");
        assertEquals("", buy.Error);
        // Only one bet exists, so row 0 is the chase.
        JsonObject chase = server.store().table("bets").get(0);  // its last issue one drawn already
        // past gives issues drawn before now; the first of them is the one the chase is moved onto
        // below.
        standin.Issues.Issue drawn = standin.Issues.past(standin.Issues.lot(server.data(), 39), standin.Issues.now(), 1).get(0);
        // Swapping the third issue's id for the drawn one leaves two issues on sale and one drawn,
        // which gives the 1/0/3 progress checked below.
        chase.addProperty("ChaseOrders", chase.get("ChaseOrders").getAsString().replace(issues.getJSONObject(2).getInt("Id") + ",", drawn.id + ","));
        chase.addProperty("WinMoney", 88);  // and won there
        // Wins pairs the drawn issue's id with its prize, as [[id, 88]], which the details show on
        // that issue's row.
        chase.add("Wins", new Gson().toJsonTree(new int[][]{{drawn.id, 88}}));
        britenex.ydniu.StandInRule.countTasks();  // the chase records show the cached rows first, then the server's page
        ChaseDetail chases = Robolectric.buildActivity(ChaseDetail.class).setup().get();
        britenex.ydniu.StandInRule.awaitTasks();
        View row = row((RecyclerView) chases.findViewById(R.id.swipe_target));
        assertEquals("大乐透", ((TextView) row.findViewById(R.id.item_chase_lotName)).getText().toString());
        assertEquals("中奖88.0元", ((TextView) row.findViewById(R.id.item_chase_winMoney)).getText().toString());
        TextView progress = row.findViewById(R.id.item_chase_chase);  // issues done/quashed/all, after its word
        android.view.ViewGroup line = (android.view.ViewGroup) progress.getParent();
        // The label is the view just before progress in its parent, and joining the two with a
        // space gives one sentence to compare.
        assertEquals("完成/撤单/总期数 1/0/3", ((TextView) line.getChildAt(line.indexOfChild(progress) - 1)).getText() + " " + progress.getText());
        sideBySide(row.findViewById(R.id.item_chase_lotName), row.findViewById(R.id.item_chase_money));  // the row's cells side by side
        // The chase screen uses the same tab strip layout as the records, so child 3 is again the
        // fourth tab.
        Tap.tap(((android.view.ViewGroup) ((android.view.ViewGroup) chases.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3));  // 已中奖
        britenex.ydniu.StandInRule.awaitTasks();
        frames(chases);
        RecyclerView wins = (RecyclerView) chases.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":3").getView().findViewById(R.id.swipe_target);
        assertEquals(1, wins.getAdapter().getItemCount());
        Tap.tap(wins.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chase_layout_item));
        ChaseSchemeDetails details = follow(chases, ChaseSchemeDetails.class);
        final android.widget.LinearLayout issueRows = details.findViewById(R.id.chase_listView);
        // There is one row per chased issue, three in all.
        waitUntil(() -> issueRows.getChildCount() == 3);
        View issue = issueRows.getChildAt(0).findViewById(R.id.chase_issue), times = issueRows.getChildAt(0).findViewById(R.id.chase_multiple);
        assertEquals("1倍", ((TextView) times).getText().toString());
        assertEquals(issueRows.getWidth(), issueRows.getChildAt(0).getWidth());  // an issue is one row as wide as the list, its cells side by side
        assertTrue(issue.getRight() <= times.getLeft() && issue.getTop() == times.getTop());
        // Row 2 is the third issue, the one moved onto the drawn issue, so it carries the win.
        assertEquals("88.0元", ((TextView) issueRows.getChildAt(2).findViewById(R.id.chase_open_state)).getText().toString());  // the drawn issue's win
        TextView count = details.findViewById(R.id.play_invertnum);  // the numbers' bet count, before its word
        android.view.ViewGroup bet = (android.view.ViewGroup) count.getParent();
        assertEquals("1注", count.getText() + "" + ((TextView) bet.getChildAt(bet.indexOfChild(count) + 1)).getText());
        // Row 0 is the first chased issue, still on sale, so it can be cancelled; the wait below
        // passes once its state reads 用户撤销.
        Tap.tap(issueRows.getChildAt(0).findViewById(R.id.chase_cancel));  // the issue on sale
        waitUntil(() -> "用户撤销".equals(((TextView) issueRows.getChildAt(0).findViewById(R.id.chase_execute)).getText().toString()));
        Tap.tap(details.findViewById(R.id.chase_details_buy_again));  // 继续购买该方案, under the issues
        Intent again = nextStarted(details);
        assertEquals(britenex.ydniu.lottery.lotteryList.DltList.class.getName(), again.getComponent().getClassName());
        // The extra holds the numbers in plain form, exactly as they were before URLEncoder.encode
        // in the buy call.
        assertEquals("01 02 03 04 05+01 02|3901|1", again.getStringExtra("betNum"));  // the chase's numbers, as bought
        // Back on the chase list is expected to start the main screen rather than only finish.
        click(chases, R.id.top_ll_back);
        Intent back = nextStarted(chases);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // 3 is the tab position the test name calls the Me tab; the default of 0 makes the check
        // fail if the extra is missing.
        assertEquals(3, back.getIntExtra("position", 0));
    }

    @Test
    public void anotherUserCopiesTheSchemeAtThreeMultiplesWithThePayPassword() throws Exception {
        account("sunyi", "secret1", 50);
        logIn("sunyi", "secret1");
        buyDlt();
        // account returns the stored row, which is kept as me so its id and balance can be read
        // after the copy.
        final JsonObject me = account("suner", "secret1", 50);
        // NeedPayword on the account and needPwdKey in preferences are both set, so the copy goes
        // through the pay password dialog.
        me.addProperty("NeedPayword", true);
        logIn("suner", "secret1");
        PreferencesUtil.saveBoolean(RuntimeEnvironment.getApplication(), AppStr.needPwdKey, true);
        // The intent carries the scheme id, the copy flag and the scheme's 2-yuan price. 10001 is
        // the id of the only bet stored so far, as the CopySourceSchemeId check at the end
        // confirms.
        Intent fromCopyList = new Intent().putExtra("SchemeId", 10001).putExtra("isCopySchemes", true).putExtra("betMoney", 2.0);
        final NumberSchemes scheme = Robolectric.buildActivity(NumberSchemes.class, fromCopyList).setup().get();
        waitUntil(() -> "大乐透".equals(((TextView) scheme.findViewById(R.id.number_record_lotName)).getText().toString()));
        // A screen opened with isCopySchemes shows the copy section, including whose scheme it is.
        assertEquals(View.VISIBLE, scheme.findViewById(R.id.layout_isCanCopy).getVisibility());
        Tap.mustBeShown(scheme.findViewById(R.id.scheme_copy_user));  // whose scheme it is
        assertEquals("sunyi", ((TextView) scheme.findViewById(R.id.scheme_copy_user)).getText().toString());
        click(scheme, R.id.number_record_scheme_copy);
        Dialog copy = ShadowDialog.getLatestDialog();
        Tap.type(copy.findViewById(R.id.copy_scheme_multiple), "3");
        Tap.tap(copy.findViewById(R.id.dialog_copy_sure));
        Dialog pay = ShadowDialog.getLatestDialog();  // the copy count stays the one typed above
        Tap.type(pay.findViewById(R.id.dialog_pwd), "secret1");
        Tap.tap(pay.findViewById(R.id.dialog_sure));
        // The wait is on a bet appearing under the second user's id, which is the copy.
        waitUntil(() -> server.store().find("bets", "UserId", me.get("Id").getAsInt()) != null);  // stored after the money is taken
        // Three multiples of a 2-yuan scheme cost 6 yuan, so 50 - 6 = 44 remains.
        assertEquals(44.0, me.get("Balance").getAsDouble(), 0.001);
        JsonObject copied = server.store().find("bets", "UserId", me.get("Id").getAsInt());
        assertEquals(3, copied.get("Multiple").getAsInt());
        // The copy records the bet it was made from as its source.
        assertEquals(10001, copied.get("CopySourceSchemeId").getAsInt());
    }

    /** M17 from the copy lobby: a drawn expert's scheme shows its sponsor's copy bonus and is not copied; one on sale (a data
     * user's 竞彩足球 singles) opens with its matches and is copied there; 查看方案 opens the copy, which the copier's bet records list. */
    @Test
    public void anExpertsSchemeOpensFromTheCopyLobbyAndIsCopiedFromItsPage() throws Exception {
        account("zhaoyi", "secret1", 50);
        logIn("zhaoyi", "secret1");
        // lotteryId is a static field read when the lobby is built, so it is set first; it stays
        // set for any later test in the same JVM.
        britenex.ydniu.numerous.CopyList.lotteryId = 72;
        britenex.ydniu.numerous.CopyList lobby = Robolectric.buildActivity(britenex.ydniu.numerous.CopyList.class).setup().get();
        // all collects every RecyclerView under the pager, and lists.get(0) is the first page's
        // list.
        final java.util.List<RecyclerView> lists = britenex.ydniu.numerous.CoBuyTestBase.all(lobby.findViewById(R.id.viewPager), RecyclerView.class);
        // Two schemes are expected, and the second must be bound before its row can be tapped.
        waitUntil(() -> lists.get(0).getAdapter().getItemCount() == 2 && lists.get(0).findViewHolderForAdapterPosition(1) != null);
        Tap.tap(lists.get(0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.copy_item));  // zhangsan's, drawn
        BettingSchemes drawn = follow(lobby, BettingSchemes.class);
        final TextView bonus = drawn.findViewById(R.id.scheme_copy);
        waitUntil(() -> "352.00元".equals(bonus.getText().toString()));  // 8% of the profit of its 8 copies: 8 x (560 - 10)
        click(drawn, R.id.scheme_copy);
        Tap.type(ShadowDialog.getLatestDialog().findViewById(R.id.copy_scheme_multiple), "1");
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_copy_sure));
        waitUntil(() -> "该方案已截止，不能复制".equals(lastToast()));
        // The refusal comes before anything is stored, so the copies table is still empty.
        assertEquals(0, server.store().table("copies").size());
        // Position 0 is the lobby's other scheme.
        Tap.tap(row(lists.get(0)).findViewById(R.id.copy_item));  // lisi's, the most copied
        BettingSchemes scheme = follow(lobby, BettingSchemes.class);
        final android.widget.LinearLayout matches = scheme.findViewById(R.id.scheme_listView);
        // The scheme's four matches are listed, and the first names its team.
        waitUntil(() -> matches.getChildCount() == 4);
        String team = ((TextView) matches.getChildAt(0).findViewById(R.id.record_team)).getText().toString();
        assertTrue(team, team.contains("曼城"));
        assertEquals("已有15人复制了方案  共300.0元", ((TextView) scheme.findViewById(R.id.text_copy_count_money)).getText().toString());
        assertEquals("复制", ((TextView) scheme.findViewById(R.id.scheme_copy)).getText().toString());
        click(scheme, R.id.scheme_copy);
        Dialog copy = ShadowDialog.getLatestDialog();
        Tap.type(copy.findViewById(R.id.copy_scheme_multiple), "2");
        Tap.tap(copy.findViewById(R.id.dialog_copy_sure));
        answer(R.id.tips_content, "复制成功", R.id.tips_sure);  // 查看方案
        // The stored copy points at the source scheme, 602.
        assertEquals(602, server.store().table("copies").get(0).get("SourceId").getAsInt());
        assertEquals(40, server.store().table("copies").get(0).get("Money").getAsInt());  // 2 x 20 yuan
        final TextView no = scheme.findViewById(R.id.scheme_no);
        // After the copy the screen shows the copy itself, numbered 10001, at 2 multiples and
        // marked (复制).
        waitUntil(() -> no.getText().toString().equals("10001"));
        assertEquals("2倍", ((TextView) scheme.findViewById(R.id.tv_Multiple)).getText().toString());
        assertEquals("(复制)", ((TextView) scheme.findViewById(R.id.record_type)).getText().toString());
        britenex.ydniu.StandInRule.countTasks();  // the records show the cached rows (an earlier test's 大乐透) first, then the server's page
        RecyclerView records = (RecyclerView) Robolectric.buildActivity(BetRecord.class).setup().get().findViewById(R.id.swipe_target);
        britenex.ydniu.StandInRule.awaitTasks();
        View mine = row(records);
        // The copier's records list the copy, a 竞彩足球 bet of 40.0元.
        assertEquals("竞彩足球", ((TextView) mine.findViewById(R.id.item_record_lotName)).getText().toString());
        assertEquals("40.0元", ((TextView) mine.findViewById(R.id.item_record_money)).getText().toString());
    }
}
