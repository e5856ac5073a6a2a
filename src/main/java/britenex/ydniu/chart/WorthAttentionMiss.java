/*
 * Lists the play types of one lottery with their miss data, lets the user select entries, and
 * turns the selection into a bet string for a betting-list screen. onCreate reads the lottery from
 * the intent and attaches the adapter. onResume loads the last and current issue; the last-issue
 * callback then calls loadData, whose background task fetches a JSON script and builds worthBeans
 * through findPlayInfo and parseBeans. Adapter selection changes call refreshTotals to update bet
 * count, cost and prize range, and the next button builds records with buildSelectString and
 * appendBet. Two CountDownTimers track the sale deadline and the draw wait, and each reloads its
 * issue when it finishes.
 */
package britenex.ydniu.chart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.WorthAttentionAdapter;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.GetLastIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AttentionBean;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.entity.WorthAttentionBean;
import britenex.ydniu.http.Https;
import britenex.ydniu.interf.OnPositionListener;
import britenex.ydniu.lottery.lotteryList.K3List;
import britenex.ydniu.lottery.lotteryList.Syx5List;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 值得关注的遗漏
 */
public class WorthAttentionMiss extends BaseActivity {
    /**
     * Taken from the intent. Bet records combine it with a play id as lotId * 100 + playId, so
     * lotId 21 with playId 5 gives 2105.
     */
    private int lotId;
    private LastIssue lastIssue;
    private CurrIssue currIssue;
    /**
     * Sale-deadline timer. onStop, loadCurrIssue and onFinish cancel it and set it to null, so a
     * non-null value means a countdown may be running.
     */
    private myCountDown countDownTimer = null;
    /**
     * Draw-wait timer, started when the last issue has not been drawn yet and when a sale deadline
     * ends.
     */
    private OpenNumCountDown openNumTimer;
    @Bind(R.id.top_tv_title)
    TextView topTvTitle;
    @Bind(R.id.recyclerView)
    ListView recyclerView;
    @Bind(R.id.ll_no_data)
    View ll_no_data;
    @Bind(R.id.ll_data)
    View ll_data;
    @Bind(R.id.sex5_main_winNo)
    LinearLayout layout_openNum;
    @Bind(R.id.sex5_main_waitOpen)
    TextView txt_waitOpen;
    @Bind(R.id.sex5_nextIssue)
    TextView tv_nextIssue;
    @Bind(R.id.sex5_issueTime)
    TextView tvIssueTime;
    @Bind(R.id.sex5_upIssue)
    TextView tvUpIssue;
    @Bind(R.id.sex5_main_investNum)
    TextView tvInvestNum;
    @Bind(R.id.sex5_main_money)
    TextView tvMoney;
    @Bind(R.id.sex5_main_prize)
    TextView tvPrize;
    @Bind(R.id.layout_money_prize)
    LinearLayout layout_money_prize;

    /**
     * Remaining sale time in milliseconds, set in loadCurrIssue, reduced by 1000 on each tick and
     * shown through formatTime.
     */
    private long remainMillis;
    WorthAttentionAdapter adapter;
    public String[] prizeNames;
    String title;
    String lotCode;
    /**
     * Extra "type". A value of 0 selects the playCodeArray tables, the inline record format and
     * Syx5List. Any other value builds records through appendBet and opens K3List. findPlayInfo
     * matches codes only for 0 and 2.
     */
    int playType;
    public final int[] playNameIds = new int[]{R.string.k3_hz, R.string.k3_3thtx, R.string.k3_3thdx,
            R.string.k3_2thfx, R.string.k3_2bth, R.string.k3_dt_2bth, R.string.k3_dt_3bth,
            R.string.k3_3lhtx,
            R.string.k3_2thdx, R.string.k3_2thhz, R.string.k3_2thkd, R.string.k3_2thxt,
            R.string.k3_3bth, R.string.k3_3bthz, R.string.k3_3btkd, R.string.k3_3btxt};

    /**
     * Shared by the list, the totals and the bet builder. It is only replaced in onPostExecute,
     * which runs on the main thread like every other reader.
     */
    List<WorthAttentionBean> worthBeans = new ArrayList<>();
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worth_attention_miss);
        ButterKnife.bind(this);
        initData();
        initTitle();
        // loadingDialog comes from the base activity and stays up until onPostExecute dismisses
        // it.
        loadingDialog.show();
    }
    /**
     * True while a GetWorthAttentionMiss task is in flight. onPostExecute resets it.
     */
    private boolean loading;

    /**
     * Runs from the last-issue callback, which fires on every onResume and after every draw wait.
     * The flag stops a second fetch from starting while one is still running.
     */
    public void loadData() {
        if (!loading) {
            loading = true;
            GetWorthAttentionMiss async = new GetWorthAttentionMiss();
            // A new cached thread pool is created for each task.
            async.executeOnExecutor(Executors.newCachedThreadPool());
        }

    }

    /**
     * Must run after ButterKnife.bind, because it sets the adapter on the bound list view.
     */
    private void initData() {
        Intent intent = getIntent();
        prizeNames = getResources().getStringArray(R.array.syx5_prize);
        title = intent.getStringExtra(LotStr.lotteryNameKey);
        lotCode = intent.getStringExtra(LotStr.chartCodeKey);
        lotId = intent.getIntExtra(LotStr.lotteryIdCapKey, 0);
        playType = intent.getIntExtra("type", 0);
        adapter = new WorthAttentionAdapter(this);
        // The reported position is ignored, and the totals are recomputed from all beans.
        adapter.setOnPositionListener(new OnPositionListener() {
            @Override
            public void onPosition(int position) {
                refreshTotals();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setDivider(null);
    }

    private void initTitle() {
        topTvTitle.setText(title);
    }

    @OnClick({R.id.top_left_return, R.id.tv_clear, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left_return:
                finish();
                break;
            case R.id.tv_clear:
                clearSelect();
                break;
            case R.id.tv_next:
                goNext();
                break;
        }
    }

    /**
     * Deselects every entry of every play, then recomputes the totals, which drop to 0 bets, cost
     * 0 and prize "0-0", and redraws the list.
     */
    private void clearSelect() {
        if (worthBeans != null && worthBeans.size() > 0) {
            for (WorthAttentionBean bean : worthBeans) {
                List<AttentionBean> attentionBeans = bean.getAttentionBeans();
                for (AttentionBean attentionBean : attentionBeans) {
                    attentionBean.setIsSelect(false);
                }
            }
        }
        refreshTotals();
        adapter.notifyDataSetChanged();
    }

    /**
     * Every record ends in ';', so cutting the last character removes the trailing separator:
     * "01,02|1201|1;03|1201|1;" becomes "01,02|1201|1;03|1201|1". A null or empty result shows a
     * toast and opens nothing.
     */
    private void goNext() {
        StringBuilder builder = buildSelectString();
        if (builder != null && !TextUtils.isEmpty(builder.toString())) {
            Intent intent = new Intent(WorthAttentionMiss.this, playType == 0 ? Syx5List.class : K3List.class);

            intent.putExtra("isSchemes", "1");
            String resultS = builder.toString();
            resultS = resultS.substring(0, resultS.length() - 1);
            intent.putExtra("result", resultS);
            LogUtils.logDebug("test", resultS);
            intent.putExtra(AppStr.lotNameKey, title);
            intent.putExtra(AppStr.lotteryIdKey, lotId);
            startActivity(intent);
        } else {
            Toast.makeText(this, "注数为0", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one or more "numbers|playId|count;" records for each selected entry. It returns null
     * when worthBeans is empty or any step throws, and returns an empty builder when nothing is
     * selected; goNext treats all three cases the same.
     */
    private StringBuilder buildSelectString() {
        try {
            if (worthBeans != null && worthBeans.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < worthBeans.size(); i++) {
                    WorthAttentionBean bean = worthBeans.get(i);
                    List<AttentionBean> attentionBeans = bean.getAttentionBeans();
                    if (attentionBeans != null && attentionBeans.size() > 0) {
                        for (int j = 0; j < attentionBeans.size(); j++) {
                            AttentionBean attentionBean = attentionBeans.get(j);
                            if (attentionBean.isSelect) {
                                if (playType == 0) {
                                    switch (attentionBean.getCode()) {
                                        case "zxq3":
                                        case "zxq2":
                                            // For zxq3 and zxq2 the commas in the selection become
                                            // '#', so "01,02" is written as "01#02".
                                            builder.append(attentionBean.getSelectNum().replaceAll(",", "#"));
                                            break;
                                        default:
                                            builder.append(attentionBean.getSelectNum());
                                            break;
                                    }
                                    builder.append("|");
                                    // Full play id, for example lotId 21 with playId 5 gives 2105.
                                    // The count is the entry's own bet note.
                                    builder.append(lotId * 100 + attentionBean.getPlayId());
                                    builder.append("|");
                                    builder.append(attentionBean.getBetNote());
                                    builder.append(";");
                                } else {
                                    // Passes the parent play's code rather than the entry's. For
                                    // most codes appendBet writes one record per selected number,
                                    // each with count 1.
                                    appendBet(builder, bean.getCode(), attentionBean);

                                }
                            }
                        }
                    }
                }
                return builder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 快三投注字符串
     */
    public void appendBet(StringBuilder builder, String code, AttentionBean bean) throws Exception {
        switch (code) {
            case "t2m2":
            case "t2m3":
                // The first element is written whole. Each later element gets the first two
                // characters of the first element and '#' as a prefix. For "112,5" this gives
                // "112|id|1;" then "11#5|id|1;".
                String[] m2Num = bean.getSelectNum().split(",");
                String prefixM3 = m2Num[0].substring(0, 2);
                for (int i = 0; i < m2Num.length; i++) {
                    if (i == 0) {
                        builder.append(m2Num[i]);
                    } else {
                        builder.append(prefixM3).append("#").append(m2Num[i]);
                    }
                    builder.append("|");
                    builder.append(lotId * 100 + bean.getPlayId());
                    builder.append("|");
                    builder.append(1);
                    builder.append(";");
                }
                break;
            case "t2z2":
            case "t2z3":
                String[] z2Num = bean.getSelectNum().split(",");
                for (int i = 0; i < z2Num.length; i++) {
                    String num = z2Num[i];
                    // Each element needs at least three characters. "112" becomes "11#2".
                    builder.append(num.substring(0, 2)).append("#").append(num.substring(2, 3));
                    builder.append("|");
                    builder.append(lotId * 100 + bean.getPlayId());
                    builder.append("|");
                    builder.append(1);
                    builder.append(";");
                }
                break;
            case "t2hz":
                List<String> hzList1 = Arrays.asList(bean.getSelectNum().split(","));
                // Slot i of playCodeMapA corresponds to the selected value i + 4. Each selected
                // value expands to that slot's comma-separated groups, every one under id lotId *
                // 100 + 2 with count 1. Selecting "4" expands slot 0.
                for (int i = 0; i < LotStr.playCodeMapA.length; i++) {
                    if (hzList1.contains(String.valueOf(i + 4))) {
                        String[] groups = LotStr.playCodeMapA[i].split(",");
                        for (String group : groups) {
                            builder.append(group).append("|").append(lotId * 100 + 2);
                            builder.append("|").append("1;");
                        }
                    }
                }
                break;
            case "t2kd":
                List<String> kdList = Arrays.asList(bean.getSelectNum().split(","));
                // Slot i of playCodeMapB corresponds to the selected value i + 1, and it expands
                // like the case above.
                for (int i = 0; i < LotStr.playCodeMapB.length; i++) {
                    if (kdList.contains(String.valueOf(i + 1))) {
                        String[] groups = LotStr.playCodeMapB[i].split(",");
                        for (String group : groups) {
                            builder.append(group).append("|").append(lotId * 100 + 2);
                            builder.append("|").append("1;");
                        }
                    }
                }
                break;
            case "t2xt":
                // Each selected name is looked up in oddEvenNamesB, and its index picks the
                // playCodeMapC groups. Names that are not in the list add nothing.
                List<String> oeList = Arrays.asList(bean.getSelectNum().split(","));
                List<String> oeNames = Arrays.asList(LotStr.oddEvenNamesB);
                for (int i = 0; i < oeList.size(); i++) {
                    if (oeNames.contains(oeList.get(i))) {
                        int index = oeNames.indexOf(oeList.get(i));
                        String[] groups = LotStr.playCodeMapC[index].split(",");
                        for (String group : groups) {
                            builder.append(group).append("|").append(lotId * 100 + 2);
                            builder.append("|").append("1;");
                        }
                    }
                }
                break;
            case "t2dx":
                // With exactly three parts, the repeated value is written doubled before '#' and
                // the other value after it. "3,3,5", "3,5,3" and "5,3,3" all become "33#5". Any
                // other part count is copied unchanged. An empty selection still appends the id
                // and the count.
                String bigSmallNum = bean.getSelectNum();

                if (!TextUtils.isEmpty(bigSmallNum)) {
                    String[] stringArray = bigSmallNum.split(",");
                    if (stringArray != null && stringArray.length == 3) {
                        if (stringArray[0].equals(stringArray[1])) {
                            builder.append(stringArray[0] + stringArray[0] + "#" + stringArray[2]);
                        } else if (stringArray[0].equals(stringArray[2])) {
                            builder.append(stringArray[2] + stringArray[2] + "#" + stringArray[1]);
                        } else {
                            builder.append(stringArray[2] + stringArray[2] + "#" + stringArray[0]);
                        }
                    } else {
                        builder.append(bigSmallNum);
                    }
                }

                builder.append("|");
                builder.append(lotId * 100 + bean.getPlayId());
                builder.append("|");
                builder.append("1");
                builder.append(";");

                break;
            case "jbm3tdx":
            case "t3z3":
            case "t3z4":
            case "t3z5":
            case "t3z2":
                // Writes one record per comma-separated element, each with count 1.
                String[] m3txNum = bean.getSelectNum().split(",");
                for (String anM3txNum : m3txNum) {
                    builder.append(anM3txNum);
                    builder.append("|");
                    builder.append(lotId * 100 + bean.getPlayId());
                    builder.append("|");
                    builder.append(1);
                    builder.append(";");
                }
                break;
            case "bt3z2":
            case "bt3z3":
                // Splits the first three characters of each element with commas, so "123" becomes
                // "1,2,3".
                String[] bm3Num = bean.getSelectNum().split(",");
                for (String num : bm3Num) {
                    builder.append(num.substring(0, 1)).append(",").append(num.substring(1, 2))
                            .append(",").append(num.substring(2, 3));
                    builder.append("|");
                    builder.append(lotId * 100 + bean.getPlayId());
                    builder.append("|");
                    builder.append(1);
                    builder.append(";");
                }
                break;
            case "jbm3hz":
                // Sums 18 and 3 are taken out and written as fixed records "666" and "111" under
                // id lotId * 100 + 6, in that order. The remaining sums are joined into one record
                // whose count is their number. For "3,5,18" this gives
                // "666|..|1;111|..|1;5|..|1;". Without 3 or 18, the whole selection becomes one
                // record.
                String jbm3hzNum = bean.getSelectNum();
                String[] jbm3hz = jbm3hzNum.split(",");
                List<String> hzNums = new ArrayList<>(Arrays.asList(jbm3hz));
                List<String> specialHz = new ArrayList<>(hzNums);
                if (hzNums.contains("18") || hzNums.contains("3")) {
                    hzNums.remove("18");
                    hzNums.remove("3");
                    String result = "";
                    for (int i = 0; i < hzNums.size(); i++) {
                        result += hzNums.get(i);
                        if (i != hzNums.size() - 1) {
                            result+= ",";
                        }
                    }
                    if (specialHz.contains("18")) {
                        builder.append("666").append("|").append(lotId * 100 + 6).append("|1").append(";");
                    }
                    if (specialHz.contains("3")) {
                        builder.append("111").append("|").append(lotId * 100 + 6).append("|1").append(";");
                    }
                    if (!TextUtils.isEmpty(result)) {
                        builder.append(result).append("|");
                        builder.append(lotId * 100 + bean.getPlayId());
                        builder.append("|").append(result.split(",").length).append(";");
                    }
                } else {
                    builder.append(jbm3hzNum).append("|");
                    builder.append(lotId * 100 + bean.getPlayId());
                    builder.append("|").append(jbm3hzNum.split(",").length).append(";");

                }
                break;
            case "bt3hz":
                String bthzNum = bean.getSelectNum();
                List<String> bthz = Arrays.asList(bthzNum.split(","));
                // Slot i of comboGroupsA corresponds to sum i + 6. The groups are split on '|',
                // and each is written under id lotId * 100 + 9.
                for (int i = 0; i < LotStr.comboGroupsA.length; i++) {
                    if (bthz.contains(String.valueOf(i + 6))) {
                        String[] groups = LotStr.comboGroupsA[i].split("\\|");
                        for (String group : groups) {
                            builder.append(group).append("|").append(lotId * 100 + 9);
                            builder.append("|").append("1;");
                        }
                    }
                }
                break;
            case "bt3dx":
                // The whole selection becomes one record under id lotId * 100 + 9 with count 1.
                builder.append(bean.getSelectNum());
                builder.append("|").append(lotId * 100 + 9);
                builder.append("|").append("1;");
                break;
            case "bt3m4":
                // The count is fixed at 4 for bt3m4 and at 10 for bt3m5, whatever the selection.
                builder.append(bean.getSelectNum()).append("|");
                builder.append(lotId * 100 + bean.getPlayId());
                builder.append("|").append("4;");
                break;
            case "bt3m5":
                builder.append(bean.getSelectNum()).append("|");
                builder.append(lotId * 100 + bean.getPlayId());
                builder.append("|").append("10;");
                break;
            default:
                break;
        }
    }

    /**
     * Both issues are reloaded each time the activity returns to the foreground. The last-issue
     * callback then also refreshes the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadLastIssue();
        loadCurrIssue();
    }

    /**
     * Cancels and clears both timers so that no tick or finish reaches the views while the
     * activity is stopped. onResume starts them again through the issue loads.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (null != openNumTimer) {
            openNumTimer.cancel();
            openNumTimer = null;
        }
    }

    /**
     * Returns {play order, second value, table index} or null. The second value comes from
     * playCountArray or betTypeSizes, and the caller uses it as both the play id and the play
     * count. Type 2 always has order 0. Any type other than 0 or 2 returns null, so the task skips
     * and logs those codes.
     */
    public int[] findPlayInfo(String code) {
        switch (playType) {
            case 0:
                for (int i = 0; i < LotStr.playCodeArray.length; i++) {
                    if (LotStr.playCodeArray[i].equals(code)) {
                        return new int[]{LotStr.playOrderArray[i], LotStr.playCountArray[i], i};
                    }
                }
                break;
            case 1:

                break;
            case 2:
                for (int i = 0; i < LotStr.betTypeCodes.length; i++) {
                    if (LotStr.betTypeCodes[i].equals(code)) {
                        return new int[]{0, LotStr.betTypeSizes[i], i};
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Each inner array of strings becomes one unselected AttentionBean. A null array gives an
     * empty list. A JSON error ends the method before setAttentionBeans, so the bean keeps its
     * earlier list.
     */
    public void parseBeans(JSONArray array, String code, WorthAttentionBean bean,
                           int playOrder,
                           int playCount) {
        try {
            List<AttentionBean> attentionBeans = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray itemArray = array.getJSONArray(i);
                    String[] nums = new String[itemArray.length()];
                    for (int j = 0; j < itemArray.length(); j++) {
                        nums[j] = itemArray.getString(j);
                    }
                    attentionBeans.add(new AttentionBean(playType, code, Arrays.asList(nums), false,
                            playOrder, playCount));
                }
            }
            bean.setAttentionBeans(attentionBeans);
        } catch (Exception e) {

        }
    }

    /**
     * An empty open countdown means the issue has been drawn, so the method shows its balls.
     * Otherwise it shows the waiting text and starts the draw-wait timer. loadData is called even
     * when data is null.
     */
    private void loadLastIssue() {

        new GetLastIssueAsync(lotId, new OnGetDataListener() {

            @Override
            public void onGetData(Object data) {
                if (null != data) {
                    lastIssue = (LastIssue) data;
                    // 开奖倒计时为空表示已开奖
                    if ("".equals(lastIssue.getOpenCountdown())) {
                        layout_openNum.setVisibility(View.VISIBLE);
                        txt_waitOpen.setVisibility(View.GONE);

                        // Keeps only the last two characters of the issue name, so the name must
                        // be at least two characters long.
                        TextViewUtil.setText(tvUpIssue, lastIssue.getName()
                                .substring(lastIssue.getName().length() - 2) + "期:");
                        String openNum = lastIssue.getOpenNumber();
                        BallUtils.showYellowBalls(WorthAttentionMiss.this, layout_openNum,
                                openNum);

                    } else {
                        layout_openNum.setVisibility(View.GONE);
                        TextViewUtil.setText(tvUpIssue, lastIssue.getName()
                                .substring(lastIssue.getName().length() - 2) + "期");
                        txt_waitOpen.setText("等待开奖..");
                        txt_waitOpen.setVisibility(View.VISIBLE);

                        long countdownMillis = TimeUtils.parseCountdown(lastIssue
                                .getOpenCountdown());
                        if (countdownMillis == 0) {
                            // A parsed countdown of 0 becomes 15 s, so the reload still waits
                            // before querying the last issue again.
                            countdownMillis = 15000;
                        }

                        openNumTimer = new OpenNumCountDown(countdownMillis,
                                1000);
                        openNumTimer.start();
                    }

                }
                loadData();
            }

        });

    }

    /**
     * Cancels any running deadline timer first, so at most one timer from this method runs. With
     * more than one second left, it shows the issue deadline and counts down the remaining time.
     * Otherwise it shows a waiting label and runs a 5 s timer, whose finish starts the draw wait
     * and offers a reload.
     */
    private void loadCurrIssue() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        GetCurrIssueAsync getCurrIssueAsync = new GetCurrIssueAsync(this, lotId,
                new OnGetDataListener() {

                    @Override
                    public void onGetData(Object data) {
                        if (null != data) {
                            currIssue = (CurrIssue) data;

                            if (firstLoad) {
                                firstLoad = false;
                            }

                            remainMillis = CheckTime.getSaleRemainingMillis(currIssue);

                            if (remainMillis > 1000) {

                                TextViewUtil.setText(
                                        tv_nextIssue,
                                        currIssue.Name.substring(
                                                currIssue.Name.length() - 2, currIssue.Name.length())
                                                + "期截止");

                                countDownTimer = new myCountDown(remainMillis, 1000);
                                countDownTimer.start();
                                tvIssueTime.setText(formatTime());
                            } else {
                                tv_nextIssue.setText("离下期投注还有");
                                countDownTimer = new myCountDown(5 * 1000, 1 * 1000);
                                countDownTimer.start();
                            }

                        }

                    }
                });

    }

    public String formatTime() {
        return CheckTime.formatCountdown(remainMillis);
    }

    /**
     * 倒计时
     */
    public class myCountDown extends CountDownTimer {
        myCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            try {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                // 开始开奖倒计时
                openNumTimer = new OpenNumCountDown(15 * 1000, 1 * 1000);
                openNumTimer.start();

                if (null != currIssue) {
                    DialogUtils.showMessageBox(WorthAttentionMiss.this, TextViewUtil.formatIssueName(
                            currIssue.Name), isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {
                            loadCurrIssue();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Uses the remainMillis field rather than millisUntilFinished. For example, 65000
            // becomes 64000 after one tick and is then reformatted.
            remainMillis -= 1000;
            tvIssueTime.setText(formatTime());
        }

    }

    /**
     * 开奖倒计时
     */
    class OpenNumCountDown extends CountDownTimer {
        OpenNumCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            if (null != openNumTimer) {
                openNumTimer.cancel();
                openNumTimer = null;
            }
            // 再次加载最新一期
            loadLastIssue();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

    }

    /**
     * The background step expects a "tz" array whose items look like [code, array of number
     * arrays]. Codes that findPlayInfo cannot match are logged and skipped. parsed stays null when
     * the script is empty or "tz" fails, so the old list is kept. An error partway through leaves
     * the plays parsed so far, and those replace the list.
     */
    class GetWorthAttentionMiss extends AsyncTask<Void, Void, Void> {
        List<WorthAttentionBean> parsed;

        @Override
        protected Void doInBackground(Void... params) {
            String scriptContent = Https.fetchMissFilterScript(lotCode);
            if (!TextUtils.isEmpty(scriptContent)) {
                try {
                    JSONObject object = new JSONObject(scriptContent);
                    JSONArray tzArray = object.getJSONArray("tz");
                    parsed = new ArrayList<>();
                    for (int i = 0; i < tzArray.length(); i++) {
                        JSONArray countItemArray = tzArray.getJSONArray(i);
                        int[] playInfo = findPlayInfo(countItemArray.getString(0));
                        if (playInfo != null) {
                            WorthAttentionBean attentionBean = new WorthAttentionBean(playType);
                            // Type 2 names come from betTypeNames, and all other types use
                            // playNameArray, both at the matched table index.
                            attentionBean.setName(playType != 2 ? LotStr.playNameArray[playInfo[2]] :
                                    LotStr.betTypeNames[playInfo[2]]);
                            attentionBean.setCode(countItemArray.getString(0));
                            attentionBean.setPlayId(playInfo[1]);
                            attentionBean.setLocalPlayId(WorthAttentionMiss.this, playInfo[0]);
                            parseBeans(countItemArray.getJSONArray(1),
                                    countItemArray.getString(0), attentionBean, playInfo[0], playInfo[1]);
                            // Collected off the main thread into the task's own list, which
                            // onPostExecute puts in place of the shown items (a reload replaces them).
                            parsed.add(attentionBean);
                        } else {
                            LogUtils.logDebug("test", countItemArray.getString(0) + "--" + countItemArray.getString(1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (parsed != null) {
                worthBeans.clear();
                worthBeans.addAll(parsed);
            }
            // The adapter always receives the same list instance. loading is reset only after the
            // views are updated, so the next loadData can start.
            adapter.setBeans(worthBeans);
            loadingDialog.dismiss();
            ll_no_data.setVisibility(worthBeans.size() > 0 ? View.GONE : View.VISIBLE);
            ll_data.setVisibility(worthBeans.size() == 0 ? View.GONE : View.VISIBLE);
            loading = false;
        }
    }

    /**
     * Cost is bets × 2, so 7 bets show 14. The prize is shown as "low-high".
     */
    private void showTotals(int investNum, int[] prize) {
        tvInvestNum.setText(String.valueOf(investNum));
        TextViewUtil.setText(tvMoney, investNum * 2 + "");
        tvPrize.setText(prize[0] + "-" + prize[1]);
    }

    /**
     * The bet count adds the bet notes of all selected entries. Each play with at least one
     * selected entry adds its money once to prizeNum. For plays worth 9 and 30 the sorted list is
     * [9, 30], which shows "9-39". With nothing selected it shows "0-0".
     */
    private void refreshTotals() {
        int investNum = 0;
        int[] prize = new int[2];
        List<Integer> prizeNum = new ArrayList<>();
        if (worthBeans != null && worthBeans.size() > 0) {
            for (int i = 0; i < worthBeans.size(); i++) {

                WorthAttentionBean bean = worthBeans.get(i);
                List<AttentionBean> attentionBeans = bean.getAttentionBeans();
                for (AttentionBean attentionBean : attentionBeans) {
                    if (attentionBean.isSelect) {
                        investNum += attentionBean.getBetNote();
                    }
                }

                for (AttentionBean attentionBean : attentionBeans) {
                    if (attentionBean.isSelect) {
                        prizeNum.add(bean.getMoney());
                        break;
                    }
                }
            }
        }
        // 算奖金范围：最小奖金到奖金合计
        Collections.sort(prizeNum);
        if (prizeNum.size() > 0) {
            prize[0] = prizeNum.get(0);
            for (int price : prizeNum) {
                prize[1] = prize[1] + price;
            }
        }


        showTotals(investNum, prize);
    }
}
