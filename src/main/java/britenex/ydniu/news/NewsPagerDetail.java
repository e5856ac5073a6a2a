/*
 * Hosts one NewsPager per tab for the chosen lottery, with a popup to switch lottery or open
 * column editing. onCreate reads the intent, builds the pager adapter and tab strip, then starts
 * GetDataFromDb, which loads the selected columns into lotNames and lotIds for the popup. Choosing
 * a lottery sets lotteryId, empties pagerCache and installs a fresh adapter, so each tab is
 * rebuilt for the new id. Tab titles come from the news string array, and each position is paired
 * with a column type from pageTypes.
 */
package britenex.ydniu.news;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.interf.OnDialogDismissListener;
import britenex.ydniu.widget.PagerSlidingTabStrip;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

/**
 * 新闻页面
 */
public class NewsPagerDetail extends BaseActivity {

    @Bind(R.id.top_pay_tv_title)
    TextView topPayTvTitle;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tab;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.arrow)
    View arrow;
    private String lotteryId;

    private NewsColumnBeanDao columnDao;
    private MyPagerAdapter pagerAdapter;
    /**
     * Keyed by tab title; instantiateItem builds a pager only when its title has no entry, so a
     * pager and its loaded rows are reused when the view pager re-creates a page.
     */
    public WeakHashMap<String, NewsPager> pagerCache = new WeakHashMap<>();

    /**
     * Index into lotNames and lotIds of the current lottery; GetDataFromDb sets it to the entry
     * whose id equals lotteryId, and the popup uses it to mark the current choice.
     */
    public int selectedIndex;
    private String[] lotNames;
    private String[] lotIds;
    private String[] tabTitles;
    private List<NewsColumnBean> columns = new ArrayList<>();
    /**
     * Column type per tab position; with four entries, the news string array may hold at most four
     * titles before instantiateItem indexes past its end.
     */
    private int[] pageTypes = new int[]{5, 2, 3, 7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pager_datail);
        ButterKnife.bind(this);
        columnDao = new NewsColumnBeanDao(this);
        initParams();
        pagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        tab.setViewPager(viewPager);
        tab.setSelectedPosition(0);

        // Fills lotNames and lotIds, which the selector popup needs; a tap before this finishes
        // finds them null and is ignored.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initParams() {
        Intent intent = getIntent();
        String lotName = intent.getStringExtra("lotName");
        lotteryId = intent.getStringExtra("lotteryId");
        tabTitles = getResources().getStringArray(R.array.news);
        topPayTvTitle.setText(lotName);

    }

    @OnClick({R.id.top_pay_return, R.id.ll_selected_lotId})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_pay_return:
                finish();
                break;
            case R.id.ll_selected_lotId:
                if (lotNames == null) {
                    break;
                }
                AnimUtil.getInstance().rotate(arrow, 0);
                PopUtils.showMathNoticePopup(this, lotNames, topPayTvTitle, selectedIndex, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int position) {
                        // The last popup entry is the extra edit-columns item, which has no
                        // matching lotIds slot, so choosing it opens the editor instead of
                        // switching.
                        if (position == lotNames.length - 1) {
                            startActivity(new Intent(NewsPagerDetail.this, EditNewsColumnActivity.class));
                        } else {
                            selectedIndex = position;
                            topPayTvTitle.setText(lotNames[selectedIndex]);
                            lotteryId = lotIds[selectedIndex];
                            loadingDialog.show();
                            // Clearing the cache and installing a new adapter makes every tab
                            // create a NewsPager for the new lotteryId rather than reuse pagers
                            // built for the previous id.
                            pagerCache.clear();
                            pagerAdapter = new MyPagerAdapter();
                            viewPager.setAdapter(pagerAdapter);
                            tab.setViewPager(viewPager);
                            loadingDialog.dismiss();
                        }
                    }
                }, new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Rotates the arrow back when the popup closes, undoing the rotation made
                        // on open.
                        AnimUtil.getInstance().rotate(arrow, 1);
                    }
                });
                break;
        }
    }


    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            String currTitle = tabTitles[position];
            if (pagerCache.get(currTitle) == null) {
                // lotteryId + "" turns a null lotteryId into the string "null" rather than passing
                // null.
                NewsPager pager = new NewsPager(NewsPagerDetail.this, pageTypes[position], lotteryId + "");
                pagerCache.put(currTitle, pager);
            }
            NewsPager np = pagerCache.get(currTitle);
            // A cached pager's view may still be attached to an earlier container, and adding a
            // view that already has a parent throws, so it is detached first.
            ViewGroup parent = (ViewGroup) np.getView().getParent();
            if (parent != null) {
                parent.removeView(np.getView());
            }

            container.addView(np.getView());

            return np.getView();
        }

    }

    private class GetDataFromDb extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            return loadColumns(strings);
        }

        protected String loadColumns(String... voids) {
            List<NewsColumnBean> dataList = columnDao.findSelected();

            /**
             * 拼接栏目ID
             */
            StringBuilder sb = new StringBuilder();
            // Joins the selected columns' lottery ids with commas. For example, ids 10, 11 and 12
            // give "10,11,12", which becomes the id of the recommended entry added at the front.
            for (int i = 0; i < dataList.size(); i++) {
                NewsColumnBean bean = dataList.get(i);

                sb.append(bean.getLottery_id());
                if (i != dataList.size() - 1) {
                    sb.append(",");
                }
            }

            dataList.add(0, new NewsColumnBean("推荐", sb.toString(), 0, true));

            columns.clear();
            columns.addAll(dataList);

            // lotNames gets one extra slot for the edit-columns entry and lotIds does not, so
            // lotNames.length - 1 marks that entry. With two selected columns, columns has 3 rows,
            // lotNames 4 and lotIds 3.
            lotNames = new String[columns.size() + 1];
            lotIds = new String[columns.size()];

            for (int i = 0; i < columns.size(); i++) {
                lotNames[i] = columns.get(i).getName();
                lotIds[i] = columns.get(i).getLottery_id();
                // If no column matches lotteryId, selectedIndex keeps its previous value, which is
                // 0 on first load.
                if (columns.get(i).getLottery_id().equals(lotteryId)) selectedIndex = i;
            }
            lotNames[columns.size()] = "编辑栏目";
            return "success";
        }
    }

}
