/*
 * Holds one daily match pick: ids, team names, bet odds and numbers, a commentary, visibility,
 * counts of bets and hits, return figures, time and result text, vote counts, odds indices, a
 * countdown and a handicap. Most private fields have only getters, so once an instance exists they
 * can change only by reflection. IsView, AgreeNum, DisagreeNum, type and the nested
 * everyDayBallBean also have setters. getLetScore is the one accessor that derives a value,
 * turning the int handicap into signed text.
 */
package britenex.ydniu.entity;

public class EveryDayBallBean {

    /**方案id*/
    private int Id;
    /**玩法id*/
    private int PlayTypeId;
    /**主队赛名称*/
    private String HostName;
    /**客队赛名称*/
    private String GuestName;
    /**倍率用户*/
    private String BetSps;
    /**下注号码*/
    private String BetNumber;
    /**对下注号码的赛事解说*/
    private String Description;
    /**是否显示 1是显示 2是隐藏*/
    private int IsView;
    /** 投注次数*/
    public int BetCount;
    /** 红单数*/
    public int RightNum;
    /**盈利回报率*/
    public double ResultSp;
    /**下注时间*/
    private String InitTime;
    /** 下注的结果*/
    private String Results;
    /** 是否临近比賽銷售時間*/
    private boolean IsNear;
    /** 赞*/
    private int AgreeNum;
    /** 踩*/
    private int DisagreeNum;
    /** 赛事id*/
    private int InfoId;
    /** 欧zhi*/
    private String EuroOdd;
    /** 凯力指数*/
    private String Kelly;
    /** 回报率*/
    private String ReturnScale;
    /** 倒计时*/
    private String CountDownTime;
    /** 让球*/
    private int LetScore;
    /** 总红单数*/
    public int TotalNum;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;

    public int getBetCount() {
        return BetCount;
    }

    public String getResults() {
        return Results;
    }

    public String getInitTime() {
        return InitTime;
    }

    public EveryDayBallBean getEveryDayBallBean() {
        return everyDayBallBean;
    }

    public void setEveryDayBallBean(EveryDayBallBean everyDayBallBean) {
        this.everyDayBallBean = everyDayBallBean;
    }

    /**
     * A field of this same class, so one pick can refer to another; it stays null unless set.
     */
    public EveryDayBallBean everyDayBallBean;

    public int getIsView() {
        return IsView;
    }

    public void setIsView(int isView) {
        IsView = isView;
    }

    public boolean isNear() {
        return IsNear;
    }

    public int getPlayTypeId() {
        return PlayTypeId;
    }

    /**
     * Adds a plus sign only for positive values: 2 gives "+2", 0 gives "0", and -1 gives "-1"
     * because the minus comes from the int itself.
     */
    public String getLetScore() {
        return LetScore > 0 ? "+" + LetScore : "" + LetScore;
    }

    public int getId() {
        return Id;
    }

    public String getHostName() {
        return HostName;
    }

    public String getGuestName() {
        return GuestName;
    }

    public String getBetSps() {
        return BetSps;
    }

    public String getBetNumber() {
        return BetNumber;
    }

    public String getDescription() {
        return Description;
    }

    public int getAgreeNum() {
        return AgreeNum;
    }

    public int getDisagreeNum() {
        return DisagreeNum;
    }

    public int getInfoId() {
        return InfoId;
    }

    public String getEuroOdd() {
        return EuroOdd;
    }

    public String getKelly() {
        return Kelly;
    }

    public String getReturnScale() {
        return ReturnScale;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public int getRightNum() {
        return RightNum;
    }

    public double getResultSp() {
        return ResultSp;
    }

    /**
     * These are the only mutators for the vote counts, and any int is stored, including negatives.
     */
    public void setAgreeNum(int agreeNum) {
        AgreeNum = agreeNum;
    }

    public void setDisagreeNum(int disagreeNum) {
        DisagreeNum = disagreeNum;
    }

}
