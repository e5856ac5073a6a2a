/*
 * Part of the stand-in for the app's remote server (see StandIn): draw results (http/Open), computed from the
 * clock and the schedules and results of data/lotteries.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class OpenCalls implements StandIn.Calls {
    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};

    @Override
    public void register(StandIn s) {
        // fragment/Opened: [entity.OpenLottery], the latest draw of each number lottery
        s.on("Open.GetOpenNumber", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : Issues.lots(c.data())) {
                String kind = l.get("Kind").getAsString();
                if ("match".equals(kind) || l.has("Gp"))
                    continue;
                List<Issues.Issue> last = Issues.past(l, Issues.now(), 1);
                if (last.isEmpty())
                    continue;
                out.add(openLottery(last.get(0)));
            }
            return out;
        });
        // opened/JCOpenList: [entity.OpenInfo], the last 30 draws of a lottery
        s.on("Open.GetMoreOpenInfo", c -> {
            JsonArray out = new JsonArray();
            for (Issues.Issue is : Issues.past(Issues.lot(c.data(), c.i(0)), Issues.now(), MORE))
                out.add(openInfo(is));
            return out;
        });
        s.on("Open.GetOneOpenInfo", c -> openInfo(drawn(c)));
        // matchData/LotterySfDetail: entity.OpenAffice of one drawn issue: its sales are the money of the bets stored
        // on it; its prize levels those of the lottery's WinTypes in data/lotteries.json (a level's usual winners and
        // prize), the winners scaled by how unlikely the issue's results were (for 14场 / 任九 the product of the
        // odds of its matches' results, against 3 a match) and the level's money shared among them
        s.on("Open.GetOpenAffiche", c -> {
            Issues.Issue is = drawn(c);
            JsonObject o = openInfo(is);
            o.addProperty("Id", is.id);
            o.addProperty("LotteryId", is.lotId());
            o.addProperty("PrizePool", is.lot.has("PrizePool") ? is.lot.get("PrizePool").getAsLong() : 0);
            double sales = 0;
            for (JsonObject b : c.store().table("bets"))
                if (b.get("LotteryId").getAsInt() == is.lotId() && b.get("IssueId").getAsInt() == is.id)
                    sales += b.get("Money").getAsDouble();
            o.addProperty("SumSales", (long) sales);
            double odds = 1;
            if ("match".equals(is.lot.get("Kind").getAsString()))
                for (JsonObject m : MatchCalls.ofIssue(c, is.lotId(), is.id)) {
                    JsonObject l = MatchCalls.live(m, is.draw);
                    int d = l.get("ScoreCurrentHostTeam").getAsInt() - l.get("ScoreCurrentGuestTeam").getAsInt();
                    odds *= Double.parseDouble(m.get("AvgOdds").getAsString().split(",")[d > 0 ? 0 : d == 0 ? 1 : 2]) / 3;
                }
            JsonArray levels = new JsonArray();
            if (is.lot.has("WinTypes"))
                for (com.google.gson.JsonElement e : is.lot.getAsJsonArray("WinTypes")) {
                    JsonObject usual = e.getAsJsonObject(), level = new JsonObject();
                    long winners = Math.round(usual.get("WinCount").getAsLong() / odds);
                    level.add("Name", usual.get("Name"));
                    level.addProperty("WinCount", winners);
                    level.addProperty("WinMoney", winners == 0 ? 0 : usual.get("WinCount").getAsLong() * usual.get("WinMoney").getAsLong() / winners);
                    levels.add(level);
                }
            o.add("T_WinType", levels);
            return o;
        });
    }

    static final int MORE = 30;

    /** The drawn issue named by the call's (lotId, issue name); the latest when the name is empty. */
    static Issues.Issue drawn(Call c) {
        JsonObject lot = Issues.lot(c.data(), c.i(0));
        if (c.s(1).length() == 0) {
            List<Issues.Issue> last = Issues.past(lot, Issues.now(), 1);
            if (last.isEmpty())
                throw new StandIn.Fail("暂无开奖");
            return last.get(0);
        }
        Issues.Issue is = Issues.byName(lot, c.s(1), Issues.now());
        if (is == null || is.draw.isAfter(Issues.now()))
            throw new StandIn.Fail("该期尚未开奖");
        return is;
    }

    static JsonObject openInfo(Issues.Issue is) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", is.name);
        o.addProperty("OpenNumber", is.number());
        o.addProperty("TestNumber", "");
        o.addProperty("SumSales", "0");
        o.addProperty("EndTime", Issues.format(is.saleEnd));
        o.addProperty("OpenTime", Issues.format(is.draw));
        return o;
    }

    static JsonObject openLottery(Issues.Issue is) {
        JsonObject l = is.lot;
        JsonObject o = new JsonObject();
        o.addProperty("Id", is.id);
        o.add("LotteryId", l.get("Id"));
        o.addProperty("Name", is.name);
        o.addProperty("OpenNumber", is.number());
        o.addProperty("EndTime", Issues.format(is.draw));
        o.addProperty("PrizePool", l.has("PrizePool") ? l.get("PrizePool").getAsLong() : 0);
        o.addProperty("TypeId", 0);
        o.addProperty("ViewType", 0);
        o.addProperty("OpenFrequency", frequency(l));
        o.add("Code", l.get("Code"));
        o.add("LotteryName", l.get("Name"));
        return o;
    }

    /** "每周二、四、日开奖" / "每天开奖" / "每20分钟开奖". */
    static String frequency(JsonObject l) {
        if ("day".equals(l.get("Kind").getAsString()))
            return "每" + l.get("Period").getAsInt() + "分钟开奖";
        JsonArray days = l.getAsJsonArray("Days");
        if (days.size() == 7)
            return "每天开奖";
        StringBuilder sb = new StringBuilder("每周");
        for (JsonElement d : days)
            sb.append(sb.length() > 2 ? "、" : "").append(WEEKDAYS[d.getAsInt() - 1]);
        return sb.append("开奖").toString();
    }
}
