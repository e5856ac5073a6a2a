/*
 * Stores flat fields in groups named for the host and guest last matches, odds, recent records,
 * Aganist counts, results and averages. Every field is private and reached only through its own
 * getter and setter, with no computation or validation in between. Ints and doubles therefore
 * start at 0, and strings start at null until they are set.
 */
package britenex.ydniu.entity;

public class Match_ItemData {
	/**
	 * The GuestLastMatch group and the HostLastMatch group below have the same six fields: begin
	 * time, DxPlate and two team names as strings, and two scores as ints. A score that was never
	 * set reads as 0 rather than null.
	 */
	private String GuestLastMatch_BeginTime;
	private String GuestLastMatch_DxPlate ;
	private String GuestLastMatch_GuestTeam ;
	private String GuestLastMatch_HostTeam ;
	private int GuestLastMatch_GuestScore ;
	private int GuestLastMatch_HostScore ;

	private String HostLastMatch_BeginTime ;
	private String HostLastMatch_DxPlate ;
	private String HostLastMatch_GuestTeam ;
	private String HostLastMatch_HostTeam ;
	private int HostLastMatch_GuestScore ;
	private int HostLastMatch_HostScore ;

	/**
	 * The three odds are doubles. A value never set reads as 0.0, the same as one set explicitly
	 * to zero.
	 */
	private double OddsWin ;
	private double OddsFlat ;
	private double OddsLose ;

	/**
	 * The six counts are kept separately, three per side, with no total stored. For host counts 3,
	 * 1 and 2, a caller adds them to get 6.
	 */
	private int HostRecentRecordWin ;
	private int HostRecentRecordFlat ;
	private int HostRecentRecordLose ;
	private int GuestRecentRecordWin ;
	private int GuestRecentRecordFlat ;
	private int GuestRecentRecordLose ;

	/**
	 * The Aganist counts follow the same win, flat and lose split as the recent records, and they
	 * also start at 0.
	 */
	private int AganistWin ;
	private int AganistFlat ;
	private int AganistLose ;

	/**
	 * The field is named hostResult with a lowercase h, yet its accessors are getHostResult and
	 * setHostResult, matching GuestResult. Both results are strings taken with no format check.
	 */
	private String hostResult ;
	private String GuestResult ;
	
	/**
	 * Both averages are stored as doubles exactly as given, with no rounding.
	 */
	private double AvgFirstHostWin ;
	
	private double AvgFirstGuestWin ;
	
	/**
	 * The accessors follow a different order from the declarations, beginning with the averages.
	 * Each getter returns its field unchanged, and each setter overwrites it.
	 */
	public double getAvgFirstHostWin() {
		return AvgFirstHostWin;
	}
	public void setAvgFirstHostWin(double avgFirstHostWin) {
		AvgFirstHostWin = avgFirstHostWin;
	}
	public double getAvgFirstGuestWin() {
		return AvgFirstGuestWin;
	}
	public void setAvgFirstGuestWin(double avgFirstGuestWin) {
		AvgFirstGuestWin = avgFirstGuestWin;
	}
	public String getHostResult() {
		return hostResult;
	}
	public void setHostResult(String hostResult) {
		this.hostResult = hostResult;
	}
	public String getGuestResult() {
		return GuestResult;
	}
	public void setGuestResult(String guestResult) {
		GuestResult = guestResult;
	}
	public int getAganistWin() {
		return AganistWin;
	}
	public void setAganistWin(int aganistWin) {
		AganistWin = aganistWin;
	}
	public int getAganistFlat() {
		return AganistFlat;
	}
	public void setAganistFlat(int aganistFlat) {
		AganistFlat = aganistFlat;
	}
	public int getAganistLose() {
		return AganistLose;
	}
	public void setAganistLose(int aganistLose) {
		AganistLose = aganistLose;
	}
	public int getHostRecentRecordWin() {
		return HostRecentRecordWin;
	}
	public void setHostRecentRecordWin(int hostRecentRecordWin) {
		HostRecentRecordWin = hostRecentRecordWin;
	}
	public int getHostRecentRecordFlat() {
		return HostRecentRecordFlat;
	}
	public void setHostRecentRecordFlat(int hostRecentRecordFlat) {
		HostRecentRecordFlat = hostRecentRecordFlat;
	}
	public int getHostRecentRecordLose() {
		return HostRecentRecordLose;
	}
	public void setHostRecentRecordLose(int hostRecentRecordLose) {
		HostRecentRecordLose = hostRecentRecordLose;
	}
	public int getGuestRecentRecordWin() {
		return GuestRecentRecordWin;
	}
	public void setGuestRecentRecordWin(int guestRecentRecordWin) {
		GuestRecentRecordWin = guestRecentRecordWin;
	}
	public int getGuestRecentRecordFlat() {
		return GuestRecentRecordFlat;
	}
	public void setGuestRecentRecordFlat(int guestRecentRecordFlat) {
		GuestRecentRecordFlat = guestRecentRecordFlat;
	}
	public int getGuestRecentRecordLose() {
		return GuestRecentRecordLose;
	}
	public void setGuestRecentRecordLose(int guestRecentRecordLose) {
		GuestRecentRecordLose = guestRecentRecordLose;
	}
	public double getOddsWin() {
		return OddsWin;
	}
	public void setOddsWin(double oddsWin) {
		OddsWin = oddsWin;
	}
	public double getOddsFlat() {
		return OddsFlat;
	}
	public void setOddsFlat(double oddsFlat) {
		OddsFlat = oddsFlat;
	}
	public double getOddsLose() {
		return OddsLose;
	}
	public void setOddsLose(double oddsLose) {
		OddsLose = oddsLose;
	}
	public String getHostLastMatch_BeginTime() {
		return HostLastMatch_BeginTime;
	}
	public void setHostLastMatch_BeginTime(String hostLastMatch_BeginTime) {
		HostLastMatch_BeginTime = hostLastMatch_BeginTime;
	}
	public String getHostLastMatch_DxPlate() {
		return HostLastMatch_DxPlate;
	}
	public void setHostLastMatch_DxPlate(String hostLastMatch_DxPlate) {
		HostLastMatch_DxPlate = hostLastMatch_DxPlate;
	}
	public String getHostLastMatch_GuestTeam() {
		return HostLastMatch_GuestTeam;
	}
	public void setHostLastMatch_GuestTeam(String hostLastMatch_GuestTeam) {
		HostLastMatch_GuestTeam = hostLastMatch_GuestTeam;
	}
	public String getHostLastMatch_HostTeam() {
		return HostLastMatch_HostTeam;
	}
	public void setHostLastMatch_HostTeam(String hostLastMatch_HostTeam) {
		HostLastMatch_HostTeam = hostLastMatch_HostTeam;
	}
	/**
	 * Each last match keeps a separate int per side, so a 2 to 1 outcome is stored as host score 2
	 * and guest score 1, with no combined string.
	 */
	public int getHostLastMatch_GuestScore() {
		return HostLastMatch_GuestScore;
	}
	public void setHostLastMatch_GuestScore(int hostLastMatch_GuestScore) {
		HostLastMatch_GuestScore = hostLastMatch_GuestScore;
	}
	public int getHostLastMatch_HostScore() {
		return HostLastMatch_HostScore;
	}
	public void setHostLastMatch_HostScore(int hostLastMatch_HostScore) {
		HostLastMatch_HostScore = hostLastMatch_HostScore;
	}
	/**
	 * The guest last-match accessors mirror the host ones field by field, so a change to one
	 * group's shape needs the same change in the other.
	 */
	public String getGuestLastMatch_BeginTime() {
		return GuestLastMatch_BeginTime;
	}
	public void setGuestLastMatch_BeginTime(String guestLastMatch_BeginTime) {
		GuestLastMatch_BeginTime = guestLastMatch_BeginTime;
	}
	public String getGuestLastMatch_DxPlate() {
		return GuestLastMatch_DxPlate;
	}
	public void setGuestLastMatch_DxPlate(String guestLastMatch_DxPlate) {
		GuestLastMatch_DxPlate = guestLastMatch_DxPlate;
	}
	public String getGuestLastMatch_GuestTeam() {
		return GuestLastMatch_GuestTeam;
	}
	public void setGuestLastMatch_GuestTeam(String guestLastMatch_GuestTeam) {
		GuestLastMatch_GuestTeam = guestLastMatch_GuestTeam;
	}
	public String getGuestLastMatch_HostTeam() {
		return GuestLastMatch_HostTeam;
	}
	public void setGuestLastMatch_HostTeam(String guestLastMatch_HostTeam) {
		GuestLastMatch_HostTeam = guestLastMatch_HostTeam;
	}
	public int getGuestLastMatch_GuestScore() {
		return GuestLastMatch_GuestScore;
	}
	public void setGuestLastMatch_GuestScore(int guestLastMatch_GuestScore) {
		GuestLastMatch_GuestScore = guestLastMatch_GuestScore;
	}
	public int getGuestLastMatch_HostScore() {
		return GuestLastMatch_HostScore;
	}
	public void setGuestLastMatch_HostScore(int guestLastMatch_HostScore) {
		GuestLastMatch_HostScore = guestLastMatch_HostScore;
	}
	
}
