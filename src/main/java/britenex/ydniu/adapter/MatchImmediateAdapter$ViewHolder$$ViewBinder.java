/*
 * Connects each widget field of a MatchImmediateAdapter.ViewHolder to a view in the inflated list
 * item, and later clears those fields. ButterKnife calls bind with a Finder that resolves resource
 * ids against the source object. For each field, findRequiredView locates the view and castView
 * converts it to the field's declared type. unbind sets to null every field that bind filled, so
 * the holder no longer refers to the item's views.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder serve ViewHolder or any subclass, since only fields
 * declared on ViewHolder are touched.
 */
public class MatchImmediateAdapter$ViewHolder$$ViewBinder<T extends MatchImmediateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the layout behind source, or findRequiredView fails and names the
     * quoted field, so renaming a layout id without updating this line breaks binding at runtime.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tv_bf_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_name, "field 'tv_bf_name'"), R.id.tv_bf_name, "field 'tv_bf_name'");
        target.tv_bf_result_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_result_state, "field 'tv_bf_result_state'"), R.id.tv_bf_result_state, "field 'tv_bf_result_state'");
        target.tv_bf_result1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_result1, "field 'tv_bf_result1'"), R.id.tv_bf_result1, "field 'tv_bf_result1'");
        target.tv_bf_result0 = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_result0, "field 'tv_bf_result0'"), R.id.tv_bf_result0, "field 'tv_bf_result0'");
        target.tv_bf_result2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_result2, "field 'tv_bf_result2'"), R.id.tv_bf_result2, "field 'tv_bf_result2'");
        target.tv_bf_result_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_result_time, "field 'tv_bf_result_time'"), R.id.tv_bf_result_time, "field 'tv_bf_result_time'");
        target.ll_show_bf = finder.castView((View) finder.findRequiredView(source, R.id.ll_show_bf, "field 'll_show_bf'"), R.id.ll_show_bf, "field 'll_show_bf'");
        target.tv_guest_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_guest_name, "field 'tv_guest_name'"), R.id.tv_guest_name, "field 'tv_guest_name'");
        target.tv_host_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_host_name, "field 'tv_host_name'"), R.id.tv_host_name, "field 'tv_host_name'");
        target.tv_bf_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_bf_state, "field 'tv_bf_state'"), R.id.tv_bf_state, "field 'tv_bf_state'");
        // Field names and ids differ here: tv01 through tv05 are filled from tv_num1 through
        // tv_num5, which the adapter uses for the five odds rows.
        target.tv01 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num1, "field 'tv01'"), R.id.tv_num1, "field 'tv01'");
        target.tv02 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num2, "field 'tv02'"), R.id.tv_num2, "field 'tv02'");
        target.tv03 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num3, "field 'tv03'"), R.id.tv_num3, "field 'tv03'");
        target.tv04 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num4, "field 'tv04'"), R.id.tv_num4, "field 'tv04'");
        target.tv05 = finder.castView((View) finder.findRequiredView(source, R.id.tv_num5, "field 'tv05'"), R.id.tv_num5, "field 'tv05'");
        target.collection_bg = finder.castView((View) finder.findRequiredView(source, R.id.collection_bg, "field 'collection_bg'"), R.id.collection_bg, "field 'collection_bg'");
        // show_bf_odds is declared as a plain View, so no cast is applied; it is only toggled for
        // visibility and click handling.
        target.show_bf_odds = (View) finder.findRequiredView(source, R.id.show_bf_odds, "field 'show_bf_odds'");
        // The field name ll_show_result_container is fed from the id ll_show_result; the quoted
        // description uses the field name, so error messages name the field rather than the id.
        target.ll_show_result_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_show_result, "field 'll_show_result_container'"), R.id.ll_show_result, "field 'll_show_result_container'");
        // The six card-count fields drop the tv_ prefix in their ids (guest_red, host_yellow_red
        // and so on), so a search by field name will not find the layout id.
        target.tv_guest_red = finder.castView((View) finder.findRequiredView(source, R.id.guest_red, "field 'tv_guest_red'"), R.id.guest_red, "field 'tv_guest_red'");
        target.tv_guest_yellow = finder.castView((View) finder.findRequiredView(source, R.id.guest_yellow, "field 'tv_guest_yellow'"), R.id.guest_yellow, "field 'tv_guest_yellow'");
        target.tv_host_red = finder.castView((View) finder.findRequiredView(source, R.id.host_red, "field 'tv_host_red'"), R.id.host_red, "field 'tv_host_red'");
        target.tv_host_yellow = finder.castView((View) finder.findRequiredView(source, R.id.host_yellow, "field 'tv_host_yellow'"), R.id.host_yellow, "field 'tv_host_yellow'");
        target.tv_guest_yellow_red = finder.castView((View) finder.findRequiredView(source, R.id.guest_yellow_red, "field 'tv_guest_yellow_red'"), R.id.guest_yellow_red, "field 'tv_guest_yellow_red'");
        target.tv_host_yellow_red = finder.castView((View) finder.findRequiredView(source, R.id.host_yellow_red, "field 'tv_host_yellow_red'"), R.id.host_yellow_red, "field 'tv_host_yellow_red'");
        target.ll_margin_top = finder.castView((View) finder.findRequiredView(source, R.id.ll_margin_top, "field 'll_margin_top'"), R.id.ll_margin_top, "field 'll_margin_top'");
        // The two title fields are bound to the short ids tv_01 and tv_02, distinct from tv_num1
        // and tv_num2 above.
        target.tvTitle01 = finder.castView((View) finder.findRequiredView(source, R.id.tv_01, "field 'tvTitle01'"), R.id.tv_01, "field 'tvTitle01'");
        target.tvTitle02 = finder.castView((View) finder.findRequiredView(source, R.id.tv_02, "field 'tvTitle02'"), R.id.tv_02, "field 'tvTitle02'");
    }

    /**
     * Nulls the same 27 fields in the same order as bind, so any field added to bind also needs a
     * line here to avoid holding a stale view.
     */
    @Override
    public void unbind(T target) {
        target.tv_bf_name = null;
        target.tv_bf_result_state = null;
        target.tv_bf_result1 = null;
        target.tv_bf_result0 = null;
        target.tv_bf_result2 = null;
        target.tv_bf_result_time = null;
        target.ll_show_bf = null;
        target.tv_guest_name = null;
        target.tv_host_name = null;
        target.tv_bf_state = null;
        target.tv01 = null;
        target.tv02 = null;
        target.tv03 = null;
        target.tv04 = null;
        target.tv05 = null;
        target.collection_bg = null;
        target.show_bf_odds = null;
        target.ll_show_result_container = null;
        target.tv_guest_red = null;
        target.tv_guest_yellow = null;
        target.tv_host_red = null;
        target.tv_host_yellow = null;
        target.tv_guest_yellow_red = null;
        target.tv_host_yellow_red = null;
        target.ll_margin_top = null;
        target.tvTitle01 = null;
        target.tvTitle02 = null;
    }
}
