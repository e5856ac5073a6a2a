/*
 * Wraps URLEncoder and URLDecoder with App.charsetName, mapping null to empty and returning the
 * input unchanged whenever encoding or decoding fails.
 */
package britenex.ydniu.common;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import britenex.ydniu.config.App;

public class UrlEncodeUtils {

    /** URL-encodes a text (UTF-8); null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so spaces become '+': "a b&c" gives "a+b%26c".
            return URLEncoder.encode(text, App.charsetName);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** Decodes a URL-encoded text (UTF-8); null gives "", a malformed one is returned as it is. */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // IllegalArgumentException covers a stray '%' or bad hex such as "100%", which comes
            // back as given; '+' decodes to a space.
            return URLDecoder.decode(text, App.charsetName);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
