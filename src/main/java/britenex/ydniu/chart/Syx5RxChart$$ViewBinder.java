/*
 * Connects the chart screen's layout to its fields and click handling. bind looks up each required
 * view in the source by resource id and stores most of them in the target's fields, cast to each
 * field's type. It routes clicks on ten of the views to the target's single onClick(View), which
 * tells them apart by id. unbind nulls the fourteen stored fields but leaves the click listeners
 * on the views. bind needs the layout to be in place first, because a required lookup fails when
 * its id is absent.
 */
package britenex.ydniu.chart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Syx5RxChart$$ViewBinder<T extends Syx5RxChart> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each description names the field and/or method that
   * needs the id, so a missing view produces an error saying which member wanted it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    view = finder.findRequiredView(source, R.id.chart_11x5rx_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_11x5rx_setting, "field 'tvSetting'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run again
    // after the first one, so a fast double tap reaches onClick only once. Each listener forwards
    // the tapped view itself, which is how onClick tells the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_fbchart, "field 'tv_fb' and method 'onClick'");
    target.tv_fb = finder.castView(view, R.id.syx5_rx_fbchart, "field 'tv_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_jochart, "field 'tv_jo' and method 'onClick'");
    target.tv_jo = finder.castView(view, R.id.syx5_rx_jochart, "field 'tv_jo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_dxchart, "field 'tv_dx' and method 'onClick'");
    target.tv_dx = finder.castView(view, R.id.syx5_rx_dxchart, "field 'tv_dx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_rx_kdchart, "field 'tv_kd' and method 'onClick'");
    target.tv_kd = finder.castView(view, R.id.syx5_rx_kdchart, "field 'tv_kd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager, ball grid and hint text get no listener here; the activity attaches their
    // adapters and listeners itself.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ball_grid, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.ball_grid, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.text_select_str, "field 'textSelectStr'");
    target.textSelectStr = finder.castView(view, R.id.text_select_str, "field 'textSelectStr'");
    view = finder.findRequiredView(source, R.id.chart_text_plays, "field 'chartPlays' and method 'onClick'");
    target.chartPlays = finder.castView(view, R.id.chart_text_plays, "field 'chartPlays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow and the countdown row are stored as plain View with no cast, since the activity
    // only rotates one and toggles the other's visibility.
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tvIssue'");
    target.tvIssue = finder.castView(view, R.id.tv_issue, "field 'tvIssue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.llCountDown = view;
    // The last four views are click sources only. They are still looked up, so a missing id fails
    // at bind time, but no field keeps them.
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
    view = finder.findRequiredView(source, R.id.ll_trend, "method 'onClick'");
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
  }

  /**
   * Only the field references are cleared, in any order; a later bind fills them again.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.tv_fb = null;
    target.tv_jo = null;
    target.tv_dx = null;
    target.tv_kd = null;
    target.viewpager = null;
    target.noScrollGridView = null;
    target.textSelectStr = null;
    target.chartPlays = null;
    target.arrow = null;
    target.tvIssue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
