/*
 * Part of the stand-in for the app's remote server (see StandIn): the logged-in user's records — bets, chases
 * and money movements (http/User GetBuyDetails, GetChaseList, GetAccountDetails), from what Lottery.Buy and
 * the other calls stored. Every list answers {Rows, Total} for (pageSize, page, ...). Copying a scheme
 * (Scheme.SchemeCopy) makes a new bet of the caller's.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // member/fragment/Record_Current: (pageSize, page, lotId or -1, "Month|3", openState -1 all / 2 won,
        // "InitTime desc", type 0 self-buy / 1 co-buy / 2 all) -> {Rows: [entity.BuyDetails]}
        s.on("User.GetBuyDetails", c -> {
            JsonObject me = c.user();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject b : mine(c, "bets", me, c.s(3))) {
                JsonObject r = buyDetail(c, b, me);
                if (c.i(2) > 0 && c.i(2) != b.get("LotteryId").getAsInt())
                    continue;
                if (c.i(4) == 2 && !(r.get("OpenStatus").getAsInt() == 2 && r.get("DetailWinMoney").getAsDouble() > 0))
                    continue;
                if (c.i(6) == 0 && b.get("ShareCount").getAsInt() > 1 || c.i(6) == 1 && b.get("ShareCount").getAsInt() <= 1)
                    continue;
                rows.add(r);
            }
            // co-buys the user joined
            for (JsonObject j : mine(c, "joins", me, c.s(3))) {
                JsonObject b = SchemeCalls.bet(c, j.get("SchemeId").getAsInt());
                if (b.get("UserId").getAsInt() == me.get("Id").getAsInt() || c.i(6) == 0)
                    continue;
                if (c.i(2) > 0 && c.i(2) != b.get("LotteryId").getAsInt())
                    continue;
                JsonObject r = buyDetail(c, b, Users.byId(c, b.get("UserId").getAsInt()));
                r.addProperty("DetailWinMoney", CobuyCalls.shareWin(b, j.get("Share").getAsInt()));  // my shares' part
                if (c.i(4) == 2 && !(r.get("OpenStatus").getAsInt() == 2 && r.get("DetailWinMoney").getAsDouble() > 0))
                    continue;
                r.add("InitTime", j.get("InitTime"));
                r.add("BuyedShare", j.get("Share"));
                r.add("DetailMoney", j.get("Money"));
                rows.add(r);
            }
            Collections.sort(rows, (x, y) -> y.get("InitTime").getAsString().compareTo(x.get("InitTime").getAsString()));
            return rows(Call.page(rows, c.i(1), c.i(0)), rows.size());
        });
        // member/fragment/Chase_All: (pageSize, page, lotId or -1, "Month|1", type -1 all / 0 running /
        // 1 finished / 2 won, "InitTime desc", 2) -> {Rows: [entity.Chase]}
        s.on("User.GetChaseList", c -> {
            JsonObject me = c.user();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject b : mine(c, "bets", me, c.s(3))) {
                if (b.get("ChaseCount").getAsInt() <= 1)
                    continue;
                if (c.i(2) > 0 && c.i(2) != b.get("LotteryId").getAsInt())
                    continue;
                JsonObject r = chase(c, b, me);
                boolean finished = r.get("FinishCount").getAsInt() + r.get("QuashCount").getAsInt() >= r.get("ChaseCount").getAsInt();
                if (c.i(4) == 0 && finished || c.i(4) == 1 && !finished || c.i(4) == 2 && r.get("WinMoney").getAsDouble() <= 0)
                    continue;
                rows.add(r);
            }
            return rows(Call.page(rows, c.i(1), c.i(0)), rows.size());
        });
        // member/NumberSchemes, BettingSchemes, MatchSchemes, async/CopySchemeAsync: Scheme.SchemeCopy(schemeId, times,
        // totalMoney, payPassword) buys the scheme's numbers again for the caller at `times` multiples -> the new scheme id;
        // an id that is no bet made here goes to the copy-lobby experts' schemes (CobuyCalls); neither once off sale
        final StandIn.Method experts = s.method("Scheme.SchemeCopy");
        s.on("Scheme.SchemeCopy", c -> {
            JsonObject me = c.user();
            JsonObject src = SchemeCalls.bet(c, c.i(0));
            if (openStatus(src) != 0)
                throw new StandIn.Fail("该方案已截止，不能复制");
            if (experts != null && c.store().find("bets", "Id", c.i(0)) == null)
                return experts.call(c);
            int times = c.i(1);
            double money = src.get("Money").getAsDouble() / src.get("Multiple").getAsInt() / src.get("ChaseCount").getAsInt() * times;
            if (times <= 0 || Math.abs(money - c.d(2)) > 0.001)
                throw new StandIn.Fail("复制金额不正确");
            if (me.get("NeedPayword").getAsBoolean())
                UserCalls.checkPayword(me, c.s(3));
            c.store().debit(me, money);
            JsonObject b = copy(c, src, me, times, money);
            c.store().log(me, -money, "复制方案", src.get("LotteryName").getAsString());
            return b.get("Id").getAsInt();
        });
        // member/fragment/Account_all: (pageSize, page, "Day|7", "id desc") -> {Rows: [entity.AccountDetail]}
        s.on("User.GetAccountDetails", c -> {
            JsonObject me = c.user();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject l : mine(c, "accountlog", me, c.s(2))) {
                JsonObject r = new JsonObject();
                r.add("Id", l.get("Id"));
                r.add("InitTime", l.get("InitTime"));
                r.add("Memo", l.get("Memo"));
                r.addProperty("DetailMoney", Math.abs(l.get("Money").getAsDouble()));
                r.add("OperTypeName", l.get("Kind"));
                r.addProperty("OperTypeId", l.get("Money").getAsDouble() >= 0 ? 1 : 2);
                r.add("Balance", l.get("Balance"));
                r.addProperty("SchemeId", 0);
                r.addProperty("ChaseTaskId", 0);
                r.addProperty("PayTypeId", l.get("Money").getAsDouble() < 0 ? -1 : 0);
                r.addProperty("Gold", 0);
                r.addProperty("Freeze", 0);
                r.addProperty("Score", 0);
                rows.add(r);
            }
            return rows(Call.page(rows, c.i(1), c.i(0)), rows.size());
        });
    }

    /** Bet src bought again by me at `times` multiples for `money`: a new bet of table "bets" (Scheme.SchemeCopy). */
    static JsonObject copy(Call c, JsonObject src, JsonObject me, int times, double money) {
        JsonObject b = src.deepCopy();
        b.remove("Id");
        for (String k : new String[]{"CopyRow", "OpenStatus", "PrintStatus", "WinMoney"})
            b.remove(k);  // a copy lobby scheme's row and states: the copy is no lobby scheme, and is drawn on its own
        b.addProperty("UserId", me.get("Id").getAsInt());
        b.addProperty("Multiple", times);
        b.addProperty("Money", money);
        b.addProperty("ShareCount", 1);
        b.addProperty("BuyedShare", 1);
        b.addProperty("BuyedMoney", money);
        b.addProperty("AssureShare", 0);
        b.addProperty("AssureMoney", 0.0);
        b.addProperty("ChaseCount", 1);
        b.addProperty("ChaseOrders", "");
        b.addProperty("CopySourceSchemeId", src.get("Id").getAsInt());
        b.addProperty("QuashStatus", 0);
        b.remove("Quashed");
        b.addProperty("InitTime", Issues.format(Issues.now()));
        c.store().add("bets", b);
        return b;
    }

    /** The user's records of a table within a range such as "Day|7" or "Month|3", newest first. */
    static List<JsonObject> mine(Call c, String table, JsonObject me, String range) {
        LocalDateTime from = since(range);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : c.store().table(table))
            if (r.get("UserId").getAsInt() == me.get("Id").getAsInt()
                    && (from == null || !LocalDateTime.parse(r.get("InitTime").getAsString(), Issues.TIME).isBefore(from)))
                out.add(r);
        Collections.reverse(out);
        return out;
    }

    static LocalDateTime since(String range) {
        String[] p = range.split("\\|");
        if (p.length < 2)
            return null;
        int n = Integer.parseInt(p[1].trim());
        LocalDateTime now = Issues.now();
        if ("Day".equalsIgnoreCase(p[0]))
            return now.minusDays(n);
        if ("Month".equalsIgnoreCase(p[0]))
            return now.minusMonths(n);
        if ("Year".equalsIgnoreCase(p[0]))
            return now.minusYears(n);
        return null;
    }

    static JsonObject rows(List<JsonObject> page, int total) {
        JsonArray a = new JsonArray();
        for (JsonObject r : page)
            a.add(r);
        JsonObject o = new JsonObject();
        o.add("Rows", a);
        o.addProperty("Total", total);
        return o;
    }

    /** 0 on sale, 1 waiting for the draw, 2 drawn. */
    static int openStatus(JsonObject bet) {
        LocalDateTime now = Issues.now();
        if (!LocalDateTime.parse(bet.get("DrawTime").getAsString(), Issues.TIME).isAfter(now))
            return 2;
        return LocalDateTime.parse(bet.get("SaleEndTime").getAsString(), Issues.TIME).isAfter(now) ? 0 : 1;
    }

    /** Chase issues whose draw has passed. */
    static int finishedIssues(Call c, JsonObject bet) {
        if (bet.get("ChaseCount").getAsInt() <= 1)
            return openStatus(bet) == 2 ? 1 : 0;
        JsonObject lot = Issues.lot(c.data(), bet.get("LotteryId").getAsInt());
        int n = 0;
        for (String order : bet.get("ChaseOrders").getAsString().split(";")) {
            if (order.trim().length() == 0)
                continue;
            int issueId = Integer.parseInt(order.split(",")[0].trim());
            Issues.Issue is = Issues.byId(lot, issueId);
            if (is != null && !is.draw.isAfter(Issues.now()) && ChaseCalls.quashed(bet, issueId) == 0)
                n++;
        }
        return n;
    }

    static JsonObject buyDetail(Call c, JsonObject b, JsonObject me) {
        JsonObject r = new JsonObject();
        r.addProperty("Type", b.get("Type").getAsInt());
        r.addProperty("FinishCount", finishedIssues(c, b));
        r.addProperty("InitUserName", Store.str(me, "NickName"));
        r.add("InitTime", b.get("InitTime"));
        r.add("LotteryId", b.get("LotteryId"));
        r.add("LotteryName", b.get("LotteryName"));
        r.add("SchemeId", b.get("Id"));
        r.addProperty("ChaseTaskId", b.get("ChaseCount").getAsInt() > 1 ? b.get("Id").getAsInt() : 0);
        r.add("ShareCount", b.get("ShareCount"));
        r.add("BuyedShare", b.get("BuyedShare"));
        r.add("ChaseCount", b.get("ChaseCount"));
        r.addProperty("QuashCount", b.has("Quashed") ? b.getAsJsonArray("Quashed").size() : 0);
        r.addProperty("DetailMoney", b.get("BuyedMoney").getAsDouble() + b.get("AssureMoney").getAsDouble());
        r.addProperty("DetailWinMoney", CobuyCalls.shareWin(b, CobuyCalls.ownShares(c, b)));  // the buyer's shares' part
        r.addProperty("PrintStatus", 1);
        r.addProperty("OpenStatus", openStatus(b));
        r.add("QuashStatus", b.get("QuashStatus"));
        r.add("Code", b.get("BetNumber"));
        r.addProperty("Schedule", 100.0 * b.get("BuyedShare").getAsInt() / b.get("ShareCount").getAsInt());
        return r;
    }

    static JsonObject chase(Call c, JsonObject b, JsonObject me) {
        JsonObject r = new JsonObject();
        r.add("Id", b.get("Id"));
        r.add("ChaseTaskId", b.get("Id"));
        r.add("InitTime", b.get("InitTime"));
        r.add("LotteryId", b.get("LotteryId"));
        r.add("LotteryName", b.get("LotteryName"));
        r.addProperty("IsInitUser", 1);
        r.add("InitUserId", me.get("Id"));
        r.addProperty("InitUserName", Store.str(me, "NickName"));
        r.add("Code", b.get("BetNumber"));
        r.add("ShareCount", b.get("ShareCount"));
        r.add("ChaseMoney", b.get("Money"));
        r.add("ChaseCount", b.get("ChaseCount"));
        r.addProperty("FinishCount", finishedIssues(c, b));
        r.addProperty("QuashCount", b.has("Quashed") ? b.getAsJsonArray("Quashed").size() : 0);
        r.addProperty("WinMoney", CobuyCalls.winMoney(b));
        r.add("ChaseQuashStatus", b.get("QuashStatus"));
        r.addProperty("StopAtOpen", false);
        r.add("QuashStatus", b.get("QuashStatus"));
        r.addProperty("DetailWinMoney", CobuyCalls.shareWin(b, CobuyCalls.ownShares(c, b)));  // the buyer's shares' part
        r.add("DetailMoney", b.get("Money"));
        r.add("StopAtWin", b.get("StopAtWin"));
        return r;
    }
}
