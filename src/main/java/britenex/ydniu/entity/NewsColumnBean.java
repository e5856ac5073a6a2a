/*
 * Maps one row of the tb_NewsColumn table through ORMLite; rows are built either empty, for the
 * library to fill when reading, or with the four-argument constructor, and the accessors only copy
 * values.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A news column: lottery name and ids, its place among the chosen columns and whether it is chosen.
 */
@DatabaseTable(tableName = "tb_NewsColumn")
public class NewsColumnBean {
    /**
     * generatedId makes the database assign _id on insert, so the four-argument constructor leaves
     * it at 0.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String lottery_id;
    @DatabaseField
    private int position;
    @DatabaseField
    private boolean isSelected;

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public NewsColumnBean() {
    }

    public NewsColumnBean(String name, String lottery_id, int position, boolean isSelected) {
        this.name = name;
        this.lottery_id = lottery_id;
        this.position = position;
        this.isSelected = isSelected;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLottery_id() {
        return lottery_id;
    }

    public void setLottery_id(String lottery_id) {
        this.lottery_id = lottery_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is named setIsSelected while the getter is isSelected, so callers must use these
     * exact names.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
