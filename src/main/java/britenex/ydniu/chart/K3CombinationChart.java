/*
 * Shows a two-mode K3 trend chart with a tappable ball grid beneath it, and turns the picked balls
 * into a bet string for the betting screen. cancelRefreshTimer runs from onCreate after the views
 * are bound; it reads the intent extras and sets up both lists. setMode then decides which list,
 * header and ball labels are shown. Both modes share selectedBalls, which buildBallGrid clears on
 * every rebuild. Chart rows load through startRefreshTimer, which passes lastChartInfo and the
 * period settings to GetChartTaskAsync, while onStart and onStop create and release the sale
 * countdown.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.K3Combination2ThAdapter;
import britenex.ydniu.adapter.K3CombinationEBtAdapter;
import britenex.ydniu.async.GetChartTaskAsync;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.async.interf.OnGetChartDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.ChartInfo;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.interf.OnIssueCountAndTimeListener;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * k3 二同号复选/二不同号 组合走势图
 */
public class K3CombinationChart extends ChartBaseActivity {
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.chart_k3_combin_setting)
    TextView tvSetting;
    @Bind(R.id.red_title)
    TextView redTitle;
    @Bind(R.id.blue_title)
    TextView blueTitle;
    @Bind(R.id.chart_listView)
    RecyclerView recyclerView;
    @Bind(R.id.chart_listView2)
    RecyclerView recyclerView2;
    @Bind(R.id.chart_head_red)
    View red_head;
    @Bind(R.id.chart_blue_head)
    View blue_head;
    @Bind(R.id.blue_head_horizontalScrollView)
    MyHScrollView myHScrollView;
    @Bind(R.id.tv_play_type)
    TextView tv_play_type;
    @Bind(R.id.ll_width)
    LinearLayout ll_width;
    @Bind(R.id.ll_container_k3)
    LinearLayout ll_container_k3;
    @Bind(R.id.llBottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.ll_bottom_sure)
    LinearLayout ll_bottom_sure;
    @Bind(R.id.tv_issue)
    TextView tv_issue;//期号
    @Bind(R.id.tv_timer)
    TextView tv_timer;//倒计时
    @Bind(R.id.llCountDown)
    View llCountDown;
    private String lotName, lotCode;//彩种信息
    private int chartType;//走势图-基础图-视图

    private K3Combination2ThAdapter redAdapter;
    private K3CombinationEBtAdapter blueAdapter;
    private LotteryCountDownTimer saleCountDownTimer;
    private int startMode;
    LotteryInSaleDao saleDao;
    /**
     * Period choice passed to the settings dialog and to each chart load. It starts at 1 and
     * changes only when the dialog reports a pick.
     */
    private int periodCount = 1;
    /**
     * Row count for every chart load. It also forms the setting label's first text, which
     * refreshChart later replaces with a label derived from periodCount.
     */
    public int dataCount = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k3_combination_chart);
        // Binding must happen first, because the next call reads the bound views right away.
        ButterKnife.bind(this);
        saleDao = new LotteryInSaleDao(this);
        // Performs the screen setup: it reads the intent extras, sets the list managers, applies
        // the starting mode and attaches the adapters.
        cancelRefreshTimer();

    }

    /**
     * Starts at -1 so the first setMode call with mode 0 or 1 never matches it and always applies
     * the mode.
     */
    private int selectedMode = -1;//0:2同号复选 1:2不同号
    /**
     * Holds the labels of the tapped balls in tap order. Entries are matched by label text, so the
     * grid's labels also serve as the bet values.
     */
    private List<String> selectedBalls = new ArrayList<>();
    private int ballIndex;

    private void cancelRefreshTimer() {
        // loadingDialog comes from the base class; the chart load callback dismisses it.
        loadingDialog.show();
        Intent intent = getIntent();
        lotCode = intent.getStringExtra("lotStr");
        lotName = intent.getStringExtra("lotName");
        chartType = intent.getIntExtra("type", 0);
        // param1 picks the starting mode: 0 opens mode 0, and any other value is treated as mode 1
        // by setMode and switchListView.
        startMode = intent.getIntExtra("param1", 0);
        numberLabels = getResources().getStringArray(R.array.number_eth);

        topTvTitle.setText(lotName);
        tvSetting.setText(dataCount + getString(R.string.qi));

        // Each RecyclerView gets its own manager because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView2.setLayoutManager(createLayoutManager());

        setMode(startMode);
        switchListView(selectedMode);

        redAdapter = new K3Combination2ThAdapter(this);
        blueAdapter = new K3CombinationEBtAdapter(this, myHScrollView);
        recyclerView.setAdapter(redAdapter);
        recyclerView2.setAdapter(blueAdapter);
        // Touches on recyclerView2 and on the scroll view are forwarded to myHScrollView, so it
        // moves with finger drags over the list.
        recyclerView2.setOnTouchListener(new RedBallTouchLinstener());//recycleView与父布局中HorizontalScrollView滑动共享
        myHScrollView.setOnTouchListener(new RedBallTouchLinstener());

        ViewGroup.LayoutParams layoutParams = ll_width.getLayoutParams();
        // Fixes the width at 84 dp, converted to pixels for the current screen density.
        layoutParams.width = (int) Utils.dipToPx(this, 84);
        ll_width.setLayoutParams(layoutParams);

    }

    /**
     * 将触摸事件同步给横向滚动视图
     */
    class RedBallTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            myHScrollView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the touched view still handles it
            // after the scroll view has seen it.
            return false;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The sale record is looked up by chart code on every start, so the countdown is shown or
        // hidden again each time the screen returns.
        LotteryGpInSale lotterySale = UtilInstance.getInstance().findByChartCode(saleDao,
                lotCode);
        if (lotterySale != null) {
            saleCountDownTimer = new LotteryCountDownTimer(this, lotterySale.getLotId(), tv_issue,
                    tv_timer);
            saleCountDownTimer.start();
        }
        llCountDown.setVisibility(lotterySale == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (saleCountDownTimer != null) {
            // Releasing and nulling the timer here pairs with onStart creating a new one, so only
            // one timer runs while the screen is visible.
            saleCountDownTimer.release();
            saleCountDownTimer = null;
        }
    }

    @NonNull
    private LinearLayoutManager createLayoutManager() {
        LinearLayoutManager liLayoutManager = new LinearLayoutManager(this);
        liLayoutManager.setOrientation(LinearLayoutManager
                .VERTICAL);
        // Reverse layout puts adapter position 0 at the bottom, so the highest index, which the
        // load callback scrolls to, sits at the top.
        liLayoutManager.setReverseLayout(true);
        return liLayoutManager;
    }

    private void switchListView(int params) {
        // Only 0 selects the first list; every other value shows recyclerView2.
        if (params == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.GONE);
        } else {
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        buildBallGrid(params);
    }

    private String[] numberLabels;

    public void buildBallGrid(int params) {
        // ballIndex counts only the cells that become balls, so skipped children don't shift the
        // labels. It restarts at 0 on each rebuild.
        ballIndex = 0;
        selectedBalls.clear();
        tv_play_type.setText(getString(params == 0 ? R.string.k3_2thfx : R.string.k3_2bt));

        // Only FrameLayout children whose first child is a TextView become balls. In mode 0 the
        // k-th such ball takes numberLabels[k], so the array needs at least as many entries as
        // there are balls; in mode 1 it takes k+1, giving 1, 2, 3 and so on.
        for (int i = 0; i < ll_container_k3.getChildCount(); i++) {
            View child = ll_container_k3.getChildAt(i);
            if (child instanceof FrameLayout) {
                View innerChild = ((FrameLayout) child).getChildAt(0);
                if (innerChild instanceof TextView) {
                    TextView ball = (TextView) innerChild;
                    String label = params == 0 ? numberLabels[ballIndex] : (ballIndex + 1) + "";
                    ball.setText(label);
                    styleBall(ball, false);
                    ballIndex++;
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView ball = (TextView) ((FrameLayout) v).getChildAt(0);
                            // The value is read from the ball's text at click time, so it follows
                            // the current mode's label.
                            String value = ball.getText().toString();
                            if (selectedBalls.contains(value)) {
                                selectedBalls.remove(value);
                            } else {
                                selectedBalls.add(value);
                            }
                            // Styling follows the list's membership after the toggle: the first
                            // tap adds and highlights the ball, and a second tap removes it and
                            // greys it.
                            styleBall(ball, selectedBalls.contains(value));
                        }
                    });
                }
            }
        }
    }

    public void styleBall(TextView ball, boolean selected) {
        ball.setBackgroundResource(selected ? R.drawable.fb_ball_02 : R.drawable.circle_ball_white);
        ball.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.color_99));
    }

    private void setMode(int position) {
        // Passing the current mode again does nothing, so tapping the active title keeps the
        // current selection.
        if (selectedMode != position) {
            selectedMode = position;
            if (position == 0) {
                redTitle.setSelected(true);
                blueTitle.setSelected(false);
                blue_head.setVisibility(View.GONE);
                red_head.setVisibility(View.VISIBLE);
                redTitle.setBackgroundResource(R.mipmap.mian_line_bg);
                blueTitle.setBackgroundResource(0);
                tv_message.setText(getString(R.string.message_2thf));
            } else {
                blueTitle.setSelected(true);
                redTitle.setSelected(false);
                red_head.setVisibility(View.GONE);
                blue_head.setVisibility(View.VISIBLE);
                blueTitle.setBackgroundResource(R.mipmap.mian_line_bg);
                redTitle.setBackgroundResource(0);
                tv_message.setText(getString(R.string.message_2bt));
            }
            // Switching mode rebuilds the grid, which clears any balls picked under the other
            // mode.
            switchListView(position);
        }
    }

    @OnClick({R.id.red_title, R.id.blue_title, R.id.top_left_return, R.id.top_left_chart, R.id
            .top_miss_chart,R.id.chart_k3_combin_setting,R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                LotteryGpInSale lotterySale = UtilInstance.getInstance().findByChartCode(saleDao,
                        lotCode);
                // The sale lookup is repeated at commit time, so a lottery that left sale while
                // the screen was open is refused here.
                if(lotterySale == null){
                    ToastUtils.show(this, "抱歉，该彩种暂停销售");
                    return;
                }

                StringBuilder sb = new StringBuilder();
                long betCount = 0;
                switch (selectedMode) {
                    case 0:
                        betCount = selectedBalls.size();
                        break;
                    case 1:
                        // Mode 1 takes the bet count from X5Ticket.triangular applied to the
                        // number of balls picked, instead of using the count itself.
                        betCount = X5Ticket.triangular(selectedBalls.size());
                        break;
                }

                if(betCount == 0){
                    ToastUtils.show(this, "注数为0,请下注");
                    return;
                }
                // The bet string is the joined labels, then a play id, then the bet count,
                // separated by '|'. The play id is lotId*100 + mode + 3: lotId 12 gives 1203 in
                // mode 0 and 1204 in mode 1.
                sb.append(UtilInstance.getInstance().joinStrings(selectedBalls)).append("|");
                int lotIdplayId = (lotterySale.getLotId() * 100) + selectedMode + 3;
                sb.append(lotIdplayId).append("|").append(betCount);
                IntentUtils.openBetting(this, sb.toString(), lotterySale.getLotName(), lotterySale.getLotId());
                break;
            case R.id.chart_k3_combin_setting:
                DialogUtils.showIssueSettingDialog(this, periodCount, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int issueCount) {
                        periodCount = issueCount;
                        // Dropping lastChartInfo makes the next load start without the previous
                        // result, since the period setting has changed.
                        lastChartInfo = null;
                        refreshChart();
                    }
                  }
                );
                break;
            case R.id.red_title:
                setMode(0);
                break;
            case R.id.blue_title:
                setMode(1);
                break;
            case R.id.top_left_return:
                finish();
                break;
            case R.id.top_miss_chart:
                Intent intent = new Intent(this, MissChart.class);
                // The miss chart receives the code with a trailing slash, the same form as the
                // ChartCode extra passed to the other charts.
                intent.putExtra("ChartCode", lotCode + "/");
                intent.putExtra("ChartName", lotName);
                startActivity(intent);
                break;
            case R.id.top_left_chart:
                PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 2, getResources()
                        .getStringArray
                                (R.array.arr_plays), new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int which) {
                        // Switching is offered only when chartType is 0. Other types ignore the
                        // pick, and so does any index outside 0 to 2.
                        if (chartType == 0) {
                            Intent intent = null;
                            switch (which) {
                                case 0:
                                    intent = new Intent(K3CombinationChart.this, K3BasicChart.class);
                                    break;
                                case 1:
                                    intent = new Intent(K3CombinationChart.this, K3FormChart.class);
                                    break;
                                case 2:
                                    intent = new Intent(K3CombinationChart.this, K3AndValueChart.class);
                                    break;
                            }
                            if (intent != null) {
                                intent.putExtra("lotStr", lotCode);
                                intent.putExtra("lotName", lotName);
                                intent.putExtra("ChartCode", lotCode + "/");
                                intent.putExtra("type", chartType);//走势图视图
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
        }

    }

    private void refreshChart() {
        // The setting label now shows a label derived from periodCount instead of the initial row
        // count.
        tvSetting.setText(Utils.getDayLabel(periodCount));
        startRefreshTimer();
    }

    private ChartInfo lastChartInfo;

    /**
     * The bottom bar is shown and the loading dialog dismissed even when the load fails. Adapters and
     * lastChartInfo change only on success, so a failed refresh keeps the old rows.
     */
    public void startRefreshTimer() {
        new GetChartTaskAsync(this, lastChartInfo, 1, periodCount, dataCount,
                "zhzs", lotCode, new OnGetChartDataListener() {
            @Override
            public void onChartDataLoaded(boolean success,
                                          List<ChartInfo> chartInfos, List<ChartInfo> lotteryInfos, ChartInfo newChartInfo) {
                llBottom.setVisibility(View.VISIBLE);
                if (success) {
                    if (chartInfos != null && chartInfos.size() > 0) {
                        // Both lists scroll to index chartInfos.size()-1 even though only one is
                        // visible, so switching mode later shows the same position.
                        recyclerView.scrollToPosition(chartInfos.size() - 1);
                        recyclerView2.scrollToPosition(chartInfos.size() - 1);
                    }
                    // The returned info is kept so the next refresh can pass it back to
                    // GetChartTaskAsync.
                    lastChartInfo = newChartInfo;
                    redAdapter.setData(chartInfos, lotteryInfos);
                    blueAdapter.setData(chartInfos, lotteryInfos);
                }
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // Reloads with the current lastChartInfo, unlike the settings path, which clears it first.
        startRefreshTimer();
    }
}
