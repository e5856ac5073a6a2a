/*
 * Connects a BetRecord screen to its layout. bind looks up five views by resource id and stores
 * them in the target's fields, and attaches click handlers for three ids that all forward to the
 * target's single onClick method. The top_kinds view is both a stored field and a click source.
 * unbind clears the stored fields so the target no longer holds those views.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BetRecord$$ViewBinder<T extends BetRecord> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description when the id is absent from the
     * source, so every id listed here must exist in the inflated layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_kinds_title, "field 'topKindsTitle'");
        target.topKindsTitle = finder.castView(view, R.id.top_kinds_title, "field 'topKindsTitle'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'betRecordTabs'");
        target.betRecordTabs = finder.castView(view, R.id.tabs, "field 'betRecordTabs'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'recordViewPager'");
        target.recordViewPager = finder.castView(view, R.id.viewPager, "field 'recordViewPager'");
        view = finder.findRequiredView(source, R.id.top_kinds, "field 'll_top_kinds' and method 'onClick'");
        target.ll_top_kinds = finder.castView(view, R.id.top_kinds, "field 'll_top_kinds'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.text_plays_tips, "field 'textViewTips'");
        target.textViewTips = finder.castView(view, R.id.text_plays_tips, "field 'textViewTips'");
        // The back and chase-record views are only wired for clicks and keep no field, which is
        // why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.top_chase_record, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        target.topKindsTitle = null;
        target.betRecordTabs = null;
        target.recordViewPager = null;
        target.ll_top_kinds = null;
        target.textViewTips = null;
    }
}
