/*
 * Works from the device clock and default time zone. getDateRange and getDateBefore turn the same
 * 0-3 range choice into the server's range text and the range's first date; the other methods are
 * standalone checks on weekday, cache age and countdown text.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date ranges of the record queries, issue names, countdowns and cache ages.
 */
public class TimeUtils {

    // 记录查询的时间范围：今天、近一周、近一月、近三月
    private static final String[] dateRanges = {"Day|1", "Day|7", "Month|1", "Month|3"};

    /** The server's range text for a range choice (0 today, 1 week, 2 month, 3 three months). */
    public static String getDateRange(int index) {
        // An unknown choice falls back to the week entry at index 1, while getDateBefore treats
        // the same choice as today.
        if (index < 0 || index >= dateRanges.length) {
            return dateRanges[1];
        }
        return dateRanges[index];
    }

    /** The first day of a range choice, "yyyy-MM-dd" (0 is today). */
    public static String getDateBefore(int index) {
        Calendar calendar = Calendar.getInstance();
        switch (index) {
            case 1:
                // Calendar.add carries across months, e.g. 3 March minus 7 days lands in late
                // February.
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case 2:
                // Subtracting a month clamps the day, e.g. 31 March gives the last day of
                // February.
                calendar.add(Calendar.MONTH, -1);
                break;
            case 3:
                calendar.add(Calendar.MONTH, -3);
                break;
            default:
                break;
        }
        // A fresh SimpleDateFormat per call means no formatter instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** A match issue ("yyyyMMdd...") as its weekday, e.g. "周三"; "" when unreadable. */
    public static String formatIssueName(String issueName) {
        return FormatterUtils.getWeekDay(issueName);
    }

    /** Saturday or Sunday today. */
    public static boolean isWeekend() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * Whether a saved time (System.currentTimeMillis() as text) is more than seconds old; an empty
     * or unreadable one counts as expired.
     */
    public static boolean isExpired(String savedMillis, int seconds) {
        if (TextUtils.isEmpty(savedMillis)) {
            return true;
        }
        try {
            // seconds * 1000L is computed as long so large limits don't overflow int; e.g. saved
            // 1,000,000 ms, now 1,070,000 ms, 60 seconds: 70,000 > 60,000 means expired, and an
            // age of exactly the limit counts as fresh.
            return System.currentTimeMillis() - Long.parseLong(savedMillis.trim()) > seconds * 1000L;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * A countdown from the server in milliseconds: "HH:mm:ss" / "mm:ss" or a number of seconds.
     * 0 when it can't be read.
     */
    public static long parseCountdown(String countdown) {
        if (TextUtils.isEmpty(countdown)) {
            return 0;
        }
        try {
            // Each colon part shifts the total by 60, so "01:02:03" gives (1 × 60 + 2) × 60 + 3 =
            // 3723 s, returned as 3,723,000 ms, and "90" gives 90,000 ms.
            String[] parts = countdown.trim().split(":");
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            // Zero or negative totals become 0; fractions survive until the final cast, e.g. "1.5"
            // gives 1500.
            return seconds <= 0 ? 0 : (long) (seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
