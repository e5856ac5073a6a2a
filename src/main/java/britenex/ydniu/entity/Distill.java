/*
 * Maps one balance withdrawal record to the ORMLite table tb_Distill. Each field is a
 * @DatabaseField column: id, amount, fee, result code, memo and creation time. No field is marked
 * as id or generatedId, and setters store values unchecked.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//余额提钱
@DatabaseTable(tableName="tb_Distill")
public class Distill {
    /**
     * ID编号
     */
    @DatabaseField
    private int Id;
    /**
     * 提款金额
     */
    @DatabaseField
    private double Money;
    /**
     * 手续费
     */
    @DatabaseField
    private double FormalitiesFees;
	/**
	 * 结果消息
	 * 0-失败
	 * 1-成功
	 * 2-审核
	 * 3-扣费
	 * 4-资金卖出成功
	 * 5-资金卖出失败
	 * 7-渠道数据错误
	 * 8-超过充值与赠送额度
	 * 9-限制玩法，交易失败
	 */
    @DatabaseField
    private int Result;
    /**
     * 备注
     */
    @DatabaseField
    private String Memo;
    /**
     * 初始化时间
     */
    @DatabaseField
    private String InitTime;
    

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	/**
	 * Money and FormalitiesFees are doubles, so amounts are binary approximations and need
	 * rounding for display.
	 */
	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public double getFormalitiesFees() {
		return FormalitiesFees;
	}

	public void setFormalitiesFees(double formalitiesFees) {
		FormalitiesFees = formalitiesFees;
	}

	/**
	 * Result is a bare int code; nothing here checks that it belongs to the listed set of values.
	 */
	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public String getInitTime() {
		return InitTime;
	}

	public void setInitTime(String initTime) {
		InitTime = initTime;
	}
}
