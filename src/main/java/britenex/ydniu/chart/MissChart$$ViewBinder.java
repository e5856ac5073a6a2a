/*
 * Binds the miss-chart layout to MissChart: the web view, title text and share row are looked up
 * by id and cast into the target's fields, and the back button's click calls the no-argument
 * target.onClick. unbind nulls those three fields.
 */
package britenex.ydniu.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class MissChart$$ViewBinder<T extends MissChart> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.miss_webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.miss_webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.top_tv_title, "field 'topTvTitle'");
        target.topTvTitle = finder.castView(view, R.id.top_tv_title, "field 'topTvTitle'");
        view = finder.findRequiredView(source, R.id.ll_top_share, "field 'llTopShare'");
        target.llTopShare = finder.castView(view, R.id.ll_top_share, "field 'llTopShare'");
        // The back button is kept in no field, so unbind leaves it and its listener alone.
        view = finder.findRequiredView(source, R.id.top_left_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.topTvTitle = null;
        target.llTopShare = null;
    }
}
