/*
 * Binds the four text views of a reward-detail row to the RewardDetailAdapter.HolderView fields by
 * resource id, and clears those fields again on unbind.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class RewardDetailAdapter$HolderView$$ViewBinder<T extends RewardDetailAdapter.HolderView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is looked up as required, so a row layout without one of these ids fails here
        // with the quoted field name in the error instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.reward_details_time,
                "field 'text_time'");
        target.text_time = finder.castView(view, R.id.reward_details_time,
                "field 'text_time'");
        view = finder.findRequiredView(source, R.id.reward_details_name,
                "field 'text_name'");
        target.text_name = finder.castView(view, R.id.reward_details_name,
                "field 'text_name'");
        view = finder.findRequiredView(source, R.id.reward_details_money,
                "field 'text_money'");
        target.text_money = finder.castView(view, R.id.reward_details_money,
                "field 'text_money'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding nulls every field that bind set, so the holder stops referencing the row's
        // views.
        target.text_time = null;
        target.text_name = null;
        target.text_money = null;
        target.tv_count = null;
    }
}
