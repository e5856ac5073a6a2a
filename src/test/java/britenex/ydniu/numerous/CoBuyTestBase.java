package britenex.ydniu.numerous;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.StandInRule;
import britenex.ydniu.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;

import java.util.ArrayList;
import java.util.List;

/** The stand-in for news and co-buy tests, and helpers to read what a screen shows. */
public abstract class CoBuyTestBase {
    @Rule
    public StandInRule server = new StandInRule();

    @Before
    public void freshStart() throws Exception {
        // what a new process starts with: ButterKnife's click debounce on, no open database, nobody logged in
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        db = britenex.ydniu.db.DatabaseHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        keptDb = db.get(null);
        db.set(null, null);
        keptNewsDao = britenex.ydniu.news.NewsPager.newsDao;
        britenex.ydniu.news.NewsPager.newsDao = null;
        SoftApplication.userInfo = new UserInfo();
    }

    private java.lang.reflect.Field db;
    private Object keptDb;
    private britenex.ydniu.db.dao.NewsInfoDao keptNewsDao;

    /** Later tests of the run find the database the earlier ones left. */
    @After
    public void putBackDatabase() throws Exception {
        Object mine = db.get(null);
        if (mine != null && mine != keptDb)
            ((britenex.ydniu.db.DatabaseHelper) mine).close();
        db.set(null, keptDb);
        britenex.ydniu.news.NewsPager.newsDao = keptNewsDao;
    }

    /** Every text shown under a view, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView)
            sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The views of a type under a view, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<T>();
        if (type.isInstance(v))
            out.add((T) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }

    /** A finger pulls the list down from its top and lets go. */
    public static void pullDown(View swipe) {
        britenex.ydniu.Tap.mustBeShown(swipe);
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 50; y <= 250; y += 40)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 250, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Row `position` of a list as the list shows it on screen (scrolled to it). */
    public static View row(RecyclerView list, int position) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null)
            throw new AssertionError("row " + position + " is not on screen");
        return h.itemView;
    }
}
