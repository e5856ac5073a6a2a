/*
 * Opens a page with a back-arrow title bar and shows the passed path in a WebView.
 */
package britenex.ydniu.html;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

/**
 * 本地网页（玩法介绍、常见问题、关于）：标题取 "title"，地址取 "path"
 */
public class LocalHtml extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_html);
        TextView topBackText = (TextView) findViewById(R.id.top_back_text);
        WebView webView = (WebView) findViewById(R.id.local_webView);
        // A missing title extra leaves the bar text empty.
        topBackText.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.top_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // Without a non-empty path the WebView stays blank and nothing is loaded.
        if (path != null && !"".equals(path)) {
            webView.loadUrl(path);
        }
    }
}
