/*
 * Red packet calls forwarded to PostData.request; the list queries take a user id plus a page
 * index and size.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class RedPacket {

	public static AppCall initRedPacket(int lotId, int userId, int totalAmount, int totalCount, int personCount,
			String title, int rankType) {
		// The title string sits between personCount and rankType; every amount and count is sent
		// as a JSON integer.
		return PostData.request("RedPacket.InitRedPacket", lotId, userId, totalAmount, totalCount, personCount, title,
				rankType);
	}

	public static AppCall getGrabRedPacketDetail(String redPacketCode, int pageIndex) {
		return PostData.request("RedPacket.GetGrabRedPacketDetail", redPacketCode, pageIndex);
	}

	public static AppCall getRedPacketInfo(String redPacketCode) {
		// The Java name adds a Get prefix; the remote name is RedPacket.RedPacketInfo.
		return PostData.request("RedPacket.RedPacketInfo", redPacketCode);
	}

	public static AppCall grabRedPacket(String redPacketCode) {
		return PostData.request("RedPacket.GrabRedPacket", redPacketCode);
	}

	public static AppCall getMyGrabRedPacketList(int userId, int pageIndex, int pageSize) {
		return PostData.request("RedPacket.GetMyGrabRedPacketList", userId, pageIndex, pageSize);
	}

	public static AppCall getMyRedPacketList(int userId, int pageIndex, int pageSize) {
		return PostData.request("RedPacket.GetMyRedPacketList", userId, pageIndex, pageSize);
	}
}
