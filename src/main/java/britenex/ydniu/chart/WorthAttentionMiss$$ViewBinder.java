/*
 * Connects the activity's annotated fields and its click handler to the views of an inflated
 * layout, then clears those fields again. bind looks up each id in source through the finder,
 * casts the view when the field has a narrower type, and stores it on the target. The three
 * clickable ids are routed through debouncing listeners to the single onClick method, which tells
 * them apart by the clicked view's id. unbind nulls every field that bind set but leaves the
 * listeners attached to their views.
 */
package britenex.ydniu.chart;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WorthAttentionMiss$$ViewBinder<T extends britenex.ydniu.chart.WorthAttentionMiss> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * id below must exist in the layout the activity inflates before it binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // ll_no_data and ll_data are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = view;
    view = finder.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.ll_data = view;
    view = finder.findRequiredView(source, R.id.sex5_main_winNo, "field 'layout_openNum'");
    target.layout_openNum = finder.castView(view, R.id.sex5_main_winNo, "field 'layout_openNum'");
    view = finder.findRequiredView(source, R.id.sex5_main_waitOpen, "field 'txt_waitOpen'");
    target.txt_waitOpen = finder.castView(view, R.id.sex5_main_waitOpen, "field 'txt_waitOpen'");
    view = finder.findRequiredView(source, R.id.sex5_nextIssue, "field 'tv_nextIssue'");
    target.tv_nextIssue = finder.castView(view, R.id.sex5_nextIssue, "field 'tv_nextIssue'");
    view = finder.findRequiredView(source, R.id.sex5_issueTime, "field 'tvIssueTime'");
    target.tvIssueTime = finder.castView(view, R.id.sex5_issueTime, "field 'tvIssueTime'");
    view = finder.findRequiredView(source, R.id.sex5_upIssue, "field 'tvUpIssue'");
    target.tvUpIssue = finder.castView(view, R.id.sex5_upIssue, "field 'tvUpIssue'");
    view = finder.findRequiredView(source, R.id.sex5_main_investNum, "field 'tvInvestNum'");
    target.tvInvestNum = finder.castView(view, R.id.sex5_main_investNum, "field 'tvInvestNum'");
    view = finder.findRequiredView(source, R.id.sex5_main_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.sex5_main_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.sex5_main_prize, "field 'tvPrize'");
    target.tvPrize = finder.castView(view, R.id.sex5_main_prize, "field 'tvPrize'");
    view = finder.findRequiredView(source, R.id.layout_money_prize, "field 'layout_money_prize'");
    target.layout_money_prize = finder.castView(view, R.id.layout_money_prize, "field 'layout_money_prize'");
    // The description names a method rather than a field, so a missing id is reported against
    // onClick.
    view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on return, clear or next runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the field references are reset; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.recyclerView = null;
    target.ll_no_data = null;
    target.ll_data = null;
    target.layout_openNum = null;
    target.txt_waitOpen = null;
    target.tv_nextIssue = null;
    target.tvIssueTime = null;
    target.tvUpIssue = null;
    target.tvInvestNum = null;
    target.tvMoney = null;
    target.tvPrize = null;
    target.layout_money_prize = null;
  }
}
