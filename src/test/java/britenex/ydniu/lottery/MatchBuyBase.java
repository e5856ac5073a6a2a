/*
 * Gives the match-game purchase tests a signed-in buyer with a credited balance on the StandInRule
 * server, plus helpers that drive Robolectric activities the way a user would. A screen is built
 * with start. Views are tapped through click, which idles the main looper so posted work runs
 * before the next assertion. The next screen is then built with follow, which takes the intent the
 * previous activity recorded and checks its target class first. Row helpers scroll lists, grids
 * and RecyclerViews until the wanted row is laid out. The order helpers confirm the commit dialog,
 * then wait for the server's "bets" table to hold the order and read it back.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.member.BettingSchemes;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The match-game job tests: a signed-in buyer with money on the stand-in, and small view helpers. */
public abstract class MatchBuyBase {
    /**
     * The rule is an instance field, so each test gets its own server and store, and the buyer and
     * bets of one test are never seen by another.
     */
    @Rule
    public StandInRule server = new StandInRule();

    /**
     * Always signs in the fixed account "matchbuyer" and credits it within this test's own server.
     * The sign-in answer is returned for tests that need the buyer's data.
     */
    protected JsonObject buyer(double money) {
        JsonObject me = server.signIn("matchbuyer", "abc12345");
        server.store().credit("matchbuyer", money);
        return me;
    }

    /**
     * setup() takes the activity through its lifecycle up to visible, so its views and first
     * adapters exist when this returns.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one asked for, with the intent it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric removes the intent from the recorded queue when it is read. A second follow
        // for the same start therefore gets null and fails on the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class check fails the test with the name that was actually started, rather than
        // building the wrong screen.
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void click(View v) {
        Tap.tap(v);
        // Idling runs everything the tap posted, such as handlers, adapter updates and dialogs,
        // before the caller reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Whether the ticket list shows any of its － N ＋ multiple keys (only the win/lose list reads them). */
    protected static boolean showsMultipleKeys(Activity l) {
        // isShown is true only when the view and every ancestor are visible and attached. Any one
        // of the three keys being shown makes the answer true.
        return l.findViewById(R.id.txt_multipleLeft).isShown() || l.findViewById(R.id.list_Edt_multiple).isShown()
                || l.findViewById(R.id.list_Txt_multipleRight).isShown();
    }

    /** Clicks a view of the dialog shown last. */
    protected static void dialogClick(int id) {
        // getLatestDialog is the dialog created most recently, so this must run after the dialog
        // has opened.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    /**
     * The n-th match row of an expandable match list, counted across its day groups, as shown on screen: a day the
     * screen shows closed (the second day, once today's earlier matches have stopped selling) is tapped open first.
     */
    protected static View matchRow(android.widget.ExpandableListView list, int n) {
        android.widget.ExpandableListAdapter a = list.getExpandableListAdapter();
        // After each group that does not hold n, its child count is subtracted, so n ends as the
        // index inside group g. Example: with groups of 3 and 5 rows and n = 4, group 0 fails (4 <
        // 3 is false), n becomes 1, and child 1 of group 1 is returned.
        for (int g = 0; g < a.getGroupCount(); n -= a.getChildrenCount(g), g++)
            if (n < a.getChildrenCount(g)) {
                // A closed group's children have no flat position, so the header is tapped first
                // to open it and give the child a place in the flat list.
                if (!list.isGroupExpanded(g))
                    Tap.tapItem(list, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(g)));
                return shown(list, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(g, n)));
            }
        // Reached when n is at least the total number of children across all groups.
        throw new AssertionError("no match row " + n);
    }

    /** The row at that position of a list, scrolled into view when it is off screen. */
    private static View shown(android.widget.AbsListView list, int position) {
        // Idling first lets a pending layout settle, so the first and last visible positions are
        // current.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only positions between the first and last visible ones have child views. setSelection,
        // followed by an idle, lays out the wanted row.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // getChildAt counts only the laid-out children, so the adapter position is shifted by the
        // first visible position. For example, position 7 with row 5 at the top is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Tap.mustBeShown(row);
        return row;
    }

    /** The row of a RecyclerView (the 14场 / 任九 lists) at that position, as shown on screen. */
    protected static View recyclerRow(android.support.v7.widget.RecyclerView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition answers null for a position that is not laid out. Only
        // then is the list scrolled and idled and the lookup tried once more.
        android.support.v7.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            h = list.findViewHolderForAdapterPosition(position);
        }
        if (h == null)
            throw new AssertionError("row " + position + " is not on screen");
        Tap.mustBeShown(h.itemView);
        return h.itemView;
    }

    /** A grid of the popup windows shown. */
    @SuppressWarnings("unchecked")
    protected static android.widget.GridView popupGrid(int gridId) throws Exception {
        // Popup windows are not part of any activity's view tree. Their root views are read
        // through reflection from WindowManagerGlobal's private mViews list of every window added.
        Object wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = wmg.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> roots = (List<View>) f.get(wmg);
        android.widget.GridView grid = null;
        // The loop does not stop at a match, so the last window in the list holding that id wins.
        // If no window holds it, the answer is null.
        for (View r : roots)
            if (r.findViewById(gridId) != null)
                grid = (android.widget.GridView) r.findViewById(gridId);
        return grid;
    }

    /** Clicks the item showing `label` in a grid of the popup window shown last. */
    protected static void popupGridClick(int gridId, String label) throws Exception {
        android.widget.GridView grid = popupGrid(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item is scrolled into view before its label is read, and the first item whose
            // R.id.text_type matches is tapped.
            View item = shown(grid, i);
            if (label.equals(((TextView) item.findViewById(R.id.text_type)).getText().toString())) {
                Tap.tapItem(grid, i);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Confirms the match-order dialog (DialogUtils.showMatchCommitDialog) with the user agreement ticked. */
    protected static void confirmOrder() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The agreement is ticked before commit is clicked. Only the commit click idles the
        // looper, so the order the commit produces runs before this returns.
        Tap.tap(d.findViewById(R.id.dialog_lottery_agreement));
        click(d.findViewById(R.id.dialog_commit));
    }

    /**
     * Taps the button reading `word` (查看方案, 查看结果) in the box an order ends with, once it shows, and answers the
     * screen it opens, the scheme page once its tasks (the scheme, then its matches' scores) are done.
     */
    protected static <T extends Activity> T viewScheme(Activity from, String word, Class<T> type) throws Exception {
        // The order's answer arrives asynchronously, so the test polls until a showing box has the
        // button.
        StandInRule.await(() -> boxButton(word) != null);
        // Task counting starts before the click, so the tasks the opened page starts are the ones
        // awaitTasks waits for.
        StandInRule.countTasks();
        click(boxButton(word));
        T page = follow(from, type);
        StandInRule.awaitTasks();
        return page;
    }

    private static View boxButton(String word) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tips_sure, R.id.tips_cancel}) {
            // A missing or dismissed dialog yields null, so an old box that is no longer showing
            // never matches.
            View v = d == null || !d.isShowing() ? null : d.findViewById(id);
            if (v instanceof TextView && word.equals(((TextView) v).getText().toString().trim()))
                return v;
        }
        return null;
    }

    /** A text of a scheme page's match row: the view `id` (play name, picks, result) of the row's play at `play`. */
    protected static String play(BettingSchemes scheme, int match, int play, int id) {
        // match indexes the laid-out children of the scheme list, and play indexes the children of
        // that row's record_vs group. Only rows on screen can be read.
        android.view.ViewGroup rows = scheme.findViewById(R.id.scheme_listView);
        android.view.ViewGroup plays = rows.getChildAt(match).findViewById(R.id.record_vs);
        return text(plays.getChildAt(play), id);
    }

    /** Waits for the stand-in to store an order and answers it. */
    protected JsonObject awaitBet() throws Exception {
        // Polls until the table is non-empty and returns its first row. That is the order when a
        // test places exactly one.
        StandInRule.await(() -> !bets().isEmpty());
        return bets().get(0);
    }

    /** The orders the stand-in stored. */
    protected List<JsonObject> bets() {
        return server.store().table("bets");
    }
}
