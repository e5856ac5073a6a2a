/*
 * Builds a query string from the app name, package name and version code held in SoftApplication,
 * plus one extra parameter chosen by the contents of the wexKey string resource.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;

public class AppInfo {
   public static String getAppInfo(Context context){
        String app_info;
        String string = context.getResources().getString(R.string.wexKey);
        // When the resource has text it is sent as sub_appid; otherwise isAlwaysUseWeixinWap=true
        // is sent in its place. The two strings differ only in that parameter.
        if (string.length() != 0) {
            app_info="app_name="+ SoftApplication.appShortName+"&package_name="
                    + SoftApplication.packageName+"&device_info=AND_SDK"
                    + "&sub_appid=" + context.getResources().getString(R.string.wexKey)
                    + "&version="+ SoftApplication.appVersionCode;
        } else {
            app_info="app_name="+ SoftApplication.appShortName+"&package_name="
                    + SoftApplication.packageName+"&device_info=AND_SDK"
                    + "&isAlwaysUseWeixinWap=true"
                    + "&version="+ SoftApplication.appVersionCode;
        }
        return app_info;
    }
}
