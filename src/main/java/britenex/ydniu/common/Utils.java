/*
 * Static display and formatting helpers. They convert dp and sp to pixels from the display metrics
 * and look up the status bar height and the real screen size. They also build day and period
 * labels, one-decimal percentages and a sorted digit list labelled by position, and check an id
 * against the application's logged-in user.
 */
package britenex.ydniu.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.UserInfo;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

public class Utils {
    /**
     * 根据手机的分辨率从 dp(正数) 的单位 转成为 px(像素)
     */
    public static float dipToPx(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adds 0.5 so that a caller casting the result to int gets the nearest pixel, e.g. 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5.
        return dp * scale + 0.5f;
    }

    /**
     * 根据手机的分辨率从 sp(正数) 的单位 转成为 px(像素)
     */
    public static float spToPx(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font scale, and adds no rounding offset,
        // unlike dipToPx.
        return sp * scale;
    }

    /**
     * 根据手机的分辨率从 dp(正数) 的单位 转成为 px(像素)
     */
    public static float dipToPx(Context context, float dp) {
        // Same as the Resources overload, reading the metrics through the context.
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * 根据手机的分辨率从 sp(正数) 的单位 转成为 px(像素)
     */
    public static float spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the framework's internal status_bar_height resource id by reflection and
            // resolves it to pixels; any failure is printed and 0 is returned.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * @return width 和height
     */
    @SuppressLint("NewApi")
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including system decoration such as the
        // navigation bar, rather than the app window; the NewApi suppression covers this call,
        // which needs API 17.
        display.getRealMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Point screenSize = new Point();
        screenSize.set(screenWidth, screenHeight);
        return screenSize;
    }

    public static String getDayLabel(int day) {
        String res = "";
        // -2, -1 and 0 give the day before yesterday, yesterday and today; 1 and 2 give the
        // 50-issue and 100-issue labels; any other value gives an empty string.
        switch (day) {
            case -2:
                res = "前天";
                break;
            case -1:
                res = "昨天";
                break;
            case 0:
                res = "今天";
                break;
            case 1:
                res = "50期";
                break;
            case 2:
                res = "100期";
                break;
            default:
                break;
        }

        return res;
    }

    /**
     * @param sum  分母
     * @param part 分子
     * @return 格式化成百分比
     */
    public static String formatPercent(int sum, int part) {
        // The result is truncated, not rounded, to one decimal: 1 of 3 gives 33.333, then 333
        // tenths, so 33.3%. A sum of 0 uses float division, giving Infinity or NaN and not an
        // exception.
        float per = part * 1.0f * 100 / sum;
        per = ((int) (per * 10)) * 1.0f / 10;
        return per + "%";
    }

    public static float roundToOneDecimal(float f) {
        // Truncates toward zero, e.g. 2.79 gives 2.7 and -2.79 gives -2.7.
        f = ((int) (f * 10)) * 1.0f / 10;
        return f;
    }

    public static boolean isCurrentUser(int id) {
        // Gives false when no one is logged in or no user is held, so the id comparison never
        // dereferences null.
        return UserInfo.isLogin() && SoftApplication.userInfo != null && SoftApplication.userInfo.Id == id;
    }

    /**
     * 拼接显示
     */
    public static String formatPositionNumbers(List<Integer> list,int type) {
        StringBuilder sb = new StringBuilder();
        // Sorts the caller's list in place.
        Collections.sort(list);
        for (Integer item : list) {
            sb.append(item).append(" ");
        }
        // type picks hundreds, tens or units for 0, 1 or 2 and is read only when the list is not
        // empty. For example, [5, 2] with type 1 gives 十位2 5 with a trailing space, and an empty
        // list gives an empty string.
        String[] strs = new String[]{"百位","十位","个位"};
        String res = sb.toString();
        if (!TextUtils.isEmpty(sb.toString())) {
            res = strs[type] + res;
        }
        return res;
    }
}
