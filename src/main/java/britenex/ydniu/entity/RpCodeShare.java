/*
 * ORMLite maps each pairing of an Rp code with a user code and an int share state to a row of
 * RpCodeShare.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**Rp红包对应code表
 * */
@DatabaseTable(tableName = "RpCodeShare")
public class RpCodeShare {

	/**
	 * No field is an ORMLite id, so rows cannot be looked up or updated by id.
	 */
	@DatabaseField
	private String RpCode;
	@DatabaseField
	private String UserCode;
	@DatabaseField
	private int ShareState;
	
	public String getRpCode() {
		return RpCode;
	}
	public void setRpCode(String rpCode) {
		RpCode = rpCode;
	}
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public int getShareState() {
		return ShareState;
	}
	public void setShareState(int shareState) {
		ShareState = shareState;
	}
	
	
}
