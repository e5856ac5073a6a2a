/*
 * Whole-string regex check that treats null text as a non-match; the pattern is compiled anew on
 * every call.
 */
package britenex.ydniu.common;

import java.util.regex.Pattern;

public class Regexp {

    /** Whether the whole text matches the pattern; null never matches. */
    public static boolean matches(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
