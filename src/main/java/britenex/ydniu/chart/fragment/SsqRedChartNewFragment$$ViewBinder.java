/*
 * Wires the chart fragment's three bound fields to views in the inflated layout, and clears them
 * again on unbind. Each lookup uses findRequiredView, so a layout missing any of these ids fails
 * at bind time.
 */
package britenex.ydniu.chart.fragment;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SsqRedChartNewFragment$$ViewBinder<T extends SsqRedChartNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id, field name and cast type must match the @Bind declarations in the fragment, or
        // binding assigns the wrong widget type.
        target.tableFixHeaders = finder.castView(finder.findRequiredView(source, R.id.table, "field 'tableFixHeaders'"), R.id.table, "field 'tableFixHeaders'");
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'gridView'"), R.id.recyclerView, "field 'gridView'");
        target.content = finder.findRequiredView(source, R.id.content, "field 'content'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from keeping references to the views after it is
        // unbound.
        target.tableFixHeaders = null;
        target.gridView = null;
        target.content = null;
    }
}
