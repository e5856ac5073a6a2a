/*
 * Maps one row of the tb_ChartJsonBean table through ORMLite; the annotated fields become columns
 * and the accessors only copy values in and out, with no checks.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cached chart JSON by key, with the sign the server answered and the day it was stored.
 */
@DatabaseTable(tableName = "tb_ChartJsonBean")
public class ChartJsonBean {
    /**
     * generatedId lets the database assign id on insert, so a new bean's id stays 0 until it is
     * created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * jsonKey is a plain column with no unique flag, so the table itself does not stop two rows
     * with the same key.
     */
    @DatabaseField
    private String jsonKey;
    @DatabaseField
    private String jsonValue;
    @DatabaseField
    private String sign;
    @DatabaseField
    private String simpleTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJsonKey() {
        return jsonKey;
    }

    public void setJsonKey(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    public void setJsonValue(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSimpleTime() {
        return simpleTime;
    }

    public void setSimpleTime(String simpleTime) {
        this.simpleTime = simpleTime;
    }
}
