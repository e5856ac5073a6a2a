/*
 * Plain data holder for one basketball match: an id, host and guest team names, integer scores and
 * string ranks, a begin time and an integer status. Each field has a getter and setter with no
 * logic.
 */
package britenex.ydniu.entity;

public class Basketball_MatchInfo {
    private int Id;
    private String HostTeam;
    private int  HostScore;
    /**
     * Ranks are strings, not numbers, so they are shown as given and cannot be compared
     * numerically without parsing.
     */
    private String   HostRank;
    private String GuestTeam;
    private int   GuestScore;
    private String   GuestRank;
    /**
     * BeginTime is kept as text, not as a date type.
     */
    private String BeginTime;
    /**
     * Status is an int code, 0 until set; the class gives no meaning to its values.
     */
    private int Status;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getHostTeam() {
        return HostTeam;
    }

    public void setHostTeam(String hostTeam) {
        HostTeam = hostTeam;
    }

    public int getHostScore() {
        return HostScore;
    }

    public void setHostScore(int hostScore) {
        HostScore = hostScore;
    }

    public String getHostRank() {
        return HostRank;
    }

    public void setHostRank(String hostRank) {
        HostRank = hostRank;
    }

    public String getGuestTeam() {
        return GuestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        GuestTeam = guestTeam;
    }

    public int getGuestScore() {
        return GuestScore;
    }

    public void setGuestScore(int guestScore) {
        GuestScore = guestScore;
    }

    public String getGuestRank() {
        return GuestRank;
    }

    public void setGuestRank(String guestRank) {
        GuestRank = guestRank;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
