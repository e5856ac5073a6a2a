/*
 * Sends a WeChat WAP payment request for a given pay channel in the background and returns the raw
 * result to the listener. The app info string is URL-encoded and sent with the request. On the
 * main thread the listener is called every time, followed by an error toast when the server
 * returned an error text.
 */
package britenex.ydniu.async;

import android.content.Context;
import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.AppInfo;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Pay;

import java.net.URLEncoder;
import java.util.concurrent.Executors;

/**
 * 发送微信WAP支付请求，结果通过回调返回
 */
public class RequestForWeiXinWapAsync {

    private OnGetDataListener listener;
    private Context context;

    public RequestForWeiXinWapAsync(Context context, String payChannel, OnGetDataListener listener){
        this.listener = listener;
        this.context = context;
        GetRequestForWx requestForWx = new GetRequestForWx();
        requestForWx.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{payChannel});
    }

    private class GetRequestForWx extends AsyncTask{

        /**
         * Stays null unless the request succeeds, so the listener sees null on any failure.
         */
        Object result;
        String errorMsg;

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestAccess((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliverResult((Integer) o);
        }

        protected Integer requestAccess(String... params){

            //结果代码  0 初始状态  ;  10000  返回成功  10001 返回了错误
            Integer errorCode = 0;
            try{

                String appInfo = AppInfo.getAppInfo(context);

                // App.charsetName picks the encoding; if the name is not supported, the encode
                // call throws, the catch logs it and the code stays 0.
                AppCall call = Pay.buildWeixinRequest(params[0], URLEncoder.encode(appInfo, App.charsetName));
                if(call != null){
                    if("".equals(call.Error)){
                        result = call.Result;//接收返回的数据
                        errorCode = 10000;
                    }else{
                        errorMsg = call.Error;
                        errorCode = 10001;
                    }
                }

            }catch (Exception e) {
                e.printStackTrace();
            }

            return errorCode;
        }

        protected void deliverResult(Integer integer) {
            super.onPostExecute(integer);

            // The listener runs before the toast and receives null for both 0 and 10001, so it
            // cannot tell these two cases apart.
            listener.onGetData(result);
            if (10001 == integer) {
                //返回错误
                ToastUtils.show(context, errorMsg);
            }

        }

    }
}
