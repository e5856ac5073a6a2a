/*
 * Asks the server for a pay page URL for the amount and card kind, then opens it in Pay_YeePay.
 * The two public entry points differ only in the card type they pass to start. start stores the
 * activity and the dialog in fields for GetRequestUrl's onPostExecute to use, so one instance
 * serves one payment at a time.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.User;

import java.util.concurrent.Executors;

/**
 * 联动支付 (UMP): asks the server for the pay page of the amount (debit card or credit-card quick
 * pay) and opens it in the pay web view.
 */
public class Pay_UmpPay {
    private ProgressDialog progressDialog;
    private Activity activity;

    /** 储蓄卡 (channel 21) */
    public void startPayment(Activity activity, String money, ProgressDialog progressDialog) {
        start(activity, money, progressDialog, "DEBITCARD");
    }

    /** 信用卡快捷支付 (channel 11) */
    public void startPay(Activity activity, String money, ProgressDialog progressDialog) {
        start(activity, money, progressDialog, "CREDITCARD");
    }

    private void start(Activity activity, String money, ProgressDialog progressDialog, String cardType) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        new GetRequestUrl().executeOnExecutor(Executors.newCachedThreadPool(), money, cardType);
    }

    class GetRequestUrl extends AsyncTask<String, Void, String> {
        String errorMsg = "";
        String url;

        @Override
        protected String doInBackground(String... params) {
            try {
                // params[0] is the amount and params[1] the card type; the middle argument is
                // always an empty string here.
                AppCall call = User.getRequestUrl(params[0], "", params[1]);
                if (call != null) {
                    // Success needs both an empty Error and a non-null Result. An empty Error with
                    // a null Result returns the error marker with errorMsg still empty.
                    if ("".equals(call.Error) && call.Result != null) {
                        url = call.Result.toString();
                        return "10000";
                    }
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
            // The dialog is dismissed whatever the outcome; the null check covers callers that
            // pass no dialog.
            if (progressDialog != null) progressDialog.dismiss();
            if ("10000".equals(result)) {
                Intent intent = new Intent(activity, Pay_YeePay.class);
                // The page URL, under "Url", is the only extra Pay_YeePay receives.
                intent.putExtra("Url", url);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "10001".equals(result) ? errorMsg : "充值接口异常,充值失败.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
