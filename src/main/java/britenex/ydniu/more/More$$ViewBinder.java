/*
 * Connects the More screen's layout to its activity when bind is called. It looks up three text
 * views and stores them in the target's fields. It also puts a debounced click listener on ten
 * views, and every listener calls the target's single onClick, which tells the views apart by id.
 * Each lookup uses findRequiredView, so a missing id fails at bind time and the description string
 * names the field or method involved. unbind clears only the three field references and leaves the
 * listeners on their views.
 */
package britenex.ydniu.more;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class More$$ViewBinder<T extends britenex.ydniu.more.More> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the activity's layout is inflated, with source being the view hierarchy that the
   * finder searches, so every id below must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    // top_text_r is both a stored field and a click source, so the same view is cast into topTextR
    // and then also gets a listener.
    view = finder.findRequiredView(source, R.id.top_text_r, "field 'topTextR' and method 'onClick'");
    target.topTextR = finder.castView(view, R.id.top_text_r, "field 'topTextR'");
    // DebouncingOnClickListener drops a second click that arrives before the first one finishes,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_version, "field 'text_version'");
    target.text_version = finder.castView(view, R.id.app_version, "field 'text_version'");
    // From here on the views are bound only for clicks and are not stored in fields, so the target
    // keeps no reference to them.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout_net, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_suggest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_qitu_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_local, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields set in bind are nulled, and the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.topTextR = null;
    target.text_version = null;
  }
}
