/*
 * Holds a ranked user's face image code, total post count, right count, nickname and code. Only
 * FaceImageCode has a setter, so the other fields can be filled only by direct field access, such
 * as reflection.
 */
package britenex.ydniu.entity;

public class TopUserBean {
    /**
     * 头像
     */
    private String FaceImageCode;
    /**
     * 总发帖量
     */
    private int TotalNum;
    /**
     * 历史正确率
     */
    private int RightNum;
    /**
     * 昵称
     */
    private String Name;
    /**
     * 编号.
     */
    private String Code;

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public int getRightNum() {
        return RightNum;
    }

    public String getName() {
        return Name;
    }

    public String getCode() {
        return Code;
    }

}
