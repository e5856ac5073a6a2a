/*
 * Fills the five view fields of NewsPagerAdapter.ViewHolder from an item view and nulls them in
 * unbind. ButterKnife.bind in the holder's constructor uses this binder, so field names, ids and
 * both methods here must change together.
 */
package britenex.ydniu.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class NewsPagerAdapter$ViewHolder$$ViewBinder<T extends NewsPagerAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the id is missing from the item view, and castView fails if
    // the view is not of the field's type. The quoted text only names the field in those errors.
    view = (View) finder.findRequiredView(source, R.id.help_notice_txt_title, "field 'title'");
    target.title = finder.castView(view, R.id.help_notice_txt_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.help_notice_txt_time, "field 'Time'");
    target.Time = finder.castView(view, R.id.help_notice_txt_time, "field 'Time'");
    view = (View) finder.findRequiredView(source, R.id.news_content, "field 'Content'");
    target.Content = finder.castView(view, R.id.news_content, "field 'Content'");
    view = (View) finder.findRequiredView(source, R.id.image_iv, "field 'iView'");
    target.iView = finder.castView(view, R.id.image_iv, "field 'iView'");
    view = (View) finder.findRequiredView(source, R.id.goto_news_detail, "field 'll_news_detail'");
    target.ll_news_detail = finder.castView(view, R.id.goto_news_detail, "field 'll_news_detail'");
  }

  /**
   * Nulling drops the holder's references to the item views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.Time = null;
    target.Content = null;
    target.iView = null;
    target.ll_news_detail = null;
  }
}
