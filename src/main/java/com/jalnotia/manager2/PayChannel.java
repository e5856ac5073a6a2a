/*
 * Holds one payment option for the channel list: title, a remark line, an icon file name that
 * chooses the icon glyph and colour, a selected flag that chooses the check image, and label and
 * extra strings. The class has only plain accessors and no logic.
 */
package com.jalnotia.manager2;

public class PayChannel {
    private String label;
    private String title;
    private String iconFile;
    private String remark;
    private String extra;

    /**
     * The adapter reads this to choose between its two check images.
     */
    private boolean selected;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PayChannel(){

    }

    public String getIconFile() {
        return iconFile;
    }

    public void setIconFile(String iconFile) {
        this.iconFile = iconFile;
    }

    public String getExtra() {
        return extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }
}
