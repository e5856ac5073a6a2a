/*
 * ORMLite maps each instance to a row of tab_Open_child_obj, holding one draw's issue, time and
 * number string plus two more columns, all set and read through plain accessors.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 历史开奖号码列表
 */
@DatabaseTable(tableName = "tab_Open_child_obj")
public class Open_childObj {

	// 主键
	@DatabaseField(generatedId = true)
	private int id;

	// 开奖时间
	@DatabaseField
	private String timeSimple;

	// 期次
	@DatabaseField
	private String Issue;

	// 开奖号码
	@DatabaseField
	private String lotNum;
	
	//表示确定是否有数据的标记
	@DatabaseField
	private int day;
	
	/**
	 * Stored as a column of its own; no value here is derived from lotNum, so callers fill it
	 * separately.
	 */
	@DatabaseField
	private String lotStr;
	
	public String getTimeSimple() {
		return timeSimple;
	}

	public void setTimeSimple(String timeSimple) {
		this.timeSimple = timeSimple;
	}
	
	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getLotNum() {
		return lotNum;
	}

	public void setLotNum(String lotNum) {
		this.lotNum = lotNum;
	}

	public String getIssue() {
		return Issue;
	}
	
	public String getLotStr() {
		return lotStr;
	}

	public void setLotStr(String lotStr) {
		this.lotStr = lotStr;
	}

	/**
	 * Assigns the capitalised field Issue, which is also the column name ORMLite takes from it by
	 * default.
	 */
	public void setIssue(String issue) {
		Issue = issue;
	}

	

}
