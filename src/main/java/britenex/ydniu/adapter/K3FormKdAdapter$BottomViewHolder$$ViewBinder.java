/*
 * Wires a K3FormKdAdapter.BottomViewHolder's fields to the views in its footer row. bind looks up
 * each id under source, casts the view to the field's type and stores it. unbind sets the same
 * fields back to null. ButterKnife.bind, called in the holder's constructor, is what reaches this
 * binder.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FormKdAdapter$BottomViewHolder$$ViewBinder<T extends K3FormKdAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the inflated footer layout, so every id read here must exist in that layout.
        view = (View) finder.findRequiredView(source, R.id.layout_foot_kd, "field 'll_bg'");
        // castView fails when the found view is not a LinearLayout; the quoted text only labels
        // the field in that error.
        target.ll_bg = (LinearLayout) finder.castView(view, R.id.layout_foot_kd, "field 'll_bg'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = (View) finder.findRequiredView(source, R.id.fk_open_text_01, "field 'tv01'");
        target.tv01 = (TextView) finder.castView(view, R.id.fk_open_text_01, "field 'tv01'");
        view = (View) finder.findRequiredView(source, R.id.fk_open_text_02, "field 'tv02'");
        target.tv02 = (TextView) finder.castView(view, R.id.fk_open_text_02, "field 'tv02'");
        view = (View) finder.findRequiredView(source, R.id.fk_open_text_03, "field 'tv03'");
        target.tv03 = (TextView) finder.castView(view, R.id.fk_open_text_03, "field 'tv03'");
        view = (View) finder.findRequiredView(source, R.id.fk_open_text_04, "field 'tv04'");
        target.tv04 = (TextView) finder.castView(view, R.id.fk_open_text_04, "field 'tv04'");
        view = (View) finder.findRequiredView(source, R.id.fk_open_text_05, "field 'tv05'");
        target.tv05 = (TextView) finder.castView(view, R.id.fk_open_text_05, "field 'tv05'");
        view = (View) finder.findRequiredView(source, R.id.fk_open_text_06, "field 'tv06'");
        target.tv06 = (TextView) finder.castView(view, R.id.fk_open_text_06, "field 'tv06'");
    }

    @Override public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views, so the holder must
        // be bound again before its fields are read.
        target.ll_bg = null;
        target.tv_type = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.tv06 = null;
    }
}
