/*
 * Carries one play type's settings: id, name, a limit string, and two parallel sets of bonus
 * fields, one for the centre and one for the site, each with a start and end time, a description,
 * a win amount and a weekend flag.
 */
package britenex.ydniu.entity;

public class PlayType {
	
	/**
	 * Every field is public as well as having accessors, so values may be read or written either
	 * way; both routes touch the same storage.
	 */
	public int Id;
	public String Name;
	/**
	 * Times are kept as raw strings; nothing here parses or compares them.
	 */
	public String CenterAddStartTime;
	public String CenterAddEndTime;
	public String CenterAddDesc;
	public double CenterAddWinMoney;
	public String SiteAddStartTime;
	public String SiteAddEndTime;
	public String SiteAddDesc;
	public double SiteAddWinMoney;
	public String LimitNumber;
	/**
	 * Boolean wrappers stay null until set, so unboxing getIsCenterAddWeekend or
	 * getIsSiteAddWeekend into a boolean throws NullPointerException when no value was supplied.
	 */
	public Boolean IsCenterAddWeekend;
	public Boolean IsSiteAddWeekend;
	


	public String getSiteAddDesc() {
		return SiteAddDesc;
	}
	public void setSiteAddDesc(String siteAddDesc) {
		SiteAddDesc = siteAddDesc;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCenterAddStartTime() {
		return CenterAddStartTime;
	}
	public void setCenterAddStartTime(String centerAddStartTime) {
		CenterAddStartTime = centerAddStartTime;
	}
	public String getCenterAddEndTime() {
		return CenterAddEndTime;
	}
	public void setCenterAddEndTime(String centerAddEndTime) {
		CenterAddEndTime = centerAddEndTime;
	}
	public double getCenterAddWinMoney() {
		return CenterAddWinMoney;
	}
	public void setCenterAddWinMoney(double centerAddWinMoney) {
		CenterAddWinMoney = centerAddWinMoney;
	}
	public String getCenterAddDesc() {
		return CenterAddDesc;
	}
	public void setCenterAddDesc(String centerAddDesc) {
		CenterAddDesc = centerAddDesc;
	}
	public Boolean getIsCenterAddWeekend() {
		return IsCenterAddWeekend;
	}
	public void setIsCenterAddWeekend(Boolean isCenterAddWeekend) {
		IsCenterAddWeekend = isCenterAddWeekend;
	}
	public String getSiteAddStartTime() {
		return SiteAddStartTime;
	}
	public void setSiteAddStartTime(String siteAddStartTime) {
		SiteAddStartTime = siteAddStartTime;
	}
	public String getSiteAddEndTime() {
		return SiteAddEndTime;
	}
	public void setSiteAddEndTime(String siteAddEndTime) {
		SiteAddEndTime = siteAddEndTime;
	}
	public double getSiteAddWinMoney() {
		return SiteAddWinMoney;
	}
	public void setSiteAddWinMoney(double siteAddWinMoney) {
		SiteAddWinMoney = siteAddWinMoney;
	}
	public Boolean getIsSiteAddWeekend() {
		return IsSiteAddWeekend;
	}
	public void setIsSiteAddWeekend(Boolean isSiteAddWeekend) {
		IsSiteAddWeekend = isSiteAddWeekend;
	}
	public String getLimitNumber() {
		return LimitNumber;
	}
	public void setLimitNumber(String limitNumber) {
		LimitNumber = limitNumber;
	}
	
}
