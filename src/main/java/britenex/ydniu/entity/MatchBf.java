/*
 * Plain public-field holder for one match record, including result fields (Results, ResultState,
 * ResultSps). It has no methods, so callers read and write the fields directly.
 */
package britenex.ydniu.entity;

public class MatchBf {

    /**
     * Many fields are typed Object. They accept any value, including null, and need a cast before
     * they can be used as a specific type.
     */
    public Object MatchNumber;
    public int Id;
    public int IssueId;
    public int LotteryId;
    public boolean IsAutoUpdate;
    public Object IssueName;
    public Object GameColor;
    public Object HostName;
    public Object GuestName;
    public String MatchTime;
    public Object GuestRank;
    public Object HostRank;
    public Object LetScore;
    public Object BetSps;
    public String StopSellTime;
    public Object AvgOdds;
    public String Results;
    public String ResultState;
    public String ResultSps;
    public int HostId;
    public int GuestId;
    public int InfoId;
    public Object GameName;
    public int HostRed;
    public int HostYellow;
    public int GuestRed;
    public int GuestYellow;
    public String PreTotalScore;
    public String QcBf;
    public Object BcBf;
    public String MatchState;
    public Object Commends;
    public Object BdGameTypeColor;
    public Object BdMatchDay;
    public Object MatchRound;
    public Object BdGameType;
    public Object GgStopPlayIds;
    public Object DgStopPlayIds;

}
