/*
 * Like AppStr, every field is final, but the arrays are shared, mutable objects: aliases such as
 * frontNames and football7206 point at the same array, so an element written through one name
 * shows through all of them. The tables work in index-aligned groups (names with codes; play codes
 * with orders, ids and names), and each group must keep equal lengths and the same order. Key
 * strings here differ from AppStr's for the same meaning: the lottery id is "LotteryId" and the
 * lottery name is "LotteryName".
 */
package britenex.ydniu.config;

/**
 * Lottery intent keys and the play-name and code tables the betting, chart and draw screens
 * index. Keys read and written for the same extra hold one string.
 */
public class LotStr {

    // ---------- 意图键 ----------
    public static final String lotteryIdCapKey = "LotteryId";
    /**
     * LOT_TYPE is the same key as the lottery id, so a lottery type and an id can't be carried
     * separately on one intent.
     */
    public static final String LOTTERY_ID = lotteryIdCapKey;
    public static final String LOT_TYPE = lotteryIdCapKey;
    public static final String KEY_LOTTERY_ID = lotteryIdCapKey;
    public static final String lotteryId = lotteryIdCapKey;

    public static final String playNameKey = "LotteryName";
    /**
     * All five lottery name keys are "LotteryName".
     */
    public static final String KEY_LOTTERY_NAME = playNameKey;
    public static final String lotName = playNameKey;
    public static final String LOTTERY_NAME = playNameKey;
    public static final String lotteryNameKey = playNameKey;

    public static final String chartCodeKey = "ChartCode";
    /**
     * "ChartCode" also serves as KEY_LOT_STR, MISS_PATH and lotSub, and "ChartName" below as
     * MISS_TITLE and KEY_LOTTERY_TITLE.
     */
    public static final String KEY_LOT_STR = chartCodeKey;
    public static final String MISS_PATH = chartCodeKey;
    public static final String lotSub = chartCodeKey;

    public static final String chartNameKey = "ChartName";
    public static final String MISS_TITLE = chartNameKey;
    public static final String KEY_LOTTERY_TITLE = chartNameKey;

    // 本地网页（LocalHtml）
    public static final String titleKey = "title";
    public static final String HTML_TITLE = titleKey;
    public static final String KEY_HTML_TITLE = titleKey;
    public static final String pathKey = "path";
    public static final String HTML_URL = pathKey;
    public static final String KEY_HTML_URL = pathKey;

    // 技巧文章列表的彩种类型（Book）
    public static final String lotteryTypeKey = "lotteryType";

    // ---------- 11选5 / 快乐12 玩法 ----------
    public static final String[] playNames = {"前一", "任选二", "任选三",
            "任选四", "任选五", "任选六", "任选七", "任选八", "前三直选", "前三组选", "前二直选", "前二组选",
            "任选二胆拖", "任选三胆拖", "任选四胆拖", "任选五胆拖", "任选六胆拖", "任选七胆拖",
            "组二胆拖", "组三胆拖"};
    /**
     * frontNames is the playNames array itself, not a copy. Of its twenty names the first twelve
     * match playNameArray entry for entry; the last eight are the 胆拖 plays, which have no entry in
     * playCodeArray.
     */
    public static final String[] frontNames = playNames;

    // 遗漏筛选脚本的玩法代码、本地玩法序号、服务端玩法id、名称（按下标对应）
    public static final String[] playCodeArray = {"q1", "rx2", "rx3", "rx4", "rx5", "rx6", "rx7", "rx8",
            "zxq3", "zuq3", "zxq2", "zuq2"};
    /**
     * playCodeArray, playOrderArray, playCountArray and playNameArray each have twelve entries
     * read by one index, e.g. index 8 is code "zxq3", order 8, server id 19 and 前三直选; adding a
     * play means appending to all four, and the order table holds 0-11 so each entry equals its
     * index.
     */
    public static final int[] playOrderArray = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    public static final int[] playCountArray = {15, 1, 3, 5, 7, 9, 11, 13, 19, 20, 16, 17};
    public static final String[] playNameArray = {"前一", "任选二", "任选三", "任选四", "任选五", "任选六",
            "任选七", "任选八", "前三直选", "前三组选", "前二直选", "前二组选"};

    // ---------- 地区（名称与代码按下标对应） ----------
    public static final String[] k3ProvinceNames = {"江苏", "江西", "吉林", "湖北", "河北", "广西"};
    /**
     * Province names and k3Codes pair by index, e.g. 湖北 with "k3hb"; both lists have six entries.
     */
    public static final String[] k3Codes = {"k3js", "k3jx", "k3jl", "k3hb", "k3heb", "k3gx"};
    public static final String[] elevenSelectFiveNames = {"山东11选5", "江西11选5", "广东11选5", "湖北11选5",
            "欢乐11选5", "浙江11选5"};
    /**
     * 11选5 names pair with syx5Codes by index, e.g. 欢乐11选5 at index 4 with "syx5xj".
     */
    public static final String[] syx5Codes = {"syx5sd", "syx5jx", "syx5gd", "syx5hub", "syx5xj", "syx5zj"};
    public static final String[] klCaiNames = {"辽宁快乐12", "浙江快乐彩", "四川快乐12"};
    /**
     * The three names pair with kl12Codes in order, e.g. 浙江快乐彩 with "kl12zj".
     */
    public static final String[] kl12Codes = {"kl12ln", "kl12zj", "kl12sc"};

    // ---------- 快三 ----------
    // 0-3 奇偶，4-7 形态
    public static final String[] oddEvenNamesA = {"全奇", "全偶", "二奇一偶", "一奇二偶",
            "全大", "全小", "二大一小", "一大二小"};
    /**
     * A separate array repeating oddEvenNamesA's first four entries, so editing one doesn't change
     * the other.
     */
    public static final String[] oddEvenNamesB = {"全奇", "全偶", "二奇一偶", "一奇二偶"};
    public static final String twoDifferentName = "二不同号";
    public static final String threeDifferentName = "三不同号";

    // 遗漏筛选脚本的快三玩法代码、玩法id、名称（按下标对应）
    public static final String[] betTypeCodes = {"t2m2", "t2m3", "t2z2", "t2z3", "t2hz", "t2kd", "t2xt",
            "t2dx", "jbm3tdx", "t3z2", "t3z3", "t3z4", "t3z5", "bt3z2", "bt3z3", "jbm3hz", "bt3hz",
            "bt3dx", "bt3m4", "bt3m5"};
    /**
     * betTypeCodes, betTypeSizes and betTypeNames each hold twenty entries read by one index, e.g.
     * index 15 is "jbm3hz", 1 and 和值; a change to one must be mirrored in the other two.
     */
    public static final int[] betTypeSizes = {3, 3, 2, 2, 2, 2, 2, 2, 6, 6, 6, 6, 6, 9, 9, 1, 9, 9, 9, 9};
    public static final String[] betTypeNames = {"二同号复选2码", "二同号复选3码", "二同号单选2组", "二同号单选3组",
            "二同号和值", "二同号跨度", "二同号形态", "二同号大小", "三同号单选", "三同号2组", "三同号3组",
            "三同号4组", "三同号5组", "三不同号2组", "三不同号3组", "和值", "三不同号和值", "三不同号大小",
            "三不同号4码", "三不同号5码"};
    // 二同号单选：按和值-4、跨度-1、形态（oddEvenNamesB）分组；三不同号：按和值-6分组
    public static final String[] playCodeMapA = {"11#2", "11#3,22#1", "11#4", "11#5,22#3,33#1", "11#6,22#4,33#2", "22#5,44#1", "22#6,33#4,44#2", "33#5,44#3,55#1", "33#6,55#2", "44#5,55#3,66#1", "44#6,55#4,66#2", "66#3", "55#6,66#4", "66#5"};
    /**
     * Combinations are split by ',' and each "dd#s" counts the doubled digit twice plus s: in
     * playCodeMapA, index 1 holds "11#3" and "22#1", both summing to 5 = 1 + 4. Here index 0 is
     * span 1, e.g. "11#2" and "22#1", and index 4 is span 5, "11#6" and "66#1".
     */
    public static final String[] playCodeMapB = {"11#2,22#1,22#3,33#2,33#4,44#3,44#5,55#4,55#6,66#5", "11#3,22#4,33#1,33#5,44#2,44#6,55#3,66#4", "11#4,22#5,33#6,44#1,55#2,66#3", "11#5,22#6,55#1,66#2", "11#6,66#1"};
    /**
     * Index follows oddEvenNamesB, e.g. index 2 (二奇一偶) holds "11#2" and index 1 (全偶) only even
     * digits.
     */
    public static final String[] playCodeMapC = {"11#3,11#5,33#1,33#5,55#1,55#3", "22#4,22#6,44#2,44#6,66#2,66#4", "11#2,11#4,11#6,33#2,33#4,33#6,55#2,55#4,55#6", "22#1,22#3,22#5,44#1,44#3,44#5,66#1,66#3,66#5"};
    /**
     * Combinations are split by '|' and digits by ','; index = sum - 6, e.g. index 3 holds 1,2,6,
     * 1,3,5 and 2,3,4, all summing to 9.
     */
    public static final String[] comboGroupsA = {"1,2,3", "1,2,4", "1,2,5|1,3,4", "1,2,6|1,3,5|2,3,4", "1,3,6|1,4,5|2,3,5", "1,4,6|2,3,6|2,4,5", "1,5,6|2,4,6|3,4,5", "2,5,6|3,4,6", "3,5,6", "4,5,6"};

    // ---------- 竞彩足球（按投注码顺序） ----------
    public static final String[] winDrawLoseNames = {"胜", "平", "负"};
    public static final String[] handicapNames = {"让胜", "让平", "让负"};
    /**
     * First result outer, second inner: index = 3 × first + second with 胜 0, 平 1, 负 2, e.g. 平负 is
     * 3 + 2 = 5.
     */
    public static final String[] winDrawLoseDoubleNames = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负",
            "负胜", "负平", "负负"};
    /**
     * Eight buckets, the last covering seven or more goals.
     */
    public static final String[] goalNames = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
    /**
     * 31 scores in three blocks: 13 wins ending 胜其他, 5 draws ending 平其他 and 13 losses ending 负其他.
     */
    public static final String[] scoreNames = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1",
            "4:2", "5:0", "5:1", "5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2",
            "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};
    /**
     * The numbered names alias the tables above and share their array objects.
     */
    public static final String[] football7206 = winDrawLoseNames;
    public static final String[] football7201 = handicapNames;
    public static final String[] football7204 = winDrawLoseDoubleNames;
    public static final String[] football7203 = goalNames;
    public static final String[] football7202 = scoreNames;

    // ---------- 北京单场 ----------
    public static final String[] scoreNamesTwo = {"胜其它", "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0",
            "4:1", "4:2", "平其它", "0:0", "1:1", "2:2", "3:3", "负其它", "0:1", "0:2", "1:2", "0:3",
            "1:3", "2:3", "0:4", "1:4", "2:4"};
    /**
     * scoreNamesTwo above differs from scoreNames: 25 entries in blocks of 10, 5 and 10, each led
     * by its 其它 entry and spelled 其它 rather than 其他, so neither indices nor texts line up with
     * scoreNames. These two names alias the football arrays.
     */
    public static final String[] winDrawLoseDoubleNamesTwo = winDrawLoseDoubleNames;
    public static final String[] goalNamesTwo = goalNames;
    /**
     * upDownSingleDoubleNames and upDownNames list the same four outcomes in the same order, with
     * and without '+'.
     */
    public static final String[] upDownSingleDoubleNames = {"上+单", "上+双", "下+单", "下+双"};
    public static final String[] upDownNames = {"上单", "上双", "下单", "下双"};

    // ---------- 竞彩篮球（按投注码顺序） ----------
    public static final String[] homeAwayNames = {"客胜", "主胜"};
    public static final String[] handicapHomeAwayNames = {"让分客胜", "让分主胜"};
    public static final String[] bigSmallNames = {"大", "小"};
    /**
     * Six away ranges then six home ranges with identical labels, so a label alone doesn't tell
     * the side.
     */
    public static final String[] scoreRangeNames = {"1-5", "6-10", "11-15", "16-20", "21-25", "26+",
            "1-5", "6-10", "11-15", "16-20", "21-25", "26+"};
    public static final String[] scoreRangeNamesTwo = {"客胜1-5分", "客胜6-10分", "客胜11-15分", "客胜16-20分",
            "客胜21-25分", "客胜26分以上", "主胜1-5分", "主胜6-10分", "主胜11-15分", "主胜16-20分", "主胜21-25分",
            "主胜26分以上"};
    /**
     * The basketball numbers alias the arrays above; basketball7303 is scoreRangeNamesTwo itself.
     */
    public static final String[] basketball7301 = homeAwayNames;
    public static final String[] basketball7302 = handicapHomeAwayNames;
    public static final String[] basketball7304 = bigSmallNames;
    public static final String[] basketball7303 = scoreRangeNamesTwo;
    /**
     * Keys pair with scoreRangeNamesTwo by index: "01"-"06" are the away ranges and "11"-"16" the
     * home ones, e.g. "13" at index 8 is 主胜11-15分.
     */
    public static final String[] basketball7303Keys = {"01", "02", "03", "04", "05", "06", "11", "12", "13",
            "14", "15", "16"};
}
