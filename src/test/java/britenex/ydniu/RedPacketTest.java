/*
 * Red packet tests on TalkDetail. They run through a StandInRule field declared as a JUnit @Rule,
 * not through StartHost.startApp. packetPost signs in the sender, credits the account, and creates
 * a packet whose code locates its post in the server's posts table. It then signs in the grabber
 * and builds TalkDetail for that post directly. The tests tap the packet, the open button and its
 * close button, and dialogWith waits for each dialog the app shows. Results are checked against
 * the server's tables (grabs, replies, likes, redpackets), the grabber's balance, the call log and
 * RpShareDao.
 */
package britenex.ydniu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import britenex.ydniu.db.dao.RpShareDao;
import britenex.ydniu.http.RedPacket;
import britenex.ydniu.talk.TalkDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/** S16 a red packet unlocked by sharing to WeChat, S17 grabbing a red packet and its details, from a post. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    @Rule
    public StandInRule server = new StandInRule();

    /** A packet of 3.00 yuan in 3 equal parts sent (way 0 by commenting, 2 by sharing) and its post opened by another user. */
    private TalkDetail packetPost(int way) throws Exception {
        server.signIn("rpsender", "abc12345");
        // The sender is credited before initRedPacket so the 3.00-yuan packet can be paid for.
        server.store().credit("rpsender", 10);
        // The call's Result is the packet's code, which is the only link from the packet to its
        // post.
        String code = (String) RedPacket.initRedPacket(5, 300, 3, 1, way, "好运红包", 0).Result;
        // Signing in the grabber after the packet is created means the post is opened by a user
        // other than its sender.
        server.signIn("rpgrabber", "abc12345");
        int talkId = server.store().find("posts", "RedPacketCode", code).get("Id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkDetail.class).putExtra("TalkId", talkId);
        // setup() takes the activity through create, start and resume, so its views and loads are
        // live.
        TalkDetail post = Robolectric.buildActivity(TalkDetail.class, intent).setup().get();
        StandInRule.await(() -> post.findViewById(R.id.item_red_bag).getVisibility() == View.VISIBLE);
        return post;
    }

    @Test
    public void cancelledShareToWeChatOpensNoPacket() throws Exception {
        TalkDetail post = packetPost(2);
        Tap.tap(post.findViewById(R.id.talk_reb_commit));
        Dialog picker = dialogWith(R.id.shareToWeChat);
        Tap.tap(picker.findViewById(R.id.shareToWeChat));

        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());  // the share stand-in reports a cancel
        // assertSame proves the share picker is still the latest dialog, so no grab dialog was
        // opened after the cancel.
        assertSame(picker, ShadowDialog.getLatestDialog());  // no grab dialog follows
        // The share record is looked up by the current user's code and the code of the first, and
        // only, row in redpackets.
        assertFalse(new RpShareDao(post).exists(SoftApplication.userInfo.Code,
                server.store().table("redpackets").get(0).get("Code").getAsString()));
        assertFalse(server.server().log().toString().contains("RedPacket.GrabRedPacket"));
    }

    @Test
    public void commentPacketOpensAfterACommentAndShowsTheAmountAndTheGrabList() throws Exception {
        TalkDetail post = packetPost(0);
        Tap.tap(post.findViewById(R.id.talk_reb_commit));
        Tap.tap(dialogWith(R.id.open_grab).findViewById(R.id.open_grab));
        // A first try before commenting is refused with a toast, and the grabs table stays empty.
        StandInRule.await(() -> "评论后才能领取红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.store().table("grabs").size());

        Tap.type(post.findViewById(R.id.talk_detail_reply_edit), "谢谢红包");
        Tap.tap(post.findViewById(R.id.talk_reply_txt));
        // The reply must be stored on the server before the packet is tapped again.
        StandInRule.await(() -> server.store().table("replies").size() == 1);
        Tap.tap(post.findViewById(R.id.talk_reb_commit));
        Tap.tap(dialogWith(R.id.open_grab).findViewById(R.id.open_grab));

        Dialog details = dialogWith(R.id.grabListView);
        // 3.00 yuan in three equal parts gives 1.0 to the first grabber; the total line reports
        // one of three parts taken.
        assertEquals("抢到1.0元", ((TextView) details.findViewById(R.id.gainMoney)).getText().toString());
        assertEquals("已领取1/3个, 共1.00/3.0元", ((TextView) details.findViewById(R.id.redBag_total)).getText().toString());
        assertEquals(1, ((ListView) details.findViewById(R.id.grabListView)).getAdapter().getCount());
        // The balance is a double, so it is compared within 0.001.
        assertEquals(1.0, server.store().account("rpgrabber").get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void closingThePacketDialogGrabsNothing() throws Exception {
        TalkDetail post = packetPost(0);
        Tap.tap(post.findViewById(R.id.talk_reb_commit));
        Dialog open = dialogWith(R.id.open_grab);
        Tap.tap(open.findViewById(R.id.open_grab_close));  // ×
        // Closing with × dismisses the dialog without sending a grab call.
        assertFalse(open.isShowing());
        assertFalse(server.server().log().toString().contains("RedPacket.GrabRedPacket"));
    }

    @Test
    public void likePacketOpensOnlyAfterTheGrabbersLike() throws Exception {
        TalkDetail post = packetPost(1);
        Tap.tap(post.findViewById(R.id.talk_reb_commit));
        Tap.tap(dialogWith(R.id.open_grab).findViewById(R.id.open_grab));
        // Way 1 requires a like, so the first open is refused with the like toast.
        StandInRule.await(() -> "点赞后才能领取红包".equals(ShadowToast.getTextOfLatestToast()));

        Tap.tap(post.findViewById(R.id.talk_praise_img));
        StandInRule.await(() -> server.store().table("likes").size() == 1);
        Tap.tap(post.findViewById(R.id.talk_reb_commit));
        Tap.tap(dialogWith(R.id.open_grab).findViewById(R.id.open_grab));
        // The returned dialog is not used; the call only waits until the grab list is shown before
        // the balance is read.
        dialogWith(R.id.grabListView);
        assertEquals(1.0, server.store().account("rpgrabber").get("Balance").getAsDouble(), 0.001);
    }

    /** Waits for the app to show a dialog holding the view. */
    private static Dialog dialogWith(int id) throws Exception {
        // Only the latest dialog is checked, and it must be showing and hold the view, so a
        // dismissed or unrelated dialog does not satisfy the wait.
        StandInRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }
}
