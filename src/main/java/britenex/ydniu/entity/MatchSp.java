/*
 * Pairs an integer id with a list whose elements each map String keys to String arrays. The only
 * constructor requires both values, and the public fields can also be changed directly without the
 * setters.
 */
package britenex.ydniu.entity;

import java.util.HashMap;
import java.util.List;

public class MatchSp {

	public int id;

	public List<HashMap<String, String[]>> matchBetSp;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<HashMap<String, String[]>> getMatchBetSp() {
		return matchBetSp;
	}

	public void setMatchBetSp(List<HashMap<String, String[]>> matchBetSp) {
		this.matchBetSp = matchBetSp;
	}

	public MatchSp(int id, List<HashMap<String, String[]>> matchBetSp) {
		super();
		this.id = id;
		this.matchBetSp = matchBetSp;
	}
}
