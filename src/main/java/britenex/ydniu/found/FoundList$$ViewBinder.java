/*
 * Wires FoundList's views. bind stores the title text view in topBackText and attaches a
 * debouncing click listener to each of the back, find-password and find-account views. Each
 * listener forwards the clicked view to target.onClick, which branches on its id.
 */
package britenex.ydniu.found;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FoundList$$ViewBinder<T extends britenex.ydniu.found.FoundList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    // Each lookup is required, so the layout must contain all three clickable ids.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.find_pwd, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.find_account, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
  }
}
