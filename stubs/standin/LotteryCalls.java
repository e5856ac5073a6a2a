/*
 * Part of the stand-in for the app's remote server (see StandIn): lotteries, current issues, draw history and
 * buying (http/Lottery), from data/lotteries.json and the clock.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Answers the lottery calls from the lottery records in the call's data and the current clock,
 * building each reply as Gson JSON with the lot id as the first argument. Current, past and
 * upcoming issues, draw numbers and miss counts all come from Issues; the miss tables rank every
 * possible pick by how many of the newest 100 draws have gone by since it last hit. Buy checks the
 * sale state, the issue and the pay password, debits moneyBought plus assureMoney through the
 * store, then stores the bet, logs the payment and returns the stored bet's Id.
 */
public final class LotteryCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // fragment/Home.GetLots, async/GetLotsAsy: [entity.Lots]
        s.on("Lottery.GetLots", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : Issues.lots(c.data())) {
                JsonObject o = new JsonObject();
                o.add("Id", l.get("Id"));
                o.add("Name", l.get("Name"));
                o.add("Code", l.get("Code"));
                o.add("InSale", l.get("InSale"));
                o.addProperty("IsAddMoney", l.has("IsAddMoney") && l.get("IsAddMoney").getAsBoolean());
                o.addProperty("IsSiteAndCenterAddMoney", false);
                out.add(o);
            }
            return out;
        });
        // fragment/Home.GetAppGpLotIds reads new JSONObject(Result.toString()): a JSON text {"K3":[..],"Syx5":[..]}
        // of entity.LotteryGpInSale
        s.on("Lottery.GetAppGpLotIds", c -> {
            JsonObject out = new JsonObject();
            out.add("K3", new JsonArray());
            out.add("Syx5", new JsonArray());
            for (JsonObject l : Issues.lots(c.data())) {
                if (!l.has("Gp") || !l.get("InSale").getAsBoolean())
                    continue;
                JsonObject o = new JsonObject();
                o.add("LotKey", l.get("Code"));
                o.add("LotName", l.get("Name"));
                o.add("LotId", l.get("Id"));
                o.add("ChartCode", l.get("Code"));
                out.getAsJsonArray(l.get("Gp").getAsString()).add(o);
            }
            return StandIn.GSON.toJson(out);
        });
        // entity.CurrIssue
        s.on("Lottery.GetCurrIssue", c -> currIssue(Issues.lot(c.data(), c.i(0)), Issues.now()));
        // common/ChaseBuyUtils, the lottery lists: [{Id, Name, SaleEndTime}] of the issues that can be chased,
        // the one on sale first
        s.on("Lottery.GetCanChase", c -> {
            JsonObject lot = Issues.lot(c.data(), c.i(0));
            JsonArray out = new JsonArray();
            int max = lot.has("ChaseMax") ? lot.get("ChaseMax").getAsInt() : CHASE_MAX;
            for (Issues.Issue is : Issues.upcoming(lot, Issues.now(), max)) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", is.id);
                o.addProperty("Name", is.name);
                o.addProperty("SaleEndTime", Issues.format(is.saleEnd));
                out.add(o);
            }
            return out;
        });
        // async/GetLastIssueAsync, K3List: entity.LastIssue {Name, OpenNumber, OpenCountdown}, the last issue
        // whose sale has ended; before its draw OpenNumber is empty and OpenCountdown the seconds left
        s.on("Lottery.GetLastIssue", c -> {
            JsonObject lot = Issues.lot(c.data(), c.i(0));
            LocalDateTime now = Issues.now();
            Issues.Issue cur = Issues.current(lot, now);
            List<Issues.Issue> past = Issues.past(lot, now, 1);
            JsonObject o = new JsonObject();
            Issues.Issue before = previous(lot, cur);
            if (before != null && before.draw.isAfter(now)) {
                o.addProperty("Name", before.name);
                o.addProperty("OpenNumber", "");
                o.addProperty("OpenCountdown", String.valueOf(java.time.Duration.between(now, before.draw).getSeconds()));
            } else if (!past.isEmpty()) {
                o.addProperty("Name", past.get(0).name);
                o.addProperty("OpenNumber", past.get(0).number());
                o.addProperty("OpenCountdown", "");
            } else {
                throw new StandIn.Fail("暂无开奖");
            }
            return o;
        });
        // entity.OpenedNumber.getOpenNumber: [{Name, OpenNumber, TestNumber}], the last `count` draws
        s.on("Lottery.GetOpenNumber", c -> {
            JsonArray out = new JsonArray();
            for (Issues.Issue is : Issues.past(Issues.lot(c.data(), c.i(0)), Issues.now(), c.i(1))) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", is.name);
                o.addProperty("OpenNumber", is.number());
                o.addProperty("TestNumber", "");
                o.addProperty("OpenTime", Issues.format(is.draw));
                out.add(o);
            }
            return out;
        });
        // the number screens: {"Miss": [[misses of part 1], [part 2], ...]} over the last 100 draws; 快乐12
        // (lottery/Lottery_12x5 reads two): the misses in the whole draw, then in its first number (前一)
        s.on("Lottery.GetMissHots", c -> {
            JsonObject lot = Issues.lot(c.data(), c.i(0));
            List<int[]> miss = Issues.misses(lot, Issues.now(), MISS_WINDOW);
            if ("kl12zj".equals(Store.str(lot, "Code"))) {
                JsonObject first = lot.deepCopy();
                first.addProperty("Positional", true);
                miss.addAll(Issues.misses(first, Issues.now(), MISS_WINDOW));
            }
            JsonObject o = new JsonObject();
            o.add("Miss", StandIn.GSON.toJsonTree(miss));
            return o;
        });
        // lottery/Lottery_11x5, Lottery_12x5 (its first play keyed "前一直选"): {"<play name>": [entity.MissOut
        // {Number, CurrMiss, MaxMiss, InvestValue}]}, the 10 selections of each play left out longest over the last
        // 100 draws; lottery/Lottery_K3: the same for 和值, 三同号单选, 二不同号 and 三不同号
        s.on("Lottery.GetMissingOut", c -> {
            JsonObject lot = Issues.lot(c.data(), c.i(0));
            int top = lot.getAsJsonArray("Zones").get(0).getAsJsonArray().get(1).getAsInt();
            boolean k3 = "K3".equals(Store.str(lot, "Gp"));
            if (!k3 && !"Syx5".equals(Store.str(lot, "Gp")) && top != 12)
                throw new StandIn.Fail("该彩种没有遗漏数据");
            List<Issues.Issue> past = Issues.past(lot, Issues.now(), MISS_WINDOW);
            List<int[]> draws = new java.util.ArrayList<int[]>();
            for (Issues.Issue is : past) {
                String[] f = is.number().split(",");
                int[] d = new int[f.length];
                for (int i = 0; i < f.length; i++)
                    d[i] = Integer.parseInt(f[i].trim());
                draws.add(d);
            }
            JsonObject out = new JsonObject();
            if (k3) {
                List<int[]> sums = new java.util.ArrayList<int[]>();
                for (int n = 3; n <= 18; n++)
                    sums.add(new int[] {n});
                out.add("和值", rank(sums, draws, (p, d) -> d[0] + d[1] + d[2] == p[0], 1));
                List<int[]> same = new java.util.ArrayList<int[]>();
                for (int n = 1; n <= 6; n++)
                    same.add(new int[] {n, n, n});
                out.add("三同号单选", rank(same, draws, LotteryCalls::within, 1));
                for (int size = 2; size <= 3; size++) {
                    List<int[]> picks = new java.util.ArrayList<int[]>();
                    pick(picks, new int[size], 0, 1, false, 6);
                    out.add(size == 2 ? "二不同号" : "三不同号", rank(picks, draws, LotteryCalls::within, 1));
                }
                return out;
            }
            String[] names = {"前一", "任选二", "任选三", "任选四", "任选五", "任选六", "任选七", "任选八", "前三直选", "前三组选", "前二直选", "前二组选"};
            for (String name : names)
                out.add(top == 12 && name.equals("前一") ? "前一直选" : name, missOut(name, draws, top));
            return out;
        });
        // the lottery lists, numerous/NumerousOrder, filter results: a scheme id
        s.on("Lottery.Buy", c -> buy(c));
        s.on("Lottery.NewBuy", c -> buy(c));
    }

    static final int CHASE_MAX = 50;
    static final int MISS_WINDOW = 100;

    /** A URL-encoded ticket as its list encoded it: UTF-8, or GBK (Prize_Optimization) where the bytes are no UTF-8. */
    static String ticket(String encoded) throws Exception {
        byte[] bytes = java.net.URLDecoder.decode(encoded, "ISO-8859-1").getBytes("ISO-8859-1");
        try {
            return java.nio.charset.StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes)).toString();
        } catch (java.nio.charset.CharacterCodingException gbk) {
            return new String(bytes, "GBK");
        }
    }

    /**
     * Lottery.Buy / NewBuy as the app's callers send them: (lotId, playTypeId, issueId, type, betNumber,
     * betCount, multiple, totalMoney, shares, sharesBought, moneyBought, betCount2, assureShares, assureMoney,
     * title, secrecy, commission, isPublic, continueFlag, chaseCount, chaseOrders "issueId,multiple,money;..."
     * (URL-encoded), stopAtWin, stops, payPassword[, extra]). The buyer pays moneyBought + assureMoney.
     */
    static Object buy(Call c) throws Exception {
        JsonObject me = c.user();
        JsonObject lot = Issues.lot(c.data(), c.i(0));
        if (!lot.get("InSale").getAsBoolean())
            throw new StandIn.Fail("该彩种暂停销售");
        int issueId = c.i(2);
        String kind = lot.get("Kind").getAsString();
        Issues.Issue cur = Issues.current(lot, Issues.now());
        if (!"match".equals(kind) && issueId != 0 && issueId != cur.id)
            throw new StandIn.Fail("该期已截止销售");
        if (c.s(4).length() == 0 || c.i(7) <= 0)
            throw new StandIn.Fail("投注内容不能为空");
        if (me.get("NeedPayword").getAsBoolean())
            UserCalls.checkPayword(me, c.s(23));
        double pay = c.d(10) + c.d(13);
        c.store().debit(me, pay);
        JsonObject b = new JsonObject();
        b.addProperty("UserId", me.get("Id").getAsInt());
        b.addProperty("LotteryId", lot.get("Id").getAsInt());
        b.add("LotteryName", lot.get("Name"));
        b.addProperty("PlayTypeId", c.i(1));
        b.addProperty("IssueId", "match".equals(kind) || issueId == 0 ? cur.id : issueId);
        b.addProperty("IssueName", cur.name);
        b.addProperty("SaleEndTime", Issues.format(cur.saleEnd));
        b.addProperty("DrawTime", Issues.format(cur.draw));
        b.addProperty("Type", c.i(3));
        b.addProperty("BetNumber", ticket(c.s(4)));
        b.addProperty("BetCount", c.i(5));
        b.addProperty("Multiple", c.i(6));
        b.addProperty("Money", c.d(7));
        b.addProperty("ShareCount", Math.max(1, c.i(8)));
        b.addProperty("BuyedShare", Math.max(1, c.i(9)));
        b.addProperty("BuyedMoney", c.d(10));
        b.addProperty("AssureShare", c.i(12));
        b.addProperty("AssureMoney", c.d(13));
        b.addProperty("Title", c.s(14));
        b.addProperty("SecrecyLevel", c.i(15));
        b.addProperty("CommissionScale", c.i(16));
        b.addProperty("ChaseCount", Math.max(1, c.i(19)));
        b.addProperty("ChaseOrders", java.net.URLDecoder.decode(c.s(20), "UTF-8"));
        b.addProperty("StopAtWin", c.i(21));
        b.addProperty("Extra", c.s(24));
        b.addProperty("QuashStatus", 0);
        b.addProperty("InitTime", Issues.format(Issues.now()));
        c.store().add("bets", b);
        c.store().log(me, -pay, "购彩", lot.get("Name").getAsString() + cur.name);
        return b.get("Id").getAsInt();
    }

    /** The 10 selections of an 11选5 (or 12选5, numbers up to top) play left out longest; draws newest first. */
    static JsonArray missOut(String play, List<int[]> draws, int top) {
        java.util.List<int[]> picks = new java.util.ArrayList<int[]>();
        boolean ordered = play.endsWith("直选");
        int size = play.equals("前一") ? 1 : play.startsWith("前三") ? 3 : play.startsWith("前二") ? 2
                : "二三四五六七八".indexOf(play.charAt(2)) + 2;
        pick(picks, new int[size], 0, 1, ordered, top);
        return rank(picks, draws, (p, d) -> hit(play, p, d), 2);
    }

    /** The 10 picks left out longest (current miss, largest miss, value) over the draws, newest first. */
    static JsonArray rank(List<int[]> picks, List<int[]> draws, java.util.function.BiPredicate<int[], int[]> hits, int digits) {
        List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
        for (int[] p : picks) {
            int curr = -1;
            int max = 0;
            int gap = 0;
            int hitCount = 0;
            for (int k = 0; k < draws.size(); k++) {
                if (hits.test(p, draws.get(k))) {
                    if (curr < 0)
                        curr = k;
                    max = Math.max(max, gap);
                    gap = 0;
                    hitCount++;
                } else {
                    gap++;
                }
            }
            max = Math.max(max, gap);
            if (curr < 0)
                curr = draws.size();
            StringBuilder n = new StringBuilder();
            for (int x : p)
                n.append(n.length() > 0 ? "," : "").append(Issues.pad(x, digits));
            JsonObject o = new JsonObject();
            o.addProperty("Number", n.toString());
            o.addProperty("CurrMiss", String.valueOf(curr));
            o.addProperty("MaxMiss", String.valueOf(max));
            o.addProperty("InvestValue", String.format(java.util.Locale.US, "%.2f", curr * (hitCount + 1.0) / Math.max(1, draws.size())));
            rows.add(o);
        }
        rows.sort((a, b) -> b.get("CurrMiss").getAsInt() - a.get("CurrMiss").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject o : Call.slice(rows, 0, 10))
            out.add(o);
        return out;
    }

    /** Every number of the pick is in the draw, each as often as the pick holds it. */
    private static boolean within(int[] p, int[] draw) {
        int[] left = draw.clone();
        for (int x : p) {
            int i = 0;
            while (i < left.length && left[i] != x)
                i++;
            if (i == left.length)
                return false;
            left[i] = -1;
        }
        return true;
    }

    private static void pick(List<int[]> out, int[] cur, int pos, int from, boolean ordered, int top) {
        if (pos == cur.length) {
            out.add(cur.clone());
            return;
        }
        for (int n = ordered ? 1 : from; n <= top; n++) {
            boolean used = false;
            for (int i = 0; i < pos; i++)
                used |= cur[i] == n;
            if (used)
                continue;
            cur[pos] = n;
            pick(out, cur, pos + 1, n + 1, ordered, top);
        }
    }

    private static boolean hit(String play, int[] p, int[] draw) {
        if (play.equals("前一"))
            return draw[0] == p[0];
        if (play.endsWith("直选")) {
            for (int i = 0; i < p.length; i++)
                if (draw[i] != p[i])
                    return false;
            return true;
        }
        if (play.endsWith("组选")) {
            for (int x : p)
                if (!contains(draw, x, p.length))
                    return false;
            return true;
        }
        if (p.length <= draw.length) {
            for (int x : p)
                if (!contains(draw, x, draw.length))
                    return false;
            return true;
        }
        for (int x : draw)
            if (!contains(p, x, p.length))
                return false;
        return true;
    }

    private static boolean contains(int[] a, int x, int upTo) {
        for (int i = 0; i < upTo && i < a.length; i++)
            if (a[i] == x)
                return true;
        return false;
    }

    /** The issue drawn before `is`, or null. */
    static Issues.Issue previous(JsonObject lot, Issues.Issue is) {
        Issues.Issue best = null;
        for (int d = 0; d < 8; d++)
            for (Issues.Issue o : Issues.ofDay(lot, is.draw.toLocalDate().minusDays(d)))
                if (o.draw.isBefore(is.draw) && (best == null || o.draw.isAfter(best.draw)))
                    best = o;
        return best;
    }

    static JsonObject currIssue(JsonObject lot, LocalDateTime now) {
        Issues.Issue is = Issues.current(lot, now);
        JsonObject o = new JsonObject();
        o.addProperty("Id", is.id);
        o.addProperty("Name", is.name);
        o.addProperty("IsInSale", lot.get("InSale").getAsBoolean() ? "True" : "False");
        o.addProperty("SaleEndTime", Issues.format(is.saleEnd));
        o.addProperty("CenterStartTime", Issues.format(is.start));
        o.addProperty("CenterEndTime", Issues.format(is.draw));
        o.addProperty("NowTime", Issues.format(now));
        return o;
    }
}
