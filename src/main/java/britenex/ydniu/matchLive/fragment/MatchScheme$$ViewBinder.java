/*
 * Binds the match list fragment's four views from its inflated layout. Each view is looked up by
 * resource id and cast to its field's type, and ButterKnife's findRequiredView fails the bind if
 * an id is absent. unbind nulls the same four fields, so the fragment stops holding the detached
 * views.
 */
package britenex.ydniu.matchLive.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class MatchScheme$$ViewBinder<T extends MatchScheme> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.fl_match_no_data, "field 'fl_match_no_data'");
    target.fl_match_no_data = finder.castView(view, R.id.fl_match_no_data, "field 'fl_match_no_data'");
    view = finder.findRequiredView(source, R.id.ll_match_data, "field 'll_match_data'");
    target.ll_match_data = finder.castView(view, R.id.ll_match_data, "field 'll_match_data'");
  }

  /**
   * Clears exactly the fields that bind set; nothing else on the target is touched.
   */
  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.fl_match_no_data = null;
    target.ll_match_data = null;
  }
}
