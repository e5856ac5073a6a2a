// Stand-in for UMeng Social's PlatformConfig (not served by any registry). Plain: keeps the WeChat
// app id and secret it is given; nothing here uses them.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
