/*
 * Turns its own height changes into keyboard events for a single listener: the first sizing
 * reports INIT, a smaller height SHOW and a taller one HIDE.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of a screen with a soft keyboard (adjustResize): it tells its listener when it shrinks
 * because the keyboard came up or grows back because it went down.
 */
public class InputMethodLayout extends RelativeLayout {
    /**
     * These negative codes go to the listener; any height change counts, so they reflect the
     * keyboard only when the window resizes for it.
     */
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private OnKeyBoardStateListener listener;

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardStateListener(OnKeyBoardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null) {
            return;
        }
        // oldh is 0 only on the first sizing, which reports INIT rather than a keyboard change; a
        // change of width alone reports nothing.
        if (oldh == 0) {
            listener.onKeyBoardStateChange(KEYBOARD_STATE_INIT);
        } else if (h < oldh) {
            listener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
        } else if (h > oldh) {
            listener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
        }
    }

    public interface OnKeyBoardStateListener {
        void onKeyBoardStateChange(int state);
    }
}
