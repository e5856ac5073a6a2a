/*
 * The final fields are compile-time constants copied into their callers; the others are plain
 * static fields with no synchronization that start at their initial values in each new process.
 */
package britenex.ydniu.config;

/**
 * The app's own run-time settings: what every remote call carries and the few values the
 * screens share while the process lives.
 */
public class App {

    // 每个请求的第一个参数：应用编号
    public static final String appCode = "ydniu_android";

    // 请求签名的MD5盐
    public static final String appKey = "ydniu@android#key";

    // 当前会话ID（也用作验证码的id）
    public static String appToken = "";

    /**
     * UrlEncodeUtils passes this name to URLEncoder and URLDecoder; a name the JVM doesn't support
     * makes both return their input unchanged.
     */
    public static final String charsetName = "UTF-8";

    // 未读通知数
    public static int unreadNoticeCount = 0;

    // 渠道中的推广ID，-1为未知
    public static int cpsId = -1;

    public static final String promoterId = "0";
    public static final String channelId = "0";

    public static boolean debugEnabled = false;
}
