/*
 * Builds a two-page pager for one chart screen. The first page holds the fb chart list, driven by
 * a Syx5RxFbAdapter, and the second holds the tz list, driven by a Syx5Q1TzAdapter. Both page
 * views and both adapters are created once in the constructor and reused on every instantiateItem
 * call. setData pushes the same two lists into both adapters and then scrolls the first list.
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

public class Syx5Q1PagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Holds the prebuilt page views in pager order: index 0 is the fb page and index 1 the tz
     * page, which the constructor's positional lookups depend on.
     */
    private List<View> pageViews = new ArrayList<View>();
    private Syx5RxFbAdapter fbAdapter;
    private Syx5Q1TzAdapter tzAdapter;
    private RecyclerView fbRecyclerView;
    private RecyclerView tzRecyclerView;

    public Syx5Q1PagerAdapter(Context context, boolean showExtra) {
        this.context = context;
        inflatePages();
        // inflatePages must run before these lookups, because both index pageViews, and each page
        // layout must contain a view with id recyclerView.
        fbRecyclerView = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView);
        tzRecyclerView = (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView);

        // The extra title column is toggled on the first page only; the same showExtra flag is
        // then passed to both adapters below.
        pageViews.get(0).findViewById(R.id.layout_fb_chart_title_12).setVisibility(showExtra?View.VISIBLE:View.GONE);

        fbAdapter = new Syx5RxFbAdapter(context, showExtra);
        tzAdapter = new Syx5Q1TzAdapter(context, showExtra);
        fbRecyclerView.setLayoutManager(createLayoutManager());
        tzRecyclerView.setLayoutManager(createLayoutManager());
        fbRecyclerView.setAdapter(fbAdapter);
        tzRecyclerView.setAdapter(tzAdapter);
    }

    public LinearLayoutManager createLayoutManager(){
        LinearLayoutManager t=new LinearLayoutManager(context);
        t.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd makes a list shorter than the page sit against the bottom edge.
        t.setStackFromEnd(true);
        return  t;
    }

    private void inflatePages() {
        pageViews.clear();
        pageViews.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
        pageViews.add(View.inflate(context, R.layout.layout_chart_11x5_q1_tz, null));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return arg1 == arg0;
    }

    /**
     * Does nothing when norData is null or empty, so the lists keep their previous rows. Otherwise
     * the fb list scrolls to the last norData row: with 30 norData rows it scrolls to position 29.
     * Only the fb list is scrolled.
     */
    public void setData(List<Syx5ChartInfo> norData, List<Syx5ChartInfo> infoList) {
        if (norData == null || norData.isEmpty()) {
            return;
        }
        fbAdapter.replaceItems(norData, infoList);
        tzAdapter.updateData(norData, infoList);
        fbRecyclerView.scrollToPosition(norData.size() - 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // The same view object is added back each time, so destroyItem must have removed it first;
        // adding a view that still has a parent throws IllegalStateException.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
