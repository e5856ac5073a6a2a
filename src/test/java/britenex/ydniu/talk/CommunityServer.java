/*
 * Holds one test's server session. The constructor starts a StandIn server, points the app's URL
 * override, public key and the JVM at it, and clears the token and user. login then signs an
 * account in, registering it on first use, with the token and UserInfo the login screen would
 * leave. The map from pointJvmAt is kept until stop, which finishes pending tasks, stops the
 * server, clears the override and restores that map, so each instance must be stopped once after
 * its test.
 */
package britenex.ydniu.talk;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.StandInRule;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.UserInfo;
import standin.StandIn;

/** Test setup: the stand-in server the app is pointed at (calls and plain URLs), and a logged-in account on it. */
final class CommunityServer {
    final StandIn server = StandIn.start();
    private final java.util.Map<String, String> saved;
    JsonObject account;

    CommunityServer() {
        StandInRule.watchTasks();
        AppStr.serverUrlOverride = server.baseUrl();
        SoftApplication.publicKey = server.publicKey();
        // This is what the JVM was pointed at before; stop puts it back.
        saved = StandInRule.pointJvmAt(server);
        App.appToken = "";
        SoftApplication.userInfo = new UserInfo();
        try {  // ButterKnife's click debounce: its re-enabling task dies with the last test's looper
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in an account (registered on first use), as the login screen leaves it. */
    CommunityServer login(String name) {
        account = server.store().account(name);
        // An unknown name is registered with a fixed password, and a later login of the same name
        // reuses that account.
        if (account == null)
            account = server.store().register(name, "pass1234", "");
        String token = server.store().newSession();
        // The token must be bound to the account before the app uses it, or the server knows no
        // session for it.
        server.store().bind(token, account);
        App.appToken = token;
        UserInfo user = new UserInfo();
        user.Id = account.get("Id").getAsInt();
        user.Code = account.get("Code").getAsString();
        user.Name = name;
        SoftApplication.userInfo = user;
        return this;
    }

    /** Runs the main looper until the condition holds (background calls finish on real threads). */
    static void await(Callable<Boolean> done) throws Exception {
        StandInRule.await(done);  // up to 30 s: a loaded machine answers slowly
    }

    void stop() {
        // Tasks are finished before the server stops, so none of them calls a stopped server.
        StandInRule.finishTasks();
        server.stop();
        AppStr.serverUrlOverride = "";
        StandInRule.restore(saved);
    }
}
