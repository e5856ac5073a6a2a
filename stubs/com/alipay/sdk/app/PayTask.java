// Stand-in for the Alipay SDK's PayTask (not served by any registry). No payment is made here:
// every pay call answers "cancelled" (resultStatus 6001) unless a test sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";
    private static String nextResult = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo and pays nothing, unlike Alipay's PayTask, which runs the payment.
     */
    public String pay(String orderInfo) {
        return nextResult;
    }

    /** For tests only: the answer later pay calls give; null restores "cancelled". */
    public static void setResultForTest(String result) {
        nextResult = result == null ? CANCELLED : result;
    }
}
