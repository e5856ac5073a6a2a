/*
 * A ButterKnife view binder for the reply-list fragment. bind() looks up the list and the swipe
 * layout by id in the source view, casts them and stores them in the fragment's fields, and
 * unbind() clears both fields.
 */
package britenex.ydniu.talk.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Talk_userReply$$ViewBinder<T extends britenex.ydniu.talk.fragment.Talk_userReply> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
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
