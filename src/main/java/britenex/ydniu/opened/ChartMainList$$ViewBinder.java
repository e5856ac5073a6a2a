/*
 * Binds ChartMainList's header text and four chart grids to their layout views, and sends taps on
 * the back row to the activity's onClick. bind finds each required view in the source, casts it to
 * the field's type and stores it on the target. unbind clears those same five fields but leaves
 * the back row's listener in place.
 */
package britenex.ydniu.opened;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChartMainList$$ViewBinder<T extends ChartMainList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the whole bind, citing the quoted description, if the layout
        // lacks this id.
        view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
        target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
        view = finder.findRequiredView(source, R.id.chart_szc, "field 'chartSzc'");
        target.chartSzc = finder.castView(view, R.id.chart_szc, "field 'chartSzc'");
        view = finder.findRequiredView(source, R.id.chart_11x5, "field 'chart11x5'");
        target.chart11x5 = finder.castView(view, R.id.chart_11x5, "field 'chart11x5'");
        view = finder.findRequiredView(source, R.id.chart_k3, "field 'chartK3'");
        target.chartK3 = finder.castView(view, R.id.chart_k3, "field 'chartK3'");
        view = finder.findRequiredView(source, R.id.chart_other, "field 'chartOther'");
        target.chartOther = finder.castView(view, R.id.chart_other, "field 'chartOther'");
        // The back row is kept in no field; it only gets a debouncing listener, which drops taps
        // that come too quickly after the previous one.
        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topBackText = null;
        target.chartSzc = null;
        target.chart11x5 = null;
        target.chartK3 = null;
        target.chartOther = null;
    }
}
