/*
 * Starts a UnionPay payment for a given order number. startPayment stores the activity, order
 * number and progress dialog, then GetPayNumber asks the backend for the payment serial number off
 * the main thread. Back on the main thread, the task dismisses the dialog and, on success, hands
 * the serial number to UPPayAssistEx.startPay; a reported backend error is shown as a toast.
 * onCreateView only defers to the superclass.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;

import com.unionpay.UPPayAssistEx;

import java.util.concurrent.Executors;

/**
 *  银联充值
 */
public class Pay_unionsPay extends Fragment {
    private ProgressDialog progressDialog;
    private Activity activity;
    private String orderNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void startPayment(Activity actv, String orderNo,
                             ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        activity = actv;
        this.orderNo = orderNo;

        new GetPayNumber().executeOnExecutor(
                Executors.newCachedThreadPool(), "");
    }

    /**
     * getPaynumber
     * 获取PayNumber
     **/
    class GetPayNumber extends AsyncTask<String, String, String> {
        /**
         * This field lives on the task instance: it is written in doInBackground and read in
         * handleResult, which runs after doInBackground has returned.
         */
        String payNumber = "";
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            return requestPayNumber(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String requestPayNumber(String... params) {
            AppCall appCall ;
            try {
                appCall = Pay.getUnionpayPayNumber(orderNo);

                if (null != appCall) {
                    if ("".equals(appCall.Error)) {
                        // An empty Error with a null Result falls through to return null rather
                        // than "10001".
                        if (appCall.Result != null) {
                            payNumber = "" + appCall.Result.toString();
                            return "10000";
                        }
                    } else {
                        errorMsg = appCall.Error;
                        return "10001";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null covers a null appCall, a null Result and a thrown exception.
            return null;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (progressDialog != null)
                progressDialog.dismiss();
            // A null result closes the dialog but shows no message, so those failures are silent
            // to the user.
            if (result != null) {
                if ("10000".equals(result)) {
                    /**
                     * 把获取的支付序列号，调起银联支付
                     *
                     * 银联支付序列号
                     */
                    UPPayAssistEx.startPay(activity, null, null, payNumber,"00");
                } else {
                    Toast.makeText(activity, errorMsg,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
