/*
 * Holds one match row for the tb_Match table through OrmLite annotations, plus selection and
 * display state that is not stored. Fields marked @DatabaseField become columns, and the database
 * generates _id. SelectItem, MatchsFilter and the boolean flags live only in memory. The filter
 * conditions are stored as the MatchFilterStr text instead. Three static methods turn a flat list
 * of matches into MatchParent sections. getBJMatch groups by BdMatchDay. getFootBallMatch and
 * getBasketBallMatch group by IssueName, after leaving out matches whose stop-play id strings
 * contain given codes.
 */
package britenex.ydniu.entity;

import britenex.ydniu.common.FormatterUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "tb_Match")
public class Match implements Serializable {
    //玩法集合
    private List<Map<String, Object>> SelectItem = new ArrayList<>();
    //主键
    @DatabaseField(generatedId = true)
    private int _id;
    //赛事Id
    @DatabaseField
    public int Id;
    //期次名称
    @DatabaseField
    public String IssueName;
    //赛事编号
    @DatabaseField
    public String MatchNumber;
    //赔率信息
    @DatabaseField
    public String BetSps;
    //停售信息竞彩
    @DatabaseField
    public String GgStopPlayIds;
    //竞彩Id
    @DatabaseField
    public int InfoId;
    //主队Id
    @DatabaseField
    public int HostId;
    //主队名称
    @DatabaseField
    public String HostName;
    //主队排名
    @DatabaseField
    public String HostRank;
    //客队ID
    @DatabaseField
    public int GuestId;
    //客队名称
    @DatabaseField
    public String GuestName;
    //客队排名
    @DatabaseField
    public String GuestRank;
    //让球数
    @DatabaseField
    public String LetScore;
    //停售时间
    @DatabaseField
    public String StopSellTime;
    //焦点赛事
    @DatabaseField
    public String Commends;
    //赛事状态
    @DatabaseField
    public String MatchState;
    //预测总进球数
    @DatabaseField
    public double PreTotalScore;

    @DatabaseField
    public String GameColor;
    @DatabaseField
    public String GameName;
    @DatabaseField
    public int HostRed;
    @DatabaseField
    public int HostYellow;
    @DatabaseField
    public int GuestRed;
    @DatabaseField
    public int GuestYellow;
    @DatabaseField
    public String AvgOdds;
    @DatabaseField
    public String QcBf;
    @DatabaseField
    public String BcBf;
    @DatabaseField
    public String MatchTime;
    //停售信息单关
    @DatabaseField
    public String DgStopPlayIds;
    /**
     * LotteryId, IssueId and BdMatchDay are private but are still columns, because OrmLite reads
     * annotated fields whatever their access. BdMatchDay is the key that getBJMatch groups by.
     */
    @DatabaseField
    private int LotteryId;
    @DatabaseField
    private int IssueId;
    @DatabaseField
    private String BdMatchDay;
    //赛事主客队胜负条件
    @DatabaseField
    private String MatchFilterStr;
    //赛事主客队胜负条件
    private MatchFilter MatchsFilter;
    private boolean isBile;
    private boolean isWinSelected;
    private boolean isTieSelected;
    private boolean isLoseSelected;
    private boolean isLetWinSelected;
    private boolean isLetTieSelected;
    private boolean isLetLoseSelected;
    private boolean isHistoryShow;
    private String SelectShow;
    private String spfSP;
    private String letSpfSp;
    private long InsertTime;

    public boolean isBile() {
        return isBile;
    }

    public void setIsBile(boolean isBile) {
        this.isBile = isBile;
    }

    public String getBdMatchDay() {
        return BdMatchDay;
    }

    public void setBdMatchDay(String bdMatchDay) {
        BdMatchDay = bdMatchDay;
    }

    public List<Map<String, Object>> getSelectItem() {
        return SelectItem;
    }

    public void setSelectItem(List<Map<String, Object>> selectItem) {
        this.SelectItem = selectItem;
    }

    public String getSelectShow() {
        return SelectShow;
    }

    public void setSelectShow(String selectShow) {
        SelectShow = selectShow;
    }

    public String getSpfSP() {
        return spfSP;
    }

    public void setSpfSP(String spfSP) {
        this.spfSP = spfSP;
    }

    public String getLetSpfSp() {
        return letSpfSp;
    }

    public void setLetSpfSp(String letSpfSp) {
        this.letSpfSp = letSpfSp;
    }

    public String getMatchFilterStr() {
        return MatchFilterStr;
    }

    public void setMatchFilterStr(String matchFilterStr) {
        MatchFilterStr = matchFilterStr;
    }

    public MatchFilter getMatchsFilter() {
        return MatchsFilter;
    }

    public void setMatchsFilter(MatchFilter matchsFilter) {
        MatchsFilter = matchsFilter;
    }

    public boolean isWinSelected() {
        return isWinSelected;
    }

    public void setIsWinSelected(boolean winSelected) {
        isWinSelected = winSelected;
    }

    public boolean isTieSelected() {
        return isTieSelected;
    }

    public void setIsTieSelected(boolean tieSelected) {
        isTieSelected = tieSelected;
    }

    public boolean isLoseSelected() {
        return isLoseSelected;
    }

    public void setIsLoseSelected(boolean loseSelected) {
        isLoseSelected = loseSelected;
    }

    public boolean isLetWinSelected() {
        return isLetWinSelected;
    }

    public void setIsLetWinSelected(boolean letWinSelected) {
        isLetWinSelected = letWinSelected;
    }

    public boolean isLetTieSelected() {
        return isLetTieSelected;
    }

    public void setIsLetTieSelected(boolean letTieSelected) {
        isLetTieSelected = letTieSelected;
    }

    public boolean isLetLoseSelected() {
        return isLetLoseSelected;
    }

    public void setIsLetLoseSelected(boolean letLoseSelected) {
        isLetLoseSelected = letLoseSelected;
    }

    public boolean isHistoryShow() {
        return isHistoryShow;
    }

    public void setIsHistoryShow(boolean historyShow) {
        isHistoryShow = historyShow;
    }

    public int getIssueId() {
        return IssueId;
    }

    public void setIssueId(int issueId) {
        IssueId = issueId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public long getInsertTime() {
        return InsertTime;
    }

    public void setInsertTime(long insertTime) {
        InsertTime = insertTime;
    }

    public String getBetSps() {
        return BetSps;
    }

    public void setBetSps(String betSps) {
        BetSps = betSps;
    }

    public String getGgStopPlayIds() {
        return GgStopPlayIds;
    }

    public void setGgStopPlayIds(String ggStopPlayIds) {
        GgStopPlayIds = ggStopPlayIds;
    }

    public String getDgStopPlayIds() {
        return DgStopPlayIds;
    }

    public void setDgStopPlayIds(String dgStopPlayIds) {
        DgStopPlayIds = dgStopPlayIds;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getIssueName() {
        return IssueName;
    }

    public void setIssueName(String issueName) {
        IssueName = issueName;
    }

    public String getMatchNumber() {
        return MatchNumber;
    }

    public void setMatchNumber(String matchNumber) {
        MatchNumber = matchNumber;
    }

    public String getGameColor() {
        return GameColor;
    }

    public void setGameColor(String gameColor) {
        GameColor = gameColor;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public int getInfoId() {
        return InfoId;
    }

    public void setInfoId(int infoId) {
        InfoId = infoId;
    }

    public int getHostId() {
        return HostId;
    }

    public void setHostId(int hostId) {
        HostId = hostId;
    }

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    public String getHostRank() {
        return HostRank;
    }

    public void setHostRank(String hostRank) {
        HostRank = hostRank;
    }

    public int getHostRed() {
        return HostRed;
    }

    public void setHostRed(int hostRed) {
        HostRed = hostRed;
    }

    public int getHostYellow() {
        return HostYellow;
    }

    public void setHostYellow(int hostYellow) {
        HostYellow = hostYellow;
    }

    public int getGuestId() {
        return GuestId;
    }

    public void setGuestId(int guestId) {
        GuestId = guestId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getGuestRank() {
        return GuestRank;
    }

    public void setGuestRank(String guestRank) {
        GuestRank = guestRank;
    }

    public int getGuestRed() {
        return GuestRed;
    }

    public void setGuestRed(int guestRed) {
        GuestRed = guestRed;
    }

    public int getGuestYellow() {
        return GuestYellow;
    }

    public void setGuestYellow(int guestYellow) {
        GuestYellow = guestYellow;
    }

    public String getMatchTime() {
        return MatchTime;
    }

    public void setMatchTime(String matchTime) {
        MatchTime = matchTime;
    }

    public String getLetScore() {
        return LetScore;
    }

    public void setLetScore(String letScore) {
        LetScore = letScore;
    }

    public String getStopSellTime() {
        return StopSellTime;
    }

    public void setStopSellTime(String stopSellTime) {
        StopSellTime = stopSellTime;
    }

    public String getAvgOdds() {
        return AvgOdds;
    }

    public void setAvgOdds(String avgOdds) {
        AvgOdds = avgOdds;
    }

    public String getQcBf() {
        return QcBf;
    }

    public void setQcBf(String qcBf) {
        QcBf = qcBf;
    }

    public String getBcBf() {
        return BcBf;
    }

    public void setBcBf(String bcBf) {
        BcBf = bcBf;
    }

    public String getMatchState() {
        return MatchState;
    }

    public void setMatchState(String matchState) {
        MatchState = matchState;
    }

    public String getCommends() {
        return Commends;
    }

    public void setCommends(String commends) {
        Commends = commends;
    }

    public double getPreTotalScore() {
        return PreTotalScore;
    }

    public void setPreTotalScore(double preTotalScore) {
        PreTotalScore = preTotalScore;
    }

    //北京单场数据
    public static List<MatchParent> getBJMatch(List<Match> con) {
        // Groups consecutive matches by BdMatchDay into MatchParent sections. A group's label is
        // set only when the group closes: the day followed by FormatterUtils.getWeekDay of that
        // day. Example: days A, A, B give [A with 2 matches] and [B with 1 match].
        List<MatchParent> item = new ArrayList<>();
        // Records every day that has opened a group. A later match with a day already seen joins
        // whatever group is open at that point, even if other days came between. Example: days A,
        // B, A put the second A into the B group.
        List<String> context = new ArrayList<>();
        MatchParent match = null;
        for (int i = 0; i < con.size(); i++) {
            Match matchContext = con.get(i);
            // The match != null check stops a first match with a null day from being added to a
            // group that does not exist yet, because context.contains(null) is false while context
            // is empty.
            if (context.contains(matchContext.getBdMatchDay()) && match != null) {
                match.addChild(matchContext);
            } else {
                // A new day closes the open group first. When i > 0, match is never null here,
                // because index 0 always opens a group.
                if (i > 0) {
                    if (match.getChildItems().size() > 0) {
                        // The label is built from the day of the element just before this one.
                        // That element is the last member added to the group being closed.
                        match.setContext(con.get(i - 1).getBdMatchDay() + " " + FormatterUtils.getWeekDay(con.get(i - 1).getBdMatchDay()));
                        // The new day is also added again below, so context can hold a day twice.
                        // Only contains reads context, so repeats change nothing.
                        context.add(matchContext.getBdMatchDay());
                        item.add(match);
                    }
                }
                match = new MatchParent();
                match.addChild(matchContext);
                context.add(matchContext.getBdMatchDay());
            }

            // The last element closes the open group, since no later new day will do it. An empty
            // input skips the loop and returns an empty list.
            if (i + 1 == con.size()) {
                if (match.getChildItems().size() > 0) {
                    match.setContext(matchContext.getBdMatchDay() + " " + FormatterUtils.getWeekDay(matchContext.getBdMatchDay()));
                    item.add(match);
                }

            }
        }

        return item;
    }

    /**
     * Groups matches by IssueName into MatchParent sections labelled with that name, in the order
     * each name first appears. A later match whose name was seen earlier goes into that earlier
     * section. Example: names X, X, Y, X give [X with 3 matches, Y with 1].
     */
    public static List<MatchParent> getFootBallMatch(List<Match> con, int matchType) {
        List<MatchParent> item = new ArrayList<>();
        List<String> context = new ArrayList<>();
        MatchParent match = null;
        for (int i = 0; i < con.size(); i++) {
            Match matchContext = con.get(i);
            // With matchType 1, a match is left out when its DgStopPlayIds contains both "7206"
            // and "7201". In that mode DgStopPlayIds must be non-null, or contains throws
            // NullPointerException. For any other matchType the field is not read.
            if (matchType == 1 && matchContext.getDgStopPlayIds().contains("7206") && matchContext.getDgStopPlayIds().contains("7201")) {
                // A skipped match can be the last one. The closing step at the end of the loop is
                // not reached after continue, so the open group is added here instead.
                if (i + 1 == con.size()) {
                    if (match != null && match.getChildItems().size() > 0) {
                        item.add(match);
                    }
                }
                continue;
            }

            // context holds every name that has opened a group. The match != null check covers the
            // start, when no group exists yet.
            if (context.contains(matchContext.getIssueName()) && match != null) {

                // The name differs from the open group's label, so it belongs to a group that is
                // already closed and stored in item. The loop finds that section by label and adds
                // the match there, leaving the open group unchanged.
                if (!match.getContext().equals(matchContext.getIssueName())) {
                    for (MatchParent matchParent : item) {
                        if (matchParent.getContext().equals(matchContext.getIssueName())) {
                            matchParent.addChild(matchContext);
                            break;
                        }
                    }
                } else {
                    match.addChild(matchContext);
                }

            } else {
                // Close the open group before opening one for the new name. match can still be
                // null here if every earlier match was skipped.
                if (i > 0) {
                    if (match != null && match.getChildItems().size() > 0) {
                        context.add(matchContext.getIssueName());
                        item.add(match);
                    }
                }
                match = new MatchParent();
                match.addChild(matchContext);
                // Unlike getBJMatch, the label is set when the group opens, because the comparison
                // at the top of the loop reads it while the group is still open.
                match.setContext(matchContext.getIssueName());
                context.add(matchContext.getIssueName());
            }

            // The last element closes the open group. An empty input, or one where every match is
            // skipped, returns an empty list.
            if (i + 1 == con.size()) {
                if (match.getChildItems().size() > 0) {
                    item.add(match);
                }
            }
        }

        return item;
    }

    /**
     * Uses the same grouping by IssueName as getFootBallMatch. Only the filter that leaves matches
     * out is different.
     */
    public static List<MatchParent> getBasketBallMatch(List<Match> con, int matchType) {
        List<MatchParent> item = new ArrayList<>();
        List<String> context = new ArrayList<>();
        MatchParent match = null;
        for (int i = 0; i < con.size(); i++) {
            Match matchContext = con.get(i);
            // With matchType 0, a match is left out when its GgStopPlayIds contains "7301".
            // GgStopPlayIds must then be non-null. If the skipped match is the last one, the open
            // group is still added before continue.
            if (matchType == 0 && matchContext.getGgStopPlayIds().contains("7301")) {
                if (i + 1 == con.size()) {
                    if (match != null && match.getChildItems().size() > 0) {
                        item.add(match);
                    }
                }
                continue;
            }

            if (context.contains(matchContext.getIssueName()) && match != null) {
                // Example: names X, Y, X put the third match into the X section already in item,
                // while the Y group stays open until the loop ends.
                if (!match.getContext().equals(matchContext.getIssueName())) {
                    for (MatchParent matchParent : item) {
                        if (matchParent.getContext().equals(matchContext.getIssueName())) {
                            matchParent.addChild(matchContext);
                            break;
                        }
                    }
                } else {
                    match.addChild(matchContext);
                }
            } else {
                if (i > 0) {
                    if (match != null && match.getChildItems().size() > 0) {
                        context.add(matchContext.getIssueName());
                        item.add(match);
                    }
                }
                match = new MatchParent();
                match.addChild(matchContext);
                match.setContext(matchContext.getIssueName());
                context.add(matchContext.getIssueName());
            }

            if (i + 1 == con.size()) {
                if (match.getChildItems().size() > 0) {
                    item.add(match);
                }
            }
        }

        return item;

    }

    /**
     * Lists every field, stored or not. SelectItem and MatchsFilter are printed through their own
     * toString, or as null.
     */
    @Override
    public String toString() {
        return "Match{" +
                "_id=" + _id +
                ", Id=" + Id +
                ", IssueName='" + IssueName + '\'' +
                ", MatchNumber='" + MatchNumber + '\'' +
                ", GameColor='" + GameColor + '\'' +
                ", GameName='" + GameName + '\'' +
                ", InfoId=" + InfoId +
                ", HostId=" + HostId +
                ", HostName='" + HostName + '\'' +
                ", HostRank='" + HostRank + '\'' +
                ", HostRed=" + HostRed +
                ", HostYellow=" + HostYellow +
                ", GuestId=" + GuestId +
                ", GuestName='" + GuestName + '\'' +
                ", GuestRank='" + GuestRank + '\'' +
                ", GuestRed=" + GuestRed +
                ", GuestYellow=" + GuestYellow +
                ", MatchTime='" + MatchTime + '\'' +
                ", BetSps='" + BetSps + '\'' +
                ", LetScore='" + LetScore + '\'' +
                ", StopSellTime='" + StopSellTime + '\'' +
                ", GgStopPlayIds='" + GgStopPlayIds + '\'' +
                ", DgStopPlayIds='" + DgStopPlayIds + '\'' +
                ", AvgOdds='" + AvgOdds + '\'' +
                ", QcBf='" + QcBf + '\'' +
                ", BcBf='" + BcBf + '\'' +
                ", MatchState='" + MatchState + '\'' +
                ", Commends='" + Commends + '\'' +
                ", PreTotalScore=" + PreTotalScore +
                ", LotteryId=" + LotteryId +
                ", IssueId=" + IssueId +
                ", BdMatchDay='" + BdMatchDay + '\'' +
                ", MatchFilterStr='" + MatchFilterStr + '\'' +
                ", MatchsFilter=" + MatchsFilter +
                ", isBile=" + isBile +
                ", isHistoryShow=" + isHistoryShow +
                ", isWinSelected=" + isWinSelected +
                ", isTieSelected=" + isTieSelected +
                ", isLoseSelected=" + isLoseSelected +
                ", isLetWinSelected=" + isLetWinSelected +
                ", isLetTieSelected=" + isLetTieSelected +
                ", isLetLoseSelected=" + isLetLoseSelected +
                ", SelectShow='" + SelectShow + '\'' +
                ", spfSP='" + spfSP + '\'' +
                ", letSpfSp='" + letSpfSp + '\'' +
                ", SelectItem=" + SelectItem +
                ", InsertTime=" + InsertTime +
                '}';
    }
}
