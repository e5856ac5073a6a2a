/*
 * Holds one grid ball as four independent values with plain getters and setters; nothing checks or
 * links them, so state, miss and missState start at 0 and number at null until a setter runs.
 */
package britenex.ydniu.entity;

/**
 * A ball of a number grid: its number, selected state, missed issues and miss highlight.
 */
public class Ball {
    private String number;
    private int state;
    private int miss;
    private int missState;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getMiss() {
        return miss;
    }

    public void setMiss(int miss) {
        this.miss = miss;
    }

    public int getMissState() {
        return missState;
    }

    public void setMissState(int missState) {
        this.missState = missState;
    }
}
