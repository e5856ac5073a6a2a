/*
 * Checks an 18-character resident ID number in three steps: its shape, its birth date and its
 * weighted check character. The first step that fails returns false.
 */
package britenex.ydniu.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IdCardUtils {

    /**
     * weights multiply the first 17 digits, and checkCodes maps the sum modulo 11 to the expected
     * 18th character.
     */
    private static final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Whether a resident ID number is valid: 18 characters, a real birth date not in the future
     * and the right check character (an "x" counts as "X").
     */
    public static boolean isValid(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim().toUpperCase(Locale.US);
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates, such as month 13 or day 31 in a 30-day
        // month, instead of rolling them over into a valid one.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: a sum whose remainder modulo 11 is 2 needs 'X' as the last character, and a
            // remainder of 0 needs '1'.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checkCodes[sum % 11] == id.charAt(17);
    }
}
