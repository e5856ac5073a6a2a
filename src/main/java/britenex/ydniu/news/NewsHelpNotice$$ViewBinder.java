/*
 * Wires an activity's views into its fields. bind looks up each required view by id in the source
 * and casts it into the matching field of the target. It also attaches a debounced click listener
 * to the back bar that calls target.onClick(). unbind nulls the three fields so the target stops
 * holding the views.
 */
package britenex.ydniu.news;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewsHelpNotice$$ViewBinder<T extends NewsHelpNotice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field or method in the error.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The back bar is looked up only to attach the listener, so the target has no field for it.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are dropped here; the back bar's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
