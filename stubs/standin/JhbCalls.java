/*
 * Part of the stand-in for the app's remote server (see StandIn), and the stand-in for the JHB pay service
 * (https://trade.juhebaopay.com, a pay service that can't be had): the server makes the recharge order that
 * com.jalnotia.manager2.JHBApi takes, and the pay service opens a cashier session for it. Every message is
 * signed as the cashier signs: SHA-256 hex of (SHA-256 hex of the sorted key=value&... without sign and empty
 * values) + the merchant key, APP_KEY, which the stand-in for the native key library (stubs/jhbjni) hands out.
 * Its pay pages take no payment: the order stays unpaid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.TreeMap;

/**
 * The pay-service handlers depend on call order: createTransAction stamps a SerialNo on the stored
 * recharge it finds by merchantOrderId, and beginSessionAction answers D002 for any serial not
 * stamped that way. A request that fails the sign check gets B001 or D001 before any lookup.
 */
public final class JhbCalls implements StandIn.Calls {
    /** The merchant key the pay service knows this app by. */
    public static final String APP_KEY = "standin-jhb-merchant-key";
    private static final String HOST = "trade.juhebaopay.com";

    @Override
    public void register(final StandIn s) {
        // recharge/RechargeListNew channel 25 -> GetJHBOrderByAsync: OnlinePay.JhbPay.UserCharge(amount) -> the
        // order as JSON text (the app reads it with new JSONObject(Result.toString()))
        s.on("OnlinePay.JhbPay.UserCharge", c -> {
            JsonObject r = MemberCalls.order(c, "聚合宝", c.d(0));
            JsonObject o = new JsonObject();
            o.addProperty("merchantId", "standin");
            o.addProperty("customerId", r.get("UserId").getAsString());
            o.addProperty("merchantOrderId", r.get("OrderNo").getAsString());
            o.addProperty("appinfoId", "1");
            o.addProperty("subjectNo", "1");
            o.addProperty("subject", "充值");
            o.addProperty("amount", String.valueOf(c.i(0)));
            o.addProperty("notifyUrl", s.baseUrl() + "jhb/notify");
            o.addProperty("sign", sign(o));
            return o.toString();
        });
        // JHBApi.createOrderTask: a signed order -> B000 and the serial number of a transaction
        s.onUrl(HOST, "/order/createTransAction", r -> {
            JsonObject q = JsonParser.parseString(r.body).getAsJsonObject();
            if (!sign(q).equals(Store.str(q, "sign")))
                return answer("B001", "签名错误", "");
            JsonObject order = s.store().find("recharges", "OrderNo", Store.str(q, "merchantOrderId"));
            if (order == null)
                return answer("B002", "订单不存在", "");
            String serial = "JHB" + order.get("OrderNo").getAsString();
            order.addProperty("SerialNo", serial);
            return answer("B000", "成功", serial);
        });
        // JHBApi.beginSessionAction: a signed serial number -> D000 and the cashier's pay channels
        s.onUrl(HOST, "/order/beginSessionAction", r -> {
            JsonObject q = JsonParser.parseString(r.body).getAsJsonObject();
            if (!sign(q).equals(Store.str(q, "sign")))
                return answer("D001", "签名错误", "");
            String serial = Store.str(q, "serialno");
            if (s.store().find("recharges", "SerialNo", serial) == null)
                return answer("D002", "交易不存在", "");
            JsonArray channels = new JsonArray();
            channels.add(channel("alipay", "支付宝", "alipay.png", serial));
            channels.add(channel("weixin", "微信支付", "weixin.png", serial));
            return answer("D000", "成功", channels.toString());
        });
        // The pay page a channel opens: it takes no payment
        s.onUrl(HOST, "/pay/", r -> "<html><body>" + r.path.substring(5) + " 待支付</body></html>");
    }

    private static JsonObject channel(String label, String title, String icon, String serial) {
        JsonObject c = new JsonObject();
        c.addProperty("label", label);
        c.addProperty("title", title);
        c.addProperty("iconFile", icon);
        c.addProperty("remark", title + "付款");
        c.addProperty("extra", "https://" + HOST + "/pay/" + serial + "/" + label);
        return c;
    }

    private static String answer(String code, String msg, String data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        a.addProperty("data", data);
        a.addProperty("sign", sign(a));
        return a.toString();
    }

    private static String sign(JsonObject o) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : new TreeMap<String, JsonElement>(o.asMap()).entrySet()) {
            String v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            if (!"sign".equals(e.getKey()) && v.length() > 0)
                joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(v);
        }
        return StandIn.hex("SHA-256", StandIn.hex("SHA-256", joined.toString()) + APP_KEY);
    }
}
