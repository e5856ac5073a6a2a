/*
 * Connects the chart screen's layout views to the fields and click handler of a Syx5Q1Chart. bind
 * looks up each id in source and casts the view into the matching field of target. It also gives
 * seven clickable ids a debouncing listener that forwards every tap to target.onClick, so the
 * activity tells the buttons apart by view id. unbind sets the eleven view fields back to null.
 * Code in the activity may touch these fields only between the two calls.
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

/**
 * The type parameter lets the same binder fill any subclass of Syx5Q1Chart, because it writes only
 * fields declared there.
 */
public class Syx5Q1Chart$$ViewBinder<T extends Syx5Q1Chart> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each id must exist in source. The description string
   * names the field or method so that a missing view can be reported by what depended on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // This view is both stored and made clickable, which is why its description names both the
    // field and the onClick method.
    view = finder.findRequiredView(source, R.id.chart_11x5q1_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_11x5q1_setting, "field 'tvSetting'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.q1_fbchart_title, "field 'tv_fb' and method 'onClick'");
    target.tv_fb = finder.castView(view, R.id.q1_fbchart_title, "field 'tv_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.q1_sztzchart_title, "field 'tv_tz' and method 'onClick'");
    target.tv_tz = finder.castView(view, R.id.q1_sztzchart_title, "field 'tv_tz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ball_grid, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.ball_grid, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.text_select_str, "field 'textSelectStr'");
    target.textSelectStr = finder.castView(view, R.id.text_select_str, "field 'textSelectStr'");
    view = finder.findRequiredView(source, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    target.ll_bottom_sure = finder.castView(view, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    // llCountDown is declared as a plain View, so it is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.llCountDown = view;
    // The target keeps no field for the remaining views, so they only get click listeners and are
    // not stored.
    view = finder.findRequiredView(source, R.id.syx5_rx_chart_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5chart_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_select_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the stored fields are cleared. The listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.tv_fb = null;
    target.tv_tz = null;
    target.viewPager = null;
    target.noScrollGridView = null;
    target.textSelectStr = null;
    target.ll_bottom_sure = null;
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
