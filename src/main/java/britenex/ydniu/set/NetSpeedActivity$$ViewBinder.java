/*
 * Binds NetSpeedActivity's title text and speed list fields to their views and sends clicks on the
 * back area to target.onClick. unbind nulls both fields.
 */
package britenex.ydniu.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NetSpeedActivity$$ViewBinder<T extends NetSpeedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.speed_recycle, "field 'speedRecycle'");
    target.speedRecycle = finder.castView(view, R.id.speed_recycle, "field 'speedRecycle'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // Because the listener debounces, a quick second tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The back area's listener is not held in a field, so nothing for it is cleared here.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.speedRecycle = null;
  }
}
