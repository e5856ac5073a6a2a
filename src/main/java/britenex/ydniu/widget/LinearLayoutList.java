/*
 * Lays out every row an adapter gives, rebuilding all children whenever the adapter is set or its
 * data observer fires. Only one adapter is watched at a time: replacing it unregisters the
 * observer from the old one.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical list that is not a scroller: it holds one child per adapter item, so it measures to
 * all of them inside a scrolling screen. The rows are rebuilt on setAdapter and on the adapter's
 * notifyDataSetChanged.
 */
public class LinearLayoutList extends LinearLayout {
    private BaseAdapter adapter;
    /**
     * A change and an invalidation both rebuild every row from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public LinearLayoutList(Context context) {
        this(context, null);
    }

    public LinearLayoutList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRows();
    }

    private void fillRows() {
        // getView gets null for convertView, so every rebuild makes fresh rows and throws the old
        // children away; the work grows with the item count.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
