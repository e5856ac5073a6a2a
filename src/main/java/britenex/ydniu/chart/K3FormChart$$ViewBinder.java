/*
 * Connects the K3FormChart layout to its activity: bind looks up each required view by id, stores
 * the cast view in the target's field, and routes clicks from the tab labels, setting label, back
 * button and two toolbar icons to the single target.onClick(View), which branches on the view id.
 * unbind nulls only the six stored fields.
 */
package britenex.ydniu.chart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class K3FormChart$$ViewBinder<T extends K3FormChart> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout has no view
        // with this id, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
        target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
        view = finder.findRequiredView(source, R.id.chart_k3_from_setting, "field 'tvSetting' and method 'onClick'");
        target.tvSetting = finder.castView(view, R.id.chart_k3_from_setting, "field 'tvSetting'");
        // The debouncing listener drops a click that arrives before the next frame after another
        // bound click was handled, so a double tap does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_form_chart_fb, "field 'txtFormChartFb' and method 'onClick'");
        target.txtFormChartFb = finder.castView(view, R.id.txt_form_chart_fb, "field 'txtFormChartFb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_form_chart_xt, "field 'txtFormChartXt' and method 'onClick'");
        target.txtFormChartXt = finder.castView(view, R.id.txt_form_chart_xt, "field 'txtFormChartXt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_form_chart_kd, "field 'txtFormChartKd' and method 'onClick'");
        target.txtFormChartKd = finder.castView(view, R.id.txt_form_chart_kd, "field 'txtFormChartKd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.viewpager_char_xt, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager_char_xt, "field 'viewpager'");
        // These three views get only listeners and no field, which is why unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.top_miss_chart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.top_left_chart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity drop its view references; the listeners set in
        // bind are not removed.
        target.topTvTitle = null;
        target.tvSetting = null;
        target.txtFormChartFb = null;
        target.txtFormChartXt = null;
        target.txtFormChartKd = null;
        target.viewpager = null;
    }
}
