/*
 * Shows a three-page trend chart for one lottery, chosen by the launching intent's extras, keeps a
 * tab row in step with the pager, and turns ball selections from the pages into a bet string.
 * onCreate binds views, shows the loading dialog and reads the extras before building the adapter,
 * so playParam is set when the adapter is created. Chart data comes from GetChartTaskAsync,
 * started by refreshData or by a new issue count. Its callback keeps the returned ChartInfo for
 * the next request, feeds the adapter and closes the dialog. onStart and onStop drive the
 * adapter's countdown from the sale record found by lotStr.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.K3BasicPagerAdapter;
import britenex.ydniu.async.GetChartTaskAsync;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 快三基本走势
 */
public class K3BasicChart extends ChartBaseActivity {

    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.tv_fb_chart)
    TextView tvFbChart;
    @Bind(R.id.tv_jo_chart)
    TextView tvJoChart;
    @Bind(R.id.tv_dx_chart)
    TextView tvDxChart;
    @Bind(R.id.lkj_viewpager_char)
    ViewPager viewPager;

    private String lotName = "";
    /**
     * Number of issues asked for on each load; at startup tvSetting shows it, for example "50"
     * followed by the qi string.
     */
    public int chartSize = 50;
    /**
     * Issue-count choice from the settings dialog, passed to the task and turned into tvSetting's
     * label after a change.
     */
    public int period = 1;
    private String lotStr;
    /**
     * Only when this is 0 may the chart-type popup open another chart.
     */
    private int type;
    private K3BasicPagerAdapter pagerAdapter;
    private int playParam;

    LotteryInSaleDao saleDao;
    /**
     * Last ChartInfo from a successful load, passed back into the next task; it is set to null
     * when the issue count changes so the old result is not reused.
     */
    ChartInfo chartInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k3_basic_chart);
        ButterKnife.bind(this);
        loadingDialog.show();
        readExtras();
        setupViewPager();
        saleDao = new LotteryInSaleDao(this);
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so a missing "type" still allows chart switching
     * and a missing "param1" gives the adapter 0.
     */
    private void readExtras() {
        Bundle b = getIntent().getExtras();
        lotName = b.getString("lotName");
        lotStr = b.getString("lotStr");
        type = b.getInt("type");
        topTvTitle.setText(lotName);
        playParam = b.getInt("param1");
        // Highlights the first tab to match the pager, which starts on page 0.
        selectTab(0);
    }

    private void setupViewPager() {
        tvSetting.setText(chartSize + getString(R.string.qi));
        pagerAdapter = new K3BasicPagerAdapter(this,playParam);
        viewPager.setAdapter(pagerAdapter);
        // Swiping calls selectTab, so the highlight follows the page even when no tab was tapped.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The countdown runs only while the screen is started; onStop halts it, and it restarts
        // here with a freshly looked-up sale record.
        LotteryGpInSale lotteryGpInSale = UtilInstance.getInstance().findByChartCode(saleDao, lotStr);
        pagerAdapter.updateCountDown(lotteryGpInSale);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pagerAdapter.stopCountDown();
    }

    /**
     * Called by the pages. It builds "numbers|playCode|count", where playCode is lotId*100 plus 9,
     * 2 or 6 for subType 0, 1 or 2; for example lotId 12, subType 2 and three balls give "<joined
     * balls>|1206|3".
     */
    public void submitBet(ArrayList<String> selectedBalls, int subType, HashMap<String,Integer> redBallHm) {
        LotteryGpInSale lotteryGpInSale = UtilInstance.getInstance().findByChartCode(saleDao, lotStr);
        // No sale record for lotStr means the lottery cannot be bet on, so a toast is shown and
        // nothing is sent.
        if(lotteryGpInSale == null){
            ToastUtils.show(this,"抱歉，该彩种暂停销售");
            return;
        }
        int lotId =  lotteryGpInSale.getLotId();
        long totalCathectic = 0;
        StringBuilder postParams = new StringBuilder();

        switch (subType){
            case 0:
                totalCathectic = X5Ticket.tetrahedral(selectedBalls.size());
                // Sorts the caller's list in place before joining, so the string does not depend
                // on the order the balls were picked.
                Collections.sort(selectedBalls);
                postParams.append(UtilInstance.getInstance().joinStrings(selectedBalls)).append("|");
                postParams.append(lotId*100 + 9).append("|").append(totalCathectic);
                break;
            case 1:
                // Keys of redBallHm whose value is 2 are written before "#" and those with value 1
                // after it; the count comes from X5Ticket.product2 of the two list sizes.
                ArrayList<String> redBallList1=UtilInstance.getInstance().collectKeysByValue(redBallHm,1);
                ArrayList<String> redBallList2=UtilInstance.getInstance().collectKeysByValue(redBallHm,2);

                totalCathectic = X5Ticket.product2(redBallList2.size(),redBallList1.size());
                postParams.append(UtilInstance.getInstance().joinStrings(redBallList2)).append("#");
                postParams.append(UtilInstance.getInstance().joinStrings(redBallList1));
                postParams.append("|").append(lotId * 100 + 2).append("|").append(totalCathectic);
                break;
            case 2:
                totalCathectic = selectedBalls.size();
                postParams.append(UtilInstance.getInstance().joinStrings(selectedBalls));
                postParams.append("|").append(lotId * 100 + 6).append("|").append(totalCathectic);
                break;
        }

        // A count of 0 also results from a subType other than 0 to 2, because totalCathectic keeps
        // its start value, so an empty bet never reaches the betting screen.
        if(totalCathectic == 0){
            ToastUtils.show(this, "请下注,注数为0");
            return;
        }
        //去下注
        IntentUtils.openBetting(this,postParams.toString(),lotteryGpInSale.getLotName(),lotteryGpInSale.getLotId());

    }

    /**
     * All three tabs are cleared first, so only one stays selected; an index outside 0 to 2 leaves
     * none selected.
     */
    public void selectTab(int index) {
        tvFbChart.setSelected(false);
        tvJoChart.setSelected(false);
        tvDxChart.setSelected(false);
        switch (index) {
            case 0:
                tvFbChart.setSelected(true);
                break;
            case 1:
                tvJoChart.setSelected(true);
                break;
            case 2:
                tvDxChart.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.top_miss_chart, R.id.tv_fb_chart, R.id.tv_jo_chart, R.id.tv_dx_chart, R.id.top_left_return, R.id.tv_setting,R.id.top_left_chart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                DialogUtils.showIssueSettingDialog(K3BasicChart.this, period, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int issueCount) {
                        period = issueCount;
                        chartInfo = null;
                        refreshSettings();
                    }
                });
                break;
            case R.id.tv_fb_chart:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_jo_chart:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_dx_chart:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.top_left_return:
                finish();
                break;

            case R.id.top_miss_chart:
                startMissChart(lotStr);
                break;
            //走势类型切换
            case R.id.top_left_chart:
                PopUtils.showNoticePlaysGridPopup(K3BasicChart.this, topTvTitle, 2, getResources().getStringArray(R.array.arr_plays), new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        // Index 0 leaves intent null, so picking the current chart type does
                        // nothing.
                        if (type != 0) {
                            return;
                        }
                        Intent intent = null;
                        switch (index) {
                            case 1:
                                intent = new Intent(K3BasicChart.this, K3FormChart.class);
                                break;
                            case 2:
                                intent = new Intent(K3BasicChart.this, K3AndValueChart.class);
                                break;
                            case 3:
                                intent = new Intent(K3BasicChart.this, K3CombinationChart.class);
                                break;
                        }
                        if (intent != null) {
                            intent.putExtra("lotStr", lotStr);
                            intent.putExtra("lotName", lotName);
                            // ChartCode is lotStr plus "/", the same form startMissChart sends.
                            intent.putExtra("ChartCode", lotStr + "/");
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                    }
                });
                break;

        }
    }

    private void startMissChart(String lotCode) {
        Intent intent = new Intent(this,MissChart.class);
        intent.putExtra("ChartCode",lotCode + "/");
        intent.putExtra("ChartName",lotName);
        startActivity(intent);
    }

    private void refreshSettings() {
        tvSetting.setText(Utils.getDayLabel(period));
        startRefreshTimer();
    }

    public void startRefreshTimer() {
        // Each call starts a new task with the current chartInfo, period and chartSize.
        new GetChartTaskAsync(this,chartInfo,2,period,chartSize,"fbzs",lotStr,new OnGetChartDataListener() {
            @Override
            public void onChartDataLoaded(boolean succ, List<ChartInfo> numbers, List<ChartInfo> opens, ChartInfo fresh) {
                // On failure chartInfo and the pages keep their old data, but the dialog is still
                // closed, so the one shown in onCreate never stays up after a failed load.
                if(succ) {
                    chartInfo = fresh;
                    pagerAdapter.setChartData(numbers, opens);
                }
                if(loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }


    @Override
    public void refreshData() {
        startRefreshTimer();
    }




}
