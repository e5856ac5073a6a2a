/*
 * Connects the seventeen view fields of the main chart row holder to its inflated layout, and
 * clears them on unbind. The fields are the background layout, four summary cells, six number
 * cells and six badge cells. Each field is filled by a required lookup through the Finder followed
 * by a cast to the field's declared type, so every id must exist in the row layout. unbind sets
 * each of the same seventeen fields back to null, in the same grouping. Adding a view means
 * touching three places in step: the @Bind field in the holder, a lookup and cast here, and a null
 * assignment in unbind.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FbChartAdapter$ViewHolder$$ViewBinder<T extends K3FbChartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The background layout comes first because the adapter restripes it on every bind. The four
    // cells after it hold the issue suffix, the joined draw, the spread and the sum.
    view = finder.findRequiredView(source, R.id.ll_fb_chart, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.ll_fb_chart, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.k3_chart_txt_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_winNum, "field 'tv_winNum'");
    target.tv_winNum = finder.castView(view, R.id.k3_chart_txt_winNum, "field 'tv_winNum'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_kd, "field 'tv_kd'");
    target.tv_kd = finder.castView(view, R.id.k3_chart_txt_kd, "field 'tv_kd'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_hz, "field 'tv_hz'");
    target.tv_hz = finder.castView(view, R.id.k3_chart_txt_hz, "field 'tv_hz'");
    // The six number cells are looked up in order 1 to 6. The adapter's setNumberView maps a value
    // n straight to cell n, so each id must stay matched to its numbered field.
    view = finder.findRequiredView(source, R.id.k3_chart_txt_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.k3_chart_txt_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.k3_chart_txt_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.k3_chart_txt_03, "field 'tv_03'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_04, "field 'tv_04'");
    target.tv_04 = finder.castView(view, R.id.k3_chart_txt_04, "field 'tv_04'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_05, "field 'tv_05'");
    target.tv_05 = finder.castView(view, R.id.k3_chart_txt_05, "field 'tv_05'");
    view = finder.findRequiredView(source, R.id.k3_chart_txt_06, "field 'tv_06'");
    target.tv_06 = finder.castView(view, R.id.k3_chart_txt_06, "field 'tv_06'");
    // The six badge cells sit beside the number cells with the same numbering. The adapter hides
    // all of them on each bind and shows only those it marks with a repeat count.
    view = finder.findRequiredView(source, R.id.k3_txt_ball01, "field 'tv_ball01'");
    target.tv_ball01 = finder.castView(view, R.id.k3_txt_ball01, "field 'tv_ball01'");
    view = finder.findRequiredView(source, R.id.k3_txt_ball02, "field 'tv_ball02'");
    target.tv_ball02 = finder.castView(view, R.id.k3_txt_ball02, "field 'tv_ball02'");
    view = finder.findRequiredView(source, R.id.k3_txt_ball03, "field 'tv_ball03'");
    target.tv_ball03 = finder.castView(view, R.id.k3_txt_ball03, "field 'tv_ball03'");
    view = finder.findRequiredView(source, R.id.k3_txt_ball04, "field 'tv_ball04'");
    target.tv_ball04 = finder.castView(view, R.id.k3_txt_ball04, "field 'tv_ball04'");
    view = finder.findRequiredView(source, R.id.k3_txt_ball05, "field 'tv_ball05'");
    target.tv_ball05 = finder.castView(view, R.id.k3_txt_ball05, "field 'tv_ball05'");
    view = finder.findRequiredView(source, R.id.k3_txt_ball06, "field 'tv_ball06'");
    target.tv_ball06 = finder.castView(view, R.id.k3_txt_ball06, "field 'tv_ball06'");
  }

  /**
   * Nulls all seventeen fields that bind assigned, so a holder detached from its views holds no
   * view references.
   */
  @Override public void unbind(T target) {
    target.ll_bg = null;
    target.tv_issue = null;
    target.tv_winNum = null;
    target.tv_kd = null;
    target.tv_hz = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_04 = null;
    target.tv_05 = null;
    target.tv_06 = null;
    target.tv_ball01 = null;
    target.tv_ball02 = null;
    target.tv_ball03 = null;
    target.tv_ball04 = null;
    target.tv_ball05 = null;
    target.tv_ball06 = null;
  }
}
