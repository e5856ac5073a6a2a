/*
 * Thin client for the lottery service: each static method packs a remote method name and its
 * arguments, in exactly the listed order, into one PostData.request call and returns the parsed
 * AppCall. It returns null when the post or parsing throws, or when the reply parses to nothing.
 * No state lives here; signing, the shared reply cache and the redirect to Login all happen inside
 * PostData. Arguments travel as a positional JSON array, so swapping two parameters of the same
 * type still compiles but changes what the server receives.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Lottery {
	// 获取可追期数
	public static AppCall getCanChase(int intLotId) {
		return PostData.request("Lottery.GetCanChase", intLotId);
	}

	public static AppCall getMatchs(int intLotId, int intIssueId) {
		return PostData.request("Lottery.GetMatchs", intLotId, intIssueId);
	}

	public static AppCall getNowTime() {
		// Sent under the System namespace even though it sits in this class; with no arguments,
		// its request signature depends only on the app code, token and name.
		return PostData.request("System.NowTime");
	}

	public static AppCall getLots() {
		return PostData.request("Lottery.GetLots");
	}

	public static AppCall getLastTopWinSchemes() {
		// The count 15 is fixed here, so all callers send identical arguments and share one
		// request signature, hence one cache slot in PostData.
		return PostData.request("Lottery.GetLastTopWinSchemes", 15);
	}

	public static AppCall getCurrIssue(int intLotID) {
		return PostData.request("Lottery.GetCurrIssue", intLotID);
	}

	public static AppCall buy(int intLotId, int intPlayType, int intIssueId,
			int intMultiples, String strBetContent, int intBetMode,
			int intUnitCount, int intUnitPrice, int intTotalAmount,
			int intIsChase, int intChaseCount, int intChaseType,
			int intSchemeType, int intAppId, String strMachineCode,
			int intPointType, int intCouponId, boolean blnInsured,
			int intColPrize, int intBonusPrize, String strSessionId,
			int intCoopType, boolean isUseRedPacket, String sharedLotteryCode) {
		// All 24 values go out positionally, with the two booleans as JSON true or false, so the
		// order here is the whole contract with the remote Lottery.Buy call.
		return PostData.request("Lottery.Buy", intLotId, intPlayType,
				intIssueId, intMultiples, strBetContent, intBetMode,
				intUnitCount, intUnitPrice, intTotalAmount, intIsChase,
				intChaseCount, intChaseType, intSchemeType, intAppId,
				strMachineCode, intPointType, intCouponId, blnInsured,
				intColPrize, intBonusPrize, strSessionId, intCoopType,
				isUseRedPacket, sharedLotteryCode);
	}

	public static AppCall newBuy(int intLotId, int intPlayType,
			int intIssueId, int intMultiples, String strBetContent,
			int intBetMode, int intUnitCount, int intUnitPrice,
			int intTotalAmount, int intIsChase, int intChaseCount,
			int intChaseType, int intSchemeType, int intAppId,
			String strMachineCode, int intPointType, int intCouponId,
			boolean blnInsured, int intColPrize, int intBonusPrize,
			String strSessionId, int intCoopType, boolean isUseRedPacket,
			String sharedLotteryCode, String strExtraParam) {
		// Sends the same 24 values as buy in the same order, plus strExtraParam as a 25th, under
		// the separate name Lottery.NewBuy.
		return PostData.request("Lottery.NewBuy", intLotId, intPlayType,
				intIssueId, intMultiples, strBetContent, intBetMode,
				intUnitCount, intUnitPrice, intTotalAmount, intIsChase,
				intChaseCount, intChaseType, intSchemeType, intAppId,
				strMachineCode, intPointType, intCouponId, blnInsured,
				intColPrize, intBonusPrize, strSessionId, intCoopType,
				isUseRedPacket, sharedLotteryCode, strExtraParam);
	}

	public static AppCall getLastIssue(int intLotId) {
		return PostData.request("Lottery.GetLastIssue", intLotId);
	}

	public static AppCall getMissingOut(int intLotId) {
		return PostData.request("Lottery.GetMissingOut", intLotId);
	}

	public static AppCall getMissHots(int intLotId) {
		return PostData.request("Lottery.GetMissHots", intLotId);
	}

	public static AppCall getAddWinMoney(int intLotId) {
		return PostData.request("Lottery.GetAddWinMoney", intLotId);
	}

	public static AppCall getLastTop20WinNews(int intLotId) {
		return PostData.request("Lottery.GetLastTop20WinNews", intLotId);
	}

	public static AppCall getAppGpLotIds() {
		return PostData.request("Lottery.GetAppGpLotIds");
	}

	public static AppCall getOpenNumber(int intLotId, int intCount) {
		return PostData.request("Lottery.GetOpenNumber", intLotId, intCount);
	}

	public static AppCall getLotPlayTypes(int intLotId) {
		return PostData.request("Lottery.GetLotPlayTypes", intLotId);
	}

	public static AppCall getMatchBetSps(String strMatchcode) {
		return PostData.request("Lottery.GetMatchBetSps", strMatchcode);
	}

	public static AppCall getCopyChaseByLotId(int intChaseId, int intStartIndex,
			int intPageSize) {
		// A fixed empty string is appended after intPageSize, so the remote call always receives
		// four arguments although this method takes three.
		return PostData.request("Lottery.GetCopyChaseByLotId", intChaseId, intStartIndex,
				intPageSize,"");
	}
}
