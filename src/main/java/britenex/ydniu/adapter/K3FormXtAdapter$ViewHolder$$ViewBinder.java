/*
 * Binds the views of one chart data row: bind finds each view by id in source, casts it and stores
 * it on the ViewHolder, and unbind sets those fields back to null. ButterKnife.bind in the
 * ViewHolder constructor leads here, so every field is filled before onBindViewHolder reads it.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FormXtAdapter$ViewHolder$$ViewBinder<T extends K3FormXtAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups are required: a layout missing an id fails binding, and the quoted text names the
    // field.
    view = finder.findRequiredView(source, R.id.ll_xt_chart_bg, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_xt_chart_bg, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.item_xt_issue, "field 'tvIssue'");
    target.tvIssue = finder.castView(view, R.id.item_xt_issue, "field 'tvIssue'");
    view = finder.findRequiredView(source, R.id.item_xt_lot_num, "field 'tvWinNum'");
    target.tvWinNum = finder.castView(view, R.id.item_xt_lot_num, "field 'tvWinNum'");
    // tv01 to tv04 take the sth, eth, sbt and ebt cells in that order, and the adapter fills them
    // using tag indexes 0 to 3.
    view = finder.findRequiredView(source, R.id.item_xt_sth, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.item_xt_sth, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.item_xt_eth, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.item_xt_eth, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.item_xt_sbt, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.item_xt_sbt, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.item_xt_ebt, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.item_xt_ebt, "field 'tv04'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned.
    target.ll_bg = null;
    target.tvIssue = null;
    target.tvWinNum = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
  }
}
