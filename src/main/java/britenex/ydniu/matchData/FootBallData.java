/*
 * Shows a match-analysis screen with a header and four tabbed list pages that scroll beneath it;
 * the header holds both teams, their ranks and logos, the start time, the state and the score.
 * onCreate builds the pager with this activity as the scroll holder of every page, then starts a
 * background fetch that fills the header. Each page reports its list scrolling through onScroll,
 * which slides the header up as far as a fixed limit. onPageSelected then tells the newly shown
 * page where the header's bottom edge sits. The pages and the header share matchId and matchType,
 * which are read from the intent.
 */
package britenex.ydniu.matchData;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.http.Info;
import britenex.ydniu.matchData.fragment.Match_Integral;
import britenex.ydniu.matchData.fragment.Match_news;
import britenex.ydniu.matchData.fragment.Match_odds;
import britenex.ydniu.matchData.fragment.Match_record;
import britenex.ydniu.widget.PagerSlidingTabStrip;
import britenex.ydniu.widget.ScrollTabHolder;
import britenex.ydniu.widget.ScrollTabHolderFragment;
import britenex.ydniu.widget.ViewHelper;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FootBallData extends FragmentActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {
    private PagerAdapter adapter;
    private PagerSlidingTabStrip tabStrip;
    private View headerView;
    private ViewPager viewPager;

    private String matchId = "";
    /**
     * Static, so every instance shares these and the most recent fetch overwrites them;
     * doInBackground writes them on the worker thread.
     */
    public static String hostTeam = "";
    public static String guestTeam = "";
    /**
     * Filled by getMatchData with fixed match keys, plus one entry per team mapping that team's Id
     * to its Logo, which showMatchData resolves in two steps.
     */
    private Map<String, Object> matchInfo = new HashMap();
    private int matchType;
    /**
     * Optional texts from the intent; when non-empty they replace the fetched result and state
     * after the header is drawn, and empty means the fetched values stay.
     */
    private String resultOverride = "";
    private String stateOverride = "";

    private ImageView hostLogo;
    private ImageView guestLogo;
    private TextView hostName;
    private TextView guestName;
    private TextView guestRank;
    private TextView hostRank;
    private TextView beginTime;
    private TextView matchResult;
    private TextView matchState;

    private int headerHeight;
    private int minHeaderHeight;
    /**
     * Negative of minHeaderHeight, so the header can slide up by at most minHeaderHeight pixels.
     */
    private int minHeaderTranslation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        minHeaderTranslation = -minHeaderHeight;
        setContentView(R.layout.activity_match_data);
        // Must run before the adapter is built, because getItem passes matchId and matchType into
        // the pages it creates.
        readIntent();
        headerView = findViewById(R.id.header);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // With four tabs, a limit of 4 keeps every page alive once it has been created, so the
        // pager never destroys a page and holders keeps one for each position.
        viewPager.setOffscreenPageLimit(4);
        initViews();

        adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.setTabHolder(this);
        viewPager.setAdapter(adapter);
        // Opens on the second tab rather than the first.
        viewPager.setCurrentItem(1);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);

        // The shared thread pool keeps this fetch from queuing behind other AsyncTasks on the
        // serial default executor; doInBackground ignores the string argument.
        new getMatchData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

    }

    private void readIntent() {
        Intent intent = getIntent();
        // Without extras the fields keep their defaults: an empty id, type 0 and no overrides.
        if (intent.getExtras() != null) {
            matchId = intent.getExtras().getString(AppStr.MATCH_ID);
            matchType = intent.getExtras().getInt(AppStr.MATCH_TYPE);
            resultOverride = intent.getExtras().getString(AppStr.MATCH_RESULT, "");
            stateOverride = intent.getExtras().getString(AppStr.MATCH_STATE, "");
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.top_back_text)).setText("数据分析");
        LinearLayout back = (LinearLayout) findViewById(R.id.top_ll_back);
        hostLogo = (ImageView) findViewById(R.id.team_hostimage);
        guestLogo = (ImageView) findViewById(R.id.team_guestImage);
        hostName = (TextView) findViewById(R.id.team_hostname);
        hostRank = (TextView) findViewById(R.id.team_hostrank);
        guestName = (TextView) findViewById(R.id.team_guestname);
        guestRank = (TextView) findViewById(R.id.team_guestrank);
        beginTime = (TextView) findViewById(R.id.team_beginTime);
        matchResult = (TextView) findViewById(R.id.match_result);
        matchState = (TextView) findViewById(R.id.match_state);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Supplies the four tab pages and keeps a position-to-page map, so the activity can call
     * adjustScroll on whichever page is shown.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private ScrollTabHolder tabHolder;
        private final String[] titles = {"积分", "战绩", "赔率", "资讯"};
        private SparseArrayCompat<ScrollTabHolder> holders = new SparseArrayCompat<ScrollTabHolder>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabHolder(ScrollTabHolder tabHolder) {
            this.tabHolder = tabHolder;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(final int position) {
            // Each case registers the page in holders and sets the activity as its scroll holder;
            // a position outside 0 to 3 would return null, but getCount keeps the pager inside
            // that range.
            ScrollTabHolderFragment fragment = null;
            switch (position) {
                case 0:
                    // The points page gets matchId through an arguments Bundle set after
                    // newInstance, while the other pages take it as a factory argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("InfoId", matchId); //赛事ID
                    fragment = (ScrollTabHolderFragment) Match_Integral.newInstance(position);
                    holders.put(position, fragment);
                    if (tabHolder != null) {
                        fragment.setScrollTabHolder(tabHolder);
                    }
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = (ScrollTabHolderFragment) Match_record.newInstance(position, matchId, matchType);
                    holders.put(position, fragment);
                    if (tabHolder != null) {
                        fragment.setScrollTabHolder(tabHolder);
                    }
                    break;
                case 2:
                    fragment = (ScrollTabHolderFragment) Match_odds.newInstance(position, matchId, matchType);
                    holders.put(position, fragment);
                    if (tabHolder != null) {
                        fragment.setScrollTabHolder(tabHolder);
                    }
                    break;
                case 3:
                    fragment = (ScrollTabHolderFragment) Match_news.newInstance(position, 72);
                    holders.put(position, fragment);
                    if (tabHolder != null) {
                        fragment.setScrollTabHolder(tabHolder);
                    }
                    break;
            }
            return fragment;


        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager can hand back a saved fragment
            // without calling getItem; registering it here keeps holders and the scroll holder
            // current for restored pages.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ScrollTabHolderFragment) {
                ScrollTabHolderFragment fragment = (ScrollTabHolderFragment) item;
                holders.put(position, fragment);
                if (tabHolder != null) {
                    fragment.setScrollTabHolder(tabHolder);
                }
            }
            return item;
        }

        public SparseArrayCompat<ScrollTabHolder> getHolders() {
            return holders;
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Moves the newly selected list to the header's current visible bottom so header and list line
     * up. Dereferences the holder without a null check, so it needs instantiateItem to have already run
     * for this position.
     */
    @Override
    public void onPageSelected(int position) {
        ScrollTabHolder currentHolder = adapter.getHolders().get(position);
        currentHolder.adjustScroll((int) (headerView.getHeight() + ViewHelper.getTranslationY(headerView)));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int
            pagePosition) {
        // Only the page currently shown may move the header; pages that scroll off screen during a
        // swipe are ignored.
        if (viewPager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);
            // The header rises with the list but stops at minHeaderTranslation. For example, with
            // minHeaderHeight 150, scrollY 60 gives -60 and scrollY 400 gives -150.
            ViewHelper.setTranslationY(headerView, Math.max(-scrollY, minHeaderTranslation));
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    /**
     * Estimates how far the list has scrolled from its first visible child, assuming all rows have
     * that child's height, and adds headerHeight once position 0 has left the screen.
     */
    public int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = this.headerHeight;
        }
        // Example: first visible position 2, child height 100, child top -30 and headerHeight 300
        // give 30 + 200 + 300 = 530.
        return -top + (firstVisiblePosition * c.getHeight()) + headerHeight;
    }


    /**
     * 获取头部赛事数据
     */

    class getMatchData extends AsyncTask<String, Void, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible on the main thread.
         */
        int matchStatus;

        @Override
        protected String doInBackground(String... params) {
            // Stays empty on any failure (a null call, a non-empty Error, or a missing JSON key
            // caught below); any non-empty value makes showMatchData fill the header.
            String result = "";
            try {
                AppCall call = Info.getMatchInfo(matchId, matchType);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        Gson gson = new Gson();
                        // Re-serializes the Gson-parsed Result to text so org.json can walk it by
                        // key; getJSONObject, getString and getInt throw when a key is missing or
                        // of the wrong type, which lands in the catch.
                        JSONObject json = new JSONObject(gson.toJson(call.Result));
                        JSONObject Match = json.getJSONObject("Match");
                        JSONArray Teams = json.getJSONArray("Teams");

                        matchStatus = Match.getInt("Status");
                        hostTeam = Match.getString("HostTeam");
                        guestTeam = Match.getString("GuestTeam");
                        matchInfo.put("BeginTime", Match.getString("BeginTime"));
                        matchInfo.put("GuestOrder", Match.getString("GuestOrder"));
                        matchInfo.put("HostTeamId", Match.getString("HostTeamId"));
                        matchInfo.put("GuestTeam", Match.getString("GuestTeam"));
                        matchInfo.put("GuestTeamId", Match.getString("GuestTeamId"));
                        matchInfo.put("HostOrder", Match.getString("HostOrder"));
                        matchInfo.put("HostTeam", Match.getString("HostTeam"));
                        matchInfo.put("BeginTime", Match.getString("BeginTime"));
                        matchInfo.put("GuestScore", Match.getInt("GuestScore"));
                        matchInfo.put("HostScore", Match.getInt("HostScore"));

                        // Each team's Id becomes a key for its Logo URL, stored in the same map as
                        // the match fields.
                        for (int i = 0; i < Teams.length(); i++) {
                            String key = Teams.getJSONObject(i).getString("Id");
                            String value = Teams.getJSONObject(i).getString("Logo");
                            matchInfo.put(key, value);
                        }
                        result = "10000";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String resultCode) {
            showMatchData(resultCode);
        }

        protected void showMatchData(String resultCode) {
            super.onPostExecute(resultCode);
            // An empty code means the fetch failed, and the header keeps its layout text.
            if (!"".equals(resultCode)) {
                // Drops the first five characters of the start time; a value shorter than five
                // characters throws StringIndexOutOfBoundsException.
                beginTime.setText(matchInfo.get("BeginTime").toString().substring(5));
                hostName.setText(matchInfo.get("HostTeam") + "");
                hostRank.setText("排名:" + matchInfo.get("HostOrder"));
                guestName.setText(matchInfo.get("GuestTeam") + "");
                guestRank.setText("排名:" + matchInfo.get("GuestOrder"));

                // Two-step lookup: the team-id entry gives the id, which is the key of that team's
                // logo. A missing logo becomes the text "null" through string concatenation.
                String hostImage = matchInfo.get(matchInfo.get("HostTeamId")) + "";
                String guestImage = matchInfo.get(matchInfo.get("GuestTeamId")) + "";

                ImageLoader.getInstance().displayImage(hostImage, hostLogo);
                ImageLoader.getInstance().displayImage(guestImage, guestLogo);

                matchState.setText(LotteryState.getMatchStatusText(matchStatus));
                // The score appears only when the status is -1; every other status shows a
                // placeholder score, and LotteryState supplies the state text for all statuses.
                if (matchStatus == -1) {
                    matchResult.setText(matchInfo.get("HostScore") + ":" + matchInfo.get("GuestScore"));
                } else {
                    matchResult.setText("-:-");

                }
                // The overrides are applied last, so intent values win over fetched ones.
                if (!"".equals(stateOverride)) {
                    matchState.setText("" + stateOverride);
                }
                if (!"".equals(resultOverride)) {
                    matchResult.setText("" + resultOverride);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent session tracking needs its resume and pause calls paired in each activity.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
