/*
 * Carries one winning record, with the rate, time, lottery name and amount all held as strings.
 */
package britenex.ydniu.entity;

public class BuyWinningBean {
    public String Hbl;//倍率 例如1.95
    public String InitTime;
    public String LotteryName;
    public String WinMoney;

    /**
     * The arguments come in the order lottery name, time, money, rate, which differs from the
     * field order. Because all four are strings, swapping two of them still compiles.
     */
    public BuyWinningBean(String lotteryName, String initTime, String winMoney, String hbl) {
        Hbl = hbl;
        InitTime = initTime;
        LotteryName = lotteryName;
        WinMoney = winMoney;
    }


    /**
     * Leaves every field null until a setter fills it.
     */
    public BuyWinningBean() {
    }

    public String getHbl() {
        return Hbl;
    }

    public void setHbl(String hbl) {
        Hbl = hbl;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(String winMoney) {
        WinMoney = winMoney;
    }
}
