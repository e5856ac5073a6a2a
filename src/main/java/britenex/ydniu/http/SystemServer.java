/*
 * System-level lookups and reports sent through PostData.request. The bank, province, city and
 * branch queries narrow step by step, each later call taking the names chosen before it.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class SystemServer {
	public static AppCall getBankName() {
		return PostData.request("System.GetBankName");
	}

	public static AppCall getProvinceName() {
		return PostData.request("System.GetProvinceName");
	}

	public static AppCall getCityName(String strProvinceName) {
		return PostData.request("System.GetCityName", strProvinceName);
	}

	public static AppCall getBranchName(String strBankName, String strProvinceName,
			String strCityName) {
		return PostData.request("System.GetBranchName", strBankName,
				strProvinceName, strCityName);
	}

	public static AppCall sendAppException(String strMessage,
			String strStackTrace) {
		// Sends the message and stack trace as two JSON strings; if this call itself fails it
		// returns null like any other request.
		return PostData.request("System.SendAppException", strMessage,
				strStackTrace);
	}

	public static AppCall getCustomServicePhone() {
		return PostData.request("System.CustomServicePhone");
	}

	public static AppCall getRechargeChannelsV2(int intChargeType) {
		// The remote name RechagreChannelsV2 is sent exactly as written and differs from the Java
		// method name.
		return PostData.request("System.RechagreChannelsV2", intChargeType);
	}

	public static AppCall getServerList() {
		return PostData.request("System.GetServerList");
	}

	public static AppCall startNetSpeedTest() {
		return PostData.request("System.NetSpeedTestStart");
	}

	public static AppCall endNetSpeedTest() {
		return PostData.request("System.NetSpeedTestEnd");
	}
	
	public static AppCall getAppSettings() {
		return PostData.request("System.AppSettings");
	}

	public static AppCall getAppVersion() {
		return PostData.request("System.GetAppVersion");
	}
}
