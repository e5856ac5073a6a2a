/*
 * Builds the per-issue part of a chase order from the list of issues that can still be chased, and
 * URL-encodes it into the caller's StringBuilder. The result is a string code: "1" when entries
 * were written, "0" when none were, "-1" when more issues are asked for than exist, and "-2" on
 * any exception. The singleton instance is created on first use.
 */
package britenex.ydniu.common;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 追号工具
 */
public class ChaseBuyUtils {
    private static ChaseBuyUtils instance = null;

    private ChaseBuyUtils() {
    }

    public static ChaseBuyUtils getInstance() {
        if (instance == null) {
            instance = new ChaseBuyUtils();
        }
        return instance;
    }

    public String buildChaseOrder(int lotId, int issue, int multiples, int betCount, int betMultiples, Integer oldOrderId, StringBuilder orderNos) {
        String result = "0";
        // 每期格式：期号Id,倍数,金额;
        String models = "";
        try {
            models = "";
            AppCall appCall = Lottery.getCanChase(lotId);
            // Entries are built only when the call succeeds with an empty Error and UsePool is
            // false; otherwise models stays empty and "0" is returned.
            if (appCall != null && "".equals(appCall.Error) && !appCall.UsePool) {
                // 返回JSON数组
                String jsonStr = new Gson().toJson(appCall.Result);
                JSONArray balls = new JSONArray(jsonStr);
                Integer max = balls.length();
                if (balls.length() > 0) {
                    // Asking for more issues than are available returns "-1" before anything is
                    // appended to orderNos.
                    if (issue > max) {
                        return "-1";
                    } else {
                        for (int i = 0; i < issue; i++) {
                            JSONObject jo = balls.getJSONObject(i);
                            int orderId = jo.getInt("Id");
                            // Each entry is "Id,multiples,amount;" with amount = betCount ×
                            // betMultiples × multiples; for example Id 101, betCount 3,
                            // betMultiples 2 and multiples 5 give "101,5,30;".
                            models +=  orderId + "," + multiples + "," + (betCount * betMultiples * multiples)
                                    + ";";
                        }
                    }

                }
            }
            // Any non-empty models ends with ';', which substring drops. An issue of zero or less
            // builds nothing and returns "0".
            if (models.length() > 1) {
                orderNos.append(URLEncoder.encode(models.substring(0, models.length() - 1)));
                result = "1";
            } else {
                result = "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "-2";
        }
        return result;
    }
}
