/*
 * Sends a follow/unfollow request as soon as it is constructed, running AttentionTask on a new
 * cached thread pool. The background step sends the target user code with the logged-in user's
 * code, or an empty code when not logged in. The main-thread step reports the outcome to the
 * listener, adding the row position when one was given.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnGetDataListener;

import java.util.concurrent.Executors;

/**
 * 关注/取消关注用户（切换）：成功时结果为"1"，失败时带回服务器的提示
 */
public class AttentionAsy {

    private String userCode;
    /**
     * -1 means no position. The two-argument constructor leaves it at -1, so the shorter callback
     * is used.
     */
    private int position = -1;
    private OnGetDataListener listener;

    public AttentionAsy(String userCode, OnGetDataListener listener) {
        this.userCode = userCode;
        this.listener = listener;
        new AttentionTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * The row position comes back with the result, for lists that toggle one row.
     */
    public AttentionAsy(String userCode, int position, OnGetDataListener listener) {
        this.userCode = userCode;
        this.position = position;
        this.listener = listener;
        new AttentionTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class AttentionTask extends AsyncTask<String, Void, String> {
        String error = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                String loginCode = UserInfo.isLogin() ? SoftApplication.userInfo.Code : "";
                AppCall call = Talk.attentionUnCheckLogin(userCode, loginCode);
                // A null reply sets the network message, and a reply with a non-empty Error passes
                // that text back.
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
            if (listener == null) {
                return;
            }
            // Position 0 counts as a real row; only the default -1 selects the shorter callback.
            if (position >= 0) {
                listener.onGetData(result, position, error);
            } else {
                listener.onGetData(result, error);
            }
        }
    }
}
