/*
 * Builds a two-page pager from prebuilt views. Page 0 holds a Syx5RxFbAdapter chart and page 1 a
 * Syx5Zu3KdAdapter chart, each in its own vertical RecyclerView. The constructor must inflate the
 * pages before it looks up the recyclers and the showSecondRow header views in them, and it passes
 * the same flag to both adapters. updateCharts pushes one data set into both charts and scrolls
 * them together.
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

public class Syx5Zu3PagerAdapter extends PagerAdapter {

    private List<View> pageViews = new ArrayList<>();
    private Context context;
    private RecyclerView fbRecycler;
    private RecyclerView kdRecycler;
    private Syx5RxFbAdapter fbAdapter;
    private Syx5Zu3KdAdapter kdAdapter;

    public Syx5Zu3PagerAdapter(Context context, boolean showSecondRow) {
        this.context = context;
        inflatePages();
        fbRecycler = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView);
        kdRecycler = (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView);

        pageViews.get(0).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showSecondRow ? View.VISIBLE : View.GONE);
        pageViews.get(1).findViewById(R.id.zux3_kd_chart12).setVisibility(showSecondRow ? View.VISIBLE : View.GONE);

        fbAdapter = new Syx5RxFbAdapter(context,showSecondRow);
        kdAdapter = new Syx5Zu3KdAdapter(context,showSecondRow);
        fbRecycler.setLayoutManager(createLayoutManager());
        kdRecycler.setLayoutManager(createLayoutManager());
        fbRecycler.setAdapter(fbAdapter);
        kdRecycler.setAdapter(kdAdapter);
    }

    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end anchors a short list to the bottom of the page.
        linearLayoutManager.setStackFromEnd(true);
        return linearLayoutManager;
    }


    private void inflatePages() {

        pageViews.clear();
        pageViews.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
        pageViews.add(View.inflate(context, R.layout.layout_11x5_zux3_kd_chart, null));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }


    public void updateCharts(List<Syx5ChartInfo> allFbDatas, List<Syx5ChartInfo> bottomData) {
        // A null or empty list is ignored and both charts keep their old rows, while bottomData is
        // passed on unchecked. Both charts scroll to the last issue row, which is position 29 for
        // 30 issues and lies above the appended summary rows.
        if (allFbDatas != null && allFbDatas.size() > 0) {
            fbAdapter.replaceItems(allFbDatas, bottomData);
            kdAdapter.setChartData(allFbDatas, bottomData);

            fbRecycler.scrollToPosition(allFbDatas.size() - 1);
            kdRecycler.scrollToPosition(allFbDatas.size() - 1);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are created once and reused. The view itself is the page key, which
        // isViewFromObject compares by identity. destroyItem only detaches the view, so pageViews
        // still holds it.
        View view = pageViews.get(position);
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        container.removeView((View) object);
    }
}
