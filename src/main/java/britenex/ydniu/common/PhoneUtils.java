/*
 * Returns the MD5 of the telephony device identifier via UtilsMd5, or an empty string if reading
 * or hashing it throws.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 获取设备信息的工具类
 */
public class PhoneUtils {
    /**
     * 获取设备的MD5加密过 的标识
     */
    public static String getDeviceIdMd5(Context context) {
        String md5DeviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            md5DeviceId = UtilsMd5.md5(imei);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5DeviceId;
    }
}
