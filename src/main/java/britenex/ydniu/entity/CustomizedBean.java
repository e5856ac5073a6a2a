/*
 * Holds a personalised summary: counts of schemes, follows, wins and successes, a total win
 * amount, a list of winning records and a list of ball entries. Two fields are typed Object, so
 * whatever structure arrives in them is kept untyped and callers must inspect it. Every accessor
 * stores or returns the value as given, with no checks.
 */
package britenex.ydniu.entity;

import java.util.List;

/**
 * 描述： 个性化
 */

public class CustomizedBean {

    /**
     * WinList : [{"WinCount":1,"UserExploit":"","WinMoney":11424.9,"ItemState":3,"Id":"","InitTime":"","InitUserCode":"","InitUserId":0,"InitUserName":"","LotteryId":13,"LotteryName":"快乐十分","PlayTypeName":"任选三(前二直选)","FaceImageCode":""}]
     * BallList : [{"Result":"","PlayTypeName":"任选三","LotteryName":"快乐十分","ResultBalls":"","ID":0,"Type":2,"Content":"","State":0,"Name":""}]
     * SchemeCount : 10
     * WinCount : 0
     * SevenSchemes : []
     * SucceedCount : 0
     * SumWinMoney : 0
     * LotList : []
     * FollowCount : 0
     */

    private int SchemeCount;
    private int FollowCount;
    /**
     * Typed Object rather than a list, so no element type is declared here; callers must check the
     * runtime type before casting.
     */
    private Object SevenSchemes;
    private Object LotList;
    /**
     * Getters return the same list references that were set, so a caller's changes to a list show
     * through this bean, and null is kept if nothing was set.
     */
    private List<BuyWinningBean> WinList;
    private List<Ball> BallList;
    private int WinCount;
    private int SucceedCount;
    /**
     * Kept as a float, which holds only about seven significant digits, so a total such as
     * 123456.78 cannot be stored exactly.
     */
    private float SumWinMoney;

    public List<Ball> getBallList() {
        return BallList;
    }

    public void setBallList(List<Ball> ballList) {
        BallList = ballList;
    }

    public  int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount( int followCount) {
        FollowCount = followCount;
    }

    public  Object getLotList() {
        return LotList;
    }

    public void setLotList(Object lotList) {
        LotList = lotList;
    }

    public  int getSchemeCount() {
        return SchemeCount;
    }

    public void setSchemeCount( int schemeCount) {
        SchemeCount = schemeCount;
    }

    public  Object getSevenSchemes() {
        return SevenSchemes;
    }

    public void setSevenSchemes(Object sevenSchemes) {
        SevenSchemes = sevenSchemes;
    }

    public int getSucceedCount() {
        return SucceedCount;
    }

    public void setSucceedCount(int succeedCount) {
        SucceedCount = succeedCount;
    }

    public float getSumWinMoney() {
        return SumWinMoney;
    }

    public void setSumWinMoney(float sumWinMoney) {
        SumWinMoney = sumWinMoney;
    }

    public int getWinCount() {
        return WinCount;
    }

    public void setWinCount(int winCount) {
        WinCount = winCount;
    }

    public List<BuyWinningBean> getWinList() {
        return WinList;
    }

    public void setWinList(List<BuyWinningBean> winList) {
        WinList = winList;
    }

}
