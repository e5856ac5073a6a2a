/*
 * Fills the three view fields of a Syx5RxFbAdapter row holder from the inflated row by id, failing
 * with the quoted field name if one is missing. unbind nulls the same three fields.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Syx5RxFbAdapter$ViewHold$$ViewBinder<T extends Syx5RxFbAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.syx5chart_txt_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.syx5chart_txt_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.list_11x5fb_ll, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.list_11x5fb_ll, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    // ll_container is the parent whose FrameLayout children the adapter walks to fill the value
    // cells.
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.tv_issue = null;
    target.ll_bg = null;
    target.ll_container = null;
  }
}
