/*
 * Groups a text value with an ordered list of Match children, starting from an empty list so that
 * a new instance works with addChild, getChildobj and getChildCount.
 */
package britenex.ydniu.entity;

import java.util.ArrayList;
import java.util.List;

public class MatchParent {

    private String context;
    private List<Match> childItems = null;

    public MatchParent() {
        childItems = new ArrayList<Match>();
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Returns the held list itself, so changes made through it are seen by addChild and
     * getChildCount.
     */
    public List<Match> getChildItems() {
        return childItems;
    }

    /**
     * Replaces the list that later calls use; passing null makes addChild and getChildCount throw
     * NullPointerException.
     */
    public void setChildItems(List<Match> childItems) {
        this.childItems = childItems;
    }

    public void addChild(Match match) {
        childItems.add(match);
    }

    public Match getChildobj(int index) {
        return childItems.get(index);
    }

    public int getChildCount() {
        return childItems.size();
    }

}
