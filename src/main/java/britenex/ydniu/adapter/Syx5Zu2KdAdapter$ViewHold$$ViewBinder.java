/*
 * Fills the three view fields of Syx5Zu2KdAdapter.ViewHold from an inflated row through the
 * ButterKnife finder, failing with the quoted field name if an id is missing; unbind nulls the
 * fields again.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Syx5Zu2KdAdapter$ViewHold$$ViewBinder<T extends Syx5Zu2KdAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.syx5_zu2kd_txt_issue, "field 'tv_issue'");
        target.tv_issue = finder.castView(view, R.id.syx5_zu2kd_txt_issue, "field 'tv_issue'");
        view = finder.findRequiredView(source, R.id.zu2kd_bg, "field 'll_bg'");
        target.ll_bg = finder.castView(view, R.id.zu2kd_bg, "field 'll_bg'");
        // ll_container is the parent whose FrameLayout children the adapter walks as number cells,
        // so their count and order define the columns.
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    @Override public void unbind(T target) {
        target.tv_issue = null;
        target.ll_bg = null;
        target.ll_container = null;
    }
}
