/*
 * Holds one bet's number, money, times, play type, win money and count, and implements
 * Serializable.
 */
package britenex.ydniu.entity;

import java.io.Serializable;

public class SzcBetSimples implements Serializable{
public String BetNumber;
public double BetMoney;
public int BetTimes;
public int PlayTypeId;
public String PlayTypeName;
public String WinMoney;
public int BetCount;
}
