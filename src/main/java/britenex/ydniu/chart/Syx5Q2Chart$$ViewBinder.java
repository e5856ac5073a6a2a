/*
 * Connects a Syx5Q2Chart screen to its layout. bind looks up each required view in the source by
 * resource id and casts it into the matching field of the target. For seven ids it also installs a
 * debouncing click listener that forwards to the target's single onClick. unbind clears the eleven
 * view fields afterwards. bind has to run before the target touches any of these fields, which is
 * why the activity binds right after setContentView.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Syx5Q2Chart$$ViewBinder<T extends Syx5Q2Chart> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every id looked up here must
   * exist in the bound layout; the description string names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.chart_11x5_q2_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_11x5_q2_setting, "field 'tvSetting'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // posted, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_syx5_q2_first, "field 'tv_fb' and method 'onClick'");
    target.tv_fb = finder.castView(view, R.id.tv_syx5_q2_first, "field 'tv_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_syx5_q2_second, "field 'tv_tz' and method 'onClick'");
    target.tv_tz = finder.castView(view, R.id.tv_syx5_q2_second, "field 'tv_tz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    // llCountDown is declared as a plain View, so the found view is assigned without a cast.
    target.llCountDown = view;
    // This id and the three after it are click targets only; their views are not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.text_select_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_chart_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5chart_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_trend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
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
