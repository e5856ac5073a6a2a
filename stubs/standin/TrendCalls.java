/*
 * Part of the stand-in for the app's remote server (see StandIn): the trend-chart JSON of QLC (t=qljbzs) and of the
 * 3D / PL3 direct (t=zx) and group (t=zs) charts the chart screens fetch (chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=<lot>&t=<chart>),
 * and the 11x5 / 12x5 charts, each computed from its lottery's (region's) last 100 draws (ChartCalls.draws). A cell
 * is 0 where the number was drawn, else the count of issues since it was last drawn; openTimes, maxMiss and
 * maxSeries hold [label, every column of a row in row order].
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class TrendCalls implements StandIn.Calls {
    @Override
    public void register(final StandIn s) {
        s.onUrl("chart.lotteryapp.example", "/GetAppCheckUpdate.aspx", r -> chart(s.data(), r.q("n"), r.q("t"), r.q("d")));
    }

    /** One block of chart columns: numbers first..last, taken from part 0 (front) or 1 (back) of a draw. */
    static final class Block {
        final int part, first, last;

        Block(int part, int first, int last) {
            this.part = part;
            this.first = first;
            this.last = last;
        }
    }

    static Object chart(Data data, String lot, String type, String range) {
        JsonArray draws = ChartCalls.draws(data, lot);
        if (draws.size() == 0)
            return null;
        if (X5_TYPES.contains(type))
            return x5(ChartCalls.range(draws, range), type, lot.contains("12") ? 12 : 11);
        if ("zs".equals(type))
            return group(lot, draws);
        List<Block[]> rowBlocks = new ArrayList<Block[]>();
        if ("qlc".equals(lot)) {
            rowBlocks.add(new Block[]{new Block(0, 1, 10)});
            rowBlocks.add(new Block[]{new Block(0, 11, 20)});
            rowBlocks.add(new Block[]{new Block(0, 21, 30)});
        } else if ("zx".equals(type)) {
            // 3D / PL3 direct: sum, digits of any position, then hundreds, tens and units
            rowBlocks.add(new Block[]{});
            rowBlocks.add(new Block[]{new Block(-1, 0, 9)});
            rowBlocks.add(new Block[]{new Block(2, 0, 9)});
            rowBlocks.add(new Block[]{new Block(3, 0, 9)});
            rowBlocks.add(new Block[]{new Block(4, 0, 9)});
        } else {
            return null;
        }
        List<int[][]> columns = new ArrayList<int[][]>();
        for (Block[] blocks : rowBlocks)
            columns.add(misses(draws, blocks));
        JsonArray datas = new JsonArray();
        for (int i = 0; i < draws.size(); i++) {
            JsonArray d = draws.get(i).getAsJsonArray();
            JsonArray row = new JsonArray();
            row.add(d.get(0).getAsString());
            row.add(d.get(1).getAsString().replace('+', ','));
            for (int b = 0; b < rowBlocks.size(); b++) {
                if (rowBlocks.get(b).length == 0) {
                    row.add(sum(d.get(1).getAsString()));
                    continue;
                }
                JsonArray cells = new JsonArray();
                for (int v : columns.get(b)[i])
                    cells.add(v);
                row.add(cells);
            }
            datas.add(row);
        }
        JsonArray times = new JsonArray(), maxMiss = new JsonArray(), maxSeries = new JsonArray();
        for (int b = 0; b < rowBlocks.size(); b++) {
            int[][] m = columns.get(b);
            if (m.length == 0 || m[0].length == 0)
                continue;
            for (int c = 0; c < m[0].length; c++) {
                int count = 0, miss = 0, run = 0, series = 0;
                for (int[] row : m) {
                    if (row[c] == 0) {
                        count++;
                        run++;
                        series = Math.max(series, run);
                    } else {
                        run = 0;
                        miss = Math.max(miss, row[c]);
                    }
                }
                times.add(count);
                maxMiss.add(miss);
                maxSeries.add(series);
            }
        }
        JsonObject out = new JsonObject();
        out.add(AppKeys.DATAS, datas);
        out.add("openTimes", pair("出现总次数", times));
        out.add("maxMiss", pair("最大遗漏值", maxMiss));
        out.add("maxSeries", pair("最大连出值", maxSeries));
        out.addProperty("sign", StandIn.md5(lot + type + draws.get(draws.size() - 1)));
        return out;
    }

    /**
     * The 3D / PL3 group chart (chart/Fc3D_GroupSelected, t=zs): hmzs [issue, open, misses of digits 0-9 drawn
     * in any place], kdzs [issue, open, misses of spans 0-9], dxjo [issue, open, big:small 3:0..0:3, odd:even
     * 3:0..0:3] (5-9 are big).
     */
    static JsonObject group(String lot, JsonArray draws) {
        boolean[][] digits = new boolean[draws.size()][10], spans = new boolean[draws.size()][10];
        boolean[][] dx = new boolean[draws.size()][4], jo = new boolean[draws.size()][4];
        for (int i = 0; i < draws.size(); i++) {
            int min = 9, max = 0, small = 0, even = 0;
            for (String n : draws.get(i).getAsJsonArray().get(1).getAsString().split(",")) {
                int v = Integer.parseInt(n.trim());
                digits[i][v] = true;
                min = Math.min(min, v);
                max = Math.max(max, v);
                small += v < 5 ? 1 : 0;
                even += v % 2 == 0 ? 1 : 0;
            }
            spans[i][max - min] = true;
            dx[i][small] = true;
            jo[i][even] = true;
        }
        JsonObject out = new JsonObject();
        out.add("hmzs", rows(draws, digits));
        out.add("kdzs", rows(draws, spans));
        out.add("dxjo", rows(draws, dx, jo));
        out.addProperty("sign", StandIn.md5(lot + "zs" + draws.get(draws.size() - 1)));
        return out;
    }

    static JsonArray rows(JsonArray draws, boolean[][]... lists) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < draws.size(); i++) {
            JsonArray row = new JsonArray();
            row.add(draws.get(i).getAsJsonArray().get(0));
            row.add(draws.get(i).getAsJsonArray().get(1));
            for (boolean[][] l : lists)
                row.add(ChartCalls.slice(ChartCalls.misses(l)[i], 0, l[i].length));
            out.add(row);
        }
        return out;
    }

    static final List<String> X5_TYPES = java.util.Arrays.asList("rx", "rxdw1", "q2", "q3", "q2zx", "q3zx");

    /**
     * 11x5 / 12x5 charts (async.GetSyX5ChartTaskAsync): rows [issue, open number, lists...] with
     * rx: distribution, odd count 0-5, big (>= 6) count 0-5, span 4-11; q2 / q3: distribution of the first two /
     * three numbers, their span 0-10; rxdw1: first number, odd count; q2zx / q3zx: each position's number.
     * openTimes, maxMiss and maxSeries hold the statistics of every list of a row (ChartCalls.statistics).
     */
    static JsonObject x5(JsonArray draws, String type, int balls) {
        int n = draws.size();
        List<int[][]> lists = new ArrayList<int[][]>();
        if ("rx".equals(type)) {
            lists.add(hits(draws, balls, 0, 5, null));
            lists.add(hits(draws, 6, 0, 5, "odd"));
            lists.add(hits(draws, 6, 0, 5, "big"));
            lists.add(hits(draws, 8, 0, 5, "span4"));
        } else if ("q2".equals(type) || "q3".equals(type)) {
            int k = "q2".equals(type) ? 2 : 3;
            lists.add(hits(draws, balls, 0, k, null));
            lists.add(hits(draws, 11, 0, k, "span0"));
        } else if ("rxdw1".equals(type)) {
            lists.add(hits(draws, balls, 0, 1, null));
            lists.add(hits(draws, 6, 0, 5, "odd"));
        } else {
            int k = "q2zx".equals(type) ? 2 : 3;
            for (int p = 0; p < k; p++)
                lists.add(hits(draws, balls, p, p + 1, null));
        }
        JsonArray datas = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonArray d = draws.get(i).getAsJsonArray();
            JsonArray row = new JsonArray();
            row.add(d.get(0).getAsString());
            row.add(d.get(1).getAsString());
            for (int[][] l : lists) {
                JsonArray cells = new JsonArray();
                for (int v : l[i])
                    cells.add(v);
                row.add(cells);
            }
            datas.add(row);
        }
        JsonObject out = new JsonObject();
        out.add(AppKeys.DATAS, datas);
        ChartCalls.statistics(out, lists, n);
        out.addProperty("sign", StandIn.md5(type + draws));
        return out;
    }

    /** Misses of a value per issue: the numbers at positions from..to-1, or one derived value of the five. */
    static int[][] hits(JsonArray draws, int width, int from, int to, String derived) {
        int[][] out = new int[draws.size()][width];
        int[] since = new int[width];
        for (int i = 0; i < draws.size(); i++) {
            String[] nums = draws.get(i).getAsJsonArray().get(1).getAsString().split(",");
            List<Integer> drawn = new ArrayList<Integer>();
            int odd = 0, big = 0, min = 99, max = 0;
            for (int p = from; p < to; p++) {
                int v = Integer.parseInt(nums[p].trim());
                drawn.add(v);
                odd += v % 2;
                big += v >= 6 ? 1 : 0;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            int hit = -1;
            if ("odd".equals(derived))
                hit = odd;
            else if ("big".equals(derived))
                hit = big;
            else if ("span4".equals(derived))
                hit = max - min - 4;
            else if ("span0".equals(derived))
                hit = max - min;
            for (int c = 0; c < width; c++) {
                boolean h = derived == null ? drawn.contains(c + 1) : c == hit;
                since[c] = h ? 0 : since[c] + 1;
                out[i][c] = since[c];
            }
        }
        return out;
    }

    /** Cells of each issue for the given blocks: 0 where drawn, else issues since last drawn. */
    static int[][] misses(JsonArray draws, Block[] blocks) {
        int width = 0;
        for (Block b : blocks)
            width += b.last - b.first + 1;
        int[][] out = new int[draws.size()][width];
        int[] since = new int[width];
        for (int i = 0; i < draws.size(); i++) {
            String numbers = draws.get(i).getAsJsonArray().get(1).getAsString();
            String[] parts = numbers.split("\\+");
            int col = 0;
            for (Block b : blocks) {
                List<Integer> drawn = new ArrayList<Integer>();
                if (b.part < 0) {
                    for (String n : parts[0].split(","))
                        drawn.add(Integer.parseInt(n.trim()));
                } else if (b.part >= 2) {
                    drawn.add(Integer.parseInt(parts[0].split(",")[b.part - 2].trim()));
                } else if (b.part < parts.length) {
                    for (String n : parts[b.part].split(","))
                        drawn.add(Integer.parseInt(n.trim()));
                }
                for (int v = b.first; v <= b.last; v++, col++) {
                    since[col] = drawn.contains(v) ? 0 : since[col] + 1;
                    out[i][col] = since[col];
                }
            }
        }
        return out;
    }

    static int sum(String numbers) {
        int s = 0;
        for (String n : numbers.split("\\+")[0].split(","))
            s += Integer.parseInt(n.trim());
        return s;
    }

    static JsonArray pair(String label, JsonElement values) {
        JsonArray a = new JsonArray();
        a.add(label);
        a.add(values);
        return a;
    }

    /** Key names the app reads (config.AppStr). */
    static final class AppKeys {
        static final String DATAS = "datas";
    }
}
