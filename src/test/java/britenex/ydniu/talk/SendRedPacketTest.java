/*
 * Drives the red packet screens against a CommunityServer signed in as the sender, then reads the
 * packets and posts in the server's store. setUp starts and logs in a new server for each test and
 * tearDown stops it, so no packet or session carries over. open builds SendRedPacket as a module
 * screen would; the last test builds RedPacketByShare and finds its fragments. Requests finish off
 * the main thread, so results are awaited rather than asserted straight after a tap.
 */
package britenex.ydniu.talk;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.talk.fragment.ShareByNormal;
import britenex.ydniu.talk.fragment.ShareByRedPacket;
import britenex.ydniu.talk.publish.RedPacketByShare;
import britenex.ydniu.talk.publish.SendRedPacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T9: sending a red packet in a module; yuan become whole cents, a refused packet keeps the user here. T11: a scheme shared as one. */
@RunWith(RobolectricTestRunner.class)
public class SendRedPacketTest {
    private CommunityServer community;

    @Before
    public void setUp() {
        // login returns the same CommunityServer, so this one line both starts the server and
        // signs in.
        community = new CommunityServer().login("sender");
    }

    @After
    public void tearDown() {
        // Without stop the server keeps running and the JVM stays pointed at it.
        community.stop();
    }

    private SendRedPacket open() {
        // as PublishedActivity's "send a red packet" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPacket.class);
        intent.putExtra("modelName", "双色球");
        intent.putExtra("mId", 5);
        return Robolectric.buildActivity(SendRedPacket.class, intent).setup().get();
    }

    @Test
    public void totalOf029YuanIs29Cents() throws Exception {
        // A credit of 10 covers the packet; tests without a credit only check what the screen does
        // without a successful send.
        community.server.store().credit("sender", 10);
        SendRedPacket activity = open();
        Tap.type(activity.findViewById(R.id.red_packet_total_money_edit), "0.29");
        Tap.type(activity.findViewById(R.id.red_packet_count), "1");
        Tap.tap(activity.findViewById(R.id.red_packet_commit));
        CommunityServer.await(() -> community.server.store().table("redpackets").size() == 1);
        JsonObject packet = community.server.store().table("redpackets").get(0);
        // 0.29 yuan must become exactly 29 fen, although 0.29 * 100 in double arithmetic is
        // 28.999999999999996.
        assertEquals(29, packet.get("MoneyFen").getAsInt());
        assertEquals(5, packet.get("LotId").getAsInt());
        // peek leaves the Intent in place for the get on the next line.
        CommunityServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TalkPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void perPacketModeSendsAmountTimesCount() throws Exception {
        community.server.store().credit("sender", 10);
        SendRedPacket activity = open();
        Tap.tap(activity.findViewById(R.id.red_packet_change1));
        CommunityServer.await(() -> true);  // the looper turn that re-enables ButterKnife's clicks
        Tap.type(activity.findViewById(R.id.red_packet_count), "3");
        Tap.type(activity.findViewById(R.id.red_packet_total_money_edit), "0.5");
        // 3 packets at 0.5 each show a total of ￥1.5.
        assertEquals("￥1.5", ((android.widget.TextView) activity.findViewById(R.id.red_packet_total_money)).getText().toString());
        Tap.tap(activity.findViewById(R.id.red_packet_commit));
        CommunityServer.await(() -> community.server.store().table("redpackets").size() == 1);
        JsonObject packet = community.server.store().table("redpackets").get(0);
        // 150 fen is 3 x 0.5 yuan, with Mode 1 recorded for the per-packet entry.
        assertEquals(150, packet.get("MoneyFen").getAsInt());
        assertEquals(1, packet.get("Mode").getAsInt());
    }

    @Test
    public void aTotalSplitUnevenlyIsKeptOverAModeSwitchAndBack() throws Exception {
        SendRedPacket activity = open();
        Tap.type(activity.findViewById(R.id.red_packet_count), "3");
        Tap.type(activity.findViewById(R.id.red_packet_total_money_edit), "10");
        Tap.tap(activity.findViewById(R.id.red_packet_change1));  // 3.33 a packet
        CommunityServer.await(() -> true);  // the looper turn that re-enables ButterKnife's clicks
        Tap.tap(activity.findViewById(R.id.red_packet_change1));
        // Switching back restores the typed 10, not 3 x 3.33 = 9.99.
        assertEquals("10.0", ((EditText) activity.findViewById(R.id.red_packet_total_money_edit)).getText().toString());
    }

    @Test
    public void aLoneDecimalPointKeepsTheScreen() throws Exception {
        SendRedPacket activity = open();
        Tap.type(activity.findViewById(R.id.red_packet_total_money_edit), ".");
        // The lone point must not close the screen, and the later .5 is read as 0.5.
        Tap.type(activity.findViewById(R.id.red_packet_total_money_edit), ".5");
        assertEquals("￥0.5", ((android.widget.TextView) activity.findViewById(R.id.red_packet_total_money)).getText().toString());
    }

    @Test
    public void refusedPacketOpensNoFeed() throws Exception {
        SendRedPacket activity = open();
        // 0.01 split over 2 packets is 0.005 each, which is below the minimum the toast names.
        Tap.type(activity.findViewById(R.id.red_packet_total_money_edit), "0.01");
        Tap.type(activity.findViewById(R.id.red_packet_count), "2");
        Tap.tap(activity.findViewById(R.id.red_packet_commit));
        CommunityServer.await(() -> "单个红包金额不能少于0.01元".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send starts no activity and stores no packet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, community.server.store().table("redpackets").size());
    }

    @Test
    public void winningSchemeIsSharedAsARedPacketInItsBallModule() throws Exception {
        community.server.store().credit("sender", 10);
        // as BettingSchemes' "share" opens it for a won football scheme
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketByShare.class);
        intent.putExtra(AppStr.LOTTERY_ID, 72);
        intent.putExtra(AppStr.SHARE_TITLE, "竞彩足球 2串1");
        intent.putExtra(AppStr.SCHEME_ID, 77);
        intent.putExtra(AppStr.SHARE_WIN_STATE, 0);
        intent.putExtra(AppStr.SHARE_BALL_TYPE, 1);
        RedPacketByShare share = Robolectric.buildActivity(RedPacketByShare.class, intent).setup().get();
        View form = null;
        for (android.app.Fragment f : share.getFragmentManager().getFragments())
            if (f instanceof ShareByRedPacket)
                form = f.getView();
        // The red packet form is the page shown when the screen opens.
        assertTrue(form.isShown());
        Tap.type(form.findViewById(R.id.red_packet_total_money_edit), "2");
        Tap.type(form.findViewById(R.id.red_packet_count), "2");
        Tap.tap(form.findViewById(R.id.red_packet_commit));
        CommunityServer.await(() -> shadowOf(share).peekNextStartedActivity() != null);
        JsonObject packet = community.server.store().table("redpackets").get(0);
        assertEquals(200, packet.get("MoneyFen").getAsInt());
        // 2 yuan is 200 fen, and SourceId ties the packet to scheme 77.
        assertEquals(77, packet.get("SourceId").getAsInt());
        Intent feed = shadowOf(share).getNextStartedActivity();
        // The feed opens in module 1 under its module name, not under lottery 72.
        assertEquals(1, feed.getIntExtra("lotId", 0));
        assertEquals("足球彩迷", feed.getStringExtra("lotName"));
        // The post that carries this packet's code is filed under module 1 too.
        assertEquals(1, community.server.store().find("posts", "RedPacketCode", packet.get("Code").getAsString()).get("LotId").getAsInt());

        // 普通分享's own button says what it does: it posts (发表), it sends no red packet
        Tap.tap(share.findViewById(R.id.top_share_normal_packet));
        // After the tab tap, the ShareByNormal fragment is found among the fragments and its
        // button is checked.
        for (android.app.Fragment f : share.getFragmentManager().getFragments())
            if (f instanceof ShareByNormal) {
                Tap.mustBeShown(f.getView().findViewById(R.id.red_packet_commit));
                assertEquals("发表", ((android.widget.TextView) f.getView().findViewById(R.id.red_packet_commit)).getText().toString());
            }
    }
}
