/*
 * Connects the login screen's views to the matching fields and click handler of a Login activity.
 * bind looks up six views by id, casts each to its field's type and assigns it. It also attaches a
 * debouncing click listener to seven views, and every listener calls the single onClick(View) on
 * the target. bind must run before any of those fields is read. unbind later clears the fields but
 * leaves the listeners in place.
 */
package britenex.ydniu.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is "required", so a missing id makes bind fail at once; the quoted description
    // only names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.edit_UserName, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_UserName, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.chk_save_pwd, "field 'chkSavePwd' and method 'onClick'");
    target.chkSavePwd = finder.castView(view, R.id.chk_save_pwd, "field 'chkSavePwd'");
    // The debouncing wrapper ignores a click that comes too soon after one already being handled,
    // so a quick double tap reaches onClick once. It forwards the clicked view, and onClick tells
    // the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title text view is bound from the shared top-bar id, not from a login-specific id.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.top_back_text, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.fl_username, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fl_username, "field 'frameLayout'");
    // This view is kept as a field (so Login can show or hide it) and is also a click source.
    view = finder.findRequiredView(source, R.id.image_accounts, "field 'layout_account' and method 'onClick'");
    target.layout_account = finder.castView(view, R.id.image_accounts, "field 'layout_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views only get listeners and are not stored in fields, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.text_find_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.remember_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the six fields are set to null here; listeners already attached to views keep pointing at
   * the target.
   */
  @Override public void unbind(T target) {
    target.editUserName = null;
    target.editPwd = null;
    target.chkSavePwd = null;
    target.text_title = null;
    target.frameLayout = null;
    target.layout_account = null;
  }
}
