/*
 * Match-data calls, each forwarding a remote name and positional arguments to PostData.request and
 * returning its AppCall or null.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Matchs {
	public static AppCall getMatchBf(String strMatchCodes) {
		return PostData.request("Matchs.GetMatchBf", strMatchCodes);
	}

	public static AppCall getLive(int intMatchId, int intType) {
		return PostData.request("Matchs.GetLive", intMatchId, intType);
	}

	public static AppCall getVedios(String strMatchcode) {
		// Uses the Vedio namespace rather than Matchs; the name is sent exactly as written.
		return PostData.request("Vedio.GetVedios", strMatchcode);
	}

	public static AppCall getMatchZq(int intLotId, int matchId) {
		return PostData.request("Matchs.GetMatchZq", intLotId, matchId);
	}

	public static AppCall getGuessTeams(int matchFid, int matchSid) {
		return PostData.request("Matchs.GetGuessTeams", matchFid, matchSid);
	}

	public static AppCall liveBetradar(int intLotId, int intMatchId,
			int intIssueId, int intPlayTypeId, String strExtendValue,
			int intBetType, int intRowNum) {
		return PostData.request("Matchs.LiveBetradar", intLotId, intMatchId,
				intIssueId, intPlayTypeId, strExtendValue, intBetType, intRowNum);
	}

	/**
	 * Both overloads share the remote name GetMatchIssues and differ only in argument count, which
	 * also gives them different request signatures and separate cache entries.
	 */
	public static AppCall getMatchIssues(int intLotId) {
		return PostData.request("Matchs.GetMatchIssues", intLotId);
	}

	public static AppCall getMatchIssues(int intLotId, int intIssueTypeId) {
		return PostData.request("Matchs.GetMatchIssues", intLotId,
				intIssueTypeId);
	}

	public static AppCall getMatchHeader(int intLotId, int intIssueOrMatchId) {
		return PostData.request("Matchs.GetMatchHeader", intLotId,
				intIssueOrMatchId);
	}
}
