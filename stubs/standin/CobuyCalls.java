/*
 * Part of the stand-in for the app's remote server (see StandIn): the co-buy and copy calls SchemeCalls leaves
 * (http/Scheme) — who joined a co-buy or chase co-buy (from table "joins" and the bet's own shares), the co-buys that won, the
 * copy lobby and copying an expert's scheme (the data users' "Copy" schemes; copies made go to table "copies" and,
 * as the copier's bets, to "bets").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CobuyCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // numerous/NumerousUserDetails: (scheme id, page size, page) -> {Rows: [entity.JoinUser]}, the
        // initiator's own shares first (OperTypeId 400), then each join (420)
        s.on("Scheme.GetSchemeJoinDtails", c -> joinDetails(c, SchemeCalls.bet(c, c.i(0))));
        // numerous/NumerousUserDetails of a chase co-buy: (task id, page size, page), the same rows
        s.on("Chase.GetChaseJoinDtails", c -> joinDetails(c, ChaseCalls.chase(c, c.i(0))));
        // numerous/fragment/NumerousWin: (lotId or 0, 0, "", userId) -> {dt: [entity.CoBuyWin], InSeven: {}} of
        // the co-buys with a prize, the largest first
        s.on("Scheme.GetCobuyLobbyWinSchemesNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject b : c.store().table("bets")) {
                if (b.get("ShareCount").getAsInt() <= 1 || winMoney(b) <= 0 || c.i(0) > 0 && c.i(0) != b.get("LotteryId").getAsInt())
                    continue;
                JsonObject u = Users.byId(c, b.get("UserId").getAsInt());
                JsonObject r = CommunityCalls.withUser(new JsonObject(), u);
                r.add("Id", b.get("Id"));
                r.add("LotteryId", b.get("LotteryId"));
                r.add("LotteryName", b.get("LotteryName"));
                r.add("BetMoney", b.get("Money"));
                r.addProperty("WinMoney", winMoney(b));
                r.addProperty("JoinCount", SchemeCalls.joins(c, b.get("Id").getAsInt()).size());
                r.add("ShareCount", b.get("ShareCount"));
                r.add("AssureShare", b.get("AssureShare"));
                r.add("JoinEndTime", b.get("SaleEndTime"));
                r.addProperty("Type", ChaseCalls.schemeType(b));
                r.addProperty("UserExploit", SchemeCalls.exploit(c, u.get("Id").getAsInt(), false));
                rows.add(r);
            }
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("WinMoney").getAsDouble()));
            JsonObject out = new JsonObject();
            out.add("dt", toArray(rows));
            out.add("InSeven", new JsonObject());
            return out;
        });
        // numerous/fragment/CopyOther: (lotId or 0, order 1 人气 / 2 战绩 / 3 金额, followed only 1|0, "", user id,
        // page size, page) -> {Rows: [entity.CopyLobbySchemes], InSeven: {}}
        s.on("Scheme.GetCopyLobbySchemes", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : copySchemes(c, c.i(4)))
                if ((c.i(0) == 0 || c.i(0) == r.get("LotteryId").getAsInt()) && (c.i(2) == 0 || r.get("IsCare").getAsBoolean()))
                    rows.add(r);
            String key = c.i(1) == 3 ? "CopyMoney" : "CopyCount";  // 2 战绩: the initiator's co-buys won
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -(c.i(1) == 2 ? SchemeCalls.wins(c, r.get("InitUserId").getAsInt()) : r.get(key).getAsDouble())));
            JsonObject out = RecordCalls.rows(Call.page(rows, c.i(6), c.i(5)), rows.size());
            out.add("InSeven", new JsonObject());
            return out;
        });
        // numerous/fragment/CopyWin: (lotId or 0, 0, "", user id, page size, page) -> copy schemes with a prize
        s.on("Scheme.GetCopyLobbyWinSchemes", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : copySchemes(c, c.i(3)))
                if ((c.i(0) == 0 || c.i(0) == r.get("LotteryId").getAsInt()) && r.get("WinMoney").getAsDouble() > 0)
                    rows.add(r);
            rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("WinMoney").getAsDouble()));
            JsonObject out = RecordCalls.rows(Call.page(rows, c.i(5), c.i(4)), rows.size());
            out.add("InSeven", new JsonObject());
            return out;
        });
        // adapter/CopyAdapter, BettingSchemes: (scheme id, multiple, money, pay password) -> the id of the copy, a new
        // bet of the caller's (RecordCalls.copy); money must be multiple x the scheme's money for one multiple
        s.on("Scheme.SchemeCopy", c -> {
            JsonObject me = c.user();
            JsonObject src = null;
            for (JsonObject r : copySchemes(c, 0))
                if (r.get("Id").getAsInt() == c.i(0))
                    src = r;
            if (src == null)
                throw new StandIn.Fail("方案不存在");
            if (c.i(1) <= 0)
                throw new StandIn.Fail("倍数不正确");
            if (c.i(2) != c.i(1) * src.get("OneTimesMoney").getAsInt())
                throw new StandIn.Fail("金额不正确");
            if (me.get("NeedPayword").getAsBoolean())
                UserCalls.checkPayword(me, c.s(3));
            c.store().debit(me, c.i(2));
            JsonObject copy = new JsonObject();
            copy.add("SourceId", src.get("Id"));
            copy.add("LotteryId", src.get("LotteryId"));
            copy.addProperty("UserId", me.get("Id").getAsInt());
            copy.addProperty("Multiple", c.i(1));
            copy.addProperty("Money", c.i(2));
            copy.addProperty("InitTime", Issues.format(Issues.now()));
            c.store().add("copies", copy);  // for the lobby's counts
            JsonObject bet = RecordCalls.copy(c, copyBet(c, src.get("Id").getAsInt()), me, c.i(1), c.i(2));
            c.store().log(me, -c.i(2), "复制方案", src.get("LotteryName").getAsString());
            return bet.get("Id").getAsInt();
        });
    }

    /** The data users' copyable schemes as entity.CopyLobbySchemes, with the copies made of each so far. */
    static List<JsonObject> copySchemes(Call c, int viewerId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : Users.all(c)) {
            if (!u.has("Copy"))
                continue;
            JsonObject src = u.getAsJsonObject("Copy");
            JsonObject r = CommunityCalls.withUser(new JsonObject(), u);
            r.add("Id", src.get("Id"));
            r.add("LotteryId", src.get("LotteryId"));
            r.addProperty("LotteryName", CommunityCalls.lotteryName(c, src.get("LotteryId").getAsInt()));
            r.add("OneTimesMoney", src.get("OneTimesMoney"));
            r.add("BetMoney", src.get("OneTimesMoney"));
            r.add("CopyWinBonusScale", src.get("BonusScale"));
            int count = src.get("CopyCount").getAsInt();
            int money = src.get("CopyMoney").getAsInt();
            for (JsonObject copy : c.store().table("copies"))
                if (copy.get("SourceId").getAsInt() == src.get("Id").getAsInt()) {
                    count++;
                    money += copy.get("Money").getAsInt();
                }
            r.addProperty("CopyCount", count);
            r.addProperty("CopyMoney", money);
            r.addProperty("WinMoney", src.has("WinMoney") ? src.get("WinMoney").getAsDouble() : 0);
            r.addProperty("UserExploit", SchemeCalls.exploit(c, u.get("Id").getAsInt(), true));
            r.addProperty("IsCare", viewerId != 0 && Users.follows(c, viewerId, u.get("Id").getAsInt()));
            out.add(r);
        }
        return out;
    }

    /**
     * An expert's copyable scheme (users.json "Copy") as a bet of table "bets", bought for the issue on sale (a drawn
     * one for its own day's), with the scheme's own time, states and win, and its copy lobby row ("CopyRow"); or null.
     */
    static JsonObject copyBet(Call c, int id) {
        for (JsonObject u : Users.all(c)) {
            JsonObject src = u.has("Copy") ? u.getAsJsonObject("Copy") : null;
            if (src == null || src.get("Id").getAsInt() != id)
                continue;
            JsonObject lot = Issues.lot(c.data(), src.get("LotteryId").getAsInt());
            // on sale: bought for the issue on sale; else for the one on sale when it was made, on that day's matches
            java.time.LocalDateTime at = src.get("OpenStatus").getAsInt() == 0 ? Issues.now() : java.time.LocalDateTime.parse(initTime(src), Issues.TIME);
            Issues.Issue cur = Issues.current(lot, at);
            List<JsonObject> matches = MatchCalls.matches(c, lot.get("Id").getAsInt(), at.toLocalDate());
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\d+)").matcher(src.get("BetNumber").getAsString());
            StringBuffer number = new StringBuffer();
            while (m.find()) {
                JsonObject x = matches.get(Integer.parseInt(m.group(1)));
                m.appendReplacement(number, x.get("IssueName").getAsString() + "," + x.get("MatchNumber").getAsString() + "," + x.get("Id").getAsString());
            }
            m.appendTail(number);
            JsonObject b = new JsonObject();
            b.add("Id", src.get("Id"));
            b.add("UserId", u.get("Id"));
            b.add("LotteryId", lot.get("Id"));
            b.add("LotteryName", lot.get("Name"));
            b.add("PlayTypeId", src.get("PlayTypeId"));
            b.addProperty("IssueId", cur.id);
            b.addProperty("IssueName", cur.name);
            b.addProperty("SaleEndTime", Issues.format(cur.saleEnd));
            b.addProperty("DrawTime", Issues.format(cur.draw));
            b.addProperty("Type", 0);
            b.addProperty("BetNumber", number.toString());
            b.addProperty("BetCount", src.get("OneTimesMoney").getAsInt() / 2);
            b.addProperty("Multiple", 1);
            for (String k : new String[]{"Money", "BuyedMoney"})
                b.add(k, src.get("OneTimesMoney"));
            for (String k : new String[]{"ShareCount", "BuyedShare", "ChaseCount"})
                b.addProperty(k, 1);
            for (String k : new String[]{"AssureShare", "AssureMoney", "SecrecyLevel", "StopAtWin", "QuashStatus"})
                b.addProperty(k, 0);
            b.addProperty("CommissionScale", (int) Math.round(src.get("BonusScale").getAsDouble() * 100));
            b.addProperty("ChaseOrders", "");
            JsonObject row = TalkCalls.replicable(c, src);  // as the expert's 彩票 tab shows it
            for (String k : new String[]{"InitTime", "OpenStatus", "PrintStatus", "WinMoney"})
                b.add(k, row.get(k));
            for (JsonObject r : copySchemes(c, 0))
                if (r.get("Id").getAsInt() == id)
                    b.add("CopyRow", r);  // its row in the lobby, for SchemeCalls.details
            return b;
        }
        return null;
    }

    /**
     * What a lobby scheme's sponsor earns on its copies (BettingSchemes shows it once drawn): CopyWinBonusScale of
     * their profit, each copy winning WinMoney per multiple of OneTimesMoney (a loss earns nothing; 佣金说明).
     */
    static double copyBonus(JsonObject row) {
        double one = row.get("OneTimesMoney").getAsDouble();
        double profit = row.get("CopyMoney").getAsDouble() / one * (row.get("WinMoney").getAsDouble() - one);
        return Math.max(0, Math.round(profit * row.get("CopyWinBonusScale").getAsDouble() * 100) / 100.0);
    }

    /** When an expert's copyable scheme (users.json "Copy") was made: Day days from today, at Time. */
    static String initTime(JsonObject src) {
        return Issues.format(Issues.now().toLocalDate().plusDays(src.get("Day").getAsInt()).atTime(java.time.LocalTime.parse(src.get("Time").getAsString())));
    }

    private static JsonObject joinDetails(Call c, JsonObject b) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject j : SchemeCalls.joins(c, b.get("Id").getAsInt()))
            rows.add(joinUser(c, b, j.get("UserId").getAsInt(), 420, j.get("Share").getAsInt(), j.get("Money").getAsDouble(), j.get("InitTime").getAsString()));
        int own = ownShares(c, b);
        rows.add(0, joinUser(c, b, b.get("UserId").getAsInt(), 400, own, own * SchemeCalls.shareMoney(b), b.get("InitTime").getAsString()));
        return RecordCalls.rows(Call.page(rows, c.i(2), c.i(1)), rows.size());
    }

    /** The shares the scheme's buyer holds: those bought less those others joined with. */
    static int ownShares(Call c, JsonObject b) {
        int own = b.get("BuyedShare").getAsInt();
        for (JsonObject j : SchemeCalls.joins(c, b.get("Id").getAsInt()))
            own -= j.get("Share").getAsInt();
        return own;
    }

    static double winMoney(JsonObject bet) {
        return bet.has("WinMoney") ? bet.get("WinMoney").getAsDouble() : 0;
    }

    /** The part of the bet's win that `shares` of its shares hold. */
    static double shareWin(JsonObject bet, int shares) {
        return winMoney(bet) * shares / bet.get("ShareCount").getAsInt();
    }

    static JsonObject joinUser(Call c, JsonObject b, int userId, int operType, int share, double money, String time) {
        JsonObject u = Users.byId(c, userId);
        JsonObject r = new JsonObject();
        r.addProperty("UserId", userId);
        r.addProperty("UserName", Store.str(u, "NickName"));
        r.addProperty("OperTypeId", operType);
        r.add("SchemeId", b.get("Id"));
        r.addProperty("DetailShare", share);
        r.addProperty("DetailMoney", money);
        r.addProperty("InitTime", time);
        return r;
    }

    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows)
            a.add(r);
        return a;
    }
}
