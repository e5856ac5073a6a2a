/*
 * Binds the notice web view into the target's webView field and sends debounced taps on the return
 * control to target.onClick(); unbind only clears webView.
 */
package britenex.ydniu.news;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewsNoticeDetail$$ViewBinder<T extends NewsNoticeDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.notice_webView, "field 'webView'");
    // The return control is looked up only to attach the listener, so the target keeps no field
    // for it.
    view = finder.findRequiredView(source, R.id.top_news_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
