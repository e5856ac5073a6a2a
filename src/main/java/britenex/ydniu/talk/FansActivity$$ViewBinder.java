/*
 * Binds FansActivity's views and back button in the pattern ButterKnife generates. bind finds each
 * required view by id, casts it and assigns it to the target's field. The back view's clicks go
 * through DebouncingOnClickListener to target.onClick, and unbind nulls the four view fields.
 */
package britenex.ydniu.talk;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source; the quoted field name appears
    // in that error.
    view = finder.findRequiredView(source, R.id.top_uc_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.top_uc_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.top_uc_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the back view keeps its listener.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
