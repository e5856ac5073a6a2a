/*
 * Carries six integer counters, three overall and three home, each starting at 0 and changed only
 * through its own setter. No total or ratio is derived here, so a caller holding 3, 1 and 2 sums
 * them to 6 itself.
 */
package britenex.ydniu.entity;

public class MatchRecord {
	
	private int Win;
	private int Flat;
	private int Lose;
	private int HomeWin;
	private int HomeFlat;
	private int HomeLose;
	
	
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
	public int getLose() {
		return Lose;
	}
	public void setLose(int lose) {
		Lose = lose;
	}
	public int getHomeWin() {
		return HomeWin;
	}
	public void setHomeWin(int homeWin) {
		HomeWin = homeWin;
	}
	public int getHomeFlat() {
		return HomeFlat;
	}
	public void setHomeFlat(int homeFlat) {
		HomeFlat = homeFlat;
	}
	public int getHomeLose() {
		return HomeLose;
	}
	public void setHomeLose(int homeLose) {
		HomeLose = homeLose;
	}

}
