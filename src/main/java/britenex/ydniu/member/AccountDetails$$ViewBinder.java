/*
 * Binds AccountDetails' header, tab strip and pager to its fields, and routes clicks on the date
 * label and the back container to its onClick. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls the four fields; the
 * back container has no field, so there is nothing to clear for it.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AccountDetails$$ViewBinder<T extends AccountDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    // One lookup serves both the field and the click listener, and the description names both, so
    // a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.top_set_Time, "field 'topSetTime' and method 'onClick'");
    target.topSetTime = finder.castView(view, R.id.top_set_Time, "field 'topSetTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_tabs, "field 'accountTabs'");
    target.accountTabs = finder.castView(view, R.id.account_tabs, "field 'accountTabs'");
    view = finder.findRequiredView(source, R.id.account_pager, "field 'accountPager'");
    target.accountPager = finder.castView(view, R.id.account_pager, "field 'accountPager'");
    // The back container is looked up only to attach the listener; it is never stored on the
    // target.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.topBackText = null;
    target.topSetTime = null;
    target.accountTabs = null;
    target.accountPager = null;
  }
}
