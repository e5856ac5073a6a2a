/*
 * Shows the other recharge channels in a grid, using the same layout as CreditCard with the card
 * title section hidden. Tapping a channel opens a separate screen instead of marking it as
 * selected: channel 31 starts Pay_PhoneCard, 32 starts Pay_Card, and any other id does nothing.
 * setPayList swaps in the list that both the grid and its click handler read.
 */
package britenex.ydniu.recharge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.Pay_adapter;
import britenex.ydniu.entity.RechargePay;
import britenex.ydniu.recharge.pay.Pay_Card;
import britenex.ydniu.recharge.pay.Pay_PhoneCard;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他方式充值
 */

public class Other extends Fragment {
    @Bind(R.id.list_bank_pay)
    NoScrollGridView listBankPay;
    @Bind(R.id.text_recharge_1)
    TextView textRecharge1;
    @Bind(R.id.title_card)
    LinearLayout titleCard;
    private Pay_adapter payAdapter;
    private List<RechargePay> payList = new ArrayList<>();
    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_recharge, null);
        ButterKnife.bind(this, rootView);
        // The layout's card title section is hidden for this screen.
        titleCard.setVisibility(View.GONE);
        textRecharge1.setText(Html.fromHtml("1.本次充值金额的30%只能用于购彩，不可提现，<font color='#e26b1b'>剩余70%可提现</font>中奖奖金无限制。"));
        payAdapter = new Pay_adapter(getActivity());

        listBankPay.setAdapter(payAdapter);
        payAdapter.setPays(payList);
        listBankPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped item from the field, so it sees whatever list setPayList last
                // set.
                if (payList.get(position).getChannelId() == 31) {
                    Intent intent = new Intent(rootView.getContext(), Pay_PhoneCard.class);
                    startActivity(intent);
                } else if (payList.get(position).getChannelId() == 32) {
                    Intent intent = new Intent(getActivity(), Pay_Card.class);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    /**
     * Unlike CreditCard, this does not filter the list by channel id. It calls payAdapter, so
     * onCreateView must have run first.
     */
    public void setPayList(List<RechargePay> payList) {
        this.payList = payList;
        payAdapter.setPays(this.payList);
    }
}
