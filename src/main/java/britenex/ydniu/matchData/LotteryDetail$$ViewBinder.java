/*
 * Binds the activity's views and click handlers once its layout is in place. bind looks up each
 * required view by id in source and casts it into the matching field of target, then attaches
 * click listeners that forward the back and publish buttons to target.onClick. unbind clears the
 * same six fields, so it pairs with bind; the click listeners are not detached there.
 */
package britenex.ydniu.matchData;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LotteryDetail$$ViewBinder<T extends LotteryDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each quoted string names the field or method that
    // needs the view, which ButterKnife uses in its error text when a required id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'"); //当前期次时间
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'"); //当前期共几场
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'"); //主队胜负结果
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder
        .castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'fl_match_no_data'");
    target.fl_match_no_data = finder.castView(view, R.id.ll_no_data, "field 'fl_match_no_data'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // A DebouncingOnClickListener drops taps that arrive right after another one, so rapid double
    // taps on back reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_talk_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the views themselves stay with the layout.
    target.tvTime = null;
    target.tvNum = null;
    target.tvResult = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.fl_match_no_data = null;
  }
}
