/*
 * Holds one draw's chart row for a lottery, mapped by ORMLite to the table tab_SsqChartInfo. Only
 * annotated fields are stored. Each chart array therefore has a String twin, such as
 * blueChartString or MaxMissString, and the twin is what reaches the database while the array
 * lives only in memory. Nothing here converts between an array and its string, so callers must
 * keep the two in step. getOpenNumByChart builds the open number from the red and blue chart
 * arrays when OpenNum is empty.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

@DatabaseTable(tableName = "tab_SsqChartInfo")
public class SsqChartInfo {
    /**
     * ORMLite assigns this key when a row is created. It has no accessor and shows up only in
     * toString.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private  int lotteryId;//彩种id
    @DatabaseField
    private String Issue;
    @DatabaseField
    private String OpenNum;
    /**
     * The array getters and setters pass the same array reference through, so changes made through
     * a returned array show up in this object.
     */
    private String[] blueChart;
    @DatabaseField
    private String blueChartString;
    @DatabaseField
    private String redChartString;
    private String[] redChart;
    @DatabaseField
    private String OpenTimeString;
    private String[] OpenTime;
    @DatabaseField
    private String MaxMissString;
    private String[] MaxMiss;
    @DatabaseField
    private String maxSeriesString;
    private String[] maxSeries;



    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getOpenNum() {
        return OpenNum;
    }

    public void setOpenNum(String openNum) {
        OpenNum = openNum;
    }

    public String[] getBlueChart() {
        return blueChart;
    }

    public void setBlueChart(String[] blueChart) {
        this.blueChart = blueChart;
    }

    public String[] getRedChart() {
        return redChart;
    }

    public void setRedChart(String[] redChart) {
        this.redChart = redChart;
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

    public String getBlueChartString() {
        return blueChartString;
    }

    public void setBlueChartString(String blueChartString) {
        this.blueChartString = blueChartString;
    }

    public String getRedChartString() {
        return redChartString;
    }

    public void setRedChartString(String redChartString) {
        this.redChartString = redChartString;
    }

    public String getOpenTimeString() {
        return OpenTimeString;
    }

    public void setOpenTimeString(String openTimeString) {
        OpenTimeString = openTimeString;
    }

    public String getMaxMissString() {
        return MaxMissString;
    }

    public void setMaxMissString(String maxMissString) {
        MaxMissString = maxMissString;
    }

    public String getMaxSeriesString() {
        return maxSeriesString;
    }

    public void setMaxSeriesString(String maxSeriesString) {
        this.maxSeriesString = maxSeriesString;
    }

    //获取开奖号码
    public String getOpenNumByChart() {
        // A non-empty stored OpenNum wins, and the charts are not read at all.
        if(!TextUtils.isEmpty(OpenNum)){
            return OpenNum;
        }else {
            StringBuilder numberStr = new StringBuilder();
            if(redChart!= null){//添加红色球
                for(int i =0;i<redChart.length;i++){
                    // Each "0" entry is taken as a drawn number, equal to its index plus one.
                    // Example: red entries of "0" at indexes 1 and 11 and a blue "0" at index 6
                    // give "02,12,07". Red numbers always come before blue, each in ascending
                    // order.
                    if("0".equals(redChart[i])){
                        int e =i+1;
                        // The conditional mixes int and String, so append receives an Object: 10
                        // becomes "10" and 7 becomes "07".
                        numberStr.append(e>9?e:("0"+e)).append(",");
                    }
                }
            }
            if(blueChart!= null){//添加蓝色球
                for(int i =0;i<blueChart.length;i++){
                    if("0".equals(blueChart[i])){
                        int e =i+1;
                        numberStr.append(e>9?e:("0"+e)).append(",");
                    }
                }
            }
            String numbers=numberStr.toString();
            // Drops the trailing comma. With no "0" entries the result is the empty string, which
            // stays empty in OpenNum, so the next call builds it again from the charts.
            OpenNum=numbers.isEmpty()?numbers:numbers.substring(0,numbers.length()-1);
            setOpenNum(OpenNum);//缓存结果
            return OpenNum;
        }
    }

    /**
     * Lists every field and prints arrays through Arrays.toString, so a null array prints as null.
     */
    @Override
    public String toString() {
        return "SsqChartInfo{" +
                "id=" + id +
                ", lotteryId=" + lotteryId +
                ", Issue='" + Issue + '\'' +
                ", OpenNum='" + OpenNum + '\'' +
                ", blueChart=" + Arrays.toString(blueChart) +
                ", blueChartString='" + blueChartString + '\'' +
                ", redChartString='" + redChartString + '\'' +
                ", redChart=" + Arrays.toString(redChart) +
                ", OpenTimeString='" + OpenTimeString + '\'' +
                ", OpenTime=" + Arrays.toString(OpenTime) +
                ", MaxMissString='" + MaxMissString + '\'' +
                ", MaxMiss=" + Arrays.toString(MaxMiss) +
                ", maxSeriesString='" + maxSeriesString + '\'' +
                ", maxSeries=" + Arrays.toString(maxSeries) +
                '}';
    }
}
