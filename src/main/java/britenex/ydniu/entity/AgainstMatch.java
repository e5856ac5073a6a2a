/*
 * Plain data holder for one match record: two team names and their integer scores, a begin time, a
 * match name, a result string, a plate string, a day count and two flags. Each field has a getter
 * and setter pair with no logic. matchDetails is the only field in lower camel case. The others
 * start with a capital letter, so any mapping that works by field name sees those exact spellings.
 */
package britenex.ydniu.entity;

public class AgainstMatch {
    private boolean Ismatch;
    private String HostTeam;
    private String GuestTeam;
    private String Plate;
    /**
     * Plain int with no range check; it stays 0 when never set.
     */
    private int Days;
    private boolean IsHost;
    private String MatchName;
    private String BeginTime;
    private int HostScore;
    private int GuestScore;
    /**
     * Result is free text. It is stored on its own and is not derived from HostScore and
     * GuestScore.
     */
    private String Result;

    private String matchDetails;

    public String getMatchDetails() {
        return matchDetails;
    }

    public void setMatchDetails(String matchDetails) {
        this.matchDetails = matchDetails;
    }

    /**
     * The getter name repeats "Is" because the field name already starts with it; isIsHost follows
     * the same pattern.
     */
    public boolean isIsmatch() {
        return Ismatch;
    }

    public void setIsmatch(boolean ismatch) {
        Ismatch = ismatch;
    }

    public String getPlate() {
        return Plate;
    }

    public void setPlate(String plate) {
        Plate = plate;
    }

    public int getDays() {
        return Days;
    }

    public void setDays(int days) {
        Days = days;
    }

    public boolean isIsHost() {
        return IsHost;
    }

    public void setIsHost(boolean isHost) {
        IsHost = isHost;
    }

    public String getMatchName() {
        return MatchName;
    }

    public void setMatchName(String matchName) {
        MatchName = matchName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public int getHostScore() {
        return HostScore;
    }

    public void setHostScore(int hostScore) {
        HostScore = hostScore;
    }

    public int getGuestScore() {
        return GuestScore;
    }

    public void setGuestScore(int guestScore) {
        GuestScore = guestScore;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getHostTeam() {
        return HostTeam;
    }

    public void setHostTeam(String hostTeam) {
        HostTeam = hostTeam;
    }

    public String getGuestTeam() {
        return GuestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        GuestTeam = guestTeam;
    }
}
