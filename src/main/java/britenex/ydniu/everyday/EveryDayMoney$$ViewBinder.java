/*
 * Connects an EveryDayMoney activity to its layout. bind looks up the swipe container, its inner
 * RecyclerView and the empty-state layout by id, casts each view to the field's declared type and
 * stores it on the target, then wires the back button to onClick. unbind clears the three view
 * fields so the activity no longer holds them, but the click listener stays on the view. Every
 * lookup is required, so bind must run after the content view is set.
 */
package britenex.ydniu.everyday;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class EveryDayMoney$$ViewBinder<T extends EveryDayMoney> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
