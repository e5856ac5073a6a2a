/*
 * Represents one station message with its id, type, time, body text, read and show flags, and a
 * state value. getStationList turns a JSON array into a list of these using Gson.
 */
package britenex.ydniu.entity;

import com.google.gson.Gson;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@DatabaseTable (tableName = "StationMsg")
public class StationMsg {
    // state is the only lowercase field. Gson's default mapping matches JSON keys to field names
    // exactly, so the key for this field must be lowercase too.
    private int state;
    private int Id;
    private int Type;
    private String DateTime;
    private String Body; //内容
    private boolean IsRead;//是否已读
    private boolean IsShow;

    public int getState() {
        return state;
    }
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    // Converts each array element to text and parses it separately, keeping array order. If any
    // element fails to parse, the exception leaves the method and no partial list is returned.
    public static List<StationMsg> getStationList(JSONArray jsonArray) throws Exception {
        List<StationMsg> stationMsgList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String jsonString = jsonArray.get(i).toString();
            StationMsg val = new Gson().fromJson(jsonString, StationMsg.class);
            stationMsgList.add(val);
        }
        return stationMsgList;
    }


}
