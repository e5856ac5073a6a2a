/*
 * Lists the posts of one module. Cached rows show at once and are then replaced by a fresh first
 * page from Talk.getTalkDataNew. readIntent runs on creation and on every new intent, resetting
 * the module, the list and the page; pull-to-refresh and load-more start GetTalks with page set to
 * 1 or incremented. Each GetTalks records the page when it is constructed and writes page 1 back
 * to the TalkInfoDao cache in the background. On the main thread it appends to or replaces
 * talkInfos, and rolls the page back when a later page fails. Publishing needs a login and passes
 * on this module's id and name.
 */
package britenex.ydniu.talk;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.TalkInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Talk;
import britenex.ydniu.login.Login;
import britenex.ydniu.talk.adapter.TalkAdapter;
import britenex.ydniu.talk.publish.PublishedActivity;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * A module's circle: its posts, newest first, cached by module id; publishing opens PublishedActivity
 * for this module. A "isNeedRefresh" intent (after publishing) reloads the first page.
 */
public class TalkPage extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView swipeTarget;
    View noData;

    private int lotId;
    private String lotName;
    /**
     * The next page to request. It advances before a load-more request and goes back by one if
     * that request fails.
     */
    private int page = 1;
    /**
     * A page shorter than this is taken as the last one and turns load-more off.
     */
    private final int pageSize = 15;
    /**
     * The single list the adapter shows. It is cleared and refilled, never replaced, so the
     * adapter keeps the same list.
     */
    private final List<TalkInfo> talkInfos = new ArrayList<>();
    private TalkAdapter adapter;
    private TalkInfoDao talkInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_page);
        titleText = (TextView) findViewById(R.id.top_back_text);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeTarget = (RecyclerView) findViewById(R.id.swipe_target);
        noData = findViewById(R.id.ll_no_data);
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        findViewById(R.id.talk_page_publish).setOnClickListener(this);
        talkInfoDao = new TalkInfoDao(this);
        adapter = new TalkAdapter(this);
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page must be set before GetTalks is constructed, because the task captures it in
                // requestPage.
                page = 1;
                new GetTalks().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                new GetTalks().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
        readIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets readIntent see the new extras, so the screen switches
        // module without creating a new activity.
        setIntent(intent);
        readIntent();
    }

    private void readIntent() {
        lotId = getIntent().getIntExtra("lotId", 0);
        lotName = getIntent().getStringExtra("lotName");
        titleText.setText(lotName);
        talkInfos.clear();
        // Cached rows for the module show before the network answer arrives; an empty cache shows
        // an empty list.
        talkInfos.addAll(talkInfoDao.findByMid(lotId));
        adapter.setData(talkInfos);
        page = 1;
        new GetTalks().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.talk_page_publish:
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(this, PublishedActivity.class);
                    intent.putExtra(AppStr.midKey, lotId);
                    intent.putExtra(AppStr.modelNameKey, lotName);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;
        }
    }

    class GetTalks extends AsyncTask<Void, Void, List<TalkInfo>> {
        /**
         * Captured at construction on the main thread, so later changes to page do not alter which
         * page this task requests or how it merges the rows.
         */
        private final int requestPage = page;
        private String error = "";

        @Override
        protected List<TalkInfo> doInBackground(Void... params) {
            try {
                // The first argument is always 0 here.
                AppCall call = Talk.getTalkDataNew(0, lotId, requestPage);
                if (call == null) {
                    return null;
                }
                if (!"".equals(call.Error)) {
                    error = call.Error;
                    return null;
                }
                Gson gson = new Gson();
                // The posts sit under the Result's "Rows" key; a missing key throws, and the task
                // returns null.
                String rows = new JSONObject(gson.toJson(call.Result)).getString("Rows");
                List<TalkInfo> list = gson.fromJson(rows, new TypeToken<List<TalkInfo>>() {
                }.getType());
                // Only a successful first page replaces the cache: the module's rows are deleted,
                // then all new rows are saved. Later pages never enter the cache.
                if (requestPage == 1 && list != null) {
                    talkInfoDao.deleteByMid(lotId);
                    talkInfoDao.saveAllWithMid(list, lotId);
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TalkInfo> list) {
            // Skips all view updates once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // A failed load-more is rolled back only if no newer request has moved page since. If
            // page 3 fails while page is still 3, page becomes 2, so the next load-more asks for
            // page 3 again.
            if (list == null && requestPage > 1 && page == requestPage) {
                page--;
            }
            if (list != null) {
                // Page 1 replaces everything, cached rows included; later pages append.
                if (requestPage == 1) {
                    talkInfos.clear();
                }
                talkInfos.addAll(list);
                adapter.setData(talkInfos);
                // With 15 rows load-more stays on; with 14 it turns off.
                swipeToLoadLayout.setLoadMoreEnabled(list.size() >= pageSize);
            } else if (!"".equals(error)) {
                ToastUtils.show(TalkPage.this, error);
            }
            // The empty view follows the list after every answer, so a failed refresh over a
            // non-empty cache still shows the cached posts.
            noData.setVisibility(talkInfos.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
