// Stand-in for the zwxpay H5 WeChat-pay library's WebViewManager (not served by any registry).
// There is no WeChat pay here: showing the pay page opens nothing, so the order stays unpaid.
package com.zwxpay.android.h5_library.manager;

import android.app.Activity;

public class WebViewManager {
    public WebViewManager(Activity activity, boolean showTitle) {
    }

    public void showWeiXinView(String payUrl) {
    }
}
