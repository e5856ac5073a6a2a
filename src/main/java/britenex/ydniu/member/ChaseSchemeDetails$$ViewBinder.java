/*
 * Connects the view fields and click handling of ChaseSchemeDetails to the views found in a layout
 * source, and clears those fields again. bind looks up each id through the ButterKnife Finder,
 * casts the view to the field's declared type and assigns it. It also attaches a debounced
 * listener that sends clicks on four views to the target's single onClick, which switches on the
 * view id. unbind is meant to follow bind: it nulls the fields and leaves the listeners attached
 * to the views.
 */
package britenex.ydniu.member;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ChaseSchemeDetails$$ViewBinder<T extends ChaseSchemeDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * For an Activity bound with ButterKnife.bind(this), source is the activity itself, and the
   * Finder searches that activity's content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, using the description text in the
    // message, so every id listed here must exist in activity_chaset_scheme or binding fails.
    view = finder.findRequiredView(source, R.id.top_ll_back, "field 'layout_return' and method 'onClick'");
    target.layout_return = finder.castView(view, R.id.top_ll_back, "field 'layout_return'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView casts to the declared field type and throws with the description if the layout view
    // is of another class.
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.chase_listView, "field 'listView'"), R.id.chase_listView, "field 'listView'");
    target.txt_lotName = finder.castView((View) finder.findRequiredView(source, R.id.lotteryName, "field 'txt_lotName'"), R.id.lotteryName, "field 'txt_lotName'");
    target.chase_state = finder.castView((View) finder.findRequiredView(source, R.id.chase_state, "field 'chase_state'"), R.id.chase_state, "field 'chase_state'");
    target.layout_content = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'"), R.id.layout_content, "field 'layout_content'");
    target.txt_schemeNo = finder.castView((View) finder.findRequiredView(source, R.id.chase_scheme_no, "field 'txt_schemeNo'"), R.id.chase_scheme_no, "field 'txt_schemeNo'");
    target.txt_stopWin = finder.castView((View) finder.findRequiredView(source, R.id.chase_stop_win, "field 'txt_stopWin'"), R.id.chase_stop_win, "field 'txt_stopWin'");
    target.txt_title = finder.castView((View) finder.findRequiredView(source, R.id.top_back_text, "field 'txt_title'"), R.id.top_back_text, "field 'txt_title'");
    // lotView_img is declared as a plain View, so it needs no cast.
    target.lotView_img = finder.findRequiredView(source, R.id.lotView_img, "field 'lotView_img'");
    target.tvMain_lotName = finder.castView((View) finder.findRequiredView(source, R.id.main_lotName, "field 'tvMain_lotName'"), R.id.main_lotName, "field 'tvMain_lotName'");
    target.main_issueName = finder.castView((View) finder.findRequiredView(source, R.id.main_issueName, "field 'main_issueName'"), R.id.main_issueName, "field 'main_issueName'");
    target.scheme_winMoney = finder.castView((View) finder.findRequiredView(source, R.id.scheme_winMoney, "field 'scheme_winMoney'"), R.id.scheme_winMoney, "field 'scheme_winMoney'");
    target.scheme_Sponsor = finder.castView((View) finder.findRequiredView(source, R.id.scheme_Sponsor, "field 'scheme_Sponsor'"), R.id.scheme_Sponsor, "field 'scheme_Sponsor'");
    target.scheme_progress = finder.castView((View) finder.findRequiredView(source, R.id.scheme_progress, "field 'scheme_progress'"), R.id.scheme_progress, "field 'scheme_progress'");
    target.min_money = finder.castView((View) finder.findRequiredView(source, R.id.min_money, "field 'min_money'"), R.id.min_money, "field 'min_money'");
    target.shaleMoney = finder.castView((View) finder.findRequiredView(source, R.id.shaleMoney, "field 'shaleMoney'"), R.id.shaleMoney, "field 'shaleMoney'");
    target.every_share = finder.castView((View) finder.findRequiredView(source, R.id.every_share, "field 'every_share'"), R.id.every_share, "field 'every_share'");
    target.text_commission = finder.castView((View) finder.findRequiredView(source, R.id.text_commission, "field 'text_commission'"), R.id.text_commission, "field 'text_commission'");
    target.join_count = finder.castView((View) finder.findRequiredView(source, R.id.join_count, "field 'join_count'"), R.id.join_count, "field 'join_count'");
    target.ll_numerous_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_numerous_container, "field 'll_numerous_container'"), R.id.ll_numerous_container, "field 'll_numerous_container'");
    target.main_total_money = finder.castView((View) finder.findRequiredView(source, R.id.main_total_money, "field 'main_total_money'"), R.id.main_total_money, "field 'main_total_money'");
    target.layout_history = finder.castView((View) finder.findRequiredView(source, R.id.scheme_history, "field 'layout_history'"), R.id.scheme_history, "field 'layout_history'");
    // The last three ids only get click handling and have no field, so the shared view variable is
    // reused for each lookup.
    view = finder.findRequiredView(source, R.id.chase_details_buy_again, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.chase_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.coBuy_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls all 22 bound fields. The listeners set in bind stay on the views, and the three
   * click-only views are not touched.
   */
  @Override public void unbind(T target) {
    target.layout_return = null;
    target.listView = null;
    target.txt_lotName = null;
    target.chase_state = null;
    target.layout_content = null;
    target.txt_schemeNo = null;
    target.txt_stopWin = null;
    target.txt_title = null;
    target.lotView_img = null;
    target.tvMain_lotName = null;
    target.main_issueName = null;
    target.scheme_winMoney = null;
    target.scheme_Sponsor = null;
    target.scheme_progress = null;
    target.min_money = null;
    target.shaleMoney = null;
    target.every_share = null;
    target.text_commission = null;
    target.join_count = null;
    target.ll_numerous_container = null;
    target.main_total_money = null;
    target.layout_history = null;
  }
}
