/*
 * Robolectric tests of the member money screens: withdrawal, account details and recharge, run
 * against the in-process server. After each action they read back its tables (distills, recharges
 * and the account rows). The recharge tests share payWith, which logs in a verified user, picks a
 * channel by its label and submits 100, and unpaidOrder, which checks the one stored order; each
 * channel test then checks which screen or intent the app hands the order to. hold and server.on
 * replace a method's answer to delay it or make it fail, so timing and network-failure paths can
 * be driven. tab, row and choice read and switch the account details pages.
 */
package britenex.ydniu.member;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.html.H5NoTitleHtml;
import britenex.ydniu.http.User;
import britenex.ydniu.recharge.RechargeList;
import britenex.ydniu.recharge.RechargeListNew;
import britenex.ydniu.recharge.fragment.BankCard;
import britenex.ydniu.recharge.pay.AliPay_byCount;
import britenex.ydniu.recharge.pay.Pay_PhoneCard;
import britenex.ydniu.recharge.pay.Pay_YeePay;

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnotia.manager2.wxapi.WXPayEntryActivity;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

/** M13 withdraw, M14 account details and cancelling a withdrawal, M23 recharge (real name first; each channel ends in the app's handling of an unpaid order), M24 the JHB cashier. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends MemberTestBase {

    /**
     * Identity and bank fields are added to the stored account before logIn, so the user the app
     * logs in already has a real name and a bound card. The withdrawal and recharge tests rely on
     * this; rechargeWithoutRealNameOffersVerificationFirst uses a plain account instead.
     */
    private JsonObject verifiedAccount(String name, double money) {
        JsonObject a = account(name, "secret1", money);
        a.addProperty("IdCard", "110101199003074477");
        a.addProperty("RealName", "张三");
        a.addProperty("BankTypeName", "招商银行");
        a.addProperty("BankCard", "6225880012345678");
        logIn(name, "secret1");
        return a;
    }

    /**
     * Returns only once the channel list has at least one entry, so callers can pick a channel or
     * submit without racing the channel load.
     */
    private RechargeListNew recharge() throws Exception {
        RechargeListNew r = Robolectric.buildActivity(RechargeListNew.class).setup().get();
        ListView channels = (ListView) r.findViewById(R.id.recharge_list_pay);
        waitUntil(() -> channels.getAdapter().getCount() > 0);
        return r;
    }

    @Test
    public void withdrawsToTheBoundCardAndShowsTheRemainder() throws Exception {
        final JsonObject a = verifiedAccount("qianqi", 100);
        DrawByBank draw = Robolectric.buildActivity(DrawByBank.class).setup().get();
        type(draw, R.id.edit_draw_money, "30");
        type(draw, R.id.drawing_edit_reallyName, "张三");
        click(draw, R.id.drawing_commit);
        answer(R.id.tips_content, "申请成功", R.id.tips_cancel);  // 留在页面
        // Both the app's in-memory user and the stored row must show 100 - 30 = 70.
        assertEquals(70.0, SoftApplication.userInfo.Balance, 0.001);
        assertEquals(70.0, a.get("Balance").getAsDouble(), 0.001);
        assertEquals(1, server.store().table("distills").size());
        // 80 is more than the 70 left, so it is refused and distills still holds only the first
        // withdrawal.
        type(draw, R.id.edit_draw_money, "80");
        click(draw, R.id.drawing_commit);
        answer(R.id.box_content, "可提款金额不足", R.id.box_confirm);
        assertEquals(1, server.store().table("distills").size());
    }

    @Test
    public void aWithdrawalAmountThatIsNoNumberIsAskedForAgain() throws Exception {
        verifiedAccount("zhouba", 100);
        DrawByBank draw = Robolectric.buildActivity(DrawByBank.class).setup().get();
        // "30元" is not a plain number; the same prompt as for a missing amount is expected, and no
        // withdrawal row is stored.
        type(draw, R.id.edit_draw_money, "30元");
        type(draw, R.id.drawing_edit_reallyName, "张三");
        click(draw, R.id.drawing_commit);
        assertEquals("请输入提款金额.", lastToast());
        assertEquals(0, server.store().table("distills").size());
    }

    @Test
    public void rechargeNeedsAtLeastTenYuan() throws Exception {
        verifiedAccount("sunba", 0);
        RechargeListNew r = recharge();
        // 5 is below the 10-yuan minimum that the toast names.
        type(r, R.id.recharge_edit_money, "5");
        click(r, R.id.recharge_commit);
        assertEquals("充值金额不能少于10元", lastToast());
    }

    @Test
    public void rechargeWithoutRealNameOffersVerificationFirst() throws Exception {
        account("zhoujiu", "secret1", 0);
        logIn("zhoujiu", "secret1");
        RechargeListNew r = recharge();
        type(r, R.id.recharge_edit_money, "100");
        click(r, R.id.recharge_commit);
        // A dialog must be showing instead of a payment, and no recharge order may be stored.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
        assertTrue(server.store().table("recharges").isEmpty());
    }

    @Test
    public void alipayRechargeEndsInTheAppsCancelledMessage() throws Exception {
        verifiedAccount("wushi", 0);
        // With a null result the Alipay task ends as cancelled, as the toast awaited below shows;
        // it is set before the screen is built.
        PayTask.setResultForTest(null);
        RechargeListNew r = recharge();
        type(r, R.id.recharge_edit_money, "100");
        click(r, R.id.recharge_commit);
        waitUntil(() -> "操作已经取消。".equals(lastToast()));
        // The order is stored all the same, with an IsStatus that maps to 未支付.
        assertEquals("未支付", LotteryState.getPayStatusText(server.store().table("recharges").get(0).get("IsStatus").getAsInt()));
        // the unpaid order in the account details' 充值 tab
        britenex.ydniu.StandInRule.countTasks();  // the tabs show the cached rows first, then the server's pages
        AccountDetails details = Robolectric.buildActivity(AccountDetails.class).setup().get();
        britenex.ydniu.StandInRule.awaitTasks();
        // The 充值 tab must hold exactly one row, the unpaid order, whose time cell starts with its
        // status.
        View order = row(tab(details, 1), 1);
        assertTrue(((TextView) order.findViewById(R.id.item_txt_time)).getText().toString().startsWith("未支付"));
    }

    /** Recharges 100 through the channel the list shows under this name. */
    private RechargeListNew payWith(String channel) throws Exception {
        // Each channel test calls this once, so each gets its own fresh verified account of the
        // same name.
        verifiedAccount("wushi", 0);
        RechargeListNew r = recharge();
        ListView list = (ListView) r.findViewById(R.id.recharge_list_pay);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row only to read its label; the list
            // itself is left as it is.
            View row = list.getAdapter().getView(i, null, list);
            // Every row whose label matches is tapped. If none matches, nothing is tapped and the
            // submit goes ahead with whatever channel the screen has chosen.
            if (channel.equals(((TextView) row.findViewById(R.id.item_text_pay)).getText().toString()))
                Tap.tapItem(list, i);
        }
        type(r, R.id.recharge_edit_money, "100");
        click(r, R.id.recharge_commit);
        return r;
    }

    /** The one recharge record, unpaid, of 100 by this way; its order number. */
    private String unpaidOrder(String way) throws Exception {
        waitUntil(() -> server.store().table("recharges").size() == 1);
        JsonObject order = server.store().table("recharges").get(0);
        waitUntil(() -> order.has("OrderNo") && order.has("PayTypeCode") && order.has("Money") && order.has("IsStatus"));  // written after it is stored
        // For example, a 联动支付 order reads "联动支付 未支付 100.0". The stored code need not equal the
        // list label, so callers pass the code: 易宝支付 stores H5支付, 微信支付 stores 收银宝 and 手机充值卡 stores
        // 充值卡.
        assertEquals(way + " 未支付 100.0", order.get("PayTypeCode").getAsString() + " "
                + LotteryState.getPayStatusText(order.get("IsStatus").getAsInt()) + " " + order.get("Money").getAsDouble());
        return order.get("OrderNo").getAsString();
    }

    @Test
    public void umpRechargeOpensThePayPageOfAnUnpaidOrder() throws Exception {
        Pay_YeePay page = follow(payWith("联动支付"), Pay_YeePay.class);
        // The pay page is given a URL ending in /pay/ followed by the order number.
        assertTrue(page.getIntent().getStringExtra("Url").endsWith("/pay/" + unpaidOrder("联动支付")));
    }

    @Test
    public void unionPayRechargeHandsTheOrderToThePlugin() throws Exception {
        payWith("银联支付");
        unpaidOrder("银联支付");
        // The hand-off to the plugin closes the loading dialog and leaves no toast at all.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, lastToast());
    }

    @Test
    public void payEcoRechargeShowsThePluginsCancelledAnswer() throws Exception {
        RechargeListNew r = payWith("易联支付");
        // The plugin's loading screen is started, and its cancel answer then arrives as the toast.
        follow(r, PayecoPluginLoadingActivity.class);
        waitUntil(() -> "用户取消交易".equals(lastToast()));
        unpaidOrder("易联支付");
    }

    @Test
    public void alipayTransferShowsTheAccountToPayInto() throws Exception {
        AliPay_byCount transfer = follow(payWith("支付宝转账"), AliPay_byCount.class);
        // The screen shows the account to pay into; copying it confirms with 已复制 and stores no
        // recharge order.
        assertEquals("pay@lotteryapp.example", ((TextView) transfer.findViewById(R.id.bycount_account)).getText().toString());
        click(transfer, R.id.bycount_copy);
        assertEquals("已复制", lastToast());
        assertTrue(server.store().table("recharges").isEmpty());
    }

    @Test
    public void phoneCardRechargeIsSubmittedForItsFaceValue() throws Exception {
        Pay_PhoneCard card = follow(payWith("手机充值卡"), Pay_PhoneCard.class);
        type(card, R.id.card_number, "13700000000001");
        type(card, R.id.card_password, "246810");
        // The face value of 100 matches the amount unpaidOrder expects.
        type(card, R.id.card_amount, "100");
        click(card, R.id.card_commit);
        waitUntil(() -> "提交成功,请等待到账".equals(lastToast()));
        unpaidOrder("充值卡");
    }

    @Test
    public void h5RechargeOpensTheServersPayPage() throws Exception {
        H5NoTitleHtml page = follow(payWith("易宝支付"), H5NoTitleHtml.class);
        // The page's path must contain the order number.
        assertTrue(page.getIntent().getStringExtra(AppStr.pathKey).contains(unpaidOrder("H5支付")));
    }

    /** The server's answers to the method wait until the latch is counted down. */
    private CountDownLatch hold(String method) {
        final CountDownLatch latch = new CountDownLatch(1);
        final StandIn.Method answer = server.method(method);
        // The handler registered before is kept and called after the wait, so the answer is
        // unchanged, only delayed.
        server.on(method, c -> {
            // await gives up after 30 seconds and answers anyway, so a latch that is never counted
            // down slows the test instead of hanging it.
            latch.await(30, TimeUnit.SECONDS);
            return answer.call(c);
        });
        return latch;
    }

    /** The recharge screen's 储蓄卡 tab: the user leaves while 易宝支付's pay link is still on its way. */
    @Test
    public void leavingTheDebitCardTabBeforeItsPayLinkComesClosesQuietly() throws Exception {
        verifiedAccount("wangshi", 0);
        // Both the channel list and the pay link are held back, so the screen can be driven while
        // neither has arrived.
        CountDownLatch channelsSent = hold("System.RechagreChannelsV2"), linkSent = hold("OnlinePay.Yeepay.GetRequestUrl");
        ActivityController<RechargeList> screen = Robolectric.buildActivity(RechargeList.class).setup();
        frames(screen.get());  // the tabs' pages are laid out before the channels come
        // The channels are released only after the tabs have been laid out.
        channelsSent.countDown();
        BankCard debit = null;
        // The debit tab is found by type among the screen's fragments; if there were several, the
        // last one found would be used.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments())
            if (f instanceof BankCard)
                debit = (BankCard) f;
        final AdapterView<?> channels = (AdapterView<?>) debit.getView().findViewById(R.id.list_bank_pay);
        // The debit tab lists five channels, and index 4 is tapped next.
        waitUntil(() -> channels.getAdapter().getCount() == 5);
        Tap.tapItem(channels, 4);  // 易宝支付
        Tap.type(debit.getView().findViewById(R.id.edit_bc_money), "100");
        // countTasks comes before the commit, so the awaitTasks below also waits for the link
        // request the commit starts.
        britenex.ydniu.StandInRule.countTasks();
        Tap.tap(debit.getView().findViewById(R.id.text_bankcard_commit));
        ShadowDialog.getLatestDialog().onBackPressed();  // back closes the loading box, back again the screen
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // The link's answer is released only after the screen is destroyed, so it reaches the app
        // with no screen to show it; the test then needs no failure from that and the order still
        // stored as unpaid.
        linkSent.countDown();
        britenex.ydniu.StandInRule.awaitTasks();
        unpaidOrder("易宝支付");
    }

    @Test
    public void otherChannelsOpenTheServersPayLinkInABrowser() throws Exception {
        RechargeListNew r = payWith("微信支付");
        // peekNextStartedActivity leaves the intent in place, so nextStarted below still gets it.
        waitUntil(() -> shadowOf(r).peekNextStartedActivity() != null);
        Intent browser = nextStarted(r);
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(browser.getDataString().endsWith("/pay/" + unpaidOrder("收银宝")));
    }

    @Test
    public void jhbCashierOffersItsChannelsAndLeavingUnpaidEndsInTheAppsCancelledMessage() throws Exception {
        WXPayEntryActivity cashier = follow(payWith("聚合宝"), WXPayEntryActivity.class);
        // The cashier's parts are found by position: the channel list is child 1 and the pay
        // button child 2 of the content root.
        ViewGroup root = (ViewGroup) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        assertEquals(2, list.getAdapter().getCount());
        // a recycled row shows its own channel
        assertEquals(texts(list.getAdapter().getView(1, null, list)), texts(list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list)));
        Tap.tap(root.getChildAt(2));
        // The serial number comes from the stored order, and the alipay extra must be the cashier
        // URL built from it.
        String serial = server.store().table("recharges").get(0).get("SerialNo").getAsString();
        assertEquals("https://trade.juhebaopay.com/pay/" + serial + "/alipay", nextStarted(cashier).getStringExtra("alipay_order_info"));
        // Leaving the cashier without paying shows 支付已取消 and leaves the order unpaid.
        cashier.onBackPressed();
        assertEquals("支付已取消", lastToast());
        unpaidOrder("聚合宝");
    }

    /**
     * Collects each TextView's text in the tree depth first, each followed by "|". For example, a
     * row holding TextViews "A" and "B" gives "A|B|"; other views add nothing themselves.
     */
    private static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    @Test
    public void accountDetailsListTheMovementsAndCancelAWithdrawal() throws Exception {
        final JsonObject a = verifiedAccount("zhengshi", 100);
        // Withdraws 30 straight through the API, taking the balance from 100 to 70.
        assertEquals("", User.distillApply(2, "30", "张三", "").Error);
        // a withdrawal of long ago, outside the tabs' range (近一周)
        server.store().add("distills", new Gson().fromJson("{UserId:" + a.get("Id") + ",InitTime:'2020-01-01 10:00:00',Money:10,Result:0}", JsonObject.class));
        britenex.ydniu.StandInRule.countTasks();  // the tabs show the cached rows first, then the server's pages
        AccountDetails details = Robolectric.buildActivity(AccountDetails.class).setup().get();
        britenex.ydniu.StandInRule.awaitTasks();
        ViewPager pager = (ViewPager) details.findViewById(R.id.account_pager);
        // The 全部 tab must hold two rows, the first being the withdrawal at -30.0.
        View all = row((RecyclerView) pager.getChildAt(0).findViewById(R.id.swipe_target), 2);
        assertEquals("提款", ((TextView) all.findViewById(R.id.item_account_type)).getText().toString());
        assertEquals("-30.0", ((TextView) all.findViewById(R.id.item_account_money)).getText().toString());
        // The 提款 tab holds one row, the withdrawal just made, because the 2020 one falls outside
        // the range.
        View draw = row(tab(details, 2), 1);
        Tap.tap(draw.findViewById(R.id.tem1_txt_Cancel_apply));
        waitUntil(() -> "撤销成功".equals(lastToast()));
        // Cancelling returns the 30, so the balance is back to 100.
        assertEquals(100.0, a.get("Balance").getAsDouble(), 0.001);
    }

    /** A recharge of 50 yuan (paid), as the app's pay calls store one, at the given time. */
    private void rechargedAt(JsonObject a, String time) {
        // IsStatus 1 marks the 50-yuan recharge as paid.
        server.store().add("recharges", new Gson().fromJson("{UserId:" + a.get("Id") + ",InitTime:'" + time
                + "',OrderNo:'R1',PayTypeCode:'支付宝',Money:50,FormallitiesFees:0,IsStatus:1}", JsonObject.class));
    }

    @Test
    public void aRangeWithNoRecordsEmptiesEachTab() throws Exception {
        final JsonObject a = verifiedAccount("fengshi", 0);
        // 20 days back is inside 近一月 but not inside 今天.
        String before = standin.Issues.format(standin.Issues.now().minusDays(20));  // in 近一月, not 今天
        // log adds the movement for the 全部 tab, and its time is moved back to the same day.
        server.store().log(a, 50, "充值", "").addProperty("InitTime", before);
        rechargedAt(a, before);
        server.store().add("distills", new Gson().fromJson("{UserId:" + a.get("Id") + ",InitTime:'" + before + "',Money:10,Result:0}", JsonObject.class));
        // selectedDate is static, so the finally block resets it to 1 even when an assertion
        // fails, and later tests keep their default range.
        AccountDetails.selectedDate = 2;  // 近一月
        try {
            britenex.ydniu.StandInRule.countTasks();
            AccountDetails details = Robolectric.buildActivity(AccountDetails.class).setup().get();
            britenex.ydniu.StandInRule.awaitTasks();
            for (int t = 0; t < 3; t++)
                row(tab(details, t), 1);
            click(details, R.id.top_set_Time);
            // Choosing 今天 reloads every tab, and none of the records falls today.
            Tap.tap(choice("今天"));
            britenex.ydniu.StandInRule.awaitTasks();
            for (int t = 0; t < 3; t++) {
                RecyclerView list = tab(details, t);
                assertEquals("tab " + t, 0, list.getAdapter().getItemCount());
                // The empty-state view sits two levels above the list, beside the swipe layout,
                // and must be shown on each tab.
                assertEquals("tab " + t, View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.ll_no_data).getVisibility());
            }
        } finally {
            AccountDetails.selectedDate = 1;
        }
    }

    @Test
    public void aLoadMoreCutOffByTheNetworkAsksForTheSamePageAgain() throws Exception {
        final JsonObject a = verifiedAccount("chenshi", 0);
        // With 16 rows per table and a page of 15, page 2 of each tab holds one row.
        for (int i = 0; i < 16; i++) {  // a page of 15, then one more, on each tab
            server.store().log(a, 1, "充值", "");
            rechargedAt(a, standin.Issues.format(standin.Issues.now()));
            server.store().add("distills", new Gson().fromJson("{UserId:" + a.get("Id") + ",InitTime:'"
                    + standin.Issues.format(standin.Issues.now()) + "',Money:10,Result:0}", JsonObject.class));
        }
        britenex.ydniu.StandInRule.countTasks();
        AccountDetails details = Robolectric.buildActivity(AccountDetails.class).setup().get();
        britenex.ydniu.StandInRule.awaitTasks();
        String[] calls = {"User.GetAccountDetails", "User.GetPayList", "User.GetDistillList"};
        for (int t = 0; t < 3; t++) {
            RecyclerView list = tab(details, t);
            // Each tab's first page holds 15 rows.
            row(list, 15);
            standin.StandIn.Method served = server.method(calls[t]);
            // The working handler is kept and replaced by one that throws, so the next page
            // request fails.
            server.on(calls[t], c -> {
                throw new IllegalStateException("connection reset");  // the page does not arrive
            });
            ((SwipeToLoadLayout) list.getParent()).setLoadingMore(true);
            britenex.ydniu.StandInRule.awaitTasks();
            // The handler is restored before the retry. Had the failed load moved the page on, the
            // retry would ask for page 3, which is empty, and the list would stay at 15; reaching
            // 16 shows page 2 was asked for again.
            server.on(calls[t], served);
            ((SwipeToLoadLayout) list.getParent()).setLoadingMore(true);
            row(list, 16);
        }
    }

    /** The choice of the pop-up shown last that reads the text. */
    private static View choice(String text) {
        // The latest pop-up's ll_container holds rows of choices, and every child of every row is
        // searched.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_container);
        for (int i = 0; i < rows.getChildCount(); i++)
            for (int j = 0; j < ((ViewGroup) rows.getChildAt(i)).getChildCount(); j++) {
                View v = ((ViewGroup) rows.getChildAt(i)).getChildAt(j);
                if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                    return v;
            }
        // When no choice has the text, the test fails naming it.
        throw new AssertionError("no choice " + text);
    }

    /** Taps the tab of the account details (0 全部, 1 充值, 2 提款); its page's list. */
    private static RecyclerView tab(AccountDetails details, int position) {
        // The tab strip's first child holds the tabs, and position picks one of them.
        Tap.tap(((ViewGroup) ((ViewGroup) details.findViewById(R.id.account_tabs)).getChildAt(0)).getChildAt(position));
        // frames lays the screen out, so the chosen page's fragment has its view.
        frames(details);
        ViewPager pager = (ViewPager) details.findViewById(R.id.account_pager);
        // instantiateItem on the pager's adapter gives the fragment at that position, whose view
        // holds the list.
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView().findViewById(R.id.swipe_target);
    }

    /** The first row of a list once it holds n rows. */
    private static View row(final RecyclerView list, final int n) throws Exception {
        // Waits for the count to equal n exactly, so the call also checks how many rows the list
        // holds.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
