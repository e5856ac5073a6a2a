// Replacement for aspsine's SwipeToLoadLayout (not served by any registry): a layout holding a
// header (id swipe_refresh_header), a target (id swipe_target) and a footer (id
// swipe_load_more_footer). The target fills the layout; pulling it down past the header's height
// (or setRefreshing(true)) shows the header and calls the refresh listener, pulling it up past the
// footer's height (or setLoadingMore(true)) shows the footer and calls the load-more listener.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final float DRAG_RATIO = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int swipeStyle;
    /** How far the target is moved: down (positive) shows the header, up (negative) the footer. */
    private int offset;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // XML attributes go only to ViewGroup and are never read here, unlike SwipeToLoadLayout,
        // which reads its own styleable attributes such as swipe_style.
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Resources res = getResources();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == View.NO_ID) {
                continue;
            }
            String name;
            try {
                name = res.getResourceEntryName(child.getId());
            } catch (Resources.NotFoundException e) {
                continue;
            }
            if ("swipe_refresh_header".equals(name)) {
                headerView = child;
            } else if ("swipe_target".equals(name)) {
                targetView = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                footerView = child;
            }
        }
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
        for (View edge : new View[]{headerView, footerView}) {
            if (edge != null) {
                measureChild(edge, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (targetView != null) {
            int targetTop = top + offset;
            targetView.layout(left, targetTop, left + targetView.getMeasuredWidth(),
                    targetTop + targetView.getMeasuredHeight());
        }
        if (headerView != null) {
            int bottom = top + Math.max(offset, 0);
            headerView.layout(left, bottom - headerView.getMeasuredHeight(),
                    left + headerView.getMeasuredWidth(), bottom);
        }
        if (footerView != null) {
            int footerTop = b - t - getPaddingBottom() + Math.min(offset, 0);
            footerView.layout(left, footerTop, left + footerView.getMeasuredWidth(),
                    footerTop + footerView.getMeasuredHeight());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    /** Only the classic style (the target moves with the header and footer) is laid out. */
    public void setSwipeStyle(int style) {
        swipeStyle = style;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh) {
            if (!refreshEnabled || headerView == null || refreshing || loadingMore) {
                return;
            }
            refreshing = true;
            // In this stub the header shows at once and the listener is called right away, while
            // SwipeToLoadLayout first animates the scroll to the refresh position.
            showEdge(headerView, heightOf(headerView));
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (refreshing) {
            refreshing = false;
            // Hiding snaps back with no animation here, unlike SwipeToLoadLayout, which scrolls
            // back and tells the header it is complete.
            hideEdges();
        }
    }

    public void setLoadingMore(boolean loadMore) {
        if (loadMore) {
            if (!loadMoreEnabled || footerView == null || refreshing || loadingMore) {
                return;
            }
            loadingMore = true;
            showEdge(footerView, -heightOf(footerView));
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else if (loadingMore) {
            loadingMore = false;
            hideEdges();
        }
    }

    private int heightOf(View edge) {
        int height = edge.getMeasuredHeight();
        return height > 0 ? height : Math.round(64 * getResources().getDisplayMetrics().density);
    }

    private void showEdge(View edge, int newOffset) {
        // Only visibility changes on the header or footer here, so the SwipeTrigger callbacks that
        // SwipeToLoadLayout calls on them, such as onPrepare, onMove and onRelease, never run.
        edge.setVisibility(VISIBLE);
        offset = newOffset;
        requestLayout();
    }

    private void hideEdges() {
        offset = 0;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
        requestLayout();
    }

    private boolean canPullDown() {
        return refreshEnabled && headerView != null && targetView != null && !targetView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreEnabled && footerView != null && targetView != null && !targetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int pulled = Math.round((ev.getY() - downY) * DRAG_RATIO);
                if (pulled > 0 && canPullDown()) {
                    headerView.setVisibility(VISIBLE);
                    offset = Math.min(pulled, heightOf(headerView) * 2);
                } else if (pulled < 0 && canPullUp()) {
                    footerView.setVisibility(VISIBLE);
                    offset = Math.max(pulled, -heightOf(footerView) * 2);
                } else {
                    offset = 0;
                }
                requestLayout();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                int pulled = offset;
                hideEdges();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (headerView != null && pulled >= heightOf(headerView)) {
                        setRefreshing(true);
                    } else if (footerView != null && pulled <= -heightOf(footerView)) {
                        setLoadingMore(true);
                    }
                }
                return true;
            }
            default:
                return true;
        }
    }
}
