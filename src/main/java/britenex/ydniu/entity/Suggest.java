/*
 * Holds one feedback entry with the user's content, link, image value and rating, plus the admin
 * reply fields. getSuggestList pulls a list of these out of a response object through a JSON round
 * trip.
 */
package britenex.ydniu.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Suggest {
    private int Id;
    private int UserId;
    private int TypeId;
    private String Content;
    private String Url;
    private String InitTime;
    private int Img;
    private boolean IsReply;//管理员是否回复
    private int ReplyUserId;//管理员回复用户ID
    private String ReplyTime;//管理员回复时间
    private String Comment;//管理员回复内容
    private int Score;//用户评分

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }

    public boolean isIsReply() {
        return IsReply;
    }

    public void setIsReply(boolean isReply) {
        IsReply = isReply;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getImg() {
        return Img;
    }

    public void setImg(int img) {
        Img = img;
    }

    public int getReplyUserId() {
        return ReplyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        ReplyUserId = replyUserId;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    /**
     * Serializes the given object back to JSON with Gson, reads it with org.json and takes its
     * Rows array. The entity must therefore serialize to a JSON object whose Rows key holds an
     * array, or getJSONArray throws and the exception reaches the caller. A null entity serializes
     * to "null", which JSONObject cannot parse.
     */
    public static List<Suggest> getSuggestList(Object entity) throws Exception {
        List<Suggest> suggests = new ArrayList<>();
        String val_P = new Gson().toJson(entity);
        JSONObject job = new JSONObject(val_P);
        JSONArray Rows = job.getJSONArray("Rows");
        for (int i = 0; i < Rows.length(); i++) {
            String jsonString = Rows.getString(i);
            // A new Gson parses each row by exact field name, so the JSON keys must use the same
            // capitalised names. List order follows the Rows array.
            Suggest suggest = new Gson().fromJson(jsonString, Suggest.class);
            suggests.add(suggest);
        }
        return  suggests;
    }
}
