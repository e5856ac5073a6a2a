/*
 * Static helpers that narrow, count and group lists of Match objects for betting screens, and that
 * check or clear the bet selections held on them. The filter methods shorten the list they are
 * given in place. Each decides per match from its league name, its let score, its record flags
 * from getMatchsFilter(), or an odds array parsed from its BetSps JSON under keys such as "7206",
 * "4501" and "7301". The build methods produce the Match_filter rows of a filter panel, taking
 * counts from the count methods and names from the same string resources the filter methods
 * compare against, so a row's name can be handed back to pick a filter branch. applySelectedFilter
 * reads the panel from buildOddsFilters by position, so the two must keep the same row order.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchFilter;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赛事筛选/统计/过滤工具类
 */
public class MatchUtils {

    // ======================== 玩法过滤 ========================

    /**
     * 检测选中的投注项是否都不在单关停售玩法中
     */
    public static boolean isStopPlayFree(List<MatchParent> parentItems) {
        // flag is never reassigned, so the method returns true unless a stop id is found; an empty
        // parent list, or one with no selections, also gives true.
        boolean flag = true;
        for (int j = 0; j < parentItems.size(); j++) {
            MatchParent parent = parentItems.get(j);
            // Only matches with at least one selected item are checked, and the codes string comes
            // from PlayTypeUtils.buildPlayTypeCodes over that selection.
            for (int i = 0; i < parent.getChildItems().size(); i++) {
                if (parent.getChildItems().get(i).getSelectItem().size() > 0) {
                    String codes = PlayTypeUtils.buildPlayTypeCodes(parent.getChildItems().get(i).getSelectItem());
                    String dgStopPlayIds = parent.getChildItems().get(i).getDgStopPlayIds();
                    // dgStopPlayIds must be non-null. An empty string or "[]" skips the check;
                    // anything else has its brackets stripped and is split on commas, e.g.
                    // "[7301,7302]" becomes {"7301","7302"}.
                    if (!"".equals(dgStopPlayIds) && !"[]".equals(dgStopPlayIds)) {
                        String[] stopIds = dgStopPlayIds.replace("[", "").replace("]", "").split(",");
                        if (stopIds.length > 0) {
                            for (String stopId : stopIds) {
                                // This is a substring match on the whole codes string, so one
                                // matching id anywhere in any match's selection ends the scan with
                                // false.
                                if (codes.contains(stopId)) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 检测各比赛的选项是否允许单关
     */
    public static boolean isDgSelectionAllowed(List<MatchParent> parentItems) {
        // Maps each selection to a stop code and returns false as soon as the match's
        // dgStopPlayIds contains that code as a substring. True means no selection hit a stopped
        // code, which includes the case where nothing is selected.
        for (MatchParent parent : parentItems) {
            for (Match match : parent.getChildItems()) {
                String dgStopPlayIds = match.getDgStopPlayIds();
                // The win and lose flags are checked against 7301 separately from the selectItem
                // list, so either flag alone can block single bets.
                if (match.isWinSelected() || match.isLoseSelected()) {
                    if (dgStopPlayIds.contains("7301")) return false;
                }
                for (Map<String, Object> item : match.getSelectItem()) {
                    // The "index" value must be an Integer or the cast throws. Ranges map 0-1 to
                    // 7301, 2-3 to 7302, 4-5 to 7304 and 6 or more to 7303, so index 5 checks 7304
                    // and a negative index falls into the 7301 case.
                    int playTypeIndex = (int) item.get("index");
                    if (playTypeIndex < 2) {
                        if (dgStopPlayIds.contains("7301")) return false;
                    } else if (1 < playTypeIndex && playTypeIndex < 4) {
                        if (dgStopPlayIds.contains("7302")) return false;
                    } else if (3 < playTypeIndex && playTypeIndex < 6) {
                        if (dgStopPlayIds.contains("7304")) return false;
                    } else if (playTypeIndex > 5) {
                        if (dgStopPlayIds.contains("7303")) return false;
                    }
                }
            }
        }
        return true;
    }

    // ======================== 清除选择 ========================

    /**
     * 批量清除所有选中状态
     */
    public static void resetSelections(List<MatchParent> parentItems) {
        new BasketBallTicket();
        // Every match in every parent loses all six result and let flags, gets the placeholder
        // selection text back, and has the list from getSelectItem emptied, so
        // isDgSelectionAllowed afterwards sees no selection.
        for (MatchParent parent : parentItems) {
            for (Match match : parent.getChildItems()) {
                match.setIsWinSelected(false);
                match.setIsLoseSelected(false);
                match.setIsTieSelected(false);
                match.setIsLetWinSelected(false);
                match.setIsLetTieSelected(false);
                match.setIsLetLoseSelected(false);
                match.setSelectShow("请选择投注选项");
                match.getSelectItem().clear();
            }
        }
    }

    // ======================== 按分类/赔率类型过滤 ========================

    /**
     * 按快捷筛选项过滤比赛列表
     */
    public static void filterByCategory(Context context, List<Match> allList, String strItem) {
        // One try wraps all branches. A failure such as a BetSps without a "7206" array stops the
        // scan at that match, leaves allList partly filtered, and is only printed.
        try {
            if (strItem.equals(context.getString(R.string.five_League))) {
                // Loops run from the end so that remove(j) only shifts elements already visited; a
                // forward loop would skip the element after each removal.
                for (int j = allList.size() - 1; j >= 0; j--) {
                    // This is a substring check of GameName against the comma-joined text of five
                    // league names, so "英超" is kept and any name is removed unless it occurs
                    // within that text.
                    if (!"西甲,德甲,英超,意甲,法甲".contains(allList.get(j).GameName)) {
                        allList.remove(j);
                    }
                }
            } else if (strItem.equals(context.getString(R.string.less_sp))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    Match model = allList.get(j);
                    // Keeps a match when the first or third 7206 odds is below 1.68, and the empty
                    // if-branch means keep: [1.55, 3.20, 5.00] stays, while [1.90, 3.10, 2.00] is
                    // removed.
                    JSONObject object = new JSONObject(model.getBetSps());
                    JSONArray jsonArray = object.getJSONArray("7206");
                    if (jsonArray.getDouble(0) < 1.68 || jsonArray.getDouble(2) < 1.68) {
                    } else {
                        allList.remove(j);
                    }
                }
            } else if (strItem.equals(context.getString(R.string.host_win2))) {
                // Each of the six record branches keeps only matches whose flag from
                // getMatchsFilter() is true; getMatchsFilter() must not return null.
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).getMatchsFilter().isZls())
                        allList.remove(j);
                }
            } else if (strItem.equals(context.getString(R.string.host_tie2))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).getMatchsFilter().isZlp())
                        allList.remove(j);
                }
            } else if (strItem.equals(context.getString(R.string.host_lose2))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).getMatchsFilter().isZlf())
                        allList.remove(j);
                }
            } else if (strItem.equals(context.getString(R.string.guest_win2))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).getMatchsFilter().isKls())
                        allList.remove(j);
                }
            } else if (strItem.equals(context.getString(R.string.guest_tie2))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).getMatchsFilter().isKlp())
                        allList.remove(j);
                }
            } else if (strItem.equals(context.getString(R.string.guest_lose2))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).getMatchsFilter().isKlf())
                        allList.remove(j);
                }
            } else if (!strItem.contains(context.getString(R.string.all_match))) {
                for (int j = allList.size() - 1; j >= 0; j--) {
                    if (!allList.get(j).GameName.equals(strItem))
                        allList.remove(j);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按联赛名称去除隐藏比赛
     */
    public static void removeFilteredGames(List<Match> allList, List<Match_filter> matchFilters) {
        // Runs backwards for the same index reason as filterByCategory. A match is removed once
        // any filter with its league name has isSelector false, and the break keeps the same index
        // from being removed twice; names with no filter entry stay.
        for (int j = allList.size() - 1; j >= 0; j--) {
            String name     = allList.get(j).GameName;
            for (Match_filter filter : matchFilters) {
                if (name.equals(filter.getGameName())) {
                    if (!filter.isSelector()) {
                        allList.remove(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 按让球/非让球/主客战绩/赔率区间/联赛过滤
     */
    public static void filterByOddsType(List<Match> allList, String strItem, Context context) {
        // There is no outer try here, so a let score that is not a number throws
        // NumberFormatException out of the first two branches.
        if ("让球".equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                // This branch removes matches with a nonzero let score and keeps those whose let
                // score is zero or empty, the same set that countAllFilterStats counts as vs.
                if (allList.get(j).getLetScore().length() > 0) {
                    if (Double.parseDouble(allList.get(j).getLetScore()) != 0) {
                        allList.remove(j);
                    }
                }
            }
        } else if ("非让球".equals(strItem)) {
            // Here a match stays only when its let score is present and nonzero, e.g. "-1" stays
            // while "0" and an empty score are removed.
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (allList.get(j).getLetScore().length() > 0) {
                    if (Double.parseDouble(allList.get(j).getLetScore()) == 0) {
                        allList.remove(j);
                    }
                } else {
                    allList.remove(j);
                }
            }
        } else if (context.getString(R.string.host_win2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getMatchsFilter().isZls())
                    allList.remove(j);
            }
        } else if (context.getString(R.string.host_tie2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getMatchsFilter().isZlp())
                    allList.remove(j);
            }
        } else if (context.getString(R.string.host_lose2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getMatchsFilter().isZlf())
                    allList.remove(j);
            }
        } else if (context.getString(R.string.guest_lose2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getMatchsFilter().isKlf())
                    allList.remove(j);
            }
        } else if (context.getString(R.string.guest_tie2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getMatchsFilter().isKlp())
                    allList.remove(j);
            }
        } else if (context.getString(R.string.guest_win2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getMatchsFilter().isKls())
                    allList.remove(j);
            }
        } else if (context.getString(R.string.less_sp_bj1).equals(strItem)) {
            // Each of the three odds branches parses "4501" per match inside its own try. A match
            // whose BetSps fails to parse or lacks that key is kept, because the exception fires
            // before remove.
            for (int j = allList.size() - 1; j >= 0; j--) {
                try {
                    JSONObject object = new JSONObject(allList.get(j).getBetSps());
                    JSONArray jsonArray = object.getJSONArray("4501");
                    // Keeps a match if index 0 or index 2 is below 1.5, e.g. [1.40, x, 2.80] stays
                    // and [1.60, x, 2.80] is removed.
                    if (jsonArray.getDouble(0) < 1.5 || jsonArray.getDouble(2) < 1.5) {
                    } else {
                        allList.remove(j);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (context.getString(R.string.less_sp_bj2).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                try {
                    JSONObject object = new JSONObject(allList.get(j).getBetSps());
                    JSONArray jsonArray = object.getJSONArray("4501");
                    // The lower bound is inclusive and the upper bound strict, so 1.5 qualifies
                    // and 2 does not. [1.50, x, 1.90] is kept through either index.
                    if ((jsonArray.getDouble(0) >= 1.5 && jsonArray.getDouble(0) < 2)
                            || (jsonArray.getDouble(2) >= 1.5 && jsonArray.getDouble(2) < 2)) {
                    } else {
                        allList.remove(j);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (context.getString(R.string.less_sp_bj3).equals(strItem)) {
            for (int j = allList.size() - 1; j >= 0; j--) {
                try {
                    JSONObject object = new JSONObject(allList.get(j).getBetSps());
                    JSONArray jsonArray = object.getJSONArray("4501");
                    // Both index 0 and index 2 must be 2 or above, e.g. [2.10, x, 2.50] is kept and
                    // [2.10, x, 1.90] is removed.
                    if (jsonArray.getDouble(0) >= 2.0 && jsonArray.getDouble(2) >= 2) {
                    } else {
                        allList.remove(j);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any string not matched above is treated as a league name, and only exact GameName
            // matches stay; unlike filterByCategory, there is no pass-through for an all label.
            for (int j = allList.size() - 1; j >= 0; j--) {
                if (!allList.get(j).getGameName().equals(strItem))
                    allList.remove(j);
            }
        }
    }

    /**
     * 清除比赛列表的胜平负选中状态
     */
    public static void clearResultSelections(List<Match> results) {
        // Clears only the three plain result flags; the let flags and the selectItem list are left
        // as they are, unlike resetSelections.
        for (Match result : results) {
            result.setIsWinSelected(false);
            result.setIsLoseSelected(false);
            result.setIsTieSelected(false);
        }
    }

    // ======================== SP值工具 ========================

    /**
     * 查找数组中最大SP值
     */
    public static double findMaxSp(List<Map<String, Object>> jsonArray) {
        // An empty list returns the seed 1. Otherwise the first entry replaces the seed, so values
        // below 1 are handled; e.g. sp values "1.80", "2.50", "1.20" give 2.50. Each entry needs a
        // non-null "sp" whose string form parses as a double.
        double maxSp = 1;
        for (int i = 0; i < jsonArray.size(); i++) {
            if (i == 0) maxSp = Double.parseDouble(jsonArray.get(i).get("sp").toString());
            if (Double.parseDouble(jsonArray.get(i).get("sp").toString()) > maxSp) {
                maxSp = Double.parseDouble(jsonArray.get(i).get("sp").toString());
            }
        }
        return maxSp;
    }

    /**
     * 查找数组中最小SP值
     */
    public static double findMinSp(List<Map<String, Object>> jsonArray) {
        // Mirrors findMaxSp: an empty list gives 1, and !(x > min) replaces on equal or smaller
        // values, so "1.80", "2.50", "1.20" give 1.20.
        double minSp = 1;
        for (int i = 0; i < jsonArray.size(); i++) {
            if (i == 0) minSp = Double.parseDouble(jsonArray.get(i).get("sp").toString());
            if (!(Double.parseDouble(jsonArray.get(i).get("sp").toString()) > minSp)) {
                minSp = Double.parseDouble(jsonArray.get(i).get("sp").toString());
            }
        }
        return minSp;
    }

    // ======================== 赛事筛选Tab（篮球版）========================

    /**
     * 统计特定赔率区间("7301")的比赛数量
     */
    public static int countMatchesInRange(List<Match> matchList, double lowerBound, double upperBound) {
        // Counts a match when either of the first two "7301" values lies in [lowerBound,
        // upperBound). A match can therefore count in more than one range, e.g. "[1.45,1.80]"
        // counts for 0.01-1.5 and for 1.5-2, so tab counts can add up to more than the total.
        int count = 0;
        for (Match match : matchList) {
            try {
                JSONObject object = new JSONObject(match.BetSps);
                // getString yields the array's JSON text, which is stripped of brackets and split
                // on commas. A match whose data fails to parse or holds fewer than two values is
                // printed and not counted.
                String[] split = object.getString("7301").replace("[", "").replaceAll("]", "").split(",");
                float val1 = Float.parseFloat(split[0]);
                float val2 = Float.parseFloat(split[1]);
                if ((val1 < upperBound && val1 >= lowerBound)
                        || (val2 < upperBound && val2 >= lowerBound)) {
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * 移除不在指定赔率范围内的比赛
     */
    public static List<Match> removeMatchesOutsideRange(List<Match> matchList, double lowerBound, double upperBound) {
        // Walks forward and, after remove(match), steps i back so the element that moved into slot
        // i is checked next; without i-- the element after each removed one would be skipped.
        for (int i = 0; i < matchList.size(); i++) {
            Match match = matchList.get(i);
            try {
                JSONObject object = new JSONObject(match.BetSps);
                String[] split = object.getString("7301").replace("[", "").replaceAll("]", "").split(",");
                float val1 = Float.parseFloat(split[0]);
                float val2 = Float.parseFloat(split[1]);
                // Uses the same half-open test as countMatchesInRange. The difference is that a
                // match whose odds fail to parse is kept here, but is not counted there.
                if ((val1 < upperBound && val1 >= lowerBound)
                        || (val2 < upperBound && val2 >= lowerBound)) {
                } else {
                    matchList.remove(match);
                    i--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The returned list is the same object that was passed in, now shortened.
        return matchList;
    }

    /**
     * 构建赔率Tab（全部 / 0.01-1.5 / 1.5-2 / 2以上）
     */
    public static List<Match_filter> buildOddsFilters(Context context, List<Match> matchList) {
        // The string array must hold at least four labels, naming in order the all, 0.01-1.5,
        // 1.5-2 and 2-or-more rows.
        String[] tabOdds = context.getResources().getStringArray(R.array.basketball_filter_odds);
        List<Match_filter> tabs = new ArrayList<>();

        // A null or empty list yields an empty tab list rather than a panel with zero counts.
        if (matchList != null && matchList.size() > 0) {
            Match_filter filter_all = new Match_filter();
            filter_all.setGameName(tabOdds[0]);
            filter_all.setGameCount(matchList.size());
            // Only the all row starts selected, so applySelectedFilter returns the list unfiltered
            // until another row is selected.
            filter_all.setSelector(true);
            tabs.add(filter_all);

            Match_filter filter_0_1_5 = new Match_filter();
            filter_0_1_5.setGameName(tabOdds[1]);
            filter_0_1_5.setGameCount(countMatchesInRange(matchList, 0.01, 1.5));
            tabs.add(filter_0_1_5);

            Match_filter filter_1_5_2 = new Match_filter();
            filter_1_5_2.setGameName(tabOdds[2]);
            filter_1_5_2.setGameCount(countMatchesInRange(matchList, 1.5, 2));
            tabs.add(filter_1_5_2);

            Match_filter filter_2_up = new Match_filter();
            filter_2_up.setGameName(tabOdds[3]);
            // Integer.MAX_VALUE acts as the open upper bound, so every value from 2 up falls in
            // this row.
            filter_2_up.setGameCount(countMatchesInRange(matchList, 2, Integer.MAX_VALUE));
            tabs.add(filter_2_up);
        }
        return tabs;
    }

    // ======================== 过滤统计 ========================

    private static int boolToInt(boolean hasValue) {
        return hasValue ? 1 : 0;
    }

    /**
     * 统计快捷筛选项的比赛数量（赔率取"7206"）
     * 返回: [fiveLeague, lowSp, zlWin, zlFlat, zlLose, klWin, klFlat, klLose]
     */
    public static List<Integer> countFilterStats(List<Match> matchList) {
        // Returns eight counts in a fixed order, which buildJcFootballFilters reads by index 0 to
        // 7.
        List<Integer> stats = new ArrayList<>();
        int fiveLeague = 0, lowSp = 0, zlWin = 0, zlFlat = 0, zlLose = 0, klWin = 0, klFlat = 0, klLose = 0;
        // One try wraps the loop, so a match without a "7206" array stops counting there and the
        // partial totals are returned; that match and later ones add nothing.
        try {
            for (Match match : matchList) {
                JSONObject object = new JSONObject(match.getBetSps());
                JSONArray jsonArray = object.getJSONArray("7206");
                // Low odds uses the same rule as the less_sp branch of filterByCategory: index 0
                // or 2 below 1.68.
                if (jsonArray.getDouble(0) < 1.68 || jsonArray.getDouble(2) < 1.68) lowSp++;
                String name = match.getGameName();
                // The league count uses exact name equality, whereas filterByCategory checks by
                // substring.
                if (name.equals("英超") || name.equals("意甲") || name.equals("西甲")
                        || name.equals("德甲") || name.equals("法甲")) fiveLeague++;

                MatchFilter mf = match.getMatchsFilter();
                // Each true record flag adds one through boolToInt.
                zlWin += boolToInt(mf.isZls());
                zlFlat += boolToInt(mf.isZlp());
                zlLose += boolToInt(mf.isZlf());
                klWin += boolToInt(mf.isKls());
                klFlat += boolToInt(mf.isKlp());
                klLose += boolToInt(mf.isKlf());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stats.add(fiveLeague);
        stats.add(lowSp);
        stats.add(zlWin);
        stats.add(zlFlat);
        stats.add(zlLose);
        stats.add(klWin);
        stats.add(klFlat);
        stats.add(klLose);
        return stats;
    }

    /**
     * 统计让球/赔率区间/主客战绩的比赛数量（赔率取"4501"）
     * 返回: [vs, rq, bj1, bj2, bj3, zlWin, zlFlat, zlLose, klWin, klFlat, klLose]
     */
    public static List<Integer> countAllFilterStats(List<Match> matchList) {
        // Eleven counts are read by buildBjFilters by index 0 to 10. As in countFilterStats, a
        // failure on one match stops the loop and the partial totals are returned.
        List<Integer> stats = new ArrayList<>();
        int rq = 0, vs = 0, bj1 = 0, bj2 = 0, bj3 = 0;
        int zlWin = 0, zlFlat = 0, zlLose = 0, klWin = 0, klFlat = 0, klLose = 0;
        try {
            for (Match match : matchList) {
                JSONObject object = new JSONObject(match.getBetSps());
                JSONArray jsonArray = object.getJSONArray("4501");
                // The three odds buckets are exclusive and checked in order, so [1.80, x, 1.40]
                // counts only as bj1, even though the less_sp_bj2 branch of filterByOddsType would
                // also keep it. bj3 gets matches with both values at 2 or above.
                if (jsonArray.getDouble(0) < 1.5 || jsonArray.getDouble(2) < 1.5) bj1++;
                else if ((jsonArray.getDouble(0) >= 1.5 && jsonArray.getDouble(0) < 2)
                        || (jsonArray.getDouble(2) >= 1.5 && jsonArray.getDouble(2) < 2)) bj2++;
                else bj3++;

                // Only a nonzero let score counts as rq. An empty or zero let score
                // counts as vs.
                if (match.getLetScore().length() > 0 && Double.parseDouble(match.getLetScore()) != 0) rq++;
                else vs++;

                MatchFilter mf = match.getMatchsFilter();
                zlWin += boolToInt(mf.isZls());
                zlFlat += boolToInt(mf.isZlp());
                zlLose += boolToInt(mf.isZlf());
                klWin += boolToInt(mf.isKls());
                klFlat += boolToInt(mf.isKlp());
                klLose += boolToInt(mf.isKlf());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // vs is added first and rq second, so index 0 holds the count of zero or empty let scores.
        stats.add(vs);
        stats.add(rq);
        stats.add(bj1);
        stats.add(bj2);
        stats.add(bj3);
        stats.add(zlWin);
        stats.add(zlFlat);
        stats.add(zlLose);
        stats.add(klWin);
        stats.add(klFlat);
        stats.add(klLose);
        return stats;
    }

    /**
     * 构建筛选面板（快捷筛选 + 主客战绩 + 联赛列表）
     */
    public static List<Match_filter> buildJcFootballFilters(Context context, List<Match> matchList) {
        // Builds the rows in display order. Type 1 marks a title row that gets no count, and the
        // other rows take counts from countFilterStats by position.
        List<Match_filter> tabs = new ArrayList<>();
        Match_filter filter = new Match_filter();

        // Stats indices are 0 for five leagues, 1 for low odds, 2 to 4 for home records and 5 to 7
        // for away records.
        List<Integer> stats = countFilterStats(matchList);

        // 快捷筛选（标题）
        filter.setType(1);
        filter.setGameName(context.getString(R.string.short_cut));
        tabs.add(filter);

        // 全部
        filter = new Match_filter();
        // The all row counts every match. Its text is the all_match resource that makes
        // filterByCategory leave the list whole.
        filter.setGameName(context.getString(R.string.all_match));
        filter.setGameCount(matchList.size());
        tabs.add(filter);

        // 仅五大联赛
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.five_League));
        filter.setGameCount(stats.get(0));
        tabs.add(filter);

        // 仅显示低赔
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.less_sp));
        filter.setGameCount(stats.get(1));
        tabs.add(filter);

        // 主队（标题）
        filter = new Match_filter();
        filter.setType(1);
        filter.setGameName(context.getString(R.string.host_result_with2));
        tabs.add(filter);

        // 主胜
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.host_win2));
        filter.setGameCount(stats.get(2));
        tabs.add(filter);

        // 主平
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.host_tie2));
        filter.setGameCount(stats.get(3));
        tabs.add(filter);

        // 主负
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.host_lose2));
        filter.setGameCount(stats.get(4));
        tabs.add(filter);

        // 客队（标题）
        filter = new Match_filter();
        filter.setType(1);
        filter.setGameName(context.getString(R.string.guest_result_with2));
        tabs.add(filter);

        // 客胜
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.guest_win2));
        filter.setGameCount(stats.get(5));
        tabs.add(filter);

        // 客平
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.guest_tie2));
        filter.setGameCount(stats.get(6));
        tabs.add(filter);

        // 客负
        filter = new Match_filter();
        filter.setGameName(context.getString(R.string.guest_lose2));
        filter.setGameCount(stats.get(7));
        tabs.add(filter);

        // 联赛筛选（标题）
        filter = new Match_filter();
        filter.setType(1);
        filter.setGameName(context.getString(R.string.match_filter2));
        // After this title, the league rows from groupByGameName are appended, one per distinct
        // name and none selected.
        tabs.add(filter);

        // 联赛列表
        tabs.addAll(groupByGameName(matchList, false));

        return tabs;
    }

    /**
     * 构建筛选面板（让球 + 赔率区间 + 主客战绩 + 联赛列表）
     */
    public static List<Match_filter> buildBjFilters(Context context, List<Match> matchList) {
        List<Match_filter> tabs = new ArrayList<>();
        // Counts come from countAllFilterStats, where index 0 is vs and index 1 is rq.
        List<Integer> stats = countAllFilterStats(matchList);

        // 全部
        Match_filter filter_all = new Match_filter();
        // Unlike the football panel, there is no leading title row; the first row counts every
        // match.
        filter_all.setGameName(context.getString(R.string.allMatch));
        filter_all.setGameCount(matchList.size());
        tabs.add(filter_all);

        // 让球
        Match_filter filter_rq = new Match_filter();
        filter_rq.setGameName(context.getString(R.string.match_rq));
        // The match_rq row takes index 0, the vs count of zero or empty let scores, which is what
        // the "让球" branch of filterByOddsType keeps. The match_vs row likewise takes the rq count
        // of nonzero scores.
        filter_rq.setGameCount(stats.get(0));
        tabs.add(filter_rq);

        // 非让球
        Match_filter filter_vs = new Match_filter();
        filter_vs.setGameName(context.getString(R.string.match_vs));
        filter_vs.setGameCount(stats.get(1));
        tabs.add(filter_vs);

        // 赔率1
        Match_filter filter_bj1 = new Match_filter();
        // The odds rows are named from the less_sp_bj resources that filterByOddsType compares
        // against, but their counts follow the exclusive buckets of countAllFilterStats.
        filter_bj1.setGameName(context.getString(R.string.less_sp_bj1));
        filter_bj1.setGameCount(stats.get(2));
        tabs.add(filter_bj1);

        // 赔率2
        Match_filter filter_bj2 = new Match_filter();
        filter_bj2.setGameName(context.getString(R.string.less_sp_bj2));
        filter_bj2.setGameCount(stats.get(3));
        tabs.add(filter_bj2);

        // 赔率3
        Match_filter filter_bj3 = new Match_filter();
        filter_bj3.setGameName(context.getString(R.string.less_sp_bj3));
        filter_bj3.setGameCount(stats.get(4));
        tabs.add(filter_bj3);

        // 主队（标题）
        Match_filter filter_title = new Match_filter();
        filter_title.setType(1);
        filter_title.setGameName(context.getString(R.string.host_result_with2));
        tabs.add(filter_title);

        // 主胜
        Match_filter filter_zl_win = new Match_filter();
        filter_zl_win.setGameName(context.getString(R.string.host_win2));
        filter_zl_win.setGameCount(stats.get(5));
        tabs.add(filter_zl_win);

        // 主平
        Match_filter filter_zl_flat = new Match_filter();
        filter_zl_flat.setGameName(context.getString(R.string.host_tie2));
        filter_zl_flat.setGameCount(stats.get(6));
        tabs.add(filter_zl_flat);

        // 主负
        Match_filter filter_zl_lose = new Match_filter();
        filter_zl_lose.setGameName(context.getString(R.string.host_lose2));
        filter_zl_lose.setGameCount(stats.get(7));
        tabs.add(filter_zl_lose);

        // 客队（标题）
        Match_filter title_kl = new Match_filter();
        title_kl.setType(1);
        title_kl.setGameName(context.getString(R.string.guest_result_with2));
        tabs.add(title_kl);

        // 客胜
        Match_filter filter_kl_win = new Match_filter();
        filter_kl_win.setGameName(context.getString(R.string.guest_win2));
        filter_kl_win.setGameCount(stats.get(8));
        tabs.add(filter_kl_win);

        // 客平
        Match_filter filter_kl_pin = new Match_filter();
        filter_kl_pin.setGameName(context.getString(R.string.guest_tie2));
        filter_kl_pin.setGameCount(stats.get(9));
        tabs.add(filter_kl_pin);

        // 客负
        Match_filter filter_kl_fu = new Match_filter();
        filter_kl_fu.setGameName(context.getString(R.string.guest_lose2));
        filter_kl_fu.setGameCount(stats.get(10));
        tabs.add(filter_kl_fu);

        // 联赛筛选（标题）
        Match_filter temp = new Match_filter();
        temp.setType(1);
        temp.setGameName(context.getString(R.string.match_filter2));
        // As in the football panel, the league rows from groupByGameName follow this title.
        tabs.add(temp);

        // 联赛列表
        tabs.addAll(groupByGameName(matchList, false));

        return tabs;
    }

    // ======================== 联赛分组（按 GameName 聚合） ========================

    /**
     * 按联赛名称分组（selector参数控制默认选中状态）
     */
    public static List<Match_filter> groupByGameName(List<Match> allList, boolean selector) {
        // Keeps first-seen order and counts by name, e.g. leagues [英超, 西甲, 英超] give 英超 with 2 and
        // 西甲 with 1. Each match costs a scan of the rows found so far.
        List<Match_filter> matchFilters = new ArrayList<>();
        for (Match match : allList) {
            boolean flag = false;
            String  name = match.GameName;
            // A fresh row is built for every match but added only when no existing row has its
            // name, and every row gets the same selector value.
            Match_filter fts = new Match_filter();
            fts.setGameName(name);
            fts.setSelector(selector);
            fts.setGameCount(1);
            if (matchFilters.size() == 0) {
                matchFilters.add(fts);
            } else {
                if (matchFilters.size() > 0) {
                    for (Match_filter filter : matchFilters) {
                        // The loop does not stop at the first hit; it relies on names being unique
                        // in matchFilters, which the add-only-when-new rule keeps true.
                        if (filter.getGameName().equals(name)) {
                            filter.setGameCount(filter.getGameCount() + 1);
                            flag = true;
                        }
                    }
                    if (!flag) matchFilters.add(fts);
                }
            }
        }
        return matchFilters;
    }

    // ======================== 筛选应用（篮球专用） ========================

    /**
     * 根据最后一个选中的面板Tab（selector=true的项）返回按赔率过滤后的比赛列表
     * @param matchList  原始比赛列表
     * @param matchPanels 面板列表
     * @return 过滤后的比赛列表；面板为空时原样返回，比赛列表为空时返回null
     */
    public static List<Match> applySelectedFilter(List<Match> matchList, List<Match_filter> matchPanels) {
        // The panel check runs first, so with no panels even a null or empty matchList is returned
        // unchanged. An empty list with panels returns null, not the empty list.
        if (matchPanels == null || matchPanels.size() == 0) return matchList;
        if (matchList == null || matchList.size() == 0) return null;
        int pos = 0;
        // The last selected row wins. With no row selected, pos stays 0, which applies no filter.
        for (int i = 0; i < matchPanels.size(); i++) {
            if (matchPanels.get(i).isSelector()) {
                pos = i;
            }
        }
        // Positions follow the row order of buildOddsFilters, and any position above 3 also leaves
        // the list as it is. The result is the list passed in, shortened by
        // removeMatchesOutsideRange.
        switch (pos) {
            case 0:
                // 全部，不过滤
                break;
            case 1:
                matchList = removeMatchesOutsideRange(matchList, 0.01, 1.5);
                break;
            case 2:
                matchList = removeMatchesOutsideRange(matchList, 1.5, 2);
                break;
            case 3:
                matchList = removeMatchesOutsideRange(matchList, 2, Integer.MAX_VALUE);
                break;
            default:
                break;
        }
        return matchList;
    }

    /**
     * 判断面板中是否有被选中的项
     */
    public static boolean hasSelector(List<Match_filter> matchPanels) {
        // Returns true at the first selected row; an empty panel list gives false.
        for (Match_filter filter : matchPanels) {
            if (filter.isSelector()) return true;
        }
        return false;
    }

}
