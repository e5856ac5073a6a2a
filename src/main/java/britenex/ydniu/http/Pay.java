/*
 * Payment-channel requests: each method forwards its OnlinePay remote name and arguments through
 * PostData.request and returns the AppCall or null. Amounts are typed differently per channel, as
 * a double, a String or an int, and Gson sends each in that form. Changing a parameter type
 * therefore changes the JSON the server gets.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Pay {
	public static AppCall buildAlipayAppRequest(double money) {
		// money is a double, so Gson writes it as a JSON number such as 50.0 rather than as a
		// string.
		return PostData.request("OnlinePay.Alipay.BuildRequestForApp", money);
	}

	public static AppCall buildAlipayRequest(String serverCode, String couponCode) {
		return PostData.request("OnlinePay.PayScheduler.BuildRequestForAlipay",
				serverCode, couponCode);
	}

	public static AppCall szPayAppRequest(String strCardCode, String strCardNumber,
			String strCardPassword, String strCardAmount) {
		return PostData.request("OnlinePay.SzPay.AppRequest", strCardCode, strCardNumber, strCardPassword,
				strCardAmount);
	}

	public static AppCall buildEasypayRequest(String strBankCode,
			String strCardTypeCode) {
		return PostData.request("OnlinePay.Easypay.BuildRequest", strBankCode,
				strCardTypeCode);
	}
	
	public static AppCall buildYsepayRequest(String strUserCode,
			String strLoginCode) {
		return PostData.request("OnlinePay.Ysepay.BuildRequest", strUserCode,
				strLoginCode);
	}

	public static AppCall getUnionpayPayNumber(String bankCode) {
		return PostData.request("OnlinePay.Unionpay.GetPayNumber", bankCode);
	}
	
	public static AppCall getHuapayPayNumber(String strUserCode) {
		return PostData.request("OnlinePay.Huapay.GetPayNumber", strUserCode);
	}

	public static AppCall getYeepayRequestUrl(String strUserCode, String money) {
		// Here the amount is a String, sent as a JSON string after the user code.
		return PostData.request("OnlinePay.Yeepay.GetRequestUrl", strUserCode,
				money);
	}

	public static AppCall getWeiXinRequestUrl(String strUserCode,
			String strUserAmount, String strFromIp) {
		return PostData.request("OnlinePay.WeiXin.GetRequestUrl", strUserCode,
				strUserAmount, strFromIp);
	}
	
	public static AppCall buildWeixinWapRequest(String strUserCode) {
		return PostData.request("OnlinePay.PayScheduler.BuildRequestForWeixinWap", strUserCode);
	}

	public static AppCall buildWeixinRequest(String strBoolean,
			String strFromIp) {
		// strBoolean is a String, so it reaches the server as a JSON string, not a JSON boolean.
		return PostData.request("OnlinePay.PayScheduler.BuildRequestForWeixin",
				strBoolean, strFromIp);
	}

	public static AppCall buildH5Request(String strMoney, String strBankCode,
			String strFullName) {
		return PostData.request("OnlinePay.PayScheduler.BuildRequestForH5",
				strMoney, strBankCode, strFullName);
	}

	public static AppCall buildAlipayProductionRequest(String strServerCode,
			String strCouponCode) {
		return PostData
				.request("OnlinePay.PayScheduler.BuildRequestForAlipayProductionV20170401",
						strServerCode, strCouponCode);
	}

	public static AppCall jhbUserCharge(int intChargeAmount) {
		return PostData.request("OnlinePay.JhbPay.UserCharge", intChargeAmount);
	}

	public static AppCall sybUserCharge(int intType,int intChargeAmount) {
		// The type value precedes the amount; both are sent as JSON integers.
		return PostData.request("OnlinePay.SybPay.UserCharge",intType, intChargeAmount);
	}

}
