/*
 * Stores one team's standing in a league table: rounds played, Win, Flat and Lost counts, balls
 * won and lost, net gain, points, and the team's id and name. Each value is a plain field with a
 * getter and setter, and nothing is computed here.
 */
package britenex.ydniu.entity;

public class Scores {
	private int Round;
	private int Win;
	private int Flat;
	private int Lost;
	private int WinBall;
	private int LostBall;
	/**
	 * NetGain is stored as given and is not derived from WinBall and LostBall, so a caller that
	 * changes either must set it too.
	 */
	private int NetGain;
	private int Score;
    private int TeamId;
    private String TeamName;
	public int getTeamId() {
		return TeamId;
	}
	public void setTeamId(int teamId) {
		TeamId = teamId;
	}
	public String getTeamName() {
		return TeamName;
	}
	public void setTeamName(String teamName) {
		TeamName = teamName;
	}
	public int getRound() {
		return Round;
	}
	public void setRound(int round) {
		Round = round;
	}
	public int getWin() {
		return Win;
	}
	public void setWin(int win) {
		Win = win;
	}
	public int getFlat() {
		return Flat;
	}
	public void setFlat(int flat) {
		Flat = flat;
	}
	public int getLost() {
		return Lost;
	}
	public void setLost(int lost) {
		Lost = lost;
	}
	public int getWinBall() {
		return WinBall;
	}
	public void setWinBall(int winBall) {
		WinBall = winBall;
	}
	public int getLostBall() {
		return LostBall;
	}
	public void setLostBall(int lostBall) {
		LostBall = lostBall;
	}
	public int getNetGain() {
		return NetGain;
	}
	public void setNetGain(int netGain) {
		NetGain = netGain;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}

}
