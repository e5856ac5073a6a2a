/*
 * Static helpers that do the Android host's part around the app under Robolectric. standIn must
 * run first in each test: it starts or reuses one StandIn server for the whole JVM and resets the
 * static state a new process would start with. startMain launches the manifest's launcher activity
 * and waits for the MainActivity intent it emits; open, launch and controller turn each intent the
 * app starts into a created and resumed activity. settle and awaitStarted idle the main looper in
 * 20 ms steps so background threads can post their results, and screenshot renders a decor view to
 * a PNG.
 */
package britenex.ydniu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.UserInfo;
import standin.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run (what Android does around the app): starts the stand-in server and points the
 * app's settings at it, starts the launcher activity from the manifest, waits on the main looper while
 * the app's own threads run, starts each activity the app asks for, and draws a screen into a PNG.
 */
final class StartHost {
    /**
     * Shared by every test in the JVM and never stopped here, unlike the per-test server of
     * StandInRule. Tests read its baseUrl directly.
     */
    static StandIn standIn;

    private StartHost() {
    }

    /**
     * Starts a stand-in and points the app at it (AppStr.serverUrlOverride, SoftApplication.publicKey, HTTP(S) proxy).
     * Robolectric runs every test in one process, so what a new process starts with is set back here: ButterKnife's
     * click debounce (its re-enabling task dies with the last test's looper), the session and the user.
     */
    static StandIn standIn() {
        // watchTasks comes first, so that tasks the app starts during this test are counted for
        // finishTasks.
        StandInRule.watchTasks();
        if (standIn == null) {
            standIn = StandIn.start();
        }
        try {
            // Sets ButterKnife's static enabled flag back to true through reflection, so the
            // debouncing listener accepts the first click of this test.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        App.appToken = "";
        SoftApplication.userInfo = new UserInfo();
        AppStr.serverUrlOverride = standIn.baseUrl();
        SoftApplication.publicKey = standIn.publicKey();
        // putAll adds the server's properties without recording earlier values, unlike
        // StandInRule.pointJvmAt, so nothing is put back afterwards.
        System.getProperties().putAll(standIn.settings());
        return standIn;
    }

    /**
     * Leaves an account as a past log-in leaves it (the stand-in holds it; the app's files hold the last name,
     * its password and autoLogin "1"), so the next start logs it in.
     */
    static void savedLogin(String name, String password) throws Exception {
        // Calling standIn() here also resets the session and user, and reuses the same server.
        standIn().store().register(name, password, "");
        android.content.Context app = RuntimeEnvironment.getApplication();
        // account.obj holds a serialized ArrayList of names with this account as its only entry.
        // Mode 0 is MODE_PRIVATE, which replaces the file.
        java.io.ObjectOutputStream accounts = new java.io.ObjectOutputStream(app.openFileOutput("account.obj", 0));
        accounts.writeObject(new java.util.ArrayList<String>(java.util.Collections.singletonList(name)));
        accounts.close();
        // The URL-encoded password is stored under the URL-encoded name as its key.
        britenex.ydniu.common.PreferencesUtil.saveString(app, britenex.ydniu.common.UrlEncodeUtils.encode(name),
                britenex.ydniu.common.UrlEncodeUtils.encode(password));
        britenex.ydniu.common.PreferencesUtil.saveString(app, "autoLogin", "1");
    }

    /** Runs the main looper for about ms milliseconds, so tasks of the app's threads reach the screen. */
    static void settle(long ms) {
        // At least one idle-and-sleep pass runs even for ms of 0. The looper is idled once more
        // after the deadline, so work posted during the last sleep also runs.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: the click, then the main looper runs what it queued (ButterKnife's debounce takes one turn) and the
     * window's frames let what it set moving (a page turn) come to rest. */
    static void click(View view) {
        Tap.tap(view);
        Tap.frames(view);
        settle(50);
    }

    /** Waits up to ms for the activity to start another one and returns the intent it started, or null. */
    static Intent awaitStarted(Activity from, long ms) {
        // Polls every 20 ms. getNextStartedActivity removes the intent it returns, so each started
        // intent is returned only once.
        long end = System.currentTimeMillis() + ms;
        Intent next;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Creates, starts and resumes the activity an intent names, as Android does for startActivity. */
    static <T extends Activity> T launch(Intent intent) {
        return StartHost.<T>controller(intent).get();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            // The class is taken from the intent's component, so the intent must be explicit.
            // setup() runs create, start, postCreate, resume and visible.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The launcher intent of the manifest (the Welcome splash). */
    static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Splash, its delay, then the main screen: the MainActivity the splash starts. */
    static MainActivity startApp() {
        return startMain().get();
    }

    static ActivityController<MainActivity> startMain() {
        Activity welcome = launch(launcherIntent());
        Intent main;
        do {  // a thread left by an earlier test in this JVM may have opened another screen over the splash
            main = awaitStarted(welcome, 5000);
        } while (main != null && !MainActivity.class.getName().equals(main.getComponent().getClassName()));
        if (main == null) {
            throw new AssertionError("the splash started nothing");
        }
        ActivityController<MainActivity> controller = controller(main);
        // 1500 ms lets MainActivity's first background calls post their results before the test
        // looks at the screen.
        settle(1500);
        return controller;
    }

    /** Has the activity start another (as its own callers do) and creates that one. */
    static <T extends Activity> T open(Activity from, Intent intent) {
        // Uses the activity's own startActivity so the shadow records the intent, which is then
        // taken back and launched. The recorded intent must name a component.
        from.startActivity(intent);
        Intent started = shadowOf(from).getNextStartedActivity();
        return launch(started);
    }

    /** Draws the activity's window (its decor view) into a PNG file. */
    static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        // A window that was never laid out has size 0, so it is measured and laid out at the
        // display's full size, and the bitmap gets a size.
        if (w == 0 || h == 0) {
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile gives even a bare name such as start.png a parent directory to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is set again; the polling loops still run until their deadline.
            Thread.currentThread().interrupt();
        }
    }
}
