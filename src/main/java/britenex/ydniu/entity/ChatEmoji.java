/*
 * Plain holder tying a drawable id to the text it replaces and a file name; the three values are
 * independent and set only through the setters, with no checks.
 */
package britenex.ydniu.entity;

/**
 * An emoji: its drawable id, the text it stands for and its file name.
 */
public class ChatEmoji {
    private int id;
    private String character;
    private String faceName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
