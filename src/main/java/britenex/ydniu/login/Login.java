/*
 * Runs the account login screen: it prefills the last used account, checks input, signs in off the
 * main thread and stores what follows from the result. onCreate binds the views and calls
 * loadAccounts, and all taps go to onClick. A login tap runs startLogin, then LoginTask, which
 * calls requestLogin in the background (getting a session token first if App.appToken is empty),
 * then onLoginResult on the UI thread. On success that saves or clears the password, updates the
 * account history and starts Save2Db. The background and UI steps share userName, password,
 * errorMessage, App.appToken and SoftApplication.userInfo.
 */
package britenex.ydniu.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetAppVersionAsy;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.common.LoginUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.UrlEncodeUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.AccountDetailDao;
import britenex.ydniu.db.dao.BuyDetailsDao;
import britenex.ydniu.db.dao.ChaseDao;
import britenex.ydniu.db.dao.DistillDao;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.found.FoundList;
import britenex.ydniu.http.Session;
import britenex.ydniu.http.User;
import britenex.ydniu.register.Register_Phone;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 登录
 */
public class Login extends Activity {

    @Bind(R.id.edit_UserName)
    EditText editUserName;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.chk_save_pwd)
    CheckBox chkSavePwd;
    @Bind(R.id.top_back_text)
    TextView text_title;
    @Bind(R.id.fl_username)
    FrameLayout frameLayout;//用户名布局
    @Bind(R.id.image_accounts)
    LinearLayout layout_account;


    /**
     * Read from the edit boxes only when login is tapped, so the background request and the later
     * saving of credentials both use the values from that moment.
     */
    private String userName = "";
    private String password = "";
    /**
     * Account history from FilesUtils; loadAccounts treats the last entry as the account to
     * prefill.
     */
    private List<String> accountList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Written by requestLogin on the background thread and shown by onLoginResult when the result
     * is 10001.
     */
    String errorMessage = "";
    /**
     * Created in onCreate and used later by requestLogin (cached user) and by Save2Db (replacing
     * the stored user).
     */
    UserInfoDao userInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before anything below, because the title and loadAccounts use the bound
        // fields.
        ButterKnife.bind(this);

        userInfoDao = new UserInfoDao(this);

        text_title.setText(getString(R.string.account_login));
        inputMethodManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        loadAccounts();
    }

    @OnClick({R.id.image_accounts, R.id.chk_save_pwd, R.id.remember_pwd, R.id.text_find_pwd, R.id.text_login,
            R.id.text_register, R.id.top_ll_back})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.image_accounts) {//用户名选择
            // The popup is as wide as the username row. Choosing an account fills the name, puts
            // the cursor at its end, then decodes the password stored under the encoded account
            // name. The box is ticked only if that password is longer than five characters:
            // "abc123" (6) ticks it, "abc" clears it. The saved remember flag is not checked here.
            PopUtils.showUserNamePopup(Login.this, accountList, frameLayout.getWidth(), editUserName, new PopUtils.ItemClick() {
                @Override
                public void onItemSelected(String account) {
                    editUserName.setText(account);
                    editUserName.setSelection(account.length());
                    if (account.length() > 0) {
                        String n_pwd = UrlEncodeUtils.decode(PreferencesUtil.getString(Login.this, UrlEncodeUtils.encode(account)));
                        editPwd.setText(n_pwd);
                        chkSavePwd.setChecked(n_pwd.length() > 5);
                    }
                }
            });
        } else if (i == R.id.chk_save_pwd) {//记住密码
            // Tapping the checkbox has already toggled it, so only its new state is stored as "1"
            // or "0".
            if (chkSavePwd.isChecked()) {
                PreferencesUtil.saveString(Login.this, AppStr.rememberPwdKey, "1");
            } else {
                PreferencesUtil.saveString(Login.this, AppStr.rememberPwdKey, "0");
            }

        } else if (i == R.id.remember_pwd) {//点击记住密码文字
            // Tapping the label does not toggle the checkbox by itself, so it is flipped here
            // before the same flag is stored.
            chkSavePwd.setChecked(!chkSavePwd.isChecked());
            if (chkSavePwd.isChecked()) {
                PreferencesUtil.saveString(Login.this, AppStr.rememberPwdKey, "1");
            } else {
                PreferencesUtil.saveString(Login.this, AppStr.rememberPwdKey, "0");
            }

        } else if (i == R.id.text_find_pwd) {//找回密码
            Intent mIntent = new Intent(this, FoundList.class);
            startActivity(mIntent);

        } else if (i == R.id.text_login) {//登录
            // Without a network only a message box is shown, and its confirm action does nothing.
            if (SoftApplication.isNetworkConnected()) {
                userName = editUserName.getText().toString();
                password = editPwd.getText().toString();
                startLogin(view);
            } else {
                DialogUtils.showMessageBox(this, "当前没有网络连接!", isFinishing(), new DialogUtils.DialogConfirmClick() {
                    @Override
                    public void onConfirm() {

                    }
                });
            }

        } else if (i == R.id.text_register) {//跳转到注册手机验证
            Intent tent = new Intent(this, Register_Phone.class);
            startActivity(tent);

        } else if (i == R.id.top_ll_back) {//返回
            finish();

        }
    }

    /**
     * 加载用户账户历史名称
     */
    private void loadAccounts() {

        // Choice of what to show: with no history nothing is prefilled; with one entry that name
        // is filled and the picker button is hidden; with two or more the picker is shown as well.
        accountList = FilesUtils.loadAccounts(this);
        String account = "";

        if (accountList.size() > 0)
            account = accountList.get(accountList.size() - 1);

        if (accountList.size() > 1)
            layout_account.setVisibility(View.VISIBLE);
        else
            layout_account.setVisibility(View.GONE);


        if (account.length() == 0)
            return;

        String n_pwd = UrlEncodeUtils.decode(PreferencesUtil.getString(this, UrlEncodeUtils.encode(account)));
        if (account.length() > 0) {
            editUserName.setText(account);
            editUserName.setSelection(editUserName.getText().length());
        }

        // The saved password is filled in only when the remember flag is "1" and the decoded
        // password is longer than five characters, the same length rule the popup uses.
        if ("1".equals(PreferencesUtil.getString(this, AppStr.rememberPwdKey))
                && n_pwd.length() > 5) {
            chkSavePwd.setChecked(true);
            editPwd.setText(n_pwd);
        }
    }

    private void startLogin(View view) {
        // Only an exactly empty field is rejected; the name is checked first, so an empty password
        // is reported only once a name is given.
        if (editUserName.getText().toString().equals("")) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            editUserName.startAnimation(shake);
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
        } else if (editPwd.getText().toString().equals("")) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            editPwd.startAnimation(shake);
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
        } else {
            // Hides the keyboard using the window token of the tapped login button.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // 利用progressdialog提醒用户耐心等待
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在登陆，请稍后...");
            // The dialog can be cancelled, but that only closes it; the task keeps running and
            // onLoginResult still runs.
            progressDialog.setCancelable(true);
            progressDialog.show();
            new LoginTask().executeOnExecutor(Executors.newCachedThreadPool(),
                    new String[]{""});//登录
        }
    }


    /***
     * 登录异步处理
     */
    private class LoginTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {

            return loginInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {

            onLoginResult((Integer) result);
        }

        /**
         * With a token already held, the login request goes out at once. Otherwise a new session
         * is requested, and its Result becomes the token only when Error is empty. If the session
         * call fails or throws, the method returns 10002.
         */
        protected Integer loginInBackground(String... params) {
            try {

                if (!"".equals(App.appToken)) {

                    return requestLogin();
                } else {

                    AppCall appCall = Session.getNewSessionId();
                    if (appCall != null && "".equals(appCall.Error)) {
                        App.appToken = appCall.Result.toString();
                        return requestLogin();
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return 10002;
        }

        /**
         * Runs on the UI thread. 10000 starts the success steps, 10001 shows errorMessage, and any
         * other code only closes the progress dialog.
         */
        protected void onLoginResult(Integer result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (10000 == result) {
                // The listener closes this screen once it is given data.
                new GetAppVersionAsy(new OnGetDataListener() {
                    @Override
                    public void onGetData(Object object) {

                        finish();

                    }
                });

            /*保存或清除用户登录密码*/
                if (chkSavePwd.isChecked()) {
                    PreferencesUtil.saveString(Login.this, AppStr.rememberPwdKey, "1");
                /*保存用户名、密码*/
                    PreferencesUtil.saveString(Login.this, UrlEncodeUtils.encode(userName), UrlEncodeUtils.encode(password));
                } else {
                    PreferencesUtil.saveString(Login.this, AppStr.rememberPwdKey, "0");
                    PreferencesUtil.saveString(Login.this, UrlEncodeUtils.encode(userName), "");
                }

                // Also records the name in the history file that loadAccounts reads on the next
                // visit.
                PreferencesUtil.saveString(Login.this, "UserName", userName);
                /*更新用户名到历史登录账号*/
                FilesUtils.updateAccountHistory(Login.this, userName, true);



                // Started only after requestLogin has set SoftApplication.userInfo, which Save2Db
                // writes to the database.
                new Save2Db().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});

                /***
                 * 检测是否实名认证和支付密码设置
                 */
                final LoginUtils loginUtils=new LoginUtils(Login.this);
                loginUtils.checkPayPassword();

            } else if (10001 == result) {
                Toast.makeText(Login.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private int requestLogin() {

        // Settings.Secure.ANDROID_ID is sent as the fourth login argument; the third is an empty
        // string.
        String local_ip = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        AppCall appCall = User.login(userName, password, "", local_ip);
        if (appCall != null) {
            if ("".equals(appCall.Error)) {
                // When UsePool is set, the user is the first row of the local user table instead
                // of the response data.
                if (appCall.UsePool) {// 从本地获取
                    SoftApplication.setUserInfo(userInfoDao.getFirst());
                } else {
                    // Result is turned into JSON and parsed back to build a UserInfo, whatever
                    // object type it arrived as.
                    String m = new Gson().toJson(appCall.Result);
                    UserInfo userInfo = new Gson().fromJson(m, UserInfo.class);
                    SoftApplication.setUserInfo(userInfo);

                }
                PreferencesUtil.saveString(Login.this, "autoLogin", "1");
                return 10000;

            } else {
                errorMessage = appCall.Error;
                // An error mentioning "sessionId" or the busy message fetches a new token so that
                // the next attempt can use it. This attempt still returns 10001, and autoLogin is
                // set to "0"; other errors leave autoLogin as it was.
                if (appCall.Error.contains("sessionId") || appCall.Error.contains("系统繁忙")) {
                    // sessionId还没生成或者失效，重新获取
                    AppCall appCall1 = Session.getNewSessionId();
                    if (appCall1 != null) {
                        App.appToken = appCall1.Result.toString();
                    }
                    PreferencesUtil.saveString(Login.this, "autoLogin", "0");

                }
                return 10001;
            }

        } else {
            return 10002;
        }


    }

    /**
     * 同步数据库
     */
    class Save2Db extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            return syncDatabase((String[]) objects);
        }

        /**
         * Replaces the stored user with the one just logged in. When the saved UserCode differs
         * from the new user's Code, the code is saved and five local tables are emptied, so
         * records tied to a different account are dropped. Exceptions are printed and ignored, and
         * 0 is always returned, with nothing reading it.
         */
        protected Integer syncDatabase(String... items) {
            try {

            /*更新用户信息表*/
                userInfoDao.deleteAll();
                userInfoDao.add(SoftApplication.userInfo);

                if (!PreferencesUtil.getString(Login.this, "UserCode")
                        .equals(SoftApplication.userInfo.Code)) {
                    PreferencesUtil.saveString(Login.this, "UserCode",
                            SoftApplication.userInfo.Code);
                    new AccountDetailDao(Login.this).deleteAll();
                    new BuyDetailsDao(Login.this).deleteAll();
                    new ChaseDao(Login.this).deleteAll();
                    new DistillDao(Login.this).deleteAll();
                    new LiveScoreInfoDao(Login.this).deleteAll();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }
    }


}
