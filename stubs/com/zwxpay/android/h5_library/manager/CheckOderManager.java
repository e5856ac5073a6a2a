// Stand-in for the zwxpay H5 WeChat-pay library's CheckOderManager (not served by any registry).
// Every order query answers "NOTPAY" unless a test sets another state.
package com.zwxpay.android.h5_library.manager;

import android.app.Activity;

public class CheckOderManager {
    private static String payState = "NOTPAY";

    public interface QueryPayListener {
        void getPayState(String payState);
    }

    public void checkState(Activity activity, String prepayId, QueryPayListener listener) {
        if (listener != null) {
            listener.getPayState(payState);
        }
    }

    /** For tests only: the state later queries answer; null restores "NOTPAY". */
    public static void setPayStateForTest(String state) {
        payState = state == null ? "NOTPAY" : state;
    }
}
