package com.jalnotia.manager2.util;

import android.content.Context;

/**
 * dp to pixels for the cashier's views.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
