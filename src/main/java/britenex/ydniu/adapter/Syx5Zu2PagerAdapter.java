/*
 * Builds a two-page ViewPager: page 0 reuses the Syx5RxFbAdapter chart layout, and page 1 shows
 * Syx5Zu2KdAdapter rows, each in its own RecyclerView. The constructor inflates both pages before
 * looking up their views, then wires up adapters and layout managers and toggles the optional last
 * header column on each page. setData forwards the same two lists to both adapters and scrolls
 * both lists.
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

public class Syx5Zu2PagerAdapter extends PagerAdapter {
    private Context context;

    private Syx5RxFbAdapter fbAdapter;
    private Syx5Zu2KdAdapter kdAdapter;

    private RecyclerView recyclerFb;
    private RecyclerView recyclerZu2Kd;

    private List<View> pages = new ArrayList<>();

    public Syx5Zu2PagerAdapter(Context context, boolean showLastColumn) {
        this.context = context;
        initPages();
        recyclerFb = (RecyclerView) pages.get(0).findViewById(R.id.recyclerView);
        recyclerZu2Kd = (RecyclerView) pages.get(1).findViewById(R.id.recyclerView);
        View fbTitle12 = pages.get(0).findViewById(R.id.layout_fb_chart_title_12);
        fbTitle12.setVisibility(showLastColumn ? View.VISIBLE : View.GONE);
        // Toggles the extra header column with the same flag that Syx5Zu2KdAdapter uses for its
        // column 10, so the header and the cells line up.
        View kdTitle12 = pages.get(1).findViewById(R.id.layout_zux2_kd11);

        kdTitle12.setVisibility(showLastColumn ? View.VISIBLE:View.GONE);
        fbAdapter = new Syx5RxFbAdapter(context, showLastColumn);
        kdAdapter = new Syx5Zu2KdAdapter(context, showLastColumn);
        recyclerFb.setLayoutManager(createLayoutManager());
        recyclerZu2Kd.setLayoutManager(createLayoutManager());
        recyclerFb.setAdapter(fbAdapter);
        recyclerZu2Kd.setAdapter(kdAdapter);

    }

    /**
     * Each RecyclerView gets its own manager because one LinearLayoutManager cannot be attached to
     * two lists. stackFromEnd fills rows from the bottom.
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
        return view == object;
    }

    private void initPages() {
        pages.clear();
        pages.add(View.inflate(context, R.layout.layout_11x5_fb_chart, null));
        pages.add(View.inflate(context, R.layout.layout_11x5_zux2_kd, null));
    }

    public void setData(List<Syx5ChartInfo> chartInfos1, List<Syx5ChartInfo> chartInfos2) {
        // A null or empty first list leaves both lists unchanged. Otherwise both lists scroll to
        // the last index of the first list; for example, 20 rows go to position 19.
        if (chartInfos1 != null && chartInfos1.size() > 0) {
            fbAdapter.replaceItems(chartInfos1, chartInfos2);
            kdAdapter.setData(chartInfos1, chartInfos2);
            recyclerFb.scrollToPosition(chartInfos1.size() - 1);
            recyclerZu2Kd.scrollToPosition(chartInfos1.size() - 1);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pages, and instantiateItem re-adds that same
        // instance.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position);
        container.addView(view, 0);
        return view;
    }
}
