/*
 * Makes a ListView report the full height of all its rows rather than a scrolling window, by
 * replacing the parent's height spec with a practically unbounded AT_MOST limit before measuring.
 */
package com.jalnotia.manager2;

import android.content.Context;
import android.widget.ListView;

public class FixedListView extends ListView {

    public FixedListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the largest AT_MOST height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(0x1FFFFFFF, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec,expandSpec);//调用ListView的onMeasure方法

    }

}
