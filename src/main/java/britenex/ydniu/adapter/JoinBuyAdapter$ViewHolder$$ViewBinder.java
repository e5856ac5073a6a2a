/*
 * Binds the twelve views of one joint-buy row into a JoinBuyAdapter.ViewHolder by resource id, and
 * nulls them all on unbind.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;

public class JoinBuyAdapter$ViewHolder$$ViewBinder<T extends JoinBuyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required and checked by type, so item_join_buy must contain all twelve ids
   * with views of the field types. Otherwise ButterKnife throws while the holder is being built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listPlayName = finder.castView((View) finder.findRequiredView(source, R.id.list_playName, "field 'listPlayName'"), R.id.list_playName, "field 'listPlayName'");
    target.itemTxtPro = finder.castView((View) finder.findRequiredView(source, R.id.list_item_txt_pro, "field 'itemTxtPro'"), R.id.list_item_txt_pro, "field 'itemTxtPro'");
    target.itemTxtAssure_pro = finder.castView((View) finder.findRequiredView(source, R.id.item_txt_assure_pro, "field 'itemTxtAssure_pro'"), R.id.item_txt_assure_pro, "field 'itemTxtAssure_pro'");
    target.listItemTxtSponsor = finder.castView((View) finder.findRequiredView(source, R.id.item_txt_sponsor, "field 'listItemTxtSponsor'"), R.id.item_txt_sponsor, "field 'listItemTxtSponsor'");
    target.layout_history = finder.castView((View) finder.findRequiredView(source, R.id.list_item_history, "field 'layout_history'"), R.id.list_item_history, "field 'layout_history'");
    target.listTotalMoney = finder.castView((View) finder.findRequiredView(source, R.id.list_txt_TotalMoney, "field 'listTotalMoney'"), R.id.list_txt_TotalMoney, "field 'listTotalMoney'");
    // The id name ist_txt_ShareMoney is used exactly as it appears in R; renaming either side
    // breaks the binding.
    target.listTxtShareMoney = finder.castView((View) finder.findRequiredView(source, R.id.ist_txt_ShareMoney, "field 'listTxtShareMoney'"), R.id.ist_txt_ShareMoney, "field 'listTxtShareMoney'");
    target.listSurplus = finder.castView((View) finder.findRequiredView(source, R.id.list_txt_surplus, "field 'listSurplus'"), R.id.list_txt_surplus, "field 'listSurplus'");
    target.layoutItem = finder.castView((View) finder.findRequiredView(source, R.id.item_coBuy, "field 'layoutItem'"), R.id.item_coBuy, "field 'layoutItem'");
    target.roundImage = finder.castView((View) finder.findRequiredView(source, R.id.item_user_photo, "field 'roundImage'"), R.id.item_user_photo, "field 'roundImage'");
    // The names cross over: coBuyResult7 receives the LinearLayout with id coBuy_in_seven, and
    // frameLayoutResult receives the FrameLayout with id coBuy_result7.
    target.coBuyResult7 = finder.castView((View) finder.findRequiredView(source, R.id.coBuy_in_seven, "field 'coBuyResult7'"), R.id.coBuy_in_seven, "field 'coBuyResult7'");
    target.frameLayoutResult = finder.castView((View) finder.findRequiredView(source, R.id.coBuy_result7, "field 'frameLayoutResult'"), R.id.coBuy_result7, "field 'frameLayoutResult'");
  }

  /**
   * Clears every bound field so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.listPlayName = null;
    target.itemTxtPro = null;
    target.itemTxtAssure_pro = null;
    target.listItemTxtSponsor = null;
    target.layout_history = null;
    target.listTotalMoney = null;
    target.listTxtShareMoney = null;
    target.listSurplus = null;
    target.layoutItem = null;
    target.roundImage = null;
    target.coBuyResult7 = null;
    target.frameLayoutResult = null;
  }
}
