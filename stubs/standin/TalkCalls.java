/*
 * Part of the stand-in for the app's remote server (see StandIn): the community (http/Talk) — topic modules,
 * posts, replies, likes, follows, notices, tips — and the lottery videos. Posts of other users and the videos
 * come from data/talk.json; what the app posts is kept in the store (tables "posts", "replies", "likes",
 * "follows", "notices", "rewards").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves the community calls by merging, on every call, the data file's posts with the store's
 * tables, rebuilt into the app's shapes by talkInfo, reply and people. Likes and follows toggle,
 * replies raise notices for the post's author, and tips move money between store balances.
 */
public final class TalkCalls implements StandIn.Calls {
    @Override
    public void register(StandIn s) {
        // TalkMainActivity: Talk.GetTalkModule("") -> [entity.TalkModule];
        // MainActivity: Talk.GetTalkModule(user id) -> the user's unread notice count (a number)
        s.on("Talk.GetTalkModule", c -> {
            if (c.s(0).length() == 0)
                return c.data().object("talk").get("Modules");
            // A non-empty argument is read as a user id, so this one call name answers two
            // different shapes.
            return unread(c, c.i(0));
        });
        s.on("Talk.GetUnReadNoticeCount", c -> unread(c, c.i(0)));
        // a module's posts, newest first: (gpLotId, module id or 0, page) -> {Rows: [entity.TalkInfo]}
        s.on("Talk.GetTalkDataNew", c -> rows(c, posts(c, 0, c.i(1), false), c.i(2), PAGE_SIZE));
        // talk/fragment/Talk_publish(2): a user's posts (code, page size, page, login id) -> {Rows: [TalkInfo]}
        s.on("Talk.GetTalkDataByCodeUnCheckLogin", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            return rows(c, posts(c, u.get("Id").getAsInt(), 0, false), c.i(2), c.i(1));
        });
        // async/GetMyAttentionTalkData: posts of the users the logged-in user follows (userId, page)
        s.on("Talk.GetMyAttentionTalkData", c -> rows(c, posts(c, c.user().get("Id").getAsInt(), 0, true), c.i(1), PAGE_SIZE));
        // async/GetMyAttentionTalkCountAsync: (the last "Time" it was given) -> {Count of newer followed posts, Time}
        s.on("Talk.GetMyAttentionTalkCount", c -> {
            int n = 0;
            for (JsonObject p : posts(c, c.user().get("Id").getAsInt(), 0, true))
                if (p.get("InitTime").getAsString().compareTo(c.s(0)) > 0)
                    n++;
            JsonObject o = new JsonObject();
            o.addProperty("Count", n);
            o.addProperty("Time", Issues.format(Issues.now()));
            return o;
        });
        // talk/TalkDetail: entity.TalkInfo
        s.on("Talk.GetTalkByIdNew", c -> talkInfo(c, post(c, c.l(0))));
        // talk/TalkDetail: (talkId, pageSize, page) -> {Rows: [entity.TalkReply with SubReplys]}
        s.on("Talk.GetTalkReplyDataNew", c -> {
            post(c, c.l(0));
            List<JsonObject> top = new ArrayList<JsonObject>();
            for (JsonObject r : c.store().table("replies"))
                if (r.get("TalkId").getAsLong() == c.l(0) && r.get("TopTarget").getAsInt() == 0)
                    top.add(r);
            JsonArray rows = new JsonArray();
            for (JsonObject r : Call.page(top, c.count() > 2 ? c.i(2) : 1, c.count() > 2 ? c.i(1) : 0)) {
                JsonObject o = reply(c, r);
                JsonArray subs = new JsonArray();
                for (JsonObject sr : c.store().table("replies"))
                    if (sr.get("TopTarget").getAsInt() == r.get("Id").getAsInt())
                        subs.add(reply(c, sr));
                o.add("SubReplys", subs);
                o.addProperty("SubReplyCount", subs.size());
                rows.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("Rows", rows);
            out.addProperty("Total", top.size());
            return out;
        });
        // talk/publish/PublishedActivity: (lotId, content, user id, @ ids "12,34,", Base64 images joined by ",")
        // -> the new post's id
        s.on("Talk.LanuchTalkAt", c -> {
            JsonObject me = c.user();
            if (c.s(1).trim().length() == 0)
                throw new StandIn.Fail("内容不能为空");
            JsonObject p = new JsonObject();
            p.addProperty("UserId", me.get("Id").getAsInt());
            p.addProperty("LotId", c.i(0));
            p.addProperty("Content", c.s(1));
            p.addProperty("AtIds", c.s(3));
            StringBuilder codes = new StringBuilder();  // each Base64 image is kept under its code
            // Empty pieces from a trailing comma are skipped; identical images share one md5 code
            // but each is stored again.
            for (String image : c.s(4).split(","))
                if (image.trim().length() > 0) {
                    JsonObject img = new JsonObject();
                    img.addProperty("Code", StandIn.md5(image.trim()));
                    img.addProperty("Base64", image.trim());
                    c.store().add("images", img);
                    codes.append(codes.length() == 0 ? "" : ",").append(img.get("Code").getAsString());
                }
            p.addProperty("Images", codes.toString());
            p.addProperty("SchemeId", 0);
            return addPost(c, p).get("Id").getAsLong();
        });
        // a post's pictures by code: the feed asks img2.talkimages.example/talk/<code>_s.jpg, the viewer
        // img2.photos.example/talk/<code>.jpg, the detail img2.photos.example/talk/<code>_s.jpg, a user's
        // posts (ImageLoadUtils.loadTalkImage) img2.lotteryapp.example/talk/<code>_s.jpg
        StandIn.Url pictures = r -> {
            // The code is the last path segment without an optional _s suffix and .jpg, so
            // /talk/ab12_s.jpg looks up ab12.
            JsonObject img = s.store().find("images", "Code", r.path.substring(r.path.lastIndexOf('/') + 1).replaceFirst("(_s)?\\.jpg$", ""));
            return img == null ? null : java.util.Base64.getMimeDecoder().decode(img.get("Base64").getAsString());
        };
        s.onUrl("img2.talkimages.example", "/talk/", pictures);
        s.onUrl("img2.photos.example", "/talk/", pictures);
        s.onUrl("img2.lotteryapp.example", "/talk/", pictures);
        // talk/fragment/ShareByNormal: (lotId, content, schemeId) -> the new post's id
        s.on("Talk.LaunchScheme", c -> {
            JsonObject me = c.user();
            JsonObject p = new JsonObject();
            p.addProperty("UserId", me.get("Id").getAsInt());
            p.addProperty("LotId", c.i(0));
            p.addProperty("Content", c.s(1));
            p.addProperty("Images", "");
            p.addProperty("SchemeId", c.i(2));
            return addPost(c, p).get("Id").getAsLong();
        });
        // talk/TalkDetail: (talkId, content, imageIds or @ids, loginCode) -> the reply's id
        s.on("Talk.ReplyTalkAt", c -> addReply(c, post(c, c.l(0)), 0, c.s(1)));
        // talk/TalkDetail: (talkId, replyId, content, @ids, isMgr) -> the reply's id
        s.on("Talk.WirteReplayMsgAt", c -> {
            JsonObject target = c.store().find("replies", "Id", c.l(1));
            if (target == null)
                throw new StandIn.Fail("回复不存在");
            // Replying to a sub-reply attaches to its top reply, so threads stay two levels deep:
            // a reply to reply 7 whose TopTarget is 3 gets TopTarget 3.
            int top = target.get("TopTarget").getAsInt() == 0 ? target.get("Id").getAsInt() : target.get("TopTarget").getAsInt();
            return addReply(c, post(c, c.l(0)), top, c.s(2));
        });
        // like / unlike a post: (talkId, loginCode) -> true when it is now liked
        s.on("Talk.PointLikeTalkUnCheckLogin", c -> {
            JsonObject me = c.user();
            post(c, c.l(0));
            for (JsonObject l : c.store().table("likes"))
                if (l.get("TalkId").getAsLong() == c.l(0) && l.get("UserId").getAsInt() == me.get("Id").getAsInt()) {
                    c.store().table("likes").remove(l);
                    return false;
                }
            JsonObject l = new JsonObject();
            l.addProperty("TalkId", c.l(0));
            l.addProperty("UserId", me.get("Id").getAsInt());
            c.store().add("likes", l);
            return true;
        });
        // follow / unfollow a user: (userCode, loginCode) -> true when now followed
        s.on("Talk.AttentionUnCheckLogin", c -> {
            JsonObject me = c.user();
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            if (u.get("Id").getAsInt() == me.get("Id").getAsInt())
                throw new StandIn.Fail("不能关注自己");
            for (JsonObject f : c.store().table("follows"))
                if (f.get("FromId").getAsInt() == me.get("Id").getAsInt() && f.get("ToId").getAsInt() == u.get("Id").getAsInt()) {
                    c.store().table("follows").remove(f);
                    return false;
                }
            JsonObject f = new JsonObject();
            f.addProperty("FromId", me.get("Id").getAsInt());
            f.addProperty("ToId", u.get("Id").getAsInt());
            f.addProperty("InitTime", Issues.format(Issues.now()));
            c.store().add("follows", f);
            return true;
        });
        // who a user follows / who follows a user: (code, page size, page, login id) -> [{Id, Code, Name,
        // NickName, FaceImageCode, IsAttention}]
        s.on("Talk.GetAtTheyUnCheckLogin", c -> people(c, true));
        s.on("Talk.GetAtUserUnCheckLogin", c -> people(c, false));
        // talk/OthersTalks: a user's counts (code, login id) -> entity.TalkCenterInfo {WriteCount (posts),
        // ReplyCOunt (replies written), StarCount (follows), FansCount, IsAt (1: the logged-in user follows)}
        s.on("Talk.GetUserTalkCountUnCheckLogin", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            if (u == null)
                throw new StandIn.Fail("用户不存在");
            JsonObject me = c.userOrNull();
            int id = u.get("Id").getAsInt();
            int replies = 0;
            for (JsonObject r : c.store().table("replies"))
                if (r.get("UserId").getAsInt() == id)
                    replies++;
            JsonObject o = new JsonObject();
            o.addProperty("WriteCount", posts(c, id, 0, false).size());
            o.addProperty("ReplyCOunt", replies);
            o.addProperty("StarCount", Users.countFollows(c, id, 0));
            o.addProperty("FansCount", Users.countFollows(c, 0, id));
            o.addProperty("IsAt", me != null && Users.follows(c, me.get("Id").getAsInt(), id) ? 1 : 0);
            o.addProperty("UnReadCount", unread(c, id));
            return o;
        });
        // async/RewardUtils: tip a post (type 1, talk id) or a user (type 2, code) from the balance:
        // (talkId, money in yuan, type, userCode) -> true
        s.on("Talk.Reward", c -> {
            JsonObject me = c.user();
            // Type 1 tips the post's author; any other type looks the receiver up by code.
            JsonObject to = c.i(2) == 1 ? Users.byId(c, post(c, c.l(0)).get("UserId").getAsInt()) : Users.byCode(c, c.s(3));
            if (to == null)
                throw new StandIn.Fail("用户不存在");
            if (to.get("Id").getAsInt() == me.get("Id").getAsInt())
                throw new StandIn.Fail("不能打赏自己");
            if (c.d(1) <= 0)
                throw new StandIn.Fail("打赏金额不正确");
            // Debit runs before the log, so the logged balance is the one after the tip; a short
            // balance fails before anything changes.
            c.store().debit(me, c.d(1));
            c.store().log(me, -c.d(1), "打赏", Store.str(to, "Name"));
            // Only a receiver with a store account is paid; the sender is debited either way.
            JsonObject receiver = c.store().accountById(to.get("Id").getAsInt());
            if (receiver != null) {
                receiver.addProperty("Balance", RedPacketCalls.round(receiver.get("Balance").getAsDouble() + c.d(1)));
                c.store().log(receiver, c.d(1), "被打赏", Store.str(me, "Name"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("TalkId", c.i(2) == 1 ? c.l(0) : 0);
            r.addProperty("SenderUserId", me.get("Id").getAsInt());
            r.add("ReceiverUserId", to.get("Id"));
            r.addProperty("Money", c.d(1));
            r.addProperty("InitTime", Issues.format(Issues.now()));
            c.store().add("rewards", r);
            return true;
        });
        // talk/TalkDetail: who tipped a post (talkId) -> [{SenderUserName}], each tipper once
        s.on("Talk.GetRewardUsers", c -> {
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<Integer>();
            for (JsonObject r : c.store().table("rewards"))
                if (r.get("TalkId").getAsLong() == c.l(0) && !seen.contains(r.get("SenderUserId").getAsInt())) {
                    seen.add(r.get("SenderUserId").getAsInt());
                    JsonObject o = new JsonObject();
                    o.addProperty("SenderUserName", Store.str(Users.byId(c, r.get("SenderUserId").getAsInt()), "Name"));
                    out.add(o);
                }
            return out;
        });
        // talk/fragment/Video_Live ("1" sports lotteries), Video_Teaching ("2" number lotteries): [entity.Videos]
        s.on("Vedio.GetVedios", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : c.data().object("talk").getAsJsonArray("Videos"))
                if (e.getAsJsonObject().get("type").getAsInt() == c.i(0))
                    out.add(e);
            return out;
        });
        // talk/OthersTalks: how many schemes of a user can be copied (code) -> entity.CopySchemes
        s.on("Scheme.GetReplicableCountByUserCode", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            JsonObject o = new JsonObject();
            int n = u != null && u.has("Copy") ? 1 : 0;
            o.addProperty("SchemeCount", n);
            o.addProperty("IsShow", n > 0);
            return o;
        });
        // talk/fragment/TalkLottery: a user's copyable schemes (code, page size, page) -> {Rows: [entity.ReplicableSchemes]}
        s.on("Scheme.GetReplicableSchemesByUserCode", c -> {
            JsonObject u = Users.byCode(c, c.s(0));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            if (u != null && u.has("Copy"))
                rows.add(replicable(c, u.getAsJsonObject("Copy")));
            return CommunityCalls.rows(Call.page(rows, c.i(2), c.i(1)), rows.size());
        });
    }

    /** An expert's copyable scheme (users.json "Copy") as entity.ReplicableSchemes: its own time, states and win. */
    static JsonObject replicable(Call c, JsonObject copy) {
        JsonObject r = new JsonObject();
        r.add("Id", copy.get("Id"));
        r.add("LotteryId", copy.get("LotteryId"));
        r.addProperty("LotteryName", CommunityCalls.lotteryName(c, copy.get("LotteryId").getAsInt()));
        r.add("BetMoney", copy.get("OneTimesMoney"));
        r.addProperty("InitTime", CobuyCalls.initTime(copy));
        r.add("OpenStatus", copy.get("OpenStatus"));
        r.add("PrintStatus", copy.get("PrintStatus"));
        r.addProperty("WinMoney", CobuyCalls.winMoney(copy));
        r.addProperty("ShareCount", 1);
        return r;
    }

    static final int PAGE_SIZE = 15;

    /** Every post: data/talk.json's and those made in this run (table "posts"), newest first. */
    static List<JsonObject> allPosts(Call c) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : c.data().object("talk").getAsJsonArray("Posts"))
            out.add(e.getAsJsonObject());
        out.addAll(c.store().table("posts"));
        // Newest first relies on InitTime strings sorting as times; the sort is stable, so posts
        // with equal times keep data-file posts ahead of this run's.
        Collections.sort(out, (a, b) -> b.get("InitTime").getAsString().compareTo(a.get("InitTime").getAsString()));
        return out;
    }

    /** Posts by a user (0: anyone), or by those the user follows; of a module (0: any). */
    static List<JsonObject> posts(Call c, int userId, int lotId, boolean followed) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : allPosts(c)) {
            int author = p.get("UserId").getAsInt();
            // With followed set, userId is the follower and the author must be one they follow;
            // otherwise userId 0 lets every author through.
            if (followed ? !Users.follows(c, userId, author) : userId != 0 && author != userId)
                continue;
            if (lotId != 0 && p.get("LotId").getAsInt() != lotId)
                continue;
            out.add(p);
        }
        return out;
    }

    static JsonObject post(Call c, long id) {
        for (JsonObject p : allPosts(c))
            if (p.get("Id").getAsLong() == id)
                return p;
        throw new StandIn.Fail("话题不存在");
    }

    /** Adds a post made in this run (ids from 1001, above the data file's). */
    static JsonObject addPost(Call c, JsonObject p) {
        p.addProperty("Id", 1000 + c.store().nextId("posts"));
        if (!p.has("InitTime"))
            p.addProperty("InitTime", Issues.format(Issues.now()));
        return c.store().add("posts", p);
    }

    static int addReply(Call c, JsonObject post, int top, String content) {
        JsonObject me = c.user();
        if (content.trim().length() == 0)
            throw new StandIn.Fail("内容不能为空");
        JsonObject r = new JsonObject();
        r.addProperty("TalkId", post.get("Id").getAsLong());
        r.addProperty("UserId", me.get("Id").getAsInt());
        r.addProperty("TopTarget", top);
        r.addProperty("Content", content);
        r.addProperty("DateTime", Issues.format(Issues.now()));
        c.store().add("replies", r);
        // Replying to one's own post makes no notice, so it never raises one's own unread count.
        if (post.get("UserId").getAsInt() != me.get("Id").getAsInt()) {
            JsonObject n = new JsonObject();
            n.addProperty("AccaptUserId", post.get("UserId").getAsInt());
            n.addProperty("SenderUserId", me.get("Id").getAsInt());
            n.addProperty("TalkId", post.get("Id").getAsLong());
            n.add("MsgId", r.get("Id"));
            n.addProperty("MsgContent", content);
            n.addProperty("IsRead", false);
            n.add("InitTime", r.get("DateTime"));
            c.store().add("notices", n);
        }
        return r.get("Id").getAsInt();
    }

    static JsonObject rows(Call c, List<JsonObject> posts, int page, int size) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : Call.page(posts, page, size))
            rows.add(talkInfo(c, p));
        JsonObject out = new JsonObject();
        out.add("Rows", rows);
        out.addProperty("Total", posts.size());
        return out;
    }

    /** entity.TalkInfo of a post, with its latest replies. */
    static JsonObject talkInfo(Call c, JsonObject p) {
        JsonObject u = Users.byId(c, p.get("UserId").getAsInt());
        JsonObject me = c.userOrNull();
        long id = p.get("Id").getAsLong();
        int likes = 0;
        boolean liked = false;
        for (JsonObject l : c.store().table("likes"))
            if (l.get("TalkId").getAsLong() == id) {
                likes++;
                // liked is set when any like on the post is the logged-in user's; with no login it
                // stays false.
                liked |= me != null && l.get("UserId").getAsInt() == me.get("Id").getAsInt();
            }
        JsonArray replies = new JsonArray();
        // ReplyList holds every reply of the post, top replies and sub-replies alike, in table
        // order.
        for (JsonObject r : c.store().table("replies"))
            if (r.get("TalkId").getAsLong() == id)
                replies.add(reply(c, r));
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.add("MID", p.get("LotId"));  // the module, numbered as TalkCenterAdapter names them (1 football .. 11)
        o.add("DateTime", p.get("InitTime"));
        o.add("Content", p.get("Content"));
        o.addProperty("PicId", Store.str(p, "Images"));
        o.addProperty("IsPraise", liked);
        o.addProperty("Pc", likes);
        o.addProperty("Name", Store.str(u, "Name"));
        o.addProperty("NickName", Store.str(u, "NickName"));
        o.addProperty("Code", Store.str(u, "Code"));
        o.addProperty("FaceImageCode", Store.str(u, "FaceImageCode"));
        o.addProperty("LevelString", Store.str(u, "UserLevel"));
        o.addProperty("Num", 0);
        o.addProperty("ReplyCount", replies.size());
        o.addProperty("UnReadCount", 0);
        o.add("ReplyList", replies);
        o.addProperty("UserType", 0);
        o.addProperty("RpCode", Store.str(p, "RedPacketCode"));
        int schemeId = p.has("SchemeId") ? p.get("SchemeId").getAsInt() : 0;
        o.addProperty("SchemeId", schemeId);
        JsonObject bet = schemeId == 0 ? null : c.store().find("bets", "Id", schemeId);
        if (bet != null) {
            JsonObject d = SchemeCalls.details(c, bet);
            o.add("BetSimples", d.get("BetSimples"));
            o.addProperty("BetMoney", bet.get("Money").getAsInt());
            o.add("LotteryId", bet.get("LotteryId"));
            o.add("JoinEndTime", bet.get("SaleEndTime"));
            o.addProperty("IsCanBuy", java.time.LocalDateTime.parse(bet.get("SaleEndTime").getAsString(), Issues.TIME).isAfter(Issues.now()));
            o.add("QuashStatus", bet.get("QuashStatus"));
        }
        o.addProperty("WinMoney", 0.0);
        o.addProperty("PreBonus", "");
        return o;
    }

    /** entity.TalkReply of a reply. */
    static JsonObject reply(Call c, JsonObject r) {
        JsonObject u = Users.byId(c, r.get("UserId").getAsInt());
        JsonObject o = new JsonObject();
        o.add("Id", r.get("Id"));
        o.add("TalkId", r.get("TalkId"));
        o.add("UserId", r.get("UserId"));
        o.add("TopTarget", r.get("TopTarget"));
        o.add("TargetMsgId", r.get("TopTarget"));
        o.addProperty("Name", Store.str(u, "Name"));
        o.addProperty("NickName", Store.str(u, "NickName"));
        o.addProperty("Code", Store.str(u, "Code"));
        o.addProperty("FaceImageCode", Store.str(u, "FaceImageCode"));
        o.add("Content", r.get("Content"));
        o.add("DateTime", r.get("DateTime"));
        return o;
    }

    /** A page of those a user follows (they = true) or of the user's fans, as {Rows: [entity.attention_class]}. */
    static JsonObject people(Call c, boolean they) {
        JsonObject u = Users.byCode(c, c.s(0));
        if (u == null)
            throw new StandIn.Fail("用户不存在");
        JsonObject me = c.userOrNull();
        int id = u.get("Id").getAsInt();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject f : c.store().table("follows")) {
            // they picks the direction: true matches FromId and lists the ToId side, false the
            // reverse.
            if ((they ? f.get("FromId") : f.get("ToId")).getAsInt() != id)
                continue;
            JsonObject o = Users.byId(c, (they ? f.get("ToId") : f.get("FromId")).getAsInt());
            JsonObject r = new JsonObject();
            r.add("Id", o.get("Id"));
            r.add("Code", o.get("Code"));
            r.add("Name", o.get("Name"));
            r.add("NickName", o.get("NickName"));
            r.addProperty("FaceImageCode", Store.str(o, "FaceImageCode"));
            r.addProperty("IsAt", me != null && Users.follows(c, me.get("Id").getAsInt(), o.get("Id").getAsInt()));
            rows.add(r);
        }
        return CommunityCalls.rows(Call.page(rows, c.i(2), c.i(1)), rows.size());
    }

    static int unread(Call c, int userId) {
        int n = 0;
        for (JsonObject r : c.store().table("notices"))
            if (r.get("AccaptUserId").getAsInt() == userId && !r.get("IsRead").getAsBoolean())
                n++;
        return n;
    }
}
