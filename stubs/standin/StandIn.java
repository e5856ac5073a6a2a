/*
 * Stand-in for the app's remote server (the real one can't be had), run on 127.0.0.1 for tests and the start
 * command. It holds its own RSA key pair, decrypts each call the app sends through http.PostData (a JSON array
 * [requestSign, feedbackSign, appCode, appToken, method, args...], RSA/ECB/PKCS1Padding in 117-byte blocks),
 * answers a plain entity.AppCall JSON (Error, Result, ResponseSign, UsePool; no Encrypt header) and serves the
 * plain URLs the app fetches (chart JSON, update text, filter script) by host and path when the JVM's
 * http.proxyHost/http.proxyPort point here. For https URLs, https.proxyHost/https.proxyPort point at tunnelPort(),
 * which answers CONNECT by handing the connection to a TLS server of the same URLs; its certificate (made once
 * per JVM with the JDK's keytool, for every host the URLs name) is in trustStore(), the app's
 * javax.net.ssl.trustStore. settings() gives all of these JVM settings. State that calls create lives in Store;
 * records only the real server could hold come from data/*.json (read again when a file changes).
 *
 * To add a call: put a class named <Domain>Calls in package standin (its own file) that implements
 * StandIn.Calls and has a public no-argument constructor; in register(StandIn s) call
 * s.on("Domain.Method", c -> result) for each remote method (throw new StandIn.Fail("message") for an Error
 * answer; c.user() requires a logged-in session) and s.onUrl("host", "/path", r -> answer) for plain URLs.
 * StandIn finds every *Calls class of its package at start; no other file needs editing.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {
    static final Charset UTF8 = Charset.forName("UTF-8");
    /** The password of trustStore() (the value for javax.net.ssl.trustStorePassword). */
    public static final String KEY_PASS = "standin";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A domain file: registers its methods and URLs. */
    public interface Calls {
        void register(StandIn s);
    }

    /** One remote method: returns the Result (any object Gson can write). */
    public interface Method {
        Object call(Call c) throws Exception;
    }

    /** One plain URL: returns the body (String, byte[] or an object written as JSON); null answers 404. */
    public interface Url {
        Object get(Request r) throws Exception;
    }

    /** An Error answer: the message goes to AppCall.Error. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** A plain URL request. */
    public static class Request {
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final String method;
        /** The request's body (a POST's JSON), "" when none. */
        public final String body;

        Request(String host, String path, Map<String, String> query, String method, String body) {
            this.host = host;
            this.path = path;
            this.query = query;
            this.method = method;
            this.body = body;
        }

        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }
    }

    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final Map<String, List<Url>> urls = new LinkedHashMap<String, List<Url>>();
    private final Store store = new Store();
    private final Data data = new Data(Data.findDir());
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private KeyPair keys;
    private HttpServer server;
    private HttpsServer tls;
    private ServerSocket tunnel;
    private ExecutorService executor;
    /** The TLS server's context, made once from trustStore(). */
    private static SSLContext tlsContext;

    private StandIn() {
    }

    /** Starts a stand-in with fresh state and a new key pair on a free port of 127.0.0.1. */
    public static StandIn start() {
        StandIn s = new StandIn();
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            s.keys = gen.generateKeyPair();
            for (Class<?> c : findCalls())
                ((Calls) c.getDeclaredConstructor().newInstance()).register(s);
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    s.serve(ex);
                }
            });
            s.executor = Executors.newCachedThreadPool();
            s.server.setExecutor(s.executor);
            s.server.start();
            s.startTls();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        return s;
    }

    public void stop() {
        if (server != null)
            server.stop(0);
        if (tls != null)
            tls.stop(0);
        try {
            if (tunnel != null)
                tunnel.close();
        } catch (IOException e) {
            // closing anyway
        }
        if (executor != null)
            executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port that answers CONNECT (the value for https.proxyPort). */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** The JVM settings that point the app's plain and https URLs here (the RPC address and key are set apart). */
    public Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<String, String>();
        s.put("http.proxyHost", "127.0.0.1");
        s.put("http.proxyPort", String.valueOf(port()));
        s.put("https.proxyHost", "127.0.0.1");
        s.put("https.proxyPort", String.valueOf(tunnelPort()));
        try {
            s.put("javax.net.ssl.trustStore", trustStore());
        } catch (Exception e) {
            throw new IllegalStateException("no TLS certificate", e);
        }
        s.put("javax.net.ssl.trustStorePassword", KEY_PASS);
        return s;
    }

    /** The key store holding the TLS server's certificate (the value for javax.net.ssl.trustStore). */
    public static synchronized String trustStore() throws Exception {
        String path = System.getProperty("standin.keystore");
        if (path != null && new File(path).isFile())
            return path;
        StandIn names = new StandIn();
        for (Class<?> c : findCalls())
            ((Calls) c.getDeclaredConstructor().newInstance()).register(names);
        Set<String> hosts = new TreeSet<String>();
        for (String k : names.urls.keySet())
            hosts.add("dns:" + k.substring(0, k.indexOf('/')));
        File f = File.createTempFile("standin", ".p12");
        f.delete();
        f.deleteOnExit();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "standin",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=standin", "-ext",
                "SAN=" + String.join(",", hosts), "-storetype", "PKCS12", "-keystore", f.getPath(),
                "-storepass", KEY_PASS, "-keypass", KEY_PASS).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), UTF8);
        if (p.waitFor() != 0)
            throw new IOException("keytool: " + out);
        System.setProperty("standin.keystore", f.getPath());
        return f.getPath();
    }

    private static synchronized SSLContext tlsContext() throws Exception {
        if (tlsContext == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new java.io.FileInputStream(trustStore());
            try {
                ks.load(in, KEY_PASS.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEY_PASS.toCharArray());
            tlsContext = SSLContext.getInstance("TLS");
            tlsContext.init(kmf.getKeyManagers(), null, null);
        }
        return tlsContext;
    }

    /** The TLS server of the plain URLs, and the CONNECT port in front of it. */
    private void startTls() throws Exception {
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tls.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        tls.setExecutor(executor);
        tls.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!tunnel.isClosed()) {
                    try {
                        final Socket client = tunnel.accept();
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                connect(client);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    /** Answers one CONNECT and joins the connection to the TLS server. */
    private void connect(final Socket client) {
        try {
            InputStream in = client.getInputStream();
            String head = "";
            while (!head.endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0)
                    throw new IOException("closed");
                head += (char) b;
            }
            log.add(head.substring(0, head.indexOf('\r')));
            final Socket server = new Socket("127.0.0.1", tls.getAddress().getPort());
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF8));
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    pipe(server, client);
                }
            });
            pipe(client, server);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
                // gone
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            byte[] buf = new byte[8192];
            int n;
            InputStream in = from.getInputStream();
            while ((n = in.read(buf)) != -1)
                to.getOutputStream().write(buf, 0, n);
        } catch (IOException e) {
            // one side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // gone
            }
        }
    }

    /** The RPC address (the value for AppStr.serverUrlOverride). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The public key the app encrypts with (the value for SoftApplication.publicKey). */
    public PublicKey publicKey() {
        return keys.getPublic();
    }

    /** The public key as the app holds its own (rsa.RsaKey): Base64 of the modulus, exponent "AQAB". */
    public String publicKeyBase64() {
        byte[] m = ((RSAPublicKey) keys.getPublic()).getModulus().toByteArray();
        if (m.length > 1 && m[0] == 0) {
            byte[] t = new byte[m.length - 1];
            System.arraycopy(m, 1, t, 0, t.length);
            m = t;
        }
        return Base64.getEncoder().encodeToString(m);
    }

    public Store store() {
        return store;
    }

    public Data data() {
        return data;
    }

    /** Each answered call as "Method [args]", in order. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public void on(String method, Method m) {
        methods.put(method, m);
    }

    /** The handler registered so far for a method, or null (*Calls classes register in name order). */
    public Method method(String method) {
        return methods.get(method);
    }

    /**
     * Serves http://host + path (a path ending in "/" serves everything under it). Several handlers may serve
     * one path: the first that answers non-null wins (e.g. one per chart type of GetAppCheckUpdate.aspx).
     */
    public void onUrl(String host, String path, Url u) {
        List<Url> list = urls.get(host + path);
        if (list == null) {
            list = new ArrayList<Url>();
            urls.put(host + path, list);
        }
        list.add(u);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
                if (host != null && host.indexOf(':') > 0)
                    host = host.substring(0, host.indexOf(':'));
            }
            boolean local = host == null || "127.0.0.1".equals(host) || "localhost".equals(host);
            if (body.length > 0 && (local || !uri.isAbsolute()) && !(ex instanceof HttpsExchange)) {
                send(ex, 200, "application/json; charset=utf-8", rpc(body).getBytes(UTF8));
            } else {
                Request r = new Request(host, uri.getPath(), query(uri.getRawQuery()), ex.getRequestMethod(), new String(body, UTF8));
                Object out = null;
                for (Url u : findUrl(host, uri.getPath()))
                    if (out == null)
                        out = u.get(r);
                log.add(ex.getRequestMethod() + (ex instanceof HttpsExchange ? " https://" : " http://") + host + uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
                if (out == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else if (out instanceof byte[]) {
                    send(ex, 200, "application/octet-stream", (byte[]) out);
                } else if (out instanceof String) {
                    send(ex, 200, "text/plain; charset=utf-8", ((String) out).getBytes(UTF8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private List<Url> findUrl(String host, String path) {
        List<Url> u = urls.get(host + path);
        if (u != null)
            return u;
        String best = null;
        for (String k : urls.keySet())
            if (k.endsWith("/") && (host + path).startsWith(k) && (best == null || k.length() > best.length()))
                best = k;
        return best == null ? new ArrayList<Url>() : urls.get(best);
    }

    /** Decrypts one call and answers it as an AppCall JSON. */
    String rpc(byte[] body) throws Exception {
        String text = decrypt(body);
        JsonArray all = JsonParser.parseString(text).getAsJsonArray();
        String token = all.get(3).isJsonNull() ? "" : all.get(3).getAsString();
        String name = all.get(4).getAsString();
        JsonArray args = new JsonArray();
        for (int i = 5; i < all.size(); i++)
            args.add(all.get(i));
        log.add(name + " " + args);
        JsonObject answer = new JsonObject();
        answer.addProperty("UsePool", false);
        answer.addProperty("AppId", 0);
        answer.addProperty("SessionId", token);
        Method m = methods.get(name);
        JsonElement result = JsonNull.INSTANCE;
        String error = "";
        if (m == null) {
            error = "no such method: " + name;
        } else {
            try {
                Object r;
                synchronized (store) {
                    r = m.call(new Call(this, name, token, args));
                }
                result = GSON.toJsonTree(r);
            } catch (Fail f) {
                error = f.getMessage();
            }
        }
        answer.addProperty("ResponseSign", md5(name + result));
        answer.add("Result", result);
        answer.addProperty("Error", error);
        return GSON.toJson(answer);
    }

    /** RSA/ECB/PKCS1Padding, 128-byte blocks (what rsa.RsaHelper.encryptString writes with a 1024-bit key). */
    String decrypt(byte[] bytes) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < bytes.length; off += 128) {
            byte[] b = cipher.doFinal(bytes, off, Math.min(128, bytes.length - off));
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), UTF8);
    }

    static String md5(String s) {
        return hex("MD5", s).toUpperCase();
    }

    /** The digest of s's UTF-8 bytes by the algorithm, as lower-case hex. */
    static String hex(String algorithm, String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(UTF8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<String, String>();
        if (raw == null)
            return q;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i < 0)
                q.put(URLDecoder.decode(p, "UTF-8"), "");
            else
                q.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Every class named *Calls in this package (directory or jar on the class path). */
    private static List<Class<?>> findCalls() throws Exception {
        List<String> names = new ArrayList<String>();
        Enumeration<URL> roots = StandIn.class.getClassLoader().getResources("standin");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                String[] files = new File(root.toURI()).list();
                if (files != null)
                    for (String f : files)
                        names.add(f);
            } else if ("jar".equals(root.getProtocol())) {
                String p = root.getPath();
                JarFile jar = new JarFile(new File(new URL(p.substring(0, p.indexOf("!/"))).toURI()));
                try {
                    Enumeration<JarEntry> en = jar.entries();
                    while (en.hasMoreElements()) {
                        String n = en.nextElement().getName();
                        if (n.startsWith("standin/") && n.indexOf('/', 8) < 0)
                            names.add(n.substring(8));
                    }
                } finally {
                    jar.close();
                }
            }
        }
        Collections.sort(names);
        List<Class<?>> found = new ArrayList<Class<?>>();
        for (String n : names) {
            if (!n.endsWith("Calls.class") || n.indexOf('$') >= 0)
                continue;
            Class<?> c = Class.forName("standin." + n.substring(0, n.length() - 6));
            if (Calls.class.isAssignableFrom(c) && !found.contains(c))
                found.add(c);
        }
        return found;
    }
}
