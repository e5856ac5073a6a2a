/*
 * Shows one notice in a web view, reading the notice id from the launching intent and loading the
 * page address built from it. Network images are blocked and the loading dialog stays up until a
 * page finishes. Then images are unblocked and a script function on the page is called.
 */
package britenex.ydniu.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewsNoticeDetail extends BaseActivity {

    @Bind(R.id.notice_webView)
    WebView webView;
    private int newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_notice_detail);
        ButterKnife.bind(this);
        //读取id
        readNewsId();
        initWebView();
    }
    //读取id

    private void readNewsId() {
        Intent intent = getIntent();
        // A missing extra yields id 0, which is still put into the page address.
        newsId = intent.getIntExtra("ID",0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        // Holding back network images lets the text render first; onPageFinished turns them back
        // on.
        setting.setBlockNetworkImage(true);
        //启用DOM存储
        setting.setDomStorageEnabled(true);
        setting.setSupportZoom(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDefaultTextEncodingName("utf-8");
        loadingDialog.show();
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (loadingDialog != null ){
                    loadingDialog.dismiss();
                }
                webView.getSettings().setBlockNetworkImage(false);
                // Calls the page's mobileStyle script function with argument 1 after every
                // finished page, including pages reached through links.
                webView.loadUrl("javascript:mobileStyle(1)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this activity.
                webView.loadUrl(s);
                return true;
            }
        });
        webView.loadUrl("http://m.lottery.example/info//wzgg/" +newsId +".html");
    }

    @OnClick(R.id.top_news_return)
    public void onClick() {
      finish();
    }
}
