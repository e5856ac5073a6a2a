/*
 * Splits the Alipay SDK's semicolon-joined answer into status, memo and result; getMessage turns
 * the status into a user message when the memo is empty.
 */
package britenex.ydniu.recharge;

import android.text.TextUtils;

/**
 * The Alipay SDK's pay answer, "resultStatus={9000};memo={...};result={...}", split into its parts.
 */
public class Result {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        // Each part is matched by its prefix. "resultStatus" is tested before "result" because a
        // resultStatus part also starts with "result". Empty or null input leaves all three fields
        // as "".
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            else if (part.startsWith("result")) result = value(part, "result");
            else if (part.startsWith("memo")) memo = value(part, "memo");
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the part's last "}", so "memo={ok}" gives "ok".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** The memo, or a message for the status when the SDK gave none. */
    public String getMessage() {
        if (!TextUtils.isEmpty(memo)) return memo;
        if ("6001".equals(resultStatus)) return "支付已取消";
        if ("8000".equals(resultStatus)) return "支付结果确认中";
        return "支付失败";
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
