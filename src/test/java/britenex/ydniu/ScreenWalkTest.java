/*
 * One walk through the app by touch on a fixed portrait screen, with native graphics so that views
 * get real sizes and places. After each step it checks every control on the screen with
 * allControlsShown: main and its tabs, sign-in from the Me tab, the 双色球 tile and its balls, the
 * ticket list, and the order dialog. follow waits for the intent the current screen starts,
 * asserts its class and launches it. check walks the view tree recursively and relaxes the
 * in-window test below any scrolling container.
 */
package britenex.ydniu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_Ssq;
import britenex.ydniu.lottery.lotteryList.SsqList;

import static org.junit.Assert.assertTrue;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: the bottom tabs, sign-in from the Me tab, a lottery
 * tile, its numbers, the ticket list and its order box. On each screen every control the code listens to must be
 * shown with a size and a word or image, inside the window (or inside a list or scroll view that brings it in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class ScreenWalkTest {
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void everyControlOnTheWayFromTheStartToAnOrderIsShownAndTapped() throws Exception {
        StartHost.standIn().store().register("walker", "walk1234", "");
        MainActivity main = StartHost.startApp();
        allControlsShown(main);
        // Home is the first screen checked; the other four tabs are clicked in turn, and the walk
        // returns to Home later.
        for (View tab : new View[]{main.bottomOpenedLayout, main.bottomCoBuyLayout, main.bottomTalkLayout, main.bottomMeLayout}) {
            StartHost.click(tab);
            // The 500 ms settle lets each tab load and lay out before its controls are measured.
            StartHost.settle(500);
            allControlsShown(main);
        }

        StartHost.click(main.findViewById(R.id.uc_login));  // the Me tab, signed out
        Login login = follow(main, Login.class);
        allControlsShown(login);
        Tap.type(login.findViewById(R.id.edit_UserName), "walker");
        Tap.type(login.findViewById(R.id.edit_pwd), "walk1234");
        StartHost.click(login.findViewById(R.id.text_login));
        StandInRule.await(UserInfo::isLogin);

        StartHost.click(main.bottomHomeLayout);
        StartHost.click(main.findViewById(R.id.ll_lottery_ssq));
        Lottery_Ssq pick = follow(main, Lottery_Ssq.class);
        StartHost.settle(500);
        allControlsShown(pick);
        // The first six cells of the red grid give the six red balls a ticket needs.
        for (int ball = 0; ball < 6; ball++)
            ball((AdapterView<?>) pick.findViewById(R.id.gridView_red), ball);
        ball((AdapterView<?>) pick.findViewById(R.id.ssq_main_GridView_blue), 15);  // the last blue, at the bottom
        StartHost.click(pick.findViewById(R.id.lot_main_Confirm));

        SsqList list = follow(pick, SsqList.class);
        StartHost.settle(500);
        allControlsShown(list);
        // Every poll taps 付款 again, so the wait ends at the first tap that opens a dialog.
        StandInRule.await(() -> {
            StartHost.click(list.findViewById(R.id.ssq_list_Confirm));  // 付款 answers "still fetching the issue" at first
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog order = ShadowDialog.getLatestDialog();
        // The order dialog's decor view is checked the same way as a screen.
        allControlsShown(order.getWindow().getDecorView());
        StartHost.click(order.findViewById(R.id.dialog_cancel));
    }

    /** Taps the ball a grid shows at the position: the cell, or the ball inside it, whichever listens. */
    private static void ball(AdapterView<?> grid, int position) {
        // getChildAt indexes only the visible children, so the first visible position is
        // subtracted: with position 15 and first visible 4, the child is 11.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // The cell is tapped if it listens for clicks; otherwise its first child, the ball, is
        // tapped.
        StartHost.click(cell.hasOnClickListeners() ? cell : ((ViewGroup) cell).getChildAt(0));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // The next started intent is awaited for up to 3000 ms; the failure message shows what was
        // started and the last toast.
        Intent next = StartHost.awaitStarted(from, 3000);
        assertTrue("started " + next + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                next != null && screen.getName().equals(next.getComponent().getClassName()));
        return StartHost.launch(next);
    }

    private static void allControlsShown(Activity screen) {
        allControlsShown(screen.getWindow().getDecorView());
    }

    /** Every shown control that code listens to has a size, a word or image, and lies in the window or a scroller. */
    private static void allControlsShown(View root) {
        Tap.frames(root);
        check(root, false);
    }

    private static void check(View v, boolean scrolls) {
        // Views that are not VISIBLE are skipped along with their whole subtree.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // A control is any view with a click listener, or an EditText.
        if (v.hasOnClickListeners() || v instanceof android.widget.EditText) {
            assertTrue(name(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            if (!scrolls) {  // what a list or scroller holds is brought in when tapped
                Rect shown = new Rect();
                // getGlobalVisibleRect is false when nothing shows; a view clipped at an edge
                // gives a smaller rectangle, so a 200 px wide view with 20 px past the edge gives
                // 180 and fails.
                boolean whole = v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight();
                assertTrue(name(v) + " is covered by its parent's edge or off the screen: " + shown.toShortString(), whole);
                // An EditText only has to be shown, while other controls must also show a word or
                // an image.
                if (v instanceof android.widget.EditText)
                    Tap.mustBeShown(v);
                else
                    Tap.mustShowWordOrImage(v);
            }
        }
        if (v instanceof ViewGroup) {
            // Once a scroller is passed, s stays true for every descendant, so nothing under it
            // gets the in-window test.
            boolean s = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AdapterView
                    || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                check(((ViewGroup) v).getChildAt(i), s);
        }
    }

    private static String name(View v) {
        // Used in failure messages: the class's simple name, then the id's resource entry name, or
        // nothing when the view has no id.
        return v.getClass().getSimpleName() + " " + (v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()));
    }
}
