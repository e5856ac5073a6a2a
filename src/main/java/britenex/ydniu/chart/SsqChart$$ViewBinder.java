/*
 * Connects the chart screen's layout views to SsqChart's fields and sends their taps to its single
 * onClick handler. bind looks up each view by resource id in source and casts it to the field's
 * type. For the six tab and commit views, plus the back button, it also installs a debouncing
 * listener that forwards to target.onClick. unbind sets the ten view fields back to null but
 * leaves the listeners in place.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

public class SsqChart$$ViewBinder<T extends britenex.ydniu.chart.SsqChart> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_top_share is declared as a plain View, so the found view is assigned directly, with no
    // castView.
    view = finder.findRequiredView(source, R.id.ll_top_share, "field 'll_top_share'");
    target.ll_top_share = view;
    // The description string goes into the error that findRequiredView raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.red_title, "field 'tv_red_title' and method 'onClick'");
    target.tv_red_title = finder.castView(view, R.id.red_title, "field 'tv_red_title'");
    // DebouncingOnClickListener drops a repeated click that arrives right after one it has just
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blue_title, "field 'tv_blue_title' and method 'onClick'");
    target.tv_blue_title = finder.castView(view, R.id.blue_title, "field 'tv_blue_title'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'top_tv_title'");
    target.top_tv_title = finder.castView(view, R.id.top_tv_title, "field 'top_tv_title'");
    view = finder.findRequiredView(source, R.id.open_title, "field 'open_title' and method 'onClick'");
    target.open_title = finder.castView(view, R.id.open_title, "field 'open_title'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_hot, "field 'tv_red_hot' and method 'onClick'");
    target.tv_red_hot = finder.castView(view, R.id.red_hot, "field 'tv_red_hot'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blue_hot, "field 'blue_hot' and method 'onClick'");
    target.blue_hot = finder.castView(view, R.id.blue_hot, "field 'blue_hot'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tv_select_num'");
    target.tv_select_num = finder.castView(view, R.id.tv_select_num, "field 'tv_select_num'");
    // top_left_return has no field, only a click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ll_top_share = null;
    target.tv_red_title = null;
    target.tv_blue_title = null;
    target.top_tv_title = null;
    target.open_title = null;
    target.tv_red_hot = null;
    target.blue_hot = null;
    target.tv_commit = null;
    target.ll_bottom = null;
    target.tv_select_num = null;
  }
}
