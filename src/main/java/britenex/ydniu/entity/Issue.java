/*
 * Maps one issue and its home-team outcome tallies to the ORMLite table tb_issue. Rows are keyed
 * by the generated _id, while Id holds a separate number that callers supply. Two fields can hold
 * the issue label: getTime prefers Name and falls back to issueName, and setTime writes only Name.
 * The total, win, flat, lost and cold tallies are plain ints, with no check that they add up.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_issue")
public class Issue {
    /**
     * _id
     */
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * id
     */
    @DatabaseField
    private int Id;

    /**
     * 期号
     */
    @DatabaseField
    private String Name;
    /**
     * 期号
     */
    @DatabaseField
    private String issueName;
    /**
     * 彩种编号
     */
    @DatabaseField
    private int lotteryId;

    /**
     * 总场数
     */
    @DatabaseField
    private int totalCount;

    /**
     * 主队胜
     */
    @DatabaseField
    private int hostWin;

    /**
     * 主队平
     */
    @DatabaseField
    private int hostFlat;

    /**
     * 主队负
     */
    @DatabaseField
    private int hostLost;

    /**
     * 主队冷
     */
    @DatabaseField
    private int hostCold;

    /**
     * 类型 1为竞彩足球 2为北单 3为竞彩篮球
     */
    @DatabaseField
    private int type;

    public int get_id() {
        return _id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getHostWin() {
        return hostWin;
    }

    public void setHostWin(int hostWin) {
        this.hostWin = hostWin;
    }

    public int getHostFlat() {
        return hostFlat;
    }

    public void setHostFlat(int hostFlat) {
        this.hostFlat = hostFlat;
    }

    public int getHostLost() {
        return hostLost;
    }

    public void setHostLost(int hostLost) {
        this.hostLost = hostLost;
    }

    public int getHostCold() {
        return hostCold;
    }

    public void setHostCold(int hostCold) {
        this.hostCold = hostCold;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length Name alike. If Name is null and issueName is
     * "A1", this returns "A1"; after setTime("B2"), Name wins and "B2" comes back.
     */
    public String getTime() {
        if (TextUtils.isEmpty(Name)){
            return issueName;
        }
        return Name;
    }

    public void setTime(String time) {
        Name = time;
    }

    /**
     * Leaves out _id, lotteryId and type, so two rows that differ only in those fields print the
     * same.
     */
    @Override
    public String toString() {
        return "Issue{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", issueName='" + issueName + '\'' +
                ", totalCount=" + totalCount +
                ", hostWin=" + hostWin +
                ", hostFlat=" + hostFlat +
                ", hostLost=" + hostLost +
                ", hostCold=" + hostCold +
                '}';
    }
}
