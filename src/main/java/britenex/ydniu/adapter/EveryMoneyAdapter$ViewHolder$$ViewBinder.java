/*
 * Fills the two view fields of EveryMoneyAdapter.ViewHolder when ButterKnife.bind runs: each is
 * looked up as a required view by id, then cast to the field's type. unbind clears both fields
 * again.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class EveryMoneyAdapter$ViewHolder$$ViewBinder<T extends EveryMoneyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
  }

  @Override public void unbind(T target) {
    target.ll_item = null;
    target.tvJoin = null;
  }
}
