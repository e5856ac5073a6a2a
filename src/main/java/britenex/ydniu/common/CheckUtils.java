/*
 * Returns true when either the wexKey or wexValue string resource is empty, treating that as
 * missing configuration.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.text.TextUtils;

import britenex.ydniu.R;

public class CheckUtils {
    /**
     * 微信key或value是否未配置
     */
    public static boolean isWexConfigMissing(Context context){
        return TextUtils.isEmpty(context.getString(R.string.wexValue))||
                TextUtils.isEmpty(context.getString(R.string.wexKey));
    }
}
