/*
 * Binds JCOpenList's header title, draw-list RecyclerView and chart icon view. Taps on both the
 * back row and the chart button go to the single onClick(View), which tells them apart by view id.
 * unbind clears the three fields only, so both listeners stay on their views.
 */
package britenex.ydniu.opened;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class JCOpenList$$ViewBinder<T extends JCOpenList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
        target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
        view = finder.findRequiredView(source, R.id.open_list_recycler_view, "field 'openListRecyclerView'");
        target.openListRecyclerView = finder.castView(view, R.id.open_list_recycler_view, "field 'openListRecyclerView'");
        view = finder.findRequiredView(source, R.id.top_chat_iv, "field 'top_chat_iv'");
        // Stored as a plain View, so no cast is needed.
        target.top_chat_iv = view;
        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same debouncing wrapper as the back row: rapid repeat taps are dropped and the tapped
        // view is passed on.
        view = finder.findRequiredView(source, R.id.top_chart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.topBackText = null;
        target.openListRecyclerView = null;
        target.top_chat_iv = null;
    }
}
