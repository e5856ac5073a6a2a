/*
 * Holds one printed ticket's outcome: status, pass type, bet count, stake and winnings, with the
 * match list kept untyped.
 */
package britenex.ydniu.entity;

public class PrintDetail {

	private double WinMoney;

	/**
	 * Declared as Object, so it holds whatever structure the caller supplies; callers must cast it
	 * or re-serialize it before use.
	 */
	private Object JcSingleMatchs;
	
	private String Status;

	private int BetCount;
	
	/**
	 * The stake is a whole int, while WinMoney is a double.
	 */
	private int BetMoney;

	private String PassType;


	

	public double getWinMoney() {
		return WinMoney;
	}

	public void setWinMoney(double winMoney) {
		WinMoney = winMoney;
	}

	public Object getJcSingleMatchs() {
		return JcSingleMatchs;
	}

	public void setJcSingleMatchs(Object jcSingleMatchs) {
		JcSingleMatchs = jcSingleMatchs;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public int getBetCount() {
		return BetCount;
	}

	public void setBetCount(int betCount) {
		BetCount = betCount;
	}

	public int getBetMoney() {
		return BetMoney;
	}

	public void setBetMoney(int betMoney) {
		BetMoney = betMoney;
	}

	public String getPassType() {
		return PassType;
	}

	public void setPassType(String passType) {
		PassType = passType;
	}

}
