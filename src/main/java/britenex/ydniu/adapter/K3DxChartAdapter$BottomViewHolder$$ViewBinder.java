/*
 * Binds the six views of the footer statistics row into a BottomViewHolder and releases them
 * again. bind looks up each id in the source view, casts it to the holder field's type and stores
 * it; tv01 to tv04 come from fd_open_text_02 to fd_open_text_05. unbind nulls the same six fields
 * so the holder drops its view references.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3DxChartAdapter$BottomViewHolder$$ViewBinder<T extends K3DxChartAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent, so every id
    // here must exist in the footer layout.
    view = finder.findRequiredView(source, R.id.layout_foot_dx, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.layout_foot_dx, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.fd_open_text_02, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.fd_open_text_02, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.fd_open_text_03, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.fd_open_text_03, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.fd_open_text_04, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.fd_open_text_04, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.fd_open_text_05, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.fd_open_text_05, "field 'tv04'");
  }

  @Override
  public void unbind(T target) {
    target.ll_bg = null;
    target.tv_type = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
  }
}
