/*
 * Fills the nine view fields of a K3DxChartAdapter.ViewHolder from its item layout and clears them
 * on unbind. Each step finds a required view by id inside source, then casts it to the field's
 * declared type before the shared local is reused for the next id. The quoted field text only
 * labels the error raised when a lookup or cast fails.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3DxChartAdapter$ViewHolder$$ViewBinder<T extends K3DxChartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_dx_chart, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_item_dx_chart, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.k3_dx_chart_txt_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_winNum, "field 'tv_winNum'");
    target.tv_winNum = finder.castView(view, R.id.k3_dx_chart_txt_winNum, "field 'tv_winNum'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_kd, "field 'tv_kd'");
    target.tv_kd = finder.castView(view, R.id.k3_dx_chart_txt_kd, "field 'tv_kd'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_hz, "field 'tv_hz'");
    target.tv_hz = finder.castView(view, R.id.k3_dx_chart_txt_hz, "field 'tv_hz'");
    // The four cells tv_01 to tv_04 map in order to k3_dx_chart_txt_01 to _04; the adapter fills
    // them by index 0 to 3 through bindDxCell.
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.k3_dx_chart_txt_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.k3_dx_chart_txt_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.k3_dx_chart_txt_03, "field 'tv_03'");
    view = finder.findRequiredView(source, R.id.k3_dx_chart_txt_04, "field 'tv_04'");
    target.tv_04 = finder.castView(view, R.id.k3_dx_chart_txt_04, "field 'tv_04'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so the holder no longer references its row views.
    target.ll_bg = null;
    target.tv_issue = null;
    target.tv_winNum = null;
    target.tv_kd = null;
    target.tv_hz = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;
  }
}
