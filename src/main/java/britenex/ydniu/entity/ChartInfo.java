/*
 * Holds one issue's row of trend-chart data: the drawn numbers plus parallel string arrays of
 * derived statistics over 50- and 100-issue windows, and two values for the bottom row. Every
 * array is stored and returned as the same reference, with no copying, so changing an element
 * through a getter's result changes this object. Each field starts null, or false or 0, until its
 * setter is called.
 */
package britenex.ydniu.entity;

/**
 * @描述 走势图实体类
 */
public class ChartInfo {
    private String Issue;
    /**
     * The arrays have no length check between them, so code that indexes them in parallel must
     * ensure they match.
     */
    private String[] LotNum;
    private String[] LotChar;//总和
    private String[] DxChar;//大小
    private String[] JoChar;//单双
    private String[] KuChart;//跨度
    private String[] MaxMiss_fifty;//最大遗漏数据_50期
    private String[] MaxMiss_hundred;//最大遗漏数据——100期
    private String[] OpenTime_fifty;//出现次数_50期
    private String[] OpenTime_hundred;//出现次数——100期
    private String[] ebtChart;//二连号个数（邻号个数）
    /**
     * ethChart and hzChar carry the same trailing note but are independent arrays with their own
     * accessors, so filling one leaves the other null.
     */
    private String[] ethChart;//二星和值
    /**
     * The getter is isBottom() but the setter is setIsBottom(boolean), so code that sets this
     * property by name must use IsBottom.
     */
    private boolean isBottom;
    /**
     * This field is public and also has accessors, so it can be changed either way; it defaults to
     * 0.
     */
    public int describe_bottom;
    private String[] LotXt;//四字型走势     --
    private String[] maxSeries_fifty;//最大连出_50期    --
    private String[] maxSeries_hundred;//最大连出——100期   --
    private String[] hzChar;//二星和值

    public String[] getLotXt() {
        return LotXt;
    }

    public void setLotXt(String[] lotXt) {
        LotXt = lotXt;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public int getDescribe_bottom() {
        return describe_bottom;
    }

    public void setDescribe_bottom(int describe_bottom) {
        this.describe_bottom = describe_bottom;
    }

    public void setIsBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String[] getLotNum() {
        return LotNum;
    }

    public void setLotNum(String[] lotNum) {
        LotNum = lotNum;
    }

    public String[] getLotChar() {
        return LotChar;
    }

    public void setLotChar(String[] lotChar) {
        LotChar = lotChar;
    }

    public String[] getHzChar() {
        return hzChar;
    }

    public void setHzChar(String[] hzChar) {
        this.hzChar = hzChar;
    }

    public String[] getDxChar() {
        return DxChar;
    }

    public void setDxChar(String[] dxChar) {
        DxChar = dxChar;
    }

    public String[] getJoChar() {
        return JoChar;
    }

    public void setJoChar(String[] joChar) {
        JoChar = joChar;
    }

    public String[] getKuChart() {
        return KuChart;
    }

    public void setKuChart(String[] kuChart) {
        KuChart = kuChart;
    }

    public String[] getOpenTime_fifty() {
        return OpenTime_fifty;
    }

    public void setOpenTime_fifty(String[] openTime_fifty) {
        OpenTime_fifty = openTime_fifty;
    }

    public String[] getOpenTime_hundred() {
        return OpenTime_hundred;
    }

    public void setOpenTime_hundred(String[] openTime_hundred) {
        OpenTime_hundred = openTime_hundred;
    }

    public String[] getMaxMiss_fifty() {
        return MaxMiss_fifty;
    }

    public void setMaxMiss_fifty(String[] maxMiss_fifty) {
        MaxMiss_fifty = maxMiss_fifty;
    }

    public String[] getMaxMiss_hundred() {
        return MaxMiss_hundred;
    }

    public void setMaxMiss_hundred(String[] maxMiss_hundred) {
        MaxMiss_hundred = maxMiss_hundred;
    }

    public String[] getMaxSeries_fifty() {
        return maxSeries_fifty;
    }

    public void setMaxSeries_fifty(String[] maxSeries_fifty) {
        this.maxSeries_fifty = maxSeries_fifty;
    }

    public String[] getMaxSeries_hundred() {
        return maxSeries_hundred;
    }

    public void setMaxSeries_hundred(String[] maxSeries_hundred) {
        this.maxSeries_hundred = maxSeries_hundred;
    }

    public String[] getEthChart() {
        return ethChart;
    }

    public void setEthChart(String[] ethChart) {
        this.ethChart = ethChart;
    }

    public String[] getEbtChart() {
        return ebtChart;
    }

    public void setEbtChart(String[] ebtChart) {
        this.ebtChart = ebtChart;
    }

}
