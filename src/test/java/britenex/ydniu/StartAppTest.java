/*
 * Tests the app's start as a host would run it: the launcher intent and the splash tap,
 * MainActivity's bottom tabs, the exit dialog on back, and the automatic log-in of a saved
 * account. Every test first calls StartHost.standIn, which starts or reuses the StandIn server and
 * resets the static session and user. The @After hook drains background tasks so that none
 * finishes during the next test's set-up.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.fragment.Opened;
import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 start and splash, S2 bottom tabs, S3 the silent session, run as the host starts the app. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @After
    public void finishTasks() {
        StandInRule.finishTasks();
    }

    @Test
    public void tapOnSplashStartsMainScreenOnce() {
        StartHost.standIn();
        // Robolectric creates the manifest's application class, so getInstance must return that
        // same object.
        assertSame(RuntimeEnvironment.getApplication(), SoftApplication.getInstance());
        Activity welcome = StartHost.launch(StartHost.launcherIntent());
        assertEquals(Welcome.class, welcome.getClass());
        assertEquals(-1, App.cpsId);  // the default channel carries no CPS id

        // Tapping the splash image starts MainActivity at once. After waiting past the splash
        // delay no second start may follow, so the delayed start must not also fire.
        StartHost.click(welcome.findViewById(R.id.welcome_img));
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        StartHost.settle(2500);  // the splash delay passes
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void tabsShowTheirScreensAndPositionExtraSelectsTheSameTab() {
        StartHost.standIn();
        // startMain returns the controller so that newIntent can send more intents to the same
        // activity.
        ActivityController<MainActivity> controller = StartHost.startMain();
        MainActivity main = controller.get();
        assertTrue(main.bottomHomeLayout.isSelected());
        assertTrue(fragment(main, Home.class).isVisible());

        StartHost.click(main.bottomOpenedLayout);
        // A short settle lets the fragment transaction run before visibility is checked.
        StartHost.settle(200);
        assertTrue(main.bottomOpenedLayout.isSelected());
        assertTrue(fragment(main, Opened.class).isVisible());
        assertFalse(fragment(main, Home.class).isVisible());

        // the index a caller sends is the index the tab's own click uses: 2 is co-buy, 3 is Me
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 2));
        StartHost.settle(50);
        assertTrue(main.bottomCoBuyLayout.isSelected());
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 3));
        StartHost.settle(50);
        assertTrue(main.bottomMeLayout.isSelected());
        // Position 0 brings the home tab back, so the extra can also move away from another tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("position", 0));
        StartHost.settle(50);
        assertTrue(main.bottomHomeLayout.isSelected());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartHost.standIn();
        MainActivity main = StartHost.startApp();
        // Both the down and the up event are sent; after them the exit dialog must be showing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Tap.mustBeShown(ShadowDialog.getLatestDialog().findViewById(R.id.text_exit));  // 确定 would end the JVM
        // Cancel must close only the dialog, and the activity keeps running.
        StartHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startGetsSessionAndLogsInTheSavedAccountWithItsBadge() throws Exception {
        StandIn s = StartHost.standIn();
        // The saved login is written before startApp, so the app finds it at start and logs in by
        // itself.
        StartHost.savedLogin("starttester", "abc12345");
        android.content.Context app = RuntimeEnvironment.getApplication();

        MainActivity main = StartHost.startApp();
        // The condition waits until the session preference equals the token in App.appToken, so
        // the token was saved after the login and not just held in memory.
        StandInRule.await(() -> "starttester".equals(SoftApplication.userInfo.Name) && App.appToken.equals(PreferencesUtil.getString(app, "session")));
        assertEquals(App.appToken, PreferencesUtil.getString(app, "session"));
        // The server log shows that the login went over the wire with the saved name.
        assertTrue(s.log().toString().contains("User.Login [\"starttester\""));
        assertEquals("starttester", SoftApplication.userInfo.Name);
        assertEquals(View.GONE, main.tv_bottom_talk_count.getVisibility());  // no unread notices
    }

    /**
     * Returns the first fragment of that type in the support fragment manager, and fails the test
     * if none is attached.
     */
    private static <T> T fragment(MainActivity main, Class<T> cls) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
