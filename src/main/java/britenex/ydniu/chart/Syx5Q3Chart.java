/*
 * Shows a three-page chart screen with a ball picker for choosing numbers in three positions, then
 * passes the choice to a betting screen. onCreate reads the intent and builds one ball list per
 * position, and a single grid adapter shows whichever list matches the current page. A tap toggles
 * a ball's state and rebuilds the selected-number lists, which feed the bet count when the confirm
 * button is pressed. A sales countdown runs between onStart and onStop. An asynchronous task fills
 * the pager and dismisses the loading dialog shown during setup.
 */
package britenex.ydniu.chart;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.Syx5Q3PagerAdapter;
import britenex.ydniu.adapter.Syx5chartBallAdapter;
import britenex.ydniu.async.GetSyX5ChartTaskAsync;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.async.interf.OnGetSyX5DataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.Utils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.Syx5ChartInfo;
import britenex.ydniu.interf.OnIssueCountAndTimeListener;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class Syx5Q3Chart extends ChartBaseActivity {


    /**
     * Read from the intent extras in readIntentAndInit, then used for the lottery id lookup, data
     * requests and every screen opened from here.
     */
    private String lotteryCode;
    private String lotteryName;
    /**
     * A value of 2 selects the other ball label array, a 12-column grid, the pager's alternate
     * mode and the larger maximum win value; any other value uses the defaults.
     */
    private int chartType;
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.chart_11x5q3_setting)
    TextView tvSetting;
    @Bind(R.id.syx5_q3_first)
    TextView tv_first;
    @Bind(R.id.syx5_q3_second)
    TextView tv_second;
    @Bind(R.id.syx5_q3_three)
    TextView tv_three;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ball_grid)
    NoScrollGridView noScrollGridView;
    @Bind(R.id.text_select_str)
    TextView textSelectStr;
    @Bind(R.id.ll_bottom_sure)
    LinearLayout linearLayout;
    @Bind(R.id.tv_issue)
    TextView tv_issue;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.llCountDown)
    View llCountDown;
    /**
     * One Ball list per position; a ball counts as picked when its state is 1 and as unpicked at
     * 0.
     */
    private List<Ball> firstBalls = new ArrayList<>();
    private List<Ball> secondBalls = new ArrayList<>();
    private List<Ball> thirdBalls = new ArrayList<>();
    /**
     * Filled only by buildSelection with the numbers of picked balls; the confirm button reads
     * them, so they are only as current as the last buildSelection call.
     */
    private List<String> firstSelected = new ArrayList<>();
    private List<String> secondSelected = new ArrayList<>();
    private List<String> thirdSelected = new ArrayList<>();
    private Syx5Q3PagerAdapter pagerAdapter;
    /**
     * Index of the page shown, from 0 to 2; it decides which ball list a grid tap toggles.
     */
    private int selectedTab = 0;
    Syx5chartBallAdapter ballAdapter;

    private LotteryCountDownTimer saleCountDownTimer;
    private LotteryInSaleDao inSaleDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syx5_q3_chart);
        ButterKnife.bind(this);
        // Must run before createBallList, because it sets chartType, which picks the label array.
        readIntentAndInit();
        firstBalls.addAll(createBallList());
        secondBalls.addAll(createBallList());
        thirdBalls.addAll(createBallList());
        inSaleDao = new LotteryInSaleDao(this);
        ballAdapter = new Syx5chartBallAdapter(Syx5Q3Chart.this);
        noScrollGridView.setAdapter(ballAdapter);
        // The grid starts on the first position's list, matching selectedTab 0 and the first tab
        // highlighted in readIntentAndInit.
        ballAdapter.setBalls(firstBalls);
        if (chartType == 2) {
            noScrollGridView.setNumColumns(12);
        } else {
            noScrollGridView.setNumColumns(11);
        }
        // A transparent selector means the grid draws no highlight of its own on tap.
        noScrollGridView.setSelector(new ColorDrawable(0));
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped ball between 0 and 1, only in the current page's list. For
                // example, tapping position 3 on page 1 flips only secondBalls[3], and the other
                // pages keep their picks.
                if (selectedTab == 0) {
                    if (firstBalls.get(position).getState() == 0) {
                        firstBalls.get(position).setState(1);
                    } else {
                        firstBalls.get(position).setState(0);
                    }
                    ballAdapter.setBalls(firstBalls);
                } else if (selectedTab == 1) {
                    if (secondBalls.get(position).getState() == 0) {
                        secondBalls.get(position).setState(1);
                    } else {
                        secondBalls.get(position).setState(0);
                    }
                    ballAdapter.setBalls(secondBalls);
                } else if (selectedTab == 2) {
                    if (thirdBalls.get(position).getState() == 0) {
                        thirdBalls.get(position).setState(1);
                    } else {
                        thirdBalls.get(position).setState(0);
                    }
                    ballAdapter.setBalls(thirdBalls);
                }
                // Called for its side effect of refreshing the three selected lists; the returned
                // string is not used here.
                buildSelection();
            }
        });
        textSelectStr.setText(Html.fromHtml("<font color='#999999'>" + getString(R.string.message_q3) + "</font>"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A result of 0 means no lottery id was found for this code; then no timer starts and the
        // countdown row is hidden.
        int lottoryId = LotteryUtils.getLotIdByChartCode("Syx5", lotteryCode, inSaleDao);
        if (lottoryId != 0) {
            // A new timer is made on every start and released in onStop, so one runs only while
            // the screen is started.
            saleCountDownTimer = new LotteryCountDownTimer(this, lottoryId, tv_issue, tv_timer);
            saleCountDownTimer.start();
        }
        llCountDown.setVisibility(lottoryId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (saleCountDownTimer != null) {
            saleCountDownTimer.release();
            saleCountDownTimer = null;
        }
    }

    /**
     * Rebuilds the three selected lists from ball states and returns them joined, with commas
     * between numbers and '#' between positions. With picks 01,02 / 03 / 04: "01,02," is trimmed
     * to "01,02", then "01,02#03," is trimmed to "01,02#03", and finally "01,02#03#04," becomes
     * "01,02#03#04".
     */
    private String buildSelection() {
        // Cleared first so that repeated calls do not pile up duplicates.
        firstSelected.clear();
        secondSelected.clear();
        thirdSelected.clear();

        String selected = "";
        for (Ball ball : firstBalls) {
            if (ball.getState() == 1) {
                selected += ball.getNumber() + ",";
                firstSelected.add(ball.getNumber());
            }
        }

        // Drops the trailing comma left by the loop.
        if (selected.length() > 1) {
            selected = selected.substring(0, selected.length() - 1);
        }

        // The separator depends on the size of the whole ball list, not on how many balls are
        // picked.
        if (secondBalls.size() > 1) {
            selected += "#";
        }

        for (Ball ball : secondBalls) {
            if (ball.getState() == 1) {
                selected += ball.getNumber() + ",";
                secondSelected.add(ball.getNumber());
            }
        }

        // Trims only when the second position has picks; with none, the character just before is
        // kept.
        if (selected.length() > 1 && (secondSelected.size() > 0)) {
            selected = selected.substring(0, selected.length() - 1);
        }

        if (thirdBalls.size() > 1) {
            selected += "#";
        }

        for (Ball ball : thirdBalls) {
            if (ball.getState() == 1) {
                selected += ball.getNumber() + ",";
                thirdSelected.add(ball.getNumber());
            }
        }

        if (selected.length() > 1) {
            selected = selected.substring(0, selected.length() - 1);
        }

        return selected;
    }

    /**
     * Builds new Ball objects, one per label in the chosen string array. It is called once per
     * position, so each list owns separate balls and toggling one never changes another list.
     */
    private List<Ball> createBallList() {
        List<Ball> balls = new ArrayList<>();
        String[] labels;
        if (chartType == 2) {
            labels = getResources().getStringArray(R.array.sex5_ball_number);
        } else {
            labels = getResources().getStringArray(R.array.syx5_ball_number);
        }

        for (String label : labels) {
            Ball ball = new Ball();
            ball.setNumber(label);
            balls.add(ball);
        }

        return balls;
    }

    /**
     * Requires intent extras holding lotStr, lotName and type; if getExtras returns null, the next
     * line throws. The loading dialog shown first is dismissed in the data callback of
     * startRefreshTimer.
     */
    private void readIntentAndInit() {
        loadingDialog.show();
        Bundle bundle = getIntent().getExtras();
        lotteryCode = bundle.getString("lotStr");
        lotteryName = bundle.getString("lotName");
        chartType = bundle.getInt("type");
        topTvTitle.setText(lotteryName);

        // Field initializers have already run, so issueLimit is 50 here and the label shows that
        // count.
        TextViewUtil.setText(tvSetting, issueLimit + getString(R.string.qi));

        pagerAdapter = new Syx5Q3PagerAdapter(this, chartType == 2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab highlight, selectedTab and the grid's list in step; tab
                // clicks also reach here through setCurrentItem.
                updateTabSelection(position);
                selectedTab = position;
                if (position == 0) {
                    ballAdapter.setBalls(firstBalls);
                } else if (position == 1) {
                    ballAdapter.setBalls(secondBalls);
                } else if (position == 2) {
                    ballAdapter.setBalls(thirdBalls);
                }
            }
        });

        updateTabSelection(0);
    }

    /**
     * Clears all three tabs before selecting one, so exactly one is selected for 0 to 2 and none
     * for any other index.
     */
    public void updateTabSelection(int index) {
        tv_first.setSelected(false);
        tv_second.setSelected(false);
        tv_three.setSelected(false);
        switch (index) {
            case 0:
                tv_first.setSelected(true);
                break;
            case 1:
                tv_second.setSelected(true);
                break;
            case 2:
                tv_three.setSelected(true);
                break;
        }
    }

    /**
     * Last info returned by the data task, passed back into the next request; cleared when the
     * display mode changes.
     */
    Syx5ChartInfo chartInfo;
    public int issueLimit = 50;
    public int displayMode = 1;

    @OnClick({R.id.syx5_rx_chart_return, R.id.syx5chart_miss_chart, R.id.ll_trend,
            R.id.chart_11x5q3_setting, R.id.syx5_q3_first, R.id.syx5_q3_second,
            R.id.syx5_q3_three, R.id.text_select_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.syx5chart_miss_chart:
                IntentUtils.openMissChart(this, lotteryCode, lotteryName);
                break;
            case R.id.syx5_rx_chart_return:
                finish();
                break;
            case R.id.chart_11x5q3_setting:
                // When a mode is chosen, it is stored and chartInfo is cleared so the next task
                // gets null. The label is then updated and the data reloaded.
                DialogUtils.showIssueSettingDialog(Syx5Q3Chart.this, displayMode, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int model) {
                        displayMode = model;
                        chartInfo = null;
                        tvSetting.setText(Utils.getDayLabel(displayMode));
                        startRefreshTimer();
                    }
                });
                break;
            case R.id.syx5_q3_first:
                updateTabSelection(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.syx5_q3_second:
                updateTabSelection(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.syx5_q3_three:
                updateTabSelection(2);
                viewPager.setCurrentItem(2);
                break;

            case R.id.ll_trend:
                // Opens a grid popup of play names anchored to the title; the chosen index goes to
                // the trend chart together with the chart type.
                PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 3, getResources()
                        .getStringArray(R.array.arr_plays_6), new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        IntentUtils.openTrendChart(Syx5Q3Chart.this, chartType, 5, index, lotteryCode, lotteryName);
                    }
                });
                break;
            case R.id.text_select_sure:
                // Counts bets from the lists built by the last buildSelection call, that is, the
                // last grid tap. A count of 0 stops here with a toast.
                long money = X5Ticket.calcBetCount(8, 0, 0, 0,
                        firstSelected, secondSelected, thirdSelected);
                if (money == 0){
                    ToastUtils.show(this, "请先选择投注号码!");
                    break;
                }
                // The id is looked up again at confirm time; 0 stops here with a toast.
                int lotteryId = LotteryUtils.getLotIdByChartCode("Syx5", lotteryCode, inSaleDao);
                if (lotteryId == 0){
                    ToastUtils.show(this, "尚未开通，无法使用。");
                    break;
                }
                // The maximum win value is 1170, or 1550 when chartType is 2, and is passed to the
                // betting screen.
                int maxWinNumber = 1170;
                if (chartType == 2) {
                    maxWinNumber = 1550;
                }
                // buildSelection runs again to get the joined string. The count is sent as the
                // first amount and twice the count as the second, so 6 bets give "6" and "12".
                IntentUtils.openBetting(this, buildSelection(), "" + money, 2 * money + "",
                        8, lotteryName, lotteryId, lotteryCode,
                        new ArrayList<String>(), maxWinNumber);
                break;
        }
    }

    @Override
    public void refreshData() {
        startRefreshTimer();
    }

    /**
     * Starts a new data task with the current chartInfo, display mode and issue limit. On success
     * the pager gets both issue lists and the returned info is kept for the next request. The
     * loading dialog is dismissed either way.
     */
    public void startRefreshTimer() {
        new GetSyX5ChartTaskAsync(this, chartInfo, 5, displayMode, issueLimit, "q3zx", lotteryCode, new OnGetSyX5DataListener() {
            @Override
            public void onDataLoaded(boolean isOk, List<Syx5ChartInfo> l, List<Syx5ChartInfo> lastIssue, Syx5ChartInfo chartInfo) {
                if (isOk) {
                    Syx5Q3Chart.this.pagerAdapter.setData(l, lastIssue);
                    Syx5Q3Chart.this.chartInfo = chartInfo;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
