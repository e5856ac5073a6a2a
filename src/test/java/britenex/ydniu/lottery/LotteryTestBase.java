/*
 * Provides the shared harness for the lottery screen tests. It holds the server rule, which gives
 * each test its own sign-in, balance and bets table. Activities are started and followed by
 * consuming the intents that Robolectric records, so each screen is built from the intent the
 * previous one really sent. Tap helpers find the clickable view in a grid cell or fall back to an
 * item click. buy drives the confirm button and order dialog until the server holds one bet.
 */
package britenex.ydniu.lottery;

import britenex.ydniu.Tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.StandInRule;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.NumberSchemes;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, a signed-in buyer and the taps the number screens need. */
public abstract class LotteryTestBase {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    @After
    public void clickDebounceOn() throws Exception {
        // ButterKnife's debounce re-enables itself on a looper that ends with each test; leave it on for the next class too
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A signed-in buyer with that balance. */
    protected JsonObject buyer(String name, double money) {
        JsonObject a = server.signIn(name, "secret1");
        // Credit is added only for a positive amount, so buyer(name, 0) signs in with no extra
        // balance.
        if (money > 0)
            server.store().credit(name, money);
        return a;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // The passed intent is changed in place; its component is set to the screen so that next
        // can match class names later.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClassName("britenex.ydniu", screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started, started as Android would start it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The started intent is consumed here, so calling next first and then follow on the same
        // activity fails.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    /** The intent of the next screen the activity started, which must be that screen. */
    protected static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("started " + (next == null ? "nothing" : next.getComponent().getClassName()));
        return next;
    }

    protected static void click(Activity a, int id) {
        Tap.tap(a.findViewById(id));
    }

    /** Taps the cells of a grid (positions from 0), clicking the ball view when there is one. */
    protected static void tap(AdapterView<?> grid, int... positions) {
        for (int p : positions) {
            // Children are indexed from the first visible position, so only cells currently laid
            // out can be tapped this way.
            View cell = grid.getChildAt(p - grid.getFirstVisiblePosition());
            // A cell's own click listener wins; otherwise the first clickable descendant, such as
            // a ball view, is tapped.
            View target = clickable(cell);
            if (target != null)
                Tap.tap(target);
            else
                Tap.tapItem(grid, p);
        }
    }

    private static View clickable(View v) {
        // The search is depth first, in child order, and returns the first view with a click
        // listener.
        if (v.hasOnClickListeners())
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null)
                    return c;
            }
        return null;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The numbers a text shows, space-separated ("共 7 注 金额 14 元" gives "7 14"). */
    protected static String numbers(Activity a, int id) {
        // Digits and dots are kept, so decimals such as 96.0 survive intact.
        return text(a, id).replaceAll("[^0-9.]+", " ").trim();
    }

    /** What a row of texts reads on screen: the shown texts beside the view (its parent's), run together. */
    protected static String row(Activity a, int id) {
        // Hidden children and views that are not TextViews are skipped, so the result reads like
        // the visible row.
        android.view.ViewGroup row = (android.view.ViewGroup) a.findViewById(id).getParent();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i).isShown() && row.getChildAt(i) instanceof TextView)
                s.append(((TextView) row.getChildAt(i)).getText());
        return s.toString();
    }

    /** Clicks the view until it opens a dialog (the list screens answer "still fetching the issue" before). */
    protected static void clickUntilDialog(Activity a, int id) throws Exception {
        // The dialog count is taken first, so only a dialog opened after this point ends the wait.
        int shown = ShadowDialog.getShownDialogs().size();
        await(() -> {
            // Each check that finds no new dialog clicks once more, repeating until the screen has
            // what it needs.
            if (ShadowDialog.getShownDialogs().size() > shown)
                return true;
            click(a, id);
            return false;
        });
    }

    /** Confirms the latest dialog (ticking its agreement box when it has one). */
    protected static void confirmDialog(int commitId) {
        Dialog d = ShadowDialog.getLatestDialog();
        View agree = d.findViewById(R.id.dialog_lottery_agreement);
        // The box is ticked only when unchecked, because tapping an already checked box would
        // clear it.
        if (agree instanceof android.widget.CheckBox && !((android.widget.CheckBox) agree).isChecked())
            Tap.tap(agree);
        Tap.tap(d.findViewById(commitId));
    }

    /** Submits a list screen's order (confirm, then the order dialog) and returns it as the stand-in stored it. */
    protected JsonObject buy(Activity list, int confirmId) throws Exception {
        clickUntilDialog(list, confirmId);
        confirmDialog(R.id.dialog_commit);
        // Waits for exactly one stored bet, so a test may buy only once through this helper.
        await(() -> bets().size() == 1);
        return bets().get(0);
    }

    /** After a bought order's box: 查看方案, the first record's page, and the play its first bet row names. */
    protected static String playOnSchemePage(Activity bought) throws Exception {
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure) != null);
        // Task counting starts before the tap that opens the records, and awaitTasks follows each
        // page that is opened.
        StandInRule.countTasks();
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tips_sure));
        BetRecord records = follow(bought, BetRecord.class);
        StandInRule.awaitTasks();
        Tap.tap(((RecyclerView) records.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout_mbl));
        NumberSchemes scheme = follow(records, NumberSchemes.class);
        StandInRule.awaitTasks();
        // The first bet row of the scheme's content list names the play.
        View bet = ((android.view.ViewGroup) scheme.findViewById(R.id.content_list)).getChildAt(0);
        return ((TextView) bet.findViewById(R.id.item_content_playType)).getText().toString();
    }

    protected List<JsonObject> bets() {
        // Returns the server store's bets table, which holds each submitted order as JSON.
        return server.store().table("bets");
    }

    protected static void await(java.util.concurrent.Callable<Boolean> c) throws Exception {
        StandInRule.await(c);
    }
}
