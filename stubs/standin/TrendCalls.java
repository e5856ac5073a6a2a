/*
 * Part of the stand-in for the app's remote server (see StandIn): the trend-chart JSON of QLC (t=qljbzs) and of the
 * 3D / PL3 direct chart (t=zx) the chart screens fetch (chart.lotteryapp.example/GetAppCheckUpdate.aspx?n=<lot>&t=<chart>),
 * computed from the draws in data/charts.json (100 issues each). A cell is 0 where the number was drawn, else the count of issues
 * since it was last drawn; openTimes, maxMiss and maxSeries hold [label, every column of a row in row order].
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
        s.onUrl("chart.lotteryapp.example", "/GetAppCheckUpdate.aspx", r -> chart(s.data(), r.q("n"), r.q("t")));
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

    static Object chart(Data data, String lot, String type) {
        JsonArray draws = data.object("charts").getAsJsonArray(lot);
        if (draws == null)
            return null;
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
