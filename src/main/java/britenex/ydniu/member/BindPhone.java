/*
 * Binds a phone number to the logged-in user in two round trips. The get-code button checks the
 * typed number and starts SendCode; when the send succeeds, SendCode stores that number in
 * codePhone and locks the button for a 60-second countdown. The commit button then runs Bind with
 * the typed code, but only while the number box still equals codePhone. Both tasks reduce the
 * server reply to one string: "0000" for success, the server's error text, or "" for no reply or
 * an exception. On success Bind writes the number into SoftApplication.userInfo.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.Regexp;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

/**
 * 绑定手机: a code goes to the number (User.GetMobileCode, type 2 to bind, 3 to change a bound
 * number), and User.BindMobile(code) binds it; the number must be the one the code went to.
 */
public class BindPhone extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit, codeEdit;
    private TextView codeButton;
    /**
     * The number the last code was successfully sent to, or null until a send succeeds. Commit
     * compares it with the box, so a code is only submitted for the number it went to.
     */
    private String codePhone;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ((TextView) findViewById(R.id.top_back_text)).setText("绑定手机");
        phoneEdit = (EditText) findViewById(R.id.bind_phone_number);
        codeEdit = (EditText) findViewById(R.id.bind_phone_code);
        codeButton = (TextView) findViewById(R.id.bind_phone_get_code);
        TextView bound = (TextView) findViewById(R.id.bind_phone_bound);
        // The bound-status line reads the cached user info once, when the screen opens.
        if (SoftApplication.userInfo.IsMobileValid) {
            bound.setText("已绑定:" + SoftApplication.userInfo.Mobile);
        } else {
            bound.setText("未绑定");
        }
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        codeButton.setOnClickListener(this);
        findViewById(R.id.bind_phone_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.bind_phone_get_code:
                // Example: "13812345678" matches as the leading 1, then 3 from the bracket, then
                // the nine digits 812345678. A rejected number returns before the button is
                // disabled.
                if (!Regexp.matches(phone, "^1[34578]{0,2}\\d{9}$")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled before the request so repeated taps can't start parallel
                // sends. SendCode enables it again on failure or when the countdown ends.
                codeButton.setEnabled(false);
                new SendCode().execute(phone);
                break;
            case R.id.bind_phone_commit:
                // Editing the number after a send fails this check, so a new code must be
                // requested for the new number.
                if (codePhone == null || !codePhone.equals(phone)) {
                    Toast.makeText(this, "请先获取该手机号的验证码", Toast.LENGTH_SHORT).show();
                } else if (codeEdit.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在绑定..");
                    progressDialog.show();
                    new Bind().execute(codeEdit.getText().toString().trim());
                }
                break;
        }
    }

    class SendCode extends AsyncTask<String, Void, String> {
        String phone;

        @Override
        protected String doInBackground(String... params) {
            // Kept on the task so onPostExecute records the number this request actually used,
            // even if the box changed meanwhile.
            phone = params[0];
            try {
                int type = SoftApplication.userInfo.IsMobileValid ? 3 : 2;
                AppCall ac = User.getMobileCode(phone, SoftApplication.userInfo.Name, type);
                // An empty Error means success and becomes "0000". A null reply or any exception
                // falls through to "", which onPostExecute shows as the generic failure text.
                if (ac != null) return "".equals(ac.Error) ? "0000" : ac.Error;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String error) {
            if ("0000".equals(error)) {
                codePhone = phone;
                Toast.makeText(BindPhone.this, "发送成功", Toast.LENGTH_SHORT).show();
                // 60000 ms in total with 1000 ms ticks, and each tick shows whole seconds left:
                // 42500 ms left shows "42秒". The button stays disabled until onFinish.
                new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long left) {
                        codeButton.setText(left / 1000 + "秒");
                    }

                    @Override
                    public void onFinish() {
                        codeButton.setText("获取验证码");
                        codeButton.setEnabled(true);
                    }
                }.start();
            } else {
                codeButton.setEnabled(true);
                Toast.makeText(BindPhone.this, "".equals(error) ? "发送失败" : error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    class Bind extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall ac = User.bindMobile(params[0]);
                if (ac != null) return "".equals(ac.Error) ? "0000" : ac.Error;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String error) {
            progressDialog.dismiss();
            if ("0000".equals(error)) {
                // codePhone is stored rather than the box text; the commit check proved the two
                // equal when Bind started.
                SoftApplication.userInfo.Mobile = codePhone;
                SoftApplication.userInfo.IsMobileValid = true;
                Toast.makeText(BindPhone.this, "绑定手机成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(BindPhone.this, "".equals(error) ? "绑定手机失败，请稍后重试" : error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
