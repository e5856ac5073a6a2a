/*
 * Gives support-library FragmentActivity screens the same base behaviour as BaseActivity: the
 * loading dialog and offline toast in onCreate, Umeng reporting in onResume and onPause,
 * registration with SoftApplication on resume and removal in finish, default-configuration
 * resources, and status bar colouring. Unlike BaseActivity, it does not route permission results
 * to MPermissionUtils.
 */
package britenex.ydniu;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.widget.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity父类
 */
public class BaseFragmentActivity extends FragmentActivity {
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        if (!SoftApplication.isNetworkConnected()) {
            ToastUtils.show(this, "无法检测到网络,请检查网络连接!");
        }
    }

    protected void showLoading(String text) {
        loadingDialog.show(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, not once, so the registry call is made each time the activity
        // returns to the foreground.
        SoftApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void finish() {
        SoftApplication.getInstance().removeActivity(this);
        super.finish();
    }

    @Override
    public Resources getResources() {
        // Resetting the configuration on each call keeps font scale at the default, the same as in
        // BaseActivity.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(color);
        }
        // A layout must be set first; a missing first child skips the fitsSystemWindows step.
        ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, true);
        }
    }
}
