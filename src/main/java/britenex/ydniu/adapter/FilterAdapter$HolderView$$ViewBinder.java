/*
 * Binds the three views of one filter row, the game-name text, the match-count text and the
 * background view, into FilterAdapter.HolderView. unbind clears them again.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class FilterAdapter$HolderView$$ViewBinder<T extends FilterAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_item_game, "field 'text_filter'");
    target.text_filter = finder.castView(view, R.id.grid_item_game, "field 'text_filter'");
    view = finder.findRequiredView(source, R.id.tv_match_num, "field 'tv_match_num'");
    target.tv_match_num = finder.castView(view, R.id.tv_match_num, "field 'tv_match_num'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'll_bg'");
    // ll_bg is declared as a plain View, so the found view is assigned without a castView type
    // check.
    target.ll_bg = view;
  }

  @Override public void unbind(T target) {
    target.text_filter = null;
    target.tv_match_num = null;
    target.ll_bg = null;
  }
}
