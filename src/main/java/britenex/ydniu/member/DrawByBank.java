/*
 * Shows the logged-in user's name, masked bank card, balance and withdrawable amount, then sends a
 * submitted amount and real name to the server in two steps. onClick checks the inputs and stores
 * them in distillMoney and realName. DistillCheck then asks for a check off the main thread, and
 * only a reply with an empty Error starts DistillApply with the same fields. A successful apply
 * writes the new remaining balance into SoftApplication.userInfo and shows a dialog that can open
 * MainActivity, while an error reply from either step is shown in a message box.
 */
package britenex.ydniu.member;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DrawByBank extends BaseActivity {
    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.drawing_txt_name)
    TextView drawingTxtName;
    @Bind(R.id.drawing_txt_bankNumber)
    TextView drawingTxtBankNumber;
    @Bind(R.id.drawing_txt_balance)
    TextView drawingTxtBalance;
    @Bind(R.id.drawing_txt_Show_Money)
    TextView drawingTxtShowMoney;
    @Bind(R.id.edit_draw_money)
    EditText editDrawMoney;
    @Bind(R.id.drawing_edit_reallyName)
    EditText drawingEditReallyName;
    @Bind(R.id.drawing_gold)
    TextView textGold;

    /**
     * Taken from SoftApplication in onCreate. showUserInfo reads BankCard without a null check,
     * and DrawList only starts this screen once BankCard is non-empty.
     */
    private UserInfo userInfo;
    /**
     * Set by onClick before any task starts and read by both background tasks, so the check and
     * the apply send the same amount and name.
     */
    private double distillMoney;
    private String realName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_bank);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        topBackText.setText(getString(R.string.distill_by_bank));
        userInfo = SoftApplication.userInfo;
        showUserInfo();
    }

    private void showUserInfo() {
        drawingTxtName.setText(FormatterUtils.formatName(userInfo.RealName));
        drawingTxtBalance.setText(FormatterUtils.formatMoney(userInfo.Balance));
        textGold.setText(String.valueOf(userInfo.Gold));
        // only the digits after the first 15 stay visible
        String bt = "";
        // For a 19-character card such as 1234567890123456789, the text becomes fifteen asterisks
        // followed by 6789. A card of 15 characters or fewer shows only asterisks, one per
        // character.
        for (int i = 0; i < userInfo.BankCard.length(); i++) {
            if (i < 15) {
                bt += "*";
            } else {
                bt += userInfo.BankCard.charAt(i);
            }
        }
        drawingTxtBankNumber.setText(bt);
        // The withdrawable amount is balance minus gold, with zero as the lowest value. A balance
        // of 100 with gold 30 shows 70, and gold 120 shows 0.0 instead of a negative amount.
        if (userInfo.Balance - userInfo.Gold > 0) {
            drawingTxtShowMoney.setText(FormatterUtils.formatMoney(userInfo.Balance - userInfo.Gold));
        } else {
            drawingTxtShowMoney.setText(FormatterUtils.formatMoney(0.0));
        }
    }

    @OnClick({R.id.top_ll_back, R.id.drawing_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.drawing_commit:
                // Each field is checked for emptiness before parsing so that each gets its own
                // prompt. Text that does not parse as a double reuses the amount prompt.
                if (editDrawMoney.getText().length() == 0) {
                    ToastUtils.show(this, "请输入提款金额.");
                    return;
                }
                if (drawingEditReallyName.getText().length() == 0) {
                    ToastUtils.show(this, "请输入姓名.");
                    return;
                }
                try {
                    distillMoney = Double.parseDouble(editDrawMoney.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, "请输入提款金额.");
                    return;
                }
                realName = drawingEditReallyName.getText().toString();
                DistillCheck distillCheck = new DistillCheck();
                // User.distillCheck runs inside doInBackground, off the main thread, and its code
                // comes back to handleCheckResult on the main thread through onPostExecute.
                distillCheck.executeOnExecutor(
                        Executors.newCachedThreadPool(), "");
                break;
        }
    }

    class DistillCheck extends AsyncTask<String, Integer, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return checkDistill(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleCheckResult(result);
        }

        /**
         * Turns the reply into a status code: 10000 for an empty Error, 10001 for a non-empty
         * Error (which is kept in errorMessage), 10002 for a null reply and 10003 for any thrown
         * exception.
         */
        protected Integer checkDistill(String... params) {
            int reVal = 0;
            try {
                // distillMoney + "" uses Java's double-to-string formatting, so an entry of 50 is
                // sent as "50.0". The first and last arguments are fixed at 2 and an empty string.
                AppCall ret = User.distillCheck(2, distillMoney + "", realName + "", "");
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        reVal = 10000;
                    } else {
                        reVal = 10001;
                        errorMessage = ret.Error;
                    }
                } else {
                    reVal = 10002;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                reVal = 10003;
            }
            return reVal;
        }

        /**
         * Only 10000 and 10001 lead anywhere: success starts DistillApply, and a server error
         * shows errorMessage. Codes 10002 and 10003 end the flow without any message.
         */
        protected void handleCheckResult(Integer result) {
            super.onPostExecute(result);
            if (10000 == result) {
                DistillApply distillApply = new DistillApply();
                distillApply.executeOnExecutor(
                        java.util.concurrent.Executors.newCachedThreadPool(), "");
            } else if (10001 == result) {
                DialogUtils.showMessageBox(DrawByBank.this, errorMessage, isFinishing(), new DialogUtils.DialogConfirmClick() {
                    @Override
                    public void onConfirm() {

                    }
                });
            }
        }
    }

    class DistillApply extends AsyncTask<String, Integer, Integer> {
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return requestDistill(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleApplyResult(result);
        }

        /**
         * Unlike checkDistill, both a null reply and an exception leave the code at 0, which
         * handleApplyResult ignores.
         */
        protected Integer requestDistill(String... params) {
            int reVal = 0;
            try {
                AppCall ret = User.distillApply(2, distillMoney + "", realName + "", "");
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        // Result is turned back into JSON with Gson so that its RemainMoney field
                        // can be read as a double. A missing or non-numeric RemainMoney throws
                        // before the balance is touched, and the code stays 0.
                        JSONObject obj = new JSONObject(new Gson().toJson(ret.Result));

                        // Changes the shared user record in place, so screens that read
                        // SoftApplication.userInfo later see the reduced balance. This screen's
                        // own labels are not refreshed.
                        SoftApplication.userInfo.Balance = obj.getDouble("RemainMoney");
                        reVal = 10000;
                    } else {
                        reVal = 10001;
                        errorMessage = ret.Error;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return reVal;
        }

        protected void handleApplyResult(Integer result) {
            super.onPostExecute(result);
            if (10001 == result) {
                DialogUtils.showMessageBox(DrawByBank.this, errorMessage, isFinishing(), new DialogUtils.DialogConfirmClick() {
                    @Override
                    public void onConfirm() {

                    }
                });
            } else if (10000 == result) {
                // onConfirm opens MainActivity without finishing this activity, and onCancel does
                // nothing, so the user stays on this screen.
                DialogUtils.showLotteryTipsWithImage(DrawByBank.this, "申请成功", "留在页面", "确定", 1, isFinishing(), new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        Intent mIntent = new Intent(DrawByBank.this, MainActivity.class);
                        startActivity(mIntent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

}
