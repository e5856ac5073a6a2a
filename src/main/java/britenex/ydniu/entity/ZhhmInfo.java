package britenex.ydniu.entity;

/**
 * Public fields read by name from JSON; almost all are strings, including the money and share
 * values, so callers must parse them before doing arithmetic. MinShare is the only int.
 */
public class ZhhmInfo {
    /*彩种编号*/
    public String LotId;
    /*彩种名称*/
    public String Name;
    /*彩种内容*/
    public String lotContent;
    /*期号总值*/
    public String IsuseNumber;
    /*期号名称*/
    public String IsuseName;
    /*开奖时间*/
    public String LotteryNumber;
    /*总分数*/
    public String CountShare;
    /*进度状态*/
    public String Progress;
    /*发起人认购分数或金额*/
    public String AssureMoney;
    /*累计认购金额*/
    public String ShareMoney;
    /*剩余金额*/
    public String RemainingShare;
    /*发起人保底分成百分比*/
    public String BonusScale;
    /*最少认购分数*/
    public int MinShare;
    /*方案*/
    public String SchemeId;
    /*追号金额*/
    public String ChaseMoney;

}
