/*
 * Connects a Syx5Zu2Chart instance to its inflated layout. bind looks up each view by resource id
 * in the source, stores it in the matching package-visible field, and attaches click listeners
 * that forward to target.onClick; unbind clears the same fields. bind needs the layout already set
 * so the ids can be found, which is why the target calls ButterKnife.bind(this) right after
 * setContentView.
 */
package britenex.ydniu.chart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Syx5Zu2Chart$$ViewBinder<T extends Syx5Zu2Chart> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * rather than leaving a field null; the string argument only names the field or method for that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    view = finder.findRequiredView(source, R.id.chart_11x5zu2_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_11x5zu2_setting, "field 'tvSetting'");
    // The listener goes on the view just stored, before view is reassigned by the next lookup; the
    // debouncing wrapper ignores rapid repeat clicks, and all seven listeners in this method
    // forward to the single onClick switch in the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_tv_zux_fb_chart, "field 'tv_fb' and method 'onClick'");
    target.tv_fb = finder.castView(view, R.id.syx5_tv_zux_fb_chart, "field 'tv_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_tv_zux_kd_chart, "field 'tv_kd' and method 'onClick'");
    target.tv_kd = finder.castView(view, R.id.syx5_tv_zux_kd_chart, "field 'tv_kd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager_11x5_zuxchart, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_11x5_zuxchart, "field 'viewpager'");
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
    // The field is declared as a plain View, so the found view is stored without castView.
    target.llCountDown = view;
    // These four ids have no field; they are looked up only to receive a click listener.
    view = finder.findRequiredView(source, R.id.text_select_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_chart_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5chart_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the eleven view fields set in bind so the target no longer holds its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.tv_fb = null;
    target.tv_kd = null;
    target.viewpager = null;
    target.noScrollGridView = null;
    target.textSelectStr = null;
    target.linearLayout = null;
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
