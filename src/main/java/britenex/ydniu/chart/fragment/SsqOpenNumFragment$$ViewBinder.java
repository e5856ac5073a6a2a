/*
 * Finds the recycler and the two title text views in a fragment's layout by id, stores them in the
 * fragment's fields, and sets those fields back to null on unbind.
 */
package britenex.ydniu.chart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqOpenNumFragment$$ViewBinder<T extends britenex.ydniu.chart.fragment.SsqOpenNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
    // Both titles are required, so a layout missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tv_left_title'");
    target.tv_left_title = (TextView) finder.castView(view, R.id.tv_left_title, "field 'tv_left_title'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title'");
    target.tv_right_title = (TextView) finder.castView(view, R.id.tv_right_title, "field 'tv_right_title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all three fields lets the old view hierarchy be released.
    target.recycler = null;
    target.tv_left_title = null;
    target.tv_right_title = null;
  }
}
