/*
 * Wires the LotterySfDetail screen to its layout. bind looks up each view by its resource id,
 * casts it to the field's declared type and stores it on the target. It then attaches click
 * handlers to the back button and the date selector, and both forward to target.onClick. unbind
 * clears the same view fields, so it should run after bind for the same target. The activity's
 * bound fields must not be private, because this binder assigns them directly.
 */
package britenex.ydniu.matchData;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * T is bounded to the activity so the binder can write its package-visible fields and call onClick
 * directly.
 */
public class LotterySfDetail$$ViewBinder<T extends britenex.ydniu.matchData.LotterySfDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up from, passed in through ButterKnife.bind; the one
   * local view variable is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the inflated layout,
    // so every id here must exist in activity_sf_detail; castView does the same when the view's
    // class does not match the field type.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.tv_time_name, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time_name, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.ll_container_14, "field 'll14Container'");
    target.ll14Container = finder.castView(view, R.id.ll_container_14, "field 'll14Container'");
    view = finder.findRequiredView(source, R.id.tv9Prize, "field 'tv9Prize'");
    target.tv9Prize = finder.castView(view, R.id.tv9Prize, "field 'tv9Prize'");
    view = finder.findRequiredView(source, R.id.tv9Counts, "field 'tv9Counts'");
    target.tv9Counts = finder.castView(view, R.id.tv9Counts, "field 'tv9Counts'");
    view = finder.findRequiredView(source, R.id.tv9SingleMoney, "field 'tv9SingleMoney'");
    target.tv9SingleMoney = finder.castView(view, R.id.tv9SingleMoney, "field 'tv9SingleMoney'");
    view = finder.findRequiredView(source, R.id.tv9SellMoney, "field 'tv9SellMoney'");
    target.tv9SellMoney = finder.castView(view, R.id.tv9SellMoney, "field 'tv9SellMoney'");
    view = finder.findRequiredView(source, R.id.ll_container_9, "field 'll9Container'");
    target.ll9Container = finder.castView(view, R.id.ll_container_9, "field 'll9Container'");
    view = finder.findRequiredView(source, R.id.tv14Prize1, "field 'tv14Prize1'");
    target.tv14Prize1 = finder.castView(view, R.id.tv14Prize1, "field 'tv14Prize1'");
    view = finder.findRequiredView(source, R.id.tv14SingleMoney1, "field 'tv14SingleMoney1'");
    target.tv14SingleMoney1 = finder.castView(view, R.id.tv14SingleMoney1, "field 'tv14SingleMoney1'");
    view = finder.findRequiredView(source, R.id.tv14Counts1, "field 'tv14Counts1'");
    target.tv14Counts1 = finder.castView(view, R.id.tv14Counts1, "field 'tv14Counts1'");
    view = finder.findRequiredView(source, R.id.tv14Prize2, "field 'tv14Prize2'");
    target.tv14Prize2 = finder.castView(view, R.id.tv14Prize2, "field 'tv14Prize2'");
    view = finder.findRequiredView(source, R.id.tv14SingleMoney2, "field 'tv14SingleMoney2'");
    target.tv14SingleMoney2 = finder.castView(view, R.id.tv14SingleMoney2, "field 'tv14SingleMoney2'");
    view = finder.findRequiredView(source, R.id.tv14Counts2, "field 'tv14Counts2'");
    target.tv14Counts2 = finder.castView(view, R.id.tv14Counts2, "field 'tv14Counts2'");
    view = finder.findRequiredView(source, R.id.tv14SellMoney, "field 'tv14SellMoney'");
    target.tv14SellMoney = finder.castView(view, R.id.tv14SellMoney, "field 'tv14SellMoney'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    // Both handlers pass the tapped view through, and onClick tells them apart by getId(), so a
    // new clickable id needs a binding here and a case there.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_date, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the nineteen view fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.tvTime = null;
    target.swipeToLoadLayout = null;
    target.tvNum = null;
    target.tvResult = null;
    target.ll14Container = null;
    target.tv9Prize = null;
    target.tv9Counts = null;
    target.tv9SingleMoney = null;
    target.tv9SellMoney = null;
    target.ll9Container = null;
    target.tv14Prize1 = null;
    target.tv14SingleMoney1 = null;
    target.tv14Counts1 = null;
    target.tv14Prize2 = null;
    target.tv14SingleMoney2 = null;
    target.tv14Counts2 = null;
    target.tv14SellMoney = null;
    target.ll_container = null;
  }
}
