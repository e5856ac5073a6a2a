/*
 * Holds the full detail of one betting scheme as public fields with no accessors or logic, so
 * callers read and write the fields directly.
 */
package britenex.ydniu.entity;

public class SchemeDetails {
	// 用户頭像
	public String FaceImageCode;
	// 用户昵称
	public String InitUserName;
	// 彩种id
	public int LotteryId;
	// 方案id
	public int Id;
	// 彩种名称
	public String LotteryName;
	// 期号
	public int IssueId;
	public String IssueName;
	// 预计开奖时间
	public String PredictOpenTime;
	// 玩法类型id
	public int PlayTypeId;
	// 玩法类型名称
	public String PlayTypeName;
	// 方案密码
	public String Code;
	// 税后奖金
	public double EditWinMoneyTaxed;
	// 战绩
	public String PreBonus;
	public String UserExploit;
	// 投注金额
	public double BetMoney;
	// 总金额
	public double EditWinMoney;
	public String BetNumber;
	// 投注倍数
	public int BetTimes;
	public int SecrecyLevel;
	// 用户id
	public int InitUserId;
	public int BuyedShare;
	public double InitUserBuyBonus;
	public double InitUserCopyBonus;
	public double InitUserCobuyBonus;
	// 合买截止时间
	public String JoinEndTime;
	public String InitTime;
	// 开奖号码
	public String OpenNumber;
	// 中奖金额（税后）
	public double WinMoney;
	// 是否能跟单
	public boolean IsCanCopy;
	/**
	 * AssureMoney is a String while the other money fields are doubles, and ShareMoney is an int.
	 */
	public String AssureMoney;

	/**
	 * Status fields are raw ints whose codes are not defined in this class.
	 */
	public int PrintStatus;

	public int ShareCount;
	public int ShareMoney;
	// 开奖状态
	public int OpenStatus;
	// 上级方案id
	public int CopySourceSchemeId;
	public double WinSiteBonus;

	// 是否撤单
	public int QuashStatus;
	public String PrintEndTime;
	public double CopyScouceWinBonusScale;

	public boolean IsShowSingle;

	// 是否优化
	public boolean IsOptimize;
	public double CopyWinBonusScale;
	public double CopyMoney;
	public int CopyCount;
	public int JoinCount;

	public double MyWinMoney;
	// 进度
	public double Schedule;
	public int MinBuyShare;

	public double CobuyWinBonusScale;
	public double WinCenterBonus;

	/**
	 * Declared as Object, so the bet breakdown keeps whatever structure the caller supplies and
	 * must be cast or re-serialized before use.
	 */
	public Object BetSimples;

}
