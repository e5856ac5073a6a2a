/*
 * Counts the bets on tickets built from matches, where each match may have win, tie and lose
 * picked. calculateBetCount handles the mode that needs at least nine picked matches, with banker
 * (胆) matches fixed into every bet. calculateSingleBetCount multiplies the picks across all
 * matches given. combinations enumerates fixed-size subsets of the per-match pick counts, and
 * sumOfProducts turns those subsets into a bet total.
 */
package britenex.ydniu.common;

import britenex.ydniu.entity.Match;

import java.util.ArrayList;
import java.util.List;

public class MatchTicket {
    /**
     * Non-banker pick counts for the current calculateBetCount call. The list is static, so it is
     * cleared at the start of each call.
     */
    private static List<Integer> mSelectionCounts = new ArrayList<>();//非胆
    public static int calculateBetCount(List<Match> selectedMatches) {
        mSelectionCounts.clear();
        int betCount = 0;
        List<Integer> mBileCounts = new ArrayList<>();//胆
        //综合投注最少需要9场,计算注数时的公式为：
        // 胆比赛注数乘以非胆比赛中9-N场的注数之和
        //(N为胆比赛场次,每场比赛的注数=该场比赛选择胜负平的数量，如选择了2个结果则就等于2)
        for (Match match : selectedMatches) {
            int count = 0;
            if (match.isWinSelected()) {
                count++;
            }
            if (match.isTieSelected()) {
                count++;
            }
            if (match.isLoseSelected()) {
                count++;
            }
            // Matches with no pick are dropped, so they count neither toward the nine-match
            // minimum nor as bankers.
            if (count > 0)
                if (match.isBile()) {
                    mBileCounts.add(count);
                } else {
                    mSelectionCounts.add(count);
                }
        }
        int[] selectionCounts = new int[mSelectionCounts.size()];
        for (int i = 0; i < mSelectionCounts.size(); i++) {
            selectionCounts[i] = mSelectionCounts.get(i);
        }

        // Fewer than nine picked matches give 0 bets. Example: two bankers with 2 and 1 picks plus
        // eight single-pick matches. Choosing 7 of 8 gives 8 subsets, each with product 1, so the
        // total is 2 × 8 = 16.
        if (mSelectionCounts.size() + mBileCounts.size() >= 9) {

            if (mBileCounts.size() == 0) {
                ArrayList<int[]> combinations = combinations(selectionCounts, 9);
                betCount = sumOfProducts(combinations);
            } else {
                int bileCount = 1;
                for (Integer count : mBileCounts) {
                    bileCount *= count;
                }

                ArrayList<int[]> combinations = combinations(selectionCounts, 9 - mBileCounts.size());
                betCount = bileCount * sumOfProducts(combinations);
            }
        }
        return betCount;
    }

    /** How many matches have at least one outcome picked. */
    public static int countSelected(List<Match> matches) {
        int count = 0;
        for (Match match : matches) {
            if (match.isWinSelected() || match.isTieSelected() || match.isLoseSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every match in the list is multiplied in, so a match with no pick makes the result 0 and an
     * empty list gives 1. For example picks of 2, 1 and 3 give 6.
     */
    public static int calculateSingleBetCount(List<Match> selectedMatches) {
        int betCount = 1;
        // 每场比赛选择结果数量的乘积
        for (Match match : selectedMatches) {
            int count = 0;
            if (match.isWinSelected()) {
                count++;
            }
            if (match.isTieSelected()) {
                count++;
            }
            if (match.isLoseSelected()) {
                count++;
            }
            betCount *= count;
        }
        return betCount;
    }

    /**
     * For example [[2,1],[2,3]] gives 2 + 6 = 8; an empty list gives 0.
     */
    public static int sumOfProducts(ArrayList<int[]> combinations) {
        int result = 0;         //结果
        for (int i = 0; i < combinations.size(); i++) {    //每个组合算积
            int product = 1;
            int[] current = combinations.get(i);
            for (int number : current) {
                product *= number;
            }
            result += product;        //并对所有积求和
        }
        return result;
    }

    /**
     * Builds every size-element subset of source, keeping element order. These are the subsets of
     * source without its last element, plus the (size−1)-subsets of that prefix with the last
     * element appended. For {a,b,c} and size 2 this yields {a,b}, {a,c}, {b,c}. It expects size ≤
     * source.length, and the n-choose-n case returns source itself rather than a copy.
     */
    public static ArrayList<int[]> combinations(int[] source, int size) {
        ArrayList<int[]> result = new ArrayList<>();
        if (size == 1) {        //n选1，返回每个数
            for (int i = 0; i < source.length; i++) {
                result.add(new int[]{source[i]});
            }
        } else if (source.length == size) {
            result.add(source);        //n选n，返回自己
        } else {                //n选m，其中n>m
            int[] delFirst = new int[source.length - 1];
            for (int i = 0; i < delFirst.length; i++) {    //删除最后一个数
                delFirst[i] = source[i];
            }
            result = combinations(delFirst, size);            //递归部分1
            ArrayList<int[]> one = combinations(delFirst, size - 1);    //递归部分2
            for (int i = 0; i < one.size(); i++) {
                int[] resultLast = new int[size];
                for (int j = 0; j < size - 1; j++) {
                    resultLast[j] = one.get(i)[j];
                }
                resultLast[size - 1] = source[source.length - 1];
                result.add(resultLast);            // 补上最后一个数,组成n选m
            }
        }
        return result;
    }

}
