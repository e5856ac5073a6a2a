/*
 * Robolectric tests of the account security screens: login password, e-mail, real name and phone,
 * bank card and pay password. Each test logs in a fresh account, fills the form by view id, checks
 * the validation toast for a bad input, then waits until the server's record holds the new values.
 * The bank card test builds its activity between StandInRule.countTasks and awaitTasks, and uses
 * pick to choose spinner entries through their popup lists.
 */
package britenex.ydniu.member;

import britenex.ydniu.StandInRule;
import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** M8 real name and phone, M9 change the login password, M10 bank card, M11 bind an e-mail (its inputs carry the ids
 * BindEmail compares), M12 pay password. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends MemberTestBase {

    @Test
    public void changesTheLoginPassword() throws Exception {
        final JsonObject a = account("chenyi", "oldpass1", 0);
        logIn("chenyi", "oldpass1");
        ModifyPwd m = Robolectric.buildActivity(ModifyPwd.class).setup().get();
        type(m, R.id.modify_pwd_old, "oldpass1");
        type(m, R.id.modify_pwd_new, "newpass2");
        type(m, R.id.modify_pwd_sure, "newpass3");
        click(m, R.id.modify_pwd_commit);
        // The two new passwords differ, and the toast is read right after the click, so this check
        // runs without a request.
        assertEquals("两次输入的新密码不一致", lastToast());
        type(m, R.id.modify_pwd_sure, "newpass2");
        click(m, R.id.modify_pwd_commit);
        // The change reaches the server asynchronously, so the test waits on the stored Password
        // field.
        waitUntil(() -> "newpass2".equals(a.get("Password").getAsString()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // text measured as on a device
    public void bindsAnEmailWhoseInputClearsItsPromptOnFocus() throws Exception {
        final JsonObject a = account("chener", "secret1", 0);
        logIn("chener", "secret1");
        BindEmail b = Robolectric.buildActivity(BindEmail.class).setup().get();
        EditText email = (EditText) b.findViewById(R.id.bindEmail_edit_email);
        // Pins the input's resource id to a fixed number; a resource change that renumbers it
        // fails here.
        assertEquals(2131755228, email.getId());
        Tap.mustBeShown(email);
        // Before focus, the field's content is the prompt string itself, not a hint; focusing it
        // clears the text.
        assertEquals(b.getString(R.string.bindEmail_getEmail), email.getText().toString());
        email.requestFocus();  // the user taps into the field
        assertEquals("", email.getText().toString());
        Tap.type(email, "chener.lottery.player@example.com");
        click(b, R.id.bindEmail_btn_commit);
        answer(R.id.box_content, "已发送验证邮件,请登陆邮箱激活。", R.id.box_confirm);
        assertEquals("chener.lottery.player@example.com", a.get("Email").getAsString());
        // the address waiting for activation shows whole beside @ and 未激活
        EditText bound = (EditText) b.findViewById(R.id.bindEmail_edit_BindEmail);
        Tap.mustBeShown(bound);
        for (int i = 0; i < bound.getLayout().getLineCount(); i++)
            assertTrue(bound.getLayout().getLineWidth(i) + " in " + bound.getWidth(), bound.getLayout().getLineWidth(i) <= bound.getWidth() - bound.getTotalPaddingLeft() - bound.getTotalPaddingRight());
    }

    @Test
    public void verifiesTheRealNameAndBindsThePhoneTheCodeWentTo() throws Exception {
        final JsonObject a = account("chensan", "secret1", 0);
        logIn("chensan", "secret1");
        IdentityInformation id = Robolectric.buildActivity(IdentityInformation.class).setup().get();
        type(id, R.id.et_realName, "张三");
        type(id, R.id.et_IdNumber, "110101199003074478");
        type(id, R.id.et_phoneNo, "13700000004");
        click(id, R.id.tv_commit);
        // With no code requested yet, the phone check fails before anything is sent.
        assertEquals("手机与接收验证码手机不一致!", lastToast());
        click(id, R.id.bt_auth);
        waitUntil(() -> "发送成功".equals(lastToast()));
        // The code is read from the store under "code:" plus the phone number, as it was stored
        // for the number it was sent to.
        type(id, R.id.et_auth, server.store().value("code:13700000004"));
        click(id, R.id.tv_commit);
        // The first ID number is rejected with a toast, and the corrected one is then submitted.
        assertEquals("身份证输入错误", lastToast());
        type(id, R.id.et_IdNumber, "110101199003074477");
        click(id, R.id.tv_commit);
        // the tap with the wrong ID number bound the phone already: wait until every value read is stored
        waitUntil(() -> a.get("IsMobileValid").getAsBoolean() && a.get("IdCard").getAsString().length() > 0
                && a.get("RealName").getAsString().length() > 0 && a.get("Mobile").getAsString().length() > 0);
        assertEquals("110101199003074477", a.get("IdCard").getAsString());
        assertEquals("张三", a.get("RealName").getAsString());
        assertEquals("13700000004", a.get("Mobile").getAsString());
    }

    @Test
    public void bindsABankCardChosenFromTheServersLists() throws Exception {
        final JsonObject a = account("chensi", "secret1", 0);
        logIn("chensi", "secret1");
        StandInRule.countTasks();  // the screen's tasks each run on a pool of their own
        BindBankCard b = Robolectric.buildActivity(BindBankCard.class).setup().get();
        Spinner bank = (Spinner) b.findViewById(R.id.bindBank_spn_bank);
        Spinner province = (Spinner) b.findViewById(R.id.spn_province);
        Spinner city = (Spinner) b.findViewById(R.id.spn_city);
        // Both spinners fill from server answers; waiting for more than one entry means each
        // answer has arrived.
        waitUntil(() -> bank.getCount() > 1 && province.getCount() > 1);
        pick(province, 2);
        // every city answer in before a list opens: Robolectric tells the province pick twice (ShadowAbsSpinner.setSelection,
        // then the layout), so two answers come; the later one's layout pass closes an open list (the window reads GONE here)
        StandInRule.awaitTasks();
        // Province 2 yields three cities once every answer is in.
        assertEquals(3, city.getCount());
        pick(bank, 1);
        pick(city, 2);
        assertEquals("深圳", city.getSelectedItem());
        type(b, R.id.bindBank_edt_name, "陈四");
        type(b, R.id.bindBank_edit_BankAccount, "12345678");
        click(b, R.id.bindBank_btn_commit);
        // The short card number is rejected with a toast read right after the click, before
        // anything is sent.
        assertEquals("银行卡输入有误", lastToast());
        type(b, R.id.bindBank_edit_BankAccount, "6222020200112233");
        click(b, R.id.bindBank_btn_commit);
        answer(R.id.box_content, "绑定成功", R.id.box_confirm);
        assertEquals("6222020200112233", a.get("BankCard").getAsString());
        assertEquals("深圳", a.get("BankCityName").getAsString());
        // The bound card shows masked: the first four and last three digits of 6222020200112233
        // remain, as "6222 **** **** **** 233".
        assertEquals("6222 **** **** **** 233", ((EditText) b.findViewById(R.id.bindBank_edit_IsBindBank)).getText().toString());
        assertFalse(bank.isShown());  // the bound card in place of the form
        int banks = bank.getCount();
        click(b, R.id.modify_bankNo);  // the form again: its lists are fetched anew and replace the old entries
        waitUntil(() -> bank.getSelectedItemPosition() == 0);
        // An unchanged count after the refetch shows that the new entries replaced the old ones
        // rather than being appended to them.
        assertEquals(banks, bank.getCount());
    }

    @Test
    public void turnsThePayPasswordOnWithTheLoginPassword() throws Exception {
        final JsonObject a = account("chenwu", "secret1", 0);
        logIn("chenwu", "secret1");
        SetPayPwdState p = Robolectric.buildActivity(SetPayPwdState.class).setup().get();
        click(p, R.id.image_switch);
        Dialog d = ShadowDialog.getLatestDialog();
        // The switch asks for the login password in a dialog; the pay password turns on only after
        // the server accepts it.
        Tap.type(d.findViewById(R.id.dialog_pwd), "secret1");
        Tap.tap(d.findViewById(R.id.dialog_sure));
        answer(R.id.box_content, "已开启!", R.id.box_confirm);
        assertTrue(p.findViewById(R.id.image_switch).isSelected());
        assertTrue(a.get("NeedPayword").getAsBoolean());
        // The switch, the server's NeedPayword and SoftApplication's flag must all agree
        // afterwards.
        assertTrue(SoftApplication.isPayPasswordNeeded());
    }

    /** Opens the spinner's list by a tap and taps the row. */
    private static void pick(Spinner spinner, int position) {
        Tap.tap(spinner);
        // The tap opens the spinner's popup, which is then the latest ListPopupWindow; its list is
        // tapped at the given row.
        Tap.tapItem(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), position);
    }
}
