/*
 * Connects a SetPayPwdState activity to its layout. bind stores the explanation text, the switch
 * image, the title and the three password inputs in the target's fields, failing if an id is
 * missing from the layout. The switch, the back row, the forgot-password text and the submit text
 * all send clicks to the target's single onClick through debouncing listeners. unbind clears the
 * six stored fields. The three click-only views are not stored.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetPayPwdState$$ViewBinder<T extends britenex.ydniu.member.SetPayPwdState> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.textPwdExplain = finder.castView(finder.findRequiredView(source, R.id.text_PayPwd_explain, "field 'textPwdExplain'"), R.id.text_PayPwd_explain, "field 'textPwdExplain'");
    // The switch is both stored and clickable, so the same view is found once, cast into the
    // field, and then given the listener.
    view = finder.findRequiredView(source, R.id.image_switch, "field 'imageSwitch' and method 'onClick'");
    target.imageSwitch = finder.castView(view, R.id.image_switch, "field 'imageSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textTitle = finder.castView(finder.findRequiredView(source, R.id.top_back_text, "field 'textTitle'"), R.id.top_back_text, "field 'textTitle'");
    target.editOldPwd = finder.castView(finder.findRequiredView(source, R.id.edit_old_payPwd, "field 'editOldPwd'"), R.id.edit_old_payPwd, "field 'editOldPwd'");
    target.editNewPwd = finder.castView(finder.findRequiredView(source, R.id.edit_new_payPwd, "field 'editNewPwd'"), R.id.edit_new_payPwd, "field 'editNewPwd'");
    target.editSurePwd = finder.castView(finder.findRequiredView(source, R.id.edit_sure_payPwd, "field 'editSurePwd'"), R.id.edit_sure_payPwd, "field 'editSurePwd'");
    // The back row, the forgot-password text and the submit text have no fields, only click
    // routing.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_forgotPayPwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_commit_payPwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Listeners set in bind remain on their views after unbind.
   */
  @Override public void unbind(T target) {
    target.textPwdExplain = null;
    target.imageSwitch = null;
    target.textTitle = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editSurePwd = null;
  }
}
