/*
 * Part of the stand-in for the app's remote server (see StandIn): the community's feeds and posts (http/Talk),
 * expert news (http/News), the co-buy lobby (http/Scheme) and customizations (http/User). Posts of other users
 * come from data/talk.json; what the app publishes, replies and likes is kept in the store (tables "posts",
 * "replies", "likes", "notices", "customizations") and listed back; the co-buy lobby lists data users' co-buys
 * and the co-buys bought in this run (table "bets" with more than one share).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CommunityCalls implements StandIn.Calls {
    /** Posts of this run are told apart from data posts by this offset on their store id. */
    static final int STORE_POST = 100000;

    @Override
    public void register(StandIn s) {
        // talk/TalkPage: (module id, page size, page) -> {Rows: [entity.TalkInfo]}, newest first
        s.on("Talk.GetTalkDataNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : posts(c))
                if (p.get("LotId").getAsInt() == c.i(0))
                    rows.add(talk(c, p));
            return rows(Call.page(rows, c.i(2), c.i(1)), rows.size());
        });
        // talk/TalkDetail: (talk id) -> entity.TalkInfo
        s.on("Talk.GetTalkByIdNew", c -> talk(c, post(c, c.i(0))));
        // talk/TalkDetail: (talk id, page size, page) -> {Rows: [entity.TalkReply with SubReplys]}
        s.on("Talk.GetTalkReplyDataNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : c.store().table("replies"))
                if (r.get("TalkId").getAsInt() == c.i(0) && r.get("TargetMsgId").getAsInt() == 0) {
                    JsonObject row = reply(c, r);
                    JsonArray subs = new JsonArray();
                    for (JsonObject sub : c.store().table("replies"))
                        if (sub.get("TopTarget").getAsInt() == r.get("Id").getAsInt())
                            subs.add(reply(c, sub));
                    row.add("SubReplys", subs);
                    rows.add(row);
                }
            return rows(Call.page(rows, c.i(2), c.i(1)), rows.size());
        });
        // talk/publish/PublishedActivity: (module id, content, user id, "@ ids,", images base64 joined by ",")
        s.on("Talk.LanuchTalkAt", c -> {
            JsonObject me = c.user();
            if (c.s(1).length() == 0)
                throw new StandIn.Fail("内容不能为空");
            JsonObject post = new JsonObject();
            post.addProperty("UserId", me.get("Id").getAsInt());
            post.addProperty("LotId", c.i(0));
            post.addProperty("Content", c.s(1));
            post.addProperty("Images", imageIds(c.s(4)));
            post.addProperty("SchemeId", 0);
            post.addProperty("InitTime", Issues.format(Issues.now()));
            return STORE_POST + c.store().add("posts", post).get("Id").getAsInt();
        });
        // talk/fragment/ShareByNormal: (module id, content, scheme id)
        s.on("Talk.LaunchScheme", c -> {
            JsonObject me = c.user();
            JsonObject post = new JsonObject();
            post.addProperty("UserId", me.get("Id").getAsInt());
            post.addProperty("LotId", c.i(0));
            post.addProperty("Content", c.s(1));
            post.addProperty("Images", "");
            post.addProperty("SchemeId", c.i(2));
            post.addProperty("InitTime", Issues.format(Issues.now()));
            return STORE_POST + c.store().add("posts", post).get("Id").getAsInt();
        });
        // talk/TalkDetail: a reply to the talk (talk id, content, user id, "@ ids,") -> reply id
        s.on("Talk.ReplyTalkAt", c -> addReply(c, c.i(0), 0, c.s(1)));
        // talk/TalkDetail, Talk_user_replyAdapter: a reply to a reply (talk id, reply id, content, "@ ids", user id)
        s.on("Talk.WirteReplayMsgAt", c -> addReply(c, c.i(0), c.i(1), c.s(2)));
        // talk/TalkDetail, TalkAdapter: (talk id, user id) -> likes or, liked already, unlikes
        s.on("Talk.PointLikeTalkUnCheckLogin", c -> {
            JsonObject me = c.user();
            for (JsonObject l : c.store().table("likes"))
                if (l.get("TalkId").getAsInt() == c.i(0) && l.get("UserId").getAsInt() == me.get("Id").getAsInt()) {
                    c.store().table("likes").remove(l);
                    return 0;
                }
            JsonObject like = new JsonObject();
            like.addProperty("TalkId", c.i(0));
            like.addProperty("UserId", me.get("Id").getAsInt());
            c.store().add("likes", like);
            return 1;
        });
        // talk/TalkDetail: who tipped a talk
        s.on("Talk.GetRewardUsers", c -> new JsonArray());
        // talk/fragment/Talk_UserMsg: (user id, page) -> {Rows: notices}
        s.on("Talk.GetNoticesNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject n : c.store().table("notices"))
                if (n.get("AccaptUserId").getAsInt() == c.i(0)) {
                    rows.add(n);
                    n.addProperty("IsRead", true);
                }
            return rows(Call.page(rows, c.i(1), 20), rows.size());
        });
        // news/NewsPager: (lottery ids joined by ",", column type, page size, page) -> {Rows: [entity.NewsInfo]}
        s.on("News.GetNewsForApp", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            String ids = "," + c.s(0) + ",";
            for (JsonElement e : c.data().object("news").getAsJsonArray("News")) {
                JsonObject n = e.getAsJsonObject();
                if ((c.s(0).length() == 0 || ids.contains("," + n.get("LotId").getAsInt() + ","))
                        && (c.i(1) == 0 || n.get("TypeId").getAsInt() == c.i(1)))
                    rows.add(n);
            }
            return rows(Call.page(rows, c.i(3), c.i(2)), rows.size());
        });
        // news/NewsHelpNotice: the site notices -> [entity.NewsInfo]
        s.on("News.GetNewsWzgg", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.data().object("news").getAsJsonArray("News"))
                if ("wzgg".equals(Store.str(e.getAsJsonObject(), "TypeCode")))
                    out.add(e);
            return out;
        });
        // numerous/NumerousList, CopyList: {lottery id: name} of the lotteries with co-buys / copies
        s.on("Scheme.GetCopyOrCobuyLots", c -> {
            JsonObject out = new JsonObject();
            for (JsonObject b : cobuys(c))
                out.add(b.get("LotteryId").getAsString(), b.get("LotteryName"));
            return out;
        });
        // numerous/fragment/NumerousOther: (lottery id, order, mode, "", user id, page size, page)
        // -> {Rows: [entity.JointBuy], InSeven: {user id: "1,0,..."}}
        s.on("Scheme.GetCobuyLobbySchemesNew", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonObject inSeven = new JsonObject();
            for (JsonObject b : cobuys(c))
                if (c.i(0) == 0 || b.get("LotteryId").getAsInt() == c.i(0)) {
                    rows.add(b);
                    inSeven.addProperty(b.get("InitUserId").getAsString(), "1,0,1,0,0,1,0");
                }
            JsonObject out = rows(Call.page(rows, c.i(6), c.i(5)), rows.size());
            out.add("InSeven", inSeven);
            return out;
        });
        // numerous/fragment/BuyCustomized: (page size, page) -> [entity.JoinCustomized]
        s.on("User.GetFollowHot", c -> experts(c));
        s.on("User.GetKeepHot", c -> experts(c));
        s.on("User.GetStarHot", c -> experts(c));
        // numerous/CustomizedDetail, MyCustomizedDetail: (user code) -> entity.CustomizedBean
        s.on("User.GetUserCobuy", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            JsonObject out = new JsonObject();
            out.addProperty("FollowCount", customizations(c, u.get("Id").getAsInt()).size());
            out.addProperty("SchemeCount", 10);
            out.addProperty("SucceedCount", 7);
            out.addProperty("WinCount", 3);
            out.addProperty("SumWinMoney", 1280);
            JsonArray seven = new JsonArray();
            for (int i = 0; i < 7; i++)
                seven.add(i % 2);
            out.add("SevenSchemes", seven);
            JsonArray lots = new JsonArray();
            for (JsonObject b : cobuys(c))
                if (b.get("InitUserId").getAsInt() == u.get("Id").getAsInt()) {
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
        s.on("User.GetFollowMe", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : customizations(c, c.user().get("Id").getAsInt()))
                out.add(p);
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

    /** Data posts and the posts of this run (their ids offset by STORE_POST), newest first. */
    static List<JsonObject> posts(Call c) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : c.data().object("talk").getAsJsonArray("Posts"))
            all.add(e.getAsJsonObject());
        for (JsonObject p : new ArrayList<JsonObject>(c.store().table("posts"))) {
            JsonObject view = p.deepCopy();
            view.addProperty("Id", STORE_POST + p.get("Id").getAsInt());
            all.add(view);
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.str(b, "InitTime").compareTo(Store.str(a, "InitTime"));
            }
        });
        return all;
    }

    static JsonObject post(Call c, int id) {
        for (JsonObject p : posts(c))
            if (p.get("Id").getAsInt() == id)
                return p;
        throw new StandIn.Fail("话题不存在");
    }

    /** A post as entity.TalkInfo, with its author, likes and reply count. */
    static JsonObject talk(Call c, JsonObject p) {
        JsonObject me = c.userOrNull();
        JsonObject u = Users.byId(c, p.get("UserId").getAsInt());
        int id = p.get("Id").getAsInt();
        JsonObject t = new JsonObject();
        t.addProperty("Id", id);
        t.addProperty("LotteryId", p.get("LotId").getAsInt());
        t.add("Content", p.get("Content"));
        t.addProperty("DateTime", Store.str(p, "InitTime"));
        t.addProperty("PicId", Store.str(p, "Images"));
        t.addProperty("RpCode", Store.str(p, "RedPacketCode"));
        t.addProperty("SchemeId", p.has("SchemeId") ? p.get("SchemeId").getAsInt() : 0);
        if (u != null) {
            t.add("Name", u.get("Name"));
            t.add("NickName", u.get("NickName"));
            t.add("Code", u.get("Code"));
            t.add("FaceImageCode", u.get("FaceImageCode"));
        }
        int likes = 0;
        boolean liked = false;
        for (JsonObject l : c.store().table("likes"))
            if (l.get("TalkId").getAsInt() == id) {
                likes++;
                liked |= me != null && l.get("UserId").getAsInt() == me.get("Id").getAsInt();
            }
        t.addProperty("Pc", likes);
        t.addProperty("IsPraise", liked);
        JsonArray replies = new JsonArray();
        for (JsonObject r : c.store().table("replies"))
            if (r.get("TalkId").getAsInt() == id)
                replies.add(reply(c, r));
        t.addProperty("ReplyCount", replies.size());
        t.add("ReplyList", replies);
        return t;
    }

    static JsonObject reply(Call c, JsonObject r) {
        JsonObject out = r.deepCopy();
        JsonObject u = Users.byId(c, r.get("UserId").getAsInt());
        if (u != null) {
            out.add("Name", u.get("Name"));
            out.add("NickName", u.get("NickName"));
            out.add("Code", u.get("Code"));
            out.add("FaceImageCode", u.get("FaceImageCode"));
        }
        return out;
    }

    /** A reply by the session's user; a reply to a reply hangs under the top reply. Notifies the author. */
    static int addReply(Call c, int talkId, int targetId, String content) {
        JsonObject me = c.user();
        if (content.length() == 0)
            throw new StandIn.Fail("内容不能为空");
        JsonObject p = post(c, talkId);
        int top = 0;
        if (targetId != 0) {
            JsonObject target = c.store().find("replies", "Id", targetId);
            if (target == null)
                throw new StandIn.Fail("回复不存在");
            top = target.get("TopTarget").getAsInt() == 0 ? targetId : target.get("TopTarget").getAsInt();
        }
        JsonObject r = new JsonObject();
        r.addProperty("TalkId", talkId);
        r.addProperty("UserId", me.get("Id").getAsInt());
        r.addProperty("TargetMsgId", targetId);
        r.addProperty("TopTarget", top);
        r.addProperty("Content", content);
        r.addProperty("DateTime", Issues.format(Issues.now()));
        r.addProperty("SubReplyCount", 0);
        int id = c.store().add("replies", r).get("Id").getAsInt();
        JsonObject n = new JsonObject();
        n.addProperty("Id", c.store().nextId("notices"));
        n.addProperty("AccaptUserId", p.get("UserId").getAsInt());
        n.addProperty("TalkId", talkId);
        n.addProperty("TypeId", targetId == 0 ? 1 : 2);
        n.addProperty("SenderMsgId", id);
        n.add("SenderUserName", me.get("Name"));
        n.add("SendUserCode", me.get("Code"));
        n.addProperty("Content", content);
        n.addProperty("InitTime", r.get("DateTime").getAsString());
        n.addProperty("IsRead", false);
        c.store().add("notices", n);
        return id;
    }

    /** Each uploaded image stands as an id of its own. */
    static String imageIds(String images) {
        StringBuilder ids = new StringBuilder();
        if (images.length() > 0)
            for (int i = 0; i < images.split(",").length; i++)
                ids.append("img").append(Math.abs(images.hashCode() + i)).append(',');
        return ids.toString();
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
        b.add("UserExploit", u.get("UserExploit"));
        return b;
    }

    /** Users with co-buys, as entity.JoinCustomized. */
    static JsonArray experts(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject u : Users.all(c))
            if (u.has("Cobuy")) {
                JsonObject e = new JsonObject();
                e.add("Name", u.get("Name"));
                e.add("Code", u.get("Code"));
                e.add("FaceImageCode", u.get("FaceImageCode"));
                e.add("UserExploit", u.get("UserExploit"));
                e.addProperty("SchemeCount", 10);
                e.addProperty("FollowCount", customizations(c, u.get("Id").getAsInt()).size());
                e.addProperty("WinCount", 3);
                e.addProperty("SumWinMoney", 1280);
                out.add(e);
            }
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
