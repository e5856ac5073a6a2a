/*
 * Looks up the four views that Bottom needs in an inflated footer row and assigns them to its
 * fields, then clears those fields again on unbind. Each lookup is required, so a layout missing
 * any of these ids fails at bind time instead of leaving a null field.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3CombinationEBtAdapter$Bottom$$ViewBinder<T extends K3CombinationEBtAdapter.Bottom> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'myHScrollView'");
    target.myHScrollView = finder.castView(view, R.id.blue_head_horizontalScrollView, "field 'myHScrollView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.layout_ebt, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.layout_ebt, "field 'll_bg'");
  }

  @Override
  public void unbind(T target) {
    target.tv_type = null;
    target.myHScrollView = null;
    target.ll_container = null;
    target.ll_bg = null;
  }
}
