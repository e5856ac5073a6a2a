/*
 * Holds one optimized betting option with its selection flag, multiplier, prize and team strings,
 * and also serves as a Comparator that ranks options by total_prize times mulitpe.
 */
package britenex.ydniu.entity;

import java.util.Comparator;
import java.util.List;

/**
 * Because the class is its own Comparator, any instance, even a blank one, can be passed to a sort
 * call; compare ignores that instance's own fields.
 */
public class Optimization implements Comparator<Optimization>{
    private int state;//彩种id
    private boolean select;//是否选中
    private int mulitpe;
    private double total_prize;//总奖金
    private String IssueStr;
    private String teamSp;
    private String teamSelect;
    private String plays;
    /**
     * Stored by reference; getTeam returns the same list, so edits made by callers change this
     * object.
     */
    private List<String> team;
    private String selectValue;
    
    public String getSelectValue() {
		return selectValue;
	}

	public void setSelectValue(String selectValue) {
		this.selectValue = selectValue;
	}

	public String getIssueStr() {
        return IssueStr;
    }

    public void setIssueStr(String issueStr) {
        IssueStr = issueStr;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getTotal_prize() {
        return total_prize;
    }

    public void setTotal_prize(double total_prize) {
        this.total_prize = total_prize;
    }

    public String getTeamSp() {
        return teamSp;
    }

    public void setTeamSp(String teamSp) {
        this.teamSp = teamSp;
    }

    public String getTeamSelect() {
        return teamSelect;
    }

    public void setTeamSelect(String teamSelect) {
        this.teamSelect = teamSelect;
    }

    public int getMulitpe() {
        return mulitpe;
    }

    public void setMulitpe(int mulitpe) {
        this.mulitpe = mulitpe;
    }

    public String getPlays() {
        return plays;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public List<String> getTeam() {
        return team;
    }

    public void setTeam(List<String> team) {
        this.team = team;
    }

    /**
     * Sorts ascending by total_prize × mulitpe: 10.0 × 3 = 30 against 12.5 × 2 = 25 gives a
     * positive result, so the second option comes first. Double.compare also orders NaN above
     * every number.
     */
    @Override
    public int compare(Optimization optimization, Optimization t1) {
        // Equal products compare as 0, so ties keep their relative order in a stable sort.
        return Double.compare(optimization.getTotal_prize()*optimization.getMulitpe(), t1.getTotal_prize()*t1.getMulitpe());
    }
}
