/*
 * Holds static lottery tables and maps a lottery's display name to a numeric category.
 * getLotteryCategory searches the five category arrays in a fixed order and returns the number of
 * the first array that holds an exact match, so a name placed in two arrays would get the lower
 * number. allLotteryNames and extraLotteryNames each have an id array of equal length, 36 and 8
 * entries. Nothing here reads a name array and its id array together, so any caller pairing them
 * by index depends on both keeping the same order.
 */
package britenex.ydniu.news;

public class NewsUtils {
    public static String[] allLotteryNames = {"北京单场", "足球胜负", "大乐透",
            "排列三", "七乐彩", "浙江快乐彩",
            "辽宁12选5", "四川12选5", "安徽快3",
            "淘宝快3", "湖北快3", "贵州快3",
            "上海快3", "河北快3", "内蒙古快3",
            "甘肃快3", "河南快3", "北京快3",
            "江西快3", "江西11选5", "上海11选5",
            "江苏11选5", "安徽11选5", "贵州11选5",
            "湖北11选5", "吉林11选5", "辽宁11选5",
            "山西11选5", "黑龙江11选5", "四川11选5",
            "河南11选5", "广西 11选5", "天津11选5",
            "欢乐11选5", "浙江11选5", "陕西11选5"};

    /**
     * Has 36 entries, the same count as allLotteryNames; add or remove entries in both arrays
     * together.
     */
    public static int[] lotteryTypeIds = {45, 74, 39, 63, 13, 88, 127, 128, 85, 89, 90, 118, 119, 121, 122,
            129, 124, 125, 83, 70, 87, 95, 96, 97, 98, 99, 100, 101, 102, 103, 106, 107, 108, 110, 111, 114};
    public static String[] extraLotteryNames = {"竞彩足球", "竞彩篮球",
            "双色球", "福彩3D", "江苏快3", "吉林快3",
            "广东11选5", "山东11选5"};

    public static int[] extraLotteryTypeIds = {72, 73, 5, 6, 86, 84, 78, 62};
    /*  类型顺序
    0 足彩 1 数字彩 2 快乐彩 3 快三 4 11选5
    */
    public static String[] footballLotteryNames = {"竞彩足球", "北京单场",
            "竞彩篮球", "足球胜负"};
    public static String[] numberLotteryNames = {"双色球", "大乐透", "福彩3D", "排列三", "七乐彩"};
    public static String[] happyLotteryNames = {"浙江快乐彩", "辽宁12选5", "四川12选5"};
    public static String[] quickThreeLotteryNames = {"吉林快3", "安徽快3", "江苏快3", "淘宝快3"
            , "湖北快3", "贵州快3", "上海快3", "河北快3"
            , "内蒙古快3", "甘肃快3", "河南快3", "北京快3"
            , "江西快3"};
    public static String[] elevenSelectFiveLotteryNames = {"山东11选5", "江西11选5", "广东11选5",
            "上海11选5", "江苏11选5", "安徽11选5", "贵州11选5",
            "湖北11选5", "吉林11选5", "辽宁11选5", "山西11选5",
            "黑龙江11选5", "四川11选5", "河南11选5", "广西 11选5",
            "天津11选5", "欢乐11选5", "浙江11选5", "陕西11选5"};

    /**
     * Matching uses String.equals, so it is exact and sensitive to spaces: "广西 11选5" matches only
     * with its space. A null name throws NullPointerException at the first comparison. Example:
     * "江苏快3" is not in the football, number or happy arrays, is found in quickThreeLotteryNames,
     * and returns 3.
     */
    public static int getLotteryCategory(String lotteryName) {
        int len = footballLotteryNames.length;
        for (int i = 0; i < len; i++) {
            if (lotteryName.equals(footballLotteryNames[i])) {
                return 0;
            }
        }
        len = numberLotteryNames.length;
        for (int i = 0; i < len; i++) {
            if (lotteryName.equals(numberLotteryNames[i])) {
                return 1;
            }
        }
        len = happyLotteryNames.length;
        for (int i = 0; i < len; i++) {
            if (lotteryName.equals(happyLotteryNames[i])) {
                return 2;
            }
        }
        len = quickThreeLotteryNames.length;
        for (int i = 0; i < len; i++) {
            if (lotteryName.equals(quickThreeLotteryNames[i])) {
                return 3;
            }
        }
        len = elevenSelectFiveLotteryNames.length;
        for (int i = 0; i < len; i++) {
            if (lotteryName.equals(elevenSelectFiveLotteryNames[i])) {
                return 4;
            }
        }
        // Reached only when no array holds the name, so callers must handle -1.
        return -1;
    }
}
