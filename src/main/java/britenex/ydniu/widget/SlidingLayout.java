/*
 * Shows or hides only the first child by switching it between VISIBLE and GONE, so a hidden panel
 * takes no space and the other children move up.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a panel that slides open above the rest (the recent
 * draw results over the ball grids). It starts collapsed.
 */
public class SlidingLayout extends LinearLayout {

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the XML children are added, so the panel is hidden before the
        // first layout.
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(View.GONE);
        }
    }

    private boolean isExpanded() {
        // With no children this returns false, and toggle then calls expand, which does nothing.
        return getChildCount() > 0 && getChildAt(0).getVisibility() == View.VISIBLE;
    }

    public void expand() {
        if (getChildCount() > 0) {
            // There is no animation: the change shows on the next layout pass.
            getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    public void collapse() {
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(View.GONE);
        }
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }
}
