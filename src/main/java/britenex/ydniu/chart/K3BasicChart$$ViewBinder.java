/*
 * Connects the K3BasicChart screen's layout to its fields and click handler. It looks up each
 * required view by id in the source, casts it, and stores five TextViews and the ViewPager on the
 * target. It gives seven views a listener that forwards every click to the target's single
 * onClick, which then branches on the view id. unbind clears only the stored fields.
 */
package britenex.ydniu.chart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class K3BasicChart$$ViewBinder<T extends K3BasicChart> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
       // findRequiredView fails with the quoted description if the layout lacks this id, so a
       // renamed id breaks binding at once rather than leaving a null field. The title gets no
       // click listener.
       target.topTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'"), R.id.top_tv_title, "field 'topTvTitle'");
        // The one local is reused for each view that needs both a field and a listener, so each
        // lookup must come before its own setOnClickListener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
        // DebouncingOnClickListener ignores a click that comes straight after one it has just
        // handled, so a quick double tap cannot open two dialogs or switch pages twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_fb_chart, "field 'tvFbChart' and method 'onClick'");
        target.tvFbChart = finder.castView(view, R.id.tv_fb_chart, "field 'tvFbChart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_jo_chart, "field 'tvJoChart' and method 'onClick'");
        target.tvJoChart = finder.castView(view, R.id.tv_jo_chart, "field 'tvJoChart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_dx_chart, "field 'tvDxChart' and method 'onClick'");
        target.tvDxChart = finder.castView(view, R.id.tv_dx_chart, "field 'tvDxChart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager is stored only as a field; its page changes are handled in the target, not
        // here.
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.lkj_viewpager_char, "field 'viewPager'"), R.id.lkj_viewpager_char, "field 'viewPager'");
        // The next three ids get listeners but no fields, so the target can react to them but
        // holds no reference to them.
        view = (View) finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_left_chart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });




        view = (View) finder.findRequiredView(source, R.id.top_miss_chart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });



    }

    /**
     * Only the six fields are nulled; the listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.topTvTitle = null;
        target.tvSetting = null;
        target.tvFbChart = null;
        target.tvJoChart = null;
        target.tvDxChart = null;
        target.viewPager = null;
    }
}
