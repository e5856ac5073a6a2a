/*
 * Shows a trend chart screen for the lottery named in the launching intent's extras. The user
 * picks balls in a grid, and the picked numbers are handed to the betting screen. onCreate loads
 * the play names, reads the extras in initData, and then builds the ball list and the grid, which
 * both depend on the chart type read there. onStart and onStop create and release a sale
 * countdown. startRefreshTimer loads the chart data, and its callback feeds the pager adapter and
 * keeps the last Syx5ChartInfo for the next load. The listeners share the ball states, the 1-based
 * playIndex, selectedCount and issue_count.
 */
package britenex.ydniu.chart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.Syx5RxPagerAdapter;
import britenex.ydniu.adapter.Syx5chartBallAdapter;
import britenex.ydniu.async.GetSyX5ChartTaskAsync;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.async.interf.OnGetSyX5DataListener;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.Utils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.AppStr;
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

public class Syx5RxChart extends ChartBaseActivity {
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.tv_issue)
    TextView tvIssue;
    @Bind(R.id.chart_11x5rx_setting)
    TextView tvSetting;
    @Bind(R.id.syx5_rx_fbchart)
    TextView tv_fb;
    @Bind(R.id.syx5_rx_jochart)
    TextView tv_jo;
    @Bind(R.id.syx5_rx_dxchart)
    TextView tv_dx;
    @Bind(R.id.syx5_rx_kdchart)
    TextView tv_kd;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.ball_grid)
    NoScrollGridView noScrollGridView;
    @Bind(R.id.text_select_str)
    TextView textSelectStr;
    @Bind(R.id.chart_text_plays)
    TextView chartPlays;
    @Bind(R.id.arrow)
    View arrow;
    @Bind(R.id.llCountDown)
    View llCountDown;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    /**
     * playNames is indexed with playIndex - 1, while prizeNames is indexed with playIndex itself.
     */
    private String[] playNames, prizeNames;
    private LotteryCountDownTimer saleCountDownTimer;
    /**
     * Counts taps on the play selector; its parity alternates the arrow's rotation.
     */
    int arrowFlip;
    private String lotName;
    private LotteryInSaleDao lotteryInSaleDao;
    private List<Ball> balls = new ArrayList<>();
    private Syx5RxPagerAdapter pagerAdapter;
    private Syx5ChartInfo chartInfo;
    /**
     * Number of balls in state 1. It is recomputed only when getSelectedNumbers runs, so it lags
     * any other change to the balls.
     */
    private int selectedCount = 0;
    private int playIndex = 4;
    /**
     * issue_count goes to the settings dialog and the load task; display_count is shown in the
     * setting label and also passed to the task.
     */
    public int issue_count = 1;
    public int display_count = 50;
    private int chartType;
    private String lotStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syx5_rx_chart);
        ButterKnife.bind(this);
        // Loaded before initData, because initData indexes playNames.
        playNames = getResources().getStringArray(R.array.x5_plays2);
        initData();
        // chartType is set only inside initData, so the prize table, the ball numbers and the
        // 12-column grid below all rely on that call coming first.
        if (chartType == 2) {
            prizeNames = getResources().getStringArray(R.array.sex5_prize);
        } else {
            prizeNames = getResources().getStringArray(R.array.syx5_prize);
        }

        initBalls();
        chartPlays.setText(playNames[playIndex - 1]);
        lotteryInSaleDao = new LotteryInSaleDao(this);
        final Syx5chartBallAdapter adapter = new Syx5chartBallAdapter(this);
        adapter.setBalls(balls);
        noScrollGridView.setAdapter(adapter);
        noScrollGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (chartType == 2) {
            noScrollGridView.setNumColumns(12);
        }
        noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips a ball between 0 (not picked) and 1 (picked). The rescan that
                // follows keeps selectedCount current for the confirm button.
                if (balls.get(position).getState() == 0) {
                    balls.get(position).setState(1);
                } else {
                    balls.get(position).setState(0);
                }
                adapter.notifyDataSetChanged();
                String playingNanCodes = getSelectedNumbers();
                showMinSelectHint(playingNanCodes);
            }
        });
        // Shows the minimum-pick hint before any ball is tapped.
        showMinSelectHint("");
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The id is looked up again on every start. A result of 0 means no match, in which case no
        // timer is made and the countdown row is hidden.
        int lotId = LotteryUtils.getLotIdByChartCode("Syx5", lotStr, lotteryInSaleDao);
        if (lotId != 0) {
            saleCountDownTimer = new LotteryCountDownTimer(this, lotId, tvIssue, tv_timer);
            saleCountDownTimer.start();
        }
        llCountDown.setVisibility(lotId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with the new timer that onStart makes, so each stop releases the timer that
        // the matching start created.
        if (saleCountDownTimer != null) {
            saleCountDownTimer.release();
            saleCountDownTimer = null;
        }
    }

    public void showMinSelectHint(String playingNanCodes) {
        String number = "5";
        try {
            // The second character of the current play name is used as the minimum count. If the
            // name is too short or playIndex falls outside the array, the exception is caught and
            // "5" stays.
            number = playNames[playIndex - 1].substring(1, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hint = "<font color='#999999'>最少选" + number + "个号码</font>";
        textSelectStr.setText(Html.fromHtml(hint));
    }

    @Override
    public void refreshData() {
        startRefreshTimer();
    }

    /**
     * Joins the numbers of picked balls with commas and counts them as it goes. For example,
     * picked "03" and "07" give "03,07" and selectedCount 2; with nothing picked, the result is ""
     * and the count is 0.
     */
    private String getSelectedNumbers() {
        String numbers = "";
        selectedCount = 0;
        for (Ball ball : balls) {
            if (ball.getState() == 1) {
                numbers += ball.getNumber() + ",";
                selectedCount++;
            }
        }
        // Drops the trailing comma left by the loop.
        if (numbers.length() > 1) {
            numbers = numbers.substring(0, numbers.length() - 1);
        }
        return numbers;
    }

    private void initBalls() {
        String[] numbers;
        // The ball labels come from one of two resource arrays, chosen by chartType, and every
        // ball starts in state 0.
        if (chartType == 2) {
            numbers = getResources().getStringArray(R.array.sex5_ball_number);
        } else {
            numbers = getResources().getStringArray(R.array.syx5_ball_number);
        }
        for (String num : numbers) {
            Ball ball = new Ball();
            ball.setNumber(num);
            balls.add(ball);
        }
    }

    private void initData() {
        // The dialog stays up until the load callback in startRefreshTimer dismisses it.
        loadingDialog.show();
        // The extras must supply lotStr, lotName and type.
        Bundle bundle = getIntent().getExtras();
        lotStr = bundle.getString("lotStr");
        lotName = bundle.getString("lotName");
        chartType = bundle.getInt("type");
        topTvTitle.setText(lotName);
        // A play key of 0 (also the value when it is absent) or above 7 falls back to 4. For
        // example, 9 gives 4 and 3 gives 3.
        playIndex = bundle.getInt(AppStr.playKey, 0) == 0 || bundle.getInt(AppStr.playKey, 0) > 7 ? 4 : bundle.getInt(AppStr.playKey, 0);
        chartPlays.setText(playNames[playIndex - 1]);
        TextViewUtil.setText(tvSetting, display_count + getString(R.string.qi));
        pagerAdapter = new Syx5RxPagerAdapter(this, chartType == 2);
        viewpager.setAdapter(pagerAdapter);
        // keep the tab highlight in step with the visible page
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager opens on page 0, so the first tab is highlighted to match.
        selectTab(0);
    }

    @OnClick({R.id.syx5_rx_chart_return, R.id.ll_trend, R.id.syx5chart_miss_chart, R.id.text_select_sure,
            R.id.chart_text_plays, R.id.syx5_rx_jochart, R.id.syx5_rx_fbchart, R.id.syx5_rx_kdchart, R.id.syx5_rx_dxchart, R.id.chart_11x5rx_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.syx5_rx_chart_return:
                finish();
                break;
            case R.id.ll_trend:
                // The chosen grid index is passed to the trend chart screen along with this
                // chart's type and lottery.
                PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 3, getResources().getStringArray(R.array.arr_plays_6)
                        , new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        IntentUtils.openTrendChart(Syx5RxChart.this, chartType, 0, index, lotStr, lotName);
                    }
                });
                break;
            case R.id.syx5chart_miss_chart:
                IntentUtils.openMissChart(Syx5RxChart.this, lotStr, lotName);
                break;
            case R.id.chart_11x5rx_setting:
                DialogUtils.showIssueSettingDialog(Syx5RxChart.this, issue_count, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int count) {
                        // A new issue count clears chartInfo, so the next task gets null instead
                        // of the last loaded result, and then a reload starts.
                        issue_count = count;
                        chartInfo = null;
                        tvSetting.setText(Utils.getDayLabel(issue_count));
                        startRefreshTimer();
                    }
                });
                break;
            case R.id.syx5_rx_fbchart:
                // Each tab tap highlights its tab and switches the page. The page-change listener
                // then calls selectTab again with the same index, which has no further effect.
                selectTab(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.syx5_rx_jochart:
                selectTab(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.syx5_rx_dxchart:
                selectTab(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.syx5_rx_kdchart:
                selectTab(3);
                viewpager.setCurrentItem(3);
                break;
            case R.id.chart_text_plays:
                // The rotation takes 0 or 1 from the tap counter's parity.
                AnimUtil.getInstance().rotate(arrow, (arrowFlip++) % 2);
                PopUtils.showListPopup(this, chartPlays, playNames, new PopUtils.DateSet() {
                    @Override
                    public void onDateSelected(int i) {
                        // The popup index is 0-based, so 1 is added to keep playIndex 1-based. The
                        // hint and the counts are refreshed for the new play.
                        playIndex = i + 1;
                        String playingNanCodes = getSelectedNumbers();
                        showMinSelectHint(playingNanCodes);
                        chartPlays.setText(playNames[playIndex - 1]);
                        AnimUtil.getInstance().rotate(arrow, (i + 1) % 2);
                    }
                });
                break;
            case R.id.text_select_sure:
                // The bet count is computed from the play and selectedCount alone, with zero and
                // empty lists for the other inputs. A result of 0 means the selection is not
                // enough for this play, and the user is told to pick numbers first.
                long notes = X5Ticket.calcBetCount(playIndex, selectedCount, 0, 0, new ArrayList(), new ArrayList(), new ArrayList());
                if (notes == 0) {
                    ToastUtils.show(Syx5RxChart.this, "请先选择投注号码!");
                    return;
                } else {
                    // The lottery must resolve to a nonzero id, the same check onStart uses;
                    // otherwise the user is told it is not yet available.
                    int lotId = LotteryUtils.getLotIdByChartCode("Syx5", lotStr, lotteryInSaleDao);
                    if (lotId == 0) {
                        ToastUtils.show(this, "尚未开通，无法使用。");
                        return;
                    }
                    // The amount is two per bet, so 3 bets pass "3" and "6". The prize is read
                    // from prizeNames at playIndex, so play 4 reads the fifth entry.
                    IntentUtils.openBetting(this, getSelectedNumbers(), notes + "", notes * 2 + "", playIndex,
                            lotName, lotId, lotStr, new ArrayList<String>(), Integer.parseInt(prizeNames[playIndex]));
                }
                break;
        }
    }

    private void selectTab(int index) {
        // All four tabs are cleared first. An index outside 0–3 therefore leaves none highlighted.
        tv_dx.setSelected(false);
        tv_fb.setSelected(false);
        tv_jo.setSelected(false);
        tv_kd.setSelected(false);
        switch (index) {
            case 0:
                tv_fb.setSelected(true);
                break;
            case 1:
                tv_jo.setSelected(true);
                break;
            case 2:
                tv_dx.setSelected(true);
                break;
            case 3:
                tv_kd.setSelected(true);
                break;
        }
    }

    public void startRefreshTimer() {
        // Starts a fresh load task on each call, passing the cached chartInfo together with the
        // issue and display counts.
        new GetSyX5ChartTaskAsync(this, chartInfo, 0, issue_count, display_count,
                "rx", lotStr, new OnGetSyX5DataListener() {
            @Override
            public void onDataLoaded(boolean isSuccess, List<Syx5ChartInfo> chartInfoList,
                          List<Syx5ChartInfo> bottomInfoList, Syx5ChartInfo chartInfo) {
                // On failure the pager keeps its old data and chartInfo is unchanged, but the
                // loading dialog is dismissed either way.
                if (isSuccess) {
                    pagerAdapter.setData(chartInfoList, bottomInfoList);
                    Syx5RxChart.this.chartInfo = chartInfo;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
