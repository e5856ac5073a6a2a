/*
 * Holds InitTime, Content and IsReply, with the same names and types as those fields of Suggest,
 * through plain getters and setters. Nothing here copies values between the two classes.
 */
package britenex.ydniu.entity;

public class Suggest_Data {
    private String InitTime;
    private String Content;
    private boolean IsReply;//管理员是否回复

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isIsReply() {
        return IsReply;
    }

    public void setIsReply(boolean isReply) {
        IsReply = isReply;
    }
}
