/*
 * Holds one item of a home-page rolling broadcast: id, type, names, win and bet amounts, lottery
 * id and remaining share. Both amounts are kept as text, so they display as received but need
 * parsing for any arithmetic.
 */
package britenex.ydniu.entity;

public class HomeRollBroadcast {

    /**
     * WinMoney : 2000000.00
     * UserName : 
     * Name : 天使之翼
     * Type : 2
     * Id : 8540998
     **/

    private long Id;
    private int Type;
    private String Name;
    private String UserName;
    private String WinMoney;
    private String BetMoney;
    private int LotteryId;
    private String InitUserName;
    private int RemainShare;

    /**
     * Id, LotteryId, InitUserName and RemainShare have getters but no setters, so once an instance
     * exists only reflection can change them.
     */
    public long getId() {
        return Id;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInitUserName() {
        return InitUserName;
    }

    public int getRemainShare() {
        return RemainShare;
    }

    public String getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(String winMoney) {
        WinMoney = winMoney;
    }

    public String getBetMoney() {
        return BetMoney;
    }

    public void setBetMoney(String betMoney) {
        BetMoney = betMoney;
    }
}
