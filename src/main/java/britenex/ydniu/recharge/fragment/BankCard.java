/*
 * Runs a recharge screen where the user types an amount or taps one of four preset buttons, picks
 * one payment channel from a grid, and submits. Channels arrive through loadPayChannels and are
 * filtered there. The chosen channel is kept as a state flag on its RechargePay, which onClick
 * reads into channelId before startPayment dispatches on that id. Two channels fetch a payment URL
 * on a background AsyncTask that shares progressDialog with startPayment; one of them sets
 * prepayId and queryPending so onResume can query the order afterwards. A broadcast receiver is
 * registered in onActivityCreated and unregistered in onDestroy, and it reports results posted
 * under PAYECO_BROADCAST_ACTION.
 */
package britenex.ydniu.recharge.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.Pay_adapter;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.NetWorkAndIPUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.http.Pay;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.member.BindStatus;
import britenex.ydniu.recharge.pay.AliPay_byCount;
import britenex.ydniu.recharge.pay.Pay_UmpPay;
import britenex.ydniu.recharge.pay.Pay_YeePay;
import britenex.ydniu.recharge.pay.Pay_aliPay;
import britenex.ydniu.recharge.pay.Pay_payEco;
import britenex.ydniu.recharge.pay.Pay_unionsPay;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zwxpay.android.h5_library.manager.CheckOderManager;
import com.zwxpay.android.h5_library.manager.WebViewManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class BankCard extends Fragment {
    @Bind(R.id.list_bank_pay)
    NoScrollGridView listBankPay;         //充值方式,GridView样式
    @Bind(R.id.text_recharge_1)
    TextView textRecharge1;
    @Bind(R.id.edit_bc_money)
    EditText edit_Money;                  //充值金额
    @Bind(R.id.ct_money_10)
    TextView text_10;                     //选择金额的按钮
    @Bind(R.id.ct_money_100)
    TextView text_100;
    @Bind(R.id.ct_money_500)
    TextView text_500;
    @Bind(R.id.ct_money_2000)
    TextView text_2000;

    /**
     * Replaced as a whole by loadPayChannels; until then it is the empty list handed to the
     * adapter in onCreateView. Each entry's state is 1 when selected and 0 otherwise.
     */
    private List<RechargePay> rechargePays = new ArrayList<>();
    private Pay_adapter payAdapter;
    /**
     * Set only on submit: -1 means no entry had state 1, otherwise it is the id startPayment
     * dispatches on.
     */
    private int channelId;//充值方式Id

    /**
     * The four channel handlers are created lazily on first use of their channel and then reused
     * on later submits.
     */
    private Pay_aliPay aliPay;//支付宝
    private Pay_UmpPay umpPay;//联动支付
    private Pay_payEco payEco;//易联支付
    private Pay_unionsPay unionsPay;//银联支付

    /**
     * A new dialog is made on each startPayment, and the channel handlers and both URL tasks
     * receive or read this same reference to dismiss it.
     */
    private ProgressDialog progressDialog;//加载进度框
    private BroadcastReceiver payResultReceiver;//支付结果广播
    //易联支付结果的广播Action
    private static final String PAYECO_BROADCAST_ACTION = "com.britenex.payeco.broadcast";

    /**
     * Kept so that callbacks running after creation, such as toasts in the async tasks, have a
     * context.
     */
    View rootView;
    private String prepayId;//微信预支付订单id
    /**
     * Set true once the payment view is opened and cleared by the status callback in onResume.
     */
    private boolean queryPending = false;//微信支付后是否需要查询订单状态

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // registerPayResultReceiver registers whatever is in payResultReceiver, so the receiver
        // has to be built first; by this point getActivity() is attached.
        initPayResultReceiver();//注册支付结果的广播接收器
        registerPayResultReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_recharge, null);
        // Binding must happen before any access to the @Bind fields below.
        ButterKnife.bind(this, rootView);
        textRecharge1.setText(Html.fromHtml("1.本次充值金额的30%只能用于购彩，不可提现，<font color='#e26b1b'>剩余70%可提现</font>中奖奖金无限制。"));
        payAdapter = new Pay_adapter(getActivity());
        listBankPay.setAdapter(payAdapter);
        // The adapter gets the list reference current at this moment; loadPayChannels later passes
        // it the replacement list.
        payAdapter.setPays(rechargePays);
        //充值方式点击事件
        listBankPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Radio-style selection: the tapped row gets state 1 and every other row 0, so at
                // most one channel is selected; e.g. tapping position 2 of four leaves states
                // 0,0,1,0.
                for (int i = 0; i < rechargePays.size(); i++) {
                    if (position == i) {
                        rechargePays.get(i).setState(1);
                    } else {
                        rechargePays.get(i).setState(0);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }
        });
        //充值金额输入框内容变化
        edit_Money.addTextChangedListener(new TextWatcher() {//充值金额变化事件
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double money = 0;
                // Empty text, or text starting with '.', leaves money at 0, which clears all
                // preset buttons; any other text is parsed as a double.
                if (!"".equals(edit_Money.getText().toString()) && !edit_Money.getText().toString().startsWith(".")) {
                    money = Double.parseDouble(edit_Money.getText().toString());
                } else if (edit_Money.getText().toString().startsWith(".")) {
                    Toast.makeText(getActivity(), "输入金额异常", Toast.LENGTH_SHORT).show();
                }
                // Matches the parsed number, not the text, so "10" and "10.0" both highlight the
                // 10 button, while "15" reaches index 4 and clears them all.
                if (money == 10) {
                    selectAmountButton(0);
                } else if (money == 100) {
                    selectAmountButton(1);
                } else if (money == 500) {
                    selectAmountButton(2);
                } else if (money == 2000) {
                    selectAmountButton(3);
                } else {
                    selectAmountButton(4);
                }
            }
        });
        return rootView;
    }

    //加载支付方式接口返回
    public void loadPayChannels(List<RechargePay> list) {
        // The caller's list object itself is kept and pruned in place.
        rechargePays = list;
        //过滤支付方式
        for (int i = rechargePays.size() - 1; i >= 0; i--) {
            if (rechargePays.get(i).getChannelId() > 28 || rechargePays.get(i).getChannelId() == 25) {
                rechargePays.remove(i);
            }
        }
        payAdapter.setPays(rechargePays);
    }

    @OnClick({R.id.ct_money_10, R.id.ct_money_100, R.id.ct_money_500, R.id.ct_money_2000, R.id.text_bankcard_commit})
    //选择金额按钮,提交按钮点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ct_money_10:
                // Setting the text below also fires afterTextChanged, which selects the same
                // button again, so both paths agree.
                selectAmountButton(0);
                //设置金额
                TextViewUtil.setEditText(edit_Money, "10");
                //将光标移到最后面
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.ct_money_100:
                selectAmountButton(1);
                //设置金额
                TextViewUtil.setEditText(edit_Money, "100");
                //将光标移到最后面
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.ct_money_500:
                selectAmountButton(2);
                //设置金额
                TextViewUtil.setEditText(edit_Money, "500");
                //将光标移到最后面
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.ct_money_2000:
                selectAmountButton(3);
                //设置金额
                TextViewUtil.setEditText(edit_Money, "2000");
                //将光标移到最后面
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.text_bankcard_commit:
                // Checks run in this order: empty amount, no channel selected, amount unparseable
                // or below 10, missing ID card. Only when all pass does startPayment run.
                if ("".equals(edit_Money.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    channelId = -1;
                    for (int i = 0; i < rechargePays.size(); i++) {
                        if (rechargePays.get(i).getState() == 1) {
                            channelId = rechargePays.get(i).getChannelId();//获取选中的充值方式
                            break;
                        }
                    }
                    if (channelId == -1) {
                        Toast.makeText(getActivity(), "请选择充值方式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        // "9.99" is rejected and "10" passes; text such as "abc" throws and is
                        // reported by the catch instead.
                        if (Double.parseDouble(edit_Money.getText().toString()) < 10) {
                            Toast.makeText(getActivity(), "充值金额不能少于10元", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "充值金额异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without a stored IdCard the user gets a dialog whose confirm button opens
                    // BindStatus with flagKey 1; payment is not started, so the user has to submit
                    // again afterwards.
                    if (SoftApplication.userInfo.IdCard == null || "".equals(SoftApplication.userInfo.IdCard)) {
                        DialogUtils.showLotteryTipsWithImage(getActivity(),
                                "为了账户安全,充值需必须先实名认证", "取消", "去认证",
                                0, false, new DialogUtils.DialogTextClick() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(getActivity(), BindStatus.class);
                                        intent.putExtra(AppStr.flagKey, 1);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        startPayment();
                    }
                }
                break;
        }
    }

    //选择金额按钮选中
    private void selectAmountButton(int index) {
        //将四个金额按钮都设为false
        text_10.setSelected(false);
        text_100.setSelected(false);
        text_500.setSelected(false);
        text_2000.setSelected(false);
        switch (index) {
            case 0:
                //选中的设置为选中
                text_10.setSelected(true);
                break;
            case 1:
                text_100.setSelected(true);
                break;
            case 2:
                text_500.setSelected(true);
                break;
            case 3:
                text_2000.setSelected(true);
                break;
            // Index 4 matches no preset, so after the resets above all four buttons stay
            // unselected.
            case 4:

                break;
        }
    }

    //启动支付方式
    private void startPayment() {
        //显示加载框
        progressDialog = new ProgressDialog(rootView.getContext());
        progressDialog.setMessage("正在启动..");
        progressDialog.show();
        // Channels 21 to 24 pass the amount text and the dialog to their handler, 27 and 28 load a
        // URL off the main thread, and 26 makes no network call.
        if (channelId == 21) {//联动支付
            if (umpPay == null) {
                umpPay = new Pay_UmpPay();
            }
            umpPay.startPayment(getActivity(), edit_Money.getText().toString(), progressDialog);
        } else if (channelId == 22) {//银联支付
            if (unionsPay == null) {
                unionsPay = new Pay_unionsPay();
            }
            unionsPay.startPayment(getActivity(), edit_Money.getText().toString(), progressDialog);
        } else if (channelId == 23) {//易联支付
            if (payEco == null) {
                payEco = new Pay_payEco();
            }
            payEco.startPayment(edit_Money.getText().toString(), getActivity(), progressDialog);
        } else if (channelId == 24) {//支付宝支付
            if (aliPay == null) {
                aliPay = new Pay_aliPay();
            }
            aliPay.startPay(getActivity(), "充值", edit_Money.getText().toString(), progressDialog);
        }
        //易宝支付获取接口的url
        else if (channelId == 27) {
            // The String[] becomes doInBackground's params, so the amount is params[0].
            new GetPayUrl().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{edit_Money.getText().toString()});
        }
        //转账支付
        else if (channelId == 26) {
            // The dialog is closed at once because nothing asynchronous follows; the account and
            // holder of the channel-26 entry are passed to AliPay_byCount.
            progressDialog.dismiss();
            Intent intent3 = new Intent(rootView.getContext(), AliPay_byCount.class);
            RechargePay rp = null;
            for (RechargePay r : rechargePays) {
                if (r.getChannelId() == 26) {
                    rp = r;
                    break;
                }
            }
            // If no entry has id 26, no activity is started.
            if (rp != null) {
                intent3.putExtra("account", rp.getAccount());
                intent3.putExtra("name", rp.getAccountHolder());
                startActivity(intent3);
            }
        }
        //微信支付
        else if (channelId == 28) {
            new GetRequestUrl_WeChat().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{edit_Money.getText().toString()});
        } else {
            // Any id not handled above only closes the dialog, so it does not stay on screen.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    /**
     * Fetches a payment page URL for the amount in the background, then opens Pay_YeePay with it
     * on the main thread.
     */
    class GetPayUrl extends AsyncTask {
        /**
         * Both fields are written in the background and read by handleResult after the task
         * finishes.
         */
        String payUrl = "";
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestPayUrl((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((String) o);
        }

        //请求接口
        protected String requestPayUrl(String... params) {
            // Stays "" when the call returns null or throws; becomes "10000" with payUrl set when
            // Result is non-null and Error is empty, and "10001" with errorMessage set otherwise.
            String appid = "";
            try {
                String ip = NetWorkAndIPUtil.getIpAddress();
                AppCall appCall = Pay.getYeepayRequestUrl(params[0], ip);
                if (appCall != null) {
                    if (appCall.Result != null && "".equals(appCall.Error)) {
                        payUrl = appCall.Result.toString();
                        appid = "10000";
                    } else {
                        errorMessage = appCall.Error;
                        appid = "10001";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return appid;
            }
            return appid;
        }

        //处理请求结果
        protected void handleResult(String s) {
            // Calls AsyncTask's own onPostExecute, which does nothing here.
            super.onPostExecute(s);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // An empty result only closes the dialog. Starting the activity also requires the
            // fragment to still be attached, since the task can finish after it is detached.
            if ("10000".equals(s) && isAdded()) {
                Intent intent = new Intent(getActivity(), Pay_YeePay.class);
                intent.putExtra("Url", payUrl);
                startActivity(intent);
            } else if ("10001".equals(s)) {
                Toast.makeText(rootView.getContext(), "" + errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same request and result codes as GetPayUrl, but the URL is shown through WebViewManager and
     * its prepay_id drives the later status query in onResume.
     */
    class GetRequestUrl_WeChat extends AsyncTask {
        String payUrl = "";
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return requestWeChatUrl((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((String) o);
        }

        //请求接口返回H5支付的url
        protected String requestWeChatUrl(String... params) {
            String appid = "";
            try {
                String ip = NetWorkAndIPUtil.getIpAddress();
                // App short name and package name are sent as one URL-encoded query string,
                // encoded with App.charsetName.
                String reuest_url = URLEncoder.encode("app_name=" + SoftApplication.appShortName + "&package_name=" + SoftApplication.packageName, App.charsetName);
                AppCall appCall = Pay.getWeiXinRequestUrl(params[0], ip, reuest_url);
                if (appCall != null) {
                    if (appCall.Result != null && "".equals(appCall.Error)) {
                        payUrl = appCall.Result.toString();
                        appid = "10000";
                    } else {
                        errorMessage = appCall.Error;
                        appid = "10001";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return appid;
            }
            return appid;
        }

        //处理请求结果
        protected void handleResult(String appid) {
            super.onPostExecute(appid);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if ("10000".equals(appid) && isAdded()) {
                try {
                    // Takes the text after the first "prepay_id=" marker; e.g.
                    // "...?prepay_id=ab12" yields "ab12". Without the marker the index access
                    // throws, the catch absorbs it, and prepayId keeps its previous value.
                    prepayId = payUrl.split("prepay_id=")[1];//查询支付状态
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new WebViewManager(getActivity(), true).showWeiXinView(payUrl);
                // Set after the view is shown, so coming back to this fragment triggers the query
                // in onResume.
                queryPending = true;
            } else if ("10001".equals(appid)) {
                Toast.makeText(rootView.getContext(), "" + errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    //微信支付回来，查询订单状态
    @Override
    public void onResume() {
        super.onResume();
        // Skipped unless a payment view was opened and a non-empty prepayId was extracted.
        if (queryPending && prepayId != null && prepayId.length() > 0) {
            new CheckOderManager().checkState(getActivity(), prepayId, new CheckOderManager.QueryPayListener() {
                @Override
                public void getPayState(String payStatus) {
                    // Comparison ignores case; any status other than SUCCESS, NOTPAY or CLOSED,
                    // PAYERROR included, shows the failure message.
                    if ("SUCCESS".equalsIgnoreCase(payStatus)) {
                        ToastUtils.show(getActivity(), "支付成功");
                    } else if ("NOTPAY".equalsIgnoreCase(payStatus)) {
                        ToastUtils.show(getActivity(), "未支付");
                    } else if ("CLOSED".equalsIgnoreCase(payStatus)) {
                        ToastUtils.show(getActivity(), "已关闭");
                    } else if ("PAYERROR".equalsIgnoreCase(payStatus)) {
                        ToastUtils.show(getActivity(), "支付失败");
                    } else {
                        ToastUtils.show(getActivity(), "支付失败");
                    }
                    // Cleared only once a status arrives, so later resumes do not query the same
                    // order again.
                    queryPending = false;
                }
            });
        }
    }

    //支付结果接收器
    //接受易联支付完成的通知
    private void initPayResultReceiver() {
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Other actions are ignored; the filter built in registerPayResultReceiver adds
                // only this action.
                if (PAYECO_BROADCAST_ACTION.equals(intent.getAction())) {
                    // The result arrives as a JSON string in the "upPay.Rsp" extra and is parsed
                    // off the main thread.
                    final String rsp = intent.getExtras().getString("upPay.Rsp");//获取返回结果
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... params) {
                            return parseResult(params);
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            showResult(s);
                        }

                        //解析返回结果
                        protected String parseResult(Void... params) {
                            String desc = null;  //返回结果描述
                            try {
                                JSONObject j = new JSONObject(rsp);
                                // Both branches return respDesc, so success is judged later from
                                // the description text; a missing key or bad JSON leaves desc
                                // null.
                                if ("0000".equals(j.getString("respCode"))) {
                                    //success
                                    desc = j.getString("respDesc");
                                } else {
                                    desc = j.getString("respDesc");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return desc;
                        }

                        //显示返回结果
                        protected void showResult(String s) {
                            super.onPostExecute(s);
                            // Null means parsing failed and is shown as a failed recharge. Only a
                            // description exactly equal to "交易成功" counts as success and opens
                            // AccountDetails; any other description is shown as it is.
                            if (s == null) {
                                Toast.makeText(rootView.getContext(), "充值失败", Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    if ("交易成功".equals(s)) {
                                        Toast.makeText(rootView.getContext(), "充值成功", Toast.LENGTH_LONG).show();
                                        //跳转到账户明细界面
                                        Intent intent4 = new Intent(getActivity(), AccountDetails.class);
                                        startActivity(intent4);
                                    } else {
                                        Toast.makeText(rootView.getContext(), s, Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.execute();
                }
            }
        };
    }

    /**
     * 注册支付结果接收器
     */
    private void registerPayResultReceiver() {
        // Registered on the hosting activity, which onActivityCreated guarantees is present when
        // this runs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PAYECO_BROADCAST_ACTION);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        getActivity().registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * 反注册支付结果接收器
     */
    private void unregisterPayResultReceiver() {
        // Nulling the field turns a second call into a no-op instead of unregistering again.
        if (payResultReceiver != null) {
            getActivity().unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    /**
     * 生命周期结束时，取消注册广播接受者
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onActivityCreated.
        unregisterPayResultReceiver();
    }
}
