// Stand-in for UMeng Social's SocializeConstants (not served by any registry): the app key field.
package com.umeng.socialize.common;

public class SocializeConstants {
    public static String APPKEY;
}
