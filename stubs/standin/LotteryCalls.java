/*
 * Part of the stand-in for the app's remote server (see StandIn): lotteries, current issues, draw history and
 * buying (http/Lottery), from data/lotteries.json and the clock.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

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
