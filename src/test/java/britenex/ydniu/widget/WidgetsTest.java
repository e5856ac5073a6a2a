/*
 * Tests the app's custom widgets, each built inside a bare Activity that is created fresh for
 * every test. Layout is driven by hand: measureAndLayout measures at an exact width and a capped
 * height, then lays the view out at its measured size. cell makes text rows of a fixed height, so
 * sizes add up predictably. Tests move time with ShadowLooper, feed touch events directly, and
 * draw to bitmaps, then check positions, child counts, text colours and pixels.
 */
package britenex.ydniu.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import britenex.ydniu.R;
import britenex.ydniu.talk.view.FaceRelativeLayout;
import britenex.ydniu.widget.tablefixheaders.OnScrollByListener;
import britenex.ydniu.widget.tablefixheaders.TableFixHeaders;
import britenex.ydniu.widget.tablefixheaders.adapters.BaseTableAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * A plain Activity, created fresh in setUp, so no state carries over between tests.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The height is only a cap (AT_MOST). A widget that ignores it shows this by measuring taller,
     * as the list check does with 480 against 100.
     */
    private static void measureAndLayout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * A fixed height set through layout params lets the expected sizes be worked out as row count
     * times height.
     */
    private static TextView cell(Activity activity, String text, int height) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Test
    public void listsAndFlowLayoutsTakeAllTheyAreGiven() {
        // NoScrollListView (the draw results under the ball grids): all 12 rows, none scrolled away
        NoScrollListView list = new NoScrollListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 12; i++) rows.add("2024" + i);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cell(activity, getItem(position), 40);
            }
        });
        // Without a divider, the measured height is exactly 12 * 40 = 480.
        list.setDivider(null);
        measureAndLayout(list, 480, 100);
        assertEquals(12 * 40, list.getMeasuredHeight());
        assertEquals(12, list.getChildCount());

        // XCFlowLayout (search history chips, margins as SearchActivity gives them) wraps to a second row
        XCFlowLayout flow = new XCFlowLayout(activity);
        for (String key : Arrays.asList("大乐透", "双色球", "足球", "篮球")) {
            TextView chip = cell(activity, key, 30);
            // Each chip takes 150 + 15 + 15 = 180 across, so two fit in 400 and the third wraps. A
            // row is 15 + 30 + 5 = 50 high, so the second row starts at 50 + 15 = 65, and two rows
            // give a height of 100.
            ViewGroup.MarginLayoutParams clp = new ViewGroup.MarginLayoutParams(150, 30);
            clp.leftMargin = 15;
            clp.rightMargin = 15;
            clp.topMargin = 15;
            clp.bottomMargin = 5;
            flow.addView(chip, clp);
        }
        measureAndLayout(flow, 400, 1000);
        assertEquals(15, flow.getChildAt(0).getTop());
        assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(1).getTop());
        assertEquals(50 + 15, flow.getChildAt(2).getTop());
        assertEquals(15, flow.getChildAt(2).getLeft());
        assertEquals(2 * 50, flow.getMeasuredHeight());

        // LinearLayoutList (scheme rows): one row per item, rebuilt on notifyDataSetChanged
        final List<String> bets = new ArrayList<>(Arrays.asList("01 02 03", "04 05 06"));
        BaseAdapter adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, bets);
        LinearLayoutList schemes = new LinearLayoutList(activity);
        schemes.setAdapter(adapter);
        // Rows are built as soon as the adapter is set, with no layout pass needed.
        assertEquals(2, schemes.getChildCount());
        bets.add("07 08 09");
        // The list itself is mutated and then notified, so the layout rebuilds to three rows.
        adapter.notifyDataSetChanged();
        assertEquals(3, schemes.getChildCount());
        assertEquals("07 08 09", ((TextView) schemes.getChildAt(2)).getText().toString());
    }

    @Test
    public void viewFlowPagesItsBannerAndTheIndicatorFollows() {
        // as Home sets it up: endless adapter, 3 images, start at 3 * 1000, advance every 4500 ms
        FrameLayout root = new FrameLayout(activity);
        ViewFlow viewFlow = new ViewFlow(activity);
        CircleFlowIndicator indicator = new CircleFlowIndicator(activity);
        root.addView(viewFlow, new FrameLayout.LayoutParams(480, 200));
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        viewFlow.setAdapter(new BaseAdapter() {
            // An endless count with position % 3 repeats three banners. Starting at 3 * 1000 =
            // 3000 gives 3000 % 3 = 0, so "banner 0" shows first.
            public int getCount() { return Integer.MAX_VALUE; }
            public Object getItem(int position) { return position; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
                view.setText("banner " + position % 3);
                return view;
            }
        });
        viewFlow.setFlowIndicator(indicator);
        viewFlow.setmSideBuffer(3);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(3 * 1000);
        viewFlow.startAutoFlow();
        measureAndLayout(root, 480, 800);
        assertEquals("banner 0", ((TextView) viewFlow.getSelectedView()).getText().toString());
        // At density 1 this is 2*3*4 + 2*8 = 40 px. A delta of 2 allows for the int truncation at
        // other densities.
        assertEquals(2 * 3 * (int) (4 * activity.getResources().getDisplayMetrics().density)
                + 2 * (int) (8 * activity.getResources().getDisplayMetrics().density), indicator.getMeasuredWidth(), 2);

        // 4500 ms is exactly the time span set above, so the auto flow's timer fires.
        ShadowLooper.idleMainLooper(4500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // 40 frames of 20 ms add up to 800 ms. Each frame is drawn so the page's scroll animation
        // advances until it ends.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(new Canvas(bitmap));
        }
        // After settling, position 3001 is selected, and 3001 % 3 = 1. A left of 0 shows the page
        // sits fully in place.
        measureAndLayout(root, 480, 800);
        assertEquals("banner 1", ((TextView) viewFlow.getSelectedView()).getText().toString());
        assertEquals(0, viewFlow.getSelectedView().getLeft());
    }

    @Test
    public void tableFixHeadersLaysOutTheAdapterCellsAndScrolls() {
        // like MatrixTableAdapter: 100 issue rows x 16 balls, header row/column asked as -1
        TableFixHeaders table = new TableFixHeaders(activity);
        table.setAdapter(new BaseTableAdapter() {
            public int getRowCount() { return 100; }
            public int getColumnCount() { return 16; }
            public View getView(int row, int column, View convertView, ViewGroup parent) {
                TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
                view.setText(row + "," + column);
                return view;
            }
            public int getRowHeight(int row) { return 60; }
            // Column -1 is the header column, 110 wide; body columns are 61.
            public int getColumnWidth(int column) { return column == -1 ? 110 : 61; }
            public int getItemViewType(int row, int column) { return 0; }
            public int getViewTypeCount() { return 1; }
        });
        layoutTable(table);
        // 7 columns reach into 480 - 110 px, 9 rows into 600 - 60 px: body, header row, header column, corner
        int columns = 7, rows = 9;
        // (480 - 110) / 61 is about 6.07, so 7 columns show, and (600 - 60) / 60 = 9 rows show: 63
        // body cells + 7 + 9 + 1 corner = 80 children.
        assertEquals(columns * rows + columns + rows + 1, table.getChildCount());
        assertTrue(hasCell(table, "-1,-1", 0, 0));
        assertTrue(hasCell(table, "0,0", 110, 60));
        // The header cell for column 3 starts at 110 + 3 * 61 = 293.
        assertTrue(hasCell(table, "-1,3", 110 + 3 * 61, 0));

        // the lattice row under it (SsqBlueChartFragment): a drag on it scrolls the table, which scrolls it back
        final int[] scrolled = new int[2];
        final NoScrollRecyclerView lattice = new NoScrollRecyclerView(activity);
        lattice.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        lattice.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(61, 60));
                return new RecyclerView.ViewHolder(view) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 16; }
        });
        // setParent points the lattice at the table, so drags on the lattice move the table. The
        // listener below then moves the lattice to match.
        lattice.setParent(table);
        table.setOnScrollByListener(new OnScrollByListener() {
            @Override
            public void onScrollBy(int x, int y) {
                scrolled[0] += x;
                scrolled[1] += y;
                lattice.scrollBy(x, y);
            }
        });
        lattice.measure(View.MeasureSpec.makeMeasureSpec(370, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        lattice.layout(110, 600, 480, 660);
        long time = android.os.SystemClock.uptimeMillis();
        // The finger moves from 300 to 200, 100 px to the left, so the content scrolls 100 px. The
        // first event is DOWN, the last is UP, and all others are MOVE.
        float[] xs = {300, 280, 240, 200, 200};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 1000, action, xs[i], 30, 0);
            lattice.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals(100, scrolled[0]);
        assertEquals(100, lattice.computeHorizontalScrollOffset());

        // scrolling to the bottom as SsqBlueChartFragment does: kept within the table, headers stay
        table.scrollBy(0, 100 * 60);
        layoutTable(table);
        assertEquals(101 * 60 - 600, scrolled[1]);
        // The last row's header cell sits at the bottom edge, at 600 - 60 = 540.
        assertTrue(hasCell(table, "99,-1", 0, 600 - 60));
        // The header row stays at top 0 but keeps the earlier 100 px horizontal scroll: 110 + 122
        // - 100 = 132.
        assertTrue(hasCell(table, "-1,2", 110 + 2 * 61 - 100, 0));
        // Body row 0 has scrolled out of view, so no cell with that text sits at that position.
        assertFalse(hasCell(table, "0,2", 110 + 2 * 61 - 100, 60));
    }

    /**
     * Always the same exact 480x600 size, so calling it again after a scroll only re-lays the
     * cells.
     */
    private static void layoutTable(View table) {
        table.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 480, 600);
    }

    /**
     * Every child here is a TextView from the adapter, so the cast holds. A match needs the same
     * text and the exact left and top.
     */
    private static boolean hasCell(ViewGroup table, String text, int left, int top) {
        for (int i = 0; i < table.getChildCount(); i++) {
            TextView child = (TextView) table.getChildAt(i);
            if (child.getText().toString().equals(text) && child.getLeft() == left && child.getTop() == top) return true;
        }
        return false;
    }

    @Test
    public void tabStripTurnsThePagerAndColoursTheSelectedTab() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        final String[] titles = {"全部", "中奖", "待开奖"};
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return titles.length; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public CharSequence getPageTitle(int position) { return titles[position]; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        PagerSlidingTabStrip tabs = new PagerSlidingTabStrip(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tabs, new LinearLayout.LayoutParams(480, 80));
        root.addView(pager, new LinearLayout.LayoutParams(480, 400));
        activity.setContentView(root);
        final List<Integer> clicked = new ArrayList<>();
        tabs.setViewPager(pager);
        tabs.setSelectedPosition(0);
        tabs.setTabItemOnClickListener(new PagerSlidingTabStrip.TabItemOnClickListener() {
            @Override
            public void onTabItemClick(int position) {
                clicked.add(position);
            }
        });
        measureAndLayout(root, 480, 800);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("待开奖", ((TextView) strip.getChildAt(2)).getText().toString());
        // Three tabs share the 480 width evenly: 480 / 3 = 160.
        assertEquals(160, strip.getChildAt(1).getWidth());

        strip.getChildAt(2).performClick();
        // Runs the work the click posted, so the pager and the tab colours have been updated
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(2), clicked);
        // The clicked tab takes the selected colour, while the first tab goes back to the plain
        // one.
        assertEquals(0xFFE7820D, ((TextView) strip.getChildAt(2)).getCurrentTextColor());
        assertEquals(0xFF333333, ((TextView) strip.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void loadingDialogShowsItsTextAndGoesAfterTheDelay() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show("正在检测，请稍后...");
        assertTrue(dialog.isShowing());
        assertEquals("正在检测，请稍后...", ((TextView) dialog.findViewById(R.id.widget_loading_text)).getText().toString());
        dialog.dismissDelayed(1000);
        // At 999 ms the 1000 ms delay has not passed, so the dialog still shows. One more
        // millisecond dismisses it.
        ShadowLooper.idleMainLooper(999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void donutProgressDrawsItsShareOfTheRing() {
        // EveryDayBall: 7 right of 10
        DonutProgress donut = new DonutProgress(activity);
        donut.setMax(10);
        donut.setProgress(7);
        donut.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        donut.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        donut.draw(new Canvas(bitmap));
        // The ring's thickness in pixels, so the sampled points fall inside the ring at both
        // edges.
        int ring = (int) (3 * activity.getResources().getDisplayMetrics().density);
        // 70% from the top clockwise: the right side is filled, the left side (at 75%) is not
        assertEquals(0xFFE7820D, bitmap.getPixel(200 - ring, 100));
        // The left midpoint is three quarters of the way round, past the 70% arc, so it keeps the
        // background ring colour.
        assertEquals(0xFFE6E6E6, bitmap.getPixel(ring, 100));
    }

    @Test
    public void faceBarPutsTheTappedEmojiIntoTheEditBoxAndDeletesIt() {
        // as PublishedActivity: the edit box got focus, so the bar is pointed at it
        FaceRelativeLayout face = new FaceRelativeLayout(activity);
        EditText edit = new EditText(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(edit);
        root.addView(face);
        activity.setContentView(root);
        // The bar is pointed at the edit box before focus is simulated, so tapped items go into
        // that box.
        face.setWidge(edit);
        // Focus on the edit box hides the emoji panel, which is why it starts hidden.
        face.onEditFocused();
        View panel = face.findViewById(R.id.widget_face_panel);
        assertEquals(View.GONE, panel.getVisibility());

        face.findViewById(R.id.widget_face_button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        measureAndLayout(root, 480, 800);
        // The root is laid out first so the pager has created its pages. Child 0 is the grid of
        // the first page.
        GridView page = (GridView) ((ViewPager) face.findViewById(R.id.widget_face_pager)).getChildAt(0);
        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 1, 1);
        // Each tapped item adds its bracketed code, in tap order.
        assertEquals("[微笑][大笑]", edit.getText().toString());
        // the delete key (last of the page) takes off a whole emoji
        page.performItemClick(null, page.getAdapter().getCount() - 1, 0);
        assertEquals("[微笑]", edit.getText().toString());

        // Focusing the edit box again hides the panel, as at the start.
        face.onEditFocused();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
