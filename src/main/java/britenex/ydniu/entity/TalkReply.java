/*
 * Holds one reply to a talk, in public fields that Gson fills by matching JSON keys to field
 * names. A static helper turns a JSON array of talks into TalkInfo objects, each with its parsed
 * reply list, and appends them to a list the caller passes in. Talks whose id is already in that
 * list are skipped, so later pages can be merged into the same list. If parsing fails, the loop
 * stops, the stack trace is printed, and the list is returned with whatever was added before the
 * failure.
 */
package britenex.ydniu.entity;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;

public class TalkReply implements Serializable {
    public int Id;
    public String Name;
    public int TalkId;
    public int UserId;
    public int TopTarget;
    public int TargetMsgId;
    public String NickName;
    public String Code;
    public String FaceImageCode;
    public String Content;
    public String DateTime;
    public int SubReplyCount;
    /**
     * Typed as Object, so Gson fills it with generic maps, lists, strings or numbers that follow
     * the JSON shape, not with TalkReply objects.
     */
    public Object SubReplys;
    /**
     * Gson sets this only when the JSON has a key named reply. getListInfo never sets it; it
     * attaches replies to TalkInfo instead.
     */
    private List<TalkReply> reply;

    public List<TalkReply> getReply() {
        return reply;
    }

    public void setReply(List<TalkReply> reply) {
        this.reply = reply;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTalkId() {
        return TalkId;
    }

    public void setTalkId(int talkId) {
        TalkId = talkId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getTopTarget() {
        return TopTarget;
    }

    public void setTopTarget(int topTarget) {
        TopTarget = topTarget;
    }

    public int getTargetMsgId() {
        return TargetMsgId;
    }

    public void setTargetMsgId(int targetMsgId) {
        TargetMsgId = targetMsgId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public Object getSubReplys() {
        return SubReplys;
    }

    public void setSubReplys(Observable subReplys) {
        SubReplys = subReplys;
    }

    public int getSubReplyCount() {
        return SubReplyCount;
    }

    public void setSubReplyCount(int subReplyCount) {
        SubReplyCount = subReplyCount;
    }

    /**
     * 解析（解析子回复列表）
     * @param list
     * @param listJson
     * @return
     */
    public static List<TalkInfo> getListInfo(List<TalkInfo> list, JSONArray listJson) {
        // One Gson instance is reused for every talk and every reply in the array.
        Gson gson = new Gson();
        String json;
        StringReader stringReader;
        JsonReader reader = null;
        try {
            // An empty array leaves the loop at once and returns the list unchanged.
            for (int i = 0; i < listJson.length(); i++) {
                json = listJson.getJSONObject(i).toString();
                stringReader = new StringReader(json);
                reader = new JsonReader(stringReader);
                TalkInfo talkInfo = gson.fromJson(reader, TalkInfo.class);
                boolean bool = false;
                // A linear scan by getId over everything in the list, including talks added
                // earlier in this same call, so a repeat later in the array is dropped too.
                // Example: the list holds ids 5 and 7 and the array holds 7, 8, 8; only one talk
                // with id 8 is added.
                for (TalkInfo item : list) {
                    if (item.getId() == talkInfo.getId()) {
                        bool = true;
                        break;
                    }
                }
                if (!bool) {
                    // Keeps the ReplyList value as text next to the parsed list. If the key is
                    // missing, the exception ends the whole loop.
                    talkInfo.setReplyMessage(listJson.getJSONObject(i).getString("ReplyList"));
                    List<TalkReply> replyList = new ArrayList<>();
                    // Each element of ReplyList becomes its own TalkReply. An empty ReplyList
                    // gives an empty list, not null.
                    for (int j = 0; j < listJson.getJSONObject(i).getJSONArray("ReplyList").length(); j++) {
                        replyList.add(gson.fromJson(listJson.getJSONObject(i).getJSONArray("ReplyList").getJSONObject(j).toString(), TalkReply.class));
                    }
                    talkInfo.setReplyList(replyList);
                    list.add(talkInfo);

                }
                // Each element gets a fresh reader, and it is closed here before the next element
                // is read.
                reader.close();

            }
        } catch (Exception e) {
            // Any failure, such as a missing ReplyList key or a malformed element, ends parsing
            // here. Talks already appended stay in the list.
            e.printStackTrace();
        }
        // Returns the same list object the caller passed in, possibly with more entries.
        return list;
    }
}
