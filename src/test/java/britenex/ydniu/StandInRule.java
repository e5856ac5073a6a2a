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
 * at it with settings only — AppStr.blankValueOne (the RPC address), SoftApplication.publicKey (its key) and
 * the JVM's http(s).proxyHost/http(s).proxyPort (for the plain URLs) and javax.net.ssl.trustStore (the stand-in's
 * TLS certificate) — and puts them back afterwards.
 * Use it as {@code @Rule public StandInRule server = new StandInRule();}.
 */
public class StandInRule extends ExternalResource {
    private StandIn server;
    private final Map<String, String> saved = new HashMap<String, String>();

    @Override
    protected void before() {
        server = StandIn.start();
        AppStr.blankValueOne = server.baseUrl();
        SoftApplication.publicKey = server.publicKey();
        for (Map.Entry<String, String> e : server.settings().entrySet())
            saved.put(e.getKey(), System.setProperty(e.getKey(), e.getValue()));
    }

    @Override
    protected void after() {
        AppStr.blankValueOne = "";
        App.appToken = "";
        for (Map.Entry<String, String> e : saved.entrySet())
            restore(e.getKey(), e.getValue());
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
        JsonObject account = store().register(name, password, "");
        String token = store().newSession();
        store().bind(token, account);
        App.appToken = token;
        SoftApplication.userInfo = new Gson().fromJson(Store.view(account), UserInfo.class);
        return account;
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void await(Callable<Boolean> condition) throws Exception {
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

    private static void restore(String key, String value) {
        if (value == null)
            System.clearProperty(key);
        else
            System.setProperty(key, value);
    }
}
