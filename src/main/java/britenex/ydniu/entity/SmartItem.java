package britenex.ydniu.entity;

/**
 * Row of a chase-betting plan, one issue per instance.
 */
public class SmartItem {
    public int issueNumber;//期次
    public int multiple;//倍数
    public double profitIncome;//投入盈利收益
    public double incomeRate;//回报率
    public double totalInput;//累计投入
    public double hadInput;//本期投入
    public int CurIssueInput;//上期投入
    public double CurIssueIncome;//上期收益
    public int skip;//跳过
}
