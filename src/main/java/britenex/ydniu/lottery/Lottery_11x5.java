/*
 * Runs a number-picking screen for an eleven-ball lottery, with balls 01 to 11, under one of the
 * play types that the static playIndex selects. playIndex indexes the play-name, explanation and
 * prize arrays, and it also indexes the twenty-entry pids table. Taps, random picks and miss-grid
 * picks are stored as view tags, counters and string lists; updateTotals feeds them to X5Ticket to
 * get the bet count, money and prize, and confirm sends them to Syx5List. Background tasks load
 * miss data, the recent chart rows, the current issue and the last draw. Chained CountDownTimers
 * re-poll the issue and draw data. A shake or the random button starts a Timer whose messages,
 * handled on the main thread, repeat randomPick.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.GetLastIssueAsync;
import britenex.ydniu.async.PlayTypeAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.chart.Syx5Q1Chart;
import britenex.ydniu.chart.Syx5Q2Chart;
import britenex.ydniu.chart.Syx5Q3Chart;
import britenex.ydniu.chart.Syx5RxChart;
import britenex.ydniu.chart.Syx5Zu2Chart;
import britenex.ydniu.chart.Syx5Zu3Chart;
import britenex.ydniu.chart.WorthAttentionMiss;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SensorHelp;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.ChartJsonBeanDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.ChartJsonBean;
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
import britenex.ydniu.lottery.lotteryList.Syx5List;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.SlidingLayout;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lottery_11x5 extends BaseActivity
{
  /**
   * Static, so the chosen play outlives this activity instance and is shared by every instance; it
   * is the index into playNames, playExplains, prizeNames and pids.
   */
  private static int playIndex = 4;
  private LinearLayout winNoLayout;
  private TextView waitOpenText;
  private OpenNumCountDown openNumCountDown;
  
  private static String lotName = "";
  /**
   * Keyed by play name, holding one miss array per play; GetSyx5MissByPlayIdTask clears and
   * refills it, and switchPlay reuses it whenever it holds any entry.
   */
  private static Map<String,JSONArray> missCache = new HashMap<>();
  private SensorHelp shakeHelper;
  private CurrIssue currIssue;
  private LastIssue lastIssue;
  private Timer refreshTimer;
  private TimerTask refreshTask;
  private LinearLayout layoutText1;
  private LinearLayout layoutText2;
  private LinearLayout layoutText3;
  private NoScrollGridView2 gridMain1;
  private NoScrollGridView2 gridMain2;
  private NoScrollGridView2 gridMain3;
  private LinearLayout chartLayout;
  private LinearLayout chartMainLayout;
  private SlidingLayout slidingLayout;
  private LinearLayout ylLayout;
  private LinearLayout functionLayout;
  private LinearLayout kindsLayout;
  private LinearLayout backLayout;
  private NoScrollGridView2 ylGridView;
  
  private View randomButton;
  private TextView position1Text;
  private TextView position2Text;
  private TextView confirmText;
  private TextView investNumText;
  private TextView moneyText;
  private TextView prizeText;
  private TextView explainText;
  private TextView nextIssueText;
  private TextView issueTimeText;
  private TextView upIssueText;
  private TextView titleText;
  private String lotStr;
  private View bgView1;
  private View bgView2;
  /**
   * initBallLists adds the same Ball instance to all three lists, so the three grids share ball
   * objects while their selection state lives on the views' tags.
   */
  private List<Ball> ballList1 = new ArrayList();
  private List<Ball> ballList2 = new ArrayList();
  private List<Ball> ballList3 = new ArrayList();
  private myCountDown countDown = null;
  private String resultText = "";
  private String[] playNames;
  private String[] playExplains;
  private String[] prizeNames;
  /**
   * Counts selected non-dan balls: taps on grid 1 for most plays, grid 2 for the drag grid, plus
   * random picks via selectBalls; toggleDan and grid-2 taps decrement it.
   */
  private int dragCount = 0;
  /**
   * Counts grid-1 balls tagged "2" (dan); toggleDan caps it and grid-2 taps decrement it when they
   * displace a dan.
   */
  private int danCount = 0;
  private PopupWindow playPopup = null;
  /**
   * Remaining sale time for the current issue in milliseconds, set by loadCurrentIssue and reduced
   * by 1000 on each myCountDown tick.
   */
  private long countdownMillis;
  private int lotteryId;
  private boolean firstLoad = true;
  private LinearLayout chartProgressLayout;
  private LinearLayout prizeLayout;
  /**
   * The three position lists hold 1-based numbers as strings without a leading zero, and only
   * plays 8 and 10 fill them; buildResultText formats them on confirm.
   */
  private List<String> selectedFirst = new ArrayList();
  private List<String> selectedSecond = new ArrayList();
  private List<String> selectedThird = new ArrayList();
  /**
   * Numbers picked from the miss grid; each adds 2 to the money shown and is sent on confirm as
   * result_yl.
   */
  private ArrayList<String> selectedKeys;
  /**
   * True means the next onResume with no running countdown reloads the header, miss data and issue
   * data; onCreate sets it and onPause sets it again after cancelling a countdown.
   */
  private Boolean needReload = Boolean.valueOf(false);
  private List<Syx5ChartInfo> chartInfos = new ArrayList();
  private Syx5RxFbAdapter syx5Adapter;
  RecyclerView chartRecycler;
  ChartMainAdapter chartAdapter;
  ChartJsonBeanDao chartDao;
  private SensorEventListener shakeListener = null;
  private List<PlayType> playTypes = new ArrayList();
  private int bonusAmount = 0;
  private String prizeValue = "";
  /**
   * Enabled on the first successful current-issue load and disabled when that load finds 1000 ms
   * or less left; myCountDown.onFinish shows the issue dialog only while it is true.
   */
  private boolean showIssueAlert;
  List<Syx5ChartInfo> chartInfoList = new ArrayList();
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_x5);
    // Guarantees the first onResume does the full data load, since countDown is still null.
    this.needReload = Boolean.valueOf(true);
    this.playNames = getResources().getStringArray(R.array.x5_plays);
    this.playExplains = getResources().getStringArray(R.array.x5_play_explain);
    this.prizeNames = getResources().getStringArray(R.array.syx5_prize);
    // Views must be bound before listeners and grids are set up; readIntentExtras must run before
    // initHeader, which puts lotName in the title; initHeader creates selectedKeys, which
    // updateTotals reads.
    bindViews();
    bindClickListeners();
    setupGrids();
    readIntentExtras();
    initHeader();
    updateTotals();
    
    this.syx5Adapter = new Syx5RxFbAdapter(this, false, new Syx5RxFbAdapter.ItemClick()
    {
      @Override
      public void onItemClick(View view)
      {
        openChartPage();
      }
    });
    this.chartRecycler.setAdapter(this.syx5Adapter);
    // The miss-hot result code is only handed to the base onPostExecute; the grid data itself
    // comes from GetSyx5MissByPlayIdTask in onResume.
    new GetMissHost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[] { Integer.valueOf(0) });
    
    // Play types arrive asynchronously, so the explanation and bonusAmount are recomputed once
    // they land; until then updatePlayExplain finds no match and shows the plain text.
    new PlayTypeAsync(this.lotteryId, new PlayTypeAsync.DoneListener()
    {
      @Override
      public void onPlayTypesLoaded(List<PlayType> playTypes)
      {
        Lottery_11x5.this.playTypes.clear();
        Lottery_11x5.this.playTypes.addAll(playTypes);
        Lottery_11x5.this.updatePlayExplain();
      }
    });
  }
  
  private void openChartPage()
  {
    Intent intent;
    // Play 0 and plays 1–7 open their own chart screens, as do 8, 9, 10 and 11; every other play,
    // 12 to 19, falls back to the Syx5RxChart screen.
    if (playIndex == 0) {
      intent = new Intent(this, Syx5Q1Chart.class);
    } else if ((playIndex >= 1) && (playIndex <= 7)) {
      intent = new Intent(this, Syx5RxChart.class);
    } else if (playIndex == 10) {
      intent = new Intent(this, Syx5Q2Chart.class);
    } else if (playIndex == 11) {
      intent = new Intent(this, Syx5Zu2Chart.class);
    } else if (playIndex == 8) {
      intent = new Intent(this, Syx5Q3Chart.class);
    } else if (playIndex == 9) {
      intent = new Intent(this, Syx5Zu3Chart.class);
    } else {
      intent = new Intent(this, Syx5RxChart.class);
    }
    intent.putExtra(AppStr.lotNameKey, lotName);
    intent.putExtra(AppStr.lotIdKey, this.lotteryId);
    intent.putExtra(AppStr.lotStrKey, this.lotStr);
    intent.putExtra(AppStr.typeKey, 1);
    intent.putExtra(AppStr.playKey, playIndex);
    startActivity(intent);
  }
  
  private void initBallLists()
  {
    ballList1.clear();
    this.ballList2.clear();
    this.ballList3.clear();
    // Builds the two-digit labels: i=3 gives "03" and i=10 gives "10".
    for (int i = 1; i <= 11; i++)
    {
      Ball ball = new Ball();
      if (i >= 10) {
        ball.setNumber(i + "");
      } else {
        ball.setNumber("0" + i + "");
      }
      this.ballList1.add(ball);
      this.ballList2.add(ball);
      this.ballList3.add(ball);
    }
  }
  
  private void readIntentExtras()
  {
    Intent intent = getIntent();
    if (intent.getExtras() != null)
    {
      this.lotteryId = intent.getIntExtra(LotStr.lotteryIdCapKey, 0);
      lotName = intent.getStringExtra(LotStr.playNameKey);
      this.lotStr = intent.getStringExtra(LotStr.chartCodeKey);
    }
    // When the intent gives an id but no chart code, the code is derived from the id so that later
    // chart and miss requests have a lotStr.
    if ((this.lotteryId != 0) && (TextUtils.isEmpty(this.lotStr))) {
      this.lotStr = LotteryUtils.getLotteryAlias(this.lotteryId);
    }
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Replaces the stored intent so readIntentExtras reads the new extras; the grids are then
    // rebuilt and the counters cleared for the same or a new lottery.
    setIntent(intent);
    readIntentExtras();
    
    setupGrids();
    updateColumns();
    updateTotals();
  }
  
  private void updatePlayExplain()
  {
    // play type ids, ordered by play index
    int[] pids = {
      this.lotteryId * 100 + 15, this.lotteryId * 100 + 1, this.lotteryId * 100 + 3, this.lotteryId * 100 + 5, this.lotteryId * 100 + 7, this.lotteryId * 100 + 9, this.lotteryId * 100 + 11, this.lotteryId * 100 + 13, 
      this.lotteryId * 100 + 19, this.lotteryId * 100 + 20, this.lotteryId * 100 + 16, this.lotteryId * 100 + 17, this.lotteryId * 100 + 2, this.lotteryId * 100 + 4, this.lotteryId * 100 + 6, this.lotteryId * 100 + 8, this.lotteryId * 100 + 10, this.lotteryId * 100 + 12, 
      this.lotteryId * 100 + 18, this.lotteryId * 100 + 21 };
    
    this.bonusAmount = 0;
    // The play type id is lotteryId*100 plus a per-play offset. For example, lotteryId 12 with
    // playIndex 4 gives pids[4] = 1200+7 = 1207, which is then matched against each loaded
    // PlayType id.
    int pid = pids[playIndex];
    String extra = "";
    double siteAddWinMoney = 0.0D;
    double centerAddWinMoney = 0.0D;
    int a = 0;
    // For each PlayType whose id matches, the official (center) bonus and then the site bonus are
    // each appended and added to bonusAmount when positive. A flag makes a bonus weekend-only, and
    // such a bonus counts only when TimeUtils.isWeekend is true.
    for (int l = this.playTypes.size(); a < l; a++) {
      if (pid == ((PlayType)this.playTypes.get(a)).getId())
      {
        centerAddWinMoney = ((PlayType)this.playTypes.get(a)).getCenterAddWinMoney();
        siteAddWinMoney = ((PlayType)this.playTypes.get(a)).getSiteAddWinMoney();
        if (((PlayType)this.playTypes.get(a)).getIsCenterAddWeekend())
        {
          if ((centerAddWinMoney > 0.0D) && (TimeUtils.isWeekend()))
          {
            extra = extra + " 官方加奖" + (int)centerAddWinMoney + "元";
            // Amounts are truncated to int; a center bonus of 2.5 outside any weekend rule adds 2
            // to bonusAmount and appends "官方加奖2元".
            this.bonusAmount += (int)centerAddWinMoney;
          }
        }
        else if (centerAddWinMoney > 0.0D)
        {
          extra = extra + " 官方加奖" + (int)centerAddWinMoney + "元";
          this.bonusAmount += (int)centerAddWinMoney;
        }
        if (((PlayType)this.playTypes.get(a)).getIsSiteAddWeekend())
        {
          if ((siteAddWinMoney > 0.0D) && (TimeUtils.isWeekend()))
          {
            extra = extra + " 示例彩加奖" + (int)siteAddWinMoney + "元";
            this.bonusAmount += (int)siteAddWinMoney;
          }
        }
        else if (siteAddWinMoney > 0.0D)
        {
          extra = extra + " 示例彩加奖" + (int)siteAddWinMoney + "元";
          this.bonusAmount += (int)siteAddWinMoney;
        }
      }
    }
    // The test uses the amounts from the last matching PlayType; with no match both stay 0.0 and
    // the plain explanation is shown.
    if ((centerAddWinMoney > 0.0D) || (siteAddWinMoney > 0.0D)) {
      this.explainText.setText(HtmlStr.fromHtml(this.playExplains[playIndex] + "<font color=\"#ff7600\">  " + extra + "</font>"));
    } else {
      this.explainText.setText(this.playExplains[playIndex]);
    }
  }
  
  private void bindViews()
  {
    this.backLayout = ((LinearLayout)findViewById(R.id.top_ll_back));
    this.functionLayout = ((LinearLayout)findViewById(R.id.ll_top_function));
    this.titleText = ((TextView)findViewById(R.id.top_kinds_title));
    this.kindsLayout = ((LinearLayout)findViewById(R.id.top_kinds));
    this.chartLayout = ((LinearLayout)findViewById(R.id.layout_sex5_chart));
    this.gridMain1 = ((NoScrollGridView2)findViewById(R.id.sex5_main_gridView1));
    this.gridMain2 = ((NoScrollGridView2)findViewById(R.id.sex5_main_gridView2));
    this.gridMain3 = ((NoScrollGridView2)findViewById(R.id.sex5_main_gridView3));
    this.layoutText1 = ((LinearLayout)findViewById(R.id.layout_sex5_text1));
    this.layoutText2 = ((LinearLayout)findViewById(R.id.layout_sex5_text2));
    this.layoutText3 = ((LinearLayout)findViewById(R.id.layout_sex5_text3));
    this.nextIssueText = ((TextView)findViewById(R.id.sex5_nextIssue));
    this.issueTimeText = ((TextView)findViewById(R.id.sex5_issueTime));
    this.upIssueText = ((TextView)findViewById(R.id.sex5_upIssue));
    this.confirmText = ((TextView)findViewById(R.id.sex5_main_confirm));
    this.investNumText = ((TextView)findViewById(R.id.sex5_main_investNum));
    this.moneyText = ((TextView)findViewById(R.id.sex5_main_money));
    this.prizeText = ((TextView)findViewById(R.id.sex5_main_prize));
    this.explainText = ((TextView)findViewById(R.id.sex5_main_play_explain));
    this.bgView1 = findViewById(R.id.sex5_linBg1);
    this.bgView2 = findViewById(R.id.sex5_linBg2);
    this.position1Text = ((TextView)findViewById(R.id.sex5_main_position_one));
    this.position2Text = ((TextView)findViewById(R.id.sex5_main_position_two));
    this.randomButton = findViewById(R.id.random_one);
    this.slidingLayout = ((SlidingLayout)findViewById(R.id.slidingLayout));
    this.chartMainLayout = ((LinearLayout)findViewById(R.id.chart_11x5jx_main_layout));
    this.chartProgressLayout = ((LinearLayout)findViewById(R.id.chart_11x5jx_layout_progressbar));
    this.prizeLayout = ((LinearLayout)findViewById(R.id.layout_money_prize));
    this.ylGridView = ((NoScrollGridView2)findViewById(R.id.sex5_GridView_yl));
    this.chartRecycler = ((RecyclerView)findViewById(R.id.syx5_fbChart));
    LinearLayoutManager mgr = new LinearLayoutManager(this);
    // Orientation 1 is LinearLayoutManager.VERTICAL, so the chart rows stack top to bottom.
    mgr.setOrientation(1);
    this.chartRecycler.setLayoutManager(mgr);
    this.chartAdapter = new ChartMainAdapter(this);
    this.ylLayout = ((LinearLayout)findViewById(R.id.layout_sex5_yl));
    this.winNoLayout = ((LinearLayout)findViewById(R.id.sex5_main_winNo));
    this.waitOpenText = ((TextView)findViewById(R.id.sex5_main_waitOpen));
    this.chartDao = new ChartJsonBeanDao(this);
  }
  
  private void initHeader()
  {
    // Creates the miss-pick list that updateColumns and updateTotals use; a fresh list is made on
    // each call from onResume.
    this.selectedKeys = new ArrayList();
    // Placeholder header text stays until loadCurrentIssue and loadLastIssue deliver real issue
    // names.
    this.nextIssueText.setText("--期截止");
    this.issueTimeText.setText("--:--");
    this.upIssueText.setText("--期:");
    TextViewUtil.setText(this.titleText, lotName + this.playNames[playIndex]);
    updatePlayExplain();
    updateColumns();
  }
  
  /**
   * Only counters and lists are reset here; callers such as randomPick re-tag the ball views
   * themselves.
   */
  private void resetSelection()
  {
    this.dragCount = 0;
    this.danCount = 0;
    this.resultText = "";
    
    this.selectedFirst.clear();
    this.selectedSecond.clear();
    this.selectedThird.clear();
  }
  
  private void updateColumns()
  {
    // Clears the miss picks; the miss grid then gets one column for plays 4–7 and two columns for
    // every other play.
    this.selectedKeys.clear();
    if ((playIndex >= 4) && (playIndex <= 7)) {
      this.ylGridView.setNumColumns(1);
    } else {
      this.ylGridView.setNumColumns(2);
    }
  }
  
  private void setupGrids()
  {
    this.dragCount = 0;
    this.danCount = 0;
    this.resultText = "";
    
    this.selectedFirst.clear();
    this.selectedSecond.clear();
    this.selectedThird.clear();
    
    this.layoutText1.setVisibility(8);
    this.layoutText2.setVisibility(8);
    this.layoutText3.setVisibility(8);
    
    X5GridAdapter adapter = new X5GridAdapter(this);
    X5GridAdapter adapter1 = new X5GridAdapter(this);
    X5GridAdapter adapter2 = new X5GridAdapter(this);
    // Listener action types: 1 and 2 for the first two grids and 3 for the third grid, matching
    // the cases in OnGridViewItemClick.
    adapter1.setOnGridItemClickListener(new OnGridViewItemClick(1));
    adapter2.setOnGridItemClickListener(new OnGridViewItemClick(2));
    adapter.setOnGridItemClickListener(new OnGridViewItemClick(3));
    
    this.gridMain1.setVisibility(8);
    this.gridMain2.setVisibility(8);
    this.gridMain3.setVisibility(8);
    this.bgView1.setVisibility(8);
    this.bgView2.setVisibility(8);
    
    initBallLists();
    // Plays 8, 10 and 12–19 use more than one grid: play 8 shows three position grids, while play
    // 10 and the dan/drag plays 12–19 show two. Plays 0–7, 9 and 11 show only grid 1.
    if ((playIndex > 7) && (playIndex != 9) && (playIndex != 11))
    {
      if (playIndex == 8)
      {
        this.gridMain1.setVisibility(0);
        this.gridMain2.setVisibility(0);
        this.gridMain3.setVisibility(0);
        this.bgView1.setVisibility(0);
        this.bgView2.setVisibility(0);
        
        this.layoutText1.setVisibility(0);
        this.layoutText2.setVisibility(0);
        this.layoutText3.setVisibility(0);
      }
      else if (playIndex == 10)
      {
        this.gridMain1.setVisibility(0);
        this.gridMain2.setVisibility(0);
        this.bgView1.setVisibility(0);
        
        this.layoutText1.setVisibility(0);
        this.layoutText2.setVisibility(0);
        this.layoutText3.setVisibility(8);
      }
      else
      {
        this.gridMain1.setVisibility(0);
        this.gridMain2.setVisibility(0);
        this.bgView1.setVisibility(0);
        
        this.layoutText1.setVisibility(0);
        this.layoutText2.setVisibility(0);
        this.layoutText3.setVisibility(8);
      }
    }
    else {
      this.gridMain1.setVisibility(0);
    }
    this.gridMain1.setAdapter(adapter1);
    this.gridMain2.setAdapter(adapter2);
    this.gridMain3.setAdapter(adapter);
    // Adapters get the ball lists only after initBallLists has refilled them, so each grid shows
    // 01–11.
    adapter1.setBalls(this.ballList1);
    adapter2.setBalls(this.ballList2);
    adapter.setBalls(this.ballList3);
  }
  
  private void showPickHint()
  {
    switch (playIndex)
    {
    case 1: 
    case 2: 
    case 3: 
    case 4: 
    case 5: 
    case 6: 
    case 7: 
      // Plays 1–7 need playIndex+1 numbers; for example playIndex 4 asks for at least 5.
      ToastUtils.show(this, "至少选择" + (playIndex + 1) + "个号码!");
      break;
    case 8: 
      ToastUtils.show(this, "每个位置至少选择一个不同号码!");
      break;
    case 9: 
      ToastUtils.show(this, "至少选择3个号码!");
      break;
    case 10: 
      ToastUtils.show(this, "每个位置至少选择一个不同号码!");
      break;
    case 11: 
      ToastUtils.show(this, "至少选择2个号码!");
      break;
    case 12: 
      ToastUtils.show(this, "至少选择1个胆码1个拖码!");
      break;
    case 13: 
      // For plays 13–18, the hint checks in order for a missing dan, then for a missing drag, and
      // otherwise reports the minimum combined count.
      if (this.danCount == 0) {
        ToastUtils.show(this, "至少选择1个胆码!");
      } else if (this.dragCount == 0) {
        ToastUtils.show(this, "请选择拖码!");
      } else {
        ToastUtils.show(this, "胆码加拖码至少要选择3个!");
      }
      break;
    case 14: 
      if (this.danCount == 0) {
        ToastUtils.show(this, "至少选择1个胆码!");
      } else if (this.dragCount == 0) {
        ToastUtils.show(this, "请选择拖码!");
      } else {
        ToastUtils.show(this, "胆码加拖码至少要选择4个!");
      }
      break;
    case 15: 
      if (this.danCount == 0) {
        ToastUtils.show(this, "请至少选择1个胆码!");
      } else if (this.dragCount == 0) {
        ToastUtils.show(this, "请选择拖码!");
      } else {
        ToastUtils.show(this, "胆码加拖码至少要选择5个!");
      }
      break;
    case 16: 
      if (this.danCount == 0) {
        ToastUtils.show(this, "请至少选择1个胆码!");
      } else if (this.dragCount == 0) {
        ToastUtils.show(this, "请选择拖码!");
      } else {
        ToastUtils.show(this, "胆码加拖码至少要选择6个!");
      }
      break;
    case 17: 
      if (this.danCount == 0) {
        ToastUtils.show(this, "请至少选择1个胆码!");
      } else if (this.dragCount == 0) {
        ToastUtils.show(this, "请选择拖码!");
      } else {
        ToastUtils.show(this, "胆码加拖码至少要选择7个!");
      }
      break;
    case 18: 
      if (this.danCount == 0) {
        ToastUtils.show(this, "请至少选择1个胆码!");
      } else if (this.dragCount == 0) {
        ToastUtils.show(this, "请选择拖码!");
      } else {
        ToastUtils.show(this, "胆码加拖码至少要选择8个!");
      }
      break;
    default: 
      // Any other play, including 0 and 19, gets the generic prompt; the 0 argument is
      // Toast.LENGTH_SHORT.
      Toast.makeText(this, "请选择一注号码投注。", 0).show();
    }
  }
  
  private void openPageByIndex(int index)
  {
    Intent intent = null;
    // index is the position of the tapped entry in the number_right_function menu: 0 bet records,
    // or login when signed out; 1 rules page; 2 expert picks; 3 chart; 4 notable misses; 5 trend
    // web page.
    switch (index)
    {
    case 0: 
      if (UserInfo.isLogin()) {
        startActivity(new Intent(this, BetRecord.class));
      } else {
        startActivity(new Intent(this, Login.class));
      }
      break;
    case 1: 
      intent = new Intent(this, LocalHtml.class);
      intent.putExtra(LotStr.titleKey, "玩法介绍");
      intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(1002));
      startActivity(intent);
      
      break;
    case 2: 
      intent = new Intent(this, ExpertsRecommendActivity.class);
      
      intent.putExtra("lotteryId", this.lotteryId);
      startActivity(intent);
      
      break;
    case 3: 
      intent = new Intent(this, Syx5RxChart.class);
      intent.putExtra("lotName", lotName);
      intent.putExtra("lotStr", this.lotStr);
      intent.putExtra("type", 1);
      startActivity(intent);
      
      break;
    case 4: 
      intent = new Intent(this, WorthAttentionMiss.class);
      intent.putExtra(LotStr.lotteryIdCapKey, this.lotteryId);
      intent.putExtra(LotStr.chartCodeKey, this.lotStr);
      intent.putExtra(LotStr.lotteryNameKey, lotName);
      
      startActivity(intent);
      break;
    case 5: 
      intent = new Intent(this, MissChart.class);
      intent.putExtra("title", lotName);
      intent.putExtra("path", "http://m.chart.example/trend/" + this.lotStr + "/");
      
      intent.putExtra("type", 1);
      startActivity(intent);
    }
  }
  
  private void bindClickListeners()
  {
    this.randomButton.setOnClickListener(new clickListener());
    this.chartLayout.setOnClickListener(new clickListener());
    this.confirmText.setOnClickListener(new clickListener());
    this.backLayout.setOnClickListener(new clickListener());
    this.functionLayout.setOnClickListener(new clickListener());
    this.kindsLayout.setOnClickListener(new clickListener());
    this.chartMainLayout.setOnClickListener(new clickListener());
  }
  
  private int timerTicks = 0;
  private boolean timerRunning = false;
  
  private void startTimer()
  {
    // The running flag stops a second tap or shake from starting a parallel timer while one is
    // active.
    if (!this.timerRunning)
    {
      this.timerRunning = true;
      this.timerTicks = 0;
      this.refreshTimer = new Timer();
      scheduleTimerTask();
      // First run after 100 ms, then every 200 ms; each run posts a message whose what is the tick
      // count at that moment.
      this.refreshTimer.schedule(this.refreshTask, 100L, 200L);
    }
  }
  
  private void onTimerMessage(int msgWhat)
  {
    // Runs on the main thread via MsgHandler. Each message with what below 3 re-picks and advances
    // the count, so picks repeat about every 200 ms, and the first message carrying 3 or more
    // stops the Timer and its task.
    if (msgWhat < 3)
    {
      this.timerTicks += 1;
      randomPick();
    }
    else
    {
      this.timerRunning = false;
      if (this.refreshTimer != null)
      {
        this.refreshTimer.cancel();
        this.refreshTimer = null;
        this.refreshTask.cancel();
      }
    }
  }
  
  private void scheduleTimerTask()
  {
    // A cancelled TimerTask cannot be scheduled again, so each start builds a new task after
    // cancelling the old one.
    if (this.refreshTask != null) {
      this.refreshTask.cancel();
    }
    this.refreshTask = new TimerTask()
    {
      @Override
      public void run()
      {
        Message message = new Message();
        message.what = Lottery_11x5.this.timerTicks;
        // The Timer thread does not touch views; it hands the tick to msgHandler so randomPick
        // runs on the UI thread.
        Lottery_11x5.this.msgHandler.sendMessage(message);
      }
    };
  }
  
  private void randomPick()
  {
    switch (playIndex)
    {
    case 0: 
    case 1: 
    case 2: 
    case 3: 
    case 4: 
    case 5: 
    case 6: 
    case 7: 
      // Plays 0–7 pick playIndex+1 indices out of 11; for example, play 4 picks 5 balls on grid 1,
      // and each chosen ball raises dragCount by one through selectBalls.
      int[] results = RandomNumber.randomUniqueIndices(11, playIndex + 1);
      
      resetSelection();
      selectBalls(results, this.gridMain1);
      buildSelectionText(this.gridMain1, this.gridMain2);
      updateTotals();
      break;
    case 8: 
      // Play 8 takes three indices and selects index q3[k] in grid k+1, storing the 1-based number
      // in the matching position list, as the manual taps do.
      int[] q3 = RandomNumber.randomUniqueIndices(11, 3);
      resetSelection();
      // Walks every child of the grid, so all 11 ball views must be laid out for getChildAt to
      // return them.
      for (int i = 0; i < this.gridMain1.getCount(); i++)
      {
        TextView g1 = (TextView)this.gridMain1.getChildAt(i).findViewById(R.id.item_txt_ball);
        if (q3[0] == i)
        {
          g1.setSelected(true);
          g1.setTag("1");
          this.selectedFirst.add(i + 1 + "");
        }
        else
        {
          g1.setSelected(false);
          g1.setTag("0");
        }
      }
      for (int i = 0; i < this.gridMain2.getCount(); i++)
      {
        TextView g2 = (TextView)this.gridMain2.getChildAt(i).findViewById(R.id.item_txt_ball);
        if (q3[1] == i)
        {
          g2.setSelected(true);
          g2.setTag("1");
          this.selectedSecond.add(i + 1 + "");
        }
        else
        {
          g2.setSelected(false);
          g2.setTag("0");
        }
      }
      for (int i = 0; i < this.gridMain3.getCount(); i++)
      {
        TextView g3 = (TextView)this.gridMain3.getChildAt(i).findViewById(R.id.item_txt_ball);
        if (q3[2] == i)
        {
          g3.setSelected(true);
          g3.setTag("1");
          this.selectedThird.add(i + 1 + "");
        }
        else
        {
          g3.setSelected(false);
          g3.setTag("0");
        }
      }
      updateTotals();
      break;
    case 9: 
      // Plays 9 and 11 pick 3 and 2 balls in grid 1 and count them like plays 0–7.
      int[] rs = RandomNumber.randomUniqueIndices(11, 3);
      resetSelection();
      selectBalls(rs, this.gridMain1);
      buildSelectionText(this.gridMain1, this.gridMain2);
      updateTotals();
      break;
    case 10: 
      int[] q2 = RandomNumber.randomUniqueIndices(11, 2);
      resetSelection();
      for (int i = 0; i < this.gridMain1.getCount(); i++)
      {
        TextView g1 = (TextView)this.gridMain1.getChildAt(i).findViewById(R.id.item_txt_ball);
        if (q2[0] == i)
        {
          g1.setSelected(true);
          g1.setTag("1");
          this.selectedFirst.add(i + 1 + "");
        }
        else
        {
          g1.setSelected(false);
          g1.setTag("0");
        }
      }
      for (int i = 0; i < this.gridMain2.getCount(); i++)
      {
        TextView g2 = (TextView)this.gridMain2.getChildAt(i).findViewById(R.id.item_txt_ball);
        if (q2[1] == i)
        {
          g2.setSelected(true);
          g2.setTag("1");
          this.selectedSecond.add(i + 1 + "");
        }
        else
        {
          g2.setSelected(false);
          g2.setTag("0");
        }
      }
      buildSelectionText(this.gridMain1, this.gridMain2);
      updateTotals();
      break;
    case 11: 
      int[] rs2 = RandomNumber.randomUniqueIndices(11, 2);
      resetSelection();
      selectBalls(rs2, this.gridMain1);
      buildSelectionText(this.gridMain1, this.gridMain2);
      updateTotals();
      break;
    case 12: 
    case 13: 
    case 14: 
    case 15: 
    case 16: 
    case 17: 
    case 18: 
    case 19: 
      // Random picks are not offered for the dan/drag plays 12–19; only a toast is shown.
      Toast.makeText(this, "该玩暂不支持机选!", 0).show();
    }
  }
  
  private void selectBalls(int[] results, NoScrollGridView2 gridView)
  {
    for (int i = 0; i < gridView.getCount(); i++)
    {
      TextView g1 = (TextView)gridView.getChildAt(i).findViewById(R.id.item_txt_ball);
      // Each ball is unselected on every non-matching index and selected when one matches. For
      // example, with results {2,5}, ball 5 is first cleared by 2 and then selected by 5, so only
      // the chosen balls end up tagged "1".
      for (int selectedIndex : results) {
        if (Integer.valueOf(selectedIndex).intValue() == i)
        {
          g1.setSelected(true);
          g1.setTag("1");
          this.dragCount += 1;
          break;
        }
        g1.setSelected(false);
        g1.setTag("0");
      }
    }
  }
  
  private static class MsgHandler
    extends Handler
  {
    /**
     * Held weakly so a queued message does not keep a finished activity alive; messages arriving
     * after it is collected are dropped.
     */
    private final WeakReference<Lottery_11x5> activityRef;
    
    MsgHandler(Lottery_11x5 activity)
    {
      this.activityRef = new WeakReference(activity);
    }
    
    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      Lottery_11x5 activity = (Lottery_11x5)this.activityRef.get();
      if (activity != null) {
        activity.onTimerMessage(msg.what);
      }
    }
  }
  
  private int shakeCount = 0;
  private MsgHandler msgHandler = new MsgHandler(this);
  
  private void registerShakeSensor()
  {
    this.shakeHelper = new SensorHelp(this);
    this.shakeListener = new SensorEventListener()
    {
      int value;
      
      @Override
      public void onSensorChanged(SensorEvent event)
      {
        // A shake needs two readings of 11 or more: the first raises shakeCount to 1, and the
        // second starts the random-pick timer and resets the count.
        this.value = ((int)event.values[0]);
        if (this.value >= 11) {
          if (Lottery_11x5.this.shakeCount == 1)
          {
            Lottery_11x5.this.startTimer();
            Lottery_11x5.this.shakeCount = 0;
          }
          else
          {
            Lottery_11x5.this.shakeCount += 1;
          }
        }
      }
      
      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };
    // Rate 1 is SensorManager.SENSOR_DELAY_GAME.
    this.shakeHelper.sensorManager.registerListener(this.shakeListener, this.shakeHelper.sensor, 1);
  }
  
  private void unregisterShakeSensor()
  {
    if (this.shakeHelper != null)
    {
      this.shakeHelper.sensorManager.unregisterListener(this.shakeListener);
      // Nulling the helper lets checkShakeSensor register again on the next resume.
      this.shakeHelper = null;
    }
  }
  
  private void checkShakeSensor()
  {
    // Shake picking is on unless the stored shake_number preference is false, and it registers
    // only when no listener is active.
    if ((PreferencesUtil.getBooleanWithDefault(this, "shake_number", true)) && 
      (this.shakeHelper == null)) {
      registerShakeSensor();
    }
  }
  
  private void toggleDan(int max, TextView gridView1, int gridView1Position)
  {
    if ((gridView1.getTag() == null) || ("0".equals(gridView1.getTag().toString())))
    {
      // max is the highest allowed danCount before adding, so max+1 dans are allowed: with max 0
      // the first dan is taken and a second is refused.
      if (this.danCount > max)
      {
        Toast.makeText(this, "最多选择" + (max + 1) + "个胆码", 0).show();
        return;
      }
      // A number cannot be both dan and drag, so making it a dan clears the same position in grid
      // 2 and gives back its dragCount.
      TextView g2 = (TextView)this.gridMain2.getChildAt(gridView1Position).findViewById(R.id.item_txt_ball);
      if ((g2.getTag() != null) && ("1".equals(g2.getTag().toString())))
      {
        g2.setSelected(false);
        g2.setTag("0");
        this.dragCount -= 1;
      }
      gridView1.setSelected(true);
      // Tag "2" marks a dan so collectSelected(grid1, "2") can tell dans from ordinary picks.
      gridView1.setTag("2");
      this.danCount += 1;
    }
    else
    {
      gridView1.setSelected(false);
      gridView1.setTag("0");
      this.danCount -= 1;
    }
  }
  
  private void showPlaysPopup()
  {
    PopUtils.showLotteryKindPopup(this, this.kindsLayout, 11, playIndex, new PopUtils.SetPlays()
    {
      @Override
      public void onPlaySelected(int index, String playName)
      {
        // switchPlay already stores the new index; the following assignment sets the same value
        // again.
        Lottery_11x5.this.switchPlay(index);
        Lottery_11x5.playIndex = index;
      }
    });
  }
  
  private void switchPlay(int newPlayIndex)
  {
    playIndex = newPlayIndex;
    if ((this.playPopup != null) && (this.playPopup.isShowing())) {
      this.playPopup.dismiss();
    }
    TextViewUtil.setText(this.titleText, lotName + this.playNames[playIndex]);
    updatePlayExplain();
    // The miss grid is shown for plays 1–11 and hidden for play 0 and the dan/drag plays.
    if ((playIndex > 0) && (playIndex < 12)) {
      this.ylLayout.setVisibility(0);
    } else {
      this.ylLayout.setVisibility(8);
    }
    if (playIndex >= 12)
    {
      // Dan/drag plays relabel the two grids; all other plays use position labels.
      this.position1Text.setText("胆码");
      this.position2Text.setText("拖码");
    }
    else
    {
      this.position1Text.setText("万位");
      this.position2Text.setText("千位");
    }
    setupGrids();
    updateColumns();
    // Any cached miss data is reused; otherwise the miss arrays are fetched and bound when they
    // arrive.
    if (missCache.size() > 0) {
      bindMissGrid();
    } else {
      new GetSyx5MissByPlayIdTask().execute(new String[] { "" });
    }
    updateTotals();
    // Collapsing the sliding panel after the switch returns the user to the picking area.
    this.slidingLayout.collapse();
  }
  
  // Ball tags: "0" unselected, "1" selected, "2" selected as dan
  private String collectSelected(AdapterView<?> gridView, String tag)
  {
    // Builds two-digit numbers, each followed by a comma; balls at positions 0 and 10 tagged with
    // the requested value give "01,11,".
    String result = "";
    for (int i = 0; i < gridView.getCount(); i++)
    {
      TextView g1 = (TextView)gridView.getChildAt(i).findViewById(R.id.item_txt_ball);
      if ((g1.getTag() != null) && (g1.getTag().equals(tag))) {
        result = result + (i + 1 >= 10 ? Integer.valueOf(i + 1) : new StringBuilder().append("0").append(i + 1).toString()) + ",";
      }
    }
    return result;
  }
  
  private void buildSelectionText(AdapterView<?> gridView1, AdapterView<?> gridView2)
  {
    this.resultText = "";
    // For plays 8, 10 and 12–19, grid 1 gives the dans (tag "2") and grid 2 the drags (tag "1").
    // With dan 03 and drags 05 and 07 the result is "胆:03拖:05,07,". With no dan only the drag list
    // is used.
    if ((playIndex > 7) && (playIndex != 9) && (playIndex != 11))
    {
      String danCodes = collectSelected(gridView1, "2");
      String dragCodes = collectSelected(gridView2, "1");
      if (!"".equals(danCodes.trim())) {
        this.resultText = ("胆:" + danCodes.substring(0, danCodes.length() - 1) + "拖:" + dragCodes);
      } else {
        this.resultText = dragCodes;
      }
    }
    else
    {
      this.resultText = collectSelected(gridView1, "1");
    }
    // Removes one trailing comma, so "胆:03拖:05,07," becomes "胆:03拖:05,07" and "01,02," becomes
    // "01,02".
    if ((this.resultText.length() > 0) && (",".equals(this.resultText.substring(this.resultText.length() - 1)))) {
      this.resultText = this.resultText.substring(0, this.resultText.length() - 1);
    }
  }
  
  private void buildResultText()
  {
    // Sorting is numeric, so "2" comes before "10"; a plain string sort would put "10" first.
    sortNumbers(this.selectedFirst);
    sortNumbers(this.selectedSecond);
    sortNumbers(this.selectedThird);
    // Positions are zero-padded, joined by commas, and separated by "#"; first {3} and second {11}
    // give "03#11", and a third {7} gives "03#11#07".
    for (int i = 0; i < this.selectedFirst.size(); i++) {
      if (Integer.parseInt((String)this.selectedFirst.get(i)) > 9) {
        this.resultText = (this.resultText + (String)this.selectedFirst.get(i) + ",");
      } else {
        this.resultText = (this.resultText + "0" + (String)this.selectedFirst.get(i) + ",");
      }
    }
    this.resultText = this.resultText.trim().substring(0, this.resultText.length() - 1);
    if (this.selectedSecond.size() > 0) {
      this.resultText += "#";
    }
    for (int i = 0; i < this.selectedSecond.size(); i++) {
      if (Integer.parseInt((String)this.selectedSecond.get(i)) > 9) {
        this.resultText = (this.resultText + (String)this.selectedSecond.get(i) + ",");
      } else {
        this.resultText = (this.resultText + "0" + (String)this.selectedSecond.get(i) + ",");
      }
    }
    this.resultText = this.resultText.trim().substring(0, this.resultText.length() - 1);
    if (this.selectedThird.size() > 0) {
      this.resultText += "#";
    }
    for (int i = 0; i < this.selectedThird.size(); i++) {
      if (Integer.parseInt((String)this.selectedThird.get(i)) > 9) {
        this.resultText = (this.resultText + (String)this.selectedThird.get(i) + ",");
      } else {
        this.resultText = (this.resultText + "0" + (String)this.selectedThird.get(i) + ",");
      }
    }
    if (this.selectedThird.size() > 0) {
      this.resultText = this.resultText.trim().substring(0, this.resultText.length() - 1);
    }
  }
  
  private void sortNumbers(List<String> list)
  {
    Collections.sort(list, new Comparator()
    {
      @Override
      public int compare(Object first, Object second)
      {
        // Parses both strings as numbers, so only numeric entries can be sorted; a non-numeric
        // entry throws NumberFormatException.
        double s1 = Double.valueOf(first.toString()).doubleValue();
        double s2 = Double.valueOf(second.toString()).doubleValue();
        return Double.valueOf(s1).compareTo(Double.valueOf(s2));
      }
    });
  }
  
  private void updateTotals()
  {
    // The bet count uses the play, both counters, the miss-pick count and the position lists; this
    // call must come before X5Ticket.lastValue, which the money line reads.
    long bets = X5Ticket.calcBetCount(playIndex, this.dragCount, this.danCount, this.selectedKeys.size(), this.selectedFirst, this.selectedSecond, this.selectedThird);
    this.investNumText.setText(String.valueOf(bets));
    // Money is X5Ticket.lastValue() plus 2 per miss-grid pick.
    TextViewUtil.setText(this.moneyText, "" + (X5Ticket.lastValue() + this.selectedKeys.size() * 2));
    // The money text is parsed back to an int to decide whether the prize row is shown, and it
    // must therefore stay a plain integer string.
    if (Integer.parseInt(this.moneyText.getText().toString()) > 0)
    {
      this.prizeLayout.setVisibility(0);
      this.prizeText.setText(this.prizeNames[playIndex]);
    }
    else
    {
      this.prizeText.setText("0");
      this.prizeLayout.setVisibility(8);
    }
    String bonusInfo = X5Ticket.calaJiangJin(playIndex, this.danCount, this.dragCount, this.prizeNames[playIndex], this.bonusAmount);
    // The text before the first "-" becomes prizeValue, which confirm later parses with
    // Integer.parseInt.
    this.prizeValue = bonusInfo.split("-")[0];
    this.prizeText.setText(bonusInfo);
  }
  
  private void toggleMissSelection(int position)
  {
    String number = this.ylGridView.getItemNumber(position);
    // Tapping a miss-grid number adds it once and a second tap removes it, so the list holds no
    // duplicates.
    if (!this.selectedKeys.contains(number)) {
      this.selectedKeys.add(number);
    } else {
      this.selectedKeys.remove(number);
    }
  }
  
  private class clickListener
    implements View.OnClickListener
  {
    clickListener() {}
    
    @Override
    public void onClick(View v)
    {
      Intent intent = null;
      // One listener class serves every button; the view id picks the action.
      switch (v.getId())
      {
      case R.id.top_ll_back: 
        Lottery_11x5.this.finish();
        break;
      case R.id.layout_sex5_chart: 
        Lottery_11x5.this.slidingLayout.toggle();
        break;
      case R.id.ll_top_function: 
        PopUtils.showTextChoices(Lottery_11x5.this, Lottery_11x5.this.functionLayout, Lottery_11x5.this.getResources().getStringArray(R.array.number_right_function), new PopUtils.DateSet()
        {
          @Override
          public void onDateSelected(int index)
          {
            Lottery_11x5.this.openPageByIndex(index);
          }
        });
        break;
      case R.id.top_kinds: 
        Lottery_11x5.this.showPlaysPopup();
        break;
      case R.id.chart_11x5jx_main_layout: 
        Lottery_11x5.this.openChartPage();
        break;
      case R.id.random_one: 
        Lottery_11x5.this.startTimer();
        break;
      case R.id.sex5_main_confirm: 
        // A bet count of "0" means the current picks do not form a valid bet, so a play-specific
        // hint is shown instead of opening the list.
        if ("0".equals(Lottery_11x5.this.investNumText.getText()))
        {
          Lottery_11x5.this.showPickHint();
        }
        else
        {
          intent = new Intent(Lottery_11x5.this, Syx5List.class);
          Bundle bundle = new Bundle();
          // When the bet count equals the number of miss picks, every bet comes from the miss grid
          // and no typed result is sent; plays 8 and 10 rebuild the result from their position
          // lists.
          if (Lottery_11x5.this.investNumText.getText().toString().equals(Lottery_11x5.this.selectedKeys.size() + "")) {
            Lottery_11x5.this.resultText = "";
          } else if ((Lottery_11x5.playIndex == 10) || (Lottery_11x5.playIndex == 8)) {
            Lottery_11x5.this.resultText = "";
            Lottery_11x5.this.buildResultText();
          }
          bundle.putBoolean("hasChaset", false);
          bundle.putString("result", Lottery_11x5.this.resultText);
          bundle.putString("InvestNum", "" + Lottery_11x5.this.investNumText.getText());
          bundle.putString("TotalMoney", "" + Lottery_11x5.this.moneyText.getText());
          bundle.putInt("play", Lottery_11x5.playIndex);
          bundle.putStringArrayList("result_yl", Lottery_11x5.this.selectedKeys);
          bundle.putInt("lotteryId", Lottery_11x5.this.lotteryId);
          bundle.putString("lotName", Lottery_11x5.lotName);
          bundle.putInt("prize", Integer.parseInt(Lottery_11x5.this.prizeValue));
          bundle.putString(LotStr.chartCodeKey, Lottery_11x5.this.lotStr);
          intent.putExtras(bundle);
          // The picking screen is closed before the bet list opens.
          Lottery_11x5.this.finish();
          Lottery_11x5.this.startActivity(intent);
        }
        break;
      }
    }
  }
  
  private class OnGridViewItemClick
    implements OnGridItemClickListener
  {
    /**
     * 1 to 3 select grid 1, 2 or 3; 4 selects the miss grid.
     */
    public int actionType;
    
    public OnGridViewItemClick(int actionType)
    {
      this.actionType = actionType;
    }
    
    @Override
    public void onItemClick(int position, View view)
    {
      switch (this.actionType)
      {
      case 1: 
        TextView g1 = (TextView)view.findViewById(R.id.item_txt_ball);
        // Dan limits: plays 12–17 allow playIndex-11 dans (for example, play 14 allows 3), play 18
        // allows 1 and play 19 allows 2.
        if ((Lottery_11x5.playIndex >= 12) && (Lottery_11x5.playIndex <= 17)) {
          toggleDan(Lottery_11x5.playIndex - 12, g1, position);
        } else if (Lottery_11x5.playIndex == 18) {
          toggleDan(0, g1, position);
        } else if (Lottery_11x5.playIndex == 19) {
          toggleDan(1, g1, position);
        } else {
          if ((g1.getTag() == null) || ("0".equals(g1.getTag().toString())))
          {
            g1.setSelected(true);
            g1.setTag("1");
            // Positional plays 8 and 10 record the 1-based number per position instead of counting
            // it in dragCount.
            if ((Lottery_11x5.playIndex == 8) || (Lottery_11x5.playIndex == 10)) {
              Lottery_11x5.this.selectedFirst.add(position + 1 + "");
            } else {
              Lottery_11x5.this.dragCount += 1;
            }
          }
          else
          {
            g1.setSelected(false);
            g1.setTag("0");
            if ((Lottery_11x5.playIndex == 8) || (Lottery_11x5.playIndex == 10)) {
              Lottery_11x5.this.selectedFirst.remove(position + 1 + "");
            } else {
              Lottery_11x5.this.dragCount -= 1;
            }
          }
        }
        Lottery_11x5.this.buildSelectionText(Lottery_11x5.this.gridMain1, Lottery_11x5.this.gridMain2);
        Lottery_11x5.this.updateTotals();
        break;
      case 2: 
        TextView g2 = (TextView)view.findViewById(R.id.item_txt_ball);
        if ((g2.getTag() == null) || ("0".equals(g2.getTag().toString())))
        {
          g2.setSelected(true);
          g2.setTag("1");
          if ((Lottery_11x5.playIndex == 8) || (Lottery_11x5.playIndex == 10)) {
            Lottery_11x5.this.selectedSecond.add(position + 1 + "");
          } else {
            Lottery_11x5.this.dragCount += 1;
          }
          // For dan/drag plays, choosing a drag removes a dan on the same number in grid 1,
          // keeping the two sets disjoint from this side as well.
          if ((Lottery_11x5.playIndex > 11) && (Lottery_11x5.playIndex < 20))
          {
            TextView danBall = (TextView)Lottery_11x5.this.gridMain1.getChildAt(position).findViewById(R.id.item_txt_ball);
            if ((danBall.getTag() != null) && ("2".equals(danBall.getTag().toString())))
            {
              danBall.setSelected(false);
              danBall.setTag("0");
              Lottery_11x5.this.danCount -= 1;
            }
          }
        }
        else
        {
          g2.setSelected(false);
          g2.setTag("0");
          if ((Lottery_11x5.playIndex == 8) || (Lottery_11x5.playIndex == 10)) {
            Lottery_11x5.this.selectedSecond.remove(position + 1 + "");
          }
          Lottery_11x5.this.dragCount -= 1;
        }
        Lottery_11x5.this.buildSelectionText(Lottery_11x5.this.gridMain1, Lottery_11x5.this.gridMain2);
        Lottery_11x5.this.updateTotals();
        break;
      case 3: 
        // Grid 3 is shown only for play 8, so a tap only updates the third-position list before
        // the totals are refreshed.
        TextView g3 = (TextView)view.findViewById(R.id.item_txt_ball);
        if ((g3.getTag() == null) || ("0".equals(g3.getTag().toString())))
        {
          g3.setSelected(true);
          g3.setTag("1");
          if ((Lottery_11x5.playIndex == 8) || (Lottery_11x5.playIndex == 10)) {
            Lottery_11x5.this.selectedThird.add(position + 1 + "");
          }
        }
        else
        {
          g3.setSelected(false);
          g3.setTag("0");
          if ((Lottery_11x5.playIndex == 8) || (Lottery_11x5.playIndex == 10)) {
            Lottery_11x5.this.selectedThird.remove(position + 1 + "");
          }
        }
        Lottery_11x5.this.updateTotals();
        break;
      case 4: 
        // Miss-grid taps change only selectedKeys, which updateTotals turns into extra bets and
        // money.
        toggleMissSelection(position);
        Lottery_11x5.this.updateTotals();
        break;
      }
    }
  }
  
  public String getCountdownText()
  {
    // Formats the remaining sale time that myCountDown keeps reducing.
    return CheckTime.formatCountdown(this.countdownMillis);
  }
  
  private void loadLastIssue()
  {
    new GetLastIssueAsync(this.lotteryId, new OnGetDataListener()
    {
      @Override
      public void onGetData(Object o)
      {
        if(o != null){
          lastIssue = (LastIssue) o;
          // An empty open countdown means the last issue's numbers are out: they are drawn as
          // balls and the chart is refreshed. Otherwise a "waiting for draw" label is shown and
          // the draw is polled again later.
          if("".equals(lastIssue.getOpenCountdown())){
            winNoLayout.setVisibility(View.VISIBLE);
            waitOpenText.setVisibility(View.GONE);
            // Shows only the last two characters of the issue name, so the name must have at least
            // two characters.
            TextViewUtil.setText(upIssueText, lastIssue.getName().substring(lastIssue.getName().length()-2)+"期:");
            BallUtils.showBigRedBlueBalls(Lottery_11x5.this, winNoLayout, lastIssue.getOpenNumber());
            new GetXtChartTask().executeOnExecutor(Executors.newCachedThreadPool(),new String[0]);
          }else{
            winNoLayout.setVisibility(View.GONE);
            TextViewUtil.setText(upIssueText, lastIssue.getName().substring(lastIssue.getName().length()-2)+"期");
            waitOpenText.setText("等待开奖..");
            waitOpenText.setVisibility(View.VISIBLE);
            long time =	TimeUtils.parseCountdown(lastIssue.getOpenCountdown());
            // When the countdown parses to 0, a 15-second re-poll is used instead.
            if(time==0){
              time = 15000;
            }
            // The old poll timer is cancelled before a new one is stored, so only one draw poll
            // runs at a time.
            if(openNumCountDown!=null){
              openNumCountDown.cancel();
              openNumCountDown = null;
            }
            openNumCountDown = new OpenNumCountDown(time, 1000);
            openNumCountDown.start();
          }
        }
      }
    });
  }
  
  private class OpenNumCountDown
    extends CountDownTimer
  {
    OpenNumCountDown(long millisInFuture, long countDownInterval)
    {
      super(millisInFuture, countDownInterval);
    }
    
    @Override
    public void onFinish()
    {
      
      // Clears the field before re-polling, so loadLastIssue starts from a null timer.
      if (Lottery_11x5.this.openNumCountDown != null)
      {
        Lottery_11x5.this.openNumCountDown.cancel();
        Lottery_11x5.this.openNumCountDown = null;
      }
      Lottery_11x5.this.loadLastIssue();
    }
    
    @Override
    public void onTick(long millisUntilFinished) {}
  }
  
  private void loadCurrentIssue()
  {
    // Cancels any running sale countdown first so that two timers never reduce countdownMillis at
    // once.
    if (this.countDown != null)
    {
      this.countDown.cancel();
      this.countDown = null;
    }
    new GetCurrIssueAsync(this, this.lotteryId, new OnGetDataListener()
    {
      @Override
      public void onGetData(Object o)
      {
        if(o != null){
          currIssue = (CurrIssue) o;
          if(firstLoad){
            showIssueAlert = true;
            firstLoad = false;
          }
          countdownMillis = CheckTime.getSaleRemainingMillis(currIssue);
          // With more than a second left the header shows the issue suffix; otherwise the dialog
          // is suppressed and a 5-second countdown runs before the issue is fetched again.
          if(countdownMillis>1000){
            TextViewUtil.setText(nextIssueText, currIssue.Name.substring(currIssue.Name.length()-2,currIssue.Name.length())+"期截止");
          }else{
            showIssueAlert=false;
            countdownMillis = 5000;
            nextIssueText.setText("离下期投注还有");
          }
          countDown = new myCountDown(countdownMillis, 1000);
          countDown.start();
        }else{
          Toast.makeText(Lottery_11x5.this, "获取数据失败,请重试", 0).show();
        }
      }
    });
  }
  
  private class myCountDown
    extends CountDownTimer
  {
    myCountDown(long millisInFuture, long countDownInterval)
    {
      super(millisInFuture, countDownInterval);
    }
    
    @Override
    public void onFinish()
    {
      try
      {
        // On sale close, this timer is cleared and a 15-second draw poll is started, the next
        // issue is loaded, and the issue dialog may be shown. Any exception is only printed.
        if (Lottery_11x5.this.countDown != null)
        {
          Lottery_11x5.this.countDown.cancel();
          Lottery_11x5.this.countDown = null;
        }
        
        if (Lottery_11x5.this.openNumCountDown != null)
        {
          Lottery_11x5.this.openNumCountDown.cancel();
          Lottery_11x5.this.openNumCountDown = null;
        }
              
        Lottery_11x5.this.openNumCountDown = new OpenNumCountDown(15000, 1000);
        Lottery_11x5.this.openNumCountDown.start();
        
        /* 刷新获得最新一期数据 */
        Lottery_11x5.this.loadCurrentIssue();
        if(showIssueAlert){
          DialogUtils.showMessageBox(Lottery_11x5.this, TextViewUtil.formatIssueName(currIssue.Name), isFinishing(), null);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    @Override
    public void onTick(long millisUntilFinished)
    {
      // Reduces the shared remaining time by the 1000 ms tick interval instead of using
      // millisUntilFinished.
      Lottery_11x5.this.countdownMillis -= 1000L;
      Lottery_11x5.this.issueTimeText.setText(Lottery_11x5.this.getCountdownText());
    }
  }
  
  private class GetMissHost
    extends AsyncTask<Integer, Void, Integer>
  {
    private GetMissHost() {}
    
    @Override
    protected Integer doInBackground(Integer... params)
    {
      return queryMiss(params);
    }
    
    @Override
    protected void onPostExecute(Integer s)
    {
      onMissResult(s);
    }
    
    protected Integer queryMiss(Integer... paramsts)
    {
      try
      {
        // Returns 10000 when the call succeeds with no error and the Miss array has a first
        // element; any other outcome, including a parse exception, returns 0.
        AppCall ac = Lottery.getMissHots(lotteryId);
        if ((ac != null) && ("".equals(ac.Error)) && (ac.Result != null))
        {
          String s = new Gson().toJson(ac.Result);
          JSONObject jobj = new JSONObject(s);
          jobj.getJSONArray("Miss").getJSONArray(0);
          return Integer.valueOf(10000);
        }
        return Integer.valueOf(0);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return Integer.valueOf(0);
    }
    
    protected void onMissResult(Integer s)
    {
      super.onPostExecute(s);
    }
  }
  
  private class GetSyx5MissByPlayIdTask
    extends AsyncTask<String, Void, Boolean>
  {
    String errorMessage = "";
    
    private GetSyx5MissByPlayIdTask() {}
    
    @Override
    protected Boolean doInBackground(String... params)
    {
      return loadMissData(params);
    }
    
    @Override
    protected void onPostExecute(Boolean result)
    {
      onMissLoaded(result);
    }
    
    protected Boolean loadMissData(String... params)
    {
      try
      {
        // A null response returns false. An error string is recorded and returns true without
        // touching the cache. Success clears the cache and stores one array for each of the first
        // 12 play names.
        AppCall ac = Lottery.getMissingOut(lotteryId);
        if (ac != null)
        {
          if ("".equals(ac.Error))
          {
            missCache.clear();
            String s = new Gson().toJson(ac.Result);
            
            JSONObject jobj = new JSONObject(s);
            for (int i = 0; i < 12; i++)
            {
              // A missing play-name key throws and is caught, leaving the cache with only the
              // arrays stored before it, and the task reports false.
              JSONArray jArr = jobj.getJSONArray(playNames[i]);
              missCache.put(playNames[i],jArr);
            }
          }
          else
          {
            this.errorMessage = ac.Error;
          }
          return Boolean.valueOf(true);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return Boolean.valueOf(false);
    }
    
    protected void onMissLoaded(Boolean s)
    {
      // Binds the miss grid only when the fetch ran; it binds the current play from whatever the
      // cache holds.
      if (s.booleanValue()) {
        Lottery_11x5.this.bindMissGrid();
      }
    }
  }
  
  private void bindMissGrid()
  {
    this.ylGridView.setFocusable(false);
    String currentPlayName = this.playNames[playIndex];
    
    // Hides the miss area when the current play has no array or an empty one; the cache is filled
    // only for the first 12 play names, so plays 12–19 always land here.
    if ((missCache.get(currentPlayName) == null) || ((missCache.get(currentPlayName)).length() <= 0)) {
      this.ylLayout.setVisibility(View.GONE);
      return;
    }
    this.ylLayout.setVisibility(View.VISIBLE);
    MissGridAdapter adapter = new MissGridAdapter(this, missCache.get(currentPlayName));
    adapter.setListener(new OnGridViewItemClick(4));
    this.ylGridView.setAdapter(adapter);
    // A transparent selector removes the grid's default press highlight.
    this.ylGridView.setSelector(new ColorDrawable(0));
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // needReload is set only when a sale countdown was running, so onResume reloads issue data
    // only then, besides the initial load.
    if (this.countDown != null)
    {
      this.countDown.cancel();
      this.countDown = null;
      this.needReload = Boolean.valueOf(true);
    }
    unregisterShakeSensor();
  }
  
  @Override
  protected void onResume()
  {
    // The full reload is skipped while a sale countdown is still running. The chart task runs on
    // every resume regardless.
    if ((this.countDown == null) && (this.needReload.booleanValue()))
    {
      initHeader();
      new GetSyx5MissByPlayIdTask().executeOnExecutor(Executors.newCachedThreadPool(),
          new String[] {""});
      loadCurrentIssue();
      
      /* 获得最新一期 */
      loadLastIssue();
      
      this.needReload = Boolean.valueOf(false);
    }
    checkShakeSensor();
    new GetXtChartTask().executeOnExecutor(Executors.newCachedThreadPool(),
        new String[0]);
    super.onResume();
  }
  
  @Override
  protected void onRestart()
  {
    super.onRestart();
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    // Both timers stop when the screen is hidden, so no reload or dialog fires in the background.
    if (this.countDown != null)
    {
      this.countDown.cancel();
      this.countDown = null;
    }
    if (this.openNumCountDown != null)
    {
      this.openNumCountDown.cancel();
      this.openNumCountDown = null;
    }
  }
  
  private class GetXtChartTask extends AsyncTask
  {
    GetXtChartTask()
    {
    }
    
    @Override
    protected Object doInBackground(Object[] params)
    {
      return loadChartData((String[])params);
    }
    
    @Override
    protected void onPostExecute(Object s)
    {
      onChartLoaded((String)s);
    }
    
    protected String loadChartData(String... paramsts)
    {
      try
      {
        int usedJson = 0;
        // A stored chart record is looked up by its key; its sign is sent with the request, and
        // sign "1" is used when nothing is stored yet.
        String recordId = UtilInstance.getInstance().formatPrefixed(1, Lottery_11x5.this.lotStr, AppStr.rxKey);
        ChartJsonBean chartJsonRecord = Lottery_11x5.this.chartDao.queryByKey(recordId, 1);
        String sign = "1";
        if (chartJsonRecord != null) {
          sign = chartJsonRecord.getSign();
        }
        String chartJson = Https.fetchAppUpdateRaw(Lottery_11x5.this.lotStr, AppStr.rxKey, sign, "1");
        // An empty response falls back to the stored JSON; usedJson then stops that same JSON from
        // being written back.
        if ((TextUtils.isEmpty(chartJson)) && (chartJsonRecord != null))
        {
          usedJson = 1;
          chartJson = chartJsonRecord.getJsonValue();
        }
        JSONObject root = new JSONObject(chartJson);
        Lottery_11x5.this.chartInfos.clear();
        JSONArray datas = root.getJSONArray(AppStr.datasKey);
        // Keeps only the last ten rows, so datas must hold at least ten; fewer makes the start
        // index negative, the read throws, and the task returns null.
        for (int i = datas.length() - 10; i < datas.length(); i++)
        {
          Syx5ChartInfo info = new Syx5ChartInfo();
          JSONArray data = datas.getJSONArray(i);
          // Row layout as read here: column 0 is the issue, column 2 feeds the fb series, 3 the jo
          // series, 4 the dx series and 5 the ku series. Each array text has its brackets removed
          // and is split on commas.
          info.setIssue(data.get(0).toString());
          info.setKuChart(data.get(5).toString().replace("[", "").replace("]", "").split(","));
          info.setJoChar(data.get(3).toString().replace("[", "").replace("]", "").split(","));
          info.setDxChar(data.get(4).toString().replace("[", "").replace("]", "").split(","));
          info.setFbChart(data.get(2).toString().replace("[", "").replace("]", "").split(","));
          Lottery_11x5.this.chartInfos.add(info);
        }
        // Only freshly fetched JSON is saved, with its returned sign, and it replaces any earlier
        // record under the same key.
        if ((usedJson == 0) && (!TextUtils.isEmpty(chartJson)))
        {
          ChartJsonBean htm = new ChartJsonBean();
          htm.setSign(root.getString("sign"));
          htm.setJsonKey(recordId);
          htm.setJsonValue(chartJson);
          Lottery_11x5.this.chartDao.replace(htm);
        }
        // "10000" marks success for onChartLoaded; any exception returns null.
        return "10000";
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }
    
    protected void onChartLoaded(String s)
    {
      super.onPostExecute(s);
      Lottery_11x5.this.chartProgressLayout.setVisibility(View.GONE);
      if ("10000".equals(s)) {
        // The adapter gets new rows only on success; the progress bar is hidden in every case.
        Lottery_11x5.this.syx5Adapter.replaceItems(Lottery_11x5.this.chartInfos, Lottery_11x5.this.chartInfoList);
      }
      if (lastIssue != null && "".equals(lastIssue.getOpenCountdown())) {
        String lastIssueName = lastIssue.getName();
        // If the last draw is out but the newest chart row is a different issue, the chart is
        // behind, and a 15-second draw poll is restarted to fetch again.
        if (((Lottery_11x5.this.chartInfos != null) && (Lottery_11x5.this.chartInfos.size() > 0) && (!((Syx5ChartInfo)Lottery_11x5.this.chartInfos.get(Lottery_11x5.this.chartInfos.size() - 1)).getIssue().equals(lastIssueName)))) {
          if (Lottery_11x5.this.openNumCountDown != null)
          {
            Lottery_11x5.this.openNumCountDown.cancel();
            Lottery_11x5.this.openNumCountDown = null;
          }
          Lottery_11x5.this.openNumCountDown = new Lottery_11x5.OpenNumCountDown(15000L,1000L);
          Lottery_11x5.this.openNumCountDown.start();
        }
      }
    }
  }
}
