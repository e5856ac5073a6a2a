/*
 * adjustScroll hands a page a height to scroll to, and onScroll carries one list's scroll state
 * together with the index of the page it came from.
 */
package britenex.ydniu.widget;

import android.widget.AbsListView;

/**
 * A page of a pager under a shared header: the page reports its list scrolls, and the holder moves
 * the header and tells the other pages how far to scroll.
 */
public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
