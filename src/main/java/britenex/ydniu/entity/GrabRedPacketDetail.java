/*
 * Describes one user's claim from a red packet: face image code, nickname, amount, id, claim time
 * as text, and whether it is the largest claim.
 */
package britenex.ydniu.entity;

public class GrabRedPacketDetail {
    private String FaceImageCode;
    private String Name;//	用户昵称
    /**
     * A double, so amounts such as 0.1 are held as binary approximations and need rounding for
     * display.
     */
    private double Money;//	领取红包金额
    private int Id;//	领取用户标识
    private String InitTime;//	领取时间，格式：MM-dd hh:mm
    private boolean IsMax;//	是否是最佳（根据当前已领取的红包，领取最多的属于最佳）


    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }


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

    /**
     * IsMax is taken as supplied, since this class compares no amounts; it stays false unless set.
     */
    public boolean isMax() {
        return IsMax;
    }

    public void setIsMax(boolean max) {
        IsMax = max;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
