/*
 * Plain holder of public counts and money figures for one calculation row, with no behaviour.
 */
package britenex.ydniu.common;

public class btjsqItem {
	public  int count;
	public int bet;
  public int multiple;
  public double money;
  public  double rate;
  public double bonus;
  public double prize;
  public double odds;
  public int  flag;
  


}
