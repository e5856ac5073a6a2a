/*
 * Binds the footer row views for the chart adapter. bind looks up each view by id in source, casts
 * it to the field's type and stores it on the BottomViewHolder. unbind clears those same fields.
 * ButterKnife.bind in the holder's constructor leads here, so the fields are set before the
 * adapter writes to them.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FormXtAdapter$BottomViewHolder$$ViewBinder<T extends K3FormXtAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails binding with the quoted
    // field name. tv01 to tv04 map to fx_open_text_02 to fx_open_text_05.
    view = finder.findRequiredView(source, R.id.layout_foot_xt, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.layout_foot_xt, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.fx_open_text_02, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.fx_open_text_02, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.fx_open_text_03, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.fx_open_text_03, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.fx_open_text_04, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.fx_open_text_04, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.fx_open_text_05, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.fx_open_text_05, "field 'tv04'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind assigned, so the holder drops its view references.
    target.ll_bg = null;
    target.tv_type = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
  }
}
