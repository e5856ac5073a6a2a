/*
 * Turns single taps on RecyclerView items into onItemClick calls carrying the tapped view and its
 * adapter position; a gesture detector tells taps apart from other touches.
 */
package britenex.ydniu.talk.publish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView Item点击事件监听
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    GestureDetector gestureDetector;
    private OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        // Because only onSingleTapUp returns true, the detector reports true just for the up event
        // of a tap, not for drags.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        // Returning true claims the event so the click is reported once; when there is no item
        // under the touch, no listener or no finished tap, the touch goes on to the RecyclerView.
        if (itemView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(itemView, rv.getChildAdapterPosition(itemView));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
