/*
 * Lets the signed-in user bind an email address to their account and shows whether the address on
 * file is active. onCreate finds the views and attaches listeners. refreshEmailState then reads
 * the shared SoftApplication.userInfo, picks one of three states, and applyBindState switches
 * between the read-only bound panel and the entry panel. Both submit buttons check the typed
 * address, show a progress dialog and start GetEmailCheckUrl. On success, its result handler
 * writes the new address back into userInfo and redraws the state.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.Regexp;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import com.umeng.analytics.MobclickAgent;

/**
 * 绑定邮箱
 */
public class BindEmail extends BaseActivity {

    /**
     * alertButton reopens the entry panel from the bound panel, while authButton and commitButton
     * both submit the typed address.
     */
    private Button alertButton, authButton, commitButton;
    private InputMethodManager inputMM;
    /**
     * edit_BindEmail shows the address already on file, edit_appendEmail takes a new one, and
     * edit_auth only gets placeholder handling in this class.
     */
    private EditText edit_BindEmail, edit_appendEmail, edit_auth;
    private LinearLayout boundLayout;
    private LinearLayout alertLayout;
    private LinearLayout contentLayout;
    private LinearLayout backLayout;//返回键布局

    private TextView text_status;//绑定状态文字

    private ProgressDialog progressDialog;

    /**
     * Starts as an empty string rather than null, so refreshEmailState can call length() even when
     * userInfo.Email has never been set.
     */
    private String email = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);

        // Keeps the soft keyboard hidden when the page opens, even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();

        // The views must be found before listeners attach and before refreshEmailState changes
        // their visibility, or these calls hit null fields.
        bindListeners();

        refreshEmailState();
    }

    private void initViews() {

        TextView top_back_text = (TextView) findViewById(R.id.top_back_text);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView text_email1 = (TextView) findViewById(R.id.text_email_at);
        TextView text_email2 = (TextView) findViewById(R.id.text_email_at2);
        text_status = (TextView) findViewById(R.id.bindEmail_states);
        top_back_text.setText("绑定邮箱");
        alertButton = (Button) findViewById(R.id.bindEmail_btn_Alert);
        inputMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        edit_BindEmail = (EditText) findViewById(R.id.bindEmail_edit_BindEmail);
        edit_appendEmail = (EditText) findViewById(R.id.bindEmail_edit_email);
        edit_auth = (EditText) findViewById(R.id.bindEmail_edit_auth);
        authButton = (Button) findViewById(R.id.bindEmail_btn_auth);
        commitButton = (Button) findViewById(R.id.bindEmail_btn_commit);
        contentLayout = (LinearLayout) findViewById(R.id.bindEmail_layout_content);
        boundLayout = (LinearLayout) findViewById(R.id.bindEmail_layout_IsBind);
        alertLayout = (LinearLayout) findViewById(R.id.bindEmail_layout_alert);

        text_email1.setText("@");
        text_email2.setText("@");
    }

    /**
     * 绑定相应的按钮监听器
     */
    private void bindListeners() {
        // Each view gets its own onclick instance, but the class holds no state, so this behaves
        // like one shared listener that switches on the view id.
        contentLayout.setOnClickListener(new onclick());
        commitButton.setOnClickListener(new onclick());
        backLayout.setOnClickListener(new onclick());
        alertButton.setOnClickListener(new onclick());
        edit_appendEmail.setOnFocusChangeListener(new editFocus());
        edit_auth.setOnFocusChangeListener(new editFocus());
        authButton.setOnClickListener(new onclick());
    }

    private class onclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bindEmail_layout_content:
                    // Tapping the empty content area dismisses the keyboard.
                    inputMM.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                case R.id.top_ll_back:
                    finish();
                    break;
                case R.id.bindEmail_btn_Alert:
                    // Only swaps panels so a new address can be typed; no request is sent here.
                    alertLayout.setVisibility(View.VISIBLE);
                    boundLayout.setVisibility(View.GONE);
                    break;
                case R.id.bindEmail_btn_commit:// 提交
                    if (Regexp.matches(edit_appendEmail.getText().toString(), "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                        // The dialog is kept in a field because GetEmailCheckUrl.showResult
                        // cancels it when the request ends.
                        progressDialog = new ProgressDialog(BindEmail.this);
                        progressDialog.setMessage("正在提交，请稍后...");
                        progressDialog.show();
                        //请求接口
                        new GetEmailCheckUrl().execute(edit_appendEmail.getText().toString().trim());
                    } else {
                        // On input that fails the pattern, the field shakes and a toast appears,
                        // and nothing is sent.
                        Animation shake = AnimationUtils.loadAnimation(BindEmail.this, R.anim.edit_shake);
                        edit_appendEmail.startAnimation(shake);
                        Toast.makeText(getApplicationContext(), "邮箱输入有误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.bindEmail_btn_auth:
                    // Same check and request as the commit button, with the two branches written
                    // in reverse order.
                    if (!Regexp.matches(edit_appendEmail.getText().toString(), "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                        Animation shake = AnimationUtils.loadAnimation(BindEmail.this, R.anim.edit_shake);
                        edit_appendEmail.startAnimation(shake);
                        Toast.makeText(getApplicationContext(), "邮箱输入有误", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog = new ProgressDialog(BindEmail.this);
                        progressDialog.setMessage("正在提交，请稍后...");
                        progressDialog.show();
                        //请求接口
                        new GetEmailCheckUrl().execute(edit_appendEmail.getText().toString());
                    }
                    break;
            }

        }
    }

    private void refreshEmailState() {
        int state;
        if (SoftApplication.userInfo.Email != null) {
            email = SoftApplication.userInfo.Email;
        }
        if (SoftApplication.userInfo.IsEmailValid) {
            state = 0;
        } else {
            // A one-character address counts as no address and falls to state 2.
            if (email.length() > 1) {
                if (!SoftApplication.userInfo.IsEmailValid) {
                    state = 1;//未激活
                } else {
                    state = 2;
                }
            } else {
                state = 2;//未绑定
            }
        }
        applyBindState(state);
    }

    /**
     * 根据邮箱激活状态切换对应视图
     */
    private void applyBindState(int state) {
        // State 0 also makes the field unfocusable so the bound address cannot be edited in place.
        if (state == 0) {
            edit_BindEmail.setText(email);//绑定邮箱显示
            edit_BindEmail.setFocusable(false);
            alertLayout.setVisibility(View.GONE);//警告布局隐藏
            boundLayout.setVisibility(View.VISIBLE);//已绑定布局展示
            text_status.setText("已绑定");
        } else if (state == 1) {//未激活
            edit_BindEmail.setText(email);
            text_status.setText("未激活");
            boundLayout.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.GONE);
        } else {
            // State 2 shows only the entry panel and makes the commit button visible.
            boundLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.VISIBLE);
            alertLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the network request off the main thread. doInBackground and onPostExecute delegate to
     * requestCheck and showResult, which share resultCode, so one instance must carry both steps
     * in that order.
     */
    class GetEmailCheckUrl extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return requestCheck(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        /**
         * Stays -1 when no response came back; it is 1 when Error is empty and 2 when the server
         * returned an error text.
         */
        private int resultCode = -1;

        /**
         * Returns "" when User.getEmailCheckUrl gives no AppCall, and the server's Error text when
         * it is non-empty. Otherwise it returns r.Result as text. For example, Error "" with a
         * non-empty Result gives resultCode 1 and that text.
         */
        protected String requestCheck(String... params) {
            AppCall r = User.getEmailCheckUrl(params[0]);
            String result = "";
            if (r != null) {
                result = r.Error;
                if ("".equals(r.Error)) {
                    resultCode = 1;
                    result = r.Result.toString();
                } else {
                    resultCode = 2;
                }
            }
            return result;
        }

        protected void showResult(String result) {
            // The dialog is dismissed first so it closes on every path, failure included.
            progressDialog.cancel();
            // An empty result means either no response or a success whose Result text was empty;
            // both show the generic failure toast.
            if (result.equals("")) {
                Toast.makeText(getApplicationContext(), "绑定失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else {
                // The new address is stored as not yet valid, so refreshEmailState lands in state
                // 1 and shows the bound panel marked "未激活" while the user activates it by mail.
                if (resultCode == 1) {
                    SoftApplication.userInfo.Email = edit_appendEmail.getText().toString();
                    SoftApplication.userInfo.IsEmailValid = false;
                    refreshEmailState();
                    DialogUtils.showMessageBox(BindEmail.this, "已发送验证邮件,请登陆邮箱激活。", isFinishing(), new DialogUtils
                            .DialogConfirmClick() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                } else {
                    // Any other outcome shows the server's error text unchanged in a dialog whose
                    // confirm does nothing.
                    DialogUtils.showMessageBox(BindEmail.this, result, isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {
                        }
                    });

                }

            }


        }
    }

    /**
     * Emulates placeholder text. On focus, a field whose text equals its placeholder string is
     * cleared and turned black. On losing focus, an empty field gets the placeholder back in grey
     * (204, 204, 204).
     */
    private class editFocus implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Compares the view id as a double against the generated resource ids.
            double id = Double.parseDouble(v.getId() + "");
            if (hasFocus) {
                if (id == R.id.bindEmail_edit_email) {
                    // The match is on the whole text, so a typed value equal to the placeholder
                    // string is also cleared.
                    if (("" + edit_appendEmail.getText()).equals(getResources().getString(R.string.bindEmail_getEmail))) {
                        edit_appendEmail.setTextColor(Color.BLACK);
                        edit_appendEmail.setText("");
                    }
                } else if (id == R.id.bindEmail_edit_auth) {
                    if (("" + edit_auth.getText()).equals(getResources().getString(R.string.input_auth))) {
                        edit_auth.setTextColor(Color.BLACK);
                        edit_auth.setText("");
                    }
                }
            } else {
                if (id == R.id.bindEmail_edit_email) {

                    // Only an empty field is refilled, so typed text survives focus changes.
                    if ("".equals("" + edit_appendEmail.getText())) {
                        edit_appendEmail.setTextColor(Color.rgb(204, 204, 204));
                        edit_appendEmail.setText(R.string.bindEmail_getEmail);
                    }
                } else if (id == R.id.bindEmail_edit_auth) {
                    if ("".equals("" + edit_auth.getText())) {
                        edit_auth.setTextColor(Color.rgb(204, 204, 204));
                        edit_auth.setText(R.string.input_auth);
                    }
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; this call must stay paired with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * 返回本页面时刷新邮箱绑定状态
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the page was stopped, not on first creation, so this does not
        // repeat the refresh done in onCreate.
        refreshEmailState();
    }
}
