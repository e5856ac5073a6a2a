/*
 * Part of the stand-in for the app's remote server (see StandIn): the member centre's messages and suggestions
 * (http/User GetMessageList, GetMessageById, UpdateMessageById, SuggestAdd, GetMySuggest, GetSuggestById),
 * kept in the store (tables "messages": UserId, Title, Content, IsRead; "suggestions").
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MemberCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // member/StationMessages: (pageSize, page, unread only, oldest first) -> {Rows: [message]}
        s.on("User.GetMessageList", c -> {
            JsonObject me = c.user();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject m : c.store().table("messages"))
                if (m.get("UserId").getAsInt() == me.get("Id").getAsInt())
                    rows.add(m);
            if (!c.b(3))
                java.util.Collections.reverse(rows);
            return RecordCalls.rows(Call.page(rows, c.i(1), c.i(0)), rows.size());
        });
        s.on("User.GetMessageById", c -> message(c, c.i(0)));
        // (id, status): 1 read
        s.on("User.UpdateMessageById", c -> {
            message(c, c.i(0)).addProperty("IsRead", c.i(1) == 1);
            return true;
        });
        // member/SuggestData, SuggestFragment: (typeId, content, images, mobile)
        s.on("User.SuggestAdd", c -> {
            JsonObject me = c.user();
            if (c.s(1).trim().length() == 0)
                throw new StandIn.Fail("反馈内容不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("UserId", me.get("Id").getAsInt());
            r.addProperty("TypeId", c.i(0));
            r.addProperty("Content", c.s(1));
            r.addProperty("Url", c.s(2));
            r.addProperty("Img", c.s(2).length() > 0 ? 1 : 0);
            r.addProperty("InitTime", Issues.format(Issues.now()));
            r.addProperty("IsReply", false);
            r.addProperty("ReplyUserId", 0);
            r.addProperty("ReplyTime", "");
            r.addProperty("Comment", "");
            r.addProperty("Score", 0);
            return c.store().add("suggestions", r).get("Id").getAsInt();
        });
        // (pageSize, page, status -1 all / 0 unanswered / 1 answered, "Month|1", order) -> {Rows: [entity.Suggest]}
        s.on("User.GetMySuggest", c -> {
            JsonObject me = c.user();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : RecordCalls.mine(c, "suggestions", me, c.s(3)))
                if (c.i(2) < 0 || r.get("IsReply").getAsBoolean() == (c.i(2) == 1))
                    rows.add(r);
            return RecordCalls.rows(Call.page(rows, c.i(1), c.i(0)), rows.size());
        });
        s.on("User.GetSuggestById", c -> {
            JsonObject r = c.store().find("suggestions", "Id", c.i(0));
            if (r == null || r.get("UserId").getAsInt() != c.user().get("Id").getAsInt())
                throw new StandIn.Fail("反馈不存在");
            return r;
        });
    }

    static JsonObject message(Call c, int id) {
        JsonObject m = c.store().find("messages", "Id", id);
        if (m == null || m.get("UserId").getAsInt() != c.user().get("Id").getAsInt())
            throw new StandIn.Fail("消息不存在");
        return m;
    }
}
