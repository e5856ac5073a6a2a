/*
 * Builds one TextView tab per pager page inside a horizontal LinearLayout held by the scroll view,
 * and listens to the pager. Scroll callbacks store the current page and fraction; onDraw uses them
 * to slide the indicator and scrollToChild uses them to keep the tab centred. Page selection
 * recolours the titles. setViewPager must come first, because the rebuild reads the pager's
 * adapter. Every pager event is passed on to the optional delegate listener after the strip has
 * updated itself.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row over a ViewPager: one tab per page title, the selected title coloured, and an
 * indicator line under the current tab that follows the pager as it scrolls. Tapping a tab turns
 * the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFE7820D;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int UNDERLINE_COLOR = 0x1A000000;

    /**
     * Public and read at draw and style time, so a change shows on the next invalidate or
     * updateTabStyles call.
     */
    public int indicatorHeight;
    public int tabPadding;
    /**
     * The page whose tab the indicator starts from while scrolling; it can differ from
     * selectedPosition, which only sets the title colour.
     */
    public int currentPosition;

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private TabItemOnClickListener tabItemOnClickListener;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, taken from
     * onPageScrolled.
     */
    private float currentPositionOffset;
    private int selectedPosition;
    private int tabCount;
    private int textSize;
    /**
     * Last value passed to scrollTo, used to skip repeated scrolls to the same place.
     */
    private int lastScrollX;
    private final int underlineHeight;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabCount > 0 && position < tabCount) {
                // Scrolls by the same fraction of the current tab's width: offset 0.5 on a 200 px
                // tab moves 100 px past its left edge.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            // Redraws so that onDraw moves the indicator to the new offset.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // After a swipe settles, centres the current tab exactly and drops any leftover
                // fraction.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab container at least as wide as the strip, so the weighted tabs can fill it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator and underline are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (3 * density);
        tabPadding = (int) (12 * density);
        // Half a density unit, never below one pixel: density 3 gives 1, and density 1 gives
        // max(1, 0) = 1.
        underlineHeight = Math.max(1, (int) (density / 2));
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing first keeps repeated setViewPager calls from registering the listener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        selectedPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTabItemOnClickListener(TabItemOnClickListener listener) {
        this.tabItemOnClickListener = listener;
    }

    /**
     * Colours the title of this tab as the selected one.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        updateTabStyles();
    }

    /**
     * Sets the titles' text size in pixels; with refresh the tabs already built take it at once.
     */
    public void setTextSize(int textSizePx, boolean refresh) {
        textSize = textSizePx;
        if (refresh) {
            updateTabStyles();
        }
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch, so their click listeners capture fresh positions; the
        // pager must have an adapter at this point.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // The pager's item becomes the indicator position only when a tab exists for it, so onDraw
        // never reads a missing child.
        if (pager.getCurrentItem() < tabCount) {
            currentPosition = pager.getCurrentItem();
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setMaxLines(1);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
                if (tabItemOnClickListener != null) {
                    tabItemOnClickListener.onTabItemClick(position);
                }
            }
        });
        // Width 0 with weight 1 shares the strip evenly; onMeasure switches this to WRAP_CONTENT
        // when the titles don't fit.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because addTab is the only code that adds children to the private
            // container.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selectedPosition ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    /**
     * Tabs share the strip's width equally when all titles fit in it; else each is as wide as its title.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tabsWidth = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Unspecified specs give each tab its natural width, which is its title plus padding.
            tabsContainer.getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            tabsWidth += tabsContainer.getChildAt(i).getMeasuredWidth();
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Three titles of 150 px on a 1080 px strip sum to 450, so each keeps width 0 and gets
            // 360 by weight. With 1200 px of titles, each tab wraps its text instead and the strip
            // scrolls.
            tabsContainer.getChildAt(i).getLayoutParams().width = tabsWidth > MeasureSpec.getSize(widthMeasureSpec) ? LayoutParams.WRAP_CONTENT : 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void scrollToChild(int position, int offset) {
        // Ignores positions for which no tab was built.
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            // Shifts left by half the strip minus half the tab, which centres the tab: tab left
            // 600 and width 200 on a 1000 px strip give 600 - (500 - 100) = 200. The first tab
            // with no offset stays at 0, flush left.
            newScrollX -= getWidth() / 2 - tabsContainer.getChildAt(position).getWidth() / 2;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between pages the line is interpolated toward the next tab: current left 0, next left
        // 200 and offset 0.25 give lineLeft 50.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(SELECTED_COLOR);
        // The indicator sits on the bottom edge, indicatorHeight thick. The faint underline drawn
        // after it spans the whole container, so it also runs under tabs scrolled out of sight.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        rectPaint.setColor(UNDERLINE_COLOR);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    /**
     * Called after the pager has been told to turn to the tapped tab.
     */
    public interface TabItemOnClickListener {
        void onTabItemClick(int position);
    }
}
