/*
 * ORMLite stores each object as a row of tb_BuyDetails, with one column for each annotated field.
 * Every field is an int, double or String, so an unset value is 0, 0.0 or null. Most fields are
 * public and also have getter and setter pairs, so they can be changed either way. Type is private
 * and is reached only through its accessors. Schedule has no accessors at all.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 投注车张 方案详情 （追号  购买列表 二合一类，建议使用字段时 兼容两种接口，未命名参数，参考现有逻辑进行兼容）
 */
@DatabaseTable(tableName = "tb_BuyDetails")
public class BuyDetails {

    @DatabaseField()
    private int Type;//3 追号 2 进行中  1已完成  4中奖中 5未中奖
    @DatabaseField()
    public int FinishCount;     //已追期数
    @DatabaseField()
    public String InitUserName;  //发起人      购买使用
    @DatabaseField()
    public String InitTime;      //发起时间    购买使用
    @DatabaseField()
    public int LotteryId;   //彩种ID         购买使用
    @DatabaseField()
    public String LotteryName; //彩种名称    购买使用
    @DatabaseField()
    public int SchemeId;      //方案ID       购买使用
    @DatabaseField()
    public int ChaseTaskId;//追号任务ID，中奖未发起追号任务时 为0   购买使用
    @DatabaseField()
    public int ShareCount;//方案份数     购买使用
    @DatabaseField()
    public int BuyedShare;//购买份数     购买使用
    @DatabaseField()
    public int ChaseCount;//追号期数    购买使用
    @DatabaseField()
    public int QuashCount;//已撤单期次数    购买使用
    @DatabaseField()
    public double DetailMoney;//方案金额 购买使用
    @DatabaseField()
    public double DetailWinMoney;//销售总额  购买使用
    @DatabaseField()
    public int PrintStatus;//出票 0未出 1成功 2正在出 3出票失败
    @DatabaseField()
    public int OpenStatus;//开奖     购买使用
    @DatabaseField()
    public int QuashStatus; //购买使用
    @DatabaseField()
    public String Code;// 号码         购买使用
    /**
     * Persisted like the other columns, but it has no getter or setter, so it is read and written
     * only as a public field; it defaults to 0.0.
     */
    @DatabaseField()
    public double Schedule;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getFinishCount() {
        return FinishCount;
    }

    public void setFinishCount(int finishCount) {
        FinishCount = finishCount;
    }

    public String getInitUserName() {
        return InitUserName;
    }

    public void setInitUserName(String initUserName) {
        InitUserName = initUserName;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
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

    public int getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(int schemeId) {
        SchemeId = schemeId;
    }

    public int getChaseTaskId() {
        return ChaseTaskId;
    }

    public void setChaseTaskId(int chaseTaskId) {
        ChaseTaskId = chaseTaskId;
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

    public double getDetailMoney() {
        return DetailMoney;
    }

    public void setDetailMoney(double detailMoney) {
        DetailMoney = detailMoney;
    }

    public int getQuashStatus() {
        return QuashStatus;
    }

    public void setQuashStatus(int quashStatus) {
        QuashStatus = quashStatus;
    }

    public double getDetailWinMoney() {
        return DetailWinMoney;
    }

    public void setDetailWinMoney(double detailWinMoney) {
        DetailWinMoney = detailWinMoney;
    }

    public int getPrintStatus() {
        return PrintStatus;
    }

    public void setPrintStatus(int printStatus) {
        PrintStatus = printStatus;
    }

    public int getOpenStatus() {
        return OpenStatus;
    }

    public void setOpenStatus(int openStatus) {
        OpenStatus = openStatus;
    }

    public int getChaseCount() {
        return ChaseCount;
    }

    public void setChaseCount(int chaseCount) {
        ChaseCount = chaseCount;
    }

    public int getQuashCount() {
        return QuashCount;
    }

    public void setQuashCount(int quashCount) {
        QuashCount = quashCount;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
