// Stand-in for the UnionPay plug-in's UPPayAssistEx (not served by any registry). There is no
// payment plug-in here: startPay starts nothing and answers "plug-in not found", so nothing is paid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /** Answers -1, the plug-in's "not installed". */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return -1;
    }
}
