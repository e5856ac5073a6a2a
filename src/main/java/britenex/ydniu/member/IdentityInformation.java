/*
 * Shows and edits the user's identity data (real name, ID number, bound mobile and bank card),
 * reading it from the shared SoftApplication.userInfo on every resume. That data is written back
 * after each successful server call. Every tap goes through onClick: the code button checks the
 * number, records it in lastPhoneNo, sends an SMS in a background task and starts a 60-second
 * countdown. Commit validates the inputs and sets identityPending and/or mobilePending. It then
 * runs EditIdentity, which runs BindMobile next when mobilePending is 2, or runs BindMobile on its
 * own. One progress dialog is shown before the first task and dismissed by the last task in that
 * chain. smsType tells the SMS request whether a new phone is being bound (2) or a bound one
 * changed (3).
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.IdCardUtils;
import britenex.ydniu.common.Regexp;
import britenex.ydniu.common.TrimStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * <b>功 能：</b>个人身份信息<br>
 * <b>用 法：</b>IdentityInformation类<br>
 */
public class IdentityInformation extends BaseActivity {
    @Bind(R.id.et_realName)
    EditText etRealName;
    @Bind(R.id.et_IdNumber)
    EditText etIdNumber;
    @Bind(R.id.et_phoneNo)
    EditText etPhoneNo;
    @Bind(R.id.bt_auth)
    Button btAuth;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.top_back_text)
    TextView top_back_text;
    @Bind(R.id.tv_modify_phoneNo)
    TextView tv_modify_phoneNo;
    @Bind(R.id.ll_AuthNumber)
    LinearLayout ll_AuthNumber;
    @Bind(R.id.ll_addCard)
    LinearLayout ll_addCard;
    @Bind(R.id.ll_bandCard)
    LinearLayout ll_bandCard;
    @Bind(R.id.et_auth)
    EditText etAuth;
    // 2: 绑定手机, 3: 修改已绑定的手机
    int smsType = 2;
    /**
     * Shared by the chained tasks: it is created in the commit branch, and showBindResult or
     * showBindMobileResult closes it, whichever task ends the chain.
     */
    private ProgressDialog progressDialog;
    /**
     * A new timer is created on each valid code request, in requestAuthCode.
     */
    private TimeCount countDownTimer = null;
    /**
     * Written only in requestAuthCode, after the number passes the format check. Commit accepts
     * phone binding only when the field text still equals it.
     */
    String lastPhoneNo = "";//判断是否是相同手机号
    /**
     * 1 means an identity submission is due in this commit. showBindResult resets it to 0.
     */
    int identityPending = 0;
    /**
     * 2 means a phone binding is due. showBindMobileResult resets it to 0, and showBindResult
     * checks it to chain the second task.
     */
    int mobilePending = 0;

    /**
     * Views must be inflated by setContentView before ButterKnife.bind can find them. Their
     * contents are filled later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_information);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
    }

    private void showTitleAndInfo() {
        top_back_text.setText("个人身份信息");
        refreshUserInfo();
    }

    /**
     * Refreshing on each resume lets the screen pick up changes made elsewhere, such as a card
     * added in BindBankCard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showTitleAndInfo();
    }

    /**
     * Does nothing when no user is loaded. auth counts the stored name, ID number and validated
     * mobile, and only when all three are present is the commit button hidden. A bank card is not
     * counted.
     */
    private void refreshUserInfo() {
        if (SoftApplication.userInfo == null) {
            return;
        }
        int auth = 0;
        String r = SoftApplication.userInfo.RealName;
        if (TextUtils.isEmpty(r)) {
            etRealName.setEnabled(true);
            etRealName.setFocusable(true);
        } else {
            // Masks the name to two stars plus its last character; for example "abc" shows as
            // "**c". The field is then locked so the masked text can't be edited.
            etRealName.setText("**" + r.substring(r.length() - 1, r.length()));
            auth++;
            etRealName.setEnabled(false);
            etRealName.setFocusable(false);
        }

        String i = SoftApplication.userInfo.IdCard;
        if (TextUtils.isEmpty(i)) {
            etIdNumber.setEnabled(true);
            etIdNumber.setClickable(true);
        } else {
            // Keeps the first six and last four characters; an 18-character number shows as 6 + 8
            // stars + 4. Numbers shorter than six characters make substring throw.
            etIdNumber.setText(i.substring(0, 6) + "********" + i.substring(i.length() - 4, i.length()));
            auth++;
            etIdNumber.setEnabled(false);
            etIdNumber.setClickable(false);
        }

        // A mobile counts only when it is also marked valid. smsType 3 makes the next code request
        // a change of number instead of a first binding.
        if (SoftApplication.userInfo.Mobile != null && SoftApplication.userInfo.Mobile.length() > 0 && SoftApplication.userInfo.IsMobileValid) {
            smsType = 3;
            auth++;
            etPhoneNo.setText(TrimStr.formatMobile(SoftApplication.userInfo.Mobile));
            etPhoneNo.setEnabled(false);
            etPhoneNo.setFocusable(false);
            tv_modify_phoneNo.setVisibility(View.VISIBLE);
            ll_AuthNumber.setVisibility(View.GONE);
        } else {
            smsType = 2;
            etPhoneNo.setEnabled(true);
            etPhoneNo.setFocusable(true);
            tv_modify_phoneNo.setVisibility(View.GONE);
            ll_AuthNumber.setVisibility(View.VISIBLE);
        }

        String b = SoftApplication.userInfo.BankCard;
        if (TextUtils.isEmpty(b)) {
            ll_addCard.setVisibility(View.VISIBLE);
            ll_bandCard.setVisibility(View.GONE);
        } else {
            ll_bandCard.setVisibility(View.VISIBLE);
            // Shows the first four and last three digits; for "6222000011112345" that gives "6222
            // **** **** **** 345". The stored card needs at least four characters.
            tvCard.setText(b.substring(0, 4) + " **** **** **** " + b.substring(b.length() - 3, b.length()));
            ll_addCard.setVisibility(View.GONE);
        }


        if (auth == 3) {
            tvCommit.setVisibility(View.GONE);
        } else {
            tvCommit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Dispatches every bound tap by view id.
     */
    @OnClick({R.id.tv_commit, R.id.tv_modify_bandCard, R.id.top_ll_back/*左上角返回按钮*/, R.id.bt_auth, R.id.tv_modify_phoneNo, R.id.ll_addCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:// 返回按钮
                finish();
                break;
            case R.id.tv_modify_bandCard://添加银行卡信息
            case R.id.ll_addCard:
                Intent intent = new Intent(this, BindBankCard.class);
                startActivity(intent);
                break;
            //获取验证码
            case R.id.bt_auth:
                requestAuthCode();
                break;
            // Clears and unlocks the phone field and shows the code row and commit button. smsType
            // stays 3 from refreshUserInfo, so the code sent is for changing the number.
            case R.id.tv_modify_phoneNo:
                // 修改绑定的手机号码
                etPhoneNo.setText("");
                etPhoneNo.setHint("请输入要修改的电话号码");
                //显示授权码
                ll_AuthNumber.setVisibility(View.VISIBLE);
                tv_modify_phoneNo.setVisibility(View.GONE);
                etPhoneNo.setFocusable(true);
                etPhoneNo.setEnabled(true);
                etPhoneNo.setFocusableInTouchMode(true);
                etPhoneNo.requestFocus();
                tvCommit.setVisibility(View.VISIBLE);
                break;
            // Empty fields stop the commit here, before any network work begins.
            case R.id.tv_commit:
                //申请身份验证
                if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
                    etRealName.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(etIdNumber.getText().toString().trim())) {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
                    etIdNumber.startAnimation(shake);
                    Toast.makeText(getApplicationContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (SoftApplication.userInfo == null) {
                    return;
                }
                // Identity is submitted only when a stored name or ID is missing. When both exist,
                // the fields hold masked text, which must not be checked or sent.
                if (TextUtils.isEmpty(SoftApplication.userInfo.RealName) || TextUtils.isEmpty(SoftApplication.userInfo.IdCard)) {
                    if (!IdCardUtils.isValid(etIdNumber.getText().toString())) {
                        Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
                        etIdNumber.startAnimation(shake);
                        Toast.makeText(getApplicationContext(), "身份证输入错误", Toast.LENGTH_SHORT).show();
                    } else {
                        identityPending = 1;
                    }
                }
                //验证手机次数是不是刚刚验证过的
                if (lastPhoneNo == "" || !etPhoneNo.getText().toString().equals(lastPhoneNo)) {
                    Toast.makeText(this, "手机与接收验证码手机不一致!", Toast.LENGTH_LONG).show();
                } else {


                    // The pattern is 1, then up to two of 3/4/5/7/8, then nine digits.
                    // "13812345678" matches as 1 + "3" + "812345678".
                    if (Regexp.matches(etPhoneNo.getText() + "", "^1[34578]{0,2}\\d{9}$")) {
                        // Any non-empty code passes here; its correctness is left to the server.
                        if (etAuth.getText().toString().length() > 0) {
                            mobilePending = 2;

                        } else {
                            Toast.makeText(this, "请填写正确的验证码.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
                        etPhoneNo.startAnimation(shake);
                        Toast.makeText(getApplicationContext(), "手机号码输入有误", Toast.LENGTH_SHORT).show();
                    }
                }


                // Identity comes first. If mobilePending is also 2, showBindResult starts
                // BindMobile afterwards and leaves the dialog open.
                if (identityPending == 1) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.show();
                    //身份认证和绑定手机
                    new EditIdentity().execute(new String[]{etRealName.getText().toString(), etIdNumber.getText().toString()});
                } else if (mobilePending == 2) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.show();
                    new BindMobile().execute(new String[]{etAuth.getText().toString()});
                }
                break;
        }
    }

    /**
     * 验证手机号码
     **/
    private void requestAuthCode() {

        // lastPhoneNo is recorded before the send result is known, so a failed send still lets
        // that number pass the commit check.
        if (!Regexp.matches(etPhoneNo.getText() + "", "^1[34578]{0,2}\\d{9}$")) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_shake);
            etPhoneNo.startAnimation(shake);
            Toast.makeText(getApplicationContext(), "手机号码输入有误", Toast.LENGTH_SHORT).show();
        } else {
            lastPhoneNo = etPhoneNo.getText().toString();
            sendSmsCode();
            // The countdown runs for 60000 ms, ticking every 1000 ms.
            countDownTimer = new TimeCount(60000, 1000);//构造CountDownTimer对象
            countDownTimer.start();//开始计时

        }
    }

    /**
     * The catch only covers starting the task; failures inside the background work don't reach it.
     */
    private void sendSmsCode() {
        try {
            new SendSmsTask().execute(new String[]{etPhoneNo.getText().toString()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the code button while counting down and unlocks it with its original label when the
     * time is up.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btAuth.setClickable(true);
            btAuth.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btAuth.setClickable(false);
            // Integer division drops the remainder, so 59500 ms shows as "59秒".
            btAuth.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * 绑定身份证
     **/
    class EditIdentity extends AsyncTask {

        /**
         * execute was given a String[] directly, so params is that array and the cast succeeds.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return bindIdentity((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBindResult((String) o);
        }


        /**
         * params[0] is the name and params[1] the ID number, passed to the server in reverse
         * order. Returns "0000" when Error is empty, the server's error text otherwise, and ""
         * when there is no reply or the call throws.
         */
        protected String bindIdentity(String... params) {
            try {
                AppCall ac = User.editIdentity(params[1], params[0]);
                if (ac != null) {
                    if ("".equals(ac.Error))
                        return "0000";
                    else
                        return ac.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * On success, stores the typed name and ID into the shared user info and redraws the
         * screen. Then it either hands off to BindMobile with the dialog still showing, or closes
         * the dialog.
         */
        protected void showBindResult(String error) {
            if (error.equals("")) {
                Toast.makeText(getApplicationContext(), "绑定身份证失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else if ("0000".equals(error)) {
                SoftApplication.userInfo.RealName = etRealName.getText().toString();
                SoftApplication.userInfo.IdCard = etIdNumber.getText().toString();
                showTitleAndInfo();
                Toast.makeText(getApplicationContext(), "绑定身份证成功", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), error + "", Toast.LENGTH_SHORT).show();
            }
            identityPending = 0;
            if (mobilePending == 2) {
                new BindMobile().execute(new String[]{etAuth.getText().toString()});
            } else {
                progressDialog.dismiss();
            }


        }
    }

    /*绑定手机*/
    class BindMobile extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return bindMobile((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBindMobileResult((String) o);
        }


        /**
         * Sends only the entered code and uses the same result strings as bindIdentity: "0000",
         * the error text, or "" for no reply.
         */
        protected String bindMobile(String... params) {

            AppCall ac = User.bindMobile(params[0]);
            if (ac != null) {
                if ("".equals(ac.Error)) {
                    return "0000";
                } else {
                    return ac.Error;
                }
            }
            return "";

        }

        /**
         * Closes the dialog first because this task always ends the chain. On success it saves the
         * trimmed number and marks it valid, so the refresh locks the field and sets smsType to 3.
         */
        protected void showBindMobileResult(String error) {
            progressDialog.dismiss();
            if (error.equals("")) {
                Toast.makeText(getApplicationContext(), "绑定手机失败，请稍后重试", Toast.LENGTH_SHORT).show();
            } else if ("0000".equals(error)) {
                SoftApplication.userInfo.Mobile = etPhoneNo.getText().toString()
                        .trim();
                SoftApplication.userInfo.IsMobileValid = true;
                showTitleAndInfo();
            } else {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
            mobilePending = 0;
        }
    }

    /**
     * errorMessage is set on the background thread and read in showSendResult after the task
     * completes.
     */
    class SendSmsTask extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return sendSms((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showSendResult((Boolean) o);
        }


        protected Boolean sendSms(String... params) {
            // Reads smsType when the task runs, so it uses the value set by the last refresh.
            AppCall ac = User.getMobileCode(params[0], SoftApplication.userInfo.Name, smsType);
            if (ac != null) {
                // A send counts as successful only when a Result is present and Error is empty.
                if (ac.Result != null && "".equals(ac.Error)) {
                    return true;
                } else {
                    errorMessage = ac.Error;
                }
            }
            return false;
        }

        /**
         * Success shows "发送成功". A failure with no message shows "发送失败", and a failure with a
         * server message shows that message.
         */
        protected void showSendResult(Boolean sendResult) {
            super.onPostExecute(sendResult);
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(IdentityInformation.this, errorMessage, Toast.LENGTH_LONG).show();
            }
            if (sendResult) {
                Toast.makeText(IdentityInformation.this, "发送成功", Toast.LENGTH_SHORT).show();
            } else if ("".equals(errorMessage)) {
                Toast.makeText(IdentityInformation.this, "发送失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(IdentityInformation.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

}
