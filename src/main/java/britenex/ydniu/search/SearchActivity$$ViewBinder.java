/*
 * Connects a SearchActivity to its layout. bind looks up each required view by id, casts it and
 * stores it in the activity's package-visible fields. It also sends clicks on the close, back and
 * clear-history views to the activity's single onClick. unbind later clears the stored fields so
 * the activity no longer holds the views. bind must run before the activity uses those fields,
 * which is why the activity binds right after setting its content view.
 */
package britenex.ydniu.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.widget.XCFlowLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class SearchActivity$$ViewBinder<T extends britenex.ydniu.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
      public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout. The quoted field name
        // goes into that error so the broken binding can be traced.
        target.editText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'"), R.id.swipe_target, "field 'recyclerView'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.flowLayout = (XCFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'"), R.id.flowLayout, "field 'flowLayout'");
        target.llSearchHistory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llSearchHistory, "field 'llSearchHistory'"), R.id.llSearchHistory, "field 'llSearchHistory'");
        // The close view is both stored in a field and given a listener, so one lookup serves both
        // purposes.
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
        // back and clear_history only get a listener. No field holds them, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.clear_history, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
      }

  @Override
      public void unbind(T target) {
        // The listeners stay attached to the views; only the activity's references are dropped.
        target.editText = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.flowLayout = null;
        target.llSearchHistory = null;
        target.close = null;
      }
}
