/*
 * Plain bean for one group-buy scheme: the bet and its initiator, money and share totals, a join
 * deadline, and several initiator profile strings. Every field is private and reached through a
 * getter and setter pair. No field is validated or derived from another, so a total such as
 * ShareMoney is whatever value was last set.
 */
package britenex.ydniu.entity;

public class CoBuyWin {
    /**
     * Id is a long while LotteryId and InitUserId are ints, so assigning Id to an int needs an
     * explicit narrowing cast.
     */
    private long Id;//投注单的Id
    private int LotteryId;//投注的Id
    private String LotteryName;
    private int InitUserId;
    private String InitUserName;

    /**
     * BetMoney and WinMoney are doubles, so comparing them with == can fail for amounts that are
     * not exact binary fractions.
     */
    private double BetMoney;
    private double WinMoney;//发起人的总投注

    /**
     * JoinCount and ShareCount are ints while ShareMoney and BuyedMoney are doubles. Nothing here
     * derives one from another: with ShareCount 100 and ShareMoney 200.0, the per-share 2.0 must
     * be worked out elsewhere.
     */
    private int JoinCount;//合买总人数
    private int ShareCount;//总份数
    private double ShareMoney;//总金额
    private double BuyedMoney;//已购买金额

    /**
     * AssureShare is a count of shares, not money, so comparing it with BuyedMoney first needs the
     * share price.
     */
    private int AssureShare;//保底份数
    /**
     * The deadline is kept as text, so comparing or sorting it needs parsing, and it is null until
     * set.
     */
    private String JoinEndTime;//截止时间

    /**
     * UserStar is numeric, but UserLevel is free text with no link to it.
     */
    private int UserStar;
    /**
     * The field note defines only the value 1, and no code here checks for it, so other values
     * pass through unchanged.
     */
    private int Type;//合买大厅进入详情的方式 1，从我参与的方案列表进入查看详情，不可以跟单
    private String UserLevel;

    /**
     * Kept as a String rather than a boolean, so code testing it must compare text, and null means
     * it was never set.
     */
    private String UserInSeven;//是否是大神
    private String InitUserCode;//用户号
    /**
     * FaceImageCode and InitUserCode are stored as given; this class neither formats them nor
     * resolves them into anything else.
     */
    private String FaceImageCode;//用户头像
    private String UserExploit;//近七天战绩

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUserInSeven() {
        return UserInSeven;
    }

    public void setUserInSeven(String userInSeven) {
        UserInSeven = userInSeven;
    }

    public String getInitUserCode() {
        return InitUserCode;
    }

    public void setInitUserCode(String initUserCode) {
        InitUserCode = initUserCode;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getUserExploit() {
        return UserExploit;
    }

    public void setUserExploit(String userExploit) {
        UserExploit = userExploit;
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

    public int getInitUserId() {
        return InitUserId;
    }

    public void setInitUserId(int initUserId) {
        InitUserId = initUserId;
    }

    public String getInitUserName() {
        return InitUserName;
    }

    public void setInitUserName(String initUserName) {
        InitUserName = initUserName;
    }

    public double getBetMoney() {
        return BetMoney;
    }

    public void setBetMoney(double betMoney) {
        BetMoney = betMoney;
    }

    public double getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(double winMoney) {
        WinMoney = winMoney;
    }

    public int getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(int joinCount) {
        JoinCount = joinCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public double getShareMoney() {
        return ShareMoney;
    }

    public void setShareMoney(double shareMoney) {
        ShareMoney = shareMoney;
    }

    public double getBuyedMoney() {
        return BuyedMoney;
    }

    public void setBuyedMoney(double buyedMoney) {
        BuyedMoney = buyedMoney;
    }

    public int getAssureShare() {
        return AssureShare;
    }

    public void setAssureShare(int assureShare) {
        AssureShare = assureShare;
    }

    public String getJoinEndTime() {
        return JoinEndTime;
    }

    public void setJoinEndTime(String joinEndTime) {
        JoinEndTime = joinEndTime;
    }

    public int getUserStar() {
        return UserStar;
    }

    public void setUserStar(int userStar) {
        UserStar = userStar;
    }

    public String getUserLevel() {
        return UserLevel;
    }

    public void setUserLevel(String userLevel) {
        UserLevel = userLevel;
    }
}
