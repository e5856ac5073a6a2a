/*
 * Model for the latest draw, holding the issue name, drawn numbers and countdown, all as strings.
 */
package britenex.ydniu.entity;

import com.google.gson.Gson;

public class LastIssue {
    private String Name;                //最新开奖期号
    private String OpenNumber;          //开奖号码
    private String OpenCountdown;       //开奖倒计时

    public String getName() {

        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOpenNumber() {
        return OpenNumber;
    }

    public void setOpenNumber(String openNumber) {
        OpenNumber = openNumber;
    }

    public String getOpenCountdown() {
        return OpenCountdown;
    }

    public void setOpenCountdown(String openCountdown) {
        OpenCountdown = openCountdown;
    }

    public static LastIssue getLastIssue(AppCall appCall){
        // Converts the untyped appCall.Result into this class by writing it to JSON and parsing it
        // back. Gson matches JSON keys to the field names Name, OpenNumber and OpenCountdown, so
        // renaming a field breaks the mapping.
        return new Gson().fromJson(new Gson().toJson(appCall.Result), LastIssue.class);
    }
}
