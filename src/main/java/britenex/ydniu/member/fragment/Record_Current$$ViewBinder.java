/*
 * Wires Record_Current's list, swipe layout and empty-state views to its fields, and clears them
 * again. bind finds each view by id with findRequiredView, casts it to the field's type and
 * assigns it. unbind sets the same three fields back to null, so the views must not be used after
 * it.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class Record_Current$$ViewBinder<T extends britenex.ydniu.member.fragment.Record_Current> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error message raised when a required id is missing
    // from the layout.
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
