/*
 * Part of the stand-in for the app's remote server (see StandIn): the records only the real server could hold
 * (draw results, lotteries, matches and odds, news, other users and their posts, chart data), read from
 * stubs/standin/data/<name>.json and read again when a file changes, so a run can change them.
 * The folder: system property "standin.data", else stubs/standin/data under the working directory or a parent.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    private final File dir;
    private final Map<String, JsonElement> cache = new HashMap<String, JsonElement>();
    private final Map<String, Long> stamps = new HashMap<String, Long>();

    Data(File dir) {
        this.dir = dir;
    }

    static File findDir() {
        String p = System.getProperty("standin.data");
        if (p != null && p.length() > 0)
            return new File(p);
        File d = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (d != null) {
            File f = new File(d, "stubs/standin/data");
            if (f.isDirectory())
                return f;
            d = d.getParentFile();
        }
        return new File("stubs/standin/data");
    }

    public File dir() {
        return dir;
    }

    /** The parsed file data/<name>.json (a deep copy: callers may change it). */
    public synchronized JsonElement get(String name) {
        File f = new File(dir, name + ".json");
        if (!f.isFile())
            throw new IllegalStateException("stand-in data file missing: " + f);
        Long stamp = stamps.get(name);
        if (stamp == null || stamp != f.lastModified() + f.length()) {
            try {
                InputStream in = new FileInputStream(f);
                try {
                    cache.put(name, JsonParser.parseString(new String(StandIn.readAll(in), StandIn.UTF8)));
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                throw new IllegalStateException("stand-in data file unreadable: " + f, e);
            }
            stamps.put(name, f.lastModified() + f.length());
        }
        return cache.get(name).deepCopy();
    }

    public JsonArray array(String name) {
        return get(name).getAsJsonArray();
    }

    public JsonObject object(String name) {
        return get(name).getAsJsonObject();
    }
}
