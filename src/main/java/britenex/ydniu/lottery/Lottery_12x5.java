/*
 * Runs a betting screen for a draw game with twelve numbered balls, covering twenty play types
 * chosen by the static playIndex (0 to 19). Picks live in the tags of the ball grids ("0" off, "1"
 * picked, "2" banker) and in the counters and per-position lists. Grid clicks and random picks end
 * in refreshInvestInfo, most of them after buildResult, which updates the bet string, bet count,
 * cost and prize; confirm then hands these to Sex5List. onResume starts background tasks for the
 * current issue, the last draw, miss data and chart rows. The current issue drives the chained
 * myCountDown sale countdown, and the last draw drives OpenNumCountDown polling.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.ChartMainAdapter;
import britenex.ydniu.adapter.MissGridAdapter;
import britenex.ydniu.adapter.Syx5RxFbAdapter;
import britenex.ydniu.adapter.X5GridAdapter;
import britenex.ydniu.async.PlayTypeAsync;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.chart.Syx5Q1Chart;
import britenex.ydniu.chart.Syx5Q2Chart;
import britenex.ydniu.chart.Syx5Q3Chart;
import britenex.ydniu.chart.Syx5RxChart;
import britenex.ydniu.chart.Syx5Zu2Chart;
import britenex.ydniu.chart.Syx5Zu3Chart;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SensorHelp;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.entity.PlayType;
import britenex.ydniu.entity.Syx5ChartInfo;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Https;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.interf.OnGridItemClickListener;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.Sex5List;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.SlidingLayout;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static fields keep the lottery, the play choice, miss data and the current-issue cache across
 * instances. Instance fields hold the grid views, the selection counters and the two countdown
 * timers. Background tasks write missDataCache, currIssueCache, lastIssue and chartInfoList off
 * the main thread, and the rest is used from the main thread.
 */
public class Lottery_12x5 extends BaseActivity {

    /**
     * Keyed by play name. GetSyx5MissByPlayIdTask fills twelve entries and stores play 0 under
     * "前一直选" rather than playNames[0]; refreshMissGrid applies the same mapping. Being static it
     * outlives the activity, and switchPlay treats a non-empty map as enough to skip a new
     * request.
     */
    private static Map<String, JSONArray> missDataCache = new HashMap<>();// 遗漏数据缓存Map
    /**
     * Static, so it keeps the previous value when an intent carries no extras. readIntent is its
     * only writer here, and it feeds the play id arithmetic in refreshPlayExplain and most network
     * calls.
     */
    private static int lotteryId = 0; // 彩种ID
    private static String lotteryName = "";// 彩种名称
    /**
     * Indexes playNames, prizeAmounts, playDescriptions and the play id table in
     * refreshPlayExplain, so it must stay within 0 to 19. Because it is static, the last chosen
     * play carries into the next instance.
     */
    private static int playIndex = 4; // 当前选择的玩法序号，默认是任选五
    // 玩法范围0~19
    private static Map<Integer, CurrIssue> currIssueCache = new HashMap<>();// 当前期缓存
    private TextView investNumText, moneyText, prizeText;
    private LinearLayout backLayout;
    private LinearLayout functionLayout;
    private LinearLayout sex5Text1Layout, sex5Text2Layout, sex5Text3Layout;
    private TextView confirmText;
    private TextView chartText12;// 走势
    private TextView positionOneText, positionTwoText;// 分别显示万位、千位或胆码、拖码
    /**
     * Numbers picked in the miss grid. For plays 0 to 11 they count toward the bet total and are
     * charged at 2 each, and they are sent to Sex5List as result_yl. refreshHeader replaces this
     * list and refreshGridColumns clears it, so refreshHeader must run before the first
     * refreshGridColumns call.
     */
    private ArrayList<String> selectedWinNumbers;// 遗漏区选中的号码
    private LinearLayout chartMainLayout;// 走势图
    private LinearLayout progressBarLayout;// 走势图加载
    private LinearLayout ylLayout;// 遗漏Layout
    private SlidingLayout slidingLayout;
    private LinearLayout chartLayout; // 走势图按钮
    private NoScrollGridView2 ylGridView;// 遗漏号码
    private MissGridAdapter missGridAdapter;
    /**
     * Set from currIssueCache in getIssueTask.onPostExecute. computeCountdown reads its
     * SaleEndTime and NowTime strings, and the myCountDown dialog reads its Name.
     */
    private CurrIssue currIssue;// 当前期
    /**
     * Written by GetLastIssue on its background thread and read afterwards in its onPostExecute;
     * an empty open countdown there marks a finished draw.
     */
    private LastIssue lastIssue;// 上一期中奖期
    /**
     * Non-null while waiting for the last issue's draw. onStop cancels it, and a finished run
     * nulls it before polling again.
     */
    private OpenNumCountDown openNumCountDown;// 开奖号码倒计时
    private LinearLayout winNoLayout;// 中奖号码显示Layout
    private TextView waitOpenText;// 等待开奖
    /**
     * Timer and task of the current random-pick burst. startRandomSelect creates them, and the
     * handler cancels both after the burst's third pick.
     */
    private Timer timer;
    private TimerTask timerTask;
    private SensorHelp sensorHelp;
    private String lotStr;
    private Syx5RxFbAdapter fbAdapter;
    TranslateAnimation moveInAnim, moveOutAnim;
    RecyclerView fbRecycler;
    ChartMainAdapter chartAdapter;
    private NoScrollGridView2 gridView1, gridView2, gridView3;// 所有位数
    private TextView nextIssueText, issueTimeText, upIssueText;// 即将倒计时
    private TextView kindsTitleText;
    private LinearLayout kindsLayout;// 玩法切换
    private View bg1View, bg2View;// 双背景
    private TextView playExplainText;
    private List<Ball> frontBalls = new ArrayList<>();// 前
    private List<Ball> middleBalls = new ArrayList<>();// 中
    private List<Ball> backBalls = new ArrayList<>();// 后
    /**
     * Current run of the sale-end countdown chain; null means no run. onResume checks this
     * together with needRefresh to decide whether to reload the header and issue data.
     */
    private myCountDown countDown = null;
    /**
     * Time left until sale end, held as separate fields. computeCountdown sets them, and
     * tickCountdown and myCountDown.onTick step them down; only minuteDiff and secondDiff are
     * displayed.
     */
    public int dayDiff = 0, hourDiff = 0, minuteDiff = 0, secondDiff = 0;

    /**
     * The pattern "#" prints no fraction digits. onTick uses it to turn the remaining seconds into
     * text and then parses that text back to an int.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");
    /**
     * Bet string built by buildResult or, for plays 8 and 10 at confirm time, by
     * buildDanTuoResult. It is sent to Sex5List as "result".
     */
    private String resultString = "";
    /**
     * Picked balls for non-direct plays and, in banker plays, drag balls in the second grid. It is
     * passed with danSelectedCount to the X5Ticket counters.
     */
    private int selectedCount = 0; // 选中的号码个数
    /**
     * Banker balls, tagged "2" in the first grid. toggleDanSelect caps this count per play, and a
     * drag pick at the same position lowers it.
     */
    private int danSelectedCount = 0; // 选中的胆号个数
    private PopupWindow popupWindow = null;
    private boolean firstIssueLoaded = true; // 标记是否为第一次加载期号数据
    /**
     * 玩法清单
     */
    private final String[] playNames = new String[]{"前一", "任选二", "任选三",
            "任选四", "任选五", "任选六", "任选七", "任选八", "前三直选", "前三组选", "前二直选", "前二组选",
            "任选二胆拖", "任选三胆拖", "任选四胆拖", "任选五胆拖", "任选六胆拖", "任选七胆拖",
            "组二胆拖", "组三胆拖"};

    /**
     * Prize text per playIndex. refreshInvestInfo shows it only when the money figure is positive.
     */
    private String[] prizeAmounts = new String[]{"14", "7", "25", "115",
            "930", "155", "44", "16", "1550", "255", "155", "77", "7", "25",
            "115", "930", "155", "44", "77", "255"};

    /**
     * Explanation per playIndex used by refreshPlayExplain, which may follow it with a red bonus
     * note.
     */
    private String[] playDescriptions = new String[]{
            "至少选择1个号码投注，选号与开奖号码第1位一致即中奖14元",
            "至少选择2个号码投注，选号与开奖号码任意2位一致即中奖7元",
            "至少选择3个号码投注，选号与开奖号码任意3位一致即中奖25元",
            "至少选择4个号码投注，选号与开奖号码任意4位一致即中奖115元",
            "至少选择5个号码投注，选号与开奖号码全部一致即中奖930元",
            "至少选择6个号码投注，选号与开奖号码任意5位一致即中奖155元",
            "至少选择7个号码投注，选号与开奖号码任意5位一致即中奖44元",
            "至少选择8个号码投注，选号与开奖号码任意5位一致即中奖16元",
            "每位各选1个或多个号码投注，选号与开奖号码前3位号码(顺序一致)",
            "至少选择3个号码投注，选号与开奖号码前3位号码(顺序不限),即中奖255元",
            "每位各选1个或多个号码投注，选号与开奖号码前2位号码(顺序一致),即中奖155元",
            "至少选择2个号码投注，选号与开奖号码前2位号码(顺序不限),即中奖77元",
            "至少选择2个号码投注，选号与开奖号码任意2位一致即中奖7元",
            "至少选择3个号码投注，选号与开奖号码任意3位一致即中奖25元",
            "至少选择4个号码投注，选号与开奖号码任意4位一致即中奖115元",
            "至少选择5个号码投注，选号与开奖号码全部一致即中奖930元",
            "至少选择6个号码投注，选号与开奖号码任意5位一致即中奖155元",
            "至少选择7个号码投注，选号与开奖号码任意5位一致即中奖44元",
            "至少选择2个号码投注，选号与开奖号码前2位号码(顺序不限),即中奖77元",
            "至少选择3个号码投注，选号与开奖号码前3位号码(顺序不限),即中奖255元",
            "点击走势图,可查看详细走势图表"};

    /**
     * Per-position picks for direct plays 8 and 10, stored as unpadded 1-based numbers such as "3"
     * or "11". buildDanTuoResult sorts and pads them, and X5Ticket counts bets from them. Only
     * those two plays add to these lists.
     */
    private List<String> frontSelected = new ArrayList<>();
    private List<String> middleSelected = new ArrayList<>();
    private List<String> backSelected = new ArrayList<>();
    /**
     * True when the next onResume must reload the header and the issue, last draw and miss data.
     * It is set in onCreate and when onPause stops a running countdown.
     */
    private Boolean needRefresh = false;
    /**
     * The last ten chart rows. GetXtChartTask refills them in the background and passes them to
     * fbAdapter afterwards.
     */
    private List<Syx5ChartInfo> chartInfoList = new ArrayList<>();
    /**
     * Number of random picks made in the current burst. The timer task sends it as Message.what,
     * and the handler stops the burst when it reads 3.
     */
    private int shakeMsgCount = 0; // 机选刷新次数
    /**
     * True while a random-pick burst runs, so a second tap or shake cannot start another timer.
     */
    private boolean shaking = false;
    private SensorEventListener sensorListener = null;

    /**
     * Play types with bonus data from PlayTypeAsync. Until that callback fires the list is empty,
     * and refreshPlayExplain shows the plain description.
     */
    private List<PlayType> playTypeList = new ArrayList<>();


    /**
     * Created on the main thread, so it runs there and can touch views even though the Timer
     * thread sends the messages. Messages with what 0, 1 and 2 each bump the counter and trigger a
     * random pick, and the first message carrying 3 ends the burst. Example: ticks at 100, 300 and
     * 500 ms pick numbers, and the tick at 700 ms cancels the timer and clears shaking.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what < 3) {
                shakeMsgCount++;
                randomSelect();
            } else {
                shaking = false;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    timerTask.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Counts sensor readings at or above the threshold. Every second such reading starts a
     * random-pick burst and resets the count.
     */
    private int shakeCount = 0;

    /**
     * The order matters. Views are found before listeners and grids use them, and readIntent must
     * run before refreshHeader so the title uses the new lotteryName. Setting needRefresh lets the
     * first onResume load the issue, last draw and miss data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5);

        needRefresh = true;

        findViews();// 初始化View
        bindListeners();// 绑定事件
        initGrids(); // 初始化自定义Gridview
        initAnimations();// 初始化动画
        readIntent();

        refreshHeader(); // 刷新头部，即时间等

        // fbAdapter must exist before onResume's GetXtChartTask reaches onPostExecute, which calls
        // replaceItems on it.
        fbAdapter = new Syx5RxFbAdapter(this,true);
        fbRecycler.setAdapter(fbAdapter);
        // Runs on its own cached thread pool instead of AsyncTask's default serial executor, so it
        // does not wait behind other tasks.
        new GetMissHost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
        // 走势图RecyclerView监听事件
        fbRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Any finger-up inside the chart list opens the chart screen. Returning false
                // leaves the touch to the list itself, so scrolling still works.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                    openChartActivity();
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }


        });

        // The callback replaces playTypeList and redraws the play explanation, because bonus
        // amounts can be shown only once the play types are known.
        new PlayTypeAsync(lotteryId, new PlayTypeAsync.DoneListener() {
            @Override
            public void onPlayTypesLoaded(List<PlayType> list) {
                playTypeList.clear();
                playTypeList.addAll(list);
                refreshPlayExplain(); // 刷新金额影响的玩法解释
            }
        });
    }

    /**
     * Chooses a chart screen by play. Plays 0 to 11 each map to a matching chart class, and any
     * index not matched, namely banker plays 12 to 19, falls through to Syx5RxChart. The lottery
     * id, name and lotStr go along with type 2.
     */
    private void openChartActivity() {
        Intent it;
        if (playIndex == 0) // 前一
            it = new Intent(Lottery_12x5.this, Syx5Q1Chart.class);
        else if (playIndex >= 1 && playIndex <= 7)// 任选二至任选八
            it = new Intent(Lottery_12x5.this, Syx5RxChart.class);
        else if (playIndex == 10) // 前二直选
            it = new Intent(Lottery_12x5.this, Syx5Q2Chart.class);
        else if (playIndex == 11)// 前二组选
            it = new Intent(Lottery_12x5.this, Syx5Zu2Chart.class);
        else if (playIndex == 8) // 前三直选
            it = new Intent(Lottery_12x5.this, Syx5Q3Chart.class);
        else if (playIndex == 9) // 前三组选
            it = new Intent(Lottery_12x5.this, Syx5Zu3Chart.class);
        else
            it = new Intent(Lottery_12x5.this, Syx5RxChart.class);
        it.putExtra("lotName", lotteryName);
        it.putExtra("lotId", lotteryId);
        it.putExtra("lotStr", lotStr);
        it.putExtra("type", 2);// 表明是号码走势图
        startActivity(it);
    }

    /**
     * 初始化投注码列表
     */
    private void initBallList() {
        // Builds three lists of twelve balls numbered "01" to "12", so grid position i always
        // shows number i+1; buildResult and the click handlers rely on this mapping. The lists are
        // cleared first because initGrids calls this on every play switch.
        frontBalls.clear();
        middleBalls.clear();
        backBalls.clear();

        // 前
        for (int i = 1; i <= 12; i++) {
            Ball b = new Ball();
            if (i >= 10)
                b.setNumber("" + i);
            else
                b.setNumber("0" + i);
            frontBalls.add(b);
        }

        // 中
        for (int i = 1; i <= 12; i++) {
            Ball b = new Ball();
            if (i >= 10)
                b.setNumber("" + i);
            else
                b.setNumber("0" + i);
            middleBalls.add(b);
        }

        // 后
        for (int i = 1; i <= 12; i++) {
            Ball b = new Ball();
            if (i >= 10)
                b.setNumber("" + i);
            else
                b.setNumber("0" + i);
            backBalls.add(b);
        }
    }

    /**
     * Overwrites the static lottery fields only when the intent has extras; otherwise the values
     * from the previous instance stay. A missing key yields 0 for the id and null for the strings.
     */
    private void readIntent() {
        Intent it = getIntent();
        if (it.getExtras() != null) {
            lotteryId = it.getIntExtra(LotStr.KEY_LOTTERY_ID, 0);
            lotteryName = it.getStringExtra(LotStr.KEY_LOTTERY_NAME);
            lotStr = it.getStringExtra(LotStr.KEY_LOT_STR);
        }
    }

    /**
     * Reuses the activity for a new lottery. It reads the new extras, rebuilds the grids with a
     * cleared selection and drops any miss-number picks.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        readIntent();

        initGrids();
        refreshGridColumns();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // moveInAnim slides a view down into place from one of its own heights above, and
        // moveOutAnim reverses that. Each runs for 500 ms with fill enabled.
        moveInAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        moveInAnim.setFillEnabled(true);
        moveInAnim.setDuration(500);

        moveOutAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f);
        moveOutAnim.setFillEnabled(true);
        moveOutAnim.setDuration(500);
    }

    /**
     * 设置玩法说明，展示金额
     */
    private void refreshPlayExplain() {
        String txt;// 提示
        // Maps playIndex to the server play type id as lotteryId * 100 plus a per-play offset; for
        // example, lotteryId 20 with playIndex 4 gives 2007. The table follows the order of
        // playNames, so the two must change together.
        int[] playId = new int[]{lotteryId * 100 + 15, lotteryId * 100 + 1,
                lotteryId * 100 + 3, lotteryId * 100 + 5, lotteryId * 100 + 7,
                lotteryId * 100 + 9, lotteryId * 100 + 11, lotteryId * 100 + 13,
                lotteryId * 100 + 19, lotteryId * 100 + 20,
                lotteryId * 100 + 16, lotteryId * 100 + 17, lotteryId * 100 + 2,
                lotteryId * 100 + 4, lotteryId * 100 + 6, lotteryId * 100 + 8,
                lotteryId * 100 + 10, lotteryId * 100 + 12, lotteryId * 100 + 18,
                lotteryId * 100 + 21};

        txt = "";
        double guanfangJiajiang = 0;
        double siteJiajiang = 0;
        // Scans every loaded play type for that id. Weekend-only bonuses count only when
        // TimeUtils.isWeekend() is true, and amounts are cast to int, so 2.5 shows as 2.
        for (int i = 0; i < playTypeList.size(); i++) {
            if (playId[playIndex] == playTypeList.get(i).getId()) {
                guanfangJiajiang = playTypeList.get(i).getCenterAddWinMoney();
                siteJiajiang = playTypeList.get(i).getSiteAddWinMoney();
                if (playTypeList.get(i).getIsCenterAddWeekend()) {
                    if (guanfangJiajiang > 0 && TimeUtils.isWeekend()) {
                        txt += " 官方加奖" + (int) guanfangJiajiang + "元";
                    }
                } else {
                    if (guanfangJiajiang > 0) {
                        txt += " 官方加奖" + (int) guanfangJiajiang + "元";
                    }
                }
                if (playTypeList.get(i).getIsSiteAddWeekend()) {
                    if (siteJiajiang > 0 && TimeUtils.isWeekend()) {
                        txt += " 本站加奖" + (int) siteJiajiang + "元";
                    }
                } else {
                    if (siteJiajiang > 0) {
                        txt += " 本站加奖" + (int) siteJiajiang + "元";
                    }
                }
            }
        }

        // The red bonus note is used when either amount of the last matching play type is
        // positive; otherwise the plain description is set.
        if (guanfangJiajiang > 0 || siteJiajiang > 0) {
            playExplainText.setText(Html.fromHtml(playDescriptions[playIndex]
                    + "<font color=\"#ff0000\">  加奖" + txt + "元" + "</font>"));
        } else {
            playExplainText.setText(playDescriptions[playIndex]);// 刷新玩法说明
        }

    }

    /**
     * Finds every view used elsewhere, shows the trend label, gives the chart list a vertical
     * layout and wires the random-pick button.
     */
    private void findViews() {
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        functionLayout = (LinearLayout) findViewById(R.id.ll_top_function);
        kindsTitleText = (TextView) findViewById(R.id.top_kinds_title);
        kindsLayout = (LinearLayout) findViewById(R.id.top_kinds);

        chartText12 = (TextView) findViewById(R.id.layout_char_text_12);
        chartText12.setVisibility(View.VISIBLE);
        chartLayout = (LinearLayout) findViewById(R.id.layout_sex5_chart);

        // 所有号码
        gridView1 = (NoScrollGridView2) findViewById(R.id.sex5_main_gridView1);
        gridView2 = (NoScrollGridView2) findViewById(R.id.sex5_main_gridView2);
        gridView3 = (NoScrollGridView2) findViewById(R.id.sex5_main_gridView3);

        sex5Text1Layout = (LinearLayout) findViewById(R.id.layout_sex5_text1);
        sex5Text2Layout = (LinearLayout) findViewById(R.id.layout_sex5_text2);
        sex5Text3Layout = (LinearLayout) findViewById(R.id.layout_sex5_text3);

        nextIssueText = (TextView) findViewById(R.id.sex5_nextIssue);
        issueTimeText = (TextView) findViewById(R.id.sex5_issueTime);
        upIssueText = (TextView) findViewById(R.id.sex5_upIssue);

        confirmText = (TextView) findViewById(R.id.sex5_main_confirm);
        investNumText = (TextView) findViewById(R.id.sex5_main_investNum);
        moneyText = (TextView) findViewById(R.id.sex5_main_money);
        prizeText = (TextView) findViewById(R.id.sex5_main_prize);

        playExplainText = (TextView) findViewById(R.id.sex5_main_play_explain);

        bg1View = findViewById(R.id.sex5_linBg1);
        bg2View = findViewById(R.id.sex5_linBg2);

        positionOneText = (TextView) findViewById(R.id.sex5_main_position_one);
        positionTwoText = (TextView) findViewById(R.id.sex5_main_position_two);

        View random = findViewById(R.id.random_one);

        // 滑动
        slidingLayout = (SlidingLayout) findViewById(R.id.slidingLayout);

        // 走势图
        chartMainLayout = (LinearLayout) findViewById(R.id.chart_11x5jx_main_layout);
        progressBarLayout = (LinearLayout) findViewById(R.id.chart_11x5jx_layout_progressbar);
        ylGridView = (NoScrollGridView2) findViewById(R.id.sex5_GridView_yl);
        fbRecycler = (RecyclerView) findViewById(R.id.syx5_fbChart);
        LinearLayoutManager fbLinearLy = new LinearLayoutManager(this);
        fbLinearLy.setOrientation(LinearLayoutManager.VERTICAL);
        fbRecycler.setLayoutManager(fbLinearLy);
        chartAdapter = new ChartMainAdapter(this);

        ylLayout = (LinearLayout) findViewById(R.id.layout_sex5_yl);
        winNoLayout = (LinearLayout) findViewById(R.id.sex5_main_winNo);
        waitOpenText = (TextView) findViewById(R.id.sex5_main_waitOpen);

        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRandomSelect();
            }
        });
    }

    /**
     * 开始机选
     */
    private void startRandomSelect() {
        // The shaking flag allows one burst at a time. The first pick comes after 100 ms, and
        // later ticks follow every 200 ms until the handler stops the timer.
        if (!shaking) {
            shaking = true;
            shakeMsgCount = 0;
            timer = new Timer();
            createTimerTask();
            timer.schedule(timerTask, 100, 200);
        }
    }

    /**
     * 刷新头部
     */
    private void refreshHeader() {
        // 刷新分割线及中奖号码等的视图
        selectedWinNumbers = new ArrayList<>();
        // Shows placeholders until getIssueTask and GetLastIssue fill in the issue and time. It
        // resets the title and explanation for the current play, and the miss-number list is
        // replaced before refreshGridColumns clears it.
        nextIssueText.setText("--期截止");
        issueTimeText.setText("--:--");
        upIssueText.setText("--期:");
        kindsTitleText.setText(lotteryName + playNames[playIndex]);
        refreshPlayExplain();// 刷新玩法说明
        refreshGridColumns(); // 根据玩法设置遗漏号码的列数
    }

    /**
     * 重置投注数据
     */
    private void resetSelection() {
        // Clears the counters, the bet string and the position lists but not the grid tags.
        // randomSelect calls this and then rewrites the tag of every ball it covers.
        selectedCount = 0;
        danSelectedCount = 0;
        resultString = "";
        frontSelected.clear();
        middleSelected.clear();
        backSelected.clear();
    }

    /**
     * Plays 4 to 7 show the miss grid in one column and the rest in two. Clearing the miss picks
     * means they no longer count toward the bet total.
     */
    private void refreshGridColumns() {

        selectedWinNumbers.clear();

        if (playIndex >= 4 && playIndex <= 7) {
            ylGridView.setNumColumns(1);
        } else {
            ylGridView.setNumColumns(2);
        }
    }

    /**
     * 初始化自定义Gridview
     */
    private void initGrids() {
        // Resets the selection, gives each grid a new adapter over freshly built balls and shows
        // only the grids the play needs. Grids 1, 2 and 3 report their clicks to
        // OnGridViewItemClickListener as grid numbers 1, 2 and 3.
        selectedCount = 0;
        danSelectedCount = 0;
        resultString = "";
        frontSelected.clear();
        middleSelected.clear();
        backSelected.clear();

        sex5Text1Layout.setVisibility(View.GONE);
        sex5Text2Layout.setVisibility(View.GONE);
        sex5Text3Layout.setVisibility(View.GONE);

        X5GridAdapter adapter_dan = new X5GridAdapter(this);
        X5GridAdapter adapter_tuo = new X5GridAdapter(this);
        X5GridAdapter adapter = new X5GridAdapter(this);

        adapter_dan.setOnGridItemClickListener(new OnGridViewItemClickListener(
                1));
        adapter_tuo.setOnGridItemClickListener(new OnGridViewItemClickListener(
                2));
        adapter.setOnGridItemClickListener(new OnGridViewItemClickListener(3));

        gridView1.setVisibility(View.GONE);
        gridView2.setVisibility(View.GONE);
        gridView3.setVisibility(View.GONE);
        bg1View.setVisibility(View.GONE);
        bg2View.setVisibility(View.GONE);

        initBallList();

        // Plays 8, 10 and 12 to 19 use more than one grid. Play 8 shows all three position grids,
        // while play 10 and the banker plays show two, with banker codes in grid 1 and drag codes
        // in grid 2. Plays 0 to 7, 9 and 11 pick from grid 1 alone.
        if (playIndex > 7 && playIndex != 9 && playIndex != 11) {

            if (playIndex == 8) {
                gridView1.setVisibility(View.VISIBLE);
                gridView2.setVisibility(View.VISIBLE);
                gridView3.setVisibility(View.VISIBLE);
                bg1View.setVisibility(View.VISIBLE);
                bg2View.setVisibility(View.VISIBLE);

                sex5Text1Layout.setVisibility(View.VISIBLE);
                sex5Text2Layout.setVisibility(View.VISIBLE);
                sex5Text3Layout.setVisibility(View.VISIBLE);
            } else if (playIndex == 10) {
                gridView1.setVisibility(View.VISIBLE);
                gridView2.setVisibility(View.VISIBLE);
                bg1View.setVisibility(View.VISIBLE);

                sex5Text1Layout.setVisibility(View.VISIBLE);
                sex5Text2Layout.setVisibility(View.VISIBLE);
                sex5Text3Layout.setVisibility(View.GONE);
            } else {
                gridView1.setVisibility(View.VISIBLE);
                gridView2.setVisibility(View.VISIBLE);
                bg1View.setVisibility(View.VISIBLE);

                sex5Text1Layout.setVisibility(View.VISIBLE);
                sex5Text2Layout.setVisibility(View.VISIBLE);
                sex5Text3Layout.setVisibility(View.GONE);
            }

        } else {

            gridView1.setVisibility(View.VISIBLE);

        }

        gridView1.setAdapter(adapter_dan);
        gridView2.setAdapter(adapter_tuo);
        gridView3.setAdapter(adapter); // 后

        adapter_dan.setBalls(frontBalls);
        adapter_tuo.setBalls(middleBalls);
        adapter.setBalls(backBalls);
    }

    /**
     * 显示各玩法提示
     */
    private void showPlayHint() {
        // Called from confirm when the bet count is "0". For banker plays 13 to 18 it says which
        // part is missing: no banker first, then no drag, and otherwise too few in total. Plays 0
        // and 19, and any other index, get the generic toast.
        switch (playIndex) {
            case 1: // 任选二
                ToastUtils.show(this, "至少选择2个号码!");
                break;
            case 2: // 任选三
                ToastUtils.show(this, "至少选择3个号码!");
                break;
            case 3: // 任选四
                ToastUtils.show(this, "至少选择4个号码!");
                break;
            case 4: // 任选五
                ToastUtils.show(this, "至少选择5个号码!");
                break;
            case 5: // 任选六
                ToastUtils.show(this, "至少选择6个号码!");
                break;
            case 6: // 任选七
                ToastUtils.show(this, "至少选择7个号码!");
                break;
            case 7: // 任选八
                ToastUtils.show(this, "至少选择8个号码!");
                break;
            case 8:// 前三直选
                ToastUtils.show(this, "每个位置至少选择一个不同号码!");
                break;
            case 9:// 前三组选
                ToastUtils.show(this, "至少选择3个号码!");
                break;
            case 10: // 前二直选
                ToastUtils.show(this, "每个位置至少选择一个不同号码!");
                break;
            case 11: // 前二组选
                ToastUtils.show(this, "至少选择2个号码!");
                break;
            case 12: // 任选二胆拖
                ToastUtils.show(this, "至少选择1个胆码1个拖码!");
                break;
            case 13: // 任选三胆拖
                if (danSelectedCount == 0) {
                    ToastUtils.show(this, "至少选择1个胆码!");
                } else if (selectedCount == 0) {
                    ToastUtils.show(this, "请选择拖码!");
                } else {
                    ToastUtils.show(this, "胆码加拖码至少要选择3个!");
                }
                break;
            case 14: // 任选四胆拖
                if (danSelectedCount == 0) {
                    ToastUtils.show(this, "至少选择1个胆码!");
                } else if (selectedCount == 0) {
                    ToastUtils.show(this, "请选择拖码!");
                } else {
                    ToastUtils.show(this, "胆码加拖码至少要选择4个!");
                }
                break;
            case 15: // 任选五胆拖
                if (danSelectedCount == 0) {
                    ToastUtils.show(this, "请至少选择1个胆码!");
                } else if (selectedCount == 0) {
                    ToastUtils.show(this, "请选择拖码!");
                } else {
                    ToastUtils.show(this, "胆码加拖码至少要选择5个!");
                }
                break;
            case 16: // 任选六胆拖
                if (danSelectedCount == 0) {
                    ToastUtils.show(this, "请至少选择1个胆码!");
                } else if (selectedCount == 0) {
                    ToastUtils.show(this, "请选择拖码!");
                } else {
                    ToastUtils.show(this, "胆码加拖码至少要选择6个!");
                }
                break;
            case 17: // 任选七胆拖
                if (danSelectedCount == 0) {
                    ToastUtils.show(this, "请至少选择1个胆码!");
                } else if (selectedCount == 0) {
                    ToastUtils.show(this, "请选择拖码!");
                } else {
                    ToastUtils.show(this, "胆码加拖码至少要选择7个!");
                }
                break;
            case 18: // 组二胆拖
                if (danSelectedCount == 0) {
                    ToastUtils.show(this, "请至少选择1个胆码!");
                } else if (selectedCount == 0) {
                    ToastUtils.show(this, "请选择拖码!");
                } else {
                    ToastUtils.show(this, "胆码加拖码至少要选择8个!");
                }
                break;

            default:
                Toast.makeText(this, "请选择一注号码投注。", Toast.LENGTH_SHORT)
                        .show();
                break;
        }
    }

    /**
     * 绑定各种事件监听
     */
    private void bindListeners() {

        // The chart button slides the panel, confirm checks the bet and hands it off, back
        // finishes, and the function menu and play title open popups. The chart area opens a chart
        // screen.
        chartLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                slidingLayout.toggle();
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The bet count text is the only check: "0" shows the play hint and nothing is
                // sent.
                if ("0".equals(investNumText.getText())) {
                    showPlayHint(); // 显示玩法提示
                } else {
                    Intent intent = new Intent(Lottery_12x5.this, Sex5List.class);
                    Bundle bundle = new Bundle();

                    // When the bet count equals the number of miss picks, every bet comes from the
                    // miss grid and the grid string is dropped; for example, two miss numbers and
                    // no balls give count "2". Otherwise direct plays 8 and 10 rebuild the string
                    // from the position lists in the "#" format.
                    if (investNumText.getText().toString()
                            .equals(selectedWinNumbers.size() + "")) {
                        resultString = "";
                    } else if (playIndex == 10 || playIndex == 8) {
                        resultString = "";
                        buildDanTuoResult();
                    }

                    bundle.putBoolean("hasChaset", false);
                    bundle.putString("result", resultString);
                    bundle.putString("InvestNum", investNumText.getText() + "");
                    bundle.putString("TotalMoney", moneyText.getText() + "");
                    bundle.putInt("play", playIndex);
                    bundle.putStringArrayList("result_yl", selectedWinNumbers);
                    bundle.putInt("lotteryId", lotteryId);
                    bundle.putString("lotName", lotteryName);
                    intent.putExtras(bundle);
                    // Calling finish() before startActivity closes this screen, so Sex5List
                    // replaces it rather than stacking on top of it.
                    finish();
                    startActivity(intent);
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        functionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Menu positions come from R.array.number_right_function and are passed unchanged
                // to onPopMenuSelected.
                PopUtils.showTextChoices(Lottery_12x5.this, functionLayout,
                        getResources()
                                .getStringArray(R.array.number_right_function),
                        new PopUtils.DateSet() {

                            @Override
                            public void onDateSelected(int str) {
                                onPopMenuSelected(str);
                            }
                        });
            }
        });

        kindsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showPlayPopup();
            }
        });

        // 弹出走势图
        chartMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                openChartActivity();
            }
        });

    }

    /**
     * 右上角弹出窗口选择监听
     *
     * @param index
     */
    public void onPopMenuSelected(int index) {
        // Indexes follow the order of R.array.number_right_function. Bet records need a logged-in
        // user, so without one the login screen opens instead.
        Intent intent = null;
        switch (index) {

            case 0: // 我的投注
                if (UserInfo.isLogin()) {
                    intent = new Intent(this, BetRecord.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, Login.class);
                    startActivity(intent);
                }
                break;
            case 1:// 玩法介绍
                intent = new Intent(this, LocalHtml.class);
                intent.putExtra(LotStr.KEY_HTML_TITLE, "玩法介绍");
                // The guide page uses the fixed code 1003 passed to
                // LotteryUtils.getLotteryHtmlUrl, not lotteryId.
                intent.putExtra(LotStr.KEY_HTML_URL,
                        LotteryUtils.getLotteryHtmlUrl(1003));
                startActivity(intent);
                break;
            case 2: // 专家推荐
                intent = new Intent(this, ExpertsRecommendActivity.class);
                intent.putExtra("lotteryId", lotteryId);
                startActivity(intent);
                break;
            case 3:// 号码走势
                intent = new Intent(this, Syx5RxChart.class);
                intent.putExtra("lotName", lotteryName);
                intent.putExtra("lotStr", lotStr);
                intent.putExtra("type", 2);// 表明是号码走势图
                startActivity(intent);
                break;
            case 4:// 遗漏分布
                intent = new Intent(this, MissChart.class);
                // Here MissChart gets lotStr with a trailing slash under KEY_LOT_STR. The overall
                // chart below passes a full path under "path" with type 1.
                intent.putExtra(LotStr.KEY_LOT_STR, lotStr + "/");
                intent.putExtra(LotStr.KEY_LOTTERY_TITLE, lotteryName);
                startActivity(intent);
                break;
            case 5:// 综合走势
                intent = new Intent(this, MissChart.class);
                intent.putExtra("title", lotteryName);
                intent.putExtra("path", "http://chart.example/trend/"
                        + lotStr + "/");
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Cancels any earlier task and builds one that runs on the Timer's thread. That is why it only
     * posts shakeMsgCount to the main-thread handler instead of touching views.
     */
    private void createTimerTask() {
        if (timerTask != null) {

            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = shakeMsgCount;
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * 随机选号
     */
    private void randomSelect() {
        // Draws random positions with RandomNumber.randomUniqueIndices(12, k), where k is the
        // number of balls the play needs, and marks them in the grids as if clicked. The loops
        // call getChildAt for every position, so each ball of a grid must have a child view.
        // Banker plays 12 to 19 have no random pick and show a toast instead.
        int[] temp; // 当前随机生成的号码
        TextView tv;

        switch (playIndex) {

            case 0:// 前一
                temp = RandomNumber.randomUniqueIndices(12, 1);
                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    // Play 0 needs one ball: position temp[0] is tagged "1" and counted, and every
                    // other ball is cleared.
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    if (temp[0] == i) {
                        tv.setSelected(true);
                        tv.setTag("1");
                        selectedCount++;
                    } else {
                        tv.setSelected(false);
                        tv.setTag("0");
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 1:// 任选二
                temp = RandomNumber.randomUniqueIndices(12, 2);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    // The inner loop clears the ball until it meets a matching index and then
                    // breaks. A ball therefore ends selected only when one of the drawn indices
                    // equals its position; for example, temp {2, 7} selects "03" and "08".
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 2:// 任选三
                temp = RandomNumber.randomUniqueIndices(12, 3);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 3:// 任选四
                temp = RandomNumber.randomUniqueIndices(12, 4);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 4:// 任选五
                temp = RandomNumber.randomUniqueIndices(12, 5);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;
            case 5:// 任选六
                temp = RandomNumber.randomUniqueIndices(12, 6);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;
            case 6:// 任选七
                temp = RandomNumber.randomUniqueIndices(12, 7);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;
            case 7:// 任选八
                temp = RandomNumber.randomUniqueIndices(12, 8);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 8:// 前三直选
                // Each of the three drawn indices fills one position grid, and the lists get
                // 1-based numbers. No buildResult call follows, because confirm rebuilds the
                // string from these lists.
                temp = RandomNumber.randomUniqueIndices(12, 3);
                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    if (temp[0] == i) {
                        tv.setSelected(true);
                        tv.setTag("1");
                        frontSelected.add((i + 1) + "");
                    } else {
                        tv.setSelected(false);
                        tv.setTag("0");
                    }
                }

                // 刷新第二个号码列表视图
                for (int i = 0; i < gridView2.getCount(); i++) {
                    tv = (TextView) gridView2.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    if (temp[1] == i) {
                        tv.setSelected(true);
                        tv.setTag("1");
                        middleSelected.add((i + 1) + "");
                    } else {
                        tv.setSelected(false);
                        tv.setTag("0");
                    }
                }

                // 刷新第三个号码列表视图
                for (int i = 0; i < gridView3.getCount(); i++) {
                    tv = (TextView) gridView3.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    if (temp[2] == i) {
                        tv.setSelected(true);
                        tv.setTag("1");
                        backSelected.add((i + 1) + "");
                    } else {
                        tv.setSelected(false);
                        tv.setTag("0");
                    }
                }

                refreshInvestInfo();// 刷新投注信息
                break;

            case 9:// 前三组选
                temp = RandomNumber.randomUniqueIndices(12, 3);
                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 10:// 前二直选
                // Play 10 fills two positions the same way. buildResult goes through its banker
                // branch here, and confirm replaces that string with the output of
                // buildDanTuoResult.
                temp = RandomNumber.randomUniqueIndices(12, 2);
                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    if (temp[0] == i) {
                        tv.setSelected(true);
                        tv.setTag("1");
                        frontSelected.add((i + 1) + "");
                    } else {
                        tv.setSelected(false);
                        tv.setTag("0");
                    }
                }

                // 刷新第二个号码列表视图
                for (int i = 0; i < gridView2.getCount(); i++) {
                    tv = (TextView) gridView2.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    if (temp[1] == i) {
                        tv.setSelected(true);
                        tv.setTag("1");
                        middleSelected.add((i + 1) + "");
                    } else {
                        tv.setSelected(false);
                        tv.setTag("0");
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 11:// 前二组选
                temp = RandomNumber.randomUniqueIndices(12, 2);

                resetSelection();
                // 刷新第一个号码列表视图
                for (int i = 0; i < gridView1.getCount(); i++) {
                    tv = (TextView) gridView1.getChildAt(i).findViewById(
                            R.id.item_txt_ball);
                    for (int j = 0; j < temp.length; j++) {

                        if (temp[j] == i) {
                            tv.setSelected(true);
                            tv.setTag("1");
                            selectedCount++;
                            break;
                        } else {
                            tv.setSelected(false);
                            tv.setTag("0");
                        }
                    }
                }

                buildResult(gridView1, gridView2);
                refreshInvestInfo();// 刷新投注信息
                break;

            case 12:// 任选二胆拖
                // The handler calls randomSelect once per tick, so this toast appears on each of
                // the three ticks of a burst.
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 13:// 任选三胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 14:// 任选四胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 15:// 任选五胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 16:// 任选六胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 17:// 任选七胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 18:// 组二胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            case 19:// 组三胆拖
                Toast.makeText(this, "该玩暂不支持机选!", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

    }

    /**
     * Builds the sensor helper and a listener that reads only values[0], at the SENSOR_DELAY_GAME
     * rate.
     */
    private void registerShake() {
        sensorHelp = new SensorHelp(this);

        // 传感器监听事件
        sensorListener = new SensorEventListener() {
            int sensorSen;

            @Override
            public void onSensorChanged(SensorEvent event) {

                // The reading is cast to int, so 11.8 passes the threshold of 11 and 10.9 does
                // not, and negative readings never pass. Every second passing reading calls
                // startRandomSelect, which does nothing while a burst is running.
                sensorSen = (int) event.values[0];
                int shakesen = 11; // 摇晃灵敏度

                // 当手机值大于10
                if (sensorSen >= shakesen) {
                    if (shakeCount == 1) {
                        startRandomSelect();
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

        // 注册监听器
        sensorHelp.sensorManager.registerListener(sensorListener,
                sensorHelp.sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 注销传感器
     */
    private void unregisterShake() {
        // Nulls sensorHelp so that checkShake registers a fresh listener on the next resume.
        if (sensorHelp != null) {
            sensorHelp.sensorManager.unregisterListener(sensorListener);
            sensorHelp = null;
        }
    }

    /**
     * 开启摇一摇选号
     */
    private void checkShake() {
        // Shake picking stays on unless the "shake_number" preference is false, and the null check
        // prevents a second registration.
        if (PreferencesUtil.getBooleanWithDefault(this, "shake_number", true)) {
            if (sensorHelp == null) {
                registerShake();
            }
        }
    }

    /**
     * 切换胆码选择状态
     *
     * @param limit 上限
     * @param tv    选中的胆码
     * @param i     选中的下标位置
     */
    private void toggleDanSelect(int limit, TextView tv, int i) {
        // Any tag other than null or "0" means the ball is already a banker, so a click removes
        // it. Adding is refused once danSelectedCount exceeds limit, which allows at most limit +
        // 1 bankers; with limit 1, counts 0 and 1 can add and count 2 is refused. A new banker
        // also removes a drag pick at the same position in grid 2, so one number is never both.
        if (tv.getTag() != null && !"0".equals(tv.getTag().toString())) {
            tv.setSelected(false);
            tv.setTag("0");
            danSelectedCount--;
        } else {

            if (danSelectedCount > limit) {
                Toast.makeText(this, "最多选择" + (limit + 1) + "个胆码",
                        Toast.LENGTH_SHORT).show();
            } else {
                // 同一号码不能同时作为拖码
                TextView tuoTv = (TextView) gridView2.getChildAt(i).findViewById(
                        R.id.item_txt_ball);
                if (tuoTv.getTag() != null && "1".equals(tuoTv.getTag().toString())) {
                    tuoTv.setSelected(false);
                    tuoTv.setTag("0");
                    selectedCount--;
                }
                tv.setSelected(true);
                tv.setTag("2");
                danSelectedCount++;
            }
        }
    }

    /**
     * The chosen index goes through switchPlay, which rebuilds the screen for it.
     */
    private void showPlayPopup() {
        PopUtils.showLotteryKindPopup(this, kindsLayout, 11, playIndex,
                new PopUtils.SetPlays() {

                    @Override
                    public void onPlaySelected(int index, String name) {
                        switchPlay(index);
                        playIndex = index;
                    }
                });
    }

    /**
     * playIndex is set first because every helper below reads it. The miss area is shown for plays
     * 1 to 11, though refreshMissGrid may hide it again when there is no data, and banker plays
     * relabel the two headers. initGrids then discards the previous picks.
     */
    private void switchPlay(int index) {
        playIndex = index;

        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

        kindsTitleText.setText(lotteryName + playNames[playIndex]);
        refreshPlayExplain();

        // 判断遗漏区域是否显示
        if ((playIndex <= 0 || playIndex >= 12))
            ylLayout.setVisibility(View.GONE);
        else
            ylLayout.setVisibility(View.VISIBLE);

        // 更改标头名称
        if (playIndex >= 12) {
            positionOneText.setText("胆码");
            positionTwoText.setText("拖码");
        } else {
            positionOneText.setText("万位");
            positionTwoText.setText("千位");
        }

        initGrids();// 刷新数据列表区域
        refreshGridColumns(); // 根据玩法类型刷新选中的遗漏号码列表，分列表示

        // 刷新遗漏值
        if (missDataCache.size() > 0) {
            // 已经有遗漏值的缓存，直接从缓存中取即可
            refreshMissGrid();
        } else {
            // 没有缓存时重新获取
            new GetSyx5MissByPlayIdTask().execute("");
        }

        // The sliding chart panel closes after a switch.
        slidingLayout.collapse();
    }

    /**
     * 根据当前选中的项目返回最后的投注格式
     */
    private void buildResult(AdapterView<?> parent_dan,
                             AdapterView<?> parent_tuo) {
        // Reads the tags of the given grids, zero-pads each 1-based position and joins the numbers
        // with commas. For plays 0 to 7, 9 and 11 it collects tag "1" from the first grid, so
        // positions 0, 4 and 11 give "01,05,12". For plays 8, 10 and 12 to 19 it collects bankers
        // (tag "2") from the first grid and drags (tag "1") from the second; one banker at 0 with
        // drags at 4 and 6 gives "胆:01拖:05,07". With no picks the string stays empty.
        resultString = "";
        TextView tv;

        StringBuilder result = new StringBuilder();

        if (playIndex <= 7) {
            for (int i = 0; i < parent_dan.getCount(); i++) {
                tv = (TextView) parent_dan.getChildAt(i).findViewById(
                        R.id.item_txt_ball);
                if (tv.getTag() != null && tv.getTag().equals("1")) {
                    result.append(i + 1 >= 10 ? String.valueOf(i + 1) : "0"
                            + (i + 1));
                    result.append(",");
                }
            }
        }
        // 胆拖情况单独处理
        else if (playIndex != 9 && playIndex != 11) {
            // 胆码
            String str_dan = "";
            for (int i = 0; i < parent_dan.getCount(); i++) {
                tv = (TextView) parent_dan.getChildAt(i).findViewById(
                        R.id.item_txt_ball);
                if (tv.getTag() != null && "2".equals(tv.getTag() + "")) {
                    str_dan += (i + 1 >= 10 ? String.valueOf(i + 1) : "0" + (i + 1)) + ",";
                }
            }
            // 拖码
            String str_tuo = "";
            for (int i = 0; i < parent_tuo.getCount(); i++) {
                tv = (TextView) parent_tuo.getChildAt(i).findViewById(
                        R.id.item_txt_ball);
                if (tv.getTag() != null && "1".equals(tv.getTag() + "")) {
                    str_tuo += (i + 1 >= 10 ? String.valueOf(i + 1) : "0" + (i + 1)) + ",";
                }
            }

            // Without bankers the drag list alone is the result.
            if (!"".equals(str_dan.trim())) {
                resultString = "胆:" + str_dan.substring(0, str_dan.length() - 1)
                        + "拖:" + str_tuo;
            } else {
                resultString = str_tuo;
            }

        } else {
            for (int i = 0; i < parent_dan.getCount(); i++) {
                tv = (TextView) parent_dan.getChildAt(i).findViewById(
                        R.id.item_txt_ball);
                if (tv.getTag() != null && tv.getTag().equals("1")) {
                    result.append(i + 1 >= 10 ? String.valueOf(i + 1) : "0"
                            + (i + 1));
                    result.append(",");
                }
            }
        }

        // result is filled only in the first and last branches, so it never overwrites the banker
        // string.
        if (result.length() > 0) {
            resultString = result.toString();
        }

        // 去掉末尾的逗号
        if (resultString.length() > 0
                && ",".equals(resultString.substring(resultString.length() - 1))) {
            resultString = resultString.substring(0, resultString.length() - 1);
        }
    }

    /**
     * 获取直选的投注结果串，各位之间以#分隔
     */
    private void buildDanTuoResult() {
        // Used at confirm time for direct plays 8 and 10. Each list is sorted numerically,
        // zero-padded and joined with commas, and the positions are separated by "#". It appends
        // to resultString, which the caller clears first. Example: front ["3"], middle ["11", "2"]
        // and an empty back give "03#02,11", with each trim-then-substring step removing the
        // trailing comma of the part just written.
        sortNumbers(frontSelected);
        sortNumbers(middleSelected);
        sortNumbers(backSelected);

        for (int i = 0; i < frontSelected.size(); i++) {
            resultString += (Integer.parseInt(frontSelected.get(i)) > 9 ? frontSelected
                    .get(i) + "," : "0" + frontSelected.get(i) + ",");
        }
        resultString = resultString.trim().substring(0,
                resultString.length() - 1);
        if (middleSelected.size() > 0) {
            resultString += "#";
        }

        for (int i = 0; i < middleSelected.size(); i++) {
            resultString += (Integer.parseInt(middleSelected.get(i)) > 9 ? middleSelected
                    .get(i) + "," : "0" + middleSelected.get(i) + ",");
        }
        resultString = resultString.trim().substring(0,
                resultString.length() - 1);
        if (backSelected.size() > 0) {
            resultString += "#";
        }

        for (int i = 0; i < backSelected.size(); i++) {
            resultString += (Integer.parseInt(backSelected.get(i)) > 9 ? backSelected
                    .get(i) + "," : "0" + backSelected.get(i) + ",");
        }
        if (backSelected.size() > 0) {
            resultString = resultString.trim().substring(0,
                    resultString.length() - 1);
        }
    }

    /**
     * 各位从小到大排号
     *
     * @param list 号码
     */
    private void sortNumbers(List<String> list) {
        // Compares as numbers, so "9" sorts before "10"; string order would put "10" first.
        Collections.sort(list, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                Double a1 = Double.valueOf((String) o1);
                Double a2 = Double.valueOf((String) o2);
                return a1.compareTo(a2);
            }
        });
    }

    /**
     * 刷新投注金额，注数，奖金显示内容
     */
    private void refreshInvestInfo() {

        // Asks X5Ticket for the bet count of the current play. Plays 0 to 11 also combine the
        // number of miss picks with it, while banker plays 12 to 19 do not. Plays 8 and 10 count
        // from the position lists, and the rest count from selectedCount and danSelectedCount.
        switch (playIndex) {
            case 0: // 前一直选
                investNumText.setText(X5Ticket.assignCount(selectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 1: // 任选二
                investNumText.setText(X5Ticket.choose2(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 2: // 任选三
                investNumText.setText(X5Ticket.choose3(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 3: // 任选四
                investNumText.setText(X5Ticket.choose4(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 4: // 任选五
                investNumText.setText(X5Ticket.choose5(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 5: // 任选六
                investNumText.setText(X5Ticket.choose6(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 6: // 任选七
                investNumText.setText(X5Ticket.choose7(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 7: // 任选八
                investNumText.setText(X5Ticket.choose8(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 8: // 前三直选
                investNumText.setText(X5Ticket.countTripleMismatches(
                        frontSelected, middleSelected, backSelected)
                        + selectedWinNumbers.size() + "");
                break;
            case 9: // 前三组选
                investNumText.setText(X5Ticket.chooseGroup3(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 10: // 前二直选
                investNumText.setText(X5Ticket.countMismatches(frontSelected,
                        middleSelected)
                        + selectedWinNumbers.size() + "");
                break;
            case 11: // 前二组选
                investNumText.setText(X5Ticket.chooseGroup2(selectedCount,
                        danSelectedCount)
                        + selectedWinNumbers.size() + "");
                break;
            case 12: // 任选二胆拖
                investNumText.setText(X5Ticket.choose2(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 13: // 任选三胆拖
                investNumText.setText(X5Ticket.choose3(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 14: // 任选四胆拖
                investNumText.setText(X5Ticket.choose4(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 15: // 任选五胆拖
                investNumText.setText(X5Ticket.choose5(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 16: // 任选六胆拖
                investNumText.setText(X5Ticket.choose6(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 17: // 任选七胆拖
                investNumText.setText(X5Ticket.choose7(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 18: // 组二胆拖
                investNumText.setText(X5Ticket.chooseGroup2(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            case 19: // 组三胆拖
                investNumText.setText(X5Ticket.chooseGroup3(selectedCount,
                        danSelectedCount)
                        + "");
                break;
            default:
                break;
        }

        // Money combines X5Ticket.lastValue() with 2 per miss pick. The prize text is the play's
        // fixed amount once money is positive, and "0" otherwise.
        moneyText.setText((X5Ticket.lastValue() + selectedWinNumbers.size() * 2)
                + "");
        if (Integer.parseInt(moneyText.getText() + "") > 0) {
            prizeText.setText(prizeAmounts[playIndex]);
        } else {
            prizeText.setText("0");
        }
    }

    /**
     * 在选中的遗漏号列表中添加或删除指定位置的号码
     *
     * @param position
     */
    private void toggleWinNo(int position) {
        // Adds the number at the clicked miss-grid position, or removes it if already picked, so
        // the list never holds duplicates.
        String text = ylGridView.getItemNumber(position);
        if (!selectedWinNumbers.contains(text))
            selectedWinNumbers.add(text);
        else
            selectedWinNumbers.remove(text);
    }

    /**
     * 计算距截止的倒计时
     */
    public void computeCountdown() {

        // Parses the sale end and server times in either dash or slash form and subtracts them
        // field by field with the Date getters, borrowing through CheckTime when days or hours go
        // negative. Example: end 10:05:30 and now 09:58:10 on the same day give hourDiff 1 and
        // minuteDiff -53, which borrows to hourDiff 0 and minuteDiff 6, with secondDiff 20.
        // secondDiff may stay negative for getIssueTask to handle, and a parse failure or null
        // currIssue is caught and leaves the old values.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        try {
            Date time2;
            if (currIssue.SaleEndTime.contains("-")) {
                time2 = sdf.parse(currIssue.SaleEndTime);
            } else {
                time2 = sDateFormat.parse(currIssue.SaleEndTime);
            }
            Date time1;
            if (currIssue.NowTime.contains("-")) {
                time1 = sdf.parse(currIssue.NowTime);
            } else {
                time1 = sDateFormat.parse(currIssue.NowTime);
            }
            dayDiff = time2.getDate() - time1.getDate();
            // Days are compared by day of month alone. getMonth() is zero-based, hence the + 1,
            // and getYear() counts years since 1900.
            if (dayDiff < 0) {
                // 本月天数
                dayDiff = CheckTime.addDaysInMonth(dayDiff, time1.getMonth() + 1,
                        time1.getYear());
            }

            hourDiff = time2.getHours() - time1.getHours();
            if (hourDiff < 0) {// 本天小时数
                hourDiff = CheckTime.addDay(hourDiff, dayDiff);
            }

            minuteDiff = time2.getMinutes() - time1.getMinutes();
            if (minuteDiff < 0) {// 分钟数
                if (hourDiff > 0) {// 下一小时
                    hourDiff -= 1;
                    minuteDiff = minuteDiff + 59;
                } else if (hourDiff <= 0 && dayDiff > 0) {
                    dayDiff -= 1;
                    hourDiff = 23;
                    minuteDiff = 59;
                }
            }

            secondDiff = time2.getSeconds() - time1.getSeconds();// 秒

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据secondDiff再次计算时间，返回是否还有剩余时间
     */
    public boolean tickCountdown() {
        // Called when a myCountDown run ends, so each call moves the time into the next minute.
        // secondDiff drops by one and wraps by adding 59 at zero or below. minuteDiff drops by one
        // or, when used up, borrows an hour (adding 59) or a day (23:59). It returns false once
        // minutes, hours and days are all spent, which ends the countdown chain.
        boolean hasTime = true;
        secondDiff -= 1;
        issueTimeText.setText(formatCountdown());
        if (secondDiff <= 0) {
            secondDiff += 59;
        }
        if (minuteDiff <= 0) {// 分钟数
            if (hourDiff > 0) {// 下一小时
                hourDiff -= 1;
                minuteDiff += 59;
            } else if (hourDiff <= 0 && dayDiff > 0) {
                dayDiff -= 1;
                hourDiff = 23;
                minuteDiff = 59;
            } else {
                hasTime = false;
            }
        } else {
            minuteDiff -= 1;
        }

        return hasTime;
    }

    /**
     * 显示封单时间
     */
    public synchronized String formatCountdown() {
        // Shows only minutes and seconds, each padded to two digits, so minuteDiff 6 and
        // secondDiff 20 give "06:20". Days and hours are left out of the text.
        String finalCountHour = minuteDiff + "";
        String finalCountMinutes = secondDiff + "";
        if (Integer.parseInt(finalCountHour) >= 10) {
            finalCountHour = minuteDiff + "";
        } else {
            finalCountHour = "0" + minuteDiff;
        }

        if (Integer.parseInt(finalCountMinutes) >= 10) {
            finalCountMinutes = secondDiff + "";
        } else {
            finalCountMinutes = "0" + secondDiff;
        }
        return finalCountHour + ":" + finalCountMinutes + "";
    }

    /**
     * One listener per grid: gridNum 1 to 3 are the ball grids set up in initGrids, and 4 is the
     * miss grid set up in refreshMissGrid. Each click updates tags and counters, then refreshes
     * the totals.
     */
    private class OnGridViewItemClickListener implements OnGridItemClickListener {
        int gridNum;

        public OnGridViewItemClickListener(int _gridNum) {
            gridNum = _gridNum;
        }

        @Override
        public void onItemClick(int position, View view) {
            TextView tv;
            switch (gridNum) {
                case 1:// 胆码or所有
                    tv = (TextView) view.findViewById(R.id.item_txt_ball);

                    // Banker plays send grid 1 clicks to toggleDanSelect with a cap of limit + 1
                    // bankers: one for plays 12 and 18, two for 13 and 19, and three to six for 14
                    // to 17.
                    if (playIndex == 12) {
                        toggleDanSelect(0, tv, position);
                    } else if (playIndex == 13) {
                        toggleDanSelect(1, tv, position);
                    } else if (playIndex == 14) {
                        toggleDanSelect(2, tv, position);
                    } else if (playIndex == 15) {
                        toggleDanSelect(3, tv, position);
                    } else if (playIndex == 16) {
                        toggleDanSelect(4, tv, position);
                    } else if (playIndex == 17) {
                        toggleDanSelect(5, tv, position);
                    } else if (playIndex == 18) {
                        toggleDanSelect(0, tv, position);
                    } else if (playIndex == 19) {
                        toggleDanSelect(1, tv, position);
                    } else {

                        // Other plays toggle tag "1". Direct plays 8 and 10 record the first
                        // position in frontSelected, and the rest count in selectedCount.
                        if (tv.getTag() != null
                                && !"0".equals(tv.getTag().toString())) {
                            tv.setSelected(false);
                            tv.setTag("0");

                            // 非直选
                            if ((playIndex != 8 && playIndex != 10)) {
                                selectedCount--;
                            }
                            // 直选去勾选
                            else {
                                frontSelected.remove((position + 1) + "");
                            }

                        } else {
                            tv.setSelected(true);
                            tv.setTag("1");

                            // 非直选
                            if ((playIndex != 8 && playIndex != 10)) {
                                selectedCount++;
                            } else {
                                frontSelected.add((position + 1) + "");
                            }
                        }
                    }

                    buildResult(gridView1, gridView2);
                    refreshInvestInfo(); // 刷新投注信息
                    break;

                case 2:// 第二个号码列表
                    tv = (TextView) view.findViewById(R.id.item_txt_ball);

                    // Grid 2 holds the second position in direct plays and the drag codes in
                    // banker plays.
                    if (tv.getTag() != null
                            && !"0".equals(tv.getTag().toString())) {
                        tv.setSelected(false);
                        tv.setTag("0");
                        // 直选去勾选
                        if (playIndex == 8 || playIndex == 10)
                            middleSelected.remove((position + 1) + "");
                        selectedCount--;
                    } else {
                        tv.setSelected(true);
                        tv.setTag("1");

                        // 非直选
                        if ((playIndex != 8 && playIndex != 10)) {
                            selectedCount++;
                        } else {
                            middleSelected.add((position + 1) + "");
                        }

                        // In banker plays a new drag pick clears a banker at the same position,
                        // the mirror of toggleDanSelect.
                        if (playIndex > 11 && playIndex < 20) {
                            tv = (TextView) gridView1.getChildAt(position)
                                    .findViewById(R.id.item_txt_ball);
                            if (tv.getTag() != null
                                    && "2".equals(tv.getTag().toString())) {
                                tv.setSelected(false);
                                tv.setTag("0");
                                danSelectedCount--;
                            }
                        }
                    }
                    buildResult(gridView1, gridView2);
                    refreshInvestInfo(); // 刷新投注信息
                    break;

                case 3: // 第三个号码列表
                    tv = (TextView) view.findViewById(R.id.item_txt_ball);

                    // Grid 3 is shown only for play 8, so only direct plays record picks here. No
                    // buildResult call follows, because confirm rebuilds direct bets from the
                    // lists.
                    if (tv.getTag() != null
                            && !"0".equals(tv.getTag().toString())) {
                        tv.setSelected(false);
                        tv.setTag("0");
                        // 直选去勾选
                        if (playIndex == 8 || playIndex == 10)
                            backSelected.remove((position + 1) + "");

                    } else {
                        tv.setSelected(true);
                        tv.setTag("1");

                        // 直选勾选
                        if (playIndex == 8 || playIndex == 10)
                            backSelected.add((position + 1) + "");
                    }

                    refreshInvestInfo(); // 刷新投注信息
                    break;

                case 4:// 遗漏号码被点击的响应事件
                    // Miss picks do not touch the grid tags, so only the totals are refreshed.
                    toggleWinNo(position);
                    refreshInvestInfo(); // 刷新投注信息
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 请求遗漏数据并校验其格式，结果不作处理
     */
    class GetMissHost extends AsyncTask<Integer, Void, Integer> {

        /**
         * Calls Lottery.getMissHots for lotteryId, converts Result back to JSON through Gson and
         * checks that Miss holds a first and a second array. The code is 1001 when both reads
         * succeed, and 0 on a server error, a null call or result, or an exception.
         */
        @Override
        protected Integer doInBackground(Integer... params) {
            Integer code;
            try {
                AppCall call = Lottery.getMissHots(lotteryId);
                if (call != null && "".equals(call.Error) && call.Result != null) {
                    String result = new Gson().toJson(call.Result);
                    JSONObject object = new JSONObject(result);
                    object.getJSONArray("Miss").getJSONArray(0);
                    object.getJSONArray("Miss").getJSONArray(1);
                    code = 1001;
                } else {
                    code = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                code = 0;
            }
            return code;
        }

        @Override
        protected void onPostExecute(Integer code) {
            super.onPostExecute(code);
        }
    }

    /**
     * One link of the sale-end countdown. Each run lasts secondDiff + 1 seconds, onTick shows the
     * seconds left, and onFinish moves to the next minute with tickCountdown and starts the next
     * run. When no time is left it shows a dialog naming the issue, and confirming it loads the
     * current issue again.
     */
    public class myCountDown extends CountDownTimer {

        public myCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The reference is dropped first so the new run can replace it; onPause and onStop
            // cancel through this same field.
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }

            if (tickCountdown()) {
                issueTimeText.setText(formatCountdown());
                countDown = new myCountDown((secondDiff + 1) * 1000, 1000);
                countDown.start();
            } else {
                try {
                    DialogUtils.showMessageBox(Lottery_12x5.this,
                            TextViewUtil.formatIssueName(currIssue.Name), isFinishing(),
                            new DialogUtils.DialogConfirmClick() {

                                @Override
                                public void onConfirm() {
                                    new getIssueTask().executeOnExecutor(Executors.newCachedThreadPool(), lotteryId);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is long division, so 12,400 ms shows as 12 seconds.
            secondDiff = Integer.parseInt(decimalFormat
                    .format(millisUntilFinished / 1000));
            issueTimeText.setText(formatCountdown());
        }
    }

    /**
     * 获取当前期
     */
    class getIssueTask extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Loads the current issue into currIssueCache in the background; a null call or bad JSON
         * lands in the catch and reports failure. Result is converted through Gson and JSONObject
         * into a CurrIssue.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                boolean isSuccess;
                AppCall call = Lottery.getCurrIssue(lotteryId);
                isSuccess = "".equals(call.Error) && call.Result != null;

                if (isSuccess) {
                    JSONObject object = new JSONObject(new Gson().toJson(call.Result));
                    CurrIssue issue = new Gson().fromJson(object.toString(), CurrIssue.class);
                    currIssueCache.put(lotteryId, issue);
                }

                return isSuccess;
            } catch (Exception ignored) {
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Cancelling first stops two countdown chains from running on the shared time fields
            // at once.
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            if (isSuccess) {
                if (firstIssueLoaded) {
                    firstIssueLoaded = false;
                }

                currIssue = currIssueCache.get(lotteryId);
                computeCountdown();

                // All fields at zero means the sale has ended. A five-second run follows, after
                // which tickCountdown returns false and the dialog offers a reload. Example: 0
                // days, 0 hours, 0 minutes and -3 seconds take this branch.
                if (dayDiff == 0 && hourDiff == 0 && minuteDiff == 0
                        && secondDiff <= 0) {
                    // 离下期投注还有
                    nextIssueText.setText("离下期投注还有");
                    countDown = new myCountDown(5 * 1000, 1000);
                    countDown.start();
                } else {
                    // The label uses the last two characters of the issue name, so a name ending
                    // in 35 shows "35期截止".
                    String issueText = currIssue.Name.substring(currIssue.Name.length() - 2, currIssue.Name.length()) + "期截止";
                    nextIssueText.setText(issueText);

                    // With seconds left, the run covers them plus one. Otherwise tickCountdown
                    // first wraps the zero or negative seconds by borrowing a minute, and only
                    // then does a run start.
                    if (secondDiff > 0) {
                        countDown = new myCountDown((secondDiff + 1) * 1000,
                                1000);
                        countDown.start();
                    } else {
                        if (tickCountdown()) {
                            countDown = new myCountDown((secondDiff + 1) * 1000, 1000);
                            countDown.start();
                        }

                    }
                    issueTimeText.setText(formatCountdown());
                }
            } else {
                Toast.makeText(Lottery_12x5.this, "获取数据失败,请重试", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Waits until the last issue's draw should be ready, then asks GetLastIssue again.
     * GetLastIssue starts a new run while the draw is still pending, which forms a polling loop.
     */
    class OpenNumCountDown extends CountDownTimer {

        public OpenNumCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (openNumCountDown != null) {
                openNumCountDown.cancel();
                openNumCountDown = null;
            }
            new GetLastIssue().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * 获取上一期中奖号码
     */
    class GetLastIssue extends AsyncTask<String, Void, String> {
        /**
         * doInBackground returns "10000" on success and "-10000" with the server error stored. It
         * returns null when the call is null or throws, in which case onPostExecute does nothing.
         * lastIssue is written here on the background thread and read afterwards in onPostExecute.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall call = Lottery.getLastIssue(lotteryId);
                if (call != null) {
                    if ("".equals(call.Error) && call.Result != null) {

                        String result = new Gson().toJson(call.Result);

                        lastIssue = new Gson().fromJson(result,
                                LastIssue.class);
                        return "10000";
                    }

                    errorMessage = call.Error;
                    return "-10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if ("10000".equals(result)) {

                    // 开奖倒计时为空表示已开奖
                    if ("".equals(lastIssue.getOpenCountdown())) {

                        // The draw is out, so the last issue's balls are shown with its
                        // two-character issue suffix.
                        winNoLayout.setVisibility(View.VISIBLE);
                        waitOpenText.setVisibility(View.GONE);

                        upIssueText.setText(lastIssue.getName().substring(
                                lastIssue.getName().length() - 2)
                                + "期:");
                        BallUtils.showYellowBalls(Lottery_12x5.this, winNoLayout,
                                lastIssue.getOpenNumber());

                    } else {
                        winNoLayout.setVisibility(View.GONE);
                        String lastIssueName = lastIssue.getName().substring(
                                lastIssue.getName().length() - 2)
                                + "期";
                        upIssueText.setText(lastIssueName);
                        waitOpenText.setText("等待开奖..");
                        waitOpenText.setVisibility(View.VISIBLE);

                        // The parsed countdown is used as milliseconds for OpenNumCountDown. Zero
                        // falls back to a 15-second wait, so polling still continues.
                        long time = TimeUtils.parseCountdown(lastIssue
                                .getOpenCountdown());// 计算时间

                        if (time == 0) {
                            time = 15 * 1000;
                        }
                        openNumCountDown = new OpenNumCountDown(time, 1000);
                        openNumCountDown.start();
                    }
                } else {
                    Toast.makeText(Lottery_12x5.this, errorMessage,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 获取遗漏数据
     */
    class GetSyx5MissByPlayIdTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Without a server error it clears missDataCache and stores the twelve arrays for plays 0
         * to 11. All arrays are read before any is stored, so a missing key throws into the catch
         * and leaves the cache empty rather than partly filled. A server error returns true with
         * the cache unchanged, and a null call or exception returns false.
         */
        String errorMessage = "";

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                AppCall call = Lottery.getMissingOut(lotteryId);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // 清除缓存后再次缓存遗漏
                        missDataCache.clear();
                        String result = new Gson().toJson(call.Result);
                        JSONObject object = new JSONObject(result);
                        JSONArray d1 = object.getJSONArray("前一直选");
                        JSONArray d2 = object.getJSONArray(playNames[1]);
                        JSONArray d3 = object.getJSONArray(playNames[2]);
                        JSONArray d4 = object.getJSONArray(playNames[3]);
                        JSONArray d5 = object.getJSONArray(playNames[4]);
                        JSONArray d6 = object.getJSONArray(playNames[5]);
                        JSONArray d7 = object.getJSONArray(playNames[6]);
                        JSONArray d8 = object.getJSONArray(playNames[7]);
                        JSONArray d9 = object.getJSONArray(playNames[8]);
                        JSONArray d10 = object.getJSONArray(playNames[9]);
                        JSONArray d11 = object.getJSONArray(playNames[10]);
                        JSONArray d12 = object.getJSONArray(playNames[11]);

                        // 保存到玩法名称和遗漏数据对应的Map中，刷新排列的时候使用
                        missDataCache.put("前一直选", d1);
                        missDataCache.put(playNames[1], d2);
                        missDataCache.put(playNames[2], d3);
                        missDataCache.put(playNames[3], d4);
                        missDataCache.put(playNames[4], d5);
                        missDataCache.put(playNames[5], d6);
                        missDataCache.put(playNames[6], d7);
                        missDataCache.put(playNames[7], d8);
                        missDataCache.put(playNames[8], d9);
                        missDataCache.put(playNames[9], d10);
                        missDataCache.put(playNames[10], d11);
                        missDataCache.put(playNames[11], d12);

                    } else {
                        errorMessage = call.Error;
                    }

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // refreshMissGrid runs after success or a server error and draws from whatever the
            // cache holds.
            if (result) {
                refreshMissGrid();
            }
        }
    }

    /**
     * 刷新遗漏号码数据列表
     */
    private void refreshMissGrid() {

        // Banker plays 12 to 19 have no cache key, so their miss area stays hidden, and an empty
        // array hides it too. Each call builds a new adapter whose clicks reach the listener as
        // grid 4, and a transparent selector drops the grid's press highlight.
        ylGridView.setFocusable(false);

        String PlayName;
        if (playIndex == 0) {
            PlayName = "前一直选";
        } else {
            PlayName = playNames[playIndex];
        }
        if (missDataCache.get(PlayName) != null
                && missDataCache.get(PlayName).length() > 0) {
            ylLayout.setVisibility(View.VISIBLE);
            missGridAdapter = new MissGridAdapter(this,
                    missDataCache.get(PlayName));
            missGridAdapter.setListener(new OnGridViewItemClickListener(4));
            ylGridView.setAdapter(missGridAdapter);
            ylGridView.setSelector(new ColorDrawable(0));
        } else {
            ylLayout.setVisibility(View.GONE);
        }
    }

    /**
     * needRefresh is set only when a countdown was running, so the next onResume reloads the issue
     * and restarts the countdown. The shake listener is released if one is registered.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (countDown != null) {
            countDown.cancel();
            countDown = null;
            needRefresh = true;
        }

        unregisterShake();
    }

    @Override
    protected void onResume() {
        // Reloads the header, miss data, current issue and last draw in parallel only when no
        // countdown runs and a refresh is pending, then clears the flag. Chart rows reload on
        // every resume, and shake picking is re-armed.
        if (countDown == null && needRefresh) {
            refreshHeader(); // 刷新头部，即时间等
            new GetSyx5MissByPlayIdTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
            new getIssueTask().executeOnExecutor(Executors.newCachedThreadPool(), lotteryId);
            new GetLastIssue().executeOnExecutor(Executors.newCachedThreadPool(), "");
            needRefresh = false;
        }
        // 走势图
        new GetXtChartTask().executeOnExecutor(Executors.newCachedThreadPool());
        checkShake();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Stops both timers without setting needRefresh; a countdown cancelled earlier in onPause has
     * already set it.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }

        if (openNumCountDown != null) {
            openNumCountDown.cancel();
            openNumCountDown = null;
        }
    }

    /**
     * 异步加载最近10期走势图数据
     */
    class GetXtChartTask extends AsyncTask<String, Void, String> {

        /**
         * Loads chart rows for lotStr with Https.checkAppUpdateWithoutDevice and keeps the last
         * ten. Each row holds the issue at index 0 and bracketed lists at indexes 2 to 5, which
         * are stripped of brackets and split on commas, so "[1,0,3]" becomes {"1","0","3"}.
         * Returns "10000" on success, and "" on a null result or an exception.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject result = Https.checkAppUpdateWithoutDevice(lotStr,
                        AppStr.CHART_TYPE, "1");
                if (result != null) {

                    // The list is cleared here on the worker thread before it is refilled;
                    // fbAdapter receives it only in onPostExecute.
                    chartInfoList.clear();

                    JSONArray array = result.getJSONArray(AppStr.CHART_DATA_KEY);

                    // 取最后10期
                    for (int i = array.length() - 10; i < array
                            .length(); i++) {
                        Syx5ChartInfo info = new Syx5ChartInfo();

                        JSONArray jArr = array.getJSONArray(i);
                        String issue = jArr.get(0).toString();

                        info.setIssue(issue);

                        info.setKuChart(jArr.get(5).toString()
                                .replace("[", "").replace("]", "")
                                .split(","));
                        info.setJoChar(jArr.get(3).toString()
                                .replace("[", "").replace("]", "")
                                .split(","));
                        info.setDxChar(jArr.get(4).toString()
                                .replace("[", "").replace("]", "")
                                .split(","));
                        info.setFbChart(jArr.get(2).toString()
                                .replace("[", "").replace("]", "")
                                .split(","));

                        chartInfoList.add(info);
                    }

                    return "10000";
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress bar is hidden whether or not data arrived. Only on success are the rows
            // handed to fbAdapter, together with an empty second list.
            progressBarLayout.setVisibility(View.GONE);
            if ("10000".equals(result)) {

                List<Syx5ChartInfo> listCallchart = new ArrayList<Syx5ChartInfo>();

                fbAdapter.replaceItems(chartInfoList, listCallchart);
            }
        }
    }
}
