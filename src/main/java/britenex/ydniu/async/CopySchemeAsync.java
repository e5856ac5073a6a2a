/*
 * Sends a copy request for an existing scheme, with its times, money and pay password, as soon as
 * it is constructed. The background step turns the server reply into either the new scheme's id
 * text or an error message. The main-thread step toasts any message and then always calls the
 * listener with the result.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Scheme;

import java.util.concurrent.Executors;

/**
 * 复制方案：返回新方案的ID，失败时为""并提示服务器的消息
 */
public class CopySchemeAsync {

    private Context context;
    private int schemeId;
    private int times;
    private int money;
    private String payPassword;
    private OnGetDataListener listener;

    public CopySchemeAsync(Context context, int schemeId, int times, int money, String payPassword,
                           OnGetDataListener listener) {
        this.context = context;
        this.schemeId = schemeId;
        this.times = times;
        this.money = money;
        this.payPassword = payPassword;
        this.listener = listener;
        new CopyTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class CopyTask extends AsyncTask<String, Void, String> {
        String error = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = Scheme.schemeCopy(schemeId, times, money, payPassword);
                if (call == null) {
                    error = "网络异常,请稍后再试";
                } else if ("".equals(call.Error) && call.Result != null) {
                    return call.Result.toString();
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
            // A toast needs an empty result and a non-empty message, so an exception, which leaves
            // error at "", shows nothing.
            if ("".equals(result) && error != null && error.length() > 0) {
                ToastUtils.show(context, error);
            }
            // The listener is called on success and failure alike, so it must check for "" itself.
            if (listener != null) {
                listener.onGetData(result);
            }
        }
    }
}
