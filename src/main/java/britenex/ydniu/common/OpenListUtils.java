/*
 * Maps a list type index of 0, 1 or 2 to the settings for its screen: a mipmap logo resource id, a
 * play-type code, a grid span count and a play-name string array. Types outside 0 to 2 fall back
 * to 0, an empty string, 2 and arr_plays_6.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;

public class OpenListUtils {

    public static int getLogoResId(int type) {
        int resId = 0;
        switch (type) {
            case 0:
                resId = R.mipmap.logo_k3;
                break;
            case 1:
                resId = R.mipmap.logo_11x5;
                break;
            case 2:
                resId = R.mipmap.logo_12x5;
                break;
        }
        return resId;
    }

    /**
     * Types 1 and 2 share the same code.
     */
    public static String getPlayType(int type) {
        String playType = "";
        switch (type) {
            case 0:
                playType = "fbzs";
                break;
            case 1:
                playType = "rx";
                break;
            case 2:
                playType = "rx";
                break;
        }
        return playType;
    }

    public static int getSpanCount(int type) {
        // The initial 2 is the result for unknown types; case 0 repeats it.
        int spanCount = 2;
        switch (type) {
            case 0:
                spanCount = 2;
                break;
            case 1:
                spanCount = 3;
                break;
            case 2:
                spanCount = 3;
                break;
        }
        return spanCount;
    }

    public static String[] getPlayNames(Context context, int type) {
        String[] playNames;
        // Only type 0 uses arr_plays; every other value, negatives included, gets arr_plays_6.
        if (type == 0) { // 快3
            playNames = context.getResources().getStringArray(R.array.arr_plays);
        } else {
            playNames = context.getResources().getStringArray(R.array.arr_plays_6);
        }
        return playNames;
    }
}
