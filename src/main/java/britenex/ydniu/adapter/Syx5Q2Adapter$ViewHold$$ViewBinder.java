/*
 * Binds a Syx5Q2Adapter.ViewHold through ButterKnife. bind finds the issue label, the row
 * background layout and the cell container by id in the source view, casts each to its field type
 * and stores it. unbind nulls all three. Every lookup is required, so a missing id raises an
 * exception naming the quoted field.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Syx5Q2Adapter$ViewHold$$ViewBinder<T extends Syx5Q2Adapter.ViewHold> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.syx5chart_txt_issue, "field 'tv_issue'");
        target.tv_issue = finder.castView(view, R.id.syx5chart_txt_issue, "field 'tv_issue'");
        view = finder.findRequiredView(source, R.id.list_11x5fb_ll, "field 'll_bg'");
        target.ll_bg = finder.castView(view, R.id.list_11x5fb_ll, "field 'll_bg'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container,
                "field 'll_container'");
    }

    @Override
    public void unbind(T target) {
        target.tv_issue = null;
        target.ll_bg = null;
        target.ll_container = null;
    }
}
