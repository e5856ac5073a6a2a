/*
 * Runs a group-3 or group-6 number-picking screen that branches on lottery ids 6 and 63. It shows
 * three chart pages in a pager, lets the user tap number balls, and turns the picks into a ticket
 * string for the betting screen. Chart data comes first from the local database through
 * GetDataFromDb. Its completion always starts the network fetch GetZuXData, and a successful fetch
 * refreshes the pager and starts SaveToDb to rewrite the cache. selectedNumbers and selectedViews
 * hold the current picks and change together.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.Fc3DZuXPageAdapter;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.Utils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.db.dao.Fc3dChartInfoDao;
import britenex.ydniu.entity.Fc3dChartInfo;
import britenex.ydniu.http.Https;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fc3D_GroupSelected extends BaseActivity {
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
    @Bind(R.id.tv_select_num)
    TextView tv_select_num;
    @Bind(R.id.ll_item_bottom)
    LinearLayout ll_item_bottom;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.ll_bottom_sure)
    LinearLayout ll_bottom_sure;

    /**
     * Prefix for top_chart_title, set in initViews and reused when the plays popup switches
     * between zu_3 and zu_6.
     */
    private String titlePrefix = "";
    /**
     * 当前是彩种还是排3
     */
    private int lotteryId;
    /**
     * 玩法
     */
    public int playType;

    /**
     * Picked ball values, kept in step with selectedViews; refreshSelectedNumbers sorts it in
     * place, so commit reads it in ascending order.
     */
    private List<Integer> selectedNumbers = new ArrayList<Integer>();//选择的号码
    /**
     * Labels for the plays popup, whose handler maps index 0 to Fc3DDirectly, 1 to playType 1 and
     * 2 to playType 2.
     */
    private String[] playNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc3d_zhix);
        // Binding must come before initViews, which reads and sets the bound views.
        ButterKnife.bind(this);
        initViews();
        // The dialog closes when GetDataFromDb finds a full cache, or else when GetZuXData
        // finishes.
        loadingDialog.show();
        // The dao must exist before GetDataFromDb runs; SaveToDb later reuses it.
        chartInfoDao = new Fc3dChartInfoDao(this);
        // Each task gets a new cached pool, so it does not queue in AsyncTask's shared serial
        // executor.
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        // A missing extra gives 0, which takes the 排列3 branch below.
        lotteryId = getIntent().getIntExtra("lotteryID", 0);//彩种
        // playType 1 means zu_3; every other value falls to zu_6 in titles, bet counting and
        // ticket building.
        playType = getIntent().getIntExtra("type", 0);//玩法
        refreshTitle();//刷新标题
        // Only id 6 gets the 福彩3D prefix; 63 and any other id are labelled 排列3.
        if (lotteryId == 6) {
            titlePrefix = "福彩3D-";
            top_chart_title.setText(titlePrefix + getString(playType == 1 ? R.string.zu_3 : R.string.zu_6));
        } else {
            top_chart_title.setText("排列3-" + getString(playType == 1 ? R.string.zu_3 : R.string.zu_6));
            titlePrefix = "排列3-";
        }

        pageAdapter = new Fc3DZuXPageAdapter(this);
        viewpagerFc3dZhiX.setAdapter(pageAdapter);
        viewpagerFc3dZhiX.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab taps both end here, because the tabs only call setCurrentItem, so
                // the highlight follows the shown page either way.
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is not called for the first page, so page 0 is highlighted by hand.
        highlightTab(0);

        playNames = getResources().getStringArray(R.array.arr_play_3);
        fc3dZhiFirst.setText(getString(R.string.open_num));
        fc3dZhiSecond.setText(getString(R.string.span));
        fc3dZhiThird.setText(getString(R.string.dx_jo));

        // Each row is one tenth of the screen width less 70 dp, plus 4 dp. If the helpers turn 70
        // dp into 210 px and 4 dp into 12 px, a 1080 px screen gives (1080 - 210) / 10 + 12 = 99
        // px.
        int margin = ScreenUtils.dpToPx(this, 70.0f);
        int width = (ScreenUtils.getScreenSize(this).x - margin);
        int height = (int) (width * 1.0f / 10 + Utils.dipToPx(this, 4.0f));//算出每个的高度
        // -1 is MATCH_PARENT, so only the height is fixed.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,height);
        ll_item_bottom.setLayoutParams(params);
        //初始化选号代码
        for (int i = 0; i < ll_container.getChildCount(); i++) {
            // Only direct TextView children become balls; other children get no listener.
            View childAt = ll_container.getChildAt(i);
            if (childAt instanceof TextView)
                childAt.setOnClickListener(new View.OnClickListener() {//每个号码球设置
                    @Override
                    public void onClick(View v) {
                        TextView tvBall = (TextView) v;
                        // The ball's label must be a plain integer or parseInt throws; the value,
                        // not the view, is what goes into the ticket.
                        int number = Integer.parseInt(tvBall.getText().toString());
                        if (selectedNumbers.contains(number)) {
                            // The Integer cast makes remove drop the value; an int argument would
                            // remove by index instead.
                            selectedNumbers.remove((Integer) number);
                            tvBall.setBackgroundResource(R.drawable.circle_ball_white);
                            // Both lists change in each branch, so the popup can later reset
                            // exactly the balls still lit.
                            selectedViews.remove(tvBall);
                            tvBall.setTextColor(ContextCompat.getColor(Fc3D_GroupSelected.this, R.color.color_99));
                        } else {
                            selectedNumbers.add(number);
                            selectedViews.add(tvBall);
                            tvBall.setBackgroundResource(R.drawable.circle_ball_blue);
                            tvBall.setTextColor(ContextCompat.getColor(Fc3D_GroupSelected.this, R.color.white));
                        }

                        refreshSelectedNumbers();
                    }
                });
        }

    }

    private void refreshTitle() {
        tv_title.setText(getResources().getString(playType == 1 ? R.string.zu_3 : R.string.zu_6));
    }

    /**
     * Sorts the picks and shows them after a grey zu_3 or zu_6 prompt; taps on 5, 2 and 8 give
     * text ending in "2 5 8 ".
     */
    private void refreshSelectedNumbers() {
        Collections.sort(selectedNumbers);
        StringBuilder selectedNumStr = new StringBuilder();
        for (int number : selectedNumbers) {
            selectedNumStr.append(number).append(" ");
        }
        tv_select_num.setText(Html.fromHtml("<font color='#999999'>"
                + ((playType == 1 ? getString(R.string.message_zu3) : getString(R.string.message_zu6)) + "</font>") + selectedNumStr.toString()));
        // In trial mode the confirm bar keeps whatever visibility it had; otherwise it hides when
        // nothing is picked.
        if (!SoftApplication.isTrialMode()) {
            ll_bottom_sure.setVisibility(TextUtils.isEmpty(selectedNumStr.toString())?View.GONE:View.VISIBLE);
        }
    }

    @OnClick({R.id.top_chart_return, R.id.tv_commit, R.id.top_chart_plays
            , R.id.fc3d_zhi_first, R.id.fc3d_zhi_second, R.id.fc3d_zhi_third})
    public void onClick(View view) {
        // Tab views only change the pager page; the highlight is left to the page listener.
        switch (view.getId()) {
            case R.id.fc3d_zhi_first:
                viewpagerFc3dZhiX.setCurrentItem(0);
                break;
            case R.id.fc3d_zhi_second:
                viewpagerFc3dZhiX.setCurrentItem(1);
                break;
            case R.id.fc3d_zhi_third:
                viewpagerFc3dZhiX.setCurrentItem(2);
                break;
            case R.id.tv_commit:
                /**
                 * 生成这种格式：2,3,4|607|10;
                 */
                StringBuilder sb = new StringBuilder();
                // betNum comes from X5Ticket for the number of picks; a zero count shows a toast
                // and returns before any ticket text is built.
                long betNum;
                if (playType == 1) //组3
                {
                    betNum = X5Ticket.pairCount(selectedNumbers.size());
                } else//组6
                {
                    betNum = X5Ticket.tripleCount(selectedNumbers.size());
                }
                if (betNum == 0) {
                    ToastUtils.show(this, "请下注，注数为0");
                    return;
                }
                if (playType == 1)//组三
                {
                    int methodType;
                    if (lotteryId == 63) {
                        methodType = 6304;
                    } else {
                        methodType = 604;
                    }
                    // Each pair of picked numbers (a, b) gives two group-3 tickets, "a,a,b" and
                    // "b,b,a", each with a count of 1. For example, picks 2 and 5 give
                    // "2,2,5|604|1;5,5,2|604|1". Lottery 63 uses code 6304 instead of 604.
                    ArrayList<Integer[]> list = DismountTicket_Zq
                            .combine(selectedNumbers.toArray(new Integer[0]), 2);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            Integer[] index = list.get(i);
                            sb.append(index[0]).append(",").append(index[0])
                                    .append(",").append(index[1]).append("|")
                                    .append(methodType).append("|1").append(";");

                            sb.append(index[1]).append(",").append(index[1])
                                    .append(",").append(index[0]).append("|")
                                    .append(methodType).append("|1");
                            // The separator is skipped after the last pair, so the string has no
                            // trailing ';'.
                            if (i != list.size() - 1)
                                sb.append(";");
                        }
                    }
                } else//组6
                {
                    int methodType = 607;
                    if (lotteryId == 63) {
                        methodType = 6303;
                    }
                    // Group 6 is sent as one ticket: all picked numbers, code 607 (6303 for
                    // lottery 63), and the total bet count, as in "2,3,4|607|1".
                    sb.append(UtilInstance.getInstance().joinIntegers(selectedNumbers));
                    // The picks were sorted by refreshSelectedNumbers, so the joined numbers are
                    // ascending; betNum here is the full count from X5Ticket.
                    sb.append("|").append(methodType).append("|").append(betNum);
                }

                // Lottery 6 is named as fc3d and any other id as pl3, matching the title choice in
                // initViews.
                IntentUtils.openBetting(this, lotteryId,
                        sb.toString(),
                        lotteryId == 6 ? getString(R.string.lottery_fc3d) : getString(R.string.lottery_pl3));
                break;
            case R.id.top_chart_return:
                finish();
                break;
            case R.id.top_chart_plays:
                //显示更多的布局
                PopUtils.showNoticePlaysPopup(Fc3D_GroupSelected.this, top_chart_title, playNames, new PopUtils.OnItemClick() {
                    @Override
                    public void onIndexSelected(int index) {
                        switch (index) {
                            case 0:
                                // Index 0 opens the direct-selection screen on top of this one. It
                                // leaves the selection, playType and selectedViews unchanged.
                                Intent intent = new Intent(Fc3D_GroupSelected.this, Fc3DDirectly.class);
                                intent.putExtra("lotteryID", lotteryId);
                                startActivity(intent);
                                return;
                            case 1:
                                // Switching play clears the picks first, so a zu_3 selection never
                                // carries into zu_6, and the confirm bar hides outside trial mode.
                                top_chart_title.setText(titlePrefix + getString(R.string.zu_3));
                                selectedNumbers.clear();
                                refreshSelectedNumbers();
                                //将之前的选择框清空
                                for (TextView selectedView : selectedViews) {
                                    selectedView.setBackgroundResource(R.drawable.circle_ball_white);
                                    selectedView.setTextColor(ContextCompat.getColor(Fc3D_GroupSelected.this, R.color.color_99));
                                }
                                playType = 1;
                                break;
                            case 2:
                                top_chart_title.setText(titlePrefix + getString(R.string.zu_6));
                                selectedNumbers.clear();
                                refreshSelectedNumbers();
                                for (TextView tv : selectedViews) {
                                    tv.setBackgroundResource(R.drawable.circle_ball_white);
                                    tv.setTextColor(ContextCompat.getColor(Fc3D_GroupSelected.this, R.color.color_99));
                                }
                                playType = 2;
                                break;
                        }
                        // The title refresh and the clearing of selectedViews come after the
                        // switch so that both play changes share them.
                        refreshTitle();//刷新玩法
                        // This runs after the loops above have reset the balls' colours; clearing
                        // first would leave those balls lit.
                        selectedViews.clear();
                    }
                });
                break;
        }
    }

    /**
     * Chart rows for the adapter, replaced as whole lists by GetDataFromDb and GetZuXData and
     * written to the cache by SaveToDb.
     */
    List<Fc3dChartInfo> hmChartInfos = new ArrayList<Fc3dChartInfo>();
    List<Fc3dChartInfo> kdChartInfos = new ArrayList<Fc3dChartInfo>();
    List<Fc3dChartInfo> dxJoChartInfos = new ArrayList<Fc3dChartInfo>();
    private Fc3dChartInfoDao chartInfoDao;

    /**
     * Clears all three tabs, then lights the one at index; an index outside 0 to 2 leaves all
     * three plain.
     */
    public void highlightTab(int index) {
        fc3dZhiFirst.setBackgroundResource(0);
        fc3dZhiSecond.setBackgroundResource(0);
        fc3dZhiThird.setBackgroundResource(0);

        fc3dZhiFirst.setTextColor(getResources().getColor(R.color.color_22));
        fc3dZhiSecond.setTextColor(getResources().getColor(R.color.color_22));
        fc3dZhiThird.setTextColor(getResources().getColor(R.color.color_22));

        switch (index) {
            case 0:
                fc3dZhiFirst.setTextColor(getResources().getColor(R.color.color_ff));
                fc3dZhiFirst.setBackgroundResource(R.mipmap.mian_line_bg);
                break;
            case 1:
                fc3dZhiSecond.setTextColor(getResources().getColor(R.color.color_ff));
                fc3dZhiSecond.setBackgroundResource(R.mipmap.mian_line_bg);
                break;
            case 2:
                fc3dZhiThird.setTextColor(getResources().getColor(R.color.color_ff));
                fc3dZhiThird.setBackgroundResource(R.mipmap.mian_line_bg);
                break;
        }
    }

    private Fc3DZuXPageAdapter pageAdapter;
    /**
     * Views of the lit balls in tap order; read only by the popup reset and cleared after each
     * play switch.
     */
    private List<TextView> selectedViews = new ArrayList<TextView>();

    //查询网络数据
    class GetZuXData extends AsyncTask<String, Integer, Boolean> {
        /**
         * Returns true only when the reply parsed and held hmzs rows; any exception, including a
         * missing hmzs, kdzs, dxjo or sign key, yields false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                JSONObject json;
                String lotteryType = "";
                if (lotteryId == 63) {
                    lotteryType = "pl3";
                } else if (lotteryId == 6) {
                    lotteryType = "sd";
                }
                // The sign saved by the last successful fetch is sent with the request under a key
                // built from the class name, zu and the lottery id, such as Fc3dChartInfozu63.
                json = Https.checkAppUpdateWithoutDevice(lotteryType, "zs",
                        PreferencesUtil.getString(Fc3D_GroupSelected.this,Fc3dChartInfo.class.getSimpleName() + "zu" + lotteryId));
                if (json != null) {
                    JSONArray hmJson = json.getJSONArray("hmzs");
                    JSONArray kdJson = json.getJSONArray("kdzs");
                    JSONArray dxJoJson = json.getJSONArray("dxjo");
                    String md5 = json.getString("sign");
                    // The kd and dxJo lists are replaced only when their arrays have rows;
                    // otherwise they keep the lists loaded earlier.
                    hmChartInfos = new ArrayList<Fc3dChartInfo>();
                    if (hmJson != null && hmJson.length() > 0) {
                        for (int i = 0; i < hmJson.length(); i++) {
                            JSONArray hmArr = hmJson.getJSONArray(i);
                            Fc3dChartInfo hmChartInfo = new Fc3dChartInfo();
                            hmChartInfo.setIssue(hmArr.get(0).toString());
                            // Each row holds issue, numbers and chart; printed arrays lose their
                            // brackets, so a value printed as [1,2,3] is stored as 1,2,3, and the
                            // chart splits into 1, 2 and 3.
                            hmChartInfo.setOpenNum(hmArr.get(1).toString().replace("[", "").replace("]", ""));
                            hmChartInfo.setQ1Chart(hmArr.get(2).toString().replace("[", "").replace("]", "").split(","));
                            hmChartInfos.add(hmChartInfo);
                        }
                    } else {
                        return false;
                    }
                    if (kdJson != null && kdJson.length() > 0) {
                        kdChartInfos = new ArrayList<Fc3dChartInfo>();
                        for (int i = 0; i < kdJson.length(); i++) {
                            JSONArray kdArr = kdJson.getJSONArray(i);
                            Fc3dChartInfo kdChartInfo = new Fc3dChartInfo();
                            kdChartInfo.setIssue(kdArr.get(0).toString());
                            kdChartInfo.setOpenNum(kdArr.get(1).toString().replace("[", "").replace("]", ""));
                            kdChartInfo.setQ1Chart(kdArr.get(2).toString().replace("[", "").replace("]", "").split(","));
                            kdChartInfos.add(kdChartInfo);
                        }
                    }
                    if (dxJoJson != null && dxJoJson.length() > 0) {
                        dxJoChartInfos = new ArrayList<Fc3dChartInfo>();
                        for (int i = 0; i < dxJoJson.length(); i++) {
                            JSONArray dxJoArr = dxJoJson.getJSONArray(i);
                            Fc3dChartInfo dxJoChartInfo = new Fc3dChartInfo();
                            dxJoChartInfo.setIssue(dxJoArr.get(0).toString());
                            dxJoChartInfo.setOpenNum(dxJoArr.get(1).toString().replace("[", "").replace("]", ""));
                            dxJoChartInfo.setQ1Chart(dxJoArr.get(2).toString().replace("[", "").replace("]", "").split(","));
                            // dxjo rows carry a fourth element, kept as a second chart.
                            dxJoChartInfo.setQ2Chart(dxJoArr.get(3).toString().replace("[", "").replace("]", "").split(","));
                            dxJoChartInfos.add(dxJoChartInfo);
                        }
                    }
                    // The sign is stored only after all three arrays parsed, so a failed parse
                    // keeps the old one for the next request.
                    PreferencesUtil.saveString(Fc3D_GroupSelected.this,Fc3dChartInfo.class.getSimpleName() + "zu" + lotteryId,md5);
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Only a successful fetch updates the pager and rewrites the cache, so a failed fetch
            // leaves the cached charts on screen.
            if (result) {
                pageAdapter.setData(hmChartInfos, kdChartInfos, dxJoChartInfos);
                new SaveToDb().executeOnExecutor(Executors.newCachedThreadPool());
            }
            // The dialog is dismissed whatever the result, ending the loading started in onCreate.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    //保存数据到数据库
    private class SaveToDb extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Old rows under the three keys are deleted before saving, so each key holds only the
            // latest fetch; keys such as 63zuHm must match those in GetDataFromDb.
            chartInfoDao.deleteByParameter(lotteryId + "zuDaJo");
            chartInfoDao.deleteByParameter(lotteryId + "zuHm");
            chartInfoDao.deleteByParameter(lotteryId + "zuKd");
            chartInfoDao.saveAll(dxJoChartInfos, lotteryId + "zuDaJo");
            chartInfoDao.saveAll(hmChartInfos, lotteryId + "zuHm");
            chartInfoDao.saveAll(kdChartInfos, lotteryId + "zuKd");
            return null;
        }
    }

    //从本地取数据
    private class GetDataFromDb extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            dxJoChartInfos = chartInfoDao.queryByParameter(lotteryId + "zuDaJo");
            hmChartInfos = chartInfoDao.queryByParameter(lotteryId + "zuHm");
            kdChartInfos = chartInfoDao.queryByParameter(lotteryId + "zuKd");
            // The cache counts only when all three lists have rows; a partly filled cache is not
            // shown.
            return (dxJoChartInfos != null && dxJoChartInfos.size() > 0) && (kdChartInfos != null && kdChartInfos.size() > 0)
                    && (hmChartInfos != null && hmChartInfos.size() > 0);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog closes here only when the cache was shown; otherwise it waits for
            // GetZuXData.
            if (result) {
                pageAdapter.setData(hmChartInfos, kdChartInfos, dxJoChartInfos);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            // The network fetch runs whether or not the cache had data, so cached charts appear
            // first and are then replaced.
            new Fc3D_GroupSelected.GetZuXData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

}
