/*
 * Looks up each view that ChaseDetail needs by resource id, casts it and stores it in the
 * activity's matching field. Clicks on the kinds selector and the back control go to the
 * activity's single onClick, with DebouncingOnClickListener dropping rapid repeat taps. bind must
 * run after the activity's content view is set, since every lookup goes through source; unbind
 * clears the fields again.
 */
package britenex.ydniu.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChaseDetail$$ViewBinder<T extends britenex.ydniu.member.ChaseDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_kinds_title, "field 'topKindsTitle'");
    target.topKindsTitle = finder.castView(view, R.id.top_kinds_title, "field 'topKindsTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'chaseTabs'");
    target.chaseTabs = finder.castView(view, R.id.tabs, "field 'chaseTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'chaseViewPager'");
    target.chaseViewPager = finder.castView(view, R.id.viewPager, "field 'chaseViewPager'");
    // top_kinds is both a stored field and a click target, so the same looked-up view receives the
    // listener right after the field is assigned.
    view = finder.findRequiredView(source, R.id.top_kinds, "field 'topKinds' and method 'onClick'");
    target.topKinds = finder.castView(view, R.id.top_kinds, "field 'topKinds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_plays_tips, "field 'textViewTips'");
    target.textViewTips = finder.castView(view, R.id.text_plays_tips, "field 'textViewTips'");
    // The back control only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the five stored fields are cleared here; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.topKindsTitle = null;
    target.chaseTabs = null;
    target.chaseViewPager = null;
    target.topKinds = null;
    target.textViewTips = null;
  }
}
