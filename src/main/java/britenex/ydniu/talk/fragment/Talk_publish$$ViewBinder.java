/*
 * Binds the list and the swipe-to-load container of a Talk_publish from its inflated view by
 * resource id, and sets both fields back to null on unbind.
 */
package britenex.ydniu.talk.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Talk_publish$$ViewBinder<T extends Talk_publish> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in the layout, so
    // the layout must hold both ids.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.swipe_target, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.swipeToLoadLayout = null;
  }
}
