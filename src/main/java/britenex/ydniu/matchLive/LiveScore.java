/*
 * Screen activity holding a two-page ViewPager and a row of match-type switches. The type switches
 * change the static currentTabId, then reload MatchResults and reset MatchScheme, which read the
 * type themselves. The page switches move the pager, and the pager's listener keeps currentPage
 * and the tab marks in step. Both pages share one LiveScoreInfoDao for followed matches and reach
 * this activity through toggleCollection. Their timers run only between onResume and onPause.
 */
package britenex.ydniu.matchLive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.BaseFragmentActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.matchLive.fragment.MatchResults;
import britenex.ydniu.matchLive.fragment.MatchScheme;

/**
 * 比分直播: match results by day (MatchResults) and the matches of the user's bets (MatchScheme),
 * for football (72), basketball (73) or the single-match lottery (45). The "id" extra picks the
 * first match type shown.
 */
public class LiveScore extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Match type shown by both pages; the pages read it when they load.
     */
    public static int currentTabId = 72;
    /**
     * Page on screen: PAGE_RESULTS or PAGE_SCHEME.
     */
    public static final int PAGE_RESULTS = 1;
    public static final int PAGE_SCHEME = 3;
    public int currentPage = PAGE_RESULTS;
    /**
     * Followed matches, shared by both pages (MatchResults reads it as focusDao, MatchScheme as scoreInfoDao).
     */
    public LiveScoreInfoDao focusDao;
    public LiveScoreInfoDao scoreInfoDao;

    /**
     * TYPE_IDS and TYPE_VIEWS are parallel: index i pairs a match type with its switch view.
     */
    private static final int[] TYPE_IDS = {72, 73, 45};
    private static final int[] TYPE_VIEWS = {R.id.tv_live_football, R.id.tv_live_basketball, R.id.tv_live_bj};

    private MatchResults matchResults;
    private MatchScheme matchScheme;
    private ViewPager viewPager;
    private TextView resultTab;
    private TextView schemeTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);
        // One DAO under both names, so a follow made on one page shows on the other.
        focusDao = new LiveScoreInfoDao(this);
        scoreInfoDao = focusDao;
        int id = getIntent().getIntExtra("id", 0);
        // A missing or non-positive extra falls back to football, 72; for example, id 73 opens
        // basketball.
        currentTabId = id > 0 ? id : 72;

        ((TextView) findViewById(R.id.top_back_text)).setText("比分直播");
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        for (int viewId : TYPE_VIEWS) {
            findViewById(viewId).setOnClickListener(this);
        }
        resultTab = (TextView) findViewById(R.id.tv_live_result);
        schemeTab = (TextView) findViewById(R.id.tv_live_scheme);
        resultTab.setOnClickListener(this);
        schemeTab.setOnClickListener(this);

        // FragmentPagerAdapter re-attaches restored fragments under these tags (pager id plus
        // position). Reusing them keeps the fields on the fragments actually on screen, which
        // onResume and the type switches call.
        Fragment restoredResults = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.live_pager + ":0");
        Fragment restoredScheme = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.live_pager + ":1");
        matchResults = restoredResults instanceof MatchResults ? (MatchResults) restoredResults : new MatchResults();
        matchScheme = restoredScheme instanceof MatchScheme ? (MatchScheme) restoredScheme : new MatchScheme();
        viewPager = (ViewPager) findViewById(R.id.live_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager asks for a page only when no fragment is attached for it, so the held
                // instances are returned.
                return position == 0 ? matchResults : matchScheme;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager index 0 maps to PAGE_RESULTS (1) and index 1 to PAGE_SCHEME (3); the
                // constants are not indices.
                currentPage = position == 0 ? PAGE_RESULTS : PAGE_SCHEME;
                updateTabs();
                if (currentPage == PAGE_SCHEME) {
                    // The login prompt runs every time the bet page is selected, not only the
                    // first time.
                    matchScheme.promptLogin();
                }
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < TYPE_IDS.length; i++) {
            // Each type switch is marked by comparing its paired id with currentTabId.
            findViewById(TYPE_VIEWS[i]).setSelected(TYPE_IDS[i] == currentTabId);
        }
        resultTab.setSelected(currentPage == PAGE_RESULTS);
        schemeTab.setSelected(currentPage == PAGE_SCHEME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_live_result:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_live_scheme:
                viewPager.setCurrentItem(1);
                break;
            default:
                // Clicking the type already selected does nothing. A new type updates the marks,
                // then reloads results and resets the bet list, which both read currentTabId.
                for (int i = 0; i < TYPE_VIEWS.length; i++) {
                    if (TYPE_VIEWS[i] == v.getId() && TYPE_IDS[i] != currentTabId) {
                        currentTabId = TYPE_IDS[i];
                        updateTabs();
                        matchResults.reload();
                        matchScheme.resetList();
                    }
                }
                break;
        }
    }

    /**
     * Keeps a row's follow state, already flipped by the adapter, in the followed-match table.
     */
    public void toggleCollection(int position, ImageView view, View parent, LiveScoreInfo info) {
        // A followed row is stored and an unfollowed one is removed by its Id, each with a toast.
        if (info.isFocus()) {
            focusDao.insert(info);
            ToastUtils.show(this, "关注成功");
        } else {
            focusDao.deleteById(info.Id);
            ToastUtils.show(this, "已取消关注");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Timers restart on every resume and stop in onPause, so they run only while this activity
        // is in front.
        matchResults.startTimer();
        matchScheme.startTimer();
        // loadDbData is called only once the fragment is attached, because on the first resume the
        // pager may not have added it yet.
        if (matchResults.isAdded()) {
            matchResults.loadDbData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        matchResults.stopTimer();
        matchScheme.stopTimer();
    }
}
