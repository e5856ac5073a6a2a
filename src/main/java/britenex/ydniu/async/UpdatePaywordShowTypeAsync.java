/*
 * Sends the pay password with a new showType setting to the server in a task started by the
 * constructor, and gives the listener one string on the main thread. "10000" means success. Any
 * other value is the network message, the server's Error, or "" when the call threw, so callers
 * must compare with "10000" rather than test for an empty string.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

/**
 * 设置何时要输入支付密码：成功时为"10000"，失败时为服务器的消息
 */
public class UpdatePaywordShowTypeAsync {

    private String payword;
    private int showType;
    private OnGetDataListener listener;

    public UpdatePaywordShowTypeAsync(String payword, int showType, OnGetDataListener listener) {
        this.payword = payword;
        this.showType = showType;
        this.listener = listener;
        new ShowTypeTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class ShowTypeTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.updatePaywordShowType(payword, showType);
                if (call == null) {
                    return "网络异常,请稍后再试";
                }
                return "".equals(call.Error) ? "10000" : call.Error;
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
