/*
 * Fills the view fields of Syx5RxKdAdapter.ViewHold from an inflated row, and clears them again
 * later. bind looks up each id through the ButterKnife finder and casts the view to the field's
 * declared type. unbind nulls the same ten fields so the holder no longer references the row's
 * views.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * Field names and ids are offset: tv01 to tv08 map to ids ending 04 to 11. Those are the same
 * numbers the adapter's bindKuCell receives as its position argument, so renaming an id or a field
 * means keeping both sides aligned.
 */
public class Syx5RxKdAdapter$ViewHold$$ViewBinder<T extends Syx5RxKdAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when the layout lacks the id,
     * so every id here must exist in item_11x5_rx_kd. castView then assigns the found view to the
     * field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_issue, "field 'tv_issue'");
        target.tv_issue = finder.castView(view, R.id.syx5_rx_kd_txt_issue, "field 'tv_issue'");
        view = finder.findRequiredView(source, R.id.kd_list_bg, "field 'll_bg'");
        target.ll_bg = finder.castView(view, R.id.kd_list_bg, "field 'll_bg'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_04, "field 'tv01'");
        target.tv01 = finder.castView(view, R.id.syx5_rx_kd_txt_04, "field 'tv01'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_05, "field 'tv02'");
        target.tv02 = finder.castView(view, R.id.syx5_rx_kd_txt_05, "field 'tv02'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_06, "field 'tv03'");
        target.tv03 = finder.castView(view, R.id.syx5_rx_kd_txt_06, "field 'tv03'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_07, "field 'tv04'");
        target.tv04 = finder.castView(view, R.id.syx5_rx_kd_txt_07, "field 'tv04'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_08, "field 'tv05'");
        target.tv05 = finder.castView(view, R.id.syx5_rx_kd_txt_08, "field 'tv05'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_09, "field 'tv06'");
        target.tv06 = finder.castView(view, R.id.syx5_rx_kd_txt_09, "field 'tv06'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_10, "field 'tv07'");
        target.tv07 = finder.castView(view, R.id.syx5_rx_kd_txt_10, "field 'tv07'");
        view = finder.findRequiredView(source, R.id.syx5_rx_kd_txt_11, "field 'tv08'");
        target.tv08 = finder.castView(view, R.id.syx5_rx_kd_txt_11, "field 'tv08'");
    }

    @Override public void unbind(T target) {
        target.tv_issue = null;
        target.ll_bg = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.tv06 = null;
        target.tv07 = null;
        target.tv08 = null;
    }
}
