/*
 * Field-only record of one match within a bet, with its plays and open item held as untyped Object
 * values and its names, ranks, scores and times held as strings.
 */
package britenex.ydniu.entity;

public class BetMatches {
    public Object BetMatchPlays;
    public int Id;
    public String MatchNumber;
    public String MatchTime;
    public String HostName;
    public String GuestName;
    public String LetScore;
    public boolean IsDan;
    public String QcBf;
    public String PreTotalScore;
    public Object OpenItem;
    public String ResultState;
    public String GameName;
    public String GameColor;
    public String IssueName;//届次
    public int InfoId;
    public String HostRank;//主队 排名
    public String GuestRank;///客队 排名

}
