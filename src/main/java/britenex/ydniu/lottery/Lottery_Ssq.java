/*
 * Lets the user build a bet from 33 red and 16 blue numbered balls for lottery id 5, by tapping
 * two grids, by a timed machine pick started from a button or a shake, or from numbers passed in
 * the launching intent. The ball lists redBalls and blueBalls and the counters redSelected,
 * redCount, danCount and blueCount are shared by the grid click handlers, the random pickers, the
 * intent loader and the background miss loader. A selection change usually ends by recomputing
 * investCount through X5Ticket and refreshing the total text. The confirm handler encodes the
 * selection and hands it to SsqList. Each resume reloads the current issue, the latest draws and
 * the miss values, and the shake listener is added on create and resume and removed on pause.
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
import britenex.ydniu.lottery.lotteryList.SsqList;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.NoScrollListView;
import britenex.ydniu.widget.SlidingLayout;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

//双色球
public class Lottery_Ssq extends BaseActivity {
    private LinearLayout backLayout;
    TextView titleText;

    private LinearLayout functionLayout;
    private NoScrollGridView2 redGrid;
    private NoScrollGridView2 blueGrid;
    private TextView countMoneyText;//共多少注，金额
    private TextView confirmText;//确认按钮

    private int redCount = 0; // 红单式注数,包含胆
    private int blueCount = 0; // 篮单式注数
    private int danCount = 0; // 胆拖的胆
    private int redSelected = 0; // 红球选中
    private BlueGridViewAdapter blueAdapter; // 蓝球面板
    private RedGridViewAdapter redAdapter; // 红球面板
    private String redResult = ""; // 红投注内容
    private String blueResult = ""; // 蓝投注内容
    private String betResult = ""; // 总投注的内容
    private TextView endTimeText;//当前期截止时间
    private TextView issueText;//当前期名
    private ImageView missImage;//遗漏按钮
    private LinearLayout ballLayout;//开奖号码
    private LotteryDataAdapter dataAdapter;//开奖数据
    private TextView upIssueText;//开奖号码期
    private NoScrollListView dataListView;//开奖数据
    private LinearLayout resultLayout;//开奖视图
    private View questionView;//问号布局
    private SensorHelp sensorHelp;
    SensorEventListener shakeListener = null;
    TextView placeholderText = null;//只是为了占位像隐藏。
    private ImageView filterImage;//筛选
    private View randomView;//机选一注
    private long investCount;//共多少注
    private List<Ball> redBalls = new ArrayList<>();//红球集合
    private List<Ball> blueBalls = new ArrayList<>();//蓝球集合
    /**
     * Also used as the message code sent on each timer tick: codes 0 to 2 redraw the pick and a
     * code of 3 ends the run.
     */
    private int randomStep = 0;//机选的步骤
    private boolean randomRunning = false;//机选是否运行中
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Static, so every instance of this screen shares the last loaded draws; getOpenNum replaces
     * the whole list.
     */
    private static List<OpenedNumber> openedNumbers = new ArrayList<>();//开奖号码
    private SlidingLayout slidingLayout;
    private int lotteryId = 0;//彩种id
    /**
     * Set by onResume's issue fetch and read by the confirm handler; a null fetch result leaves
     * the earlier value in place.
     */
    public static CurrIssue currIssue;//当前期信息
    /**
     * Number of red balls each machine pick draws; onRandomTick always asks randomBlue for one
     * blue ball.
     */
    private int randomCount = 6;//机选红球选几个
    /**
     * Built while the activity is constructed on the main thread, so timer ticks posted to it run
     * onRandomTick on the UI thread.
     */
    LotteryHandler handler = new LotteryHandler(this);
    /**
     * Counts strong shake readings between machine picks; the listener in registerShake resets it.
     */
    private int shakeCount = 0;

    // 页面控件初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssq);
        // Passed to the issue, draw and miss requests and to most of the linked screens.
        lotteryId = 5;
        // initViews must come before bindListeners because the listeners use the found views and
        // read redBalls, which initViews fills through initGridViews.
        initViews();
        bindListeners();
        registerShakeIfEnabled();
    }

    //初始控件
    private void initViews() {
        backLayout = findViewById(R.id.top_ll_back);
        functionLayout = findViewById(R.id.ll_top_function);
        titleText = findViewById(R.id.text_title);
        titleText.setText("双色球");
        //画面基本控件初始化
        redGrid = findViewById(R.id.gridView_red);
        blueGrid = findViewById(R.id.ssq_main_GridView_blue);
        countMoneyText = findViewById(R.id.lot_main_CountMoney);
        confirmText = findViewById(R.id.lot_main_Confirm);
        randomView = findViewById(R.id.lot_random_one);
        ballLayout = findViewById(R.id.layout_ball);
        dataListView = findViewById(R.id.list_lottery_data);
        resultLayout = findViewById(R.id.lottery_result5_layout);
        endTimeText = findViewById(R.id.lot_endTime);
        issueText = findViewById(R.id.ssq_issue);
        questionView = findViewById(R.id.question);
        missImage = findViewById(R.id.ssq_image_miss);
        filterImage = findViewById(R.id.ssq_image_filter);
        upIssueText = findViewById(R.id.text_upIssue);
        slidingLayout = findViewById(R.id.slidingLayout);
        // slidingLayout has to be found before this call because loading the intent selection may
        // collapse it.
        initGridViews();
        initDataList();
    }

    //初始化历史开奖
    private void initDataList() {
        dataAdapter = new LotteryDataAdapter(this);
        dataListView.setAdapter(dataAdapter);
        dataListView.setDivider(null);
        // Computed after the grids are loaded, so a selection passed in the intent is counted on
        // first display.
        investCount = X5Ticket.calcSingleCount(redCount, blueCount, danCount);
        updateCountText();
    }

    //给控件绑定事件
    private void bindListeners() {
        //遗漏事件
        missImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle is keyed on the first red ball only; all 49 balls are then set to the
                // same state, so that ball stands for the whole panel. redBalls is never empty
                // here because the intent loader always builds 33 red balls.
                if (redBalls.get(0).getMissState() == 0) {
                    missImage.setSelected(true);
                    for (Ball ball : redBalls) {
                        ball.setMissState(1);
                    }
                    for (Ball ball : blueBalls) {
                        ball.setMissState(1);
                    }
                    blueAdapter.setBalls(blueBalls);
                    redAdapter.setBalls(redBalls);
                } else {
                    missImage.setSelected(false);
                    for (Ball ball : redBalls) {
                        ball.setMissState(0);
                    }
                    for (Ball ball : blueBalls) {
                        ball.setMissState(0);
                    }
                    blueAdapter.setBalls(blueBalls);
                    redAdapter.setBalls(redBalls);
                }
            }
        });
        //返回事件
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        randomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRandomPick();
            }
        });
        confirmText.setOnClickListener(new ssq_ConfirmClick());//确认事件
        functionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen row's position indexes this string array and goes straight to
                // handleMenuItem, so the array's order must match the cases there.
                String[] res = getResources().getStringArray(R.array.number_right_function2);
                PopUtils.showTextChoices(Lottery_Ssq.this, functionLayout, res, new PopUtils
                        .DateSet() {
                    @Override
                    public void onDateSelected(int position) {
                        handleMenuItem(position);
                    }
                });
            }
        });
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Lottery_Ssq.this, SsqChart.class);
                intent.putExtra(AppStr.lotteryIdUpperKey, lotteryId);
                startActivity(intent);
            }
        });
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Lottery_Ssq.this, SsqFilter.class);
                intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
                startActivity(intent);
            }
        });
        //玩法规则
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showPlayExplainDialog(Lottery_Ssq.this, 3);
            }
        });
        //上拉开奖统计
        findViewById(R.id.layout_open_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingLayout.expand();
            }
        });
    }

    /**
     * Maps a popup row to a screen: 0 opens bet records when logged in and login otherwise, 1 the
     * local rules page, 2 expert picks, 3 the trend chart, and 4 and 5 the miss chart with two
     * different sets of extras. Extra keys differ from case to case, so keep each one as it is
     * when editing. Positions outside 0 to 5 do nothing.
     */
    public void handleMenuItem(int position){
        switch (position) {
            case 0:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(Lottery_Ssq.this, BetRecord.class));
                } else {
                    startActivity(new Intent(Lottery_Ssq.this, Login.class));
                }
                break;

            case 1:
                //返回玩法介绍
                Intent mintent2 = new Intent(Lottery_Ssq.this, LocalHtml.class);
                mintent2.putExtra(LotStr.titleKey, "玩法介绍");
                mintent2.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(lotteryId));
                startActivity(mintent2);
                break;
            case 2:
                //投注帮助（专家荐号）
                Intent intent = new Intent(Lottery_Ssq.this, ExpertsRecommendActivity.class);
                intent.putExtra("lotteryId", lotteryId);
                startActivity(intent);
                break;
            case 3:
                Intent intent1 = new Intent(Lottery_Ssq.this, SsqChart.class);
                intent1.putExtra("lotteryID", lotteryId);
                startActivity(intent1);
                break;
            case 4:
                Intent intent2 = new Intent(Lottery_Ssq.this, MissChart.class);
                intent2.putExtra(LotStr.chartCodeKey, "ssq/");
                intent2.putExtra(LotStr.chartNameKey, "双色球");
                startActivity(intent2);
                break;
            case 5:
                Intent intent3 = new Intent(Lottery_Ssq.this, MissChart.class);
                intent3.putExtra("title", "双色球");
                intent3.putExtra("path", "http://m.chart.lottery.example/trend/ssq/");
                intent3.putExtra("type", 1);
                startActivity(intent3);
                break;
        }
    }

    // 从点选页面回来时带的参数处理
    // TODO 未处理胆信息（建议用字符串保存）
    public void loadSelectionFromIntent() {
        // Resets every counter and result string and rebuilds both ball lists from scratch,
        // marking the numbers found in the "param1" (red) and "param2" (blue) string-list extras
        // as selected with state 1. Red picks from the intent never become dans, so danCount stays
        // 0. A missing extra simply leaves that side empty.
        boolean hasSelection = false;
        redCount = 0;
        blueCount = 0;
        danCount = 0;
        redSelected = 0;
        redResult = "";
        blueResult = "";
        betResult = "";
        blueBalls.clear();
        redBalls.clear();
        Intent intent = getIntent();
        List<String> redList = intent.getStringArrayListExtra("param1");
        List<String> blueList = intent.getStringArrayListExtra("param2");
        // Balls are numbered with zero padding such as "05", so index i always holds number i+1.
        // Example: param1 holding "05" and "12" gives redResult "05|1,12|1," with redSelected and
        // redCount both 2.
        for (int i = 1; i <= 33; i++) {
            Ball ball = new Ball();
            String num = i >= 10 ? String.valueOf(i) : ("0" + i);
            if (redList != null && redList.contains(num)) {
                ball.setState(1);
                redSelected++;
                redCount = redSelected;
                redResult += num + "|1,";
                hasSelection = true;
            }
            ball.setNumber(num);
            redBalls.add(ball);
        }
        // Same for the 16 blue balls; each match adds "NN|3," to blueResult and one to blueCount.
        for (int i = 1; i <= 16; i++) {
            Ball ball = new Ball();
            String num = i >= 10 ? String.valueOf(i) : ("0" + i);
            if (blueList != null && blueList.contains(num)) {
                ball.setState(1);
                blueCount++;
                blueResult += num + "|3,";
                hasSelection = true;
            }
            ball.setNumber(num);
            blueBalls.add(ball);
        }
        // Collapsing the sliding panel keeps an incoming selection in view.
        if(hasSelection){
            slidingLayout.collapse();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to run first so loadSelectionFromIntent reads the new extras and not those
        // of the launching intent; the rebuilt lists then replace the adapters' data and the bet
        // count is recomputed.
        setIntent(intent);
        loadSelectionFromIntent();
        // 初始红球面板
        redAdapter.setBalls(redBalls);
        blueAdapter.setBalls(blueBalls);
        investCount = X5Ticket.calcSingleCount(redCount, blueCount, danCount);
        updateCountText();
    }

    // 投注面板初始化
    private void initGridViews() {
        // Loads the balls before the adapters exist; the lists are handed to the adapters just
        // below.
        loadSelectionFromIntent();
        redAdapter = new RedGridViewAdapter(this);
        blueAdapter = new BlueGridViewAdapter(this);

        redGrid.setAdapter(redAdapter);
        blueGrid.setAdapter(blueAdapter);
        // 初始红球面板
        redAdapter.setBalls(redBalls);
        // 初始蓝球面板
        blueAdapter.setBalls(blueBalls);
        // 红球设置事件(为去除默认GridView的点阵加载的背景)
        redGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        blueGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Both click listeners work on the ball TextView tags, and readRedSelection and
        // readBlueSelection copy those tags back into the Ball lists.
        redAdapter.setOnGridItemClickListener(new ssq_RedSelectItemClick());
        blueAdapter.setItemClickListener(new ssq_BlueSelectItemClick());
    }

    // 从红面盘去获取用户投注结果
    private void readRedSelection(AdapterView<?> parent) {
        // Rebuilds redResult by scanning the grid's children and assumes child i is ball i+1: tag
        // 1 adds "NN|1,", tag 2 (dan) adds "NN|2," and tag 0 adds nothing. Example: ball 3 plain
        // and ball 12 as a dan give "03|1,12|2,". Each Ball's state is synced to its tag during
        // the same pass.
        redResult = "";
        for (int i = 0; i < parent.getCount(); i++) {
            TextView text = parent.getChildAt(i).findViewById(R.id.Init_ball);
            String num = "" + (i + 1);
            redBalls.get(i).setState(((Integer) text.getTag()));
            if ((Integer) text.getTag() == 1) {
                redResult = redResult + (((i + 1) >= 10 ? i + 1 : "0" + num)) + "|1,"; // 1,2,3,|1,2,|1,
            } else if ((Integer) text.getTag() == 2) {
                redResult = redResult + (((i + 1) >= 10 ? i + 1 : "0" + num)) + "|2,"; // 1,2,3,|1,2,|1,
            }
        }
    }

    // 从蓝面盘去获取用户投注结果
    private void readBlueSelection(AdapterView<?> parent) {
        // Same scan for the blue grid, where only tag 3 counts and each selected ball adds
        // "NN|3,".
        blueResult = "";
        for (int i = 0; i < parent.getCount(); i++) {
            TextView text = parent.getChildAt(i).findViewById(R.id.Init_ball);
            String num = "" + (i + 1);
            blueBalls.get(i).setState(((Integer) text.getTag()));
            if ((Integer) text.getTag() == 3) {
                blueResult = blueResult + (((i + 1) >= 10 ? i + 1 : "0" + num)) + "|3,"; // 1,2,3,|1,2,|1,
            }
        }
    }

    // 随机红球
    private void randomRed(int count) {
        // Clears every red ball, then marks the drawn indices, treating them as zero-based so that
        // index 4 marks ball "05". It rebuilds redResult from those draws. It also resets the
        // counters so no dan survives: redCount and redSelected become count and danCount becomes
        // 0.
        redResult = "";
        int[] selectedinx = RandomNumber.randomUniqueIndices(33, count);
        for (int i = 0; i < 33; i++) {
            redBalls.get(i).setState(0);
        }
        for (int i = 0; i < count; i++) {
            int num1 = selectedinx[i] + 1;
            for (int j = 0; j < 33; j++) {
                if (j == selectedinx[i]) {
                    redBalls.get(j).setState(1);
                }
            }
            redResult = redResult + ((num1 >= 10 ? num1 : "0" + num1)) + "|1,"; // 1,2,3,|1,2,|1,
        }
        redCount = count;
        danCount = 0;
        redSelected = count;
        redAdapter.setBalls(redBalls);
        investCount = X5Ticket.calcSingleCount(redCount, blueCount, danCount);
        updateCountText();
    }

    // 随机蓝球
    private void randomBlue(int count) {
        // Same as randomRed for the 16 blue balls, but it leaves the red counters alone.
        // onRandomTick calls it after randomRed, so the count computed here reflects both sides.
        blueResult = "";
        int[] selectedinx = RandomNumber.randomUniqueIndices(16, count);
        for (int i = 0; i < blueBalls.size(); i++) {
            blueBalls.get(i).setState(0);
        }
        for (int i = 0; i < count; i++) {
            int num1 = selectedinx[i] + 1;
            for (int j = 0; j < blueBalls.size(); j++) {
                if (j == selectedinx[i]) {
                    blueBalls.get(j).setState(1);
                }
            }
            blueResult = blueResult + ((num1 >= 10 ? num1 : "0" + num1)) + "|3,"; // 1,2,3,|1,2,|1,
        }
        blueCount = count;
        blueAdapter.setBalls(blueBalls);
        investCount = X5Ticket.calcSingleCount(redCount, blueCount, danCount);
        updateCountText();
    }

    //机选一注
    private void startRandomPick() {
        //判断是否生成完成
        if (randomRunning) {
            return;
        }
        // The flag makes repeated taps or shakes during a run return early instead of starting a
        // second timer. Each run gets a new Timer because onRandomTick cancels and drops the old
        // one.
        randomRunning = true;
        randomStep = 0;
        //开始机选
        timer = new Timer();
        // timerTask must exist before timer.schedule uses it. With ticks at about 100, 300, 500
        // and 700 ms, three redraws happen and the fourth tick stops the run.
        scheduleRandomTask();
        //延迟0.1秒后，每0.2秒执行一次
        timer.schedule(timerTask, 100, 200);
    }

    //机选开始
    private void onRandomTick(int count) {
        // Runs on the UI thread through LotteryHandler, and count is the step that was current
        // when the tick fired. Steps 0, 1 and 2 redraw six red and one blue ball, so the numbers
        // visibly change three times and the last draw stays. Any step of 3 or more clears
        // randomRunning and stops the timer and task.
        if (count < 3) {
            randomStep++;
            randomRed(randomCount);
            randomBlue(1);
        } else {
            randomRunning = false;
            // The null check lets a stop be handled more than once without failing.
            if (timer != null) {
                timer.cancel();
                timer = null;
                timerTask.cancel();
            }
        }
    }

    //机选任务
    private void scheduleRandomTask() {
        // Replaces the task and cancels any previous one, because a TimerTask can be scheduled
        // only once. The task runs on the timer's thread and only posts randomStep to the handler,
        // leaving all ball and view work to the UI thread.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = randomStep;
                handler.sendMessage(message);
            }
        };
    }

    //机选handler
    static class LotteryHandler extends Handler {
        /**
         * Held weakly so queued ticks do not keep the activity in memory; handleMessage passes
         * each message's what to onRandomTick.
         */
        WeakReference<Lottery_Ssq> activityRef;

        LotteryHandler(Lottery_Ssq activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activityRef.get().onRandomTick(msg.what);
        }
    }

    // 确认选择事件
    class ssq_ConfirmClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Encodes the red and blue result strings together with the counts. An empty code
            // means the selection cannot form a bet, and the branches below tell the user which
            // side is short.
            betResult = X5Ticket.buildTicketCode(redResult + blueResult, redCount, blueCount, danCount);
            if (!"".equals(betResult)) {
                Intent intent = new Intent(Lottery_Ssq.this, SsqList.class);
                Bundle bundle = new Bundle();
                // Each bet costs 2, so TotalMoney is investCount * 2; for example, 7 bets give
                // "14".
                bundle.putString("InvestNum", "" + investCount);
                bundle.putString("TotalMoney", "" + investCount * 2);
                bundle.putString("result", betResult);
                bundle.putInt("RedCount", redCount);
                bundle.putInt("BlueCount", blueCount);
                bundle.putInt("DanCount", danCount);
                // Issue name and sale end time are only added once the current issue has loaded.
                if (currIssue != null) {
                    bundle.putString("Name", "" + currIssue.Name);
                    bundle.putString("SaleEndTime", "" + currIssue.SaleEndTime);
                }
                intent.putExtras(bundle);
                countMoneyText.setTag(countMoneyText.getText());
                // Totals of 20000 or more are refused, for example 10000 bets. Otherwise this
                // screen closes and SsqList takes over the bet.
                if (Integer.parseInt("" + investCount * 2) >= 20000) {
                    Toast.makeText(Lottery_Ssq.this, "投注金额不能超过2万", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    startActivity(intent);
                }
            } else if (redCount < 6) {
                // With dans the message asks for seven reds and without them for six. If there are
                // enough reds but no blue, the blue message shows. If none of these checks match,
                // nothing is shown.
                if (danCount > 0) {
                    Toast.makeText(Lottery_Ssq.this, "定胆投注,红球至少选择7个", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Lottery_Ssq.this, "红球至少选择6个", Toast.LENGTH_SHORT).show();
                }
            } else if (blueCount < 1) {
                Toast.makeText(Lottery_Ssq.this, "蓝球至少选择1个", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 选中gridView中的蓝球样式
    class ssq_BlueSelectItemClick implements OnGridItemClickListener {
        /**
         * Toggles a blue ball between tag 0 (or no tag) and 3, adjusting blueCount and the text
         * color. It then rescans the whole blue grid and recomputes the bet count. No upper limit
         * applies to blue here.
         */
        @Override
        public void onItemClick(int position, View view) {
            // 更换背景图片
            TextView imageView = view.findViewById(R.id.Init_ball);
            // The blue background is applied first and is replaced by the default one only when
            // the ball is being deselected.
            imageView.setBackgroundResource(R.mipmap.icon_ball_blue);
            if (imageView.getTag() == null || (int) imageView.getTag() == 0) {
                imageView.setTag(3);
                imageView.setTextColor(Color.rgb(255, 255, 255));
                blueCount++;
            } else if ((int) imageView.getTag() == 3) {
                imageView.setTag(0);
                TextView imageView1 = view.findViewById(R.id.Init_ball);
                imageView1.setBackgroundResource(R.mipmap.icon_ball_default);
                imageView1.setTextColor(Color.rgb(136, 136, 136));
                blueCount--;
            }
            // 获取blue投注结果
            readBlueSelection(blueGrid);
            investCount = X5Ticket.calcSingleCount(redCount, blueCount, danCount);
            updateCountText();
        }

    }

    // 选中gridView中的红球样式
    class ssq_RedSelectItemClick implements OnGridItemClickListener {
        @Override
        public void onItemClick(int position, View view) {
            // Each tap cycles a red ball through the three tags. From 0 to 1 adds it, up to 33
            // balls. From 1 to 2 makes it a dan, up to 5 dans, and shows the dan mark. From 2 back
            // to 0 restores the number text and removes it from both redSelected and danCount. A
            // refused step only shows a toast, but the recount below still runs.
            TextView text = view.findViewById(R.id.Init_ball);
            // 0未选中，1选中非胆状态，2选中胆状态
            if ((Integer) text.getTag() == 0) {
                if (redSelected < 33) {
                    text.setBackgroundResource(R.mipmap.icon_ball_red);
                    text.setTag(1);
                    text.setTextColor(Color.rgb(255, 255, 255));
                    redSelected++;
                } else {
                    Toast.makeText(Lottery_Ssq.this, "红球不能超过33个", Toast.LENGTH_SHORT).show();
                }
            } else if ((Integer) text.getTag() == 1) {
                if (danCount < 5) {
                    text.setBackgroundResource(R.mipmap.icon_ball_red);
                    text.setTag(2);
                    text.setText("胆");
                    danCount++;
                } else {
                    Toast.makeText(Lottery_Ssq.this, "胆球不能超过5个", Toast.LENGTH_SHORT).show();
                }
            } else if ((Integer) text.getTag() == 2) {
                text.setBackgroundResource(R.mipmap.icon_ball_default);
                text.setText(position + 1 >= 10 ? "" + (position + 1) : "0" + (position + 1));
                text.setTag(0);
                text.setTextColor(Color.rgb(136, 136, 136));
                danCount--;
                redSelected--;
            }
            if (redSelected <= 33) {
                // redCount leaves out the dans. With seven reds of which one is a dan, redSelected
                // is 7, danCount is 1 and redCount is 6.
                redCount = redSelected - danCount;
                // 获取red投注结果
                readRedSelection(redGrid);
                // 红点触发后获取总投注额
                investCount = X5Ticket.calcSingleCount(redCount, blueCount, danCount);
                updateCountText();
            }
        }

    }

    //更新注数及金额
    private void updateCountText() {
        // Shows investCount as the bet count and X5Ticket.lastValue() in the amount slot, both in
        // the highlight color; nothing is calculated here.
        countMoneyText.setText(Html.fromHtml("共   <font color='#EE8945'> " + investCount + "</font> 注     金额     <font color='#EE8945'> " + X5Ticket.lastValue() + "</font> 元"));
    }

    //监听安卓手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. If any red or blue ball is chosen, a confirm
        // dialog decides whether to finish; otherwise the screen finishes at once. Other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 拦截返回键
            if (redSelected > 0 || blueCount > 0) {
                DialogUtils.showExitDialogWithText(this, "退出选球数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //注册摇一摇
    private void registerShake() {
        // Removes any earlier listener first, so the second call made by onResume after onCreate
        // does not register a duplicate.
        unregisterShake();
        sensorHelp = new SensorHelp(Lottery_Ssq.this);
        // 振动侦听器
        shakeListener = new SensorEventListener() {
            int shakeValue = 0;

            public void onSensorChanged(SensorEvent event) {
                // Only the first value of each reading is used, cut to an int. Readings of 11 or
                // more count as strong, and every second one starts a machine pick: the count goes
                // 0 to 1, then the next strong reading starts the pick and resets it to 0.
                shakeValue = (int) event.values[0];
                if (shakeValue >= 11) {
                    if (shakeCount == 1) {
                        startRandomPick();
                        shakeCount = 0;
                    } else {
                        shakeCount++;
                    }
                }
            }

            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        sensorHelp.sensorManager.registerListener(shakeListener,
                sensorHelp.sensor, SensorManager.SENSOR_DELAY_GAME);

    }

    private void registerShakeIfEnabled(){
        // The shake feature is on unless the "shake_number" preference has been stored as false.
        if (PreferencesUtil.getBooleanWithDefault(Lottery_Ssq.this, "shake_number", true)) {
            registerShake();
        }
    }

    //解绑摇一摇
    private void unregisterShake() {
        // Does nothing when no helper exists. Otherwise it removes the listener and drops the
        // helper so that registerShake can build a new one.
        if (sensorHelp != null) {
            sensorHelp.sensorManager.unregisterListener(shakeListener);
            sensorHelp = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Removing the listener here means shakes while the screen is hidden never start a pick;
        // onResume adds it again.
        MobclickAgent.onPause(this);
        unregisterShake();
        super.onPause();
    }

    //onResume时获取当前期，历史开奖数据，开奖号码
    @Override
    protected void onResume() {
        // Every resume refreshes the current issue, the latest draws and the miss values. The two
        // AsyncTasks below each run on their own newly created cached thread pool.
        MobclickAgent.onResume(this);
        registerShakeIfEnabled();
        //获取当前期
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object o) {
                if (o != null) {
                    currIssue = (CurrIssue) o;
                    String issue = "第" + currIssue.Name + "期";
                    // The shown end time is SaleEndTime without its first five and last three
                    // characters, so the string must be at least eight characters long.
                    String endTime = "截止" + currIssue.SaleEndTime.substring(5, currIssue.SaleEndTime.length() - 3) + "(双击设胆)";
                    questionView.setVisibility(View.VISIBLE);
                    issueText.setText(issue);
                    endTimeText.setText(endTime);
                } else {
                    // Without an issue the rules hint is hidden.
                    questionView.setVisibility(View.GONE);
                }
            }
        });
        //获取开奖数据
        new getOpenNum().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0});
        new GetMissHost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0});
        super.onResume();
    }

    //获取开奖数据
    class getOpenNum extends AsyncTask {
        /**
         * Loads the ten latest draws for this lottery in the background into the static
         * openedNumbers and returns how many came back. onSo then shows the newest draw's balls,
         * the last three characters of its name followed by 期, and the whole list in dataAdapter.
         * With zero results the views keep their earlier content.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return getOpen((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSo((Integer) result);
        }

        protected Integer getOpen(Integer... params) {
            openedNumbers = OpenedNumber.getOpenNumber(lotteryId, 10);
            return openedNumbers.size();
        }

        protected void onSo(Integer integer) {

            super.onPostExecute(integer);
            if (integer > 0) {
                BallUtils.showBigRedBlueBalls(Lottery_Ssq.this, ballLayout, openedNumbers.get(0).getOpenNumber());
                TextViewUtil.setText(upIssueText, openedNumbers.get(0).getName().substring(openedNumbers.get(0).getName().length() - 3) + "期");
                dataAdapter.replaceNumbers(openedNumbers);
            }
        }
    }

    //获取热遗漏
    class GetMissHost extends AsyncTask {
        /**
         * Fetches miss values for each ball, turns the result object into JSON with Gson and reads
         * "Miss" as two arrays, red then blue, indexed like redBalls and blueBalls. It returns
         * 1001 on success and 0 on any error or missing result. Only a positive result refreshes
         * the adapters.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return getOpen((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onSo((Integer) result);
        }

        protected Integer getOpen(Integer... params) {
            int res = 0;
            try {
                AppCall appCall = Lottery.getMissHots(lotteryId);
                // The fetch counts as usable only when Error is an empty string and Result is not
                // null.
                if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                    String string = new Gson().toJson(appCall.Result);
                    JSONObject s = new JSONObject(string);
                    //获取遗漏的长度
                    JSONArray redArray = s.getJSONArray("Miss").getJSONArray(0);
                    JSONArray blueArray = s.getJSONArray("Miss").getJSONArray(1);
                    // An array shorter than the ball list throws inside these loops. The catch
                    // then returns 0, so the balls set so far keep their new values but the grids
                    // are not refreshed.
                    for (int i = 0; i < redBalls.size(); i++) {
                        redBalls.get(i).setMiss(redArray.getInt(i));
                    }
                    for (int i = 0; i < blueBalls.size(); i++) {
                        blueBalls.get(i).setMiss(blueArray.getInt(i));
                    }
                    res = 1001;
                }
            } catch (Exception e) {
                e.printStackTrace();
                res = 0;
            }
            return res;
        }

        protected void onSo(Integer integer) {
            super.onPostExecute(integer);
            if (integer > 0) {
                redAdapter.setBalls(redBalls);
                blueAdapter.setBalls(blueBalls);
            }
        }
    }
}
