/*
 * Part of the stand-in for the app's remote server (see StandIn): home-page extras and user search (http/Index).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class IndexCalls implements StandIn.Calls {
    static final int SEARCH_PAGE_SIZE = 10;

    @Override
    public void register(StandIn s) {
        // async/GetTopUserAsy: [entity.TopUserBean], the users of data/users.json by recommendations hit
        s.on("Index.GetTopUser", c -> {
            List<JsonObject> users = new ArrayList<JsonObject>();
            for (JsonObject u : Users.all(c))
                if (u.has("RightNum"))
                    users.add(u);
            users.sort((a, b) -> b.get("RightNum").getAsInt() - a.get("RightNum").getAsInt());
            JsonArray out = new JsonArray();
            for (JsonObject u : users) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", Store.str(u, "NickName"));
                o.add("Code", u.get("Code"));
                o.addProperty("FaceImageCode", Store.str(u, "FaceImageCode"));
                o.add("TotalNum", u.get("TotalNum"));
                o.add("RightNum", u.get("RightNum"));
                out.add(o);
            }
            return out;
        });
        // async/GetRollBroadcastAsy: [[entity.HomeRollBroadcast]]: the latest won bets (type 1, a co-buy 2), then
        // co-buys with shares left (type 3)
        s.on("Index.GetRollBroadcast", c -> {
            JsonArray bets = new JsonArray();
            JsonArray cobuys = new JsonArray();
            List<JsonObject> all = new ArrayList<JsonObject>(c.store().table("bets"));
            java.util.Collections.reverse(all);
            for (JsonObject b : all) {
                JsonObject u = Users.byId(c, b.get("UserId").getAsInt());
                JsonObject o = new JsonObject();
                o.add("Id", b.get("Id"));
                boolean offer = b.get("ShareCount").getAsInt() > 1 && b.get("ShareCount").getAsInt() > b.get("BuyedShare").getAsInt();
                o.addProperty("Type", offer ? 3 : b.get("ShareCount").getAsInt() > 1 ? 2 : 1);
                o.add("Name", b.get("LotteryName"));
                o.addProperty("UserName", Store.str(u, "NickName"));
                o.addProperty("InitUserName", Store.str(u, "NickName"));
                double won = CobuyCalls.winMoney(b);
                o.addProperty("WinMoney", String.valueOf(won));
                o.addProperty("BetMoney", b.get("Money").getAsString());
                o.add("LotteryId", b.get("LotteryId"));
                o.addProperty("RemainShare", b.get("ShareCount").getAsInt() - b.get("BuyedShare").getAsInt());
                if (offer)
                    cobuys.add(o);
                else if (bets.size() < 10 && won > 0)
                    bets.add(o);
            }
            JsonArray out = new JsonArray();
            out.add(bets);
            out.add(cobuys);
            return out;
        });
        // search/SearchActivity: {Rows: [entity.SearchUserBean], PageIndex}; Cobuy and Copy are JSON texts
        s.on("Index.SearchUser", c -> {
            String key = c.s(0).trim();
            JsonObject me = c.userOrNull();
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonObject u : Users.all(c))
                if (key.length() > 0 && (Store.str(u, "NickName").contains(key) || Store.str(u, "Name").contains(key)))
                    hits.add(u);
            JsonArray rows = new JsonArray();
            for (JsonObject u : Call.page(hits, c.i(1), SEARCH_PAGE_SIZE)) {
                JsonObject r = new JsonObject();
                r.add("Id", u.get("Id"));
                r.addProperty("Name", Store.str(u, "NickName").length() > 0 ? Store.str(u, "NickName") : Store.str(u, "Name"));
                r.add("Code", u.get("Code"));
                r.addProperty("FaceImageCode", Store.str(u, "FaceImageCode"));
                r.addProperty("IsAttention", me != null && Users.follows(c, me.get("Id").getAsInt(), u.get("Id").getAsInt()));
                r.add("CountCareMe", u.get("CountCareMe"));
                r.add("CountMyCare", u.get("CountMyCare"));
                r.addProperty("Cobuy", u.has("Cobuy") ? StandIn.GSON.toJson(u.get("Cobuy")) : "");
                r.addProperty("Copy", u.has("Copy") ? StandIn.GSON.toJson(u.get("Copy")) : "");
                rows.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("Rows", rows);
            out.addProperty("PageIndex", Math.max(c.i(1), 1));
            out.addProperty("Total", hits.size());
            return out;
        });
    }
}
