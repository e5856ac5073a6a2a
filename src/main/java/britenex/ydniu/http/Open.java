/*
 * Draw-result lookups passed straight to PostData.request; the two single-issue calls send the
 * issue as a string after the lottery id, not as a number.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Open {
	public static AppCall getOpenNumber() {
		return PostData.request("Open.GetOpenNumber");
	}

	public static AppCall getMoreOpenInfo(int intLotid) {
		return PostData.request("Open.GetMoreOpenInfo", intLotid);
	}

	public static AppCall getOneOpenInfo(int intLotId, String strIssue) {
		return PostData.request("Open.GetOneOpenInfo", intLotId, strIssue);
	}

	public static AppCall getOpenAffiche(int intLotId, String strIssue) {
		return PostData.request("Open.GetOpenAffiche", intLotId, strIssue);
	}
}
