/*
 * Filters a list of candidate lottery bets in place, removing each bet that fails an enabled
 * check: sum band, distinct pairwise differences, span, even/odd, prime/other and small/big
 * counts, three-zone ratio, repeat of the last number, and tests on the trailing entries. Each bet
 * is a list of integers whose last entry (flag 0) or last two entries (flag 1) are set apart from
 * the front numbers most checks read. applySsqFilters and applyDltFilters read the toggle list and
 * call one filterBy method per enabled toggle. Each filterBy turns selected options into indices
 * and drops bets that a matches, is or classify helper rejects.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;
import britenex.ydniu.entity.SsqFilterBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SsqFilterUtils {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking; the instance holds no per-call state.
     */
    private static SsqFilterUtils instance = new SsqFilterUtils();
    /**
     * Paired with zoneEnds by position. Option index r in the flag 1 span check accepts spans from
     * zoneStarts[r-1] to zoneEnds[r-1], so option 1 covers 4–8 and option 6 covers 29–34. Selected
     * indices must therefore stay within 1–6.
     */
    int[] zoneStarts = new int[]{4, 9, 14, 19, 24, 29};
    int[] zoneEnds = new int[]{8, 13, 18, 23, 28, 34};

    private SsqFilterUtils() {
    }

    public static SsqFilterUtils getInstance() {
        return instance;
    }

    /**
     * 应用双色球过滤器
     */
    public void applySsqFilters(Context context, ArrayList<List<Integer>> data, List<SsqFilterBean> filters,
                                 List<SsqFilterBean> sumRanges, List<SsqFilterBean> distinctDiffs, List<SsqFilterBean> spanRanges,
                                 List<SsqFilterBean> evenOdds, List<SsqFilterBean> primes, List<SsqFilterBean> bigSmalls,
                                 List<SsqFilterBean> areaRatios, List<SsqFilterBean> repeatOptions, List<SsqFilterBean> tailOddEven,
                                 List<SsqFilterBean> tailPrimes, List<SsqFilterBean> tailBigSmalls) {

        // Walks the toggles from the highest index down, so the tail checks run before the sum
        // check. Every filter judges each bet on its own, so this order changes only how many bets
        // later filters scan, not which bets survive. Toggle indices above 10 match no case and
        // are ignored, and every call passes flag 0.
        for (int i = filters.size() - 1; i >= 0; i--) {
            SsqFilterBean ssqFilterBean = filters.get(i);
            switch (i) {
                case 0://和值
                    if (ssqFilterBean.isSelected) {
                        filterBySumRange(data, sumRanges, 0);
                    }
                    break;
                case 1://点差
                    if (ssqFilterBean.isSelected) {
                        filterByDistinctDiffs(data, distinctDiffs, 0);
                    }
                    break;
                case 2://跨度
                    if (ssqFilterBean.isSelected) {
                        filterBySpan(data, spanRanges, 0);
                    }
                    break;
                case 3://奇偶个数
                    if (ssqFilterBean.isSelected) {
                        filterByEvenOddCount(data, evenOdds, 0);
                    }
                    break;
                case 4://质合个数
                    if (ssqFilterBean.isSelected) {
                        filterByPrimeCount(data, primes, 0);
                    }
                    break;
                case 5://大小个数
                    if (ssqFilterBean.isSelected) {
                        filterByBigSmallCount(data, bigSmalls, 0);
                    }
                    break;
                case 6://三区比例
                    if (ssqFilterBean.isSelected) {
                        filterByAreaRatio(context, data, areaRatios, 0);
                    }
                    break;
                // Index 7 is the repeat-of-last check, which exists only on this path and takes no
                // flag. The flag 1 path moves the three tail checks down to indices 7–9.
                case 7:
                    if (ssqFilterBean.isSelected) {
                        filterByRepeatOfLast(data, repeatOptions);
                    }
                    break;
                case 8://尾奇偶
                    if (ssqFilterBean.isSelected) {
                        filterByTailParity(data, tailOddEven, 0);
                    }
                    break;
                case 9://尾质合
                    if (ssqFilterBean.isSelected) {
                        filterByTailPrime(data, tailPrimes, 0);
                    }
                    break;
                case 10://尾大小
                    if (ssqFilterBean.isSelected) {
                        filterByTailSize(data, tailBigSmalls, 0);
                    }
                    break;
            }
        }
    }

    /**
     * 函数说明：号码和值
     *
     * @param flag      0双色球，1大乐透
     */
    private void filterBySumRange(ArrayList<List<Integer>> data, List<SsqFilterBean> sumRanges, int flag) {
        // Every filterBy method has this shape: return on a null or empty list, return when option
        // 0 ("all") is selected, collect the selected indices, then delete failing bets. Here, if
        // option 0 is off and nothing else is selected, the index list is empty, no bet matches,
        // and data is cleared. sumRanges needs at least one entry for get(0).
        if (data == null || data.size() == 0) {
            return;
        }
        if (sumRanges.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }
        ArrayList<Integer> selectPositions = selectedIndices(sumRanges);

        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!isSumInRanges(baseCodes, selectPositions, flag)) {
                // Removing at i shifts the next bet into slot i. Decrementing i makes the loop
                // examine that bet instead of skipping it; each filter below repeats this pattern.
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * 获取选中项的下标
     * 全部：0
     */
    public ArrayList<Integer> selectedIndices(List<SsqFilterBean> rules) {
        // Returns positions of selected entries in ascending order, including 0 when "all" is
        // selected. Every caller here checks index 0 first and returns if it is set, so the lists
        // they use hold only indices from 1 up.
        ArrayList<Integer> ret = new ArrayList<>();
        for (int i = 0; i < rules.size(); i++) {
            SsqFilterBean rule = rules.get(i);
            if (rule.isSelected) {
                ret.add(i);
            }
        }
        return ret;
    }

    /**
     * 号码和值是否在选中的区间内
     */
    public boolean isSumInRanges(List<Integer> bets, List<Integer> rules, int flag) {
        // Each option index r maps to a fixed inclusive sum band. Under flag 0, r covers
        // (r+1)*10+1 to (r+2)*10, so r=1 is 21–30 and r=5 is 61–70. Under flag 1, r=1 is 15–25 and
        // any other r covers r*10+6 to r*10+15, so r=2 is 26–35. A bet passes if its front-number
        // sum lies in any selected band.
        int sum = sumExcludingTail(bets, flag);
        boolean isMatch = false;
        for (int i = 0; i < rules.size(); i++) {
            Integer rule = rules.get(i);
            int minSum;
            int maxSum;
            if (flag == 0) {
                minSum = ((rule + 1) * 10) + 1;
                maxSum = (rule + 2) * 10;
            } else {
                if (rule == 1) {
                    minSum = 15;
                    maxSum = 25;
                } else {
                    minSum = (int) ((rule * 10) + 5 + 1);
                    maxSum = minSum + 9;
                }
            }
            if (sum >= minSum && sum <= maxSum) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    /**
     * 根据传入数据判断跨度是否在过滤的条件内
     */
    public boolean isSpanInRanges(List<Integer> bets, List<Integer> rules, int flag) {
        // Under flag 0, option r covers 5r+1 to 5(r+1), except r=1, which starts at 5. So r=1 is
        // 5–10 and r=2 is 11–15. Under flag 1, the bounds come from the zone tables.
        int span = spanOfTail(bets, flag);
        boolean isMatch = false;
        for (int i = 0; i < rules.size(); i++) {
            Integer rule = rules.get(i);
            int minSpan;
            int maxSpan;
            if (flag == 0) {
                int currentRule = 5 * rule;
                minSpan = rule != 1 ? currentRule + 1 : currentRule;
                maxSpan = (rule + 1) * 5;
            } else {
                minSpan = zoneStarts[rule - 1];
                maxSpan = zoneEnds[rule - 1];
            }

            if (span >= minSpan && span <= maxSpan) {
                isMatch = true;
                break;
            }
        }

        return isMatch;
    }

    /**
     * 号码和值
     *
     * @param flag 0双色球，1大乐透
     */
    public int sumExcludingTail(List<Integer> bets, int flag) {
        // Adds every entry, then subtracts the last one (flag 0) or the last two (any nonzero
        // flag), leaving the sum of the front numbers. For example, 02 05 12 16 21 28 followed by
        // one trailing number gives 84 under flag 0. The list needs at least one entry, or two for
        // a nonzero flag.
        int sum = 0;
        for (Integer bet : bets) {
            sum += bet;
        }
        sum = sum - bets.get(bets.size() - 1);
        if (flag != 0) {
            sum = sum - bets.get(bets.size() - 2);
        }

        return sum;
    }

    /**
     * 函数说明：号码点差
     *
     * @param flag          0双色球，1大乐透
     */
    private void filterByDistinctDiffs(ArrayList<List<Integer>> data, List<SsqFilterBean> distinctDiffs, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (distinctDiffs.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        ArrayList<Integer> distinctDiffCounts = selectedIndices(distinctDiffs);
        //按照点差的去重数量，过滤数据
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!matchesDistinctDiffs(baseCodes, distinctDiffCounts, flag)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * 函数说明：点差去重数量是否在选中项内
     *
     * @param flag               0双色球，1大乐透
     */
    private boolean matchesDistinctDiffs(List<Integer> baseCodes, ArrayList<Integer> distinctDiffCounts, int flag) {
        // Option index s accepts a bet whose countDistinctDiffs result equals s-1. So option 1
        // accepts 0, and option 3 accepts 2.
        int diffCount = countDistinctDiffs(baseCodes, flag);
        boolean isMatch = false;
        for (Integer distinctDiffCount : distinctDiffCounts) {
            if (distinctDiffCount - 1 == diffCount) {
                isMatch = true;
                break;
            }
        }
        return isMatch;
    }

    /**
     * 函数说明：计算点差去重后的个数
     *
     * @param flag      0双色球，1大乐透
     */
    private int countDistinctDiffs(List<Integer> baseCodes, int flag) {
        // topCount is one less than the number of front entries examined: 5 for flag 0 (entries
        // 0–5) and 4 for flag 1 (entries 0–4).
        int topCount = 6;
        if (flag == 0) {
            topCount = topCount - 1;
        } else {
            topCount = topCount - 2;
        }

        Set<Integer> diffSet = new HashSet<>();
        // The nested loops pair entry i with every later entry up to index topCount, so each
        // unordered pair is taken once: 15 pairs for flag 0 and 10 for flag 1. The set keeps each
        // absolute difference only once.
        for (int i = 0; i < topCount; i++) {
            for (int j = 0; j < topCount - i; j++) {
                diffSet.add(Math.abs(baseCodes.get(j + i + 1) - baseCodes.get(i)));
            }
        }

        // Subtracting topCount gives the value compared with option index minus 1. For example,
        // flag 0 with 01 02 03 04 05 06 yields the differences 1–5, which is five distinct values,
        // so the result is 0 and option 1 matches.
        return diffSet.size() - topCount;
    }

    /**
     * 函数说明：号码过滤
     * 跨度
     * 02 05 12 16 21 28
     * 跨度是28 - 02 = 26
     *
     * @param flag       0双色球，1大乐透
     */
    public void filterBySpan(ArrayList<List<Integer>> data, List<SsqFilterBean> spanRanges, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (spanRanges.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        ArrayList<Integer> selectPositions = selectedIndices(spanRanges);
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!isSpanInRanges(baseCodes, selectPositions, flag)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * 去除末尾号码后，最后一个号与第一个号的差
     *
     * @param flag    0双色球，1大乐透
     */
    public int spanOfTail(List<Integer> betList, int flag) {
        // Returns the last front entry minus the first, skipping one trailing entry (flag 0) or
        // two (any other flag). This equals the span only when the front numbers are stored in
        // ascending order. For 02 05 12 16 21 28 plus a trailing number under flag 0, it gives 26.
        if (flag == 0) {
            return betList.get(betList.size() - 2) - betList.get(0);
        } else {
            return betList.get(betList.size() - 3) - betList.get(0);
        }
    }

    /**
     * 函数说明：奇偶个数
     * 例如：01 02 03 04 05 06
     * 含义：奇偶个数的选项中，如果选择的是1，则有0个奇数，6个偶数，选择2，则有1个奇数，5个偶数
     *
     * @param flag       0双色球，1大乐透
     */
    public void filterByEvenOddCount(ArrayList<List<Integer>> data, List<SsqFilterBean> evenCounts, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (evenCounts.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        ArrayList<Integer> selectEvenCounts = selectedIndices(evenCounts);
        //数据过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!matchesEvenOddCount(baseCodes, selectEvenCounts, flag)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * 函数说明：奇偶个数是否匹配选中项
     *
     * @param baseCodes      传递的数据
     * @param selectedEvens  勾选的选项下标，下标减1即为奇数的个数
     * @param flag           0双色球，1大乐透
     */
    public boolean matchesEvenOddCount(List<Integer> baseCodes, List<Integer> selectedEvens, int flag) {
        // countEvenOdd puts evens in slot 0 and odds in slot 1. With codeCount 7 (flag 0) or 6
        // (flag 1), option s requires codeCount-s evens and s-1 odds. Those add up to codeCount-1,
        // which is 6 or 5, so only bets with that many front numbers can match. For flag 0 and
        // s=2, that means 5 evens and 1 odd.
        int[] oddEvenCounts = countEvenOdd(baseCodes, flag);
        int codeCount = 8;
        if (flag == 0) {
            codeCount = codeCount - 1;
        } else {
            codeCount = codeCount - 2;
        }
        boolean isMatch = false;
        for (Integer selectedEven : selectedEvens) {
            int even = selectedEven - 1;
            int odd = codeCount - selectedEven;
            if (oddEvenCounts[0] == odd && oddEvenCounts[1] == even) {
                isMatch = true;
                break;
            }

        }
        return isMatch;
    }

    /**
     * 函数说明：计算开奖号码中奇偶数的个数
     *
     * @param flag      0双色球，1大乐透
     */
    public int[] countEvenOdd(List<Integer> baseCodes, int flag) {
        int[] oddEvenCounts = new int[]{0, 0};
        // length is the number of trailing entries left out, so the loop covers every entry except
        // the last one (flag 0) or the last two (flag 1).
        int length = flag == 0 ? 1 : 2;
        for (int i = 0; i < baseCodes.size() - length; i++) {
            int code = baseCodes.get(i);
            if (isEven(code))
                oddEvenCounts[0]++;
            else
                oddEvenCounts[1]++;
        }
        return oddEvenCounts;
    }

    /**
     * 函数说明：判断是否为偶数
     */
    public boolean isEven(int code) {
        return code % 2 == 0;
    }

    /**
     * 函数说明：质合个数
     *
     * @param flag        0双色球，1大乐透
     */
    public void filterByPrimeCount(ArrayList<List<Integer>> data, List<SsqFilterBean> primeCounts, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (primeCounts.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        ArrayList<Integer> selectedPrimeCounts = selectedIndices(primeCounts);
        //质数合数过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!matchesPrimeCount(baseCodes, selectedPrimeCounts, flag)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * Uses countPrimes, whose slot 0 holds primes and slot 1 every other number. Option s requires
     * s-1 primes and codeCount-s others, where codeCount is 7 for flag 0 and 6 otherwise. For
     * example, flag 0 with s=3 accepts bets with 2 primes and 4 others.
     */
    public boolean matchesPrimeCount(List<Integer> baseCodes, List<Integer> selectedPrimeCounts, int flag) {
        int[] primeCounts = countPrimes(baseCodes, flag);
        int codeCount = 8;
        if (flag == 0) {
            codeCount = codeCount - 1;
        } else {
            codeCount = codeCount - 2;
        }
        boolean isMatch = false;
        for (Integer selectedCount : selectedPrimeCounts) {
            int prime = selectedCount - 1;
            int combo = codeCount - selectedCount;
            if (primeCounts[0] == prime && primeCounts[1] == combo) {
                isMatch = true;
                break;
            }

        }
        return isMatch;
    }

    /**
     * 函数说明：质数以及合数个数
     *
     * @param flag      0双色球，1大乐透
     */
    public int[] countPrimes(List<Integer> baseCodes, int flag) {
        int[] primeCounts = {0, 0};
        int length = flag == 0 ? 1 : 2;
        for (int i = 0; i < baseCodes.size() - length; i++) {
            int code = baseCodes.get(i);
            boolean isPrime = isPrime(code);
            if (isPrime) {
                primeCounts[0]++;// 质数个数
            } else {
                primeCounts[1]++;// 合数个数
            }
        }
        return primeCounts;
    }

    /**
     * 函数说明：判断是否为质数
     */
    public boolean isPrime(int code) {
        // Counts divisors from 2 up to code-1. For codes 0, 1 and 2 the loop never runs, so they
        // return true, and a front or trailing 1 is tallied with the primes.
        int count = 0;
        for (int i = 2; i < code; i++) {
            if (code % i == 0) {
                count++;
            }
        }
        return count == 0;
    }

    /**
     * 函数说明：大小个数
     *
     * @param flag      0双色球，1大乐透
     */
    public void filterByBigSmallCount(ArrayList<List<Integer>> data, List<SsqFilterBean> bigSmalls, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (bigSmalls.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        ArrayList<Integer> selectedCounts = selectedIndices(bigSmalls);
        //大小个数过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!matchesBigSmallCount(baseCodes, selectedCounts, flag)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * 函数说明：大小个数是否匹配选中项
     *
     * @param baseCodes      数据
     * @param selectedCounts 勾选的大小个数
     * @param flag           0双色球，1大乐透
     * @return true 通过 false 不通过
     */
    public boolean matchesBigSmallCount(List<Integer> baseCodes, List<Integer> selectedCounts, int flag) {
        // countBigSmall puts small numbers in slot 0 and big ones in slot 1. Option s requires s-1
        // small and codeCount-s big. So flag 0 option 1 accepts only bets whose six front numbers
        // are all big.
        int[] oddEvenCounts = countBigSmall(baseCodes, flag);
        int codeCount = 8;
        if (flag == 0) {
            codeCount = codeCount - 1;
        } else {
            codeCount = codeCount - 2;
        }
        boolean isMatch = false;
        for (Integer prime : selectedCounts) {
            int even = prime - 1;
            int odd = codeCount - prime;
            if (oddEvenCounts[0] == even && oddEvenCounts[1] == odd) {
                isMatch = true;
                break;
            }

        }
        return isMatch;
    }

    /**
     * 函数说明：大小个数
     *
     * @param flag      0双色球，1大乐透
     */
    public int[] countBigSmall(List<Integer> baseCodes, int flag) {
        int[] bigSmallCounts = new int[]{0, 0};
        int length = flag == 0 ? 1 : 2;
        // Numbers at or above 17 (flag 0) or 18 (flag 1) count as big; all others count as small.
        int limit = flag == 0 ? 17 : 18;
        for (int i = 0; i < baseCodes.size() - length; i++) {
            int code = baseCodes.get(i);
            if (code >= limit)
                bigSmallCounts[1]++;
            else
                bigSmallCounts[0]++;
        }
        return bigSmallCounts;
    }

    /**
     * 函数说明：三区比例
     *
     * @param flag       0双色球，1大乐透
     */
    private void filterByAreaRatio(Context context, ArrayList<List<Integer>> data, List<SsqFilterBean> areaRatios, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (areaRatios.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        // Selected option indices index straight into a string array resource chosen by flag, so
        // the option list and that array must line up position by position. Context is needed only
        // to read the resource.
        ArrayList<Integer> threeAreaRatios = selectedIndices(areaRatios);
        String[] areaRatiosArray;
        if (flag == 0) {
            //根据定义的三区比例的下标获得三区比例内容进行比较
            areaRatiosArray = context.getResources().getStringArray(R.array.three_area_ratio);
        } else {
            areaRatiosArray = context.getResources().getStringArray(R.array.dlt_three_area_ratio);
        }

        //三区比例过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (!matchesAreaRatio(areaRatiosArray, baseCodes, threeAreaRatios, flag)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * 函数说明：各个区域个数计算
     *
     * @param flag            0双色球，1大乐透
     */
    public boolean matchesAreaRatio(String[] areaRatiosArray, List<Integer> baseCodes, List<Integer> threeAreaRatios, int flag) {
        int[] areaRatios = countAreas(baseCodes, flag);

        boolean isMatch = false;
        for (Integer threeAreaRatio : threeAreaRatios) {
            // Each selected entry is split on ":" into three parts, and each part is compared as
            // text with a zone count. An entry written as 2:3:1 matches counts of 2, 3 and 1.
            // Padding or spaces inside an entry would prevent a match, and an entry with fewer
            // than three parts throws.
            String[] ratios = areaRatiosArray[threeAreaRatio].split(":");
            if (ratios[0].equals(String.valueOf(areaRatios[0])) && ratios[1].equals(String.valueOf(areaRatios[1]))
                    && ratios[2].equals(String.valueOf(areaRatios[2]))) {
                isMatch = true;
                break;
            }

        }
        return isMatch;
    }

    /**
     * Counts front numbers per zone: 1–11, 12–22 and the rest under flag 0; 1–12, 13–24 and the
     * rest otherwise. Any value outside the first two zones, including zero or a negative, goes
     * into the third.
     */
    public int[] countAreas(List<Integer> baseCodes, int flag) {
        int[] areaRatios = new int[]{0, 0, 0};
        int length = flag == 0 ? 1 : 2;
        int[] rule;
        if (flag == 0) {
            rule = new int[]{11, 22};
        } else {
            rule = new int[]{12, 24};
        }
        for (int i = 0; i < baseCodes.size() - length; i++) {
            Integer code = baseCodes.get(i);
            if (code > 0 && code <= rule[0]) {
                areaRatios[0]++;
            } else if (code > rule[0] && code <= rule[1]) {
                areaRatios[1]++;
            } else {
                areaRatios[2]++;
            }
        }
        return areaRatios;
    }

    /**
     * Only the first selected option is read. Option 1 keeps bets whose last entry equals some
     * earlier entry, and any other option removes those bets. If option 0 is off and nothing is
     * selected, get(0) throws IndexOutOfBoundsException. Only the flag 0 path reaches this method.
     */
    private void filterByRepeatOfLast(ArrayList<List<Integer>> data, List<SsqFilterBean> repeatOptions) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (repeatOptions.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }

        ArrayList<Integer> selectFilterResult = selectedIndices(repeatOptions);
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (selectFilterResult.get(0) == 1) {
                if (!hasRepeatOfLast(baseCodes)) {
                    data.remove(i);
                    i--;
                }
            } else {
                if (hasRepeatOfLast(baseCodes)) {
                    data.remove(i);
                    i--;
                }
            }

        }
    }

    /**
     * Compares the last entry with every earlier one using equals, so Integer values match by
     * value rather than by identity.
     */
    private boolean hasRepeatOfLast(List<Integer> baseCodes) {
        boolean isRepeat = false;
        for (int i = 0; i < baseCodes.size() - 1; i++) {
            if (baseCodes.get(i).equals(baseCodes.get(baseCodes.size() - 1))) {
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    //尾奇偶数过滤
    //flag:0双色球，1大乐透
    private void filterByTailParity(ArrayList<List<Integer>> data, List<SsqFilterBean> tailOddEven, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (tailOddEven.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }
        // Under flag 0, the check reads only the last entry and the first selected option: option
        // 1 removes even last numbers, and any other option removes odd ones. Under flag 1, it
        // classifies the last two entries and keeps bets whose class is among the selected
        // indices. An empty selection throws under flag 0 and clears data under flag 1.
        ArrayList<Integer> selectTailOddEvens = selectedIndices(tailOddEven);

        //尾奇偶过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            if (flag == 0) {
                if (selectTailOddEvens.get(0) == 1) {
                    if (isEven(baseCodes.get(baseCodes.size() - 1))) {
                        data.remove(i);
                        i--;
                    }
                } else {
                    if (!isEven(baseCodes.get(baseCodes.size() - 1))) {
                        data.remove(i);
                        i--;
                    }
                }
            } else {
                // contains boxes the int class and compares with equals, so matching is by value.
                if (!selectTailOddEvens.contains(classifyTailParity(baseCodes))) {
                    data.remove(i);
                    i--;
                }
            }

        }
    }

    /**
     * Classifies the last two entries: 1 when both are odd, 3 when both are even, and 2 when
     * mixed. These values line up with option indices 1–3 of the tail list. For example, 03 and 08
     * give 2. The list needs at least two entries.
     */
    public int classifyTailParity(List<Integer> baseCodes) {
        int[] tailOddOrEven = {0, 0};
        for (int j = baseCodes.size() - 2; j < baseCodes.size(); j++) {
            int tail = baseCodes.get(j);
            if (isEven(tail)) {
                tailOddOrEven[0]++;
            } else {
                tailOddOrEven[1]++;
            }
        }
        int selectOddEvenResult;
        if (tailOddOrEven[1] == 2) {//奇加奇
            selectOddEvenResult = 1;
        } else if (tailOddOrEven[0] == 2) {//偶加偶
            selectOddEvenResult = 3;
        } else {
            selectOddEvenResult = 2;
        }
        return selectOddEvenResult;
    }

    /**
     * Uses the same scheme with isPrime: 1 for two primes, 3 for none, and 2 for one. Because
     * isPrime returns true for 1 and 2, a trailing pair 01 02 gives 1.
     */
    public int classifyTailPrime(List<Integer> baseCodes) {
        int[] tailPrimeOrOther = {0, 0};
        for (int j = baseCodes.size() - 2; j < baseCodes.size(); j++) {
            int tail = baseCodes.get(j);
            if (isPrime(tail)) {
                tailPrimeOrOther[0]++;
            } else {
                tailPrimeOrOther[1]++;
            }
        }
        int selectPrimeOrOtherResult;
        if (tailPrimeOrOther[0] == 2) {//质加质
            selectPrimeOrOtherResult = 1;
        } else if (tailPrimeOrOther[1] == 2) {//其他加其他
            selectPrimeOrOtherResult = 3;
        } else {
            selectPrimeOrOtherResult = 2;
        }
        return selectPrimeOrOtherResult;
    }

    //尾质合数过滤
    //flag:0双色球，1大乐透
    private void filterByTailPrime(ArrayList<List<Integer>> data, List<SsqFilterBean> tailPrimes, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (tailPrimes.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }
        ArrayList<Integer> selectTailPrimes = selectedIndices(tailPrimes);

        //尾质合过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            // Under flag 0, option 1 keeps bets whose last number is prime, and any other option
            // keeps those whose last number is not. Flag 1 goes through classifyTailPrime.
            if (flag == 0) {
                if (selectTailPrimes.get(0) == 1) {
                    if (!isPrime(baseCodes.get(baseCodes.size() - 1))) {
                        data.remove(i);
                        i--;
                    }
                } else {
                    if (isPrime(baseCodes.get(baseCodes.size() - 1))) {
                        data.remove(i);
                        i--;
                    }
                }
            } else {
                if (!selectTailPrimes.contains(classifyTailPrime(baseCodes))) {
                    data.remove(i);
                    i--;
                }
            }


        }
    }

    //尾大小过滤
    //flag:0双色球，1大乐透
    private void filterByTailSize(ArrayList<List<Integer>> data, List<SsqFilterBean> tailBigSmalls, int flag) {
        if (data == null || data.size() == 0) {
            return;
        }

        if (tailBigSmalls.get(0).isSelected) {//全部的状态下，不进行过滤
            return;
        }
        ArrayList<Integer> selectTailBigSmalls = selectedIndices(tailBigSmalls);
        //尾大小过滤
        for (int i = 0; i < data.size(); i++) {
            List<Integer> baseCodes = data.get(i);
            // Under flag 0, the cut is at 8: option 1 keeps last numbers up to 8, and any other
            // option keeps those above 8. Flag 1 uses classifyTailSize, whose cut-off is 6
            // instead.
            if (flag == 0) {
                if (selectTailBigSmalls.get(0) == 1) {
                    if (!(baseCodes.get(baseCodes.size() - 1) <= 8)) {
                        data.remove(i);
                        i--;
                    }
                } else {
                    if (baseCodes.get(baseCodes.size() - 1) <= 8) {
                        data.remove(i);
                        i--;
                    }
                }
            } else {
                if (!selectTailBigSmalls.contains(classifyTailSize(baseCodes))) {
                    data.remove(i);
                    i--;
                }
            }


        }
    }

    //计算末两项的大小
    public int classifyTailSize(List<Integer> baseCodes) {
        // Entries up to 6 count as small. The method returns 1 for small plus small, 3 for big
        // plus big and 2 for mixed, matched against option indices 1–3. For example, 05 and 11
        // give 2.
        int[] tailBigOrSmall = {0, 0};
        for (int j = baseCodes.size() - 2; j < baseCodes.size(); j++) {
            int tail = baseCodes.get(j);
            if (tail <= 6) {
                tailBigOrSmall[0]++;
            } else {
                tailBigOrSmall[1]++;
            }
        }
        int selectBigOrSmallResult;
        if (tailBigOrSmall[0] == 2) {//小加小
            selectBigOrSmallResult = 1;
        } else if (tailBigOrSmall[1] == 2) {//大加大
            selectBigOrSmallResult = 3;
        } else {
            selectBigOrSmallResult = 2;
        }
        return selectBigOrSmallResult;
    }

    /**
     * 应用大乐透过滤器
     */
    public void applyDltFilters(Context context, ArrayList<List<Integer>> data, List<SsqFilterBean> filters,
                                List<SsqFilterBean> sumRanges, List<SsqFilterBean> distinctDiffs, List<SsqFilterBean> spanRanges,
                                List<SsqFilterBean> evenOds, List<SsqFilterBean> primes, List<SsqFilterBean> bigSmalls,
                                List<SsqFilterBean> areaRatios, List<SsqFilterBean> tailOddEven, List<SsqFilterBean> tailPrimes
            , List<SsqFilterBean> tailBigSmalls) {

        // Mirrors applySsqFilters but passes flag 1 to every call and has no repeat-of-last check,
        // so indices 7–9 are the three tail checks. Toggle indices above 9 are ignored, and the
        // reversed order again leaves the set of surviving bets unchanged.
        for (int i = filters.size() - 1; i >= 0; i--) {
            SsqFilterBean ssqFilterBean = filters.get(i);
            switch (i) {
                case 0://和值
                    if (ssqFilterBean.isSelected) {
                        filterBySumRange(data, sumRanges, 1);
                    }
                    break;
                case 1://点差
                    if (ssqFilterBean.isSelected) {
                        filterByDistinctDiffs(data, distinctDiffs, 1);
                    }
                    break;
                case 2://跨度
                    if (ssqFilterBean.isSelected) {
                        filterBySpan(data, spanRanges, 1);
                    }
                    break;
                case 3://奇偶个数
                    if (ssqFilterBean.isSelected) {
                        filterByEvenOddCount(data, evenOds, 1);
                    }
                    break;
                case 4://质合个数
                    if (ssqFilterBean.isSelected) {
                        filterByPrimeCount(data, primes, 1);
                    }
                    break;
                case 5://大小个数
                    if (ssqFilterBean.isSelected) {
                        filterByBigSmallCount(data, bigSmalls, 1);
                    }
                    break;
                case 6://三区比例
                    if (ssqFilterBean.isSelected) {
                        filterByAreaRatio(context, data, areaRatios, 1);
                    }
                    break;
                case 7://尾奇偶
                    if (ssqFilterBean.isSelected) {
                        filterByTailParity(data, tailOddEven, 1);
                    }
                    break;
                case 8://尾质合
                    if (ssqFilterBean.isSelected) {
                        filterByTailPrime(data, tailPrimes, 1);
                    }
                    break;
                case 9://尾大小
                    if (ssqFilterBean.isSelected) {
                        filterByTailSize(data, tailBigSmalls, 1);
                    }
                    break;
            }
        }
    }
}
