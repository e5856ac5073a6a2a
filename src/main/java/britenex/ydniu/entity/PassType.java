/*
 * Holds a match count and a list of play ids; getPlays returns the stored list itself, so changes
 * a caller makes to it show up in this object.
 */
package britenex.ydniu.entity;

import java.util.ArrayList;

/**
 * A parlay pass type: how many matches it joins and the plays it combines.
 */
public class PassType {
    private int number;
    private ArrayList<Integer> plays;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public ArrayList<Integer> getPlays() {
        return plays;
    }

    public void setPlays(ArrayList<Integer> plays) {
        this.plays = plays;
    }
}
