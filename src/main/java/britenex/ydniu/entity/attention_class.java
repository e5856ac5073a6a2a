/*
 * Stores a followed or mentioned user entry in the ORMLite table tb_attention. Each row is keyed
 * by a generated _id that is separate from the plain Id column. Select has no column, so every
 * object loaded from the table starts with it false until a caller sets it.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_attention")
public class attention_class {
    /**
     * 主键ID
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * A plain, non-unique column, so two rows may hold the same Id under different _id keys.
     */
    @DatabaseField
    private int Id;
    /**
     * 头像路径
     */
    @DatabaseField
    private String FaceImageCode;
    /**
     * 选中标记，不存入数据库
     */
    private boolean Select;
    /**
     * 编号或唯一标示
     */
    @DatabaseField
    private String Code;
    @DatabaseField
    private String Name;
    /**
     * A boxed Boolean, so it can be null. Unboxing getIsAt into a boolean while it is unset throws
     * NullPointerException.
     */
    @DatabaseField
    private Boolean IsAt;
    @DatabaseField
    private int NUM;
    /**
     * A bare int. This class defines no meaning for its values.
     */
    @DatabaseField
    private int type;
    @DatabaseField
    private String keyCode;

    public int getType() {
        return type;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getIsAt() {
        return IsAt;
    }

    public void setIsAt(Boolean isAt) {
        IsAt = isAt;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }
}
