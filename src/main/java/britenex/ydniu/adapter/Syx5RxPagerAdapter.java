/*
 * Builds a ViewPager with four chart pages, each a pre-inflated layout holding a RecyclerView
 * driven by its own adapter: Syx5RxFbAdapter, Syx5RxJoAdapter, Syx5RxDxAdapter and
 * Syx5RxKdAdapter. The constructor inflates the pages, wires up adapters and layout managers, and
 * shows or hides the optional extra header column on the first and fourth pages. setData forwards
 * the same two lists to all four adapters. instantiateItem and destroyItem only attach and detach
 * the stored page views.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.entity.Syx5ChartInfo;

import java.util.ArrayList;
import java.util.List;

public class Syx5RxPagerAdapter extends PagerAdapter {
    private Context context;

    private Syx5RxFbAdapter fbAdapter;
    private Syx5RxJoAdapter joAdapter;
    private Syx5RxDxAdapter dxAdapter;
    private Syx5RxKdAdapter kdAdapter;

    private RecyclerView recyclerFb;
    private RecyclerView recyclerJo;
    private RecyclerView recyclerDx;
    private RecyclerView recyclerKd;

    /**
     * The order of pages 0 to 3 fixes which adapter each page gets; getCount returns the size of
     * this list, which is four after construction.
     */
    private List<View> pages = new ArrayList<>();

    public Syx5RxPagerAdapter(Context context, boolean showLastColumn) {
        this.context = context;
        // Must run before the lookups below, which index pages 0 to 3 and expect R.id.recyclerView
        // in each layout.
        initPages();
        recyclerFb = (RecyclerView) pages.get(0).findViewById(R.id.recyclerView);
        recyclerJo = (RecyclerView) pages.get(1).findViewById(R.id.recyclerView);
        recyclerDx = (RecyclerView) pages.get(2).findViewById(R.id.recyclerView);
        recyclerKd = (RecyclerView) pages.get(3).findViewById(R.id.recyclerView);
        // These header toggles use the same flag each adapter uses for its last cell, so the
        // header and the rows have the same number of columns.
        View fbTitle12 = pages.get(0).findViewById(R.id.layout_fb_chart_title_12);
        fbTitle12.setVisibility(showLastColumn ? View.VISIBLE : View.GONE);
        View kdTitle12 = pages.get(3).findViewById(R.id.layout_kd_chart_tv12);

        kdTitle12.setVisibility(showLastColumn ? View.VISIBLE:View.GONE);
        fbAdapter = new Syx5RxFbAdapter(context, showLastColumn);
        joAdapter = new Syx5RxJoAdapter(context, showLastColumn);
        dxAdapter = new Syx5RxDxAdapter(context, showLastColumn);
        kdAdapter = new Syx5RxKdAdapter(context, showLastColumn);
        recyclerFb.setLayoutManager(createLayoutManager());
        recyclerJo.setLayoutManager(createLayoutManager());
        recyclerDx.setLayoutManager(createLayoutManager());
        recyclerKd.setLayoutManager(createLayoutManager());
        recyclerFb.setAdapter(fbAdapter);
        recyclerJo.setAdapter(joAdapter);
        recyclerDx.setAdapter(dxAdapter);
        recyclerKd.setAdapter(kdAdapter);

    }

    /**
     * Each RecyclerView gets its own manager because a LinearLayoutManager cannot be attached to
     * two lists at once. stackFromEnd makes rows fill from the bottom edge.
     */
    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        return layoutManager;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page objects are the views themselves, so comparing identity is enough.
        return view == object;
    }

    private void initPages() {
        pages.clear();
        pages.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
        pages.add(View.inflate(context, R.layout.layout_11x5_rx_jo_chart, null));
        pages.add(View.inflate(context, R.layout.layout_11x5_rx_dx, null));
        pages.add(View.inflate(context, R.layout.layout_11x5_rx_kd_chart, null));
    }

    /**
     * Does nothing when the first list is null or empty, so the previous data stays shown. Only
     * the fb list is scrolled, to the last index of the first list; for example, 30 rows scroll to
     * position 29.
     */
    public void setData(List<Syx5ChartInfo> chartInfos1, List<Syx5ChartInfo> chartInfos2) {
        if (chartInfos1 != null && chartInfos1.size() > 0) {
            fbAdapter.replaceItems(chartInfos1, chartInfos2);
            joAdapter.replaceItems(chartInfos1, chartInfos2);
            dxAdapter.replaceItems(chartInfos1, chartInfos2);
            kdAdapter.setData(chartInfos1, chartInfos2);
            recyclerFb.scrollToPosition(chartInfos1.size() - 1);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pages, so instantiateItem can add the same instance again later.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        // Index 0 puts the page first among the container's children. The page must not already
        // have a parent, or addView fails.
        container.addView(view, 0);

        return view;
    }
}
