/*
 * Fills TextViews and EditTexts with plain, emoji, HTML, reply and money text, turning a null view
 * into a no-op and null text into empty text. Emoji text goes through FaceConversionUtil. HTML
 * text goes through ExpressionParser4Html and then Html.fromHtml, whose image getter loads each
 * img source as a drawable resource id. setReplyText escapes its parts and hands the markup to
 * setHtmlText. The last helpers parse ball numbers and build notice text without touching a view.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.entity.TalkReply;

public class TextViewUtil {

    /** Sets a view's text; a null view is skipped and null text shows empty. */
    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /** Sets an input's text and puts the cursor after it. */
    public static void setEditText(EditText editText, String text) {
        if (editText == null) {
            return;
        }
        editText.setText(text == null ? "" : text);
        // Runs after setText, so the length is that of the new text and the cursor lands at its
        // end.
        editText.setSelection(editText.getText().length());
    }

    /** Text with emoji tokens ("[name]") shown as their pictures. */
    public static void setEmojiText(TextView textView, String content, Context context) {
        if (textView == null) {
            return;
        }
        textView.setText(FaceConversionUtil.getInstance().convertToSpannable(context, content == null ? "" : content));
    }

    /** HTML text whose emoji tokens are shown as their pictures. */
    @SuppressWarnings("deprecation")
    public static void setHtmlText(TextView textView, String html, final Context context) {
        if (textView == null) {
            return;
        }
        // The image getter below reads every img source in the parsed markup as a decimal resource
        // id.
        String parsed = new ExpressionParser4Html().parseExpressions(context, html, 0);
        textView.setText(Html.fromHtml(parsed, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                try {
                    // A source that isn't an integer or names no drawable throws here and the
                    // getter returns null instead of letting the exception escape fromHtml.
                    Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source));
                    // Every emoji is drawn as a 20dp square whatever the drawable's own size.
                    int size = (int) (ScreenUtils.dpToPx(context, 20));
                    drawable.setBounds(0, 0, size, size);
                    return drawable;
                } catch (Exception e) {
                    return null;
                }
            }
        }, null));
    }

    /** A reply line: the replier's name, then the reply with its emoji. */
    public static void setReplyText(TextView textView, TalkReply reply, Context context) {
        // A null reply clears the view rather than leaving earlier text in place.
        if (reply == null) {
            setText(textView, "");
            return;
        }
        // Name and content are HTML-escaped before being wrapped in markup, so a '<' or '&' in
        // user text shows literally; brackets are not escaped, so emoji tokens survive for the
        // parser.
        String name = TextUtils.htmlEncode(TrimStr.getDisplayName(reply.getNickName(), reply.getName()));
        String content = TextUtils.htmlEncode(reply.getContent() == null ? "" : reply.getContent());
        setHtmlText(textView, "<font color='#8B9CCA'>" + name + "</font>: " + content, context);
    }

    /** A lottery tile's sale state: a lottery not on sale says so in grey. */
    public static void setSaleState(Context context, TextView textView, int lotteryId, boolean isInSale) {
        // An on-sale lottery returns without touching the view, so it keeps whatever text and
        // colour were set before; context and lotteryId are not read.
        if (textView == null || isInSale) {
            return;
        }
        textView.setText("暂停销售");
        textView.setTextColor(Color.GRAY);
    }

    /** A money text such as "12元" with its number in red. */
    public static void setStyledText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        String value = text == null ? "" : text;
        int end = 0;
        // The red part is the leading run of digits and dots: "12.5元" splits into "12.5" and "元",
        // and text starting with a non-digit gets an empty red span.
        while (end < value.length() && (Character.isDigit(value.charAt(end)) || value.charAt(end) == '.')) {
            end++;
        }
        textView.setText(HtmlStr.fromHtml("<font color='#F15532'>" + TextUtils.htmlEncode(value.substring(0, end))
                + "</font>" + TextUtils.htmlEncode(value.substring(end))));
    }

    /** A ball's number as an int (0 when it isn't one). */
    public static int parseNumber(String number) {
        try {
            // trim lets " 07" parse as 7; null, empty, non-numeric and out-of-int-range text all
            // reach NumberFormatException and give 0.
            return Integer.parseInt(number == null ? "" : number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The notice that the issue on sale has changed, naming the new one. */
    public static String formatIssueName(String issueName) {
        // issueName is concatenated as given, so null shows as the text "null".
        return "当前期已截止销售，投注将进入第" + issueName + "期，请留意期号变化";
    }
}
