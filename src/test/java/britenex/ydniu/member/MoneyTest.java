package britenex.ydniu.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.db.dao.RechargeListDao;
import britenex.ydniu.http.User;
import britenex.ydniu.recharge.RechargeListNew;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jalnotia.manager2.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** M13 withdraw, M14 account details and cancelling a withdrawal, M23 recharge (real name first; the Alipay stand-in answers cancelled), M24 the JHB cashier. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends MemberTestBase {

    private JsonObject verifiedAccount(String name, double money) {
        JsonObject a = account(name, "secret1", money);
        a.addProperty("IdCard", "110101199003074477");
        a.addProperty("RealName", "张三");
        a.addProperty("BankTypeName", "招商银行");
        a.addProperty("BankCard", "6225880012345678");
        logIn(name, "secret1");
        return a;
    }

    private RechargeListNew recharge() throws Exception {
        // By the time anyone recharges, the app has its database open (GetReChargeChannelsAsync reads its cache
        // after starting the fetch: a first, slow open would replace the fetched list with the empty cache).
        new RechargeListDao(RuntimeEnvironment.getApplication()).findAll();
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
        waitUntil(() -> SoftApplication.userInfo.Balance == 70.0);
        assertEquals(70.0, a.get("Balance").getAsDouble(), 0.001);
        assertEquals(1, server.store().table("distills").size());
    }

    @Test
    public void rechargeNeedsAtLeastTenYuan() throws Exception {
        verifiedAccount("sunba", 0);
        RechargeListNew r = recharge();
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
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip != null && tip.isShowing());
        assertTrue(server.store().table("recharges").isEmpty());
    }

    @Test
    public void alipayRechargeEndsInTheAppsCancelledMessage() throws Exception {
        verifiedAccount("wushi", 0);
        PayTask.setResultForTest(null);
        RechargeListNew r = recharge();
        type(r, R.id.recharge_edit_money, "100");
        click(r, R.id.recharge_commit);
        waitUntil(() -> "操作已经取消。".equals(lastToast()));
        assertEquals("未支付", server.store().table("recharges").get(0).get("IsStatus").getAsString());
    }

    @Test
    public void jhbCashierOffersItsChannelsAndLeavingUnpaidEndsInTheAppsCancelledMessage() throws Exception {
        verifiedAccount("fengjhb", 0);
        RechargeListNew r = recharge();
        ListView channels = (ListView) r.findViewById(R.id.recharge_list_pay);
        int last = channels.getAdapter().getCount() - 1;
        channels.performItemClick(null, last, last);
        type(r, R.id.recharge_edit_money, "100");
        click(r, R.id.recharge_commit);
        WXPayEntryActivity cashier = follow(r, WXPayEntryActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, ((ListView) root.getChildAt(1)).getAdapter().getCount());
        root.getChildAt(2).performClick();
        JsonObject order = server.store().table("recharges").get(0);
        String page = nextStarted(cashier).getStringExtra("alipay_order_info");
        assertEquals("https://trade.juhebaopay.com/pay/" + order.get("SerialNo").getAsString() + "/alipay", page);
        cashier.onBackPressed();
        assertEquals("支付已取消", lastToast());
        assertEquals("聚合宝", order.get("PayTypeCode").getAsString());
        assertEquals("未支付", order.get("IsStatus").getAsString());
    }

    @Test
    public void accountDetailsListTheMovementsAndCancelAWithdrawal() throws Exception {
        final JsonObject a = verifiedAccount("zhengshi", 100);
        assertEquals("", User.distillApply(2, "30", "张三", "").Error);
        AccountDetails details = Robolectric.buildActivity(AccountDetails.class).setup().get();
        ViewPager pager = (ViewPager) details.findViewById(R.id.account_pager);
        View all = row((RecyclerView) pager.getChildAt(0).findViewById(R.id.swipe_target), 2);
        assertEquals("提款", ((TextView) all.findViewById(R.id.item_account_type)).getText().toString());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View draw = row((RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.swipe_target), 1);
        draw.findViewById(R.id.tem1_txt_Cancel_apply).performClick();
        waitUntil(() -> "撤销成功".equals(lastToast()));
        assertEquals(100.0, a.get("Balance").getAsDouble(), 0.001);
    }

    /** The first row of a list once it holds n rows. */
    private static View row(final RecyclerView list, final int n) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }
}
