/*
 * Scheme, copy-betting and co-buy calls: each method forwards a remote name and positional
 * arguments through PostData.request and returns the AppCall or null. Parameter order does not
 * always match argument order on the wire. One method also maps to another namespace, and two Java
 * overloads share one remote name. Check each call against what it sends rather than against its
 * Java signature.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Scheme {	
	public static AppCall getSchemeById(int intId) {
		return PostData.request("Scheme.GetSchemeById", intId);
	}
	
	public static AppCall getSchemeJoinDetails(int intSId, int intId,
			String strUserCode, String strLoginCode) {
		return PostData.request("Scheme.GetSchemeJoinDetails", intSId, intId,
				strUserCode, strLoginCode);
	}
	
	public static AppCall schemeJoin(int intId, int intAmount, int intMuliple,
			String strVCode) {
		return PostData.request("Scheme.SchemeJoin", intId, intAmount,
				intMuliple, strVCode);
	}
	
	public static AppCall chaseTaskJoin(int intId, int intAmount,
			int intMuliple, String strVCode) {
		// Sent under the Chase namespace with the same four-argument shape as schemeJoin.
		return PostData.request("Chase.ChaseTaskJoin", intId, intAmount,
				intMuliple, strVCode);
	}
	
	public static AppCall getHandicap(int intLotid) {
		return PostData.request("Scheme.GetHandicap", intLotid);
	}
	
	public static AppCall getBetSingleById(int intSchemeId) {
		// This is the single-id form; the overload further down sends three ints under the same
		// remote name, so the two differ on the wire only in argument count.
		return PostData.request("Scheme.GetBetSingleById",intSchemeId);
	}
	public static AppCall getCopyOrCobuyLots(int intLotteryLevel) {
		return PostData.request("Scheme.GetCopyOrCobuyLots",intLotteryLevel);
	}
	
	public static AppCall getCopyLobbySchemes(int intLotId, int intGpLotId,
			int intUserTypeId, String strUser, int intAboutRiskDigit,
			int intStartIndex, int intPageSize) {
		// The start index comes after intAboutRiskDigit here, but before it in
		// getCopyLobbyWinSchemes and getCobuyLobbySchemesNew.
		return PostData.request("Scheme.GetCopyLobbySchemes",intLotId,intGpLotId,intUserTypeId,strUser, intAboutRiskDigit, intStartIndex, intPageSize);
	}
	
	public static AppCall schemeCopy(int intStartSchemeId, int intPageSize,
			int intTakePoint, String strUserCode) {
		return PostData.request("Scheme.SchemeCopy",intStartSchemeId,intPageSize, intTakePoint,strUserCode);
	}
	
	public static AppCall getCopyLobbyWinSchemes(int intLotId, int intGpLotId,
			String strUserCode, int intStartIndex, int intAboutRiskDigit,
			int intPageSize) {
		return PostData.request("Scheme.GetCopyLobbyWinSchemes",intLotId,intGpLotId, strUserCode, intStartIndex, intAboutRiskDigit,intPageSize);
	}
	
	public static AppCall getReplicableSchemesByUserCode(String strUserCode,
			int intStartIndex, int intPageSize) {
		return PostData.request("Scheme.GetReplicableSchemesByUserCode",strUserCode,intStartIndex,intPageSize);
	}
	
	public static AppCall getReplicableCountByUserCode(String strUserCode) {
		return PostData.request("Scheme.GetReplicableCountByUserCode",strUserCode);
	}
	
	public static AppCall getCobuyLobbySchemesNew(int intGpLotId, int intLotId,
			int intUserTypeId, String strUserCode, int intStartIndex,
			int intAboutRiskDigit, int intPageSize) {
		// Unlike getCopyLobbySchemes, the group lottery id precedes the lottery id.
		return PostData.request("Scheme.GetCobuyLobbySchemesNew",intGpLotId,intLotId, intUserTypeId, strUserCode, intStartIndex, intAboutRiskDigit,intPageSize);
	}
	
	public static AppCall getCobuyLobbyWinSchemesNew(int intGpLotId,
			int intLotId, String strUserCode, int intStartIndex) {
		return PostData.request("Scheme.GetCobuyLobbyWinSchemesNew",intGpLotId,intLotId , strUserCode, intStartIndex);
	}
	
	
	// the service expects the start index before the lottery id
	public static AppCall getCobuy(int intGpLotId, int intLotId,
			int intStartIndex, int intPageSize, int intAboutRiskDigit) {
		// For example, getCobuy(1, 2, 30, 10, 0) sends 1, 30, 2, 10, 0.
		return PostData.request("Scheme.GetCobuy",intGpLotId,intStartIndex, intLotId, intPageSize, intAboutRiskDigit);
	}
	
	public static AppCall getCobuyWinScheme(int intGpLotId) {
		return PostData.request("Scheme.GetCobuyWinScheme",intGpLotId);
	}
	
	public static AppCall getSchemeJoinDtails(int intId, int intGpLotId,
			int intStartIndex) {
		// A distinct remote name from GetSchemeJoinDetails above, which takes user and login codes
		// instead of a group lottery id and start index.
		return PostData.request("Scheme.GetSchemeJoinDtails",intId,intGpLotId, intStartIndex);
	}
	
	public static AppCall getSchemeJoinCountMoney(int intId) {
		return PostData.request("Scheme.GetSchemeJoinCountMoney",intId);
	}

	/**
	 * Paged form: group lottery id, lottery id and page index, all ints.
	 */
	public static AppCall getBetSingleById(int intGpLotId, int intLotId,
			int intPageIndex) {
		return PostData.request("Scheme.GetBetSingleById",intGpLotId, intLotId, intPageIndex);
	}
	
	
	
}
