/*
 * Binds the views of a Lottery_Bj screen to its fields and sends their clicks to its onClick. bind
 * looks up each required view by id from source through the finder, casts it to the field's type
 * and assigns it. Six ids get a DebouncingOnClickListener that passes the clicked view to
 * target.onClick, and two of those views are also stored in fields. unbind clears the nine view
 * fields.
 */
package britenex.ydniu.lottery;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Lottery_Bj$$ViewBinder<T extends Lottery_Bj> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup names the field or method the view is for, so a missing
   * required view is reported against that member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_cp_lottery_name, "field 'topKindsTitle' and method 'onClick'");
    target.topKindsTitle = finder.castView(view, R.id.top_cp_lottery_name, "field 'topKindsTitle'");
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_match, "field 'listMatch'");
    target.listMatch = finder.castView(view, R.id.list_match, "field 'listMatch'");
    // The view with id matchCount is stored in mainTxtFs; the field name and the id differ.
    view = finder.findRequiredView(source, R.id.matchCount, "field 'mainTxtFs'");
    target.mainTxtFs = finder.castView(view, R.id.matchCount, "field 'mainTxtFs'");
    view = finder.findRequiredView(source, R.id.txt_CountMoney, "field 'txtCountMoney'");
    target.txtCountMoney = finder.castView(view, R.id.txt_CountMoney, "field 'txtCountMoney'");
    view = finder.findRequiredView(source, R.id.ll_top_function, "field 'topLayout' and method 'onClick'");
    target.topLayout = finder.castView(view, R.id.ll_top_function, "field 'topLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.match_text_plain, "field 'txt_matchExplain'");
    target.txt_matchExplain = finder.castView(view, R.id.match_text_plain, "field 'txt_matchExplain'");
    view = finder.findRequiredView(source, R.id.match_layout_next, "field 'layout_match_next'");
    target.layout_match_next = finder.castView(view, R.id.match_layout_next, "field 'layout_match_next'");
    // ll_no_data is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.ll_no_data = view;
    view = finder.findRequiredView(source, R.id.layout_data, "field 'layout_data'");
    target.layout_data = finder.castView(view, R.id.layout_data, "field 'layout_data'");
    // These four ids only need a click handler, so the found view is not kept in any field.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_match_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.match_clear_team, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mainConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.topKindsTitle = null;
    target.listMatch = null;
    target.mainTxtFs = null;
    target.txtCountMoney = null;
    target.topLayout = null;
    target.txt_matchExplain = null;
    target.layout_match_next = null;
    target.ll_no_data = null;
    target.layout_data = null;
  }
}
