/*
 * Lets a newly registered user attach a phone number or skip to the main screen. Typing at least
 * 11 characters enables the send-code control. Tapping it starts GetMobileCode with the typed
 * number and the name from SoftApplication.userInfo, plus a 60-second TimeCount that keeps the
 * control disabled and shows the seconds left. Commit sends the entered code through BindMobile,
 * whose string result decides between going to MainActivity and showing an error.
 */
package britenex.ydniu.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

//注册后绑定手机号
public class Register_BindPhone extends BaseActivity {
    private LinearLayout backLayout;
    private EditText phoneInput;
    private EditText authInput;
    private View clearPhoneView;
    private TextView sendCodeText;
    private TextView skipText;
    private Button commitButton;
    /**
     * Created on each commit tap that passes the emptiness checks, and cancelled in onBindResult.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regiester_bind_phone);

        initViews();
        initListeners();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.top_back_text);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        phoneInput = (EditText) findViewById(R.id.reg_bind_edit_phoneNo);
        authInput = (EditText) findViewById(R.id.bind_register_auth);
        clearPhoneView = findViewById(R.id.bind_text_clear);
        clearPhoneView.setVisibility(View.GONE);
        sendCodeText = (TextView) findViewById(R.id.bind_auth_code);
        skipText = (TextView) findViewById(R.id.bind_skip);
        commitButton = (Button) findViewById(R.id.bind_btn_commit);
        title.setText("绑定手机");
    }

    private void initListeners() {
        backLayout.setOnClickListener(new click());
        clearPhoneView.setOnClickListener(new click());
        sendCodeText.setOnClickListener(new click());
        skipText.setOnClickListener(new click());
        commitButton.setOnClickListener(new click());
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button follows emptiness and the send-code control follows length: 11
                // or more characters enable it, so a 10-digit entry leaves it disabled.
                if (phoneInput.getText().length() > 0) {
                    clearPhoneView.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneView.setVisibility(View.GONE);
                }
                if (phoneInput.getText().length() >= 11) {
                    sendCodeText.setEnabled(true);
                } else {
                    sendCodeText.setEnabled(false);
                }
            }
        });
    }

    class click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:
                    goToMain();
                    break;
                case R.id.bind_text_clear:
                    phoneInput.setText("");
                    break;
                case R.id.bind_auth_code:
                    // Each tap runs the task on a newly created cached thread pool rather than
                    // AsyncTask's default executor, and starts the countdown at the same moment
                    // without waiting for the reply.
                    new GetMobileCode().executeOnExecutor(Executors.newCachedThreadPool(), phoneInput.getText().toString());
                    // 60000 ms in total with 1000 ms ticks, so the label counts down about once a
                    // second.
                    new TimeCount(60000l, 1000l).start();
                    break;
                case R.id.bind_btn_commit:
                    // Only emptiness is checked here; the 11-character threshold applies to the
                    // send-code control, not to this button.
                    if (phoneInput.getText().length() == 0) {
                        Toast.makeText(Register_BindPhone.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (authInput.getText().length() == 0) {
                        Toast.makeText(Register_BindPhone.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    progressDialog = new ProgressDialog(Register_BindPhone.this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.show();
                    new BindMobile().executeOnExecutor(Executors.newCachedThreadPool(), authInput.getText().toString());
                    break;
                case R.id.bind_skip:
                    // Skip and back behave alike: both start MainActivity without finishing this
                    // screen.
                    goToMain();
                    break;
            }
        }
    }

    // 获取验证码按钮的60秒倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the control is enabled again and its label restored.
            sendCodeText.setEnabled(true);
            sendCodeText.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling again on every tick keeps the control off even if the phone watcher
            // enabled it mid-countdown.
            sendCodeText.setEnabled(false);
            // Integer division gives whole seconds: with 58700 ms left the label shows "58秒".
            String str = millisUntilFinished / 1000 + "秒";
            sendCodeText.setText(str);
        }
    }

    class GetMobileCode extends AsyncTask<String, Integer, Boolean> {
        /**
         * Written on the worker thread and read in onCodeResult; it stays empty unless the server
         * sent Error text with a null Result.
         */
        String errorMessage = "";

        @Override
        protected Boolean doInBackground(String... params) {
            return requestCode(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onCodeResult(result);
        }

        protected Boolean requestCode(String... params) {
            // Reads SoftApplication.userInfo, which a successful registration sets before this
            // screen opens.
            AppCall response = User.getMobileCode(params[0], SoftApplication.userInfo.Name, 2);

            // The checks run in this order: no response fails with no message; a null Result fails
            // with the server's Error text; otherwise an empty Error succeeds, and any other Error
            // fails with no stored message, so the generic toast shows.
            if (response == null) return false;
            else if (response.Result == null) {
                errorMessage = response.Error;
                return false;
            } else if ("".equals(response.Error)) {
                return true;
            } else return false;
        }

        protected void onCodeResult(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                Toast.makeText(Register_BindPhone.this, "发送成功", Toast.LENGTH_SHORT).show();
            } else {
                // Server text is shown in a long toast, the generic failure in a short one.
                if ("".equals(errorMessage))
                    Toast.makeText(Register_BindPhone.this, "发送失败", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(Register_BindPhone.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only starts MainActivity; this activity is not finished here.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    //绑定手机
    class BindMobile extends AsyncTask<String, Integer, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            return bindPhone(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onBindResult(result);
        }

        /**
         * Turns the response into a string code: "" when there is no response, "0000" when Error
         * is empty, and otherwise the Error text itself, which onBindResult shows as a toast.
         */
        protected String bindPhone(String... params) {
            String result = "";
            AppCall response = User.bindMobile(params[0]);

            if (response != null) {
                if ("".equals(response.Error)) {
                    result = "0000";
                } else {
                    errorMessage = response.Error;
                    result = response.Error;
                }
            }

            return result;
        }

        protected void onBindResult(String result) {
            progressDialog.cancel();
            // An empty result means no response came back; "0000" means the bind succeeded.
            if ("".equals(result)) {
                Toast.makeText(getApplicationContext(), "绑定失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            } else if ("0000".equals(result)) {
                goToMain();
            } else {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
