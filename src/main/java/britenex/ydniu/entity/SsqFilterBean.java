/*
 * Plain holder for one filter rule; isSelected is public and also has accessors, so it can be
 * changed either directly or through setIsSelected, while name, index and type go only through
 * their setters.
 */
package britenex.ydniu.entity;

/**
 * A filter rule of the number filters: its name, index, type and whether it is chosen.
 */
public class SsqFilterBean {
    private String name;
    private int index;
    private int type;
    public boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
