/*
 * Connects an SsqFilter to its layout. bind looks up each required view by id in source, casts it
 * to the field's type and stores it on the target. It then gives six views debounced click
 * listeners that all call target.onClick with the tapped view. unbind sets every bound field back
 * to null. bind has to run before the activity reads any of these fields, and the fields read as
 * null again after unbind.
 */
package britenex.ydniu.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by SsqFilter, so this binder serves that activity and any subclass of it.
 */
public class SsqFilter$$ViewBinder<T extends SsqFilter> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched. The string in each call only names the member in
   * the error raised when the id is missing or the view has the wrong type, so a layout lacking
   * any of these ids fails here rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result is stored on the target or given a
    // listener before the next lookup overwrites it.
    View view;
    // Lookups run in the written order, so when several ids are absent, the first one in this list
    // is the one reported.
    view = finder.findRequiredView(source, R.id.gridView_red, "field 'gridViewRed'");
    target.gridViewRed = finder.castView(view, R.id.gridView_red, "field 'gridViewRed'");
    view = finder.findRequiredView(source, R.id.gridView_blue, "field 'gridViewBlue'");
    target.gridViewBlue = finder.castView(view, R.id.gridView_blue, "field 'gridViewBlue'");
    // These assignments write the target's fields directly, so those fields must stay non-private
    // and this class must stay in the activity's package.
    view = finder.findRequiredView(source, R.id.gridView_filter_index, "field 'gridView_filter_index'");
    target.gridView_filter_index = finder.castView(view, R.id.gridView_filter_index, "field 'gridView_filter_index'");
    view = finder.findRequiredView(source, R.id.gridView_red_AndValue, "field 'gridView_red_AndValue'");
    target.gridView_red_AndValue = finder.castView(view, R.id.gridView_red_AndValue, "field 'gridView_red_AndValue'");
    view = finder.findRequiredView(source, R.id.gridView_red_spanValue, "field 'gridView_red_spanValue'");
    target.gridView_red_spanValue = finder.castView(view, R.id.gridView_red_spanValue, "field 'gridView_red_spanValue'");
    view = finder.findRequiredView(source, R.id.gridView_red_ACValue, "field 'gridView_red_ACValue'");
    target.gridView_red_ACValue = finder.castView(view, R.id.gridView_red_ACValue, "field 'gridView_red_ACValue'");
    view = finder.findRequiredView(source, R.id.gridView_red_Jo, "field 'gridViewRedJo'");
    target.gridViewRedJo = finder.castView(view, R.id.gridView_red_Jo, "field 'gridViewRedJo'");
    view = finder.findRequiredView(source, R.id.gridView_red_zh, "field 'gridViewRedZh'");
    target.gridViewRedZh = finder.castView(view, R.id.gridView_red_zh, "field 'gridViewRedZh'");
    view = finder.findRequiredView(source, R.id.gridView_red_dx, "field 'gridViewRedDx'");
    target.gridViewRedDx = finder.castView(view, R.id.gridView_red_dx, "field 'gridViewRedDx'");
    view = finder.findRequiredView(source, R.id.gridView_red_sq, "field 'gridViewRedSq'");
    target.gridViewRedSq = finder.castView(view, R.id.gridView_red_sq, "field 'gridViewRedSq'");
    view = finder.findRequiredView(source, R.id.gridView_red_blue_repeat, "field 'gridViewRedBlueRepeat'");
    target.gridViewRedBlueRepeat = finder.castView(view, R.id.gridView_red_blue_repeat, "field 'gridViewRedBlueRepeat'");
    view = finder.findRequiredView(source, R.id.gridView_blue_jo, "field 'gridViewBlueJo'");
    target.gridViewBlueJo = finder.castView(view, R.id.gridView_blue_jo, "field 'gridViewBlueJo'");
    view = finder.findRequiredView(source, R.id.gridView_blue_zh, "field 'gridViewBlueZh'");
    target.gridViewBlueZh = finder.castView(view, R.id.gridView_blue_zh, "field 'gridViewBlueZh'");
    view = finder.findRequiredView(source, R.id.gridView_blue_dx, "field 'gridViewBlueDx'");
    target.gridViewBlueDx = finder.castView(view, R.id.gridView_blue_dx, "field 'gridViewBlueDx'");
    // These are the headings and the bet line. Their text is filled in by the activity, not here.
    view = finder.findRequiredView(source, R.id.tv_red_jo_b, "field 'tv_red_jo_b'");
    target.tv_red_jo_b = finder.castView(view, R.id.tv_red_jo_b, "field 'tv_red_jo_b'");
    view = finder.findRequiredView(source, R.id.tv_red_zh_b, "field 'tv_red_zh_b'");
    target.tv_red_zh_b = finder.castView(view, R.id.tv_red_zh_b, "field 'tv_red_zh_b'");
    view = finder.findRequiredView(source, R.id.tv_red_dx_b, "field 'tv_red_dx_b'");
    target.tv_red_dx_b = finder.castView(view, R.id.tv_red_dx_b, "field 'tv_red_dx_b'");
    view = finder.findRequiredView(source, R.id.tv_red_sq, "field 'tv_red_sq'");
    target.tv_red_sq = finder.castView(view, R.id.tv_red_sq, "field 'tv_red_sq'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tv_invest'");
    target.tv_invest = finder.castView(view, R.id.tv_invest, "field 'tv_invest'");
    // These are section containers whose visibility the activity switches as filter indices are
    // toggled.
    view = finder.findRequiredView(source, R.id.ll_redValue, "field 'llRedValue'");
    target.llRedValue = finder.castView(view, R.id.ll_redValue, "field 'llRedValue'");
    view = finder.findRequiredView(source, R.id.ll_ACValue, "field 'llACValue'");
    target.llACValue = finder.castView(view, R.id.ll_ACValue, "field 'llACValue'");
    view = finder.findRequiredView(source, R.id.ll_redSpan, "field 'llRedSpan'");
    target.llRedSpan = finder.castView(view, R.id.ll_redSpan, "field 'llRedSpan'");
    view = finder.findRequiredView(source, R.id.ll_redJo, "field 'llRedJo'");
    target.llRedJo = finder.castView(view, R.id.ll_redJo, "field 'llRedJo'");
    view = finder.findRequiredView(source, R.id.ll_redZh, "field 'llRedZh'");
    target.llRedZh = finder.castView(view, R.id.ll_redZh, "field 'llRedZh'");
    view = finder.findRequiredView(source, R.id.ll_redDx, "field 'llRedDx'");
    target.llRedDx = finder.castView(view, R.id.ll_redDx, "field 'llRedDx'");
    view = finder.findRequiredView(source, R.id.ll_redSq, "field 'llRedSq'");
    target.llRedSq = finder.castView(view, R.id.ll_redSq, "field 'llRedSq'");
    view = finder.findRequiredView(source, R.id.ll_redBlueRepeat, "field 'llRedBlueRepeat'");
    target.llRedBlueRepeat = finder.castView(view, R.id.ll_redBlueRepeat, "field 'llRedBlueRepeat'");
    view = finder.findRequiredView(source, R.id.ll_blueJo, "field 'llBlueJo'");
    target.llBlueJo = finder.castView(view, R.id.ll_blueJo, "field 'llBlueJo'");
    view = finder.findRequiredView(source, R.id.ll_blueZh, "field 'llBlueZh'");
    target.llBlueZh = finder.castView(view, R.id.ll_blueZh, "field 'llBlueZh'");
    view = finder.findRequiredView(source, R.id.ll_blueDx, "field 'llBlueDx'");
    target.llBlueDx = finder.castView(view, R.id.ll_blueDx, "field 'llBlueDx'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // From here on the lookups bind clicks rather than fields, and the description says so. The
    // back id gets a listener but no field on the target.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the six ids gets its own listener object, but all of them call the same method. The
    // activity's switch on view.getId() tells them apart.
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A click on tv_filter is what starts the activity's permission request and then the filtering
    // chain.
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_random, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_recommend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_clear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the same fields that bind set. The click listeners stay attached to their views, and
   * the activity must not read these fields again after this call.
   */
  @Override public void unbind(T target) {
    target.gridViewRed = null;
    target.gridViewBlue = null;
    target.gridView_filter_index = null;
    target.gridView_red_AndValue = null;
    target.gridView_red_spanValue = null;
    target.gridView_red_ACValue = null;
    target.gridViewRedJo = null;
    target.gridViewRedZh = null;
    target.gridViewRedDx = null;
    target.gridViewRedSq = null;
    target.gridViewRedBlueRepeat = null;
    target.gridViewBlueJo = null;
    target.gridViewBlueZh = null;
    target.gridViewBlueDx = null;
    target.tv_red_jo_b = null;
    target.tv_red_zh_b = null;
    target.tv_red_dx_b = null;
    target.tv_red_sq = null;
    target.tv_invest = null;
    target.llRedValue = null;
    target.llACValue = null;
    target.llRedSpan = null;
    target.llRedJo = null;
    target.llRedZh = null;
    target.llRedDx = null;
    target.llRedSq = null;
    target.llRedBlueRepeat = null;
    target.llBlueJo = null;
    target.llBlueZh = null;
    target.llBlueDx = null;
    target.tv_title = null;
  }
}
