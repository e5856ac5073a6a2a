/*
 * Connects a MatchResults fragment to its inflated layout. bind looks up each required view by id
 * in source, casts it to the field's type and stores it on the target, and wires one click
 * handler. unbind clears the same six fields, so the fragment holds no view references after its
 * layout is gone. bind must run before the fragment uses any of these fields.
 */
package britenex.ydniu.matchLive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MatchResults$$ViewBinder<T extends MatchResults> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_select_time, "field 'tv_showSelectTime'");
    target.tv_showSelectTime = finder.castView(view, R.id.show_select_time, "field 'tv_showSelectTime'");
    // The description names both the field and the method because this one view backs the field
    // and the click handler. ButterKnife puts this text in the error it raises when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.rl_show_select_time, "field 'rl_show_select_time' and method 'onClick'");
    target.rl_show_select_time = finder.castView(view, R.id.rl_show_select_time, "field 'rl_show_select_time'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // forwarding one to target.onClick(), so a double tap does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.fl_match_no_data, "field 'fl_match_no_data'");
    target.fl_match_no_data = finder.castView(view, R.id.fl_match_no_data, "field 'fl_match_no_data'");
    view = finder.findRequiredView(source, R.id.ll_match_data, "field 'll_match_data'");
    target.ll_match_data = finder.castView(view, R.id.ll_match_data, "field 'll_match_data'");
  }

  @Override public void unbind(T target) {
    target.tv_showSelectTime = null;
    target.rl_show_select_time = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.fl_match_no_data = null;
    target.ll_match_data = null;
  }
}
