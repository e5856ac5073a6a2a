/*
 * Binds NewsDetailActivity's web view and buy-button layout, and sends clicks on the buy and
 * return views to the activity's single onClick.
 */
package britenex.ydniu.news;

import android.view.View;
import android.widget.LinearLayout;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.webView = (WebView)finder.castView((View)finder.findRequiredView(source, R.id.wb, "field \'webView\'"), R.id.wb, "field \'webView\'");
        // One lookup serves both the field and the listener, so the description names both uses
        // for the error raised when the view is missing.
        View view = (View)finder.findRequiredView(source, R.id.top_news_buy, "field \'text2buy\' and method \'onClick\'");
        target.text2buy = (LinearLayout)finder.castView(view, R.id.top_news_buy, "field \'text2buy\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View)finder.findRequiredView(source, R.id.top_news_return, "method \'onClick\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears only the two fields; the listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.webView = null;
        target.text2buy = null;
    }
}
