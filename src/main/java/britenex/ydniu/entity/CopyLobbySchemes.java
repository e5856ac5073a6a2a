/*
 * Holds one scheme row for a copy-betting lobby: who started it, which lottery and play type it
 * belongs to, its amounts, how many users copied it and how much they put in, plus display fields
 * such as a face image code, a follow flag and ranking text. It is a plain mutable holder, so
 * every setter stores its argument unchanged and every getter returns the field. No checks,
 * defaults or derived values are applied, so callers own validation and formatting.
 */
package britenex.ydniu.entity;

/**
 * 描述： 跟单大厅
 */

public class CopyLobbySchemes {

    /**
     * The scheme number is a long while the initiator's number is an int, so code that copies
     * values between them must keep the two widths apart.
     */
    private long Id;				//方案编号
    private int InitUserId;			//发起人编号
    private String InitUserName;    //发起人名
    private String InitUserCode;   //发起人编号
    private int UserStar;			//星级
    private int LotteryId;			//彩种编号
    private String LotteryName;		//彩种名称
    private int PlayTypeId;			//玩法编号
    private String PlayTypeName;    //玩法名称
    /**
     * BetMoney, OneTimesMoney, CopyCount and CopyMoney are whole ints with no unit conversion
     * here. WinMoney is a double, so win amounts may carry fractions the other amounts cannot.
     */
    private int BetMoney;			//方案金额
    private int OneTimesMoney;	    //认购金额
    private int CopyCount;			//跟单人数
    private int CopyMoney;			//已投金额
    private double WinMoney;		//中奖金额
    private String FaceImageCode;
    /**
     * The follow flag is read through both isCare and isIsCare and written only through setIsCare.
     */
    private boolean IsCare;
    /**
     * Stored as a raw double; this class neither bounds nor formats the scale.
     */
    private double CopyWinBonusScale;
    /**
     * UserExploit and UserInSeven are kept as text rather than numbers, so any sorting or
     * arithmetic on them needs parsing by the caller.
     */
    private String UserExploit;     //发起人第几名
    private String UserInSeven;

    public String getUserInSeven() {
        return UserInSeven;
    }

    public void setUserInSeven(String userInSeven) {
        UserInSeven = userInSeven;
    }

    /**
     * Returns the same IsCare field as isIsCare, so the two readers give identical results.
     */
    public boolean isCare() {
        return IsCare;
    }

    public double getCopyWinBonusScale() {
        return CopyWinBonusScale;
    }

    public void setCopyWinBonusScale(double copyWinBonusScale) {
        CopyWinBonusScale = copyWinBonusScale;
    }

    public boolean isIsCare() {
        return IsCare;
    }

    public void setIsCare(boolean care) {
        IsCare = care;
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

    public int getUserStar() {
        return UserStar;
    }

    public void setUserStar(int userStar) {
        UserStar = userStar;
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

    public int getPlayTypeId() {
        return PlayTypeId;
    }

    public void setPlayTypeId(int playTypeId) {
        PlayTypeId = playTypeId;
    }

    public String getPlayTypeName() {
        return PlayTypeName;
    }

    public void setPlayTypeName(String playTypeName) {
        PlayTypeName = playTypeName;
    }

    public int getBetMoney() {
        return BetMoney;
    }

    public void setBetMoney(int betMoney) {
        BetMoney = betMoney;
    }

    public int getOneTimesMoney() {
        return OneTimesMoney;
    }

    public void setOneTimesMoney(int oneTimesMoney) {
        OneTimesMoney = oneTimesMoney;
    }

    public int getCopyCount() {
        return CopyCount;
    }

    public void setCopyCount(int copyCount) {
        CopyCount = copyCount;
    }

    public int getCopyMoney() {
        return CopyMoney;
    }

    public void setCopyMoney(int copyMoney) {
        CopyMoney = copyMoney;
    }

    public double getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(double winMoney) {
        WinMoney = winMoney;
    }
}
