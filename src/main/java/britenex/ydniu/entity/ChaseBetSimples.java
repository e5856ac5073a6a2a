/*
 * Public-field record of one chase bet line: play type, number, times, count and money.
 */
package britenex.ydniu.entity;

/**
 * 追号投注内容
 */
public class ChaseBetSimples {
    public int PlayTypeId;
    public String PlayTypeName;
    public String BetNumber;
    public int BetTimes;
    public int BetCount;
    public double BetMoney;
    public String WinMoney;

}
