/*
 * ORMLite maps each payment channel option to a row of tb_RechargePay: an image id or direct URL,
 * a raw JSON config string, names, descriptions, sort order, flags and account details, all
 * reached through plain accessors.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No field is marked id or generatedId, so ORMLite sees no primary key and id-based DAO calls do
 * not apply to this table.
 */
@DatabaseTable(tableName = "tb_RechargePay")
public class RechargePay {

	//图片接口返回的id
	@DatabaseField
	private int Img_id;
	//直接图片地址
	@DatabaseField
	private String ImageUrl;
	//后台自定义Json
	@DatabaseField
	private String JsonConfig;
	//本地的ID
	@DatabaseField
	private int TypeId;
	
	/**
	 * The accessors are named isH5 and setH5 rather than after the field; ORMLite takes the column
	 * name from the field IsH5, so renaming the methods leaves the table unchanged.
	 */
	@DatabaseField
	private boolean IsH5;
	
	//名称显示
	@DatabaseField
	private String ChannelName;
	
	//名称
	@DatabaseField
	private String TypeName;
	
	@DatabaseField
	private String ChannelDesc;
	
	//子标题
	@DatabaseField
	private String SubTitle;
	
	
	/**
	 * Sort key kept as an int; nothing here sorts by it.
	 */
	@DatabaseField
	private int SortSerial;
	
	/**
	 * The getter is isIsVip, formed from the field name IsVip.
	 */
	@DatabaseField
	private boolean IsVip;
	
	
	@DatabaseField
	private int State;
	
	@DatabaseField
	private int ChannelId;
	
	@DatabaseField
	private String Account;
	
	/**
	 * Stored beside Account with no link between the two enforced.
	 */
	@DatabaseField
	private String AccountHolder;//帐号所有人
	
	public boolean isH5() {
		return IsH5;
	}

	public void setH5(boolean isH5) {
		IsH5 = isH5;
	}

	/**
	 * Returns the stored text as is; nothing here parses or checks it.
	 */
	public String getJsonConfig() {
		return JsonConfig;
	}

	public void setJsonConfig(String jsonConfig) {
		JsonConfig = jsonConfig;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public void setSubTitle(String subTitle) {
		SubTitle = subTitle;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}
	
	public int getImg_id() {
		return Img_id;
	}

	public void setImg_id(int img_id) {
		Img_id = img_id;
	}

	public int getTypeId() {
		return TypeId;
	}


	public void setTypeId(int typeId) {
		TypeId = typeId;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public int getChannelId() {
		return ChannelId;
	}

	public void setChannelId(int channelId) {
		ChannelId = channelId;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	
	

	public String getChannelDesc() {
		return ChannelDesc;
	}

	public void setChannelDesc(String channelDesc) {
		ChannelDesc = channelDesc;
	}

	public int getSortSerial() {
		return SortSerial;
	}

	public void setSortSerial(int sortSerial) {
		SortSerial = sortSerial;
	}

	public boolean isIsVip() {
		return IsVip;
	}

	public void setIsVip(boolean isVip) {
		IsVip = isVip;
	}
	
	

	public String getAccount() {
		return Account;
	}

	public void setAccount(String account) {
		Account = account;
	}

	public String getAccountHolder() {
		return AccountHolder;
	}

	public void setAccountHolder(String accountHolder) {
		AccountHolder = accountHolder;
	}

}
