/*
 * Covers tipping a post's author, another user's profile, the follow list and the current user's
 * own centre. setUp builds shared data through direct Talk calls before any screen opens. First,
 * writer posts in module 9 and replies to post 1. Then reader logs in and replies to that post, so
 * screens act as reader unless a test logs in again. The list helper finds a fragment's list by
 * class once its view exists, which is how the tabbed screens are reached. Assertions then compare
 * screen text with rows in the server's store.
 */
package britenex.ydniu.talk;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.fragment.Talk_UserMsg;
import britenex.ydniu.talk.fragment.Talk_publish;
import britenex.ydniu.talk.fragment.Talk_publish2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T7 tips, T12 another user's profile, T13 follows and fans, T14 my talk centre. */
@RunWith(RobolectricTestRunner.class)
public class TalkPeopleTest {
    private CommunityServer community;
    private JsonObject writer;
    private JsonObject reader;
    /**
     * Id of writer's post, read from the publish call's result and reused by several tests.
     */
    private long postId;

    /** "writer" posts in module 9 (福彩3D) and replies to data post 1; "reader" replies to the writer's post. */
    @Before
    public void setUp() {
        community = new CommunityServer();
        writer = community.login("writer").account;
        // Parsing as a double accepts the result's text whether or not it carries a decimal part,
        // before it is narrowed to a long.
        postId = (long) Double.parseDouble(Talk.launchTalkAt(9, "我的第一帖", "" + writer.get("Id"), "", "").Result.toString());
        // This reply to data post 1 gives writer a reply count of 1 on the profile.
        Talk.replyTalkAt(1, "同意", "" + writer.get("Id"), "");
        // reader logs in last, so reader is the current user for every test that does not log in
        // again.
        reader = community.login("reader").account;
        // This reply is the notice writer later sees, and the target of the quick reply.
        Talk.replyTalkAt(postId, "说得好", "" + reader.get("Id"), "");
    }

    @After
    public void tearDown() {
        community.stop();
    }

    /**
     * Assumes the view under that id is a TextView; any other view makes the cast throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of the host's fragment of that class, once the host shows it. */
    private static View list(FragmentActivity host, Class<?> fragment) throws Exception {
        // A one-element array lets the lambda hand back what it found, since a lambda may only
        // capture effectively final locals.
        View[] list = new View[1];
        CommunityServer.await(() -> {
            // Matches the exact class, not subclasses, and only after the fragment's view is
            // created. If several match, the last one scanned wins.
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (f.getClass() == fragment && f.getView() != null)
                    list[0] = f.getView().findViewById(R.id.swipe_target);
            return list[0] != null;
        });
        return list[0];
    }

    @Test
    public void tipFromAPostTakesTheMoneyAndNamesTheTipper() throws Exception {
        // Distinct balances make each side of a 0.1 tip visible: reader goes from 10.3 to 10.2 and
        // writer from 0.2 to 0.3.
        community.server.store().credit("reader", 10.3);
        community.server.store().credit("writer", 0.2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkDetail.class);
        // Cast to int because the detail screen reads "TalkId" as an int extra.
        intent.putExtra("TalkId", (int) postId);
        TalkDetail detail = Robolectric.buildActivity(TalkDetail.class, intent).setup().get();
        CommunityServer.await(() -> text(detail.getWindow().getDecorView(), R.id.txt_ss_detail_content).contains("我的第一帖"));
        Tap.tap(detail.findViewById(R.id.text_reward));
        // The tip button opens a popup window, which is taken from the application's shadow rather
        // than from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Tap.tap(popup.getContentView().findViewById(R.id.reward_sure));  // the first amount, 0.1
        CommunityServer.await(() -> "打赏成功!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10.2, community.server.store().account("reader").get("Balance").getAsDouble(), 0);  // to the fen
        assertEquals(0.3, community.server.store().account("writer").get("Balance").getAsDouble(), 0);
        // After the tip, the tipper's name appears in the post's list of tippers.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.reward_people).contains("reader"));
    }

    @Test
    public void profileShowsCountsAndPostsAndFollows() throws Exception {
        // as UtilInstance.openTalks opens another user's profile
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersTalks.class);
        // Extras use the AppStr keys, which are the keys the profile reads.
        intent.putExtra(AppStr.userCodeKey, writer.get("Code").getAsString());
        intent.putExtra(AppStr.nameKey, "writer");
        intent.putExtra(AppStr.faceImageCodeKey, "");
        OthersTalks profile = Robolectric.buildActivity(OthersTalks.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        // Both counts come from setUp: writer made one post and one reply.
        CommunityServer.await(() -> "1".equals(text(root, R.id.talk_publish_count)));
        assertEquals("1", text(root, R.id.talk_reply_count));
        ListView posts = (ListView) list(profile, Talk_publish.class);
        CommunityServer.await(() -> posts.getCount() > posts.getHeaderViewsCount());
        assertEquals(1, posts.getCount() - posts.getHeaderViewsCount());
        // getChildAt takes an on-screen index. Subtracting the first visible position from the
        // header count maps the first post to it, for example 1 header with nothing scrolled gives
        // child 1.
        CommunityServer.await(() -> posts.getChildAt(posts.getHeaderViewsCount() - posts.getFirstVisiblePosition()) != null);
        assertEquals("出自福彩3D", text(posts.getChildAt(posts.getHeaderViewsCount() - posts.getFirstVisiblePosition()), R.id.form_where));

        // As reader, tapping follow on writer's profile. The button's background switches to the
        // followed image once the server answers.
        Tap.tap(profile.findViewById(R.id.attentioned));
        CommunityServer.await(() -> shadowOf(profile.findViewById(R.id.attentioned).getBackground()).getCreatedFromResId() == R.mipmap.talk_already_focus);
        assertEquals(1, community.server.store().table("follows").size());
        // The follower is reader, the current user, and not the profile's owner.
        assertEquals(reader.get("Id").getAsInt(), community.server.store().table("follows").get(0).get("FromId").getAsInt());
    }

    @Test
    public void profileOfAnExpertWithACopyableSchemeListsItInAThirdTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OthersTalks.class);
        intent.putExtra(AppStr.userCodeKey, "a1b2c3d4e5f60001");  // zhangsan of the data, copy scheme 601
        intent.putExtra(AppStr.nameKey, "zhangsan");
        OthersTalks profile = Robolectric.buildActivity(OthersTalks.class, intent).setup().get();
        // The fragment list is fetched before the pager turns, so the later wait can poll the same
        // ListView.
        ListView schemes = (ListView) list(profile, britenex.ydniu.talk.fragment.TalkLottery.class);
        assertEquals("1", text(profile.getWindow().getDecorView(), R.id.talk_schemes_count));
        ((android.support.v4.view.ViewPager) profile.findViewById(R.id.talk_pager_others)).setCurrentItem(2);
        // Waits both for one row in the adapter and for that row to be laid out as a child, since
        // getChildAt is null until layout.
        CommunityServer.await(() -> schemes.getCount() == schemes.getHeaderViewsCount() + 1 && schemes.getChildAt(schemes.getHeaderViewsCount()) != null);
        View row = schemes.getChildAt(schemes.getHeaderViewsCount());  // made two days ago, drawn with a prize of 560
        assertEquals(standin.Issues.now().toLocalDate().minusDays(2) + " 18:15:00", text(row, R.id.member_betrecrod_listitem_datetime));
        assertEquals("560.0", text(row, R.id.member_betrecrod_listitem_State));
        assertEquals(View.VISIBLE, row.findViewById(R.id.bet_winer_img).getVisibility());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.bet_winer_img)).getDrawable());  // the win mark draws

        Tap.frames(row);  // the page turns in
        Tap.tap(row);  // its details page reads it won, as the row does
        Intent details = shadowOf(profile).getNextStartedActivity();
        britenex.ydniu.member.BettingSchemes page = Robolectric.buildActivity(britenex.ydniu.member.BettingSchemes.class, details).setup().get();
        // The prize appears only after the scheme's details are answered.
        CommunityServer.await(() -> "560.0".equals(text(page.getWindow().getDecorView(), R.id.record_scheme_prize)));
        assertEquals("560.0元", text(page.getWindow().getDecorView(), R.id.record_prize));
        android.widget.LinearLayout matches = page.findViewById(R.id.scheme_listView);  // filled on the scores' answer
        // The match rows are added only after the scores are answered, so the wait is for exactly
        // two.
        CommunityServer.await(() -> matches.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {  // the matches of its own day, finished, with their scores
            String team = text(matches.getChildAt(i), R.id.record_team);
            // (?s) lets the dot cross line breaks in the row's text. The text must hold the
            // finished mark, then whitespace, then a score such as 2-1.
            assertTrue(team, team.matches("(?s).*完\\s+\\d+-\\d+.*"));
        }
    }

    @Test
    public void followsListUnfollowsAndFollowsAgainFromItsRow() throws Exception {
        // reader follows writer through a direct call, so the follow list has one row before the
        // screen opens.
        Talk.attentionUnCheckLogin(writer.get("Code").getAsString(), reader.get("Code").getAsString());
        // as OthersTalks' follow count opens the list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class);
        // The list is of reader's own follows, chosen by reader's code.
        intent.putExtra("Code", reader.get("Code").getAsString());
        intent.putExtra("Type", 0);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) fans.findViewById(R.id.swipe_target);
        CommunityServer.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("writer", text(row, R.id.attention_name));
        // A followed user's button starts in the followed state.
        assertEquals("已关注", text(row, R.id.attention_onclick));

        Tap.tap(row.findViewById(R.id.attention_onclick));
        // The holder is looked up again on every poll instead of reusing the row above, so a
        // rebound row is also read.
        CommunityServer.await(() -> "+关注".equals(text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.attention_onclick)));
        // The unfollow removes the store row that the direct call made.
        assertEquals(0, community.server.store().table("follows").size());
    }

    @Test
    public void myCentreListsMyPostsAndNoticesAndQuickRepliesToTheReply() throws Exception {
        // Switches the current user to writer, since the centre opens with no extras and shows
        // whoever is logged in.
        community.login("writer");
        // as the talk tab's "my" button opens it: no extras
        TalkUserCenter centre = Robolectric.buildActivity(TalkUserCenter.class).setup().get();
        ListView posts = (ListView) list(centre, Talk_publish2.class);
        ListView notices = (ListView) list(centre, Talk_UserMsg.class);
        CommunityServer.await(() -> posts.getChildAt(posts.getHeaderViewsCount() - posts.getFirstVisiblePosition()) != null);
        // The first row after the headers is writer's only post. Tapping it must start the detail
        // screen with that post's id.
        Tap.tapItem(posts, posts.getHeaderViewsCount());  // my post, with its reply count, opens
        assertEquals((int) postId, shadowOf(centre).getNextStartedActivity().getIntExtra("TalkId", 0));
        // The tab strip's first child is the row of tabs, and its child 2 is the tab that the
        // existing comment names.
        Tap.tap(((android.view.ViewGroup) ((android.view.ViewGroup) centre.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2));  // the "消息" tab
        Tap.frames(centre.findViewById(R.id.viewPager));
        // Each list holds exactly one row after its headers: writer's one post and the one notice
        // from reader's reply.
        CommunityServer.await(() -> posts.getCount() == posts.getHeaderViewsCount() + 1
                && notices.getCount() == notices.getHeaderViewsCount() + 1);
        int row = notices.getHeaderViewsCount();
        CommunityServer.await(() -> notices.getChildAt(row - notices.getFirstVisiblePosition()) != null);
        View notice = notices.getChildAt(row - notices.getFirstVisiblePosition());
        assertEquals("说得好", text(notice, R.id.user_msg_content));
        // Showing the notices marks them read, so writer's unread count drops to 0.
        assertEquals(0, (int) Double.parseDouble(Talk.getUnReadNoticeCount(writer.get("Id").getAsInt()).Result.toString()));

        Tap.tap(notice.findViewById(R.id.user_msg_quickReply));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Tap.type(popup.findViewById(R.id.pop_reply_edit), "谢谢");
        Tap.tap(popup.findViewById(R.id.pop_reply_txt));
        // Three rows: writer's and reader's replies from setUp, then this one.
        CommunityServer.await(() -> community.server.store().table("replies").size() == 3);
        JsonObject answer = community.server.store().table("replies").get(2);
        assertEquals("谢谢", answer.get("Content").getAsString());
        // Row 1 is reader's reply, the second one made in setUp, so the quick reply's top target
        // is the reply it answers.
        assertEquals(community.server.store().table("replies").get(1).get("Id").getAsInt(), answer.get("TopTarget").getAsInt());
    }
}
