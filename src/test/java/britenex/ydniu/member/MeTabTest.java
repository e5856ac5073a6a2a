package britenex.ydniu.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.fragment.UserCenter;
import britenex.ydniu.login.Login;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M6: the Me tab shows the user and opens the member screens; logged out it leads to Login. M7: the nickname. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MemberTestBase {

    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenter()).commitNow();
        return host;
    }

    @Test
    public void loggedOutRechargeLeadsToLogin() {
        FragmentActivity host = host();
        click(host, R.id.uc_recharge);
        assertEquals(Login.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void showsTheUserAndOpensAccountDetailsFromTheMenu() throws Exception {
        account("zhaoliu", "secret1", 88);
        logIn("zhaoliu", "secret1");
        final FragmentActivity host = host();
        waitUntil(() -> ((TextView) host.findViewById(R.id.uc_user_balance)).getText().toString().contains("88.00"));
        assertEquals("zhaoliu", ((TextView) host.findViewById(R.id.uc_user_name)).getText().toString());
        RecyclerView menu = (RecyclerView) host.findViewById(R.id.uc_member_menu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 1000);
        TextView first = (TextView) menu.getChildAt(0).findViewById(R.id.item_member_text);
        assertEquals("账户明细", first.getText().toString());
        menu.getChildAt(0).performClick();
        assertEquals(AccountDetails.class.getName(), nextStarted(host).getComponent().getClassName());
        assertTrue(called("Sms.GetUReadSmsSiteCount"));
    }

    @Test
    public void setsTheNicknameFromThePersonalData() throws Exception {
        final JsonObject a = account("zhaoqi", "secret1", 0);
        logIn("zhaoqi", "secret1");
        final UserPersonalData p = Robolectric.buildActivity(UserPersonalData.class).setup().get();
        click(p, R.id.ll_bindNickName);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input_nickname)).setText("彩友小赵");
        d.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "彩友小赵".equals(a.get("NickName").getAsString()));
        waitUntil(() -> "彩友小赵".equals(SoftApplication.userInfo.NickName));
    }
}
