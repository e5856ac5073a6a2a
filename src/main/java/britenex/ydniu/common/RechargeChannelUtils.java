/*
 * Maps a numeric pay channel code to a mipmap icon resource id through a switch, with several
 * codes sharing one icon.
 */
package britenex.ydniu.common;

import britenex.ydniu.R;

/**
 * 充值渠道
 */

public class RechargeChannelUtils {
    /**
     * 获取渠道图标
     *
     * @param payChannel 充值渠道
     * @return 返回渠道图标
     */
    public static int getPayChannelIcon(int payChannel) {
        // Stays 0 for any code with no case below, so an unknown channel yields 0 rather than an
        // icon.
        int res = 0;
        // Codes 11 and 21 share one icon, 12, 24 and 26 share another, and 13, 22 and 23 share a
        // third; every other listed code has its own icon.
        switch (payChannel) {
            case 11:
                res = R.mipmap.icon_pay_umppay;
                break;
            case 21:
                res = R.mipmap.icon_pay_umppay;
                break;
            case 12:
                res = R.mipmap.icon_pay_alipay;
                break;
            case 13:
                res = R.mipmap.icon_pay_unionpay;
                break;
            case 22:
                res = R.mipmap.icon_pay_unionpay;
                break;
            case 23:
                res = R.mipmap.icon_pay_unionpay;
                break;
            case 24:
                res = R.mipmap.icon_pay_alipay;
                break;
            case 25:
                res = R.mipmap.icon_pay_kxfpay;
                break;
            case 26:
                res = R.mipmap.icon_pay_alipay;
                break;
            case 27:
                res = R.mipmap.icon_pay_easy_pay;
                break;
            case 28:
                res = R.mipmap.icon_we_chat;
                break;
            case 31:
                res = R.mipmap.icon_pay_phone_card;
                break;
            case 32:
                res = R.mipmap.icon_pay_coupon;
                break;
        }
        return res;
    }
}
