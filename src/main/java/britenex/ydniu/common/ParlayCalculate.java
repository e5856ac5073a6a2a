/*
 * Counts lottery bets and estimates the minimum and expected payouts for parlay selections.
 * parseMatchCounts turns a list of selection names into match counts (N串1 and 单关), and
 * parsePassTypes turns it into multi-play pass types. calculateBetCount feeds each match count to
 * sumOf1 and each pass type to sumOf; both sum products over subsets of per-match choice counts.
 * calculateMinAward and calculateAverage apply the same subset walk to odds lists, using
 * calculateBest and calculateAverage1 for the inner step. All calculations share mutable instance
 * fields (accumulators, index stacks and combination lists), so calls on one instance must not
 * overlap.
 */
package britenex.ydniu.common;

import britenex.ydniu.entity.PassType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 过关统计计算注数
 */
public class ParlayCalculate {
    /**
     * Accumulator written by addProducts; sumOfProducts and sumOf1 reset it before each use, so it
     * holds only the latest result.
     */
    private int total = 0;
    /**
     * Accumulator written by addGroupProducts; sumOf resets it once and lets it grow over every
     * play size of one pass type.
     */
    private int total1 = 0;
    /**
     * Index subsets appended by generateCombinations; calculateBest and calculateAverage1 clear it
     * before each run.
     */
    private List<List<Integer>> combinations;
    /**
     * Position stack for generateCombinations and generateGroupCombinations. Each caller resizes
     * it to the subset length before generating, because the generators write indexStack[n-1] at
     * every level.
     */
    private int[] indexStack;
    ///投注
    private List<List<Integer>> combinations1;
    ///赔率
    private List<List<Double>> combinations2;
    /**
     * Separate stack for generateDoubleCombinations, so the pass-type subset walk in the award
     * methods survives when calculateBest or calculateAverage1 resize indexStack inside it.
     */
    private int[] indexStack2;

    public ParlayCalculate() {
        combinations = new ArrayList<>();
        combinations1 = new ArrayList<>();
        combinations2 = new ArrayList<>();
        // The stacks stay null until a calculation sizes them for the subset length it needs.
        indexStack = null;
        indexStack2 = null;
    }

    /*************************************************计算注数开始***********************************/

    /**
     * 计算单关注数
     */
    public int sumOfProducts(int k, ArrayList<Integer> items) {
        // Sums the product of each k-element subset of items; for k=2 and items [2,3,1] this is
        // 2*3 + 2*1 + 3*1 = 11.
        total = 0;
        addProducts(0, 1, new int[k], items, k);
        return total;
    }

    /**
     * 计算过关注数
     */
    private int sumOf(int count, List<Integer> multiples, ArrayList<Integer> guessItems,
                      ArrayList<Integer> fixedItems) {
        int total;
        int total2 = 1;
        // Reset once here, not per play size, so the products for all play sizes of the pass type
        // add up in total1.
        total1 = 0;
        for (int i = 0; i < multiples.size(); i++) {
            // 每个加玩法的选择个数
            int m = multiples.get(i) - fixedItems.size();
            // 含胆选择个数
            int n = guessItems.size();
            // Copies the guessed choice counts into an array for the subset generator.
            int[] array = new int[n];
            for (int j = 0; j < n; j++) {
                array[j] = guessItems.get(j);
            }
            // Each group holds the non-fixed matches of one pass-type ticket, count minus the
            // fixed ones, and the stack must match that size.
            indexStack = new int[count - fixedItems.size()];
            // The generator only appends, so groups left from the previous play size are dropped
            // first.
            combinations1.clear();
            generateGroupCombinations(array, n, count - fixedItems.size(), count - fixedItems.size());

            // Example: 3串4 with plays [3,2], guesses [1,1,1] and no fixed items forms one group of
            // three. Size 3 gives 1 and size 2 gives 3, so the result is 4 bets.
            for (int p = 0; p < combinations1.size(); ++p) {
                // The cast holds because generateGroupCombinations builds each group as an
                // ArrayList.
                addGroupProducts(0, 1, new int[m], (ArrayList<Integer>) combinations1.get(p), m);
            }
        }
        // Fixed matches belong to every ticket, so their choice counts multiply the whole guessed
        // total; with none, total2 stays 1.
        if (fixedItems.size() > 0) {
            for (int i = 0; i < fixedItems.size(); ++i) {
                total2 = fixedItems.get(i) * total2;
            }
        }
        total = total1 * total2;

        return total;
    }

    /**
     * 计算串1注数
     */
    private int sumOf1(int count, ArrayList<Integer> guessItems, ArrayList<Integer> fixedItems) {
        int n = 1;
        total = 0;
        // Only the non-fixed matches are chosen from the guesses; when count equals the fixed
        // count, m is 0 and addProducts leaves total at 0.
        int m = count - fixedItems.size();
        addProducts(0, 1, new int[m], guessItems, m);
        if (fixedItems.size() > 0) {
            for (int i = 0; i < fixedItems.size(); ++i) {
                n = fixedItems.get(i) * n;
            }
        }
        // Example: count 3, fixed [2] and guesses [1,3] give m=2, so 1*3 = 3, which times 2 gives
        // 6.
        return total * n;
    }

    /**
     * 累加所有n个元素组合的乘积
     */
    private void addProducts(int location, int count, int[] k, ArrayList<Integer> items, int n) {
        // The upper bound leaves room for the n - count items still to be picked, so no index
        // passes the end. Each pick takes a later index than the one before, so each subset is
        // counted once.
        for (int i = location; i < items.size() + count - n; ++i) {
            if (count < n) {
                k[count - 1] = items.get(i);
                addProducts(i + 1, count + 1, k, items, n);
            } else if (count == n) {
                k[count - 1] = items.get(i);
                total += totalOfProduct(k);
                // This call enters with count = n + 1 and returns at once, so it adds nothing.
                addProducts(i + 1, count + 1, k, items, n);
            } else {
                return;
            }
        }
    }

    /**
     * 投注组合
     */
    public void generateGroupCombinations(int[] items, int m, int n, int sum) {
        // Fills indexStack from the top level down, with indexStack[n-1] taking the largest
        // position, and emits one subset of size sum at each innermost level. For items of length
        // 3 and n=2 it yields positions (2,1), (2,0) and (1,0), each listed from larger to
        // smaller.
        for (int i = m; i >= n; i--) {
            // n must be at least 1 on the first call, because this write comes before any check.
            indexStack[n - 1] = i - 1;

            if (n > 1) {
                generateGroupCombinations(items, i - 1, n - 1, sum);
            } else {
                List<Integer> numbers = new ArrayList<Integer>();
                for (int j = sum - 1; j >= 0; j--) {
                    numbers.add(items[indexStack[j]]);
                }
                combinations1.add(numbers);
            }
        }
    }

    /**
     * 累加投注组合中所有n个元素组合的乘积
     */
    private void addGroupProducts(int location, int count, int[] k, ArrayList<Integer> items, int n) {
        // Same walk as addProducts, but it adds into total1 so that sumOf can total several play
        // sizes without touching total.
        for (int i = location; i < items.size() + count - n; ++i) {
            if (count < n) {
                k[count - 1] = items.get(i);
                addGroupProducts(i + 1, count + 1, k, items, n);
            } else if (count == n) {
                k[count - 1] = items.get(i);
                total1 += totalOfProduct(k);
                addGroupProducts(i + 1, count + 1, k, items, n);
            } else {
                return;
            }
        }
    }

    /**
     * 计算集合中每个元素的乘积
     *
     * @param values 计算的集合
     */
    private int totalOfProduct(int[] values) {
        // An empty array gives 1.
        int total = 1;
        for (int i : values) {
            total = i * total;
        }
        return total;
    }

    /**
     * 计算总注数
     */
    public int calculateBetCount(List<String> parlayName, ArrayList<Integer> guessItems, ArrayList<Integer> fixedItems) {
        // N串1 and 单关 names become plain match counts and other known names become pass types, so
        // each name counts in at most one of the two loops.
        ArrayList<Integer> counts = parseMatchCounts(parlayName);
        List<PassType> passTypes = parsePassTypes(parlayName);
        int betCount = 0;
        for (int i = 0; i < counts.size(); i++) {
            // Example: ["2串1", "3串3"] with guesses [1,1,1] gives 3 from the pairs here and 3 from
            // 3串3 below, so 6.
            betCount += sumOf1(counts.get(i), guessItems, fixedItems);
        }
        if (passTypes.size() > 0) {
            for (int i = 0; i < passTypes.size(); i++) {
                betCount += sumOf(passTypes.get(i).getNumber(), passTypes.get(i).getPlays(), guessItems, fixedItems);
            }
        }
        return betCount;
    }

    /*************************************************计算注数结束***********************************/

    /*************************************************计算奖金开始***********************************/

    /**
     * 计算最小奖金（奖级计算最低）
     */
    public double calculateMinAward(List<Double> fixedSpList, List<Double> guessSpList, List<String> parlayName) {
        double total1 = 1;
        List<Double> plList = new ArrayList<Double>();
        List<Integer> counts = parseMatchCounts(parlayName);
        List<PassType> passTypes = parsePassTypes(parlayName);
        for (int size : counts) {
            // A count adds no candidate when every match in it is fixed or no odds are guessed.
            if (guessSpList.size() > 0 && size - fixedSpList.size() > 0) {
                plList.add(calculateBest(size - fixedSpList.size(), guessSpList.size(), guessSpList));
            }
        }
        if (passTypes.size() > 0) {
            for (int passIndex = 0; passIndex < passTypes.size(); passIndex++) {
                // Number of guessed matches per ticket of this pass type; it must be at least 1,
                // because the generator writes indexStack2[m-1].
                int m = passTypes.get(passIndex).getNumber() - fixedSpList.size();
                double[] guessSp = new double[guessSpList.size()];
                for (int i = 0; i < guessSpList.size(); i++) {
                    guessSp[i] = guessSpList.get(i);
                }
                indexStack2 = new int[m];
                combinations2.clear();
                generateDoubleCombinations(guessSp, guessSpList.size(), m, m);
                // calculateBest runs for each subset and play size with its own indexStack and
                // combinations, so combinations2 stays intact while this loop reads it.
                for (int k = 0; k < combinations2.size(); k++) {
                    for (int j = 0; j < passTypes.get(passIndex).getPlays().size(); j++) {
                        // Each play size, less the fixed count, is applied to the subset's odds,
                        // giving the smallest product of that size.
                        int play = passTypes.get(passIndex).getPlays().get(j) - fixedSpList.size();
                        if (play > 0) {
                            plList.add(calculateBest(play, combinations2.get(k).size(), combinations2.get(k)));
                        }
                    }
                }
            }
        }
        //剔除重复的，计算每个的期望中奖个数
        Set<Double> hashSet = new HashSet<Double>(plList);
        // Equal minimum odds are summed by how often they occur: plList [1.5, 1.5, 2.0] becomes
        // 3.0 and 2.0, and 2.0 is then the minimum.
        List<Double> pl1 = new ArrayList<Double>();
        for (Double d : hashSet) {
            int frequency = Collections.frequency(plList, d);
            double sum = d * frequency;
            pl1.add(sum);
        }

        // With no candidate the minimum is 1, a neutral factor for the fixed-odds product below.
        if (pl1.size() == 0) {
            total1 = 1;
        } else {
            Collections.sort(pl1);
            total1 = pl1.get(0);
        }
        double total2 = 0;
        double total3 = 1;
        if (fixedSpList.size() > 0) {
            int count = 0;
            // Each 单关 entry adds the sum of the fixed odds once more to total2.
            for (int count1 : counts) {
                if (count1 == 1) {
                    count = count + 1;
                    for (int k2 = 0; k2 < fixedSpList.size(); ++k2) {
                        total2 = fixedSpList.get(k2) + total2;
                    }
                }
            }
            // Only when some pass count is not single, or a multi-pass type is chosen, does the
            // product of fixed odds scale the guessed minimum.
            if (counts.size() > count || passTypes.size() > 0) {
                for (int k1 = 0; k1 < fixedSpList.size(); ++k1) {
                    total3 = fixedSpList.get(k1) * total3;
                }
            }
        }
        // A product of exactly 1.0 is treated as having no guessed part and drops out. Example:
        // guesses [2.0, 3.0], no fixed odds and ["2串1"] return 6.0, while ["单关"] returns 2.0.
        return total1 * total3 != 1.0 ? total2 + total1 * total3 : total2;
    }

    /**
     * 计算组合中最小的赔率乘积
     *
     * @param m 当前传入的玩法
     * @param n 传入的赔率长度
     */
    private double calculateBest(int m, int n, List<Double> guessSpList) {
        double result;
        // Resizing the shared stack here, while the award loops use indexStack2, is what lets this
        // method run inside them; callers only pass m of at least 1.
        indexStack = new int[m];
        List<Double> pl1 = new ArrayList<Double>(); // 存放结果的对象

        // Subsets are taken over positions 0..n-1 and then mapped to odds, so only the first n
        // odds are used.
        int[] items = new int[n];
        for (int i = 0; i < n; i++) {
            items[i] = i;
        }

        combinations.clear();
        generateCombinations(items, n, m, m); // 获得从某个任选m个的组合

        // 对每一组操作，把组中倍率相乘则为奖金
        for (List<Integer> item : combinations) {
            double temp = 1;
            for (int index : item) {
                temp = guessSpList.get(index) * temp;
            }
            pl1.add(temp);
        }

        /**********
         *从小到大排列数值
         **********/
        Collections.sort(pl1);

        // When m exceeds n there is no subset, and the result is 0.
        result = pl1.size() > 0 ? pl1.get(0) : 0;
        return result;
    }

    /********
     *计算预期奖金（同等级赔率相加之和）
     ********/
    public double calculateAverage(List<Double> fixedSpList, List<Double> guessSpList, List<String> parlayName) {
        double total = 0;
        double pl1 = 1;
        List<Integer> counts = parseMatchCounts(parlayName);
        List<PassType> passTypes = parsePassTypes(parlayName);

        // Each count adds the sum of products over all subsets of its non-fixed size; for ["2串1"]
        // with guesses [2.0, 3.0] that is 6.0.
        for (int size : counts) {
            total = total + calculateAverage1(size - fixedSpList.size(), guessSpList.size(), guessSpList);
        }
        if (passTypes.size() > 0) {
            for (int passIndex = 0; passIndex < passTypes.size(); passIndex++) {
                int m = passTypes.get(passIndex).getNumber() - fixedSpList.size();
                double[] guessSp = new double[guessSpList.size()];
                for (int i = 0; i < guessSpList.size(); i++) {
                    guessSp[i] = guessSpList.get(i);
                }
                indexStack2 = new int[m];
                combinations2.clear();
                generateDoubleCombinations(guessSp, guessSpList.size(), m, m);
                // Works as in calculateMinAward, but every play-size subset of each pass-type
                // group adds to the sum, not just its smallest product.
                for (int k = 0; k < combinations2.size(); k++) {
                    for (int j = 0; j < passTypes.get(passIndex).getPlays().size(); j++) {
                        int play = passTypes.get(passIndex).getPlays().get(j) - fixedSpList.size();
                        if (play > 0) {
                            total = total + calculateAverage1(play, combinations2.get(k).size(), combinations2.get(k));
                        }
                    }
                }
            }
        }

        if (fixedSpList.size() > 0) {
            for (int m = 0; m < fixedSpList.size(); ++m) {
                pl1 = fixedSpList.get(m) * pl1;
            }
        }
        // Fixed odds scale the whole sum: guesses [2.0, 3.0], fixed [1.5] and ["3串1"] give 6.0 *
        // 1.5 = 9.0.
        total = pl1 * total;

        return total;
    }

    /********
     *计算预期奖金（同等级赔率相加之和）
     *******/
    private double calculateAverage1(int m, int length, List<Double> guessSpList) {
        double total = 0;
        int[] item = new int[length];
        for (int i = 0; i < length; i++) {
            item[i] = i;
        }

        // Sums the odds products over every m-subset of the first length odds; m=1 over [2.0, 3.0]
        // gives 5.0.
        indexStack = new int[m];
        combinations.clear();
        generateCombinations(item, length, m, m); // 获得从某个任选m个的组合

        // 对每一组操作，把组中倍率相乘则为奖金
        for (List<Integer> item1 : combinations) {
            double pl1 = 1;
            for (int index : item1) {
                pl1 = guessSpList.get(index) * pl1;
            }
            total = total + pl1;

        }
        return total;
    }

    /**
     * Maps 单关 to 1 and N串1 to N for N from 2 to 15, in input order with duplicates kept; null,
     * empty and other names are skipped.
     */
    public static ArrayList<Integer> parseMatchCounts(List<String> parlayName) {
        ArrayList<Integer> counts = new ArrayList<>();
        for (int i = 0; i < parlayName.size(); i++) {
            if (parlayName.get(i) == null || "".equals(parlayName.get(i))) {
                continue;
            }
            if (parlayName.get(i).equals("单关")) {
                counts.add(1);
            }
            if (parlayName.get(i).equals("2串1")) {
                counts.add(2);
            } else if (parlayName.get(i).equals("3串1")) {
                counts.add(3);
            } else if (parlayName.get(i).equals("4串1")) {
                counts.add(4);
            } else if (parlayName.get(i).equals("5串1")) {
                counts.add(5);
            } else if (parlayName.get(i).equals("6串1")) {
                counts.add(6);
            } else if (parlayName.get(i).equals("7串1")) {
                counts.add(7);
            } else if (parlayName.get(i).equals("8串1")) {
                counts.add(8);
            } else if (parlayName.get(i).equals("9串1")) {
                counts.add(9);
            } else if (parlayName.get(i).equals("10串1")) {
                counts.add(10);
            } else if (parlayName.get(i).equals("11串1")) {
                counts.add(11);
            } else if (parlayName.get(i).equals("12串1")) {
                counts.add(12);
            } else if (parlayName.get(i).equals("13串1")) {
                counts.add(13);
            } else if (parlayName.get(i).equals("14串1")) {
                counts.add(14);
            } else if (parlayName.get(i).equals("15串1")) {
                counts.add(15);
            }
        }
        return counts;
    }

    public static ArrayList<PassType> parsePassTypes(List<String> parlayName) {
        ArrayList<PassType> passTypes = new ArrayList<>();
        for (int i = 0; i < parlayName.size(); i++) {
            if (parlayName.get(i) == null || "".equals(parlayName.get(i))) {
                continue;
            }
            // Names that parsePassType does not know come back with number 0 and are left out, N串1
            // and 单关 among them.
            if (parsePassType(parlayName.get(i)).getNumber() == 0) {
                continue;
            }
            passTypes.add(parsePassType(parlayName.get(i)));
        }
        return passTypes;
    }

    /**
     * Returns the matches per ticket in number and the sub-ticket sizes in plays. In every entry
     * the figure after 串 equals the sum of the binomial counts, e.g. 4串11 with plays 4, 3 and 2
     * gives 1 + 4 + 6 = 11.
     */
    private static PassType parsePassType(String parlayName) {
        PassType passType = new PassType();
        ArrayList<Integer> items = new ArrayList<>();
        if (parlayName.equals("3串3")) {
            items.add(2);
            passType.setNumber(3);
            passType.setPlays(items);
        } else if (parlayName.equals("3串4")) {
            items.add(3);
            items.add(2);
            passType.setNumber(3);
            passType.setPlays(items);
        } else if (parlayName.equals("4串4")) {
            items.add(3);
            passType.setNumber(4);
            passType.setPlays(items);
        } else if (parlayName.equals("4串5")) {
            items.add(4);
            items.add(3);
            passType.setNumber(4);
            passType.setPlays(items);
        } else if (parlayName.equals("4串6")) {
            items.add(2);
            passType.setNumber(4);
            passType.setPlays(items);
        } else if (parlayName.equals("4串11")) {
            items.add(4);
            items.add(3);
            items.add(2);
            passType.setNumber(4);
            passType.setPlays(items);
        } else if (parlayName.equals("5串5")) {
            items.add(4);
            passType.setNumber(5);
            passType.setPlays(items);
        } else if (parlayName.equals("5串6")) {
            items.add(5);
            items.add(4);
            passType.setNumber(5);
            passType.setPlays(items);
        } else if (parlayName.equals("5串10")) {
            items.add(2);
            passType.setNumber(5);
            passType.setPlays(items);
        } else if (parlayName.equals("5串16")) {
            items.add(5);
            items.add(4);
            items.add(3);
            passType.setNumber(5);
            passType.setPlays(items);
        } else if (parlayName.equals("5串20")) {
            items.add(2);
            items.add(3);
            passType.setNumber(5);
            passType.setPlays(items);
        } else if (parlayName.equals("5串26")) {
            items.add(5);
            items.add(4);
            items.add(3);
            items.add(2);
            passType.setNumber(5);
            passType.setPlays(items);
        } else if (parlayName.equals("6串6")) {
            items.add(5);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串7")) {
            items.add(6);
            items.add(5);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串15")) {
            items.add(2);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串20")) {
            items.add(3);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串22")) {
            items.add(6);
            items.add(5);
            items.add(4);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串35")) {
            items.add(2);
            items.add(3);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串42")) {
            items.add(6);
            items.add(5);
            items.add(4);
            items.add(3);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串50")) {
            items.add(2);
            items.add(3);
            items.add(4);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("6串57")) {
            items.add(6);
            items.add(5);
            items.add(4);
            items.add(3);
            items.add(2);
            passType.setNumber(6);
            passType.setPlays(items);
        } else if (parlayName.equals("7串7")) {
            items.add(6);
            passType.setNumber(7);
            passType.setPlays(items);
        } else if (parlayName.equals("7串8")) {
            items.add(6);
            items.add(7);
            passType.setNumber(7);
            passType.setPlays(items);
        } else if (parlayName.equals("7串21")) {
            items.add(5);
            passType.setNumber(7);
            passType.setPlays(items);
        } else if (parlayName.equals("7串35")) {
            items.add(4);
            passType.setNumber(7);
            passType.setPlays(items);
        } else if (parlayName.equals("7串120")) {
            items.add(2);
            items.add(3);
            items.add(4);
            items.add(5);
            items.add(6);
            items.add(7);
            passType.setNumber(7);
            passType.setPlays(items);
        } else if (parlayName.equals("8串8")) {
            items.add(7);
            passType.setNumber(8);
            passType.setPlays(items);
        } else if (parlayName.equals("8串9")) {
            items.add(7);
            items.add(8);
            passType.setNumber(8);
            passType.setPlays(items);
        } else if (parlayName.equals("8串28")) {
            items.add(6);
            passType.setNumber(8);
            passType.setPlays(items);
        } else if (parlayName.equals("8串56")) {
            items.add(5);
            passType.setNumber(8);
            passType.setPlays(items);
        } else if (parlayName.equals("8串70")) {
            items.add(4);
            passType.setNumber(8);
            passType.setPlays(items);
        } else if (parlayName.equals("8串247")) {
            items.add(2);
            items.add(3);
            items.add(4);
            items.add(5);
            items.add(6);
            items.add(7);
            items.add(8);
            passType.setNumber(8);
            passType.setPlays(items);
        } else {
            // Unknown names get number 0 and no plays, which parsePassTypes uses to drop them.
            passType.setNumber(0);
        }
        return passType;
    }


    /**
     * Appends to combinations every n-subset of positions 0..m-1, largest first. Callers must size
     * indexStack to at least n and clear the list, because nothing here resets either.
     */
    public void generateCombinations(int[] items, int m, int n, int sum) {
        for (int i = m; i >= n; i--) {
            indexStack[n - 1] = i - 1;

            if (n > 1) {
                generateCombinations(items, i - 1, n - 1, sum);
            } else {
                List<Integer> numbers = new ArrayList<Integer>();
                for (int j = sum - 1; j >= 0; j--) {
                    numbers.add(items[indexStack[j]]);
                }
                combinations.add(numbers);
            }
        }
    }

    //过关组合投注

    public void generateDoubleCombinations(double[] values, int m, int n, int sum) {
        // Odds version of the same walk, appending value subsets to combinations2 through
        // indexStack2, so it can enclose calls that use indexStack.
        for (int i = m; i >= n; i--) {
            indexStack2[n - 1] = i - 1;
            if (n > 1) {
                generateDoubleCombinations(values, i - 1, n - 1, sum);
            } else {
                List<Double> numbers = new ArrayList<Double>();
                for (int j = sum - 1; j >= 0; j--) {
                    numbers.add(values[indexStack2[j]]);
                }
                combinations2.add(numbers);
            }
        }
    }
}
