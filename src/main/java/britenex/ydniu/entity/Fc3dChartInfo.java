/*
 * Holds one issue of chart data for a three-position number lottery and maps it to the ORMLite
 * table tab_Fc3dChartInfo. Each list-like value exists twice: a String column that is stored, and
 * a String[] field without @DatabaseField that ORMLite ignores. The class never converts between
 * the two forms. Callers must fill the arrays from the strings after loading, and the strings from
 * the arrays before saving, or the two forms drift apart.
 */
package britenex.ydniu.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Rows are keyed by the generatedId field id, which the database assigns on insert. The class
 * gives it no getter or setter, so only ORMLite touches it.
 */
@DatabaseTable(tableName = "tab_Fc3dChartInfo")
public class Fc3dChartInfo {
    /**id*/
    @DatabaseField(generatedId = true)
    private int id;
    /**彩种*/
    @DatabaseField
    private String lotteryParameter;
    /**期号*/
    @DatabaseField
    private String Issue;
    /**开奖号码*/
    @DatabaseField
    private String OpenNum;
    /**号码位置遗漏*/
    @DatabaseField
    private String MaxMissString;
    /**开奖时间*/
    @DatabaseField
    private String OpenTimeString;
    /**最大连出*/
    @DatabaseField
    private String maxSeriesString;
    private String[] MaxMiss;
    private String[] OpenTime;
    private String[] maxSeries;
    /**百位遍历图*/
    @DatabaseField
    private String q1ChartString;
    /**十位遍历图*/
    @DatabaseField
    private String q2ChartString;
    /**个位遍历图*/
    @DatabaseField
    private String q3ChartString;

    /**百位博出*/
    private String[] q1Chart;
    /**十位博出*/
    private String[] q2Chart;
    /**个位博出*/
    private String[] q3Chart;

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }


    public String getOpenNum() {
        return OpenNum;
    }

    public void setOpenNum(String openNum) {
        OpenNum = openNum;
    }

    /**
     * Returns the array itself, not a copy, so a caller's changes alter this object. After a
     * database load it is null until set.
     */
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

    public String getLotteryParameter() {
        return lotteryParameter;
    }

    public void setLotteryParameter(String lotteryParameter) {
        this.lotteryParameter = lotteryParameter;
    }

    /**
     * The stored column paired with q1Chart; setting one leaves the other untouched, and the same
     * holds for the q2 and q3 pairs.
     */
    public String getQ1ChartString() {
        return q1ChartString;
    }

    public void setQ1ChartString(String q1ChartString) {
        this.q1ChartString = q1ChartString;
    }

    public String getQ2ChartString() {
        return q2ChartString;
    }

    public void setQ2ChartString(String q2ChartString) {
        this.q2ChartString = q2ChartString;
    }

    public String getQ3ChartString() {
        return q3ChartString;
    }

    public void setQ3ChartString(String q3ChartString) {
        this.q3ChartString = q3ChartString;
    }

    public String getMaxMissString() {
        return MaxMissString;
    }

    public void setMaxMissString(String maxMissString) {
        MaxMissString = maxMissString;
    }

    public String getOpenTimeString() {
        return OpenTimeString;
    }

    public void setOpenTimeString(String openTimeString) {
        OpenTimeString = openTimeString;
    }

    public String getMaxSeriesString() {
        return maxSeriesString;
    }

    public void setMaxSeriesString(String maxSeriesString) {
        this.maxSeriesString = maxSeriesString;
    }
}
