/*
 * Part of the stand-in for the app's remote server (see StandIn): the member's money and mail (http/User,
 * http/Pay, http/SystemServer, http/RedPacket, http/Talk) — recharge channels and orders (an
 * order stays unpaid: no pay stand-in pays), withdrawals (table "distills", money held back until cancelled, written to the account log),
 * the bank card, e-mail binding, password and user-name recovery, the avatar (kept and served by the image hosts), station messages (every account
 * gets a welcome message) and suggestions, red-packet and tip records. A code "sent" to an e-mail is kept as
 * value("code:" + email), like the phone codes of UserCalls.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

public final class MemberCalls implements StandIn.Calls {
    private final Random random = new Random();

    /** Recharge channels as System.RechagreChannelsV2 gives them: id, name, type (1 credit, 2 debit, 3 other), order. */
    private static final Object[][] CHANNELS = {
            {24, "支付宝", 2, 1}, {22, "银联支付", 2, 2}, {21, "联动支付", 2, 3}, {23, "易联支付", 2, 4},
            {11, "信用卡快捷支付", 1, 5}, {12, "支付宝(信用卡)", 1, 6}, {26, "支付宝转账", 3, 7},
            {31, "手机充值卡", 3, 8}, {32, "游戏点卡", 3, 9}, {27, "易宝支付", 2, 10}, {28, "微信支付", 3, 11},
            {25, "聚合宝", 3, 12}};

    @Override
    public void register(StandIn s) {
        // member/fragment/Account_Recharge: User.GetPayList(pageSize, page, from, to, status, order) -> {Rows: [Recharge]}
        s.on("User.GetPayList", c -> rows(dated(own(c, "recharges", c.user()), c.s(2), c.s(3)), c.i(1), c.i(0)));
        // member/fragment/Account_Draw: User.GetDistillList(pageSize, page, range "Day|7", order) -> {Rows: [Distill]}
        s.on("User.GetDistillList", c -> rows(RecordCalls.mine(c, "distills", c.user(), c.s(2)), c.i(1), c.i(0)));
        // member/DrawByBank: User.DistillCheck(type, amount, realName, "")
        s.on("User.DistillCheck", c -> {
            checkDistill(c.user(), c.d(1));
            return true;
        });
        // User.DistillApply(type, amount, realName, "") -> {RemainMoney}
        s.on("User.DistillApply", c -> {
            JsonObject me = c.user();
            double money = c.d(1);
            checkDistill(me, money);
            c.store().debit(me, money);
            JsonObject d = record(c, "distills", me);
            d.addProperty("Money", money);
            d.addProperty("FormalitiesFees", 0.0);
            d.addProperty("Result", 0);
            d.addProperty("Memo", "提款到 " + Store.str(me, "BankTypeName"));
            c.store().log(me, -money, "提款", "提款到 " + Store.str(me, "BankTypeName"));
            JsonObject r = new JsonObject();
            r.addProperty("RemainMoney", me.get("Balance").getAsDouble());
            return r;
        });
        // adapter/DistillListAdapter: User.DistillHandle(id, -2, "") cancels a pending withdrawal
        s.on("User.DistillHandle", c -> {
            JsonObject me = c.user();
            JsonObject d = mine(c, "distills", me, c.i(0));
            if (d.get("Result").getAsInt() != 0)
                throw new StandIn.Fail("该提款申请已处理");
            d.addProperty("Result", c.i(1));
            me.addProperty("Balance", me.get("Balance").getAsDouble() + d.get("Money").getAsDouble());
            c.store().log(me, d.get("Money").getAsDouble(), "撤销提款", "");
            return true;
        });
        // member/BindBankCard: User.UpdateBankCard(bank, province, city, branch, card, "")
        s.on("User.UpdateBankCard", c -> {
            JsonObject me = c.user();
            if (c.s(4).length() <= 8)
                throw new StandIn.Fail("银行卡号不正确");
            me.addProperty("BankTypeName", c.s(0));
            me.addProperty("BankProvinceName", c.s(1));
            me.addProperty("BankCityName", c.s(2));
            me.addProperty("BankBranchName", c.s(3));
            me.addProperty("BankCard", c.s(4));
            return true;
        });
        // member/BindEmail: User.GetEmailCheckUrl(email) -> the text shown; the address waits for activation
        s.on("User.GetEmailCheckUrl", c -> {
            JsonObject me = c.user();
            if (!c.s(0).matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+"))
                throw new StandIn.Fail("邮箱格式不正确");
            me.addProperty("Email", c.s(0));
            me.addProperty("IsEmailValid", false);
            return "已发送验证邮件";
        });
        // found/Found_GetCode: User.GetEmailCheckCode(email, userName, type)
        s.on("User.GetEmailCheckCode", c -> {
            JsonObject a = c.store().account(c.s(1));
            if (a == null || !c.s(0).equals(Store.str(a, "Email")))
                throw new StandIn.Fail("邮箱与用户不符");
            c.store().value("code:" + c.s(0), String.valueOf(100000 + random.nextInt(900000)));
            c.store().value("codeEmail:" + c.token, c.s(0));
            return true;
        });
        s.on("User.CheckEmailCheckCode", c -> {
            String email = c.store().value("codeEmail:" + c.token);
            if (email.length() == 0 || !c.s(0).equals(c.store().value("code:" + email)))
                throw new StandIn.Fail("验证码错误");
            return true;
        });
        // found/Found_SetPwd: User.ResetLoginPass(userName, isPhonecode, password, again); the code must have gone
        // to the account's phone (isPhonecode 1) or e-mail (0)
        s.on("User.ResetLoginPass", c -> {
            JsonObject a = c.store().account(c.s(0));
            String to = c.store().value((c.i(1) == 1 ? "codePhone:" : "codeEmail:") + c.token);
            if (a == null || to.length() == 0 || !to.equals(Store.str(a, c.i(1) == 1 ? "Mobile" : "Email")))
                throw new StandIn.Fail("请先完成验证");
            if (c.s(2).length() == 0 || !c.s(2).equals(c.s(3)))
                throw new StandIn.Fail("两次输入的密码不一致");
            a.addProperty("Password", c.s(2));
            return true;
        });
        // found/FoundAccount: User.FindUName(code, phone) -> the user name bound to the phone
        s.on("User.FindUName", c -> {
            if (c.s(0).length() == 0 || !c.s(0).equals(c.store().value("code:" + c.s(1))))
                throw new StandIn.Fail("验证码错误");
            for (JsonObject a : c.store().accounts())
                if (c.s(1).equals(Store.str(a, "Mobile")) && a.get("IsMobileValid").getAsBoolean())
                    return Store.str(a, "Name");
            throw new StandIn.Fail("该手机号未绑定用户");
        });
        // member/UserPersonalData: User.EditImgFace(base64 JPEG); the picture is kept as value("face:" + FaceImageCode)
        // and the image hosts serve it as talk/<FaceImageCode>
        s.on("User.EditImgFace", c -> {
            JsonObject me = c.user();
            if (c.s(0).length() == 0)
                throw new StandIn.Fail("头像不能为空");
            me.addProperty("FaceImageCode", "face" + me.get("Id").getAsInt() + "_" + c.store().nextId("faces") + ".jpg");
            c.store().value("face:" + me.get("FaceImageCode").getAsString(), c.s(0));
            return null;
        });
        StandIn.Url faces = r -> {
            String b64 = s.store().value("face:" + new File(r.path).getName());
            return b64.length() == 0 ? null : Base64.getMimeDecoder().decode(b64);
        };
        s.onUrl("img.lottery.example", "/talk/", faces);
        s.onUrl("img2.lotteryapp.example", "/talk/", faces);
        // member/StationMessages: User.GetMessageList(pageSize, page, unread, asc) -> {Rows: [StationMsg]}
        s.on("User.GetMessageList", c -> rows(c, "messages", c.i(1), c.i(0)));
        s.on("User.GetMessageById", c -> {
            JsonObject m = mine(c, "messages", c.user(), c.i(0));
            m.addProperty("IsRead", true);
            return m;
        });
        // common/DeleteMsgAsync: User.UpdateMessageById(id, 1) deletes
        s.on("User.UpdateMessageById", c -> {
            JsonObject m = mine(c, "messages", c.user(), c.i(0));
            if (c.i(1) == 1)
                m.addProperty("IsShow", false);
            return true;
        });
        // fragment/UserCenter: Sms.GetUReadSmsSiteCount -> unread station messages
        s.on("Sms.GetUReadSmsSiteCount", c -> {
            int n = 0;
            for (JsonObject m : own(c, "messages", c.user()))
                if (!m.get("IsRead").getAsBoolean())
                    n++;
            return n;
        });
        // member/SuggestData: User.SuggestAdd(type, content, images, mobile)
        s.on("User.SuggestAdd", c -> {
            JsonObject me = c.user();
            if (c.i(0) < 1 || c.i(0) > 5)
                throw new StandIn.Fail("请选择建议类型");
            if (c.s(1).trim().length() == 0)
                throw new StandIn.Fail("内容不能为空");
            JsonObject g = record(c, "suggests", me);
            g.addProperty("TypeId", c.i(0));
            g.addProperty("Content", c.s(1));
            g.addProperty("Url", "");
            g.addProperty("Img", 0);
            g.addProperty("IsReply", false);
            g.addProperty("ReplyUserId", 0);
            g.addProperty("ReplyTime", "");
            g.addProperty("Comment", "");
            g.addProperty("Score", 0);
            return true;
        });
        // User.GetMySuggest(pageSize, page, state, range, order) -> {Rows: [Suggest]}
        s.on("User.GetMySuggest", c -> rows(c, "suggests", c.i(1), c.i(0)));
        // member/SuggestDetail reads Result's text as {"Data": [{InitTime, Content, IsReply}]}
        s.on("User.GetSuggestById", c -> {
            JsonObject g = mine(c, "suggests", c.user(), c.i(0));
            JsonArray data = new JsonArray();
            JsonObject q = new JsonObject();
            q.addProperty("InitTime", Store.str(g, "InitTime"));
            q.addProperty("Content", Store.str(g, "Content"));
            q.addProperty("IsReply", false);
            data.add(q);
            JsonObject r = new JsonObject();
            r.add("Data", data);
            return r.toString();
        });
        // member/fragment/InputExpenditure: red packets grabbed / sent, tips received / given:
        // (month, page, pageSize) -> {Data: [RewardDetails], RpCount, SumMoney}
        // (a row's Name: a grabbed packet's sender, a sent packet's message, the tipper, the tipped)
        s.on("RedPacket.GetMyGrabRedPacketList", c -> rewards(c, "grabs", "UserId", "Money",
                r -> name(c, c.store().find("redpackets", "Id", r.get("RedPacketId").getAsInt()).get("UserId"))));
        s.on("RedPacket.GetMyRedPacketList", c -> rewards(c, "redpackets", "UserId", "MoneyFen", r -> Store.str(r, "Title")));
        s.on("Talk.GetAwardeeList", c -> rewards(c, "rewards", "ReceiverUserId", "Money", r -> name(c, r.get("SenderUserId"))));
        s.on("Talk.GetRewardList", c -> rewards(c, "rewards", "SenderUserId", "Money", r -> name(c, r.get("ReceiverUserId"))));
        // recharge/RechargeListNew: System.RechagreChannelsV2(type) -> [RechargePay]
        s.on("System.RechagreChannelsV2", c -> {
            JsonArray out = new JsonArray();
            for (Object[] ch : CHANNELS) {
                JsonObject p = new JsonObject();
                p.addProperty("ChannelId", (Integer) ch[0]);
                p.addProperty("ChannelName", (String) ch[1]);
                p.addProperty("TypeId", (Integer) ch[2]);
                p.addProperty("SortSerial", (Integer) ch[3]);
                p.addProperty("IsH5", (Integer) ch[0] == 27);
                p.addProperty("SubTitle", "");
                p.addProperty("ImageUrl", "");
                p.addProperty("Account", (Integer) ch[0] == 26 ? "pay@lotteryapp.example" : "");
                p.addProperty("AccountHolder", (Integer) ch[0] == 26 ? "示例公司" : "");
                out.add(p);
            }
            return out;
        });
        // The pay orders: each makes an unpaid recharge record and answers what its SDK stand-in takes.
        s.on("OnlinePay.PayScheduler.BuildRequestForAlipay", c -> order(c, "支付宝", c.d(0)).get("OrderNo").getAsString());
        s.on("OnlinePay.Unionpay.GetPayNumber", c -> order(c, "银联支付", c.d(0)).get("OrderNo").getAsString());
        s.on("User.GetNewPayNumber", c -> order(c, "易联支付", c.d(1)).get("Id").getAsInt());
        s.on("OnlinePay.Easypay.BuildRequest", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("retErr", "0000");
            r.addProperty("retCode", "0000");
            r.addProperty("MerchOrderId", c.s(0));
            return r;
        });
        s.on("OnlinePay.Ump.GetRequestUrl", c -> c.server.baseUrl() + "/pay/" + order(c, "联动支付", c.d(0)).get("OrderNo").getAsString());
        s.on("OnlinePay.Yeepay.GetRequestUrl", c -> c.server.baseUrl() + "/pay/" + order(c, "易宝支付", c.d(0)).get("OrderNo").getAsString());
        s.on("OnlinePay.PayScheduler.BuildRequestForH5", c -> "<html><body>订单 "
                + order(c, "H5支付", c.d(0)).get("OrderNo").getAsString() + " 待支付</body></html>");
        // (type, amount) -> the pay page's URI, which the app hands to a browser
        s.on("OnlinePay.SybPay.UserCharge", c -> c.server.baseUrl() + "/pay/" + order(c, "收银宝", c.d(1)).get("OrderNo").getAsString());
        s.on("OnlinePay.SzPay.AppRequest", c -> order(c, "充值卡", c.d(3)).get("OrderNo").getAsString());
    }

    private static void checkDistill(JsonObject me, double money) {
        if (Store.str(me, "IdCard").length() == 0)
            throw new StandIn.Fail("请先实名认证");
        if (Store.str(me, "BankCard").length() == 0)
            throw new StandIn.Fail("请先绑定银行卡");
        if (money <= 0)
            throw new StandIn.Fail("提款金额不正确");
        if (money > me.get("Balance").getAsDouble() - me.get("Gold").getAsDouble())
            throw new StandIn.Fail("可提款金额不足");
    }

    /** The rows of a table that belong to the user (newest first), welcome message included. */
    private static List<JsonObject> own(Call c, String table, JsonObject me) {
        int id = me.get("Id").getAsInt();
        if ("messages".equals(table) && c.store().find("welcomed", "UserId", id) == null) {
            JsonObject w = new JsonObject();
            w.addProperty("UserId", id);
            c.store().add("welcomed", w);
            JsonObject m = record(c, "messages", me);
            m.addProperty("Type", 1);
            m.addProperty("DateTime", m.get("InitTime").getAsString());
            m.addProperty("Body", "欢迎您注册成为会员!");
            m.addProperty("IsRead", false);
            m.addProperty("IsShow", true);
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : c.store().table(table))
            if (r.get("UserId").getAsInt() == id && (!r.has("IsShow") || r.get("IsShow").getAsBoolean()))
                out.add(0, r);
        return out;
    }

    private static JsonObject rows(Call c, String table, int page, int size) {
        return rows(own(c, table, c.user()), page, size);
    }

    /** The records made from day `from` to day `to` ("yyyy-MM-dd"). */
    private static List<JsonObject> dated(List<JsonObject> records, String from, String to) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : records) {
            String day = Store.str(r, "InitTime").substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0)
                out.add(r);
        }
        return out;
    }

    private static JsonObject rows(List<JsonObject> records, int page, int size) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : Call.page(records, page, size))
            rows.add(r);
        JsonObject o = new JsonObject();
        o.add("Rows", rows);
        return o;
    }

    private static JsonObject mine(Call c, String table, JsonObject me, int id) {
        for (JsonObject r : own(c, table, me))
            if (r.get("Id").getAsInt() == id)
                return r;
        throw new StandIn.Fail("记录不存在");
    }

    private static JsonObject record(Call c, String table, JsonObject me) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", c.store().nextId(table));
        r.addProperty("UserId", me.get("Id").getAsInt());
        r.addProperty("InitTime", Issues.format(Issues.now()));
        return c.store().add(table, r);
    }

    static JsonObject order(Call c, String way, double money) {
        JsonObject r = record(c, "recharges", c.user());
        r.addProperty("OrderNo", "R" + Issues.pad(r.get("Id").getAsInt(), 9));
        r.addProperty("PayTypeCode", way);
        r.addProperty("Money", money);
        r.addProperty("FormallitiesFees", 0.0);
        r.addProperty("IsStatus", 0);
        r.addProperty("Description", way + "充值");
        return r;
    }

    private static String name(Call c, com.google.gson.JsonElement userId) {
        return Store.str(Users.byId(c, userId.getAsInt()), "Name");
    }

    private static JsonObject rewards(Call c, String table, String userField, String moneyField,
            java.util.function.Function<JsonObject, String> name) {
        int id = c.user().get("Id").getAsInt();
        java.time.LocalDateTime from = RecordCalls.since("Month|" + c.i(0));  // the months asked for
        List<JsonObject> mine = new ArrayList<JsonObject>();
        double sum = 0;
        for (JsonObject r : c.store().table(table)) {
            if (!r.has(userField) || r.get(userField).getAsInt() != id
                    || java.time.LocalDateTime.parse(Store.str(r, "InitTime"), Issues.TIME).isBefore(from))
                continue;
            JsonObject d = new JsonObject();
            double money = r.get(moneyField).getAsDouble() / ("MoneyFen".equals(moneyField) ? 100.0 : 1);
            d.addProperty("Id", r.get("Id") == null ? 0 : r.get("Id").getAsInt());
            d.addProperty("Money", money);
            d.addProperty("InitTime", Store.str(r, "InitTime"));
            d.addProperty("Name", name.apply(r));
            mine.add(0, d);
            sum += money;
        }
        mine.sort((x, y) -> y.get("InitTime").getAsString().compareTo(x.get("InitTime").getAsString()));  // newest first
        JsonArray data = new JsonArray();
        for (JsonObject d : Call.page(mine, c.i(1), c.i(2)))
            data.add(d);
        JsonObject o = new JsonObject();
        o.addProperty("Data", data.toString());
        o.addProperty("RpCount", mine.size());
        o.addProperty("SumMoney", Math.round(sum * 100) / 100.0);
        return o;
    }
}
