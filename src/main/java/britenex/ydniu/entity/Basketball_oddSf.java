/*
 * Plain holder for one company's two-way basketball odds on a match: current home and guest
 * values, opening values, a details string and a flag, each read and written only through its
 * getter and setter.
 */
package britenex.ydniu.entity;

public class Basketball_oddSf {
    private String Details;
    private String Company;
    /**
     * Being a boolean, this field is read through isMatchTitles rather than a get-prefixed getter,
     * and it defaults to false.
     */
    private boolean MatchTitles;
    private double HomeWin;
    private double GuestWin;
    /**
     * These doubles default to 0.0 until set, so a value that was never filled in looks the same
     * as a real zero.
     */
    private double FirstHomeWin;
    private double FirstGuestWin;
    /**
     * FirstGuestOdds is a separate field from FirstGuestWin, with its own accessors, so setting
     * one leaves the other unchanged.
     */
    private double FirstGuestOdds;

    public double getFirstGuestWin() {
        return FirstGuestWin;
    }

    public void setFirstGuestWin(double firstGuestWin) {
        FirstGuestWin = firstGuestWin;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public boolean isMatchTitles() {
        return MatchTitles;
    }

    public void setMatchTitles(boolean matchTitles) {
        MatchTitles = matchTitles;
    }

    public double getFirstHomeWin() {
        return FirstHomeWin;
    }

    public void setFirstHomeWin(double firstHomeWin) {
        FirstHomeWin = firstHomeWin;
    }

    public double getFirstGuestOdds() {
        return FirstGuestOdds;
    }

    public void setFirstGuestOdds(double firstGuestOdds) {
        FirstGuestOdds = firstGuestOdds;
    }
    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public double getGuestWin() {
        return GuestWin;
    }

    public void setGuestWin(double guestWin) {
        GuestWin = guestWin;
    }

    public double getHomeWin() {
        return HomeWin;
    }

    public void setHomeWin(double homeWin) {
        HomeWin = homeWin;
    }
}
