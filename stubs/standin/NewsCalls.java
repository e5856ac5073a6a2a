/*
 * Part of the stand-in for the app's remote server (see StandIn): news, banners, notices (http/News), from
 * data/news.json.
 */
package standin;

import com.google.gson.JsonElement;

public final class NewsCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // fragment/Home.GetImageNews: [entity.ImageInfo]
        s.on("News.GetImageNews", c -> c.data().object("news").get("Images"));
        s.on("News.GetNewsById", c -> {
            for (JsonElement n : c.data().object("news").getAsJsonArray("News"))
                if (n.getAsJsonObject().get("Id").getAsInt() == c.i(0))
                    return n;
            throw new StandIn.Fail("资讯不存在");
        });
    }
}
