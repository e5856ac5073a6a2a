/*
 * ButterKnife view binder for OpenK3OrSyX5Adapter.ViewHolder. bind looks up the issue text, the
 * date text and the ball layout by id in the source view and assigns them to the holder's fields,
 * and unbind sets the same three fields back to null.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class OpenK3OrSyX5Adapter$ViewHolder$$ViewBinder<T extends OpenK3OrSyX5Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails, naming the field in its message, if the layout lacks this id.
    target.mtv_issue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.listItem_child_txt_issue, "field 'mtv_issue'"), R.id.listItem_child_txt_issue, "field 'mtv_issue'");
    target.mtv_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.listItem_child_txt_time, "field 'mtv_date'"), R.id.listItem_child_txt_time, "field 'mtv_date'");
    target.mLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.listItem_child_layout_ball, "field 'mLayout'"), R.id.listItem_child_layout_ball, "field 'mLayout'");
  }

  @Override public void unbind(T target) {
    target.mtv_issue = null;
    target.mtv_date = null;
    target.mLayout = null;
  }
}
