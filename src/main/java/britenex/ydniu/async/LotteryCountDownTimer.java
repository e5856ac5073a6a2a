/*
 * Drives the on-screen countdown for a lottery's current issue. start fetches the issue, picks a
 * countdown length and runs a one-second timer that updates two TextViews. When the timer finishes
 * it fetches the issue again, so the cycle repeats until release cancels the timer and drops the
 * context and views. issueOpen records which phase the running countdown belongs to, open betting
 * or the short wait before the next issue, and the finish handler reads it to decide whether to
 * show a dialog.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.CurrIssue;

public class LotteryCountDownTimer {


    private Context context;
    private int lotteryId;
    private TextView statusView;
    private TextView countdownView;

    /**
     * 当前的奖期
     */
    private CurrIssue currIssue;
    /**
     * 倒计时器相关
     */
    private myCountDown countDownTimer = null;
    /**
     * Kept apart from the timer's own remaining time and lowered by 1000 on each tick; the
     * countdown text is formatted from this value.
     */
    private long remainingMillis;// 倒计时的时间是毫秒数
    public boolean issueOpen;// 为true时是投注截止的倒计时


    public LotteryCountDownTimer(Context context, int lotteryId,
                                 TextView statusView, TextView countdownView) {
        this.context = context;
        this.statusView = statusView;
        this.lotteryId = lotteryId;
        this.statusView = statusView;
        this.countdownView = countdownView;
    }

    public void start() {
        loadCurrIssue();
    }

    public CurrIssue getCurrIssue() {
        return currIssue;
    }

    private void loadCurrIssue() {
        // Cancelling first keeps a reload from leaving two timers writing to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        new GetCurrIssueAsync(context, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object object) {
                // release sets context to null, so a response that arrives after release is
                // ignored here.
                if (context == null) {
                    return;
                }
                try {
                    if (object != null) {
                        issueOpen = true;
                        currIssue = (CurrIssue) object;
                        remainingMillis = CheckTime
                                .getSaleRemainingMillis(currIssue);
                        // More than one second left means betting is open; for example, a Name of
                        // "1234567" puts "67" in the hint. Otherwise a fixed 5000 ms wait is shown
                        // and issueOpen is cleared, so when that short countdown finishes it
                        // reloads without a dialog.
                        if (remainingMillis > 1000) {
                            String hint = "距" + currIssue.Name.substring(currIssue.Name.length() - 2) + "期投注截止";
                            TextViewUtil.setText(statusView,
                                    hint);
                        } else {
                            remainingMillis = 5000;
                            issueOpen = false;
                            TextViewUtil.setText(statusView,"离下期投注还有");
                        }
                        countDownTimer = new myCountDown(remainingMillis, 1000);
                        countDownTimer.start();


                    } else {
                        ToastUtils.show(context, "获取数据失败,请重试.");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 释放
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        context = null;
        countdownView = null;
        statusView = null;
    }

    private class myCountDown extends CountDownTimer {

        /**
         * The constructor
         *
         * @param millisInFuture    The number of millis in the future from the call to
         * {@link #start()} until the countdown is done and
         * {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)}
         *                          callbacks.
         */
        private myCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // The reload starts before the dialog check. If the reload's callback runs later,
            // issueOpen still holds the phase of the countdown that just ended.
            loadCurrIssue();

            // 投注截止的倒计时结束后弹出提示
            try {
                if (issueOpen) {
                    DialogUtils.showMessageBox(context,
                            TextViewUtil.formatIssueName(currIssue.Name), false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick subtracts 1000, including any tick delivered right at start; starting
            // from 65000 the text shows the value for 64000 after one tick.
            remainingMillis = remainingMillis - 1000;
            TextViewUtil.setText(countdownView,
                    CheckTime.formatCountdown(remainingMillis));

        }

    }
}
