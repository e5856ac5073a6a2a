/*
 * Checks how PostData.request signs its calls and reuses answers, against an in-process HTTP
 * server that decrypts each request with an RSA key pair made for each test. startServer puts the
 * public key in SoftApplication and points AppStr.serverUrlOverride at the server. Each request
 * body is decrypted in 128-byte blocks and parsed as a JSON array into received, and the reply is
 * the next string queued in answers. A test must queue one answer per request before calling,
 * because the handler polls answers. stopServer clears the override and stops the server.
 */
package britenex.ydniu.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UtilsMd5;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostDataTest {

    private HttpServer server;
    /**
     * Holds the decrypted requests in arrival order; the handler runs on the server's thread, so
     * it adds to the list under the list's lock.
     */
    private final List<JSONArray> received = new ArrayList<>();
    /**
     * Replies are handed out first in, first out, one per request.
     */
    private final LinkedList<String> answers = new LinkedList<>();

    @Before
    public void startServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes each RSA block 128 bytes, which is the step the handler decrypts
        // by.
        generator.initialize(1024);
        final KeyPair keys = generator.generateKeyPair();
        SoftApplication.publicKey = keys.getPublic();
        // Port 0 lets the system pick a free port, which is read back when the URL is set; the
        // second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until read returns -1 at the end of the stream, so the whole body is
                // collected before any of it is decrypted.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                byte[] data = body.toByteArray();
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                // Each 128-byte block was encrypted on its own with PKCS#1 padding, so a 256-byte
                // body is decrypted as two blocks, at offsets 0 and 128. A body whose length is
                // not a multiple of 128 makes doFinal throw on its last block.
                for (int off = 0; off < data.length; off += 128) {
                    plain.write(cipher.doFinal(data, off, 128));
                }
                synchronized (received) {
                    received.add(new JSONArray(plain.toString("UTF-8")));
                }
                // poll returns null on an empty queue, so a request with no queued answer throws
                // here and its exchange fails.
                byte[] answer = answers.poll().getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            } catch (Exception e) {
                // The handler lambda cannot throw checked exceptions, so they are wrapped.
                throw new RuntimeException(e);
            }
        });
        server.start();
        // The trailing slash is kept because the override is a base address that request paths
        // follow.
        AppStr.serverUrlOverride = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Reset so that later tests do not inherit this server's address.
        AppStr.serverUrlOverride = "";
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void signsEachCallAndSendsBackTheSignItsAnswerCarried() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        answers.add("{\"Error\":\"未开奖\",\"Result\":null,\"ResponseSign\":\"S1\",\"UsePool\":false}");
        answers.add("{\"Error\":\"\",\"Result\":\"ok\",\"ResponseSign\":\"S2\",\"UsePool\":false}");

        AppCall first = PostData.request("Test.SignCheck", 7, "x");

        // The expected sign is the upper-case MD5 of a Gson JSON array holding code, token, method
        // and arguments, with appKey appended. HTML escaping is off, so characters such as = or <
        // stay literal in the hashed text.
        String expectedSign = UtilsMd5.md5(new GsonBuilder().disableHtmlEscaping().create()
                .toJson(Arrays.asList(App.appCode, App.appToken, "Test.SignCheck", 7, "x")) + App.appKey).toUpperCase();
        // In the decrypted call, element 0 is the sign, 1 is the sign sent back (empty on a first
        // call) and 4 is the method name.
        JSONArray call1 = received.get(0);
        assertEquals(expectedSign, call1.getString(0));
        assertEquals("", call1.getString(1));
        assertEquals("Test.SignCheck", call1.getString(4));
        assertEquals("未开奖", first.Error);
        // The uncached error answer's sign is kept under the request's sign and sent back with
        // the same request (whose own answer then replaces it).
        assertEquals("S1", PreferencesUtil.getString(context, expectedSign));
        // The same method and arguments give the same sign, so the S1 stored under it is found and
        // sent as element 1.
        AppCall second = PostData.request("Test.SignCheck", 7, "x");
        assertEquals(expectedSign, received.get(1).getString(0));
        assertEquals("S1", received.get(1).getString(1));
        assertEquals("ok", second.Result);
    }

    @Test
    public void poolAnswerGivesTheResultCachedForTheSameRequest() throws Exception {
        // The first answer carries a real result with UsePool false. The second carries the same
        // ResponseSign with UsePool true and a null Result, so its result can only come from what
        // the first call left.
        answers.add("{\"Error\":\"\",\"Result\":[1,2,3],\"ResponseSign\":\"P1\",\"UsePool\":false}");
        answers.add("{\"Error\":\"\",\"Result\":null,\"ResponseSign\":\"P1\",\"UsePool\":true}");

        AppCall first = PostData.request("Test.PoolCheck", 1);
        AppCall second = PostData.request("Test.PoolCheck", 1);

        // The second call sent back P1, the sign the first answer carried.
        assertEquals("P1", received.get(1).getString(1));
        assertEquals(first.Result, second.Result);
        // Gson reads JSON numbers into an untyped field as doubles, which is why the list prints
        // as 1.0, 2.0, 3.0.
        assertEquals("[1.0, 2.0, 3.0]", String.valueOf(second.Result));
    }
}
