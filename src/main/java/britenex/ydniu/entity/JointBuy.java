/*
 * Data holder for one joint-purchase scheme: the lottery, total amount, share count and price,
 * shares bought and guaranteed, progress, and participant count. It also holds the creator's id,
 * name, code, avatar and specialty. Every accessor stores and returns its field as is, except
 * getSchedule, which passes the stored progress through Utils.roundToOneDecimal on each read.
 */
package britenex.ydniu.entity;

import britenex.ydniu.common.Utils;

/*
 * 合买实体类
 * */
public class JointBuy {

    private long Id;              //合买方案id
    private int LotteryId;
    private String LotteryName;
    private int BetMoney;     //方案金额
    private int ShareCount;   //方案份数
    private int BuyedShare;   //已购买份数
    private int ShareMoney;   //每份金额
    private int AssureShare;  //保底份数
    /**
     * Stored as float, unlike the double used for the same value in JoinCustomized.
     */
    private float Schedule;      //完成进度百分比（如：35代表35%）
    private int JoinCount;    //参与人数
    /**
     * An int whose values are not interpreted anywhere in this class.
     */
    private int Type;       //合买进行类型

    private int InitUserId;          //方案创建者Id
    private String InitUserName;      //方案创建者姓名（用户名）或昵称
    /**
     * Unlike JoinCustomized, the getters here return creator name and code as stored, with no
     * fallback, so an empty value reaches the caller empty.
     */
    private String InitUserCode;   //方案创建者编号 （用户邀请码）
    private String FaceImageCode; //头像编号
    private String UserInSeven;
    private String UserExploit;  //用户擅长彩种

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

    public int getInitUserId() {
        return InitUserId;
    }

    public void setInitUserId(int initUserId) {
        InitUserId = initUserId;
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
        return InitUserName;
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

    public float getSchedule() {
        // The value read back can differ from the one given to setSchedule, because it goes
        // through Utils.roundToOneDecimal on every read while the field keeps the raw value.
        // Compare progress against this getter's result, not against the number that was set.
        return Utils.roundToOneDecimal(Schedule);
    }

    public void setSchedule(float schedule) {
        Schedule = schedule;
    }

    public int getJoinCount() {
        return JoinCount;
    }

    public void setJoinCount(int joinCount) {
        JoinCount = joinCount;
    }

    public String getUserExploit() {
        return UserExploit;
    }

    public void setUserExploit(String userExploit) {
        UserExploit = userExploit;
    }
}
