/*
 * Checks one round trip through the app's own RPC client to the StandIn server. The test fetches a
 * session id and installs it as App.appToken, then a login with unknown credentials must return
 * the server's error text. Finally the server log must show both calls, in order, with their
 * arguments.
 */
package britenex.ydniu;

import britenex.ydniu.config.App;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StandInTransportTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void aCallGoesEncryptedThroughPostDataAndItsAnswerComesBack() {
        AppCall session = Session.getNewSessionId();
        assertEquals("", session.Error);
        // The login call depends on this token; Result is read through toString to get the id.
        App.appToken = session.Result.toString();

        AppCall login = User.login("nobody", "secret", "", "device");

        assertEquals("用户名或密码错误", login.Error);
        assertEquals(Arrays.asList("Session.GetNewSessionId []", "User.Login [\"nobody\",\"secret\",\"\",\"device\"]"),
                server.server().log());
    }
}
