/*
 * Connects MainActivity's bottom navigation bar to its layout. bind looks up each required view by
 * resource id, casts it to the field's type, stores it on the target, and routes the five tab
 * layouts to the target's single onClick. unbind clears the same eleven fields so the activity
 * stops holding its views. bind must run after the layout is inflated, because every lookup is
 * required.
 */
package britenex.ydniu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends britenex.ydniu.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field and
    // method in that error; castView fails the same way when the view is not the declared type.
    view = (View) finder.findRequiredView(source, R.id.bottom_home_layout, "field 'bottomHomeLayout' and method 'onClick'");
    target.bottomHomeLayout = (LinearLayout) finder.castView(view, R.id.bottom_home_layout, "field 'bottomHomeLayout'");
    // Debouncing drops further clicks, on any bound view, until the main thread has handled the
    // first one, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All tab layouts share this one handler, so onClick must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bottom_opened_layout, "field 'bottomOpenedLayout' and method 'onClick'");
    target.bottomOpenedLayout = (LinearLayout) finder.castView(view, R.id.bottom_opened_layout, "field 'bottomOpenedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bottom_me_layout, "field 'bottomMeLayout' and method 'onClick'");
    target.bottomMeLayout = (LinearLayout) finder.castView(view, R.id.bottom_me_layout, "field 'bottomMeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bottom_talk_layout, "field 'bottomTalkLayout' and method 'onClick'");
    target.bottomTalkLayout = (LinearLayout) finder.castView(view, R.id.bottom_talk_layout, "field 'bottomTalkLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The talk count view is only stored, with no click listener.
    view = (View) finder.findRequiredView(source, R.id.bottom_talk_count, "field 'tv_bottom_talk_count'");
    target.tv_bottom_talk_count = (TextView) finder.castView(view, R.id.bottom_talk_count, "field 'tv_bottom_talk_count'");
    view = (View) finder.findRequiredView(source, R.id.bottom_coBuy_layout, "field 'bottomCoBuyLayout' and method 'onClick'");
    target.bottomCoBuyLayout = (LinearLayout) finder.castView(view, R.id.bottom_coBuy_layout, "field 'bottomCoBuyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five tab labels are bound as plain fields with no listeners.
    view = (View) finder.findRequiredView(source, R.id.tvHome, "field 'tvHome'");
    target.tvHome = (TextView) finder.castView(view, R.id.tvHome, "field 'tvHome'");
    view = (View) finder.findRequiredView(source, R.id.tvMe, "field 'tvMe'");
    target.tvMe = (TextView) finder.castView(view, R.id.tvMe, "field 'tvMe'");
    view = (View) finder.findRequiredView(source, R.id.tvTalk, "field 'tvTalk'");
    target.tvTalk = (TextView) finder.castView(view, R.id.tvTalk, "field 'tvTalk'");
    view = (View) finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'");
    target.tvOpen = (TextView) finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    view = (View) finder.findRequiredView(source, R.id.tvCoBuy, "field 'tvCoBuy'");
    target.tvCoBuy = (TextView) finder.castView(view, R.id.tvCoBuy, "field 'tvCoBuy'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.bottomHomeLayout = null;
    target.bottomOpenedLayout = null;
    target.bottomMeLayout = null;
    target.bottomTalkLayout = null;
    target.tv_bottom_talk_count = null;
    target.bottomCoBuyLayout = null;
    target.tvHome = null;
    target.tvMe = null;
    target.tvTalk = null;
    target.tvOpen = null;
    target.tvCoBuy = null;
  }
}
