/*
 * Collects the app's fixed endpoint strings as constants: image roots for talk and user pictures,
 * the update-check page, the secure server root, and bases for miss, trend, info, match and chart
 * miss data.
 */
package britenex.ydniu.config;

public class ServerUrl {


    private static final String imageBaseUrl = "http://img2.lotteryapp.example/";

    /**
     * Both image roots are the private base plus a subfolder, so editing the base moves both.
     */
    public static final String talkImageBaseUrl = imageBaseUrl+"talk/";
    public static final String userImageBaseUrl = imageBaseUrl+"user/";

    // App更新检查地址

    public static final String appUpdateCheckUrl = "http://chart.lotteryapp.example/GetAppCheckUpdate.aspx";

    public static final String serverBaseUrl = "https://"+AppStr.securityHost+":44301/";

    public static final String missUrl = "http://m.chart.lotteryapp.example/miss/";
    public static final String trendUrl = "http://m.chart.lotteryapp.example/trend/";

    public static final String infoUrl = "http://m.lotteryapp.example/info/";
    public static final String matchUrl = "http://m.lotteryapp.example/matchNew/";

    public static final String chartMissDataUrl = "http://chart.lotteryapp.example/Js/Data/Miss/";



}
