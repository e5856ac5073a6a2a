/*
 * ORMLite entity for table tb_LotteryGpInSale, holding a key, name, numeric id, chart code and
 * type for each lottery on sale.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

//在售彩种实体类
@DatabaseTable(tableName = "tb_LotteryGpInSale")
@SuppressWarnings("unused")
public class LotteryGpInSale {
    /**
     * No field here is marked id or generatedId, so the table has no primary key column. Rows can
     * be matched only by querying column values, and DAO methods that work by id have no column to
     * use.
     */
    @DatabaseField                    private String LotKey;
    @DatabaseField                    private String LotName;
    @DatabaseField                    private int LotId;
    @DatabaseField                    private String ChartCode;
    @DatabaseField                    private String Type;



    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }



    public String getChartCode() {
        return ChartCode;
    }

    public void setChartCode(String chartCode) {
        ChartCode = chartCode;
    }

    public String getLotKey() {
        return LotKey;
    }

    public void setLotKey(String lotKey) {
        LotKey = lotKey;
    }

    public String getLotName() {
        return LotName;
    }

    public void setLotName(String lotName) {
        LotName = lotName;
    }

    public int getLotId() {
        return LotId;
    }

    public void setLotId(int lotId) {
        LotId = lotId;
    }

    @Override
    public String toString() {
        // Lists all five fields, so log output shows the complete row.
        return "LotteryGpInSale{" +
                "LotKey='" + LotKey + '\'' +
                ", LotName='" + LotName + '\'' +
                ", LotId=" + LotId +
                ", ChartCode='" + ChartCode + '\'' +
                ", Type='" + Type + '\'' +
                '}';
    }
}
