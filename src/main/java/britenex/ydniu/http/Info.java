/*
 * Wraps the match-information and odds remote calls for one lottery id. Every method forwards a
 * fixed method name to PostData.request with the lottery id first and returns the AppCall it
 * produces. Integer arguments are turned into text first, so every argument sent from this class
 * is a String.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Info {
    // 获取两队的对战交锋
    public static AppCall getTeamHistory(String lotteryId, int limit) {
        // Adding the int to "" gives its decimal text, so a limit of 10 is sent as "10" and -1 as
        // "-1".
        return PostData.request("Info.GetTeamHistory", lotteryId, "" + limit);
    }

    // 获取两队球队的积分排名详情
    public static AppCall getStandingsData(String lotteryId, int type) {
        return PostData.request("Info.GetStandingsData", lotteryId, "" + type);
    }

    // 获取两队的近期战绩
    public static AppCall getMatchData(String lotteryId, int limit) {
        return PostData.request("Info.GetMatchData", lotteryId, "" + limit);
    }

    // 获取指定比赛的欧赔
    public static AppCall getEuroOdds(String lotteryId, int type) {
        // type is sent as text the same way, after the lottery id.
        return PostData.request("Info.GetEuroOdds", lotteryId, "" + type);
    }

    // 获取指定比赛的亚盘
    public static AppCall getAsiaOdds(String lotteryId, int type) {
        return PostData.request("Info.GetAsiaOdds", lotteryId, "" + type);
    }

    // 获取指定比赛的大小球
    public static AppCall getBigSmallOdds(String lotteryId, int type) {
        return PostData.request("Info.GetBigSmallOdds", lotteryId, "" + type);
    }

    // 获取指定比赛的比分详情
    public static AppCall getMatchScores(String lotteryId) {
        // Single-argument calls send only the lottery id.
        return PostData.request("Info.GetMatchScores", lotteryId);
    }

    /// 获取指定比赛的欧赔详情
    public static AppCall getEuroOddsDetails(String lotteryId, int companyId) {
        // The detail calls take a company id instead of a type, also sent as text, so 3 becomes
        // "3".
        return PostData.request("Info.GetEuroOddsDetails", lotteryId, "" + companyId);
    }

    // 获取指定比赛的亚盘详情
    public static AppCall getAsiaOddsDetail(String lotteryId, int companyId) {
        return PostData.request("Info.GetAsiaOddsDetail", lotteryId, "" + companyId);
    }

    // 获取指定比赛的大小球详情
    public static AppCall getBigSmallOddsDetail(String lotteryId, int companyId) {
        return PostData.request("Info.GetBigSmallOddsDetail", lotteryId, "" + companyId);
    }

    // 获取比赛双方对阵情况
    public static AppCall getLqTeamData(String lotteryId) {
        // From here through getOddsSfDetail, each call takes only the lottery id, with no limit,
        // type or company argument.
        return PostData.request("Info.GetLqTeamData", lotteryId);
    }

    // 比赛信息
    public static AppCall getLqMatchInfo(String lotteryId) {
        return PostData.request("Info.GetLqMatchInfo", lotteryId);
    }

    // 获取胜负赔率
    public static AppCall getOddsSf(String lotteryId) {
        return PostData.request("Info.GetOddsSf", lotteryId);
    }

    // 获取让分赔率
    public static AppCall getOddsLetScore(String lotteryId) {
        return PostData.request("Info.GetOddsLetScore", lotteryId);
    }

    // 获取大小
    public static AppCall getOddsBigSmall(String lotteryId) {
        return PostData.request("Info.GetOddsBigSmall", lotteryId);
    }

    // 获取联赛积分排名
    public static AppCall getLqStandingsData(String lotteryId) {
        return PostData.request("Info.GetLqStandingsData", lotteryId);
    }

    // 获取主客所有排名
    public static AppCall getLqTeamRanks(String lotteryId) {
        return PostData.request("Info.GetLqTeamRanks", lotteryId);
    }

    // 获取大小详情
    public static AppCall getOddsBigSmallDetail(String lotteryId) {
        // These detail variants need no company id, unlike the odds details above.
        return PostData.request("Info.GetOddsBigSmallDetail", lotteryId);
    }

    // 获取让分详情
    public static AppCall getOddsLetScoreDetail(String lotteryId) {
        return PostData.request("Info.GetOddsLetScoreDetail", lotteryId);
    }

    // 获取胜负赔率详情
    public static AppCall getOddsSfDetail(String lotteryId) {
        return PostData.request("Info.GetOddsSfDetail", lotteryId);
    }

    /**
     * matchType becomes text like the other integer arguments; getLqMatchAnalysis below takes no
     * such argument.
     */
    public static AppCall getMatchAnalysis(String lotteryId, int matchType) {
        return PostData.request("Info.GetMatchAnalysis", lotteryId, "" + matchType);
    }

    public static AppCall getLqMatchAnalysis(String lotteryId) {
        return PostData.request("Info.GetLqMatchAnalysis", lotteryId);
    }

    /**
     * Same shape as getMatchAnalysis: the lottery id, then matchType as text.
     */
    public static AppCall getMatchInfo(String lotteryId, int matchType) {
        return PostData.request("Info.GetMatchInfo", lotteryId, "" + matchType);
    }
}
