/*
 * Plain data holder for one row of basketball odds: a company name, a details string, a title
 * flag, and paired odds and plate figures. Each field has a getter and setter with no logic. Every
 * First-prefixed field sits beside an unprefixed field of the same type. The class stores the two
 * separately and never relates them.
 */
package britenex.ydniu.entity;

public class BasketBall_odds {
    /**
     * Plain flag with no link to the other fields. It is false until set.
     */
    private boolean Title;
    private double BigOdds;
    private double SmallOdds;
    /**
     * Stored on its own; nothing in the class compares it with BigOdds or computes it from
     * BigOdds.
     */
    private double FirstBigOdds;
    private double FirstSmallOdds;
    private String Company;
    /**
     * The plate here is a double, unlike the String plate in AgainstMatch, so it can be used in
     * arithmetic directly.
     */
    private double Plate;
    private double FirstPlate;
    private double QuestOdds;
    private double HostOdds;
    private double FirstQuestOdds;
    private double FirstHostOdds;
    /**
     * Stored as a double, not a boolean, so callers compare it with a number. It is 0 until set.
     */
    private double IsDynamic;//是否动态
    /**
     * Free-text string, null until set.
     */
    private String Details;



    public double getFirstBigOdds() {
        return FirstBigOdds;
    }

    public void setFirstBigOdds(double firstBigOdds) {
        FirstBigOdds = firstBigOdds;
    }

    public double getFirstSmallOdds() {
        return FirstSmallOdds;
    }

    public void setFirstSmallOdds(double firstSmallOdds) {
        FirstSmallOdds = firstSmallOdds;
    }

    public double getBigOdds() {
        return BigOdds;
    }

    public void setBigOdds(double bigOdds) {
        BigOdds = bigOdds;
    }

    public double getSmallOdds() {
        return SmallOdds;
    }

    public void setSmallOdds(double smallOdds) {
        SmallOdds = smallOdds;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }


    public boolean isTitle() {
        return Title;
    }

    public void setTitle(boolean title) {
        Title = title;
    }

    public double getPlate() {
        return Plate;
    }

    public void setPlate(double plate) {
        Plate = plate;
    }

    public double getFirstPlate() {
        return FirstPlate;
    }

    public void setFirstPlate(double firstPlate) {
        FirstPlate = firstPlate;
    }

    public double getHostOdds() {
        return HostOdds;
    }

    public void setHostOdds(double hostOdds) {
        HostOdds = hostOdds;
    }

    public double getIsDynamic() {
        return IsDynamic;
    }

    public void setIsDynamic(double isDynamic) {
        IsDynamic = isDynamic;
    }

    public double getQuestOdds() {
        return QuestOdds;
    }

    public void setQuestOdds(double questOdds) {
        QuestOdds = questOdds;
    }

    public double getFirstHostOdds() {
        return FirstHostOdds;
    }

    public void setFirstHostOdds(double firstHostOdds) {
        FirstHostOdds = firstHostOdds;
    }

    public double getFirstQuestOdds() {
        return FirstQuestOdds;
    }

    public void setFirstQuestOdds(double firstQuestOdds) {
        FirstQuestOdds = firstQuestOdds;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }
}
