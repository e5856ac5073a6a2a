/*
 * A JUnit rule and static helpers that start a StandIn server for each test, point the app and the
 * JVM's system properties at it, and put everything back in after(). before() calls watchTasks
 * first, so every AsyncTask the test starts goes through the executor that countTasks installs in
 * ShadowPausedAsyncTask. after() runs finishTasks before clearing the token and properties and
 * stopping the server, so late results still find them. await is the shared polling loop: it idles
 * the main looper, checks a condition, and sleeps 20 ms between tries for up to 30 s. Two counters
 * are kept: watched covers the whole test, and tasks covers only the time since the latest
 * countTasks.
 */
package britenex.ydniu;

import android.os.Looper;

import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandIn;
import standin.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stand-in server (stubs/standin) for one test, with fresh state, and points the app
 * at it with settings only — AppStr.serverUrlOverride (the RPC address), SoftApplication.publicKey (its key) and
 * the JVM's http(s).proxyHost/http(s).proxyPort (for the plain URLs) and javax.net.ssl.trustStore (the stand-in's
 * TLS certificate) — and puts them back afterwards.
 * Use it as {@code @Rule public StandInRule server = new StandInRule();}.
 */
public class StandInRule extends ExternalResource {
    private StandIn server;
    /**
     * Holds the property values seen before the server's settings were applied. A null value means
     * the property was unset, and restore then clears it.
     */
    private final Map<String, String> saved = new HashMap<String, String>();

    @Override
    protected void before() {
        watchTasks();
        server = StandIn.start();
        AppStr.serverUrlOverride = server.baseUrl();
        SoftApplication.publicKey = server.publicKey();
        saved.putAll(pointJvmAt(server));
    }

    @Override
    protected void after() {
        finishTasks();
        AppStr.serverUrlOverride = "";
        App.appToken = "";
        restore(saved);
        // The server stops only after finishTasks has drained the test's tasks.
        server.stop();
    }

    public StandIn server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /**
     * A registered account whose session the app already holds, as after a log-in: App.appToken and
     * SoftApplication.userInfo are set.
     */
    public JsonObject signIn(String name, String password) {
        // Registers the account with an empty third argument, creates a session token in the store
        // and binds it to the account, then sets the app's static session and user directly. No
        // login call reaches the server.
        JsonObject account = store().register(name, password, "");
        String token = store().newSession();
        store().bind(token, account);
        App.appToken = token;
        // userInfo is parsed with Gson from Store.view of the account, so its fields are whatever
        // that view exposes.
        SoftApplication.userInfo = new Gson().fromJson(Store.view(account), UserInfo.class);
        return account;
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 30 s of wall time. The condition is checked after each idle, so a
        // condition that already holds returns after one pass without sleeping.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }

    /**
     * tasks is first set by countTasks, which watchTasks also calls, so countTasks must have run
     * before tasksDone is used.
     */
    private static java.util.concurrent.atomic.AtomicInteger tasks, watched = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * Counts the AsyncTasks the app starts from now on (until the test ends), for awaitTasks. A task started with
     * execute() still runs after the ones before it; any other on a new pool of its own, as most screens start theirs
     * (executeOnExecutor(Executors.newCachedThreadPool())).
     */
    public static void countTasks() {
        // Each call replaces the tasks counter, so tasksDone sees only tasks started after it.
        // watched is captured as it is now and keeps counting across countTasks calls until the
        // next watchTasks. The lambda holds its own references, so a task left from an earlier
        // test decrements that test's counters, not the new ones.
        java.util.concurrent.atomic.AtomicInteger running = tasks = new java.util.concurrent.atomic.AtomicInteger();
        java.util.concurrent.atomic.AtomicInteger all = watched;
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            all.incrementAndGet();
            (serial() ? android.os.AsyncTask.SERIAL_EXECUTOR : java.util.concurrent.Executors.newCachedThreadPool()).execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                    all.decrementAndGet();
                }
            });
        });
    }

    /** Whether the task was started with execute(), which runs the app's tasks one after another. */
    private static boolean serial() {
        // Walks the stack. A frame in android.os.AsyncTask whose method is execute, or whose name
        // ends in $execute, means execute() was used. matches() needs the whole name, so
        // executeOnExecutor does not match.
        for (StackTraceElement call : new Throwable().getStackTrace())
            if (call.getClassName().equals("android.os.AsyncTask") && call.getMethodName().matches("(.*\\$)?execute"))
                return true;
        return false;
    }

    /** Counts every AsyncTask of this test, for finishTasks. */
    public static void watchTasks() {
        watched = new java.util.concurrent.atomic.AtomicInteger();
        countTasks();
    }

    /**
     * Runs the main looper until every task since watchTasks has delivered its result, so that none is delivered in
     * the next test's set-up (Robolectric idles the main looper there, before the new application exists).
     */
    public static void finishTasks() {
        try {
            // Waits on watched, not on tasks, so a later countTasks inside the test cannot hide
            // earlier tasks. A timeout's AssertionError passes through unchanged; only checked
            // exceptions from await are wrapped.
            await(() -> watched.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether no task counted since countTasks runs and the main looper holds no result of one still to deliver. */
    public static boolean tasksDone() {
        // Both conditions are needed, because a finished task may still have its result queued on
        // the main looper.
        return tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Runs the main looper until tasksDone. */
    public static void awaitTasks() throws Exception {
        await(StandInRule::tasksDone);
    }

    /** Points the JVM's settings (proxy, trust store) at the server; returns the values they had. */
    public static Map<String, String> pointJvmAt(StandIn server) {
        Map<String, String> before = new HashMap<String, String>();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            before.put(e.getKey(), System.setProperty(e.getKey(), e.getValue()));
        return before;
    }

    /** Puts the JVM's settings back as pointJvmAt found them. */
    public static void restore(Map<String, String> before) {
        for (Map.Entry<String, String> e : before.entrySet())
            if (e.getValue() == null)
                System.clearProperty(e.getKey());
            else
                System.setProperty(e.getKey(), e.getValue());
    }
}
