package britenex.ydniu.widget.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import britenex.ydniu.widget.tablefixheaders.adapters.BaseTableAdapter;

/**
 * A table whose header row and header column stay in place while the body scrolls both ways under
 * them. Only the cells in view are asked from the adapter; cells scrolled out are handed back to
 * it as convertView, by view type.
 */
public class TableFixHeaders extends ViewGroup {
    private BaseTableAdapter adapter;
    private OnScrollByListener onScrollByListener;
    private int[] widths = new int[0];
    private int[] heights = new int[0];
    private int scrollX, scrollY;
    private final SparseArray<List<View>> recycled = new SparseArray<>();
    private final Map<View, Integer> typeOf = new IdentityHashMap<>();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minimumVelocity, maximumVelocity;
    private float lastX, lastY;
    private boolean tracking, dragging;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        recycleAll();
        recycled.clear();
        scrollX = 0;
        scrollY = 0;
        reset();
    }

    public void setOnScrollByListener(OnScrollByListener onScrollByListener) {
        this.onScrollByListener = onScrollByListener;
    }

    private void reset() {
        int rows = adapter == null ? -1 : adapter.getRowCount();
        int columns = adapter == null ? -1 : adapter.getColumnCount();
        widths = new int[columns + 1];
        for (int c = -1; c < columns; c++) {
            widths[c + 1] = adapter.getColumnWidth(c);
        }
        heights = new int[rows + 1];
        for (int r = -1; r < rows; r++) {
            heights[r + 1] = adapter.getRowHeight(r);
        }
        recycleAll();
        requestLayout();
        invalidate();
    }

    private static int sum(int[] sizes) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        return total;
    }

    private int maxScrollX() {
        return Math.max(0, sum(widths) - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, sum(heights) - getHeight());
    }

    /**
     * Scrolls the body by this many pixels, kept within the table, and tells the listener the
     * distance actually scrolled.
     */
    @Override
    public void scrollBy(int x, int y) {
        int newX = Math.max(0, Math.min(maxScrollX(), scrollX + x));
        int newY = Math.max(0, Math.min(maxScrollY(), scrollY + y));
        int dx = newX - scrollX, dy = newY - scrollY;
        if (dx == 0 && dy == 0) {
            return;
        }
        scrollX = newX;
        scrollY = newY;
        requestLayout();
        if (onScrollByListener != null) {
            onScrollByListener.onScrollBy(dx, dy);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(sum(widths), widthMeasureSpec);
        int height = resolveSize(sum(heights), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recycleAll();
        if (adapter == null || widths.length == 0 || heights.length == 0) {
            return;
        }
        int width = r - l, height = b - t;
        scrollX = Math.max(0, Math.min(maxScrollX(), scrollX));
        scrollY = Math.max(0, Math.min(maxScrollY(), scrollY));
        int headerWidth = widths[0], headerHeight = heights[0];
        // body cells first, then the headers over them, the corner last
        int top = headerHeight - scrollY + offsetOf(heights, firstIndex(heights, scrollY));
        for (int row = firstIndex(heights, scrollY); row < heights.length && top < height; row++) {
            int left = headerWidth - scrollX + offsetOf(widths, firstIndex(widths, scrollX));
            for (int column = firstIndex(widths, scrollX); column < widths.length && left < width; column++) {
                addCell(row - 1, column - 1, left, top);
                left += widths[column];
            }
            top += heights[row];
        }
        int left = headerWidth - scrollX + offsetOf(widths, firstIndex(widths, scrollX));
        for (int column = firstIndex(widths, scrollX); column < widths.length && left < width; column++) {
            addCell(-1, column - 1, left, 0);
            left += widths[column];
        }
        top = headerHeight - scrollY + offsetOf(heights, firstIndex(heights, scrollY));
        for (int row = firstIndex(heights, scrollY); row < heights.length && top < height; row++) {
            addCell(row - 1, -1, 0, top);
            top += heights[row];
        }
        addCell(-1, -1, 0, 0);
    }

    /** The first body index (1-based in sizes) whose cell reaches past this scroll offset. */
    private static int firstIndex(int[] sizes, int scroll) {
        int index = 1, end = 0;
        while (index < sizes.length && end + sizes[index] <= scroll) {
            end += sizes[index];
            index++;
        }
        return index;
    }

    /** The offset of body index in sizes from the start of the body. */
    private static int offsetOf(int[] sizes, int index) {
        int offset = 0;
        for (int i = 1; i < index && i < sizes.length; i++) {
            offset += sizes[i];
        }
        return offset;
    }

    private void addCell(int row, int column, int left, int top) {
        int type = adapter.getItemViewType(row, column);
        List<View> pool = recycled.get(type);
        View convert = pool == null || pool.isEmpty() ? null : pool.remove(pool.size() - 1);
        View view = adapter.getView(row, column, convert, this);
        int width = widths[column + 1], height = heights[row + 1];
        LayoutParams params = new LayoutParams(width, height);
        addViewInLayout(view, -1, params, true);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        view.layout(left, top, left + width, top + height);
        typeOf.put(view, type);
    }

    private void recycleAll() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Integer type = typeOf.get(child);
            if (type == null) {
                continue;
            }
            List<View> pool = recycled.get(type);
            if (pool == null) {
                pool = new ArrayList<>();
                recycled.put(type, pool);
            }
            pool.add(child);
        }
        typeOf.clear();
        removeAllViewsInLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startTracking(MotionEvent event) {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        tracking = true;
        dragging = false;
        lastX = event.getX();
        lastY = event.getY();
    }

    /**
     * Drags and flings the body. Also takes the events of a view that follows the table (the
     * lattice row under it), so any MOVE without a DOWN starts tracking.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    startTracking(event);
                }
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    lastX -= dx;
                    lastY -= dy;
                    scrollBy(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityX) > minimumVelocity || Math.abs(velocityY) > minimumVelocity) {
                    scroller.fling(scrollX, scrollY, -velocityX, -velocityY, 0, maxScrollX(), 0, maxScrollY());
                    postInvalidate();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                tracking = false;
                dragging = false;
                return true;
        }
        velocityTracker.addMovement(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollBy(scroller.getCurrX() - scrollX, scroller.getCurrY() - scrollY);
            postInvalidate();
        }
    }
}
