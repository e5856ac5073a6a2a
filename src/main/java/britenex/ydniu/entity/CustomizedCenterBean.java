/*
 * Describes one customised plan entry: its lottery, name and code, spending limits, enabled flag,
 * sort order, stop amount, follower count, win amount, item state and face image code. It
 * implements Serializable, so instances can be written to Java serialization streams. Every field
 * is a primitive or a String, so serialization needs no extra work. Most fields are public and
 * also have accessors, so they can be changed either way. ItemState is the exception: it is
 * private and reachable only through its getter and setter.
 */
package britenex.ydniu.entity;

import java.io.Serializable;

public class CustomizedCenterBean implements Serializable{
    public int Id;
    public String InitTime;//"开通时间 ",
    public int LotteryId;
    public String LotteryName;
    public int MaxMoneyEachTime;//'单笔上限,
    public int MaxTimesEachDay;//"日单笔上限
    public boolean IsUse;//"是否使用: 1启用 2暂停
    public int Sort;//"排序值: 数字越小越靠前
    public String Name;//"天使之翼"）",
    public String Code;
    public String UserExploit;

    /**
     * StopMoney, MaxMoneyEachTime and MaxTimesEachDay are ints with no bound checks, so zero or
     * negative values pass through unchanged.
     */
    public int StopMoney;//"* 止盈金额",
    public int FollowCount;
    /**
     * WinMoney is a float, unlike the int limits above, so it can carry fractions but with float
     * precision.
     */
    public float WinMoney;
    /**
     * Private, unlike the fields around it, so other classes cannot read or write it directly.
     */
    private int ItemState;

    public int getItemState() {
        return ItemState;
    }

    public void setItemState(int itemState) {
        ItemState = itemState;
    }

    public String FaceImageCode;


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

    public int getMaxMoneyEachTime() {
        return MaxMoneyEachTime;
    }

    public void setMaxMoneyEachTime(int maxMoneyEachTime) {
        MaxMoneyEachTime = maxMoneyEachTime;
    }

    public int getMaxTimesEachDay() {
        return MaxTimesEachDay;
    }

    public void setMaxTimesEachDay(int maxTimesEachDay) {
        MaxTimesEachDay = maxTimesEachDay;
    }

    public boolean isUse() {
        return IsUse;
    }

    public void setIsUse(boolean isUse) {
        IsUse = isUse;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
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

    public String getUserExploit() {
        return UserExploit;
    }

    public void setUserExploit(String userExploit) {
        UserExploit = userExploit;
    }

    public int getStopMoney() {
        return StopMoney;
    }

    public void setStopMoney(int stopMoney) {
        StopMoney = stopMoney;
    }

    public int getFollowCount() {
        return FollowCount;
    }

    public void setFollowCount(int followCount) {
        FollowCount = followCount;
    }

    public float getWinMoney() {
        return WinMoney;
    }

    public void setWinMoney(float winMoney) {
        WinMoney = winMoney;
    }
}
