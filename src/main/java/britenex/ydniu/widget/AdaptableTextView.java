/*
 * Rewraps its text by hand after each measure. The text last set by a caller is kept and broken
 * one character at a time into lines that fit the content width, then set back. A flag stops that
 * internal set from replacing the kept text. The view is then measured again to fit the new lines.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for long runs of numbers: each line is filled up to the view's width and broken at
 * any character, instead of at the separators, so lines do not end early.
 */
public class AdaptableTextView extends TextView {
    /**
     * The caller's unbroken text, so each re-measure starts from it rather than from text already
     * broken.
     */
    private CharSequence rawText;
    private boolean fitting;

    public AdaptableTextView(Context context) {
        super(context);
    }

    public AdaptableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!fitting) {
            rawText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || rawText == null) {
            return;
        }
        String fitted = breakLines(rawText.toString(), getPaint(), width);
        // Text is set only when the result differs, so a repeat measure at the same width does not
        // set text again.
        if (!fitted.equals(getText().toString())) {
            fitting = true;
            setText(fitted);
            fitting = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static String breakLines(String text, TextPaint paint, float width) {
        StringBuilder out = new StringBuilder();
        // Carriage returns are dropped, and the -1 limit keeps empty trailing pieces, so existing
        // line breaks and blank lines survive.
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0) {
                out.append('\n');
            }
            String line = lines[l];
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float w = paint.measureText(String.valueOf(c));
                // A break goes in before the character that would overflow, but never at a line
                // start, so a character wider than the view still gets its own line; with width
                // 100 and characters 30 wide, three fit (90) and the fourth starts a new line.
                if (lineWidth + w > width && lineWidth > 0) {
                    out.append('\n');
                    lineWidth = 0;
                }
                out.append(c);
                lineWidth += w;
            }
        }
        return out.toString();
    }
}
