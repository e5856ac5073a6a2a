/*
 * Binds the five views of one join-user row into a JoinUserAdapter.ViewHolder by looking each one
 * up by id in the source and casting it into the matching field. bind fills the fields from the
 * row's layout, and unbind clears the same five fields to null. findRequiredView is used for every
 * id, so a layout that lacks any of them fails at bind time rather than leaving a field null.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class JoinUserAdapter$ViewHolder$$ViewBinder<T extends JoinUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_coBuy_user, "field 'itemCoBuyUser'");
    target.itemCoBuyUser = finder.castView(view, R.id.item_coBuy_user, "field 'itemCoBuyUser'");
    view = finder.findRequiredView(source, R.id.item_coBuy_time, "field 'itemCoBuyTime'");
    target.itemCoBuyTime = finder.castView(view, R.id.item_coBuy_time, "field 'itemCoBuyTime'");
    view = finder.findRequiredView(source, R.id.item_coBuy_money, "field 'itemCoBuyMoney'");
    target.itemCoBuyMoney = finder.castView(view, R.id.item_coBuy_money, "field 'itemCoBuyMoney'");
    view = finder.findRequiredView(source, R.id.item_coBuy_prize, "field 'itemCoBuyPrize'");
    target.itemCoBuyPrize = finder.castView(view, R.id.item_coBuy_prize, "field 'itemCoBuyPrize'");
    // The row's root layout id is stored in the field named layout_bg, which the adapter recolours
    // for alternating rows.
    view = finder.findRequiredView(source, R.id.layout_item_user, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_item_user, "field 'layout_bg'");
  }

  /**
   * Drops the view references so the holder no longer points at the inflated row.
   */
  @Override public void unbind(T target) {
    target.itemCoBuyUser = null;
    target.itemCoBuyTime = null;
    target.itemCoBuyMoney = null;
    target.itemCoBuyPrize = null;
    target.layout_bg = null;
  }
}
