package britenex.ydniu.entity;

/**
 * 投注车张 方案详情 （追号  购买列表 二合一类，建议使用字段时 兼容两种接口，未命名参数，参考现有逻辑进行兼容）
 */

public class ChaseTask {
    public int InitUserId;
    public String InitUserName;   //发起人
    public int LotteryId;        //彩种id
    public String LotteryName;    //彩种名称
    public int ShareCount;           //方案份数
    public int AssureShare;         //保底份数/购买份数
    /**
     * Total amount is ShareMoney × ShareCount, e.g. 2 × 50 shares = 100; both ints, so a large
     * product can overflow int.
     */
    public int ShareMoney;              //每份金额；（总金额=每份金额*份数）
    public double ChaseMoney;          //追号金额/投注金额
    public int ChaseCount;         //追号期数/追号总期数
    public int FinishCount;        //已追期数/中奖停追已执行期数

    public int JoinCount;           //参与人数
    /**
     * 0 keeps chasing; a positive value stops once winnings pass it.
     */
    public int StopAtWin;           //中奖后停止追号；0不停，>0奖金超过该值后停止
    public int CobuyWinBonus;           //中奖是否分配；0不分配；1分配
    public int CobuyWinBonusScale;           //中奖分配比；20%、30%以此类推
    public int SecrecyLevel;           //保密权限：0完全公开；1跟单前公开；2完全保密
    public int QuashCount;        //已撤单期次/中奖撤单追号期次


    public int AssureMoney;           //成功条件(购买份数/保底金额)
    public int BuyedShare;           //当前用户已购买份数；没购买的话为0
    public int BuyedMoney;           //当前用户已购买金额；没购买的话为0

    public String PlayTypeName;     //玩法名称：Format it yourself
    public String BetNumber;        //投注号码；0,1123
    /**
     * Left untyped and parsed later; its shape depends on the source.
     */
    public Object BetSimples;        //追号内容，参数：一程序 simples 数据集合
    public boolean StopAtOpen;            //出票后停止追号：1，2，3
    public double FinishMoney;            //已追金额
    public double QuashMoney;            //撤单金额
    public String JoinEndTime;        //成功时间



    public int AssureBuyedShare; //已购买份数（保底））  之前通过ChaseTaskId请求的数据没有，后将保底 提到此处 公共使用
}
