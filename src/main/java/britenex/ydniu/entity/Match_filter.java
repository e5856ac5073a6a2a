package britenex.ydniu.entity;

/**
 * Plain holder of one filter entry: a name, a count, a selected flag and an int type.
 */
public class Match_filter {
	
	private String GameName;
	
	private int GameCount;
	
	/**
	 * Starts false, so a new entry begins unselected.
	 */
	private boolean Selector;
	
	private int Type;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public boolean isSelector() {
		return Selector;
	}

	public void setSelector(boolean selector) {
		Selector = selector;
	}

	public int getGameCount() {
		return GameCount;
	}

	public void setGameCount(int gameCount) {
		GameCount = gameCount;
	}

	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}
	
}
