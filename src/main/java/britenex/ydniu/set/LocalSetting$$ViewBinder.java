/*
 * Wires the settings screen's views to LocalSetting. bind looks up three views in source, stores
 * both checkboxes and the title text in the target's fields, and routes clicks on both checkboxes
 * and the back area to target.onClick. unbind clears the stored fields.
 */
package britenex.ydniu.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LocalSetting$$ViewBinder<T extends LocalSetting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted text names
    // the binding in that failure message.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.checkbox_shake_number, "field 'checkboxShakeNumber' and method 'onClick'");
    target.checkboxShakeNumber = finder.castView(view, R.id.checkbox_shake_number, "field 'checkboxShakeNumber'");
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_match_live, "field 'checkboxMatchLive' and method 'onClick'");
    target.checkboxMatchLive = finder.castView(view, R.id.checkbox_match_live, "field 'checkboxMatchLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.checkboxShakeNumber = null;
    target.checkboxMatchLive = null;
  }
}
