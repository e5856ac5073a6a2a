/*
 * Fills a K3Combination2ThAdapter.ViewHolder's text fields from its row view. bind finds each of
 * the eight ids, fails when one is missing, and casts each view to TextView; unbind nulls all
 * eight. The field numbers run one ahead of the id suffixes: tv01 gets k3_kd_chart_txt_00 and tv06
 * gets k3_kd_chart_txt_05. bindCell fills tv01..tv06 from chart indexes 0..5, so ids _00.._05 line
 * up with indexes 0..5.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3Combination2ThAdapter$ViewHolder$$ViewBinder<T extends K3Combination2ThAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_issue, "field 'tv_issue'");
    target.tv_issue = finder.castView(view, R.id.k3_kd_chart_txt_issue, "field 'tv_issue'");
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_winNum, "field 'tv_winNum'");
    target.tv_winNum = finder.castView(view, R.id.k3_kd_chart_txt_winNum, "field 'tv_winNum'");
    // The offset is only in the field names; the ids still map to the columns in ascending order.
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_00, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.k3_kd_chart_txt_00, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_01, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.k3_kd_chart_txt_01, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_02, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.k3_kd_chart_txt_02, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_03, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.k3_kd_chart_txt_03, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_04, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.k3_kd_chart_txt_04, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.k3_kd_chart_txt_05, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.k3_kd_chart_txt_05, "field 'tv06'");
  }

  @Override public void unbind(T target) {
    target.tv_issue = null;
    target.tv_winNum = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
  }
}
