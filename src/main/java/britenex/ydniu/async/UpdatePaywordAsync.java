/*
 * Checks that the new pay password was typed the same twice, then sends the old and new passwords
 * with the user's id and showType to the server. All of this runs in a task started by the
 * constructor. The listener receives one string on the main thread: the mismatch message, the
 * network message, "修改成功", the server's error text, or "" when the call threw.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

/**
 * 修改支付密码：返回给用户看的结果文字（成功时含"修改成功"）
 */
public class UpdatePaywordAsync {

    private String oldPayword;
    private String newPayword;
    private String confirmPayword;
    private int showType;
    private OnGetDataListener listener;

    public UpdatePaywordAsync(String oldPayword, String newPayword, String confirmPayword, int showType,
                              OnGetDataListener listener) {
        this.oldPayword = oldPayword;
        this.newPayword = newPayword;
        this.confirmPayword = confirmPayword;
        this.showType = showType;
        this.listener = listener;
        new UpdateTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class UpdateTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // The match check comes before any request, so a mismatch never reaches the server.
            if (!newPayword.equals(confirmPayword)) {
                return "两次输入的新密码不一致";
            }
            try {
                // With no logged-in user the id is sent as ""; otherwise it is the user's numeric
                // Id as text.
                String id = SoftApplication.userInfo == null ? "" : String.valueOf(SoftApplication.userInfo.Id);
                AppCall call = User.updatePayword(id, oldPayword, newPayword, showType);
                if (call == null) {
                    return "网络异常,请稍后再试";
                }
                // Callers can tell success only by this text, because any non-empty Error is
                // passed on word for word.
                return "".equals(call.Error) ? "修改成功" : call.Error;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onGetData(result);
            }
        }
    }
}
