/*
 * Binds the three views of a chart bottom row into a K3AndValueChartAdapter.BottomViewHolder. Each
 * id is found as a required view in the source and cast into its field. unbind later sets all
 * three fields back to null.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3AndValueChartAdapter$BottomViewHolder$$ViewBinder<T extends K3AndValueChartAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared id textView1 feeds the row label tv_issue.
    view = finder.findRequiredView(source, R.id.textView1, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.textView1, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.blue_head_horizontalScrollView, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.tv_issue = null;
    target.ll_container = null;
    target.scrollView = null;
  }
}
