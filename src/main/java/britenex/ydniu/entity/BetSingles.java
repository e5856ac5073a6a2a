/*
 * Bean for one single bet entry: an id, a play type, the chosen item and two odds strings. The
 * fields are public and can also be reached through getter and setter pairs.
 */
package britenex.ydniu.entity;

public class BetSingles {
    public int Id;
    public int PlayTypeId;
    /**
     * BetItem, BetSp and PrintSp are strings, so any numeric use needs parsing first, and each is
     * null until set.
     */
    public String BetItem;
    public String BetSp;
    public String PrintSp;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getPlayTypeId() {
        return PlayTypeId;
    }

    public void setPlayTypeId(int playTypeId) {
        PlayTypeId = playTypeId;
    }

    public String getBetItem() {
        return BetItem;
    }

    public void setBetItem(String betItem) {
        BetItem = betItem;
    }

    public String getBetSp() {
        return BetSp;
    }

    public void setBetSp(String betSp) {
        BetSp = betSp;
    }

    public String getPrintSp() {
        return PrintSp;
    }

    public void setPrintSp(String printSp) {
        PrintSp = printSp;
    }
}
