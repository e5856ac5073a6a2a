/*
 * Carries one issue's timing, winning number and stats text as public fields; the minute offset
 * starts at 0 and the three stats strings start empty.
 */
package britenex.ydniu.entity;

/**
 * 描述： 期比例
 */

public class IssuesInfo {
    public String ClientTime;
    public String LastIsuseName;
    public int ID;
    public String EndTime;
    public String Name;//期号
    public String ChasesCount;
    public String StartTime;
    public String WinLotteryNumber;
    public int SystemEndAheadMinute = 0;//提前截止
    public String Hots = "";
    public String Miss = "";
    public String MissTop5 = "";
}
