package com.jalnotia.manager2.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.manager2.util.AlertDialogBuilder;
import com.jalnotia.manager2.util.Base64BitmapUtil;
import com.jalnotia.manager2.util.DensityUtil;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Lets the class enable JavaScript and call newer-API methods such as View.generateViewId without
 * lint errors.
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class AliPayActivity extends Activity {

	// Created in createContentView and added to rootLayout, then aliased by payWebView, which
	// every later load, back check and teardown uses.
	private WebView webView;
	private WebView payWebView;
	private Context context;
	// Replaced by a new dialog on each call to showAlipayMissingDialog.
	private AlertDialogBuilder dialog;
	private LinearLayout rootLayout;
	private RelativeLayout backLayout;

	//加载html代码
	private void loadHtml(String html) {
		// Repeats the scrollbar and client setup from configureWebView; with a null base URL the
		// string is shown as a page, and links it follows still pass through PayWebViewClient.
		this.payWebView.setVerticalScrollbarOverlay(true);
		this.payWebView.setWebViewClient(new PayWebViewClient());// 设置WebViewClient类
		this.payWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);// 读取网页内容
	}

	private void configureWebView(){
		// webView is null until createContentView has run, so getSettings would throw if this ran
		// first.
		payWebView = webView;
		WebSettings webSettings = payWebView.getSettings();

		// 设置通用参数
		webSettings.setJavaScriptEnabled(true);// 设置支持javascript脚本
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Together with setJavaScriptCanOpenWindowsAutomatically, page scripts may call
		// window.open without a user tap.
		webSettings.setSupportMultipleWindows(true);
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		int SCALE=8;
		// Adds 8 to the current minimum; for example, a minimum of 8 becomes 16.
		webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + SCALE);
		webSettings.setAllowFileAccess(false);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached responses are used even when expired
		// and the network is used only on a miss.
		webSettings.setCacheMode(1);
		this.payWebView.setVerticalScrollbarOverlay(true);
		this.payWebView.setWebViewClient(new PayWebViewClient());// 设置WebViewClient类
	}

	// Builds a vertical root holding a white title bar (back area on the left, title centred)
	// above a WebView, and stores rootLayout, backLayout and webView in fields.
	private View createContentView(){
		rootLayout =new LinearLayout(context);
		LinearLayout.LayoutParams rootParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setBackgroundColor(Color.parseColor("#F0F0F1"));
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout titleLayout =new RelativeLayout(this);
		LinearLayout.LayoutParams titleParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleLayout.setLayoutParams(titleParams);
		titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

		RelativeLayout.LayoutParams backLayoutParams;
		backLayout =new RelativeLayout(this);
		backLayoutParams =new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backLayout.setLayoutParams(backLayoutParams);
		backLayout.setClickable(true);

		RelativeLayout.LayoutParams imgParams;
		ImageView img=new ImageView(this);
		// The generated id lets backView be placed RIGHT_OF the image.
		img.setId(View.generateViewId());
		imgParams =new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 20));
		imgParams.setMargins(DensityUtil.dip2px(context,10),0,0,0);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
		img.setLayoutParams(imgParams);
		// The bitmap is decoded from this embedded Base64 string each time the view is built.
		img.setImageBitmap(Base64BitmapUtil.base64ToBitmap("iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyJpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMy1jMDExIDY2LjE0NTY2MSwgMjAxMi8wMi8wNi0xNDo1NjoyNyAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNiAoV2luZG93cykiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6MDZGQjc4QTA0NzFDMTFFNTgyMDBCNTRBQThEOTkwQzMiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6MDZGQjc4QTE0NzFDMTFFNTgyMDBCNTRBQThEOTkwQzMiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDowNkZCNzg5RTQ3MUMxMUU1ODIwMEI1NEFBOEQ5OTBDMyIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDowNkZCNzg5RjQ3MUMxMUU1ODIwMEI1NEFBOEQ5OTBDMyIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PkbhtnIAAAGgSURBVHjaxJixSgNBEIYvwWjewcpeLPRC0Ghh4RsIdur5Fom2nmksLVVEEARfwS4KgoVPoB5iVCx8hMs/kAU5dpfc7iw3iAt/cUO4+/LPzLKztTzPI8mrHglf4gGnJvnR1s2773fWoR/oiR6uN2d5AT3XNHQK0b9ck5ZigruD5qBV6KKsKSEBG9AAin/FtqETCYDKuVYh/gVdsjeJI1xciH9AK9BrlYAEdw8tccBxAyrndHDLUFblRm1LqzMcF+CMAW44Tmvm8/I6g3MDA1zHpeY4a9DUEGxwPg42LA3BBucKqJyLQzrnCti0NATBvVRy3Cp066JhE86iAGtSBxegRw3cA9QOBVcGcAOa18SvoDcJR/5j6MAQ35UykxxqIKmGz0NClu1iguxp4gS5J2WqO4K6mjjNHYmUsbNvcPKMO90+hwVyct+Q7kQCIK3UAMnmJMd5MLU0TiIBUKU7SE1yjp1BapJ7Lk4tTiYSAG37pBNkqJuFvgVyR8rdjG4z/4Seq776KKZb1eb3eIYZSgJUkPSd27JwtGr/l+h/HXAkwACNSFttMuvfJgAAAABJRU5ErkJggg=="));

		backLayout.addView(img);

		TextView backView=new TextView(this);
		RelativeLayout.LayoutParams backParams =new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		backParams.addRule(RelativeLayout.RIGHT_OF,img.getId());
		backView.setLayoutParams(backParams);
		backView.setTextSize(16);
		backView.setTextColor(Color.parseColor("#9B9B9B"));
		backView.setText("返回");
		backLayout.addView(backView);

		// Taps anywhere on the icon or its text go through onBackPressed, which finishes the
		// activity.
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		TextView titleTv=new TextView(this);
		RelativeLayout.LayoutParams titleTvParams =new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleTvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTvParams.setMargins(0, DensityUtil.dip2px(context,5),0,DensityUtil.dip2px(context,5));
		titleTv.setLayoutParams(titleTvParams);
		titleTv.setTextSize(18);
		titleTv.setTextColor(Color.parseColor("#000000"));
		titleTv.setText("聚合宝");

		titleLayout.addView(backLayout);
		titleLayout.addView(titleTv);

		// With MATCH_PARENT height, the WebView fills the space left below the WRAP_CONTENT title
		// bar, which is added first.
		webView=new WebView(context);
		LinearLayout.LayoutParams webViewParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(webViewParams);

		rootLayout.addView(titleLayout);
		rootLayout.addView(webView);

		return rootLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(createContentView());
		configureWebView();
		// Depending on paymode, the extra holds an HTML document or a URL; any other paymode loads
		// nothing.
		String alipayOrderInfo = getIntent().getStringExtra("alipay_order_info");
		String paymentType = getIntent().getStringExtra("paymode");
		if (paymentType.equals("0")) {
			loadHtml(alipayOrderInfo);
		} else if (paymentType.equals("2")) {
			payWebView.loadUrl(alipayOrderInfo);
		}
	}

	// Called by PayWebViewClient for ".apk" links and whenever an external app cannot be started.
	public void showAlipayMissingDialog(){
		dialog = new AlertDialogBuilder(context).builder();
		dialog.setCancelable(true);
		dialog.setTitle("提示");
		dialog.setMessage("未检测到支付宝客户端，请安装后重试。");
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		dialog.show();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Both branches finish the activity, so back never steps through the WebView's history.
		if (payWebView.canGoBack()) {
			finish();
		} else {
			finish();
		}
	}

	// Decides for each navigation whether the WebView loads the URL itself (return false) or the
	// activity handles it (return true).
	private class PayWebViewClient extends WebViewClient {
		final Activity activity = AliPayActivity.this;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// The dialog does not end the checks; an http link containing ".apk" still reaches
				// return false and loads in the WebView.
				if (url.contains(".apk")) {
					showAlipayMissingDialog();
				}

				if(url.startsWith("intent://")){
					try{
						// Clearing the component and selector and adding BROWSABLE means the URI
						// cannot name a target component, so only activities that accept browsable
						// intents can receive it.
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent( null );
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector( null );
						}
						List<ResolveInfo> resolves = activity.getPackageManager().queryIntentActivities(intent,  0);
						if(resolves.size() > 0){
							AliPayActivity.this.startActivityIfNeeded(intent, -1);
						}
						return true;
					}catch (URISyntaxException uresyntax){
						uresyntax.printStackTrace();
						showAlipayMissingDialog();
					}
				}

				// http and https URLs skip this branch and stay in the WebView; any other scheme
				// is sent to the system as a VIEW intent.
				if (!url.startsWith("http")) {
					try {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						// NEW_TASK starts the target in its own task, and SINGLE_TOP reuses the
						// target if it is already on top.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						AliPayActivity.this.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						showAlipayMissingDialog();
					}
					return true;
				}


			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached for http(s) URLs and after a caught exception, so the WebView loads the page
			// itself.
			return false;
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// rootLayout is webView's parent, so removing payWebView detaches it before destroy;
		// Throwables are swallowed so that the broadcast below is still sent.
		if (payWebView != null) {
			try {
				rootLayout.removeView(payWebView);
				payWebView.removeAllViews();
				payWebView.destroy();
			} catch (Throwable ex) {
			}
			payWebView = null;
		}
		// Sent on every destroy with no extras, for receivers registered for "finish_alipay".
		Intent intent =new Intent();
		intent.setAction("finish_alipay");
		sendBroadcast(intent);
	}
}
