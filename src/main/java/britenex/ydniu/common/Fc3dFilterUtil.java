/*
 * Narrows a list of three-digit combinations in place, each a List of three Integers, by removing
 * entries that fail selected criteria: ordered digit pairs, digit sum, big/small, odd/even,
 * prime/composite, span, repeated digits and remainders mod 3. applyFilterSet and applyFilters
 * read a list of toggles by position, and each selected toggle runs one filterBy method. That
 * method gathers the selected option names through getSelectedNames and deletes every combination
 * whose computed value matches none of them. Filters run in sequence on the same list, so each
 * sees only the survivors of earlier ones.
 */
package britenex.ydniu.common;

import android.util.Log;

import britenex.ydniu.entity.SsqFilterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Held as a lazily created singleton that keeps no state between calls, so every filter works only
 * on the lists passed in.
 */
public class Fc3dFilterUtil {

    private static Fc3dFilterUtil instance;

    private Fc3dFilterUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static Fc3dFilterUtil getInstance() {
        if (instance == null) {
            instance = new Fc3dFilterUtil();
        }
        return instance;
    }

    /**
     * Toggle positions 0 to 7 map to pairs, sum, big/small, odd/even, prime/composite, span,
     * duplicate pattern and remainder. Positions beyond 7 are ignored, and a shorter toggle list
     * skips the later filters. The three pattern filters get style 0, so their options must name
     * each digit's class in order, such as 大小大.
     */
    public void applyFilterSet(List<List<Integer>> result, List<SsqFilterBean> selectedFilters, List<SsqFilterBean> pairs, List<SsqFilterBean> allSum, List<SsqFilterBean> bigSmall, List<SsqFilterBean> oddEven, List<SsqFilterBean> primeComposite, List<SsqFilterBean> span, List<SsqFilterBean> er, List<SsqFilterBean> chu3) {
        for (int i = 0; i < selectedFilters.size(); i++) {
            SsqFilterBean bean = selectedFilters.get(i);
            switch (i) {
                case 0:
                    if (bean.isSelected) {
                        filterByPairs(result, pairs);
                    }
                    break;
                case 1:
                    if (bean.isSelected) {
                        filterBySum(result, allSum);
                    }
                    break;
                case 2:
                    if (bean.isSelected) {
                        filterByBigSmall(result, bigSmall, 0);
                    }
                    break;
                case 3:
                    if (bean.isSelected) {
                        filterByOddEven(result, oddEven, 0);
                    }
                    break;
                case 4:
                    if (bean.isSelected) {
                        filterByPrimeComposite(result, primeComposite, 0);
                    }
                    break;
                case 5:
                    if (bean.isSelected) {
                        filterBySpan(result, span, 0);
                    }
                    break;
                case 6:
                    if (bean.isSelected) {
                        filterByDuplicatePattern(result, er, 0);
                    }
                    break;
                case 7:
                    if (bean.isSelected) {
                        filterByRemainder(result, chu3);
                    }
                    break;
            }
        }

    }

    /**
     * Filtering happens only when the selected count is neither 0 nor 2, and then the first
     * selected name alone decides which combinations stay.
     */
    private void filterByDuplicatePattern(List<List<Integer>> result, List<SsqFilterBean> er, int lianying) {
        List<String> selectedNamesEr = getSelectedNames(er);
        // 两种都选中时不过滤
        if (selectedNamesEr.size() != 0 && selectedNamesEr.size() != 2) {
            String pattern = selectedNamesEr.get(0);
            // Removing at index i shifts the next combination into i, so the index steps back to
            // avoid skipping it. Every filter here uses the same pattern.
            for (int i = 0; i < result.size(); i++) {
                if (!matchesDuplicatePattern(result.get(i), pattern)) {
                    result.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Only the first three digits are compared. 二同号 also matches a triple such as 5,5,5 because
     * any equal pair counts, and any other pattern name returns false, which removes every
     * combination.
     */
    public boolean matchesDuplicatePattern(List<Integer> nums, String pattern) {
        int num1 = nums.get(0);
        int num2 = nums.get(1);
        int num3 = nums.get(2);

        if ("二同号".equals(pattern)) {
            // 检查是否有两个数字相同
            return (num1 == num2) || (num2 == num3) || (num1 == num3);
        } else if ("三不同".equals(pattern)) {
            // 检查是否三个数字都不同
            return num1 != num2 && num1 != num3 && num2 != num3;
        }

        return false;
    }

    /**
     * A combination stays when its span, written as a decimal string, is among the selected names.
     * For example, 3,8,1 has span 7 and survives only if "7" is selected. The style argument does
     * not change the result.
     */
    private void filterBySpan(List<List<Integer>> result, List<SsqFilterBean> span, int lianying) {
        List<String> selectedNamesSpan = getSelectedNames(span);
        if (selectedNamesSpan.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                int kd = calculateSpan(result.get(i));
                if (!selectedNamesSpan.contains(String.valueOf(kd))) {
                    result.remove(i);
                    i--;
                    continue;
                }
            }
        }
    }

    /**
     * Sorts a copy of the three digits so the span is max minus min whatever their order.
     */
    public int calculateSpan(List<Integer> nums) {
        int[] sortedNums = {nums.get(0), nums.get(1), nums.get(2)};
        Arrays.sort(sortedNums);
        return sortedNums[2] - sortedNums[0];
    }


    private void filterByPairs(List<List<Integer>> result, List<SsqFilterBean> pairs) {
        List<String> selectedNamesPairs = getSelectedNames(pairs);
        if (selectedNamesPairs.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                boolean isMatch = matchesAnyPair(result.get(i), selectedNamesPairs);
                if (!isMatch) {
                    result.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Each pair name is read as two single-digit characters. A combination matches when the first
     * digit sits at an earlier position than the second: positions 0 then 1, 0 then 2, or 1 then
     * 2. For pair "38", 3,5,8 matches but 8,5,3 does not. A name shorter than two characters
     * throws, and so does one with a non-digit character.
     */
    private boolean matchesAnyPair(List<Integer> nums, List<String> pairs) {
        boolean flag = false;
        for (String pair : pairs) {
            char firstChar = pair.charAt(0);
            char secondChar = pair.charAt(1);
            String firstS = String.valueOf(firstChar);
            String secondS = String.valueOf(secondChar);
            Integer first = Integer.parseInt(firstS);
            Integer second = Integer.parseInt(secondS);
            if ((nums.get(0) == first && nums.get(1) == second) || (nums.get(0) == first && nums.get(2) == second) || (nums.get(1) == first && nums.get(2) == second)) {
                flag = true;//有一个数字符合条件就可以
            }
        }

        return flag;
    }

    /**
     * Collects the names of beans whose isSelected flag is set, in list order. An empty result
     * makes each filter leave the list untouched.
     */
    public List<String> getSelectedNames(List<SsqFilterBean> ssbean) {
        List<String> selectedNames = new ArrayList<>();
        for (SsqFilterBean bean : ssbean) {
            if (bean.isSelected) {
                selectedNames.add(bean.getName());
            }
        }
        return selectedNames;
    }

    private void filterBySum(List<List<Integer>> result, List<SsqFilterBean> sum) {
        List<String> selectedNamesSum = getSelectedNames(sum);
        if (selectedNamesSum.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                boolean isMatch = matchesSum(result.get(i), selectedNamesSum);
                if (!isMatch) {
                    result.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Adds all digits of the combination and parses every selected name as an integer. For
     * example, 2,7,9 sums to 18 and survives only if "18" is selected. A non-numeric name throws
     * NumberFormatException.
     */
    private boolean matchesSum(List<Integer> nums, List<String> sums) {
        boolean hz = false;
        int sum = 0;
        for (Integer numb : nums) {
            int ns = numb;
            sum += ns;
        }
        for (String s : sums) {
            int total = Integer.parseInt(s);
            if (total == sum) {
                hz = true;
            }
        }
        return hz;
    }

    private void filterByBigSmall(List<List<Integer>> result, List<SsqFilterBean> bigSmall,int i) {
        List<String> selectedNamesBS = getSelectedNames(bigSmall);
        if (selectedNamesBS.size() != 0) {
            for (int j = 0; j < result.size(); j++) {
                boolean isMatch = matchesBigSmall(result.get(j), selectedNamesBS,i);
                if (!isMatch) {
                    result.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * The pattern is recomputed for each selected name, and the result is true when any name
     * equals it.
     */
    private boolean matchesBigSmall(List<Integer> nums, List<String> bigSmall,int style) {
        boolean bs = false;
        for (String s : bigSmall) {
            if (s.equals(bigSmallPattern(nums, style))) {
                bs |= true;
            }
        }
        return bs;
    }

    /**
     * Digits 5 to 9 count as big and 0 to 4 as small. Style 0 builds one character per digit in
     * order, so 6,2,9 gives 大小大. Any other style gives big:small counts, here 2:1.
     */
    private String bigSmallPattern(List<Integer> nums,int style) {
        String bigSmallPattern="";
        if (style==0){
            StringBuilder bs = new StringBuilder();
    
            for (Integer numb : nums) {
                String str = numb > 4 ? "大" : "小";
                bs.append(str);
            }
            bigSmallPattern = bs.toString();
        }else {
            int smallPattern = 0;
            int bigPattern = 0;
    
            for (Integer numb : nums) {
                if (numb <= 4) {
                    smallPattern++;
                } else {
                    bigPattern++;
                }
            }
            bigSmallPattern = bigPattern + ":" + smallPattern;
        }
        return bigSmallPattern;
    }

    private void filterByOddEven(List<List<Integer>> result, List<SsqFilterBean> oddEven,int style) {
        List<String> selectedNamesOE = getSelectedNames(oddEven);
        if (selectedNamesOE.size() != 0) {
            for (int j = 0; j < result.size(); j++) {
                boolean isMatch = matchesOddEven(result.get(j), selectedNamesOE,style);

                if (!isMatch) {
                    result.remove(j);
                    j--;
                }
            }
        }
    }

    private boolean matchesOddEven(List<Integer> nums, List<String> oddEven,int style) {
        boolean oe = false;
        for (String sOE : oddEven) {
            if (sOE.equals(oddEvenPattern(nums,style))) {
                oe |= true;
            }
        }

        return oe;
    }

    /**
     * Style 0 writes 奇 or 偶 for each digit, so 3,4,7 gives 奇偶奇. Other styles give odd:even counts,
     * here 2:1. Zero counts as even.
     */
    private String oddEvenPattern(List<Integer> nums,int style) {
        String oddEvenPattern;
        if (style==0){

            StringBuilder oe = new StringBuilder();
            for (Integer numb : nums) {
                String str = (numb % 2 == 0) ? "偶" : "奇";
                oe.append(str);
            }
            oddEvenPattern = oe.toString();
        }else {
            int evenPattern = 0;
            int oddPattern = 0;
            for (Integer numb : nums) {
                if (numb % 2 == 0) {
                    evenPattern++;
                } else {
                    oddPattern++;
                }
            }
            oddEvenPattern = oddPattern + ":" + evenPattern;
        }
        return oddEvenPattern;
    }

    private void filterByPrimeComposite(List<List<Integer>> result, List<SsqFilterBean> primeComposite,int style) {
        List<String> selectedNamesPC = getSelectedNames(primeComposite);
        if (selectedNamesPC.size() != 0) {
            for (int j = 0; j < result.size(); j++) {
                boolean isMatch = matchesPrimeComposite(result.get(j), selectedNamesPC,style);
                if (!isMatch) {
                    result.remove(j);
                    j--;
                }
            }
        }

    }

    private boolean matchesPrimeComposite(List<Integer> nums, List<String> primeComposite,int style) {
        boolean pc = false;
        for (String sPC : primeComposite) {
            if (sPC.equals(primeCompositePattern(nums,style))) {
                pc |= true;
            }
        }
        return pc;
    }

    /**
     * Classifies each digit with isPrime. Style 0 gives one character per position, so 2,4,7 gives
     * 质合质, and other styles give prime:composite counts, here 2:1. Under isPrime's rules the
     * digits 1, 2, 3, 5 and 7 are prime, and 0, 4, 6, 8 and 9 are composite.
     */
    public String primeCompositePattern(List<Integer> nums,int style) {
        String primeCompositePattern;
        if (style==0) {

            StringBuilder pc = new StringBuilder();
            for (Integer numb : nums) {
                String str = isPrime(numb) ? "质" : "合";
                pc.append(str);
            }
            primeCompositePattern = pc.toString();
        }else {
            int primePattern = 0;
            int compositePattern = 0;
    
            for (Integer numb : nums) {
                if (isPrime(numb)) {
                    primePattern++;
                } else {
                    compositePattern++;
                }
            }
            primeCompositePattern = primePattern + ":" + compositePattern;
        }
        return primeCompositePattern;
    }

    /**
     * The loop never runs for num below 3, so 1 and 2 count as prime, while 0 counts as composite.
     * That places 1 among the primes in the patterns above.
     */
    public boolean isPrime(int num) {
        int count = 0;
        for (int i = 2; i < num; i++) {
            if (num % i == 0) {
                count++;
            }
        }
        return num != 0 && count == 0;
    }


    private void filterByRemainder(List<List<Integer>> result, List<SsqFilterBean> chu3) {
        List<String> selectedNamesChu3 = getSelectedNames(chu3);
        if (selectedNamesChu3.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                boolean isMatch = matchesRemainder(result.get(i), selectedNamesChu3);
                if (!isMatch) {
                    result.remove(i);
                    i--;
                }
            }
        }
    }

    private boolean matchesRemainder(List<Integer> nums, List<String> remainder) {
        boolean rem = false;
        for (String sC : remainder) {
            if (sC.equals(remainderPattern(nums))) {
                rem |= true;
            }
        }
        return rem;
    }

    /**
     * Counts the digits by remainder mod 3 and joins the counts as r0:r1:r2, so 3,4,8 gives 1:1:1
     * and 0,3,9 gives 3:0:0. The three counts always add up to the list size.
     */
    private String remainderPattern(List<Integer> nums) {
        int[] remainders = new int[3];

        for (int i = 0; i < nums.size(); i++) {
            int rem = (nums.get(i)) % 3;
            if (rem == 0) {
                remainders[0]++;
            } else if (rem == 1) {
                remainders[1]++;
            } else {
                remainders[2]++;
            }
        }

        return remainders[0] + ":" + remainders[1] + ":" + remainders[2];
    }
    /**
     * 根据条件过滤 result
     */
    public void applyFilters(ArrayList<List<Integer>> result, List<SsqFilterBean> selectedFilters, List<SsqFilterBean> pairs, List<SsqFilterBean> allSum, List<SsqFilterBean> bigSmall, List<SsqFilterBean> oddEven, List<SsqFilterBean> primeComposite, List<SsqFilterBean> span, List<SsqFilterBean> chu3) {
        // Uses seven positions rather than eight. There is no duplicate-pattern filter, and the
        // remainder filter moves to position 6. The pattern filters get style 1, so their options
        // are count strings such as 2:1 rather than per-digit sequences.
        for (int i = 0; i < selectedFilters.size(); i++) {
            SsqFilterBean bean = selectedFilters.get(i);
            switch (i) {
                case 0: // 两两复式
                    if (bean.isSelected) {
                        filterByPairs(result, pairs);
                    }
                    break;
                case 1: // 和值
                    if (bean.isSelected) {
                        filterBySum(result, allSum);
                    }
                    break;
                case 2: // 大小
                    if (bean.isSelected) {
                        filterByBigSmall(result, bigSmall,1);
                    }
                    break;
                case 3: // 奇偶
                    if (bean.isSelected) {
                        filterByOddEven(result, oddEven,1);
                    }
                    break;
                case 4: // 质合
                    if (bean.isSelected) {
                        filterByPrimeComposite(result, primeComposite,1);
                    }
                    break;
                case 5: // 跨度
                    if (bean.isSelected) {
                        Log.i("test", "span");
                        filterBySpan(result, span,1);
                    }
                    break;
                case 6: // 除3余数
                    if (bean.isSelected) {
                        Log.i("test", "chu3");
                        filterByRemainder(result, chu3);
                    }
                    break;
            }
        }
    }
}
