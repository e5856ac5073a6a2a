/*
 * Holds a user's discussion counters: posts written, replies received, follows, fans, unread
 * replies and an int IsAt value. Each field has a plain getter and setter with no checks.
 */
package britenex.ydniu.entity;

public class TalkCenterInfo {
    private int WriteCount;//我发表数
    /**
     * The accessors keep the ReplyCOunt spelling, so callers use getReplyCOunt and setReplyCOunt.
     */
    private int ReplyCOunt;//被回复数
    private int StarCount;//关注数
    private int FansCount;//粉丝数
    /**
     * Stored as an int rather than a boolean, and this class gives no meaning to any particular
     * value.
     */
    private int IsAt;//是否被@回复
    private int UnReadCount;//未读回复总数


    public int getWriteCount() {
        return WriteCount;
    }

    public void setWriteCount(int writeCount) {
        WriteCount = writeCount;
    }

    public int getReplyCOunt() {
        return ReplyCOunt;
    }

    public void setReplyCOunt(int replyCOunt) {
        ReplyCOunt = replyCOunt;
    }

    public int getStarCount() {
        return StarCount;
    }

    public void setStarCount(int starCount) {
        StarCount = starCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int fansCount) {
        FansCount = fansCount;
    }

    public int getIsAt() {
        return IsAt;
    }

    public void setIsAt(int isAt) {
        IsAt = isAt;
    }

    public int getUnReadCount() {
        return UnReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        UnReadCount = unReadCount;
    }
}
