/*
 * Shows a reward popup anchored at a view as soon as the object is constructed, then sends the
 * chosen amount for either a post or a user. Each constructor fixes the target and rewardType. The
 * popup's preset amounts and the custom-amount dialog both lead to reward, which parses the amount
 * and runs RewardTask in the background. On success the listener receives "1" with an empty error,
 * on failure "" with a message, and it receives nothing if the activity is finishing.
 */
package britenex.ydniu.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnGetDataListener;

import java.util.concurrent.Executors;

/**
 * 打赏：弹出打赏金额选项（或自定义金额），向帖子（talkId）或用户（userCode）打赏。
 * 成功时结果为"1"，失败时带回服务器的提示。
 */
public class RewardUtils {

    // 打赏类型：1 帖子，2 用户
    private static final int REWARD_TALK = 1;
    private static final int REWARD_USER = 2;

    private Activity activity;
    private int talkId;
    /**
     * A post reward leaves userCode empty and a user reward leaves talkId at 0; both values are
     * always sent to the server.
     */
    private String userCode = "";
    private int rewardType;
    private OnGetDataListener listener;

    public RewardUtils(Activity activity, View anchor, int talkId, OnGetDataListener listener) {
        this.activity = activity;
        this.talkId = talkId;
        this.rewardType = REWARD_TALK;
        this.listener = listener;
        showRewardChoice(anchor);
    }

    public RewardUtils(Activity activity, View anchor, String userCode, OnGetDataListener listener) {
        this.activity = activity;
        this.userCode = userCode;
        this.rewardType = REWARD_USER;
        this.listener = listener;
        showRewardChoice(anchor);
    }

    private void showRewardChoice(View anchor) {
        DialogUtils.showRewardPopup(activity, anchor, new DialogUtils.TextClick() {
            @Override
            public void onConfirm(String money) {
                reward(money);
            }

            // Cancelling either dialog sends no request and never calls the listener.
            @Override
            public void onCancel() {
            }

            @Override
            public void onCustomSelected() {
                DialogUtils.showCustomMoneyDialog(activity, new DialogUtils.PayPwd() {
                    @Override
                    public void onConfirm(String money) {
                        reward(money);
                    }

                    @Override
                    public void onCancel(String pwd) {
                    }
                });
            }
        });
    }

    /**
     * A text that is not a number, such as "abc" or "", reports the error at once without a
     * request; any text Double.parseDouble accepts, such as "5" or "0.5", is sent as it is.
     */
    private void reward(String money) {
        double rewardMoney;
        try {
            rewardMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            if (listener != null) {
                listener.onGetData("", "请输入正确的金额");
            }
            return;
        }
        new RewardTask().executeOnExecutor(Executors.newCachedThreadPool(), rewardMoney);
    }

    private class RewardTask extends AsyncTask<Double, Void, String> {
        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground. If the call throws, it stays empty, so the listener gets "" twice.
         */
        String error = "";

        @Override
        protected String doInBackground(Double... params) {
            try {
                AppCall call = Talk.reward(talkId, params[0], rewardType, userCode);
                if (call == null) {
                    error = "网络异常,请稍后再试";
                } else if ("".equals(call.Error)) {
                    return "1";
                } else {
                    error = call.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The isFinishing check keeps the callback from reaching a screen that is closing.
            if (listener != null && !activity.isFinishing()) {
                listener.onGetData(result, error);
            }
        }
    }
}
