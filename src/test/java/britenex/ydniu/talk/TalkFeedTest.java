/*
 * Drives the community's post screens under Robolectric against a CommunityServer that each test
 * logs in as "talker" and stops afterwards. Checks cover both what the screens show and what the
 * server's store tables and call log recorded. Each test builds an activity from the Intent an
 * earlier screen would send and taps views through Tap. It then takes the next started Intent from
 * the activity's shadow to build the following screen, so a test walks from feed to post to reply
 * by chaining these intents. Screen content arrives only after server answers, so every check that
 * depends on one first waits through CommunityServer.await.
 */
package britenex.ydniu.talk;

import britenex.ydniu.Tap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.publish.PublishedActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** T2 a module's feed, T4 a post with its replies, T5 replying (with @users), T6 liking, T8 publishing, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TalkFeedTest {
    /**
     * Fresh per test. Its store tables and call log are what the assertions read back, independent
     * of what the screens show.
     */
    private CommunityServer community;

    @Before
    public void setUp() {
        // login hands back the same server, so the logged-in account is set before any activity is
        // built.
        community = new CommunityServer().login("talker");
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so one test's server never answers the next test's
        // requests.
        community.stop();
    }

    @Test
    public void moduleFeedListsItsPostsAndOpensPublishing() throws Exception {
        // as TalkModuleAdapter opens a module
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkPage.class);
        // Module 5 comes back unchanged as the publishing intent's "mId" in the check below.
        intent.putExtra("lotId", 5);
        intent.putExtra("lotName", "双色球");
        final TalkPage page = Robolectric.buildActivity(TalkPage.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        // The adapter only has rows once the feed request answers, so reading the count straight
        // after setup would see zero.
        CommunityServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("双色球", ((TextView) page.findViewById(R.id.top_back_text)).getText().toString());

        Tap.tap(page.findViewById(R.id.talk_page_publish));
        // Robolectric does not launch the publishing screen; it records the intent, and
        // getNextStartedActivity pops it so its extras can be checked.
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(PublishedActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(5, publish.getIntExtra("mId", 0));
        assertEquals("双色球", publish.getStringExtra("modelName"));
    }

    @Test
    public void publishedPostAppearsInItsModuleFeedWithItsReply() throws Exception {
        // T8, as TalkPage opens publishing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishedActivity.class);
        intent.putExtra("mId", 5);
        intent.putExtra("modelName", "双色球");
        PublishedActivity publish = Robolectric.buildActivity(PublishedActivity.class, intent).setup().get();
        Tap.type(publish.findViewById(R.id.talk_edit), "新帖：红球胆码06");
        Tap.tap(publish.findViewById(R.id.top_talk_publish));
        // peek leaves the intent queued, so the next line can still take it.
        CommunityServer.await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        Intent feed = shadowOf(publish).getNextStartedActivity();
        assertEquals(TalkPage.class.getName(), feed.getComponent().getClassName());

        // Built from the intent that publishing started, so it carries the module. The list then
        // holds the module's one data post plus the new one, which is why the wait below is for 2.
        TalkPage page = Robolectric.buildActivity(TalkPage.class, feed).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        CommunityServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds the new post, as the content check on the last line of this test confirms.
        Tap.tap(list.findViewHolderForAdapterPosition(0).itemView);
        TalkDetail detail = Robolectric.buildActivity(TalkDetail.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Tap.type(detail.findViewById(R.id.talk_detail_reply_edit), "我也看好06");
        Tap.tap(detail.findViewById(R.id.talk_reply_txt));
        // Waits on the server's replies table rather than the screen, because the next feed must
        // reflect what the server stored.
        CommunityServer.await(() -> community.server.store().table("replies").size() == 1);

        // A second TalkPage from the same intent fetches again, so the reply count it shows comes
        // from the server, not from the earlier rows.
        TalkPage again = Robolectric.buildActivity(TalkPage.class, feed).setup().get();
        RecyclerView rows = (RecyclerView) again.findViewById(R.id.swipe_target);
        // text gives null while row 0 is unbound, so the literal comes first to keep equals from
        // throwing during the wait.
        CommunityServer.await(() -> "1".equals(text(rows, R.id.item_reply_count)));
        assertEquals("新帖：红球胆码06", text(rows, R.id.item_talk_content));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // pictures decoded as on a device
    public void photoPickedForAPostIsSentAndShownInTheFeedAndFullScreen() throws Exception {
        // A real JPEG of 40x30 is written to the cache, so the picker result points at a readable
        // file whose 4:3 shape isThePhoto can recognise later.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        java.io.FileOutputStream out = new java.io.FileOutputStream(photo);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // With both permissions granted, the pick button goes straight to the picker instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishedActivity.class);
        intent.putExtra("mId", 39);
        PublishedActivity publish = Robolectric.buildActivity(PublishedActivity.class, intent).setup().get();
        Tap.tap(publish.findViewById(R.id.btn_select_img));
        Intent picker = shadowOf(publish).getNextStartedActivity();
        java.util.ArrayList<String> picked = new java.util.ArrayList<String>();
        picked.add(photo.getPath());
        // Returns the file path under the key the publishing screen reads, as if the picker had
        // answered RESULT_OK.
        shadowOf(publish).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        Tap.type(publish.findViewById(R.id.talk_edit), "晒图");
        Tap.tap(publish.findViewById(R.id.top_talk_publish));
        CommunityServer.await(() -> shadowOf(publish).peekNextStartedActivity() != null);
        // One images row means the picture was uploaded along with the post.
        assertEquals(1, community.server.store().table("images").size());

        TalkPage page = Robolectric.buildActivity(TalkPage.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.swipe_target);
        CommunityServer.await(() -> "晒图".equals(text(rows, R.id.item_talk_content)));
        // Each post row holds its own RecyclerView of pictures, one item per uploaded image.
        RecyclerView images = (RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_image);
        assertEquals(1, images.getAdapter().getItemCount());
        CommunityServer.await(() -> images.findViewHolderForAdapterPosition(0) != null);
        android.widget.ImageView picture = (android.widget.ImageView) images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.talk_Detail_iv);
        CommunityServer.await(() -> isThePhoto(picture));  // the uploaded 40x30 picture, not the 24x24 failure image

        Tap.tap(picture);
        // Tapping the picture starts the full-screen viewer; that recorded intent is turned into
        // the activity here.
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        android.widget.ImageView full = (android.widget.ImageView) viewer.findViewById(R.id.image);
        CommunityServer.await(() -> isThePhoto(full));
    }

    /**
     * Anything but a BitmapDrawable, such as a placeholder still showing, counts as not loaded
     * yet. The width-to-height ratio is compared instead of the size, since decoding may scale.
     * For example, 40x30 gives 40*3 = 120 and 30*4 = 120, a match, while 24x24 gives 72 against
     * 96.
     */
    private static boolean isThePhoto(android.widget.ImageView view) {
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable))
            return false;
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getWidth() * 3 == shown.getHeight() * 4;
    }

    /**
     * Reads a view of row 0 only. It returns null while that row has no holder, so await
     * conditions can poll it without an exception.
     */
    private static String text(RecyclerView rows, int id) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void postShowsRepliesTakesAReplyAndALike() throws Exception {
        // as Talk_user_replyAdapter opens a post: by id only
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkDetail.class);
        // Only the id is passed, so the detail screen has to load the post's content and replies
        // itself.
        intent.putExtra("TalkId", 1);
        final TalkDetail detail = Robolectric.buildActivity(TalkDetail.class, intent).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.txt_ss_detail_content);
        CommunityServer.await(() -> content.getText().toString().contains("蓝球08"));
        StandInRule.awaitTasks();  // its replies are listed too

        Tap.type(detail.findViewById(R.id.talk_detail_reply_edit), "跟一注");
        Tap.tap(detail.findViewById(R.id.talk_reply_txt));
        CommunityServer.await(() -> community.server.store().table("replies").size() == 1);
        // The await above saw exactly one row, so index 0 is the new reply.
        JsonObject reply = community.server.store().table("replies").get(0);
        assertEquals("跟一注", reply.get("Content").getAsString());

        final TextView praise = (TextView) detail.findViewById(R.id.item_Praise);
        Tap.tap(detail.findViewById(R.id.talk_praise_img));
        // The count only becomes "1" after the like is answered. After that the image's selected
        // state marks the post as liked.
        CommunityServer.await(() -> "1".equals(praise.getText().toString()));
        assertTrue(detail.findViewById(R.id.talk_praise_img).isSelected());

        final ListView replies = (ListView) detail.findViewById(R.id.swipe_target);
        CommunityServer.await(() -> replies.getCount() == replies.getHeaderViewsCount() + 1);  // the reply is listed once its answer is in
    }

    @Test
    public void replyNamesTheUsersPickedFromMyFollows() throws Exception {
        // The follow is made straight through the http call, so the @ picker has one followed user
        // to list.
        Talk.attentionUnCheckLogin("a1b2c3d4e5f60001", community.account.get("Code").getAsString());  // follows zhangsan
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkDetail.class);
        intent.putExtra("TalkId", 2);
        // The controller is kept because the picker's answer must reach this same TalkDetail
        // instance, not a new one.
        ActivityController<TalkDetail> controller = Robolectric.buildActivity(TalkDetail.class, intent).setup();
        TalkDetail detail = controller.get();
        Tap.tap(detail.findViewById(R.id.shuoshuodetail_at));
        Talk_atUser picker = Robolectric.buildActivity(Talk_atUser.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView follows = (RecyclerView) picker.findViewById(R.id.swipe_target);
        CommunityServer.await(() -> follows.findViewHolderForAdapterPosition(0) != null);
        Tap.tap(follows.findViewHolderForAdapterPosition(0).itemView);
        Tap.tap(picker.findViewById(R.id.atUser_confirm));
        // Confirming the picker starts TalkDetail with the chosen names. newIntent hands that
        // intent to the existing instance, which fills the reply box.
        controller.newIntent(shadowOf(picker).getNextStartedActivity());  // TalkDetail is singleTask

        EditText edit = (EditText) detail.findViewById(R.id.talk_detail_reply_edit);
        assertEquals("@zhangsan", edit.getText().toString());
        edit.append(" 你怎么看");
        CommunityServer.await(() -> true);  // the looper turn that re-enables ButterKnife's clicks
        Tap.tap(detail.findViewById(R.id.talk_reply_txt));
        CommunityServer.await(() -> community.server.store().table("replies").size() == 1);
        assertEquals("@zhangsan 你怎么看", community.server.store().table("replies").get(0).get("Content").getAsString());
        // The log line is the call name followed by its argument array: post 2, the text, the
        // replier's id, and the picked users' ids, each followed by a comma.
        assertTrue(community.server.log().contains("Talk.ReplyTalkAt [2,\"@zhangsan 你怎么看\",\"" + community.account.get("Id") + "\",\"1,\"]"));  // zhangsan's id
    }
}
