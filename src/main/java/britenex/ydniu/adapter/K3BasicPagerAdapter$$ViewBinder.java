/*
 * Connects K3BasicPagerAdapter's three countdown fields to their views. bind looks up tv_issue,
 * tv_timer and llCountDown by id under source and fails if any is absent. It casts the two text
 * fields to their declared type. unbind nulls all three.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3BasicPagerAdapter$$ViewBinder<T extends K3BasicPagerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    // llCountDown is declared as a plain View, so the found view is assigned without a cast.
    target.llCountDown = view;
  }

  @Override public void unbind(T target) {
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
