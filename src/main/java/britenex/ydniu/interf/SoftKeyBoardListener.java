/*
 * Infers soft keyboard show and hide by comparing the window's visible height on every global
 * layout against a remembered baseline. The first layout records the baseline. A drop of more than
 * 200 pixels reports a show, a rise of more than 200 reports a hide, and each report moves the
 * baseline to the new height.
 */
package britenex.ydniu.interf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's visible height and reports the soft keyboard opening and closing.
 */
public class SoftKeyBoardListener {

    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no layout has been measured yet, so the first pass only records the
                // height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // For example, with a baseline of 1800 and a visible height of 1000, this reports
                // a show with height 800. Changes of 200 or less leave the baseline as it is, so
                // small resizes keep being measured against the older height.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardChange(true, rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) {
                        // A hide fires keyBoardHide first and then keyBoardChange(false), each
                        // with the same height gain.
                        listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                        listener.keyBoardChange(false, visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * The listener is assigned after the constructor has already registered the observer, which is
     * why every callback checks for null.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardHide(int height);

        void keyBoardChange(boolean isShow, int keyBoardHeight);
    }
}
