/*
 * Part of the stand-in for the app's remote server (see StandIn): trend-chart data, the plain URL
 * http://chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=<lottery code>&t=<chart type>&s=<sign>[&d=...],
 * computed from the draws of data/lotteries.json. Other chart types can be served by another file
 * registering the same URL (the first handler that answers non-null wins).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public final class ChartCalls implements StandIn.Calls {
    static final String HOST = "chart.lotteryapp.example";
    static final String PATH = "/GetAppCheckUpdate.aspx";
    static final int ISSUES = 30;

    @Override
    public void register(StandIn s) {
        // chart/SsqChart: t=ssqjbzs|dltjbzs -> {datas: [[issue, open number, [red misses], [blue misses]]],
        // openTimes, maxMiss, maxSeries: [label, [values for red then blue]], sign}; a miss is 0 where the number
        // came out. For dlt a row is [issue, [red misses], [blue misses]].
        s.onUrl(HOST, PATH, r -> {
            String t = r.q("t");
            if (!t.equals(r.q("n") + "jbzs") || !("ssq".equals(r.q("n")) || "dlt".equals(r.q("n"))))
                return null;
            return basicTrend(s, "ssq".equals(r.q("n")) ? 5 : 39);
        });
    }

    static JsonObject basicTrend(StandIn s, int lotId) {
        JsonObject lot = Issues.lot(s.data(), lotId);
        List<Issues.Issue> past = Issues.past(lot, Issues.now(), ISSUES);
        Collections.reverse(past);
        JsonArray zones = lot.getAsJsonArray("Zones");
        int width = 0;
        int[] lows = new int[zones.size()];
        int[] offsets = new int[zones.size()];
        for (int z = 0; z < zones.size(); z++) {
            lows[z] = zones.get(z).getAsJsonArray().get(0).getAsInt();
            offsets[z] = width;
            width += zones.get(z).getAsJsonArray().get(1).getAsInt() - lows[z] + 1;
        }
        int[] miss = new int[width];
        int[] times = new int[width];
        int[] maxMiss = new int[width];
        int[] series = new int[width];
        int[] maxSeries = new int[width];
        JsonArray datas = new JsonArray();
        for (Issues.Issue is : past) {
            boolean[] hit = new boolean[width];
            String[] parts = is.number().split("\\+");
            for (int z = 0; z < parts.length && z < zones.size(); z++)
                for (String n : parts[z].split(","))
                    hit[offsets[z] + Integer.parseInt(n.trim()) - lows[z]] = true;
            for (int i = 0; i < width; i++) {
                miss[i] = hit[i] ? 0 : miss[i] + 1;
                series[i] = hit[i] ? series[i] + 1 : 0;
                times[i] += hit[i] ? 1 : 0;
                maxMiss[i] = Math.max(maxMiss[i], miss[i]);
                maxSeries[i] = Math.max(maxSeries[i], series[i]);
            }
            JsonArray row = new JsonArray();
            row.add(is.name);
            if (lotId == 5)
                row.add(is.number());
            row.add(slice(miss, 0, offsets[1]));
            row.add(slice(miss, offsets[1], width));
            datas.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        o.add("openTimes", labelled("出现总次数", times));
        o.add("maxMiss", labelled("最大遗漏值", maxMiss));
        o.add("maxSeries", labelled("最大连出值", maxSeries));
        o.addProperty("sign", StandIn.md5(String.valueOf(datas)));
        return o;
    }

    static JsonArray slice(int[] a, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++)
            out.add(a[i]);
        return out;
    }

    static JsonArray labelled(String label, int[] values) {
        JsonArray out = new JsonArray();
        out.add(label);
        out.add(slice(values, 0, values.length));
        return out;
    }
}
