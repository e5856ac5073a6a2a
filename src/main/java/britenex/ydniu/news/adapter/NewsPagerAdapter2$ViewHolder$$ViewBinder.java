/*
 * Binds the four view fields of NewsPagerAdapter2.ViewHolder, which has no body-text field, from a
 * list row and nulls them in unbind. The ButterKnife.bind call in the holder's constructor relies
 * on this binder, so fields and ids must match on both sides.
 */
package britenex.ydniu.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class NewsPagerAdapter2$ViewHolder$$ViewBinder<T extends NewsPagerAdapter2.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type stops binding with an error that names the quoted
    // field.
    view = (View) finder.findRequiredView(source, R.id.help_notice_txt_title, "field 'title'");
    target.title = finder.castView(view, R.id.help_notice_txt_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.help_notice_txt_time, "field 'Time'");
    target.Time = finder.castView(view, R.id.help_notice_txt_time, "field 'Time'");
    view = (View) finder.findRequiredView(source, R.id.image_iv, "field 'iView'");
    target.iView = finder.castView(view, R.id.image_iv, "field 'iView'");
    view = (View) finder.findRequiredView(source, R.id.goto_news_detail, "field 'll_news_detail'");
    target.ll_news_detail = finder.castView(view, R.id.goto_news_detail, "field 'll_news_detail'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.Time = null;
    target.iView = null;
    target.ll_news_detail = null;
  }
}
