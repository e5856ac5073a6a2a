/*
 * Static helpers that turn amounts, names and server date texts into display strings, and produce
 * today's date as text. Dates are read through two private steps. parse reads one pattern after
 * replacing "T" with a space, and returns null for empty or unreadable text. parseDay picks
 * "yyyy-MM-dd" or "yyyyMMdd" from the shape of the text. The public methods turn that null into
 * "", 0 or the original text. Every call builds its own SimpleDateFormat, so no formatter instance
 * is shared between threads.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Money, name and date texts as the screens show them. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class FormatterUtils {

    public static final String INPUT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String OUTPUT_DATE_PATTERN = "MM-dd HH:mm";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    private static final String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String formatMoney(double money) {
        // Locale.US fixes the decimal point, so a device locale that uses a comma still gives
        // "12.50"; DecimalFormat rounds half-even, so 0.125 gives "0.12".
        return new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(money);
    }

    /** A real name with all but its first character hidden, e.g. "张三丰" gives "张**". */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // A one-character name comes back unchanged, and every further character becomes one "*",
        // so the masked text keeps the name's length.
        StringBuilder builder = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }

    /** The date offsetDays from today, "yyyy-MM-dd". */
    public static String getDateByOffset(int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year boundaries, so -1 on the first day of a month
        // gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Milliseconds from start to end; 0 when either time can't be read. */
    public static long getTimeDiff(String end, String start) {
        Date endDate = parse(end, INPUT_DATE_PATTERN);
        Date startDate = parse(start, INPUT_DATE_PATTERN);
        if (endDate == null || startDate == null) {
            return 0;
        }
        // The result is negative when end is earlier than start.
        return endDate.getTime() - startDate.getTime();
    }

    /** The issue name of the fixed K3/11x5/12x5 draw entries: today's date. */
    public static String getDefaultName() {
        // Identical to getSimpleTime: "yyyy-MM-dd" for the current day.
        return getSimpleTime();
    }

    /** The weekday of a date ("yyyy-MM-dd" or "yyyyMMdd", time allowed after it), "" if unreadable. */
    public static String getWeekDay(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** An issue's day as "MM月dd", the text unchanged when unreadable. */
    public static String formatDate(String date) {
        Date d = parseDay(date);
        // A readable text gives only month and day; the time part and any trailing issue digits
        // are dropped.
        return d == null ? (date == null ? "" : date) : new SimpleDateFormat("MM月dd", Locale.CHINA).format(d);
    }

    /** A date text from one pattern to another; the text unchanged when it doesn't fit. */
    public static String formatDate(String date, String inPattern, String outPattern) {
        Date d = parse(date, inPattern);
        return d == null ? (date == null ? "" : date) : new SimpleDateFormat(outPattern, Locale.CHINA).format(d);
    }

    /**
     * A server time for lists: "刚刚", "N分钟前", "N小时前" within a day, else "MM-dd HH:mm"
     * ("yyyy-MM-dd HH:mm" in another year, the text unchanged when unreadable).
     */
    public static String formatTime(String time) {
        Date d = parse(time, INPUT_DATE_PATTERN);
        if (d == null) {
            // An empty or unreadable time is shown as given, and null becomes "".
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - d.getTime();
        // A future time gives a negative diff, skips all three relative texts and falls through to
        // the date format below.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // Integer division truncates: 90 seconds shows "1分钟前" and 59 minutes 59 seconds shows
            // "59分钟前".
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(d);
        // A time a day or more old, or a future time, shows the year only when its year differs
        // from the current one.
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? OUTPUT_DATE_PATTERN : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /** A match's start time as "HH:mm", the text unchanged when unreadable. */
    public static String formatMatchTime(String time) {
        return formatDate(time, INPUT_DATE_PATTERN, "HH:mm");
    }

    /** "今天", "明天" or "昨天" for a date near today, else "". */
    public static String formatDayPrefix(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return "";
        }
        // Only the day text is compared, so any time part of the input is ignored; offsets -1, 0
        // and 1 map to 昨天, 今天 and 明天.
        for (int offset = -1; offset <= 1; offset++) {
            if (getDateByOffset(offset).equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d))) {
                return offset == 0 ? "今天" : offset == 1 ? "明天" : "昨天";
            }
        }
        return "";
    }

    /** The current time, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat(INPUT_DATE_PATTERN, Locale.CHINA).format(new Date());
    }

    /** Today, "yyyy-MM-dd": the day a cached record belongs to. */
    public static String getSimpleTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Replacing "T" lets ISO-style texts with a "T" between date and time fit the
            // space-separated pattern. SimpleDateFormat is lenient by default, so out-of-range
            // fields roll over instead of failing, and text after the pattern is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.replace("T", " "));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A dash at index 4 selects the dashed form from the first ten characters. Otherwise the first
     * eight characters must all be digits, so an issue number made of a yyyyMMdd day followed by
     * more digits is read by its day. Any other shape, or a text shorter than eight characters
     * after trimming, gives null.
     */
    static Date parseDay(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String digits = text.trim();
        if (digits.length() >= 10 && digits.charAt(4) == '-') {
            return parse(digits.substring(0, 10), "yyyy-MM-dd");
        }
        if (digits.length() >= 8 && TextUtils.isDigitsOnly(digits.substring(0, 8))) {
            return parse(digits.substring(0, 8), "yyyyMMdd");
        }
        return null;
    }
}
