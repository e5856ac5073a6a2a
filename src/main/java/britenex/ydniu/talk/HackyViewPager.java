/*
 * Keeps a pager from crashing on touch when the base ViewPager's intercept logic throws. Either of
 * two exception types is logged under TAG and treated as a non-intercept.
 */
package britenex.ydniu.talk;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that swallows the exceptions thrown while intercepting touch
 * events and logs them instead.
 */
public class HackyViewPager extends ViewPager {

    private static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
            // Returning false leaves the event to the child views, as a normal non-intercept
            // would.
            return false;
        } catch (ArrayIndexOutOfBoundsException e1) {
            Log.e(TAG, "hacky viewpager error2");
            return false;
        }
    }
}
