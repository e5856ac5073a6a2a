/*
 * Connects RecordFragment to its layout: bind finds six required views by id and casts each into
 * the matching field, and makes the views ll_left and ll_right forward their clicks to
 * target.onClick through butterknife's DebouncingOnClickListener. unbind clears the six fields;
 * the two click listeners stay attached to their views.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.zjtj_tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.zjtj_tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_left_explain, "field 'tv_left_explain'");
    target.tv_left_explain = finder.castView(view, R.id.tv_left_explain, "field 'tv_left_explain'");
    view = finder.findRequiredView(source, R.id.tv_right_explain, "field 'tv_right_explain'");
    target.tv_right_explain = finder.castView(view, R.id.tv_right_explain, "field 'tv_right_explain'");
    view = finder.findRequiredView(source, R.id.tv_left_money, "field 'tv_left_money'");
    target.tv_left_money = finder.castView(view, R.id.tv_left_money, "field 'tv_left_money'");
    view = finder.findRequiredView(source, R.id.tv_right_money, "field 'tv_right_money'");
    target.tv_right_money = finder.castView(view, R.id.tv_right_money, "field 'tv_right_money'");
    // Both click views share one handler; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.viewPager = null;
    target.tv_left_explain = null;
    target.tv_right_explain = null;
    target.tv_left_money = null;
    target.tv_right_money = null;
  }
}
