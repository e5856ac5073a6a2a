/*
 * Runs an Alipay recharge in two stages. startPay stores the caller's activity, title, order data
 * and progress dialog, then a GetRequestMsg task fetches a pay string from the backend off the
 * main thread. On success, handleResult chooses a route by prefix: an "alipays:" URI is started as
 * an intent, an "http" address opens H5Html with the title, and any other string goes to
 * launchPayment. launchPayment calls the Alipay SDK on a new thread and posts the raw result to
 * the handler, which parses it with Result and either opens AccountDetails or dismisses the dialog
 * and shows the message. startPay must run first, because every later step reads the fields it
 * sets.
 */
package britenex.ydniu.recharge.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.html.H5Html;
import britenex.ydniu.http.Pay;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.recharge.Result;

import com.alipay.sdk.app.PayTask;

import java.util.concurrent.Executors;

/**
 * 支付宝充值
 */
public class Pay_aliPay {
    private static final int PAY_RESULT_WHAT = 1;
    private ProgressDialog progressDialog = null;
    private Activity activity;
    private String payUrl = "";
    private String payData;
    private String title;
    /**
     * new Handler() binds to the looper of the thread that constructs this object, so Pay_aliPay
     * must be created on the main thread for the toasts and startActivity in handleMessage to run
     * there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String rawResult = (String) msg.obj;
            Result Result = new Result(rawResult);
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // 判断resultStatus 为“9000”则代表支付成功
                    if ("9000".equals(Result.getResultStatus())) {
                        Intent intent = new Intent(activity, AccountDetails.class);
                        activity.startActivity(intent);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        dismissProgress();
                        Toast.makeText(activity, Result.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                // launchPayment always posts PAY_RESULT_WHAT, so any other code falls back to
                // showing the parsed message.
                default:
                    dismissProgress();
                    Toast.makeText(activity, Result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void startPay(Activity activity,String title, String data, ProgressDialog progressDialog) {
        payData = data;
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.title = title;
        // A new cached pool is created on every call; the empty string argument is passed through
        // but requestPayInfo does not read it.
        new GetRequestMsg().executeOnExecutor(
                Executors.newCachedThreadPool(), "");
    }

    /**
     * 发起支付(提交支付订单给支付宝)
     *
     */
    public void launchPayment(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 在后台线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Nulling the field turns a second call into a no-op, so the handler and
                // handleResult can both call dismissProgress without dismissing the same dialog
                // twice.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetRequestMsg extends AsyncTask<String, String, Integer> {
        String errorMsg = "";

        @Override
        protected Integer doInBackground(String... params) {
            return requestPayInfo(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleResult(result);
        }

        /**
         * Returns 1 with payUrl set on success, -1 with errorMsg set when the backend reports an
         * error, -1 with errorMsg left empty when appCall is null, and -2 when the request throws.
         */
        protected Integer requestPayInfo(String... params) {
            AppCall appCall ;
            try {
                /**
                 * 得到后台接口返回字符串
                 */
                appCall = Pay.buildAlipayRequest(payData,"");
                if (null != appCall) {
                    if ("".equals(appCall.Error)) {
                        payUrl = appCall.Result.toString();
                        return 1;
                    } else {
                        errorMsg = appCall.Error;
                        return -1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -2;
            }
            return -1;
        }

        protected void handleResult(Integer result) {
            dismissProgress();
            // Only the success code 1 passes this test; both -1 and -2 go to the toast branch.
            if (result >= 0) {
                if(payUrl.startsWith("alipays:")){
                    try {
                        // URI_INTENT_SCHEME parses the string into a full intent for whatever app
                        // handles that scheme; if parsing or launching fails, the error is only
                        // logged and no toast is shown.
                        Intent intents = Intent.parseUri(payUrl, Intent.URI_INTENT_SCHEME);
                        activity.startActivity(intents);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(payUrl.startsWith("http")){
                    Intent intent = new Intent(activity, H5Html.class);
                    intent.putExtra(AppStr.pathKey,payUrl);
                    intent.putExtra(AppStr.titleKey,title);
                    activity.startActivity(intent);
                }else {
                    // Any string that is neither an app URI nor a web address is treated as order
                    // info for the SDK.
                    launchPayment(payUrl);
                }
            } else {
                // errorMsg stays empty for the -2 exception case and for a null appCall, so those
                // cases get the generic failure text.
                if ("".equals(errorMsg))
                    Toast.makeText(activity, "充值接口异常,充值失败.",
                            Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, errorMsg,
                            Toast.LENGTH_SHORT).show();
            }
        }
    }
}
