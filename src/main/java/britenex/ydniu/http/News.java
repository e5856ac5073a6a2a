/*
 * News and announcement queries; paged lists take a start index and page size, and every method
 * returns whatever PostData.request yields for its remote name.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class News {
	// 获取用户发的消息
	public static AppCall getNewsForApp(String strUserCode, int intStartIndex, int intPageSize, int intLotId) {
		// The user code goes first and the lottery id last, after the paging pair.
		return PostData.request("News.GetNewsForApp", strUserCode,
				intStartIndex, intPageSize, intLotId);
	}

	// 根据彩种Id获取新闻
	public static AppCall getNewsByLotIdTypeId(int intLotId, int intTypeId, int intStartIndex, int intPageSize) {
		return PostData.request("News.GetNewsByLotIdTypeId", intLotId,
				intTypeId, intStartIndex, intPageSize);
	}
	public static AppCall getNewsById(int intNewsId) {
		return PostData.request("News.GetNewsById",intNewsId);
	}
	
	public static AppCall getNewsWzgg() {
		return PostData.request("News.GetNewsWzgg");
	}
	
	//获取优惠活动
	public static AppCall getNewsYhhd() {
		return PostData.request("News.GetNewsYhhd");
	}
	
	public static AppCall getImageNews() {
		return PostData.request("News.GetImageNews");
	}
}
