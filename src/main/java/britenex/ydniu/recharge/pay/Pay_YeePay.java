/*
 * Shows a bank-card recharge page inside a web view. onCreate reads the target address from the
 * "Url" extra, shows the inherited loading dialog, enables JavaScript and loads the page. The
 * nested client keeps every navigation inside the same view until a link matches one of two
 * receive-page patterns; at that point the activity finishes and opens MainActivity. Each finished
 * page load dismisses the dialog after a delay, and the view is destroyed along with the activity.
 */
package britenex.ydniu.recharge.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 易宝的银行卡充值
 *
 */

public class Pay_YeePay extends BaseActivity {
    String url;
    private WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webView);

        // readIntentUrl must run before loadUrl, because url stays null until it is read from the
        // intent.
        readIntentUrl();
        loadingDialog.show();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
    }


    /**
     * 读取传过来的参数
     */
    private void readIntentUrl() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // The launching intent must carry extras with a "Url" string; getExtras returns null when
        // there are none, so b would be null here.
        url = b.getString("Url");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != webView) {
                // The try block keeps an exception thrown while tearing down the view from
                // escaping onDestroy; it is only logged.
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Matching with contains accepts any query text after "data", so a redirect to
                // either receive page ends the web flow and returns the user to the main screen.
                if (url.contains("http://www.shop-one.example/onlinepay/yeepay/receive.aspx?data") ||
                        url.contains("http://www.shop-two.example/onlinepay/yeepay/receive.aspx?data")) {
                    Intent intent = new Intent(Pay_YeePay.this, MainActivity.class);
                    finish();
                    startActivity(intent);
                } else {
                    // Every other address is loaded into the same view, and returning true below
                    // tells the view that this method handled the navigation itself.
                    view.loadUrl(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The dialog is dismissed 1300 ms after each page finishes, not immediately.
            loadingDialog.dismissDelayed(1300);
        }
    }
}
