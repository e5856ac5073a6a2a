/*
 * Binds the four views of a chart ball row into a K3AndValueChartAdapter.ViewHolder: the issue
 * label, the drawn-number text, the cell container and the row's horizontal scroll view. Each id
 * is required, so a layout missing one fails in bind. unbind clears the same four fields.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3AndValueChartAdapter$ViewHolder$$ViewBinder<T extends K3AndValueChartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.textView1, "field 'tv_issue'");
    // tv_winNum exists only in this holder; the bottom-row binder has no such field.
    view = finder.findRequiredView(source, R.id.tv_winNum, "field 'tv_winNum'");
    target.tv_winNum = finder.castView(view, R.id.tv_winNum, "field 'tv_winNum'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.blue_head_horizontalScrollView, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.tv_issue = null;
    target.tv_winNum = null;
    target.ll_container = null;
    target.scrollView = null;
  }
}
