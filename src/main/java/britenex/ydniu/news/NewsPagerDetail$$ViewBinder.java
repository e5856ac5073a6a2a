/*
 * Binds the news screen's title, tab strip, view pager and arrow into the target. Debounced taps
 * on both the return control and the lottery selector go to the single target.onClick(View), which
 * tells them apart by the clicked view's id. The arrow is stored as a plain View, so no cast is
 * used. unbind clears the four fields but leaves the listeners on the views.
 */
package britenex.ydniu.news;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewsPagerDetail$$ViewBinder<T extends NewsPagerDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_pay_tv_title, "field 'topPayTvTitle'");
    target.topPayTvTitle = finder.castView(view, R.id.top_pay_tv_title, "field 'topPayTvTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tab'");
    target.tab = finder.castView(view, R.id.tabs, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = view;
    view = finder.findRequiredView(source, R.id.top_pay_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_selected_lotId, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topPayTvTitle = null;
    target.tab = null;
    target.viewPager = null;
    target.arrow = null;
  }
}
