/*
 * Copies the views of one inflated co-buy win row into the matching fields of a
 * CoBuyWinAdapter.ViewHolder, and later clears them. bind resolves every field in the same way:
 * findRequiredView looks up the id under source and fails with the quoted field description when
 * the id is absent, then castView hands the view over as the field's declared type. unbind nulls
 * exactly the eleven fields that bind set, so the holder stops referring to the row's views.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class CoBuyWinAdapter$ViewHolder$$ViewBinder<T extends CoBuyWinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.WinLotteryName = finder.castView((View) finder.findRequiredView(source, R.id.item_win_lottery_name, "field 'WinLotteryName'"), R.id.item_win_lottery_name, "field 'WinLotteryName'");
    target.WinUserName = finder.castView((View) finder.findRequiredView(source, R.id.item_win_user_name, "field 'WinUserName'"), R.id.item_win_user_name, "field 'WinUserName'");
    target.WinUserHistory = finder.castView((View) finder.findRequiredView(source, R.id.item_win_user_history, "field 'WinUserHistory'"), R.id.item_win_user_history, "field 'WinUserHistory'");
    target.WinFollowCount = finder.castView((View) finder.findRequiredView(source, R.id.item_win_follow_count, "field 'WinFollowCount'"), R.id.item_win_follow_count, "field 'WinFollowCount'");
    target.betMoney = finder.castView((View) finder.findRequiredView(source, R.id.item__follow_win, "field 'betMoney'"), R.id.item__follow_win, "field 'betMoney'");
    target.TotalWin = finder.castView((View) finder.findRequiredView(source, R.id.item_total_win, "field 'TotalWin'"), R.id.item_total_win, "field 'TotalWin'");
    target.layoutCoBuyWin = finder.castView((View) finder.findRequiredView(source, R.id.item_coBuyWin, "field 'layoutCoBuyWin'"), R.id.item_coBuyWin, "field 'layoutCoBuyWin'");
    target.roundImage = finder.castView((View) finder.findRequiredView(source, R.id.item_user_photo, "field 'roundImage'"), R.id.item_user_photo, "field 'roundImage'");
    target.coBuyWinResult7 = finder.castView((View) finder.findRequiredView(source, R.id.coBuyWin_in_seven, "field 'coBuyWinResult7'"), R.id.coBuyWin_in_seven, "field 'coBuyWinResult7'");
    // The ids cross over by name here: coBuyWin_result7 fills frameLayoutResult, while
    // coBuyWin_in_seven above fills coBuyWinResult7 and text_coBuyWin_result7 fills textResult7.
    target.frameLayoutResult = finder.castView((View) finder.findRequiredView(source, R.id.coBuyWin_result7, "field 'frameLayoutResult'"), R.id.coBuyWin_result7, "field 'frameLayoutResult'");
    target.textResult7 = finder.castView((View) finder.findRequiredView(source, R.id.text_coBuyWin_result7, "field 'textResult7'"), R.id.text_coBuyWin_result7, "field 'textResult7'");
  }

  @Override
  public void unbind(T target) {
    // Any field added to bind needs a matching null assignment here, or the holder keeps holding
    // that view after unbinding.
    target.WinLotteryName = null;
    target.WinUserName = null;
    target.WinUserHistory = null;
    target.WinFollowCount = null;
    target.betMoney = null;
    target.TotalWin = null;
    target.layoutCoBuyWin = null;
    target.roundImage = null;
    target.coBuyWinResult7 = null;
    target.frameLayoutResult = null;
    target.textResult7 = null;
  }
}
