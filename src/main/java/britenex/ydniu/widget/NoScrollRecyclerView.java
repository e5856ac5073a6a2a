/*
 * Couples a RecyclerView row to a TableFixHeaders. Once setParent is called, touch events go to
 * the table instead of the RecyclerView's own scroll handling; before that, the row behaves like a
 * plain RecyclerView.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import britenex.ydniu.widget.tablefixheaders.TableFixHeaders;

/**
 * A row that does not scroll by itself once it has a parent table: a drag on it is handed to the
 * table, and the table scrolls it (scrollBy) in step with its columns. Taps still reach its items.
 */
public class NoScrollRecyclerView extends RecyclerView {
    private TableFixHeaders parent;

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParent(TableFixHeaders parent) {
        this.parent = parent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The down event is passed to the table even when a child later takes the gesture, so the
        // table always sees where each touch started.
        if (parent != null && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            parent.onTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (parent == null) {
            return super.onTouchEvent(e);
        }
        // super.onTouchEvent is never called here, so the RecyclerView never drags or flings by
        // itself. The table's answer is returned, and it decides whether the rest of the gesture
        // keeps coming.
        boolean handled = parent.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // its own drag state ends with the gesture it handed on
            stopScroll();
        }
        return handled;
    }
}
