/*
 * Binds the chart screen's layout views to the fields of K3CombinationChart, routes its clicks to
 * the activity's single onClick handler, and later clears those fields. bind must run after the
 * activity's content view is set, because every lookup is required and fails if its id is missing
 * from the source. unbind nulls only the fields and leaves the click listeners attached to the
 * views.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder fill a subclass of the chart activity, since it only uses
 * fields and methods declared on K3CombinationChart.
 */
public class K3CombinationChart$$ViewBinder<T extends K3CombinationChart> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's declared type. The quoted
   * description only names the field or method in the error raised when the id is absent or the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    // This view is both stored in a field and wired to onClick, so it is looked up once and used
    // for both.
    view = finder.findRequiredView(source, R.id.chart_k3_combin_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.chart_k3_combin_setting, "field 'tvSetting'");
    // Debouncing listeners suppress a second click that arrives before the first has been handled,
    // so a rapid double tap reaches onClick once. onClick tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.red_title, "field 'redTitle' and method 'onClick'");
    target.redTitle = finder.castView(view, R.id.red_title, "field 'redTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.blue_title, "field 'blueTitle' and method 'onClick'");
    target.blueTitle = finder.castView(view, R.id.blue_title, "field 'blueTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both lists are bound even though only one is shown at a time; the activity switches their
    // visibility by mode.
    view = finder.findRequiredView(source, R.id.chart_listView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.chart_listView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.chart_listView2, "field 'recyclerView2'");
    target.recyclerView2 = finder.castView(view, R.id.chart_listView2, "field 'recyclerView2'");
    view = finder.findRequiredView(source, R.id.chart_head_red, "field 'red_head'");
    // The field is a plain View, so the found view is stored without a cast.
    target.red_head = view;
    view = finder.findRequiredView(source, R.id.chart_blue_head, "field 'blue_head'");
    target.blue_head = view;
    view = finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'myHScrollView'");
    target.myHScrollView = finder.castView(view, R.id.blue_head_horizontalScrollView, "field 'myHScrollView'");
    view = finder.findRequiredView(source, R.id.tv_play_type, "field 'tv_play_type'");
    target.tv_play_type = finder.castView(view, R.id.tv_play_type, "field 'tv_play_type'");
    view = finder.findRequiredView(source, R.id.ll_width, "field 'll_width'");
    target.ll_width = finder.castView(view, R.id.ll_width, "field 'll_width'");
    view = finder.findRequiredView(source, R.id.ll_container_k3, "field 'll_container_k3'");
    target.ll_container_k3 = finder.castView(view, R.id.ll_container_k3, "field 'll_container_k3'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    target.ll_bottom_sure = finder.castView(view, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.llCountDown = view;
    // The views from here on have no field. They are looked up only to receive the shared click
    // listener, and they still throw if the id is absent.
    view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every field that bind set so the views can be released with the layout. The click
   * listeners still hold the target until the views themselves go away.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.tvSetting = null;
    target.redTitle = null;
    target.blueTitle = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.red_head = null;
    target.blue_head = null;
    target.myHScrollView = null;
    target.tv_play_type = null;
    target.ll_width = null;
    target.ll_container_k3 = null;
    target.llBottom = null;
    target.tv_message = null;
    target.ll_bottom_sure = null;
    target.tv_issue = null;
    target.tv_timer = null;
    target.llCountDown = null;
  }
}
