/*
 * Keeps at most three adapter views as children: the current page and its neighbours, laid out
 * side by side one width apart. It moves between them by scrolling the view itself. A drag scrolls
 * it; a release or the auto-flow timer starts a Scroller snap; when the snap ends, computeScroll
 * shifts currentIndex and resetViews rebuilds the children at scroll 0. These paths share
 * currentIndex, snapDirection and touching, and the indicator is told the new index on every
 * rebuild.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * The banner pager: one adapter view per page, swiped left and right, and moved to the next page
 * every time span once startAutoFlow() is called. Its {@link CircleFlowIndicator} shows one dot per
 * image (the side buffer) with the current one lit.
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * Fling speed in pixels per second that turns a page however far it was dragged.
     */
    private static final int SNAP_VELOCITY = 600;
    private Adapter adapter;
    private int currentIndex;
    /**
     * Read only through getSideBuffer; nothing in this class uses it for paging.
     */
    private int sideBuffer = 3;
    private long timeSpan = 3000;
    private boolean autoFlow;
    /**
     * True from a down event until up or cancel; while it is set, auto-flow ticks and finished
     * snaps hold off.
     */
    private boolean touching;
    private CircleFlowIndicator indicator;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private float lastMotionX;
    private boolean dragging;
    /**
     * -1, 0 or 1: the page a running snap will land on, relative to currentIndex, applied when the
     * Scroller finishes.
     */
    private int snapDirection;
    private final LinkedList<View> recycled = new LinkedList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change rebuilds the pages around the current index, clamped to the new
            // count.
            resetViews();
        }

        @Override
        public void onInvalidated() {
            resetViews();
        }
    };
    private final Runnable flowTask = new Runnable() {
        @Override
        public void run() {
            if (autoFlow) {
                // Skips this tick while a finger is down or a snap is running, but still reposts,
                // so the timer keeps going. On the last page, snapTo settles in place.
                if (!touching && snapDirection == 0) {
                    snapTo(1);
                }
                postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregisters from the old adapter so its changes no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts at page 0.
        currentIndex = 0;
        resetViews();
    }

    @Override
    public View getSelectedView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (positionOf(i) == currentIndex) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Cancels any running snap so that computeScroll doesn't apply its direction to the new
        // index.
        scroller.forceFinished(true);
        snapDirection = 0;
        // Clamped: position 10 with 4 items selects 3, and a negative position selects 0.
        currentIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
        resetViews();
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // The indicator gets this view and the current index straight away.
        indicator.setViewFlow(this);
        indicator.onSwitched(currentIndex);
    }

    /**
     * The number of distinct pages (images) the indicator shows dots for.
     */
    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
    }

    int getSideBuffer() {
        return sideBuffer;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlow() {
        autoFlow = true;
        removeCallbacks(flowTask);
        // Removing first keeps repeated calls from running two timers.
        postDelayed(flowTask, timeSpan);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer on reattach, since detaching removed the pending tick.
        if (autoFlow) {
            removeCallbacks(flowTask);
            postDelayed(flowTask, timeSpan);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flowTask);
        super.onDetachedFromWindow();
    }

    /** The adapter position of the child at this index: children hold current - 1 .. current + 1. */
    private int positionOf(int childIndex) {
        // currentIndex 0 gives children at positions 0 and 1; currentIndex 4 gives 3, 4 and 5, so
        // child 0 maps to 3.
        return currentIndex - (currentIndex > 0 ? 1 : 0) + childIndex;
    }

    private void resetViews() {
        for (int i = 0; i < getChildCount(); i++) {
            // Old children are offered back to the adapter as convert views, and any left over are
            // dropped afterwards.
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        // The new children are laid out around scroll 0, so the current page shows unscrolled.
        scrollTo(0, 0);
        if (adapter != null && adapter.getCount() > 0) {
            // Keeps the index valid when the data shrank: going from 5 items to 2 moves index 4 to
            // 1.
            currentIndex = Math.min(currentIndex, adapter.getCount() - 1);
            int first = Math.max(0, currentIndex - 1);
            int last = Math.min(adapter.getCount() - 1, currentIndex + 1);
            for (int position = first; position <= last; position++) {
                View convert = recycled.isEmpty() ? null : recycled.removeFirst();
                View child = adapter.getView(position, convert, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout avoids a layout request per child; the requestLayout call below
                // asks once.
                addViewInLayout(child, -1, params, true);
            }
        }
        recycled.clear();
        if (indicator != null) {
            indicator.onSwitched(currentIndex);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Children take exactly the view's width. Without an exact height they measure freely, and
        // the tallest decides, capped under AT_MOST.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Offsets by whole widths: the previous page sits at -width, the current one at 0 and
            // the next at +width, so a scrollX of width shows the next page.
            int left = (positionOf(i) - currentIndex) * width;
            child.layout(left, 0, left + width, child.getMeasuredHeight());
        }
    }

    private boolean hasPage(int direction) {
        int target = currentIndex + direction;
        return adapter != null && target >= 0 && target < adapter.getCount();
    }

    private void snapTo(int direction) {
        // A snap toward a missing page becomes a snap back to the current one.
        if (direction != 0 && !hasPage(direction)) {
            direction = 0;
        }
        snapDirection = direction;
        int target = direction * getWidth();
        // Animates from the present scroll to -width, 0 or +width over 400 ms.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 400);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (snapDirection != 0 && !touching) {
            currentIndex += snapDirection;
            snapDirection = 0;
            resetViews();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // Down is never intercepted, so taps still reach the page views.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Takes over the gesture once horizontal movement passes the touch slop; vertical
                // movement alone never triggers it.
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                    lastMotionX = ev.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                return false;
        }
        return false;
    }

    private void startTouch(MotionEvent ev) {
        touching = true;
        dragging = false;
        lastMotionX = ev.getX();
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            if (snapDirection != 0) {
                // the page being snapped to becomes the current one
                int offset = getScrollX() - getWidth() * snapDirection;
                currentIndex += snapDirection;
                snapDirection = 0;
                resetViews();
                scrollTo(offset, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With nothing to show, the view declines touches so they go elsewhere.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls toward the next page.
                float dx = lastMotionX - ev.getX();
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    lastMotionX = ev.getX();
                    // Dragging is clamped to one page either way, and to 0 on a side that has no
                    // page.
                    int min = hasPage(-1) ? -getWidth() : 0;
                    int max = hasPage(1) ? getWidth() : 0;
                    scrollTo(Math.max(min, Math.min(max, getScrollX() + (int) dx)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, matching SNAP_VELOCITY; a positive value means
                // the finger moved right.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                touching = false;
                // A fast right fling, or more than half a page dragged right, goes back a page,
                // and the mirror case goes forward; anything else springs back. With width 1080, a
                // slow release at scrollX -600 passes -540 and snaps to the previous page.
                if (velocity > SNAP_VELOCITY || getScrollX() < -getWidth() / 2) {
                    snapTo(-1);
                } else if (velocity < -SNAP_VELOCITY || getScrollX() > getWidth() / 2) {
                    snapTo(1);
                } else {
                    snapTo(0);
                }
                return true;
        }
        return true;
    }
}
