/*
 * Part of the stand-in for the app's remote server (see StandIn): schemes — a bet's details, co-buy joins and
 * the co-buy lobby (http/Scheme), from the bets Lottery.Buy stored (table "bets"; joins in table "joins") and the
 * copy lobby's experts' schemes (CobuyCalls.copyBet).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class SchemeCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // member/NumberSchemes, BettingSchemes, numerous/NumerousDetails: [entity.SchemeDetails], BetSimples a
        // JSON text of [entity.SzcBetSimples]
        s.on("Scheme.GetSchemeById", c -> {
            JsonArray out = new JsonArray();
            out.add(details(c, bet(c, c.i(0))));
            return out;
        });
        // async/GetSchemeJoinCountAsync: [{JoinMoney, JoinCount}] of every join of the scheme
        s.on("Scheme.GetSchemeJoinCountMoney", c -> {
            List<JsonObject> joins = joins(c, c.i(0));
            JsonObject o = new JsonObject();
            o.addProperty("JoinMoney", money(joins));
            o.addProperty("JoinCount", joins.size());
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        // numerous/NumerousDetails: (scheme id, shares, money = shares x ShareMoney, code) buys shares of a co-buy
        s.on("Scheme.SchemeJoin", c -> join(c, bet(c, c.i(0))));
        // numerous/fragment/NumerousOther: (lotId or 0, type, mode, userCode, userId, pageSize, page) ->
        // {Rows: [entity.JointBuy], InSeven: {userId: recent results}} of the co-buys still on sale
        s.on("Scheme.GetCobuyLobbySchemesNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonObject inSeven = new JsonObject();
            List<JsonObject> bets = new ArrayList<JsonObject>(c.store().table("bets"));
            java.util.Collections.reverse(bets);
            for (JsonObject b : bets) {
                if (b.get("ShareCount").getAsInt() <= 1 || c.i(0) > 0 && c.i(0) != b.get("LotteryId").getAsInt())
                    continue;
                if (!LocalDateTime.parse(b.get("SaleEndTime").getAsString(), Issues.TIME).isAfter(Issues.now()))
                    continue;
                if (c.i(2) == 1 && !Users.follows(c, c.i(4), b.get("UserId").getAsInt()))
                    continue;  // mode 1: the initiators the user follows
                JsonObject u = Users.byId(c, b.get("UserId").getAsInt());
                JsonObject r = new JsonObject();
                r.add("Id", b.get("Id"));
                r.add("LotteryId", b.get("LotteryId"));
                r.add("LotteryName", b.get("LotteryName"));
                r.addProperty("BetMoney", b.get("Money").getAsInt());
                r.add("ShareCount", b.get("ShareCount"));
                r.add("BuyedShare", b.get("BuyedShare"));
                r.addProperty("ShareMoney", (int) shareMoney(b));
                r.add("AssureShare", b.get("AssureShare"));
                r.addProperty("Schedule", (float) (100.0 * b.get("BuyedShare").getAsInt() / b.get("ShareCount").getAsInt()));
                r.addProperty("JoinCount", joins(c, b.get("Id").getAsInt()).size());
                r.addProperty("Type", ChaseCalls.schemeType(b));
                r.add("InitUserId", b.get("UserId"));
                r.addProperty("InitUserName", Store.str(u, "NickName"));
                r.addProperty("InitUserCode", Store.str(u, "Code"));
                r.addProperty("FaceImageCode", Store.str(u, "FaceImageCode"));
                r.addProperty("UserExploit", exploit(c, b.get("UserId").getAsInt(), false));
                rows.add(r);
                String seven = recentResults(c, b.get("UserId").getAsInt());
                if (seven != null)
                    inSeven.addProperty(b.get("UserId").getAsString(), seven);
            }
            // type 1 by progress, 2 by the initiator's record, 3 by money (0: newest first)
            String order = c.i(1) == 1 ? "Schedule" : c.i(1) == 2 ? "UserExploit" : c.i(1) == 3 ? "BetMoney" : null;
            if (order != null)
                rows.sort(java.util.Comparator.comparingDouble((JsonObject r) -> -(c.i(1) == 2 ? wins(c, r.get("InitUserId").getAsInt())
                        : Double.parseDouble("0" + Store.str(r, order)))));
            JsonObject out = RecordCalls.rows(Call.page(rows, c.i(6), c.i(5)), rows.size());
            out.add("InSeven", inSeven);
            return out;
        });
    }

    /** A user's drawn co-buys, oldest first: "true" when won, else "false". */
    static List<String> results(Call c, int userId) {
        List<String> won = new ArrayList<String>();
        for (JsonObject b : c.store().table("bets"))
            if (b.get("UserId").getAsInt() == userId && b.get("ShareCount").getAsInt() > 1 && RecordCalls.openStatus(b) == 2)
                won.add(String.valueOf(CobuyCalls.winMoney(b) > 0));
        return won;
    }

    /** A user's last 7 drawn co-buys as "[true,false,...]" (won or not), or null when none is drawn. */
    static String recentResults(Call c, int userId) {
        List<String> won = results(c, userId);
        return won.isEmpty() ? null : "[" + String.join(",", won.subList(Math.max(0, won.size() - 7), won.size())) + "]";
    }

    /** How many drawn co-buys a user won: the number his record (exploit) shows and the lobbies sort 战绩 by. */
    static int wins(Call c, int userId) {
        return java.util.Collections.frequency(results(c, userId), "true");
    }

    /**
     * A user's record (UserExploit) as BallUtils.showHistoryImages draws it: how many crowns, diamonds, suns, moons
     * and stars, a star for each co-buy won and four of one making one of the next; as {"All": [...]} for the copy
     * lobby and the scheme details, a bare array for the co-buy lobbies.
     */
    static String exploit(Call c, int userId, boolean all) {
        int won = wins(c, userId);
        JsonArray counts = new JsonArray();
        for (int unit = 256; unit > 0; unit /= 4)
            counts.add(unit == 256 ? won / unit : won / unit % 4);
        JsonObject o = new JsonObject();
        o.add("All", counts);
        return (all ? o : counts).toString();
    }

    /** (id, shares, money = shares x ShareMoney, code): the logged-in user buys shares of a co-buy (or chase co-buy). */
    static Object join(Call c, JsonObject b) {
        JsonObject me = c.user();
        int shares = c.i(1);
        if (shares <= 0)
            throw new StandIn.Fail("认购份数不正确");
        if (!LocalDateTime.parse(b.get("SaleEndTime").getAsString(), Issues.TIME).isAfter(Issues.now()))
            throw new StandIn.Fail("方案已截止");
        int left = b.get("ShareCount").getAsInt() - b.get("BuyedShare").getAsInt();
        if (shares > left)
            throw new StandIn.Fail("剩余份数不足");
        double money = shares * shareMoney(b);
        if (c.d(2) != money)
            throw new StandIn.Fail("认购金额不正确");
        c.store().debit(me, money);
        JsonObject j = new JsonObject();
        j.add("SchemeId", b.get("Id"));
        j.addProperty("UserId", me.get("Id").getAsInt());
        j.addProperty("Share", shares);
        j.addProperty("Money", money);
        j.addProperty("InitTime", Issues.format(Issues.now()));
        c.store().add("joins", j);
        b.addProperty("BuyedShare", b.get("BuyedShare").getAsInt() + shares);
        c.store().log(me, -money, "参与合买", b.get("LotteryName").getAsString() + b.get("IssueName").getAsString());
        return true;
    }

    static JsonObject bet(Call c, int id) {
        JsonObject b = c.store().find("bets", "Id", id);
        if (b == null)
            b = CobuyCalls.copyBet(c, id);  // the copy lobby's schemes
        if (b == null)
            throw new StandIn.Fail("方案不存在");
        return b;
    }

    static List<JsonObject> joins(Call c, int schemeId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject j : c.store().table("joins"))
            if (j.get("SchemeId").getAsInt() == schemeId)
                out.add(j);
        return out;
    }

    /** The money of those joins together. */
    static double money(List<JsonObject> joins) {
        double money = 0;
        for (JsonObject j : joins)
            money += j.get("Money").getAsDouble();
        return money;
    }

    static double shareMoney(JsonObject b) {
        return b.get("Money").getAsDouble() / b.get("ShareCount").getAsInt();
    }

    /** entity.SchemeDetails of a bet; the numbers of a secret scheme show only to its owner. */
    static JsonObject details(Call c, JsonObject b) {
        JsonObject me = c.userOrNull();
        JsonObject u = Users.byId(c, b.get("UserId").getAsInt());
        boolean mine = me != null && me.get("Id").getAsInt() == b.get("UserId").getAsInt();
        boolean shown = mine || b.get("SecrecyLevel").getAsInt() == 0;
        JsonObject lot = Issues.lot(c.data(), b.get("LotteryId").getAsInt());
        Issues.Issue is = Issues.byId(lot, b.get("IssueId").getAsInt());
        int open = b.has("OpenStatus") ? b.get("OpenStatus").getAsInt() : RecordCalls.openStatus(b);  // a copy lobby scheme's own
        JsonObject d = new JsonObject();
        d.add("Id", b.get("Id"));
        d.addProperty("FaceImageCode", Store.str(u, "FaceImageCode"));
        d.addProperty("InitUserName", Store.str(u, "NickName"));
        d.add("InitUserId", b.get("UserId"));
        d.addProperty("UserExploit", exploit(c, b.get("UserId").getAsInt(), true));
        d.add("LotteryId", b.get("LotteryId"));
        d.add("LotteryName", b.get("LotteryName"));
        d.add("IssueId", b.get("IssueId"));
        d.add("IssueName", b.get("IssueName"));
        d.add("PredictOpenTime", b.get("DrawTime"));
        String[] first = b.get("BetNumber").getAsString().split(";")[0].split("\\|");  // "7205" of a 竞彩 bet, "01,02|501|1" of others
        int schemePlay = b.get("PlayTypeId").getAsInt() != 0 ? b.get("PlayTypeId").getAsInt() : parse(first[Math.min(1, first.length - 1)], 0);
        d.addProperty("PlayTypeId", schemePlay);  // most buy screens send 0: the play the bet number names first
        int most = 0;  // the most bets one ticket holds: tickets of one bet each make a 单式 scheme
        for (String part : b.get("BetNumber").getAsString().split(";")) {
            String[] f = part.split("\\|");
            most = Math.max(most, f.length > 2 ? parse(f[2], 1) : b.get("BetCount").getAsInt());
        }
        d.addProperty("PlayTypeName", playTypeName(c, schemePlay, most));
        d.addProperty("Code", Store.str(u, "Code"));
        d.addProperty("BetMoney", b.get("Money").getAsDouble());
        d.addProperty("BetNumber", shown ? b.get("BetNumber").getAsString() : "方案保密");
        d.add("BetTimes", b.get("Multiple"));
        d.add("SecrecyLevel", b.get("SecrecyLevel"));
        d.add("ShareCount", b.get("ShareCount"));
        d.add("BuyedShare", b.get("BuyedShare"));
        d.addProperty("ShareMoney", (int) shareMoney(b));
        d.addProperty("MinBuyShare", 1);
        d.addProperty("AssureMoney", b.get("AssureMoney").getAsString());
        d.addProperty("Schedule", (int) (1000.0 * b.get("BuyedShare").getAsInt() / b.get("ShareCount").getAsInt()) / 10.0);  // as the lobby shows it
        d.addProperty("CobuyWinBonusScale", b.get("CommissionScale").getAsInt() / 100.0);
        d.addProperty("JoinCount", joins(c, b.get("Id").getAsInt()).size());
        d.add("JoinEndTime", b.get("SaleEndTime"));
        d.add("PrintEndTime", b.get("SaleEndTime"));
        d.add("InitTime", b.get("InitTime"));
        d.addProperty("OpenNumber", open == 2 && is != null ? is.number() : "");
        d.addProperty("OpenStatus", open);
        d.addProperty("PrintStatus", b.has("PrintStatus") ? b.get("PrintStatus").getAsInt()
                : b.get("BuyedShare").getAsInt() < b.get("ShareCount").getAsInt() ? 0 : 1);  // a co-buy is printed once its shares are sold
        d.add("QuashStatus", b.get("QuashStatus"));
        d.addProperty("WinMoney", CobuyCalls.winMoney(b));
        d.addProperty("MyWinMoney", 0.0);
        d.addProperty("EditWinMoney", 0.0);
        d.addProperty("EditWinMoneyTaxed", 0.0);
        d.addProperty("PreBonus", "");
        JsonObject copyRow = b.has("CopyRow") ? b.getAsJsonObject("CopyRow") : null;  // a copy lobby's scheme
        d.addProperty("IsCanCopy", copyRow != null);
        d.addProperty("IsShowSingle", shown);
        d.addProperty("IsOptimize", b.get("BetNumber").getAsString().contains("$"));  // 奖金优化's tickets
        d.addProperty("CopySourceSchemeId", b.has("CopySourceSchemeId") ? b.get("CopySourceSchemeId").getAsInt() : 0);
        d.addProperty("CopyCount", copyRow == null ? 0 : copyRow.get("CopyCount").getAsInt());
        d.addProperty("CopyMoney", copyRow == null ? 0.0 : copyRow.get("CopyMoney").getAsDouble());
        d.addProperty("CopyWinBonusScale", copyRow == null ? 0.0 : copyRow.get("CopyWinBonusScale").getAsDouble());
        d.addProperty("InitUserCopyBonus", copyRow == null ? 0.0 : CobuyCalls.copyBonus(copyRow));
        JsonArray simples = new JsonArray();
        if (shown)
            for (String part : b.get("BetNumber").getAsString().split(";")) {
                if (part.trim().length() == 0)
                    continue;
                String[] f = part.split("\\|");
                JsonObject sp = new JsonObject();
                sp.addProperty("BetNumber", f[0]);
                int play = f.length > 1 ? parse(f[1], b.get("PlayTypeId").getAsInt()) : b.get("PlayTypeId").getAsInt();
                int count = f.length > 2 ? parse(f[2], 1) : b.get("BetCount").getAsInt();
                sp.addProperty("PlayTypeId", play);
                sp.addProperty("PlayTypeName", playTypeName(c, play, count));
                sp.addProperty("BetCount", count);
                sp.add("BetTimes", b.get("Multiple"));
                sp.addProperty("BetMoney", 2.0 * count * b.get("Multiple").getAsInt());
                sp.addProperty("WinMoney", "0");
                simples.add(sp);
            }
        d.addProperty("BetSimples", StandIn.GSON.toJson(simples));
        int lotId = b.get("LotteryId").getAsInt();
        if ("match".equals(lot.get("Kind").getAsString()) && lotId != 74 && lotId != 75)
            d.addProperty("BetSimples", matchSimples(c, b));
        d.addProperty("BetSingles", "");
        return d;
    }

    /**
     * member/BettingSchemes: a 竞彩 / 北单 bet ("play;pass,pass;multiple;issue,no,id:play=codes&...|...", bankers before
     * a "+"; 奖金优化 joins its tickets with "$") as {PassTypes, BetMatches: [entity.BetMatches with BetMatchPlays]}, the
     * matches from matches.json: each match once with the picks of all tickets, a pick as its word with its odds
     * ("胜(1.45)", lotteries.json PlayItems), and a finished match's result in each play as its word (OpenItem).
     */
    static String matchSimples(Call c, JsonObject b) {
        JsonObject o = new JsonObject();
        JsonArray pass = new JsonArray();
        Map<Integer, JsonObject> rows = new LinkedHashMap<Integer, JsonObject>(), fixtures = new HashMap<Integer, JsonObject>();
        Map<Integer, Map<Integer, Set<Integer>>> picks = new HashMap<Integer, Map<Integer, Set<Integer>>>();
        for (String ticket : b.get("BetNumber").getAsString().split("\\$")) {
            String[] f = ticket.split(";", 4);
            for (String p : f[1].split(","))
                if (!pass.contains(new JsonPrimitive(p)))
                    pass.add(p);
            String[] groups = f.length > 3 ? f[3].split("\\+") : new String[0];
            for (int g = 0; g < groups.length; g++)
                for (String one : groups[g].split("\\|")) {
                    int colon = one.indexOf(':');
                    if (colon < 0)
                        continue;
                    String[] head = one.substring(0, colon).split(",");
                    int id = parse(head[head.length - 1], 0);
                    if (!rows.containsKey(id)) {
                        JsonObject m = MatchCalls.find(c, b.get("LotteryId").getAsInt(), id);
                        JsonObject r = new JsonObject();
                        for (String k : new String[]{"Id", "InfoId", "MatchNumber", "MatchTime", "HostName", "GuestName", "LetScore",
                                "PreTotalScore", "GameName", "GameColor", "IssueName", "HostRank", "GuestRank"})
                            r.add(k, m.get(k));
                        r.addProperty("IsDan", groups.length > 1 && g == 0);
                        rows.put(id, r);
                        fixtures.put(id, m);
                        picks.put(id, new LinkedHashMap<Integer, Set<Integer>>());
                    }
                    for (String item : one.substring(colon + 1).split("&")) {
                        String[] kv = item.split("=", 2);
                        if (kv.length < 2)
                            continue;
                        Set<Integer> codes = picks.get(id).computeIfAbsent(parse(kv[0], 0), k -> new TreeSet<Integer>());
                        for (String code : kv[1].split(","))
                            codes.add(parse(code, -1));
                    }
                }
        }
        o.add("PassTypes", pass);
        JsonObject items = c.data().object("lotteries").getAsJsonObject("PlayItems");
        JsonArray out = new JsonArray();
        for (JsonObject r : rows.values()) {
            JsonObject m = fixtures.get(r.get("Id").getAsInt()), l = MatchCalls.live(m, Issues.now());
            JsonObject sps = StandIn.GSON.fromJson(m.get("BetSps").getAsString(), JsonObject.class);
            JsonArray plays = new JsonArray();
            for (Map.Entry<Integer, Set<Integer>> e : picks.get(r.get("Id").getAsInt()).entrySet()) {
                JsonArray words = items.getAsJsonArray(String.valueOf(e.getKey())), odds = sps.getAsJsonArray(String.valueOf(e.getKey()));
                JsonObject p = new JsonObject();
                p.addProperty("PlayTypeId", e.getKey());
                p.addProperty("PlayTypeName", playTypeName(c, e.getKey()));
                JsonArray bet = new JsonArray();
                for (int code : e.getValue())
                    bet.add(words == null || code < 0 || code >= words.size() ? String.valueOf(code) : words.get(code).getAsString()
                            + (odds == null || sp(e.getKey(), code) >= odds.size() ? "" : String.format(java.util.Locale.US, "(%.2f)", odds.get(sp(e.getKey(), code)).getAsDouble())));
                p.add("BetItems", bet);
                int open = "完".equals(l.get("MatchState").getAsString()) && words != null
                        ? result(m, e.getKey(), words, l.get("ScoreCurrentHostTeam").getAsInt(), l.get("ScoreCurrentGuestTeam").getAsInt()) : -1;
                if (open >= 0)
                    p.add("OpenItem", words.get(open));
                plays.add(p);
            }
            r.add("BetMatchPlays", plays);
            out.add(r);
        }
        o.add("BetMatches", out);
        return StandIn.GSON.toJson(o);
    }

    /** A code's place in its play's odds: 北单 比分's (4504) hold each block's 其它 (codes 0, 10, 15) last, as Bj_otherListAdapter reads them. */
    private static int sp(int play, int code) {
        return play != 4504 ? code : code == 0 ? 9 : code == 10 ? 14 : code == 15 ? 24 : code - 1;
    }

    /** The code of a finished match's result in a play (its word's place in the play's words), from its score. */
    private static int result(JsonObject m, int play, JsonArray words, int host, int guest) {
        double let = Double.parseDouble(m.get("LetScore").getAsString());
        int spf = Integer.compare(guest, host) + 1, total = host + guest, id = m.get("Id").getAsInt();  // spf: 0 胜 1 平 2 负
        switch (play) {
            case 7206:
                return spf;
            case 7201:
            case 4501:
                return Double.compare(guest, host + let) + 1;
            case 7203:
            case 4502:
                return Math.min(7, total);
            case 4503:  // 上 three goals or more, 单 odd
                return (total >= 3 ? 0 : 2) + (total % 2 == 1 ? 0 : 1);
            case 7204:
            case 4505:
                return (Integer.compare(MatchCalls.score(id, 1, 45, false), MatchCalls.score(id, 0, 45, false)) + 1) * 3 + spf;
            case 7202:
            case 4504:  // the score, or the 胜 / 平 / 负 其他 (其它) of one not listed
                for (int i = 0; i < words.size(); i++)
                    if (words.get(i).getAsString().equals(host + ":" + guest))
                        return i;
                for (int i = 0, others = 0; i < words.size(); i++)
                    if (words.get(i).getAsString().contains("其") && others++ == spf)
                        return i;
                return -1;
            case 7301:
                return host > guest ? 1 : 0;
            case 7302:
                return host + let > guest ? 1 : 0;
            case 7304:
                return total > m.get("PreTotalScore").getAsDouble() ? 0 : 1;
            case 7303:  // 客胜 then 主胜, by 5 points up to 26 or more
                return (host > guest ? 6 : 0) + Math.min(5, (Math.abs(host - guest) - 1) / 5);
            default:
                return -1;
        }
    }

    /** One bet of 复式's play (501, 3901) is 单式, as SsqList / DltList name it. */
    static String playTypeName(Call c, int play, int count) {
        return count == 1 && (play == 501 || play == 3901) ? "单式" : playTypeName(c, play);
    }

    static String playTypeName(Call c, int play) {
        JsonObject names = c.data().object("lotteries").getAsJsonObject("PlayTypes");
        return names != null && names.has(String.valueOf(play)) ? names.get(String.valueOf(play)).getAsString() : "普通投注";
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
