/*
 * Runs a chart screen that has two swipeable pages, a grid of selectable balls and an optional
 * sale countdown. onCreate binds the views and reads the launch extras. It then sets up the pager
 * with its two tab labels and builds the ball list from a string array chosen by playType. Tapping
 * a grid cell toggles that ball's state and recounts the picks. refreshData and the period dialog
 * both call startRefreshTimer, which loads chart data in a background task and hands it to the
 * pager adapter. onStart creates a countdown timer only when an issue count exists, onStop
 * releases it, and the bet button turns the picked balls into a betting request.
 */
package britenex.ydniu.chart;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.Syx5Q1PagerAdapter;
import britenex.ydniu.adapter.Syx5chartBallAdapter;
import britenex.ydniu.async.GetSyX5ChartTaskAsync;
import britenex.ydniu.async.LotteryCountDownTimer;
import britenex.ydniu.async.interf.OnGetSyX5DataListener;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.common.Utils;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.Syx5ChartInfo;
import britenex.ydniu.interf.OnIssueCountAndTimeListener;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 11_x5 前一
 */
public class Syx5Q1Chart extends ChartBaseActivity {

  /**
   * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
   */
  @Bind(R.id.top_tv_title)
  TextView topTvTitle;         //标题栏标题
  @Bind(R.id.chart_11x5q1_setting)
  TextView tvSetting;          //期数设置
  @Bind(R.id.q1_fbchart_title)
  TextView tv_fb;             //分布页签
  @Bind(R.id.q1_sztzchart_title)
  TextView tv_tz;             //数字投注页签
  @Bind(R.id.viewPager)
  ViewPager viewPager;        //滑动翻页控件
  @Bind(R.id.ball_grid)
  NoScrollGridView noScrollGridView;
  @Bind(R.id.text_select_str)
  TextView textSelectStr;
  @Bind(R.id.ll_bottom_sure)
  LinearLayout ll_bottom_sure;
  @Bind(R.id.tv_issue)
  TextView tv_issue;
  @Bind(R.id.tv_timer)
  TextView tv_timer;
  @Bind(R.id.llCountDown)
  View llCountDown;
  /**
   * Holds one Ball per entry of the chosen number array, and the grid adapter shares this list. A
   * state of 1 marks a picked ball and 0 an unpicked one.
   */
  private List<Ball> ballList = new ArrayList<>();
  private LotteryCountDownTimer saleCountDownTimer;
  private Syx5Q1PagerAdapter pagerAdapter; //翻页控件数据适配器
  /**
   * This count is recomputed only by cancelRefreshTimer, which every grid tap calls before the bet
   * button reads it.
   */
  private int selectedCount = 0;
  private String lotteryId;
  private String chartTitle;
  private int playType;                   //玩法类型
  private LotteryInSaleDao lotteryInSaleDao;

  /**
   * The same value is shown in tvSetting at start and passed to every data task.
   */
  public int chartCount = 50;     //走势图默认显示期数 默认50
  public int periodSetting = 1;    //期数设置序号

  /**
   * Each new data task receives this snapshot. It is replaced only when the task reports a change,
   * and the period dialog clears it.
   */
  Syx5ChartInfo chartInfo;   //走势图上一期数据


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_syx5_q1_chart);
    // bind has to run before initData, because initData writes to topTvTitle, tvSetting and
    // viewPager.
    ButterKnife.bind(this);
    initData();
    // The dialog is dismissed by the callback in startRefreshTimer once a load finishes.
    loadingDialog.show();
    // initBalls reads playType, so it must run after initData has set it.
    initBalls();

    lotteryInSaleDao = new LotteryInSaleDao(this);

    final Syx5chartBallAdapter ballAdapter = new Syx5chartBallAdapter(this);
    ballAdapter.setBalls(ballList);
    noScrollGridView.setAdapter(ballAdapter);
    // A transparent selector leaves the ball state drawn by the adapter as the only sign of
    // selection.
    noScrollGridView.setSelector(new ColorDrawable(0));
    noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A state of 0 becomes 1, and any other value becomes 0.
        if (ballList.get(position).getState() == 0) {
          ballList.get(position).setState(1);
        } else {
          ballList.get(position).setState(0);
        }
        ballAdapter.notifyDataSetChanged();
        // The returned string is ignored here; the call is made only to refresh selectedCount.
        cancelRefreshTimer();
      }
    });

    textSelectStr.setText(HtmlStr.fromHtml("<font color='#999999'>" + getString(R.string.message_q1) + "</font>"));
  }

  @Override
  protected void onStart() {
    super.onStart();
    // When the lookup returns 0, no timer is created and the countdown row is hidden.
    int currentIssueCount = LotteryUtils.getLotIdByChartCode("Syx5", lotteryId, lotteryInSaleDao);
    if (currentIssueCount != 0) { //根据时间去开启定时器
      saleCountDownTimer = new LotteryCountDownTimer(this, currentIssueCount, tv_issue, tv_timer);
      saleCountDownTimer.start();
    }
    llCountDown.setVisibility(currentIssueCount == 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (saleCountDownTimer != null) {
      // Nulling the timer lets the next onStart build a fresh one each time the screen is shown
      // again.
      saleCountDownTimer.release();
      saleCountDownTimer = null;
    }
  }


  //统计选取的球号，拼成逗号分隔的字符串
  private String cancelRefreshTimer() {
    // Builds a comma-separated list of picked numbers. For example, picked balls 3 and 7 give
    // "3,7," and then "3,7". With nothing picked it returns "" and selectedCount becomes 0.
    String ballValue = "";
    selectedCount = 0;
    for (Ball ball : ballList) {
      if (ball.getState() == 1) {
        ballValue += ball.getNumber() + ",";
        selectedCount++;
      }
    }
    // Any non-empty result ends in a comma, so the check only skips the empty string.
    if (ballValue.length() > 1) {
      ballValue = ballValue.substring(0, ballValue.length() - 1);
    }
    return ballValue;
  }

  @Override
  public void refreshData() {
    // The base class's refresh hook simply triggers a new chart load.
    startRefreshTimer();
  }

  //设置号球Number
  private void initBalls() {
    String[] number_section;
    // playType 2 picks a different number array. The same test also sets the pager adapter's flag
    // and the ticket request code.
    if (playType == 2) {
      number_section = getResources().getStringArray(R.array.sex5_ball_number);
    } else {
      number_section = getResources().getStringArray(R.array.syx5_ball_number);
    }
    int length = number_section.length;
    for (int i = 0; i < length; i++) {
      String number = number_section[i];
      Ball ball = new Ball();
      ball.setNumber(number);
      ballList.add(ball);
    }
  }

  private void initData() {
    Bundle bundle = getIntent().getExtras();
    lotteryId = bundle.getString("lotStr");
    chartTitle = bundle.getString(AppStr.LOTTERY_NAME);
    // getInt returns 0 when the extra is absent, which leads to the non-2 branch everywhere.
    playType = bundle.getInt(AppStr.PLAY_TYPE);

    topTvTitle.setText(chartTitle);
    // The label is chartCount followed by the qi string, so it starts as 50 with that suffix.
    TextViewUtil.setText(tvSetting, chartCount + getString(R.string.qi));

    pagerAdapter = new Syx5Q1PagerAdapter(this, playType == 2);
    viewPager.setAdapter(pagerAdapter);
    // Only onPageSelected does any work. It keeps the tab highlight in step with swipes, while tab
    // clicks set the highlight and the page directly.
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        updateTabSelection(position);
        //当用户滑动切换到另一个页面时,调用回调方法
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // Page 0 is the pager's initial page, so its tab starts highlighted.
    updateTabSelection(0);
  }

  //页签切换回调
  private void updateTabSelection(int index) {
    // Any index other than 0 highlights tv_tz.
    if (index == 0) {
      tv_fb.setSelected(true);
      tv_tz.setSelected(false);
    } else {
      tv_fb.setSelected(false);
      tv_tz.setSelected(true);
    }
  }

  @OnClick({R.id.chart_11x5q1_setting, R.id.q1_fbchart_title, R.id.q1_sztzchart_title, R.id.syx5chart_miss_chart, R.id.ll_trend,
      R.id.syx5_rx_chart_return, R.id.text_select_sure})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.chart_11x5q1_setting:  //期数设置
        // The dialog returns the chosen index. The old snapshot is dropped so the reload starts
        // without it, and the label is rebuilt from that index by Utils.getDayLabel.
        DialogUtils.showIssueSettingDialog(this, periodSetting, new OnIssueCountAndTimeListener() {
          @Override
          public void onIssueCountSelected(int index) {
            periodSetting = index;
            chartInfo = null;
            tvSetting.setText(Utils.getDayLabel(periodSetting));
            startRefreshTimer();  //刷新数据
          }

        });
        break;
      case R.id.q1_fbchart_title: //分布页签
        updateTabSelection(0);
        viewPager.setCurrentItem(0);
        break;
      case R.id.q1_sztzchart_title:  //数字投注页签
        updateTabSelection(1);
        viewPager.setCurrentItem(1);
        break;
      case R.id.syx5_rx_chart_return: //返回
        finish();
        break;
      case R.id.syx5chart_miss_chart: //遗漏
        IntentUtils.openMissChart(this, lotteryId, chartTitle);
        break;
      case R.id.ll_trend:  //走势
        // The popup is anchored on the title view. The position the user picks is passed on to
        // openTrendChart together with playType and 3.
        PopUtils.showNoticePlaysGridPopup(this, topTvTitle, 3, getResources().getStringArray(R.array.arr_plays_6), new PopUtils.OnItemClick() {
          @Override
          public void onIndexSelected(int position) {
            IntentUtils.openTrendChart(Syx5Q1Chart.this, playType, 3, position, lotteryId, chartTitle);
          }
        });
        break;
      case R.id.text_select_sure:  //投注
        // The bet count depends only on selectedCount. The other counts are 0 and the lists are
        // empty. A count of 0 stops here with a toast.
        long ballCount = X5Ticket.calcBetCount(0, selectedCount, 0, 0, new ArrayList(), new ArrayList(), new ArrayList());
        if (ballCount == 0) {
          ToastUtils.show(this, "请先选择投注号码!");
          return;
        }
        // The issue lookup runs again here rather than reusing onStart's result, and a 0 result
        // stops with a toast.
        int currentIssueCount = LotteryUtils.getLotIdByChartCode("Syx5", lotteryId, lotteryInSaleDao);
        if (currentIssueCount == 0) {
          ToastUtils.show(this, "尚未开通，无法使用。");
          return;
        }

        // The request code is 13, or 14 when playType is 2.
        int ticketRequestCode = 13;
        if (playType == 2) {
          ticketRequestCode = 14;
        }
        // The pick string is rebuilt at this point, and the amount is twice the bet count. For
        // example, 3 bets pass "3" and "6".
        IntentUtils.openBetting(this, cancelRefreshTimer(), "" + ballCount, "" + 2 * ballCount, 0, chartTitle, currentIssueCount, lotteryId, new ArrayList<String>(), ticketRequestCode);
        break;
    }
  }

  //获取走势数据
  public void startRefreshTimer() {
    // Every call starts a new task with the current snapshot, periodSetting and chartCount. The
    // callback replaces chartInfo and the pager data only when isChange is true, but it dismisses
    // the loading dialog either way, so an unchanged result still clears the dialog shown in
    // onCreate.
    new GetSyX5ChartTaskAsync(this, chartInfo, 3, periodSetting, chartCount, "rxdw1", lotteryId, new OnGetSyX5DataListener() {
      @Override
      public void onDataLoaded(boolean isChange, List<Syx5ChartInfo> syx5Infos, List<Syx5ChartInfo> continueCountsList, Syx5ChartInfo chartInfoCurrent) {
        if (isChange) { //走势数据有变化
          chartInfo = chartInfoCurrent;
          pagerAdapter.setData(syx5Infos, continueCountsList); //接收数据源 刷新走势
        }
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
      }
    });
  }
}
