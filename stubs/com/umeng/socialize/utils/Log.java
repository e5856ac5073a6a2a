// Stand-in for UMeng Social's utils.Log (not served by any registry): its log switch.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
