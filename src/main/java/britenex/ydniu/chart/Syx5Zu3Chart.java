/*
 * Shows an 11-choose-5 group-three trend chart, with a number grid for building a bet. onCreate
 * binds the views, then cancelRefreshTimer reads the launch extras and sets up two things: a
 * two-page chart pager whose fb/kd tab labels follow the current page, and the ball grid. onStart
 * starts a sale countdown only when the chart code maps to a nonzero lottery id, and onStop
 * releases it. startRefreshTimer loads the chart data in the background and passes in the previous
 * chartInfo; changing the period clears that value before reloading. The chosen numbers are kept
 * as Ball states in ballList. getSelectedNumbers recounts selectedCount, and the confirm button
 * uses that count to work out the bet count and price before opening the betting screen.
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
import britenex.ydniu.adapter.Syx5Zu3PagerAdapter;
import britenex.ydniu.adapter.Syx5chartBallAdapter;
import britenex.ydniu.async.GetSyX5ChartTaskAsync;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.async.interf.OnGetSyX5DataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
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
 * 11选5  组三 走势图
 */
public class Syx5Zu3Chart extends ChartBaseActivity {

    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.chart_11x5zu2_setting)
    TextView tvSetting;
    @Bind(R.id.syx5_tv_zux_fbchart)
    TextView tv_fb;
    @Bind(R.id.syx5_tv_zux_kdchart)
    TextView tv_kd;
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

    private String lotStr;
    private String lotName;
    /**
     * Holds one Ball per number string from the array resource; state 1 marks a chosen ball.
     */
    private List<Ball> ballList = new ArrayList<>();
    /**
     * Only current after getSelectedNumbers runs; every grid tap calls it, so it stays 0 until the
     * first tap.
     */
    private int selectedCount = 0;

    private Syx5Zu3PagerAdapter pagerAdapter;
    /**
     * The value 2 switches to a different ball array, 12 grid columns, a pager flag and request
     * code 255 instead of 195.
     */
    private int type;
    public int recordCount = 50;
    public int periodType = 1;
    /**
     * Holds the previous load's result, which is handed back into the next request; it is set to
     * null when the period changes.
     */
    Syx5ChartInfo chartInfo;
    private LotteryCountDownTimer saleCountDownTimer;
    private LotteryInSaleDao lotteryInSaleDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syx5_zu3_chart);
        ButterKnife.bind(this);
        cancelRefreshTimer();
    }

    /**
     * The launching intent must carry extras, because a null Bundle would throw on the first
     * getString.
     */
    private void cancelRefreshTimer() {
        // The dialog stays up until the data callback in startRefreshTimer dismisses it.
        loadingDialog.show();
        Bundle bundle = getIntent().getExtras();
        lotStr = bundle.getString("lotStr");
        lotName = bundle.getString("lotName");
        type = bundle.getInt("type");

        topTvTitle.setText(lotName);
        // The first label is the record count plus the qi string, e.g. 50 followed by that text;
        // after a period change it is replaced by Utils.getDayLabel.
        tvSetting.setText(recordCount + getString(R.string.qi));
        pagerAdapter = new Syx5Zu3PagerAdapter(this, (type == 2));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the starting page, so the first tab is highlighted
        // here.
        setTabSelected(0);

        initBalls();
        // onStart looks up the lottery id with this dao, so it must be created here, since
        // onCreate runs before onStart.
        lotteryInSaleDao = new LotteryInSaleDao(this);
        final Syx5chartBallAdapter adapter = new Syx5chartBallAdapter(this);
        noScrollGridView.setAdapter(adapter);
        adapter.setBalls(ballList);
        // A transparent selector hides the grid's default press highlight, so only the adapter's
        // own drawing of each ball's state shows.
        noScrollGridView.setSelector(new ColorDrawable(0));
        if (type == 2) {
            noScrollGridView.setNumColumns(12);
        }
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the ball: state 0 becomes 1, and any other state becomes 0.
                if (ballList.get(position).getState() == 0) {
                    ballList.get(position).setState(1);
                } else {
                    ballList.get(position).setState(0);
                }
                adapter.notifyDataSetChanged();
                // Called only to recount selectedCount; the joined string is discarded.
                getSelectedNumbers();
            }
        });
        String selectNumber = getString(R.string.message_z3);
        textSelectStr.setText(Html.fromHtml("<font color='#999999'>" + selectNumber + "</font>"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        String saleName = "Syx5";
        // An id of 0 means there is no sale mapping for this chart code: no timer is created and
        // the countdown row is hidden.
        int lotId = LotteryUtils.getLotIdByChartCode(saleName, lotStr, lotteryInSaleDao);
        if (lotId != 0) {
            // A new timer is made on each start; onStop releases it and nulls it, so at most one
            // runs at a time.
            saleCountDownTimer = new LotteryCountDownTimer(this, lotId, tv_issue, tv_timer);
            saleCountDownTimer.start();
        }
        llCountDown.setVisibility(lotId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (saleCountDownTimer != null) {
            saleCountDownTimer.release();
            saleCountDownTimer = null;
        }
    }

    @Override
    public void refreshData() {
        startRefreshTimer();
    }

    @OnClick({R.id.syx5_rx_chart_return, R.id.chart_11x5zu2_setting, R.id.syx5_tv_zux_fbchart, R.id.syx5_tv_zux_kdchart, R.id.syx5chart_miss_chart, R.id.ll_trend, R.id.text_select_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chart_11x5zu2_setting:
                DialogUtils.showIssueSettingDialog(this, periodType, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int days) {

                        periodType = days;
                        chartInfo = null;
                        tvSetting.setText(Utils.getDayLabel(periodType));
                        startRefreshTimer();
                    }
                });
                break;

            case R.id.syx5_tv_zux_fbchart:
                // The highlight is set directly because setCurrentItem only fires onPageSelected
                // when the page actually changes.
                setTabSelected(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.syx5_tv_zux_kdchart:
                setTabSelected(1);
                viewPager.setCurrentItem(1);
                break;

            case R.id.syx5_rx_chart_return: //后退
                finish();
                break;
            case R.id.syx5chart_miss_chart: //遗漏指趋势
                IntentUtils.openMissChart(this, lotStr, lotName);
                break;
            case R.id.ll_trend: //走势图
                PopUtils.showNoticePlaysGridPopup(Syx5Zu3Chart.this, topTvTitle, 3, getResources().getStringArray(R.array.arr_plays_6), new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        IntentUtils.openTrendChart(Syx5Zu3Chart.this, type, 2, index, lotStr, lotName);
                    }
                });
                break;
            case R.id.text_select_sure: //确定
                // Method code 9 with the current selectedCount gives the number of bets; a result
                // of 0 shows a prompt to choose numbers.
                long rate = X5Ticket.calcBetCount(9, selectedCount, 0, 0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                if (rate == 0) {
                    ToastUtils.show(this, "请先选择投注号码!");
                    return;
                }
                String saleName = "Syx5";
                // The id is checked again on confirm, so a chart with no sale mapping cannot reach
                // the betting screen.
                int lotId = LotteryUtils.getLotIdByChartCode(saleName, lotStr, lotteryInSaleDao);
                if (lotId == 0) {
                    ToastUtils.show(this, "尚未开通，无法使用。");
                    return;
                }

                int productMethod = 9;
                long betting = rate;
                // Each bet costs 2, so 3 bets give a money value of 6.
                long money = rate * 2;

                // The request code differs by type: 255 for type 2, and 195 otherwise.
                if (type == 2) {
                    IntentUtils.openBetting(this, getSelectedNumbers(), betting + "", money + "", productMethod, lotName,
                            lotId, lotStr, new ArrayList<String>(), 255);
                } else {
                    IntentUtils.openBetting(this, getSelectedNumbers(), betting + "", money + "", productMethod, lotName,
                            lotId, lotStr, new ArrayList<String>(), 195);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Position 0 highlights the fb tab; any other position highlights the kd tab.
     */
    private void setTabSelected(int position) {
        if (position == 0) {
            tv_fb.setSelected(true);
            tv_kd.setSelected(false);
        } else {
            tv_fb.setSelected(false);
            tv_kd.setSelected(true);
        }
    }

    /**
     * Rebuilds the string and the count in a single pass. For example, if the balls "03" and "07"
     * are chosen, the text is "03,07,", which is trimmed to "03,07" with selectedCount set to 2.
     * If nothing is chosen, an empty string is returned.
     */
    private String getSelectedNumbers() {
        String result = "";
        selectedCount = 0;
        for (Ball b : ballList) {
            if (b.getState() == 1) {
                result += b.getNumber() + ",";
                selectedCount++;
            }
        }

        if (result.length() > 1) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Appends to ballList without clearing it first, so it relies on being called only once, from
     * cancelRefreshTimer.
     */
    private void initBalls() {
        String[] ballNumbers;
        if (type == 2) {
            ballNumbers = getResources().getStringArray(R.array.sex5_ball_number);
        } else {
            ballNumbers = getResources().getStringArray(R.array.syx5_ball_number);
        }
        for (String s : ballNumbers) {
            Ball b = new Ball();
            b.setNumber(s);
            ballList.add(b);
        }

    }

    public void startRefreshTimer() {
        // Requests the "q3" chart data for the current period and record count, passing in the
        // last chartInfo.
        new GetSyX5ChartTaskAsync(this, chartInfo, 2, periodType, recordCount, "q3", lotStr, new OnGetSyX5DataListener() {
            @Override
            public void onDataLoaded(boolean isSuccess, List<Syx5ChartInfo> charts, List<Syx5ChartInfo> bottoms, Syx5ChartInfo c) {
                // On failure the pager keeps its old charts and chartInfo is left unchanged, but
                // the loading dialog is dismissed either way.
                if (isSuccess) {
                    pagerAdapter.updateCharts(charts, bottoms);
                    chartInfo = c;
                }
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }
}
