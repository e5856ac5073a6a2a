/*
 * Part of the stand-in for the app's remote server (see StandIn): one decrypted call — its method name, the
 * session token the app sent (App.appToken) and its arguments — with helpers for handlers.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Call {
    public final StandIn server;
    public final String method;
    public final String token;
    public final JsonArray args;

    Call(StandIn server, String method, String token, JsonArray args) {
        this.server = server;
        this.method = method;
        this.token = token;
        this.args = args;
    }

    public Store store() {
        return server.store();
    }

    public Data data() {
        return server.data();
    }

    public int count() {
        return args.size();
    }

    public String s(int i) {
        if (i >= args.size() || args.get(i).isJsonNull())
            return "";
        return args.get(i).getAsString();
    }

    public int i(int i) {
        String v = s(i).trim();
        return v.length() == 0 ? 0 : (int) Double.parseDouble(v);
    }

    public long l(int i) {
        String v = s(i).trim();
        return v.length() == 0 ? 0 : (long) Double.parseDouble(v);
    }

    public double d(int i) {
        String v = s(i).trim();
        return v.length() == 0 ? 0 : Double.parseDouble(v);
    }

    public boolean b(int i) {
        return "true".equalsIgnoreCase(s(i)) || "1".equals(s(i));
    }

    /** The account logged in on this session, or an Error answer "未登录". */
    public JsonObject user() {
        JsonObject u = store().userOf(token);
        if (u == null)
            throw new StandIn.Fail("未登录");
        return u;
    }

    /** The account logged in on this session, or null. */
    public JsonObject userOrNull() {
        return store().userOf(token);
    }

    /** Page `page` (1-based) of `size` rows. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        return slice(all, (Math.max(page, 1) - 1) * size, size);
    }

    /** `count` rows from `start` (0-based). */
    public static <T> List<T> slice(List<T> all, int start, int count) {
        List<T> out = new ArrayList<T>();
        for (int i = Math.max(start, 0); i < all.size() && (count <= 0 || out.size() < count); i++)
            out.add(all.get(i));
        return out;
    }

    /** The elements of a JSON array as a list. */
    public static List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        if (a != null)
            for (JsonElement e : a)
                out.add(e);
        return out;
    }
}
