package britenex.ydniu.numerous;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import britenex.ydniu.MainActivity;
import britenex.ydniu.config.App;
import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.member.NumberSchemes;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import standin.Issues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C3 a co-buy started from a bet slip, C1 the co-buy lobby, C2 joining it and its participants; the rules of both forms. */
@RunWith(RobolectricTestRunner.class)
public class CoBuyTest extends CoBuyTestBase {

    /** The co-buy form as SsqList opens it for 5 双色球 bets (10 yuan). */
    private NumerousOrder slip() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NumerousOrder.class);
        i.putExtra("IssueName", "本期");
        i.putExtra("issueID", Issues.current(Issues.lot(server.server().data(), 5), Issues.now()).id);
        i.putExtra("LotteryID", 5);
        i.putExtra("InvestNum", "5");
        i.putExtra("_Follow", 1);
        i.putExtra("multiple_", "1");
        i.putExtra("money", "10");
        i.putExtra("lotteryNum", URLEncoder.encode("01,05,11,18,23,30,31+07|502|5", "UTF-8"));
        return Robolectric.buildActivity(NumerousOrder.class, i).setup().get();
    }

    private static void fill(NumerousOrder form, String shares, String subscribe, String floors) {
        Tap.type(form.findViewById(R.id.edit_split), shares);
        Tap.type(form.findViewById(R.id.edit_subscription), subscribe);
        Tap.type(form.findViewById(R.id.edit_floors), floors);
        Tap.tap(form.findViewById(R.id.btn_confirm));
    }

    private NumerousOrder form;

    /** A co-buy started by "starter" through the form: 5 shares of 2 yuan, 1 bought, 1 guaranteed. */
    private JsonObject startCobuy() throws Exception {
        server.signIn("starter", "abc12345");
        server.store().credit("starter", 100);
        fill(form = slip(), "5", "1", "1");
        StandInRule.await(() -> server.store().table("bets").size() == 1);
        return server.store().table("bets").get(0);
    }

    @Test
    public void betSlipStartsACoBuyAndPaysTheStartersShares() throws Exception {
        JsonObject bet = startCobuy();
        assertEquals(5, bet.get("ShareCount").getAsInt());
        assertEquals(1, bet.get("BuyedShare").getAsInt());
        assertEquals(1, bet.get("AssureShare").getAsInt());
        assertEquals(10.0, bet.get("Money").getAsDouble(), 0);
        // 1 share bought and 1 guaranteed, 2 yuan each
        assertEquals(96.0, server.store().account("starter").get("Balance").getAsDouble(), 0);

        // 查看结果: the co-buy's scheme page, which offers no 复制方案
        StandInRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure) != null);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure));
        NumberSchemes scheme = Robolectric.buildActivity(NumberSchemes.class, shadowOf(form).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> "(合买)".equals(((TextView) scheme.findViewById(R.id.number_record_type)).getText().toString()));
        assertFalse(scheme.findViewById(R.id.layout_isCanCopy).isShown());
    }

    @Test
    public void slipRejectsSharesThatDoNotDivideTooSmallASubscriptionAndTooLargeAGuarantee() throws Exception {
        server.signIn("starter", "abc12345");
        NumerousOrder form = slip();
        // each wrong entry is the last typed, so the confirm checks it (leaving a field checks and resets it)
        Tap.type(form.findViewById(R.id.edit_split), "3");
        Tap.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("份数不能被总金额除尽", ShadowToast.getTextOfLatestToast());
        Tap.type(form.findViewById(R.id.edit_split), "10");
        Tap.type(form.findViewById(R.id.edit_subscription), "0");
        Tap.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("认购份数不能为0", ShadowToast.getTextOfLatestToast());
        Tap.type(form.findViewById(R.id.edit_subscription), "5");
        Tap.type(form.findViewById(R.id.edit_floors), "6");
        Tap.tap(form.findViewById(R.id.btn_confirm));
        assertEquals("保底份数不能大于5份", ShadowToast.getTextOfLatestToast());
        StandInRule.await(() -> true);
        assertTrue(server.store().table("bets").isEmpty());
    }

    @Test
    public void lobbyListsTheNewCoBuyAndOpensIt() throws Exception {
        JsonObject bet = startCobuy();
        // the starter's earlier co-buy, drawn without a prize: his record in the lobby
        JsonObject earlier = bet.deepCopy();
        earlier.remove("Id");
        earlier.addProperty("SaleEndTime", "2020-01-01 20:00:00");
        earlier.addProperty("DrawTime", "2020-01-01 21:15:00");
        server.store().add("bets", earlier);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = lobbyRow(main);
        String shown = texts(row);
        assertTrue(shown, shown.contains("双色球") && shown.contains("4份") && shown.contains("保底20%") && shown.contains("近1中0"));

        // pulling the list down asks the server again
        int asked = calls("Scheme.GetCobuyLobbySchemesNew");
        pullDown((View) all(main.findViewById(R.id.viewPager), RecyclerView.class).get(0).getParent());
        StandInRule.await(() -> calls("Scheme.GetCobuyLobbySchemesNew") == asked + 1);

        Tap.tap(row.findViewById(R.id.item_coBuy));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NumerousDetails.class.getName(), open.getComponent().getClassName());
        assertEquals(bet.get("Id").getAsLong(), open.getLongExtra("id", 0));

        // the lottery filter lists the lotteries with co-buys; picking one reloads the pages for it
        Tap.tap(main.findViewById(R.id.top_cp_choice));
        StandInRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView lots = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.plays_gridView);
        assertEquals(1, lots.getAdapter().getCount());
        Tap.tapItem(lots, 0);
        assertEquals("双色球", ((TextView) main.findViewById(R.id.top_cp_lottery_name)).getText().toString());
        StandInRule.await(() -> server.server().log().toString().contains("Scheme.GetCobuyLobbySchemesNew [5,1,0,"));
    }

    private int calls(String method) {
        int n = 0;
        for (String line : new ArrayList<String>(server.server().log()))
            if (line.startsWith(method + " "))
                n++;
        return n;
    }

    /** The co-buy tab's first lobby page, once it lists one co-buy: that row. */
    private static View lobbyRow(MainActivity main) throws Exception {
        NumerousList.selectedLotteryId = 0;
        Tap.tap(main.findViewById(R.id.bottom_coBuy_layout));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final List<RecyclerView> lists = all(main.findViewById(R.id.viewPager), RecyclerView.class);
        StandInRule.await(() -> lists.get(0).getAdapter().getItemCount() == 1);
        return row(lists.get(0), 0);
    }

    private NumerousDetails details(JsonObject bet) throws Exception {
        // as JoinBuyAdapter opens a lobby row
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NumerousDetails.class);
        i.putExtra("id", bet.get("Id").getAsLong());
        i.putExtra("LotteryId", 5);
        i.putExtra("type", bet.get("Type").getAsInt());
        final NumerousDetails d = Robolectric.buildActivity(NumerousDetails.class, i).setup().get();
        StandInRule.await(() -> bet.get("Id").getAsString().equals(((TextView) d.findViewById(R.id.oBuy_scheme_no)).getText().toString()));
        return d;
    }

    /** A 竞彩 co-buy whose matches the server leaves out of its scheme (as for one it keeps secret) opens with its pass type. */
    @Test
    public void matchCoBuyWithoutItsMatchesOpensWithItsPassType() throws Exception {
        server.signIn("starter", "abc12345");
        server.store().credit("starter", 100);
        assertEquals("", Lottery.buy(72, 7205, 0, 0, URLEncoder.encode("7205;2*1;1", "UTF-8"), 1, 1, 10, 5, 1, 2, 1, 0, 0, "",
                2, 0, false, 0, 1, "", 0, false, "").Error);
        JsonObject bet = server.store().table("bets").get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NumerousDetails.class);
        i.putExtra("id", bet.get("Id").getAsLong());
        i.putExtra("LotteryId", 72);
        i.putExtra("type", bet.get("Type").getAsInt());
        final NumerousDetails d = Robolectric.buildActivity(NumerousDetails.class, i).setup().get();
        StandInRule.await(() -> "串关方式(2串1)X1倍".equals(((TextView) d.findViewById(R.id.text_plays)).getText().toString()));
        assertEquals(bet.get("Id").getAsString(), ((TextView) d.findViewById(R.id.oBuy_scheme_no)).getText().toString());
    }

    @Test
    public void anotherUserJoinsTheCoBuyAndAppearsAmongItsParticipants() throws Exception {
        JsonObject bet = startCobuy();
        server.signIn("joiner", "abc12345");
        server.store().credit("joiner", 50);
        NumerousDetails d = details(bet);
        assertEquals("20.0%", ((TextView) d.findViewById(R.id.scheme_progress)).getText().toString());
        Tap.type(d.findViewById(R.id.edit_buy_share), "3");
        Tap.tap(d.findViewById(R.id.numerous_commit));
        StandInRule.await(() -> server.store().table("joins").size() == 1 && bet.get("BuyedShare").getAsInt() == 4);  // counted after the join is stored
        assertEquals(44.0, server.store().account("joiner").get("Balance").getAsDouble(), 0);

        Tap.tap(d.findViewById(R.id.coBuy_details));
        NumerousUserDetails users = Robolectric.buildActivity(NumerousUserDetails.class, shadowOf(d).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) users.findViewById(R.id.swipe_target);
        StandInRule.await(() -> list.getAdapter().getItemCount() == 2);
        String shown = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(shown, shown.contains("starter") && shown.contains("joiner"));
        // the joiner's row, one line as wide as the list: 参与人 | 参与时间 | 认购金额 | 奖金, under a head row of those words
        View joinerRow = row(list, 1);
        assertEquals(list.getWidth(), joinerRow.getWidth());
        int[] cells = {R.id.item_coBuy_user, R.id.item_coBuy_time, R.id.item_coBuy_money, R.id.item_coBuy_prize};
        for (int k = 1; k < cells.length; k++) {
            View left = joinerRow.findViewById(cells[k - 1]), right = joinerRow.findViewById(cells[k]);
            assertTrue(left.getRight() <= right.getLeft() && left.getTop() < right.getBottom() && right.getTop() < left.getBottom());
        }
        assertEquals("6元", ((TextView) joinerRow.findViewById(R.id.item_coBuy_money)).getText().toString());
        assertTrue(texts(users.getWindow().getDecorView()), texts(users.getWindow().getDecorView()).contains("|参与人|参与时间|认购金额|奖金|"));

        // 发起人主页: the starter's profile, whose 关注 the joiner taps
        Tap.tap(d.findViewById(R.id.layout_user_msg));
        final britenex.ydniu.talk.OthersTalks profile = Robolectric.buildActivity(britenex.ydniu.talk.OthersTalks.class, shadowOf(d).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> "0".equals(((TextView) profile.findViewById(R.id.user_befocus)).getText().toString()));  // his fans
        Tap.tap(profile.findViewById(R.id.attentioned));
        StandInRule.await(() -> server.store().table("follows").size() == 1);
        assertEquals(bet.get("UserId"), server.store().table("follows").get(0).get("ToId"));

        // a second joiner takes the last share; opened again, the co-buy counts every join: 3 + 1 shares of 2 yuan
        server.signIn("second", "abc12345");
        server.store().credit("second", 50);
        NumerousDetails d2 = details(bet);
        Tap.type(d2.findViewById(R.id.edit_buy_share), "1");
        Tap.tap(d2.findViewById(R.id.numerous_commit));
        StandInRule.await(() -> server.store().table("joins").size() == 2);
        NumerousDetails again = details(bet);
        StandInRule.await(() -> "已跟单2人次,共8元".equals(((TextView) again.findViewById(R.id.join_count)).getText().toString()));
    }

    @Test
    public void joiningMoreSharesThanAreLeftIsRefusedBeforeTheServer() throws Exception {
        JsonObject bet = startCobuy();
        server.signIn("joiner", "abc12345");
        NumerousDetails d = details(bet);
        Tap.type(d.findViewById(R.id.edit_buy_share), "5");  // 4 are left
        Tap.tap(d.findViewById(R.id.numerous_commit));
        assertEquals("剩余份数不足", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();  // the button takes clicks again
        Tap.type(d.findViewById(R.id.edit_buy_share), "4");  // no money
        Tap.tap(d.findViewById(R.id.numerous_commit));
        StandInRule.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().table("joins").isEmpty());
    }

    /**
     * The app's chase planner offers no co-buy, so "starter" starts one from another client: the Lottery.Buy the
     * K3 slip sends for a co-buy of a 10-issue chase on the sum 10 (96 yuan), 48 shares of 2 yuan, 8 bought,
     * kept secret at level `secrecy` (0 shows its ticket).
     */
    private JsonObject startChaseCobuy(int secrecy) throws Exception {
        server.signIn("starter", "abc12345");
        server.store().credit("starter", 100);
        int[] multiples = {1, 1, 1, 2, 3, 4, 5, 7, 10, 14};
        List<Issues.Issue> issues = Issues.upcoming(Issues.lot(server.server().data(), 86), Issues.now(), 10);
        StringBuilder orders = new StringBuilder();
        for (int n = 0; n < 10; n++)
            orders.append(n > 0 ? ";" : "").append(issues.get(n).id + "," + multiples[n] + "," + 2 * multiples[n]);
        AppCall started = Lottery.buy(86, 0, issues.get(0).id, 3, URLEncoder.encode("10|8601|1", "UTF-8"), 1, 1, 96, 48, 8, 16, 1, 0, 0, "",
                secrecy, 0, false, 0, 10, URLEncoder.encode(orders.toString(), "UTF-8"), 1, true, "");
        assertEquals("", started.Error);
        return server.store().table("bets").get(0);
    }

    /** Another user, logged in once the app has started its own session, opens the chase co-buy from the lobby. */
    private NumerousDetails openChaseCobuyFromTheLobby() throws Exception {
        final String startersSession = App.appToken;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInRule.await(() -> !startersSession.equals(App.appToken));  // the app has started its own session
        server.signIn("joiner", "abc12345");  // then logs in
        server.store().credit("joiner", 50);
        View row = lobbyRow(main);
        assertTrue(texts(row), texts(row).contains("江苏快3") && texts(row).contains("40份"));
        Tap.tap(row.findViewById(R.id.item_coBuy));
        final NumerousDetails d = Robolectric.buildActivity(NumerousDetails.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> "合买共追10期".equals(((TextView) d.findViewById(R.id.tv_chase_content)).getText().toString()));
        return d;
    }

    /** C2 for a chase: another user finds it in the lobby, sees its ticket, joins it and sees both among its participants. */
    @Test
    public void chaseCoBuyStartedElsewhereIsJoinedFromTheLobbyAndListsItsParticipants() throws Exception {
        JsonObject bet = startChaseCobuy(0);
        NumerousDetails d = openChaseCobuyFromTheLobby();
        String shown = texts(d.getWindow().getDecorView());  // initiator, lottery, play (the sum, 8601), progress, money, share money
        assertTrue(shown, shown.contains("starter|江苏快3|和值|") && shown.contains("|16.6%|96.0|2|"));
        assertTrue(shown, shown.contains("|和值|10|1|注|合买共追10期|"));  // its ticket: play, numbers, bets
        Tap.type(d.findViewById(R.id.edit_buy_share), "10");
        Tap.tap(d.findViewById(R.id.numerous_commit));
        StandInRule.await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("参与成功！"));
        JsonObject join = server.store().table("joins").get(0);
        assertEquals(10, join.get("Share").getAsInt());
        assertEquals(18, bet.get("BuyedShare").getAsInt());
        assertEquals(30.0, server.store().account("joiner").get("Balance").getAsDouble(), 0);

        Tap.tap(d.findViewById(R.id.coBuy_details));
        NumerousUserDetails users = Robolectric.buildActivity(NumerousUserDetails.class, shadowOf(d).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) users.findViewById(R.id.swipe_target);
        StandInRule.await(() -> list.getAdapter().getItemCount() == 2);
        shown = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(shown, shown.startsWith("starter|") && shown.contains("|16元||joiner|") && shown.endsWith("|20元||"));
    }

    /** A chase co-buy kept secret until its draw shows the joiner that in place of its ticket. */
    @Test
    public void secretChaseCoBuyShowsItsSecrecyInPlaceOfItsTicket() throws Exception {
        startChaseCobuy(2);
        String shown = texts(openChaseCobuyFromTheLobby().getWindow().getDecorView());
        assertTrue(shown, shown.contains("|开奖后公开|合买共追10期|") && !shown.contains("|注|"));
    }

    /** A chase co-buy has no scheme record: tapping its starter's row leaves the screen open. */
    @Test
    public void tappingTheStarterOfAChaseCoBuyKeepsItsScreen() throws Exception {
        startChaseCobuy(0);
        NumerousDetails d = openChaseCobuyFromTheLobby();
        Tap.tap(d.findViewById(R.id.layout_user_msg));
        assertFalse(d.isFinishing());
    }
}
