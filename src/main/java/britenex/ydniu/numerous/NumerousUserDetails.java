/*
 * Shows a paged list of the users who joined one scheme, or one chase when the type extra is 1.
 * onCreate reads the intent extras, sets up the RecyclerView and its adapter, then starts
 * GetSchemeJoinDetails with "0" for the first page. Load-more runs the same task with "1". The
 * task's background step fetches 15 rows per page into the shared users list and sets hasMore. Its
 * UI step toggles the empty view and load-more, then hands the list to the adapter.
 */
package britenex.ydniu.numerous;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.JoinUserAdapter;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.JoinUser;
import britenex.ydniu.http.Chase;
import britenex.ydniu.http.Scheme;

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
 * 合买明细·参与
 * 代购明细·参与
 */


public class NumerousUserDetails extends BaseActivity {
    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Read from the "type" extra: 1 selects the chase join endpoint, and any other value selects
     * the scheme one.
     */
    public int listType;
    private JoinUserAdapter adapter;
    /**
     * Read from the AppStr.infoIdKey extra and used only to build the adapter.
     */
    private int mode;
    private int schemeId;
    /**
     * 1-based page number: a "0" load resets it to 1, and each "1" load increments it before
     * fetching.
     */
    private int page;
    private boolean hasMore;
    /**
     * Collects rows across pages and is cleared only by a first-page load.
     */
    private List<JoinUser> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_user);
        ButterKnife.bind(this);
        topBackText.setText(getString(R.string.coBuy_details));
        // Must run before the adapter is built, because the adapter takes mode.
        readIntentExtras();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new JoinUserAdapter(this, mode);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setAdapter(adapter);
        // Load-more stays off until a result reports a full page.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // SERIAL_EXECUTOR runs successive load-more tasks one at a time, so their page
                // increments and appends happen in order.
                new GetSchemeJoinDetails().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "1");
                // The loading indicator closes at once, while the task is still running.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only closes the indicator; it does not fetch again.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        new GetSchemeJoinDetails().executeOnExecutor(Executors.newCachedThreadPool(), "0");
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // A missing SchemeId or type extra defaults to 0, which picks the scheme endpoint.
        schemeId = bundle.getInt("SchemeId", 0);
        listType = bundle.getInt("type", 0);
        mode = getIntent().getIntExtra(AppStr.infoIdKey, 0);
    }

    @OnClick(R.id.top_ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    class GetSchemeJoinDetails extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return loadJoinDetails(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            showJoinDetails(integer);
        }

        /**
         * A "0" argument restarts at page 1 and drops loaded users; any other value advances the
         * page. Returns 10000 when the call has empty Error text and a Rows array was parsed.
         * Returns 0 otherwise, including on any exception.
         */
        protected Integer loadJoinDetails(String... strings) {
            if ("0".equals(strings[0])) {
                page = 1;
                users.clear();
            } else {
                page++;
            }
            try {
                AppCall call;
                if (listType == 1) {//追号
                    call = Chase.getChaseJoinDetails(schemeId, 15, page);
                } else {
                    call = Scheme.getSchemeJoinDtails(schemeId, 15, page);
                }
                if (call != null && "".equals(call.Error)) {
                    // Result is turned back into JSON by Gson so that org.json can pull out its
                    // Rows array.
                    JSONObject json = new JSONObject(new Gson().toJson(call.Result));
                    JSONArray jsonArray = json.getJSONArray("Rows");
                    if (jsonArray != null) {
                        // A page shorter than 15 rows marks the end. For example, 15 rows gives
                        // true and 9 rows gives false.
                        hasMore = jsonArray.length() < 15 ? false : true;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JoinUser entity = new Gson().fromJson(jsonArray.getString(i), JoinUser.class);
                            users.add(entity);
                        }
                        return 10000;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * The empty view and the load-more switch update on every outcome, but the adapter
         * receives the list only on 10000.
         */
        protected void showJoinDetails(Integer integer) {
            super.onPostExecute(integer);
            if (users.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
            }
            swipeToLoadLayout.setLoadMoreEnabled(hasMore);
            if (10000 == integer) {
                adapter.setUsers(users);
            }
        }
    }

}
