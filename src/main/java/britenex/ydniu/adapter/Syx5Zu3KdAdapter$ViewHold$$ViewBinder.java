/*
 * Copies the three views of one Syx5Zu3KdAdapter row into its holder's fields. bind looks up each
 * id in the source view, fails with the quoted field name if an id is missing, and casts the view
 * to the field's type. unbind sets the same three fields back to null so the holder no longer
 * references the views.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Syx5Zu3KdAdapter$ViewHold$$ViewBinder<T extends Syx5Zu3KdAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.syx5_zu3_kd_txt_issue, "field 'tv_issue'");
        target.tv_issue = finder.castView(view, R.id.syx5_zu3_kd_txt_issue, "field 'tv_issue'");
        view = finder.findRequiredView(source, R.id.list_zu3kd_bg, "field 'll_bg'");
        target.ll_bg = finder.castView(view, R.id.list_zu3kd_bg, "field 'll_bg'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    @Override public void unbind(T target) {
        target.tv_issue = null;
        target.ll_bg = null;
        target.ll_container = null;
    }
}
