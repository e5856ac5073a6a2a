/*
 * Turns Base64 text into bytes, using Android's default decoding flags.
 */
package britenex.ydniu.rsa;

import android.util.Base64;

public class Base64Helper {

    /** Bytes of a Base64 text (line breaks allowed). */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
