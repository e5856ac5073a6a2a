/*
 * Shows a match-data screen whose tabs are web-page fragments, under a collapsible header showing
 * the teams, ranks, logos, score or kickoff details and weather. onCreate reads the match id, type
 * and starting tab from the intent, builds the pager with this activity as every page's scroll
 * holder, and fetches the header on a new thread pool. Pages report scrolling to onScroll, which
 * slides the header and, through getScrollY, also fades the title from a default label to a
 * matchup line. When matchType is 73, the pager has four tabs instead of five, the background
 * changes, and host and guest swap sides in the header.
 */
package britenex.ydniu.matchData;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseFragmentActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.MatchDataBean;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.matchData.fragment.MatchH5Web;
import britenex.ydniu.widget.PagerSlidingTabStrip;
import britenex.ydniu.widget.ScrollTabHolder;
import britenex.ydniu.widget.ScrollTabHolderFragment;
import britenex.ydniu.widget.ViewHelper;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.Executors;

public class FootBallDataByH5 extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, ScrollTabHolder {
    private PagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private View headerView;
    private ViewPager viewPager;
    private String matchId = "";
    /**
     * The tab to open first; it comes from the intent with default 1, but stays 0 when there are
     * no extras at all.
     */
    private int position;

    public static String hostTeam = "";
    public static String guestTeam = "";

    private int matchType;
    private ImageView hostLogo;
    private ImageView guestLogo;
    private TextView hostName;
    private TextView guestName;
    private TextView guestRank;
    private TextView hostRank;
    private TextView matchResult;
    private TextView matchState;

    private int headerHeight;
    private int minHeaderHeight;
    private int minHeaderTranslation;

    private View weatherLayout;
    private View matchBg;
    private TextView weatherText;
    private TextView weatherBg;
    private View topLayout;//头部布局
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        minHeaderTranslation = -minHeaderHeight;
        setContentView(R.layout.activity_new_match_data);
        readIntent();
        headerView = findViewById(R.id.header);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        initViews();

        // 8dp converted to pixels for this screen's density; at density 3 that is 24px.
        tabStrip.indicatorHeight = ScreenUtils.dpToPx(this, 8);

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTabHolder(this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // The position is set on both the pager and the strip, so the strip highlights the
        // intent's tab from the start.
        tabStrip.setSelectedPosition(position);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
        // Creates a fresh cached thread pool for this one task instead of using the shared
        // AsyncTask executors.
        new GetMatchHeader().executeOnExecutor(Executors.newCachedThreadPool());

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            matchId = intent.getExtras().getString(AppStr.MATCH_ID);//matchid
            matchType = intent.getExtras().getInt(AppStr.MATCH_TYPE);//比赛类型
            position = intent.getExtras().getInt(AppStr.TAB_POSITION, 1);//列表页选中
        }
    }

    private void initViews() {
        LinearLayout back = (LinearLayout) findViewById(R.id.top_ll_back);
        hostLogo = (ImageView) findViewById(R.id.team_hostimage);
        guestLogo = (ImageView) findViewById(R.id.team_guestImage);
        hostName = (TextView) findViewById(R.id.team_hostname);
        guestRank = (TextView) findViewById(R.id.team_guestRank);//客队
        hostRank = (TextView) findViewById(R.id.team_hostRank);//主队
        guestName = (TextView) findViewById(R.id.team_guestName);
        matchResult = (TextView) findViewById(R.id.match_result);
        matchState = (TextView) findViewById(R.id.match_state);
        topLayout = findViewById(R.id.ll_top);
        titleView = (TextView) findViewById(R.id.tv_title);
        weatherLayout = findViewById(R.id.llWeather);
        weatherText = (TextView) findViewById(R.id.weatherTv);
        weatherBg = (TextView) findViewById(R.id.weatherBg);
        matchBg = findViewById(R.id.match_bg);
        // Type 73 picks a different background; the same test drives the tab titles, the tab count
        // and the side swapping in bindMatch.
        matchBg.setBackgroundResource(matchType == 73 ? R.mipmap.baketball_data_bg : R.mipmap.match_data_bg);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }


    @Override
    public void onPageSelected(int position) {
        ScrollTabHolder currentHolder = pagerAdapter.getHolders().get(position);
        // A position whose page has not been registered in holders yet is skipped, so that page
        // does not receive the header offset.
        if (currentHolder != null) {
            currentHolder.adjustScroll((int) (headerView.getHeight() + ViewHelper.getTranslationY(headerView)));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int
            pagePosition) {
        if (viewPager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);
            // The header follows the list upward until it has moved minHeaderHeight pixels, then
            // holds there.
            ViewHelper.setTranslationY(headerView, Math.max(-scrollY, minHeaderTranslation));
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
    }

    /**
     * Small text placed between the team names in the collapsed title. bindMatch sets it to the
     * kickoff time, the full-time score or "vs", and it stays empty until the header has loaded.
     */
    String matchSubtitle = "";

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
        // Uses the same estimate as a list of equal-height rows: rows scrolled times the first
        // child's height, minus that child's top, plus headerHeight once position 0 is gone.
        int scrollY = -top + (firstVisiblePosition * c.getHeight()) + headerHeight;
        //标题在前130dp内由默认文字渐变为对阵信息
        int halfSearchHeight = ScreenUtils.dpToPx(this, 130F);
        // Worked values at density 3, where 130dp is 390px and the midpoint is 195px. scrollY 0
        // shows the default title in white; 97 keeps it at alpha 1 - 97/195 ≈ 0.5; 195 gives alpha
        // 0; 292 shows the matchup at alpha 292/195 - 1 ≈ 0.5. The branches for 0 and for 390 or
        // more leave alpha at its last value.
        if (scrollY == 0) {
            titleView.setText("星河数据");
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (scrollY >= ScreenUtils.dpToPx(this, 130F)) {
            // Team names are read from the header views, so for type 73 they appear in the swapped
            // order; matchSubtitle is inserted as small HTML text between them.
            titleView.setText(Html.fromHtml(hostName.getText().toString() + "  <small>" + matchSubtitle + "</small>  " + guestName.getText().toString()));
        } else if (scrollY <= halfSearchHeight / 2) {
            titleView.setAlpha((float) (1.0 - (scrollY * 1.0F / (halfSearchHeight * 1.0F / 2F))));
            titleView.setText("星河数据");
        } else if (scrollY >= halfSearchHeight / 2) {
            String title = hostName.getText().toString() + "  <small>" + matchSubtitle + "</small>  " + guestName.getText().toString();
            titleView.setAlpha((float) ((scrollY * 1.0F / (halfSearchHeight * 1.0F / 2F) - 1.0)));
            titleView.setText(Html.fromHtml(title));

        }
        return scrollY;
    }


    /**
     * Every tab is a MatchH5Web page keyed by position; matchType 73 selects four titles, and any
     * other type selects five.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private final String[] fullTitles = {"赛况", "分析", "预测", "赔率", "情报"};//足球
        private final String[] blackTitle = {"赛况", "分析", "赔率", "情报"};//篮球
        private ScrollTabHolder tabHolder;
        private SparseArrayCompat<ScrollTabHolder> holders = new SparseArrayCompat<ScrollTabHolder>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabHolder(ScrollTabHolder tabHolder) {
            this.tabHolder = tabHolder;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return matchType == 73 ? blackTitle[position] : fullTitles[position];
        }

        @Override
        public int getCount() {
            return matchType == 73 ? blackTitle.length : fullTitles.length;
        }

        @Override
        public Fragment getItem(final int position) {
            ScrollTabHolderFragment fragment = null;
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    //如果有界面缓存使用缓存界面
                    if (holders.get(position) != null) {
                        fragment = (ScrollTabHolderFragment) holders.get(position);
                    } else {
                        fragment = (ScrollTabHolderFragment) MatchH5Web.newInstance(position, matchId, matchType);
                        holders.put(position, fragment);
                        if (tabHolder != null) {
                            fragment.setScrollTabHolder(tabHolder);
                        }
                    }
                    break;
            }
            return fragment;


        }

        public SparseArrayCompat<ScrollTabHolder> getHolders() {
            return holders;
        }

    }

    /**
     * 获取头部赛事数据
     */

    class GetMatchHeader extends AsyncTask<Void, Void, MatchDataBean> {
        /**
         * Set when the call fails; when non-empty, showMatchHeader shows it as a toast and skips
         * binding.
         */
        String errorMessage;

        @Override
        protected MatchDataBean doInBackground(Void... voids) {
            MatchDataBean matchDataBean = null;
            try {
                int matchType = FootBallDataByH5.this.matchType;
                // matchId must parse as an int; otherwise the exception is swallowed by the empty
                // catch, leaving both the bean and errorMessage null, so nothing is shown.
                int matchNo = Integer.parseInt(matchId);
                AppCall call = Matchs.getMatchHeader(matchType, matchNo);
                if (call != null) {
                    // Result must be non-null and print as non-empty; otherwise the server's Error
                    // text is kept, and when that text is itself empty nothing is shown.
                    if ("".equals(call.Error) && call.Result != null && !TextUtils.isEmpty(call.Result.toString())) {
                        Gson gson = new Gson();
                        // Round-trips through JSON so the untyped Result becomes a typed
                        // MatchDataBean.
                        matchDataBean = gson.fromJson(gson.toJson(call.Result), MatchDataBean.class);
                    } else {
                        errorMessage = call.Error;
                    }
                } else if (call == null) {
                    errorMessage = "没有网络";
                }
            } catch (Exception e) {

            }
            return matchDataBean;
        }

        @Override
        protected void onPostExecute(MatchDataBean matchDataBean) {
            showMatchHeader(matchDataBean);
        }

        protected void showMatchHeader(MatchDataBean matchDataBean) {
            super.onPostExecute(matchDataBean);
            // An error message takes priority over data; a null bean with no message leaves the
            // header untouched.
            if (!TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(FootBallDataByH5.this, errorMessage, Toast.LENGTH_SHORT).show();
            } else if (matchDataBean != null) {
                bindMatch(matchDataBean);
            }
        }
    }
    /**
     * For matchType 73, the host-side views receive guest data and the guest-side views receive
     * host data, for names, ranks and logos alike.
     */
    private void bindMatch(MatchDataBean matchInfo) {
        MatchDataBean.MatchBean matchBean = matchInfo.getMatch();
        if (matchBean != null) {
            hostName.setText((matchType == 73 ? matchBean.getGuestName() : matchBean.getHostName()));
            guestName.setText((matchType == 73 ? matchBean.getHostName() : matchBean.getGuestName()));
            // Each test reads the rank under that view's own getter name, even when type 73 then
            // shows the other side's rank; an empty rank is replaced by spaces.
            if (!TextUtils.isEmpty(matchBean.getHostRank())) {
                guestRank.setVisibility(View.VISIBLE);
                hostRank.setText("排名:[" + (matchType == 73 ? matchBean.getGuestRank() : matchBean.getHostRank()) + "]");
            } else {
                hostRank.setText("  ");
            }
            if (!TextUtils.isEmpty(matchBean.getGuestRank())) {
                guestRank.setVisibility(View.VISIBLE);
                guestRank.setText("排名:[" + (matchType == 73 ? matchBean.getHostRank() : matchBean.getGuestRank()) + "]");
            } else {
                guestRank.setText("  ");
            }
            // A state containing 未 shows kickoff time and state as the status line, competition
            // and round in the result line, and the weather block; any other state shows the score
            // layout.
            if (!TextUtils.isEmpty(matchBean.getMatchState()) && matchBean.getMatchState().contains("未")) {
                matchSubtitle = matchBean.getMatchTime();
                weatherLayout.setVisibility(View.VISIBLE);
                matchResult.setTextSize(14);
                matchState.setText(matchBean.getMatchTime() + "  " + matchBean.getMatchState());
                matchResult.setText(matchBean.getGameName() + (TextUtils.isEmpty(matchBean.getMatchRound()) ? "" : "\n" + matchBean.getMatchRound()));
                //天气情况
                if (matchType == 72) {
                    weatherText.setText(TextUtils.isEmpty(matchBean.getTemperature()) ? "未知天气" : matchBean.getTemperature() + "°C");
                } else {
                    weatherText.setText(matchBean.getMatchState());
                }
                weatherBg.setText(matchBean.getWeather());
            } else {
                // An empty full-time score shows "-:-" and uses "vs" as the title subtitle;
                // otherwise the score fills both.
                if (TextUtils.isEmpty(matchBean.getQcBf())) {
                    matchResult.setText("-:-");
                    matchSubtitle = "vs";
                } else {
                    matchResult.setText(matchBean.getQcBf());
                    matchSubtitle = matchBean.getQcBf();
                }
                weatherLayout.setVisibility(View.GONE);
                matchResult.setTextSize(30);
                // A whole-number state is drawn in blue followed by an apostrophe, so 67 becomes
                // 67'. Any non-numeric state, including null, makes parseInt throw, and the catch
                // shows it as plain text.
                try {
                    Integer.parseInt(matchBean.getMatchState());
                    if (TextUtils.isEmpty(matchBean.getMatchRound())) {
                        matchState.setText(Html.fromHtml(matchBean.getGameName() + "  <font color='#3188f4'>" + matchBean.getMatchState() + "'</font>"));
                    } else {
                        matchState.setText(Html.fromHtml(matchBean.getGameName() + "  " + matchBean.getMatchRound() + " <font color='#3188f4'>" + matchBean.getMatchState() + "'</font>"));
                    }
                } catch (Exception e) {
                    if (TextUtils.isEmpty(matchBean.getMatchRound())) {
                        matchState.setText(matchBean.getGameName() + "  " + matchBean.getMatchState());
                    } else {
                        matchState.setText(matchBean.getGameName() + "  " + matchBean.getMatchRound() + " " + matchBean.getMatchState());
                    }
                }
            }
        }
        // The variable names are the reverse of the views they fill. For types other than 73, the
        // guest logo goes into guestLogo and the host logo into hostLogo; for 73 both are swapped,
        // matching the swapped names.
        String hostImage = toAbsoluteUrl((matchType == 73 ? matchInfo.getHostLogo() : matchInfo.getGuestLogo()));
        ImageLoadUtils.loadImage(this, guestLogo, hostImage);

        String guestImage = toAbsoluteUrl((matchType == 73 ? matchInfo.getGuestLogo() : matchInfo
                .getHostLogo()));
        ImageLoadUtils.loadImage(this, hostLogo, guestImage);
    }

    /**
     * A null or relative path gets a fixed host prefixed, and a null input becomes that prefix
     * followed by "null"; any value already containing "http" is returned unchanged.
     */
    public String toAbsoluteUrl(String url) {
        return url == null || !url.contains("http") ? "http://info.matchdata.example" + url : url;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As in onPause, the MobclickAgent call must be paired with its counterpart for each
        // activity.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
