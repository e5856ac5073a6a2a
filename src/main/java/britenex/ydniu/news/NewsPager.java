/*
 * Builds and drives one paged news list view for a column type and lottery id. The constructor
 * inflates the layout, wires the swipe layout and starts GetDataFromDb, which shows cached
 * page-one rows and then starts GetData for page one. GetData fetches a page into the shared
 * newsList. On page 1 it clears the list and replaces the cached rows, and each success advances
 * page so that load-more requests the next page. The static newsDao is created by the first pager
 * and shared by all later ones.
 */
package britenex.ydniu.news;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britenex.ydniu.R;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.db.dao.NewsInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.http.News;
import britenex.ydniu.news.adapter.NewsPagerAdapter;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class NewsPager {

    /**
     * 每页的数量
     */
    public static final int PAGE_SIZE = 15;
    /**
     * 页号，从1开始
     */
    public int page = 1;

    /**
     * 栏目类型
     */
    private int columnType;
    public Context context;

    private List<NewsInfo> newsList = new ArrayList<>();
    private String lotteryId;

    private View rootView;
    View baseFrame;

    SwipeToLoadLayout swipeLayout;
    RecyclerView recyclerView;

    public NewsPagerAdapter adapter;
    private boolean hasCache;

    public NewsPager(Context context, int columnType, String lotteryId) {
        this.context = context;
        this.columnType = columnType;
        this.lotteryId = lotteryId;

        // Because the DAO is static, it is built once with the first context passed in and reused
        // by every later pager.
        if (newsDao == null) {
            newsDao = new NewsInfoDao(context);
        }

        rootView = View.inflate(context, R.layout.fragment_base_news, null);
        baseFrame = rootView.findViewById(R.id.base_frag);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);

        // The placeholder frame shows while the list stays hidden; either a cache hit or the first
        // finished fetch swaps them.
        baseFrame.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(context));
        swipeLayout.setVisibility(View.INVISIBLE);

        adapter = new NewsPagerAdapter(context);
        recyclerView.setAdapter(adapter);

        // Both gestures stay off until the first fetch finishes, so no refresh or load-more can
        // overlap the startup load.
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setRefreshEnabled(false);

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes fetchData clear newsList and rewrite the cache before
                // advancing page to 2.
                page = 1;
                new GetData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });

        //加载数据库数据
        loadFromDb();
    }

    private void loadFromDb() {
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public static NewsInfoDao newsDao;

    public View getView() {
        return rootView;
    }

    private class GetData extends AsyncTask {

        @Override
        protected void onPostExecute(Object o) {
            showData((List<NewsInfo>) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchData();
        }

        protected List<NewsInfo> fetchData(Void... voids) {
            AppCall app = britenex.ydniu.http.News.getNewsForApp(lotteryId, columnType, PAGE_SIZE, page);

            // A Result whose text is an empty JSON array is treated like a failed call and takes
            // the else branch.
            if (app != null && "".equals(app.Error) && app.Result != null && !"[]".equals(app.Result.toString())) {

                Gson gson = new Gson();
                String s = gson.toJson(app.Result);
                try {
                    // Result must be an object with a Rows field holding the list; a missing field
                    // throws, and the catch returns null with page unchanged.
                    JSONObject jsonObj = new JSONObject(s);

                    String data = jsonObj.getString("Rows");
                    List<NewsInfo> datas = gson.fromJson(data, new TypeToken<List<NewsInfo>>() {
                    }.getType());
                    if (datas != null && datas.size() > 0) {
                        //刷新
                        if (page == 1) {
                            // newsList is cleared here on the worker thread and showData then
                            // appends the fresh rows, so after a refresh the list holds only page
                            // one.
                            newsList.clear();
                            //删除旧缓存
                            newsDao.deleteByLotteryIdIndexType(lotteryId, 1, columnType);
                            newsDao.saveAllWithIndex(1, lotteryId, columnType, datas);
                        }
                            // page advances only on a non-empty reply. For example, a first load
                            // from page 1 leaves page at 2, so the next load-more asks for page 2.
                            page++;
                        return datas;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //断网状态
                if (app == null && hasCache) {
                    page++;
                    hasCache = false;
                }
            }
            return null;
        }

        protected void showData(List<NewsInfo> dataList) {
            super.onPostExecute(dataList);
            if (dataList != null && dataList.size() > 0) {
                // Rows are appended, so a load-more page lands after the rows already shown.
                newsList.addAll(dataList);
                adapter.setNewsList(newsList);
            }
            // Swipe state, spinners and visibility are reset whether or not data arrived, so a
            // failed fetch still ends the loading indicators.
            swipeLayout.setRefreshEnabled(true);
            swipeLayout.setLoadMoreEnabled(true);
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
            baseFrame.setVisibility(View.INVISIBLE);
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    class GetDataFromDb extends AsyncTask<Void, Void, List<NewsInfo>> {


        @Override
        protected void onPostExecute(List<NewsInfo> newsInfos) {
            super.onPostExecute(newsInfos);
            if (newsInfos != null && newsInfos.size() > 0) {
                // Cached rows replace the list and set hasCache, which GetData reads if the
                // following network call returns nothing.
                newsList.clear();
                newsList.addAll(newsInfos);
                LogUtils.logDebug("test", lotteryId + "newpager 从数据库获取");
                adapter.setNewsList(newsList);
                hasCache = true;

                baseFrame.setVisibility(View.INVISIBLE);
                swipeLayout.setVisibility(View.VISIBLE);
            }
            //数据库加载完后访问网络
            new GetData().executeOnExecutor(Executors.newCachedThreadPool());
        }

        @Override
        protected List<NewsInfo> doInBackground(Void... voids) {
            return loadFromDb(voids);
        }

        protected List<NewsInfo> loadFromDb(Void... voids) {
            // Reads only the cached page-one rows for this lottery id and column type, matching
            // what fetchData saves.
            return newsDao.findByLotteryIdIndexType(lotteryId, 1, columnType);
        }
    }

}
