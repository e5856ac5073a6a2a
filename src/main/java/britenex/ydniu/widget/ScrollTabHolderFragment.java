/*
 * Fragments extending this get the holder through setScrollTabHolder and must allow for it being
 * null until then. They still implement adjustScroll, while onScroll is a no-op here.
 */
package britenex.ydniu.widget;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * Page fragment under a shared header; it forwards its list scrolls to {@link #scrollTabHolder}.
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {

    protected ScrollTabHolder scrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // a page moves no header of its own
    }
}
