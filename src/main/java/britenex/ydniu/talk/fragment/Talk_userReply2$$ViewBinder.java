/*
 * A ButterKnife view binder for the second reply-list fragment. bind() finds the list and the
 * swipe layout by id, casts them and assigns them to the fragment's fields, and unbind() sets both
 * back to null.
 */
package britenex.ydniu.talk.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Talk_userReply2$$ViewBinder<T extends britenex.ydniu.talk.fragment.Talk_userReply2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView fails and names the quoted field.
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
