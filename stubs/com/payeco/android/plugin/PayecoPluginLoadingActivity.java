// Stand-in for the PayEco (易联) payment plug-in's PayecoPluginLoadingActivity (not served by any
// registry). It takes no payment: it sends the result broadcast the caller names in the "Broadcast"
// extra with a "cancelled" answer in "upPay.Rsp", then closes. Only a test may set another answer.
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayecoPluginLoadingActivity extends Activity {
    private static final String CANCELLED = "{\"respCode\":\"W101\",\"respDesc\":\"用户取消交易\"}";
    private static String response = CANCELLED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("Broadcast");
        if (action != null) {
            Intent result = new Intent(action);
            result.putExtra("upPay.Rsp", response);
            result.setPackage(getPackageName());
            sendBroadcast(result);
        }
        finish();
    }

    /** For tests only: the answer later payments broadcast; null restores "cancelled". */
    public static void setResponseForTest(String rspJson) {
        response = rspJson == null ? CANCELLED : rspJson;
    }
}
