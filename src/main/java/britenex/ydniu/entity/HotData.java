/*
 * Holds hot and cold figures for one number. These are three int counts (num30, num50, num100), a
 * miss value kept as text, and a boolean beside each figure marking it as a maximum. All fields
 * are public and also have accessors.
 */
package britenex.ydniu.entity;

/**
 *  描述： 热冷
 */
public class HotData {
    public int num30;
    public int num50;
    public int num100;
    public boolean isMaxNum30;
    public boolean isMaxNum50;
    public boolean isMaxNum100;
    /**
     * numMiss is text while the counts are ints, so comparing it with them needs parsing first.
     */
    public String numMiss;
    public boolean isMaxMiss;
    public String number;

    public boolean isMaxMiss() {
        return isMaxMiss;
    }

    /**
     * Boolean setters drop the is prefix, so setMaxMiss writes isMaxMiss, matching bean naming for
     * a boolean property called maxMiss.
     */
    public void setMaxMiss(boolean maxMiss) {
        isMaxMiss = maxMiss;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getNum30() {
        return num30;
    }

    public void setNum30(int num30) {
        this.num30 = num30;
    }

    public int getNum50() {
        return num50;
    }

    public void setNum50(int num50) {
        this.num50 = num50;
    }

    public int getNum100() {
        return num100;
    }

    public void setNum100(int num100) {
        this.num100 = num100;
    }

    public String getNumMiss() {
        return numMiss;
    }

    public void setNumMiss(String numMiss) {
        this.numMiss = numMiss;
    }

    public boolean isMaxNum30() {
        return isMaxNum30;
    }

    public void setMaxNum30(boolean maxNum30) {
        isMaxNum30 = maxNum30;
    }

    public boolean isMaxNum50() {
        return isMaxNum50;
    }

    public void setMaxNum50(boolean maxNum50) {
        isMaxNum50 = maxNum50;
    }

    public boolean isMaxNum100() {
        return isMaxNum100;
    }

    public void setMaxNum100(boolean maxNum100) {
        isMaxNum100 = maxNum100;
    }
}
