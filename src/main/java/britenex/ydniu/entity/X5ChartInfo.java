package britenex.ydniu.entity;

/**
 * Holds chart data for one draw issue: an issue string plus string arrays for open times, missing
 * and streak values, sum, parity, size, per-position and distribution figures. It does no parsing
 * or checks, and it stores and returns the same array references it is given.
 */
public class X5ChartInfo {
    /**
     * 开奖时间
     */
    private String[] OpenTime;
    /**
     * 最大遗漏值
     */
    private String[] MaxMiss;
    /**
     * 最大连出值
     */
    private String[] maxSeries;
    /**
     * 期号
     */
    private String Issue;
    /**
     * 和值
     */
    private String[] hzChar;
    /**
     * 奇偶
     */
    private String[] JoChar;
    /**
     * 大小
     */
    private String[] DxChar;
    /**
     * 和值尾数
     */
    private String[] KuChart;
    /**
     * 第一位温
     */
    private String[] q1Chart;
    /**
     * 第二位温
     */
    private String[] q2Chart;
    /**
     * 第三位温
     */
    private String[] q3Chart;
    /**
     * 分布
     */
    private String[] fbChart;

    /**
     * Returns the stored array itself, not a copy. Every array getter here works the same way, so
     * edits through the result change this object.
     */
    public String[] getOpenTime() {
        return OpenTime;
    }

    /**
     * Keeps the caller's array, so later changes the caller makes to it show up here too.
     */
    public void setOpenTime(String[] openTime) {
        OpenTime = openTime;
    }

    public String[] getMaxMiss() {
        return MaxMiss;
    }

    public void setMaxMiss(String[] maxMiss) {
        MaxMiss = maxMiss;
    }

    /**
     * The field is spelled maxSeries with a lower-case m, unlike MaxMiss. Anything that maps keys
     * to fields by name must use each field's exact casing.
     */
    public String[] getMaxSeries() {
        return maxSeries;
    }

    public void setMaxSeries(String[] maxSeries) {
        this.maxSeries = maxSeries;
    }

    /**
     * Issue is the only single-value field. Every other field is an array.
     */
    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String[] getHzChar() {
        return hzChar;
    }

    public void setHzChar(String[] hzChar) {
        this.hzChar = hzChar;
    }

    public String[] getJoChar() {
        return JoChar;
    }

    public void setJoChar(String[] joChar) {
        JoChar = joChar;
    }

    public String[] getDxChar() {
        return DxChar;
    }

    public void setDxChar(String[] dxChar) {
        DxChar = dxChar;
    }

    /**
     * The field name KuChart ends in Chart, while hzChar, JoChar and DxChar end in Char. Keep each
     * spelling as written.
     */
    public String[] getKuChart() {
        return KuChart;
    }

    public void setKuChart(String[] kuChart) {
        KuChart = kuChart;
    }

    public String[] getQ1Chart() {
        return q1Chart;
    }

    public void setQ1Chart(String[] q1Chart) {
        this.q1Chart = q1Chart;
    }

    public String[] getQ2Chart() {
        return q2Chart;
    }

    public void setQ2Chart(String[] q2Chart) {
        this.q2Chart = q2Chart;
    }

    public String[] getQ3Chart() {
        return q3Chart;
    }

    public void setQ3Chart(String[] q3Chart) {
        this.q3Chart = q3Chart;
    }

    public String[] getFbChart() {
        return fbChart;
    }

    public void setFbChart(String[] fbChart) {
        this.fbChart = fbChart;
    }


}
