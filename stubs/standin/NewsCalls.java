/*
 * Part of the stand-in for the app's remote server (see StandIn): news, banners, notices (http/News), from
 * data/news.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class NewsCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // fragment/Home.GetImageNews: [entity.ImageInfo]
        s.on("News.GetImageNews", c -> c.data().object("news").get("Images"));
        // news/NewsPager: (lotteryIds "5,39" or "" for all, column type or 0, pageSize, page) -> {Rows: [entity.NewsInfo]}
        s.on("News.GetNewsForApp", c -> {
            List<String> lots = new ArrayList<String>();
            for (String id : c.s(0).split(","))
                if (id.trim().length() > 0 && !"0".equals(id.trim()))
                    lots.add(id.trim());
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonElement n : c.data().object("news").getAsJsonArray("News"))
                if ((lots.isEmpty() ? n.getAsJsonObject().get("LotId").getAsInt() != 0
                        : lots.contains(n.getAsJsonObject().get("LotId").getAsString()))
                        && (c.i(1) == 0 || n.getAsJsonObject().get("TypeId").getAsInt() == c.i(1)))
                    hits.add(n.getAsJsonObject());
            return RecordCalls.rows(Call.page(hits, c.i(3), c.i(2)), hits.size());
        });
        // (lotId or 0, typeId or 0, start index, count) -> [entity.NewsInfo]
        s.on("News.GetNewsByLotIdTypeId", c -> {
            List<JsonObject> hits = new ArrayList<JsonObject>();
            for (JsonElement n : c.data().object("news").getAsJsonArray("News")) {
                JsonObject o = n.getAsJsonObject();
                if ((c.i(0) == 0 || o.get("LotId").getAsInt() == c.i(0)) && (c.i(1) == 0 || o.get("TypeId").getAsInt() == c.i(1)))
                    hits.add(o);
            }
            return Call.slice(hits, c.i(2), c.i(3));
        });
        // site notices and promotions: [entity.NewsInfo] of type code wzgg / yhhd
        s.on("News.GetNewsWzgg", c -> byType(c, "wzgg"));
        s.on("News.GetNewsYhhd", c -> byType(c, "yhhd"));
        s.on("News.GetNewsById", c -> {
            for (JsonElement n : c.data().object("news").getAsJsonArray("News"))
                if (n.getAsJsonObject().get("Id").getAsInt() == c.i(0))
                    return n;
            throw new StandIn.Fail("资讯不存在");
        });
    }

    static List<JsonObject> byType(Call c, String code) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        for (JsonElement n : c.data().object("news").getAsJsonArray("News"))
            if (code.equals(n.getAsJsonObject().get("TypeCode").getAsString()))
                hits.add(n.getAsJsonObject());
        return hits;
    }
}
