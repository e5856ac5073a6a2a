/*
 * Part of the stand-in for the app's remote server (see StandIn): trend-chart data, the plain URL
 * http://chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=<lottery code>&t=<chart type>&s=<sign>[&d=...],
 * computed from the draws of data/lotteries.json (SSQ / DLT: the last 100 issues by the clock, the rows the
 * charts' 100-row tables hold; K3: t=fbzs|xtzs|hzzs|zhzs, each region's own draws). Other chart types can be
 * served by another file registering the same URL (the first handler that answers non-null wins).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public final class ChartCalls implements StandIn.Calls {
    static final String HOST = "chart.lotteryapp.example";
    static final String PATH = "/GetAppCheckUpdate.aspx";
    static final int ISSUES = 100;

    @Override
    public void register(StandIn s) {
        // chart/SsqChart: t=ssqjbzs|dltjbzs -> {datas: [[issue, open number "r,r,r,r,r,r,b", [red misses], [blue misses]]],
        // openTimes, maxMiss, maxSeries: [label, [values for red], [values for blue]], sign}; a miss is 0 where the number
        // came out. For dlt a row is [issue, [red misses], [blue misses]].
        s.onUrl(HOST, PATH, r -> {
            String t = r.q("t");
            if (!t.equals(r.q("n") + "jbzs") || !("ssq".equals(r.q("n")) || "dlt".equals(r.q("n"))))
                return null;
            return basicTrend(s, "ssq".equals(r.q("n")) ? 5 : 39);
        });
        // async.GetChartTaskAsync (K3, every region): rows [issue, "a,b,c", lists...]; fbzs: numbers 1-6, big
        // count 0-3 (4-6 are big), odd count 0-3; xtzs: numbers 1-6, forms 三同号/二同号/三不同/二不同, span 0-5; hzzs: sums
        // 3-18; zhzs: pairs 11-66, two-different pairs 12-56. Statistics hold the numbers' columns first, then
        // the chart's own (fbzs: odd, prime count 0-3, big; hzzs: the sums only); see statistics().
        s.onUrl(HOST, PATH, r -> r.q("n").contains("k3") ? k3(draws(s.data(), r.q("n")), r.q("t"), r.q("d")) : null);
    }

    /** The last ISSUES draws of the lottery (region) with that chart code, oldest first, as [issue, numbers] (none for an unknown code). */
    public static JsonArray draws(Data data, String code) {
        JsonArray out = new JsonArray();
        for (JsonObject lot : Issues.lots(data))
            if (code.equals(lot.get("Code").getAsString())) {
                List<Issues.Issue> past = Issues.past(lot, Issues.now(), ISSUES);
                Collections.reverse(past);
                for (Issues.Issue is : past) {
                    JsonArray row = new JsonArray();
                    row.add(is.name);
                    row.add(is.number());
                    out.add(row);
                }
            }
        return out;
    }

    static JsonObject k3(JsonArray all, String t, String d) {
        JsonArray draws = range(all, d);
        List<boolean[][]> rows = new java.util.ArrayList<boolean[][]>(), stats = new java.util.ArrayList<boolean[][]>();
        boolean[][] numbers = k3Hits(draws, "n");
        if ("fbzs".equals(t)) {
            rows.addAll(java.util.Arrays.asList(numbers, k3Hits(draws, "big"), k3Hits(draws, "odd")));
            stats.addAll(java.util.Arrays.asList(numbers, rows.get(2), k3Hits(draws, "prime"), rows.get(1)));
        } else if ("xtzs".equals(t)) {
            rows.addAll(java.util.Arrays.asList(numbers, k3Hits(draws, "form"), k3Hits(draws, "span")));
            stats.addAll(rows);
        } else if ("hzzs".equals(t)) {
            rows.add(k3Hits(draws, "sum"));
            stats.addAll(rows);
        } else if ("zhzs".equals(t)) {
            rows.addAll(java.util.Arrays.asList(k3Hits(draws, "pair"), k3Hits(draws, "two")));
            stats.add(numbers);
            stats.addAll(rows);
        } else {
            return null;
        }
        JsonArray datas = new JsonArray();
        for (int i = 0; i < draws.size(); i++) {
            JsonArray row = new JsonArray();
            row.add(draws.get(i).getAsJsonArray().get(0));
            row.add(draws.get(i).getAsJsonArray().get(1));
            for (boolean[][] l : rows)
                row.add(slice(misses(l)[i], 0, l[i].length));
            datas.add(row);
        }
        List<int[][]> missLists = new java.util.ArrayList<int[][]>();
        for (boolean[][] l : stats)
            missLists.add(misses(l));
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        statistics(o, missLists, draws.size());
        o.addProperty("sign", StandIn.md5(t + d + draws));
        return o;
    }

    /**
     * The draws a chart's range d asks for (Utils.getDayLabel): 1 and 2 (50 / 100 issues) all of them, the app
     * cutting 50 for d=1; 0, -1, -2 those of today, yesterday, the day before (the issue starts with the date).
     */
    static JsonArray range(JsonArray all, String d) {
        int days = d.isEmpty() ? 1 : Integer.parseInt(d);
        if (days > 0)
            return all;
        String day = Issues.now().toLocalDate().plusDays(days).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : all)
            if (e.getAsJsonArray().get(0).getAsString().startsWith(day))
                out.add(e);
        return out;
    }

    /**
     * openTimes, maxMiss and maxSeries of every column of the lists (cells 0 where hit), in list order: index 0
     * over the last 50 rows (the 50-issue chart), index 1 over all `rows`.
     */
    static void statistics(JsonObject o, List<int[][]> lists, int rows) {
        String[] names = {"openTimes", "maxMiss", "maxSeries"};
        JsonArray[] out = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (int from : new int[]{Math.max(0, rows - 50), 0}) {
            JsonArray[] group = {new JsonArray(), new JsonArray(), new JsonArray()};
            for (int[][] l : lists)
                for (int c = 0; l.length > 0 && c < l[0].length; c++) {
                    int count = 0, most = 0, run = 0, series = 0;
                    for (int i = from; i < l.length; i++) {
                        count += l[i][c] == 0 ? 1 : 0;
                        run = l[i][c] == 0 ? run + 1 : 0;
                        series = Math.max(series, run);
                        most = Math.max(most, l[i][c]);
                    }
                    group[0].add(count);
                    group[1].add(most);
                    group[2].add(series);
                }
            for (int k = 0; k < 3; k++)
                out[k].add(group[k]);
        }
        for (int k = 0; k < 3; k++)
            o.add(names[k], out[k]);
    }

    /** Which columns each K3 draw hits, for one kind of column. */
    static boolean[][] k3Hits(JsonArray draws, String kind) {
        int width = "n".equals(kind) || "pair".equals(kind) || "span".equals(kind) ? 6
                : "sum".equals(kind) ? 16 : "two".equals(kind) ? 15 : 4;
        boolean[][] out = new boolean[draws.size()][width];
        for (int i = 0; i < draws.size(); i++) {
            int[] d = new int[3];
            String[] parts = draws.get(i).getAsJsonArray().get(1).getAsString().split(",");
            int odd = 0, big = 0, prime = 0;
            for (int k = 0; k < 3; k++) {
                d[k] = Integer.parseInt(parts[k].trim());
                odd += d[k] % 2;
                big += d[k] >= 4 ? 1 : 0;
                prime += d[k] == 2 || d[k] == 3 || d[k] == 5 ? 1 : 0;
            }
            java.util.Arrays.sort(d);
            boolean triple = d[0] == d[2], pair = !triple && (d[0] == d[1] || d[1] == d[2]);
            if ("n".equals(kind))
                for (int v : d)
                    out[i][v - 1] = true;
            else if ("odd".equals(kind))
                out[i][odd] = true;
            else if ("big".equals(kind))
                out[i][big] = true;
            else if ("prime".equals(kind))
                out[i][prime] = true;
            else if ("span".equals(kind))
                out[i][d[2] - d[0]] = true;
            else if ("sum".equals(kind))
                out[i][d[0] + d[1] + d[2] - 3] = true;
            else if ("pair".equals(kind)) {
                if (triple || pair)
                    out[i][d[1] - 1] = true;
            } else if ("two".equals(kind)) {
                for (int a = 1, c = 0; a <= 6; a++)
                    for (int b = a + 1; b <= 6; b++, c++)
                        out[i][c] = (d[0] == a || d[1] == a || d[2] == a) && (d[0] == b || d[1] == b || d[2] == b);
            } else {
                out[i][0] = triple;
                out[i][1] = pair;
                out[i][2] = !triple && !pair;
                out[i][3] = !triple;
            }
        }
        return out;
    }

    /** Per draw and column: 0 where hit, else the draws since the last hit. */
    static int[][] misses(boolean[][] hits) {
        int[][] out = new int[hits.length][hits.length == 0 ? 0 : hits[0].length];
        for (int i = 0; i < hits.length; i++)
            for (int c = 0; c < hits[i].length; c++)
                out[i][c] = hits[i][c] ? 0 : (i == 0 ? 1 : out[i - 1][c] + 1);
        return out;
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
                row.add(is.number().replace('+', ','));
            row.add(slice(miss, 0, offsets[1]));
            row.add(slice(miss, offsets[1], width));
            datas.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        o.add("openTimes", labelled("出现总次数", times, offsets[1]));
        o.add("maxMiss", labelled("最大遗漏值", maxMiss, offsets[1]));
        o.add("maxSeries", labelled("最大连出值", maxSeries, offsets[1]));
        o.addProperty("sign", StandIn.md5(String.valueOf(datas)));
        return o;
    }

    static JsonArray slice(int[] a, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++)
            out.add(a[i]);
        return out;
    }

    /** [label, [values of the red (front) numbers], [values of the blue (back) numbers]]. */
    static JsonArray labelled(String label, int[] values, int blue) {
        JsonArray out = new JsonArray();
        out.add(label);
        out.add(slice(values, 0, blue));
        out.add(slice(values, blue, values.length));
        return out;
    }
}
