/*
 * Wires the number-picking screen's views to its fields and clicks. bind looks up each view by id
 * in source and stores ten of them in target's fields. It routes clicks on six views to the single
 * target.onClick, which tells them apart by view id. unbind clears the same ten fields. bind needs
 * a layout that holds all these ids.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Fc3D_GroupSelected$$ViewBinder<T extends Fc3D_GroupSelected> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description when the id is absent from source, so
    // a layout missing any of these ids stops binding at that view and the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.fc3d_zhi_first, "field 'fc3dZhiFirst' and method 'onClick'");
    target.fc3dZhiFirst = finder.castView(view, R.id.fc3d_zhi_first, "field 'fc3dZhiFirst'");
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fc3d_zhi_second, "field 'fc3dZhiSecond' and method 'onClick'");
    target.fc3dZhiSecond = finder.castView(view, R.id.fc3d_zhi_second, "field 'fc3dZhiSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fc3d_zhi_third, "field 'fc3dZhiThird' and method 'onClick'");
    target.fc3dZhiThird = finder.castView(view, R.id.fc3d_zhi_third, "field 'fc3dZhiThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the pager, labels and containers are only stored in fields; they get no listener
    // in this method.
    view = finder.findRequiredView(source, R.id.viewpager_fc3d_zhi_x, "field 'viewpagerFc3dZhiX'");
    target.viewpagerFc3dZhiX = finder.castView(view, R.id.viewpager_fc3d_zhi_x, "field 'viewpagerFc3dZhiX'");
    view = finder.findRequiredView(source, R.id.top_chart_title, "field 'top_chart_title'");
    target.top_chart_title = finder.castView(view, R.id.top_chart_title, "field 'top_chart_title'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tv_select_num'");
    target.tv_select_num = finder.castView(view, R.id.tv_select_num, "field 'tv_select_num'");
    view = finder.findRequiredView(source, R.id.ll_item_bottom, "field 'll_item_bottom'");
    target.ll_item_bottom = finder.castView(view, R.id.ll_item_bottom, "field 'll_item_bottom'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    target.ll_bottom_sure = finder.castView(view, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    // The return, commit and plays views get a click route but no field, so the activity reaches
    // them only through onClick's view argument.
    view = finder.findRequiredView(source, R.id.top_chart_return, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.top_chart_plays, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields bind set; the click listeners stay on the views, so a click after
   * unbind still calls target.onClick.
   */
  @Override public void unbind(T target) {
    target.fc3dZhiFirst = null;
    target.fc3dZhiSecond = null;
    target.fc3dZhiThird = null;
    target.viewpagerFc3dZhiX = null;
    target.top_chart_title = null;
    target.tv_select_num = null;
    target.ll_item_bottom = null;
    target.tv_title = null;
    target.ll_container = null;
    target.ll_bottom_sure = null;
  }
}
