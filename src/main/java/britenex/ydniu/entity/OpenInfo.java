/*
 * Maps rows of the ORMLite table tb_OpenInfo, with id generated by the database and lotteryId,
 * EndTime, Name, OpenNumber and OpenTime as columns. The fields are public, so they can be set
 * directly as well as through the accessors.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_OpenInfo")
public class OpenInfo {

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    @DatabaseField
    public int lotteryId;

    @DatabaseField(generatedId = true) // 主键
    public int id;
    public String TestNumber;
    public String SumSales;
    @DatabaseField
    public String EndTime;
    @DatabaseField
    public String Name;
    @DatabaseField
    public String OpenNumber;
    @DatabaseField
    public String OpenTime;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getOpenNumber() {
        return OpenNumber;
    }

    public void setOpenNumber(String openNumber) {
        OpenNumber = openNumber;
    }

}
