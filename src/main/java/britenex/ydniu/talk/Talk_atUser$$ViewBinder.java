/*
 * Wires the at-user picker's views and click handlers into its activity fields. bind looks up each
 * required view by id and casts it into the matching field. It attaches debounced listeners that
 * send both the return click and the confirm click to the one onClick handler. unbind nulls the
 * three view fields so the activity no longer holds them.
 */
package britenex.ydniu.talk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class Talk_atUser$$ViewBinder<T extends Talk_atUser> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_uc_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.top_uc_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // Both clickable ids share target.onClick, which tells them apart by view id; findRequiredView
    // throws if an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.top_uc_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.atUser_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.text_title = null;
    target.listView = null;
    target.swipeToLoadLayout = null;
  }
}
