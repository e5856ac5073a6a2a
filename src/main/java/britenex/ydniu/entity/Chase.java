/*
 * ORMLite stores each object as a row of tb_Chase, with one column for each annotated field, named
 * after that field. The row holds a chase task's identifiers, initiator, lottery, money totals,
 * period counts and stop rules. Every field is private and reached through a getter and setter
 * pair, and no annotation sets column options. A new object therefore carries 0, 0.0, false or
 * null in each column until its setters run.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_Chase")
public class Chase {
    /**
     * Id, ChaseId and ChaseTaskId are three separate int columns with their own accessors; setting
     * one never updates the others.
     */
    @DatabaseField()
    private int Id;//用户ID
    @DatabaseField()
    private int ChaseId;
    @DatabaseField()
    private int ChaseType;//3 追号 2 进行中  1已完成 4中奖中 5未中奖
    @DatabaseField()
    private int ChaseTaskId;
    @DatabaseField()
    private String InitTime;      //发起时间    购买使用
    @DatabaseField()
    private int LotteryId;   //彩种ID         购买使用
    @DatabaseField()
    private String LotteryName; //彩种名称    购买使用
    /**
     * Stored as an int rather than a boolean, so its getter is getIsInitUser and values other than
     * 0 or 1 are accepted.
     */
    @DatabaseField()
    private int IsInitUser;//是否是发起人
    /**
     * InitUserId and InitUserName are independent columns; nothing here keeps the id and the name
     * in step.
     */
    @DatabaseField()
    private int InitUserId;//发起人ID
    @DatabaseField()
    private String InitUserName;  //发起人      购买使用
    @DatabaseField()
    private String Code;// 号码         购买使用
    @DatabaseField()
    private int ShareCount;//方案份数     购买使用
    /**
     * ChaseMoney, WinMoney, DetailWinMoney and DetailMoney are four distinct double columns.
     * Because doubles hold binary fractions, a value such as 0.1 is not exact, and equality tests
     * need a tolerance.
     */
    @DatabaseField()
    private double ChaseMoney;//方案金额 购买使用
    @DatabaseField()
    private int ChaseCount;//追号期数    购买使用
    /**
     * ChaseCount, FinishCount and QuashCount are independent counters: nothing here keeps
     * FinishCount plus QuashCount within ChaseCount, so a record with 10, 7 and 5 is stored as
     * given.
     */
    @DatabaseField()
    private int FinishCount;     //已追期数
    @DatabaseField()
    private int QuashCount;//已撤单期次数    购买使用
    @DatabaseField()
    private double WinMoney;//销售总额  购买使用
    @DatabaseField()
    private int ChaseQuashStatus;//追号状态
    /**
     * StopAtOpen is the only boolean column and is read through isStopAtOpen; StopAtWin below is
     * an int read through getStopAtWin.
     */
    @DatabaseField()
    private boolean StopAtOpen;//开奖状态
    @DatabaseField()
    private int QuashStatus; //购买使用
    @DatabaseField()
    private double DetailWinMoney;//方案奖金
    @DatabaseField()
    private double DetailMoney;//电子票金额
    /**
     * Stored as an int, so the threshold it holds keeps whole units only.
     */
    @DatabaseField()
    private int StopAtWin;
    /**
     * This column has accessors like the others, but nothing in this class interprets its value.
     */
    @DatabaseField()
    private int OperTypeId;

    public int getChaseId() {
        return ChaseId;
    }

    public void setChaseId(int chaseId) {
        ChaseId = chaseId;
    }

    public int getChaseType() {
        return ChaseType;
    }

    public void setChaseType(int chaseType) {
        ChaseType = chaseType;
    }

    public int getChaseTaskId() {
        return ChaseTaskId;
    }

    public void setChaseTaskId(int chaseTaskId) {
        ChaseTaskId = chaseTaskId;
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

    public double getDetailMoney() {
        return DetailMoney;
    }

    public void setDetailMoney(double detailMoney) {
        DetailMoney = detailMoney;
    }

    public double getDetailWinMoney() {
        return DetailWinMoney;
    }

    public void setDetailWinMoney(double detailWinMoney) {
        DetailWinMoney = detailWinMoney;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public void setOperTypeId(int operTypeId) {
        OperTypeId = operTypeId;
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

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int shareCount) {
        ShareCount = shareCount;
    }

    public double getChaseMoney() {
        return ChaseMoney;
    }

    public void setChaseMoney(double chaseMoney) {
        ChaseMoney = chaseMoney;
    }

    public int getChaseCount() {
        return ChaseCount;
    }

    public void setChaseCount(int chaseCount) {
        ChaseCount = chaseCount;
    }

    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public int getQuashCount() {
        return QuashCount;
    }

    public void setQuashCount(int quashCount) {
        QuashCount = quashCount;
    }

    public double getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(double winMoney) {
        WinMoney = winMoney;
    }

    public int getChaseQuashStatus() {
        return ChaseQuashStatus;
    }

    public void setChaseQuashStatus(int chaseQuashStatus) {
        ChaseQuashStatus = chaseQuashStatus;
    }

    public boolean isStopAtOpen() {
        return StopAtOpen;
    }

    public void setStopAtOpen(boolean stopAtOpen) {
        StopAtOpen = stopAtOpen;
    }

    public int getStopAtWin() {
        return StopAtWin;
    }

    public void setStopAtWin(int stopAtWin) {
        StopAtWin = stopAtWin;
    }

    public int getQuashStatus() {
        return QuashStatus;
    }

    public void setQuashStatus(int quashStatus) {
        QuashStatus = quashStatus;
    }

    public int getIsInitUser() {
        return IsInitUser;
    }

    public void setIsInitUser(int isInitUser) {
        IsInitUser = isInitUser;
    }

}
