/*
 * Checks the community tab's module grid and badges, the feed of followed users' posts, and the
 * video module. setUp logs in as "fan" and writes a follows row straight into the server's store,
 * from the fan to data user 1. This gives the followed feed and its badge one post without any
 * screen work. calls counts the server log lines made for one method, which is how the test checks
 * how often the followed count was asked for.
 */
package britenex.ydniu.talk;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import britenex.ydniu.R;
import britenex.ydniu.TalkMainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** T1 the community tab (modules, badges), T3 the followed-topics feed. */
@RunWith(RobolectricTestRunner.class)
public class TalkTabTest {
    /**
     * Fresh per test, logged in as "fan" and holding the follows row that setUp adds.
     */
    private CommunityServer community;

    @Before
    public void setUp() {
        community = new CommunityServer().login("fan");
        JsonObject follow = new JsonObject();  // the user follows data user 1, author of post 1
        // The follower's id is read from the logged-in account, so the row matches whoever login
        // created.
        follow.addProperty("FromId", community.account.get("Id").getAsInt());
        follow.addProperty("ToId", 1);
        community.server.store().add("follows", follow);
    }

    @After
    public void tearDown() {
        community.stop();
    }

    private long calls(String method) {
        // The trailing space keeps a method whose name starts with the same text from being
        // counted as well.
        return community.server.log().stream().filter(l -> l.startsWith(method + " ")).count();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsOpenModulesAndVideoAndBadgesAndOpensAModule() throws Exception {
        JsonObject notice = new JsonObject();
        // One unread notice for the fan is what makes the tab's talk count show "1".
        notice.addProperty("AccaptUserId", community.account.get("Id").getAsInt());
        notice.addProperty("IsRead", false);
        community.server.store().add("notices", notice);

        TalkMainActivity tab = Robolectric.buildActivity(TalkMainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.module_recycle);
        // All three parts load separately, so the wait is for six tiles, the notice count and the
        // followed badge together.
        CommunityServer.await(() -> grid.getAdapter().getItemCount() == 6 && "1".equals(text(tab.getWindow().getDecorView(), R.id.talk_count))
                && tab.findViewById(R.id.attention_talk_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab.getWindow().getDecorView(), R.id.attention_talk_count));  // one followed post not seen yet
        assertEquals("视频直播", text(grid.findViewHolderForAdapterPosition(5).itemView, R.id.item_circle_name));
        assertEquals("足球彩迷", text(grid.findViewHolderForAdapterPosition(2).itemView, R.id.item_circle_name));  // module 1: T11's shares

        // The tap goes to the tile's inner view, which is the view that carries the click. Tile 0
        // is module 5.
        Tap.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_item));
        Intent module = shadowOf(tab).getNextStartedActivity();
        assertEquals(TalkPage.class.getName(), module.getComponent().getClassName());
        assertEquals(5, module.getIntExtra("lotId", 0));
        assertEquals("双色球", module.getStringExtra("lotName"));
    }

    @Test
    public void followedTabListsPostsOfFollowedUsersAndClearsTheirBadge() throws Exception {
        TalkMainActivity tab = Robolectric.buildActivity(TalkMainActivity.class).setup().get();
        CommunityServer.await(() -> tab.findViewById(R.id.attention_talk_count).getVisibility() == View.VISIBLE);
        britenex.ydniu.StandInRule.countTasks();  // the tab's tasks each run on a pool of their own
        // This control switches the tab to the followed feed, which also clears the badge.
        Tap.tap(tab.findViewById(R.id.top_tv_right));
        RecyclerView feed = (RecyclerView) tab.findViewById(R.id.swipe_target);
        // The only row is data user 1's post, reached through the follows row from setUp.
        CommunityServer.await(() -> feed.getAdapter().getItemCount() == 1 && feed.findViewHolderForAdapterPosition(0) != null);
        assertEquals("今晚双色球看好蓝球08", text(feed.findViewHolderForAdapterPosition(0).itemView, R.id.item_talk_content));
        assertEquals(View.GONE, tab.findViewById(R.id.attention_talk_count).getVisibility());

        // the time the tab was seen is kept (once the tap's count is answered): the next count finds nothing newer
        britenex.ydniu.StandInRule.awaitTasks();
        TalkMainActivity again = Robolectric.buildActivity(TalkMainActivity.class).setup().get();
        britenex.ydniu.StandInRule.awaitTasks();
        // Three counts in all, across both tab instances and the tap. The last one finds nothing
        // newer, so the badge stays hidden.
        assertEquals(3, calls("Talk.GetMyAttentionTalkCount"));
        assertEquals(View.GONE, again.findViewById(R.id.attention_talk_count).getVisibility());
    }

    @Test
    public void videoModuleListsNumberAndSportsVideosAndPlaysOne() throws Exception {
        // as the module grid's "视频直播" tile opens it
        Video_activity videos = Robolectric.buildActivity(Video_activity.class).setup().get();
        // Fragment 0 is the first page of the video screen, holding the number lottery videos.
        RecyclerView numbers = (RecyclerView) videos.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        CommunityServer.await(() -> numbers.getAdapter().getItemCount() == 2 && numbers.findViewHolderForAdapterPosition(0) != null);
        View first = numbers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("双色球", text(first, R.id.list_video_des));
        assertEquals("双色球选号入门", text(first, R.id.list_video_explain));
        Tap.mustBeShown(first.findViewById(R.id.video_play));  // the play mark over its picture
        Tap.tap(first);
        // Tapping a row starts the player and passes the video's address under "URL".
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(live_video.class.getName(), play.getComponent().getClassName());
        assertEquals("http://video.lottery-app.example/teach/ssq1.html", play.getStringExtra("URL"));

        // This control turns to the second page, whose fragment is at index 1.
        Tap.tap(videos.findViewById(R.id.video_fctc));
        RecyclerView sports = (RecyclerView) videos.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        CommunityServer.await(() -> sports.getAdapter().getItemCount() == 1 && sports.findViewHolderForAdapterPosition(0) != null);
        Tap.frames(sports);  // the page turns in
        View match = sports.findViewHolderForAdapterPosition(0).itemView;
        Tap.mustBeShown(match.findViewById(R.id.list_video_explain));
        assertEquals("竞彩足球赛前分析", text(match, R.id.list_video_explain));
    }
}
