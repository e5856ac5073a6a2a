/*
 * Binds the fragment's RecyclerView, SwipeToLoadLayout and no-data LinearLayout to its fields by
 * id. unbind nulls those fields again.
 */
package britenex.ydniu.numerous.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class NumerousWin$$ViewBinder<T extends britenex.ydniu.numerous.fragment.NumerousWin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name if the layout lacks the id; castView
    // then gives the view the field's type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override
  public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
