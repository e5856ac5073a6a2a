/*
 * Part of the stand-in for the app's remote server (see StandIn): the community (http/Talk) — topic modules,
 * posts, replies, likes, follows, notices. Posts of other users come from data/talk.json; what the app posts
 * is kept in the store (tables "posts", "replies", "likes", "follows", "notices").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TalkCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // TalkMainActivity: Talk.GetTalkModule("") -> [entity.TalkModule];
        // MainActivity: Talk.GetTalkModule(user id) -> the user's unread notice count (a number)
        s.on("Talk.GetTalkModule", c -> {
            if (c.s(0).length() == 0)
                return c.data().object("talk").get("Modules");
            return unread(c, c.i(0));
        });
        s.on("Talk.GetUnReadNoticeCount", c -> unread(c, c.i(0)));
    }

    static int unread(Call c, int userId) {
        int n = 0;
        for (JsonObject r : c.store().table("notices"))
            if (r.get("AccaptUserId").getAsInt() == userId && !r.get("IsRead").getAsBoolean())
                n++;
        return n;
    }
}
