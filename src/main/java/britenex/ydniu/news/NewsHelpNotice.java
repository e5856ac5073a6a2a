/*
 * Shows a list of help notices, first from the local database and then from the network. onCreate
 * binds the views, shows the loading dialog and starts GetDataFromDb. Its onPostExecute fills the
 * adapter from cached rows and then starts GetData, which fetches the list, replaces the cached
 * rows on success and turns on pull-to-refresh. Refresh stays disabled until that first network
 * pass ends, so the refresh listener can only fire after it. Both tasks share the adapter, the DAO
 * and the base activity's loading dialog.
 */
package britenex.ydniu.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.db.dao.NewsInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.http.News;
import britenex.ydniu.news.adapter.NewsHelpNoticeAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

public class NewsHelpNotice extends BaseActivity {


    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private NewsHelpNoticeAdapter adapter;
    private NewsInfoDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_notice);
        ButterKnife.bind(this);
        dao = new NewsInfoDao(this);
        // The dialog stays up until the cache returns rows or the first network fetch finishes,
        // whichever comes first.
        loadingDialog.show();
        initViews();
        //加载数据库数据
       new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        topBackText.setText(getString(R.string.help_notice));
        adapter = new NewsHelpNoticeAdapter(this);
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        // Both swipe gestures start off; showData enables refresh once a fetch completes, and
        // load-more stays off because the fetch has no paging.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                new GetData().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    @OnClick(R.id.top_ll_back)
    public void onClick() {
        finish();
    }

    class GetDataFromDb extends AsyncTask<Void, Void, List<NewsInfo>> {


        @Override
        protected void onPostExecute(List<NewsInfo> newsInfos) {
            super.onPostExecute(newsInfos);
            // A null or empty cache leaves the dialog showing, and the network pass that follows
            // dismisses it.
            if (newsInfos != null && newsInfos.size() > 0){
                adapter.setNewsList(newsInfos);
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                LogUtils.logError("test","红豆");
            }
            //数据库加载完后访问网络
            new GetData().executeOnExecutor(Executors.newCachedThreadPool());
        }

        @Override
        protected List<NewsInfo> doInBackground(Void... voids) {
            return loadFromDb(voids);
        }

        protected List<NewsInfo> loadFromDb(Void... voids) {
            return dao.findDefault();
        }
    }

    private class GetData extends AsyncTask{


        @Override
        protected void onPostExecute(Object o) {
            showData((List<NewsInfo>) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchData();
        }

        protected List<NewsInfo> fetchData(Void... voids) {
            AppCall app = News.getNewsWzgg();
            try {
                // Only a response with an empty Error string and a non-null Result counts as
                // success; anything else, including a thrown parse error, ends in return null.
                if (app != null && "".equals(app.Error) && app.Result != null){
                    Gson gson = new Gson();
                    // Result is serialized back to JSON and parsed with a TypeToken, so the
                    // generic list type survives erasure.
                    List<NewsInfo> newsList = gson.fromJson(gson.toJson(app.Result), new TypeToken<List<NewsInfo>>() {
                    }.getType());
                    // The cache is replaced only when the fresh list is non-empty, so an empty
                    // reply keeps the old rows.
                    if (newsList != null && newsList.size() > 0){
                        dao.deleteDefault();
                        dao.saveAllDefault(newsList);
                        return newsList;
                    }
                }
            }catch (Exception e){

            }
            return null;
        }

        protected void showData(List<NewsInfo> newsList) {
            super.onPostExecute(newsList);
            // On null the adapter keeps whatever the cache showed, but the refresh spinner and
            // dialog are cleared in every case.
            if (newsList != null && newsList.size() > 0){
                adapter.setNewsList(newsList);
            }
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setRefreshing(false);
            if (loadingDialog !=null){
                loadingDialog.dismiss();
            }
        }
    }


}
