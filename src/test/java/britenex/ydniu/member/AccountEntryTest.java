/*
 * Walks the account entry flows end to end against the server held by MemberTestBase: log-in with
 * remembered names, phone and name registration, and password and user-name recovery. Accounts and
 * verification codes live in server.store(), so a test can seed an account and read back a sent
 * code instead of receiving it. Several tests also check that local input checks refuse bad input
 * before any server call is made. Recovery flows go screen by screen with follow, each step
 * started by the previous activity.
 */
package britenex.ydniu.member;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.CheckBox;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.found.FoundAccount;
import britenex.ydniu.found.FoundList;
import britenex.ydniu.found.Found_GetCode;
import britenex.ydniu.found.Found_SetPwd;
import britenex.ydniu.found.Found_VerifyName;
import britenex.ydniu.found.Found_Ways;
import britenex.ydniu.login.Login;
import britenex.ydniu.register.RegisterByName;
import britenex.ydniu.register.Register_BindPhone;
import britenex.ydniu.register.Register_Phone;
import britenex.ydniu.register.Register_SetName;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** M1-M5: log in, register by phone or by name, recover the password or the user name. */
@RunWith(RobolectricTestRunner.class)
public class AccountEntryTest extends MemberTestBase {

    @Test
    public void logsInWithTheAccountTheServerHolds() throws Exception {
        account("zhangsan", "secret1", 0);
        // Writing the three names in this order fixes the popup rows as lisi, zhangsan, wangwu.
        for (String past : new String[]{"lisi", "zhangsan", "wangwu"})  // names of past log-ins, the last one shown
            FilesUtils.updateAccountHistory(RuntimeEnvironment.getApplication(), past, true);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.image_accounts);  // the remembered names, a row each
        RecyclerView names = (RecyclerView) popup().findViewById(R.id.item_list_view);
        assertEquals(3, names.getChildCount());
        // The row at index 2 holds wangwu, the last name written.
        Tap.mustBeShown(names.getChildAt(2));
        // Tapping the row at index 1 must fill the name field with zhangsan, which shows that the
        // rows keep the order in which the names were written.
        Tap.tap(names.getChildAt(1));
        assertEquals("zhangsan", ((TextView) login.findViewById(R.id.edit_UserName)).getText().toString());
        click(login, R.id.image_accounts);
        // The icon inside a row, not the row itself, removes that name, here lisi at index 0.
        Tap.tap(((RecyclerView) popup().findViewById(R.id.item_list_view)).getChildAt(0).findViewById(R.id.image_accounts));
        assertEquals(Arrays.asList("zhangsan", "wangwu"), FilesUtils.loadAccounts(login));  // 删除 forgot lisi
        type(login, R.id.edit_pwd, "wrong99");
        click(login, R.id.text_login);
        // A wrong password is refused with a toast from the server's answer and leaves no one
        // logged in.
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(UserInfo.isLogin());

        type(login, R.id.edit_pwd, "secret1");
        click(login, R.id.text_login);
        waitUntil(UserInfo::isLogin);
        assertEquals("zhangsan", SoftApplication.userInfo.Name);
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyCall() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.edit_pwd, "secret1");
        click(login, R.id.text_login);
        assertEquals("用户名不能为空", lastToast());
        assertFalse(called("User.Login"));
    }

    @Test
    public void registersByPhoneWithTheCodeTheServerSentThenLogsIn() throws Exception {
        appStarted();
        Register_Phone reg = Robolectric.buildActivity(Register_Phone.class).setup().get();
        type(reg, R.id.reg_edit_phoneNo, "13800000001");
        click(reg, R.id.register_verify_code);
        // The server stores each sent code under "code:" plus the phone number, so the test can
        // wait for it and then type it.
        waitUntil(() -> server.store().value("code:13800000001").length() > 0);
        type(reg, R.id.register_verify, server.store().value("code:13800000001"));
        type(reg, R.id.reg_edit_pwd, "abc123");
        // The terms box must be ticked, or the commit stops at the terms check seen in the next
        // test.
        Tap.tap(reg.findViewById(R.id.register_chk));
        click(reg, R.id.register_btn_commit);
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(Register_SetName.class.getName(), nextStarted(reg).getComponent().getClassName());
        assertNotNull(server.store().account("13800000001"));

        // Clearing userInfo makes the later isLogin wait prove that this log-in set it again.
        SoftApplication.userInfo = new UserInfo();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.edit_UserName, "13800000001");
        type(login, R.id.edit_pwd, "abc123");
        click(login, R.id.text_login);
        waitUntil(UserInfo::isLogin);
        assertEquals("13800000001", SoftApplication.userInfo.Mobile);
    }

    @Test
    public void phoneRegistrationChecksPhonePasswordAndTerms() {
        Register_Phone reg = Robolectric.buildActivity(Register_Phone.class).setup().get();
        // Seven digits fail the phone-number check.
        type(reg, R.id.reg_edit_phoneNo, "1380000");
        click(reg, R.id.register_btn_commit);
        assertEquals("手机号码输入有误", lastToast());
        type(reg, R.id.reg_edit_phoneNo, "13800000001");
        // Five characters are too few; six pass the length check and reach the unticked-terms
        // check.
        type(reg, R.id.reg_edit_pwd, "12345");
        click(reg, R.id.register_btn_commit);
        assertEquals("请输入密码", lastToast());
        type(reg, R.id.reg_edit_pwd, "123456");
        click(reg, R.id.register_btn_commit);
        assertEquals("您还没有同意用户协议", lastToast());
    }

    @Test
    public void registersByNameThroughUserRegist() throws Exception {
        appStarted();
        RegisterByName reg = Robolectric.buildActivity(RegisterByName.class).setup().get();
        type(reg, R.id.register_edit_name, "lisi88");
        type(reg, R.id.register_edit_pwd, "abc1234");
        type(reg, R.id.register_edit_VerificationCode, "1234");
        Tap.tap(reg.findViewById(R.id.register_chk_enoughAge));
        click(reg, R.id.register_btn_commit);
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(Register_BindPhone.class.getName(), nextStarted(reg).getComponent().getClassName());
        assertNotNull(server.store().account("lisi88"));
        // Name registration must not call User.UpdateBankCard.
        assertFalse(called("User.UpdateBankCard"));
    }

    @Test
    public void nameRegistrationChecksNameAndPasswordLength() {
        RegisterByName reg = Robolectric.buildActivity(RegisterByName.class).setup().get();
        // Two characters fail the three-character minimum.
        type(reg, R.id.register_edit_name, "ab");
        click(reg, R.id.register_btn_commit);
        assertEquals("用户名最少3个字符", lastToast());
        type(reg, R.id.register_edit_name, "abc");
        // Sixteen characters exceed the limit of fifteen.
        type(reg, R.id.register_edit_pwd, "1234567890123456");
        click(reg, R.id.register_btn_commit);
        assertEquals("密码6-15个数字或英文", lastToast());
    }

    @Test
    public void recoversThePasswordThroughTheBoundPhone() throws Exception {
        // The test relies on a being the very record the server keeps, so the Mobile set here
        // reaches the server and the later Password check reads the server's update.
        final JsonObject a = account("wangwu", "oldpass1", 0);
        a.addProperty("Mobile", "13900000002");
        a.addProperty("IsMobileValid", true);
        appStarted();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.text_find_pwd);
        FoundList list = follow(login, FoundList.class);
        click(list, R.id.find_pwd);
        Found_VerifyName verify = follow(list, Found_VerifyName.class);
        type(verify, R.id.forgot_pws_edit_name, "wangwu");
        type(verify, R.id.forgot_pws_verifyCode, "ab12");
        click(verify, R.id.forgot_pwd_btn_commit);
        Found_Ways ways = follow(verify, Found_Ways.class);
        // With a verified phone on the account, the phone method is checked first.
        assertTrue(((RadioButton) ways.findViewById(R.id.forgot_radio_phone)).isChecked());
        click(ways, R.id.forgot_commit);
        Found_GetCode get = follow(ways, Found_GetCode.class);
        type(get, R.id.forgot3_edit_bind, "13900000002");
        click(get, R.id.forgot3_bind_auth);
        waitUntil(() -> server.store().value("code:13900000002").length() > 0);
        type(get, R.id.forgot_pwd_verifyCode, server.store().value("code:13900000002"));
        click(get, R.id.forgot_pwd_three_btn_commit);
        Found_SetPwd set = follow(get, Found_SetPwd.class);
        type(set, R.id.set_edit_pwd1, "newpass2");
        type(set, R.id.set_pwd_edit_pwd2, "newpass2");
        click(set, R.id.set_btn_commit);
        answer(R.id.tips_content, "修改成功!", R.id.tips_sure);
        // The new password is written into the account record the server holds.
        assertEquals("newpass2", a.get("Password").getAsString());
        assertEquals(Login.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    @Test
    public void recoversTheUserNameBoundToAPhone() throws Exception {
        JsonObject a = account("wangliu", "secret1", 0);
        a.addProperty("Mobile", "13900000003");
        a.addProperty("IsMobileValid", true);
        appStarted();
        FoundList list = Robolectric.buildActivity(FoundList.class).setup().get();
        click(list, R.id.find_account);
        FoundAccount found = follow(list, FoundAccount.class);
        type(found, R.id.account_phone, "13900000003");
        click(found, R.id.account_verify_btn);
        waitUntil(() -> server.store().value("code:13900000003").length() > 0);
        type(found, R.id.account_verifyCode, server.store().value("code:13900000003"));
        click(found, R.id.account_commit);
        // The dialog names the account bound to the phone; confirming it leads back to Login.
        answer(R.id.tips_content, "绑定的用户名:wangliu", R.id.tips_sure);
        assertEquals(Login.class.getName(), nextStarted(found).getComponent().getClassName());
    }

    /** The pop-up window shown last (its content view). */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
