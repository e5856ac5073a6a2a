/*
 * Restores the server session and login state at startup, then stores the user locally. login
 * reads the saved session. With none, it fetches a new session and auto-logs in if the autoLogin
 * flag is "1". With one, it reuses the session and either checks the login on the server or goes
 * straight to the version check. The GetSession and GetLogin tasks clear
 * SoftApplication.isInitialized when done and start GetAppVersionAsy with the caller's listener.
 * On success (code 10000) they also query whether a pay password is needed and rewrite the local
 * user table. Shared state lives in SoftApplication, App.appToken and the preference keys session,
 * autoLogin and UserCode.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetAppVersionAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.AccountDetailDao;
import britenex.ydniu.db.dao.BuyDetailsDao;
import britenex.ydniu.db.dao.ChaseDao;
import britenex.ydniu.db.dao.DistillDao;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

public class LoginUtils {

    private Context context;
    private UserInfoDao userInfoDao;

    public LoginUtils(Context context) {
        userInfoDao = new UserInfoDao(context);
        this.context = context;
    }

    public void login(OnGetDataListener listener) {
        String appSession = PreferencesUtil.getString(context, "session");
        // Set true here; GetSession and GetLogin reset it to false in onPostExecute.
        SoftApplication.isInitialized = true;
        if ("".equals(appSession)) {
            // Each call creates a new cached thread pool instead of using AsyncTask's default
            // serial executor.
            new GetSession().executeOnExecutor(Executors.newCachedThreadPool(), listener);
        } else {
            App.appToken = appSession;
            if ("1".equals(PreferencesUtil.getString(context, "autoLogin"))) {
                new GetLogin().executeOnExecutor(Executors.newCachedThreadPool(), listener);
            }else{
                //获取版本判断
                new GetAppVersionAsy(listener);
            }
        }
    }

    /**
     * Asks the server in the background whether a pay password is needed and saves the answer
     * under AppStr.needPwdKey.
     */
    public void checkPayPassword() {
        new isNeedPayPwd().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 自动登录
     */
    private int autoLogin() {
        // Returns 10000 on success and 10001 for every other outcome: no last account, empty
        // stored password, server error or exception. The password is kept in preferences under
        // the encoded user name and decoded here, and the device ANDROID_ID is passed to
        // User.login as macID.
        try {
            String userName = FilesUtils.getLastAccount(context);
            if (userName.length() > 0) {
                String password = UrlEncodeUtils.decode(PreferencesUtil.getString(context, UrlEncodeUtils.encode(userName)));
                if (password.length() > 0) {
                    String macID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    AppCall ac = User.login(userName, password, "", macID);
                    if ("".equals(ac.Error)) {
                        // With UsePool set, the user is taken from the first row of the local user
                        // table instead of from the response body.
                        if (ac.UsePool) {
                            SoftApplication.setUserInfo(userInfoDao.getFirst());
                        } else {
                            String s = new Gson().toJson(ac.Result);
                            SoftApplication.setUserInfo(new Gson().fromJson(s, UserInfo.class));
                        }
                        PreferencesUtil.saveString(context, "autoLogin", "1");
                        return 10000;
                    } else {
                        // A rejected login clears the autoLogin flag, so the next start takes the
                        // no-login path.
                        PreferencesUtil.saveString(context, "autoLogin", "0");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 10001;
    }

    /**
     * Result codes: 10000 means logged in. 10001 means a session was obtained without a login
     * (flag off, server error or failed auto-login). 10002 means no response, and 10003 means an
     * exception. re stays 10000 only if autoLogin returns it.
     */
    class GetSession extends AsyncTask<OnGetDataListener, Void, Integer> {
        OnGetDataListener listener;
        String msg = "";

        @Override
        protected Integer doInBackground(OnGetDataListener... params) {
            int re = 10000;
            try {
                listener = params[0];
                AppCall ac = Session.getNewSessionId();
                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        // The new session is stored in App.appToken and in preferences before
                        // autoLogin is attempted.
                        App.appToken = ac.Result.toString();
                        String s = PreferencesUtil.getString(context, "autoLogin");
                        PreferencesUtil.saveString(context, "session", App.appToken);
                        if ("1".equals(s)) {
                            re = autoLogin();
                        } else {
                            re = 10001;
                        }
                    } else {
                        msg = ac.Error;
                        re = 10001;
                    }
                } else {
                    re = 10002;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                re = 10003;
            }
            return re;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            SoftApplication.isInitialized = false;
            // The version check always runs. The pay-password query and local save follow only on
            // 10000 with a logged-in user.
            new GetAppVersionAsy(listener);
            if (10000 == integer && UserInfo.isLogin()) {
                checkPayPassword();
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        }
    }

    /**
     * Checks the saved session on the server. Returns 0 for UsePool, where the user is read from
     * the local table and the autoLogin flag is left unchanged. Returns 10000 for a user parsed
     * from the response, and 10002 otherwise.
     */
    class GetLogin extends AsyncTask<OnGetDataListener, Void, Integer> {
        OnGetDataListener listener;

        @Override
        protected Integer doInBackground(OnGetDataListener... params) {
            listener = params[0];
            try {
                AppCall ac = User.getLogined();
                if (ac != null) {
                    if (ac.UsePool) {
                        SoftApplication.userInfo = userInfoDao.getFirst();
                        return 0;
                    } else if ("".equals(ac.Error)) {
                        String s = new Gson().toJson(ac.Result);
                        UserInfo userInfo = new Gson().fromJson(s, UserInfo.class);
                        SoftApplication.setUserInfo(userInfo);
                        PreferencesUtil.saveString(context, "autoLogin", "1");
                        return 10000;
                    } else {
                        // 会话过期，自动重新获取会话并登陆
                        if (ac.Error.contains("session") || ac.Error.contains("未登录")) {
                            AppCall ac1 = Session.getNewSessionId();
                            if ("".equals(ac1.Error)) {
                                App.appToken = ac1.Result.toString();
                                PreferencesUtil.saveString(context, "session", ac1.Result.toString());
                                autoLogin();
                            }
                        }
                        return 10002;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 10002;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            SoftApplication.isInitialized = false;
            new GetAppVersionAsy(listener);
            if (10000 == integer) {
                checkPayPassword();
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        }
    }

    /**
     * Replaces the local user table with SoftApplication.userInfo. When the user code differs from
     * the saved UserCode, the code is updated and the account, buy, chase and distill tables are
     * cleared, so rows from another account are dropped.
     */
    class Save2Db extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            try {
                userInfoDao.deleteAll();
                userInfoDao.add(SoftApplication.userInfo);
                String userCode = PreferencesUtil.getString(context, "UserCode");
                if (!userCode.equals(SoftApplication.userInfo.Code)) {
                    PreferencesUtil.saveString(context, "UserCode", SoftApplication.userInfo.Code);
                    new AccountDetailDao(context).deleteAll();
                    new BuyDetailsDao(context).deleteAll();
                    new ChaseDao(context).deleteAll();
                    new DistillDao(context).deleteAll();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * Runs autoLogin in the background. Unlike GetSession and GetLogin, it starts no version check
     * and saves no user.
     */
    class Login extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            return autoLogin();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            SoftApplication.isInitialized = false;
            if (10000 == integer) {
                checkPayPassword();
            }
        }
    }

    class isNeedPayPwd extends AsyncTask<Boolean, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Boolean... params) {
            return User.isNeedPayword();
        }

        @Override
        protected void onPostExecute(Boolean needPayPwd) {
            super.onPostExecute(needPayPwd);
            // Runs on the main thread after User.isNeedPayword returns and persists the result to
            // preferences.
            PreferencesUtil.saveBoolean(context, AppStr.needPwdKey, needPayPwd);
        }
    }
}
