/*
 * Shows news columns as ViewPager pages under a tab strip: page 0 merges every selected column and
 * page k shows column k-1. The columns come from NewsColumnBeanDao. Without intent extras they
 * load directly; with extras an AsyncTask loads them, picks the page of the given lotteryId and
 * calls updateOrder when that id is absent, and setupViewPager runs afterwards. Returning from the
 * column editor reloads the list and resets the pager to page 0. NewsPager objects are cached per
 * bean so a revisited page reuses its view.
 */
package britenex.ydniu.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.WeakHashMap;

public class ExpertsRecommendActivity extends BaseActivity {

    @Bind(R.id.zjtj_tab)
    PagerSlidingTabStrip tab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    public NewsColumnBeanDao newsColumnDao;
    private List<NewsColumnBean> columns;
    /**
     * The page to open first. It stays 0 unless the background query sets it, and it is the column
     * index plus one to make room for the merged page.
     */
    private int selectedPosition;
    private MyPagerAdapter pagerAdapter;
    private final int requestCode = 100;
    int lotteryId;
    /**
     * Weak keys let the map drop a cached pager once nothing else refers to its bean.
     */
    public WeakHashMap<NewsColumnBean, NewsPager> pagers = new WeakHashMap<>();
    /**
     * Keyed by the joined lottery id string, so the same set of columns maps to one merged bean.
     */
    public WeakHashMap<String, NewsColumnBean> recommendBeans = new WeakHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experts_recommend);
        ButterKnife.bind(this);
        newsColumnDao = new NewsColumnBeanDao(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // getInt yields 0 when lotteryId is absent. On this path the query runs off the main
        // thread and setupViewPager follows in onPostExecute, while the other path loads and sets
        // up synchronously with selectedPosition unchanged.
        if (intent.getExtras() != null) {
            lotteryId = intent.getExtras().getInt("lotteryId");
            new GetDataFromDb().execute(new String[0]);
        } else {
            loadColumnsFromDb();
            setupViewPager();
        }
    }

    private void loadColumnsFromDb() {
        columns = newsColumnDao.findSelected();
    }

    @OnClick({R.id.top_pay_return, R.id.zjtuijian_show_edit_columns, R.id.top_payclose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_pay_return:
                this.finish();
                break;
            case R.id.zjtuijian_show_edit_columns:
                startActivityForResult(new Intent(this, EditNewsColumnActivity.class), this.requestCode);
                break;
            case R.id.top_payclose:
                startActivity(new Intent(this, NewsHelpNotice.class));
                break;

        }
    }

    public void setupViewPager() {
        pagerAdapter = new MyPagerAdapter(columns);
        viewPager.setAdapter(pagerAdapter);
        tab.tabPadding = ScreenUtils.dpToPx(this, 6.0F);
        tab.setViewPager(viewPager);
        tab.setSelectedPosition(selectedPosition);
        viewPager.setCurrentItem(selectedPosition);
        tab.setTextSize(ScreenUtils.spToPx(this, 14.0F), true);
        tab.setTabItemOnClickListener(new PagerSlidingTabStrip.TabItemOnClickListener() {
            @Override
            public void onTabItemClick(int position) {
                Intent intent = new Intent(ExpertsRecommendActivity.this, NewsPagerDetail.class);
                if (position == 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < columns.size(); i++) {
                        builder.append(columns.get(i).getLottery_id());
                        if (i != columns.size() - 1)
                            builder.append(",");
                    }
                    intent.putExtra("lotName", "推荐");
                    intent.putExtra("lotteryId", builder.toString());
                } else {
                    intent.putExtra("lotName", columns.get(position - 1).getName());
                    intent.putExtra("lotteryId", columns.get(position - 1).getLottery_id());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the editor reloads the columns. A null or
        // empty list leaves the current pages as they were.
        if (this.requestCode == requestCode) {
            loadColumnsFromDb();
            if (columns != null && columns.size() > 0) {
                pagerAdapter.setColumns(columns);
                // Setting the adapter again makes the ViewPager drop and rebuild its pages for the
                // new list before the tab strip refreshes and both move back to page 0.
                viewPager.setAdapter(pagerAdapter);
                tab.notifyDataSetChanged();
                viewPager.setCurrentItem(0);
                tab.setSelectedPosition(0);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because init reads getIntent for the new lotteryId.
        setIntent(intent);
        init();
    }

    private class MyPagerAdapter extends PagerAdapter {
        private List<NewsColumnBean> columns;

        public MyPagerAdapter(List<NewsColumnBean> columns) {
            this.columns = columns;
        }

        public void setColumns(List<NewsColumnBean> columns) {
            this.columns = columns;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the same shift as getCount: page 0 gets the fixed merged title and page k
            // gets column k-1's name.
            return columns == null ? "" : position == 0 ? "推荐" : columns.get(position - 1).getName();
        }

        @Override
        public int getCount() {
            // One extra page for the merged view, so 3 columns give 4 pages; a null list gives
            // none.
            return columns == null ? 0 : columns.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            NewsColumnBean bean;
            if (position == 0) {
                // The first page combines all selected columns
                List<NewsColumnBean> allColumns = ExpertsRecommendActivity.this.columns;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < allColumns.size(); i++) {
                    builder.append(allColumns.get(i).getLottery_id());
                    if (i != allColumns.size() - 1)
                        builder.append(",");
                }
                // The merged bean for this id string is reused while it is still in the map, so
                // the pagers lookup below finds the same pager.
                if (!recommendBeans.containsKey(builder.toString())) {
                    NewsColumnBean newBean = new NewsColumnBean("推荐", builder.toString(), 0, true);
                    recommendBeans.put(builder.toString(), newBean);
                }
                bean = recommendBeans.get(builder.toString());
            } else {
                bean = columns.get(position - 1);
            }
            if (pagers.get(bean) == null) {
                NewsPager pager = new NewsPager(ExpertsRecommendActivity.this, 5, bean.getLottery_id());
                pagers.put(bean, pager);
            }
            NewsPager pager = pagers.get(bean);
            // A view can have only one parent, and a cached pager view may still sit in an earlier
            // container, so it is detached before being added here.
            ViewGroup parent = (ViewGroup) pager.getView().getParent();
            if (parent != null)
                parent.removeView(pager.getView());
            container.addView(pager.getView());
            return pager.getView();
        }
    }

    @SuppressWarnings("deprecation")
    private class GetDataFromDb extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return queryColumns((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onQueryFinished((String) o);
        }

        /**
         * Returns "success" in every case, including after a caught exception, so onPostExecute
         * still builds the pager with whatever columns were set.
         */
        protected String queryColumns(String... params) {
            try {
                List<NewsColumnBean> columns = newsColumnDao.findSelected();
                // For example, lotteryId 39 found at index 2 opens page 3. When the id is absent,
                // updateOrder runs, the list is read again and page 1 opens.
                int index = indexOfLottery(columns);
                if (index != -1) {//说明用户选择已有的一种彩种浏览
                    ExpertsRecommendActivity.this.columns = columns;
                    ExpertsRecommendActivity.this.selectedPosition = index + 1;
                } else {//用户选择了一种新的彩种
                    newsColumnDao.updateOrder(lotteryId, columns);
                    ExpertsRecommendActivity.this.columns = newsColumnDao.findSelected();
                    selectedPosition = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "success";
        }

        protected void onQueryFinished(String result) {
            super.onPostExecute(result);
            setupViewPager();
        }
    }

    /**
     * Compares the id as a decimal string, so 39 becomes "39". Returns the first matching index,
     * or -1 when no column matches or the list is empty.
     */
    public int indexOfLottery(List<NewsColumnBean> columns) {
        for (int i = 0; i < columns.size(); i++) {
            if (("" + lotteryId).equals(columns.get(i).getLottery_id())) {
                return i;
            }
        }
        return -1;
    }
}
