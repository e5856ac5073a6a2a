/*
 * Binds the Book fragment's RecyclerView and SwipeToLoadLayout fields to the views with ids
 * swipe_target and swipeToLoadLayout, failing with the field name if either view is missing, and
 * unbind sets both fields back to null.
 */
package britenex.ydniu.book.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class Book$$ViewBinder<T extends Book> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
