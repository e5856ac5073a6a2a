/*
 * Wraps Html.fromHtml with a null guard so callers can pass server text straight in; the
 * suppression covers the deprecated one-argument call.
 */
package britenex.ydniu.common;

import android.text.Html;
import android.text.Spanned;

public class HtmlStr {

    /** The styled text of an HTML fragment; null gives empty text. */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }
}
