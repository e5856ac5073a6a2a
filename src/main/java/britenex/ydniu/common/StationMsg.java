/*
 * Holds one message entry (type, sort order, count, title, content, enabled and visible flags) and
 * builds lists of entries from a JSON array using Gson, which fills the private fields by matching
 * JSON keys to field names.
 */
package britenex.ydniu.common;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StationMsg {

    private int type;
    private int sortOrder;
    private int count;
    private String title;
    private String content;
    private boolean enabled;
    private boolean visible;

    public int getSortOrder() {
        return sortOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public static List<StationMsg> fromJsonArray(JSONArray jsonArray) throws Exception {
        List<StationMsg> list = new ArrayList<>();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            // Each array element is converted back to JSON text and parsed on its own with a fresh
            // Gson instance. Keys with no matching field are ignored, and absent keys leave the
            // field at 0, false or null. Parsing errors propagate, since the method declares
            // Exception.
            StationMsg msg = new Gson().fromJson(jsonArray.get(i).toString(), StationMsg.class);
            list.add(msg);
        }
        return list;
    }

}
