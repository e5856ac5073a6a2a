/*
 * Part of the stand-in for the app's remote server (see StandIn): the community calls TalkCalls and SchemeCalls
 * leave — notices and replies by user (http/Talk), the lotteries with
 * co-buys (http/Scheme) and customizations (http/User, store table "customizations"). Co-buys are data users'
 * co-buys and the co-buys bought in this run (table "bets" with more than one share).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CommunityCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // talk/fragment/Talk_UserMsg: (user id, page) -> {Rows: [entity.Talk_Reply]}, read from then on
        s.on("Talk.GetNoticesNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject n : c.store().table("notices"))
                if (n.get("AccaptUserId").getAsInt() == c.i(0)) {
                    JsonObject row = n.deepCopy();
                    JsonObject sender = Users.byId(c, n.get("SenderUserId").getAsInt());
                    if (sender != null) {
                        row.add("SenderUserName", sender.get("Name"));
                        row.add("SendUserCode", sender.get("Code"));
                        row.add("SendUserFaceCode", sender.get("FaceImageCode"));
                        row.add("MsgUserName", sender.get("Name"));  // MsgId is the sender's reply
                    }
                    row.add("SenderMsgId", n.get("MsgId"));
                    row.add("SenderMsgContent", n.get("MsgContent"));
                    row.addProperty("TalkContent", Store.str(TalkCalls.post(c, n.get("TalkId").getAsLong()), "Content"));
                    row.addProperty("TypeId", 1);
                    rows.add(row);
                    n.addProperty("IsRead", true);
                }
            return rows(Call.page(rows, c.i(1), 20), rows.size());
        });
        // talk/fragment/Talk_userReply(2): the posts a user replied to, with the replies
        // (code, page size, page, login id) -> {Rows: [entity.TalkInfo]}
        s.on("Talk.GetTalkReplyByCode", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : TalkCalls.allPosts(c))
                for (JsonObject r : c.store().table("replies"))
                    if (r.get("UserId").getAsInt() == u.get("Id").getAsInt() && r.get("TalkId").getAsLong() == p.get("Id").getAsLong()) {
                        rows.add(TalkCalls.talkInfo(c, p));
                        break;
                    }
            return rows(Call.page(rows, c.i(2), c.i(1)), rows.size());
        });
        // numerous/CopyList (1), NumerousList (2): the text of a JSON {lottery id: name} of the lotteries with
        // copyable schemes / co-buys (both read Result.toString() as JSON)
        s.on("Scheme.GetCopyOrCobuyLots", c -> {
            JsonObject out = new JsonObject();
            for (JsonObject b : c.i(0) == 1 ? CobuyCalls.copySchemes(c, 0) : cobuys(c))
                out.add(b.get("LotteryId").getAsString(), b.get("LotteryName"));
            return StandIn.GSON.toJson(out);
        });
        // numerous/fragment/BuyCustomized: (page size, page) -> [entity.JoinCustomized]: 热门 the users with co-buys,
        // 定制 the experts the asking user customizes, 关注 the users he follows
        s.on("User.GetFollowHot", c -> {
            List<JsonObject> hot = new ArrayList<JsonObject>();
            for (JsonObject u : Users.all(c))
                if (u.has("Cobuy"))
                    hot.add(u);
            return experts(c, hot);
        });
        s.on("User.GetKeepHot", c -> {
            int me = c.user().get("Id").getAsInt();
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject u : Users.all(c))
                for (JsonObject p : customizations(c, u.get("Id").getAsInt()))
                    if (p.get("UserId").getAsInt() == me) {
                        mine.add(u);
                        break;
                    }
            return experts(c, mine);
        });
        s.on("User.GetStarHot", c -> {
            int me = c.user().get("Id").getAsInt();
            List<JsonObject> followed = new ArrayList<JsonObject>();
            for (JsonObject u : Users.all(c))
                if (Users.follows(c, me, u.get("Id").getAsInt()))
                    followed.add(u);
            return experts(c, followed);
        });
        // numerous/CustomizedDetail, MyCustomizedDetail: (user code) -> entity.CustomizedBean
        s.on("User.GetUserCobuy", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            JsonObject out = record(c, u);
            JsonArray seven = new JsonArray();
            for (JsonObject b : c.store().table("bets"))
                if (b.get("UserId").getAsInt() == u.get("Id").getAsInt() && b.get("ShareCount").getAsInt() > 1)
                    seven.add(CobuyCalls.winMoney(b) > 0 ? 1 : 0);
            while (seven.size() > 7)
                seven.remove(0);
            out.add("SevenSchemes", seven);
            JsonArray lots = new JsonArray();
            java.util.Set<Integer> seen = new java.util.HashSet<Integer>();
            for (JsonObject b : cobuys(c))
                if (b.get("InitUserId").getAsInt() == u.get("Id").getAsInt() && seen.add(b.get("LotteryId").getAsInt())) {
                    JsonArray lot = new JsonArray();
                    lot.add(b.get("LotteryId"));
                    lot.add(b.get("LotteryName"));
                    lots.add(lot);
                }
            out.add("LotList", lots);
            out.add("WinList", new JsonArray());
            return out;
        });
        // common/PopUtils, numerous/MyCustomizedDetail: (expert code, plan id or 0, lottery id, money each time,
        // times each day, stop balance) -> customizes or changes the plan
        s.on("User.FollowUpdate", c -> {
            JsonObject me = c.user();
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            JsonObject plan = c.i(1) == 0 ? null : c.store().find("customizations", "Id", c.i(1));
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("UserId", me.get("Id").getAsInt());
                plan.addProperty("ExpertId", u.get("Id").getAsInt());
                plan.add("Name", u.get("Name"));
                plan.add("Code", u.get("Code"));
                plan.add("FaceImageCode", u.get("FaceImageCode"));
                plan.addProperty("IsUse", true);
                plan.addProperty("InitTime", Issues.format(Issues.now()));
                c.store().add("customizations", plan);
            }
            plan.addProperty("LotteryId", c.i(2));
            plan.addProperty("LotteryName", lotteryName(c, c.i(2)));
            plan.addProperty("MaxMoneyEachTime", c.i(3));
            plan.addProperty("MaxTimesEachDay", c.i(4));
            plan.addProperty("StopMoney", c.i(5));
            return true;
        });
        // numerous/fragment/CustomizedCenterFragment: (page size, page) -> [entity.CustomizedCenterBean]
        s.on("User.GetMyFollow", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : c.store().table("customizations"))
                if (p.get("UserId").getAsInt() == c.user().get("Id").getAsInt())
                    out.add(p);
            return out;
        });
        // the plans that customize the asking user, each showing its follower
        s.on("User.GetFollowMe", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : customizations(c, c.user().get("Id").getAsInt())) {
                JsonObject row = p.deepCopy();
                JsonObject follower = Users.byId(c, p.get("UserId").getAsInt());
                row.add("Name", follower.get("Name"));
                row.add("Code", follower.get("Code"));
                row.add("FaceImageCode", follower.get("FaceImageCode"));
                out.add(row);
            }
            return out;
        });
        // numerous/MyCustomizedDetail: (plan id, on) -> switches the plan on or off
        s.on("User.FollowUse", c -> {
            JsonObject plan = c.store().find("customizations", "Id", c.i(0));
            if (plan == null)
                throw new StandIn.Fail("定制不存在");
            plan.addProperty("IsUse", c.b(1));
            return true;
        });
    }

    static JsonObject rows(List<JsonObject> page, int total) {
        JsonObject out = new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonObject r : page)
            rows.add(r);
        out.add("Rows", rows);
        out.addProperty("Count", total);
        return out;
    }

    /** Co-buys of data users and the co-buys bought in this run (as entity.JointBuy). */
    static List<JsonObject> cobuys(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : Users.all(c)) {
            if (!u.has("Cobuy"))
                continue;
            JsonObject b = u.getAsJsonObject("Cobuy").deepCopy();
            b.addProperty("LotteryName", lotteryName(c, b.get("LotteryId").getAsInt()));
            b.addProperty("ShareCount", b.get("BetMoney").getAsInt() / Math.max(1, b.get("ShareMoney").getAsInt()));
            b.addProperty("Schedule", Double.parseDouble(Store.str(b, "Schedule").replace("%", "")));
            out.add(withUser(b, u));
        }
        for (JsonObject bet : c.store().table("bets")) {
            if (bet.get("ShareCount").getAsInt() <= 1)
                continue;
            JsonObject u = Users.byId(c, bet.get("UserId").getAsInt());
            JsonObject b = new JsonObject();
            b.add("Id", bet.get("Id"));
            b.add("LotteryId", bet.get("LotteryId"));
            b.add("LotteryName", bet.get("LotteryName"));
            b.addProperty("BetMoney", bet.get("Money").getAsInt());
            b.add("ShareCount", bet.get("ShareCount"));
            b.add("BuyedShare", bet.get("BuyedShare"));
            b.addProperty("ShareMoney", bet.get("Money").getAsInt() / bet.get("ShareCount").getAsInt());
            b.add("AssureShare", bet.get("AssureShare"));
            b.addProperty("Schedule", 100.0 * bet.get("BuyedShare").getAsInt() / bet.get("ShareCount").getAsInt());
            b.add("InitUserId", bet.get("UserId"));
            out.add(u == null ? b : withUser(b, u));
        }
        return out;
    }

    static JsonObject withUser(JsonObject b, JsonObject u) {
        b.add("InitUserId", u.get("Id"));
        b.add("InitUserName", u.get("Name"));
        b.add("InitUserCode", u.get("Code"));
        b.add("FaceImageCode", u.get("FaceImageCode"));
        return b;
    }

    /** The users as entity.JoinCustomized. */
    static JsonArray experts(Call c, List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) {
            JsonObject e = record(c, u);
            e.add("Name", u.get("Name"));
            e.add("Code", u.get("Code"));
            e.add("FaceImageCode", u.get("FaceImageCode"));
            StringBuilder lots = new StringBuilder();  // CustomizedAdapter shows it: the lotteries of his co-buys
            for (JsonObject b : cobuys(c))
                if (b.get("InitUserId").getAsInt() == u.get("Id").getAsInt() && lots.indexOf(b.get("LotteryName").getAsString()) < 0)
                    lots.append(lots.length() == 0 ? "" : " ").append(b.get("LotteryName").getAsString());
            e.addProperty("UserExploit", lots.toString());
            out.add(e);
        }
        return out;
    }

    /** A user's co-buy record: schemes and hits (the data's TotalNum / RightNum plus the co-buys of this run), prizes, followers. */
    static JsonObject record(Call c, JsonObject u) {
        int id = u.get("Id").getAsInt();
        int schemes = u.has("TotalNum") ? u.get("TotalNum").getAsInt() : 0;
        int wins = u.has("RightNum") ? u.get("RightNum").getAsInt() : 0;
        double prize = 0;
        for (JsonObject r : CobuyCalls.copySchemes(c, 0))
            if (r.get("InitUserId").getAsInt() == id)
                prize += r.get("WinMoney").getAsDouble();
        for (JsonObject b : c.store().table("bets"))
            if (b.get("UserId").getAsInt() == id && b.get("ShareCount").getAsInt() > 1) {
                schemes++;
                wins += CobuyCalls.winMoney(b) > 0 ? 1 : 0;
                prize += CobuyCalls.winMoney(b);
            }
        JsonObject out = new JsonObject();
        out.addProperty("FollowCount", customizations(c, id).size());
        out.addProperty("SchemeCount", schemes);
        out.addProperty("SucceedCount", schemes);
        out.addProperty("WinCount", wins);
        out.addProperty("SumWinMoney", prize);
        return out;
    }

    static List<JsonObject> customizations(Call c, int expertId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : c.store().table("customizations"))
            if (p.get("ExpertId").getAsInt() == expertId)
                out.add(p);
        return out;
    }

    static String lotteryName(Call c, int lotteryId) {
        JsonElement lots = c.data().get("lotteries");
        if (lots != null && lots.isJsonObject() && lots.getAsJsonObject().has("Lots"))
            for (JsonElement e : lots.getAsJsonObject().getAsJsonArray("Lots"))
                if (e.getAsJsonObject().get("Id").getAsInt() == lotteryId)
                    return Store.str(e.getAsJsonObject(), "Name");
        return "彩种" + lotteryId;
    }
}
