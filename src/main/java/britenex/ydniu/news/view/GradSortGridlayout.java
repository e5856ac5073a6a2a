/*
 * Lays out text items as equal-width cells in a grid whose column count comes from the static
 * columnCount, and reports item taps through onItemClickListener. Items are TextViews built by
 * createItemView and wired by setListener, then appended or put in front by addItem. When
 * setAllowDraw(true) runs before items are added, a long press starts a platform drag. The grid's
 * drag listener then moves the pressed view into whichever cell the pointer is over. draggedView
 * and childBounds are the state shared by the long-press handler and the drag listener.
 */
package britenex.ydniu.news.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GradSortGridlayout extends GridLayout {

    /**
     * 列数
     **/
    public static int columnCount = 4;
    /**
     * 条目宽度
     **/
    private int itemWidth;
    /**
     * 条目边距
     **/
    private int itemMargin;
    /**
     * 是否允许拖动，默认是false，不使能
     **/
    private boolean drawEnabled;
    /**
     * 点击条目的监听
     **/
    private onItemClickListener itemClickListener;
    /**
     * Not read anywhere in this class.
     */
    int mode = 1;

    @SuppressLint("NewApi")
    public GradSortGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * 初始化数据
     */
    @SuppressLint("NewApi")
    private void setup() {
        // Each cell's width is the full screen width divided by columnCount, for example 1080 / 4
        // = 270 px. The view's own width is not used. columnCount is read only here, so changing
        // it affects only grids built later.
        itemWidth = getResources().getDisplayMetrics().widthPixels / columnCount;
        itemMargin = 5;
        setColumnCount(columnCount);
        LayoutTransition lt = new LayoutTransition();
        // Animates adding and removing views, including the remove and re-add done while dragging.
        lt.setDuration(500);
        setLayoutTransition(lt);
    }


    @SuppressLint("NewApi")
    public void setAllowDraw(boolean allowDraw) {
        this.drawEnabled = allowDraw;
        // Only attaches the drag listener; passing false later leaves an earlier listener in
        // place. drawEnabled is read when each item is created, so this must be called before
        // items are added for long-press dragging to work.
        if (allowDraw) {
            this.setOnDragListener(dragListener);
        }
    }

    private void addItemFirst(String text) {
        TextView textView = createItemView(text);
        //点击事件
        setListener(textView);
        // Index 0 puts the item before every existing child, so repeated calls leave the items in
        // reverse call order.
        this.addView(textView, 0);
    }

    @SuppressLint("NewApi")
    public void addItem(String text, boolean next) {
        if (next) {
            TextView textView = createItemView(text);
            //点击事件
            setListener(textView);
            this.addView(textView);
        } else {
            addItemFirst(text);
        }

    }

    public void setItemData(List<String> lists) {
        // A null or empty list adds nothing; otherwise items are appended in list order.
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (int i = 0; i < lists.size(); i++) {
            String text = lists.get(i);
            addItem(text, true);
        }


    }

    /**
     * 设置点击和触摸监听
     */
    private void setListener(TextView textView) {
        textView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the tapped view with the text it shows at tap time, so renamed items
                    // report their new text.
                    itemClickListener.onItemClick((TextView) v, ((TextView) v).getText().toString());
                }
            }
        });
        if (drawEnabled) {
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Records the pressed view so the drag listener knows which child to move.
                    draggedView = v;
                    v.startDrag(null, new View.DragShadowBuilder(v), null, 0);
                    // Returning true consumes the long press, so no click is reported after it.
                    return true;
                }
            });
        }
    }

    /**
     * 创建条目
     */
    @SuppressLint("NewApi")
    private TextView createItemView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // The cell width minus both side margins, for example 270 - 2 * 5 = 260 px, so each cell
        // takes up 270 px.
        params.width = itemWidth - itemMargin * 2;
        params.height = ScreenUtils.dpToPx(getContext(), 35.0F);
        params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.dglt_text_view_normal_bg_selector);
        return textView;
    }

    /**
     * Set by a long press and cleared on ACTION_DRAG_ENDED; null when no drag began in this grid.
     */
    View draggedView;
    /**
     * Snapshot of child rectangles taken once at drag start and reused for every later location
     * event.
     */
    private List<Rect> childBounds;

    /**
     * 捕捉条目的位置
     */
    @SuppressLint("NewApi")
    private void captureChildBounds() {
        int childCount = getChildCount();
        childBounds = new ArrayList<Rect>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Uses the child's coordinates relative to this grid, the same frame as the drag
            // event's x and y.
            childBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
    }

    /**
     * 根据当前的坐标，获取到条目的角标
     */
    public int indexAt(int x, int y) {
        // Returns the first snapshot rectangle that contains the point, or -1 for points in
        // margins or outside all cells. childBounds must already have been filled by
        // captureChildBounds.
        for (int i = 0; i < childBounds.size(); i++) {
            if (childBounds.get(i).contains(x, y)) {
                return i;
            }
        }
        int i = -1;
        return i;
    }

    /**
     * 拖拽的监听
     */
    private OnDragListener dragListener = new OnDragListener() {

        @SuppressLint("NewApi")
        @Override
        public boolean onDrag(View v, DragEvent event) {

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    if (draggedView != null) {
                        // The dragged item is disabled for the whole drag and enabled again when
                        // the drag ends.
                        draggedView.setEnabled(false);
                    }
                    captureChildBounds();
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    if (draggedView != null) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        int index = indexAt(x, y);
                        // Skips cells already holding the dragged view. For example, dragging
                        // child 0 over cell 2 removes it, so the others shift left, then inserts
                        // it at 2.
                        if (index != -1 && draggedView != getChildAt(index)) {
                            GradSortGridlayout.this.removeView(draggedView);
                            GradSortGridlayout.this.addView(draggedView, index);
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    if (draggedView != null) {
                        draggedView.setEnabled(true);
                    }
                    draggedView = null;
                    break;
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this grid
            // receiving the rest of the drag.
            return true;
        }
    };

    /**
     * Maps drag action codes to short labels for actionName; an unmapped action gives null.
     */
    static SparseArray<String> actionNames = new SparseArray<String>();
    static {
        actionNames.put(DragEvent.ACTION_DRAG_STARTED, "STARTED");
        actionNames.put(DragEvent.ACTION_DRAG_ENDED, "ENDED");
        actionNames.put(DragEvent.ACTION_DRAG_ENTERED, "ENTERED");
        actionNames.put(DragEvent.ACTION_DRAG_EXITED, "EXITED");
        actionNames.put(DragEvent.ACTION_DRAG_LOCATION, "LOCATION");
        actionNames.put(DragEvent.ACTION_DROP, "DROP");
    }

    /**
     * 设置条目点击的监听
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public interface onItemClickListener {
        void onItemClick(TextView itemTV, String text);
    }

    /**
     * 获取事件的内容
     */
    public static String actionName(DragEvent event) {
        return actionNames.get(event.getAction());
    }
}
