/*
 * Holds scalar fields such as PrizePool, SumSales, OpenNumber and OpenTime together with a list of
 * OPen_winType entries. Unlike OPen_winType, it has no ORMLite annotations, so nothing here maps
 * to a table. Every field is private and is read and written only through its accessors.
 */
package britenex.ydniu.entity;

import java.util.List;

public class OpenAffice {


    /**
     * The setter stores the caller's list reference, so changes made through that same reference
     * show up here. The field stays null until setT_WinType is called.
     */
    private List<OPen_winType> T_WinType;

    /**
     * PrizePool is a long and SumSales an int, the same types as the matching fields in
     * OPen_winType.
     */
    private long PrizePool;  //奖池奖金

    private int SumSales;//投注总额

    public long getPrizePool() {
        return PrizePool;
    }

    public void setPrizePool(long prizePool) {
        PrizePool = prizePool;
    }

    public List<OPen_winType> getT_WinType() {
        return T_WinType;
    }

    public void setT_WinType(List<OPen_winType> t_WinType) {
        T_WinType = t_WinType;
    }

    private String EndTime;

    private int Id;

    private int LotteryId;

    private String Name;

    private String OpenNumber;

    private String OpenTime;


    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOpenNumber() {
        return OpenNumber;
    }

    public void setOpenNumber(String openNumber) {
        OpenNumber = openNumber;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }

    public int getSumSales() {
        return SumSales;
    }

    public void setSumSales(int sumSales) {
        SumSales = sumSales;
    }

    /**
     * Joins every field, including T_WinType through string concatenation. A null list prints as
     * null, and otherwise the list prints through its own toString. Each OPen_winType element
     * prints through its own toString, which shows only part of its fields.
     */
    @Override
    public String toString() {
        return "OpenAffice{" +
                "EndTime='" + EndTime + '\'' +
                ", Id=" + Id +
                ", LotteryId=" + LotteryId +
                ", Name='" + Name + '\'' +
                ", OpenNumber='" + OpenNumber + '\'' +
                ", OpenTime='" + OpenTime + '\'' +
                ", PrizePool=" + PrizePool +
                ", SumSales=" + SumSales +
                ", T_WinType=" + T_WinType +
                '}';
    }
}
