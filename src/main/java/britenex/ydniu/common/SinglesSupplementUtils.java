/*
 * Turns a placed bet's match list into display and resubmission data, covering only the matches
 * that have not started. filterUnfinished keeps the entries whose ResultState contains "未", and
 * every builder (joinMatchIds, buildMatches, buildMatchMaps, buildWinLoseMaps) starts from that
 * filtered list. For each match, the builders find its odds in the MatchSp list by Id. They parse
 * each play's bet items into maps with "index", "title" and "sp" keys through parseBetIndex and
 * indexOfOption, then join those values into comma strings. The index is offset by a per-play
 * minimum, so subtracting that minimum gives the option's position in that play's odds array. When
 * neither the odds list nor odds in parentheses in the item text are available, the builders throw
 * a RuntimeException.
 */
package britenex.ydniu.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.BetMatchPlays;
import britenex.ydniu.entity.BetMatches;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchSp;
import britenex.ydniu.entity.SchemeDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SinglesSupplementUtils {

    //判断结果表里是否有多场未开赛的赛事
    public static boolean hasMultipleUnfinished(List<BetMatches> betMatches) {
        // A null or empty list returns false without running the filter.
        if (betMatches == null || betMatches.size() == 0)
        {
            return false;
        }

        List<BetMatches> newBetMatchesList = filterUnfinished(betMatches);
        // At least two unfinished matches are needed; exactly one gives false.
        return newBetMatchesList.size() > 1;
    }

    /**
     * @param matches 竞彩票或足彩胆拖接收过来的数据
     * @return 截取出未开赛的赛事
     */
    public static List<BetMatches> filterUnfinished(List<BetMatches> matches) {
        List<BetMatches> newBetMatchesList = new ArrayList<>();
        if(matches != null && matches.size() > 0){
            for (BetMatches itemB : matches) {
                // The input order is kept; a null or empty input yields an empty list, not null.
                if (UtilInstance.getInstance().containsText(itemB.ResultState, "未")) {
                    newBetMatchesList.add(itemB);
                }
            }
        }
        return newBetMatchesList;
    }

    //拼装未开赛的赛事Id 多个赛事用逗号连接
    public static String joinMatchIds(List<BetMatches> betMatches) {
        StringBuilder matchIds = new StringBuilder();
        List<BetMatches> newBetMatchesList = filterUnfinished(betMatches);
        // A comma goes only between ids, so unfinished ids 5 and 9 give "5,9", and no unfinished
        // match gives "".
        for (int i = 0; i < newBetMatchesList.size(); i++) {
            matchIds.append(newBetMatchesList.get(i).Id);
            if (i != newBetMatchesList.size() - 1) {
                matchIds.append(",");
            }
        }
        return matchIds.toString();
    }

    /***
     *
     * @param matches 实际投注的赛事
     * @param matchSps  从sp接口获取的数据
     */
    public static ArrayList<Match> buildMatches(List<BetMatches> matches, String betday, int lotCode, List<MatchSp> matchSps) throws Exception {
        List<BetMatches> newBetMatchesList = filterUnfinished(matches);
        // data stays null when nothing is unfinished, so callers get null rather than an empty
        // list.
        ArrayList<Match> data = null;
        if (newBetMatchesList != null && newBetMatchesList.size() > 0) {
            data = new ArrayList<Match>();
            for (BetMatches matchT : newBetMatchesList) {

                Match match = new Match();
                // An empty IssueName falls back to the betday argument.
                match.setIssueName(TextUtils.isEmpty(matchT.IssueName) ? betday : matchT.IssueName);
                String hostFullName = matchT.HostName;
                String guestFullName = matchT.GuestName;
                // The host text is read as "[rank]name": the rank runs from index 1 up to the
                // first "]", and the name is the rest, so "[3]Team" gives rank "3" and name
                // "Team".
                if (UtilInstance.getInstance().containsText(hostFullName, "]")) {
                    int hostRightBracket = hostFullName.indexOf("]");
                    match.setHostRank(hostFullName.substring(1, hostRightBracket));
                    match.setHostName(hostFullName.substring(hostRightBracket + 1, hostFullName.length()));
                } else {
                    match.setHostRank(matchT.HostRank);
                    match.setHostName(matchT.HostName);
                }
                // The guest text is read as "name[rank]": the name is the text before the first
                // "[", and the rank runs from after it to the second-to-last character, so
                // "Team[5]" gives "Team" and "5".
                if (UtilInstance.getInstance().containsText(guestFullName, "[")) {
                    int guestLeftBracket = guestFullName.indexOf("[");
                    match.setGuestRank(guestFullName.substring(guestLeftBracket + 1, guestFullName.length() - 1));
                    match.setGuestName(guestFullName.substring(0, guestLeftBracket));
                } else {
                    match.setGuestRank(matchT.GuestRank);
                    match.setGuestName(matchT.GuestName);
                }
                // Drops the first two characters, so a five-character match number keeps its last
                // three.
                match.setMatchNumber(matchT.MatchNumber.substring(2, matchT.MatchNumber.length()));
                match.setLetScore(matchT.LetScore);
                match.setId(matchT.Id);
                match.setIsBile(matchT.IsDan);
                // matchSp is null when no odds entry has this Id; fillSelectItems then takes the
                // odds from the parentheses in the item text.
                MatchSp matchSp = findMatchSp(matchT.Id, matchSps);
                fillSelectItems(matchT, match, lotCode, matchSp);
                // Must run after fillSelectItems, because the titles it joins are only set there.
                match.setSelectShow(joinTitles(match.getSelectItem()));
                data.add(match);
            }
        }

        return data;
    }

    @NonNull
    private static String joinTitles(List<Map<String, Object>> selectItem) {
        // Joins each item's "title" with commas in selection order; a null or empty list gives "".
        StringBuilder titles = new StringBuilder();
        if (selectItem != null && selectItem.size() > 0) {
            for (int additem = 0; additem < selectItem.size(); additem++) {
                titles.append(selectItem.get(additem).get("title").toString());
                if (additem != selectItem.size() - 1) {
                    titles.append(",");
                }

            }
        }
        return titles.toString();
    }

    @NonNull
    private static String joinIndexes(List<Map<String, Object>> selectItem) {
        // Joins each item's "index" with commas, so indexes 3 and 4 give "3,4".
        StringBuilder indexes = new StringBuilder();
        if (selectItem.size() > 0) {
            for (int additem = 0; additem < selectItem.size(); additem++) {
                indexes.append(selectItem.get(additem).get("index").toString());
                if (additem != selectItem.size() - 1) {
                    indexes.append(",");
                }

            }
        }
        return indexes.toString();
    }

    private static String joinSps(List<Map<String, Object>> selectItem) {
        // Joins each item's "sp" with commas in the same order as the titles and indexes, so the
        // three strings line up position by position.
        StringBuilder spStrings = new StringBuilder();
        if (selectItem != null && selectItem.size() > 0) {
            for (int additem = 0; additem < selectItem.size(); additem++) {
                spStrings.append(selectItem.get(additem).get("sp").toString());
                if (additem != selectItem.size() - 1) {
                    spStrings.append(",");
                }

            }
        }
        return spStrings.toString();
    }

    //找到对应Id的sp
    public static MatchSp findMatchSp(int matchId, List<MatchSp> matchSps) {

        // The first entry with an equal id wins; the method returns null when the list is null or
        // empty or has no match.
        if (matchSps != null && matchSps.size() > 0) {
            for (MatchSp sp : matchSps) {
                if (matchId == sp.id)
                    return sp;
            }
        }
        return null;
    }

    /***
     *
     * @param matchT 竞彩的  实际投注的赛事
     * @param m  竞彩的  封装好的数据
     * @param matchSp 只是对应selectITem需要的sp
     */
    public static void fillSelectItems(BetMatches matchT, Match m, int lotCode, MatchSp matchSp) throws Exception {
        List<Map<String, Object>> selectItem = new ArrayList<Map<String, Object>>();

        // Each play of the match adds its items to the same list, so one match can hold items from
        // several play types.
        List<BetMatchPlays> betMatchPlayss = BetMatchPlays.getMatch(matchT.BetMatchPlays);
        if (betMatchPlayss != null && betMatchPlayss.size() > 0) {
            for (BetMatchPlays itemm : betMatchPlayss) {
                // BetItems is turned into text, stripped of square brackets and split on commas;
                // each piece is either "option(sp)" or just "option".
                String betitems = itemm.BetItems.toString().replace("[", "").replace("]", "");

                if (!TextUtils.isEmpty(betitems)) {

                    String[] betItems = betitems.split(",");
                    if (betItems != null && betItems.length > 0) {
                        for (String item : betItems) {
                            String str = "";
                            String sp = "";
                            int index = 0;
                            if (UtilInstance.getInstance().containsText(item, "(")) {

                                // The option name is the trimmed text before the first "(".
                                str = item.substring(0, item.indexOf("(")).trim();
                            } else
                                str = item.trim();

                            Map<String, Object> map = new HashMap<String, Object>();
                            // Plays 7201 and 7302 get a prefix, and for 7304 a name containing "分"
                            // is cut to its first character. These adjustments make the title
                            // match an entry in the option table that parseBetIndex searches.
                            if (itemm.PlayTypeId == 7201) {

                                str = "让" + str;

                            } else if (itemm.PlayTypeId == 7302)
                                str = "让分" + str;
                            else if (itemm.PlayTypeId == 7304) {
                                if (UtilInstance.getInstance().containsText(str, "分"))
                                    str = str.substring(0, 1);

                            }
                            // The result holds the offset index in slot 0 and the play's minimum
                            // in slot 1.
                            int[] indexmin = parseBetIndex(str, itemm.PlayTypeId);
                            index = indexmin[0];
                            {
                                if (matchSp != null && matchSp.matchBetSp.size() > 0) {
                                    String[] betSps = findBetSps(matchSp.matchBetSp, itemm.PlayTypeId);
                                    // Subtracting the minimum gives the position in the play's
                                    // odds array; for 7201, an option at table position 1 gives
                                    // index 4, minimum 3, and odds sps[1].
                                    sp = betSps[index - indexmin[1]];
                                } else if (UtilInstance.getInstance().containsText(item, "(")) {
                                    // Takes the text between the first "(" and the final character
                                    // as the odds.
                                    sp = item.substring(item.indexOf("(") + 1, item.length() - 1);
                                } else
                                    throw new RuntimeException("sp值缺失");
                            }
                            // Each item map carries the offset index, the adjusted title and the
                            // odds string.
                            map.put("index", index);
                            map.put("title", str);
                            map.put("sp", sp);
                            selectItem.add(map);
                        }
                    }
                }
            }
        }
        m.setSelectItem(selectItem);

    }

    public static String[] findBetSps(List<HashMap<String, String[]>> betSps, int playTypeId) {
        String[] sps = null;
        for (HashMap<String, String[]> spMap : betSps) {
            // Odds are keyed by the play type id written as a decimal string; the first map
            // holding that key wins, and the result is null if none does.
            if (spMap.containsKey("" + playTypeId)) {
                sps = spMap.get(playTypeId + "");
                break;
            }
        }
        return sps;
    }

    /***
     *
     * @param betItem  投注项
     * @param PlayTypeId 玩法
     */
    public static int[] parseBetIndex(String betItem, int PlayTypeId) {
        int index = 0;
        int min = 0;
        int type = 0;
        // Slot 0 gets the index and slot 1 the minimum; slot 2 is set only for play 4504 and
        // otherwise stays 0.
        int raceItem[] = {0, 0, 0};
        switch (PlayTypeId) {
            case 7201://让球
            {
                // Each case returns its minimum plus the option's table position and also stores
                // that minimum, so callers can recover the position; an unknown play type leaves
                // both at 0.
                index = indexOfOption(LotStr.handicapNames, 3, betItem);
                min = 3;
                break;
            }
            case 7202://比分
            {
                index = indexOfOption(LotStr.scoreNames, 23, betItem);
                min = 23;
                break;
            }
            case 7203://进球
            {
                index = indexOfOption(LotStr.goalNames, 15, betItem);
                min = 15;
                break;
            }
            case 7204://半全场
            {
                index = indexOfOption(LotStr.winDrawLoseDoubleNames, 6, betItem);
                min = 6;
                break;
            }
            case 7206://胜平负
            {
                index = indexOfOption(LotStr.winDrawLoseNames, 0, betItem);
                min = 0;
                break;
            }
            case 7301://胜负
            {
                index = indexOfOption(LotStr.homeAwayNames, 0, betItem);
                min = 0;
                break;
            }
            case 7302://让分胜负
            {
                index = indexOfOption(LotStr.handicapHomeAwayNames, 2, betItem);
                min = 2;
                break;
            }
            case 7303://胜分差
            {
                index = indexOfOption(LotStr.scoreRangeNamesTwo, 6, betItem);
                min = 6;
                break;
            }
            case 7304://大小分
            {
                index = indexOfOption(LotStr.bigSmallNames, 4, betItem);
                min = 4;
                break;
            }
            case 4502://  总进球数
            {
                index = indexOfOption(LotStr.goalNames, 0, betItem);
                min = 0;
                break;
            }
            case 4503://  上下单双
            {

                index = indexOfOption(LotStr.upDownNames, 0, betItem);
                min = 0;
                break;
            }
            case 4504://  比分
            {
                String win[] = new String[]{"胜其它", "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1",
                        "4:2"};
                String flat[] = new String[]{"平其它", "0:0", "1:1", "2:2", "3:3"};
                String negative[] = new String[]{"负其它", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4",
                        "1:4", "2:4"};
                // The three tables are searched in order, and the type records which one matched
                // (1, 2 or 3). The index here is the position within that table, and if no table
                // matches, the index is -1 with type 3.
                index = indexOfOption(win, 0, betItem);
                type = 1;

                if (index == -1) {

                    index = indexOfOption(flat, 0, betItem);
                    type = 2;
                    if (index == -1) {

                        index = indexOfOption(negative, 0, betItem);
                        type = 3;

                    }

                }
                raceItem[2] = type;
                min = 0;
                break;

            }
            case 4505://  半全场
            {
                index = indexOfOption(LotStr.winDrawLoseDoubleNames, 0, betItem);
                min = 0;
                break;

            }

            default:

                break;
        }

        raceItem[0] = index;
        raceItem[1] = min;
        return raceItem;
    }

    public static int indexOfOption(String[] data, int min, String item) {

        // A linear search returns min plus the first equal position; for data {"a","b"}, min 3 and
        // item "b", the result is 4. When nothing matches it returns -1, with no offset.
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(item)) {
                return min + i;

            }
        }
        return -1;
    }

    //查找所有投注项中最小的中奖注数
    //输入竞彩的整个投注项List
    public static int minIndex(ArrayList<Match> matches, int lotCode) {
        // The first flag seeds the minimum with the first item's count, so the running minimum
        // starts from a real value; no matches or no items give 0.
        int minIndex = 0;
        boolean first = false;
        if (matches != null && matches.size() != 0) {
            for (Match item : matches) {
                List<Map<String, Object>> items = item.getSelectItem();
                for (Map<String, Object> i : items) {
                    // The "index" value is cast straight to int, so it must have been stored as an
                    // Integer, as fillSelectItems does.
                    int index = (int) i.get("index");
                    int matchIndex = getBonusCount(index, lotCode);

                    if (!first) {
                        minIndex = matchIndex;
                        first = true;
                    }
                    if (minIndex > matchIndex) {
                        minIndex = matchIndex;
                    }
                }
            }
        }
        return minIndex;
    }

    /***
     * @param i        投注项
     */
    //找到该投注对应的最低注数
    public static int getBonusCount(int i, int lotCode) {
        int minIndex = 0;
        // Under lot code 72, indexes 0–5 give 8, 15–22 give 6 and all others give 4; under 73,
        // indexes 0–5 give 8 and others give 4; any other code gives 0. For example, a 7203 option
        // at position 2 has index 17 and gives 6 under 72.
        switch (lotCode) {
            case 72:
                if (i >= 0 && i <= 5)
                    minIndex = 8;
                else if (i >= 15 && i <= 22)
                    minIndex = 6;
                else
                    minIndex = 4;
                break;
            case 73:
                if (i >= 0 && i <= 5)
                    minIndex = 8;
                else
                    minIndex = 4;
                break;
            default:
                break;
        }
        return minIndex;
    }

    /***
     *
     * @param hasWin   赛事中是否有选择赢 即 选择赢的注数是否大于0
     * @return 赛事中的胜平负 中最大销售SP值
     */
    private static double maxOfWinners(boolean hasWin, boolean hasTie, boolean hasLose, double winSP, double tieSP, double loseSP) {
        // Unselected outcomes are zeroed before the comparison, so with win 1.5 selected, tie 3.2
        // unselected and lose 2.1 selected, the result is 2.1; if nothing is selected, the result
        // is 0.
        double max = 0;
        if (!hasWin)
            winSP = 0;
        if (!hasTie)
            tieSP = 0;
        if (!hasLose)
            loseSP = 0;
        if (winSP > tieSP)
            max = winSP;
        else
            max = tieSP;
        if (max > loseSP)

            return max;
        else
            max = loseSP;
        return max;
    }


    /***
     *
     * @param hasWin   赛事中是否有选择赢 即 选择赢的注数是否大于0
     * @return 赛事中的胜平负 中最小销售SP值
     */
    private static double minPositiveWin(boolean hasWin, boolean hasTie, boolean hasLose, double winSP, double tieSP, double loseSP) {
        double min = 0;

        if (!hasWin)
            winSP = 0;
        if (!hasTie)
            tieSP = 0;
        if (!hasLose)
            loseSP = 0;
        // The values are sorted in ascending order and the first positive one is taken, so 0, 1.5
        // and 2.1 give 1.5; if every value is zero or below, the result is 0.
        List<Double> list = new ArrayList<Double>();
        list.add(winSP);
        list.add(tieSP);
        list.add(loseSP);
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i) > 0) {
                min = list.get(i);
                break;
            }
        }

        return min;
    }


    /***
     *
     * @param betMatches    投注结果中的所有比赛（胆拖需过滤出没有开赛的）
     * @param matchSps  销售中接口赛事赔率集合
     * @param betSchemesDetails 投注结果
     */
    public static ArrayList<Map<String, Object>> buildMatchMaps(List<BetMatches> betMatches, List<MatchSp> matchSps, SchemeDetails betSchemesDetails) throws Exception {
        // The odds list is required even when no match turns out to be unfinished.
        if (matchSps == null || matchSps.size() == 0) {
            throw new RuntimeException("sp值缺失");
        }


        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        List<BetMatches> newBetMatchesList = filterUnfinished(betMatches);
        if (newBetMatchesList == null || newBetMatchesList.size() <= 0) {
            // Returns an empty list here, while buildWinLoseMaps returns null in the same
            // situation.
            return data;
        }

        for (BetMatches betMatch : newBetMatchesList) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("MatchID", betMatch.Id);
            // Host name, guest name and match number go in unchanged, without the rank splitting
            // and trimming that buildMatches does.
            item.put("MainTeam", betMatch.HostName);
            item.put("MainLoseBall", betMatch.LetScore);
            item.put("GuestTeam", betMatch.GuestName);
            item.put("StopSellTime", betMatch.MatchTime);
            item.put("MatchNumber", betMatch.MatchNumber);
            MatchSp sp = findMatchSp(betMatch.Id, matchSps);

            List<Map<String, Object>> selectItems = buildSelectItems(betMatch, sp);
            // Counts the items across every play of the match.
            item.put("ItemCount", selectItems.size());

            item.put("SelectShow", joinTitles(selectItems));
            item.put("SelectValue", joinIndexes(selectItems));
            item.put("SelectSp", joinSps(selectItems));

            //投注内容
            String betMatchDays = betSchemesDetails.BetNumber;
            // BdMatchDay is looked up for this match from the scheme's BetNumber text.
            String matchDay = findBetDay(betMatchDays, betMatch.Id);
            item.put("BdMatchDay", matchDay);

            // The max and min odds come from MatchUtils applied to the same item list whose
            // titles, indexes and odds are joined above.
            item.put("max", MatchUtils.findMaxSp(selectItems));
            item.put("min", MatchUtils.findMinSp(selectItems));

            item.put("Dt", betMatch.IsDan);
            data.add(item);

        }
        return data;
    }

    public static List<Map<String, Object>> buildSelectItems(BetMatches betMatch, MatchSp sp) throws Exception {
        List<Map<String, Object>> selectItems = new ArrayList<Map<String, Object>>();

        List<BetMatchPlays> betMatchPlayss = BetMatchPlays.getMatch(betMatch.BetMatchPlays);
        if (betMatchPlayss != null && betMatchPlayss.size() > 0) {
            //选择内容

            for (BetMatchPlays itemPlays : betMatchPlayss) {
                String betitems = itemPlays.BetItems.toString().replace("[", "").replace("]", "");

                if (!TextUtils.isEmpty(betitems)) {
                    String[] betItems = betitems.split(",");

                    for (String item : betItems) {
                        String str;
                        if (UtilInstance.getInstance().containsText(item, "(")) {
                            str = item.substring(0, item.indexOf("(")).trim();
                        } else
                            str = item.trim();
                        int[] indexmin = parseBetIndex(str, itemPlays.PlayTypeId);
                        String spValue = "0";
                        if (sp != null && sp.matchBetSp.size() > 0) {
                            String[] sps = findBetSps(sp.matchBetSp, itemPlays.PlayTypeId);

                            // For 4504, the odds array is read as follows: the named win scores
                            // come first, then the first entry of the win table, then the named
                            // draws, the first entry of the draw table, the named losses, and
                            // finally the first entry of the loss table. So "2:1" (win position 3)
                            // reads sps[2], and "1:1" (draw position 2) reads sps[11].
                            if (itemPlays.PlayTypeId == 4504) {//比分
                                String realSp = "0";
                                switch (indexmin[2]) {
                                    case 1://胜其它*
                                        if (indexmin[0] == 0)
                                            realSp = sps[9];
                                        else
                                            realSp = sps[indexmin[0] - 1];
                                        break;
                                    case 2://平其它*
                                        if (indexmin[0] == 0)
                                            realSp = sps[14];
                                        else
                                            realSp = sps[10 + indexmin[0] - 1];
                                        break;
                                    case 3://负其它*
                                        if (indexmin[0] == 0)
                                            realSp = sps[sps.length - 1];
                                        else
                                            realSp = sps[15 + indexmin[0] - 1];
                                        break;
                                    default:
                                        break;
                                }

                                spValue = realSp;
                            } else
                                spValue = sps[indexmin[0] - indexmin[1]];
                        } else if (UtilInstance.getInstance().containsText(item, "("))
                            spValue = item.substring(item.indexOf("(") + 1, item.length() - 1);
                        else
                            throw new RuntimeException("sp值缺失");
                        Map<String, Object> map = new HashMap<String, Object>();
                        // For play 4504, this stores the position within the matched table rather
                        // than an offset index.
                        map.put("index", indexmin[0]);


                        // Play 4503 inserts "+" after the first character and play 4505 inserts
                        // "-" there, so a title "XY" becomes "X+Y" or "X-Y".
                        if (itemPlays.PlayTypeId == 4503) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(str.substring(0, 1)).append("+").append(str.substring(1, str.length()));
                            str = sb.toString().trim();
                        } else if (itemPlays.PlayTypeId == 4505) {
                            str = str.substring(0, 1) + "-" + str.substring(1, str.length());
                        }

                        map.put("title", str);
                        map.put("sp", spValue);
                        selectItems.add(map);
                    }
                }
            }
        }
        return selectItems;
    }


    /***
     *
     * @param betMatches    投注结果中的所有比赛
     * @param matchSps  销售中接口赛事赔率集合
     * @param betSchemesDetails 投注结果
     */
    public static ArrayList<Map<String, Object>> buildWinLoseMaps(List<BetMatches> betMatches, List<MatchSp> matchSps, SchemeDetails betSchemesDetails) throws Exception {
        if (matchSps == null || matchSps.size() == 0) {
            throw new RuntimeException("sp值缺失");
        }


        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        List<BetMatches> newBetMatchesList = filterUnfinished(betMatches);
        if (newBetMatchesList == null || newBetMatchesList.size() == 0) {
            // When nothing is unfinished, the method returns null rather than an empty list.
            data = null;
            return data;
        }

        //优化胜平负数据
        for (BetMatches betMatch : newBetMatchesList) {
            MatchSp sp = findMatchSp(betMatch.Id, matchSps);
            Map<String, Object> map = new HashMap<String, Object>();
            // Reads the odds for play type 4501; positions 0, 1 and 2 are then used as win, tie
            // and lose.
            String[] sps = findBetSps(sp.matchBetSp, 4501);
            map.put("MatchID", betMatch.Id);
            map.put("MainTeam", betMatch.HostName);
            map.put("MainLoseBall", betMatch.LetScore);
            map.put("GuestTeam", betMatch.GuestName);
            map.put("StopSellTime", betMatch.MatchTime);
            map.put("MatchNumber", betMatch.MatchNumber);
            //选择内容

            boolean hasWin = false; // 胜
            boolean hasTie = false; // 平
            boolean hasLose = false;// 负

            List<BetMatchPlays> betMatchPlayss = BetMatchPlays.getMatch(betMatch.BetMatchPlays);
            for (BetMatchPlays itemPlays : betMatchPlayss) {
                String betitems = itemPlays.BetItems.toString().replace("[", "").replace("]", "");

                if (!TextUtils.isEmpty(betitems)) {
                    String[] betItems = betitems.split(",");

                    for (String item : betItems) {

                        // An item containing the first name sets win and one containing the second
                        // sets tie; any other item counts as lose.
                        if (UtilInstance.getInstance().containsText(item, LotStr.winDrawLoseNames[0])) {
                            hasWin = true;
                        } else if (UtilInstance.getInstance().containsText(item, LotStr.winDrawLoseNames[1])) {
                            hasTie = true;
                        } else {
                            hasLose = true;
                        }

                    }
                }

            }

            map.put("winFlag", hasWin);
            map.put("tieFlag", hasTie);
            map.put("loseFlag", hasLose);

            map.put("win", sps[0]);
            map.put("tie", sps[1]);
            map.put("lose", sps[2]);
            // Max and min consider only the selected outcomes, with the odds strings parsed as
            // doubles.
            map.put("max", maxOfWinners(hasWin, hasTie, hasLose, Double.parseDouble(sps[0]), Double.parseDouble(sps[1]), Double.parseDouble(sps[2])));
            map.put("min", minPositiveWin(hasWin, hasTie, hasLose, Double.parseDouble(sps[0]), Double.parseDouble(sps[1]), Double.parseDouble(sps[2])));

            map.put("Dt", betMatch.IsDan);
            //投注内容
            String betMatchDays = betSchemesDetails.BetNumber;
            String matchDay = findBetDay(betMatchDays, betMatch.Id);
            map.put("BdMatchDay", matchDay);
            data.add(map);

        }
        return data;
    }

    public static String findBetDay(String betMatchDays, int matchID) {
        int dis = 1;
        String matchDay = "";
        if(!TextUtils.isEmpty(betMatchDays)){
            // Only the last ";" segment is read. It splits on "|" into entries, and in each entry
            // the text before ":" is split on commas. The third field is compared with the match
            // id and the first field is returned, so "d1,x,12:…|d2,y,15:…" with id 15 gives "d2".
            // Empty or null input gives "".
            String[] days = betMatchDays.split(";");
            days = days[days.length - dis].split("\\|");
            for (String str : days) {
                String[] strs = str.split(":");
                str = strs[0];
                String[] betDays = str.split(",");
                if (String.valueOf(matchID).equals(betDays[2])) {
                    matchDay = betDays[0];
                    break;
                }
            }
        }

        return matchDay;
    }

}
