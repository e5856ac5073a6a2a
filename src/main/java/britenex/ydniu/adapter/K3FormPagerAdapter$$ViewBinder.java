/*
 * Binds K3FormPagerAdapter's issue text, timer text and countdown row to views under source, and
 * unbind nulls all three. llCountDown is stored as a plain View without a cast. The two text
 * fields are cast to TextView, which fails if the found view is of another type.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class K3FormPagerAdapter$$ViewBinder<T extends K3FormPagerAdapter> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_issue, "field 'tv_issue'");
        target.tv_issue = (TextView) finder.castView(view, R.id.tv_issue, "field 'tv_issue'");
        view = (View) finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
        target.tv_timer = (TextView) finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
        view = (View) finder.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
        target.llCountDown = view;
    }

    @Override public void unbind(T target) {
        target.tv_issue = null;
        target.tv_timer = null;
        target.llCountDown = null;
    }
}
