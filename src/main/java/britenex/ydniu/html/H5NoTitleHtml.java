/*
 * Shows a full-screen web page whose URL comes from the launching intent, and watches each
 * navigation for a payment result page. Ordinary URLs load in the same view. A URL accepted by
 * isRechargeResultUrl closes this activity and opens the recharge list, with a success toast when
 * the URL contains "token". The loading dialog shown in loadPage is dismissed when any page
 * finishes.
 */
package britenex.ydniu.html;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.recharge.RechargeListNew;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class H5NoTitleHtml extends BaseActivity {

    @Bind(R.id.h5_webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h5_no_title);
        ButterKnife.bind(this);

        loadPage();
    }

    private void loadPage() {
        loadingDialog.show();
        final String url = getIntent().getExtras().getString(AppStr.pathKey);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new cxWebViewClient());
        webView.loadUrl(url);
    }

    private boolean isRechargeResultUrl(String url) {
        // Null gives false. A URL matches only if it is plain http on the fixed payment host, has
        // a query, and has a path ending in receive.aspx or notify.aspx. For example, path
        // /pay/notify.aspx with query id=5 matches; the same path with no query, or over https,
        // does not.
        if (url == null)
            return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "http".equalsIgnoreCase(uri.getScheme())
                && "pay.lotteryapp.example".equalsIgnoreCase(uri.getHost())
                && uri.getQuery() != null && path != null
                && (path.endsWith("receive.aspx") || path.endsWith("notify.aspx"));
    }

    public class cxWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // This covers page starts that bypass shouldOverrideUrlLoading, such as the initial
            // loadUrl. The token test searches the whole URL, not only the query.
            if (isRechargeResultUrl(url)) {
                if (url.contains("token"))
                    ToastUtils.show(H5NoTitleHtml.this, "充值成功!");
                Intent intent = new Intent(H5NoTitleHtml.this, RechargeListNew.class);
                finish();
                startActivity(intent);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isRechargeResultUrl(url)) {
                if (url.contains("token"))
                    ToastUtils.show(H5NoTitleHtml.this, "充值成功!");
                Intent intent = new Intent(H5NoTitleHtml.this, RechargeListNew.class);
                finish();
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (loadingDialog != null) {
                loadingDialog.dismissDelayed(1300);
            }
        }
    }
}
