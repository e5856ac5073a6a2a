/*
 * Shows chart rows for one lottery type, filled first from the local database and then from the
 * network. onCreate shows the loading dialog, sets up the list and starts GetDataFromDb, which
 * displays any cached rows and then always starts GetSSqChart. That task requests data with the
 * last saved sign, turns each returned row into an issue plus cell values and appends three
 * summary rows. On success it replaces the shown list and starts SaveToDb to overwrite the cache.
 * All tasks share chartData, which the adapter reads directly.
 */
package britenex.ydniu.chart;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.QlcChartAdapter;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.SsqChartInfoDao;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.http.Https;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class QlcChart extends BaseActivity {

    /**
     * Key for both the cached database rows and the saved sign preference, whose name becomes
     * "SsqChart13".
     */
    private static int lotteryType = 13;
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.ll_top_share)
    LinearLayout llTopShare;
    @Bind(R.id.horizontalScrollView1)
    MyHScrollView horizontalScrollView1;
    @Bind(R.id.chart_recyclerView)
    RecyclerView chartRecyclerView;
    @Bind(R.id.chart_head_forward)
    RelativeLayout head;
    /**
     * The adapter keeps this same list instance, so updates clear and refill it and then notify
     * the adapter instead of assigning a new list.
     */
    private List<SsqChartInfo> chartData = new ArrayList<>();
    private QlcChartAdapter chartAdapter;
    private SsqChartInfoDao chartDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qlc_chart);
        ButterKnife.bind(this);
        loadingDialog.show();
        chartDao = new SsqChartInfoDao(this);
        // Views and adapter must exist before the task starts, because its result handler writes
        // to chartData and notifies chartAdapter.
        initViews();
        GetDataFromDb getDataFromDb = new GetDataFromDb();
        getDataFromDb.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        llTopShare.setVisibility(View.GONE);
        topTvTitle.setText(getString(R.string.qlc_chart));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Vertical list stacked from the end, so the last rows, the three summary rows after a
        // network load, are in view first.
        manager.setOrientation(1);
        manager.setStackFromEnd(true);
        chartRecyclerView.setLayoutManager(manager);

        chartAdapter = new QlcChartAdapter(this, horizontalScrollView1, chartData);
        chartRecyclerView.setAdapter(chartAdapter);
        // Both the list and the header pass each touch event to the shared horizontal scroll view,
        // so a drag on either also scrolls that view.
        chartRecyclerView.setOnTouchListener(new RedBallTouchListener());
        head.setOnTouchListener(new RedBallTouchListener());
    }

    @OnClick({R.id.top_left_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left_return:
                finish();
                break;
        }
    }

    private class GetSSqChart extends AsyncTask<Void, Integer, List<SsqChartInfo>> {

        @Override
        protected List<SsqChartInfo> doInBackground(Void... voids) {
            return fetchChart(voids);
        }

        protected List<SsqChartInfo> fetchChart(Void[] voids) {
            // The third argument is the sign stored after the last successful load, or whatever
            // PreferencesUtil returns when none is stored yet.
            JSONObject object = Https.checkAppUpdateWithoutDevice("qlc", "qljbzs", PreferencesUtil.getString(QlcChart.this, SsqChart.class.getSimpleName() + lotteryType));
            if (object != null) {
                try {
                    JSONArray jsonArray = object.getJSONArray(AppStr.datasKey);
                    String sign = object.getString("sign");
                    List<SsqChartInfo> chartInfos = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jsonObject = jsonArray.getJSONArray(i);
                        SsqChartInfo chartInfo = new SsqChartInfo();
                        chartInfo.setIssue(jsonObject.getString(0));
                        // Element 0 of each row is the issue and elements 2 to 4 are bracketed
                        // lists, flattened into one comma list. For example, [1,2], [3] and [4,5]
                        // give "1,2,3,4,5", which is five cells. Element 1 is not read.
                        String redChart = jsonObject.getString(2).replace("[", "").replace("]", "") + "," + jsonObject.getString(3).replace("[", "").replace("]", "") + "," + jsonObject.getString(4).replace("[", "").replace("]", "");
                        chartInfo.setRedChart(redChart.split(","));
                        chartInfos.add(chartInfo);
                    }
                    // Three summary rows follow the issue rows, each built from element 1 of its
                    // named array by the same bracket stripping.
                    SsqChartInfo chartInfo1 = new SsqChartInfo();
                    JSONArray jsonArray1 = object.getJSONArray("openTimes");
                    chartInfo1.setIssue("出现总次数");
                    chartInfo1.setRedChart(jsonArray1.get(1).toString().replace("[", "").replace("]", "").split(","));
                    chartInfos.add(chartInfo1);
                    SsqChartInfo chartInfo2 = new SsqChartInfo();
                    JSONArray jsonArray2 = object.getJSONArray("maxMiss");
                    chartInfo2.setIssue("最大遗漏值");
                    chartInfo2.setRedChart(jsonArray2.get(1).toString().replace("[", "").replace("]", "").split(","));
                    chartInfos.add(chartInfo2);

                    SsqChartInfo chartInfo3 = new SsqChartInfo();
                    JSONArray jsonArray3 = object.getJSONArray("maxSeries");
                    chartInfo3.setIssue("最大连出值");
                    chartInfo3.setRedChart(jsonArray3.get(1).toString().replace("[", "").replace("]", "").split(","));
                    chartInfos.add(chartInfo3);
                    // The sign is stored only after every step above has parsed, so a failed
                    // response leaves the previous sign in place.
                    PreferencesUtil.saveString(QlcChart.this, SsqChart.class.getSimpleName() + lotteryType, sign);
                    return chartInfos;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null response or any parse error ends here with null, which leaves the shown data
            // unchanged.
            return null;
        }

        @Override
        protected void onPostExecute(List<SsqChartInfo> chartInfos) {
            showChart(chartInfos);
        }

        protected void showChart(List<SsqChartInfo> chartInfos) {
            super.onPostExecute(chartInfos);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // An empty or null result only dismisses the dialog. Otherwise the same list both
            // replaces the shown rows and is written to the database.
            if (chartInfos != null && chartInfos.size() > 0) {
                chartData.clear();
                chartData.addAll(chartInfos);
                SaveToDb saveToDb = new SaveToDb();
                saveToDb.executeOnExecutor(Executors.newCachedThreadPool(), chartInfos);
                chartAdapter.notifyDataSetChanged();
            }
        }
    }

    private class SaveToDb extends AsyncTask<List<SsqChartInfo>, Integer, Void> {

        @Override
        protected Void doInBackground(List<SsqChartInfo>[] lotteryGfcInfos) {
            return saveToDb(lotteryGfcInfos);
        }

        protected Void saveToDb(List<SsqChartInfo>[] params) {
            List<SsqChartInfo> data = params[0];
            if (data != null && data.size() > 0) {
                // Deleting before saving makes the cache hold exactly the latest snapshot for this
                // type, summary rows included, which is why the database load shows them too.
                chartDao.deleteByLotteryId(lotteryType);
                chartDao.saveAllWithLotteryId(data, lotteryType);
            }
            return null;
        }
    }

    private class GetDataFromDb extends AsyncTask<Void, Integer, List<SsqChartInfo>> {

        @Override
        protected List<SsqChartInfo> doInBackground(Void[] voids) {
            return loadFromDb(voids);
        }

        protected List<SsqChartInfo> loadFromDb(Void[] voids) {
            return chartDao.findByLotteryId(lotteryType);
        }

        @Override
        protected void onPostExecute(List<SsqChartInfo> chartInfos) {
            showData(chartInfos);
        }

        protected void showData(List<SsqChartInfo> chartInfos) {
            super.onPostExecute(chartInfos);
            // With cached rows the dialog is hidden at once; with none it stays up until showChart
            // dismisses it.
            if (chartInfos != null && chartInfos.size() > 0) {
                chartData.clear();
                chartData.addAll(chartInfos);
                chartAdapter.notifyDataSetChanged();
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
            }
            // The network fetch starts whether or not cached data was found, always after the
            // database read has finished.
            GetSSqChart getSSqChart = new GetSSqChart();
            getSSqChart.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    class RedBallTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false after forwarding lets the touched view handle the same event
            // normally as well.
            horizontalScrollView1.onTouchEvent(event);
            return false;
        }
    }
}
