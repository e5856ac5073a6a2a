/*
 * Pairs an int multiple with an int state; both start at 0 and change only through the setters,
 * which do no checking.
 */
package britenex.ydniu.entity;

/**
 * A multiple offered for a match bet and whether it is chosen.
 */
public class MatchMultiple {
    private int multiple;
    private int state;

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
