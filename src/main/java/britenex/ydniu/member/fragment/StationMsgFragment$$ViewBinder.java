/*
 * Wires StationMsgFragment's swipe layout and message ListView to its fields by id, and nulls them
 * again. bind uses findRequiredView and castView for each view; unbind clears both fields, after
 * which they must not be used.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class StationMsgFragment$$ViewBinder<T extends britenex.ydniu.member.fragment.StationMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listViewMsg'");
    target.listViewMsg = finder.castView(view, R.id.swipe_target, "field 'listViewMsg'");
  }

  @Override public void unbind(T target) {
    target.swipeToLoadLayout = null;
    target.listViewMsg = null;
  }
}
