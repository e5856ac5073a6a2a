/*
 * Binds the chart screen's layout views to its fields and sends clicks on seven of those views to
 * the screen's single onClick method. bind looks up each view by resource id in the source, casts
 * it to the field's type and assigns it. For views that are both a field and a click target, the
 * listener is attached to the same view reference after the assignment. unbind clears the view
 * fields so the screen stops holding those views. Every listener is a DebouncingOnClickListener,
 * which filters out rapid repeat clicks before they reach onClick.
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

public class Syx5Zu3Chart$$ViewBinder<T extends Syx5Zu3Chart> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener must be attached before the
    // variable is reassigned to the next view.
    View view;
    // findRequiredView fails if the id is not in the source, and the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // This view is both the tvSetting field and a click target, so the cast and the listener use
    // the same lookup.
    view = finder.findRequiredView(source, R.id.chart_11x5zu2_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_11x5zu2_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both tab labels forward to onClick, which uses the view id to pick the pager page.
    view = finder.findRequiredView(source, R.id.syx5_tv_zux_fbchart, "field 'tv_fb' and method 'onClick'");
    target.tv_fb = finder.castView(view, R.id.syx5_tv_zux_fbchart, "field 'tv_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.syx5_tv_zux_kdchart, "field 'tv_kd' and method 'onClick'");
    target.tv_kd = finder.castView(view, R.id.syx5_tv_zux_kdchart, "field 'tv_kd'");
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
    view = finder.findRequiredView(source, R.id.ll_bottom_sure, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_bottom_sure, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    // The field is declared as a plain View, so the view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.llCountDown = view;
    // The next four ids have no field and only get a click listener; each one forwards to the same
    // onClick, which switches on the view id.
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
   * Clears all eleven fields set in bind; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.tv_fb = null;
    target.tv_kd = null;
    target.viewPager = null;
    target.noScrollGridView = null;
    target.textSelectStr = null;
    target.linearLayout = null;
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
