/*
 * Holds one issue's row for several chart columns, each a String array, along with open time, max
 * miss and max series arrays, an int type and a tail-row flag. It is a plain in-memory holder with
 * no persistence annotations and no methods beyond getters and setters. Those store and return
 * array references unchanged, so a caller who changes a returned array changes this object.
 */
package britenex.ydniu.entity;

//11选五图表实体类
public class Syx5ChartInfo {
    private String Issue;
    /**
     * The C-style declarations such as String hzChar[] have the same type as String[] hzChar, and
     * the setters use the same form for their parameters.
     */
    private String hzChar[];//和值
    private String JoChar[];//奇偶
    private String DxChar[];//大小
    private String KuChart[];//跨度
    private String q1Chart[];//前一
    private String q2Chart[];//前二
    private String q3Chart[];//前三
    private String fbChart[];//分布
    private String [] OpenTime;
    private String [] MaxMiss;
    private String[] maxSeries;
    private int  type;
    private boolean  isBottom;//是否是尾部
    /**
     * The boolean getter is isBottom while its setter is setIsBottom, so code that looks up
     * accessor pairs by name must use these exact forms.
     */
    public boolean isBottom() {
        return isBottom;
    }
    public void setIsBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String[] getOpenTime() {
        return OpenTime;
    }

    public void setOpenTime(String[] openTime) {
        OpenTime = openTime;
    }

    public String[] getMaxMiss() {
        return MaxMiss;
    }

    public void setMaxMiss(String[] maxMiss) {
        MaxMiss = maxMiss;
    }

    public String[] getMaxSeries() {
        return maxSeries;
    }

    public void setMaxSeries(String[] maxSeries) {
        this.maxSeries = maxSeries;
    }


    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String[] getHzChar() {
        return hzChar;
    }

    public void setHzChar(String hzChar[]) {
        this.hzChar = hzChar;
    }

    public String[] getJoChar() {
        return JoChar;
    }

    public void setJoChar(String joChar[]) {
        JoChar = joChar;
    }

    public String[] getDxChar() {
        return DxChar;
    }

    public void setDxChar(String dxChar[]) {
        DxChar = dxChar;
    }

    public String[] getKuChart() {
        return KuChart;
    }

    public void setKuChart(String kuChart[]) {
        KuChart = kuChart;
    }

    public String[] getQ1Chart() {
        return q1Chart;
    }

    public void setQ1Chart(String q1Chart[]) {
        this.q1Chart = q1Chart;
    }

    public String[] getQ2Chart() {
        return q2Chart;
    }

    public void setQ2Chart(String q2Chart[]) {
        this.q2Chart = q2Chart;
    }

    public String[] getQ3Chart() {
        return q3Chart;
    }

    public void setQ3Chart(String q3Chart[]) {
        this.q3Chart = q3Chart;
    }

    public String[] getFbChart() {
        return fbChart;
    }

    public void setFbChart(String fbChart[]) {
        this.fbChart = fbChart;
    }
}
