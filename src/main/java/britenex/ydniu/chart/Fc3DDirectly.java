/*
 * Shows the direct-pick trend chart for 3D or Pai Lie 3 and builds a three-position bet from the
 * user's picks. Loading runs as a chain of background tasks: cached rows are read from the
 * database and shown first. Then the network is always queried, and a non-empty result replaces
 * both the on-screen data and the cached rows. Both loads and the save use the lotteryId + "zhi"
 * key. The view pager has one page per position, and the page adapter collects the picked numbers
 * that the commit button turns into a bet code.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.Fc3DZhiXPageAdapter;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.Fc3dChartInfoDao;
import britenex.ydniu.entity.Fc3dChartInfo;
import britenex.ydniu.http.Https;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直选走势图-福彩3D和排列3
 *
 */
public class Fc3DDirectly extends BaseActivity {
    /**
     * These view fields are filled in by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @Bind(R.id.fc3d_zhi_first)
    TextView fc3dZhiFirst;
    @Bind(R.id.fc3d_zhi_second)
    TextView fc3dZhiSecond;
    @Bind(R.id.fc3d_zhi_third)
    TextView fc3dZhiThird;
    @Bind(R.id.viewpager_fc3d_zhi_x)
    ViewPager viewpagerFc3dZhiX;
    @Bind(R.id.top_chart_title)
    TextView top_chart_title;

    /**
     * 彩种编号,3D＝6，排列3＝63
     */
    private int lotteryId;
    /**
     * Loaded in initViews and passed to the plays popup; the position of the chosen name decides
     * which screen opens.
     */
    private String[] playNames;
    /**
     * Rows are stored under lotteryId + "zhi", for example "6zhi" for 3D.
     */
    private Fc3dChartInfoDao chartDao;
    /**
     * Receives the selection counter text and the bottom bar, and on commit hands back one list of
     * picked numbers per position.
     */
    private Fc3DZhiXPageAdapter pageAdapter;
    @Bind(R.id.tv_select_num)
    TextView tv_select_num;
    @Bind(R.id.layout_num_3d)
    LinearLayout layout_num_3d;
    @Bind(R.id.ll_bottom_sure)
    LinearLayout ll_bottom_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc3d_zhix);
        // Must run before any bound field is touched, such as layout_num_3d on the next line.
        ButterKnife.bind(this);
        layout_num_3d.setVisibility(View.GONE);
        // The dialog stays up until either the database or the network load returns a non-empty
        // list, or the network load fails with nothing cached.
        loadingDialog.show();
        // The DAO and the lotteryId set in initViews must both be ready before the database task
        // starts, because its background thread reads both.
        chartDao = new Fc3dChartInfoDao(this);
        initViews();
        // Every task in the chain runs on a newly created cached thread pool, so database and
        // network work stays off the main thread.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        // With the extra missing, lotteryId is 0, which gets the Pai Lie 3 title and an empty lot
        // code in the network request.
        lotteryId = getIntent().getIntExtra("lotteryID", 0);

        //初始化标题文字
        String title = lotteryId == 6 ?
                "福彩3D-" + getString(R.string.zhi_x) :
                "排列3-" + getString(R.string.zhi_x);
        top_chart_title.setText(title);

        pageAdapter = new Fc3DZhiXPageAdapter(this, tv_select_num, ll_bottom_sure);
        viewpagerFc3dZhiX.setAdapter(pageAdapter);
        // Swipes and tab taps both end in onPageSelected, so the tab highlight always follows the
        // page shown.
        viewpagerFc3dZhiX.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabStyle(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Highlights the first tab here, because the listener only fires on page changes and not
        // for the starting page.
        updateTabStyle(0);
        playNames = getResources().getStringArray(R.array.arr_play_3);
    }

    @OnClick({R.id.fc3d_zhi_first, R.id.fc3d_zhi_second, R.id.tv_commit, R.id.fc3d_zhi_third, R.id.top_chart_return, R.id.top_chart_plays})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_chart_return:
                finish();
                break;
            case R.id.top_chart_plays:
                // The popup is anchored on the title. Index 0 is this screen and does nothing,
                // while indexes 1 and 2 open Fc3D_GroupSelected with that index passed as its
                // type.
                PopUtils.showNoticePlaysPopup(this, top_chart_title, playNames, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int position) {
                        switch (position) {
                            case 0://直选
                                break;
                            case 1:
                            {
                                Intent intent = new Intent(Fc3DDirectly.this, Fc3D_GroupSelected.class);
                                intent.putExtra("lotteryID", lotteryId);
                                intent.putExtra("type", position);
                                startActivity(intent);
                                break;
                            }
                            case 2:
                            {
                                Intent intent = new Intent(Fc3DDirectly.this, Fc3D_GroupSelected.class);
                                intent.putExtra("lotteryID", lotteryId);
                                intent.putExtra("type", position);
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                });
                break;
            case R.id.fc3d_zhi_first:
                viewpagerFc3dZhiX.setCurrentItem(0);
                break;
            case R.id.fc3d_zhi_second:
                viewpagerFc3dZhiX.setCurrentItem(1);
                break;
            case R.id.tv_commit:
                // Indexes 0, 1 and 2 hold the picks for the first, second and third tab's page.
                List<Integer>[] lists = pageAdapter.getSelectedLists();
                List<Integer> listOne = lists[0];
                List<Integer> listTwo = lists[1];
                List<Integer> listThird = lists[2];
                // The count comes from X5Ticket.calc3 using only the sizes of the three
                // selections. A count of zero stops with a toast, before any bet code is built.
                long count = X5Ticket.calc3(listOne.size(), listTwo.size(), listThird.size());
                if (count == 0) {
                    ToastUtils.show(this, "注数为0，请下注");
                    return;
                }
                StringBuilder betCode = new StringBuilder();
                // playId is 601 for lotteryId 6 and 6301 for any other value.
                int playId = lotteryId == 6 ? 601 : 6301;
                // Each position's digits are joined with no separator, the positions are separated
                // by commas, then the play id and count follow, each after a "|". For example,
                // picks [1,2], [3] and [4,5] for 3D with count n give "12,3,45|601|n".
                betCode.append(joinNumbers(listOne)).append(",")
                        .append(joinNumbers(listTwo)).append(",")
                        .append(joinNumbers(listThird))
                        .append("|")
                        .append(playId)
                        .append("|")
                        .append(count);
                // The betting screen receives the lottery id, the bet code and a display name
                // chosen by lotteryId in the same way as the title.
                IntentUtils.openBetting(
                        this,
                        lotteryId,
                        betCode.toString(),
                        lotteryId == 6 ?
                                getString(R.string.lottery_fc3d) :
                                getString(R.string.lottery_pl3));
                break;
            case R.id.fc3d_zhi_third:
                viewpagerFc3dZhiX.setCurrentItem(2);
                break;

        }
    }

    /**
     * Appends each number's decimal form in list order; an empty list yields an empty string.
     */
    public String joinNumbers(List<Integer> nums) {
        StringBuilder builder = new StringBuilder();
        for (Integer i : nums) {
            builder.append(i);
        }
        return builder.toString();
    }

    /**
     * 更新tab显示状态
     */
    public void updateTabStyle(int position) {
        // All three tabs are reset to the plain style first, so only the selected one ends up
        // highlighted; a position outside 0 to 2 leaves every tab plain.
        fc3dZhiFirst.setBackgroundResource(0);
        fc3dZhiSecond.setBackgroundResource(0);
        fc3dZhiThird.setBackgroundResource(0);
        fc3dZhiFirst.setTextColor(getResources().getColor(R.color.color_22));
        fc3dZhiSecond.setTextColor(getResources().getColor(R.color.color_22));
        fc3dZhiThird.setTextColor(getResources().getColor(R.color.color_22));

        switch (position) {
            case 0://百位
                fc3dZhiFirst.setTextColor(getResources().getColor(R.color.color_ff));
                fc3dZhiFirst.setBackgroundResource(R.mipmap.mian_line_bg);
                break;
            case 1://十位
                fc3dZhiSecond.setTextColor(getResources().getColor(R.color.color_ff));
                fc3dZhiSecond.setBackgroundResource(R.mipmap.mian_line_bg);
                break;
            case 2://个位
                fc3dZhiThird.setTextColor(getResources().getColor(R.color.color_ff));
                fc3dZhiThird.setBackgroundResource(R.mipmap.mian_line_bg);
                break;
        }
    }


    /**
     * Fetches the chart from the network and parses it into one row per issue, followed by three
     * summary rows. The result is returned to onPostExecute.
     */
    class GetZhiXData extends AsyncTask<String, Void, List<Fc3dChartInfo>> {
        @Override
        protected List<Fc3dChartInfo> doInBackground(String... params) {
            try {
                // Any id other than 63 or 6 sends an empty lot code.
                String lot = "";
                if (lotteryId == 63) {
                    lot = "pl3";
                } else if (lotteryId == 6) {
                    lot = "sd";
                }
                // Sends the sign stored after the last successful parse for this lottery, or
                // whatever PreferencesUtil returns when none is saved yet.
                JSONObject respObj = Https.
                        checkAppUpdateWithoutDevice(
                                lot,
                                "zx",
                                PreferencesUtil.getString(
                                        Fc3DDirectly.this,
                                        Fc3dChartInfo.class.getSimpleName() + "zhi" + lotteryId
                                ));
                List<Fc3dChartInfo> list = new ArrayList<>();
                if (respObj != null) {
                    // getJSONArray and getString throw if a key is missing. The catch block below
                    // turns that into a null result.
                    JSONArray dataArray = respObj.getJSONArray(AppStr.datasKey);
                    String sign = respObj.getString("sign");
                    if (dataArray != null && dataArray.length() > 0) {
                        list.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Each issue row is an array: index 0 is the issue, 1 the open number,
                            // and 4 to 6 the three position charts; indexes 2 and 3 are not read.
                            JSONArray array = dataArray.getJSONArray(i);
                            Fc3dChartInfo chartInfo = new Fc3dChartInfo();
                            chartInfo.setIssue(array.get(0).toString());
                            chartInfo.setOpenNum(array.get(1).toString());

                            // A bracketed list such as "[1,0,3]" has its brackets stripped and is
                            // split on commas, giving {"1","0","3"}.
                            chartInfo.setQ1Chart(array.get(4).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setQ2Chart(array.get(5).toString().replace("[", "").replace("]", "").split(","));
                            chartInfo.setQ3Chart(array.get(6).toString().replace("[", "").replace("]", "").split(","));
                            list.add(chartInfo);
                        }
                        //出现总次数
                        JSONArray openTimes = respObj.getJSONArray("openTimes");
                        //最大遗漏值
                        JSONArray maxMiss = respObj.getJSONArray("maxMiss");
                        //最大连出值
                        JSONArray maxSeries = respObj.getJSONArray("maxSeries");

                        Fc3dChartInfo timesChartInfo = new Fc3dChartInfo();
                        Fc3dChartInfo missChartInfo = new Fc3dChartInfo();
                        Fc3dChartInfo seriesChartInfo = new Fc3dChartInfo();
                        // Only element 1 of each statistics array is read. It is flattened the
                        // same way as the chart cells and then split into ten-value groups by the
                        // loops below.
                        String[] chartOneTimes = openTimes.get(1).toString().replace("[", "").replace("]", "").split(",");
                        String[] chartOneMiss = maxMiss.get(1).toString().replace("[", "").replace("]", "").split(",");
                        String[] chartOneSeries = maxSeries.get(1).toString().replace("[", "").replace("]", "").split(",");

                        String[] chartOneTime = new String[10];
                        String[] chartTwoTime = new String[10];
                        String[] chartThreeTime = new String[10];
                        String[] chartOneMisss = new String[10];
                        String[] chartTwoMisss = new String[10];
                        String[] chartThreeMiss = new String[10];
                        String[] chartOneSerices = new String[10];
                        String[] chartTwoSerices = new String[10];
                        String[] chartThreeMaxSerices = new String[10];
                        // Entries 0 to 9 are skipped, 10 to 19 fill the first position, 20 to 29
                        // the second, and 30 onward the third. For example, entry 25 lands in slot
                        // 5 of the second array. With fewer than 40 entries the trailing slots
                        // stay null, and with more than 40 the third array overflows; the
                        // exception is caught and the whole load then returns null.
                        for (int j = 10; j < chartOneTimes.length; j++) {
                            if (j < 20) {
                                chartOneTime[j - 10] = chartOneTimes[j];
                            } else if (j >= 20 && j < 30) {
                                chartTwoTime[j - 20] = chartOneTimes[j];
                            } else if (j >= 30) {
                                chartThreeTime[j - 30] = chartOneTimes[j];
                            }
                        }
                        for (int j = 10; j < chartOneMiss.length; j++) {
                            if (j < 20) {
                                chartOneMisss[j - 10] = chartOneMiss[j];
                            } else if (j >= 20 && j < 30) {
                                chartTwoMisss[j - 20] = chartOneMiss[j];
                            } else if (j >= 30) {
                                chartThreeMiss[j - 30] = chartOneMiss[j];
                            }
                        }
                        for (int j = 10; j < chartOneSeries.length; j++) {
                            if (j < 20) {
                                chartOneSerices[j - 10] = chartOneSeries[j];
                            } else if (j >= 20 && j < 30) {
                                chartTwoSerices[j - 20] = chartOneSeries[j];
                            } else if (j >= 30) {
                                chartThreeMaxSerices[j - 30] = chartOneSeries[j];
                            }
                        }

                        // The three summary rows come after all issue rows, carry a label in the
                        // issue field, and use "-,-,-" as the open number.
                        timesChartInfo.setIssue("出现总次数");
                        timesChartInfo.setOpenNum("-,-,-");
                        timesChartInfo.setQ1Chart(chartOneTime);
                        timesChartInfo.setQ2Chart(chartTwoTime);
                        timesChartInfo.setQ3Chart(chartThreeTime);
                        list.add(timesChartInfo);

                        missChartInfo.setIssue("最大遗漏值");
                        missChartInfo.setOpenNum("-,-,-");
                        missChartInfo.setQ1Chart(chartOneMisss);
                        missChartInfo.setQ2Chart(chartTwoMisss);
                        missChartInfo.setQ3Chart(chartThreeMiss);
                        list.add(missChartInfo);

                        seriesChartInfo.setIssue("最大连出值");
                        seriesChartInfo.setOpenNum("-,-,-");
                        seriesChartInfo.setQ1Chart(chartOneSerices);
                        seriesChartInfo.setQ2Chart(chartTwoSerices);
                        seriesChartInfo.setQ3Chart(chartThreeMaxSerices);
                        list.add(seriesChartInfo);
                        //sign
                        PreferencesUtil.saveString(
                                Fc3DDirectly.this,
                                Fc3dChartInfo.class.getSimpleName() + "zhi" + lotteryId,
                                sign);
                        return list;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null means no usable data: no response, an empty data array, or any parse error.
            // onPostExecute then leaves the cached chart on screen; with no cached chart shown it
            // closes the loading dialog and shows a message.
            return null;
        }

        /**
         * Runs on the main thread. A non-empty result replaces the chart, closes the dialog and
         * starts a background save.
         */
        @Override
        protected void onPostExecute(List<Fc3dChartInfo> infos) {
            super.onPostExecute(infos);
            if (infos != null && infos.size() > 0) {
                pageAdapter.setChartData(infos);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                new SaveToDb().executeOnExecutor(Executors.newCachedThreadPool(), infos);
            } else if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                ToastUtils.show(Fc3DDirectly.this, "数据加载失败，请稍后重试");
            }
        }
    }

    /**
     * Loads cached rows for this lottery and, on the main thread, shows them if there are any. It
     * always starts the network task next.
     */
    private class GetDataFromDb extends AsyncTask<Void, Void, List<Fc3dChartInfo>> {
        @Override
        protected List<Fc3dChartInfo> doInBackground(Void... params) {
            return loadFromDb(params);
        }

        protected List<Fc3dChartInfo> loadFromDb(Void... params) {
            // The key matches the one SaveToDb writes, for example "63zhi" for Pai Lie 3.
            return chartDao.queryByParameter(lotteryId + "zhi");
        }

        @Override
        protected void onPostExecute(List<Fc3dChartInfo> infos) {
            showDbData(infos);
        }

        protected void showDbData(List<Fc3dChartInfo> infos) {
            super.onPostExecute(infos);
            // An empty or null cache leaves the dialog up for the network task to close.
            if (infos != null && infos.size() > 0) {
                pageAdapter.setChartData(infos);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            //网络数据更新
            new GetZhiXData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Replaces the cached rows for this lottery with a freshly loaded list.
     */
    private class SaveToDb extends AsyncTask<List<Fc3dChartInfo>, Void, Void> {
        @Override
        protected Void doInBackground(List<Fc3dChartInfo>... lists) {
            return saveToDb(lists);
        }

        protected Void saveToDb(List<Fc3dChartInfo>... data) {
            // Only the first list passed in is saved.
            List<Fc3dChartInfo> list = data[0];
            if (list != null && list.size() > 0) {
                // Old rows for the key are deleted before the new ones are saved, so the cache
                // never mixes two loads. A null or empty list leaves the cache untouched.
                chartDao.deleteByParameter(lotteryId + "zhi");
                chartDao.saveAll(list, lotteryId + "zhi");
            }
            return null;
        }
    }
}
