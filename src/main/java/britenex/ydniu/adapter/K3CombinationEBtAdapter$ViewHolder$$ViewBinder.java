/*
 * Fills the five view fields of a data-row ViewHolder from its inflated layout and releases them
 * on unbind. Each id is found with findRequiredView and then cast to the field's declared type by
 * castView, so a missing id or a view of the wrong class stops binding. The scroll view, container
 * and background ids are the same ones bound for Bottom, so both row layouts share that structure.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3CombinationEBtAdapter$ViewHolder$$ViewBinder<T extends K3CombinationEBtAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_ebt_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.item_ebt_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.item_ebt_lot_num, "field 'tv_winNum'");
    target.tv_winNum = finder.castView(view, R.id.item_ebt_lot_num, "field 'tv_winNum'");
    view = finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'myHScrollView'");
    target.myHScrollView = finder.castView(view, R.id.blue_head_horizontalScrollView, "field 'myHScrollView'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.layout_ebt, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.layout_ebt, "field 'll_bg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.tv_issue = null;
    target.tv_winNum = null;
    target.myHScrollView = null;
    target.ll_container = null;
    target.ll_bg = null;
  }
}
