package britenex.ydniu;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.AutoUpdate;
import britenex.ydniu.common.CheckUpdate;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LoginUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.db.dao.UserInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.fragment.Opened;
import britenex.ydniu.fragment.TalkModules;
import britenex.ydniu.fragment.UserCenter;
import britenex.ydniu.http.SystemServer;
import britenex.ydniu.http.Talk;
import britenex.ydniu.numerous.NumerousList;
import britenex.ydniu.talk.TalkUserCenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity {

    @Bind(R.id.bottom_home_layout)
    LinearLayout                bottomHomeLayout;
    @Bind(R.id.bottom_opened_layout)
    LinearLayout                bottomOpenedLayout;
    @Bind(R.id.bottom_me_layout)
    LinearLayout                bottomMeLayout;
    @Bind(R.id.bottom_talk_layout)
    LinearLayout                bottomTalkLayout;
    @Bind(R.id.bottom_talk_count)
    public TextView             tv_bottom_talk_count;
    @Bind(R.id.bottom_coBuy_layout)
    LinearLayout                bottomCoBuyLayout;
    @Bind(R.id.tvHome)
    TextView                    tvHome;
    @Bind(R.id.tvMe)
    TextView                    tvMe;
    @Bind(R.id.tvTalk)
    TextView                    tvTalk;
    @Bind(R.id.tvOpen)
    TextView                    tvOpen;
    @Bind(R.id.tvCoBuy)
    TextView                    tvCoBuy;

    public Handler handler = new Handler();
    private Home                home;
    private Opened              opened;
    UserInfoDao                 userInfoDao;
    private UserCenter          userCenter;
    private TalkModules         talkModules;
    private NumerousList        numerousList;
    private List<Fragment>      fragments        = new ArrayList<>();       // 底部各标签对应的fragment
    private Fragment            currentFragment;                            // 当前正在显示的fragment
    private int                 previousIndex    = -1;
    private int                 currentIndex;
    private List<Fragment>      addedFragments   = new ArrayList<>();       // 保存已添加过，隐藏状态但未销毁的fragment
    private static boolean      updateChecked;
    public TextView             selectedTab;


    @OnClick({R.id.bottom_home_layout, R.id.bottom_coBuy_layout, R.id.bottom_opened_layout, R.id.bottom_talk_layout, R.id.bottom_me_layout}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_home_layout:
                currentIndex = 0;
                break;
            case R.id.bottom_coBuy_layout:
                currentIndex = 2;
                break;
            case R.id.bottom_opened_layout:
                currentIndex = 1;
                break;
            case R.id.bottom_talk_layout:
                currentIndex = 4;
                break;
            case R.id.bottom_me_layout:
                currentIndex = 3;
                break;
            default:
                break;
        }
        if (previousIndex == currentIndex) {
            if (currentIndex == 4 && App.unreadNoticeCount > 0) {
                Intent talkAct = new Intent(MainActivity.this, TalkUserCenter.class);
                startActivity(talkAct);
            }
        } else {
            updateTabSelection(currentIndex);
            previousIndex = currentIndex;
            savedPosition = currentIndex;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (addedFragments.contains(fragments.get(currentIndex))) {// 之前已添加的fragment，直接显示到前台即可
                transaction.show(fragments.get(currentIndex));
            } else if (!fragments.get(currentIndex).isAdded()) {// 之前没有添加的fragment，并且之前没有显示过
                transaction.add(R.id.container, fragments.get(currentIndex));
                addedFragments.add(fragments.get(currentIndex));
            } else {
                transaction.show(fragments.get(currentIndex));// 之前没有添加的fragment，但之前已经显示过
                addedFragments.add(fragments.get(currentIndex));
            }
            currentFragment = fragments.get(currentIndex);
            transaction.commit();
            if (currentIndex == 4 && App.unreadNoticeCount > 0) {
                Intent talkAct = new Intent(this, TalkUserCenter.class);
                startActivity(talkAct);
            }

        }
    }

    public void updateTabSelection(int index) {
        bottomHomeLayout.setSelected(index == 0);
        bottomOpenedLayout.setSelected(index == 1);
        bottomCoBuyLayout.setSelected(index == 2);
        bottomMeLayout.setSelected(index == 3);
        bottomTalkLayout.setSelected(index == 4);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                updateTabTextSize(index);
            }
        }, 100);

    }

    public void updateTabTextSize(int index) {
        if (selectedTab != null) {
            selectedTab.setTextSize(12);
        }
        switch (index) {
            case 0:
                tvHome.setTextSize(13);
                selectedTab = tvHome;
                break;
            case 1:
                tvOpen.setTextSize(13);
                selectedTab = tvOpen;
                break;
            case 2:
                tvCoBuy.setTextSize(13);
                selectedTab = tvCoBuy;
                break;
            case 3:
                tvMe.setTextSize(13);
                selectedTab = tvMe;
                break;
            case 4:
                tvTalk.setTextSize(13);
                selectedTab = tvTalk;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        userInfoDao = new UserInfoDao(this);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initFragments();
        bottomHomeLayout.performClick();
        if (!updateChecked) {
            new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
        // 登录
        LoginUtils utils = new LoginUtils(this);
        utils.login(new OnGetDataListener() {
            @Override
            public void onGetData(Object result) {
                refreshOnLogin();
            }
        });
        // 请示全局配置信息
        new AppSetting().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initFragments() {
        if (home == null) {
            home = new Home();
        }
        if (opened == null) {
            opened = new Opened();
        }
        if (talkModules == null) {
            talkModules = new TalkModules();
        }
        if (userCenter == null) {
            userCenter = new UserCenter();
        }
        if (numerousList == null) {
            numerousList = new NumerousList();
        }
        fragments.add(home);
        fragments.add(opened);
        fragments.add(numerousList);
        fragments.add(userCenter);
        fragments.add(talkModules);
    }


    /**
     * 重写此方法为了在FragmentManager.beginTransaction()执行时防止fragment被重复初始化 <br>
     * 当系统检测掉fragment时系统会自动帮我们重新初始化此fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // 先判断当前的fragment为null 再判断是否是当前的fragment的实例
        if (home == null && fragment instanceof Home) {
            home = (Home) fragment;
        } else if (opened == null && fragment instanceof Opened) {
            opened = (Opened) fragment;
        } else if (userCenter == null && fragment instanceof UserCenter) {
            userCenter = (UserCenter) fragment;
        } else if (talkModules == null && fragment instanceof TalkModules) {
            talkModules = (TalkModules) fragment;
        } else if (numerousList == null && fragment instanceof NumerousList) {
            numerousList = (NumerousList) fragment;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 此处一定要调用setIntent()方法,否则获取的还是旧Intent
        setIntent(intent);
        if (getIntent().getExtras() != null) {
            int pos = getIntent().getExtras().getInt("position", 0);
            selectTab(pos);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.showExitDialog(this, new DialogUtils.DialogTextClick() {
                @Override
                public void onConfirm() {
                    SoftApplication.getInstance().exitApp();
                }

                @Override
                public void onCancel() {
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserInfo.isLogin()) {
            new GetTalkCenterDate().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    public void refreshOnLogin() {
        if (!this.isFinishing()) {
            // 刷新 个人中心页面
            if (userCenter != null && addedFragments != null &&

                    addedFragments.contains(userCenter)) {
                userCenter.refreshMemberList();
            }
            if (home != null && addedFragments != null &&
                    addedFragments.contains(home)) {
            }
            bottomCoBuyLayout.setVisibility(AppVersionBean.isShowRecord() ? View.VISIBLE : View.GONE);
        }
    }

    private void updateTalkCount() {
        if (App.unreadNoticeCount > 0) {
            tv_bottom_talk_count.setVisibility(View.VISIBLE);
            tv_bottom_talk_count.setText(String.valueOf(App.unreadNoticeCount));
        } else {
            tv_bottom_talk_count.setVisibility(View.GONE);
        }
    }

    private int    savedPosition = 0;
    private static final String POSITION = "position";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(POSITION, savedPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        savedPosition = savedInstanceState.getInt(POSITION);
        selectTab(savedPosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void selectTab(int pos) {
        switch (pos) {
            case 0:
                bottomHomeLayout.performClick();
                break;
            case 1:
                bottomOpenedLayout.performClick();
                break;
            case 2:
                bottomCoBuyLayout.performClick();
                break;
            case 3:
                bottomMeLayout.performClick();
                break;
            case 4:
                bottomTalkLayout.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * 获取讨论中心计数并更新底部角标
     */
    private class GetTalkCenterDate extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            try {
                AppCall app = Talk.getUnReadNoticeCount(SoftApplication.userInfo.Id);
                if (app == null) {
                    return 10001;
                }
                if (!"".equals(app.Error)) {
                    return 10001;
                }
                if (!"".equals((app.Result))) {
                    App.unreadNoticeCount = (int) (Double.parseDouble(app.Result.toString()));
                    return 10000;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 10003;
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            onTalkCountLoaded(result);
        }

        protected void onTalkCountLoaded(Integer result) {
            if (10001 == result) {
                Toast.makeText(MainActivity.this, "网络有点慢哦!", Toast.LENGTH_SHORT).show();
            }
            updateTalkCount();
        }
    }

    private class AppSetting extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                AppCall app = SystemServer.getAppSettings();
                if (app != null && "".equals(app.Error)) {
                    Gson gson = new Gson();
                    String content = gson.toJson(app.Result);
                    JSONArray jsonArray = new JSONArray(content);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        String key = jsonO.getString("Key");
                        int value = jsonO.getInt("Value");
                        if ("ChartRefreshSec".equals(key)) {// 走势图刷新秒数
                            PreferencesUtil.saveInt(MainActivity.this, "ChartRefreshSec", value);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private class CheckVersion extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            Integer ret = 0;
            try {
                ret = CheckUpdate.isUpdateAvailable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Integer result) {
            onVersionChecked(result);
        }

        protected void onVersionChecked(Integer result) {
            super.onPostExecute(result);
            if (result > 0) {
                updateChecked = true;
                DialogUtils.showUpdateDialog(MainActivity.this, CheckUpdate.updateInfoText, new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        AutoUpdate autoUpdate = new AutoUpdate(MainActivity.this);
                        autoUpdate.startDownload("https://update.app.example/android/old/open/open_app.apk");
                        autoUpdate.showDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }
}
