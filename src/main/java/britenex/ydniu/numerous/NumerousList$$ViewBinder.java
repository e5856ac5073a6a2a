/*
 * Wires the NumerousList fragment's views by resource id. It finds each required view in the
 * source, casts it into the matching field of the target, and sends clicks on four of the views to
 * target.onClick through a DebouncingOnClickListener. bind has to run before the target touches
 * those fields, and unbind releases the field references afterwards.
 */
package britenex.ydniu.numerous;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NumerousList$$ViewBinder<T extends NumerousList> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that carries the given description text if the id is
   * absent from the source, so each listed id must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_match_multiple, "field 'topMatchMultiple' and method 'onClick'");
    target.topMatchMultiple = finder.castView(view, R.id.top_match_multiple, "field 'topMatchMultiple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.top_match_single, "field 'topMatchSingle' and method 'onClick'");
    target.topMatchSingle = finder.castView(view, R.id.top_match_single, "field 'topMatchSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.top_cp_lottery_name, "field 'topCpLotteryName'");
    target.topCpLotteryName = finder.castView(view, R.id.top_cp_lottery_name, "field 'topCpLotteryName'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_customized, "field 'tv_customized' and method 'onClick'");
    target.tv_customized = finder.castView(view, R.id.tv_customized, "field 'tv_customized'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // top_cp_choice gets a click listener but no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.top_cp_choice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls the six stored view fields so the target stops holding views. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.topMatchMultiple = null;
    target.topMatchSingle = null;
    target.topCpLotteryName = null;
    target.tabs = null;
    target.viewPager = null;
    target.tv_customized = null;
  }
}
