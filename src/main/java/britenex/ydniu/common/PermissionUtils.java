/*
 * Decides whether a scheme's details may be shown to the current user, from its secrecy level, its
 * ownership, its open and print status and its print end time. Any exception, such as a print end
 * time not in yyyy-MM-dd HH:mm:ss form, yields false.
 */
package britenex.ydniu.common;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 判断权限工具类
 */
public class PermissionUtils {
    /**
     * 判断是否可以看方案详情(查看方案的逻辑)
     */
    public static boolean isSecrecyLifted(SchemeDetails scheme) {
        try {
            if (scheme.SecrecyLevel == 0)
                return true;
            if (UserInfo.isLogin() && SoftApplication.userInfo.Id == scheme.InitUserId && scheme.CopySourceSchemeId == 0)
                return true;
            if (scheme.OpenStatus == 2)
                return true;
            if (scheme.PrintStatus == -1)
                return true;
            // Level 1 opens only once the current time is past the print end time; other levels
            // stay closed.
            if (scheme.SecrecyLevel == 1) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date printEndTime = format.parse(scheme.PrintEndTime);
                Date currentTime = new Date();
                long current = currentTime.getTime();
                if (current > printEndTime.getTime()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
