/*
 * Wraps Android debug and error logging behind App.debugEnabled, so nothing reaches logcat when
 * that flag is false; logErrorAlt behaves exactly like logError.
 */
package britenex.ydniu.common;

import android.util.Log;

import britenex.ydniu.config.App;

public class LogUtils {

    public static void  logDebug(String tag, String message){
        if(App.debugEnabled){
            Log.d(tag, message);
        }
    }

    public static void  logError(String tag, String message){
        if(App.debugEnabled){
            Log.e(tag, message);
        }
    }

    public static void  logErrorAlt(String tag, String message){
        if(App.debugEnabled){
            Log.e(tag, message);
        }
    }

}
