/*
 * Runs a two-step payment flow through one shared instance. pay stores the context, callback and
 * parsed parameters, then starts a background thread that posts a signed order request. A verified
 * order reply reaches the handler, which starts a second thread to open a session using the
 * returned serial number. A verified session reply launches WXPayEntryActivity with the session
 * data and the sign key. Every request and reply is signed the same way: the joined fields are
 * digested, signKey is appended, and the result is digested again. Worker threads report progress
 * and failures only through handler messages, and the handler does all the dialog work.
 */
package com.jalnotia.manager2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.manager2.util.AlertDialogBuilder;
import com.jalnotia.manager2.util.HttpClientHolder;
import com.jalnotia.manager2.util.SignUtil;
import com.jalnotia.manager2.callback.JhbPayCallback;
import com.jalnotia.manager2.wxapi.WXPayEntryActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class JHBApi {

    public final static String TAG = "JHBApi";

    /**
     * Created lazily by getInstance and then reused by every pay call, so fields set by one
     * payment remain until the next pay call overwrites them.
     */
    private static JHBApi instance = null;

    /**
     * Used for dialogs and for starting the payment activity; each pay call replaces it, and the
     * shared instance keeps holding it afterwards.
     */
    private Context context = null;

    private ProgressDialog progressDialog;

    /**
     * Set while createOrderTask runs, so a second run started in the meantime returns without
     * doing anything; cleared when run finishes, including after any caught exception.
     */
    private boolean creatingOrder = false;

    /**
     * Same guard as creatingOrder, but for beginSessionTask.
     */
    private boolean beginningSession = false;

    /**
     * Loading dialog shown on MSG_LOADING; dismissLoading sets it back to null after hiding it.
     */
    private Dialog loadingDialog;

    private AlertDialogBuilder alertDialog;

    /**
     * Codes that worker threads send to handler: MSG_LOADING shows the spinner, the error codes
     * show an alert, and MSG_ORDER_CREATED and MSG_SESSION_READY move the flow on.
     */
    public final static int MSG_LOADING = 1000;
    public final static int MSG_NETWORK_ERROR = 1001;

    public final static int MSG_ERROR = 1004;

    public final static int MSG_SESSION_ERROR = 2004;
    public final static int MSG_ORDER_CREATED = 102;
    public final static int MSG_SESSION_READY = 103;

    /**
     * Appended to the first digest before the second digest, both when signing requests and when
     * verifying replies; reloaded from native code on every pay call.
     */
    public static String signKey;

    private JhbPayCallback payCallback;

    /**
     * Parsed pay parameters; createOrderTask reads the order fields from this object.
     */
    private JSONObject payParams;

    /**
     * Implemented in the jhbjni library that the static block loads, so the class must be
     * initialised before this is called.
     */
    public static native String getStringAppKeyFromNative();

    /**
     * Taken from the data field of a verified order reply, then sent as serialno by
     * beginSessionTask.
     */
    private String serialNo;

    public static JHBApi getInstance() {
        if (instance == null) {
            instance = new JHBApi();
        }
        return instance;
    }

    /**
     * Entry point. It stores the caller's context, callback and parameters on the shared instance,
     * loads the sign key, and runs order creation off the calling thread. params must be JSON
     * object text, because the parse result is cast to JSONObject.
     */
    public static void pay(Context context, String params, JhbPayCallback callback) {
        JHBApi.getInstance().context = context;
        JHBApi.getInstance().payCallback = callback;
        JHBApi.getInstance().payParams = (JSONObject) JSONObject.parse(params);
        JHBApi.signKey = getInstance().getStringAppKeyFromNative();
        // Network I/O runs on its own thread, and results come back only through handler.
        new Thread(JHBApi.getInstance().createOrderTask).start();
    }

    /**
     * Creates the order. It announces loading, signs eight order fields, posts them as JSON and
     * checks the reply. It sends at most one of MSG_ORDER_CREATED, MSG_ERROR or MSG_NETWORK_ERROR;
     * it sends nothing when the reply's signature does not match or a 200 reply has no body.
     */
    Runnable createOrderTask = new Runnable() {
        @Override
        public void run() {

            if (creatingOrder) {
                return;
            }
            creatingOrder = true;
            // Dialog work is sent through handler, which runs on the thread that first built the
            // shared instance.
            Message msg = new Message();
            msg.what = MSG_LOADING;
            handler.sendMessage(msg);

            HttpPost httpPost = new HttpPost("https://trade.juhebaopay.com/order/createTransAction");

            String merchantId = payParams.getString("merchantId");
            String customerId = payParams.getString("customerId");
            String subject = payParams.getString("subject");
            String amount = payParams.getString("amount");
            String appinfoId = payParams.getString("appinfoId");
            String subjectNo = payParams.getString("subjectNo");
            String notifyUrl = payParams.getString("notifyUrl");
            String merchantOrderId = payParams.getString("merchantOrderId");
            String sign = payParams.getString("sign");

            // Both containers hold the same eight fields. reqmap only feeds SignUtil.joinParams,
            // and reqJson becomes the request body.
            Map<String, String> reqmap = new HashMap<String, String>();
            reqmap.put("merchantId", merchantId);
            reqmap.put("customerId", customerId);
            reqmap.put("merchantOrderId", merchantOrderId);
            reqmap.put("appinfoId", appinfoId);
            reqmap.put("subjectNo", subjectNo);

            reqmap.put("subject", subject);
            reqmap.put("amount", amount);
            reqmap.put("notifyUrl", notifyUrl);

            JSONObject reqJson = new JSONObject();
            reqJson.put("merchantId", merchantId);
            reqJson.put("customerId", customerId);
            reqJson.put("merchantOrderId", merchantOrderId);
            reqJson.put("appinfoId", appinfoId);
            reqJson.put("subjectNo", subjectNo);

            reqJson.put("subject", subject);
            reqJson.put("amount", amount);
            reqJson.put("notifyUrl", notifyUrl);

            String unsignMessage = SignUtil.joinParams(reqmap);
            String shaMessage = "";
            String md5Message = "";
            String reqSign;
            // First stage digests the joined fields; the second stage digests that digest with
            // signKey appended. Replies are verified with the same two steps further down.
            shaMessage = SignUtil.digest(unsignMessage);
            md5Message = shaMessage + signKey;

            reqSign = SignUtil.digest(md5Message);
            // the request carries the sign computed above
            reqJson.put("sign", reqSign);

            try {
                httpPost.setHeader("Content-Type", "application/json ; charset=utf-8");
                StringEntity stringEntity = new StringEntity(reqJson.toString(), "UTF-8");
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = HttpClientHolder.getHttpClient().execute(httpPost);
                // Any status other than 200 counts as a network error. A 200 reply with no entity
                // sends no message at all.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    if (httpResponse.getEntity() != null) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                        JSONObject jsonresult = JSONObject.parseObject(result);
                        String resultCode = jsonresult.getString("code");
                        String errMsg = jsonresult.getString("msg");

                        // Any code other than B000 is a business error, and its msg text is shown
                        // in an alert. If the reply has no code, resultCode is null and equals
                        // throws; the RuntimeException catch then reports a network error.
                        if (!resultCode.equals("B000")) {
                            Message result_msg = new Message();
                            result_msg.what = MSG_ERROR;
                            result_msg.obj = errMsg;
                            handler.sendMessage(result_msg);
                        } else {
                            // 回包验签
                            String resWithSign = jsonresult.getString("sign");
                            serialNo = jsonresult.getString("data");
                            // The whole reply map, including its sign entry, goes through
                            // SignUtil.joinParams and the same two digest steps. Only a match with
                            // the returned sign moves on to session setup.
                            Map<String, String> map = JSONObject.parseObject(result, Map.class);
                            String unsignMessageTemp = SignUtil.joinParams(map);
                            String shaMessageTemp = SignUtil.digest(unsignMessageTemp);
                            String md5MessageTemp = shaMessageTemp + signKey;

                            String md5ResultTemp = SignUtil.digest(md5MessageTemp);
                            // On a mismatch nothing is sent to handler, so no alert or next step
                            // follows.
                            if (md5ResultTemp.equals(resWithSign)) {
                                Message result_msg = new Message();
                                result_msg.what = MSG_ORDER_CREATED;
                                handler.sendMessage(result_msg);
                            }
                        }

                    }
                } else {
                    Message msg1 = new Message();
                    msg1.what = MSG_NETWORK_ERROR;
                    handler.sendMessage(msg1);

                }

            } catch (SocketTimeoutException e) {
                // Every transport, encoding and runtime failure, including missing reply fields,
                // ends in the same MSG_NETWORK_ERROR alert.
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            } catch (NoHttpResponseException e) {
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            } catch (IOException e) {
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            } catch (RuntimeException e) {
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            }

            // Reset after success and after every caught failure, so a later pay call can create a
            // new order.
            creatingOrder = false;

        }

    };

    /**
     * Opens the payment session for serialNo. handler sets this running on MSG_ORDER_CREATED,
     * after createOrderTask has stored serialNo. It signs serialno and the OS release, posts them,
     * and on a verified D000 reply sends MSG_SESSION_READY carrying the data field.
     */
    Runnable beginSessionTask = new Runnable() {
        @Override
        public void run() {

            if (beginningSession) {
                return;
            }

            beginningSession = true;

            try {

                String serialno = serialNo;
                // A device that reports release 13, for example, sends android_13.
                String clientVersion = "android_" + Build.VERSION.RELEASE;
                String sessionUrl = "https://trade.juhebaopay.com/order/beginSessionAction";

                Map<String, String> reqMap = new HashMap<String, String>();
                reqMap.put("serialno", serialno);
                reqMap.put("clientVersion", clientVersion);

                String unsignMessage = SignUtil.joinParams(reqMap);
                String shaMessage = "";
                String md5Message = "";
                String sign;
                shaMessage = SignUtil.digest(unsignMessage);

                md5Message = shaMessage + signKey;

                sign = SignUtil.digest(md5Message);

                // sign is added only after the digest is computed, so the signature covers
                // serialno and clientVersion only.
                reqMap.put("sign", sign);

                JSONObject reqJson = new JSONObject();
                reqJson.put("serialno", serialno);
                reqJson.put("clientVersion", clientVersion);
                reqJson.put("sign", sign);

                HttpPost httpPost = new HttpPost(sessionUrl);
                httpPost.setHeader("Content-Type", "application/json ; charset=utf-8");
                StringEntity stringEntity = new StringEntity(reqJson.toString(), "UTF-8");
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = HttpClientHolder.getHttpClient().execute(httpPost);
                // One Message is filled by whichever branch runs, and it is sent at most once.
                Message msg = new Message();
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    if (httpResponse.getEntity() != null) {
                        String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

                        JSONObject jsonresult = JSONObject.parseObject(result);
                        String resultCode = jsonresult.getString("code");
                        String errMsg = jsonresult.getString("msg");

                        // D000 marks success for this call, while order creation checks for B000.
                        if (!resultCode.equals("D000")) {
                            msg.what = MSG_SESSION_ERROR;
                            msg.obj = errMsg;
                            handler.sendMessage(msg);

                        } else {
                            // 回包验签
                            String resWithSign = jsonresult.getString("sign");
                            String sessionData = jsonresult.getString("data");
                            Map<String, String> map = JSONObject.parseObject(result, Map.class);
                            String unsignMessageTemp = SignUtil.joinParams(map);
                            String shaMessageTemp = SignUtil.digest(unsignMessageTemp);
                            String md5MessageTemp = shaMessageTemp + signKey;

                            String md5ResultTemp = SignUtil.digest(md5MessageTemp);
                            if (md5ResultTemp.equals(resWithSign)) {
                                msg.what = MSG_SESSION_READY;
                                msg.obj = sessionData;
                                handler.sendMessage(msg);
                            }

                        }

                    }
                } else {
                    msg.what = MSG_NETWORK_ERROR;
                    handler.sendMessage(msg);
                }

            } catch (IOException e) {
                // An IOException here is only logged and reaches no handler case. Runtime
                // failures, by contrast, show the network alert.
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
                Message msg1 = new Message();
                msg1.what = MSG_NETWORK_ERROR;
                handler.sendMessage(msg1);
            }
            beginningSession = false;
        }
    };
    /**
     * Does all the UI work on the looper of the thread that first built the shared instance: the
     * loading dialog, alerts, the next network step and the payment activity.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SESSION_READY:
                    dismissLoading();
                    // msg.obj is the session data string. The activity gets it under data,
                    // together with signKey under RSA_PRIVATE.
                    final String data = msg.obj.toString();
                    Intent wxIntent = new Intent();
                    wxIntent.putExtra("data", data);
                    wxIntent.putExtra("RSA_PRIVATE", signKey);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, and this intent sets no flags.
                    wxIntent.setClass(context, WXPayEntryActivity.class);
                    context.startActivity(wxIntent);

                    break;
                case MSG_LOADING:
                    showLoading("收银台载入中...");
                    break;
                case MSG_NETWORK_ERROR:
                    dismissLoading();
                    // The three alert cases build the same non-cancelable dialog and differ only
                    // in the message: fixed text here, and the reply's msg field in the other two.
                    alertDialog = new AlertDialogBuilder(JHBApi.getInstance().context).builder();
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("网络异常");
                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    alertDialog.show();
                    break;
                case MSG_SESSION_ERROR:
                    dismissLoading();
                    alertDialog = new AlertDialogBuilder(JHBApi.getInstance().context).builder();
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("提示");
                    // msg.obj is the reply's msg field. If the reply had none, obj is null and
                    // toString throws on the handler's thread.
                    alertDialog.setMessage(msg.obj.toString());
                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    alertDialog.show();
                    break;
                case MSG_ORDER_CREATED:
                    dismissLoading();
                    // Session setup starts only after a verified order, and on a new thread
                    // because it does network I/O.
                    new Thread(beginSessionTask).start();
                    break;
                case MSG_ERROR:
                    dismissLoading();
                    alertDialog = new AlertDialogBuilder(JHBApi.getInstance().context).builder();
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage(msg.obj.toString());
                    alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    alertDialog.show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Inflates the loading layout into a new cancelable dialog and shows it. An empty or null
     * message hides the text view instead of showing blank text.
     */
    public void showLoading(String message) {

        View layout = LayoutInflater.from(context).inflate(R.layout.jftong_loading_dialog, null);

        TextView msg_v = (TextView) layout.findViewById(R.id.dialog_msg);

        if (!TextUtils.isEmpty(message)) {
            msg_v.setText(message);
        } else {
            msg_v.setVisibility(View.GONE);
        }

        loadingDialog = new Dialog(context, R.style.dialog_style);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingDialog.show();

    }

    static {
        // Loads the native library once when the class initialises, before
        // getStringAppKeyFromNative can be called.
        System.loadLibrary("jhbjni");
    }

    /**
     * Returns the callback passed to the most recent pay call.
     */
    public JhbPayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * Does nothing when there is no dialog or it is already hidden. Otherwise it dismisses the
     * dialog and clears the reference.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private JHBApi() {
    }

}
