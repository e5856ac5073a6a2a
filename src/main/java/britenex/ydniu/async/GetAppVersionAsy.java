/*
 * Fetches the app's version switches from the server on a background thread as soon as the object
 * is constructed. On the main thread it stores them in SoftApplication.appVersionBean and hands
 * the stored value to the listener. The server's Result becomes an AppVersionBean by writing it to
 * JSON with Gson and reading it back, so any shape Gson can serialise will do.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.http.SystemServer;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

/**
 * 获取版本开关（在售、是否需要登录、显示记录/支付等），保存到SoftApplication.appVersionBean
 */
public class GetAppVersionAsy {

    private OnGetDataListener listener;

    public GetAppVersionAsy(OnGetDataListener listener) {
        this.listener = listener;
        // Creating the object is the only call needed, because the task starts here, and each
        // instance runs on its own new executor.
        new AppVersionTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class AppVersionTask extends AsyncTask<String, Void, AppVersionBean> {

        @Override
        protected AppVersionBean doInBackground(String... params) {
            try {
                AppCall call = SystemServer.getAppVersion();
                // Success needs an empty Error text and a non-null Result; a null call, any error
                // text or a thrown exception all yield null.
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    Gson gson = new Gson();
                    return gson.fromJson(gson.toJson(call.Result), AppVersionBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(AppVersionBean bean) {
            super.onPostExecute(bean);
            // A failed fetch keeps the switches already known.
            if (bean != null) {
                SoftApplication.appVersionBean = bean;
            }
            if (listener != null) {
                // The listener gets the shared field rather than the task's result, so after a
                // failed fetch it receives whatever was stored before, which may be null.
                listener.onGetData(SoftApplication.appVersionBean);
            }
        }
    }
}
