/*
 * Connects the views of a Lottery_K3 screen to that screen's fields and click handler, and later
 * clears those fields. bind looks up each view by resource id in source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on target. For the clickable views
 * it also attaches a DebouncingOnClickListener that forwards to target.onClick. unbind sets the
 * same fields back to null, so fields are only usable between a bind call and the matching unbind
 * call. Every lookup is a required one, so a layout that lacks any of these ids, or holds a view
 * of another class under one of them, makes bind fail instead of leaving a field null.
 */
package britenex.ydniu.lottery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.SlidingLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds no state of its own; every view reference lives on target. The bound T extends Lottery_K3,
 * so the binder also serves subclasses of that screen, since it only touches fields and onClick
 * declared on Lottery_K3.
 */
public class Lottery_K3$$ViewBinder<T extends Lottery_K3> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so that view is looked up
        // once and the same instance gets the cast and the listener. It is overwritten by each
        // later lookup.
        View view;
        // The pattern for field-only views: findRequiredView locates the view, then castView
        // checks it against the field type with the same id and label. The three header texts
        // bound here are the issue, timer and previous-result fields.
        target.txt_issue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_lottery_issue, "field 'txt_issue'"), R.id.k3_lottery_issue, "field 'txt_issue'");
        target.txt_Timer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_lottery_time, "field 'txt_Timer'"), R.id.k3_lottery_time, "field 'txt_Timer'");
        target.txt_upIssue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_lottery_upResult, "field 'txt_upIssue'"), R.id.k3_lottery_upResult, "field 'txt_upIssue'");
        // The label names both the field and onClick, because one lookup feeds the txt_plays field
        // and the listener below.
        view = (View) finder.findRequiredView(source, R.id.top_kinds, "field 'txt_plays' and method 'onClick'");
        target.txt_plays = (LinearLayout) finder.castView(view, R.id.top_kinds, "field 'txt_plays'");
        // Each clickable view gets its own anonymous listener, but all of them call the one
        // target.onClick with the clicked view. onClick therefore receives v and can tell the
        // sources apart by its id, for example R.id.top_kinds versus R.id.layout_k3_clear.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // target is captured through the final parameter, so this listener keeps a
                // reference to the screen for as long as it stays attached to the view. unbind
                // does not remove it.
                target.onClick(v);
            }
        });
        target.tv_plays = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_kinds_title, "field 'tv_plays'"), R.id.top_kinds_title, "field 'tv_plays'");
        target.txt_explain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_lottery_explain, "field 'txt_explain'"), R.id.k3_lottery_explain, "field 'txt_explain'");
        // winNum1 to winNum3 are kept as plain View with no castView step, so any view class under
        // these ids satisfies the binding.
        target.winNum1 = (View) finder.findRequiredView(source, R.id.k3_lottery_page_winNum1, "field 'winNum1'");
        target.winNum2 = (View) finder.findRequiredView(source, R.id.k3_lottery_page_winNum2, "field 'winNum2'");
        target.winNum3 = (View) finder.findRequiredView(source, R.id.k3_lottery_page_winNum3, "field 'winNum3'");
        // The three grids must be NoScrollGridView2 in the layout. A plain GridView under
        // k3_main_newGridView_xt, k3_main_newGridView_r4 or k3_GridView_yl would fail the cast.
        target.mNgv_content_Jo = (NoScrollGridView2) finder.castView((View) finder.findRequiredView(source, R.id.k3_main_newGridView_xt, "field 'mNgv_content_Jo'"), R.id.k3_main_newGridView_xt, "field 'mNgv_content_Jo'");
        target.mNgv_content_r4 = (NoScrollGridView2) finder.castView((View) finder.findRequiredView(source, R.id.k3_main_newGridView_r4, "field 'mNgv_content_r4'"), R.id.k3_main_newGridView_r4, "field 'mNgv_content_r4'");
        target.mNgv_content_yl = (NoScrollGridView2) finder.castView((View) finder.findRequiredView(source, R.id.k3_GridView_yl, "field 'mNgv_content_yl'"), R.id.k3_GridView_yl, "field 'mNgv_content_yl'");
        target.mLayout_yl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_page_yl, "field 'mLayout_yl'"), R.id.layout_k3_page_yl, "field 'mLayout_yl'");
        // This is the first of three bottom and top bar actions (clear, sure, back) that each get
        // both a field and a forwarding listener, using the same lookup-once pattern as top_kinds.
        view = (View) finder.findRequiredView(source, R.id.layout_k3_clear, "field 'mLayout_clear' and method 'onClick'");
        target.mLayout_clear = (LinearLayout) finder.castView(view, R.id.layout_k3_clear, "field 'mLayout_clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_k3_sure, "field 'mLayout_sure' and method 'onClick'");
        target.mLayout_sure = (LinearLayout) finder.castView(view, R.id.layout_k3_sure, "field 'mLayout_sure'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "field 'mLayout_return' and method 'onClick'");
        target.mLayout_return = (LinearLayout) finder.castView(view, R.id.top_ll_back, "field 'mLayout_return'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_top_function is stored as mLayout_help. The field name and the id differ, so a search
        // by id will not turn up the field name.
        view = (View) finder.findRequiredView(source, R.id.ll_top_function, "field 'mLayout_help' and method 'onClick'");
        target.mLayout_help = (LinearLayout) finder.castView(view, R.id.ll_top_function, "field 'mLayout_help'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mLayout_explain is bound as a field only and gets no listener, unlike the chart button
        // bound next.
        target.mLayout_explain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.k3_main_layout_explain, "field 'mLayout_explain'"), R.id.k3_main_layout_explain, "field 'mLayout_explain'");
        view = (View) finder.findRequiredView(source, R.id.k3_chart_layout_bt, "field 'mLayout_chart' and method 'onClick'");
        target.mLayout_chart = (LinearLayout) finder.castView(view, R.id.k3_chart_layout_bt, "field 'mLayout_chart'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id k3_trend is stored in tv_InvertNum. The field is found by the id alone, whatever
        // the names suggest.
        target.tv_InvertNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_trend, "field 'tv_InvertNum'"), R.id.k3_trend, "field 'tv_InvertNum'");
        target.tv_Money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_money, "field 'tv_Money'"), R.id.k3_money, "field 'tv_Money'");
        target.Layout_2th_dx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_2th_content, "field 'Layout_2th_dx'"), R.id.layout_k3_2th_content, "field 'Layout_2th_dx'");
        // Field suffixes follow the id suffixes. tv_00 takes k3_newpage_content_no0 through tv_06
        // with no6, and tv_10 takes no10, which gives eight text fields in all.
        target.tv_00 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no0, "field 'tv_00'"), R.id.k3_newpage_content_no0, "field 'tv_00'");
        target.tv_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no1, "field 'tv_01'"), R.id.k3_newpage_content_no1, "field 'tv_01'");
        target.tv_02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no2, "field 'tv_02'"), R.id.k3_newpage_content_no2, "field 'tv_02'");
        target.tv_03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no3, "field 'tv_03'"), R.id.k3_newpage_content_no3, "field 'tv_03'");
        target.tv_04 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no4, "field 'tv_04'"), R.id.k3_newpage_content_no4, "field 'tv_04'");
        target.tv_05 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no5, "field 'tv_05'"), R.id.k3_newpage_content_no5, "field 'tv_05'");
        target.tv_06 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no6, "field 'tv_06'"), R.id.k3_newpage_content_no6, "field 'tv_06'");
        target.tv_10 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_content_no10, "field 'tv_10'"), R.id.k3_newpage_content_no10, "field 'tv_10'");
        // The prize texts run 01 to 06 and then 11 to 16, twelve fields in all. Ids no7 to no10
        // are never looked up here, so the layout may omit them without breaking bind.
        target.tv_prize_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no1, "field 'tv_prize_01'"), R.id.k3_newpage_prize_no1, "field 'tv_prize_01'");
        target.tv_prize_02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no2, "field 'tv_prize_02'"), R.id.k3_newpage_prize_no2, "field 'tv_prize_02'");
        target.tv_prize_03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no3, "field 'tv_prize_03'"), R.id.k3_newpage_prize_no3, "field 'tv_prize_03'");
        target.tv_prize_04 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no4, "field 'tv_prize_04'"), R.id.k3_newpage_prize_no4, "field 'tv_prize_04'");
        target.tv_prize_05 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no5, "field 'tv_prize_05'"), R.id.k3_newpage_prize_no5, "field 'tv_prize_05'");
        target.tv_prize_06 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no6, "field 'tv_prize_06'"), R.id.k3_newpage_prize_no6, "field 'tv_prize_06'");
        target.tv_prize_11 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no11, "field 'tv_prize_11'"), R.id.k3_newpage_prize_no11, "field 'tv_prize_11'");
        target.tv_prize_12 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no12, "field 'tv_prize_12'"), R.id.k3_newpage_prize_no12, "field 'tv_prize_12'");
        target.tv_prize_13 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no13, "field 'tv_prize_13'"), R.id.k3_newpage_prize_no13, "field 'tv_prize_13'");
        target.tv_prize_14 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no14, "field 'tv_prize_14'"), R.id.k3_newpage_prize_no14, "field 'tv_prize_14'");
        target.tv_prize_15 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no15, "field 'tv_prize_15'"), R.id.k3_newpage_prize_no15, "field 'tv_prize_15'");
        target.tv_prize_16 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_newpage_prize_no16, "field 'tv_prize_16'"), R.id.k3_newpage_prize_no16, "field 'tv_prize_16'");
        // The twelve containers mirror the prize suffixes one to one. For example, layout_13 takes
        // layout_k3_newpage_no13 and sits beside tv_prize_13 from k3_newpage_prize_no13.
        target.layout_01 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no1, "field 'layout_01'"), R.id.layout_k3_newpage_no1, "field 'layout_01'");
        target.layout_02 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no2, "field 'layout_02'"), R.id.layout_k3_newpage_no2, "field 'layout_02'");
        target.layout_03 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no3, "field 'layout_03'"), R.id.layout_k3_newpage_no3, "field 'layout_03'");
        target.layout_04 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no4, "field 'layout_04'"), R.id.layout_k3_newpage_no4, "field 'layout_04'");
        target.layout_05 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no5, "field 'layout_05'"), R.id.layout_k3_newpage_no5, "field 'layout_05'");
        target.layout_06 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no6, "field 'layout_06'"), R.id.layout_k3_newpage_no6, "field 'layout_06'");
        target.layout_11 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no11, "field 'layout_11'"), R.id.layout_k3_newpage_no11, "field 'layout_11'");
        target.layout_12 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no12, "field 'layout_12'"), R.id.layout_k3_newpage_no12, "field 'layout_12'");
        target.layout_13 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no13, "field 'layout_13'"), R.id.layout_k3_newpage_no13, "field 'layout_13'");
        target.layout_14 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no14, "field 'layout_14'"), R.id.layout_k3_newpage_no14, "field 'layout_14'");
        target.layout_15 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no15, "field 'layout_15'"), R.id.layout_k3_newpage_no15, "field 'layout_15'");
        target.layout_16 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_k3_newpage_no16, "field 'layout_16'"), R.id.layout_k3_newpage_no16, "field 'layout_16'");
        // The opening-history entry is stored under a field named exactly like its id and also
        // forwards clicks to onClick.
        view = (View) finder.findRequiredView(source, R.id.k3_open_history, "field 'k3_open_history' and method 'onClick'");
        target.k3_open_history = (LinearLayout) finder.castView(view, R.id.k3_open_history, "field 'k3_open_history'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The progress bar, the waiting panel and the opened-number panel are bound as plain
        // LinearLayout fields, so their visibility can be switched from the screen code.
        target.linearLayout_progressbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.chart_progressbar, "field 'linearLayout_progressbar'"), R.id.chart_progressbar, "field 'linearLayout_progressbar'");
        target.layout_waitOPen = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.k3_wait_open, "field 'layout_waitOPen'"), R.id.k3_wait_open, "field 'layout_waitOPen'");
        target.layout_isOpened = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.k3_openNum, "field 'layout_isOpened'"), R.id.k3_openNum, "field 'layout_isOpened'");
        // Both lists must be the support-library RecyclerView imported above. A different
        // RecyclerView class in the layout fails castView.
        target.recyclerChart = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.k3_main_fb_chart, "field 'recyclerChart'"), R.id.k3_main_fb_chart, "field 'recyclerChart'");
        target.recyclerNumerous = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_numerous, "field 'recyclerNumerous'"), R.id.recycle_numerous, "field 'recyclerNumerous'");
        // slidingLayout must be the project's SlidingLayout widget for the cast to pass.
        target.slidingLayout = (SlidingLayout) finder.castView((View) finder.findRequiredView(source, R.id.slidingLayout, "field 'slidingLayout'"), R.id.slidingLayout, "field 'slidingLayout'");
        target.text_default = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.k3_wait_open_text, "field 'text_default'"), R.id.k3_wait_open_text, "field 'text_default'");
        // chart_k3_main_layout is looked up only to attach a listener and is stored in no field.
        // That is why the label names just the method and why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.chart_k3_main_layout, "method 'onClick'");
        // This is the last of eight forwarding listeners set in bind. All of them go to the same
        // onClick, each wrapped in its own debouncing instance.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the screen's references are dropped here. Code that reads txt_issue or any other
        // field after this point gets null, so timers or callbacks that outlive the views must
        // check for it.
        target.txt_issue = null;
        target.txt_Timer = null;
        target.txt_upIssue = null;
        target.txt_plays = null;
        target.tv_plays = null;
        target.txt_explain = null;
        target.winNum1 = null;
        target.winNum2 = null;
        target.winNum3 = null;
        target.mNgv_content_Jo = null;
        target.mNgv_content_r4 = null;
        target.mNgv_content_yl = null;
        target.mLayout_yl = null;
        target.mLayout_clear = null;
        target.mLayout_sure = null;
        target.mLayout_return = null;
        target.mLayout_help = null;
        target.mLayout_explain = null;
        target.mLayout_chart = null;
        target.tv_InvertNum = null;
        target.tv_Money = null;
        target.Layout_2th_dx = null;
        target.tv_00 = null;
        target.tv_01 = null;
        target.tv_02 = null;
        target.tv_03 = null;
        target.tv_04 = null;
        target.tv_05 = null;
        target.tv_06 = null;
        target.tv_10 = null;
        target.tv_prize_01 = null;
        target.tv_prize_02 = null;
        target.tv_prize_03 = null;
        target.tv_prize_04 = null;
        target.tv_prize_05 = null;
        target.tv_prize_06 = null;
        target.tv_prize_11 = null;
        target.tv_prize_12 = null;
        target.tv_prize_13 = null;
        target.tv_prize_14 = null;
        target.tv_prize_15 = null;
        target.tv_prize_16 = null;
        target.layout_01 = null;
        target.layout_02 = null;
        target.layout_03 = null;
        target.layout_04 = null;
        target.layout_05 = null;
        target.layout_06 = null;
        target.layout_11 = null;
        target.layout_12 = null;
        target.layout_13 = null;
        target.layout_14 = null;
        target.layout_15 = null;
        target.layout_16 = null;
        // k3_open_history loses its field here, but the listener set in bind remains on the view
        // itself.
        target.k3_open_history = null;
        target.linearLayout_progressbar = null;
        target.layout_waitOPen = null;
        target.layout_isOpened = null;
        target.recyclerChart = null;
        target.recyclerNumerous = null;
        target.slidingLayout = null;
        // text_default is the last field bind assigned, so after this line the screen holds none
        // of the bound views.
        target.text_default = null;
    }
}
