/*
 * Connects the CustomizedList layout to its fields and click handler. bind looks up the tab strip
 * and the pager and casts each into the target's fields. It sends clicks on the return view and
 * the my-customized view to target.onClick. unbind clears only the two view fields.
 */
package britenex.ydniu.numerous;

import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomizedList$$ViewBinder<T extends CustomizedList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so the inflated
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.top_pay_return, "method 'onClick'");
    // Both listeners call the same onClick, which tells the two views apart by id; the debouncing
    // wrapper delivers each click through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_customized, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
  }
}
