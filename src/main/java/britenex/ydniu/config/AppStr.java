/*
 * Every constant here is a compile-time String or int, so its value is copied into the classes
 * that read it and changing one needs those classes rebuilt. An alias assigned from another
 * constant holds that exact string, so a screen that puts an extra under one alias and a screen
 * that reads it under another still meet. Keys differing only in case, such as "lotteryId",
 * "lotteryID" and "LotteryId", are distinct keys. The two override fields are the only mutable
 * state and last only as long as the process.
 */
package britenex.ydniu.config;

/**
 * The app's settings, preference keys and intent-extra keys. Keys that several screens write and
 * read for the same value hold one string; where a screen spells the key as a literal the
 * constant holds that literal.
 */
public class AppStr {

    // 服务器主机名
    public static final String securityHost = "security.lotteryapp.example";

    // 线路设置：不为空时替换服务器地址（serverUrlOverride）和Host头（hostHeaderOverride）
    public static String serverUrlOverride = "";
    public static String hostHeaderOverride = "";

    // 停售/推广开关文本
    public static final String stopSaleUrl = "http://update.lotteryapp.example/android/old/androidversion/stopSale.txt";

    /**
     * Each list page asks for 15 rows.
     */
    public static final int pageSize = 15;

    // ---------- 偏好键 ----------
    public static final String needPwdKey = "needPayPassword";
    /**
     * Preference keys are case-sensitive, and renaming one leaves values already stored under the
     * old text unread.
     */
    public static final String BROKERAGE_AGREEMENT_ACCEPTED = "brokerageAgreementAccepted";
    public static final String rememberPwdKey = "rememberPwd";
    public static final String readSmsSiteCountKey = "readSmsSiteCount";
    public static final String ATTENTION_TALK_TIME = "attentionTalkTime";
    public static final String lastChoiceChartKey = "lastChoiceChart";
    public static final String startToNewsKey = "startToNews";
    public static final String lotteryRecordKey = "lotteryRecord";
    public static final String stopRechargeKey = "stopRecharge";

    // ---------- 网页 ----------
    public static final String titleKey = "title";
    /**
     * LotStr's titleKey and pathKey hold these same literals, so a page opened with either class's
     * keys reads the same extras.
     */
    public static final String pathKey = "path";

    // ---------- 彩种 ----------
    public static final String lotteryId = "lotteryId";
    /**
     * lotteryIdKey and LOTTERY_ID are both "lotteryId", while LotStr.LOTTERY_ID is "LotteryId", so
     * an extra written with one class's LOTTERY_ID isn't found through the other's.
     */
    public static final String lotteryIdKey = lotteryId;
    public static final String LOTTERY_ID = lotteryId;
    /**
     * Capital 'D'; MATCH_TYPE below reads through this key.
     */
    public static final String lotteryIdUpperKey = "lotteryID";
    public static final String lotteryIdCapKey = "LotteryId";
    /**
     * CO_BUY_LOTTERY_ID shares "LotteryId" with LotStr's lottery id keys.
     */
    public static final String CO_BUY_LOTTERY_ID = lotteryIdCapKey;
    public static final String lotName = "lotName";
    public static final String lotNameKey = lotName;
    /**
     * AppStr.LOTTERY_NAME is "lotName", whereas LotStr.LOTTERY_NAME is "LotteryName".
     */
    public static final String LOTTERY_NAME = lotName;
    public static final String lotIdKey = "lotId";
    public static final String lotStrKey = "lotStr";
    public static final String typeKey = "type";
    /**
     * PLAY_TYPE is the plain "type" key, so it shares one slot with anything else put under
     * typeKey.
     */
    public static final String PLAY_TYPE = typeKey;
    public static final String playKey = "playIndex";
    /**
     * playKey is "playIndex" and playType is "play": similar names, different keys.
     */
    public static final String playType = "play";
    public static final String idKey = "id";
    /**
     * CO_BUY_SCHEME_ID is the generic "id", unlike SCHEME_ID's "SchemeId".
     */
    public static final String CO_BUY_SCHEME_ID = idKey;
    public static final String midKey = "mId";
    public static final String modelNameKey = "modelName";

    // ---------- 投注页 ----------
    public static final String ballList = "result_yl";
    public static final String ballType = "ballType";
    public static final String firstBall = "firstBall";
    public static final String secondBall = "secondBall";
    /**
     * FROM_CHASE and hasChasetKey both hold "hasChaset"; IS_CHASE's "isChase" is a separate key.
     */
    public static final String FROM_CHASE = "hasChaset";
    public static final String hasChasetKey = FROM_CHASE;
    public static final String IS_COPY = "isCopy";
    public static final String canCopyKey = IS_COPY;
    public static final String SHARE_PROFIT = "shareProfit";
    public static final String commissionKey = SHARE_PROFIT;
    public static final String CHASE_TIMES = "chaseTimes";
    public static final String chaseTimes = CHASE_TIMES;
    /**
     * stopWhileOpen, stopWhileOpenKey and STOP_WHILE_OPEN are three names for the one key
     * "stopWhileOpen".
     */
    public static final String STOP_WHILE_OPEN = "stopWhileOpen";
    public static final String stopWhileOpenKey = STOP_WHILE_OPEN;
    public static final String stopWhileOpen = STOP_WHILE_OPEN;
    public static final String IS_CHASE = "isChase";
    public static final String optimizationKey = "optimization";
    public static final String indexKey = "index";
    /**
     * ITEM_KEY and indexKey both map to "index".
     */
    public static final String ITEM_KEY = indexKey;

    // ---------- 方案 ----------
    public static final String SCHEME_ID = "SchemeId";
    public static final String schemeIdKey = SCHEME_ID;
    public static final String BUY_MONEY = "betMoney";
    /**
     * MY_MONEY, BUY_MONEY and betMoneyKey all name "betMoney"; WIN_MONEY and BONUS_MONEY likewise
     * share "winMoney", while schemeWinMoneyKey is a different key.
     */
    public static final String MY_MONEY = BUY_MONEY;
    public static final String betMoneyKey = BUY_MONEY;
    public static final String winMoneyKey = "winMoney";
    public static final String WIN_MONEY = winMoneyKey;
    public static final String BONUS_MONEY = winMoneyKey;
    public static final String schemeWinMoneyKey = "schemeWinMoney";
    public static final String centerAddMoneyKey = "centerAddMoney";
    public static final String siteAddMoneyKey = "siteAddMoney";
    public static final String OPEN_NUMBER = "openNumber";
    /**
     * betNumberKey is "openNumber", the same key as OPEN_NUMBER, and OPEN_CODE's "openCode" is
     * different again.
     */
    public static final String betNumberKey = OPEN_NUMBER;
    public static final String OPEN_CODE = "openCode";
    public static final String TITLE = titleKey;
    public static final String schemeStrKey = "schemeStr";
    /**
     * SHARE_TITLE is "schemeStr", the key schemeStrKey uses, so putting both extras on one intent
     * leaves only the later value.
     */
    public static final String SHARE_TITLE = schemeStrKey;
    public static final String shareWayKey = "shareWay";
    public static final String SHARE_WIN_STATE = "shareWinState";
    public static final String SHARE_BALL_TYPE = "shareBallType";

    // ---------- 比赛 ----------
    public static final String infoIdKey = "InfoId";
    /**
     * MATCH_ID and USER_ID are both "InfoId", so one intent carries only one of them.
     */
    public static final String MATCH_ID = infoIdKey;
    public static final String USER_ID = infoIdKey;
    /**
     * MATCH_TYPE is "lotteryID", neither of the other two lottery id spellings.
     */
    public static final String MATCH_TYPE = lotteryIdUpperKey;
    public static final String positionKey = "position";
    /**
     * TAB_POSITION and DATA_TYPE both resolve to "position".
     */
    public static final String TAB_POSITION = positionKey;
    public static final String DATA_TYPE = positionKey;
    public static final String scoresKey = "scores";
    public static final String MATCH_RESULT = scoresKey;
    public static final String stateKey = "state";
    public static final String MATCH_STATE = stateKey;
    public static final String flagKey = "flag";

    // ---------- 用户 ----------
    public static final String userCodeKey = "code";
    public static final String USER_CODE = userCodeKey;
    public static final String nameKey = "name";
    public static final String USER_NAME = nameKey;
    public static final String faceImageCodeKey = "FaceImageCode";
    public static final String FACE_IMAGE_CODE = faceImageCodeKey;
    public static final String searTypeKey = "searType";

    // ---------- 返回数据的JSON字段 ----------
    public static final String datasKey = "datas";
    /**
     * CHART_DATA_KEY and CHART_TYPE alias "datas" and "rx".
     */
    public static final String CHART_DATA_KEY = datasKey;
    public static final String rxKey = "rx";
    public static final String CHART_TYPE = rxKey;
    public static final String rowsKey = "Rows";
    public static final String inSevenKey = "InSeven";
    public static final String passTypesKey = "PassTypes";
    public static final String PASS_TYPE_KEY = passTypesKey;
    public static final String betMatchesKey = "BetMatches";
    public static final String MATCH_LIST_KEY = betMatchesKey;

    // 小图后缀
    public static final String jpgSmallSuffix = "_s.jpg";
}
