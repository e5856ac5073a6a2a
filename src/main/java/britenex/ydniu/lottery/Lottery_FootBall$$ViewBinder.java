/*
 * Connects a Lottery_FootBall activity to its layout. bind looks up each id in source through the
 * ButterKnife Finder and casts it into the matching field on target. For seven ids it also
 * attaches a click listener that forwards to target.onClick. unbind nulls the eight fields bind
 * assigned; the four click-only views have no field to clear.
 */
package britenex.ydniu.lottery;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Lottery_FootBall$$ViewBinder<T extends Lottery_FootBall> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the id is absent, so every one of
    // these views must exist in the inflated layout. The same View is then cast for the field and
    // given the listener.
    view = finder.findRequiredView(source, R.id.top_match_multiple, "field 'topMatchMultiple' and method 'onClick'");
    target.topMatchMultiple = finder.castView(view, R.id.top_match_multiple, "field 'topMatchMultiple'");
    // All listeners forward to the single target.onClick, which switches on the view id. The
    // debouncing base class ignores further clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_match_single, "field 'topMatchSingle' and method 'onClick'");
    target.topMatchSingle = finder.castView(view, R.id.top_match_single, "field 'topMatchSingle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener only fill their field.
    target.pinnedSectionListView = finder.castView(finder.findRequiredView(source, R.id.list_match, "field 'pinnedSectionListView'"), R.id.list_match, "field 'pinnedSectionListView'");
    target.txtFs = finder.castView(finder.findRequiredView(source, R.id.matchCount, "field 'txtFs'"), R.id.matchCount, "field 'txtFs'");
    target.txtCountMoney = finder.castView(finder.findRequiredView(source, R.id.txt_CountMoney, "field 'txtCountMoney'"), R.id.txt_CountMoney, "field 'txtCountMoney'");
    view = finder.findRequiredView(source, R.id.ll_top_function, "field 'topLayout' and method 'onClick'");
    target.topLayout = finder.castView(view, R.id.ll_top_function, "field 'topLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_matchExplain = finder.castView(finder.findRequiredView(source, R.id.match_text_plain, "field 'txt_matchExplain'"), R.id.match_text_plain, "field 'txt_matchExplain'");
    target.layout_match_next = finder.castView(finder.findRequiredView(source, R.id.match_layout_next, "field 'layout_match_next'"), R.id.match_layout_next, "field 'layout_match_next'");
    // From here on only a listener is attached, and no field keeps these views.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_match_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.match_clear_team, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mainConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topMatchMultiple = null;
    target.topMatchSingle = null;
    target.pinnedSectionListView = null;
    target.txtFs = null;
    target.txtCountMoney = null;
    target.topLayout = null;
    target.txt_matchExplain = null;
    target.layout_match_next = null;
  }
}
