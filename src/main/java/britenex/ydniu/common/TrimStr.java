/*
 * String helpers for display: blank tests, cutting a bracketed suffix off a name, preferring a
 * nickname over a user name, and masking a phone number.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

public class TrimStr {

    /** Empty, blank or the text "null". */
    public static boolean isEmpty(String text) {
        // A value that is the text "null", with or without surrounding spaces, counts as empty as
        // well.
        return text == null || text.trim().length() == 0 || "null".equals(text.trim());
    }

    /** A name without the part in brackets after it, e.g. "皇马(1)" or "3(1.50)" give "皇马" and "3". */
    public static String trimName(String name) {
        if (name == null) {
            return "";
        }
        String text = name.trim();
        int cut = text.length();
        // The earliest of '(', full-width '（' and '[' wins, e.g. "A[x](y)" cuts at '[' to "A"; a
        // name with none of them comes back trimmed.
        for (String bracket : new String[]{"(", "（", "["}) {
            int index = text.indexOf(bracket);
            if (index >= 0 && index < cut) {
                cut = index;
            }
        }
        return text.substring(0, cut).trim();
    }

    /** The nickname when there is one, else the user name. */
    public static String getDisplayName(String nickName, String name) {
        // Falls back to name even when that is blank; setReplyText shows whatever this returns.
        return isEmpty(nickName) ? (name == null ? "" : name) : nickName;
    }

    /** A phone number with its middle four digits hidden, e.g. 138****5678. */
    public static String formatMobile(String mobile) {
        // Numbers shorter than 11 characters come back unchanged; longer ones keep everything from
        // index 7, e.g. "13812345678" gives "138****5678".
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
