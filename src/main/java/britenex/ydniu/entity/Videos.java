/*
 * Maps one video entry onto the tb_Videos table through ORMLite, which fills the capitalised
 * fields by column and uses the implicit no-argument constructor; the accessors only copy values
 * in and out.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A lottery video (type 1 live, 2 teaching) as the server lists it.
 */
@DatabaseTable(tableName = "tb_Videos")
public class Videos {
    /**
     * Id is a plain column, not an ORMLite id field, so id-based ORMLite calls such as queryForId,
     * update and delete have no id to work with for this table.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String Url;
    @DatabaseField
    private int LotteryId;
    @DatabaseField
    private String LotteryName;
    @DatabaseField
    private String Category;
    @DatabaseField
    private int type;

    public int getId() {
        return Id;
    }

    /**
     * The parameter shares the field's name, so this.Id is needed to reach the field; without it
     * the parameter would be assigned to itself.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int LotteryId) {
        this.LotteryId = LotteryId;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String LotteryName) {
        this.LotteryName = LotteryName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
