/*
 * Registers an account by phone number: the user enters a number, asks for an SMS code, sets a
 * password, accepts the agreement and submits. One shared click handler starts two background
 * tasks, one that asks the server to send the code and one that registers the account. The flag
 * canRequestCode is shared by the phone watcher, the click handler and a 60-second countdown, so
 * the code button stays disabled while a countdown runs. A successful registration stores the
 * returned user in SoftApplication.userInfo and opens the name-setting screen.
 */
package britenex.ydniu.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.common.Regexp;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilsMd5;
import britenex.ydniu.config.App;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.User;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Register_Phone extends BaseActivity {

    private LinearLayout   backLayout;

    private TextView       titleRight;

    private Button         commitButton;

    private EditText       phoneEdit;

    private EditText       pwdEdit;

    private View           toggleView;

    private CheckBox       agreeCheck;

    private TextView       treatyText;

    private TextView       agreementText;

    private ProgressDialog progressDialog;

    private TextView       getCodeText;

    private EditText       verifyEdit;

    private TextView                               registerWithName;

    private View                                   clearView;

    /**
     * Starts true. When it is true, the next toggle click switches the password field to masked
     * input; when false, the next click switches it to visible input.
     */
    private boolean        pwdVisible     = true;

    /**
     * Cleared when a code is requested and set again only by the countdown's onFinish. The phone
     * watcher reads it so that typing cannot re-enable the button during a countdown.
     */
    private boolean        canRequestCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiester_phone);
        initViews();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView backText = (TextView) findViewById(R.id.top_back_text);
        titleRight = (TextView) findViewById(R.id.top_text_r);
        agreementText = (TextView) findViewById(R.id.text_agreement);
        registerWithName = (TextView) findViewById(R.id.register_with_name);
        phoneEdit = (EditText) findViewById(R.id.reg_edit_phoneNo);
        commitButton = (Button) findViewById(R.id.register_btn_commit);
        pwdEdit = (EditText) findViewById(R.id.reg_edit_pwd);
        agreeCheck = (CheckBox) findViewById(R.id.register_chk);
        treatyText = (TextView) findViewById(R.id.register_txt_treaty_p);
        toggleView = findViewById(R.id.set_text_type);
        getCodeText = (TextView) findViewById(R.id.register_verify_code);
        verifyEdit = (EditText) findViewById(R.id.register_verify);
        clearView = findViewById(R.id.text_clear);
        // The clear button stays hidden until the phone field holds text.
        clearView.setVisibility(View.GONE);

        // The code button stays disabled until the watcher sees an 11-character number.
        getCodeText.setEnabled(false);
        titleRight.setText("用户名注册");
        backText.setText("手机注册");
        bindListeners();
    }

    private void bindListeners() {
        // Each view gets its own onclick instance, and that handler picks the action by view id.
        backLayout.setOnClickListener(new onclick());
        titleRight.setOnClickListener(new onclick());
        commitButton.setOnClickListener(new onclick());
        treatyText.setOnClickListener(new onclick());
        toggleView.setOnClickListener(new onclick());
        registerWithName.setOnClickListener(new onclick());
        getCodeText.setOnClickListener(new onclick());
        clearView.setOnClickListener(new onclick());
        agreementText.setOnClickListener(new onclick());
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown exactly when the phone field is non-empty, and this
                // check runs again after every edit.
                if (phoneEdit.getText().length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }
                // Only an 11-character entry enables the button, and only when no countdown is
                // pending. For example, typing the 11th digit 30 seconds into a countdown leaves
                // the button disabled.
                if (phoneEdit.getText().length() == 11 && canRequestCode) {
                    getCodeText.setEnabled(true);
                } else {
                    getCodeText.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics session for this screen; the matching onPause call closes it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Counts down the wait between code requests and shows the remaining seconds on the code
     * button.
     */
    class TimeCount extends CountDownTimer // 倒计时
    {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Re-enables the button whatever the phone field holds at that moment; the next edit
            // of the field applies the 11-character rule again.
            getCodeText.setEnabled(true);
            getCodeText.setText("获取验证码");
            canRequestCode = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setEnabled(false);
            // Integer division truncates the seconds: 59,400 ms left shows as "59秒".
            String time = millisUntilFinished / 1000 + "秒";
            getCodeText.setText(time);
            // 设置倒计时时间
        }
    }

    /**
     * Registers the account in the background. The parameters are, in order: phone number,
     * verification code, password, password.
     */
    class MobileRegister extends AsyncTask<String, Integer, String> {

        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            return register(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onRegisterResult(s);
        }

        // 返回 "10000" 成功, "10001" 服务器返回错误, null 网络不通或异常
        protected String register(String... params) {
            String result = null;
            try {
                // The device id is hashed with MD5 and sent as pk. A failure here, such as a
                // SecurityException from getDeviceId, lands in the catch below.
                String pk = UtilsMd5.md5(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId());
                AppCall appCall = User.mobileRegist(params[0], params[1], params[2], params[3],
                        App.cpsId, "", pk);
                if (appCall != null) {
                    // An empty Error string means success. The Result object is serialised with
                    // Gson, passed through JSONObject and parsed into UserInfo, which replaces the
                    // shared user.
                    if ("".equals(appCall.Error)) {
                        String res = new Gson().toJson(appCall.Result);
                        JSONObject jobj = new JSONObject(res);
                        SoftApplication.userInfo = new Gson().fromJson(jobj.toString(), UserInfo.class);
                        result = "10000";
                    } else {
                        errorMsg = appCall.Error;
                        result = "10001";
                    }
                } else {
                    // A null response leaves result null, so only this message is shown to the
                    // user.
                    errorMsg = "连不上网络";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a JSON or Gson parse failure, is reported with the same
                // network message and a null result.
                errorMsg = "连不上网络";
            }
            return result;
        }

        /**
         * Runs on the UI thread and dismisses the dialog that the click handler created before
         * submitting.
         */
        protected void onRegisterResult(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // On success errorMsg is still empty, so the error toast below is skipped.
            if (result != null && "10000".equals(result)) {
                // Records the newly registered name in the account history, using the userInfo
                // that register() has just set.
                FilesUtils.updateAccountHistory(Register_Phone.this, SoftApplication.userInfo.Name, true);
                ToastUtils.show(Register_Phone.this, "注册成功");
                Intent intent = new Intent(Register_Phone.this, Register_SetName.class);
                startActivity(intent);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(Register_Phone.this, errorMsg);
            }
        }
    }

    /**
     * Asks the server to text a code to the number. It returns "10000" on success, "10001" with
     * errorMsg on a server error, "" when the response is null and null on an exception.
     */
    class GetMobileCode extends AsyncTask<String, Integer, String> {

        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            return requestCode(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onCodeResult(s);
        }

        protected String requestCode(String... params) {
            String result = null;
            try {
                AppCall appCall = User.getMobileCode(params[0], "", 5);
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        result = "10000";
                    } else {
                        errorMsg = appCall.Error;
                        result = "10001";
                    }
                } else {
                    // The empty string separates a null response from an exception, so this case
                    // still gets the "cannot connect" toast.
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void onCodeResult(String result) {
            super.onPostExecute(result);
            // An exception gives a null result and no toast. The countdown started by the click
            // handler runs either way.
            if (result != null) {
                if ("10000".equals(result)) {
                    Toast.makeText(Register_Phone.this, "发送成功 请稍等。", Toast.LENGTH_SHORT).show();
                } else if ("10001".equals(result)) {
                    Toast.makeText(Register_Phone.this, "" + errorMsg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Register_Phone.this, "无法连接,发送失败..", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class onclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {

                case R.id.register_btn_commit:
                    // The pattern needs a 1, then zero to two of 3, 4, 5, 7 or 8, then nine
                    // digits, so 10 to 12 digits pass. For example, "13812345678" matches as 1,
                    // "3", then "812345678".
                    if (Regexp.matches(phoneEdit.getText() + "", "^1[34578]{0,2}\\d{9}$")) {
                        // Once the number is valid, the checks run in order: password length,
                        // agreement checkbox, then code. Each failure shows one toast and leaves
                        // the switch.
                        if (pwdEdit.getText().toString().length() < 6) {
                            Toast.makeText(getApplicationContext(), "请输入密码",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (!agreeCheck.isChecked()) {
                            Toast.makeText(getApplicationContext(), "您还没有同意用户协议",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (verifyEdit.getText().length() == 0) {
                            Toast.makeText(getApplicationContext(), "请输入验证码",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (pwdEdit.getText().toString().length() >= 6) {
                            // A new dialog is created for each submission; onRegisterResult
                            // dismisses it.
                            progressDialog = new ProgressDialog(Register_Phone.this);
                            progressDialog.setMessage("请稍等...");
                            progressDialog.show();
                            // The same password text fills both the third and fourth parameters.
                            // Each task runs on its own newly created cached thread pool.
                            new MobileRegister().executeOnExecutor(
                                    Executors.newCachedThreadPool(),
                                    phoneEdit.getText().toString() + "", verifyEdit.getText() + "",
                                    pwdEdit.getText() + "", pwdEdit.getText() + "");

                        } else {
                            Toast.makeText(getApplicationContext(), "密码太短",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An invalid number shakes the phone field and shows a toast; no request
                        // is sent.
                        Animation shake = AnimationUtils.loadAnimation(Register_Phone.this,
                                R.anim.edit_shake);
                        phoneEdit.startAnimation(shake);
                        Toast.makeText(getApplicationContext(), "手机号码输入有误",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.top_text_r:
                    // Opens the username registration screen.
                    intent = new Intent(Register_Phone.this, RegisterByName.class);
                    startActivity(intent);
                    break;

                case R.id.top_ll_back:
                    finish();
                    break;
                case R.id.register_verify_code:
                    // The flag is cleared before the request starts, so the watcher cannot
                    // re-enable the button. The 60-second countdown with 1-second ticks keeps the
                    // button disabled until onFinish, whatever the request returns.
                    canRequestCode = false;
                    new GetMobileCode().executeOnExecutor(
                            Executors.newCachedThreadPool(),
                            phoneEdit.getText().toString() + "");
                    TimeCount timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                    break;
                case R.id.set_text_type:
                    // Switches the password field between masked and visible input and marks the
                    // toggle view selected while it is masked.
                    if (pwdVisible) {
                        toggleView.setSelected(true);
                        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        pwdVisible = false;
                    } else {
                        toggleView.setSelected(false);
                        pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        pwdVisible = true;
                    }
                    // Puts the cursor back at the end of the text after the input type changes.
                    pwdEdit.setSelection(pwdEdit.getText().length());
                    break;

                case R.id.text_agreement:
                    // Tapping the agreement label also toggles the checkbox.
                    agreeCheck.setChecked(!agreeCheck.isChecked());
                    break;

                case R.id.register_txt_treaty_p:
                    // Shows the bundled registration agreement page in LocalHtml, passing a title
                    // and an asset path as extras.
                    intent = new Intent(Register_Phone.this, LocalHtml.class);
                    intent.putExtra(LotStr.titleKey, "注册协议");
                    intent.putExtra(LotStr.pathKey, "file:///android_asset/zcxieyi.html");
                    startActivity(intent);
                    break;

                case R.id.text_clear:
                    // Emptying the field also makes the watcher hide this button and disable the
                    // code button.
                    phoneEdit.setText("");
                    break;
            }

        }
    }
}
