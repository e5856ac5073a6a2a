/*
 * Fills the thirteen view fields of Fc3DZhiXAdapter.ViewHolder when ButterKnife.bind runs. These
 * are the issue text, the winning-number text, ten number cells and the row background. Each view
 * is looked up as a required view by id and cast to the field's type. unbind sets every field back
 * to null.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Fc3DZhiXAdapter$ViewHolder$$ViewBinder<T extends Fc3DZhiXAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The issue and winning-number texts come first; both are rebound for each row in
    // Fc3DZhiXAdapter.onBindViewHolder.
    view = finder.findRequiredView(source, R.id.item_3d_zhiX_txt_issue, "field 'txt_issue'");
    target.txt_issue = finder.castView(view, R.id.item_3d_zhiX_txt_issue, "field 'txt_issue'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX_txt_winNum, "field 'txt_winNo'");
    target.txt_winNo = finder.castView(view, R.id.item_3d_zhiX_txt_winNum, "field 'txt_winNo'");
    // The ten cells map in order from zhiX0 to zhiX9 onto txt_no0 to txt_no9.
    // Fc3DZhiXAdapter.bindNumberBall shows a cell's own index as its ball digit, so the id order
    // must match the field order.
    view = finder.findRequiredView(source, R.id.item_3d_zhiX0, "field 'txt_no0'");
    target.txt_no0 = finder.castView(view, R.id.item_3d_zhiX0, "field 'txt_no0'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX1, "field 'txt_no1'");
    target.txt_no1 = finder.castView(view, R.id.item_3d_zhiX1, "field 'txt_no1'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX2, "field 'txt_no2'");
    target.txt_no2 = finder.castView(view, R.id.item_3d_zhiX2, "field 'txt_no2'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX3, "field 'txt_no3'");
    target.txt_no3 = finder.castView(view, R.id.item_3d_zhiX3, "field 'txt_no3'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX4, "field 'txt_no4'");
    target.txt_no4 = finder.castView(view, R.id.item_3d_zhiX4, "field 'txt_no4'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX5, "field 'txt_no5'");
    target.txt_no5 = finder.castView(view, R.id.item_3d_zhiX5, "field 'txt_no5'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX6, "field 'txt_no6'");
    target.txt_no6 = finder.castView(view, R.id.item_3d_zhiX6, "field 'txt_no6'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX7, "field 'txt_no7'");
    target.txt_no7 = finder.castView(view, R.id.item_3d_zhiX7, "field 'txt_no7'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX8, "field 'txt_no8'");
    target.txt_no8 = finder.castView(view, R.id.item_3d_zhiX8, "field 'txt_no8'");
    view = finder.findRequiredView(source, R.id.item_3d_zhiX9, "field 'txt_no9'");
    target.txt_no9 = finder.castView(view, R.id.item_3d_zhiX9, "field 'txt_no9'");
    // The row background is bound last; the adapter alternates its colour by row parity.
    view = finder.findRequiredView(source, R.id.item_3dzx_bg, "field 'listBg'");
    target.listBg = finder.castView(view, R.id.item_3dzx_bg, "field 'listBg'");
  }

  /**
   * Clears every bound field so the holder no longer refers to the row views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txt_issue = null;
    target.txt_winNo = null;
    target.txt_no0 = null;
    target.txt_no1 = null;
    target.txt_no2 = null;
    target.txt_no3 = null;
    target.txt_no4 = null;
    target.txt_no5 = null;
    target.txt_no6 = null;
    target.txt_no7 = null;
    target.txt_no8 = null;
    target.txt_no9 = null;
    target.listBg = null;
  }
}
