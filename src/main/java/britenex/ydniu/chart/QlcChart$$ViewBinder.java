/*
 * Binds the chart screen's title, share container, horizontal scroll view, list and header row to
 * the target's fields, and sends back-button clicks to the target's onClick. bind needs the layout
 * already set so every looked-up id exists; unbind clears the view fields again.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QlcChart$$ViewBinder<T extends QlcChart> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_top_share, "field 'llTopShare'");
    target.llTopShare = finder.castView(view, R.id.ll_top_share, "field 'llTopShare'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'horizontalScrollView1'");
    target.horizontalScrollView1 = finder.castView(view, R.id.horizontalScrollView1, "field 'horizontalScrollView1'");
    view = finder.findRequiredView(source, R.id.chart_recyclerView, "field 'chartRecyclerView'");
    target.chartRecyclerView = finder.castView(view, R.id.chart_recyclerView, "field 'chartRecyclerView'");
    view = finder.findRequiredView(source, R.id.chart_head_forward, "field 'head'");
    target.head = finder.castView(view, R.id.chart_head_forward, "field 'head'");
    // Only the back button gets a listener, wrapped so that clicks arriving too close together are
    // dropped.
    view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the five view fields are cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.llTopShare = null;
    target.horizontalScrollView1 = null;
    target.chartRecyclerView = null;
    target.head = null;
  }
}
