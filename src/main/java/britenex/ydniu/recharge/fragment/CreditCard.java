/*
 * Runs the card recharge screen: the user picks or types an amount, chooses one pay channel from a
 * grid, and commits, after which the amount is checked and a payment flow starts. The preset
 * amount buttons and the amount field keep each other in step through selectMoneyOption, which
 * highlights at most one preset. The chosen channel is held as a state flag on the RechargePay
 * items in payList, which setPayList replaces and filters. onClick reads that flag on commit to
 * set channelId, and startPay dispatches on channelId. Payment only starts when the user's IdCard
 * is set; otherwise a dialog offers to open BindStatus.
 */
package britenex.ydniu.recharge.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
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
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.member.BindStatus;
import britenex.ydniu.recharge.pay.Pay_UmpPay;
import britenex.ydniu.recharge.pay.Pay_aliPay;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线支付界面
 */

public class CreditCard extends Fragment{
    @Bind(R.id.list_bank_pay)
    NoScrollGridView listBankPay;
    @Bind(R.id.text_recharge_1)
    TextView textRecharge1;
    @Bind(R.id.edit_bc_money)
    EditText edit_Money;
    @Bind(R.id.ct_money_10)
    TextView text_10;
    @Bind(R.id.ct_money_100)
    TextView text_100;
    @Bind(R.id.ct_money_500)
    TextView text_500;
    @Bind(R.id.ct_money_2000)
    TextView text_2000;
    private Pay_adapter payAdapter;
    /**
     * Shared with payAdapter through setPays; an item with state 1 is the selected channel and all
     * others have state 0.
     */
    private List<RechargePay> payList = new ArrayList<>();
    View rootView;
    private Pay_UmpPay umpPay;
    private Pay_aliPay aliPay;
    /**
     * Recomputed on every commit from the selected item, -1 when none is selected, and read by
     * startPay.
     */
    private int channelId;
    /**
     * Only results carrying this request code are passed on to the superclass in onActivityResult.
     */
    private static final int RECHARGE_REQUEST_CODE = 10000;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_recharge, null);
        ButterKnife.bind(this, rootView);
        textRecharge1.setText(Html.fromHtml("1.本次充值金额的30%只能用于购彩，不可提现，<font color='#e26b1b'>剩余70%可提现</font>中奖奖金无限制。"));
        payAdapter = new Pay_adapter(getActivity());

        listBankPay.setAdapter(payAdapter);
        // Gives the adapter the same list the click handlers change, so state edits show once
        // notifyDataSetChanged is called.
        payAdapter.setPays(payList);
        edit_Money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts at 0 so that empty input or input starting with a dot matches no preset
                // and falls to option 4, clearing all highlights.
                double money = 0;
                // Typing "100" parses to 100.0 and selects option 1, while "10.5" matches no
                // preset and clears the highlight.
                if (!"".equals(edit_Money.getText().toString()) && !edit_Money.getText().toString().startsWith(".")) {
                    money = Double.parseDouble(edit_Money.getText().toString());
                } else if(edit_Money.getText().toString().startsWith(".")) {
                    Toast.makeText(getActivity(), "输入金额异常", Toast.LENGTH_SHORT).show();
                }
                // Exact double comparison works here because the presets are whole numbers parsed
                // from text such as "500" or "500.0".
                if (money == 10) {
                    selectMoneyOption(0);
                } else if (money == 100) {
                    selectMoneyOption(1);
                } else if (money == 500) {
                    selectMoneyOption(2);
                } else if (money == 2000) {
                    selectMoneyOption(3);
                } else selectMoneyOption(4);
            }
        });
        listBankPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped item the only one with state 1; with three items and a tap at
                // position 1, the states become 0, 1, 0.
                for (int i = 0; i < payList.size(); i++) {
                    if (position == i) {
                        payList.get(i).setState(1);
                        continue;
                    } else payList.get(i).setState(0);
                }
                payAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    /**
     * Takes the given list as the new payList and removes, from that same list object, every
     * channel whose id is above 12, so the caller's list shrinks too. It iterates from the end so
     * that a removal does not shift indexes that are still to be visited. The click handlers read
     * the field, so they see the new list. It calls payAdapter, so onCreateView must have run
     * first.
     */
    public void setPayList(List<RechargePay> payList) {
        this.payList = payList;
        for (int i = this.payList.size() - 1; i >= 0; i--) {
            if (this.payList.get(i).getChannelId() > 12) {
                this.payList.remove(i);
            }
        }
        payAdapter.setPays(this.payList);
    }

    /**
     * A preset button highlights its option and writes its amount. Writing the amount also fires
     * afterTextChanged, which selects the same option again, and the cursor is then moved to the
     * end. Commit checks, in order, for a non-empty amount, a selected channel, a parseable amount
     * of at least 10, and identity info. Each failed check shows a message and stops.
     */
    @OnClick({R.id.ct_money_10, R.id.ct_money_100, R.id.ct_money_500, R.id.ct_money_2000, R.id.text_bankcard_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ct_money_10:
                selectMoneyOption(0);
                edit_Money.setText("10");
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.ct_money_100:
                selectMoneyOption(1);
                edit_Money.setText("100");
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.ct_money_500:
                selectMoneyOption(2);
                edit_Money.setText("500");
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.ct_money_2000:
                selectMoneyOption(3);
                edit_Money.setText("2000");
                edit_Money.setSelection(edit_Money.getText().length());
                break;
            case R.id.text_bankcard_commit:
                if ("".equals(edit_Money.getText().toString())) {
                    Toast.makeText(getActivity(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                    break;
                }
                // -1 marks that no pay channel is selected
                channelId = -1;
                // The first item with state 1 wins, and its channel id is kept for startPay.
                for (int i = 0; i < payList.size(); i++) {
                    if (payList.get(i).getState() == 1) {
                        channelId = payList.get(i).getChannelId();
                        break;
                    }
                }
                if (channelId == -1) {
                    Toast.makeText(getActivity(), "请选择充值方式", Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // Text such as "1.2.3" fails to parse and ends in the catch, while "9.99"
                    // parses but is below 10; both stop before paying.
                    double money = Double.parseDouble(edit_Money.getText().toString());
                    if (money < 10) {
                        Toast.makeText(getActivity(), "充值金额不能少于10元", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "充值金额异常", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A null or empty IdCard in the global user info sends the user to BindStatus with
                // flagKey set to 1 instead of starting payment.
                if (SoftApplication.userInfo.IdCard == null || "".equals(SoftApplication.userInfo.IdCard)) {
                    DialogUtils.showLotteryTipsWithImage(getActivity(), "为了账户安全,充值需必须先实名认证和绑定银行卡." ,  "取消", "去认证", 0, false,new DialogUtils.DialogTextClick(){
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(getActivity(), BindStatus.class);
                            intent.putExtra(AppStr.flagKey,1);
                            startActivity(intent);
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                } else startPay();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four presets, then selects the one for option 0 to 3; any other value, such as
     * the 4 from afterTextChanged, leaves none selected.
     */
    private void selectMoneyOption(int option) {
        text_10.setSelected(false);
        text_100.setSelected(false);
        text_500.setSelected(false);
        text_2000.setSelected(false);
        switch (option) {
            case 0:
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
            default:
        }
    }

    /**
     * Shows a progress dialog and passes it, with the raw amount text, to the helper for the
     * chosen channel: 11 uses umpPay and 12 uses aliPay, each created on first use and reused
     * after that. For any other channel id, the dialog is dismissed at once and nothing starts.
     */
    private void startPay() {
        ProgressDialog progressDialog = new ProgressDialog(rootView.getContext());
        progressDialog.setMessage("正在启动..");
        progressDialog.show();
        if (channelId == 11) { //快捷支付
            if (umpPay == null) umpPay = new Pay_UmpPay();
            umpPay.startPay(getActivity(), edit_Money.getText().toString(), progressDialog);
        } else if (channelId == 12) {
            if (aliPay == null) aliPay = new Pay_aliPay();
            aliPay.startPay(getActivity(), "充值", edit_Money.getText().toString(), progressDialog);
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with any other request code are not passed to the superclass.
        if (requestCode == RECHARGE_REQUEST_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
