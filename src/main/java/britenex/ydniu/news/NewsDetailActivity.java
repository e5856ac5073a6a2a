/*
 * Shows a news article in a WebView and, for certain type ids, a buy button that opens the
 * matching lottery screen. onCreate calls readIntent first because setupWebView needs the page
 * path and initViews needs the type id and title. The page loads with network images blocked and a
 * loading dialog shown, and both are undone when the page finishes. The buy button passes typeId
 * to openLottery, whose switch starts a lottery screen with per-lottery extras.
 */
package britenex.ydniu.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.lottery.Lottery_11x5;
import britenex.ydniu.lottery.Lottery_12x5;
import britenex.ydniu.lottery.Lottery_14C;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.lottery.Lottery_Bj;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.Lottery_Fc3d_Pl3;
import britenex.ydniu.lottery.Lottery_FootBall;
import britenex.ydniu.lottery.Lottery_K3;
import britenex.ydniu.lottery.Lottery_Ssq;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NewsDetailActivity extends BaseActivity {
    @Bind(R.id.wb)
    WebView webView;
    /**
     * Relative article path built by readIntent from the intent's codes and id.
     */
    public String pageUrl;
    @Bind(R.id.top_news_buy)
    LinearLayout text2buy;
    public int typeId;
    public int articleId;
    private String lotName;
    /**
     * Each id here has a matching case in openLottery, so a visible buy button always starts a
     * screen.
     */
    private int[] buyableTypeIds = {72, 45, 73, 74, 5, 6, 39, 63, 86, 83, 84, 90, 121, 89, 78, 70, 98, 62, 88, 110, 111};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        readIntent();
        setupWebView();
        initViews();
    }

    private void initViews() {
        // The buy button shows only for the lotteries isBuyable knows.
        text2buy.setVisibility(isBuyable() ? View.VISIBLE : View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.top_news_txt_title);
        tvTitle.setText(lotName);
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Missing int extras default to 0. For example, LotCode "ssq", TypeCode "news" and ID 12
        // give the path "ssq/news/12.html".
        String typeCode = intent.getStringExtra("TypeCode");
        typeId = intent.getIntExtra("TypeId", 0);
        int id = intent.getIntExtra("ID", 0);
        String lotCode = intent.getStringExtra("LotCode");
        lotName = intent.getStringExtra("LotName");
        pageUrl = lotCode + "/" + typeCode + "/" + id + ".html";
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // JavaScript must be on because onPageFinished calls a script function in the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);//支持JavaScript
        // onPageFinished turns images back on, so they load only after the page itself.
        webView.getSettings().setBlockNetworkImage(true);//设置加载图片前不加载图片
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // loadingDialog comes from BaseActivity. It is shown before loading starts and dismissed
        // only in onPageFinished.
        loadingDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Only forwards to the base class; nothing extra happens when loading starts.
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (NewsDetailActivity.this.loadingDialog != null) {
                    NewsDetailActivity.this.loadingDialog.dismiss();
                }
                webView.getSettings().setBlockNetworkImage(false);//打开
                //设置手机样式（移动端）
                webView.loadUrl("javascript:mobileStyle(1)");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Each clicked link loads in this same WebView, and returning true tells the
                // WebView the load is handled here.
                webView.loadUrl(s);
                return true;
            }
        });
        // The page address is a fixed base plus pageUrl, so the intent's codes and id decide which
        // article loads.
        webView.loadUrl("http://m.newsportal.example/info/" + pageUrl);
    }

    @OnClick({R.id.top_news_return, R.id.top_news_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_news_return:
                this.finish();
                break;
            // The button is visible only for buyable ids, so taps reach openLottery with an id it
            // handles.
            case R.id.top_news_buy:
                openLottery(typeId);
                break;
        }
    }

    /**
     * Ids without a case do nothing. The K3, 11x5 and 12x5 cases also pass a chart code; for
     * example, 86 sends id 86, its play name and "k3js" to Lottery_K3.
     */
    private void openLottery(int typeId) {
        switch (typeId) {
            case 72:
                startActivity(new Intent(NewsDetailActivity.this, Lottery_FootBall.class));
                break;
            case 45:
                startActivity(new Intent(this, Lottery_Bj.class));
                break;
            case 73:
                startActivity(new Intent(this, Lottery_BasketBall.class));
                break;
            case 74:
                startActivity(new Intent(this, Lottery_14C.class));
                break;
            case 5:
                startActivity(new Intent(this, Lottery_Ssq.class));
                break;
            // The braces scope each case's intent variable so later cases can declare the same
            // name, and the break sits after the block.
            case 6: {
                Intent intent = new Intent(this, Lottery_Fc3d_Pl3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 6);
                intent.putExtra(LotStr.playNameKey, "福彩3D");
                startActivity(intent);
            }
            break;
            case 39:
                startActivity(new Intent(this, Lottery_Dlt.class));
                break;
            // Opens the same screen as case 6 and differs only in lottery id 63 and its own play
            // name.
            case 63: {
                Intent intent = new Intent(this, Lottery_Fc3d_Pl3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 63);
                intent.putExtra(LotStr.playNameKey, "排列三");
                startActivity(intent);
            }
            break;
            // Each K3 case passes its own id, a play name and a chart code starting with k3.
            case 86: {
                Intent intent = new Intent(this, Lottery_K3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 86);
                intent.putExtra(LotStr.playNameKey, "江苏");
                intent.putExtra(LotStr.chartCodeKey, "k3js");
                startActivity(intent);
            }
            break;
            case 83: {
                Intent intent = new Intent(this, Lottery_K3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 83);
                intent.putExtra(LotStr.playNameKey, "江西");
                intent.putExtra(LotStr.chartCodeKey, "k3jx");
                startActivity(intent);
            }
            break;
            case 84: {
                Intent intent = new Intent(this, Lottery_K3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 84);
                intent.putExtra(LotStr.playNameKey, "吉林");
                intent.putExtra(LotStr.chartCodeKey, "k3jl");
                startActivity(intent);
            }
            break;
            case 90: {
                Intent intent = new Intent(this, Lottery_K3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 90);
                intent.putExtra(LotStr.playNameKey, "湖北");
                intent.putExtra(LotStr.chartCodeKey, "k3hb");
                startActivity(intent);
            }
            break;
            case 121: {
                Intent intent = new Intent(this, Lottery_K3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 121);
                intent.putExtra(LotStr.playNameKey, "河北");
                intent.putExtra(LotStr.chartCodeKey, "k3heb");
                startActivity(intent);
            }
            break;
            case 89: {
                Intent intent = new Intent(this, Lottery_K3.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 89);
                intent.putExtra(LotStr.playNameKey, "广西");
                intent.putExtra(LotStr.chartCodeKey, "k3gx");
                startActivity(intent);
            }
            break;
            // The 11x5 cases use Lottery_11x5 with chart codes starting syx5; case 88 alone opens
            // Lottery_12x5.
            case 78: {
                Intent intent = new Intent(this, Lottery_11x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 78);
                intent.putExtra(LotStr.playNameKey, "广东11选5");
                intent.putExtra(LotStr.chartCodeKey, "syx5gd");
                startActivity(intent);
            }
            break;
            case 70: {
                Intent intent = new Intent(this, Lottery_11x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 70);
                intent.putExtra(LotStr.playNameKey, "江西11选5");
                intent.putExtra(LotStr.chartCodeKey, "syx5jx");
                startActivity(intent);
            }
            break;
            case 98: {
                Intent intent = new Intent(this, Lottery_11x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 98);
                intent.putExtra(LotStr.playNameKey, "湖北11选5");
                intent.putExtra(LotStr.chartCodeKey, "syx5hub");
                startActivity(intent);
            }
            break;
            case 62: {
                Intent intent = new Intent(this, Lottery_11x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 62);
                intent.putExtra(LotStr.playNameKey, "山东11选5");
                intent.putExtra(LotStr.chartCodeKey, "syx5sd");
                startActivity(intent);
            }
            break;
            case 88: {
                Intent intent = new Intent(this, Lottery_12x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 88);
                intent.putExtra(LotStr.playNameKey, "浙江快乐彩");
                intent.putExtra(LotStr.chartCodeKey, "kl12zj");
                startActivity(intent);
            }
            break;
            case 110: {
                Intent intent = new Intent(this, Lottery_11x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 110);
                intent.putExtra(LotStr.playNameKey, "欢乐11选5");
                intent.putExtra(LotStr.chartCodeKey, "syx5xj");
                startActivity(intent);
            }
            break;
            case 111: {
                Intent intent = new Intent(this, Lottery_11x5.class);
                intent.putExtra(LotStr.lotteryIdCapKey, 111);
                intent.putExtra(LotStr.playNameKey, "浙江11选5");
                intent.putExtra(LotStr.chartCodeKey, "syx5zj");
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Linear scan of the 21 ids that stops at the first match. It returns false when none matches,
     * for example for the default typeId 0.
     */
    public boolean isBuyable() {
        boolean result = false;
        for (int id : buyableTypeIds) {
            if (typeId == id) {
                result = true;
                break;
            }
        }
        return result;
    }
}
