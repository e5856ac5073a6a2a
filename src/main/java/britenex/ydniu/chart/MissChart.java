/*
 * Shows a miss chart as a web page: loadContent picks the address and title from the intent, hides
 * the share row, enables JavaScript and loads the page in a WebView, showing the loading dialog
 * until a page finishes.
 */
package britenex.ydniu.chart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Function: 本类描进行: 遗漏图表功能.
 */
public class MissChart extends BaseActivity {

    @Bind(R.id.miss_webView)
    WebView webView;
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.ll_top_share)
    LinearLayout llTopShare;
    private String title, path;
    int chartType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miss_chart);
        ButterKnife.bind(this);
        loadContent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent() {
        loadingDialog.show();
        // A nonzero type means the caller supplies both the title and the full page address; type
        // 0 or no type builds the address from the chart code and titles the screen with the chart
        // name plus the miss suffix.
        chartType = getIntent().getIntExtra("type", 0);
        String url;
        if (chartType != 0) {
            title = getIntent().getExtras().getString("title", "");
            path = getIntent().getExtras().getString("path", "");
            topTvTitle.setText(title);
            url = path;
        } else {
            String chartCode = getIntent().getExtras().getString(LotStr.chartCodeKey);
            String name = getIntent().getExtras().getString("ChartName", "") + getString(R.string.miss);
            topTvTitle.setText(name);
            url = "http://m.chart.example/miss/" + chartCode;
        }
        llTopShare.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // onPageFinished can run for every page, followed links included, so the dialog
                // may be dismissed more than once.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        webView.loadUrl(url);

    }

    @OnClick(R.id.top_left_return)
    public void onClick() {
        finish();
    }
}
