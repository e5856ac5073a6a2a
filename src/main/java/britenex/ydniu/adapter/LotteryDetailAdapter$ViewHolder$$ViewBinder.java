/*
 * Binds the widgets of one list row to the fields of a LotteryDetailAdapter.ViewHolder, and later
 * releases them. ButterKnife.bind on the holder reaches bind here, which looks up each view by
 * resource id in the inflated row and stores it in the matching field. unbind clears the same
 * twenty-one fields. Because the binding is by field name, renaming or removing a holder field
 * means changing it here too.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * The generic bound lets one binder serve the holder class or any subclass of it, and gives bind
 * direct access to the holder's package-visible fields.
 */
public class LotteryDetailAdapter$ViewHolder$$ViewBinder<T extends LotteryDetailAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup goes through the finder, which searches source (here the row view).
	 * findRequiredView fails with an exception carrying the quoted field description if the id is
	 * missing from the layout, so every view listed here must exist.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target,
							   Object source) {
		// castView turns the found View into a TextView, and reports the same id and field text if
		// the layout holds a widget of another type.
		target.tv_match_name = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_match_name,
						"field 'tv_match_name'"), R.id.tv_match_name,
				"field 'tv_match_name'");
		target.tv_host_name = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_host_name, "field 'tv_host_name'"),
				R.id.tv_host_name, "field 'tv_host_name'");
		target.tv_guest_name = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_guest_name, "field 'tv_guest_name'"),
				R.id.tv_guest_name, "field 'tv_guest_name'");
		target.tv_bf_result = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_bf_result, "field 'tv_bf_result'"),
				R.id.tv_bf_result, "field 'tv_bf_result'");
		target.tv_spf_result = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_spf_result, "field 'tv_spf_result'"),
				R.id.tv_spf_result, "field 'tv_spf_result'");
		target.tv_spf_odds = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_spf_odds, "field 'tv_spf_odds'"),
				R.id.tv_spf_odds, "field 'tv_spf_odds'");
		target.tv_rq_spf_result = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_rq_spf_result,
						"field 'tv_rq_spf_result'"), R.id.tv_rq_spf_result,
				"field 'tv_rq_spf_result'");
		target.tv_rq_spf_odds = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_rq_spf_odds, "field 'tv_rq_spf_odds'"),
				R.id.tv_rq_spf_odds, "field 'tv_rq_spf_odds'");
		target.tv_bf_num = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_bf_num, "field 'tv_bf_num'"),
				R.id.tv_bf_num, "field 'tv_bf_num'");
		target.tv_bf_odds = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_bf_odds, "field 'tv_bf_odds'"),
				R.id.tv_bf_odds, "field 'tv_bf_odds'");
		target.tv_bcq_result = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_bcq_result, "field 'tv_bcq_result'"),
				R.id.tv_bcq_result, "field 'tv_bcq_result'");
		target.tv_bcq_odds = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_bcq_odds, "field 'tv_bcq_odds'"),
				R.id.tv_bcq_odds, "field 'tv_bcq_odds'");
		target.tv_goal_num = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_goal_num, "field 'tv_goal_num'"),
				R.id.tv_goal_num, "field 'tv_goal_num'");
		target.tv_goal_odds = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_goal_odds, "field 'tv_goal_odds'"),
				R.id.tv_goal_odds, "field 'tv_goal_odds'");
		target.tv_rq_state = (TextView) finder.castView((View) finder.findRequiredView(
				source, R.id.tv_rq_state, "field 'tv_rq_state'"),
				R.id.tv_rq_state, "field 'tv_rq_state'");
		// Here the field name and the id differ: tv01 is filled from R.id.tv_01, and tv02 to tv04
		// likewise come from their underscored ids.
		target.tv01 = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.tv_01, "field 'tv01'"), R.id.tv_01, "field 'tv01'");
		target.tv02 = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.tv_02, "field 'tv02'"), R.id.tv_02, "field 'tv02'");
		target.tv03 = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.tv_03, "field 'tv03'"), R.id.tv_03, "field 'tv03'");
		target.tv04 = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.tv_04, "field 'tv04'"), R.id.tv_04, "field 'tv04'");
		// These two are stored as plain View, so no cast is needed and any widget type in the
		// layout is accepted.
		target.rl_05 = (View) finder.findRequiredView(source, R.id.rl_05,
				"field 'rl_05'");
		target.ll_05 = (View) finder.findRequiredView(source, R.id.ll_05,
				"field 'll_05'");
	}

	/**
	 * Setting each field to null drops the holder's references to the row's views, so bind must
	 * run again before any field is read.
	 */
	@Override public void unbind(T target) {
		target.tv_match_name = null;
		target.tv_host_name = null;
		target.tv_guest_name = null;
		target.tv_bf_result = null;
		target.tv_spf_result = null;
		target.tv_spf_odds = null;
		target.tv_rq_spf_result = null;
		target.tv_rq_spf_odds = null;
		target.tv_bf_num = null;
		target.tv_bf_odds = null;
		target.tv_bcq_result = null;
		target.tv_bcq_odds = null;
		target.tv_goal_num = null;
		target.tv_goal_odds = null;
		target.tv_rq_state = null;
		target.tv01 = null;
		target.tv02 = null;
		target.tv03 = null;
		target.tv04 = null;
		target.rl_05 = null;
		target.ll_05 = null;
	}
}
