package britenex.ydniu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping row of option chips in list items: the same flow layout as {@link XCFlowLayout}.
 */
public class WrapView extends XCFlowLayout {

    public WrapView(Context context) {
        super(context);
    }

    public WrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
