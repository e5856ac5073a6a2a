/*
 * Plain holder for one menu entry: an int id, a label, a drawable resource id and an int state,
 * each read and written through its own accessor with no checks or links between them.
 */
package britenex.ydniu.entity;

/**
 * An entry of the member menu: id, label, icon and badge state.
 */
public class MemberAction {
    private int id;
    private String name;
    private int drawableId;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
