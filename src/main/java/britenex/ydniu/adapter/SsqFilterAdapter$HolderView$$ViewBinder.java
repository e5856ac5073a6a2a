/*
 * Generated ButterKnife binder that fills SsqFilterAdapter.HolderView's label and background
 * fields from a grid cell and nulls both on unbind. findRequiredView fails if either ID is absent.
 * The ll_bg view is kept as a plain View with no cast.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqFilterAdapter$HolderView$$ViewBinder<T extends SsqFilterAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_item_game, "field 'text_filter'");
    target.text_filter = finder.castView(view, R.id.grid_item_game, "field 'text_filter'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    target.ll_bg = view;
  }

  @Override public void unbind(T target) {
    target.text_filter = null;
    target.ll_bg = null;
  }
}
