/*
 * Shows a full-screen splash, records the install channel for analytics, then opens MainActivity.
 * onCreate starts a background thread that sleeps two seconds and sends message 0 to a handler
 * that holds only a weak reference to the activity. The handler calls goToMain unless the activity
 * is gone or finishing. A tap on the image calls goToMain at once, which finishes the splash, so
 * the later message does nothing.
 */
package britenex.ydniu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import britenex.ydniu.common.ChannelUtils;
import britenex.ydniu.config.App;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 应用启动页
 */
public class Welcome extends BaseActivity{
    /**
     * Built on the main thread when the activity is constructed, so its messages are handled on
     * the main thread even though the worker thread sends them.
     */
    welComeHandle handler = new welComeHandle(this);

    @OnClick({R.id.welcome_img})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the image skips the wait; the delayed message then finds the splash finished.
            case R.id.welcome_img:
                goToMain();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initChannel();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent even if the sleep is interrupted, so the splash still moves on.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    private void initChannel() {
        try {
            String channel = ChannelUtils.getChannelOrDefault(this, getResources().getString(R.string.default_channel));
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, getString(R.string.UMENG_KEY), channel));
            // Removes the cpsId prefix from the channel and parses the rest as a number. Any
            // failure, including a non-numeric channel, sets cpsId to -1.
            App.cpsId = Integer.parseInt(channel.replace(getString(R.string.cpsId_str), ""));
        } catch (Exception e) {
            e.printStackTrace();
            App.cpsId = -1;
        }
    }


    private void goToMain() {
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        startActivity(new Intent(Welcome.this, MainActivity.class));
        finish();
    }

    static class welComeHandle extends Handler {
        WeakReference<Welcome> activityRef;
        welComeHandle(Welcome activity) {
            activityRef = new WeakReference<Welcome>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            Welcome activity = activityRef.get();
            switch (msg.what) {
                case 0:
                    // The activity may already be collected or finished; then nothing is started.
                    if(activity!=null && !activity.isFinishing())
                    activity.goToMain();
                    break;
                default:
                    break;
            }
        }
    }

}
