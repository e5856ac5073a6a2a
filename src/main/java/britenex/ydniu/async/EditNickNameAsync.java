/*
 * Changes the user's nickname on the server as soon as it is constructed, on a new cached thread
 * pool. On success the background step also updates the in-memory user, rewrites the stored user
 * record and returns "10000". Otherwise it returns the message to show. The main-thread step
 * toasts any non-empty result other than "10000", then calls the listener.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

/**
 * 修改昵称：成功时为"10000"，并更新当前用户的昵称；失败时为服务器的消息
 */
public class EditNickNameAsync {

    private Context context;
    private String userName;
    private String nickName;
    private OnGetDataListener listener;

    public EditNickNameAsync(Context context, String userName, String nickName, OnGetDataListener listener) {
        this.context = context;
        this.userName = userName;
        this.nickName = nickName;
        this.listener = listener;
        new EditTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    private class EditTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = User.editNickName(nickName, userName);
                if (call == null) {
                    return "网络异常,请稍后再试";
                }
                // Only an empty Error counts as success.
                if ("".equals(call.Error)) {
                    if (SoftApplication.userInfo != null) {
                        SoftApplication.userInfo.NickName = nickName;
                        SoftApplication.userInfo.NickNameState = true;
                        // The stored table is cleared and the current user added again, so it
                        // holds exactly one record that matches the in-memory user. This runs on
                        // the background thread.
                        UserInfoDao userInfoDao = new UserInfoDao(context);
                        userInfoDao.deleteAll();
                        userInfoDao.add(SoftApplication.userInfo);
                    }
                    return "10000";
                }
                return call.Error;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception returns "", which neither toasts nor counts as success, though the
            // listener still receives it.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Testing for "10000" first keeps the success code from being shown as a toast.
            if (!"10000".equals(result) && result.length() > 0) {
                ToastUtils.show(context, result);
            }
            if (listener != null) {
                listener.onGetData(result);
            }
        }
    }
}
