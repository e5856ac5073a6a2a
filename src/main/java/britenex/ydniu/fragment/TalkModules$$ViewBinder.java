/*
 * Wires TalkModules to its layout: bind looks up each view by id in source, casts it to the
 * field's type and stores it on the target, and hooks three views to target.onClick through
 * debounced listeners, while unbind later clears the stored fields. bind must run before any bound
 * field is used, and the description string passed with each lookup is what the error names when a
 * view is missing or of the wrong type.
 */
package britenex.ydniu.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds views and click handlers for TalkModules. Each findRequiredView throws if its id is
 * missing from the layout.
 */
public class TalkModules$$ViewBinder<T extends britenex.ydniu.fragment.TalkModules> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final so the anonymous listeners below can reach target when a click
   * arrives later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found View to the field's declared type, so a layout view of a
    // different type fails here rather than at first use.
    target.recyclerView = finder.castView(finder
        .<View>findRequiredView(source, R.id.module_recycle, "field 'recyclerView'"), R.id.module_recycle, "field 'recyclerView'");
    target.talkCount = finder.castView(finder
        .<View>findRequiredView(source, R.id.talk_count, "field 'talkCount'"), R.id.talk_count, "field 'talkCount'");
    View topTvLeft;
    // This view is both stored in a field and wired to onClick, so it is looked up once and used
    // for both.
    topTvLeft = finder.findRequiredView(source, R.id.top_tv_left, "field 'top_tv_left' and method 'onClick'");
    target.top_tv_left = finder.castView(topTvLeft,R.id.top_tv_left, "field 'top_tv_left'");
    // Debounced listeners drop a click that arrives right after another, so fast double taps do
    // not call onClick twice.
    topTvLeft.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view itself is passed on, so TalkModules.onClick tells the three views apart
      // by their ids.
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View topTvRight;
    topTvRight = finder.findRequiredView(source, R.id.top_tv_right, "field 'top_tv_right' and method 'onClick'");
    target.top_tv_right = finder.castView(topTvRight,R.id.top_tv_right, "field 'top_tv_right'");
    topTvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // swipeToLoadLayout and swipeTarget are bound here, before TalkModules configures them in
    // onCreateView after ButterKnife.bind returns.
    target.swipeToLoadLayout = finder.castView(finder
        .<View>findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeTarget = finder.castView(finder
        .<View>findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    // fl_follow and layoutHomeNotice are declared as plain View, so they are stored without a
    // cast.
    target.fl_follow = finder.findRequiredView(source, R.id.fl_follow, "field 'fl_follow'");
    target.userPhoto = finder.castView(finder
        .<View>findRequiredView(source, R.id.talk_model_photo, "field 'userPhoto'"), R.id.talk_model_photo, "field 'userPhoto'");
    target.attentionCount = finder.castView(finder
        .<View>findRequiredView(source, R.id.attention_talk_count, "field 'attentionCount'"), R.id.attention_talk_count, "field 'attentionCount'");
    target.layoutHomeNotice = finder.findRequiredView(source, R.id.layoutHomeNotice, "field 'layoutHomeNotice'");
    target.verticalTextView = finder.castView(finder
        .<View>findRequiredView(source, R.id.verticalTextView, "field 'verticalTextView'"), R.id.verticalTextView, "field 'verticalTextView'");
    // heMaiGridView is cast to NoScrollGridView, the type TalkModules declares for it.
    target.heMaiGridView = finder.castView(finder
        .<View>findRequiredView(source, R.id.heMaiGridView, "field 'heMaiGridView'"), R.id.heMaiGridView, "field 'heMaiGridView'");
    View topTalkMy;
    // This view is only wired to onClick and never stored, so unbind has no field for it to clear.
    topTalkMy = finder.findRequiredView(source, R.id.top_talk_my, "method 'onClick'");
    topTalkMy.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops pointing at views after unbind; calling a field
   * after this throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind stay on the views.
    target.recyclerView = null;
    target.talkCount = null;
    target.top_tv_left = null;
    target.top_tv_right = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
    target.fl_follow = null;
    target.userPhoto = null;
    target.attentionCount = null;
    target.layoutHomeNotice = null;
    target.verticalTextView = null;
    target.heMaiGridView = null;
  }
}
