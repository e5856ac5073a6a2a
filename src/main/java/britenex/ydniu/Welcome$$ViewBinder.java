/*
 * Wires the splash image's click to Welcome.onClick: bind looks up the required welcome_img view
 * and attaches a debouncing listener that forwards each click to the target, and unbind does
 * nothing.
 */
package britenex.ydniu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Welcome$$ViewBinder<T extends britenex.ydniu.Welcome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View welcomeImg;
    welcomeImg = finder.findRequiredView(source, R.id.welcome_img, "method 'onClick'");
    welcomeImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
