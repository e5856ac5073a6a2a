/*
 * Carries one bet detail as public fields with matching getters and setters that only read and
 * write them, so callers may use either. BetNumber, PlayTypeName, Status and WinMoney are strings;
 * the notes above Status list codes, but the field accepts any string.
 */
package britenex.ydniu.entity;

/**
 * Unlike PrintDetail, WinMoney here is a String, so it has to be parsed before any arithmetic.
 */
public class PrintNumberDetail {

	public int BetCount;

	public int BetMoney;

	public String BetNumber;

	public int BetTimes;

	/**
	 * PlayTypeId and PlayTypeName are set separately, and nothing here keeps them consistent with
	 * each other.
	 */
	public int PlayTypeId;

	public String PlayTypeName;

	// Pending:待处理,WinPrize中奖 Processed: 已处理,Lose:未中奖
	// 0 准备中 1中奖 2已兑奖(未中奖) 3已撤单 4系统撤单 5上传失败 6重复上传 10. 等待出票 11.出票内容已回收7.暂停销售 99处理中 101.已推送至第三方平台 -1已拒绝
	// {Id:1 , Name:'待处理'},{Id:66 , Name:'中奖'},{Id:99 , Name:'处理中'},{Id:5 ,
	// Name:'已兑奖(未中奖)'}
	public String Status;

	public String WinMoney;

	public int getBetCount() {
		return BetCount;
	}

	/**
	 * The parameter is named betCount in lower case so that the bare name BetCount here refers to
	 * the field.
	 */
	public void setBetCount(int betCount) {
		BetCount = betCount;
	}

	public int getBetMoney() {
		return BetMoney;
	}

	public void setBetMoney(int betMoney) {
		BetMoney = betMoney;
	}

	public String getBetNumber() {
		return BetNumber;
	}

	public void setBetNumber(String betNumber) {
		BetNumber = betNumber;
	}

	public int getBetTimes() {
		return BetTimes;
	}

	public void setBetTimes(int betTimes) {
		BetTimes = betTimes;
	}

	public int getPlayTypeId() {
		return PlayTypeId;
	}

	public void setPlayTypeId(int playTypeId) {
		PlayTypeId = playTypeId;
	}

	public String getPlayTypeName() {
		return PlayTypeName;
	}

	public void setPlayTypeName(String playTypeName) {
		PlayTypeName = playTypeName;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getWinMoney() {
		return WinMoney;
	}

	public void setWinMoney(String winMoney) {
		WinMoney = winMoney;
	}


}
