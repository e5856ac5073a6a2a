/*
 * Lets a user recover the user name bound to a phone number in two steps: request an SMS code,
 * then submit the code with the phone. Each step runs as an AsyncTask on a new cached thread pool.
 * The background half calls User and stores the outcome in task fields, returning a status string
 * that the UI-thread half turns into a toast or dialog. Requesting a code also starts a 60 second
 * countdown that keeps the send button disabled. A successful lookup shows the bound name in a
 * dialog whose confirm opens Login.
 */
package britenex.ydniu.found;

import android.app.ProgressDialog;
import android.content.Intent;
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
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;
import britenex.ydniu.login.Login;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 找回用户名
 */
public class FoundAccount extends BaseActivity {
    private LinearLayout backLayout;
    private Button commitButton;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button sendCodeButton;
    private ProgressDialog progressDialog;
    /**
     * Each accepted send click assigns a new timer here; only the latest is held.
     */
    private TimeCount countTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_find_account);
        initViews();
        initListeners();
    }

    private void initViews() {
        TextView title = (TextView) this.findViewById(R.id.top_back_text);
        backLayout = (LinearLayout) this.findViewById(R.id.top_ll_back);
        commitButton = (Button) this.findViewById(R.id.account_commit);
        phoneEdit = (EditText) this.findViewById(R.id.account_phone);
        codeEdit = (EditText) this.findViewById(R.id.account_verifyCode);
        sendCodeButton = (Button) this.findViewById(R.id.account_verify_btn);
        title.setText("找回密码/用户名");
    }

    //注册监听
    private void initListeners() {
        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoundAccount.this.finish();
            }
        });

        //获取验证码
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any input longer than five characters is taken as a phone number; no other
                // format check is made before requesting a code.
                if (phoneEdit.getText().length() > 5) {
                    GetMobileCode getCode = new GetMobileCode();
                    Executor clientManager = Executors.newCachedThreadPool();
                    getCode.executeOnExecutor(clientManager, phoneEdit.getText().toString());
                    // 60 seconds in 1 second steps; the label shows millisUntilFinished/1000, so
                    // 59500 ms left reads "59秒".
                    countTimer = new TimeCount(1000 * 60, 1000);
                    countTimer.start();
                } else {
                    Toast.makeText(FoundAccount.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //提交
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a non-empty code and a phone longer than five characters are needed; if
                // either is short, the same toast asks for the code.
                if (codeEdit.getText().length() > 0 && phoneEdit.getText().length() > 5) {
                    progressDialog = new ProgressDialog(FoundAccount.this);
                    progressDialog.setMessage("正在提交,请稍后..");
                    progressDialog.show();
                    findUName aa = new findUName();
                    Executor clientManager = Executors.newCachedThreadPool();
                    // Parameters go in the order code, phone, matching how queryUserName reads
                    // params[0] and params[1].
                    aa.executeOnExecutor(clientManager,
                            codeEdit.getText().toString(),
                            phoneEdit.getText().toString());
                } else {
                    Toast.makeText(FoundAccount.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 查询绑定的用户名并显示结果
     */
    class findUName extends AsyncTask<String, Void, String> {
        /**
         * Both fields are written on the background thread and read in onPostExecute, which
         * AsyncTask runs after doInBackground finishes.
         */
        String boundUserName = "";// 绑定的用户名
        String errorMessage = "";// 错误信息

        @Override
        protected String doInBackground(String... params) {
            return queryUserName(params);
        }

        /**
         * Returns "10000" when the service answers with an empty Error, after storing Result as
         * the user name. Returns "10001" with errorMessage set when Error is non-empty. Returns ""
         * when the call returns null or throws.
         */
        protected String queryUserName(String... params) {
            String result = "";
            try {
                // 验证码 手机号码
                AppCall call = User.findUName(params[0], params[1]);
                if (call != null) {// 调用成功
                    if ("".equals(call.Error)) {// 调用成功
                        boundUserName = call.Result.toString();
                        // '1' + "" yields "1" and each int then appends one digit, so this is the
                        // string "10000".
                        result = '1' + "" + 0 + "" + 0 + "" + 0 + "" + 0;
                    } else {// 调用失败
                        errorMessage = call.Error;
                        result = '1' + "" + 0 + "" + 0 + "" + 0 + "" + 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            showQueryResult(result);
        }

        protected void showQueryResult(String result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed whatever the outcome, including the "" result that
            // shows nothing else.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (result != null && ('1' + "" + 0 + "" + 0 + "" + 0 + "" + 0).equals(result)) {// 调用数据服务成功，并成功查询到用户
                DialogUtils.showLotteryTipsWithImage(FoundAccount.this, "绑定的用户名:" + boundUserName, "取消", "确定", 0,
                        isFinishing(), new DialogUtils.DialogTextClick() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(FoundAccount.this,
                                        Login.class);
                                // Confirm opens Login without finishing this screen; cancel does
                                // nothing.
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else if (result != null && ('1' + "" + 0 + "" + 0 + "" + 0 + "" + 1).equals(result)) {// 调用数据服务失败
                Toast.makeText(FoundAccount.this, errorMessage + "-", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取找回用户名的验证码
     */
    class GetMobileCode extends AsyncTask<String, Void, String> {
        String errorMessage = "";

        /**
         * Returns "10000" on an empty Error, and "10001" with errorMessage set on a non-empty
         * Error. Returns "" when the call returns null, and null if it throws.
         */
        protected String requestMobileCode(String... params) {
            String result = null;
            try {
                // 手机号码 标识
                AppCall call = User.getMobileCode(params[0], "", 6);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        result = String.valueOf(10000);
                    } else {
                        errorMessage = call.Error;
                        result = String.valueOf(10001);
                    }
                } else {
                    result = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected String doInBackground(String... params) {
            return requestMobileCode(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showCodeResult(result);
        }

        protected void showCodeResult(String result) {
            super.onPostExecute(result);
            // A null result, from an exception, shows nothing. "10001" and "" both fall to the
            // error toast; for "" errorMessage is still empty, so the toast reads just "-".
            if (result != null) {
                if (String.valueOf(10000).equals(result)) {
                    Toast.makeText(FoundAccount.this, "发送成功 请稍等。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FoundAccount.this, errorMessage + "-", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    //定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the send button and restores its label once the 60 seconds run out.
            sendCodeButton.setClickable(true);
            sendCodeButton.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickable is cleared on every tick, so the button stays disabled for the whole
            // countdown.
            sendCodeButton.setClickable(false);
            sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
