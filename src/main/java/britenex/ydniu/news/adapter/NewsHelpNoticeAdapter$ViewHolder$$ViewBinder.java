/*
 * Fills the three view fields of NewsHelpNoticeAdapter.ViewHolder from an item view and nulls them
 * again in unbind. ButterKnife.bind in the holder's constructor reaches this binder, so a renamed
 * field or id must change on both sides.
 */
package britenex.ydniu.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class NewsHelpNoticeAdapter$ViewHolder$$ViewBinder<T extends NewsHelpNoticeAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the item view; the quoted field text only
   * labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.help_notice_txt_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.help_notice_txt_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.help_notice_txt_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.help_notice_txt_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_container, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.linearLayout = null;
  }
}
