/*
 * Shows a two-page chart screen for one lottery plus a ball grid for picking numbers and passing
 * them on to betting. Setup reads intent extras, builds the pager and grid, and fills ballList. A
 * chartType of 2 switches the ball array, the column count, the pager adapter flag and the prize.
 * Chart data arrives through startRefreshTimer, whose asynchronous callback fills the pager and
 * keeps chartInfo for the next request. onStart and onStop create and release a sale countdown
 * timer, and each grid tap recomputes selectedCount, which the confirm button later uses to count
 * bets.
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
import britenex.ydniu.adapter.Syx5Zu2PagerAdapter;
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

public class Syx5Zu2Chart extends ChartBaseActivity {
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.chart_11x5zu2_setting)
    TextView tvSetting;
    @Bind(R.id.syx5_tv_zux_fb_chart)
    TextView tv_fb;
    @Bind(R.id.syx5_tv_zux_kd_chart)
    TextView tv_kd;
    @Bind(R.id.viewpager_11x5_zuxchart)
    ViewPager viewpager;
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
    private Syx5Zu2PagerAdapter pagerAdapter;
    /**
     * Holds one Ball per entry of the chosen string array, in array order, so grid positions index
     * straight into it; the grid adapter is handed this same list.
     */
    private List<Ball> ballList = new ArrayList<>();
    /**
     * Set only by getSelectedNumbers, which runs on each grid tap, so it reflects the latest
     * toggle when the confirm button reads it.
     */
    private int selectedCount = 0;
    /**
     * Passed to each chart request and shown on the setting label at setup, e.g. 50 followed by
     * the R.string.qi text.
     */
    public int issueCount = 50;
    public int queryMode = 1;
    /**
     * Result kept from the last load that reported reset; it is passed into the next request and
     * set to null when the query mode changes.
     */
    private Syx5ChartInfo chartInfo;
    private LotteryInSaleDao lotteryDao;
    private LotteryCountDownTimer saleCountDownTimer;
    private String lotteryStr;
    private String lotteryName;
    private int chartType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syx5_zu2_chart);
        ButterKnife.bind(this);
        // This call performs all view and data setup and shows the loading dialog, which the data
        // callback in startRefreshTimer later dismisses.
        cancelRefreshTimer();
    }

    @Override
    public void refreshData() {
        startRefreshTimer();
    }

    private void cancelRefreshTimer() {
        loadingDialog.show();
        // The launching intent is expected to carry the lotStr, lotName and type extras; the
        // bundle is read without a null check.
        Bundle bundle = getIntent().getExtras();
        lotteryStr = bundle.getString("lotStr");
        lotteryName = bundle.getString("lotName");
        chartType = bundle.getInt("type");
        topTvTitle.setText(lotteryName);
        TextViewUtil.setText(tvSetting, issueCount + getString(R.string.qi));
        // The boolean tells the adapter whether chartType is 2.
        pagerAdapter = new Syx5Zu2PagerAdapter(this, chartType == 2);
        viewpager.setAdapter(pagerAdapter);
        // Paging by swipe keeps the two tab labels in step with the visible page. The
        // onPageSelected(int) callback receives the new page index.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabState(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The pager starts on its first page, so the first tab label starts selected.
        updateTabState(0);
        // chartType must already be read here because it picks the array, and ballList must be
        // filled before the grid adapter receives it.
        loadBallList();
        lotteryDao = new LotteryInSaleDao(this);
        final Syx5chartBallAdapter ballAdapter = new Syx5chartBallAdapter(this);
        ballAdapter.setBalls(ballList);
        noScrollGridView.setAdapter(ballAdapter);
        // 12 columns for chartType 2 and 11 otherwise, matching the array chosen in loadBallList.
        if (chartType == 2) {
            noScrollGridView.setNumColumns(12);
        } else {
            noScrollGridView.setNumColumns(11);
        }
        noScrollGridView.setSelector(new ColorDrawable(0));
        //设置点击事件监听器
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap toggles the ball: state 0 becomes 1, and any other state becomes 0.
                // getSelectedNumbers is called only to refresh selectedCount; its returned string
                // is discarded here.
                if (ballList.get(position).getState() == 0) {
                    ballList.get(position).setState(1);
                } else {
                    ballList.get(position).setState(0);
                }
                ballAdapter.notifyDataSetChanged();
                getSelectedNumbers();
            }
        });
        textSelectStr.setText(Html.fromHtml("<font color='#999999'>" + getString(R.string.message_z2) + "</font>"));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A zero id is treated as no matching lottery on sale, so no countdown timer is started
        // and the countdown row is hidden.
        int lotteryId = LotteryUtils.getLotIdByChartCode("Syx5", lotteryStr,
                lotteryDao);
        if (lotteryId != 0) {
            saleCountDownTimer = new LotteryCountDownTimer(this, lotteryId,
                     tv_issue,
                    tv_timer);
            saleCountDownTimer.start();
        }
        llCountDown.setVisibility(lotteryId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is released and nulled so each onStart builds a fresh one and no updates reach
        // the views while the screen is stopped.
        if (saleCountDownTimer != null) {
            saleCountDownTimer.release();
            saleCountDownTimer = null;
        }
    }

    /**
     * Joins the numbers of balls in state 1 with commas and counts them. For selected balls "02"
     * and "07", str becomes "02,07," and the trailing comma is cut to give "02,07", with
     * selectedCount 2. With nothing selected, the result is an empty string and the count is 0.
     */
    private String getSelectedNumbers() {
        String str = "";
        selectedCount = 0;
        for (Ball b : ballList) {
            if (b.getState() == 1) {
                str = str + b.getNumber() + ",";
                selectedCount++;
            }
        }
        if (str.length() > 1) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    private void loadBallList() {
        String[] arrays;
        if (chartType == 2) {
            arrays = getResources().getStringArray(R.array.sex5_ball_number);
        } else {
            arrays = getResources().getStringArray(R.array.syx5_ball_number);
        }
        for (String s : arrays) {
            Ball b = new Ball();
            b.setNumber(s);
            ballList.add(b);
        }
    }

    /**
     * Index 0 selects the first tab label, and any other index selects the second.
     */
    private void updateTabState(int index) {
        if (index == 0) {
            tv_fb.setSelected(true);
            tv_kd.setSelected(false);
        } else {
            tv_fb.setSelected(false);
            tv_kd.setSelected(true);
        }
    }

    @OnClick({R.id.chart_11x5zu2_setting, R.id.syx5_tv_zux_fb_chart, R.id.syx5_tv_zux_kd_chart, R.id.syx5_rx_chart_return, R.id.syx5chart_miss_chart, R.id.ll_trend, R.id.text_select_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chart_11x5zu2_setting:
                DialogUtils.showIssueSettingDialog(this, queryMode, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int queryMode) {
                        // The new mode replaces the field and the label switches from the issue
                        // count to the day label for that mode. chartInfo is cleared before
                        // reloading so the new request does not start from the old result.
                        Syx5Zu2Chart.this.queryMode = queryMode;
                        chartInfo = null;
                        tvSetting.setText(Utils.getDayLabel(Syx5Zu2Chart.this.queryMode));
                        startRefreshTimer();
                    }
                });
                break;
            case R.id.syx5_tv_zux_fb_chart:
                updateTabState(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.syx5_tv_zux_kd_chart:
                updateTabState(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.syx5_rx_chart_return:
                finish();
                break;
            case R.id.syx5chart_miss_chart:
                IntentUtils.openMissChart(this, lotteryStr, lotteryName);
                break;
            case R.id.ll_trend:
                final String[] planString = getResources().getStringArray(R.array.arr_plays_6);
                PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 3, planString, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        IntentUtils.openTrendChart(Syx5Zu2Chart.this, chartType, 1, index, lotteryStr, lotteryName);
                    }
                });
                break;
            case R.id.text_select_sure:
                // The bet count depends only on how many balls are selected; a zero result stops
                // here with a toast instead of opening betting.
                long selectNum = X5Ticket.calcBetCount(11, selectedCount, 0, 0, new ArrayList(), new ArrayList(), new ArrayList());
                if (selectNum == 0) {
                    ToastUtils.show(this, "请先选择投注号码!");
                } else {
                    // The lottery id is looked up again at confirm time, and a zero id ends the
                    // handler with a toast.
                    int id = LotteryUtils.getLotIdByChartCode("Syx5", lotteryStr, lotteryDao);
                    if (id == 0) {
                        ToastUtils.show(this, "尚未开通，无法使用。");
                        return;
                    }
                    int prize = 65;
                    if (chartType == 2) {
                        prize = 77;
                    }
                    // The amount is two per bet, so a count of 3 is passed as "3" and "6". The
                    // number string is rebuilt from ballList at this point.
                    IntentUtils.openBetting(Syx5Zu2Chart.this, getSelectedNumbers(), selectNum + "", selectNum * 2 + "", 11, lotteryName, id, lotteryStr, new ArrayList<String>(), prize);
                }
                break;
        }
    }

    /**
     * Each call starts a new task. The callback applies the two result lists to the pager and
     * keeps info only when reset is true, but it dismisses the loading dialog in either case.
     */
    public void startRefreshTimer() {
        new GetSyX5ChartTaskAsync(this, chartInfo, 1, queryMode, issueCount, "q2", lotteryStr, new OnGetSyX5DataListener() {
            @Override
            public void onDataLoaded(boolean reset, List<Syx5ChartInfo> list, List<Syx5ChartInfo> list1, Syx5ChartInfo info) {
                if (reset) {
                    pagerAdapter.setData(list, list1);
                    chartInfo = info;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
