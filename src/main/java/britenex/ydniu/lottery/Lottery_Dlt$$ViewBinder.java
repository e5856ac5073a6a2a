/*
 * Connects Lottery_Dlt's view fields and its click handler to the inflated layout. bind looks up
 * each id in source through the Finder, casts the view to the field's type and stores it on the
 * target. For clickable ids it installs a DebouncingOnClickListener that forwards to the single
 * target.onClick, which then switches on the view id. unbind clears the same fields, so bind must
 * run after the layout is set and before any field is read.
 */
package britenex.ydniu.lottery;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Lottery_Dlt$$ViewBinder<T extends Lottery_Dlt> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes bind
     * fail with the quoted description instead of leaving a field null. The one local variable is
     * reused for each view in turn.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field or method in failure messages; it has no effect
        // on what gets bound.
        view = (View)finder.findRequiredView(source, R.id.text_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.text_title, "field 'txt_title'");
        // The ll_top_function view serves twice: it becomes the txt_CheckResult field and also
        // gets the click forwarder, so a tap reaches onClick with this id and opens the function
        // menu.
        view = (View)finder.findRequiredView(source, R.id.ll_top_function, "field 'txt_CheckResult' and method 'onClick'");
        target.txt_CheckResult = finder.castView(view, R.id.ll_top_function, "field 'txt_CheckResult'");
        // Debouncing drops a second click that arrives before the main thread has finished the
        // first, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_ball, "field 'layout_ball'");
        target.layout_ball = finder.castView(view, R.id.layout_ball, "field 'layout_ball'");
        view = (View)finder.findRequiredView(source, R.id.ssq_issue, "field 'txt_issue'");
        target.txt_issue = finder.castView(view, R.id.ssq_issue, "field 'txt_issue'");
        view = (View)finder.findRequiredView(source, R.id.list_lottery_data, "field 'mNoSListView'");
        target.mNoSListView = finder.castView(view, R.id.list_lottery_data, "field 'mNoSListView'");
        view = (View)finder.findRequiredView(source, R.id.lottery_result5_layout, "field 'mLayoutResult'");
        target.mLayoutResult = finder.castView(view, R.id.lottery_result5_layout, "field 'mLayoutResult'");
        view = (View)finder.findRequiredView(source, R.id.image_miss, "field 'image_miss' and method 'onClick'");
        target.image_miss = finder.castView(view, R.id.image_miss, "field 'image_miss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.gridView_red, "field 'redGrid'");
        target.redGrid = finder.castView(view, R.id.gridView_red, "field 'redGrid'");
        view = (View)finder.findRequiredView(source, R.id.gridView_blue, "field 'blueGrid'");
        target.blueGrid = finder.castView(view, R.id.gridView_blue, "field 'blueGrid'");
        view = (View)finder.findRequiredView(source, R.id.lot_endTime, "field 'txt_endTime'");
        target.txt_endTime = finder.castView(view, R.id.lot_endTime, "field 'txt_endTime'");
        view = (View)finder.findRequiredView(source, R.id.lot_main_CountMoney, "field 'txt_TotalMoney'");
        target.txt_TotalMoney = finder.castView(view, R.id.lot_main_CountMoney, "field 'txt_TotalMoney'");
        view = (View)finder.findRequiredView(source, R.id.question, "field 'question' and method 'onClick'");
        // No cast is needed here because the question field is declared as a plain View.
        target.question = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.text_upIssue, "field 'textUpIssue'");
        target.textUpIssue = finder.castView(view, R.id.text_upIssue, "field 'textUpIssue'");
        view = (View)finder.findRequiredView(source, R.id.slidingLayout, "field 'slidingLayout'");
        target.slidingLayout = finder.castView(view, R.id.slidingLayout, "field 'slidingLayout'");
        // From here on the ids are bound only for their clicks. No field holds these views, so
        // unbind has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lot_random_one, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lot_main_Confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.layout_open_chart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.ssq_image_filter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are cleared. The listeners installed in bind stay attached to their
     * views and still reach the target through their forwarding closures.
     */
    @Override public void unbind(T target) {
        target.txt_title = null;
        target.txt_CheckResult = null;
        target.layout_ball = null;
        target.txt_issue = null;
        target.mNoSListView = null;
        target.mLayoutResult = null;
        target.image_miss = null;
        target.redGrid = null;
        target.blueGrid = null;
        target.txt_endTime = null;
        target.txt_TotalMoney = null;
        target.question = null;
        target.textUpIssue = null;
        target.slidingLayout = null;
    }
}
