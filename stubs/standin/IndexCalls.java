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
