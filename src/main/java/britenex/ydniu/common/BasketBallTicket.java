/*
 * Counts bets for a set of selected basketball matches. calcPrize counts win and lose picks per
 * match and turns the product into an amount at two per bet. calcCombinations counts the selected
 * items per match; for up to four matches it multiplies them, and above four it sums the products
 * over every subset of a fixed size built by buildCombinations. The static selectedMatchCount is
 * shared by all instances and is reset by both paths, and calcCombinations also writes its group
 * size into Lottery_BasketBall.tabIndex. isMatchAllowed checks each selected item's index range
 * against the match's stopped play ids.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.lottery.Lottery_BasketBall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketBallTicket {
    // 已选择的比赛场数
    public static int selectedMatchCount = 0;
    // 注数
    private int combinationCount = 0;
    // 方案选择列表
    private List<int[]> combinations = new ArrayList<>();
    // 当前选择的比赛
    private List<MatchParent> matchParents = null;
    // 玩法选择个数表
    private List<Integer> selectCounts = new ArrayList<>();
    // 最小组合位
    private int groupSize = 0;

    /**
     * 计算方案金额（注数×2）
     */
    public int calcPrize(List<MatchParent> matchParents, int dgPlayType) {
        // selectCounts is cleared here, so countSelections starts from an empty list on every
        // call.
        this.matchParents = matchParents;
        this.combinationCount = 0;
        // Cleared here so that countSelections, which only appends, starts from an empty list on
        // each call.
        selectCounts.clear();

        // 计算胜、负选择个数
        countSelections();

        // Matches with zero picks are skipped so they do not zero the product; for example counts
        // [2,1,0] give 2 bets and an amount of 4.
        if (selectedMatchCount >= 2) {
            this.combinationCount = 1;
            // 计算注数
            for (int i = 0; i < selectCounts.size(); i++) {
                if (selectCounts.get(i) >= 1) {
                    this.combinationCount *= selectCounts.get(i);
                }
            }
        } else if (selectedMatchCount == 1) {
            // 判断玩法是否可用
            if (isPlayAvailable(dgPlayType)) {
                this.combinationCount = 1;
            }
        }
        return combinationCount * 2;
    }

    /**
     * 计算组合注数
     */
    public int calcCombinations(List<MatchParent> matchParents) {
        this.combinationCount = 0;
        selectedMatchCount = 0;
        selectCounts.clear();
        combinations.clear();
        // isOneSel is set outside the loops and never cleared, so once any item with index 6 or
        // more is seen, groupSize ends as 4. With no matches the loop never runs and groupSize
        // keeps its previous value.
        boolean isOneSel = false;
        for (int i = 0; i < matchParents.size(); i++) {
            for (int k = 0; k < matchParents.get(i).getChildCount(); k++) {
                Match match = matchParents.get(i).getChildobj(k);
                for (int j = 0; j < match.getSelectItem().size(); j++) {
                    // The "index" value is cast straight to int, so each selected item map must
                    // hold an Integer under that key.
                    if (((int) match.getSelectItem().get(j).get("index")) >= 6) {
                        isOneSel = true;
                    } else {
                        groupSize = 8;
                    }
                }

                int count = match.getSelectItem().size();
                if (count >= 1) {
                    selectedMatchCount++;
                    selectCounts.add(count);
                }
                if (isOneSel) {
                    groupSize = 4;
                } else {
                    groupSize = 8;
                }
            }
        }
        if (selectedMatchCount >= 2) {
            // tabIndex is written only when two or more matches are selected.
            Lottery_BasketBall.tabIndex = groupSize;
            this.combinationCount = 0;
            // Up to four matches, the bet count is the plain product of the per-match counts.
            if (selectedMatchCount <= 4) {
                this.combinationCount = 1;
                // 计算注数
                for (int i = 0; i < selectCounts.size(); i++) {
                    if (selectCounts.get(i) >= 1) {
                        this.combinationCount *= selectCounts.get(i);
                    }
                }
            } else {
                // Above four matches, the products of every size-k subset are summed, where k is 4
                // or min(n, 8). For counts [1,2,1,1,1] with k=4, the four subsets that keep the 2
                // give 2 each and the one that drops it gives 1, for 9 in total.
                int[] selcounts = new int[selectCounts.size()];
                for (int i = 0; i < selectCounts.size(); i++) {
                    selcounts[i] = selectCounts.get(i);
                }

                if (groupSize == 8) {
                    // With k equal to n, buildCombinations returns the whole array as one subset,
                    // so the sum is just the full product.
                    if (selcounts.length <= 8)
                        combinations = buildCombinations(selcounts, selcounts.length);
                    else
                        combinations = buildCombinations(selcounts, 8);
                } else {
                    combinations = buildCombinations(selcounts, 4);
                }

                for (int i = 0; i < combinations.size(); i++) {
                    int count = 1;
                    for (int j = 0; j < combinations.get(i).length; j++) {
                        count *= combinations.get(i)[j];
                    }
                    this.combinationCount += count;
                }
            }
        } else if (selectedMatchCount == 1) {
            // 判断玩法是否可用
            if (MatchUtils.isDgSelectionAllowed(matchParents)) {
                this.combinationCount = selectCounts.get(0);
            }
        }

        return combinationCount;
    }

    /**
     * 验证该场比赛选择是否有效
     */
    public static boolean isMatchAllowed(Match match) {
        // Indices 0–1 map to 7301, 2–3 to 7302, 4–5 to 7304 and 6 or more to 7303 (negatives fall
        // into the first range). The first item whose id appears in dgStopPlayIds gives false; an
        // empty or null stop list gives true. The check is a substring match.
        boolean isAllowed = true;
        String dgStopPlayIds = match.getDgStopPlayIds();

        // 不可用的玩法
        if (!TextUtils.isEmpty(dgStopPlayIds)) {
            for (Map<String, Object> item : match.getSelectItem()) {
                int index = (int) item.get("index");
                if (index < 2) {
                    if (dgStopPlayIds.contains("7301")) {
                        isAllowed = false;
                        break;
                    }
                } else if (1 < index && index < 4) {
                    if (dgStopPlayIds.contains("7302")) {
                        isAllowed = false;
                        break;
                    }
                } else if (3 < index && index < 6) {
                    if (dgStopPlayIds.contains("7304")) {
                        isAllowed = false;
                        break;
                    }
                } else if (index > 5) {
                    if (dgStopPlayIds.contains("7303")) {
                        isAllowed = false;
                        break;
                    }
                }
            }
        }

        return isAllowed;
    }


    /**
     * 组合算法
     */
    private ArrayList<int[]> buildCombinations(int[] counts, int country) {
        // Builds k-subsets recursively: the subsets that leave out the last element, plus the
        // (k-1)-subsets with the last element appended, keeping element order. For [a,b,c] and k=2
        // this gives [a,b], then [a,c] and [b,c]. Callers pass 1 ≤ k ≤ length.
        ArrayList<int[]> av = new ArrayList<>();
        if (country == 1) {
            for (int i = 0; i < counts.length; i++) {
                int[] v = {counts[i]};
                av.add(v);
            }
        } else if (counts.length == country) {
            // The input array itself is added, not a copy.
            av.add(counts);
        } else {
            int[] temp = new int[counts.length - 1];
            for (int i = 0; i < temp.length; i++)
                temp[i] = counts[i];

            ArrayList<int[]> av1 = buildCombinations(temp, country);
            ArrayList<int[]> av2 = buildCombinations(temp, country - 1);

            for (int i = 0; i < av2.size(); i++) {
                int[] t2 = new int[country];
                for (int j = 0; j < country - 1; j++) {
                    t2[j] = av2.get(i)[j];
                }
                t2[country - 1] = counts[counts.length - 1];
                av1.add(t2);
            }

            return av1;
        }
        return av;
    }

    /**
     * 计算胜、负的选择个数
     */
    private void countSelections() {
        // Every match gets an entry, even with zero picks, unlike calcCombinations, which only
        // adds matches with at least one item.
        selectedMatchCount = 0;

        for (int i = 0; i < matchParents.size(); i++) {
            for (int k = 0; k < matchParents.get(i).getChildCount(); k++) {
                Match match = matchParents.get(i).getChildobj(k);
                int count = 0;
                if (match.isWinSelected()) {
                    count++;
                }
                if (match.isLoseSelected()) {
                    count++;
                }
                selectCounts.add(count);
                if (count >= 1) {
                    selectedMatchCount++;
                }
            }
        }
    }

    /**
     * 判断玩法是否可用，如果当前选择不可用，则不能选择
     */
    private boolean isPlayAvailable(int dgPlayType) {
        // && binds tighter than ||, so each side pairs one pick with the contains test. Any match
        // with a win or lose pick whose stopped ids contain dgPlayType as text returns false at
        // once, and such a match must have non-null stopped ids.
        boolean result = false;

        for (int i = 0; i < matchParents.size(); i++) {
            for (int k = 0; k < matchParents.get(i).getChildCount(); k++) {
                Match match = matchParents.get(i).getChildobj(k);
                if (match.isWinSelected() && match.getDgStopPlayIds().contains(dgPlayType + "") ||
                        match.isLoseSelected() && match.getDgStopPlayIds().contains(dgPlayType + ""))
                    return result;
            }
        }
        result = true;
        return result;
    }
}
