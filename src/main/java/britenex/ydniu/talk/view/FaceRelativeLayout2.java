/*
 * Builds on the emoji bar by finding its own edit box after inflation. A depth-first search of its
 * children picks the first EditText, which becomes the emoji target, and a touch on that box
 * closes the emoji panel.
 */
package britenex.ydniu.talk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * The reply bar of a talk: the emoji bar of {@link FaceRelativeLayout} around its own edit box
 * (the first EditText among its children), which hides the panel when touched.
 */
public class FaceRelativeLayout2 extends FaceRelativeLayout {

    public FaceRelativeLayout2(Context context) {
        super(context);
    }

    public FaceRelativeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Children declared in XML exist only once inflation finishes, so the search runs here
        // rather than in the constructor.
        super.onFinishInflate();
        EditText edit = findEditText(this);
        if (edit != null) {
            setWidge(edit);
            edit.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        onEditFocused();
                    }
                    // Returning false lets the edit box still handle the touch, so it gets focus
                    // and its keyboard as it normally would.
                    return false;
                }
            });
        }
    }

    private static EditText findEditText(ViewGroup group) {
        // The search goes depth-first in child order, so an EditText nested in an earlier group
        // wins over a later direct child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText edit = findEditText((ViewGroup) child);
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }
}
