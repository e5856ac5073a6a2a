/*
 * Connects the OpenList_K3 screen to its layout. bind looks up seven views by id, casts each to
 * the type of its field on the target, and assigns it. It then attaches a click listener to four
 * more views, and each listener forwards to the target's onClick. unbind clears the seven fields
 * again, so it must come after bind on the same target. It leaves the click listeners in place.
 */
package britenex.ydniu.opened;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OpenList_K3$$ViewBinder<T extends OpenList_K3> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. findRequiredView fails with an error naming
   * the quoted field when the id is absent, so every id below must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
    target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
    view = finder.findRequiredView(source, R.id.notice_firstview_img, "field 'noticeFirst_Img'");
    target.noticeFirst_Img = finder.castView(view, R.id.notice_firstview_img, "field 'noticeFirst_Img'");
    view = finder.findRequiredView(source, R.id.notice_firstview_title, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.notice_firstview_title, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.notice_firstview_txt_issue, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.notice_firstview_txt_issue, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.notice_firstview_layout_ball, "field 'noticeFirstviewLayoutBall'");
    target.noticeFirstviewLayoutBall = finder.castView(view, R.id.notice_firstview_layout_ball, "field 'noticeFirstviewLayoutBall'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabs, "field 'tabStrip'");
    // The four clickable ids share one handler, and onClick tells them apart by the id of the view
    // it receives, so an id added here also needs a case there. DebouncingOnClickListener drops
    // further clicks until the current one has been handled.
    view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_miss_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_jump_to_k3_txtName, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topTvTitle = null;
    target.noticeFirst_Img = null;
    target.tv_issue = null;
    target.tv_date = null;
    target.noticeFirstviewLayoutBall = null;
    target.viewPager = null;
    target.tabStrip = null;
  }
}
