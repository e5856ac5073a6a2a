/*
 * Shows a three-column grid of follow entries for a user code: followed users when Type is 0,
 * followers otherwise. Cached rows appear first, then the list is refreshed from the server.
 * loadTitle reads Type and Code, sets the title and starts GetDataFromDb, whose post-execute shows
 * any cached rows and always launches GetFans for page 1. GetFans fetches a page and, on page 1,
 * replaces the cache. Back on the UI thread it merges rows into attentions, updates page and
 * hasMore, and re-enables the pull gestures. Refresh asks for page 1; load-more asks for page plus
 * 1.
 */
package britenex.ydniu.talk;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.AttentionDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.attention_class;
import britenex.ydniu.http.Talk;
import britenex.ydniu.talk.adapter.attention_adapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 粉丝
 */

public class FansActivity extends BaseActivity {

    @Bind(R.id.top_uc_title)
    TextView text_title;
    @Bind(R.id.swipe_target)
    RecyclerView listView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Shared between the UI thread and the background task; it is only cleared and filled on the
     * UI thread.
     */
    private List<attention_class> attentions = new ArrayList<>();
    private attention_adapter adapter;
    /**
     * Rows per request; a reply of 21 or more rows sets hasMore, which keeps load-more enabled.
     */
    private int pageSize = 21;
    private int type = 0;
    /**
     * Last page actually applied. It changes only in onFansFetched, so a failed load-more does not
     * advance it.
     */
    private int page = 1;
    /**
     * Target user's code from the intent. It is compared with the logged-in code for the title,
     * and together with type it keys the cache.
     */
    private String code = "";
    private boolean hasMore = true;
    private AttentionDao attentionDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // The dialog stays up until cached rows arrive or the first network result returns.
        loadingDialog.show();
        attentionDao = new AttentionDao(this);
        // Binding must come before setupRecycler and loadTitle, since both touch bound views.
        ButterKnife.bind(this);
        setupRecycler();
        loadTitle();

    }

    private void setupRecycler() {
        adapter = new attention_adapter(this);
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        listView.setAdapter(adapter);
        llNoData.setVisibility(View.INVISIBLE);
        // Both gestures start disabled and are switched on after the first GetFans result, so no
        // pull can overlap the initial request.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty parameter means refresh, which asks for page 1; any other value, here
                // "1", means load more (see fetchFans).
                new GetFans().executeOnExecutor(Executors.newCachedThreadPool(), "");
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new GetFans().executeOnExecutor(Executors.newCachedThreadPool(), "1");
            }
        });
    }

    private void loadTitle() {
        // Needs an extras bundle, since getExtras() is dereferenced directly; a missing Type reads
        // as 0.
        type = getIntent().getExtras().getInt("Type");
        code = getIntent().getExtras().getString("Code");
        // Viewing one's own list selects the first-person titles.
        if (code != null && code.equals(SoftApplication.userInfo.Code)) {
            if (type == 0) {
                text_title.setText("我的关注");
            } else {
                text_title.setText("关注我的");
            }
        } else {
            if (type == 0) {
                text_title.setText("关注");
            } else {
                text_title.setText("粉丝");
            }
        }
        // The network fetch is chained from this task's post-execute, so cached rows can show
        // first.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick(R.id.top_uc_return)
    public void onClick() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets loadTitle read the new extras; setupRecycler installs a fresh
        // adapter.
        setIntent(intent);
        setupRecycler();
        loadTitle();
    }

    private class GetFans extends AsyncTask<String, Void, String> {
        /**
         * Per-task state written in the background and read in onFansFetched. fetched stays null
         * unless a reply is parsed.
         */
        int fetchedCount = 0;
        int requestPage = 1;
        List<attention_class> fetched;

        @Override
        protected String doInBackground(String... params) {
            return fetchFans(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onFansFetched(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String fetchFans(String... params) {
            // Result codes: "000" when the reply has an error or no Result, "300" when there is no
            // reply, "100" on an exception, and otherwise the row count as text.
            String result = "000";
            try {
                if ("".equals(params[0])) {// 刷新
                    requestPage = 1;
                } else {// 加载更多
                    // For example, with page at 2, load-more requests page 3.
                    requestPage = page + 1;
                }

                AppCall Model = null;
                if (type == 0)// 关注
                    Model = Talk.getAtTheyUnCheckLogin(code, pageSize, requestPage, SoftApplication.userInfo.Id + "");
                else
                    Model = Talk.getAtUserUnCheckLogin(code, pageSize, requestPage, SoftApplication.userInfo.Id + "");
                if (Model == null) {
                    result = "300";
                } else if ("".equals(Model.Error) && Model.Result != null) {
                    List<attention_class> rows = new ArrayList<>();

                    Gson gson = new Gson();
                    // Result is re-serialized to JSON so the rows array can be pulled out and each
                    // element parsed as attention_class.
                    String result_str = gson.toJson(Model.Result);


                    JSONArray arr = new JSONObject(result_str).getJSONArray(AppStr.rowsKey);
                    attention_class temp;
                    for (int i = 0; i < arr.length(); i++) {
                        temp = gson.fromJson(arr.getJSONObject(i).toString(), attention_class.class);
                        rows.add(temp);
                    }
                    fetchedCount = arr.length();
                    // The cache is replaced only by a non-empty first page, so an empty reply
                    // keeps the older cached rows.
                    if (requestPage == 1 && rows.size() > 0) {
                        attentionDao.deleteByTypeAndKey(code, type);
                        attentionDao.saveAll(code, type, rows);
                    }
                    fetched = rows;
                    result = rows.size() + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "100";
            }
            return result;
        }

        protected void onFansFetched(String s) {
            super.onPostExecute(s);
            // Only a parsed reply sets fetched, so page, the list and hasMore are untouched on
            // every other result.
            if (fetched != null) {
                page = requestPage;
                if (requestPage == 1) {
                    attentions.clear();
                }
                attentions.addAll(fetched);
                // For example, 21 rows gives true and 15 gives false.
                hasMore = fetchedCount >= pageSize;
            }

            // For "000", only visibility is toggled, based on rows already held; the adapter is
            // not updated.
            if ("000".equals(s)) {// 为空
                if (attentions.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.INVISIBLE);
                } else {
                    llNoData.setVisibility(View.INVISIBLE);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                }
            } else if ("300".equals(s)) {
                Toast.makeText(FansActivity.this, "无法连接网络!", Toast.LENGTH_SHORT).show();
            } else {
                llNoData.setVisibility(View.INVISIBLE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
                adapter.setList(attentions);
            }
            // Runs for every result, so the dialog closes and both gestures are reset even after a
            // failure.
            loadingDialog.dismiss();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
        }
    }

    private class GetDataFromDb extends AsyncTask<Void, Void, List<attention_class>> {

        @Override
        protected List<attention_class> doInBackground(Void... params) {
            return queryLocalFans(params);
        }

        @Override
        protected void onPostExecute(List<attention_class> result) {
            onLocalFansLoaded(result);
        }

        protected List<attention_class> queryLocalFans(Void... params) {
            return attentionDao.queryByTypeAndKey(code, type);
        }

        protected void onLocalFansLoaded(List<attention_class> result) {
            super.onPostExecute(result);
            // A null or empty cache leaves the list, the adapter and the dialog as they are.
            if (null != result && result.size() > 0) {
                attentions.clear();
                attentions.addAll(result);
                adapter.setList(result);
                loadingDialog.dismiss();
                hasMore = result.size() >= pageSize;
            }
            // The network refresh runs whether or not the cache had rows.
            new GetFans().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }
}
