/*
 * Drives a ball-picking screen for lottery id 39. It keeps 35 red and 12 blue Ball objects,
 * pre-selects them from the launching intent, and lets grid taps, a timed random pick or a shake
 * change the selection. Every change rebuilds the selection strings and the red, dan and blue
 * counters, asks X5Ticket for the bet count and redraws the total line. onResume refreshes the
 * current issue, recent draws and miss counts in the background, onPause drops the shake listener,
 * and confirmBet passes the built ticket and counters to DltList.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BlueGridViewAdapter;
import britenex.ydniu.adapter.LotteryDataAdapter;
import britenex.ydniu.adapter.RedGridViewAdapter;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.chart.SsqChart;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SensorHelp;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.OpenedNumber;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.filter.SsqFilter;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.interf.OnGridItemClickListener;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.DltList;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.NoScrollListView;
import britenex.ydniu.widget.SlidingLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lottery_Dlt extends BaseActivity {
    /**
     * Counts handled timer ticks. Each posted message carries the current value as what, and
     * timerHandler stops the random pick once a message carries 3 or more.
     */
    private int timerTick = 0;
    @Bind(R.id.text_upIssue)
    TextView textUpIssue;
    private RedGridViewAdapter redAdapter;
    private BlueGridViewAdapter blueAdapter;
    @Bind(R.id.list_lottery_data)
    NoScrollListView mNoSListView;
    @Bind(R.id.ssq_issue)
    TextView txt_issue;
    // 红色选择球个数
    private int redSelectedCount = 0;
    @Bind(R.id.lottery_result5_layout)
    LinearLayout mLayoutResult;
    /**
     * Set only from X5Ticket results. confirmBet doubles it for the money figure and refuses the
     * bet when that reaches 20000.
     */
    private long totalAmount; // 注数
    // 选择的红色球和篮球  是对于  全部球的选中状态
    private String redSelection = "", blueSelection = "";
    /**
     * Non-null while a shake listener is registered. checkShakeEnabled and unregisterShakeListener
     * use it as the flag.
     */
    private SensorHelp sensorHelp = null;
    SensorEventListener shakeListener = null;
    @Bind(R.id.lot_main_CountMoney)
    TextView txt_TotalMoney;
    @Bind(R.id.gridView_red)
    NoScrollGridView2 redGrid; // 红色球
    @Bind(R.id.gridView_blue)
    NoScrollGridView2 blueGrid; // 蓝色球
    @Bind(R.id.text_title)
    TextView txt_title; // 标题
    @Bind(R.id.lot_endTime)
    TextView txt_endTime; // 结束时间
    @Bind(R.id.layout_ball)
    LinearLayout layout_ball; // 球面板
    @Bind(R.id.question)
    View question;
    @Bind(R.id.ll_top_function)
    LinearLayout txt_CheckResult; // 功能菜单

    /**
     * Single click entry for all bound ids. The switch on view id picks the action, and any id not
     * listed does nothing.
     */
    @OnClick({R.id.top_ll_back, R.id.ll_top_function, R.id.ssq_image_filter, R.id.image_miss, R.id.layout_open_chart, R.id.question, R.id.lot_random_one, R.id.lot_main_Confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // The row index chosen in the popup goes to onFunctionSelected, so the order of the
            // number_right_function2 array must match the cases there.
            case R.id.ll_top_function:
                String[] visibleMenu = getResources().getStringArray(R.array.number_right_function2);
                PopUtils.showTextChoices(this, txt_CheckResult, visibleMenu, new PopUtils.DateSet() {
                    @Override
                    public void onDateSelected(int checkVisible) {
                        onFunctionSelected(checkVisible);
                    }
                });
                break;
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.question:
                DialogUtils.showPlayExplainDialog(this, 3);
                break;
            case R.id.lot_main_Confirm: // 确认选择
                confirmBet();
                break;
            // 随机选号
            case R.id.lot_random_one:
                startRandomTimer();
                break;
            case R.id.ssq_image_filter:
                Intent intent = new Intent(this, SsqFilter.class);
                intent.putExtra(LotStr.LOTTERY_ID, lotteryId);
                startActivity(intent);
                break;
            case R.id.image_miss:
                toggleMissState();
                break;
            case R.id.layout_open_chart:
                slidingLayout.toggle();
                break;
        }
    }

    /**
     * Order matters here. Views must be bound before initTitle, which builds the grids and may
     * collapse slidingLayout; lotteryId must be set before anything passes it on; and
     * initListeners needs the adapters created in initGrids.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dlt);
        ButterKnife.bind(this);
        lotteryId = 39; // 大乐透
        initTitle();
        initData();
        initListeners();
        checkShakeEnabled();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        txt_title.setText("大乐透");
        initGrids();
    }

    /**
     * Resets every counter and selection string, then rebuilds both ball lists from scratch using
     * the 'param1' and 'param2' string lists in the current intent. Numbers are zero-padded to two
     * digits so they match entries such as '07'; a missing list leaves every ball unselected. For
     * example, param1 = ['03','12'] gives redSelection '03|1,12|1,' and redCount =
     * redSelectedCount = 2. Reds picked here are always plain picks, so danCount stays 0.
     */
    public void loadSelectionFromIntent() {
        blueSelection = "";
        blueCount = 0;
        redSelection = "";
        redCount = 0;
        redSelectedCount = 0;
        danCount = 0;

        Intent intent = getIntent();
        ArrayList<String> reds = intent.getStringArrayListExtra("param1");
        ArrayList<String> blues = intent.getStringArrayListExtra("param2");

        // Clearing first matters because onNewIntent calls this again on the same lists; without
        // it, balls would be appended past 35 and 12.
        redBalls.clear();
        blueBalls.clear();
        int numSelected = 0;
        for (int i = 1; i <= 35; ++i) {
            Ball b = new Ball();
            String number = (i >= 10) ? i + "" : "0" + i;
            if (reds != null && reds.contains(number)) {
                b.setState(1);
                redSelection += number + "|1,";
                numSelected = 1;
                redCount++;
                redSelectedCount++;
            }
            b.setNumber(number);
            redBalls.add(b);
        }

        for (int i = 1; i <= 12; ++i) {
            Ball b = new Ball();
            String number = (i >= 10) ? i + "" : "0" + i;
            if (blues != null && blues.contains(number)) {
                b.setState(1);
                blueSelection += number + "|3,";
                numSelected = 1;
                blueCount++;
            }
            b.setNumber(number);
            blueBalls.add(b);
        }

        // numSelected is only a flag: any matched red or blue ball collapses slidingLayout.
        if (numSelected != 0) {
            slidingLayout.collapse();
        }

    }

    /**
     * 处理功能栏列表选择
     */
    public void onFunctionSelected(int checkVisible) {
        // Maps the popup row index to a destination, and indices outside 0 to 5 do nothing. Case 0
        // sends a logged-out user to Login instead of the bet record.
        Intent intent = null;
        switch (checkVisible) {
            case 0:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, BetRecord.class));
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;
            case 1:
                intent = new Intent(this, LocalHtml.class);
                intent.putExtra(LotStr.HTML_TITLE, "玩法介绍");
                intent.putExtra(LotStr.HTML_URL, LotteryUtils.getLotteryHtmlUrl(lotteryId));
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, ExpertsRecommendActivity.class);
                intent.putExtra("lotteryId", lotteryId);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, SsqChart.class);
                intent.putExtra("lotteryID", lotteryId);
                startActivity(intent);
                break;
            // Cases 4 and 5 both open MissChart but use different extras. Case 4 uses the LotStr
            // keys and a relative path; case 5 passes literal 'title', 'path' and 'type' keys.
            case 4:
                intent = new Intent(this, MissChart.class);
                intent.putExtra(LotStr.MISS_PATH, "dlt/");
                intent.putExtra(LotStr.MISS_TITLE, "大乐透");
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, MissChart.class);
                intent.putExtra("title", "大乐透");
                intent.putExtra("path", "http://chart.example/trend/dlt/");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Index i holds ball number i+1 in both lists. The sync, random and miss code all rely on this
     * position-to-number mapping.
     */
    private List<Ball> redBalls = new ArrayList<Ball>();
    private List<Ball> blueBalls = new ArrayList<Ball>();
    /**
     * After a grid tap this is picked reds minus dan reds: 7 picked with 2 dan gives 5. Random and
     * intent picks set it to all picked reds.
     */
    private int redCount = 0; // 红胆拖的个数
    private int blueCount = 0;
    /**
     * The red click handler caps dan picks at 4.
     */
    private int danCount = 0; // 胆码

    /**
     * 初始化所有数据
     */
    private void initGrids() {
        // The ball lists are filled before the adapters receive them, so the first draw already
        // shows any intent selection.
        loadSelectionFromIntent();
        redAdapter = new RedGridViewAdapter(this);
        blueAdapter = new BlueGridViewAdapter(this);
        redGrid.setAdapter(redAdapter);
        blueGrid.setAdapter(blueAdapter);
        redAdapter.setBalls(redBalls);
        blueAdapter.setBalls(blueBalls);
        // A transparent selector hides the grid's own pressed highlight, so a selection shows only
        // through each ball's background and tag.
        redGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        blueGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private LotteryDataAdapter dataAdapter;

    private void initData() {
        dataAdapter = new LotteryDataAdapter(this);
        mNoSListView.setAdapter(dataAdapter);
        // The count comes from whatever loadSelectionFromIntent set, so an intent pick shows its
        // bet count straight away.
        totalAmount = X5Ticket.calcPrizeCount(redCount, blueCount, danCount);
        updateTotalMoney();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: loadSelectionFromIntent reads getIntent, and without this
        // call it would reuse the old extras.
        setIntent(intent);
        loadSelectionFromIntent();
        // The adapters are handed the same lists again so they redraw the rebuilt balls.
        redAdapter.setBalls(redBalls);
        blueAdapter.setBalls(blueBalls);
        totalAmount = X5Ticket.calcPrizeCount(redCount, blueCount, danCount);
        updateTotalMoney();
    }

    @Bind(R.id.image_miss)
    ImageView image_miss;

    //遗漏
    private void toggleMissState() {
        // The first red ball's miss state stands for all balls, since both branches set every ball
        // to the same value. A value of 0 switches the miss display on, and anything else switches
        // it off.
        int itemClickCount = redBalls.get(0).getMissState();//状态

        if (itemClickCount == 0) {  // 显示遗漏
            image_miss.setSelected(true);
            for (Ball b : redBalls) {
                b.setMissState(1);
            }
            for (Ball b : blueBalls) {
                b.setMissState(1);
            }
            blueAdapter.setBalls(blueBalls);
            redAdapter.setBalls(redBalls);
        } else { // 取消遗漏
            image_miss.setSelected(false);
            for (Ball b : redBalls) {
                b.setMissState(0);
            }
            for (Ball b : blueBalls) {
                b.setMissState(0);
            }
            blueAdapter.setBalls(blueBalls);
            redAdapter.setBalls(redBalls);
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        // Red and blue grids get separate handlers because a red tap cycles through a dan state
        // while a blue tap only toggles.
        redAdapter.setOnGridItemClickListener(new dlt_RedSelectItemClick());
        blueAdapter.setItemClickListener(new dlt_BlueSelectItemClick());
        // Tapping the latest-result area opens the chart screen for this lottery.
        mLayoutResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Lottery_Dlt.this, SsqChart.class);
                intent.putExtra(AppStr.lotteryIdUpperKey, lotteryId);
                startActivity(intent);
            }
        });
    }

    /**
     * 同步红色球选择情况
     *
     * @param view
     */
    private void syncRedSelection(AdapterView<?> view) {
        // Rebuilds redSelection from the tags on the grid's ball TextViews and copies each tag
        // into the matching Ball, so the list survives adapter redraws. Tag 1 adds 'NN|1,', tag 2
        // adds 'NN|2,' and tag 0 adds nothing. Child i is paired with redBalls.get(i), one child
        // per item.
        redSelection = "";
        for (int i = 0; i < view.getCount(); i++) {
            TextView textView = (TextView) view.getChildAt(i).findViewById(R.id.Init_ball);
            redBalls.get(i).setState((Integer) textView.getTag());
            int dd = i + 1;
            if ((Integer) (textView.getTag()) == 1) {
                redSelection += (dd >= 10 ? dd : "0" + dd) + "|1,";
            } else if ((Integer) (textView.getTag()) == 2) {
                redSelection += (dd >= 10 ? dd : "0" + dd) + "|2,";
            }

        }
    }

    /**
     * 同步蓝色球选择情况
     *
     * @param view
     */
    private void syncBlueSelection(AdapterView<?> view) {
        // The same pass for blue: tag 3 marks a pick and adds 'NN|3,', so a pick at index 4 adds
        // '05|3,'.
        blueSelection = "";
        for (int i = 0; i < view.getCount(); i++) {
            TextView textView = (TextView) view.getChildAt(i).findViewById(R.id.Init_ball);
            blueBalls.get(i).setState((Integer) textView.getTag());
            int dd1 = i + 1;
            if ((Integer) (textView.getTag()) == 3) {
                blueSelection += (dd1 >= 10 ? dd1 : "0" + dd1) + "|3,";
            }
        }
    }

    /**
     * Clears every red ball, then marks count distinct random indices from 0 to 34 and rebuilds
     * redSelection from them. All of these are plain picks, so danCount is reset to 0 and redCount
     * equals redSelectedCount.
     */
    private void randomRedBalls(int count) {
        redSelection = "";
        int[] numbers = RandomNumber.randomUniqueIndices(35, count);
        for (int i = 0; i < redBalls.size(); i++) {
            redBalls.get(i).setState(0);
        }
        // 红色球
        for (int i = 0; i < count; ++i) {
            int dd = numbers[i] + 1;
            for (int j = 0; j < 35; j++) {
                if (j == numbers[i]) {
                    redBalls.get(j).setState(1);
                }
            }
            redSelection += (dd >= 10 ? dd : "0" + dd) + "|1,";
        }
        redCount = count;
        danCount = 0;
        redSelectedCount = count;
        redAdapter.setBalls(redBalls);
        // The count is taken from calcSingleCount, using the new red count and the current blue
        // count.
        totalAmount = X5Ticket.calcSingleCount(redCount, blueCount, danCount); // 注数计算
        updateTotalMoney(); // 更新数据
    }

    /**
     * Works like the red version on the 12 blues. It leaves the red and dan counters alone and
     * recomputes the total with the current red selection.
     */
    private void randomBlueBalls(int count) {
        blueSelection = "";
        int[] numbers = RandomNumber.randomUniqueIndices(12, count);
        for (int i = 0; i < blueBalls.size(); i++) {
            blueBalls.get(i).setState(0);
        }
        for (int i = 0; i < count; ++i) {
            int dd = numbers[i] + 1;
            for (int j = 0; j < blueBalls.size(); j++) {
                if (j == numbers[i]) {
                    blueBalls.get(j).setState(1);
                }
            }
            blueSelection += (dd >= 10 ? dd : "0" + dd) + "|3,";
        }
        blueCount = count;
        blueAdapter.setBalls(blueBalls);
        totalAmount = X5Ticket.calcPrizeCount(redCount, blueCount, danCount); // 注数计算
        updateTotalMoney(); // 更新数据
    }

    /**
     * 更新当前注数和金额
     */
    private void updateTotalMoney() {
        // The bet count comes from totalAmount, but the money figure is whatever
        // X5Ticket.lastValue returns, so a count must be computed before this is called.
        txt_TotalMoney.setText(Html.fromHtml("共   <font color='#EE8945'> " + totalAmount
                + "</font> 注  <font color='#EE8945'> "
                + X5Ticket.lastValue() + "</font> 元"));
    }

    private Timer timer;
    private TimerTask timerTask;
    private boolean timerRunning = false;

    /**
     * The timerRunning flag stops repeated taps or shakes from starting a second timer while one
     * is ticking. Only timerHandler clears it.
     */
    private void startRandomTimer() {
        if (!timerRunning) {
            timerRunning = true;
            timerTick = 0;
            timer = new Timer();
            createTimerTask();
            // The first tick comes after 100 ms and then one every 200 ms, until timerHandler
            // cancels the timer.
            timer.schedule(timerTask, 100, 200);
        }
    }

    /**
     * The task runs on the Timer thread, so it touches no views. It only posts the current
     * timerTick to timerHandler, whose handleMessage runs on the UI thread.
     */
    private void createTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = timerTick;
                timerHandler.sendMessage(message);
            }
        };
    }

    /**
     * 下一步确认，验证金额，投注提交
     */
    private void confirmBet() {
        // 计算所有组合
        String result = X5Ticket.buildTicketString(redSelection + blueSelection, redCount, blueCount, danCount);
        // An empty ticket string means the selection is not a valid bet; the else branch handles
        // that case.
        if (!"".equals(result)) { // 如果数据不为空
            Intent intent;
            intent = new Intent(Lottery_Dlt.this, DltList.class);
            Bundle bundle = new Bundle();
            bundle.putString("InvestNum", totalAmount + "");// 投注数
            // The money passed on is two per bet: 15 bets give '30'.
            bundle.putString("TotalMoney", totalAmount * 2 + "");// 总金额
            bundle.putString("result", result);
            bundle.putInt("RedCount", redCount);
            bundle.putInt("BlueCount", blueCount);
            bundle.putInt("DanCount", danCount);
            if (currIssue != null) {
                bundle.putString("EndTime", currIssue.SaleEndTime);
                bundle.putString("Name", currIssue.Name);
                intent.putExtras(bundle);
            }
            intent.putExtras(bundle);
            // The summary text is kept in the view's tag before this screen closes.
            txt_TotalMoney.setTag(txt_TotalMoney.getText());
            // Bets worth 20000 or more are refused with a toast, and the screen stays open.
            // Otherwise this screen finishes and DltList takes over.
            if (totalAmount * 2 >= 20000) {
                Toast.makeText(Lottery_Dlt.this, "投注金额不能超过2万", Toast.LENGTH_SHORT).show();
            } else {
                finish();
                startActivity(intent);
            }
        } else {
            // The messages cover fewer than 5 reds, asking for 6 when dan balls are set, and then
            // fewer than 2 blues. Any other empty result shows nothing.
            if (redCount < 5) {
                if (danCount > 0) {
                    Toast.makeText(Lottery_Dlt.this, "定胆投注,红球至少选择6个", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Lottery_Dlt.this, "红球至少选择5个", Toast.LENGTH_SHORT).show();
                }
            } else if (blueCount < 2) {
                Toast.makeText(Lottery_Dlt.this, "蓝球至少选择2个", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 红色球选择
     */
    class dlt_RedSelectItemClick implements OnGridItemClickListener {
        /**
         * A tap cycles the ball's tag from 0 to 1 (picked, red background), then to 2 (dan,
         * labelled 胆), then back to 0, which restores the two-digit number. redSelectedCount
         * counts tags 1 and 2 together, while danCount counts only tag 2 and stops at 4.
         */
        @Override
        public void onItemClick(int position, View view) {

            TextView redbool = (TextView) view.findViewById(R.id.Init_ball);
            if ((Integer) redbool.getTag() == 0) {
                if (redSelectedCount < 35) {
                    redbool.setBackgroundResource(R.mipmap.icon_ball_red);
                    redbool.setTag(1);
                    redbool.setTextColor(Color.rgb(255, 255, 255));
                    redSelectedCount++;
                } else {
                    Toast.makeText(Lottery_Dlt.this, "红球不能超过35个", Toast.LENGTH_SHORT).show();
                }
            } else if ((Integer) redbool.getTag() == 1) {
                if (danCount < 4) {
                    redbool.setBackgroundResource(R.mipmap.icon_ball_red);
                    redbool.setTag(2);
                    redbool.setText("胆");
                    danCount++;
                } else {
                    Toast.makeText(Lottery_Dlt.this, "胆球不能超过4个", Toast.LENGTH_SHORT).show();
                }
            } else if ((Integer) redbool.getTag() == 2) {
                redbool.setBackgroundResource(R.mipmap.icon_ball_default);
                String dd = (position + 1) >= 10 ? (position + 1) + "" : "0" + (position + 1);
                redbool.setText(dd);
                redbool.setTag(0);
                redbool.setTextColor(Color.rgb(168, 168, 168));
                danCount--;
                redSelectedCount--;
            }
            // The counters are then turned into redCount, the strings are resynced from all tags,
            // and the bet total is redrawn.
            if (redSelectedCount <= 35) {
                // Example: tapping 7 balls once and 2 of them again gives redSelectedCount 7,
                // danCount 2 and redCount 5.
                redCount = redSelectedCount - danCount;
                syncRedSelection(redGrid); // 同步选择情况，取得选择的红色球个数 以及选择的情况
                totalAmount = X5Ticket.calcPrizeCount(redCount, blueCount, danCount); // 注数计算
                updateTotalMoney(); // 更新显示
            }
        }
    }

    /**
     * 蓝色球选择
     * **/
    class dlt_BlueSelectItemClick implements OnGridItemClickListener {
        /**
         * Blue taps toggle between tag 0 (or no tag yet) and 3, moving blueCount by one each time.
         * The handler then resyncs and recomputes the total.
         */
        @Override
        public void onItemClick(int position, View view) {
            TextView ballView = (TextView) view.findViewById(R.id.Init_ball);
            ballView.setBackgroundResource(R.mipmap.icon_ball_blue);
            if (ballView.getTag() == null || (Integer) ballView.getTag() == 0) {
                ballView.setTag(3);
                ballView.setTextColor(Color.rgb(255, 255, 255));
                blueCount++;
            } else if ((Integer) ballView.getTag() == 3) {
                ballView.setTag(0);
                ballView.setBackgroundResource(R.mipmap.icon_ball_default);
                ballView.setTextColor(Color.rgb(168, 168, 168));
                blueCount--;
            }
            syncBlueSelection(blueGrid); // 同步选择情况，取得选择的篮球个数 以及选择的情况
            totalAmount = X5Ticket.calcPrizeCount(redCount, blueCount, danCount); // 注数计算
            updateTotalMoney(); // 更新显示
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With any red or blue picked, the user must confirm losing the
        // selection, and either way the app goes to MainActivity rather than the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (redSelectedCount > 0 || blueCount > 0) {
                DialogUtils.showExitDialogWithText(this, "退出选球数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Lottery_Dlt.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 定时器消息：前三次随机选号，之后停止定时器
    final Handler timerHandler = new Handler() {
        // Each message below 3 rerolls 5 reds and 2 blues and advances timerTick. The Timer thread
        // reads timerTick when it posts, so the first message carrying 3 or more stops and clears
        // the timer and lets startRandomTimer run again.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what < 3) {
                timerTick++;
                randomRedBalls(5);
                randomBlueBalls(2);

            } else {
                timerRunning = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };

    private int shakeCount = 0;

    /**
     * Creates the SensorHelp and an anonymous listener registered at game rate. sensorHelp stays
     * set until unregisterShakeListener, so checkShakeEnabled will not register twice.
     */
    private void registerShakeListener() {
        sensorHelp = new SensorHelp(this);
        shakeListener = new SensorEventListener() {
            private int sensorValue;

            @Override
            public void onSensorChanged(SensorEvent arg0) {

                sensorValue = (int) arg0.values[0];
                // A reading of 11 or more on the first sensor value counts as a shake. Every
                // second such reading starts the random timer and resets shakeCount.
                if (sensorValue >= 11) {
                    if (shakeCount == 1) {
                        startRandomTimer();
                        shakeCount = 0;
                    } else {
                        shakeCount++;
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        sensorHelp.sensorManager.registerListener(shakeListener,
                sensorHelp.sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    private void checkShakeEnabled() {
        // The 'shake_number' preference defaults to true, so shaking is on unless it has been
        // turned off.
        boolean b = PreferencesUtil.getBooleanWithDefault(this,
                "shake_number", true);
        if (b && sensorHelp == null) {
            registerShakeListener();
        }
    }

    /**
     * Nulling sensorHelp after unregistering lets the next onResume register a fresh listener.
     */
    private void unregisterShakeListener() {
        if (sensorHelp != null) {
            sensorHelp.sensorManager.unregisterListener(shakeListener);
            sensorHelp = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Bind(R.id.slidingLayout)
    SlidingLayout slidingLayout;

    @Override
    protected void onResume() {
        // The shake listener is registered on resume unless onCreate has already registered one.
        // onPause removes the listener that sensorHelp currently holds.
        checkShakeEnabled();
        super.onResume();
        //获取当前奖期
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object obj) {
                // A null result hides the question button. Otherwise the issue name and a
                // shortened sale end time are shown, with the time losing its first five and last
                // three characters.
                if (null != obj) {
                    currIssue = (CurrIssue) obj;
                    txt_issue.setText("第" + currIssue.Name + "期");
                    txt_endTime.setText("截止" + currIssue.SaleEndTime.substring(5, currIssue.SaleEndTime.length() - 3) + "(双击设胆)");
                    question.setVisibility(View.VISIBLE);
                } else {
                    question.setVisibility(View.GONE);
                }
            }
        });
        //获取开奖信息
        new getOpenNum().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0});
        //获取遗漏
        new GetMissHost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0});
    }

    /**
     * Removing the listener here pairs with checkShakeEnabled in onResume, so the sensor is
     * watched only while the screen is in front.
     */
    @Override
    protected void onPause() {
        unregisterShakeListener();
        super.onPause();
    }

    /**
     * Static, so the last loaded draw list is shared by every instance of this screen; getOpenNum
     * replaces it from its background thread.
     */
    private static List<OpenedNumber> openedNumbers = new ArrayList<OpenedNumber>();
    /**
     * Also static. The current-issue callback in onResume sets it, and confirmBet reads it, adding
     * end time and issue name only when it is non-null.
     */
    public static CurrIssue currIssue;
    private int lotteryId = 0;
    /**
     * 开奖信息
     */
    class getOpenNum extends AsyncTask {

        /**
         * 在这里进行数据处理
         */
        @Override
        protected Object doInBackground(Object[] params) {
            // 请求服务器并得到结果
            return loadOpenNumbers((Integer[]) params);
        }

        /*
         * 在doInBackground()结束被调用 （运行在UI线程）
         */
        @Override
        protected void onPostExecute(Object result) {
            // 显示结果
            showOpenNumbers((Integer) result);
        }

        /**
         * Runs on the background thread: it requests 10 recent draws for this lottery and returns
         * how many came back.
         */
        protected Integer loadOpenNumbers(Integer... params) {
            openedNumbers = OpenedNumber.getOpenNumber(lotteryId, 10);
            return openedNumbers.size();
        }

        /**
         * Runs on the UI thread through onPostExecute. With at least one draw, the first entry
         * fills the big ball row and the issue label, which keeps the last three characters of its
         * name: a name ending '056' shows '056期'.
         */
        protected void showOpenNumbers(Integer value) {
            super.onPostExecute(value);
            if (value > 0) {
                BallUtils.showBigRedBlueBalls(Lottery_Dlt.this, layout_ball,
                        openedNumbers.get(0).getOpenNumber());
                dataAdapter.replaceNumbers(openedNumbers);
                TextViewUtil.setText(textUpIssue, openedNumbers.get(0).getName().substring(
                        openedNumbers.get(0).getName().length() - 3) + "期");

            }
        }
    }

    class GetMissHost extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadMissData((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showMissData((Integer) o);
        }

        /**
         * Runs on the background thread and writes miss counts straight into the shared Ball
         * objects, with Miss[0] supplying reds by index and Miss[1] blues. Any failure, including
         * a short array, is printed and yields 0, so the grids are not refreshed. Balls already
         * written keep their new values.
         */
        protected Integer loadMissData(Integer... params) {
            int result = 0;
            try {
                AppCall httpResult = Lottery.getMissHots(lotteryId);
                if (httpResult != null && "".equals(httpResult.Error) && httpResult.Result != null) {

                    // The Result object is serialized again with Gson so it can be read as a
                    // JSONObject.
                    String str = new Gson().toJson(httpResult.Result);
                    JSONObject jb = new JSONObject(str);
                    JSONArray jArrayZero = jb.getJSONArray("Miss").getJSONArray(0);
                    JSONArray jArrayOne = jb.getJSONArray("Miss").getJSONArray(1);

                    for (int i = 0; i < redBalls.size(); i++) {
                        redBalls.get(i).setMiss(jArrayZero.getInt(i));
                    }
                    for (int i = 0; i < blueBalls.size(); i++) {
                        blueBalls.get(i).setMiss(jArrayOne.getInt(i));
                    }
                    result = 1001;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Any positive value, such as the success code from loadMissData, hands the updated lists
         * back to both adapters so the counts appear.
         */
        protected void showMissData(Integer value) {
            super.onPostExecute(value);
            if (value > 0) {
                redAdapter.setBalls(redBalls);
                blueAdapter.setBalls(blueBalls);
            }
        }
    }
}
