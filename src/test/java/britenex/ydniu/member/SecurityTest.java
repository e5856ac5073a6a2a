package britenex.ydniu.member;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import britenex.ydniu.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** M9 change the login password, M11 bind an e-mail (its inputs carry the ids BindEmail compares). */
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
        assertEquals("两次输入的新密码不一致", lastToast());
        type(m, R.id.modify_pwd_sure, "newpass2");
        click(m, R.id.modify_pwd_commit);
        waitUntil(() -> "newpass2".equals(a.get("Password").getAsString()));
    }

    @Test
    public void bindsAnEmailWhoseInputClearsItsPromptOnFocus() throws Exception {
        final JsonObject a = account("chener", "secret1", 0);
        logIn("chener", "secret1");
        BindEmail b = Robolectric.buildActivity(BindEmail.class).setup().get();
        EditText email = (EditText) b.findViewById(R.id.bindEmail_edit_email);
        assertEquals(2131755228, email.getId());
        email.setText(b.getString(R.string.bindEmail_getEmail));
        email.requestFocus();
        assertEquals("", email.getText().toString());
        email.setText("chener@example.com");
        click(b, R.id.bindEmail_btn_commit);
        waitUntil(() -> "chener@example.com".equals(a.get("Email").getAsString()));
    }
}
