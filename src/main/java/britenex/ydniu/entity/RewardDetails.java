/*
 * Plain holder for one red packet award record: the packet's id, name, amount, counts, talk id and
 * time, plus who gave it and who received it.
 */
package britenex.ydniu.entity;

public class RewardDetails {

	// 已完成次数
	private int FinishCount;
	// 红包主Id
	private int Id;
	/**
	 * Stored as given; nothing here derives it from the other fields.
	 */
	private String Name;
	// 红包金额
	private double Money;
	// 话题ID
	private int TalkId;
	// 日期
	private String InitTime;
	/**
	 * Each party is kept twice, as a user id and as a display string, and nothing here checks that
	 * the two match.
	 */
	private int AwarderUserId;
	private String Awarder;
	private int AwardeeUserId;
	private String Awardee;
	// 可领红包总次数
	private int Total;
	
	
	/**
	 * Total and FinishCount are separate ints, with no bound kept between them.
	 */
	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public int getFinishCount() {
		return FinishCount;
	}

	public void setFinishCount(int finishCount) {
		FinishCount = finishCount;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public int getTalkId() {
		return TalkId;
	}

	public void setTalkId(int talkId) {
		TalkId = talkId;
	}

	public String getInitTime() {
		return InitTime;
	}

	public void setInitTime(String initTime) {
		InitTime = initTime;
	}

	public int getAwarderUserId() {
		return AwarderUserId;
	}

	public void setAwarderUserId(int awarderUserId) {
		AwarderUserId = awarderUserId;
	}

	public String getAwarder() {
		return Awarder;
	}

	public void setAwarder(String awarder) {
		Awarder = awarder;
	}

	public int getAwardeeUserId() {
		return AwardeeUserId;
	}

	public void setAwardeeUserId(int awardeeUserId) {
		AwardeeUserId = awardeeUserId;
	}

	public String getAwardee() {
		return Awardee;
	}

	public void setAwardee(String awardee) {
		Awardee = awardee;
	}

	
}
