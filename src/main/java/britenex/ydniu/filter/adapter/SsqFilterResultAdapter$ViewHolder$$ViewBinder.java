/*
 * Binds the two views of a SsqFilterResultAdapter row holder. bind looks up the delete text and
 * the ball container by id in the source view and casts them into the holder's fields. unbind sets
 * both back to null.
 */
package britenex.ydniu.filter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqFilterResultAdapter$ViewHolder$$ViewBinder<T extends SsqFilterResultAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.ll_ball_container, "field 'llBallContainer'");
    target.llBallContainer = finder.castView(view, R.id.ll_ball_container, "field 'llBallContainer'");
  }

  @Override public void unbind(T target) {
    target.tv_delete = null;
    target.llBallContainer = null;
  }
}
