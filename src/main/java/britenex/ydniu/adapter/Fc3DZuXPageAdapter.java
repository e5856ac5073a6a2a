/*
 * Supplies a ViewPager with three fixed pages for the group-pick charts. The first two are chart
 * lists fed by Fc3DZuXSpanAdapter with indexes 0 and 1, and the third is a list of big/small and
 * odd/even rows fed by Fc3DZuXAdapter. The constructor inflates the pages once with their bottom
 * area hidden, and they are reused whenever the pager attaches and detaches them. setData gives
 * each page its own list of rows.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.entity.Fc3dChartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 福彩3D 组选页面
 *
 */

public class Fc3DZuXPageAdapter extends PagerAdapter {
    //用于向视图中添加页面的布局
    private List<View> pageViews = new ArrayList<>();
    private Context context;
    private Fc3DZuXSpanAdapter  firstSpanAdapter;
    private RecyclerView firstList;
    private Fc3DZuXSpanAdapter  secondSpanAdapter;
    private RecyclerView secondList;
    private Fc3DZuXAdapter dxJoAdapter;
    private RecyclerView dxJoList;

    public Fc3DZuXPageAdapter(Context context) {
        this.context = context;
        // Must run first: the lookups below read pages 0, 1 and 2, and expect the first two to
        // hold recyclerView_3d_chart and the third to hold odd_recyclerView.
        inflatePages();
        firstSpanAdapter = new Fc3DZuXSpanAdapter(context,new ArrayList<Fc3dChartInfo>(),0);
        secondSpanAdapter = new Fc3DZuXSpanAdapter(context,new ArrayList<Fc3dChartInfo>(),1);
        dxJoAdapter = new Fc3DZuXAdapter(context);
        firstList = (RecyclerView) pageViews.get(0).findViewById(R.id.recyclerView_3d_chart);
        secondList = (RecyclerView) pageViews.get(1).findViewById(R.id.recyclerView_3d_chart);
        dxJoList = (RecyclerView) pageViews.get(2).findViewById(R.id.odd_recyclerView);
        firstList.setLayoutManager( createLayoutManager());
        secondList.setLayoutManager( createLayoutManager());
        dxJoList.setLayoutManager( createLayoutManager());
        firstList.setAdapter(firstSpanAdapter);
        secondList.setAdapter(secondSpanAdapter);
        dxJoList.setAdapter(dxJoAdapter);
    }
    /**
     * Each list gets its own new manager, since a layout manager can serve only one RecyclerView;
     * rows stack from the bottom.
     */
    public LinearLayoutManager createLayoutManager()
    {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        llm.setStackFromEnd(true);
        return llm;
    }

    //把3个投注界面加入到pageViews
    private void inflatePages() {
        pageViews.clear();
        // The first two pages share layout_3d_zhix and the third uses layout_3d_zuxuandajo; both
        // layouts must contain ll_item_bottom for hideBottom to find it.
        for (int i = 0; i <= 1; i++) {
            View view = View.inflate(context, R.layout.layout_3d_zhix, null);
            hideBottom(view);
            pageViews.add(view);
        }
        View view = View.inflate(context, R.layout.layout_3d_zuxuandajo, null);
        hideBottom(view);
        pageViews.add(view);
    }
    private void hideBottom(View view) {
        LinearLayout bottomLy = (LinearLayout) view.findViewById(R.id.ll_item_bottom);
        bottomLy.setVisibility(View.GONE);
    }

    /**
     * Arguments map to pages in order: datas1 to page 0, datas2 to page 1 and dataXs to the
     * big/small and odd/even page, where a null dataXs gives zero rows.
     */
    public void setData(List<Fc3dChartInfo> datas1, List<Fc3dChartInfo> datas2, List<Fc3dChartInfo> dataXs) {
        if (pageViews != null && pageViews.size() > 0) {
            firstSpanAdapter.setItems( datas1);
            secondSpanAdapter.setItems( datas2);
            dxJoAdapter.setItems(dataXs);
        }
    }

    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {

        return 3;
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Returns the cached page, which is also the key that isViewFromObject compares by
        // identity.
        View v = pageViews.get(position);
        container.addView(v, 0);
        return v;
    }

}
