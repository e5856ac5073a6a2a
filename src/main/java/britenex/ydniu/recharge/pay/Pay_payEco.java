/*
 * Starts a PayEco plugin payment as a chain of two background tasks. startPayment stores the
 * activity, account and progress dialog, then runs GetNewPayNumber to ask the backend for a new
 * pay number. On success that task starts EcoPay, which builds the order from the pay number and
 * account and turns the returned object into a JSON request. EcoPay then dismisses the dialog and
 * opens the plugin's loading activity with that request, a broadcast action name and an
 * environment flag. Both tasks report "10000" for success, "10001" for a reported error and null
 * otherwise, and each failure shows a toast.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;
import britenex.ydniu.http.User;

import com.google.gson.Gson;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;

import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * PayEco 插件支付
 *
 */
public class Pay_payEco extends Fragment {
    /**
     * This action name is handed to the plugin under the "Broadcast" extra in EcoPay.handleResult.
     */
    private static final String BROADCAST_ACTION = "com.britenex.payeco.broadcast";
    private Activity activity;
    /**
     * GetNewPayNumber writes this on its worker thread; EcoPay reads it only after being started
     * from the first task's onPostExecute, so the write always comes before the read.
     */
    private String payNumber = "";
    private ProgressDialog progressDialog;
    private String userAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void startPayment(String account, Activity atvt, ProgressDialog progressDialog) {
        this.activity = atvt;
        userAccount = account;
        this.progressDialog = progressDialog;

        new GetNewPayNumber().executeOnExecutor(
                Executors.newCachedThreadPool(), "");
    }

    /**
     * getPaynumber
     * 获取PayNumber
     **/
    class GetNewPayNumber extends AsyncTask<String, String, String> {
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
                appCall = User.getNewPayNumber("Easypay_Android", userAccount,"0");
                /**
                 * appCall 后台接口返回对象
                 *
                 * .Error 获取后台接口错误信息字符串
                 *
                 */
                if (null != appCall) {
                    if ("".equals(appCall.Error)) {
                        // The result is parsed as a double and truncated to int: "123.0" becomes
                        // "123", "123.9" also becomes "123", and values beyond int range saturate
                        // to Integer.MAX_VALUE.
                        payNumber = (int) Double.parseDouble(appCall.Result.toString()) + "";
                        return "10000";
                    } else {
                        errorMsg = appCall.Error;
                        return "10001";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when appCall is null or the request throws; handleResult then shows the
            // order-failure toast.
            return null;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if ("10000".equals(result)) {
                    // The progress dialog is left open while the second task runs;
                    // EcoPay.handleResult dismisses it.
                    new EcoPay().executeOnExecutor(
                            Executors.newCachedThreadPool(), "");
                } else {
                    Toast.makeText(activity, errorMsg,
                            Toast.LENGTH_SHORT).show();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            } else {
                Toast.makeText(activity, "获取订单失败",
                        Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        }
    }

    /**
     * CreateEcoPayOrder
     * 创建铜典订单
     **/
    class EcoPay extends AsyncTask<String, String, String> {
        String errorMsg = "";
        JSONObject responseJson = null;

        @Override
        protected String doInBackground(String... params) {
            return requestPayNumber(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String requestPayNumber(String... params) {
            AppCall appCall;
            try {
                /**
                 * appCall 后台接口返回对象
                 *
                 * .Error 获取后台接口错误信息字符串
                 *
                 */
                appCall = Pay.buildEasypayRequest(payNumber,  userAccount);
                if (null != appCall) {
                    if ("".equals(appCall.Error)) {
                        Gson gson = new Gson();
                        // Result is serialized to JSON text whatever its runtime type; if that
                        // text is not a JSON object, the JSONObject constructor throws and the
                        // method returns null.
                        String aa = gson.toJson(appCall.Result);
                        responseJson = new JSONObject(aa);
                        // getString throws when "retErr" is missing, which also ends in null. On
                        // "0000", both status keys are stripped, so the plugin receives only the
                        // remaining order fields.
                        if ("0000".equals(responseJson.getString("retErr"))) {
                            responseJson.remove("retErr");
                            responseJson.remove("retCode");
                            return "10000";
                        }else {
                            errorMsg = responseJson.getString("retErr");
                            return "10001";
                        }
                    } else {
                        // A backend error does not return "10001"; it falls through to null, so
                        // the user sees the plugin-start failure text instead of errorMsg.
                        errorMsg = appCall.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before branching, so it closes on every outcome of the
            // second task.
            if (progressDialog != null)
                progressDialog.dismiss();
            if (result != null) {
                if ("10000".equals(result)) {
                    Intent payecoIntent = new Intent(activity,PayecoPluginLoadingActivity.class);
                    // responseJson is always assigned on the path that returns "10000", so it is
                    // present whenever this branch runs.
                    payecoIntent.putExtra("upPay.Req", responseJson.toString());
                    payecoIntent.putExtra("Broadcast", BROADCAST_ACTION);
                    payecoIntent.putExtra("Environment", "01");
                    activity.startActivity(payecoIntent);

                } else {
                    Toast.makeText(activity, errorMsg,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "启动插件失败",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
