/*
 * Looks up the table, recycler and content views in a fragment's layout by id, stores them in that
 * fragment's fields, and clears those fields again on unbind.
 */
package britenex.ydniu.chart.fragment;

import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollRecyclerView;
import britenex.ydniu.widget.tablefixheaders.TableFixHeaders;

import butterknife.ButterKnife;

public class SsqBlueChartFragment$$ViewBinder<T extends britenex.ydniu.chart.fragment.SsqBlueChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the view to exist, and the quoted field name labels the failure if it
    // does not.
    view = finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'");
    target.tableFixHeaders = (TableFixHeaders) finder.castView(view, R.id.table, "field 'tableFixHeaders'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'gridView'");
    target.gridView = (NoScrollRecyclerView) finder.castView(view, R.id.recyclerView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
  }

  @Override
  public void unbind(T target) {
    // Dropping the references stops the fragment from holding on to the old layout after unbind.
    target.tableFixHeaders = null;
    target.gridView = null;
    target.content = null;
  }
}
