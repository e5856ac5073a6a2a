/*
 * Plain data holder for one row of a basketball ranking table: team and match-type names, a rank,
 * a state string, win and loss counts, point totals and averages, a type code, an id and a title
 * flag. Each field has a getter and setter with no logic. setRank sits apart from getRank, but the
 * two work together as a normal pair.
 */
package britenex.ydniu.entity;

public class Basket_Rank {
    private int Type;
    private boolean Title;
    private int Rank;
    private String TeamName;
    private String State;
    private String TeamShortNam;
    /**
     * MatchTypeShortName is a plain string, null until set.
     */
    private String MatchTypeShortName;

    /**
     * Win and Lose are ints, while the point and average figures are doubles. No member derives
     * one from another, so the averages are stored as given and not computed from the totals.
     */
    private int Win;
    private int Lose;
    private double WinPoint;
    private double LosePoint;
    private double WinAverage;
    private double LostAverage;
    private int Id;

    /**
     * The accessor names keep the field's spelling TeamShortNam, so any mapping that works by name
     * uses that exact key.
     */
    public String getTeamShortNam() {
        return TeamShortNam;
    }

    public void setTeamShortNam(String teamShortNam) {
        TeamShortNam = teamShortNam;
    }

    public String getMatchTypeShortName() {
        return MatchTypeShortName;
    }

    public void setMatchTypeShortName(String matchTypeShortName) {
        MatchTypeShortName = matchTypeShortName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLose() {
        return Lose;
    }

    public void setLose(int lose) {
        Lose = lose;
    }

    public int getWin() {
        return Win;
    }

    public void setWin(int win) {
        Win = win;
    }

    /**
     * Plain int type code, 0 until set; nothing in the class checks its value.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setRank(int rank) {
        Rank = rank;
    }

    public boolean isTitle() {
        return Title;
    }

    public void setTitle(boolean title) {
        Title = title;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public int getRank() {
        return Rank;
    }

    public double getWinPoint() {
        return WinPoint;
    }

    public void setWinPoint(double winPoint) {
        WinPoint = winPoint;
    }

    public double getLostAverage() {
        return LostAverage;
    }

    public void setLostAverage(double lostAverage) {
        LostAverage = lostAverage;
    }

    public double getWinAverage() {
        return WinAverage;
    }

    public void setWinAverage(double winAverage) {
        WinAverage = winAverage;
    }

    public double getLosePoint() {
        return LosePoint;
    }

    public void setLosePoint(double losePoint) {
        LosePoint = losePoint;
    }
}
