/*
 * Binds the CopyList screen's views for ButterKnife. bind looks up each required view by id,
 * stores the typed views into the activity's fields, and attaches debounced click listeners that
 * all call the activity's onClick. unbind clears the stored fields.
 */
package britenex.ydniu.numerous;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CopyList$$ViewBinder<T extends CopyList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.top_match_multiple, "field 'topMatchMultiple' and method 'onClick'");
    target.topMatchMultiple = finder.castView(view, R.id.top_match_multiple, "field 'topMatchMultiple'");
    // DebouncingOnClickListener drops repeat clicks that come too close together before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_match_single, "field 'topMatchSingle' and method 'onClick'");
    target.topMatchSingle = finder.castView(view, R.id.top_match_single, "field 'topMatchSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topCpLotteryName = finder.castView(finder.findRequiredView(source, R.id.top_cp_lottery_name, "field 'topCpLotteryName'"), R.id.top_cp_lottery_name, "field 'topCpLotteryName'");
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    // The back and lottery-choice views get only a click listener; no field holds them.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_cp_choice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topMatchMultiple = null;
    target.topMatchSingle = null;
    target.topCpLotteryName = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
