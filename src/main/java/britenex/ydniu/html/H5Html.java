/*
 * Shows a web page with a title bar. onCreate sets the layout, binds the views, then loads the URL
 * and title taken from the launching intent. A loading dialog opens before the load, and the inner
 * client dismisses it when the page finishes. Tapping the back control closes the activity.
 */
package britenex.ydniu.html;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class H5Html extends BaseActivity {

    @Bind(R.id.miss_webView)
    WebView webView;
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.ll_top_share)
    LinearLayout llTopShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_miss_chart);
        // Binding must follow setContentView and come before loadPage, which uses the bound
        // fields.
        ButterKnife.bind(this);

        loadPage();
    }

    private void loadPage() {
        loadingDialog.show();
        // The intent must carry extras, because getExtras returns null without them and this line
        // would then throw.
        final String url = getIntent().getExtras().getString(AppStr.pathKey);
        // A missing title gives an empty title bar.
        String title = getIntent().getExtras().getString(AppStr.titleKey, "");

        topTvTitle.setText(title);
        llTopShare.setVisibility(View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new cxWebViewClient());
        webView.loadUrl(url);
    }

    @OnClick(R.id.top_left_return)
    public void onClick() {
        finish();
    }

    public class cxWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the web view follow links itself, inside this screen.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (loadingDialog != null) {
                loadingDialog.dismissDelayed(1000);
            }
        }
    }
}
