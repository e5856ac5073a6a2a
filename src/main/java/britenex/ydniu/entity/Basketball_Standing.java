/*
 * Plain data holder for one row of a basketball results list: match type, team names and short
 * names, begin time, scores, a score difference, a total score, a result string, a day count and
 * title fields. Each field has a getter and setter with no logic. ScoreDiff and TotalScore are
 * stored values. Nothing here computes them from HostScore and GuestScore, so setting the scores
 * leaves them unchanged.
 */
package britenex.ydniu.entity;

public class Basketball_Standing {
    private String MatchType;
    private int ScoreDiff;
    private String Result;
    private String GuestTeam;

    private String HostTeam;
    private String BeginTime;
    private int GuestScore;
    private int HostScore;
    /**
     * TotalScore is a double while the two scores are ints; it is kept as given, not as their sum.
     */
    private double TotalScore;
    /**
     * IsTitle and TitleString are stored together but set on their own. A row with IsTitle true
     * may still carry team and score data, since nothing clears those fields.
     */
    private boolean IsTitle;
    private String TitleString;
    /**
     * Plain int with no range check, 0 until set.
     */
    private  int Days;
    private String HostShortName;
    private String GuestShortName;

    public String getGuestShortName() {
        return GuestShortName;
    }

    public void setGuestShortName(String guestShortName) {
        GuestShortName = guestShortName;
    }

    public String getHostShortName() {
        return HostShortName;
    }

    public void setHostShortName(String hostShortName) {
        HostShortName = hostShortName;
    }

    /**
     * The getter name repeats "Is" because the field name already starts with it.
     */
    public boolean isIsTitle() {
        return IsTitle;
    }

    public void setIsTitle(boolean isTitle) {
        IsTitle = isTitle;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public String getTitleString() {
        return TitleString;
    }

    public void setTitleString(String titleString) {
        TitleString = titleString;
    }

    public String getMatchType() {
        return MatchType;
    }

    public void setMatchType(String matchType) {
        MatchType = matchType;
    }

    public int getScoreDiff() {
        return ScoreDiff;
    }

    public void setScoreDiff(int scoreDiff) {
        ScoreDiff = scoreDiff;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getGuestTeam() {
        return GuestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        GuestTeam = guestTeam;
    }

    public String getHostTeam() {
        return HostTeam;
    }

    public void setHostTeam(String hostTeam) {
        HostTeam = hostTeam;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public int getGuestScore() {
        return GuestScore;
    }

    public void setGuestScore(int guestScore) {
        GuestScore = guestScore;
    }

    public int getHostScore() {
        return HostScore;
    }

    public void setHostScore(int hostScore) {
        HostScore = hostScore;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }
}
