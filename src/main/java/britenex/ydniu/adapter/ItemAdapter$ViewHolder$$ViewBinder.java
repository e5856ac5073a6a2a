/*
 * Binds the three views of one member grid cell into an ItemAdapter.ViewHolder by resource id, and
 * releases them again on unbind.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class ItemAdapter$ViewHolder$$ViewBinder<T extends ItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up under source, then cast to the field's declared type. ButterKnife
   * throws when a required id is absent from the layout or has the wrong view type, so the layout
   * must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.textName = finder.castView((View) finder.findRequiredView(source, R.id.item_member_text, "field 'textName'"), R.id.item_member_text, "field 'textName'");
    target.icon = finder.castView((View) finder.findRequiredView(source, R.id.item_member_icon, "field 'icon'"), R.id.item_member_icon, "field 'icon'");
    target.msgImg = finder.castView((View) finder.findRequiredView(source, R.id.item_member_msg, "field 'msgImg'"), R.id.item_member_msg, "field 'msgImg'");
  }

  /**
   * Nulls the three fields so the holder no longer keeps references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.icon = null;
    target.msgImg = null;
  }
}
