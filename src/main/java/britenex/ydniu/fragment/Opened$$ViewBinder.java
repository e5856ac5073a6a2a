/*
 * Puts the fragment's three view fields in place by looking up each required view by id in the
 * inflated layout and casting it to the field's type. The fields are cleared again on unbind.
 */
package britenex.ydniu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class Opened$$ViewBinder<T extends Opened> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
	 * rather than leaving a field null.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
		target.textTitle = (TextView) finder.castView(view, R.id.text_title, "field 'textTitle'");
		view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
		target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
	}

	/**
	 * Nulling the fields lets the fragment drop its references to the old view hierarchy.
	 */
	@Override public void unbind(T target) {
		target.textTitle = null;
		target.recyclerView = null;
		target.swipeToLoadLayout = null;
	}
}
