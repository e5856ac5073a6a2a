/*
 * Connects each field of the adapter's ViewHolder to its view in the row layout, and releases
 * those views again. bind looks up every id under the given source view and stores the result in
 * the matching field. unbind clears the same fields. The pairing of ids to fields must agree with
 * the @Bind annotations on the ViewHolder, including the crossed pairs for the host and guest name
 * views and for the first and second result views.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder fill any subclass of the ViewHolder, because it only touches
 * fields declared there.
 */
public class MatchImmediateBasketballAdapter$ViewHolder$$ViewBinder<T extends MatchImmediateBasketballAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails with
   * the quoted field description in the message instead of leaving a field null. castView then
   * casts the found view to the field's declared type. Every field repeats the same two steps:
   * find the view, then store it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bf_name, "field 'tv_bf_name'");
    target.tv_bf_name = finder.castView(view, R.id.tv_bf_name, "field 'tv_bf_name'");
    view = finder.findRequiredView(source, R.id.tv_bf_result_state, "field 'tv_bf_result_state'");
    target.tv_bf_result_state = finder.castView(view, R.id.tv_bf_result_state, "field 'tv_bf_result_state'");
    // The view with id tv_bf_result1 goes into the field tv_bf_result2, and the lines below put id
    // tv_bf_result2 into tv_bf_result1. The adapter writes the host score to tv_bf_result1, so the
    // host score appears in the view whose id ends in 2.
    view = finder.findRequiredView(source, R.id.tv_bf_result1, "field 'tv_bf_result2'");
    target.tv_bf_result2 = finder.castView(view, R.id.tv_bf_result1, "field 'tv_bf_result2'");
    view = finder.findRequiredView(source, R.id.tv_bf_result0, "field 'tv_bf_result0'");
    target.tv_bf_result0 = finder.castView(view, R.id.tv_bf_result0, "field 'tv_bf_result0'");
    view = finder.findRequiredView(source, R.id.tv_bf_result2, "field 'tv_bf_result1'");
    target.tv_bf_result1 = finder.castView(view, R.id.tv_bf_result2, "field 'tv_bf_result1'");
    view = finder.findRequiredView(source, R.id.tv_bf_result_time, "field 'tv_bf_result_time'");
    target.tv_bf_result_time = finder.castView(view, R.id.tv_bf_result_time, "field 'tv_bf_result_time'");
    view = finder.findRequiredView(source, R.id.ll_show_bf, "field 'll_show_bf'");
    target.ll_show_bf = finder.castView(view, R.id.ll_show_bf, "field 'll_show_bf'");
    // The host and guest name ids are crossed as well, matching the @Bind annotations.
    // tv_host_name receives the view with id tv_guest_name, and tv_guest_name receives
    // tv_host_name, so the adapter's host name text lands in the guest-named view.
    view = finder.findRequiredView(source, R.id.tv_guest_name, "field 'tv_host_name'");
    target.tv_host_name = finder.castView(view, R.id.tv_guest_name, "field 'tv_host_name'");
    view = finder.findRequiredView(source, R.id.tv_host_name, "field 'tv_guest_name'");
    target.tv_guest_name = finder.castView(view, R.id.tv_host_name, "field 'tv_guest_name'");
    view = finder.findRequiredView(source, R.id.tv_bf_state, "field 'tv_bf_state'");
    target.tv_bf_state = finder.castView(view, R.id.tv_bf_state, "field 'tv_bf_state'");
    // The four odds fields tv01 to tv04 are bound to ids tv_num1 to tv_num4 in order. The adapter
    // fills them from itemIds using that same index.
    view = finder.findRequiredView(source, R.id.tv_num1, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv_num1, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_num2, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv_num2, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv_num3, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv_num3, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv_num4, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv_num4, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv_host_1, "field 'tv_host_1'");
    target.tv_host_1 = finder.castView(view, R.id.tv_host_1, "field 'tv_host_1'");
    view = finder.findRequiredView(source, R.id.tv_host_2, "field 'tv_host_2'");
    target.tv_host_2 = finder.castView(view, R.id.tv_host_2, "field 'tv_host_2'");
    view = finder.findRequiredView(source, R.id.tv_host_3, "field 'tv_host_3'");
    target.tv_host_3 = finder.castView(view, R.id.tv_host_3, "field 'tv_host_3'");
    view = finder.findRequiredView(source, R.id.tv_host_4, "field 'tv_host_4'");
    target.tv_host_4 = finder.castView(view, R.id.tv_host_4, "field 'tv_host_4'");
    view = finder.findRequiredView(source, R.id.tv_host_5, "field 'tv_host_5'");
    target.tv_host_5 = finder.castView(view, R.id.tv_host_5, "field 'tv_host_5'");
    view = finder.findRequiredView(source, R.id.tv_guest_1, "field 'tv_guest_1'");
    target.tv_guest_1 = finder.castView(view, R.id.tv_guest_1, "field 'tv_guest_1'");
    view = finder.findRequiredView(source, R.id.tv_guest_2, "field 'tv_guest_2'");
    target.tv_guest_2 = finder.castView(view, R.id.tv_guest_2, "field 'tv_guest_2'");
    view = finder.findRequiredView(source, R.id.tv_guest_3, "field 'tv_guest_3'");
    target.tv_guest_3 = finder.castView(view, R.id.tv_guest_3, "field 'tv_guest_3'");
    view = finder.findRequiredView(source, R.id.tv_guest_4, "field 'tv_guest_4'");
    target.tv_guest_4 = finder.castView(view, R.id.tv_guest_4, "field 'tv_guest_4'");
    view = finder.findRequiredView(source, R.id.tv_guest_5, "field 'tv_guest_5'");
    target.tv_guest_5 = finder.castView(view, R.id.tv_guest_5, "field 'tv_guest_5'");
    view = finder.findRequiredView(source, R.id.collection_bg, "field 'collection_bg'");
    target.collection_bg = finder.castView(view, R.id.collection_bg, "field 'collection_bg'");
    // show_bf_odds, tv_add_time and the three line fields are declared as plain View, so the found
    // view is stored without a cast.
    view = finder.findRequiredView(source, R.id.show_bf_odds, "field 'show_bf_odds'");
    target.show_bf_odds = view;
    view = finder.findRequiredView(source, R.id.ll_show_result, "field 'll_show_result_container'");
    target.ll_show_result_container = finder.castView(view, R.id.ll_show_result, "field 'll_show_result_container'");
    view = finder.findRequiredView(source, R.id.tv_lf_num, "field 'tv_lf_num'");
    target.tv_lf_num = finder.castView(view, R.id.tv_lf_num, "field 'tv_lf_num'");
    view = finder.findRequiredView(source, R.id.tv_total_bf, "field 'tv_total_bf'");
    target.tv_total_bf = finder.castView(view, R.id.tv_total_bf, "field 'tv_total_bf'");
    view = finder.findRequiredView(source, R.id.ll_bf, "field 'll_bf'");
    target.ll_bf = finder.castView(view, R.id.ll_bf, "field 'll_bf'");
    view = finder.findRequiredView(source, R.id.tv_add_time, "field 'tv_add_time'");
    target.tv_add_time = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
  }

  /**
   * Sets every field that bind filled back to null, so the holder stops referring to the row's
   * views. This list must stay in step with bind, or a leftover field keeps its old view.
   */
  @Override public void unbind(T target) {
    target.tv_bf_name = null;
    target.tv_bf_result_state = null;
    target.tv_bf_result2 = null;
    target.tv_bf_result0 = null;
    target.tv_bf_result1 = null;
    target.tv_bf_result_time = null;
    target.ll_show_bf = null;
    target.tv_host_name = null;
    target.tv_guest_name = null;
    target.tv_bf_state = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv_host_1 = null;
    target.tv_host_2 = null;
    target.tv_host_3 = null;
    target.tv_host_4 = null;
    target.tv_host_5 = null;
    target.tv_guest_1 = null;
    target.tv_guest_2 = null;
    target.tv_guest_3 = null;
    target.tv_guest_4 = null;
    target.tv_guest_5 = null;
    target.collection_bg = null;
    target.show_bf_odds = null;
    target.ll_show_result_container = null;
    target.tv_lf_num = null;
    target.tv_total_bf = null;
    target.ll_bf = null;
    target.tv_add_time = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
