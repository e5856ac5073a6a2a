/*
 * Shows the user name and the bound phone or email passed in by the starting intent, sends a
 * verification code to what the user enters, and checks the code typed back. The flag extra picks
 * the channel in both the send and the check calls: 1 for email, anything else for phone. The two
 * AsyncTasks share the activity's errorMessage field. A correct code opens Found_SetPwd with the
 * same flag and user name. A 120 second countdown keeps the send button disabled after each
 * request.
 */
package britenex.ydniu.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

/**
 * 找回密码第三步
 */
public class Found_GetCode extends BaseActivity {
    private LinearLayout backLayout;
    private Button commitButton;
    private EditText verifyCodeEdit;
    private LinearLayout contentLayout;
    private TextView userNameText;
    private EditText bindEdit;// 绑定手机或绑定邮箱
    private TextView labelText;// 手机或者邮箱
    private TextView valueText;// 手机号码或者邮箱
    private Button authButton;
    private String userName = "";// 用户名
    private int flag = 0;// 判断显示的是否是手机和邮箱 1表示邮箱 0表示手机
    /**
     * Set by whichever task last got a non-empty Error, and read by the result handlers of both
     * tasks.
     */
    private String errorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pwd_step3);
        initViews();
        initListeners();
        // readExtras runs after initViews because it writes into userNameText, labelText and
        // valueText, which would still be null before.
        readExtras();
    }

    /**
     * Reads flag, UserName, Mobile and Email from the intent extras and displays only the value
     * for the channel flag selects. getInt gives 0 when flag is absent, so the phone is shown in
     * that case.
     */
    private void readExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extra = intent.getExtras();
            flag = extra.getInt("flag");
            userName = extra.getString("UserName");
            String phone = extra.getString("Mobile");
            String mail = extra.getString("Email");
            userNameText.setText(userName);
            if (flag == 1) {
                labelText.setText("邮箱:");
                valueText.setText(mail);
            } else {
                labelText.setText("手机:");
                valueText.setText(phone);
            }
        }
    }

    private void initViews() {
        contentLayout = (LinearLayout) this
                .findViewById(R.id.forgot_three_layout_content);
        verifyCodeEdit = (EditText) this
                .findViewById(R.id.forgot_pwd_verifyCode);
        commitButton = (Button) this
                .findViewById(R.id.forgot_pwd_three_btn_commit);
        TextView title = (TextView) this.findViewById(R.id.top_back_text);
        title.setText("找回密码");
        backLayout = (LinearLayout) this.findViewById(R.id.top_ll_back);
        // 邮箱手机
        labelText = (TextView) this.findViewById(R.id.forgot3_phone_email);
        // 邮箱 手机
        valueText = (TextView) this.findViewById(R.id.forgot3_txt_bind);
        // 用户名
        userNameText = (TextView) this.findViewById(R.id.forgot3_username);
        // 获取验证
        authButton = (Button) this.findViewById(R.id.forgot3_bind_auth);
        // 绑定的手机或邮箱
        bindEdit = (EditText) this.findViewById(R.id.forgot3_edit_bind);
    }

    // 注册监听
    private void initListeners() {
        contentLayout.setOnClickListener(new click());
        commitButton.setOnClickListener(new click());
        backLayout.setOnClickListener(new click());
        verifyCodeEdit.setOnFocusChangeListener(new EditFocus());
        authButton.setOnClickListener(new click());
    }

    /**
     * Fakes a grey placeholder by putting the hint string itself into the field. Losing focus
     * while the field is empty writes the hint in grey 204,204,204. Gaining focus clears the text
     * and turns it black only when it still equals the hint.
     */
    private void setHintState(int id, int strId, Boolean hasFocus) {
        EditText edit = (EditText) findViewById(id);
        if (hasFocus) {
            if (edit.getText().toString().equals(getResources().getString(strId))) {
                edit.setTextColor(Color.BLACK);
                edit.setText("");
            }
        } else {
            if (edit.getText().toString().equals("")) {
                edit.setText(strId);
                edit.setTextColor(Color.rgb(204, 204, 204));
            }
        }
    }

    class click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:
                    Found_GetCode.this.finish();
                    break;
                case R.id.forgot_pwd_three_btn_commit:
                    VerifyCode vCode = new VerifyCode();
                    vCode.execute(verifyCodeEdit.getText().toString().trim());
                    break;
                case R.id.forgot3_bind_auth:// 获取验证码
                    // 定义一个倒计时的内部类TimeCount
                    new TimeCount(120000, 1000).start();// 构造CountDownTimer对象
                    getVerfiCode geCode = new getVerfiCode();
                    // The trimmed bind field is the address the code is sent to, email or phone
                    // according to flag.
                    geCode.execute(bindEdit.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }
    }

    class EditFocus implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.forgot_pwd_verifyCode:
                    setHintState(R.id.forgot_pwd_verifyCode, R.string.input_auth, hasFocus);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取验证码
     */
    class getVerfiCode extends AsyncTask<String, Void, String> {

        /**
         * Returns "" whenever User answers, recording any non-empty Error in errorMessage, so ""
         * by itself does not mean the code was sent. Returns null when the call returns null or
         * throws.
         */
        protected String requestAuthCode(String... params) {
            try {
                AppCall call = null;
                if (flag == 1) {
                    // 邮箱 用户名 标识
                    call = User.getEmailCheckCode(params[0], userName, 2);
                } else {
                    // 手机号 用户名 标识
                    call = User.getMobileCode(params[0], userName, 4);
                }
                if (call != null) {
                    if (!"".equals(call.Error)) {
                        errorMessage = call.Error;
                    }
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected String doInBackground(String... params) {
            return requestAuthCode(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showAuthError(result);
        }

        /**
         * For a non-null result, any errorMessage held is toasted. Nothing is shown when no error
         * has been recorded, or when result is null.
         */
        protected void showAuthError(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if (errorMessage != null) {
                    Toast.makeText(Found_GetCode.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // 定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Only reached after the full 120 seconds; nothing here cancels the timer early.
            authButton.setClickable(true);
            authButton.setText("获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Runs every second; 119400 ms left reads "119秒", and clickable stays off until
            // onFinish.
            authButton.setClickable(false);
            authButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    class VerifyCode extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return verifyCode(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showVerifyResult(result);
        }

        /**
         * Returns "10000" when the check's Error is empty, and "-10000" with errorMessage set when
         * it is not. Returns "" when the call returns null or throws.
         */
        protected String verifyCode(String... params) {
            String result = "";
            try {
                String verifyCode = params[0];
                AppCall call = null;
                // 验证码
                if (flag == 1)// 邮箱
                    call = User.checkEmailCheckCode(verifyCode);
                else {// 手机
                    call = User.checkMobileCheckCode(verifyCode);
                }
                if (call != null) {
                    if ("".equals(call.Error)) {
                        result = '1' + "" + 0 + "" + 0 + "" + 0 + "" + 0;
                    } else {
                        errorMessage = call.Error;
                        // '-' + "" starts the string with "-", so this is "-10000", distinct from
                        // the success string.
                        result = '-' + "" + '1' + "" + 0 + "" + 0 + "" + 0 + "" + 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void showVerifyResult(String result) {
            super.onPostExecute(result);
            if (result != null) {
                // The "" result from a null call or an exception matches neither string and shows
                // nothing.
                if (('-' + "" + '1' + "" + 0 + "" + 0 + "" + 0 + "" + 0).equals(result)) {
                    Toast.makeText(Found_GetCode.this, errorMessage, Toast.LENGTH_SHORT).show();
                } else if (('1' + "" + 0 + "" + 0 + "" + 0 + "" + 0).equals(result)) {
                    // The flag and user name carry over so the next step keeps the same channel
                    // and account; this screen is not finished.
                    Intent intent = new Intent(Found_GetCode.this,
                            Found_SetPwd.class);
                    intent.putExtra("flag", flag);
                    intent.putExtra("UserName", userName);
                    startActivity(intent);
                }
            }
        }
    }
}
