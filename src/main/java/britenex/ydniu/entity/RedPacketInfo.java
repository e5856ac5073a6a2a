/*
 * Plain holder for a red packet's amounts, times and counts, with no logic beyond getters and
 * setters.
 */
package britenex.ydniu.entity;

public class RedPacketInfo {

	/**
	 * Money values are doubles, and times are unparsed strings.
	 */
	private double FinishMoney;
	private double MyMoney;
	private String InitTime;
	private String FinishedTime;
	/**
	 * Total and FinishCount are independent ints; nothing here keeps FinishCount at or below
	 * Total.
	 */
	private int Total;
	private int FinishCount;
	private double Money;
	
	public int getFinishCount() {
		return FinishCount;
	}
	public void setFinishCount(int finishCount) {
		FinishCount = finishCount;
	}
	public String getFinishedTime() {
		return FinishedTime;
	}
	public void setFinishedTime(String finishedTime) {
		FinishedTime = finishedTime;
	}
	public double getFinishMoney() {
		return FinishMoney;
	}
	public void setFinishMoney(double finishMoney) {
		FinishMoney = finishMoney;
	}
	public String getInitTime() {
		return InitTime;
	}
	public void setInitTime(String initTime) {
		InitTime = initTime;
	}
	public double getMoney() {
		return Money;
	}
	public void setMoney(double money) {
		Money = money;
	}
	public double getMyMoney() {
		return MyMoney;
	}
	public void setMyMoney(double myMoney) {
		MyMoney = myMoney;
	}
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		Total = total;
	}
	
	

}
