/*
 * Runs a screen with two position tabs in a ViewPager, a grid of number balls for picking numbers
 * per tab, a sale countdown and a bet button. onCreate binds views, initData reads the intent
 * extras and wires the pager, and initBalls builds one ball list per tab. Grid taps toggle balls
 * in the list chosen by currentTab, and buildSelectedNumbers turns both lists into the
 * selected-number lists and a bet string. Chart data comes from startRefreshTimer, which hands the
 * previous chartInfo to GetSyX5ChartTaskAsync and stores the result. The countdown timer is
 * created in onStart and released in onStop.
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
import britenex.ydniu.adapter.Syx5Q2PagerAdapter;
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

/**
 * 11选5 q2走势图
 */
public class Syx5Q2Chart extends ChartBaseActivity {

    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.chart_11x5_q2_setting)
    TextView tvSetting;
    @Bind(R.id.tv_syx5_q2_first)
    TextView tv_fb;
    @Bind(R.id.tv_syx5_q2_second)
    TextView tv_tz;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ball_grid)
    NoScrollGridView noScrollGridView;
    @Bind(R.id.text_select_str)
    TextView textSelectStr;
    @Bind(R.id.ll_bottom_sure)
    LinearLayout ll_bottom_sure;
    @Bind(R.id.tv_issue)
    TextView tv_issue;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.llCountDown)
    View llCountDown;

    /**
     * Read from the intent extras in initData; lotCode also keys the sale lookup, the chart
     * request and the betting screen.
     */
    private String lotCode;
    private String lotName;
    /**
     * playType 2 picks the alternate ball number array, a true flag for the pager adapter and bet
     * play mode 155; any other value uses the default array and 0x82.
     */
    private int playType;

    /**
     * Last chart result from the loader; it is passed back into each request and set to null when
     * the issue setting changes.
     */
    Syx5ChartInfo chartInfo;
    Syx5chartBallAdapter ballAdapter;

    /**
     * Built from the same number array, one list per tab; a Ball state of 1 means picked, 0 means
     * not.
     */
    private List<Ball> frontBalls = new ArrayList<>();
    private List<Ball> backBalls = new ArrayList<>();

    /**
     * Refilled on every call to buildSelectedNumbers and passed to X5Ticket.calcBetCount when
     * betting.
     */
    private List<String> selectedFrontNumbers = new ArrayList<>();
    private List<String> selectedBackNumbers = new ArrayList<>();

    /**
     * 0 is the first-position tab, 1 the second; it decides which ball list a grid tap toggles.
     */
    private int currentTab = 0;
    private Syx5Q2PagerAdapter pagerAdapter;

    /**
     * issueCount is sent with every chart request and shown on the setting label at start;
     * issueMultiple starts at 1 and is replaced by the issue dialog.
     */
    public int issueCount = 50;
    public int issueMultiple = 1;
    private LotteryCountDownTimer saleCountDownTimer;
    private LotteryInSaleDao saleDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syx5_q2_chart);
        ButterKnife.bind(this);
        // initData has to run before initBalls, because initBalls reads the playType that initData
        // takes from the extras.
        initData();
        initBalls();

        saleDao = new LotteryInSaleDao(this);
        ballAdapter = new Syx5chartBallAdapter(this);
        noScrollGridView.setAdapter(ballAdapter);
        // The grid starts on the front list, matching the default currentTab of 0.
        ballAdapter.setBalls(frontBalls);
        // A transparent selector removes the grid's tap highlight, leaving the ball state as the
        // only mark of selection.
        noScrollGridView.setSelector(new ColorDrawable(0));
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (currentTab == 0) {

                    if (frontBalls.get(position).getState() == 0) {
                        frontBalls.get(position).setState(1);
                    } else {
                        frontBalls.get(position).setState(0);
                    }

                    // The same list is handed back so the adapter redraws the toggled ball.
                    ballAdapter.setBalls(frontBalls);

                } else if (currentTab == 1) {

                    if (backBalls.get(position).getState() == 0) {
                        backBalls.get(position).setState(1);
                    } else {
                        backBalls.get(position).setState(0);
                    }

                    ballAdapter.setBalls(backBalls);
                }
                // The returned string is ignored here; the call keeps both selected lists current
                // after every tap, so the bet button sees the latest picks.
                buildSelectedNumbers();
            }
        });
        textSelectStr.setText(Html.fromHtml("<font color='#999999'>" + getString(R.string.message_q2) + "</font>"));
    }

    /**
     * Example: front 01 and 03 picked, back 05 picked gives "01,03," trimmed to "01,03", then
     * "01,03#", then "01,03#05," trimmed to "01,03#05". With nothing picked the result is "#".
     */
    private String buildSelectedNumbers() {
        selectedFrontNumbers.clear();
        selectedBackNumbers.clear();

        String numbers = "";
        for (Ball ball : frontBalls) {
            if (ball.getState() == 1) {
                numbers += ball.getNumber() + ",";
                selectedFrontNumbers.add(ball.getNumber());
            }
        }

        if (numbers.length() > 1) {
            numbers = numbers.substring(0, numbers.length() - 1);
        }

        // The separator is added whenever backBalls has more than one entry, whether or not
        // anything is picked on that tab.
        if (backBalls.size() > 1) {
            numbers += "#";
        }

        for (Ball ball : backBalls) {
            if (ball.getState() == 1) {
                numbers += ball.getNumber() + ",";
                selectedBackNumbers.add(ball.getNumber());
            }
        }

        // With no back pick, the last character is the '#', so this trim removes it: "01,03#"
        // becomes "01,03".
        if (numbers.length() > 1) {
            numbers = numbers.substring(0, numbers.length() - 1);
        }

        return numbers;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A lotId of 0 starts no timer and hides the countdown row; otherwise the timer writes the
        // issue and remaining time into tv_issue and tv_timer.
        int lotId = LotteryUtils.getLotIdByChartCode("Syx5", lotCode, saleDao);
        if (lotId != 0) {
            saleCountDownTimer = new LotteryCountDownTimer(this, lotId, tv_issue, tv_timer);
            saleCountDownTimer.start();
        }
        llCountDown.setVisibility(lotId == 0 ? View.GONE : View.VISIBLE);
    }

    //页面停止时，关闭销售状态倒计时
    @Override
    protected void onStop() {
        super.onStop();
        if (saleCountDownTimer != null) {
            // Setting the field to null keeps a later onStop from releasing the timer twice;
            // onStart creates a new one each time.
            saleCountDownTimer.release();
            saleCountDownTimer = null;
        }
    }

    private void initBalls() {
        String[] arrBallNumber = null;
        if (playType == 2) {
            arrBallNumber = getResources().getStringArray(R.array.sex5_ball_number);
        } else {
            arrBallNumber = getResources().getStringArray(R.array.syx5_ball_number);
        }

        // Each list gets its own Ball objects, so toggling a number on one tab leaves the same
        // number on the other tab unchanged.
        for (String ball : arrBallNumber) {
            Ball b = new Ball();
            b.setNumber(ball);
            frontBalls.add(b);
        }
        for (String ball : arrBallNumber) {
            Ball b = new Ball();
            b.setNumber(ball);
            backBalls.add(b);
        }
    }

    private void initData() {
        // The dialog stays up until the first chart load calls back and dismisses it.
        loadingDialog.show();
        // The launching intent must carry extras with "lotStr", "lotName" and "type".
        Bundle bundle = getIntent().getExtras();
        lotCode = bundle.getString("lotStr");
        lotName = bundle.getString("lotName");
        playType = bundle.getInt("type");
        topTvTitle.setText(lotName);

        // The label starts as issueCount followed by the qi string, e.g. "50" plus that string.
        TextViewUtil.setText(tvSetting, issueCount + getString(R.string.qi));

        pagerAdapter = new Syx5Q2PagerAdapter(this, playType == 2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping updates the tab highlight, currentTab and the grid's ball list the same
                // way a tab tap does.
                selectTab(position);
                currentTab = position;

                if (position == 0) {
                    ballAdapter.setBalls(frontBalls);
                } else {
                    ballAdapter.setBalls(backBalls);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first tab, matching the pager's first page and currentTab 0.
        selectTab(0);
    }


    private void selectTab(int index) {
        if (index == 0) {
            tv_fb.setSelected(true);
            tv_tz.setSelected(false);
        } else {
            tv_fb.setSelected(false);
            tv_tz.setSelected(true);
        }
    }


    @Override
    public void refreshData() {
        // Reloads with the current chartInfo and issue settings.
        startRefreshTimer();
    }

    @OnClick({R.id.chart_11x5_q2_setting, R.id.tv_syx5_q2_first, R.id.tv_syx5_q2_second, R.id.syx5_rx_chart_return, R.id.syx5chart_miss_chart, R.id.ll_trend, R.id.text_select_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.syx5_rx_chart_return: {
                finish();
                break;
            }
            //遗漏走势
            case R.id.syx5chart_miss_chart: {
                IntentUtils.openMissChart(this, lotCode, lotName);
                break;
            }
            //走势
            case R.id.ll_trend: {
                PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 3, getResources().getStringArray(R.array.arr_plays_6), new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        IntentUtils.openTrendChart(Syx5Q2Chart.this, playType, 4, index, lotCode, lotName);
                    }
                });
                break;
            }
            //期数
            case R.id.chart_11x5_q2_setting: {
                // The dialog opens on the current issueMultiple; a choice replaces it, clears
                // chartInfo, relabels the setting from Utils.getDayLabel and reloads.
                DialogUtils.showIssueSettingDialog(this, issueMultiple, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int n) {

                        issueMultiple = n;
                        chartInfo = null;
                        tvSetting.setText(Utils.getDayLabel(issueMultiple));
                        startRefreshTimer();
                    }
                });
                break;
            }
            //第一位
            case R.id.tv_syx5_q2_first: {
                // Sets the highlight and the page; the resulting onPageSelected also updates
                // currentTab and the grid's list.
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            }
            //第二位
            case R.id.tv_syx5_q2_second: {
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            }
            //下注
            case R.id.text_select_sure: {

                // The bet count comes from both selected lists with an empty third list; a count
                // of zero shows a toast instead of betting.
                long totalCount = X5Ticket.calcBetCount(10, 0, 0, 0,
                        selectedFrontNumbers, selectedBackNumbers, new ArrayList<String>());

                if (totalCount == 0) {
                    ToastUtils.show(this, "请先选择投注号码!");
                } else {
                    // The sale lookup is repeated here, so betting is refused when the lottery has
                    // no id, even if the screen is open.
                    int lotId = LotteryUtils.getLotIdByChartCode("Syx5", lotCode, saleDao);
                    if (lotId == 0) {
                        ToastUtils.show(this, "尚未开通，无法使用。");
                        return;
                    }
                    int playMode = playType == 2 ? 155 : 0x82;
                    // The bet string is rebuilt from the current picks, and the amount is the
                    // count times 2: 3 bets are sent as "3" and "6".
                    IntentUtils.openBetting(this, buildSelectedNumbers(), "" + totalCount, "" + totalCount * 2, 10, lotName, lotId, lotCode, new ArrayList<String>(), playMode);
                }
                break;
            }
        }
    }

    /**
     * Requests chart data with the previous chartInfo, issueMultiple, issueCount, "q2zx" and
     * lotCode; on success the pager gets the full and footer lists and chartInfo is replaced.
     */
    public void startRefreshTimer() {
        new GetSyX5ChartTaskAsync(this, chartInfo, 4,
                issueMultiple, issueCount,
                "q2zx",
                lotCode, new OnGetSyX5DataListener() {
            @Override
            public void onDataLoaded(boolean isSuccess, List<Syx5ChartInfo> allData, List<Syx5ChartInfo> footData, Syx5ChartInfo info) {
                if (isSuccess) {
                    pagerAdapter.setData(allData, footData);
                    chartInfo = info;
                }
                // The dialog is dismissed on failure too, so the one shown in initData never stays
                // up after a load.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }
}
