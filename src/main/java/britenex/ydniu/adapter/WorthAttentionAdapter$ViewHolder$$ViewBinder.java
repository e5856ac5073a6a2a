/*
 * Copies the two views of one WorthAttentionAdapter row into the holder's fields, failing with the
 * quoted field name if either id is missing. unbind sets both fields back to null.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class WorthAttentionAdapter$ViewHolder$$ViewBinder<T extends WorthAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
        target.tvPlay = finder.castView(view, R.id.tv_play, "field 'tvPlay'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    }

    @Override public void unbind(T target) {
        target.tvPlay = null;
        target.ll_container = null;
    }
}
