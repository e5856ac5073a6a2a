/*
 * Looks up eleven views in a fragment's layout by id, casts each to its field's type and stores
 * it, then sets all eleven fields back to null on unbind. Lookups and casts go through the Finder,
 * which is given the quoted field name to report when a view is missing or has the wrong type.
 */
package britenex.ydniu.chart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.ButterKnife;

public class SsqRedChartFragment$$ViewBinder<T extends britenex.ydniu.chart.fragment.SsqRedChartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids are offset here: txt34 takes red_textView35 and txt35 takes
    // red_textView36, while the pick_ fields match their ids.
    view = finder.findRequiredView(source, R.id.red_textView35, "field 'txt34'");
    target.txt34 = (TextView) finder.castView(view, R.id.red_textView35, "field 'txt34'");
    view = finder.findRequiredView(source, R.id.red_textView36, "field 'txt35'");
    target.txt35 = (TextView) finder.castView(view, R.id.red_textView36, "field 'txt35'");
    view = finder.findRequiredView(source, R.id.pick_red_textView35, "field 'pick_red_textView35'");
    target.pick_red_textView35 = (TextView) finder.castView(view, R.id.pick_red_textView35, "field 'pick_red_textView35'");
    view = finder.findRequiredView(source, R.id.pick_red_textView36, "field 'pick_red_textView36'");
    target.pick_red_textView36 = (TextView) finder.castView(view, R.id.pick_red_textView36, "field 'pick_red_textView36'");
    // The header id chart_head_red goes to the field chart_red_head.
    view = finder.findRequiredView(source, R.id.chart_head_red, "field 'chart_red_head'");
    target.chart_red_head = (RelativeLayout) finder.castView(view, R.id.chart_head_red, "field 'chart_red_head'");
    view = finder.findRequiredView(source, R.id.bottom_chart_red, "field 'bottom_chart_red'");
    target.bottom_chart_red = (RelativeLayout) finder.castView(view, R.id.bottom_chart_red, "field 'bottom_chart_red'");
    // The field recyclerView takes the chart_listView id, while gridView below takes the
    // recyclerView id.
    view = finder.findRequiredView(source, R.id.chart_listView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.chart_listView, "field 'recyclerView'");
    // Both horizontal strips are cast to MyHScrollView, the type the fragment passes touch events
    // to.
    view = finder.findRequiredView(source, R.id.head_red_horizontalScrollView, "field 'red_headScrollView'");
    target.red_headScrollView = (MyHScrollView) finder.castView(view, R.id.head_red_horizontalScrollView, "field 'red_headScrollView'");
    // The field bottom_red_layout maps to the bottom_red_layout_bg id.
    view = finder.findRequiredView(source, R.id.bottom_red_layout_bg, "field 'bottom_red_layout'");
    target.bottom_red_layout = (LinearLayout) finder.castView(view, R.id.bottom_red_layout_bg, "field 'bottom_red_layout'");
    view = finder.findRequiredView(source, R.id.bottom_red_horizontalScrollView, "field 'bottom_headScrollView'");
    target.bottom_headScrollView = (MyHScrollView) finder.castView(view, R.id.bottom_red_horizontalScrollView, "field 'bottom_headScrollView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'gridView'");
    target.gridView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order.
    target.txt34 = null;
    target.txt35 = null;
    target.pick_red_textView35 = null;
    target.pick_red_textView36 = null;
    target.chart_red_head = null;
    target.bottom_chart_red = null;
    target.recyclerView = null;
    target.red_headScrollView = null;
    target.bottom_red_layout = null;
    target.bottom_headScrollView = null;
    target.gridView = null;
  }
}
