/*
 * Looks up the required web view by id and stores it in the activity's webView field on bind,
 * clearing the field on unbind; a missing id makes bind fail.
 */
package britenex.ydniu.html;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;

public class H5NoTitleHtml$$ViewBinder<T extends britenex.ydniu.html.H5NoTitleHtml> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.h5_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.h5_webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
