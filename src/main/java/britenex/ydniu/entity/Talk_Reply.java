/*
 * Holds one reply notice that ties a talk to two messages: a sender's message and a target
 * message. Each message carries its id, the author's user id, code, name and face image code, and
 * its content. The notice also has a receiving user id, a read flag, a type id and a time string.
 * There is no logic: every field is private and is reached only through a plain getter and setter
 * pair.
 */
package britenex.ydniu.entity;

public class Talk_Reply {
    private int Id;
    private int TalkId;
    private String TalkContent;
    /**
     * The Sender fields and the Msg fields describe two different messages and their authors. Keep
     * the two groups apart when copying values.
     */
    private int SenderMsgId;
    private int SenderUserId;
    private String SenderMsgContent;
    /**
     * The prefix here is Send, not Sender, and the face code field uses the same prefix. Copy
     * these names exactly.
     */
    private String SendUserCode;
    private String SenderUserName;
    /**
     * The id of the second message, separate from SenderMsgId, with its own author fields below.
     */
    private int MsgId;
    private int MsgUserId;
    private String MsgUserCode;
    private String MsgUserName;
    private String MsgContent;
    /**
     * The spelling AccaptUserId is used as-is by its getter and setter.
     */
    private int AccaptUserId;
    /**
     * Its accessor is named isIsRead, built from the field name as written.
     */
    private boolean IsRead;
    /**
     * Stored as plain text. This class never parses it as a date.
     */
    private String InitTime;
    private String SendUserFaceCode;
    private String MsgUserFaceCode;
    /**
     * A bare int. This class defines no meaning for its values.
     */
    private int TypeId;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getSendUserFaceCode() {
        return SendUserFaceCode;
    }

    public void setSendUserFaceCode(String sendUserFaceCode) {
        SendUserFaceCode = sendUserFaceCode;
    }

    public String getMsgUserFaceCode() {
        return MsgUserFaceCode;
    }

    public void setMsgUserFaceCode(String msgUserFaceCode) {
        MsgUserFaceCode = msgUserFaceCode;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getTalkId() {
        return TalkId;
    }

    public void setTalkId(int talkId) {
        TalkId = talkId;
    }

    public String getTalkContent() {
        return TalkContent;
    }

    public void setTalkContent(String talkContent) {
        TalkContent = talkContent;
    }

    public int getSenderMsgId() {
        return SenderMsgId;
    }

    public void setSenderMsgId(int senderMsgId) {
        SenderMsgId = senderMsgId;
    }

    public int getSenderUserId() {
        return SenderUserId;
    }

    public void setSenderUserId(int senderUserId) {
        SenderUserId = senderUserId;
    }

    public String getSenderMsgContent() {
        return SenderMsgContent;
    }

    public void setSenderMsgContent(String senderMsgContent) {
        SenderMsgContent = senderMsgContent;
    }

    public String getSendUserCode() {
        return SendUserCode;
    }

    public void setSendUserCode(String sendUserCode) {
        SendUserCode = sendUserCode;
    }

    public String getSenderUserName() {
        return SenderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        SenderUserName = senderUserName;
    }

    public int getMsgId() {
        return MsgId;
    }

    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public int getMsgUserId() {
        return MsgUserId;
    }

    public void setMsgUserId(int msgUserId) {
        MsgUserId = msgUserId;
    }

    public String getMsgUserCode() {
        return MsgUserCode;
    }

    public void setMsgUserCode(String msgUserCode) {
        MsgUserCode = msgUserCode;
    }

    public String getMsgUserName() {
        return MsgUserName;
    }

    public void setMsgUserName(String msgUserName) {
        MsgUserName = msgUserName;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public int getAccaptUserId() {
        return AccaptUserId;
    }

    public void setAccaptUserId(int accaptUserId) {
        AccaptUserId = accaptUserId;
    }

    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        IsRead = isRead;
    }

    public String getInitTime() {
        return InitTime;
    }

    public void setInitTime(String initTime) {
        InitTime = initTime;
    }
}
