/*
 * Registers a new account from a user name, a password and an image check code, then moves on to
 * phone binding. Taps on every control go through one click listener that dispatches on view id.
 * The commit path validates input on the UI thread, shows a progress dialog and runs RegisterTask.
 * That task's worker thread calls doRegister, and its UI-thread callback reads the errorMessage
 * field doRegister may have set. On success the returned user is stored in
 * SoftApplication.userInfo before Register_BindPhone starts, since that screen reads the name from
 * it, and a second task fetches and saves whether a payment password is needed.
 */
package britenex.ydniu.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FilesUtils;
import britenex.ydniu.common.NetWorkAndIPUtil;
import britenex.ydniu.common.PhoneUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Https;
import britenex.ydniu.http.User;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class RegisterByName extends BaseActivity {

    private LinearLayout mainLayout;
    private EditText nameInput;
    private EditText pwdInput;
    private CheckBox ageCheckBox;
    private EditText codeInput;
    private ImageView codeImage;
    private Button commitButton;
    private TextView treatyText;
    private LinearLayout backLayout;
    private TextView topRightText;
    private TextView agreedText;
    private View clearNameView;
    private View pwdToggleView;

    /**
     * A new dialog is created on each commit tap and cancelled in onRegistered, so it stays null
     * until a registration has been submitted.
     */
    private ProgressDialog progressDialog = null;
    private InputMethodManager inputMethodManager;
    /**
     * Written by doRegister on the worker thread and read by onRegistered on the UI thread; when
     * it is empty, a failure shows a generic toast instead of a message box.
     */
    private String errorMessage = "";
    /**
     * True means the next tap of the toggle switches the field to masked password input; each tap
     * flips it.
     */
    private boolean pwdVisible = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_regiester_by_name);
        // Keeps the soft keyboard hidden when the screen opens, so it appears only once the user
        // taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();
        initListeners();
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        nameInput = (EditText) findViewById(R.id.register_edit_name);
        pwdInput = (EditText) findViewById(R.id.register_edit_pwd);
        mainLayout = (LinearLayout) findViewById(R.id.register_layout_main);
        ageCheckBox = (CheckBox) findViewById(R.id.register_chk_enoughAge);
        commitButton = (Button) findViewById(R.id.register_btn_commit);
        treatyText = (TextView) findViewById(R.id.register_txt_treaty);
        agreedText = (TextView) findViewById(R.id.register_text_agreed);
        LinearLayout linearLayout_vc = (LinearLayout) findViewById(R.id.register_layout_VerificationCode);
        // The check-code row is shown here and its image is fetched at once, so a code is on
        // screen before the first submit.
        linearLayout_vc.setVisibility(View.VISIBLE);
        codeInput = (EditText) findViewById(R.id.register_edit_VerificationCode);
        codeImage = (ImageView) findViewById(R.id.register_img_VerificationCode);
        Https.loadCheckCode(codeImage);
        TextView titleText = (TextView) findViewById(R.id.top_back_text);
        titleText.setText("用户名注册");
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        topRightText = (TextView) findViewById(R.id.top_text_r);
        clearNameView = findViewById(R.id.text_name_clear);
        // Hidden until the name field has text; the watcher below keeps it in step.
        clearNameView.setVisibility(View.GONE);
        pwdToggleView = findViewById(R.id.reg_set_text_type);
        // The top-right link is hidden, though it still gets a listener that opens Register_Phone.
        topRightText.setVisibility(View.GONE);
    }

    private void initListeners() {
        // Each view gets its own click instance, but all share one id switch, so a new control
        // needs both a listener here and a case there.
        topRightText.setOnClickListener(new click());
        mainLayout.setOnClickListener(new click());
        commitButton.setOnClickListener(new click());
        treatyText.setOnClickListener(new click());
        codeImage.setOnClickListener(new click());
        backLayout.setOnClickListener(new click());
        pwdToggleView.setOnClickListener(new click());
        clearNameView.setOnClickListener(new click());
        agreedText.setOnClickListener(new click());
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the one made by the clear button, so clearing
                // the field also hides that button.
                if (nameInput.getText().length() > 0) {
                    clearNameView.setVisibility(View.VISIBLE);
                } else {
                    clearNameView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A field counts as missing when it has no text or when its text equals the given string
     * resource.
     */
    private Boolean isEmptyOrResource(String text, int resource) {
        return text.equals("") || text.equals(getResources().getString(resource));
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure: name present, name of
     * at least 3 characters, password of 6 to 15 characters inclusive, then the age box checked.
     * For example "ab" fails on length and stops there, and a 16-character password fails even
     * when the name is fine. The check-code field is not checked here.
     */
    private Boolean validateInput() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
        Boolean isValid = true;
        if (isEmptyOrResource(nameInput.getText().toString(), R.string.input_userName)) {
            nameInput.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "请填写用戶名", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else if(nameInput.getText().toString().length()<3) {
            nameInput.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "用户名最少3个字符", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else if(isEmptyOrResource(pwdInput.getText().toString(), R.string.input_pwd) ||
                (pwdInput.getText().toString().length()<6 || pwdInput.getText().toString().length()>15)) {
            pwdInput.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "密码6-15个数字或英文", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else if (!ageCheckBox.isChecked()) {
            Toast.makeText(getApplicationContext(), "注册未符合相关规定", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        return isValid;
    }

    /**
     * Runs on RegisterTask's worker thread. It returns true only when a response arrives with an
     * empty Error. A null response or any exception gives false without setting errorMessage; this
     * includes a non-numeric App.channelId failing Integer.parseInt.
     */
    private Boolean doRegister() {
        Boolean succeeded = false;

        try {
            String userName = nameInput.getText().toString().trim();
            String password = pwdInput.getText().toString().trim();
            String verifyCode = codeInput.getText().toString().trim();
            String ip = NetWorkAndIPUtil.getIpAddress();
            String mac = PhoneUtils.getDeviceIdMd5(this);

            AppCall httpResult = User.regist(userName, password, Integer.parseInt(App.channelId), verifyCode, ip, mac);

            if (httpResult != null) {
                // An empty Error is the success signal; any other Error text is kept for the UI
                // thread to show.
                if ("".equals(httpResult.Error)) {
                    // Result is turned into JSON text with Gson and parsed back, so whatever type
                    // it came in as is rebuilt as a UserInfo.
                    String jsonStr = new Gson().toJson(httpResult.Result);
                    JSONObject json = new JSONObject(jsonStr);
                    // Replaces the app-wide user, which later screens read the name from.
                    SoftApplication.userInfo = new Gson().fromJson(json.toString(), UserInfo.class);
                    succeeded = true;
                } else {
                    errorMessage = httpResult.Error;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return succeeded;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call below so the analytics library can track this screen's
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    class click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register_layout_main:
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                case R.id.top_ll_back:
                    RegisterByName.this.finish();
                    // Besides finishing, the activity is also removed from the application's
                    // activity list.
                    SoftApplication.getInstance().removeActivity(RegisterByName.this);
                    break;
                case R.id.text_name_clear:
                    nameInput.setText("");
                    break;
                case R.id.register_img_VerificationCode:
                    // Each tap on the image fetches a new check code.
                    Https.loadCheckCode(codeImage);
                    break;
                case R.id.reg_set_text_type:
                    // The first tap (pwdVisible true) masks the password and marks the toggle
                    // selected; the next tap switches to visible-password input and clears the
                    // selection.
                    if (pwdVisible) {
                        pwdToggleView.setSelected(true);
                        pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        pwdVisible = false;
                    } else {
                        pwdToggleView.setSelected(false);
                        pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        pwdVisible = true;
                    }
                    // Puts the cursor back at the end of the text after the input type changes.
                    pwdInput.setSelection(pwdInput.getText().length());
                    break;
                case R.id.register_text_agreed:
                    // Tapping the label flips the age box as if the box itself were tapped.
                    ageCheckBox.setChecked(!ageCheckBox.isChecked());
                    break;
                case R.id.register_txt_treaty:
                    Intent intent = new Intent(RegisterByName.this, LocalHtml.class);
                    intent.putExtra(LotStr.titleKey, "用户协议");
                    intent.putExtra(LotStr.pathKey, "file:///android_asset/zcxieyi.html");
                    startActivity(intent);
                    break;
                case R.id.top_text_r:
                    Intent i = new Intent(RegisterByName.this, Register_Phone.class);
                    RegisterByName.this.startActivity(i);
                    break;
                case R.id.register_btn_commit:
                    // Stops here when validation fails; its toast has already told the user why.
                    if (!validateInput()) return;
                    progressDialog = new ProgressDialog(RegisterByName.this);
                    progressDialog.setMessage("正在提交,请稍后......");
                    progressDialog.show();
                    // Stays disabled until onRegistered runs, so repeated taps cannot start a
                    // second task meanwhile.
                    commitButton.setEnabled(false);
                    // The argument is ignored: register passes it on, but doRegister reads the
                    // fields directly.
                    new RegisterTask().execute("");
                    break;
            }
        }
    }

    class RegisterTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return register(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onRegistered(result);
        }

        protected void onRegistered(Boolean result) {
            // The dialog is cancelled and commit re-enabled first, whichever branch follows.
            progressDialog.cancel();
            commitButton.setEnabled(true);
            if (result) {
                // Started before this activity finishes; once its request returns, it saves the
                // result using this activity as context.
                new isNeedPayPwd().execute();

                // Records the new user's name, read from the userInfo that doRegister just set, in
                // the account history.
                FilesUtils.updateAccountHistory(RegisterByName.this, SoftApplication.userInfo.Name, true);
                Intent intent = new Intent(RegisterByName.this, Register_BindPhone.class);
                // finish runs before the bind screen starts, so going back from there does not
                // return to this form.
                finish();
                startActivity(intent);

            } else {
                // Every failed attempt fetches a new check-code image, so the user has to enter a
                // fresh code.
                Https.loadCheckCode(codeImage);
                // An empty errorMessage means no server error text arrived, as with a null
                // response or an exception.
                if ("".equals(errorMessage)) {
                    Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
                } else {
                    DialogUtils.showMessageBox(RegisterByName.this, errorMessage, isFinishing(), new DialogUtils.DialogConfirmClick() {
                               @Override
                               public void onConfirm() {

                               }
                           }
                    );
                }
            }
        }

        protected Boolean register(String... params) {
            return doRegister();
        }
    }

    /**
     * Asks the server whether a payment password is needed and stores the answer under
     * AppStr.needPwdKey; the Boolean parameters are unused.
     */
    class isNeedPayPwd extends AsyncTask<Boolean,Integer,Boolean>{
        @Override
        protected Boolean doInBackground(Boolean... booleen) {
            return requestPayPwdStatus(booleen);
        }
        //运行在ui线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Boolean bool) {
            savePayPwdStatus(bool);
        }
        protected Boolean requestPayPwdStatus(Boolean... booleen) {
            return User.isNeedPayword();
        }
        //此方法在主线程执行，任务执行的结果作为此方法的参数返回
        protected void savePayPwdStatus(Boolean result) {
            // AsyncTask's own onPostExecute does nothing, so this super call has no effect.
            super.onPostExecute(result);
            PreferencesUtil.saveBoolean(RegisterByName.this, AppStr.needPwdKey, result);
        }
    }
}
