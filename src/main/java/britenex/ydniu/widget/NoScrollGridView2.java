/*
 * Adds a lookup to the full-height grid: it finds the laid-out item view for an adapter position
 * and returns the text of the first TextView inside it, found depth-first.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The full-height grid of the ball screens; it also reads back the number shown by an item.
 */
public class NoScrollGridView2 extends NoScrollGridView {

    public NoScrollGridView2(Context context) {
        super(context);
    }

    public NoScrollGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text of the first TextView in the item at this adapter position (the number cell), or
     * "" when the item is not laid out.
     */
    public String getItemNumber(int position) {
        // Children exist only for laid-out items and are indexed from the first visible position,
        // so first visible 10 and position 12 give child 2. An index out of range yields null,
        // which firstTextView passes on so the method returns "".
        View item = getChildAt(position - getFirstVisiblePosition());
        TextView text = firstTextView(item);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Checks the view itself, then its children in order, recursing into nested groups. A null
     * view, or one with no TextView in it, gives null.
     */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = firstTextView(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
