/*
 * Loads the URL passed in the intent extra URL into a WebView from the Tencent smtt SDK, with
 * JavaScript enabled. On API level 18 or lower, onCreate first checks for an installed Flash
 * Player package and offers to download it. It then reads the intent and sets up the view. A
 * progress dialog covers the page until it finishes loading, and the back key destroys the WebView
 * before closing the activity.
 */
package britenex.ydniu.talk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.List;

import britenex.ydniu.R;
import britenex.ydniu.common.AutoUpdate;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class live_video extends Activity {
	 String url;
	 private ProgressDialog progressDialog = null;
	 private WebView webView;
	

	

	   
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_main);
        if (Build.VERSION.SDK_INT <= 18) {
        	checkFlashPlayer();
		}
        // readIntent must run before setupWebView because it both sets url and finds webView, and
        // setupWebView uses both right away.
        readIntent();
        setupWebView();
        init();
    }
	private void init(){
		
		
	}
	private void readIntent(){
		Intent intent = getIntent();
		url = intent.getStringExtra("URL");
		intent.getIntExtra("Type", 0);
		webView = (WebView) findViewById(R.id.my_live);
		
		
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    boolean result = false;

	    // Volume keys and all other keys go through the default dispatch alike.
	    switch (event.getKeyCode()) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	        result = super.dispatchKeyEvent(event);
	        break;

	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	        result = super.dispatchKeyEvent(event);
	        break;

	    default:
	        result = super.dispatchKeyEvent(event);
	        break;
	    }

	    return result;
	}
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void setupWebView(){
		progressDialog = new ProgressDialog(live_video.this);
        progressDialog.setMessage("正在加载数据,请稍后......");
        progressDialog.show();
		//getSettings()设置WebView属性，能够执行Javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		 
		// Overview mode with a wide viewport lays the page out at its own width and then zooms out
		// to fit the screen.
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				 // Dismisses the dialog shown at the start of setupWebView once the page has
				 // loaded.
				 if (live_video.this.progressDialog != null) {  
			             progressDialog.dismiss();  
			        }  
				
			}
			
	    });
		webView.requestFocus();
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		if (webView != null) {
			webView.loadUrl(url);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	         // Back is consumed here, so the WebView is torn down and the activity finished
	         // without the default back handling or any in-page back navigation.
	         webView.destroy();
			 finish();   
	         return true;
	    	
	     
	        }
	    return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
	 	super.onResume();
	}
	public void checkFlashPlayer() {
		if (!isFlashInstalled()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("播放需要安装flash，未检测到手机安装flash,是否安装？");
			builder.setTitle("提示");
			
			// Choosing download hands the file fetch and its progress dialog to AutoUpdate; cancel
			// only closes the prompt while the page goes on loading.
			builder.setPositiveButton("下载",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							AutoUpdate au = new AutoUpdate(live_video.this);
							au.startDownload("http://gdown.baidu.com/data/wisegame/fa36ee0f18487fd6/AdobeFlashPlayer111_111115081.apk");
							au.showDialog();
						}
					});
			builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
		 					dialog.cancel();
						}
					});

			builder.create().show();

		}

	}

	/**
	 * 检测手机是否安装flash player插件 return false 说明手机没有安装flash player插件.
	 */
	private boolean isFlashInstalled() {
		String pkgName = "com.adobe.flashplayer";
		List<PackageInfo> pckages = getPackageManager()
				.getInstalledPackages(PackageManager.GET_SERVICES);
		// Scans every installed package for the exact Flash Player package name; an empty list
		// gives false.
		for (PackageInfo pInfo : pckages) {
			if (pkgName.equals(pInfo.packageName))
				return true;
		}
		return false;
	}
	
	
}
