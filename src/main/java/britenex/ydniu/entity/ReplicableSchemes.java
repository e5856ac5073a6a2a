/*
 * Plain holder for one copyable betting scheme: ids, lottery, stake, time, status codes, winnings
 * and the number of shares it can be split into.
 */
package britenex.ydniu.entity;

public class ReplicableSchemes {

	
	/**
	 * Only QuashStatus is public; the other fields are private and reached through accessors.
	 */
	private int Id;
	 //是否撤单
	public int QuashStatus;
	
	/**
	 * Status values are raw ints whose codes are not defined in this class.
	 */
	private int PrintStatus;
	private int OpenStatus;
	//彩种id
	private int LotteryId;
	//彩种金额
	private int BetMoney;
	//彩种投注时间
	private String InitTime;
	//彩种名称
	private String LotteryName;
	
	/**
	 * WinMoney is a double while BetMoney is an int, so any arithmetic that mixes them is promoted
	 * to double.
	 */
	private double WinMoney;
	//可分次数
	private int ShareCount;
	
	public int getQuashStatus() {
		return QuashStatus;
	}

	public void setQuashStatus(int quashStatus) {
		QuashStatus = quashStatus;
	}

	public int getShareCount() {
		return ShareCount;
	}

	public void setShareCount(int shareCount) {
		ShareCount = shareCount;
	}

	public int getLotteryId() {
		return LotteryId;
	}

	public void setLotteryId(int lotteryId) {
		LotteryId = lotteryId;
	}

	public String getLotteryName() {
		return LotteryName;
	}

	public void setLotteryName(String lotteryName) {
		LotteryName = lotteryName;
	}
	
	public double getWinMoney() {
		return WinMoney;
	}

	public void setWinMoney(double winMoney) {
		WinMoney = winMoney;
	}

	public int getId() {
		return Id;
	}



	public void setId(int id) {
		Id = id;
	}



	public String getInitTime() {
		return InitTime;
	}



	public void setInitTime(String initTime) {
		InitTime = initTime;
	}



	public int getBetMoney() {
		return BetMoney;
	}



	public void setBetMoney(int betMoney) {
		BetMoney = betMoney;
	}



	public int getPrintStatus() {
		return PrintStatus;
	}



	public void setPrintStatus(int printStatus) {
		PrintStatus = printStatus;
	}



	public int getOpenStatus() {
		return OpenStatus;
	}



	public void setOpenStatus(int openStatus) {
		OpenStatus = openStatus;
	}



	
	
	
}
