/*
 * Part of the stand-in for the app's remote server (see StandIn): red packets (http/RedPacket). Sending one
 * takes its amount from the sender's balance and posts it to the community (store tables "redpackets",
 * "grabs", "posts"); grabbing one credits the grabber. A packet's code has 51 characters and starts with its
 * way, the index into the app's R.array.getPacketWay (2: unlocked by sharing, code "2...").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RedPacketCalls implements StandIn.Calls {
    static final int DETAIL_PAGE_SIZE = 20;
    private final Random random = new Random();

    @Override
    public void register(StandIn s) {
        // talk/publish/SendRedPacket, talk/fragment/ShareByRedPacket:
        // (lotId, amount in fen, count, mode 0 lucky / 1 fixed each, way, message, source scheme id or 0)
        s.on("RedPacket.InitRedPacket", c -> {
            JsonObject me = c.user();
            int fen = c.i(1);
            int count = c.i(2);
            if (fen <= 0 || count <= 0)
                throw new StandIn.Fail("红包金额或个数不正确");
            if (fen < count)
                throw new StandIn.Fail("单个红包金额不能少于0.01元");
            c.store().debit(me, fen / 100.0);
            c.store().log(me, -fen / 100.0, "发红包", c.s(5));
            JsonObject rp = new JsonObject();
            int id = c.store().nextId("redpackets");
            rp.addProperty("Id", id);
            rp.addProperty("Code", c.i(4) + StandIn.md5("redpacket" + id).toLowerCase() + Issues.pad(id, 18));
            rp.addProperty("UserId", me.get("Id").getAsInt());
            rp.addProperty("LotId", c.i(0));
            rp.addProperty("MoneyFen", fen);
            rp.addProperty("Total", count);
            rp.addProperty("Mode", c.i(3));
            rp.addProperty("Way", c.i(4));
            rp.addProperty("Title", c.s(5));
            rp.addProperty("SourceId", c.i(6));
            rp.addProperty("InitTime", Issues.format(Issues.now()));
            rp.addProperty("FinishedTime", "");
            c.store().add("redpackets", rp);
            JsonObject post = new JsonObject();
            post.addProperty("UserId", me.get("Id").getAsInt());
            post.addProperty("LotId", c.i(0));
            post.addProperty("Content", c.s(5));
            post.addProperty("Images", "");
            post.addProperty("RedPacketCode", rp.get("Code").getAsString());
            post.addProperty("SchemeId", c.i(6));
            post.addProperty("InitTime", rp.get("InitTime").getAsString());
            TalkCalls.addPost(c, post);
            return rp.get("Code").getAsString();
        });
        // async/RedPacketAsync: entity.RedPacketInfo
        s.on("RedPacket.RedPacketInfo", c -> {
            JsonObject rp = packet(c, c.s(0));
            JsonObject me = c.userOrNull();
            List<JsonObject> grabs = grabs(c, rp);
            double finished = 0;
            double mine = 0;
            for (JsonObject g : grabs) {
                finished += g.get("Money").getAsDouble();
                if (me != null && g.get("UserId").getAsInt() == me.get("Id").getAsInt())
                    mine = g.get("Money").getAsDouble();
            }
            JsonObject o = new JsonObject();
            o.addProperty("Money", rp.get("MoneyFen").getAsInt() / 100.0);
            o.addProperty("FinishMoney", round(finished));
            o.addProperty("MyMoney", mine);
            o.add("InitTime", rp.get("InitTime"));
            o.add("FinishedTime", rp.get("FinishedTime"));
            o.add("Total", rp.get("Total"));
            o.addProperty("FinishCount", grabs.size());
            return o;
        });
        // async/RedPacketAsync: entity.GrabRedPacketDetails {RpMoney, InitTime, Id}
        s.on("RedPacket.GrabRedPacket", c -> {
            JsonObject me = c.user();
            JsonObject rp = packet(c, c.s(0));
            List<JsonObject> grabs = grabs(c, rp);
            for (JsonObject g : grabs)
                if (g.get("UserId").getAsInt() == me.get("Id").getAsInt())
                    throw new StandIn.Fail("您已经抢过这个红包了");
            if (rp.get("Way").getAsInt() == 0 && !onPost(c, rp, me, "replies"))  // 评论领取
                throw new StandIn.Fail("评论后才能领取红包");
            if (rp.get("Way").getAsInt() == 1 && !onPost(c, rp, me, "likes"))  // 点赞领取
                throw new StandIn.Fail("点赞后才能领取红包");
            int left = rp.get("Total").getAsInt() - grabs.size();
            if (left <= 0)
                throw new StandIn.Fail("红包已被抢完");
            int leftFen = rp.get("MoneyFen").getAsInt();
            for (JsonObject g : grabs)
                leftFen -= (int) Math.round(g.get("Money").getAsDouble() * 100);
            int fen;
            if (left == 1)
                fen = leftFen;
            else if (rp.get("Mode").getAsInt() == 1)
                fen = leftFen / left;
            else
                fen = 1 + random.nextInt(Math.max(1, 2 * leftFen / left - 1));
            fen = Math.min(fen, leftFen - (left - 1));
            JsonObject g = new JsonObject();
            g.addProperty("RedPacketId", rp.get("Id").getAsInt());
            g.addProperty("UserId", me.get("Id").getAsInt());
            g.addProperty("Money", fen / 100.0);
            g.addProperty("InitTime", Issues.format(Issues.now()));
            c.store().add("grabs", g);
            me.addProperty("Balance", round(me.get("Balance").getAsDouble() + fen / 100.0));
            c.store().log(me, fen / 100.0, "抢红包", rp.get("Code").getAsString());
            if (left == 1)
                rp.addProperty("FinishedTime", g.get("InitTime").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("RpMoney", fen / 100.0);
            o.add("InitTime", g.get("InitTime"));
            o.add("Id", g.get("Id"));
            return o;
        });
        // async/RedPacketAsync: [entity.GrabRedPacketDetail], page of 20 (page from 1)
        s.on("RedPacket.GetGrabRedPacketDetail", c -> {
            JsonObject rp = packet(c, c.s(0));
            List<JsonObject> grabs = grabs(c, rp);
            double max = 0;
            for (JsonObject g : grabs)
                max = Math.max(max, g.get("Money").getAsDouble());
            boolean done = grabs.size() >= rp.get("Total").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonObject g : Call.page(grabs, c.i(1), DETAIL_PAGE_SIZE)) {
                JsonObject u = Users.byId(c, g.get("UserId").getAsInt());
                JsonObject o = new JsonObject();
                o.add("Id", g.get("Id"));
                o.addProperty("Name", u == null ? "" : Store.str(u, "NickName"));
                o.addProperty("FaceImageCode", u == null ? "" : Store.str(u, "FaceImageCode"));
                o.add("Money", g.get("Money"));
                o.add("InitTime", g.get("InitTime"));
                o.addProperty("IsMax", done && g.get("Money").getAsDouble() == max);
                out.add(o);
            }
            return out;
        });
    }

    static JsonObject packet(Call c, String code) {
        JsonObject rp = c.store().find("redpackets", "Code", code);
        if (rp == null)
            throw new StandIn.Fail("红包不存在");
        return rp;
    }

    static List<JsonObject> grabs(Call c, JsonObject rp) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : c.store().table("grabs"))
            if (g.get("RedPacketId").getAsInt() == rp.get("Id").getAsInt())
                out.add(g);
        return out;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Whether the user has replied to (table "replies") or likes ("likes") the post that carries the packet. */
    private static boolean onPost(Call c, JsonObject rp, JsonObject user, String table) {
        JsonObject post = c.store().find("posts", "RedPacketCode", rp.get("Code").getAsString());
        for (JsonObject r : c.store().table(table))
            if (r.get("TalkId").getAsLong() == post.get("Id").getAsLong() && r.get("UserId").getAsInt() == user.get("Id").getAsInt())
                return true;
        return false;
    }
}
