/*
 * Sets two focus flags at construction so that a focusable view inside a row, such as an edit box,
 * can take focus before the list does.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list whose rows hold edit boxes: the rows' views may take focus before the list does.
 */
public class FocusItemListView extends ListView {

    public FocusItemListView(Context context) {
        this(context, null);
    }

    public FocusItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemsCanFocus(true);
        // With FOCUS_AFTER_DESCENDANTS the list itself takes focus only when no row view wants it.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
