/*
 * Binds the thirteen view fields of a CopyAdapter.ViewHolder to the views of one copy-lobby row,
 * and clears them again. bind finds each required view in source by its resource id, casts it to
 * the field's declared type and stores it on target. unbind sets the same fields back to null.
 * ButterKnife.bind in the ViewHolder constructor finds this binder by its class name, so the name
 * has to stay tied to CopyAdapter.ViewHolder.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class CopyAdapter$ViewHolder$$ViewBinder<T extends CopyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is written to its field
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws if the row layout has no view with this id; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.item_copy_user_photo, "field 'copyUserPhoto'");
    // castView casts to the field's type (RoundImage here), and a view of another type fails with
    // the same field description.
    target.copyUserPhoto = finder.castView(view, R.id.item_copy_user_photo, "field 'copyUserPhoto'");
    view = finder.findRequiredView(source, R.id.item_copy_user_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.item_copy_user_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.item_copy_user_history, "field 'copyUserHistory'");
    target.copyUserHistory = finder.castView(view, R.id.item_copy_user_history, "field 'copyUserHistory'");
    view = finder.findRequiredView(source, R.id.item_copy_lottery_name, "field 'text_lotName'");
    target.text_lotName = finder.castView(view, R.id.item_copy_lottery_name, "field 'text_lotName'");
    view = finder.findRequiredView(source, R.id.item_copy_betMoney, "field 'text_betMoney'");
    target.text_betMoney = finder.castView(view, R.id.item_copy_betMoney, "field 'text_betMoney'");
    view = finder.findRequiredView(source, R.id.item_image_rank, "field 'image_Rank'");
    target.image_Rank = finder.castView(view, R.id.item_image_rank, "field 'image_Rank'");
    view = finder.findRequiredView(source, R.id.item_copy_image, "field 'image_copy'");
    target.image_copy = finder.castView(view, R.id.item_copy_image, "field 'image_copy'");
    view = finder.findRequiredView(source, R.id.in_seven, "field 'inSeven'");
    target.inSeven = finder.castView(view, R.id.in_seven, "field 'inSeven'");
    view = finder.findRequiredView(source, R.id.item_copy_OneTimesMoney, "field 'text_OneTimesMoney'");
    target.text_OneTimesMoney = finder.castView(view, R.id.item_copy_OneTimesMoney, "field 'text_OneTimesMoney'");
    view = finder.findRequiredView(source, R.id.item_copy_count, "field 'text_CopyCount'");
    target.text_CopyCount = finder.castView(view, R.id.item_copy_count, "field 'text_CopyCount'");
    view = finder.findRequiredView(source, R.id.item_copy_countMoney, "field 'text_CopyMoney'");
    target.text_CopyMoney = finder.castView(view, R.id.item_copy_countMoney, "field 'text_CopyMoney'");
    view = finder.findRequiredView(source, R.id.item_copy_commission, "field 'text_commission'");
    target.text_commission = finder.castView(view, R.id.item_copy_commission, "field 'text_commission'");
    // layout_item is the whole-row container; CopyAdapter uses its click to open the scheme
    // details.
    view = finder.findRequiredView(source, R.id.copy_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.copy_item, "field 'layout_item'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the row views; any field added to bind
    // needs a matching line here.
    target.copyUserPhoto = null;
    target.text_name = null;
    target.copyUserHistory = null;
    target.text_lotName = null;
    target.text_betMoney = null;
    target.image_Rank = null;
    target.image_copy = null;
    target.inSeven = null;
    target.text_OneTimesMoney = null;
    target.text_CopyCount = null;
    target.text_CopyMoney = null;
    target.text_commission = null;
    target.layout_item = null;
  }
}
