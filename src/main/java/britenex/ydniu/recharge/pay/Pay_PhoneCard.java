/*
 * Reuses Pay_Card's form and submission, changing only the title and the card-type list shown in
 * the spinner.
 */
package britenex.ydniu.recharge.pay;

import britenex.ydniu.R;

/**
 * 手机充值卡充值 (channel 31): the card form of Pay_Card with the phone-card types.
 */
public class Pay_PhoneCard extends Pay_Card {
    @Override
    protected String title() {
        return "手机充值卡充值";
    }

    @Override
    protected int cardTypes() {
        return R.array.recharge_phone_card_types;
    }
}
