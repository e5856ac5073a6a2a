// Stand-in for UMeng Social's WeChat callback screen WXCallbackActivity (not served by any
// registry). There is no WeChat client here to call back: the screen just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
