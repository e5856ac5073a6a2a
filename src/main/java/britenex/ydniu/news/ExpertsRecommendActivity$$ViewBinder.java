/*
 * Wires ExpertsRecommendActivity's layout to its fields and click handler. bind finds each view by
 * id in source, stores the tab strip and pager in the target and routes taps on three header views
 * to target.onClick, and unbind clears the two fields again.
 */
package britenex.ydniu.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExpertsRecommendActivity$$ViewBinder<T extends ExpertsRecommendActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is missing from the
        // layout, so binding fails at once instead of leaving tab null.
        target.tab = (PagerSlidingTabStrip)finder.castView((View)finder.findRequiredView(source, R.id.zjtj_tab, "field \'tab\'"), R.id.zjtj_tab, "field \'tab\'");
        target.viewPager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewPager, "field \'viewPager\'"), R.id.viewPager, "field \'viewPager\'");
        ((View)finder.findRequiredView(source, R.id.top_pay_return, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.top_payclose, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.zjtuijian_show_edit_columns, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are reset; the click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.tab = null;
        target.viewPager = null;
    }
}
