/*
 * Drives the community screen from one fragment: onCreateView binds the views and shows the cached
 * modules that pass isShow, then GetTalkModule fetches the server list and, on success, refreshes
 * the grid and hands the response sign to save2Db, which rewrites the cache only when the sign
 * changed. The followed tab loads lazily: its first selection runs GetDataFromDb, which shows
 * cached topics and then calls loadMyAttentionTalks, whose paging is driven by page and the swipe
 * layout. onResume refreshes the badges, user photo, broadcast bar, top users and notice. The
 * async tasks share modules, talkInfos and topUserState with the fragment.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.HomeHeMaiAdapter;
import britenex.ydniu.adapter.TalkModuleAdapter;
import britenex.ydniu.async.GetMyAttentionTalkCountAsync;
import britenex.ydniu.async.GetMyAttentionTalkData;
import britenex.ydniu.async.GetRollBroadcastAsy;
import britenex.ydniu.async.GetTopUserAsy;
import britenex.ydniu.async.interf.OnGetCountListener;
import britenex.ydniu.common.FaceConversionUtil;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.LinearLayoutManagerUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.db.dao.TalkInfoDao;
import britenex.ydniu.db.dao.TalkModuleDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.TalkInfo;
import britenex.ydniu.entity.TalkModule;
import britenex.ydniu.entity.TopUserBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Talk;
import britenex.ydniu.interf.OnRefreshList;
import britenex.ydniu.login.Login;
import britenex.ydniu.talk.TalkUserCenter;
import britenex.ydniu.talk.adapter.TalkAdapter;
import britenex.ydniu.widget.NoScrollGridView;
import britenex.ydniu.widget.RoundImage;
import britenex.ydniu.widget.VerticalSwitchTextView;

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
 * Community screen with two tabs: the module grid (tab 0) and the followed-topics list (tab 1),
 * plus a rolling broadcast bar and a top-user header. The main screen's talk tab; TalkMainActivity
 * shows it on its own.
 */
public class TalkModules extends Fragment {
    @Bind(R.id.module_recycle)
    RecyclerView recyclerView;// 社区分类
    @Bind(R.id.talk_count)
    TextView talkCount;// 未读提醒
    @Bind(R.id.top_tv_left)
    TextView top_tv_left;// 切换板块
    @Bind(R.id.top_tv_right)
    TextView top_tv_right;// 切换板块
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;// 关注话题列表
    @Bind(R.id.fl_follow)
    View fl_follow;// 关注板块容器
    @Bind(R.id.talk_model_photo)
    RoundImage userPhoto;// 用户头像
    @Bind(R.id.attention_talk_count)
    TextView attentionCount;// 我的关注有新话题的数字提醒
    @Bind(R.id.layoutHomeNotice)
    View layoutHomeNotice;// 首页提示
    @Bind(R.id.verticalTextView)
    VerticalSwitchTextView verticalTextView;// 顶栏滚动广播

    @Bind(R.id.heMaiGridView)
    NoScrollGridView heMaiGridView; // 头部TOP用户
    /**
     * modules is first replaced with the DAO's list in onCreateView, then cleared and refilled by
     * GetTalkModule on a worker thread; save2Db writes whatever it holds.
     */
    private List<TalkModule> modules = new ArrayList<>();
    private TalkModuleDao moduleDao;
    public int tabIndex = 0;// 当前切换板块
    private TalkModuleAdapter moduleAdapter;
    public TalkAdapter talkAdapter;// 关注话题适配器
    private TalkInfoDao talkInfoDao; // 数据库话题数据操作类
    public int pageSize = 15;// 每页返回条数
    /**
     * Refresh sets page back to 1 and load-more raises it before each request.
     */
    public int page = 1;// 请求页码
    /**
     * dbLoaded is set true before the database task starts, so a second tab-1 selection during the
     * load does not start another.
     */
    public boolean dbLoaded;// 是否已经加载数据库数据
    /**
     * talkInfos collects cached rows and every loaded page in order; it is also passed into
     * GetMyAttentionTalkData, and this class only ever adds to it.
     */
    public List<TalkInfo> talkInfos = new ArrayList<>();
    private HomeHeMaiAdapter heMaiAdapter;// 头部TOP列表
    /**
     * topUsers keeps the same list object for the fragment's life; loadTopUsers clears and refills
     * it in place and then notifies the adapter built on it.
     */
    private List<TopUserBean> topUsers = new ArrayList<TopUserBean>();// 头部数据源
    /**
     * Only states 0 and 2 block a new request, so after a short list (1) every onResume asks
     * again.
     */
    public int topUserState = -1;// -1未加载 0加载中 1数据不足 2已加载

    /**
     * Views must be bound before any field below is touched, and the adapters are set up before
     * the async tasks that fill them can report back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_talk_moldules, container, false);
        // Every @Bind field stays null until this call returns.
        ButterKnife.bind(this, view);
        attentionCount.setVisibility(View.GONE);
        moduleDao = new TalkModuleDao(getActivity());
        talkInfoDao = new TalkInfoDao(getActivity());

        // 初始化模块列表
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // Sets the grid's orientation to vertical.
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);
        moduleAdapter = new TalkModuleAdapter(getActivity());
        recyclerView.setAdapter(moduleAdapter);
        modules.clear();
        talkCount.setVisibility(View.GONE);
        // Replaces the list object, so the earlier clear only affected the discarded list.
        modules = moduleDao.findAll();
        // An empty cache leaves the grid without modules until the network result arrives.
        if (modules.size() > 0) {
            // Walks backwards so that removing an item does not shift the indexes still to be
            // visited.
            for (int i = modules.size() - 1; i >= 0; i--) {
                if (!modules.get(i).isShow()) {   // 删除未开放的模块
                    modules.remove(i);
                }
            }
            moduleAdapter.setModules(modules);
        }
        // 从网络获取最新模块
        new GetTalkModule().executeOnExecutor(Executors.newCachedThreadPool(), "");
        // Emoji loading runs on a separate plain thread so it does not hold up creating the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstance() // 初始化表情
                        .loadEmojis(getActivity());
            }
        }).start();

        // Starts on the module tab; the followed list is filled lazily the first time tab 1 is
        // selected.
        selectTab(0);
        // 初始化关注列表
        swipeTarget.setLayoutManager(LinearLayoutManagerUtils.createVerticalLayoutManager(getActivity()));
        // The adapter starts empty; GetDataFromDb and loadMyAttentionTalks later hand it
        // talkInfos.
        talkAdapter = new TalkAdapter(getActivity());
        swipeTarget.setAdapter(talkAdapter);// 设置适配器

        // Both gestures stay off until the first attention load finishes and enables them.
        swipeToLoadLayout.setRefreshEnabled(false);// 下拉刷新事件是否可用
        swipeToLoadLayout.setLoadMoreEnabled(false);// 上拉加载事件是否可用
        // 刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, but talkInfos is not cleared, so new results are
                // appended to what is already shown.
                page = 1;
                loadMyAttentionTalks();// 加载关注数据
            }
        });
        // 加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so the first load-more after page 1 asks for
                // page 2.
                page++;
                loadMyAttentionTalks();// 加载关注数据
            }
        });

        //顶部TOP用户
        heMaiAdapter = new HomeHeMaiAdapter(getActivity(), topUsers);
        heMaiGridView.setAdapter(heMaiAdapter);

        // onResume follows right after, and its loadTopUsers call returns at once while this
        // request is still running (state 0).
        loadTopUsers();
        loadRollBroadcast();
        updateNoticeVisibility();
        return view;
    }

    //添加默认模块
    private void addDefaultModule() {
        // Called only at the end of a successful parse, so this fixed entry comes after every
        // server module and is saved to the cache along with them.
        TalkModule mm = new TalkModule();
        mm.setId(102);
        mm.setName("视频直播");
        mm.setDescription("培训.开奖");
        mm.setAppBgUrl("11B9C4B365DB974C87C0F71403B70783");
        modules.add(mm);
    }

    /**
     * Requests one page of followed topics; it does nothing while logged out, so the loading
     * indicators are never reset in that case.
     */
    public void loadMyAttentionTalks() {
        if (UserInfo.isLogin())
            new GetMyAttentionTalkData(pageSize, page, talkInfos, talkInfoDao, new GetMyAttentionTalkData.OnGetData() {
                @Override
                public void onDataLoaded(List<TalkInfo> list, int allCount) {
                    // A null or empty page adds nothing, so the list keeps what it showed before.
                    if (list != null && list.size() > 0) {
                        talkInfos.addAll(list);
                        talkAdapter.setData(talkInfos);
                    }
                    // Both spinners are stopped on every callback, whether the page had data or
                    // not.
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    // A total count below the page size means there is no further page; with
                    // pageSize 15 and allCount 9, load-more is turned off. A null list keeps
                    // load-more on.
                    if (list != null && allCount < pageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    // Pull-to-refresh turns on after the first callback and stays on.
                    swipeToLoadLayout.setRefreshEnabled(true);
                }
            });
    }

    /**
     * Handles all three ids wired in the view binder; the view id alone picks the action.
     */
    @OnClick({R.id.top_tv_left, R.id.top_tv_right, R.id.top_talk_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_tv_left:
                selectTab(0);
                break;
            case R.id.top_tv_right:
                selectTab(1);
                talkCount.setVisibility(View.GONE);
                // Opening the followed tab hides the unread badge no matter what count comes back.
                new GetMyAttentionTalkCountAsync(getActivity(), true, new OnGetCountListener() {// 更新关注话题未读提醒数字
                    @Override
                    public void onGetCount(int count) {
                        talkCount.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.top_talk_my:// 个人中心
                // The login check runs on each tap, so a user who logs in later reaches the user
                // center on the next tap.
                if (UserInfo.isLogin()) {// 判断是否登陆跳转相应页面
                    Intent itent = new Intent(getActivity(), TalkUserCenter.class);
                    startActivity(itent);
                } else {
                    Intent itent = new Intent(getActivity(), Login.class);
                    startActivity(itent);
                }
                break;
        }
    }

    /**
     * Shows exactly one of the module grid and the followed container and marks the matching
     * header button selected; any index other than 0 is treated as tab 1.
     */
    private void selectTab(int index) {
        tabIndex = index;
        if (index == 0) {
            top_tv_left.setSelected(true);
            top_tv_right.setSelected(false);
            recyclerView.setVisibility(View.VISIBLE);
            fl_follow.setVisibility(View.GONE);
        } else {
            top_tv_left.setSelected(false);
            top_tv_right.setSelected(true);
            recyclerView.setVisibility(View.GONE);
            fl_follow.setVisibility(View.VISIBLE);
            // The database is read only once per activity; later tab switches rely on the list
            // already in memory.
            if (!dbLoaded) {
                dbLoaded = true;
                new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
            }
            // Showing the followed tab hides the attention badge; the next onResume may show it
            // again with a fresh count.
            attentionCount.setVisibility(View.GONE);
        }
    }

    public void updateNoticeVisibility() {
        // These two package names never show the notice; for every other package it follows
        // AppVersionBean.isShowRecord().
        if ("britenex.tc".equals(SoftApplication.packageName) || "britenex.tycp".equals(SoftApplication.packageName))
            layoutHomeNotice.setVisibility(View.GONE);
        else
            layoutHomeNotice.setVisibility(AppVersionBean.isShowRecord() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onResume so the photo follows logins and logouts made on other screens; a
     * logged-out user gets the fixed placeholder image.
     */
    public void updateUserPhoto() {
        if (UserInfo.isLogin()) {
            ImageLoadUtils.loadImage(getActivity(), userPhoto, SoftApplication.userInfo.FaceImageCode,
                    SoftApplication.userInfo.Code);

        } else {
            userPhoto.setImageResource(R.mipmap.user_un_login);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread-notice and attention counts are requested only for a logged-in user with
        // loaded user info.
        if (SoftApplication.userInfo != null && UserInfo.isLogin()) {
            // GetTalkCenterDate reads SoftApplication.userInfo.Id on its worker thread, which is
            // why the null check above comes first.
            new GetTalkCenterDate().executeOnExecutor(Executors.newCachedThreadPool());
            // 更新关注话题未读提醒数字
            new GetMyAttentionTalkCountAsync(getActivity(), false, new OnGetCountListener() {
                @Override
                public void onGetCount(int count) {
                    // A count of 0 or less hides the badge; 1 to 99 shows the number itself, e.g.
                    // 42 shows "42".
                    if (count > 0) {
                        // Counts over 99 are capped to the text "99+" so the badge stays short.
                        if (count > 99) {
                            TextViewUtil.setText(attentionCount, "99+");
                        } else
                            attentionCount.setText(String.valueOf(count));
                        attentionCount.setVisibility(View.VISIBLE);
                    } else
                        attentionCount.setVisibility(View.GONE);
                }
            });
        }
        // These run whether or not the user is logged in.
        updateUserPhoto(); //更新用户头像
        loadRollBroadcast();
        loadTopUsers();
        updateNoticeVisibility();
    }

    /**
     * Each call starts a new request and replaces the whole rolling list with the returned one; a
     * result that is not a List, such as null, leaves the bar as it was.
     */
    public void loadRollBroadcast() {
        new GetRollBroadcastAsy(new OnRefreshList() {
            @SuppressWarnings("unchecked")
            @Override
            public void onRefresh(Object object) {
                if (object instanceof List) {
                    // The raw List is passed straight to the view, so its element type is whatever
                    // the task returns.
                    final List rollBroadCasts = (List) object;
                    verticalTextView.setView(rollBroadCasts);
                }
            }
        });
    }

    /**
     * Skips the request while one is running or after the header is already filled.
     */
    public void loadTopUsers() {
        if (topUserState == 0 || topUserState == 2)
            return;
        // State 0 is set before the request starts, so a second call made before the result
        // arrives returns at once.
        topUserState = 0;
        new GetTopUserAsy(new OnRefreshList() {
            @SuppressWarnings("unchecked")
            @Override
            public void onRefresh(Object object) {
                // A result that is not a List, such as null, leaves topUserState at 0, so every
                // later call returns early and the header is not requested again.
                if (object instanceof List) {
                    final List<TopUserBean> rollBroadCasts = (List) object;
                    // The header needs exactly three users; fewer leaves the old header and marks
                    // state 1 so a later call retries.
                    if (rollBroadCasts.size() >= 3) {
                        // Only the first three entries are kept, e.g. a list of 5 shows items 0 to
                        // 2; the list is cleared first so older users do not remain.
                        topUsers.clear();
                        topUserState = 2;
                        topUsers.add(rollBroadCasts.get(0));
                        topUsers.add(rollBroadCasts.get(1));
                        topUsers.add(rollBroadCasts.get(2));
                        heMaiAdapter.notifyDataSetChanged();
                    } else
                        topUserState = 1;
                }
            }
        });
    }

    // 从数据库加载数据
    class GetDataFromDb extends AsyncTask<Void, Void, List<TalkInfo>> {
        /**
         * Runs on the worker thread from doInBackground and reads only the cached followed topics.
         */
        protected List<TalkInfo> loadFromDb(Void... params) {
            // 8888 is the module id under which followed topics are stored.
            return talkInfoDao.findByMid(8888);
        }

        @Override
        protected List<britenex.ydniu.entity.TalkInfo> doInBackground(Void... params) {
            return loadFromDb(params);
        }

        /**
         * Runs on the main thread through onPostExecute; cached rows are shown first and then the
         * network page is requested, so loadMyAttentionTalks always follows the database read,
         * even when the cache is empty.
         */
        protected void onDbLoaded(List<TalkInfo> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {// 话题数据
                talkInfos.addAll(result);
                talkAdapter.setData(talkInfos);
            }
            loadMyAttentionTalks();// 加载最新关注数据
        }

        @Override
        protected void onPostExecute(List<TalkInfo> result) {
            onDbLoaded(result);
        }
    }

    // 将模块数据写入数据库
    class save2Db extends AsyncTask<String, Integer, Integer> {

        /**
         * Compares the server's response sign with the one stored under the TalkModule class name
         * and rewrites the cache only when they differ; 0 means unchanged, 10000 saved, 10003
         * failed. The sign is saved before the rows, so an exception while writing still leaves
         * the new sign stored, and a later matching sign skips the write.
         */
        protected Integer saveModulesToDb(String... param) {
            try {
                String module = PreferencesUtil.getString(
                        getActivity(), TalkModule.class.getName());
                // Throws if no signature is stored yet, because getString may return null; the
                // catch then returns 10003 without saving.
                if (module.equals(param[0])) {
                    return 0;
                } else {
                    PreferencesUtil.saveString(getActivity(),
                            TalkModule.class.getName(), param[0]);
                    // Deletes before saving so modules that were removed on the server do not
                    // remain in the cache.
                    moduleDao.deleteAll();
                    moduleDao.saveAll(modules);
                    return 10000;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 10003;
            }
        }

        @Override
        protected Integer doInBackground(String... params) {

            // No onPostExecute is defined, so the returned code is not used.
            return saveModulesToDb(params);
        }
    }

    // 从网络获取模块数据
    private class GetTalkModule extends AsyncTask<String, Integer, Integer> {

        String errorMessage = "";
        /**
         * Held between doInBackground and onPostExecute so save2Db can compare it with the stored
         * sign.
         */
        String responseSign = "";// 签名

        // 请求话题模块
        protected Integer requestTalkModules(String... param) {
            // Returns 10002 when there is no call or call.UsePool is set, 10001 when Error is not
            // empty or Result equals the string "null", 10003 on any exception, and 10000 after
            // parsing.
            try {
                AppCall call = Talk.getTalkModule("");
                if (call == null || call.UsePool) {
                    return 10002;
                } else if ("".equals(call.Error) && !"null".equals(call.Result)) {// 调用成功则解析
                    // Clears the shared list on the worker thread while the adapter may still hold
                    // the same list.
                    modules.clear();
                    // 保存签名，作判断使用
                    responseSign = call.ResponseSign;
                    // 解析
                    String json = new Gson().toJson(call.Result);
                    // call.Result is first turned into JSON text with Gson and read back here as a
                    // JSONArray, so each element can be parsed into a TalkModule on its own; a
                    // result that is not an array throws and gives 10003.
                    JSONArray modulesArray = new JSONArray(json);
                    for (int i = 0; i < modulesArray.length(); i++) {
                        JSONObject object = modulesArray.getJSONObject(i);
                        TalkModule mm = new Gson().fromJson(
                                object.toString(), TalkModule.class);
                        // Hidden modules are dropped here too, matching the filter applied to the
                        // cached list in onCreateView.
                        if (mm.isShow())
                            modules.add(mm);
                    }
                    addDefaultModule();
                    return 10000;
                } else {
                    errorMessage = call.Error;
                    return 10001;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 10003;
            }
        }

        @Override
        protected Integer doInBackground(String... param) {
            return requestTalkModules(param);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (10000 == result) {
                // The adapter and cache are updated only on success, so a failed request keeps
                // showing the cached modules.
                moduleAdapter.setModules(modules);
                // The new sign goes along so save2Db can skip the write when it matches the stored
                // one.
                new save2Db().executeOnExecutor(
                        Executors.newCachedThreadPool(), responseSign);
            }
        }
    }

    /**
     * Fetches the unread notice count into App.unreadNoticeCount; only the 10001 code shows a toast.
     */
    private class GetTalkCenterDate extends AsyncTask<String, Integer, Integer> {

        /**
         * Returns 10001 for no call or a non-empty Error, 10003 when anything throws, including a
         * Result that does not parse as a number, and 10000 once the count is stored.
         */
        protected Integer requestTalkCenter(String... param) {
            try {
                AppCall call = Talk
                        .getUnReadNoticeCount(SoftApplication.userInfo.Id);
                if (call == null) {
                    return 10001;
                }
                if (!"".equals(call.Error)) {
                    return 10001;
                }
                if (!"".equals(call.Result)) {
                    String count = call.Result.toString();
                    // The count is parsed as a double before truncating, so a result such as "3.0"
                    // gives 3.
                    App.unreadNoticeCount = (int) Double.parseDouble(count);
                    return 10000;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 10003;
            }
            // An empty Result is neither success nor an error and produces no toast.
            return 0;
        }

        @Override
        protected Integer doInBackground(String... param) {
            return requestTalkCenter(param);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onTalkCenterResult(result);
        }

        /**
         * A successful count of 0 leaves talkCount as it was, hidden or showing an older number;
         * only a positive count updates and shows it.
         */
        protected void onTalkCenterResult(Integer result) {
            if (10000 == result && App.unreadNoticeCount > 0) {
                talkCount.setText(String.valueOf(App.unreadNoticeCount));
                talkCount.setVisibility(View.VISIBLE);
            }
            if (10001 == result) {
                Toast.makeText(getActivity(), "网络有点慢哦!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
