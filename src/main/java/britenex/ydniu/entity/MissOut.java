package britenex.ydniu.entity;

/**
 * Plain holder of one miss statistics row; every value, numbers included, is kept as a String, and
 * any parsing is left to the caller.
 */
public class MissOut {
	
	private String Number;

	private String CurrMiss;
	
	private String MaxMiss;
	
	private String InvestValue;

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getCurrMiss() {
		return CurrMiss;
	}

	public void setCurrMiss(String currMiss) {
		CurrMiss = currMiss;
	}

	public String getMaxMiss() {
		return MaxMiss;
	}

	public void setMaxMiss(String maxMiss) {
		MaxMiss = maxMiss;
	}

	public String getInvestValue() {
		return InvestValue;
	}

	public void setInvestValue(String investValue) {
		InvestValue = investValue;
	}

}
