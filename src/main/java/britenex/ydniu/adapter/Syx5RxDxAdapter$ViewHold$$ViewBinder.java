/*
 * Copies the required views of one Syx5RxDxAdapter row into its ViewHold fields and clears them
 * again. ButterKnife runs bind when the holder's constructor calls ButterKnife.bind, and unbind
 * drops the eight references so the holder no longer points at the row's views.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Syx5RxDxAdapter$ViewHold$$ViewBinder<T extends Syx5RxDxAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a row layout that lacks any of these ids fails here
   * with the quoted field name in the error. castView then converts the view to the field's
   * declared type, TextView or LinearLayout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.syx5_rx_jo_txt_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.linear_11x5_rx_jo, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.linear_11x5_rx_jo, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.syx5_rx_jo_txt_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.syx5_rx_jo_txt_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.syx5_rx_jo_txt_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.syx5_rx_jo_txt_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.syx5_rx_jo_txt_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.syx5_rx_jo_txt_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.syx5_rx_jo_txt_06, "field 'tv06'");
  }

  /**
   * Nulls exactly the eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tv_issue = null;
    target.ll_bg = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
  }
}
