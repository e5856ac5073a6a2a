/*
 * Generated ButterKnife binder that fills SsqRedHotAdapter.ViewHolder's five text fields and its
 * container from a row, using castView to give each found view its field's type. findRequiredView
 * fails when any of the six IDs is missing from the layout, naming the field in the error. unbind
 * nulls all six fields.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqRedHotAdapter$ViewHolder$$ViewBinder<T extends SsqRedHotAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_30, "field 'tv30'");
    target.tv30 = finder.castView(view, R.id.tv_30, "field 'tv30'");
    view = finder.findRequiredView(source, R.id.tv50, "field 'tv50'");
    target.tv50 = finder.castView(view, R.id.tv50, "field 'tv50'");
    view = finder.findRequiredView(source, R.id.tv100, "field 'tv100'");
    target.tv100 = finder.castView(view, R.id.tv100, "field 'tv100'");
    view = finder.findRequiredView(source, R.id.tvMiss, "field 'tvMiss'");
    target.tvMiss = finder.castView(view, R.id.tvMiss, "field 'tvMiss'");
    // The container is cast to LinearLayout because the holder field is declared with that type.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  /**
   * Clears every reference set by bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tv30 = null;
    target.tv50 = null;
    target.tv100 = null;
    target.tvMiss = null;
    target.ll_container = null;
  }
}
