/*
 * Connects the hot-number fragment's recycler field to its layout view, and clears it on unbind so
 * the view is not kept afterwards.
 */
package britenex.ydniu.chart.fragment;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqRedHotFragment$$ViewBinder<T extends SsqRedHotFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        target.recycler = null;
    }
}
