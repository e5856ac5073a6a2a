/*
 * Binds the body-row holder of K3FormKdAdapter. bind finds each of nine ids under source, casts
 * the view to the matching field's type and assigns it, and unbind nulls the same nine fields.
 * Each lookup is independent, so adding a field takes one find-and-cast pair here plus one null
 * assignment in unbind.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FormKdAdapter$ViewHolder$$ViewBinder<T extends K3FormKdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id ll_item_kd feeds the field ll_bg even though the names differ. The quoted "field
        // 'll_bg'" only labels errors raised when the view is missing or of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.ll_item_kd, "field 'll_bg'");
        target.ll_bg = (LinearLayout) finder.castView(view, R.id.ll_item_kd, "field 'll_bg'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_issue, "field 'tv_issue'");
        target.tv_issue = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_issue, "field 'tv_issue'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_winNum, "field 'tv_winNum'");
        target.tv_winNum = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_winNum, "field 'tv_winNum'");
        // The six cells tv00 to tv05 map in order to ids k3_kd_chart_txt_00 to 05. The adapter
        // fills them from kuChart entries 0 to 5.
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_00, "field 'tv00'");
        target.tv00 = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_00, "field 'tv00'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_01, "field 'tv01'");
        target.tv01 = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_01, "field 'tv01'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_02, "field 'tv02'");
        target.tv02 = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_02, "field 'tv02'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_03, "field 'tv03'");
        target.tv03 = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_03, "field 'tv03'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_04, "field 'tv04'");
        target.tv04 = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_04, "field 'tv04'");
        view = (View) finder.findRequiredView(source, R.id.k3_kd_chart_txt_05, "field 'tv05'");
        target.tv05 = (TextView) finder.castView(view, R.id.k3_kd_chart_txt_05, "field 'tv05'");
    }

    /**
     * After unbind the holder's fields stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.ll_bg = null;
        target.tv_issue = null;
        target.tv_winNum = null;
        target.tv00 = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
    }
}
