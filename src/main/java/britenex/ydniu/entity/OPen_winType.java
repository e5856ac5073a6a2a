/*
 * Maps rows of the ORMLite table tab_OPen_winType, where only fields marked @DatabaseField become
 * columns. The same type also appears as the list elements inside OpenAffice. The database assigns
 * _id, while the application sets the separate Id field.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tab_OPen_winType")
public class OPen_winType {

    /**
     * With generatedId, ORMLite lets the database fill _id on insert instead of using the value
     * held in the object.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * The unique index makes an insert fail when its lotIssue is already present in the table.
     */
    @DatabaseField(uniqueIndex = true)
    private String lotIssue;

    @DatabaseField
    private int Id;

    @DatabaseField
    private int LotteryId;

    @DatabaseField
    private String Name;

    @DatabaseField
    private int WinCount;

    @DatabaseField
    private int WinMoney;

    @DatabaseField
    private String Issue;

    @DatabaseField
    private long time;

    /**
     * PrizePool is a long, while SumSales below is an int whose range ends at 2,147,483,647.
     */
    @DatabaseField
    private long PrizePool;  //奖池奖金
    /**
     * These accessors sit above the field they use. SumSales is still a column because the
     * annotation at its declaration applies to it.
     */
    public int getSumSales() {
        return SumSales;
    }

    public void setSumSales(int sumSales) {
        SumSales = sumSales;
    }

    @DatabaseField
   private int SumSales;//投注总额
    @DatabaseField
    private String UpdateFlag;

    @DatabaseField
    private boolean Title;

    // 竞彩
    private String MatchNo;

    private String Team;

    private String Result;

    // 判断是不是竞彩
    private boolean isMatch;

    public String getMatchNo() {
        return MatchNo;
    }

    public void setMatchNo(String matchNo) {
        MatchNo = matchNo;
    }

    public String getTeam() {
        return Team;
    }

    public void setTeam(String team) {
        Team = team;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public boolean isMatch() {
        return isMatch;
    }

    public void setIsMatch(boolean isMatch) {
        this.isMatch = isMatch;
    }

    public long getPrizePool() {
        return PrizePool;
    }

    public void setPrizePool(long prizePool) {
        PrizePool = prizePool;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLotIssue(String lotIssue) {
        this.lotIssue = lotIssue;
    }

    public String getLotIssue() {
        return lotIssue;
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

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getWinCount() {
        return WinCount;
    }

    public void setWinCount(int winCount) {
        WinCount = winCount;
    }

    public int getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(int winMoney) {
        WinMoney = winMoney;
    }

    public String getUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(String updateFlag) {
        UpdateFlag = updateFlag;
    }

    public boolean isTitle() {
        return Title;
    }

    public void setTitle(boolean title) {
        Title = title;
    }

    /**
     * Reports only Id, LotteryId, Name, WinCount, WinMoney, UpdateFlag and Title. The fields _id,
     * lotIssue, Issue, time, PrizePool, SumSales and the in-memory match fields do not appear.
     */
    @Override
    public String toString() {
        return "OPen_winType{" +
                "Id=" + Id +
                ", LotteryId=" + LotteryId +
                ", Name='" + Name + '\'' +
                ", WinCount=" + WinCount +
                ", WinMoney=" + WinMoney +
                ", UpdateFlag='" + UpdateFlag + '\'' +
                ", Title=" + Title +
                '}';
    }
}
