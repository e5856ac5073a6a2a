/*
 * Binds the activity's views and clicks by resource id. bind looks up each id in source and stores
 * the view in the matching target field, failing if any required id is absent. It then attaches
 * listeners that forward clicks on the back, tv_hm and tv_betting views to target.onClick, where
 * the id decides the action. unbind clears the three view fields.
 */
package britenex.ydniu.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SsqFilterResult$$ViewBinder<T extends britenex.ydniu.filter.SsqFilterResult> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView take the field or method description, used only in the failure
    // message when the id is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tv_invest'");
    target.tv_invest = finder.castView(view, R.id.tv_invest, "field 'tv_invest'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_betting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_invest = null;
    target.tvMoney = null;
  }
}
