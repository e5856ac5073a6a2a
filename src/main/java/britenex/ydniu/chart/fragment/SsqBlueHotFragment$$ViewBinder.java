/*
 * Binds the recycler view in a fragment's layout to its recycler field by id, and clears that
 * field on unbind.
 */
package britenex.ydniu.chart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqBlueHotFragment$$ViewBinder<T extends britenex.ydniu.chart.fragment.SsqBlueHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
