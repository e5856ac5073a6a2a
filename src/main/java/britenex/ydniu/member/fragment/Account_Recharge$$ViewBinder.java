/*
 * Fills the three view fields of Account_Recharge from the view tree passed as source. Each id is
 * looked up with findRequiredView, which throws when the id is absent, and then cast to the
 * field's type. unbind sets the same three fields back to null.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Account_Recharge$$ViewBinder<T extends britenex.ydniu.member.fragment.Account_Recharge> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'recycleAccount'");
		target.recycleAccount = finder.castView(view, R.id.swipe_target, "field 'recycleAccount'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		view = finder.findRequiredView(source, R.id.ll_no_data, "field 'no_data'");
		target.no_data = finder.castView(view, R.id.ll_no_data, "field 'no_data'");
	}

    @Override
	public void unbind(T target) {
		// Nulling the fields drops the fragment's references to these views once it is unbound.
		target.recycleAccount = null;
		target.swipeToLoadLayout = null;
		target.no_data = null;
	}
}
