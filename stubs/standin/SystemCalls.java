/*
 * Part of the stand-in for the app's remote server (see StandIn): app settings, version flags, server lines and
 * the speed test, bank and region lists (http/SystemServer), from data/settings.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Most answers pass sections of data/settings.json through unchanged. The speed test keeps its
 * start time per session token in the store's loose values.
 */
public final class SystemCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // MainActivity.AppSetting: [{Key, Value}]
        s.on("System.AppSettings", c -> c.data().object("settings").get("AppSettings"));
        // entity.AppVersionBean flags
        s.on("System.GetAppVersion", c -> c.data().object("settings").get("AppVersion"));
        // set/NetSpeedActivity: each entry a JSON array [address, Host header]; every line is this stand-in
        s.on("System.GetServerList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement h : c.data().object("settings").getAsJsonArray("ServerHosts")) {
                JsonArray line = new JsonArray();
                line.add(c.server.baseUrl());
                line.add(h.getAsString());
                out.add(line);
            }
            return out;
        });
        s.on("System.NetSpeedTestStart", c -> {
            c.store().value("speed:" + c.token, String.valueOf(System.nanoTime()));
            return true;
        });
        // the end answer is the line's delay in milliseconds, a number (NetSpeedAdapter parses it and adds "ms")
        s.on("System.NetSpeedTestEnd", c -> {
            String start = c.store().value("speed:" + c.token);
            if (start.length() == 0)
                throw new StandIn.Fail("测速未开始");
            // Elapsed nanoseconds become whole milliseconds, floored at 1, so two calls 0.4 ms
            // apart still answer 1.
            return Math.max(1, (System.nanoTime() - Long.parseLong(start)) / 1000000);
        });
        s.on("System.NowTime", c -> Issues.format(Issues.now()));
        s.on("System.CustomServicePhone", c -> c.data().object("settings").get("CustomServicePhone"));
        s.on("System.GetBankName", c -> c.data().object("settings").get("Banks"));
        s.on("System.GetProvinceName", c -> c.data().object("settings").getAsJsonObject("Provinces").keySet());
        s.on("System.GetCityName", c -> {
            JsonObject p = c.data().object("settings").getAsJsonObject("Provinces");
            // An unknown province gives an empty list rather than an error.
            return p.has(c.s(0)) ? p.get(c.s(0)) : new JsonArray();
        });
        s.on("System.SendAppException", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("Message", c.s(0));
            r.addProperty("StackTrace", c.s(1));
            c.store().add("exceptions", r);
            return true;
        });
        // common/CheckUpdate reads the version text as GB2312: version code, version name, a skipped line, notes;
        // common/AutoUpdate downloads the package it announces (here a zip holding that text)
        StandIn.Url update = r -> r.path.endsWith("androidVersion_open.txt")
                ? s.data().object("settings").get("UpdateText").getAsString().getBytes("GB2312")
                : r.path.endsWith("open_app.apk") ? release(s.data().object("settings").get("UpdateText").getAsString()) : null;
        s.onUrl("update.app.example", "/", update);
        s.onUrl("update.lotteryapp.example", "/", update);
    }

    private static byte[] release(String versionText) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
        zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
        zip.write(versionText.getBytes(StandIn.UTF8));
        zip.close();
        return out.toByteArray();
    }
}
