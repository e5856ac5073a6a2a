/*
 * Requests a recharge page for an order and payment channel in the background, then opens it in
 * H5NoTitleHtml with the given title. loadMsg turns the outcome into one of four codes, and
 * deliverResult acts on it on the main thread. 10000 starts the activity, 10001 shows the server's
 * error text, and 10002 and 10003 end without any feedback.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.html.H5NoTitleHtml;
import britenex.ydniu.http.Pay;

import java.util.concurrent.Executors;

/**
 * 获取充值的H5页面并打开
 */

public class RechargeByH5 {

    private Context context;
    private String payChannel;
    private String orderId;
    private String title;//传给支付界面，用于浏览器标题的显示

    public RechargeByH5(Context context, String title, String payChannel, String orderId) {
        // The context is kept for the task's whole run, since deliverResult uses it both to start
        // the page and to show the error toast.
        this.context = context;
        this.orderId = orderId;
        this.payChannel = payChannel;
        this.title = title;
        GetReChargeMoneyByH5 task = new GetReChargeMoneyByH5();
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
    }

    private class GetReChargeMoneyByH5 extends AsyncTask {
        //错误信息
        String errorMsg = "";
        //充值的Html页面
        String payResultHtml = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return loadMsg((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((Integer) o);
        }

        protected Integer loadMsg(String... params) {
            //请求结果:  10000 获取成功  ;  10001 请求获取返回了错误信息   ;
            // 10002 请求获取到了空值  ； 10003 请求解析出错
            Integer errorCode;
            try {
                AppCall call = Pay.buildH5Request(orderId, payChannel, "");
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // A null Result throws here, and the catch below turns it into 10003.
                        payResultHtml = call.Result.toString();//return html
                        errorCode = 10000;
                    } else {
                        errorMsg = call.Error;
                        errorCode = 10001;
                    }
                } else {
                    errorCode = 10002;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorCode = 10003;
            }
            return errorCode;

        }

        protected void deliverResult(Integer errorCode) {
            super.onPostExecute(errorCode);

            if (10000 == errorCode) {
                Intent intent = new Intent(context, H5NoTitleHtml.class);
                // The returned HTML, as text, goes under AppStr.pathKey; what the page does with
                // it is up to H5NoTitleHtml.
                intent.putExtra(AppStr.pathKey, payResultHtml);
                intent.putExtra(AppStr.titleKey, title);
                context.startActivity(intent);
            } else if (10001 == errorCode) {
                //返回了错误
                ToastUtils.show(context, errorMsg);
            }

        }

    }// end 获取充值信息线程
}
