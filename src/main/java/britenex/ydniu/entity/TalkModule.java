/*
 * Describes one talk module that ORMLite stores as a row of the tb_TalkModule table, with one
 * column for each annotated field. The getters and setters only read and write those fields and do
 * no checks or derived work.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_TalkModule")
public class TalkModule {
    /**
     * A plain column for the module's own id. It is neither the table key nor unique, so several
     * rows may hold the same value.
     */
    @DatabaseField
    private int Id;
    @DatabaseField
    private boolean IsShow;
    @DatabaseField
    private String Flag;
    @DatabaseField
    private String Name;
    @DatabaseField
    private String BgUrl;
    @DatabaseField
    private String AppBgUrl;
    @DatabaseField
    private String Description;
    /**
     * Stored only as a number. Nothing in this class sorts or compares by it.
     */
    @DatabaseField
    private int Order;
    /**
     * ORMLite fills in this row key on insert. Leave it at 0 on a new object so that creating the
     * row assigns it.
     */
    @DatabaseField(generatedId = true)
    private int _Id;

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _Id) {
        this._Id = _Id;
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public String getAppBgUrl() {
        return AppBgUrl;
    }

    public void setAppBgUrl(String appBgUrl) {
        AppBgUrl = appBgUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        Order = order;
    }


}
