/*
 * ORMLite entity stored in table tb_Lots, one row per lottery with its id, name, code and three
 * boolean flags. Since no column is renamed, each column takes its field's name.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//表名
@DatabaseTable(tableName = "tb_Lots")
@SuppressWarnings("unused")
public class Lots {
    /**
     * Row key that the database assigns on insert. It is separate from Id, so the same lottery Id
     * can be stored in several rows.
     */
    @DatabaseField(generatedId = true)    private int _Id;

    /**
     * The lottery id taken from the data, stored as a plain column with no unique or index
     * setting.
     */
    @DatabaseField    private int Id;    // 彩种ID
    @DatabaseField    private String Name;    //彩种名称
    /**
     * Java booleans default to false, so a row saved without setting these flags reads as not on
     * sale and with no added prize.
     */
    @DatabaseField    private boolean InSale; // 在售情况
    @DatabaseField    private boolean IsAddMoney;  // 是否加奖
    @DatabaseField    private boolean IsSiteAndCenterAddMoney; //是否中心加奖
    @DatabaseField    private String Code;

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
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

    public boolean isInSale() {
        return InSale;
    }

    public void setInSale(boolean inSale) {
        InSale = inSale;
    }

    public boolean isAddMoney() {
        return IsAddMoney;
    }

    public void setIsAddMoney(boolean isAddMoney) {
        IsAddMoney = isAddMoney;
    }

    public boolean isSiteAndCenterAddMoney() {
        return IsSiteAndCenterAddMoney;
    }

    public void setIsSiteAndCenterAddMoney(boolean IsSiteAndCenterAddMoney) {
        this.IsSiteAndCenterAddMoney = IsSiteAndCenterAddMoney;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

}
