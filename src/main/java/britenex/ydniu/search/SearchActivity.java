/*
 * A user search screen. Typing runs a paged search as the user types. Submitting from the keyboard
 * also records the keyword in a comma-separated history kept in preferences, and that history is
 * shown as tappable chips when the box is empty. Each search runs in a SearchUser task that reads
 * the shared currentPage field, and startSearch cancels the previous task so only the newest one
 * updates the list. The task's result decides whether the list or the history panel is visible,
 * and whether load-more stays enabled.
 */
package britenex.ydniu.search;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.SearchAdapter;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.SoftInputUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.SearchUserBean;
import britenex.ydniu.http.Index;
import britenex.ydniu.widget.XCFlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.flowLayout)
    XCFlowLayout flowLayout;
    @Bind(R.id.llSearchHistory)
    LinearLayout llSearchHistory;
    @Bind(R.id.close)
    View close;

    SearchAdapter adapter;
    /**
     * The page the next search will request. The running task reads it when it executes, not when
     * it starts, so callers must set it before calling startSearch.
     */
    public int currentPage = 1;
    /**
     * Rows collected across pages. The list is cleared when page 1 arrives and handed to the
     * adapter after every update.
     */
    private List<SearchUserBean> results = new ArrayList<>();
    /**
     * The only task allowed to deliver results; it is replaced on every new search.
     */
    SearchUser searchUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_00));
        setupViews();
    }

    private void setupViews() {
        recyclerView.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(this));
        adapter = new SearchAdapter(this);
        recyclerView.setAdapter(adapter);

        // Both gestures stay off until the first result arrives, when showResults turns them on.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every edit lands here, including setText from the close button or a history
                // chip. Non-blank text restarts the search at page 1. Blank text cancels the
                // pending search and returns to the history.
                String text = editText.getText().toString().trim();
                if(!TextUtils.isEmpty(text)){
                    currentPage=1;
                    startSearch(text);
                } else {
                    if(searchUser!=null) {
                        searchUser.cancel(true);
                    }
                    searchUser = null;
                    llSearchHistory.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                    refreshSearchHistory();
                }
                close.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action is the only path that saves the keyword to the
                // history; typing alone searches without saving.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    SoftInputUtils.hideKeyboard(SearchActivity.this, editText);
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                String text = editText.getText().toString().trim();
                if(TextUtils.isEmpty(text)){
                    ToastUtils.show(SearchActivity.this, "没有关键字");
                    return;
                }
                // The page is advanced before the search so the task requests the next page.
                // Example: after page 1, a pull-up asks for page 2.
                currentPage++;
                startSearch(text);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                String text = editText.getText().toString().trim();
                if(TextUtils.isEmpty(text)){
                    ToastUtils.show(SearchActivity.this, "没有关键字");
                    return;
                }
                // Pull-to-refresh reloads from page 1, so showResults replaces the list instead of
                // appending to it.
                currentPage=1;
                startSearch(text);
            }
        });
        refreshSearchHistory();
    }

    @OnClick({R.id.back, R.id.close, R.id.clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Clearing the text triggers afterTextChanged, which cancels the search and shows
                // the history.
                editText.setText("");
                break;
            case R.id.clear_history:
                // An empty history makes refreshSearchHistory hide the history panel and show the
                // result area.
                PreferencesUtil.saveString(this, "searchHistory", "");
                refreshSearchHistory();
                break;
        }
    }

    public void submitSearch() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, "请输入内容");
            return;
        }
        currentPage = 1;
        SoftInputUtils.hideKeyboard(this, editText);
        // The dialog shown here is dismissed in showResults once the task finishes.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
        // History is one comma-joined string, and a keyword is appended only if no existing entry
        // equals it exactly. Example: "a,b" plus "c" becomes "a,b,c", while "a" leaves it
        // unchanged.
        String searchHistory = PreferencesUtil.getString(this, "searchHistory");
        if (TextUtils.isEmpty(searchHistory)) {
            searchHistory = text;
        } else {
            String[] searchs = searchHistory.split(",");
            if (!Arrays.asList(searchs).contains(text)) {
                searchHistory = searchHistory + "," + text;
            }
        }
        PreferencesUtil.saveString(this, "searchHistory", searchHistory);
        startSearch(text);
    }

    public void startSearch(final String key) {
        // Cancelling the old task keeps a slower, earlier response from overwriting newer results.
        if(searchUser!=null) {
            searchUser.cancel(true);
        }
        searchUser = null;
        searchUser = new SearchUser();
        // Each call hands the task to a newly created cached thread pool.
        searchUser.executeOnExecutor(Executors.newCachedThreadPool(), key);
    }

    //标签列表
    private void refreshSearchHistory() {
        // The stored history is split into one chip per keyword, in stored order.
        String searchHistory = PreferencesUtil.getString(this, "searchHistory");
        if (TextUtils.isEmpty(searchHistory)) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
        } else {
            swipeToLoadLayout.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            final String[] keys = searchHistory.split(",");

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A single margin object, with values in pixels, is shared by every chip.
            ViewGroup.MarginLayoutParams clp = new ViewGroup.MarginLayoutParams(params);
            clp.leftMargin = 15;
            clp.rightMargin = 15;
            clp.topMargin = 15;
            clp.bottomMargin = 5;
            for (int i = 0; i < keys.length; i++) {
                LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.item_text_view, null);
                final TextView tv = (TextView) linearLayout.getChildAt(0);
                LinearLayout item = linearLayout;
                // Tapping a chip puts its keyword in the box with the cursor at the end; the text
                // change then starts a search.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String value = tv.getText().toString();
                        editText.setText(value);
                        editText.setSelection(value.length());
                    }
                });
                tv.setText(keys[i]);
                flowLayout.addView(item, clp);
            }
        }
    }

    private class SearchUser extends AsyncTask<String, Void, List<SearchUserBean>> {

        /**
         * The PageIndex returned by the server for this task. It stays 0 if the query fails, which
         * disables load-more.
         */
        public int pageIndex;

        @Override
        protected List<SearchUserBean> doInBackground(String... params) {
            return queryUsers(params);
        }

        @Override
        protected void onPostExecute(List<SearchUserBean> results) {
            showResults(results);
        }

        protected List<SearchUserBean> queryUsers(String... params) {
            // On page 1 the task first waits one second. SystemClock.sleep is not cut short by
            // cancel(true), so the check below drops tasks replaced during typing before they
            // reach the network.
            if (currentPage == 1) SystemClock.sleep(1000L);
            if (this.isCancelled()) return null;
            AppCall call = Index.searchUser(params[0], currentPage);
            if (call != null) {
                try {
                    // An empty Error string means success. Any other value, a null call or a parse
                    // failure returns null.
                    if ("".equals(call.Error)) {
                        Gson gson = new Gson();
                        List<SearchUserBean> results = new ArrayList<SearchUserBean>();
                        // Result is turned back into JSON text so its Rows array and PageIndex can
                        // be read; Gson then maps each row to a SearchUserBean.
                        String resultStr = gson.toJson(call.Result);
                        JSONObject resultJson = new JSONObject(resultStr);
                        JSONArray rows = resultJson.getJSONArray("Rows");
                        for (int i = 0; i < rows.length(); i++) {
                            SearchUserBean search = gson.fromJson(rows.getString(i), SearchUserBean.class);
                            results.add(search);
                        }
                        pageIndex = resultJson.getInt("PageIndex");
                        return results;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        protected void showResults(List<SearchUserBean> list) {
            if (this.isCancelled()) {
                return;
            }
            // Page 1 replaces the list even when it is empty. Later pages append only non-empty
            // lists, and a null list leaves results untouched.
            if (null != list && (list.size() > 0 || currentPage == 1)) {
                if (currentPage == 1) {
                    results.clear();
                }
                results.addAll(list);
                adapter.setUsers(results);
            }
            // A non-empty list shows the results, otherwise the history panel. A page-1 search
            // with no hits therefore falls back to the history.
            if (null != results && results.size() > 0) {
                llSearchHistory.setVisibility(View.GONE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            } else {
                llSearchHistory.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setRefreshEnabled(true);
            // Load-more stays on only while the server's page index is at least the requested
            // page. Example: asking for page 3 and getting PageIndex 2 disables it. A failed query
            // leaves pageIndex at 0, which also disables it.
            swipeToLoadLayout.setLoadMoreEnabled(pageIndex <currentPage ? false : true);
            if (loadingDialog != null && !isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
