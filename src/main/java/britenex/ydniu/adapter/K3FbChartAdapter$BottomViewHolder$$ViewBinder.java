/*
 * Connects the footer row holder's eight view fields to the views in its inflated layout, and
 * clears them again. bind looks up each id through the Finder and casts the result to the field's
 * declared type. unbind sets the same fields back to null, so the holder no longer references
 * those views. The quoted field name passed with each id labels the field in the Finder's error
 * when a required view is missing.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FbChartAdapter$BottomViewHolder$$ViewBinder<T extends K3FbChartAdapter.BottomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are all required, so a footer layout that lacks any of these ids fails at bind
    // time instead of leaving a field null. castView is generic, so the result takes on the
    // field's LinearLayout or TextView type.
    view = finder.findRequiredView(source, R.id.layout_foot_fb, "field 'll_bg'");
    target.ll_bg = finder.castView(view, R.id.layout_foot_fb, "field 'll_bg'");
    view = finder.findRequiredView(source, R.id.ff_open_text_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.ff_open_text_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.ff_open_text_01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.ff_open_text_01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.ff_open_text_02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.ff_open_text_02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.ff_open_text_03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.ff_open_text_03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.ff_open_text_04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.ff_open_text_04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.ff_open_text_05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.ff_open_text_05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.ff_open_text_06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.ff_open_text_06, "field 'tv06'");
  }

  /**
   * Clears every field that bind assigned. A field added to bind without a matching line here
   * would keep its view reference.
   */
  @Override public void unbind(T target) {
    target.ll_bg = null;
    target.tv_type = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
  }
}
