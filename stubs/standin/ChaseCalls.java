/*
 * Part of the stand-in for the app's remote server (see StandIn): chase tasks (http/Chase) — a chase is a bet
 * of Lottery.Buy with several issues ("ChaseOrders": issueId,multiple,money;...). Quashing an issue whose sale
 * has not ended gives its money back; quashed issues are kept on the bet ("Quashed": [issueId, status sent]), and so are
 * won ones ("Wins": [issueId, win]; the bet's WinMoney is the chase's win, as for any bet). A chase co-buy (a chase
 * with shares) is joined like a co-buy (SchemeCalls.join) and lists its participants in CobuyCalls.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public final class ChaseCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // member/ChaseSchemeDetails: [[entity.ChaseTask], [{JoinCount, JoinMoney}], [entity.ChaseResult per issue]]
        s.on("Chase.GetChaseTaskAndDetailById", c -> {
            JsonObject b = chase(c, c.i(0));
            JsonObject u = Users.byId(c, b.get("UserId").getAsInt());
            JsonObject lot = Issues.lot(c.data(), b.get("LotteryId").getAsInt());
            JsonObject details = SchemeCalls.details(c, b);
            List<Order> orders = orders(b);
            double quashMoney = 0;
            double finishMoney = 0;
            JsonArray results = new JsonArray();
            for (Order o : orders) {
                Issues.Issue is = Issues.byId(lot, o.issueId);
                boolean quashed = quashed(b, o.issueId) > 0;
                boolean drawn = is != null && !is.draw.isAfter(Issues.now());
                if (quashed)
                    quashMoney += o.money;
                else if (drawn)
                    finishMoney += o.money;
                JsonObject r = new JsonObject();
                r.addProperty("Id", o.detailId);
                r.addProperty("Name", is == null ? "" : is.name);
                r.addProperty("Executed", !quashed && is != null && !is.saleEnd.isAfter(Issues.now()));
                r.addProperty("QuashStatus", quashed(b, o.issueId));
                r.addProperty("OpenStatus", drawn ? 3 : 0);  // ChaseResultAdapter reads 3 and above as drawn
                r.addProperty("SchemeId", b.get("Id").getAsInt());
                r.addProperty("BetTimes", o.multiple);
                r.addProperty("BetMoney", (int) o.money);
                double won = won(b, o.issueId);
                r.addProperty("WinMoney", String.valueOf(won));
                r.addProperty("DetailWinMoney", won);
                results.add(r);
            }
            JsonObject t = new JsonObject();
            t.add("InitUserId", b.get("UserId"));
            t.addProperty("InitUserName", Store.str(u, "NickName"));
            t.add("LotteryId", b.get("LotteryId"));
            t.add("LotteryName", b.get("LotteryName"));
            t.add("PlayTypeName", details.get("PlayTypeName"));
            t.add("BetNumber", b.get("BetNumber"));
            t.add("BetSimples", details.get("BetSimples"));
            t.add("ShareCount", b.get("ShareCount"));
            t.add("BuyedShare", b.get("BuyedShare"));
            t.addProperty("BuyedMoney", b.get("BuyedMoney").getAsInt());
            t.add("AssureShare", b.get("AssureShare"));
            t.addProperty("AssureMoney", b.get("AssureMoney").getAsInt());
            t.addProperty("AssureBuyedShare", 0);
            t.addProperty("ShareMoney", (int) SchemeCalls.shareMoney(b));
            t.add("ChaseMoney", b.get("Money"));
            t.add("ChaseCount", b.get("ChaseCount"));
            t.addProperty("FinishCount", RecordCalls.finishedIssues(c, b));
            t.addProperty("QuashCount", b.has("Quashed") ? b.getAsJsonArray("Quashed").size() : 0);
            List<JsonObject> joins = SchemeCalls.joins(c, b.get("Id").getAsInt());
            t.addProperty("JoinCount", joins.size());
            t.add("StopAtWin", b.get("StopAtWin"));
            t.addProperty("StopAtOpen", false);
            t.add("SecrecyLevel", b.get("SecrecyLevel"));
            t.add("CobuyWinBonusScale", b.get("CommissionScale"));
            t.addProperty("CobuyWinBonus", 0);
            t.addProperty("FinishMoney", finishMoney);
            t.addProperty("QuashMoney", quashMoney);
            t.add("JoinEndTime", b.get("SaleEndTime"));
            JsonObject join = new JsonObject();
            join.addProperty("JoinCount", joins.size());
            join.addProperty("JoinMoney", String.valueOf(SchemeCalls.money(joins)));
            JsonArray out = new JsonArray();
            out.add(one(t));
            out.add(one(join));
            out.add(results);
            return out;
        });
        // numerous/NumerousDetails, a chase co-buy: (task id, shares, money = shares x ShareMoney, code)
        s.on("Chase.ChaseTaskJoin", c -> SchemeCalls.join(c, chase(c, c.i(0))));
        // (taskId, status, reason): quashes every issue whose sale has not ended
        s.on("Chase.ChaseTaskQuash", c -> {
            JsonObject b = mine(c, c.i(0));
            int n = 0;
            for (Order o : orders(b))
                n += quash(c, b, o) ? 1 : 0;
            if (n == 0)
                throw new StandIn.Fail("没有可撤销的期次");
            return n;
        });
        // (detailId, status, reason): quashes one issue
        s.on("Chase.ChaseTaskDetailQuash", c -> {
            JsonObject b = mine(c, c.i(0) / 1000);
            for (Order o : orders(b))
                if (o.detailId == c.i(0)) {
                    if (!quash(c, b, o))
                        throw new StandIn.Fail("该期已不能撤销");
                    return true;
                }
            throw new StandIn.Fail("追号期次不存在");
        });
    }

    static final class Order {
        int detailId;
        int issueId;
        int multiple;
        double money;
    }

    /** The issues of a chase (its detail ids are bet id * 1000 + position). */
    static List<Order> orders(JsonObject b) {
        List<Order> out = new ArrayList<Order>();
        String[] parts = b.get("ChaseOrders").getAsString().split(";");
        for (String p : parts) {
            String[] f = p.split(",");
            if (f.length < 3)
                continue;
            Order o = new Order();
            o.detailId = b.get("Id").getAsInt() * 1000 + out.size() + 1;
            o.issueId = Integer.parseInt(f[0].trim());
            o.multiple = Integer.parseInt(f[1].trim());
            o.money = Double.parseDouble(f[2].trim());
            out.add(o);
        }
        return out;
    }

    /** The status an issue was quashed with (LotteryState.getProgressStatusText), 0 while it is not. */
    static int quashed(JsonObject b, int issueId) {
        JsonElement status = held(b, "Quashed", issueId);
        return status == null ? 0 : status.getAsInt();
    }

    /** The win the store holds for an issue of a chase, 0 while it holds none. */
    static double won(JsonObject b, int issueId) {
        JsonElement win = held(b, "Wins", issueId);
        return win == null ? 0 : win.getAsDouble();
    }

    /** What the bet's list `key` ([issueId, value] pairs) holds for an issue, or null. */
    private static JsonElement held(JsonObject b, String key, int issueId) {
        if (b.has(key))
            for (JsonElement e : b.getAsJsonArray(key))
                if (e.getAsJsonArray().get(0).getAsInt() == issueId)
                    return e.getAsJsonArray().get(1);
        return null;
    }

    private static boolean quash(Call c, JsonObject b, Order o) {
        JsonObject lot = Issues.lot(c.data(), b.get("LotteryId").getAsInt());
        Issues.Issue is = Issues.byId(lot, o.issueId);
        if (quashed(b, o.issueId) > 0 || is == null || !is.saleEnd.isAfter(Issues.now()))
            return false;
        if (!b.has("Quashed"))
            b.add("Quashed", new JsonArray());
        JsonArray q = new JsonArray();
        q.add(o.issueId);
        q.add(c.i(1));
        b.getAsJsonArray("Quashed").add(q);
        JsonObject me = c.user();
        me.addProperty("Balance", me.get("Balance").getAsDouble() + o.money);
        c.store().log(me, o.money, "追号撤单返款", b.get("LotteryName").getAsString() + is.name);
        return true;
    }

    /** The scheme type the co-buy lists give a bet: 2 for a chase (NumerousDetails opens it by Chase.*), else its buy type. */
    static int schemeType(JsonObject b) {
        return b.get("ChaseOrders").getAsString().length() > 0 ? 2 : b.get("Type").getAsInt();
    }

    static JsonObject chase(Call c, int id) {
        JsonObject b = SchemeCalls.bet(c, id);
        if (b.get("ChaseOrders").getAsString().length() == 0)
            throw new StandIn.Fail("追号方案不存在");
        return b;
    }

    private static JsonObject mine(Call c, int id) {
        JsonObject b = chase(c, id);
        if (b.get("UserId").getAsInt() != c.user().get("Id").getAsInt())
            throw new StandIn.Fail("不能撤销他人的追号");
        return b;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
