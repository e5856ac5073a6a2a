/*
 * Builds the Me tab by adding UserCenter to a bare FragmentActivity and checks its logged-out and
 * logged-in states: the Login redirect, the user's name and balance, the first menu cell, and the
 * unread mark on 信息/建议. The other tests drive UserPersonalData. The nickname dialog updates both
 * the stored account and SoftApplication.userInfo, and pickAndCrop feeds a picked photo and its
 * crop back through Robolectric's result shadows so the page uploads the avatar and shows it.
 */
package britenex.ydniu.member;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.fragment.UserCenter;
import britenex.ydniu.login.Login;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** M6: the Me tab shows the user and opens the member screens; logged out it leads to Login. M7: the nickname and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends MemberTestBase {

    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found as soon as host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenter()).commitNow();
        return host;
    }

    @Test
    public void loggedOutRechargeLeadsToLogin() {
        // No account is logged in, so recharge, like the other member actions, starts Login.
        FragmentActivity host = host();
        assertFalse(host.findViewById(R.id.uc_user_name).isShown());  // logged out: no name, 登录/注册 instead
        Tap.mustBeShown(host.findViewById(R.id.uc_login));
        click(host, R.id.uc_recharge);
        assertEquals(Login.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void showsTheUserAndOpensAccountDetailsFromTheMenu() throws Exception {
        account("zhaoliu", "secret1", 88);
        logIn("zhaoliu", "secret1");
        britenex.ydniu.StandInRule.countTasks();  // the tab's user and unread-count task, which rebuilds the menu when it lands
        final FragmentActivity host = host();
        // The balance shows the account's 88 as 88.00 once the user task lands. awaitTasks then
        // lets the menu rebuild before any cell is read.
        waitUntil(() -> ((TextView) host.findViewById(R.id.uc_user_balance)).getText().toString().contains("88.00"));
        britenex.ydniu.StandInRule.awaitTasks();
        assertEquals("zhaoliu", ((TextView) host.findViewById(R.id.uc_user_name)).getText().toString());
        assertFalse(host.findViewById(R.id.uc_login).isShown());
        RecyclerView menu = (RecyclerView) host.findViewById(R.id.uc_member_menu);
        // Position 0 of the rebuilt menu is 账户明细, and tapping it starts AccountDetails.
        View cell = menu.findViewHolderForAdapterPosition(0).itemView;
        TextView first = (TextView) cell.findViewById(R.id.item_member_text);
        assertEquals("账户明细", first.getText().toString());
        Tap.tap(cell);
        assertEquals(AccountDetails.class.getName(), nextStarted(host).getComponent().getClassName());
        waitUntil(() -> called("Sms.GetUReadSmsSiteCount"));  // asked after the balance shown, on the tab's own thread
        // The 信息/建议 cell shows its mark only after the unread count arrives.
        waitUntil(() -> unreadMark(menu) != null);  // the welcome message is unread
        int mark = ((android.graphics.drawable.GradientDrawable) unreadMark(menu).getDrawable()).getColor().getDefaultColor();
        // Red must be above 0xC0 with green and blue below 0x80. For example, 0xFFE53935 passes:
        // 229, 57, 53.
        assertTrue(Integer.toHexString(mark), Color.red(mark) > 0xC0 && Color.green(mark) < 0x80 && Color.blue(mark) < 0x80);  // plainly red on the white cell
    }

    /** The 信息/建议 cell's unread mark, when shown. */
    private static ImageView unreadMark(RecyclerView menu) {
        // Scans only the laid-out cells and returns null until the mark is shown, which lets
        // waitUntil poll it.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View cell = menu.getChildAt(i);
            if ("信息/建议".equals(((TextView) cell.findViewById(R.id.item_member_text)).getText().toString()) && cell.findViewById(R.id.item_member_msg).isShown())
                return (ImageView) cell.findViewById(R.id.item_member_msg);
        }
        return null;
    }

    @Test
    public void setsTheNicknameFromThePersonalData() throws Exception {
        // a is the account as stored, so its NickName changes once the server applies the update.
        final JsonObject a = account("zhaoqi", "secret1", 0);
        logIn("zhaoqi", "secret1");
        final UserPersonalData p = Robolectric.buildActivity(UserPersonalData.class).setup().get();
        click(p, R.id.ll_bindNickName);
        Dialog d = ShadowDialog.getLatestDialog();
        Tap.type(d.findViewById(R.id.et_input_nickname), "彩友小赵");
        Tap.tap(d.findViewById(R.id.tv_sure));
        // The app's cached userInfo must take the new nickname as well as the stored account.
        waitUntil(() -> "彩友小赵".equals(a.get("NickName").getAsString()));
        waitUntil(() -> "彩友小赵".equals(SoftApplication.userInfo.NickName));
    }

    @Test
    public void uploadsAnAvatarFromTheAlbum() throws Exception {
        account("zhaoba", "secret1", 0);
        logIn("zhaoba", "secret1");
        final UserPersonalData p = Robolectric.buildActivity(UserPersonalData.class).setup().get();
        // A 640x480 picture, all black, since a new TYPE_INT_RGB image starts at zero.
        pickAndCrop(p, new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB));
        final ImageView avatar = (ImageView) p.findViewById(R.id.user_photo_image);
        // Once the upload succeeds, the avatar shows the 200-wide crop.
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 200);
        // The upload's image code is kept in userInfo, and the server's log must show the page
        // fetching the picture by that code.
        String code = SoftApplication.userInfo.FaceImageCode;
        assertTrue(server.log().contains("GET http://img.lottery.example/talk/" + code));
        // The store keeps the face as MIME Base64. Decoded, it must be at most 100 KB and 200
        // pixels wide.
        byte[] face = Base64.getMimeDecoder().decode(server.store().value("face:" + code));
        assertTrue(face.length <= 100 * 1024);
        assertEquals(200, ImageIO.read(new ByteArrayInputStream(face)).getWidth());
        assertEquals("上传头像成功", lastToast());

        // a second, white picture replaces the first on screen
        BufferedImage white = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 640; x++)
            for (int y = 0; y < 480; y++)
                white.setRGB(x, y, 0xFFFFFF);
        pickAndCrop(p, white);
        // Pixel 100,100 lies inside the 200x200 avatar, so red above 200 means the white picture
        // replaced the black one.
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && Color.red(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(100, 100)) > 200);
    }

    /** Picks the photo from the album, then hands back the platform's crop of it (return-data: a 200x200 bitmap under "data"). */
    private static void pickAndCrop(UserPersonalData p, BufferedImage picture) throws Exception {
        // Opens the photo dialog and chooses the album, which starts a pick for result.
        click(p, R.id.ll_photo_image);
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_albums));
        IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picture is written to a temp JPEG, whose file Uri comes back as the pick's data.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(picture, "jpg", photo);
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The page then asks for a crop of that same Uri.
        IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The crop result is the photo decoded and scaled to 200x200, handed back under data.
        Bitmap cropped = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photo.getPath()), 200, 200, true);
        shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }
}
