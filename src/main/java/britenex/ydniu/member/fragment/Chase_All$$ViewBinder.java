/*
 * Copies three required views from the source into the Chase_All fragment's fields: bind finds
 * each by resource id and casts it to the field's declared type, and unbind sets the same three
 * fields back to null. The quoted strings name the field in the finder's error message.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

public class Chase_All$$ViewBinder<T extends Chase_All> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
