/*
 * Pairs a red packet amount with its id and creation time as a plain holder; setters store values
 * unchecked, and RpMoney is a double.
 */
package britenex.ydniu.entity;

public class GrabRedPacketDetails {
    private double RpMoney;
    private String InitTime;
    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public double getRpMoney() {
        return RpMoney;
    }

    public void setRpMoney(double rpMoney) {
        RpMoney = rpMoney;
    }
}
