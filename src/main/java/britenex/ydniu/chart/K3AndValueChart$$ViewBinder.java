/*
 * Connects the trend-chart screen's layout views to the fields of a K3AndValueChart and routes its
 * clickable views to that screen's single onClick. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. Five views get a debounced
 * click listener that forwards to target.onClick, which tells them apart by view id. unbind clears
 * the fields bind filled, so it should only run after bind.
 */
package britenex.ydniu.chart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class K3AndValueChart$$ViewBinder<T extends K3AndValueChart> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here, and
   * the quoted description names the missing field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // This view is both stored as a field and made clickable, so its description names both uses.
    view = finder.findRequiredView(source, R.id.chart_k3_hz_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_k3_hz_setting, "field 'tvSetting'");
    // ButterKnife's debouncing listener ignores a second click that comes before the first has
    // been handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'blueHeadHorizontalScrollView'");
    target.blueHeadHorizontalScrollView = finder.castView(view, R.id.blue_head_horizontalScrollView, "field 'blueHeadHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.myHScrollView, "field 'myHScrollViewBottom'");
    target.myHScrollViewBottom = finder.castView(view, R.id.myHScrollView, "field 'myHScrollViewBottom'");
    view = finder.findRequiredView(source, R.id.ll_container1, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container1, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tv_select_num'");
    target.tv_select_num = finder.castView(view, R.id.tv_select_num, "field 'tv_select_num'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    // The llCountDown field is declared as a plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.llCountDown = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // The next four views are only wired for clicks and have no field; all of them, like
    // tvSetting, reach the same onClick, which switches on the id.
    view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.blueHeadHorizontalScrollView = null;
    target.recyclerView = null;
    target.rl_top = null;
    target.rl_bottom = null;
    target.myHScrollViewBottom = null;
    target.ll_container = null;
    target.tv_select_num = null;
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
    target.ll_bottom = null;
  }
}
