/*
 * Wires the three views of the fragment_recycle layout into CustomizedCenterFragment's @Bind
 * fields. Each view is found in source by its id, is required to exist, and is cast to its field's
 * type.
 */
package britenex.ydniu.numerous.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class CustomizedCenterFragment$$ViewBinder<T extends CustomizedCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * Clears every bound view reference, so the fragment keeps no views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
