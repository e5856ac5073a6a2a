package britenex.ydniu.entity;

/**
 * @描述 追号实体类
 */
public class ChaseResult {
    public int Id;
    public boolean Executed;
    public String Name;           //期号
    public String WinMoney;
    /**
     * Only values 0, 1 and 2 are described; treat other codes as unknown.
     */
    public int QuashStatus;   //是否撤单的方案 2：系统撤单，1：手动撤单，0：未撤单
    public int OpenStatus;          //是否开奖 0正在出票 1添加主机队列 2出票失败 3系统撤单（北单会出现这种情况，过了截止时间未出票成功的）
    public int SchemeId;      //方案ID       购买使用
    public int BetTimes;    //注码
    /**
     * Held as an int, so fractional amounts would be cut off when decoded into this field.
     */
    public int BetMoney;    //投注金额

    public double DetailWinMoney; //电子票金额
}
