/*
 * Estimates a bet's payout from a list of selections, each a map holding an Integer "index" and an
 * "sp" value parsed from its string form. calculateBonus sorts indexes 0 to 17 into four arrays
 * and combines them. It uses pickBestPayout to choose among two six-slot windows of the largest
 * array, by the growth value parsed from yl. computePayouts sorts indexes 0 to 53 into five arrays
 * and returns 31 summed combinations, whose largest findMaxPayout returns. findMinSp and
 * hasFullGroup read the same list shape, and the payout methods rely on selectFromSorted, which
 * sorts the array it is given in place.
 */
package britenex.ydniu.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 投注奖金预测工具类
 */

public class ForecastBonus {

    /** 根据 growth 的范围 从 bonuss 中选取可能的最大奖金 */
    public static double pickBestPayout(double growth, double head,
                                        double[] bonuss, int i) {
        // Reads bonuss[i] to bonuss[i+5], so bonuss must hold at least i+6 values. growth selects
        // one band, and a growth matched by no band, such as -8, -1 or -0.5, returns 0.
        double maxBonus = 0;
        // change1 and change2 start all zero, so unfilled slots count as 0 and any maximum taken
        // from them is at least 0; slot 0 of change1 is never filled.
        double[] change1 = new double[6];
        double[] change2 = new double[6];
        if (growth >= 0) {
            // Sorts a copy of the six slots starting at i, so bonuss keeps its original order.
            maxBonus = head + selectFromSorted(Arrays.copyOfRange(bonuss, i, i + 6), 0);
        } else if (growth <= -26) {
            // At -26 or below, change1 holds window slots 1 to 5 and change2 only slot 5. The
            // result is head plus change1's best if that beats change2's best alone, otherwise
            // change2's best.
            change1[5] = bonuss[5 + i];
            change1[4] = bonuss[4 + i];
            change1[3] = bonuss[3 + i];
            change1[2] = bonuss[2 + i];
            change1[1] = bonuss[1 + i];
            for (int j = 5; j < 6; j++) {
                change2[j] = bonuss[j + i];
            }
            // selectFromSorted sorts change1 in place, so the repeated call on the winning branch
            // gets the same maximum from the already sorted array.
            if (head + selectFromSorted(change1, 0) > selectFromSorted(change2,
                    0)) {
                maxBonus = head + selectFromSorted(change1, 0);
            } else {
                maxBonus = selectFromSorted(change2, 0);
            }
        } else if (growth < -20 && growth > -26) {
            // Each later band moves the split: change1 keeps slots 1 up to the band's start slot
            // and change2 takes that slot through 5, so the two share one slot. Example with
            // bonuss {1,2,3,4,5,6}, i 0, head 1.5, growth -23: change1 max 5 gives 6.5, change2
            // max 6, so 6.5 is returned.
            change1[4] = bonuss[4 + i];
            change1[3] = bonuss[3 + i];
            change1[2] = bonuss[2 + i];
            change1[1] = bonuss[1 + i];
            for (int j = 4; j < 6; j++) {
                change2[j] = bonuss[j + i];
            }
            if (head + selectFromSorted(change1, 0) > selectFromSorted(change2,
                    0)) {
                maxBonus = head + selectFromSorted(change1, 0);
            } else {
                maxBonus = selectFromSorted(change2, 0);
            }
        } else if (growth < -15 && growth > -21) {
            change1[3] = bonuss[3 + i];
            change1[2] = bonuss[2 + i];
            change1[1] = bonuss[1 + i];
            for (int j = 3; j < 6; j++) {
                change2[j] = bonuss[j + i];
            }
            if (head + selectFromSorted(change1, 0) > selectFromSorted(change2,
                    0)) {
                maxBonus = head + selectFromSorted(change1, 0);
            } else {
                maxBonus = selectFromSorted(change2, 0);
            }
        } else if (growth < -10 && growth > -16) {
            change1[2] = bonuss[2 + i];
            change1[1] = bonuss[1 + i];
            for (int j = 2; j < 6; j++) {
                change2[j] = bonuss[j + i];
            }
            if (head + selectFromSorted(change1, 0) > selectFromSorted(change2,
                    0)) {
                maxBonus = head + selectFromSorted(change1, 0);
            } else {
                maxBonus = selectFromSorted(change2, 0);
            }
        } else if (growth < -1 && growth > -6) {
            change1[1] = bonuss[1 + i];
            for (int j = 1; j < 6; j++) {
                change2[j] = bonuss[j + i];
            }
            if (head + selectFromSorted(change1, 0) > selectFromSorted(change2,
                    0)) {
                maxBonus = head + selectFromSorted(change1, 0);
            } else {
                maxBonus = selectFromSorted(change2, 0);
            }
        }
        return maxBonus;
    }

    /***
     * 计算最大奖金
     *
     * @param list 选择的
     * @param yl   遗漏
     * @return 最大的 中奖金额
     *
     *
     ***/
    public static double calculateBonus(List<Map<String, Object>> list,
                                        String yl) {
        // flag gets one code per selection, and later only the presence of each code is tested, so
        // repeated codes change nothing.
        String flag = "";
        double[] d1 = new double[2];// 奖金
        double[] d2 = new double[2];// 奖金
        double[] d3 = new double[2];// 奖金
        // d4 takes indexes 6 to 17 as slots 0 to 11, forming the two six-slot windows that
        // pickBestPayout reads at offsets 0 and 6.
        double[] d4 = new double[12];// 奖金
        for (int i = 0; i < list.size(); i++) {
            // index must be an Integer and sp non-null; an index below 0 or above 17 matches no
            // group and is skipped, and a repeated index overwrites the earlier sp.
            int index = (Integer) list.get(i).get("index");
            double sp = Double.parseDouble(list.get(i).get("sp").toString());
            if (index == 0 || index == 1) {
                flag += "7301,";
                d1[index] = sp;
            } else if (index == 2 || index == 3) {
                flag += "7302,";
                // The offset is turned into a string and parsed back, giving index minus 2, so
                // index 3 lands in d2[1].
                String index1 = index - 2 + "";
                d2[Integer.parseInt(index1)] = sp;
            } else if (index == 4 || index == 5) {
                flag += "7303,";
                String index2 = index - 4 + "";
                d3[Integer.parseInt(index2)] = sp;
            } else if (index > 5 && index < 18) {
                flag += "7304,";
                String index3 = index - 6 + "";
                d4[Integer.parseInt(index3)] = sp;
            }
        }
        double allmaxBonus = 0;
        double alldlmaxBonus;
        double allmaxBonus2 = 0;
        double alldlmaxBonus2;
        // yl is parsed on every call, so a null or non-numeric yl throws even on paths that never
        // use growth.
        double growth = Double.valueOf(yl).doubleValue();
        if (flag.contains("7302")) {
            if (flag.contains("7304")) {
                // The second window (d4 slots 6 to 11) gets growth with head d2[1], the first gets
                // the negated growth with head d2[0], so a positive yl sends the first window
                // through the negative bands. Example: d2 {1.8, 2.0}, d4[1] 3.0, d4[6] 4.0, yl
                // "0": the second gives 2.0+4.0 = 6.0, the first 1.8+3.0 = 4.8.
                alldlmaxBonus2 = pickBestPayout(growth, d2[1], d4, 6);
                alldlmaxBonus = pickBestPayout(-growth, d2[0], d4, 0);
            } else {
                alldlmaxBonus2 = d2[1];
                alldlmaxBonus = d2[0];
            }
        } else if (flag.contains("7304")) {
            // Growth 0 takes the head-plus-window-maximum branch; without a 7302 code d2 is all
            // zero, so each result is just its window's maximum.
            alldlmaxBonus2 = pickBestPayout(0, d2[1], d4, 6);
            alldlmaxBonus = pickBestPayout(0, d2[0], d4, 0);
        } else {
            // Reached with neither 7302 nor 7304, so d2 and d4 are all zero and both sides start
            // at 0 before d1 is added.
            alldlmaxBonus2 = pickBestPayout(0, d2[1], d4, 6);
            alldlmaxBonus = pickBestPayout(0, d2[0], d4, 0);
        }

        // d1[1] joins the second window's side and d1[0] the first, matching the heads d2[1] and
        // d2[0].
        if (flag.contains("7301")) {
            alldlmaxBonus2 += d1[1];
            alldlmaxBonus += d1[0];
        }

        // Only the larger of d3's two values counts, and it is added to whichever side wins below.
        if (flag.contains("7303")) {
            allmaxBonus2 = selectFromSorted(d3, 0);
        }

        // The result is the larger side plus the d3 maximum; the example above with no d1 or d3
        // entries returns 6.0.
        if (alldlmaxBonus2 > alldlmaxBonus) {
            allmaxBonus += alldlmaxBonus2 + allmaxBonus2;
        } else {
            allmaxBonus += alldlmaxBonus + allmaxBonus2;
        }
        return allmaxBonus;
    }

    /**
     * 将赔率排序后选择合适的赔率 type : 0 取最大的 其他 type : 从最小的开始 取第一个大于0的数 没有则为0
     */
    private static double selectFromSorted(double[] bonuss, int type) {
        // Sorts bonuss ascending in place, changing the caller's order; callers needing the
        // original order pass a copy or a fresh array. Type 0 reads the last element and throws on
        // an empty array, while any other type returns the smallest positive value, or 0 if none
        // is positive: {0, 2.5, 1.2} gives 2.5 for type 0 and 1.2 otherwise.
        double bonus = 0;
        // 排序
        Arrays.sort(bonuss);
        if (type == 0) {
            bonus = bonuss[bonuss.length - 1];
        } else {
            for (int i = 0; i < bonuss.length; i++) {
                if (bonuss[i] > 0) {
                    bonus = bonuss[i];
                    break;
                }
            }
        }
        return bonus;
    }

    /**
     * Parses every entry's sp, sorts the values ascending and returns the first; an empty list
     * returns 0, and a negative sp is returned as it is.
     */
    public static double findMinSp(List<Map<String, Object>> list) {
        List<Double> results = new ArrayList<Double>();
        for (int i = 0; i < list.size(); i++) {
            double sp = Double.parseDouble(list.get(i).get("sp").toString());
            results.add(sp);
        }
        Collections.sort(results);
        double min = 0;
        if (results.size() > 0) {
            min = results.get(0);
        }
        return min;
    }

    /**
     * Delegates to findMinSp, so the result is the smallest sp across all entries of list.
     */
    public static double findMinSpByKey(List<Map<String, Object>> list,
                                        String wfKey) {
        return findMinSp(list);
    }

    /**
     * computePayouts with i 0 returns 31 sums every time, so sorting and taking the last element
     * yields the largest and never reads an empty list.
     */
    public static double findMaxPayout(List<Map<String, Object>> list,
                                       String yl) {
        List<Double> r1 = computePayouts(list, yl, 0);
        Collections.sort(r1);
        return r1.get(r1.size() - 1);
    }

    /** 是否有某一组的选项数量等于该组的总数 */
    public static boolean hasFullGroup(List<Map<String, Object>> list) {

        // d1 takes indexes 0 to 2, d2 3 to 5, d4 6 to 14, d5 15 to 22 and d3 23 to 53; an index
        // below 0 or above 53 makes the array write throw.
        double[] d1 = new double[3];
        double[] d2 = new double[3];
        double[] d3 = new double[31];
        double[] d4 = new double[9];
        double[] d5 = new double[8];

        int a1 = 0;
        int a2 = 0;
        int a3 = 0;
        int a4 = 0;
        int a5 = 0;
        // Each entry adds 1 to its group's count, so duplicates count again: three entries with
        // index 0 make a1 equal 3 and return true, while four make it 4 and no longer match.
        for (int i = 0; i < list.size(); i++) {
            int index = (Integer) list.get(i).get("index");
            double sp = Double.parseDouble(list.get(i).get("sp").toString());
            if (index < 3) {
                d1[index] = sp;
                a1++;
            } else if (index > 2 && index < 6) {
                d2[index - 3] = sp;
                a2++;
            } else if (index >= 6 && index <= 14) {
                d4[index - 6] = sp;
                a4++;
            } else if (index > 14 && index <= 22) {
                d5[index - 15] = sp;
                a5++;
            } else if (index > 22) {
                d3[index - 23] = sp;
                a3++;
            }
        }

        // True as soon as any one count equals its group's size; the counts alone decide, not the
        // stored sp values.
        if (a1 == d1.length || a2 == d2.length || a4 == d4.length
                || a5 == d5.length || a3 == d3.length) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * 计算每一种组合的奖金 i 为 0 时取最大的赔率 否则取最小的大于0的赔率
     **/

    public static List<Double> computePayouts(List<Map<String, Object>> list,
                                              String yl, int i) {

        // Uses the same index-to-group mapping as hasFullGroup, so d3[k] holds the sp of index
        // k+23 and unselected slots stay 0.
        double[] d1 = new double[3];
        double[] d2 = new double[3];
        double[] d3 = new double[31];
        double[] d4 = new double[9];
        double[] d5 = new double[8];
        for (int s = 0; s < list.size(); s++) {
            int index = (Integer) list.get(s).get("index");
            double sp = Double.parseDouble(list.get(s).get("sp").toString());
            if (index < 3) {
                d1[index] = sp;
            } else if (index > 2 && index < 6) {
                d2[index - 3] = sp;
            } else if (index >= 6 && index <= 14) {
                d4[index - 6] = sp;
            } else if (index > 14 && index <= 22) {
                d5[index - 15] = sp;
            } else if (index > 22) {
                d3[index - 23] = sp;
            }
        }
        List<Double> payouts = new ArrayList<Double>();

        // A null or empty yl leaves y at 0; any other text must parse as a number or the call
        // throws.
        double y = 0;
        if (yl != null && !"".equals(yl)) {
            y = Double.parseDouble(yl);
        }

        // Payouts 1 to 13 each add one d3 slot (12, then 0 to 11), a pick from d4 slots 0, 3 and
        // sometimes 6, a d5 slot, d1[0] and a d2 term chosen by y. Example with i 0, y -2, d3[12]
        // 8, d4[0] 2.1, d4[3] 3.5, d5[7] 4, d1[0] 1.5, d2 {1.2, 3.0, 0}: 8+3.5+4+1.5+3.0 = 20.0;
        // with i 1 the picks become 2.1 and 1.2, giving 16.8.
        double[] x1 = new double[]{d4[0], d4[3], d4[6]};
        double d = d3[12] + selectFromSorted(x1, i) + d5[7] + d1[0];
        // y >= 0 adds d2[0], y of exactly -1 adds d2[1], d2[0] or a pick of the two, and y below
        // -1 adds d2[2] or a pick of all three; a y strictly between -1 and 0 adds no d2 term.
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += selectFromSorted(new double[]{d2[0], d2[1]}, i);
        } else if (y < -1) {
            // The clone is sorted instead of d2, so later payouts still read d2[0], d2[1] and
            // d2[2] from their original slots.
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        double[] x2 = new double[]{d4[0], d4[3]};
        d = d3[0] + selectFromSorted(x2, i) + d5[1] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[1];
        } else if (y < -1) {
            d += d2[2];
        }
        payouts.add(d);

        double[] x3 = new double[]{d4[0], d4[3]};
        d = d3[1] + selectFromSorted(x3, i) + d5[2] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            double[] t = new double[2];
            t[0] = d2[1];
            t[1] = d2[2];
            d += selectFromSorted(t, i);
        }
        payouts.add(d);

        double[] x4 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[2] + selectFromSorted(x4, i) + d5[3] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[1];
        } else if (y < -1) {
            d += d2[2];
        }
        payouts.add(d);


        double[] x5 = new double[]{d4[0], d4[3]};
        d = d3[3] + selectFromSorted(x5, i) + d5[3] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        double[] x6 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[4] + selectFromSorted(x6, i) + d5[4] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);


        double[] x7 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[5] + selectFromSorted(x7, i) + d5[5] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[1];
        } else if (y < -1) {
            d += d2[2];
        }
        payouts.add(d);

        double[] x8 = new double[]{d4[0], d4[3]};
        d = d3[6] + selectFromSorted(x8, i) + d5[4] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        double[] x9 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[7] + selectFromSorted(x9, i) + d5[5] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        double[] x10 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[8] + selectFromSorted(x10, i) + d5[6] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        double[] x11 = new double[]{d4[0], d4[3]};
        d = d3[9] + selectFromSorted(x11, i) + d5[5] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        double[] x12 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[10] + selectFromSorted(x12, i) + d5[6] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);


        double[] x13 = new double[]{d4[0], d4[3], d4[6]};
        d = d3[11] + selectFromSorted(x13, i) + d5[7] + d1[0];
        if (y >= 0) {
            d += d2[0];
        } else if (y == -1) {
            d += d2[0];
        } else if (y < -1) {
            d += selectFromSorted(d2.clone(), i);
        }
        payouts.add(d);

        // Payouts 14 to 18 use d1[1], d3 slots 17 and 13 to 16, and d4 slots 1, 4 and 7; here y
        // splits only at 0, adding d2[0] when y >= 0 and d2[2] otherwise.
        double[] x14 = new double[]{d4[1], d4[4], d4[7]};
        d = d3[17] + selectFromSorted(x14, i) + d5[7] + d1[1];
        if (y >= 0) {
            payouts.add(d + d2[0]);
        } else {
            payouts.add(d + d2[2]);
        }

        // This payout adds d4[4] directly rather than picking among d4 slots, so i has no effect
        // on it.
        d = d3[13] + d4[4] + d5[0] + d1[1];
        if (y >= 0) {
            payouts.add(d + d2[0]);
        } else {
            payouts.add(d + d2[2]);
        }

        double[] x15 = new double[]{d4[1], d4[4], d4[7]};
        d = d3[14] + selectFromSorted(x15, i) + d5[2] + d1[1];
        if (y >= 0) {
            payouts.add(d + d2[0]);
        } else {
            payouts.add(d + d2[2]);
        }

        double[] x16 = new double[]{d4[1], d4[4], d4[7]};
        d = d3[15] + selectFromSorted(x16, i) + d5[4] + d1[1];
        if (y >= 0) {
            payouts.add(d + d2[0]);
        } else {
            payouts.add(d + d2[2]);
        }


        double[] x17 = new double[]{d4[1], d4[4], d4[7]};
        d = d3[16] + selectFromSorted(x17, i) + d5[6] + d1[1];
        if (y >= 0) {
            payouts.add(d + d2[0]);
        } else {
            payouts.add(d + d2[2]);
        }


        // Payouts 19 to 31 use d1[2], d3 slots 30 and 18 to 29, and d4 slots 2, 5 and 8 or just 5
        // and 8. y below 0 adds d2[2], y of exactly 1 adds d2[1], d2[2] or a pick of the two, y
        // above 1 picks from all of d2, and y from 0 up to but not including 1 adds nothing.
        double[] x18 = new double[]{d4[2], d4[5], d4[8]};
        d = d3[30] + selectFromSorted(x18, i) + d5[7] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += selectFromSorted(new double[]{d2[1], d2[2]}, i);
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);

        double[] x19 = new double[]{d4[5], d4[8]};
        d = d3[18] + selectFromSorted(x19, i) + d5[1] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[1];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x20 = new double[]{d4[5], d4[8]};
        d = d3[19] + selectFromSorted(x20, i) + d5[2] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);

        double[] x21 = new double[]{d4[2], d4[5], d4[8]};
        d = d3[20] + selectFromSorted(x21, i) + d5[3] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[1];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x22 = new double[]{d4[5], d4[8]};
        d = d3[21] + selectFromSorted(x22, i) + d5[3] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x23 = new double[]{d4[5], d4[8], d4[2]};
        d = d3[22] + selectFromSorted(x23, i) + d5[4] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x24 = new double[]{d4[5], d4[8], d4[2]};
        d = d3[23] + selectFromSorted(x24, i) + d5[5] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[1];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x25 = new double[]{d4[5], d4[8]};
        d = d3[24] + selectFromSorted(x25, i) + d5[4] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x26 = new double[]{d4[5], d4[8], d4[2]};
        d = d3[25] + selectFromSorted(x26, i) + d5[5] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);

        double[] x27 = new double[]{d4[5], d4[8], d4[2]};
        d = d3[26] + selectFromSorted(x27, i) + d5[6] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);


        double[] x28 = new double[]{d4[5], d4[8]};
        d = d3[27] + selectFromSorted(x28, i) + d5[5] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);

        double[] x29 = new double[]{d4[5], d4[8], d4[2]};
        d = d3[28] + selectFromSorted(x29, i) + d5[6] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);

        double[] x30 = new double[]{d4[5], d4[8], d4[2]};
        d = d3[29] + selectFromSorted(x30, i) + d5[7] + d1[2];
        if (y < 0) {
            d += d2[2];
        } else if (y == 1) {
            d += d2[2];
        } else if (y > 1) {
            d += selectFromSorted(d2, i);
        }
        payouts.add(d);

        // Each d3 slot from 0 to 30 feeds exactly one payout, so the list holds 31 entries in the
        // fixed order built above.
        return payouts;
    }
}
