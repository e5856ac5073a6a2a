/*
 * Part of the stand-in for the app's remote server (see StandIn): sessions (http/Session).
 */
package standin;

public final class SessionCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // LoginUtils / Login: Result.toString() becomes App.appToken
        s.on("Session.GetNewSessionId", c -> c.store().newSession());
    }
}
