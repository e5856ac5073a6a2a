/*
 * Carries a scheme count together with a show flag; both are plain fields read and written through
 * unchecked accessors.
 */
package britenex.ydniu.entity;

/**
 * 描述： 我的跟单 是否展示实体
 */

public class CopySchemes {
    private int SchemeCount;
    private boolean IsShow;

    public int getSchemeCount() {
        return SchemeCount;
    }

    public void setSchemeCount(int schemeCount) {
        SchemeCount = schemeCount;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean show) {
        IsShow = show;
    }
}
