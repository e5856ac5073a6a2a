/*
 * Shows a "more" screen whose click handler sends each entry to a local HTML page, another
 * settings screen, an image cache clear, an update check or a logout. The update check and the
 * logout each run as an AsyncTask, doing their work off the UI thread and reporting back in
 * onPostExecute. The loadingDialog inherited from BaseActivity is shown before CheckVersion starts
 * and is dismissed when its result arrives.
 */
package britenex.ydniu.more;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.AutoUpdate;
import britenex.ydniu.common.CheckUpdate;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.User;
import britenex.ydniu.set.LocalSetting;
import britenex.ydniu.set.LotterySet;
import britenex.ydniu.set.NetSpeedActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.Executors;

public class More extends BaseActivity{

	
	@Bind(R.id.top_back_text) TextView topBackText;
	@Bind(R.id.top_text_r) TextView topTextR;
	@Bind(R.id.app_version) TextView text_version;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		// Binding has to follow setContentView, because the annotated views are looked up in that
		// layout; the setText calls below would fail on unbound fields.
		ButterKnife.bind(this);
		topBackText.setText(getString(R.string.more));
		topTextR.setText(getString(R.string.faq));
		text_version.setText(SoftApplication.appVersionName);
		
	}
	
	/**
	 * One handler serves all the listed view ids, and the switch picks the action by id.
	 */
	@OnClick({R.id.about_layout1, R.id.top_ll_back, R.id.about_layout2, R.id.about_layout3, R.id.about_layout_net, R.id.about_suggest, R.id.about_layout7, R.id.help_qitu_login, R.id.top_text_r, R.id.about_local})
	public void onClick(View v){
		switch(v.getId()){
			case R.id.top_ll_back : finish(); break;//返回
			case R.id.top_text_r: 
				// LocalHtml receives the page title in the "title" extra and an asset URL in the
				// "path" extra; the about and play entries below use the same pattern.
				Intent intent = new Intent(this, LocalHtml.class);
				intent.putExtra("title",getString(R.string.faq));
				intent.putExtra("path","file:///android_asset/faq.html");
				startActivity(intent);
				break;
	
			case R.id.about_local: startActivity(new Intent(this, LocalSetting.class));break;//本地设置
			case R.id.about_layout1: 
				Intent about = new Intent(this, LocalHtml.class);
				about.putExtra("title",getString(R.string.about));
				about.putExtra("path","file:///android_asset/about.html");
				startActivity(about);
				break;
			case R.id.about_layout2:
				Intent playintent = new Intent(this, LocalHtml.class);
				playintent.putExtra("title", getString(R.string.plays_introduce));
				playintent.putExtra("path","file:///android_asset/play.html");
				startActivity(playintent);
				break;
			case R.id.about_layout3: 
				startActivity(new Intent(this, LotterySet.class));break;
			case R.id.about_layout_net: startActivity(new Intent(this, NetSpeedActivity.class));
				break;
			case R.id.about_suggest: 
				// Both the disk and the memory caches of the shared ImageLoader are cleared, and
				// the toast is shown right after on the UI thread.
				ImageLoader.getInstance().clearDiskCache();//清除缓存
				ImageLoader.getInstance().clearMemoryCache();
				Toast.makeText(this, "清除完成!", Toast.LENGTH_SHORT).show();
				break;
			case R.id.about_layout7:
				// The dialog opened here stays up until onCheckUpdateResult dismisses it.
				loadingDialog.setLoadingText("正在检测..");
				loadingDialog.show();
				new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
				break;
			case R.id.help_qitu_login: new LoginOut().executeOnExecutor(Executors.newCachedThreadPool(), "");break;//退出登录
		}
	}

	class CheckVersion extends AsyncTask<String, String, Integer> {
		@Override
		protected Integer doInBackground(String... params) {
			// Starting at 0 means a failed check is treated as "no update" and still ends in the
			// latest-version toast.
			Integer updateType = 0;
			try {
				updateType = CheckUpdate.isUpdateAvailable();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return updateType;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			onCheckUpdateResult(result);
		}

		/**
		 * 检测更新结果
		 */
		protected void onCheckUpdateResult(Integer result) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// A result of 0 or less counts as up to date; a positive result, for example 1 from
			// isUpdateAvailable, opens the update dialog with CheckUpdate.updateInfoText.
			if (0 >= result) {
				//提醒已经是最新版本
				ToastUtils.show(More.this, "已经是最新版本!");
			} else {
				//提醒有新版本，进行升级
				DialogUtils.showUpdateDialog(More.this, CheckUpdate.updateInfoText, new DialogUtils.DialogTextClick() {
					
					@Override
					public void onConfirm() {
						// Confirming starts the download through AutoUpdate and then calls its
						// showDialog.
						AutoUpdate au = new AutoUpdate(More.this);
						au.startDownload("https://update.app.example/android/old/open/open_app.apk");
						au.showDialog();
					}
					
					@Override
					public void onCancel() {
					}
				});
			}
		}
	}

	class LoginOut extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			// The result becomes 10000 only when User.logout returns a non-null object; it stays 0
			// when the call returns null or throws.
			Integer result = 0;
			try {
				// The local user data and the "autoLogin" flag are reset before the server call,
				// so they are cleared even if logout fails.
				SoftApplication.userInfo = new UserInfo();

				PreferencesUtil.saveString(More.this, "autoLogin", "0");// 清除自动登录
				Object object =User.logout();
				if(object != null){
					result = 10000;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			onLogoutResult(result);
		}
		/**
		 * 注销登录接口返回
		 */
		protected void onLogoutResult(Integer result) {
			finish();
		}
	}

	
	
}
