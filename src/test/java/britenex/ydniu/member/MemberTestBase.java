/*
 * Shared Robolectric base for the member tests. Before each test it starts a server from
 * StandIn.start() and points the app's static configuration at it: URL override, public key, an
 * empty token, fresh user info and the server's system properties. After each test it stops the
 * server and clears the override and both proxy hosts. Subclasses drive activities through the Tap
 * helpers, use waitUntil to let the app's background work and main-looper callbacks finish, and
 * then check toasts, dialogs, started intents and the server's store or call log. Because the
 * touched fields are static, the reset in startServer is what keeps one test's session and user
 * from reaching the next.
 */
package britenex.ydniu.member;

import britenex.ydniu.Tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.LoginUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.StandIn;

/** Starts the stand-in server and points the app at it (its plain and https URLs too); helpers to wait for the app's tasks and log in. */
public abstract class MemberTestBase {
    /**
     * The server for the current test, replaced in every startServer; subclasses read its store()
     * and log() to check what the app sent.
     */
    protected StandIn server;

    @Before
    public void startServer() {
        server = StandIn.start();
        AppStr.serverUrlOverride = server.baseUrl();
        SoftApplication.publicKey = server.publicKey();
        // An empty token and a blank UserInfo make every test start logged out; logIn and
        // appStarted are the only helpers here that set them again.
        App.appToken = "";
        SoftApplication.userInfo = new UserInfo();
        // Any key the settings put into the system properties stays set after stopServer, which
        // clears only the two proxy host keys.
        System.getProperties().putAll(server.settings());
    }

    @After
    public void stopServer() {
        server.stop();
        AppStr.serverUrlOverride = "";
        System.clearProperty("http.proxyHost");
        System.clearProperty("https.proxyHost");
    }

    /** Runs the main looper until the condition holds (the app's tasks run on real threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Each round idles the main looper first, so results the app's threads posted are applied
        // before the condition is read. It then sleeps 20 ms to give those threads time. After 30
        // s it fails with the latest toast, since the app reports most errors that way.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Boolean.TRUE.equals treats a null answer from the condition as not yet true instead
            // of throwing.
            if (Boolean.TRUE.equals(condition.call()))
                return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; last toast: " + lastToast());
    }

    /** An account on the server; with a balance when money > 0. */
    protected JsonObject account(String name, String password, double money) {
        // The returned object is the store's own record: tests add fields to it before logging in
        // and read Balance, Password or Email back from it after the app's calls.
        JsonObject a = server.store().register(name, password, "");
        // A zero or negative amount leaves the new account with no credit at all.
        if (money > 0)
            server.store().credit(name, money);
        return a;
    }

    /** Logs in through the app's own calls (Session.GetNewSessionId, User.Login), as Login does. */
    protected void logIn(String name, String password) {
        AppCall session = Session.getNewSessionId();
        App.appToken = session.Result.toString();
        AppCall login = User.login(name, password, "", "test");
        // Gson re-encodes login.Result and decodes it as UserInfo, turning whatever object the
        // call decoded into the app's user type.
        SoftApplication.userInfo = new Gson().fromJson(new Gson().toJson(login.Result), UserInfo.class);
    }

    /** The session the app takes at its start (MainActivity runs LoginUtils.login, which asks Session.GetNewSessionId). */
    protected static void appStarted() throws Exception {
        new LoginUtils(RuntimeEnvironment.getApplication()).login(null);
        // startServer reset the token to an empty string, so any non-empty token means the session
        // answer has arrived.
        waitUntil(() -> App.appToken.length() > 0);
    }

    /** Clicks, then lets the main looper run what the click posted
     * (ButterKnife's click listeners ignore clicks until their posted re-enable has run). */
    protected static void click(Activity activity, int id) {
        Tap.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        Tap.type(activity.findViewById(id), text);
    }

    /** Lets the screen's animations (a ViewPager's page scroll) come to rest, as a device's frames would. */
    protected static void frames(Activity activity) {
        Tap.frames(activity.getWindow().getDecorView());
    }

    /** Waits for the dialog whose content view shows the message, then taps its button; returns the dialog. */
    protected static Dialog answer(int contentId, String message, int buttonId) throws Exception {
        // The lookup of contentId is null-checked before the cast, so a dialog without that view
        // keeps the wait going instead of throwing. The text must match exactly.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(contentId) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(contentId)).getText().toString()));
        Dialog d = ShadowDialog.getLatestDialog();
        Tap.tap(d.findViewById(buttonId));
        return d;
    }

    protected static String lastToast() {
        // Null when no toast has been shown in the test; one recharge test asserts exactly that.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity has started another, then starts that one with the intent it sent, as Android does. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity only looks, so the intent stays queued for nextStarted to take.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building the activity with the captured intent gives it the extras the sender put in,
        // which the tests then read through getIntent.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Fails unless the cells are laid out with sizes, left to right in this order, on one line (their heights overlap). */
    protected static void sideBySide(android.view.View... cells) {
        // prev holds the previous cell's right edge, bottom and top; at is reused because
        // getLocationInWindow writes into the array passed.
        int[] prev = null, at = new int[2];
        for (android.view.View cell : cells) {
            cell.getLocationInWindow(at);
            assertTrue(cell + " has no size", cell.getWidth() > 0 && cell.getHeight() > 0);
            if (prev != null)
                assertTrue(cell + " is not right of the cell before it", prev[0] <= at[0] && at[1] < prev[1] && prev[2] < at[1] + cell.getHeight());
            prev = new int[]{at[0] + cell.getWidth(), at[1] + cell.getHeight(), at[1]};
        }
    }

    protected boolean called(String method) {
        // Log lines start with the method name and a space, so a name that only begins with the
        // given one does not match; an empty log gives false.
        for (String l : server.log())
            if (l.startsWith(method + " "))
                return true;
        return false;
    }
}
