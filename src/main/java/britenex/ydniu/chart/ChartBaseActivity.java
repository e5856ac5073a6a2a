/*
 * Refreshes chart screens on a repeating timer for as long as the activity is visible. onStart
 * restarts the countdown and refreshes once straight away. Each time the countdown ends, the timer
 * is dropped, refreshData runs, and a new countdown starts. onStop cancels the timer. Subclasses
 * override refreshData with the actual refresh work.
 */
package britenex.ydniu.chart;

import android.os.Bundle;
import android.os.CountDownTimer;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.common.PreferencesUtil;

/**
 * 走势图统一刷新定时器
 *
 */
public class ChartBaseActivity extends BaseActivity {

    /**
     * Holds the running countdown, or null when none is running; cancelRefreshTimer relies on the
     * null check.
     */
    RefreshCountDown countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancelling first keeps a timer left over from an earlier start from running alongside
        // the new one.
        cancelRefreshTimer();
        startRefreshTimer();
        refreshData();
    }

    private void startRefreshTimer() {
        int refreshSec = PreferencesUtil.getInt(this, "ChartRefreshSec");
        // A stored value of zero or less falls back to 20 seconds.
        if (refreshSec <= 0) {
            refreshSec = 20;
        }
        // For example, a stored value of 0 becomes 20, so the countdown is 20000 ms with a tick
        // every 1000 ms.
        countDownTimer = new RefreshCountDown(refreshSec * 1000, 1000);
        countDownTimer.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelRefreshTimer();
    }

    private void cancelRefreshTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the field tells later calls that nothing is left to cancel.
            countDownTimer = null;
        }
    }

    //刷新倒计时，结束时刷新数据并重新计时
    private class RefreshCountDown extends CountDownTimer {

        public RefreshCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are ignored; only the end of the countdown matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Refreshes in the order cancel, refresh, restart, so the next period starts counting
            // only after refreshData returns.
            cancelRefreshTimer();
            refreshData();
            startRefreshTimer();
        }
    }

    /**
     * 子类重写此方法，实现刷新效果
     */
    public void refreshData() {

    }
}
