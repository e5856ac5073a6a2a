/*
 * Collects a recharge amount and a pay channel, then hands off to the launcher for that channel.
 * Channels arrive asynchronously through GetReChargeChannelsAsync into showChannels, which sorts
 * them, sets their icons and marks the first as chosen. Item clicks move that single chosen mark,
 * and commit reads it back. commit checks the amount, the selection and the user's IdCard, and
 * only then does startPayment pick a launcher by the H5 flag or the channel id. A receiver
 * registered in onCreate and unregistered in onDestroy turns the PayEco broadcast into a toast.
 */
package britenex.ydniu.recharge;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.Pay_adapter;
import britenex.ydniu.async.GetJHBOrderByAsync;
import britenex.ydniu.async.GetReChargeChannelsAsync;
import britenex.ydniu.async.GetSybOrderAsync;
import britenex.ydniu.async.RechargeByH5;
import britenex.ydniu.async.interf.GetChannelsListener;
import britenex.ydniu.async.interf.OnJsonObjectDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.RechargeChannelUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.member.BindStatus;
import britenex.ydniu.recharge.pay.AliPay_byCount;
import britenex.ydniu.recharge.pay.Pay_Card;
import britenex.ydniu.recharge.pay.Pay_PhoneCard;
import britenex.ydniu.recharge.pay.Pay_UmpPay;
import britenex.ydniu.recharge.pay.Pay_aliPay;
import britenex.ydniu.recharge.pay.Pay_payEco;
import britenex.ydniu.recharge.pay.Pay_unionsPay;

import com.jalnotia.manager2.JHBApi;
import com.jalnotia.manager2.callback.JhbPayCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * The recharge screen: amount (at least 10 yuan, quick 10/100/500/2000), the channels from
 * System.RechagreChannelsV2 ordered by SortSerial, and the pay launcher for the chosen channel.
 * Recharge needs real-name verification first.
 */
public class RechargeListNew extends BaseActivity implements View.OnClickListener {

    private EditText editMoney;
    private Pay_adapter payAdapter;
    /**
     * The channel list. Once showChannels has run, exactly one entry has state 1, and commit pays
     * with that entry. The field is replaced with a new list on each load.
     */
    private List<RechargePay> pays = new ArrayList<RechargePay>();
    /** The PayEco plug-in's answer, as BankCard takes it: "upPay.Rsp" {respCode, respDesc}. */
    private BroadcastReceiver payEcoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // desc stays null if the extra is missing or is not JSON, which gives the generic
            // failure toast.
            String desc = null;
            try {
                desc = new JSONObject(intent.getStringExtra("upPay.Rsp")).getString("respDesc");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A respDesc of 交易成功 is shown as 充值成功; any other description is shown exactly as
            // received.
            Toast.makeText(RechargeListNew.this, desc == null ? "充值失败" : "交易成功".equals(desc) ? "充值成功" : desc, Toast.LENGTH_LONG).show();
            // Only a successful trade opens the account details screen.
            if ("交易成功".equals(desc))
                startActivity(new Intent(RechargeListNew.this, AccountDetails.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_new);
        ((TextView) findViewById(R.id.top_back_text)).setText(getString(R.string.recharge));
        TextView record = (TextView) findViewById(R.id.top_text_r);
        record.setText(getString(R.string.recharge_record));
        editMoney = (EditText) findViewById(R.id.recharge_edit_money);
        for (int id : new int[]{R.id.top_ll_back, R.id.top_text_r, R.id.recharge_money_10, R.id.recharge_money_100,
                R.id.recharge_money_500, R.id.recharge_money_2000, R.id.recharge_commit}) {
            findViewById(id).setOnClickListener(this);
        }
        ListView listView = (ListView) findViewById(R.id.recharge_list_pay);
        payAdapter = new Pay_adapter(this);
        listView.setAdapter(payAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works like a radio group: the tapped row gets 1 and every other row gets 0, so
                // commit finds a single chosen channel.
                for (int i = 0; i < pays.size(); i++) pays.get(i).setState(i == position ? 1 : 0);
                payAdapter.setPays(pays);
            }
        });
        // The constructor starts the request itself, and the channels come back through
        // onChannelsLoaded. The 0 argument is passed on unchanged.
        new GetReChargeChannelsAsync(this, 0, new GetChannelsListener() {
            @Override
            public void onChannelsLoaded(List<RechargePay> channels) {
                showChannels(channels);
            }
        });
        // Paired with the unregisterReceiver call in onDestroy, so the receiver lives as long as
        // the activity.
        registerReceiver(payEcoReceiver, new IntentFilter("com.britenex.payeco.broadcast"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(payEcoReceiver);
    }

    private void showChannels(List<RechargePay> channels) {
        // Copies the incoming list so that sorting does not reorder the caller's list.
        pays = new ArrayList<RechargePay>(channels);
        Collections.sort(pays, new Comparator<RechargePay>() {
            @Override
            public int compare(RechargePay a, RechargePay b) {
                // Sorts ascending by SortSerial, so serials 3, 1, 2 become 1, 2, 3.
                // Collections.sort is stable, so entries with equal serials keep their arrival
                // order.
                return a.getSortSerial() < b.getSortSerial() ? -1 : (a.getSortSerial() == b.getSortSerial() ? 0 : 1);
            }
        });
        for (int i = 0; i < pays.size(); i++) {
            pays.get(i).setImg_id(RechargeChannelUtils.getPayChannelIcon(pays.get(i).getChannelId()));
            // The first channel after sorting is preselected, so tapping commit without choosing
            // pays with the lowest SortSerial.
            pays.get(i).setState(i == 0 ? 1 : 0);
        }
        payAdapter.setPays(pays);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.top_text_r:
                startActivity(new Intent(this, AccountDetails.class));
                break;
            case R.id.recharge_money_10:
            case R.id.recharge_money_100:
            case R.id.recharge_money_500:
            case R.id.recharge_money_2000:
                // The button text without 元 becomes the amount, so "100元" gives "100"; the cursor
                // is then moved to the end.
                editMoney.setText(((TextView) v).getText().toString().replace("元", ""));
                editMoney.setSelection(editMoney.getText().length());
                break;
            case R.id.recharge_commit:
                commit();
                break;
        }
    }

    /**
     * Checks in this order: empty amount, no chosen channel, an amount below 10 or one that does
     * not parse, then a missing IdCard. The first failing check shows its toast and stops.
     */
    private void commit() {
        String money = editMoney.getText().toString();
        if ("".equals(money)) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        RechargePay pay = null;
        for (RechargePay p : pays) {
            // If several entries had state 1 the last one would win; the item click handler keeps
            // it to one.
            if (p.getState() == 1) pay = p;
        }
        if (pay == null) {
            Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // "9.5" is refused and "10" passes; text that Double cannot parse, such as "1,000",
            // lands in the catch.
            if (Double.parseDouble(money) < 10) {
                Toast.makeText(this, "充值金额不能少于10元", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(this, "充值金额异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null or empty IdCard sends the user to BindStatus with flagKey 1 instead of paying,
        // and the recharge does not resume afterwards.
        if (SoftApplication.userInfo.IdCard == null || "".equals(SoftApplication.userInfo.IdCard)) {
            DialogUtils.showLotteryTipsWithImage(this, "为了账户安全,充值需必须先实名认证", "取消", "去认证",
                    0, isFinishing(), new DialogUtils.DialogTextClick() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(RechargeListNew.this, BindStatus.class);
                            intent.putExtra(AppStr.flagKey, 1);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            return;
        }
        startPayment(pay, money);
    }

    /**
     * H5 channels go to RechargeByH5 with the channel name, the id as text and the raw amount.
     * Every other channel first gets a progress dialog, then a switch on its id. Launchers that
     * receive the dialog dismiss it themselves; branches that open a screen or request an order
     * dismiss it at once.
     */
    private void startPayment(RechargePay pay, String money) {
        int channelId = pay.getChannelId();
        if (pay.isH5()) {
            new RechargeByH5(this, pay.getChannelName(), String.valueOf(channelId), money);
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在启动..");
        progressDialog.show();
        // Channels 21 and 11 use the same Pay_UmpPay class through different entry points, and
        // channels 12 and 24 share the Alipay launcher.
        switch (channelId) {
            case 21:
                new Pay_UmpPay().startPayment(this, money, progressDialog);
                break;
            case 11:
                new Pay_UmpPay().startPay(this, money, progressDialog);
                break;
            case 22:
                new Pay_unionsPay().startPayment(this, money, progressDialog);
                break;
            case 23:
                new Pay_payEco().startPayment(money, this, progressDialog);
                break;
            case 12:
            case 24:
                new Pay_aliPay().startPay(this, "充值", money, progressDialog);
                break;
            case 26:
                progressDialog.dismiss();
                Intent byCount = new Intent(this, AliPay_byCount.class);
                byCount.putExtra("account", pay.getAccount());
                byCount.putExtra("name", pay.getAccountHolder());
                startActivity(byCount);
                break;
            case 31:
                progressDialog.dismiss();
                startActivity(new Intent(this, Pay_PhoneCard.class));
                break;
            case 32:
                progressDialog.dismiss();
                startActivity(new Intent(this, Pay_Card.class));
                break;
            case 25:
                progressDialog.dismiss();
                // The amount is truncated to whole yuan, so "99.9" is sent as 99.
                new GetJHBOrderByAsync(this, (int) Double.parseDouble(money), new OnJsonObjectDataListener() {
                    @Override
                    public void onJsonObjectData(JSONObject order) {
                        // A null order shows nothing; otherwise the JHB callback toasts whatever
                        // message it reports.
                        if (order != null) {
                            JHBApi.pay(RechargeListNew.this, order.toString(), new JhbPayCallback() {
                                @Override
                                public void onPayResult(int code, String message) {
                                    Toast.makeText(RechargeListNew.this, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
            // Any other channel id goes through GetSybOrderAsync with the amount truncated to
            // whole yuan.
            default:
                progressDialog.dismiss();
                new GetSybOrderAsync(this, channelId, (int) Double.parseDouble(money));
                break;
        }
    }
}
