/*
 * Community talk calls: topics, replies, likes, reports, rewards and notices, each forwarded with
 * positional arguments to PostData.request. Several UnCheckLogin calls take a login code and send
 * the string "0" when it is null. Ids are sent as int or long according to each signature.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Talk {
	// 聊球
	public static AppCall getTalkDataNew(int intGpLotId, int intLotId, int intStartIndex) {
		// Paged by start index alone, sent after the group and lottery ids.
		return PostData.request("Talk.GetTalkDataNew", intGpLotId, intLotId, intStartIndex);
	}

	// 新闻聊球数
	public static AppCall getUserTalkCountUnCheckLogin(String strUserCode, String strLoginCode) {
		// A null login code becomes "0", so getUserTalkCountUnCheckLogin("u", null) sends "u" and
		// "0".
		return PostData.request("Talk.GetUserTalkCountUnCheckLogin", strUserCode, (strLoginCode == null ? "0" : strLoginCode));
	}

	// 未读消息数
	public static AppCall getUnReadNoticeCount(int intUserId) {
		return PostData.request("Talk.GetUnReadNoticeCount", intUserId);
	}

	// 关注和取消
	public static AppCall attentionUnCheckLogin(String strUserCode, String strLoginCode) {
		return PostData.request("Talk.AttentionUnCheckLogin", strUserCode, strLoginCode);
	}

	// 获取话题回复
	public static AppCall getTalkReplyByCode(String strCode, int intStartIndex, int intPageSize, String strLoginCode) {
		return PostData.request("Talk.GetTalkReplyByCode", strCode, intStartIndex, intPageSize);
	}

	// 查看他人动态
	public static AppCall getTalkDataByCodeUnCheckLogin(String strCode, int intGpLotId, int intLotId, String strLoginCode) {
		return PostData.request("Talk.GetTalkDataByCodeUnCheckLogin", strCode, intGpLotId, intLotId, (strLoginCode == null ? "0" : strLoginCode));
	}

	public static AppCall getAtTheyUnCheckLogin(String strCode, int intGpLotid, int intLotid, String strLoginCode) {
		return PostData.request("Talk.GetAtTheyUnCheckLogin", strCode, intGpLotid, intLotid, (strLoginCode == null ? "0" : strLoginCode));
	}

	public static AppCall getAtUserUnCheckLogin(String strCode, int intGpLotid, int intLotid, String strLoginCode) {
		return PostData.request("Talk.GetAtUserUnCheckLogin", strCode, intGpLotid, intLotid, strLoginCode);
	}

	// 查看单个话题
	public static AppCall getTalkByIdNew(final long intId) {
		// intId is a long despite its prefix, so large ids go out as JSON numbers without
		// narrowing.
		return PostData.request("Talk.GetTalkByIdNew", intId);
	}

	// 查看话题回复
	public static AppCall getTalkReplyDataNew(int intId, int intGpLotId, int intLotId) {
		return PostData.request("Talk.GetTalkReplyDataNew", intId, intGpLotId, intLotId);
	}

	// 查看点赞列表
	public static AppCall getRewardUsers(long intId) {
		return PostData.request("Talk.GetRewardUsers", intId);
	}

	// 发布话题
	public static AppCall launchTalkAt(int intlotId, String topicCode, String strCnt, String strImageIds, String strTopicName) {
		// The remote name is LanuchTalkAt, sent exactly as written.
		return PostData.request("Talk.LanuchTalkAt", intlotId, topicCode, strCnt, strImageIds, strTopicName);
	}

	// 评论话题
	public static AppCall replyTalkAt(long intId, String strCnt, String strImageIds, String strLoginCode) {
		return PostData.request("Talk.ReplyTalkAt", intId, strCnt, strImageIds, strLoginCode);
	}

	// 点赞
	public static AppCall pointLikeTalkUnCheckLogin(long intTid, String strLoginCode) {
		return PostData.request("Talk.PointLikeTalkUnCheckLogin", intTid, strLoginCode);
	}

	// 举报
	public static AppCall reportTalkUnCheckLogin(int intId, String strCnt, String strLoginCode) {
		return PostData.request("Talk.ReportTalkUnCheckLogin", intId, strCnt, strLoginCode);
	}

	// 查看回复楼层
	public static AppCall readReplyUnCheckLogin(long intId, String login) {
		return PostData.request("Talk.ReadReplyUnCheckLogin", intId, login);
	}

	// 回复楼层
	public static AppCall writeReplayMsgAt(long tid, long rid, String userCnt, String msg, int isMgr) {
		// The remote name is WirteReplayMsgAt, sent as written; tid and rid are longs and isMgr is
		// an int.
		return PostData.request("Talk.WirteReplayMsgAt", tid, rid, userCnt, msg, isMgr);
	}

	// 话题列表
	public static AppCall getTalkModule(String usercode) {
		return PostData.request("Talk.GetTalkModule", usercode);
	}

	// 通知列表
	public static AppCall getNoticesNew(int localUserid, int startIndex) {
		// Paged by start index only; no page size is sent.
		return PostData.request("Talk.GetNoticesNew", localUserid, startIndex);
	}

	public static AppCall reward(int talkId, double rewardMoney, int intRewardType, String userCode) {
		// rewardMoney is a double, sent as a JSON number such as 2.0 between the talk id and the
		// reward type.
		return PostData.request("Talk.Reward", talkId, rewardMoney, intRewardType, userCode);
	}

	public static AppCall getRewards(int iSTalkId, String userCode) {
		return PostData.request("Talk.GetRewards", iSTalkId, userCode);
	}

	public static AppCall getTodayRewardSumMoney(int localUserid) {
		return PostData.request("Talk.GetTodayRewardSumMoney", localUserid);
	}

	public static AppCall getTalkReplyDataNewById(int talkId) {
		// Shares the remote name GetTalkReplyDataNew with getTalkReplyDataNew but sends only the
		// talk id, one argument instead of three, so it has its own signature and cache slot.
		return PostData.request("Talk.GetTalkReplyDataNew", talkId);
	}

	public static AppCall launchScheme(int intlotId, String userName, int intSchemeId) {
		return PostData.request("Talk.LaunchScheme", intlotId, userName, intSchemeId);
	}


	/**
	 * 话题打赏分页列表
	 * @param talkId
	 * @param currentPage
	 * @param pageSize
	 */
	public static AppCall getRewardList(int talkId,int currentPage,int pageSize){
		return PostData.request("Talk.GetRewardList",talkId,currentPage,pageSize);
	}

	/**
	 * 话题被打赏分页列表
	 * @param talkId 话题ID
	 * @param currentPage 当前页码
	 * @param pageSize 显示记录数
	 */
	public static AppCall getAwardeeList(int talkId,int currentPage,int pageSize){
		// Sends the same argument list as getRewardList and differs only in the remote name.
		return PostData.request("Talk.GetAwardeeList",talkId,currentPage,pageSize);
	}

	/*我的关注*/
	public static AppCall getMyAttentionTalkData(int loginUserId,int currentPage){
		// Paging here is by page number with no page size argument.
		return  PostData.request("Talk.GetMyAttentionTalkData",loginUserId,currentPage);
	}
	/**关注话题数量**/
	public static AppCall getMyAttentionTalkCount(String userName){
		// The count is looked up by a user name string, not by the numeric user id used in
		// getMyAttentionTalkData.
		return  PostData.request("Talk.GetMyAttentionTalkCount",userName);
	}
}
