/*
 * Tests for user search in SearchActivity, each started through StartHost. Typing alone fires a
 * search. A word with no hits empties the list and hides its swipe layout. The IME search action
 * saves the word to the searchHistory preference, which a new SearchActivity shows as a chip. The
 * other tests follow a hit as a signed-in user and page the results with OpenedTest.pull: ten rows
 * first, page 2 on a pull up at the end, page 1 again on a pull down.
 */
package britenex.ydniu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.search.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S10 user search: results as one types, a search with no hits clears them, a submitted word joins the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void typingSearchesAndANewWordWithoutHitsClearsTheList() throws Exception {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        SearchActivity search = StartHost.open(main, new Intent(main, SearchActivity.class));
        EditText edit = (EditText) search.findViewById(R.id.editText);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);

        Tap.type(edit, "彩");
        // Typing alone, with no submit, starts the search.
        StandInRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());  // 彩民张三 and 王五彩票
        // The swipe layout holding the list is shown only while there are hits.
        assertEquals(View.VISIBLE, search.findViewById(R.id.swipeToLoadLayout).getVisibility());

        Tap.type(edit, "nobody");
        StandInRule.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // A word with no hits empties the list and hides the layout, so the earlier hits do not
        // linger.
        assertEquals(View.GONE, search.findViewById(R.id.swipeToLoadLayout).getVisibility());

        Tap.type(edit, "李四");
        // Sending IME_ACTION_SEARCH to the field submits the word, and only a submitted word is
        // written to searchHistory.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandInRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // With a single word submitted, the stored history is that word alone.
        assertEquals("李四", PreferencesUtil.getString(search, "searchHistory"));

        SearchActivity again = StartHost.open(main, new Intent(main, SearchActivity.class));
        // The new screen builds its chips from the stored history, so the first chip is 李四 and
        // tapping it searches again.
        StartHost.click(((android.view.ViewGroup) again.findViewById(R.id.flowLayout)).getChildAt(0));  // the 李四 chip
        StandInRule.await(() -> ((RecyclerView) again.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    /** A logged-in user follows a hit with its +关注 button; the row then shows 已关注. */
    @Test
    public void followingAHitMarksItsRowFollowed() throws Exception {
        StartHost.savedLogin("searchfan", "abc12345");
        MainActivity main = StartHost.startApp();
        StandInRule.await(() -> SoftApplication.userInfo != null && "searchfan".equals(SoftApplication.userInfo.Name));  // the saved log-in the +关注 tap checks
        SearchActivity search = StartHost.open(main, new Intent(main, SearchActivity.class));
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);
        Tap.type(search.findViewById(R.id.editText), "李四");
        StandInRule.await(() -> list.getAdapter().getItemCount() == 1);
        Tap.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.isFocus));
        // The row counts as followed once its button's background was made from
        // R.mipmap.already_focus.
        StandInRule.await(() -> org.robolectric.Shadows.shadowOf(list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.isFocus).getBackground()).getCreatedFromResId() == R.mipmap.already_focus);
        // Exactly one follow row on the server shows the tap was sent once.
        assertEquals(1, StartHost.standIn.store().table("follows").size());
    }

    /** Eleven hits: the first page shows ten; the list drawn up at its end loads page 2, pulled down page 1 again. */
    @Test
    public void pullingUpAtTheEndLoadsPageTwoAndPullingDownSearchesAgain() throws Exception {
        StartHost.standIn();
        // Eleven users share the prefix, one more than the ten that the first page shows.
        for (int i = 0; i < 11; i++)
            StartHost.standIn.store().register("pagesearch" + i, "abc12345", "");
        MainActivity main = StartHost.startApp();
        SearchActivity search = StartHost.open(main, new Intent(main, SearchActivity.class));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.swipe_target);
        Tap.type(search.findViewById(R.id.editText), "pagesearch");
        StandInRule.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());

        // The last row is scrolled into view so that the pull up starts at the end of the list.
        list.scrollToPosition(9);
        StartHost.settle(100);
        // A dy of -300 drags up, which is the load-more gesture at the end of the list.
        OpenedTest.pull(search.findViewById(R.id.swipeToLoadLayout), -300);
        StandInRule.await(() -> list.getAdapter().getItemCount() == 11);
        // The page-2 call must be logged with its arguments as JSON, the word and the page number
        // 2.
        assertTrue(StartHost.standIn.log().contains("Index.SearchUser [\"pagesearch\",2]"));
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        StartHost.settle(100);
        // Pulling down from the top searches again from page 1, so the list goes back to ten rows
        // instead of adding to the eleven.
        OpenedTest.pull(search.findViewById(R.id.swipeToLoadLayout), 300);
        StandInRule.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
