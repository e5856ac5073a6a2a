/*
 * Wires the views of a Syx5Q3Chart screen to the activity's fields and its click handler. bind
 * looks up each required view by id in the source, casts it to the field's declared type and
 * stores it on the target. The clickable views get a debouncing listener that forwards every tap
 * to target.onClick, which tells them apart by view id. unbind clears the same twelve fields, so
 * the activity must not touch them after it runs.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Syx5Q3Chart$$ViewBinder<T extends Syx5Q3Chart> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field or method from the description string if the
   * id is absent. Every id here must therefore exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // This view is both stored in a field and clickable, so its description names the field and
    // the onClick method for error messages.
    view = finder.findRequiredView(source, R.id.chart_11x5q3_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_11x5q3_setting, "field 'tvSetting'");
    // DebouncingOnClickListener ignores a second click that follows the first in quick succession,
    // so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_q3_first, "field 'tv_first' and method 'onClick'");
    target.tv_first = finder.castView(view, R.id.syx5_q3_first, "field 'tv_first'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_q3_second, "field 'tv_second' and method 'onClick'");
    target.tv_second = finder.castView(view, R.id.syx5_q3_second, "field 'tv_second'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_q3_three, "field 'tv_three' and method 'onClick'");
    target.tv_three = finder.castView(view, R.id.syx5_q3_three, "field 'tv_three'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ball_grid, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.ball_grid, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.text_select_str, "field 'textSelectStr'");
    target.textSelectStr = finder.castView(view, R.id.text_select_str, "field 'textSelectStr'");
    view = finder.findRequiredView(source, R.id.ll_bottom_sure, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_bottom_sure, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    // The field is declared as a plain View, so it is assigned without a cast.
    target.llCountDown = view;
    // These four views have no field of their own; they are looked up only to attach the shared
    // onClick handler.
    view = finder.findRequiredView(source, R.id.text_select_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_chart_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5chart_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.tv_first = null;
    target.tv_second = null;
    target.tv_three = null;
    target.viewPager = null;
    target.noScrollGridView = null;
    target.textSelectStr = null;
    target.linearLayout = null;
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
