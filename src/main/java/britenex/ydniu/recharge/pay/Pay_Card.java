/*
 * A form for paying with a prepaid card. The user picks a card type and enters the number,
 * password and face value, and CardPay sends them to Pay.szPayAppRequest off the main thread.
 * title and cardTypes are the hooks a subclass overrides to reuse the form, as Pay_PhoneCard does.
 * The progress dialog created on submit is shared with CardPay, which dismisses it and then either
 * closes the screen on success or toasts the error.
 */
package britenex.ydniu.recharge.pay;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;

import java.util.concurrent.Executors;

/**
 * 游戏点卡充值 (channel 32): card type, number, password and face value go to
 * OnlinePay.SzPay.AppRequest.
 */
public class Pay_Card extends BaseActivity implements View.OnClickListener {
    private Spinner typeSpinner;
    private EditText numberEdit, passwordEdit, amountEdit;
    private ProgressDialog progressDialog;

    /**
     * Subclasses override this and cardTypes. onCreate calls both, so an override must not rely on
     * state that is set later.
     */
    protected String title() {
        return "游戏点卡充值";
    }

    protected int cardTypes() {
        return R.array.recharge_game_card_types;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_card);
        ((TextView) findViewById(R.id.top_back_text)).setText(title());
        typeSpinner = (Spinner) findViewById(R.id.card_type);
        typeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(cardTypes())));
        numberEdit = (EditText) findViewById(R.id.card_number);
        passwordEdit = (EditText) findViewById(R.id.card_password);
        amountEdit = (EditText) findViewById(R.id.card_amount);
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        findViewById(R.id.card_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click is treated as submit, since only back and commit have this listener.
        if (v.getId() == R.id.top_ll_back) {
            finish();
            return;
        }
        String number = numberEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String amount = amountEdit.getText().toString().trim();
        // All three fields are required after trimming; no format or amount checks are made here.
        if ("".equals(number) || "".equals(password) || "".equals(amount)) {
            Toast.makeText(this, "请填写完整的卡号、密码和面额", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交..");
        progressDialog.show();
        // The card type is sent as its spinner position, so the first entry is "0" and the order
        // of the string array defines the codes. Each submit creates a new cached thread pool.
        new CardPay().executeOnExecutor(Executors.newCachedThreadPool(),
                String.valueOf(typeSpinner.getSelectedItemPosition()), number, password, amount);
    }

    class CardPay extends AsyncTask<String, Void, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = Pay.szPayAppRequest(params[0], params[1], params[2], params[3]);
                if (call != null) {
                    // "10000" and "10001" are internal markers: the first means success, the
                    // second a server error with errorMsg filled in. Null means there was no
                    // answer or an exception was thrown.
                    if ("".equals(call.Error)) return "10000";
                    errorMsg = call.Error;
                    return "10001";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if ("10000".equals(result)) {
                Toast.makeText(Pay_Card.this, "提交成功,请等待到账", Toast.LENGTH_SHORT).show();
                // On success the form closes; only the submission is confirmed here, not the
                // arrival of the funds.
                finish();
            } else {
                Toast.makeText(Pay_Card.this, "10001".equals(result) ? errorMsg : "充值失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
