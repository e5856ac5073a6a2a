/*
 * Activity for the K3 form chart. It reads the lottery identity from the launching intent and
 * shows three tab labels over a ViewPager whose K3FormPagerAdapter draws the charts, keeping tab
 * highlight and page in step in both directions. Chart rows come back through the
 * GetChartTaskAsync listener and go to the adapter. The last ChartInfo returned is kept and handed
 * to the next request unless an issue change clears it. onStart and onStop start and stop the
 * adapter's countdown, and the public submitBet builds a ticket string from picked numbers and
 * opens betting.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.K3FormPagerAdapter;
import britenex.ydniu.async.GetChartTaskAsync;
import britenex.ydniu.async.interf.OnGetChartDataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.db.dao.ChartJsonBeanDao;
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
 * Function: K3形态图.
 */
public class K3FormChart extends ChartBaseActivity {

    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.txt_form_chart_fb)
    TextView txtFormChartFb;
    @Bind(R.id.txt_form_chart_xt)
    TextView txtFormChartXt;
    @Bind(R.id.txt_form_chart_kd)
    TextView txtFormChartKd;
    @Bind(R.id.viewpager_char_xt)
    ViewPager viewpager;
    @Bind(R.id.chart_k3_from_setting)
    TextView tvSetting;

    /**
     * lotStr is both the lookup key for the on-sale lottery and the code sent with chart requests;
     * type gates chart switching in the plays popup.
     */
    String lotName, lotStr, chartCode;
    int type;
    private K3FormPagerAdapter pagerAdapter;
    LotteryInSaleDao saleDao;
    ChartJsonBeanDao chartJsonDao;
    ChartInfo chartInfo;
    /**
     * issueCount is the value chosen in the issue dialog and sent with each request; dataCount
     * stays 50 here and feeds the first setting label and every request.
     */
    public int issueCount = 1;
    public int dataCount = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k3_form_chart);
        saleDao = new LotteryInSaleDao(this);
        chartJsonDao = new ChartJsonBeanDao(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        loadingDialog.show();
        // Expects the launching intent to carry lotName, lotStr, ChartCode and type extras; a
        // missing string extra leaves its field null.
        Bundle extra = getIntent().getExtras();
        lotName = extra.getString("lotName");
        lotStr = extra.getString("lotStr");
        chartCode = extra.getString("ChartCode");
        type = extra.getInt("type");
        topTvTitle.setText(lotName);
        // Before any issue choice the label shows dataCount plus the period suffix;
        // refreshIssueCount later replaces it with the day label for issueCount.
        tvSetting.setText(dataCount + getString(R.string.qi));
        pagerAdapter = new K3FormPagerAdapter(this);
        viewpager.setAdapter(pagerAdapter);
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
        selectTab(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LotteryGpInSale curLot = UtilInstance.getInstance().findByChartCode(saleDao, lotStr);
        // Looks the lottery up again on each start so the countdown uses current sale data; onStop
        // stops that countdown.
        pagerAdapter.updateCountDown(curLot);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pagerAdapter.stopCountDown();
    }

    @OnClick({R.id.chart_k3_from_setting,R.id.txt_form_chart_xt, R.id.txt_form_chart_kd, R.id.top_left_return, R.id.top_left_chart, R.id.top_miss_chart, R.id.txt_form_chart_fb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chart_k3_from_setting:
                DialogUtils.showIssueSettingDialog(this, issueCount, new OnIssueCountAndTimeListener() {
                    @Override
                    public void onIssueCountSelected(int len) {
                        // Dropping chartInfo means the following request is given null instead of
                        // the previous chart result.
                        issueCount=len;
                        chartInfo=null;
                        refreshIssueCount();
                    }
                });
                break;
            case R.id.txt_form_chart_fb:
                // setCurrentItem fires onPageSelected only when the page actually changes, so the
                // direct selectTab call keeps the highlight right when this page is already
                // showing.
                selectTab(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.txt_form_chart_xt:
                selectTab(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.txt_form_chart_kd:
                selectTab(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.top_left_return:
                finish();
                break;
            case R.id.top_miss_chart:
                IntentUtils.openMissChart(this, lotStr, lotName);
                break;
            case R.id.top_left_chart:
                PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 2, getResources().getStringArray(R.array.arr_plays), new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        // Only type 0 switches charts; indexes other than 0, 2 and 3 leave intent
                        // null, so nothing starts. The new chart receives lotStr with a trailing
                        // slash as its ChartCode.
                        if (type == 0) {
                            Intent intent = null;
                            switch (index) {
                                case 0:
                                    intent = new Intent(K3FormChart.this, K3BasicChart.class);
                                    break;
                                case 2:
                                    intent = new Intent(K3FormChart.this, K3AndValueChart.class);
                                    break;
                                case 3:
                                    intent = new Intent(K3FormChart.this, K3CombinationChart.class);
                                    break;
                            }
                            if (intent != null) {
                                intent.putExtra("lotStr", lotStr);
                                intent.putExtra("lotName", lotName);
                                intent.putExtra("ChartCode", lotStr + "/");
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Runs after the issue dialog changes issueCount: updates the setting label and requests the
     * charts again with chartInfo already cleared.
     */
    private void refreshIssueCount() {
        tvSetting.setText(Utils.getDayLabel(issueCount));
        startRefreshTimer();
    }

    public void submitBet(ArrayList<String> numbers, int playType, HashMap<String, Integer> hashMap) {
        // Stops with a toast when lotStr matches no on-sale lottery, since the play code and the
        // betting screen need its id and name.
        LotteryGpInSale curLot = UtilInstance.getInstance().findByChartCode(saleDao, lotStr);
        if (curLot == null) {
            ToastUtils.show(this, "抱歉，该彩种暂停销售");
            return;
        }
        long amount = 0;
        // ticket format: numbers|play code|bet count
        StringBuilder exportString=new StringBuilder();
        // The play code is lotId*100 plus 9, 2 or 6 by playType; for lotId 12, play 0 gives 1209.
        // Any other playType leaves amount 0 and ends in the zero-bet toast.
        switch (playType) {
            case 0:
                // Sorting puts the joined numbers in ascending String order; the bet count comes
                // from X5Ticket using only how many numbers were picked.
                Collections.sort(numbers);
                amount = X5Ticket.tetrahedral(numbers.size());
                exportString.append(UtilInstance.getInstance().joinStrings(numbers)).append("|")
                        .append(curLot.getLotId()*100+9).append("|").append(amount);
                break;
            case 1:
                // Keys marked 2 in the map go before the '#' and keys marked 1 after it, with the
                // bet count computed from the two group sizes; only these two values are used.
                ArrayList<String> k01 = UtilInstance.getInstance().collectKeysByValue(hashMap, 1);
                ArrayList<String> k02 = UtilInstance.getInstance().collectKeysByValue(hashMap, 2);
                amount = X5Ticket.product2(k02.size(), k01.size());
                exportString.append(UtilInstance.getInstance().joinStrings(k02)).append("#");
                exportString.append(UtilInstance.getInstance().joinStrings(k01)).append("|");
                exportString.append(curLot.getLotId()*100+2).append("|").append(amount);
                break;
            case 2:
                // Each picked number counts as one bet, so three numbers give amount 3.
                amount = numbers.size();
                exportString.append(UtilInstance.getInstance().joinStrings(numbers));
                exportString.append("|").append(curLot.getLotId()*100+6).append("|").append(amount);
                break;
        }
        if (amount == 0) {
            ToastUtils.show(this, "请下注,注数为0");
        } else {
            IntentUtils.openBetting(this, exportString.toString(), curLot.getLotName(), curLot.getLotId());
        }
    }

    /**
     * Clears all three labels first so at most one stays highlighted; a position outside 0-2
     * leaves none selected.
     */
    public void selectTab(int position) {
        txtFormChartFb.setSelected(false);
        txtFormChartXt.setSelected(false);
        txtFormChartKd.setSelected(false);
        switch (position) {
            case 0:
                txtFormChartFb.setSelected(true);
                break;
            case 1:
                txtFormChartXt.setSelected(true);
                break;
            case 2:
                txtFormChartKd.setSelected(true);
                break;
        }
    }

    public void startRefreshTimer() {
        // Each call builds a new request from the current chartInfo, issueCount and dataCount; the
        // listener keeps the returned chartInfo and updates the pages only on success.
        new GetChartTaskAsync(this, chartInfo, 0, issueCount, dataCount, "xtzs", lotStr, new OnGetChartDataListener() {
            @Override
            public void onChartDataLoaded(boolean isSuccess, List<ChartInfo> data, List<ChartInfo> historyData, ChartInfo chartInfo) {
                if (isSuccess) {
                    K3FormChart.this.chartInfo=chartInfo;
                    pagerAdapter.updateCharts(data, historyData);
                }
                // The dialog is dismissed on failure too, so a failed load does not leave it
                // showing.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void refreshData() {
        startRefreshTimer();
    }

}
