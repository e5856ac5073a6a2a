/*
 * Shows trend and cold/hot charts for one of two lottery kinds, chosen by the intent's lotteryID
 * (5 versus any other value), across five tabs that each hold a lazily created fragment. On start,
 * a chain of background tasks reads cached rows from the local DAO, then fetches fresh rows from
 * the server, and finally writes those rows back to the DAO. Both results replace the shared
 * chartInfos list and are pushed into whichever fragments exist. redNumbers and blueNumbers hold
 * the user's picks: they are shown in the bottom bar and passed to the betting screen on commit.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseFragmentActivity;
import britenex.ydniu.R;
import britenex.ydniu.chart.fragment.SsqBlueChartFragment;
import britenex.ydniu.chart.fragment.SsqBlueHotFragment;
import britenex.ydniu.chart.fragment.SsqOpenNumFragment;
import britenex.ydniu.chart.fragment.SsqRedChartNewFragment;
import britenex.ydniu.chart.fragment.SsqRedHotFragment;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.SsqChartInfoDao;
import britenex.ydniu.entity.SsqChartInfo;
import britenex.ydniu.http.Https;
import britenex.ydniu.lottery.Lottery_Dlt;
import britenex.ydniu.lottery.Lottery_Ssq;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 双色球号码趋势图,遗漏图
 *
 */
public class SsqChart extends BaseFragmentActivity {

    /**
     * Hidden unconditionally in initData.
     */
    @Bind(R.id.ll_top_share)
    View ll_top_share;

    @Bind(R.id.red_title)
    TextView tv_red_title;

    @Bind(R.id.blue_title)
    TextView tv_blue_title;
    @Bind(R.id.top_tv_title)
    TextView top_tv_title;
    @Bind(R.id.open_title)
    TextView open_title;

    @Bind(R.id.red_hot)
    TextView tv_red_hot;
    @Bind(R.id.blue_hot)
    TextView blue_hot;
    //提交按钮
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.tv_select_num)
    TextView tv_select_num;

    /**
     * Created in initData before the DB task starts; the background tasks use it off the main
     * thread.
     */
    private SsqChartInfoDao chartInfoDao;

    /**
     * The fragment now visible; showFragment hides it before showing or adding the next one.
     */
    Fragment currentFragment;

    //双色球的红色球团
    SsqRedChartNewFragment redChartFragment;
    //蓝色球的折现图
    SsqBlueChartFragment blueChartFragment;
    //开奖号码走势图
    SsqOpenNumFragment openNumFragment;

    SsqRedHotFragment redHotFragment;
    SsqBlueHotFragment blueHotFragment;


    /**
     * Read from the "lotteryID" extra with default 0. A value of 5 selects the ssq texts, endpoint
     * and bet screen; any other value, including a missing extra, selects dlt.
     */
    public int lotteryId;
    /**
     * Gray prefix shown before the picked numbers in the bottom bar.
     */
    public String titleMessage;

    //底部提示信息
    public List<String> redNumbers = new ArrayList<>();
    /**
     * joinNumbers sorts these lists in place. onClick casts them to ArrayList, which relies on
     * them staying ArrayList instances.
     */
    public List<String> blueNumbers = new ArrayList<>();


    /**
     * Shared between the tasks and the fragments: it is cleared and refilled rather than
     * reassigned, and the same list object is handed to each fragment.
     */
    public List<SsqChartInfo> chartInfos = new ArrayList<>();

    /**
     * Ranges over 0 to 4, matching the fragment tags and the cases in updateTabStyles and
     * showFragment.
     */
    private int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initTitles, which writes to the bound views. initData
        // must run before the DB task, which uses chartInfoDao.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ssq_chart);
        ButterKnife.bind(this);

        initTitles();
        initData();
        updateTabStyles();
        // After recreation, the fragment manager restores fragments tagged "0" to "4", but the
        // fragment fields are null again. showFragment would then add new copies on top, so the
        // restored ones are removed first.
        if (savedInstanceState != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < 5; i++) {
                Fragment f = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
                if (f != null) ft.remove(f);
            }
            ft.commit();
        }
        showFragment(0);
        // Starts the chain: DB read, then network fetch, then DB save.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);

    }

    /**
     * Example: redNumbers ["07","03"] and blueNumbers ["12"] give "03 07 " and "+12 ". The bar is
     * hidden only when both strings are empty.
     */
    public void updateSelectedText() {
        String red = joinNumbers(redNumbers);
        String blue = joinNumbers(blueNumbers);
        ll_bottom.setVisibility(TextUtils.isEmpty(red) && TextUtils.isEmpty(blue) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(blue)) blue = "+" + blue;
        // The prefix is gray (#999999), red numbers use the default color, and blue numbers use
        // #3E65E6.
        tv_select_num.setText(Html.fromHtml("<font color='#999999'>" + titleMessage + "</font>" + red + "<font color='#3E65E6'>" + blue + "</font>"));
    }

    private void initTitles() {
        // The text pairs differ by kind: red/blue ball titles for 5, front/back area titles
        // otherwise.
        lotteryId = getIntent().getIntExtra("lotteryID", 0);
        if (lotteryId == 5) {
            top_tv_title.setText(getString(R.string.ssq_chart));
            tv_blue_title.setText(getString(R.string.blue_chart));
            tv_red_title.setText(getString(R.string.red_chart));
            tv_red_hot.setText(getString(R.string.red_hot_cold));
            blue_hot.setText(getString(R.string.blue_hot_cold));
            titleMessage = getString(R.string.message_ssq);
        } else {
            top_tv_title.setText(getString(R.string.dlt_chart));
            tv_blue_title.setText(getString(R.string.back_area_trend));
            tv_red_title.setText(getString(R.string.front_area_trend));
            tv_red_hot.setText(getString(R.string.front_area_cold));
            blue_hot.setText(getString(R.string.back_area_cold));
            titleMessage = getString(R.string.message_dlt);
        }
    }




    /**
     * Sorting is by string order, so "10" comes before "9" unless the numbers are zero-padded.
     * Each number is followed by a space, and an empty list yields "".
     */
    public String joinNumbers(List<String> arr) {
        Collections.sort(arr);
        StringBuilder str = new StringBuilder();
        for (String s : arr) {
            str.append(s).append(" ");
        }
        return str.toString();
    }


    private void initData() {

        // The dialog stays up until either the cache load finds rows or the network result
        // arrives.
        loadingDialog.show();
        chartInfoDao = new SsqChartInfoDao(this);
        ll_top_share.setVisibility(View.GONE);
    }

    /**
     * Resets all five tabs to color_33 with no background, then highlights the one for tabIndex. A
     * value outside 0 to 4 leaves none highlighted.
     */
    private void updateTabStyles() {
        tv_blue_title.setBackgroundResource(0);
        tv_blue_title.setTextColor(getResources().getColor(R.color.color_33));
        tv_red_title.setBackgroundResource(0);
        tv_red_title.setTextColor(getResources().getColor(R.color.color_33));
        open_title.setTextColor(getResources().getColor(R.color.color_33));
        open_title.setBackgroundResource(0);

        tv_red_hot.setTextColor(getResources().getColor(R.color.color_33));
        tv_red_hot.setBackgroundResource(0);
        blue_hot.setTextColor(getResources().getColor(R.color.color_33));
        blue_hot.setBackgroundResource(0);

        switch (tabIndex) {
            case 0:
                highlightTab(open_title);
                break;
            case 1:
                highlightTab(tv_red_title);
                break;
            case 2:
                highlightTab(tv_blue_title);
                break;
            case 3:
                highlightTab(tv_red_hot);
                break;
            case 4:
                highlightTab(blue_hot);
                break;
        }
    }

    public void highlightTab(TextView tv) {
        // The selected tab gets a line background and red text, rgb(254, 80, 80).
        tv.setBackgroundResource((R.mipmap.mian_line_bg));
        tv.setTextColor(Color.rgb(0xfe, 0x50, 0x50));
    }

    @OnClick({R.id.tv_commit, R.id.red_title, R.id.blue_title, R.id.open_title, R.id.red_hot, R.id.blue_hot, R.id.top_left_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Commit requires at least one red or blue pick. Otherwise it opens Lottery_Ssq
                // for id 5 or Lottery_Dlt otherwise, with red picks as "param1" and blue picks as
                // "param2".
                if(redNumbers.size()==0 && blueNumbers.size()==0){
                    ToastUtils.show(this,"请选择最少一个号码");
                }else {
                    Intent intent = new Intent(this, lotteryId == 5 ? Lottery_Ssq.class : Lottery_Dlt.class);
                    intent.putStringArrayListExtra("param1", (ArrayList<String>) redNumbers);
                    intent.putStringArrayListExtra("param2", (ArrayList<String>) blueNumbers);
                    startActivity(intent);
                }
                break;
            case R.id.red_title:
                // Each tab branch does nothing when its tab is already selected, so no redundant
                // transaction is committed.
                if (tabIndex != 1) {
                    tabIndex = 1;
                    updateTabStyles();
                    showFragment(tabIndex);
                }
                break;
            case R.id.blue_title:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    updateTabStyles();
                    showFragment(tabIndex);
                }
                break;
            case R.id.open_title:
                if (tabIndex != 0) {
                    tabIndex = 0;
                    updateTabStyles();
                    showFragment(tabIndex);
                }
                break;
            case R.id.red_hot:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    updateTabStyles();
                    showFragment(tabIndex);
                }
                break;
            case R.id.blue_hot:
                if (tabIndex != 4) {
                    tabIndex = 4;
                    updateTabStyles();
                    showFragment(tabIndex);
                }
                break;
            case R.id.top_left_return:
                finish();
                break;
        }
    }

    /**
     * The first visit adds the fragment with a tag equal to its index; later visits only show it
     * again. All created fragments stay attached, hidden, and keep their state.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //freeze current fragment
        if (currentFragment != null) transaction.hide(currentFragment);

        switch (index) {
            case 0:
                if (openNumFragment == null) {
                    openNumFragment = new SsqOpenNumFragment();
                    transaction.add(R.id.fragment, openNumFragment, "0");
                } else {
                    transaction.show(openNumFragment);
                }
                currentFragment = openNumFragment;
                break;
            case 1:
                if (redChartFragment == null) {
                    redChartFragment = new SsqRedChartNewFragment();
                    transaction.add(R.id.fragment, redChartFragment, "1");
                } else {
                    transaction.show(redChartFragment);
                }
                currentFragment = redChartFragment;
                break;
            case 2:
                if (blueChartFragment == null) {
                    blueChartFragment = new SsqBlueChartFragment();
                    transaction.add(R.id.fragment, blueChartFragment, "2");
                } else {
                    transaction.show(blueChartFragment);
                }
                currentFragment = blueChartFragment;
                break;
            case 3:
                if (redHotFragment == null) {
                    redHotFragment = new SsqRedHotFragment();
                    transaction.add(R.id.fragment, redHotFragment, "3");
                } else {
                    transaction.show(redHotFragment);
                }
                currentFragment = redHotFragment;
                break;
            case 4:
                if (blueHotFragment == null) {
                    blueHotFragment = new SsqBlueHotFragment();
                    transaction.add(R.id.fragment, blueHotFragment, "4");
                } else {
                    transaction.show(blueHotFragment);
                }
                currentFragment = blueHotFragment;
                break;
        }
        transaction.commit();
    }


    /**
     * Only fragments created so far receive data. All of them are given the same chartInfos list
     * except openNumFragment, whose refresh takes no argument.
     */
    private void refreshFragments() {
        if (blueChartFragment != null) blueChartFragment.setChartInfos(chartInfos);
        if (redChartFragment != null) redChartFragment.setChartList(chartInfos);
        if(openNumFragment!=null)openNumFragment.refresh();
        if(redHotFragment!=null) redHotFragment.setChartList(chartInfos);
        if(blueHotFragment!=null) blueHotFragment.loadHotData(chartInfos);
    }

    /**
     * Reads the cached rows for lotteryId on a background thread and applies them on the main
     * thread. Each execution gets a new cached thread pool.
     */
    private class GetDataFromDb extends AsyncTask<Void,Void,List<SsqChartInfo>> {


        @Override
        protected List<SsqChartInfo> doInBackground(Void... voids) {
            return queryDb(voids);
        }

        @Override
        protected void onPostExecute(List<SsqChartInfo> ssqChartInfos) {
            showDbResult(ssqChartInfos);
        }

        protected List<SsqChartInfo> queryDb(Void... voids) {
            return chartInfoDao.findByLotteryId(lotteryId);
        }

        protected void showDbResult(List<SsqChartInfo> ssqChartInfos) {
            super.onPostExecute(ssqChartInfos);
            // A null or empty cache changes nothing and leaves the loading dialog showing.
            if (ssqChartInfos != null && ssqChartInfos.size() > 0) {
                chartInfos.clear();
                chartInfos.addAll(ssqChartInfos);
                refreshFragments();
                loadingDialog.dismiss();
            }

            // The network fetch starts whatever the cache held, so cached rows appear first and
            // are replaced later.
            new GetSSqChart().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        }
    }



    /**
     * Replaces the cache for this lotteryId: deletes the old rows, then saves the new ones. Null
     * or empty input skips both steps, so the existing cache is never cleared without a
     * replacement.
     */
    private class SaveToDb extends AsyncTask<List<SsqChartInfo>, Void, Void> {

        @SafeVarargs
        @Override
        protected final Void doInBackground(List<SsqChartInfo>... lists) {
            return saveCharts(lists);
        }

        protected Void saveCharts(List<SsqChartInfo>... lists) {
            List<SsqChartInfo> infos = lists[0];
            if (chartInfoDao != null && infos != null && infos.size() > 0) {
                chartInfoDao.deleteByLotteryId(lotteryId);
                chartInfoDao.saveAllWithLotteryId(infos, lotteryId);
            }
            return null;
        }
    }

    private class GetSSqChart extends AsyncTask<Void,Void,List<SsqChartInfo>> {

        @Override
        protected List<SsqChartInfo> doInBackground(Void... strings) {
            return fetchChart(strings);
        }

        @Override
        protected void onPostExecute(List<SsqChartInfo> infos) {
            onChartFetched(infos);
        }

        protected List<SsqChartInfo> fetchChart(Void... strings) {
            // The sign saved after the last successful parse, under a key such as "SsqChart5", is
            // sent with the request. It is empty or absent on first use.
            String key = PreferencesUtil.getString(SsqChart.this, SsqChart.class
                    .getSimpleName() + lotteryId);
            // Requests "ssq"/"ssqjbzs" for id 5, otherwise "dlt"/"dltjbzs".
            JSONObject result = Https.checkAppUpdateWithoutDevice(lotteryId == 5 ? "ssq" : "dlt",
                    (lotteryId == 5 ? "ssq" : "dlt") + "jbzs", key);// 基本走势
            if (result != null) {
                try {
                    JSONArray datas = result.getJSONArray(AppStr.datasKey);
                    key = result.getString("sign");
                    List<SsqChartInfo> infos = new ArrayList<>();
                    // Each row is a JSON array whose first element is the issue. For ssq, element
                    // 1 holds the open numbers, 2 the red chart and 3 the blue chart. For dlt,
                    // element 1 holds red and 2 blue, and the open numbers are derived from the
                    // charts. Bracketed lists are split on commas with brackets stripped, so
                    // "[1,0,3]" becomes ["1","0","3"]; spaces are not trimmed.
                    for (int i = 0; i < datas.length(); i++) {
                        JSONArray arr = datas.getJSONArray(i);
                        SsqChartInfo tr = new SsqChartInfo();
                        tr.setIssue(arr.getString(0));
                        if (lotteryId == 5) {
                            tr.setOpenNum(arr.getString(1));
                            tr.setBlueChart(arr.getString(3).replace("[", "").replace("]", "").split(","));
                            tr.setRedChart(arr.getString(2).replace("[", "").replace("]", "").split(","));
                        } else {
                            tr.setBlueChart(arr.getString(2).replace("[", "").replace("]", "").split(","));
                            tr.setRedChart(arr.getString(1).replace("[", "").replace("]", "").split(","));
                            tr.getOpenNumByChart();
                        }
                        tr.setLotteryId(lotteryId);
                        infos.add(tr);
                    }
                    //组装数据 出现总次数
                    SsqChartInfo tr = new SsqChartInfo();
                    // After the issue rows come three summary rows in a fixed order: occurrences,
                    // max miss, and max consecutive. In each array, element 1 is the red row and
                    // element 2 the blue row.
                    JSONArray data = result.getJSONArray("openTimes");
                    tr.setIssue("出现总次数");
                    String[] openNum = data.get(1).toString().replace("[", "").replace("]", "").split(",");
                    tr.setBlueChart(data.get(2).toString().replace("[", "").replace("]", "").split(","));
                    tr.setRedChart(openNum);
                    tr.setLotteryId(lotteryId);
                    infos.add(tr);

                    //组装数据 最大遗漏值
                    tr = new SsqChartInfo();
                    data = result.getJSONArray("maxMiss");
                    tr.setIssue("最大遗漏值");
                    openNum = data.get(1).toString().replace("[", "").replace("]", "").split(",");
                    tr.setBlueChart(data.get(2).toString().replace("[", "").replace("]", "").split(","));
                    tr.setRedChart(openNum);
                    tr.setLotteryId(lotteryId);
                    infos.add(tr);

                    //组装数据 最大连出值
                    tr = new SsqChartInfo();
                    data = result.getJSONArray("maxSeries");
                    tr.setIssue("最大连出值");
                    openNum = data.get(1).toString().replace("[", "").replace("]", "").split(",");
                    tr.setBlueChart(data.get(2).toString().replace("[", "").replace("]", "").split(","));
                    tr.setRedChart(openNum);
                    tr.setLotteryId(lotteryId);
                    infos.add(tr);

                    // The new sign is stored only after the whole response has parsed, so a failed
                    // parse keeps the old key for the next request.
                    PreferencesUtil.saveString(SsqChart.this,
                            SsqChart.class.getSimpleName() + lotteryId, key);

                    return infos;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }

        /**
         * On a non-empty result, the rows replace chartInfos, the fragments refresh and the rows
         * are written to the cache. The dialog is dismissed in every case, ending the loading
         * started in initData.
         */
        protected void onChartFetched(List<SsqChartInfo> infos) {
            super.onPostExecute(infos);
            if (infos != null && infos.size() > 0) {
                chartInfos.clear();
                chartInfos.addAll(infos);
                refreshFragments();
                new SaveToDb().executeOnExecutor(Executors.newCachedThreadPool(),infos);
            }
            loadingDialog.dismiss();

        }
    }

}
