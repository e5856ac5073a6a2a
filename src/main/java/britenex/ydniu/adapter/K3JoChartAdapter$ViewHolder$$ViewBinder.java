/*
 * Connects the draw-row holder to the nine views in its row layout and detaches them again. bind
 * resolves each id in source with findRequiredView, which reports an error instead of handing back
 * null when a view is absent. It then casts the view to the declared LinearLayout or TextView and
 * assigns it to the matching holder field. ButterKnife.bind in the holder's constructor reaches
 * this binder, so the fields are set before onBindViewHolder reads them.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3JoChartAdapter$ViewHolder$$ViewBinder<T extends K3JoChartAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_item_jo_chart, "field 'll_bg'");
        target.ll_bg = (LinearLayout) finder.castView(view, R.id.ll_item_jo_chart, "field 'll_bg'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_issue, "field 'tv_issue'");
        target.tv_issue = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_issue, "field 'tv_issue'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_winnum, "field 'tv_winNum'");
        target.tv_winNum = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_winnum, "field 'tv_winNum'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_kd, "field 'tv_kd'");
        target.tv_kd = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_kd, "field 'tv_kd'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_hz, "field 'tv_hz'");
        target.tv_hz = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_hz, "field 'tv_hz'");
        // The four cells tv_01 to tv_04 are the ones bindJoCell fills, one per column index 0 to
        // 3.
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_01, "field 'tv_01'");
        target.tv_01 = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_01, "field 'tv_01'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_02, "field 'tv_02'");
        target.tv_02 = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_02, "field 'tv_02'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_03, "field 'tv_03'");
        target.tv_03 = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_03, "field 'tv_03'");
        view = (View) finder.findRequiredView(source, R.id.k3_jo_chart_txt_04, "field 'tv_04'");
        target.tv_04 = (TextView) finder.castView(view, R.id.k3_jo_chart_txt_04, "field 'tv_04'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the holder keeps none of the row's views after
        // unbinding.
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
