/*
 * ORMLite maps each recharge record to a row of tb_Recharge holding its id, pay type code, time,
 * amount, fee, status and description.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 充值记录
 */
@DatabaseTable(tableName = "tb_Recharge")
public class Recharge {

	/**
	 * Id is a plain column, not marked id or generatedId, so the table has no ORMLite primary key
	 * and DAO calls that work by id cannot be used with it.
	 */
	@DatabaseField
	private int Id;
	@DatabaseField
	private String PayTypeCode;
	/**
	 * Time and status are stored as strings and left unparsed.
	 */
	@DatabaseField
	private String InitTime;
	@DatabaseField
	private double Money;
	@DatabaseField
	private double FormallitiesFees;
	@DatabaseField
	private String IsStatus;
	@DatabaseField
	private String Description;
	
	
	
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getPayTypeCode() {
		return PayTypeCode;
	}

	public void setPayTypeCode(String payTypeCode) {
		PayTypeCode = payTypeCode;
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

	public double getFormallitiesFees() {
		return FormallitiesFees;
	}

	public void setFormallitiesFees(double formallitiesFees) {
		FormallitiesFees = formallitiesFees;
	}

	public String getIsStatus() {
		return IsStatus;
	}

	public void setIsStatus(String isStatus) {
		IsStatus = isStatus;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	

	

}
