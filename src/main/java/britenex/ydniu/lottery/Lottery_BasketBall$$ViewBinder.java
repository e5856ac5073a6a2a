/*
 * Binds the views of the basketball match screen by id and forwards their clicks to its single
 * onClick handler. bind looks up each id in source through the finder, casts the view and stores
 * it in the target field of the same name. Where a click handler is wanted, it also attaches a
 * debouncing listener that calls target.onClick. unbind only nulls the stored fields, so bind must
 * run before any of them is read and unbind after they are no longer needed.
 */
package britenex.ydniu.lottery;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to Lottery_BasketBall so each cast view can be assigned straight to that activity's
 * package-private fields.
 */
public class Lottery_BasketBall$$ViewBinder<T extends britenex.ydniu.lottery.Lottery_BasketBall> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each block overwrites it before the listener
        // for that id is attached.
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // is what its error message names.
        view = finder.findRequiredView(source, R.id.top_match_multiple, "field 'topMatchMultiple' and method 'onClick'");
        target.topMatchMultiple = finder.castView(view, R.id.top_match_multiple, "field 'topMatchMultiple'");
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // them, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.top_match_single, "field 'topMatchSingle' and method 'onClick'");
        target.topMatchSingle = finder.castView(view, R.id.top_match_single, "field 'topMatchSingle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The list, count, money, title and layout views are stored without listeners, and their
        // content is driven by the activity and its adapters.
        view = finder.findRequiredView(source, R.id.list_match, "field 'pinnedSectionListView'");
        target.pinnedSectionListView = finder.castView(view, R.id.list_match, "field 'pinnedSectionListView'");
        view = finder.findRequiredView(source, R.id.matchCount, "field 'matchSelectCount'");
        target.matchSelectCount = finder.castView(view, R.id.matchCount, "field 'matchSelectCount'");
        view = finder.findRequiredView(source, R.id.txt_CountMoney, "field 'txtCountMoney'");
        target.txtCountMoney = finder.castView(view, R.id.txt_CountMoney, "field 'txtCountMoney'");
        view = finder.findRequiredView(source, R.id.ll_top_function, "field 'topLayout' and method 'onClick'");
        target.topLayout = finder.castView(view, R.id.ll_top_function, "field 'topLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_basketball_no_data, "field 'layout_no_data'");
        target.layout_no_data = finder.castView(view, R.id.layout_basketball_no_data, "field 'layout_no_data'");
        view = finder.findRequiredView(source, R.id.top_passType, "field 'topPassType'");
        target.topPassType = finder.castView(view, R.id.top_passType, "field 'topPassType'");
        view = finder.findRequiredView(source, R.id.top_text_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.top_text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.match_text_plain, "field 'txt_matchExplain'");
        target.txt_matchExplain = finder.castView(view, R.id.match_text_plain, "field 'txt_matchExplain'");
        view = finder.findRequiredView(source, R.id.match_layout_next, "field 'layout_match_next'");
        target.layout_match_next = finder.castView(view, R.id.match_layout_next, "field 'layout_match_next'");
        // Back, clear, filter, confirm and football are looked up only to attach listeners, so
        // they get no field and unbind does not touch them.
        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.match_clear_team, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.top_match_filter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_mainConfirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Every listener in this method forwards to the same target.onClick, which tells sources
        // apart by view id.
        view = finder.findRequiredView(source, R.id.go2football, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eleven stored fields are cleared, and the click listeners stay attached to
        // their views.
        target.topMatchMultiple = null;
        target.topMatchSingle = null;
        target.pinnedSectionListView = null;
        target.matchSelectCount = null;
        target.txtCountMoney = null;
        target.topLayout = null;
        target.layout_no_data = null;
        target.topPassType = null;
        target.textTitle = null;
        target.txt_matchExplain = null;
        target.layout_match_next = null;
    }
}
