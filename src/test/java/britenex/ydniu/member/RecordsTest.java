/*
 * Robolectric tests of the message, suggestion and red-packet or tip record screens. Each test
 * makes an account, fills the server's messages or rewards tables directly or through the app's
 * own http calls, then opens the activity and waits for list sizes, texts or toasts. The Reward
 * screen keeps its tabs in fragments that reuse the same view ids, so shown and shownText search
 * only the visible fragments.
 */
package britenex.ydniu.member;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.http.RedPacket;
import britenex.ydniu.http.Talk;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M20 station messages, M21 suggestions, M22 red-packet and tip records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends MemberTestBase {

    @Test
    public void showsTheStationMessagesPageByPage() throws Exception {
        JsonObject a = account("zhengyi", "secret1", 0);
        logIn("zhengyi", "secret1");
        for (int i = 0; i < 15; i++)  // with the welcome message 16: a page of 15, then one more
            server.store().add("messages", new Gson().fromJson("{UserId:" + a.get("Id") + ",Body:'通知" + i + "'}", JsonObject.class));
        StationMessages m = Robolectric.buildActivity(StationMessages.class).setup().get();
        ListView list = (ListView) m.findViewById(R.id.swipe_target);
        // The first page stops at 15 even though 16 messages exist.
        waitUntil(() -> list.getAdapter().getCount() == 15);
        ((SwipeToLoadLayout) m.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitUntil(() -> list.getAdapter().getCount() == 16);
        // Deleting the first row removes it from the list, bringing the count back to 15 with a
        // confirming toast.
        Tap.tap(list.getChildAt(0).findViewById(R.id.item_msg_delete));
        waitUntil(() -> list.getAdapter().getCount() == 15);
        assertEquals("删除成功", lastToast());
    }

    @Test
    public void sendsASuggestionOfTheChosenType() throws Exception {
        account("wanger", "secret1", 0);
        logIn("wanger", "secret1");
        SuggestData s = Robolectric.buildActivity(SuggestData.class).setup().get();
        // Validation checks the type before the content: with neither set, the type prompt comes
        // first.
        click(s, R.id.ls_btn_commit);
        assertEquals("请选择建议类型", lastToast());
        click(s, R.id.suggest_other);
        click(s, R.id.ls_btn_commit);
        assertEquals("内容不能为空", lastToast());
        type(s, R.id.ls_edit_content, "希望增加更多彩种");
        click(s, R.id.ls_btn_commit);
        waitUntil(() -> server.store().table("suggests").size() == 1);
        JsonObject g = server.store().table("suggests").get(0);
        waitUntil(() -> g.has("TypeId") && g.has("Content"));  // written after the record is stored
        assertEquals("希望增加更多彩种", g.get("Content").getAsString());
        // Choosing suggest_other stores the suggestion with TypeId 5.
        assertEquals(5, g.get("TypeId").getAsInt());
        // the list below shows what was written
        ListView list = (ListView) s.findViewById(R.id.listview_suggest);
        // The child count is awaited as well as the adapter count, so the row is laid out before
        // mustBeShown checks it.
        waitUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        Tap.mustBeShown(list.getChildAt(0));
        assertEquals("希望增加更多彩种", ((TextView) list.getChildAt(0).findViewById(R.id.listitem_suggest_content)).getText().toString());
    }

    @Test
    public void aSuggestionListTheServerRefusesShowsWhy() throws Exception {
        // appStarted takes a session without logging in, so the suggestion list request is refused
        // and the app shows the server's reason.
        appStarted();  // a session that has not logged in
        Robolectric.buildActivity(SuggestData.class).setup();
        waitUntil(() -> "未登录".equals(lastToast()));
    }

    @Test
    public void aSentRedPacketCountsInTheRedPacketRecordsAndReceivedRowsNameTheSender() throws Exception {
        account("wangsan", "secret1", 10);
        JsonObject lisi = account("lisi", "secret1", 0);
        logIn("wangsan", "secret1");
        String code = (String) RedPacket.initRedPacket(0, 500, 5, 1, 3, "恭喜发财", 0).Result;  // way 3: grabbed directly
        // An empty Error means the tip of 0.5 to lisi, addressed by lisi's Code, was accepted.
        assertEquals("", Talk.reward(0, 0.5, 2, lisi.get("Code").getAsString()).Error);
        Reward r = Robolectric.buildActivity(Reward.class).setup().get();
        // The sent summary fills in asynchronously; once it reads one packet, the total beside it
        // must read 5.0元.
        waitUntil(() -> "共发出(1个)".equals(((TextView) r.findViewById(R.id.tv_right_explain)).getText().toString()));
        assertEquals("5.0元", ((TextView) r.findViewById(R.id.tv_right_money)).getText().toString());
        Tap.tap(shown(r, R.id.ll_right));  // the sent total switches to the sent packets
        frames(r);
        Tap.mustBeShown(shown(r, R.id.reward_details_name));
        assertEquals("恭喜发财", shownText(r, R.id.reward_details_name));

        // Logging in as lisi replaces the token and user info, so the grab and the second Reward
        // screen act as the receiver.
        logIn("lisi", "secret1");
        assertEquals("", RedPacket.grabRedPacket(code).Error);
        Reward mine = Robolectric.buildActivity(Reward.class).setup().get();
        // Received rows name the sender, so the grabbed packet's row shows wangsan.
        waitUntil(() -> "wangsan".equals(shownText(mine, R.id.reward_details_name)));  // the packet I grabbed
        assertEquals("打赏", ((TextView) mine.findViewById(R.id.tv_right)).getText().toString());  // the tips beside the red packets
        click(mine, R.id.tv_right);
        waitUntil(() -> "wangsan".equals(shownText(mine, R.id.reward_details_name)) && "0.5元".equals(shownText(mine, R.id.reward_details_money)));  // his tip
    }

    @Test
    public void twoMonthsOfTipsListTheTipOfLastMonthToo() throws Exception {
        JsonObject a = account("zhaoliu", "secret1", 0);
        logIn("zhaoliu", "secret1");
        for (int days : new int[] {10, 50})  // a tip of this month, then one received between one and two months ago
            server.store().add("rewards", new Gson().fromJson("{SenderUserId:1,ReceiverUserId:" + a.get("Id") + ",Money:" + days / 10
                    + ",InitTime:'" + standin.Issues.format(standin.Issues.now().minusDays(days)) + "'}", JsonObject.class));
        Reward r = Robolectric.buildActivity(Reward.class).setup().get();
        click(r, R.id.tv_right);
        waitUntil(() -> "1.0元".equals(shownText(r, R.id.tv_left_money)) && "1.0元".equals(shownText(r, R.id.reward_details_money)));
        RecyclerView rows = (RecyclerView) shown(r, R.id.swipe_target);
        // Only the 10-day tip falls in the default range, so one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        click(r, R.id.layout_reward_date);
        // The date dialog's item at index 1 widens the range; the total and row count are then
        // awaited together.
        Tap.tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 1);  // 近两个月
        waitUntil(() -> "6.0元".equals(shownText(r, R.id.tv_left_money)) && rows.getAdapter().getItemCount() == 2);
        assertEquals("近两个月", ((TextView) r.findViewById(R.id.reward_date)).getText().toString());
        assertEquals("1.0元", shownText(r, R.id.reward_details_money));  // the newest first, though stored first
    }

    /** The text of the view in the first row of the records tab shown. */
    private static String shownText(Reward r, int id) {
        View v = shown(r, id);
        // Returns null when no visible fragment has the view, so the waits that compare a literal
        // with equals stay false instead of throwing.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The view in the records tab shown (in its first row, for a row's view). */
    private static View shown(Reward r, int id) {
        // The first visible fragment whose view contains the id wins; hidden tabs with the same
        // ids are skipped.
        for (android.support.v4.app.Fragment f : r.getSupportFragmentManager().getFragments())
            if (f.isVisible() && f.getView().findViewById(id) != null)
                return f.getView().findViewById(id);
        return null;
    }
}
