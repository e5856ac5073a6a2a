/*
 * Data holder for one detail line of a user's participation in a joint purchase or chase. It
 * carries the operation type, the linked ids, shares and money, and the user's balances after the
 * operation. Every method is a plain getter or setter with no checks, so the field notes on which
 * ids are zero for which operation are kept only by whoever fills the object.
 */
package britenex.ydniu.entity;

//合买参与人明细
public class JoinUser {

    private long Id;              //参与用户投注明细ID
    private String InitTime;      //参与加入时间
    private long UserId;          //参与用户Id
    private String UserName;      //参与用户名称（用户名）
    /**
     * Stored as a raw int. Nothing here maps it to a fixed set or rejects codes outside the listed
     * ones, so any code passes through unchanged.
     */
    private int OperTypeId;        //用户操作类型Id：400 发起方案，410 追号方案，420 参与方案，430 中奖分奖（对方案的参与），440 成功退款（对方案参与金额的退款）
    /**
     * Long, while ChaseTaskId, ChargeId and DistillId are int. Copying a SchemeId into ChaseTaskId
     * needs a narrowing cast, which alters values above Integer.MAX_VALUE.
     */
    private long SchemeId;            //参与方案Id，若参与方案型，则存合买方案 Id，若参与追号型，则存追号任务 Id
    private int ChaseTaskId;         //参与追号任务Id，若参与方案型，则存0
    private int ChargeId;            //充值单Id，403 充值，发生此明细时，不为0，其余发生此明细时为 0
    private int DistillId;          //提现单Id，404提现时，发生此明细时，不为0，405 成功提现，406 提现退款，发生此明细时，不为 0，其余发生此明细时为 0
    private int OperatorId;         //操作人Id，“403 充值、404 提现、405 成功提现、406提现退款”明细为管理员Id，其余发生明细时，为 0
    private int DetailShare;        //参与明细份数
    /**
     * Every money field is a double, so totals summed from many details can pick up binary
     * rounding error. Round or format them before showing or comparing them.
     */
    private double DetailMoney;           //交易流明细资金
    /**
     * setQuashStatus stores any int, so this class enforces neither the 0/1 meaning nor the
     * single-undo rule.
     */
    private int QuashStatus;         //撤销状态，每次只能撤销一次，0 为初始化，1 为已撤销，只有投注的明细才有撤销功能，其余操作类型均不能撤销
    private double Balance;           //操作后余额
    /**
     * Pre-tax amount; DetailWinMoneyTaxed holds the after-tax one. Neither is derived from the
     * other here, so both must be set.
     */
    private double DetailWinMoney;        //参与明细获奖（税前）
    private double DetailWinMoneyTaxed;   //参与明细获奖（税后）
    private double SumWinMoney;           //用户历史累积中奖
    private double Gold;                  //用户金币(即：剩余可用彩金金额)
    private double Bonus;                 //用户积分(即：剩余可用积分金额)
    private double Freeze;                   //用户冻结资金
    private double Score;                    //用户信誉积分


    public double getDetailWinMoney() {
        return DetailWinMoney;
    }

    public void setDetailWinMoney(double detailWinMoney) {
        DetailWinMoney = detailWinMoney;
    }

    public double getDetailMoney() {
        return DetailMoney;
    }

    public void setDetailMoney(double detailMoney) {
        DetailMoney = detailMoney;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public void setOperTypeId(int operTypeId) {
        OperTypeId = operTypeId;
    }

    public long getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(long schemeId) {
        SchemeId = schemeId;
    }

    public int getChaseTaskId() {
        return ChaseTaskId;
    }

    public void setChaseTaskId(int chaseTaskId) {
        ChaseTaskId = chaseTaskId;
    }

    public int getChargeId() {
        return ChargeId;
    }

    public void setChargeId(int chargeId) {
        ChargeId = chargeId;
    }

    public int getDistillId() {
        return DistillId;
    }

    public void setDistillId(int distillId) {
        DistillId = distillId;
    }

    public int getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(int operatorId) {
        OperatorId = operatorId;
    }

    public int getDetailShare() {
        return DetailShare;
    }

    public void setDetailShare(int detailShare) {
        DetailShare = detailShare;
    }

    public int getQuashStatus() {
        return QuashStatus;
    }

    public void setQuashStatus(int quashStatus) {
        QuashStatus = quashStatus;
    }



    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getDetailWinMoneyTaxed() {
        return DetailWinMoneyTaxed;
    }

    public void setDetailWinMoneyTaxed(double detailWinMoneyTaxed) {
        DetailWinMoneyTaxed = detailWinMoneyTaxed;
    }

    public double getSumWinMoney() {
        return SumWinMoney;
    }

    public void setSumWinMoney(double sumWinMoney) {
        SumWinMoney = sumWinMoney;
    }

    public double getGold() {
        return Gold;
    }

    public void setGold(double gold) {
        Gold = gold;
    }

    public double getBonus() {
        return Bonus;
    }

    public void setBonus(double bonus) {
        Bonus = bonus;
    }

    public double getFreeze() {
        return Freeze;
    }

    public void setFreeze(double freeze) {
        Freeze = freeze;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
