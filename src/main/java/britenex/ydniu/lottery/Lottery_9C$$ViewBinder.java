/*
 * Wires the views of the Lottery_9C screen into the activity's fields and sends clicks on three of
 * them to the activity's single onClick handler. bind looks up each id in the given source, casts
 * the view to the field's type and stores it. unbind clears the same fields. Lottery_9C calls bind
 * right after setContentView, so every id below must exist in that layout.
 */
package britenex.ydniu.lottery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Lottery_9C$$ViewBinder<T extends Lottery_9C> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method that needs the view, so the error raised for
   * a missing id says which member it was for.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.recycle_zc, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycle_zc, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rx9c_main_Txt_Timer, "field 'rx9cMainTxtTimer'");
    target.rx9cMainTxtTimer = finder.castView(view, R.id.rx9c_main_Txt_Timer, "field 'rx9cMainTxtTimer'");
    view = finder.findRequiredView(source, R.id.matchCount, "field 'textNumber'");
    target.textNumber = finder.castView(view, R.id.matchCount, "field 'textNumber'");
    view = finder.findRequiredView(source, R.id.main_txt_games, "field 'mainTxtFs'");
    target.mainTxtFs = finder.castView(view, R.id.main_txt_games, "field 'mainTxtFs'");
    // The top function bar is both stored in a field and given a click listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.ll_top_function, "field 'topLayout' and method 'onClick'");
    target.topLayout = finder.castView(view, R.id.ll_top_function, "field 'topLayout'");
    // DebouncingOnClickListener drops a click that comes too soon after the one before, then
    // passes the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.match_layout_next1, "field 'layoutNext1'");
    target.layoutNext1 = finder.castView(view, R.id.match_layout_next1, "field 'layoutNext1'");
    view = finder.findRequiredView(source, R.id.match_text_plain1, "field 'textPlain1'");
    target.textPlain1 = finder.castView(view, R.id.match_text_plain1, "field 'textPlain1'");
    // The confirm and back views get only a listener and no field. onClick tells all three apart
    // by view id.
    view = finder.findRequiredView(source, R.id.main_txt_mainConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the eight field references are cleared. The click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.recyclerView = null;
    target.rx9cMainTxtTimer = null;
    target.textNumber = null;
    target.mainTxtFs = null;
    target.topLayout = null;
    target.layoutNext1 = null;
    target.textPlain1 = null;
  }
}
