/*
 * Fills the bottom-row holder's view fields from its inflated layout and clears them again. bind
 * looks up each required view by id in source, casts it to the field's widget type and stores it
 * on the target; unbind sets the same six fields back to null so the holder no longer refers to
 * those views.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3JoChartAdapter$BottomViewHolder$$ViewBinder<T extends K3JoChartAdapter.BottomViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used in the error ButterKnife raises when the id is missing or
        // the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.layout_foot_jo, "field 'll_bg'");
        target.ll_bg = (LinearLayout) finder.castView(view, R.id.layout_foot_jo, "field 'll_bg'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = (View) finder.findRequiredView(source, R.id.fj_open_text_03, "field 'tv03'");
        target.tv03 = (TextView) finder.castView(view, R.id.fj_open_text_03, "field 'tv03'");
        view = (View) finder.findRequiredView(source, R.id.fj_open_text_04, "field 'tv04'");
        target.tv04 = (TextView) finder.castView(view, R.id.fj_open_text_04, "field 'tv04'");
        view = (View) finder.findRequiredView(source, R.id.fj_open_text_05, "field 'tv05'");
        target.tv05 = (TextView) finder.castView(view, R.id.fj_open_text_05, "field 'tv05'");
        view = (View) finder.findRequiredView(source, R.id.fj_open_text_06, "field 'tv06'");
        target.tv06 = (TextView) finder.castView(view, R.id.fj_open_text_06, "field 'tv06'");
    }

    @Override
    public void unbind(T target) {
        // Releases each view bound above, matching bind field for field.
        target.ll_bg = null;
        target.tv_type = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.tv06 = null;
    }
}
