/*
 * Holds one match entry: the pairing text, a flag string, a match number, and a table of string
 * rows that is built up one row at a time through addChild.
 */
package britenex.ydniu.entity;

import java.util.ArrayList;
import java.util.List;

public class Jc_Vs_recordInfo {
    private String matchTeam;//比赛对阵
    private String isBile;//是否出现在竞彩40前
    private String matchNo;//比赛编号
    /**
     * Starts as an empty list so addChild works at once. setVsInfo swaps in the caller's list, and
     * later addChild calls append to that one.
     */
    private List<List<String>> vsInfo=new ArrayList<>();

    public String getIsBile() {
        return isBile;
    }

    public void setIsBile(String isBile) {
        this.isBile = isBile;
    }

    public String getMatchTeam() {
        return matchTeam;
    }

    public void addChild(List<String> child) {
        vsInfo.add(child);
    }

    public void setMatchTeam(String matchTeam) {
        this.matchTeam = matchTeam;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public List<List<String>> getVsInfo() {
        return vsInfo;
    }

    public void setVsInfo(List<List<String>> vsInfo) {
        this.vsInfo = vsInfo;
    }
}
