/*
 * Builds a three-page pager in which every page inflates layout_11x5_fb_chart. In page order, the
 * pages drive Syx5Q2Adapter instances with chartType 0, 1 and 2, so the third page reads
 * getQ3Chart and the statistics slice that starts at 2 * groupCount. Pages and adapters are built
 * once in the constructor and reused. setData fills all three adapters with the same lists and
 * scrolls each list to the last norData row.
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

public class Syx5Q3PagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Page order fixes chartType: indices 0, 1 and 2 receive adapters with chartType 0, 1 and 2.
     */
    private List<View> pageViews = new ArrayList<>();
    private Syx5Q2Adapter firstAdapter;
    private Syx5Q2Adapter secondAdapter;
    private Syx5Q2Adapter thirdAdapter;
    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;
    private RecyclerView thirdRecyclerView;

    public Syx5Q3PagerAdapter(Context context, boolean showExtra) {
        this.context = context;
        inflatePages();
        // Requires inflatePages to have filled all three entries. Each page has its own
        // recyclerView instance because each page is inflated separately.
        firstRecyclerView = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView);
        secondRecyclerView = (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView);
        thirdRecyclerView = (RecyclerView) pageViews.get(2).findViewById(R.id.recyclerView);

        // All three pages share one layout, so the extra title column is toggled on each to match
        // the showExtra given to its adapter.
        pageViews.get(0).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showExtra?View.VISIBLE:View.GONE);
        pageViews.get(1).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showExtra?View.VISIBLE:View.GONE);
        pageViews.get(2).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showExtra?View.VISIBLE:View.GONE);

        // Example: with showExtra false, the third adapter's statistics cells start at res[22],
        // and with showExtra true at res[24].
        firstAdapter = new Syx5Q2Adapter(context, showExtra, 0);
        secondAdapter = new Syx5Q2Adapter(context, showExtra, 1);
        thirdAdapter = new Syx5Q2Adapter(context, showExtra, 2);
        firstRecyclerView.setLayoutManager(createLayoutManager());
        secondRecyclerView.setLayoutManager(createLayoutManager());
        thirdRecyclerView.setLayoutManager(createLayoutManager());
        firstRecyclerView.setAdapter(firstAdapter);
        secondRecyclerView.setAdapter(secondAdapter);
        thirdRecyclerView.setAdapter(thirdAdapter);
    }

    public LinearLayoutManager createLayoutManager() {
        LinearLayoutManager t = new LinearLayoutManager(context);
        t.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd makes a list shorter than the page sit against the bottom edge.
        t.setStackFromEnd(true);
        return t;
    }

    private void inflatePages() {
        pageViews.clear();
        pageViews.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
        pageViews.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
        pageViews.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check works because instantiateItem returns the page view itself.
        return arg1 == arg0;
    }

    /**
     * Returns early on null or empty norData, keeping the previous rows. Otherwise all three lists
     * receive norData followed by infoList, so scrolling to norData.size() - 1 lands on the last
     * norData row; 15 rows gives position 14.
     */
    public void setData(List<Syx5ChartInfo> norData, List<Syx5ChartInfo> infoList) {
        if (norData == null || norData.size() <= 0) {
            return;
        }
        firstAdapter.updateData(norData, infoList);
        secondAdapter.updateData(norData, infoList);
        thirdAdapter.updateData(norData, infoList);
        firstRecyclerView.scrollToPosition(norData.size() - 1);
        secondRecyclerView.scrollToPosition(norData.size() - 1);
        thirdRecyclerView.scrollToPosition(norData.size() - 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // Re-adds the prebuilt page, which destroyItem must have detached first; a view that still
        // has a parent cannot be added again.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews with its adapter and is added again when
        // the page comes back.
        container.removeView((View) object);
    }
}
