/*
 * Shows the statistics screen for one basketball match: a header with the two teams, start time,
 * state and score, above four swipeable tabs. onCreate reads the match id and optional state and
 * score overrides from the intent, builds the pager, and starts getMatchData. getMatchData fetches
 * the match in the background and fills the header on the UI thread. Each tab fragment reports
 * list scrolls back through ScrollTabHolder. onScroll slides the header up as the visible list
 * scrolls, and onPageSelected asks a newly selected page to match the header's current position.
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
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Basketball_MatchInfo;
import britenex.ydniu.http.Info;
import britenex.ydniu.matchData.fragment.Match_LqOdds;
import britenex.ydniu.matchData.fragment.Match_LqRank;
import britenex.ydniu.matchData.fragment.Match_LqStandings;
import britenex.ydniu.matchData.fragment.Match_news;
import britenex.ydniu.widget.PagerSlidingTabStrip;
import britenex.ydniu.widget.ScrollTabHolder;
import britenex.ydniu.widget.ScrollTabHolderFragment;
import britenex.ydniu.widget.ViewHelper;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 篮球赛事统计数据
 */
public class BasketBallData extends FragmentActivity implements ViewPager.OnPageChangeListener,ScrollTabHolder {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private View headerView;

    /**
     * Pixel sizes from dimension resources; minTranslationY is the negative of the collapsed
     * height, so the header can slide up by at most minHeaderHeight.
     */
    private int minHeaderHeight;
    private int headerHeight;
    private int minTranslationY;
    private PagerAdapter pagerAdapter;
    private ImageView hostImage,guestImage;
    private TextView hostNameView,guestNameView,hostRankView,guestRankView,beginTimeView,resultView,stateView;
    private String infoId = "";
	private String scores = "";
	private String state = "";
    /**
     * Replaced by the background task on a successful load and read by showMatchInfo afterwards,
     * so the header is only filled after that replacement.
     */
    Basketball_MatchInfo matchInfo= new Basketball_MatchInfo();
    /**
     * Static, so the last loaded match's team names stay readable from other classes without a
     * reference to this activity, and they outlive it.
     */
    public static  String hostTeam = "",guestTeam = "";  //主队客队名称
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        minTranslationY = -minHeaderHeight;

        setContentView(R.layout.activity_match_data);
        // readIntent must run before the pager is built, because getItem passes infoId into the
        // tab fragments.
        readIntent();
        headerView = findViewById(R.id.header);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setOffscreenPageLimit(4);
        initViews() ;

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setScrollTabHolder(this);
        viewPager.setAdapter(pagerAdapter);
        // Opens on tab 1, the "战绩" page backed by Match_LqStandings, rather than the first tab.
        viewPager.setCurrentItem(1);

        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);

        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them; the string argument is ignored because the request uses the infoId
        // field.
        new getMatchData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{""});
    }
    /**
     * Without extras all three fields keep their "" defaults; scores and state also fall back to
     * "" when their keys are absent.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            infoId = intent.getExtras().getString("InfoId");
            intent.getExtras().getString("Id");
			scores= intent.getExtras().getString("scores","");
			state= intent.getExtras().getString("state","");
        }
    }
    private void initViews() {

        ((TextView)findViewById(R.id.top_back_text)).setText("数据分析");
        LinearLayout backBtn = (LinearLayout)findViewById(R.id.top_ll_back);

        hostImage = (ImageView)findViewById(R.id.team_hostimage);
        guestImage = (ImageView)findViewById(R.id.team_guestImage);
        hostNameView = (TextView)findViewById(R.id.team_hostname);
        hostRankView = (TextView)findViewById(R.id.team_hostrank);
        guestNameView = (TextView)findViewById(R.id.team_guestname);
        guestRankView = (TextView)findViewById(R.id.team_guestrank);
        beginTimeView = (TextView)findViewById(R.id.team_beginTime);
        resultView = (TextView)findViewById(R.id.match_result);
        stateView = (TextView)findViewById(R.id.match_state);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 切换页面时按头部当前位置调整新页面的滚动
    @Override
    public void onPageSelected(int position) {
        // Holders are registered in instantiateItem, including pages restored after re-creation;
        // the offscreen limit covers all four.
        ScrollTabHolder currentHolder = pagerAdapter.getHolders().get(position);
        // The argument is the header's visible height: with a 400px header translated by -150, the
        // page is asked to adjust for 250.
        currentHolder.adjustScroll((int) (headerView.getHeight() + ViewHelper.getTranslationY(headerView)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Scroll events from offscreen pages are ignored, so only the page on screen moves the
        // header.
        if (viewPager.getCurrentItem() == pagePosition) {
            int scrollY = getListScrollY(view);
            //滑动的时候隐藏掉
            ViewHelper.setTranslationY(headerView, Math.max(-scrollY, minTranslationY));
        }

    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    /**
     * Estimates the list's scroll offset from its first visible child, treating every row as that
     * child's height; an empty list gives 0.
     */
    public int getListScrollY(AbsListView view) {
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

        // Example: first visible position 2, row height 100, top -30 and headerHeight 300 give 30
        // + 200 + 300 = 530.
        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }
    /**
     * clamp(5, 0, 3) is 3 and clamp(-1, 0, 3) is 0; if min exceeds max, the result is min.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(Math.min(value, max), min);

    }
    /**
     * doInBackground returns "10000" on success or "" otherwise, and onPostExecute passes that
     * string to showMatchInfo on the UI thread; status carries the match status between the two.
     */
    class getMatchData extends AsyncTask{
        int status;
        @Override
        protected void onPostExecute(Object o) {
            showMatchInfo((String) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadMatchInfo((String[])params);
        }

        protected String loadMatchInfo(String... params){
            try {
                AppCall ac = Info.getLqMatchInfo(infoId);
                // A null call result or any non-empty Error skips parsing and falls through to the
                // "" result.
                if (ac!=null&&"".equals(ac.Error)){
                    // Result is serialized back to JSON so that Gson can rebuild it as a typed
                    // Basketball_MatchInfo.
                    JSONObject filesJson =new JSONObject(new Gson().toJson(ac.Result));
                    matchInfo = new Gson().fromJson(filesJson.toString(), Basketball_MatchInfo.class);
                    status = matchInfo.getStatus();

                    hostTeam = matchInfo.getHostTeam();  //主队名称
                    guestTeam = matchInfo.getGuestTeam();
                    return "10000";
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Any failure, including a parse exception, ends here, and showMatchInfo then leaves
            // the header as laid out.
            return "";
        }
        protected void showMatchInfo(String result){
            super.onPostExecute(result);
            if (!"".equals(result)){
                // Shows the begin time without its first five characters, so the string must be at
                // least five long.
                beginTimeView.setText(matchInfo.getBeginTime().substring(5));
                if(!"".equals(matchInfo.getHostRank())){
                    guestRankView.setText("排名:" + matchInfo.getHostRank());
                }
                if(!"".equals(matchInfo.getGuestRank())){
                    hostRankView.setText("排名:"+matchInfo.getGuestRank());
                }
                hostNameView.setText(matchInfo.getGuestTeam());
                guestNameView.setText(""+matchInfo.getHostTeam());

                hostImage.setBackgroundResource(R.mipmap.logo_basketball);
                guestImage.setBackgroundResource(R.mipmap.logo_basketball);
                stateView.setText(LotteryState.getMatchStatusText(status));
				// A finished match (-1) shows guest:host, as the header is crosswise; others a placeholder.
				if(status == -1){
                    resultView.setText(matchInfo.getGuestScore() + ":" + matchInfo.getHostScore());
                }else{
					resultView.setText("-" + ":" + "-");
				}
				// A non-empty state or score passed in the intent overrides the values derived
				// from the loaded match.
				if(!"".equals(state)) {
					stateView.setText(""+state);
				}
				if(!"".equals(scores)) {
					resultView.setText(""+scores);
				}
            }
        }
    }


    // 配置各tab页显示内容的
    public class PagerAdapter extends FragmentPagerAdapter{

        private final String[] titles = {"排名", "战绩","赔率","资讯"};

        private ScrollTabHolder scrollTabHolder;
        private SparseArrayCompat<ScrollTabHolder> fragmentHolders;

        public PagerAdapter(FragmentManager fm) {
            super(fm);

            fragmentHolders = new SparseArrayCompat<>();
        }

        public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
            this.scrollTabHolder = scrollTabHolder;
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
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 3, which getCount keeps from being
            // requested.
            ScrollTabHolderFragment fragment =null;
            switch (position){
                case 1:
                    fragment = (ScrollTabHolderFragment) Match_LqStandings.newInstance(position,infoId);
                    // Each page is stored under its position so that onPageSelected can find it as
                    // a ScrollTabHolder when pages are switched.
                    fragmentHolders.put(position,fragment);
                    if(scrollTabHolder != null){
                        fragment.setScrollTabHolder(scrollTabHolder);
                    }
                    break;
                case 2:
                    fragment = (ScrollTabHolderFragment) Match_LqOdds.newInstance(position,infoId);
                    fragmentHolders.put(position,fragment);
                    if(scrollTabHolder != null){
                        fragment.setScrollTabHolder(scrollTabHolder);
                    }
                    break;
                case 0:
                    //排名自己的数据需要多传一个赛事id
                    Bundle bundle = new Bundle();
                    bundle.putString("InfoId", infoId);
                    fragment = (ScrollTabHolderFragment) Match_LqRank.newInstance(position,infoId);
                    fragmentHolders.put(position,fragment);
                    if(scrollTabHolder != null){
                        fragment.setScrollTabHolder(scrollTabHolder);
                    }
                    // This bundle becomes the fragment's arguments, carrying the match id under
                    // "InfoId".
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    // This page gets a fixed 73 rather than the match id.
                    fragment = (ScrollTabHolderFragment) Match_news.newInstance(position,73);
                    fragmentHolders.put(position,fragment);
                    if(scrollTabHolder != null){
                        fragment.setScrollTabHolder(scrollTabHolder);
                    }
                    break;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter returns a fragment already held by the FragmentManager and
            // calls getItem only when none exists. Registering here therefore also covers
            // fragments that getItem never created.
            Object item = super.instantiateItem(container, position);
            if (item instanceof ScrollTabHolderFragment) {
                ScrollTabHolderFragment fragment = (ScrollTabHolderFragment) item;
                fragmentHolders.put(position, fragment);
                if (scrollTabHolder != null) {
                    fragment.setScrollTabHolder(scrollTabHolder);
                }
            }
            return item;
        }

        public SparseArrayCompat<ScrollTabHolder> getHolders(){
            return fragmentHolders;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Umeng analytics session calls; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
