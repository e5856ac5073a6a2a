/*
 * Wires the bank-withdrawal screen's views to a DrawByBank target during ButterKnife binding. Each
 * field is found by resource id and cast to its declared widget type, and the back bar and the
 * commit button both send clicks to the target's single onClick. unbind clears only the eight view
 * fields, and the click listeners stay set on their views.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DrawByBank$$ViewBinder<T extends DrawByBank> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error naming the quoted field or method if the id is
   * not in the inflated layout, so each id used here must exist in the activity's layout. The
   * quoted text is used only for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.drawing_txt_name, "field 'drawingTxtName'");
    target.drawingTxtName = finder.castView(view, R.id.drawing_txt_name, "field 'drawingTxtName'");
    view = finder.findRequiredView(source, R.id.drawing_txt_bankNumber, "field 'drawingTxtBankNumber'");
    target.drawingTxtBankNumber = finder.castView(view, R.id.drawing_txt_bankNumber, "field 'drawingTxtBankNumber'");
    view = finder.findRequiredView(source, R.id.drawing_txt_balance, "field 'drawingTxtBalance'");
    target.drawingTxtBalance = finder.castView(view, R.id.drawing_txt_balance, "field 'drawingTxtBalance'");
    view = finder.findRequiredView(source, R.id.drawing_txt_Show_Money, "field 'drawingTxtShowMoney'");
    target.drawingTxtShowMoney = finder.castView(view, R.id.drawing_txt_Show_Money, "field 'drawingTxtShowMoney'");
    view = finder.findRequiredView(source, R.id.edit_draw_money, "field 'editDrawMoney'");
    target.editDrawMoney = finder.castView(view, R.id.edit_draw_money, "field 'editDrawMoney'");
    view = finder.findRequiredView(source, R.id.drawing_edit_reallyName, "field 'drawingEditReallyName'");
    target.drawingEditReallyName = finder.castView(view, R.id.drawing_edit_reallyName, "field 'drawingEditReallyName'");
    view = finder.findRequiredView(source, R.id.drawing_gold, "field 'textGold'");
    target.textGold = finder.castView(view, R.id.drawing_gold, "field 'textGold'");
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it resets after the current one, so a
    // fast double tap reaches onClick once instead of starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drawing_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the view fields so the target no longer holds on to the views. The target must not read
   * these fields after this unless it is bound again.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.drawingTxtName = null;
    target.drawingTxtBankNumber = null;
    target.drawingTxtBalance = null;
    target.drawingTxtShowMoney = null;
    target.editDrawMoney = null;
    target.drawingEditReallyName = null;
    target.textGold = null;
  }
}
