/*
 * Plain data holder for one entry in a joint-purchase ranking. It mixes the provider's own profile
 * (name, code, avatar, totals, win count) with a scheme's share and money fields. Several fields
 * are public and also have getters, so reads can go either way and see the same value. Only the
 * two creator getters do any work: each falls back to the provider's own Name or Code when its
 * creator field is empty.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

//合买排行榜信息
public class JoinCustomized {
    /**
     * Held as long while InitUserId is int, so the two ids need a cast to move between them.
     */
    private long Id;          //定制跟单提供者id
    public String Name;      //定制人员名称(用户名)或昵称
    public String Code;   //人员编号（用户邀请码）
    public String FaceImageCode; //头像编号
    private String UserInSeven;  //是否七天跟单中
    private int InitUserId;          //方案创建者Id
    private String InitUserName;      //方案创建者姓名（用户名）或昵称
    private String InitUserCode;   //方案创建者编号 （用户邀请码）

    /**
     * Public, like Name, Code, FaceImageCode, FollowCount, SumWinMoney, UserExploit and WinCount.
     * Code can assign these directly, and the matching setters do nothing beyond the same
     * assignment.
     */
    public int SchemeCount;          //发单数量
    public int FollowCount;   //跟单人数
    public float SumWinMoney; //累积盈利
    private float SumBetMoney; //累积投入
    public String UserExploit;  //用户擅长彩种
    public int WinCount;   //七天内盈利单数
    private int LotteryId;
    private String LotteryName;
    private int BetMoney;     //方案金额
    private int ShareCount;   //方案份数
    private int BuyedShare;   //已购买份数
    private int ShareMoney;   //每份金额
    private int AssureShare;  //保底份数
    /**
     * Kept as double here, while JointBuy keeps a float. The getter returns it as stored, with no
     * rounding.
     */
    private double Schedule;      //完成进度百分比（如：35代表35%）
    private int JoinCount;    //参与人数


    public float getSumBetMoney() {
        return SumBetMoney;
    }

    public void setSumBetMoney(float sumBetMoney) {
        SumBetMoney = sumBetMoney;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public float getSumWinMoney() {
        return SumWinMoney;
    }

    public void setSumWinMoney(float sumWinMoney) {
        SumWinMoney = sumWinMoney;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }

    public String getUserExploit() {
        return UserExploit;
    }

    public void setUserExploit(String userExploit) {
        UserExploit = userExploit;
    }

    public int getWinCount() {
        return WinCount;
    }

    public void setWinCount(int winCount) {
        WinCount = winCount;
    }

    public int getSchemeCount() {
        return SchemeCount;
    }

    public void setSchemeCount(int schemeCount) {
        SchemeCount = schemeCount;
    }

    @Override
    public String toString() {
        // Prints only six fields, so ids, bet totals and every scheme field are absent from log
        // output. SumWinMoney is printed inside quotes even though it is a float.
        return "JoinCustomized{" +
                "Name='" + Name + '\'' +
                ", Code='" + Code + '\'' +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", SumWinMoney='" + SumWinMoney + '\'' +
                ", FollowCount=" + FollowCount +
                ", UserExploit='" + UserExploit + '\'' +
                '}';
    }

    public String getUserInSeven() {
        return UserInSeven;
    }

    public void setUserInSeven(String userInSeven) {
        UserInSeven = userInSeven;
    }

    public int getInitUserId() {
        return InitUserId;
    }

    public void setInitUserId(int initUserId) {
        InitUserId = initUserId;
    }

    public String getInitUserCode() {
        // TextUtils.isEmpty is true for both null and "", so a record with no creator code reports
        // the provider's Code instead. For example, InitUserCode null and Code set gives Code. The
        // fallback happens only on read; the field itself stays empty.
        return TextUtils.isEmpty(InitUserCode) ? Code : InitUserCode;
    }

    public void setInitUserCode(String initUserCode) {
        InitUserCode = initUserCode;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getInitUserName() {
        // Same fallback as getInitUserCode: a null or empty InitUserName yields Name, so an entry
        // without separate creator data shows the provider as the creator.
        return TextUtils.isEmpty(InitUserName)?Name:InitUserName;
    }

    public void setInitUserName(String initUserName) {
        InitUserName = initUserName;
    }

    public int getBetMoney() {
        return BetMoney;
    }

    public void setBetMoney(int betMoney) {
        BetMoney = betMoney;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public int getBuyedShare() {
        return BuyedShare;
    }

    public void setBuyedShare(int buyedShare) {
        BuyedShare = buyedShare;
    }

    public int getShareMoney() {
        return ShareMoney;
    }

    public void setShareMoney(int shareMoney) {
        ShareMoney = shareMoney;
    }

    public int getAssureShare() {
        return AssureShare;
    }

    public void setAssureShare(int assureShare) {
        AssureShare = assureShare;
    }

    public double getSchedule() {
        return Schedule;
    }

    public void setSchedule(double schedule) {
        Schedule = schedule;
    }

    public int getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(int joinCount) {
        JoinCount = joinCount;
    }
}
