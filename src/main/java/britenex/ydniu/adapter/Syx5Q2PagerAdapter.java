/*
 * Builds a two-page pager in which both pages inflate the same chart layout. Each page gets its
 * own Syx5Q2Adapter: chartType 0 on the first page and 1 on the second. Views and adapters are
 * made once in the constructor and reused by instantiateItem. setData sends the same two lists to
 * both adapters and scrolls both lists to the last norData row.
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

public class Syx5Q2PagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Indices 0 and 1 map to chartType 0 and 1; the constructor looks up the RecyclerView in each
     * page by position.
     */
    private List<View> pageViews = new ArrayList<View>();

    private Syx5Q2Adapter firstAdapter;
    private Syx5Q2Adapter secondAdapter;
    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;

    public Syx5Q2PagerAdapter(Context context, boolean showExtra) {
        this.context = context;
        inflatePages();
        firstRecyclerView = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView);
        secondRecyclerView = (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView);

        // Both pages use the same layout, so the extra title column is toggled on each to match
        // the showExtra passed to its adapter.
        pageViews.get(0).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showExtra?View.VISIBLE:View.GONE);
        pageViews.get(1).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showExtra?View.VISIBLE:View.GONE);

        firstAdapter = new Syx5Q2Adapter(context, showExtra, 0);
        secondAdapter = new Syx5Q2Adapter(context, showExtra, 1);
        firstRecyclerView.setLayoutManager(createLayoutManager());
        secondRecyclerView.setLayoutManager(createLayoutManager());
        firstRecyclerView.setAdapter(firstAdapter);
        secondRecyclerView.setAdapter(secondAdapter);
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
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check works because instantiateItem returns the page view itself as the key.
        return arg1 == arg0;
    }


    /**
     * Does nothing when norData is null or empty. With 20 norData rows both lists scroll to
     * position 19, the last norData row; the infoList rows come after it in each adapter.
     */
    public void setData(List<Syx5ChartInfo> norData, List<Syx5ChartInfo> infoList) {
        if (norData == null || norData.size() <= 0) {
            return;
        }
        firstAdapter.updateData(norData, infoList);
        secondAdapter.updateData(norData, infoList);
        firstRecyclerView.scrollToPosition(norData.size() - 1);
        secondRecyclerView.scrollToPosition(norData.size() - 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // The same view object is re-added each time, so destroyItem must have detached it first;
        // adding a view that still has a parent throws IllegalStateException.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
