/*
 * Part of the stand-in for the app's remote server (see StandIn): the worth-attention miss script
 * (http.Https.fetchMissFilterScript: chart.lotteryapp.example/Js/Data/Miss/<lottery code>/HmFilter.js) that
 * chart/WorthAttentionMiss reads, computed from the region's last 100 draws (ChartCalls.draws): for each play,
 * the five combinations missing longest, each as [numbers, times, average miss, max miss, "", "", current
 * miss, ..., value] (15 entries; the value is current miss over average miss). For K3 codes (k3...) the same
 * entries, for the K3 plays WorthAttentionMiss (type 2) maps: jbm3hz (one sum), t3z2 (two
 * triples "111,222"), t2z2 (two pair+single "112,113"), bt3z2 (two all-different "123,456"); a group hits when
 * the draw is any of its members.
 */
package standin;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MissCalls implements StandIn.Calls {
    static final int TOP = 5;

    @Override
    public void register(final StandIn s) {
        s.onUrl("chart.lotteryapp.example", "/Js/Data/Miss/", r -> {
            String[] parts = r.path.split("/");
            String code = parts.length > 4 ? parts[4] : "";
            if (!r.path.endsWith("/HmFilter.js"))
                return null;
            JsonArray draws = ChartCalls.draws(s.data(), code);
            if (draws.size() == 0)
                return null;
            if (code.startsWith("k3"))
                return k3(draws);
            int balls = code.contains("12") ? 12 : 11;
            JsonArray tz = new JsonArray();
            tz.add(play("q1", draws, combos(balls, 1), 1));
            tz.add(play("rx2", draws, combos(balls, 2), 5));
            tz.add(play("rx3", draws, combos(balls, 3), 5));
            tz.add(play("zuq2", draws, combos(balls, 2), 2));
            tz.add(play("zuq3", draws, combos(balls, 3), 3));
            return "{\"tz\":" + tz + "}";
        });
    }

    /** All sets of k numbers out of 1..n, ascending. */
    static List<int[]> combos(int n, int k) {
        List<int[]> out = new ArrayList<int[]>();
        int[] c = new int[k];
        for (int i = 0; i < k; i++)
            c[i] = i + 1;
        while (true) {
            out.add(c.clone());
            int i = k - 1;
            while (i >= 0 && c[i] == n - k + i + 1)
                i--;
            if (i < 0)
                return out;
            c[i]++;
            for (int j = i + 1; j < k; j++)
                c[j] = c[j - 1] + 1;
        }
    }

    /** One play: a combination hits when all its numbers are among the first `first` drawn numbers. */
    static JsonArray play(String code, JsonArray draws, List<int[]> combos, int first) {
        boolean[][] hits = new boolean[combos.size()][draws.size()];
        List<String> names = new ArrayList<String>();
        for (int ci = 0; ci < combos.size(); ci++) {
            StringBuilder nums = new StringBuilder();
            for (int v : combos.get(ci))
                nums.append(nums.length() > 0 ? "," : "").append(String.format("%02d", v));
            names.add(nums.toString());
            for (int i = 0; i < draws.size(); i++) {
                String[] drawn = draws.get(i).getAsJsonArray().get(1).getAsString().split(",");
                List<Integer> head = new ArrayList<Integer>();
                for (int p = 0; p < first; p++)
                    head.add(Integer.parseInt(drawn[p].trim()));
                boolean hit = true;
                for (int v : combos.get(ci))
                    hit &= head.contains(v);
                hits[ci][i] = hit;
            }
        }
        return top(code, hits, names);
    }

    /** The K3 answer: {"tz":[[code, entries]...]} for the plays WorthAttentionMiss maps with type 2. */
    static String k3(JsonArray draws) {
        List<String> sums = new ArrayList<String>(), triples = new ArrayList<String>(),
                pairs = new ArrayList<String>(), different = new ArrayList<String>();
        for (int v = 3; v <= 18; v++)
            sums.add(String.valueOf(v));
        for (int a = 1; a <= 6; a++) {
            triples.add("" + a + a + a);
            for (int b = 1; b <= 6; b++)
                if (b != a)
                    pairs.add("" + a + a + b);
        }
        for (int[] c : combos(6, 3))
            different.add("" + c[0] + c[1] + c[2]);
        JsonArray tz = new JsonArray();
        tz.add(k3Play("jbm3hz", draws, groups(sums, 1), 0));
        tz.add(k3Play("t3z2", draws, groups(triples, 2), 1));
        tz.add(k3Play("t2z2", draws, groups(pairs, 2), 2));
        tz.add(k3Play("bt3z2", draws, groups(different, 2), 3));
        return "{\"tz\":" + tz + "}";
    }

    /** All groups of k members out of the atoms, in order. */
    static List<String[]> groups(List<String> atoms, int k) {
        List<String[]> out = new ArrayList<String[]>();
        for (int[] c : combos(atoms.size(), k)) {
            String[] g = new String[k];
            for (int i = 0; i < k; i++)
                g[i] = atoms.get(c[i] - 1);
            out.add(g);
        }
        return out;
    }

    /** A K3 draw's key for a kind: 0 its sum, 1 the triple, 2 pair then single, 3 the three different; else null. */
    static String k3Key(String draw, int kind) {
        String[] p = draw.split(",");
        int[] n = new int[3];
        for (int i = 0; i < 3; i++)
            n[i] = Integer.parseInt(p[i].trim());
        java.util.Arrays.sort(n);
        boolean triple = n[0] == n[2], different = n[0] != n[1] && n[1] != n[2];
        switch (kind) {
            case 0:
                return String.valueOf(n[0] + n[1] + n[2]);
            case 1:
                return triple ? "" + n[0] + n[0] + n[0] : null;
            case 2:
                if (triple || different)
                    return null;
                return n[0] == n[1] ? "" + n[0] + n[0] + n[2] : "" + n[2] + n[2] + n[0];
            default:
                return different ? "" + n[0] + n[1] + n[2] : null;
        }
    }

    /** One K3 play: a group hits when the draw's key for the kind is one of its members. */
    static JsonArray k3Play(String code, JsonArray draws, List<String[]> groups, int kind) {
        boolean[][] hits = new boolean[groups.size()][draws.size()];
        List<String> names = new ArrayList<String>();
        for (int gi = 0; gi < groups.size(); gi++) {
            names.add(String.join(",", groups.get(gi)));
            for (int i = 0; i < draws.size(); i++) {
                String key = k3Key(draws.get(i).getAsJsonArray().get(1).getAsString(), kind);
                hits[gi][i] = key != null && java.util.Arrays.asList(groups.get(gi)).contains(key);
            }
        }
        return top(code, hits, names);
    }

    /** [code, entries] for the TOP candidates missing longest; hits[c][i]: candidate c came up in draw i. */
    static JsonArray top(String code, boolean[][] hits, List<String> names) {
        List<int[]> stats = new ArrayList<int[]>(); // times, max miss, current miss, index
        for (int ci = 0; ci < hits.length; ci++) {
            int times = 0, max = 0, miss = 0;
            for (boolean hit : hits[ci]) {
                if (hit) {
                    times++;
                    miss = 0;
                } else {
                    max = Math.max(max, ++miss);
                }
            }
            stats.add(new int[]{times, max, miss, ci});
        }
        Collections.sort(stats, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return b[2] != a[2] ? b[2] - a[2] : a[3] - b[3];
            }
        });
        JsonArray items = new JsonArray();
        for (int t = 0; t < TOP && t < stats.size(); t++)
            items.add(entry(names.get(stats.get(t)[3]), stats.get(t), hits[0].length));
        JsonArray out = new JsonArray();
        out.add(code);
        out.add(items);
        return out;
    }

    /** [numbers, times, average miss, max miss, "", "", current miss, "" x7, value] for stats {times, max, miss}. */
    static JsonArray entry(String nums, int[] st, int draws) {
        double avg = st[0] == 0 ? draws : (double) (draws - st[0]) / (st[0] + 1);
        JsonArray item = new JsonArray();
        item.add(nums);
        item.add(String.valueOf(st[0]));
        item.add(String.format("%.1f", avg));
        item.add(String.valueOf(st[1]));
        item.add("");
        item.add("");
        item.add(String.valueOf(st[2]));
        for (int k = 7; k < 14; k++)
            item.add("");
        item.add(String.format("%.2f", avg == 0 ? 0 : st[2] / avg));
        return item;
    }
}
