/*
 * Connects the column-editing screen's layout to its activity when bind is called. It looks up the
 * selected-columns grid and the lottery channels view and stores them in the target's fields. It
 * then adds debounced click listeners on the return and save views, and both call the target's
 * onClick. unbind nulls only the two stored fields.
 */
package britenex.ydniu.news;

import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.news.view.GradSortGridlayout;
import britenex.ydniu.news.view.LotteryChannels;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class EditNewsColumnActivity$$ViewBinder<T extends britenex.ydniu.news.EditNewsColumnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if any of these ids is missing from the inflated layout,
   * and the description string names the field or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dglt_gl_show01, "field 'selectedColumnsGrid'");
    target.selectedColumnsGrid = finder.castView(view, R.id.dglt_gl_show01, "field 'selectedColumnsGrid'");
    view = finder.findRequiredView(source, R.id.lottery_channels, "field 'lotteryChannels'");
    target.lotteryChannels = finder.castView(view, R.id.lottery_channels, "field 'lotteryChannels'");
    // The return and save views are bound only for clicks and are not kept in fields.
    view = finder.findRequiredView(source, R.id.top_pay_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the two field references and leaves the click listeners in place.
   */
  @Override public void unbind(T target) {
    target.selectedColumnsGrid = null;
    target.lotteryChannels = null;
  }
}
