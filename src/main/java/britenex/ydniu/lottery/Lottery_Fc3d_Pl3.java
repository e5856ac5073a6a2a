/*
 * Lets the user pick numbers for a three-digit lottery in one of three plays, then hands the pick
 * to a bet list screen. Play 0 (直选) uses three digit grids (hundreds, tens, units), play 1 (组三)
 * and play 2 (组六) use one grid each, and every grid shows balls 0 to 9. Each grid keeps its state
 * in three places: a Ball list, a selected-number string and a count, and each tap or random pick
 * updates all three together. The bet count and price are recalculated from the counts, and a
 * shake or the random button runs three quick random picks through a Timer and a Handler.
 * Background tasks load the current issue, the latest ten draw results and per-ball miss values
 * into the same Ball lists the adapters show.
 */
package britenex.ydniu.lottery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.MainActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.BallAdapter;
import britenex.ydniu.adapter.LotteryDataAdapter;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.chart.MissChart;
import britenex.ydniu.common.BallUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.SensorHelp;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.X5Ticket;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.OpenedNumber;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.filter.Fc3DFilter;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.interf.OnGridItemClickListener;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.Pl33DList;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.news.ExpertsRecommendActivity;
import britenex.ydniu.widget.NoScrollGridView2;
import britenex.ydniu.widget.NoScrollListView;
import britenex.ydniu.widget.SlidingLayout;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 3d选号界面(福彩3D / 排列3)
 */
public class Lottery_Fc3d_Pl3 extends BaseActivity {
    private TextView upIssueText;
    private SlidingLayout slidingLayout;
    private TextView issueText;
    private View randomButton;
    private SensorHelp mySensorHelp;
    private NoScrollListView dataList;
    private LinearLayout resultLayout;
    private LotteryDataAdapter dataAdapter;
    private Timer shakeTimer;
    private TimerTask curTask;
    private ImageView missImage;
    private LinearLayout progressLayout;
    private ImageView filterImage;
    private TextView explainText;
    private int lotteryId;
    private String lotName;
    /**
     * Static, so the last loaded issue is shared across instances and outlives this screen; the
     * confirm handler passes its SaleEndTime and Name only when it is non-null.
     */
    public static CurrIssue currentIssue;
    // 玩法 0 直选 1 组3 2 组6
    private static int play = 0;
    /**
     * Static list of recent draw results, replaced by getOpenNum on each resume; if a fetch
     * throws, the previous list stays and is still shown.
     */
    private static List<OpenedNumber> openedNumbers = new ArrayList<>();

    private TextView totalMoneyText;
    // 投注注数
    private TextView investNumText;
    private LinearLayout backLayout;
    // 功能按钮布局
    private LinearLayout functionLayout;
    private LinearLayout kindsLayout;
    private TextView kindsTitleText;
    private LinearLayout directLayout;
    private LinearLayout z3Layout;
    private LinearLayout lotteryResultLayout;
    private LinearLayout z6Layout;

    // 直选 公用
    private NoScrollGridView2 hundredGrid;
    public BallAdapter hundredAdapter;
    // 直选 公用
    private NoScrollGridView2 decadeGrid;
    public BallAdapter decadeAdapter;
    // 直选 公用
    private NoScrollGridView2 unitGrid;
    public BallAdapter unitAdapter;
    // 组三
    private NoScrollGridView2 z3Grid;
    public BallAdapter z3Adapter;
    // 组六
    private NoScrollGridView2 z6Grid;
    public BallAdapter z6Adapter;

    // 确定
    private TextView confirmText;
    /**
     * 销售截止时间
     */
    private TextView timerText;
    // 百位 公用
    private int hundredCount = 0;
    // 十位 公用
    private int decadeCount = 0;
    // 个位 公用
    private int unitCount = 0;
    // 组三 公用
    int z3Count = 0;
    // 组六 公用
    private int z6Count = 0;
    // 0百位 1十位 2个位 3组三 4组六
    int chooseType = -1;

    // 百位已选号码 公用
    private String hundredSelected = "";
    // 十位已选号码 公用
    private String decadeSelected = "";
    // 个位已选号码 公用
    private String unitSelected = "";
    // 组三已选号码
    private String z3Selected = "";
    // 组六已选号码
    private String z6Selected = "";
    /**
     * Built in initShakeSensor and kept here so Disregister_Sensor can unregister the same
     * instance later.
     */
    SensorEventListener mySensorEventListener = null;
    // 随机选号次数
    private int shakeNum = 0;

    // 是否正在随机选号
    private boolean isShake = false;

    // 公用百位
    private List<Ball> hundredBallList = new ArrayList<>();
    // 公用十位
    private List<Ball> decadeBallList = new ArrayList<>();
    // 公用个位
    private List<Ball> unitBallList = new ArrayList<>();
    // 组三
    private List<Ball> z3BallList = new ArrayList<>();
    // 组选六
    private List<Ball> z6BallList = new ArrayList<>();

    // 玩法名数组
    final String[] type_Array = {"直选", "组三", "组六"};

    /**
     * 摇一摇次数
     */
    private int shakeCount = 0;

    /**
     * The order matters: views must be bound before clearData writes to them, and refreshPlayView
     * creates the adapters that initAddListener then attaches click listeners to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_3d);
        // clearData sets the bet count and price texts, so the views must already be bound.
        bindViews();
        // Runs before readIntentBalls because fillBalls appends to the selected strings instead of
        // replacing them, so stale digits would otherwise stay.
        clearData();

        lotteryId = getIntent().getIntExtra(LotStr.lotteryIdCapKey, 0);
        lotName = getIntent().getStringExtra(LotStr.playNameKey);

        filterImage.setVisibility(View.VISIBLE);
        // Loads any preselected balls and the play type from the Intent, so refreshPlayView below
        // shows the right layout and an initial bet count.
        readIntentBalls();

        refreshPlayView();

        dataAdapter = new LotteryDataAdapter(this);
        dataList.setDivider(null);
        dataList.setAdapter(dataAdapter);

        initAddListener();

        // Registers the shake listener; onResume calls the same helper again, and that call
        // unregisters this first registration before adding a new one.
        mySensorHelper();
        // Miss values are fetched once per creation on a fresh cached pool; the results are
        // written into the direct-play Ball lists and pushed to the adapters on success.
        new GetMissHost().executeOnExecutor(
                Executors.newCachedThreadPool(), 0);
    }

    /**
     * Looks up every view once; the progress bar starts visible and stays until getOpenNum
     * finishes.
     */
    private void bindViews() {
        randomButton = findViewById(R.id.fp_diag_random_one);
        lotteryResultLayout = (LinearLayout) findViewById(R.id.txt_lotteryResult);
        functionLayout = (LinearLayout) findViewById(R.id.ll_top_function);
        kindsLayout = (LinearLayout) findViewById(R.id.top_kinds);
        kindsTitleText = (TextView) findViewById(R.id.top_kinds_title);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);

        directLayout = (LinearLayout) findViewById(R.id.fc3d_main_Layout_directly);
        z3Layout = (LinearLayout) findViewById(R.id.fc3d_main_Layout_z3);
        z6Layout = (LinearLayout) findViewById(R.id.fc3d_main_Layout_z6);

        // 直选百位
        hundredGrid = (NoScrollGridView2) findViewById(R.id.fc3d_main_GridView_hundred);
        // 直选 十位
        decadeGrid = (NoScrollGridView2) findViewById(R.id.fc3d_main_GridView_decade);
        // 直选 个位
        unitGrid = (NoScrollGridView2) findViewById(R.id.fc3d_main_GridView_unit);

        z3Grid = (NoScrollGridView2) findViewById(R.id.fc3d_main_GridView_z3);
        z6Grid = (NoScrollGridView2) findViewById(R.id.fc3d_main_GridView_z6);

        timerText = (TextView) findViewById(R.id.Txt_Timer);
        issueText = (TextView) findViewById(R.id.txt_issue);
        investNumText = (TextView) findViewById(R.id.fp_main_InvestNum);
        totalMoneyText = (TextView) findViewById(R.id.fp_main_CountMoney);
        confirmText = (TextView) findViewById(R.id.fp_main_txt_mainConfirm);

        dataList = (NoScrollListView) findViewById(R.id.list_lottery_data);

        resultLayout = (LinearLayout) findViewById(R.id.lottery_result5_layout);
        missImage = (ImageView) findViewById(R.id.fc3d_image_miss);
        progressLayout = (LinearLayout) findViewById(R.id.chart_layout_progressbar);
        progressLayout.setVisibility(View.VISIBLE);

        // A transparent selector stops the grids from drawing a highlight on tap, since toggleBall
        // draws the selected look itself.
        hundredGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        decadeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        unitGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        z3Grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        z6Grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        filterImage = findViewById(R.id.filter_bg);
        explainText = (TextView) findViewById(R.id.tv_explain);
        explainText.setText(HtmlStr.fromHtml("每位选一个,按位猜对中<font color='#db5716'>1040</font>元"));

        slidingLayout = (SlidingLayout) findViewById(R.id.slidingLayout);

        upIssueText = findViewById(R.id.text_upIssue);
    }

    /**
     * 获得传递给Activity的Balls
     */
    private void readIntentBalls() {
        // The three Integer lists carry preselected digits for hundreds, tens and units; any
        // missing list leaves that grid with nothing selected.
        Intent intent = this.getIntent();
        ArrayList<Integer> direct_hundred = intent
                .getIntegerArrayListExtra("param1");
        ArrayList<Integer> direct_decade = intent
                .getIntegerArrayListExtra("param2");
        ArrayList<Integer> direct_unit = intent
                .getIntegerArrayListExtra("param3");

        fillBalls(hundredBallList, direct_hundred, 0);
        fillBalls(decadeBallList, direct_decade, 1);
        fillBalls(unitBallList, direct_unit, 2);

        // 组三、组六也使用param1
        fillBalls(z3BallList, direct_hundred, 3);
        // The group plays reuse the hundreds list, so one incoming list fills both the 组三 and 组六
        // grids.
        fillBalls(z6BallList, direct_hundred, 4);

        // Read last, so an Intent without a "type" extra leaves the static play as it was.
        readPlayType();
    }

    // 0百 1十 2个 3 z3 4 z6
    public void fillBalls(List<Ball> list, List<Integer> data, int type) {
        // Rebuilds the list as ten Balls numbered 0 to 9 and marks those found in data as
        // selected. Each marked digit is appended to the matching selected string and counted; for
        // example data [2, 7] with type 0 gives hundredSelected "27" and hundredCount 2. A null
        // data list leaves all ten unselected with a count of 0.
        int count = 0;
        list.clear();
        for (int i = 0; i < 10; i++) {
            Ball ball = new Ball();
            ball.setNumber("" + i);
            if (data != null && data.contains(i)) {
                ball.setState(1);
                count += 1;
                appendSelected(type, i);
            }
            list.add(ball);
        }
        // The type picks which count receives the total; a type outside 0 to 4 still fills the
        // list but updates no count.
        switch (type) {
            case 0:
                hundredCount = count;
                break;
            case 1:
                decadeCount = count;
                break;
            case 2:
                unitCount = count;
                break;
            case 3:
                z3Count = count;
                break;
            case 4:
                z6Count = count;
                break;
        }
    }

    /**
     * Hides all three play layouts, then shows only the one for the current play along with its
     * prize text; the miss toggle is shown only for the direct play.
     */
    private void refreshPlayView() {
        directLayout.setVisibility(View.GONE);
        z3Layout.setVisibility(View.GONE);
        z6Layout.setVisibility(View.GONE);
        missImage.setVisibility(View.GONE);
        switch (play) {
            case 0:
                directLayout.setVisibility(View.VISIBLE);
                missImage.setVisibility(View.VISIBLE);
                explainText.setText(HtmlStr.fromHtml("每位选一个,按位猜对中<font color='#db5716'>1040</font>元"));
                break;
            case 1:
                z3Layout.setVisibility(View.VISIBLE);
                explainText.setText(HtmlStr.fromHtml("至少选2个,所选号码与开奖号码完全相同(顺序不限),即中<font color='#db5716'>346</font>元"));
                break;
            case 2:
                z6Layout.setVisibility(View.VISIBLE);
                explainText.setText(HtmlStr.fromHtml("最少选3个,所选号码与开奖号码完全相同(顺序不限),即中<font color='#db5716'>173</font>元"));
                break;
        }
        // type_Array is indexed by play, so play must stay in 0 to 2 here.
        kindsTitleText.setText(lotName + "-" + type_Array[play]);
        // Binds the right adapters, then recomputes the bet count from the counts still held for
        // the new play.
        initAdapter();
        calculateLotteryAmount();
    }

    // 获取玩法
    public void readPlayType() {
        // -1 marks an absent extra, in which case the static play keeps its previous value.
        int pt = getIntent().getIntExtra("type", -1);
        if (pt != -1) {
            play = pt;
        }
    }


    private void loadIssue() {
        // The callback runs only for non-null data; the issue name and trimmed sale end time then
        // fill the header.
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object data) {
                if (data != null) {
                    currentIssue = (CurrIssue) data;
                    issueText.setText(currentIssue.Name + "期截止:");
                    // Drops the first five characters and the last three; for a 19-character value
                    // that keeps characters 5 through 15.
                    timerText.setText(currentIssue.SaleEndTime.substring(5, currentIssue.SaleEndTime.length() - 3));
                }
            }
        });
        // Draw results load alongside the issue, so both refresh on every resume.
        new getOpenNum().execute();
    }


    /**
     * 清除全部数据
     */
    private void clearData() {
        // Resets the five selected strings and counts and zeroes the displayed bet count and
        // price; Ball states and grid views are left untouched, so callers that need cleared balls
        // also call restoreSelections.
        this.hundredSelected = "";
        this.decadeSelected = "";
        this.unitSelected = "";

        this.z3Selected = "";
        this.z6Selected = "";

        this.hundredCount = 0;
        this.decadeCount = 0;
        this.unitCount = 0;

        this.z3Count = 0;
        this.z6Count = 0;

        this.investNumText.setText("0");
        this.totalMoneyText.setText("0");
    }

    private void initAdapter() {
        // All five adapters are created together on the first call only, so later play switches
        // reuse them and their listeners.
        if (hundredAdapter == null) {
            hundredAdapter = new BallAdapter(this);
            decadeAdapter = new BallAdapter(this);
            unitAdapter = new BallAdapter(this);

            z3Adapter = new BallAdapter(this);
            z6Adapter = new BallAdapter(this);
        }

        // Only the grids of the current play get an adapter here; the other grids keep whatever
        // adapter they had before.
        if (Lottery_Fc3d_Pl3.play == 0) {
            hundredGrid.setAdapter(hundredAdapter);
            decadeGrid.setAdapter(decadeAdapter);
            unitGrid.setAdapter(unitAdapter);
        } else if (Lottery_Fc3d_Pl3.play == 1) {
            z3Grid.setAdapter(z3Adapter);
        } else if (Lottery_Fc3d_Pl3.play == 2) {
            z6Grid.setAdapter(z6Adapter);
        }

        // Every adapter is refreshed from its list whatever the play, so hidden grids stay in step
        // with their lists.
        hundredAdapter.setBalls(hundredBallList);
        decadeAdapter.setBalls(decadeBallList);
        unitAdapter.setBalls(unitBallList);

        z3Adapter.setBalls(z3BallList);
        z6Adapter.setBalls(z6BallList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        clearData();
        readIntentBalls();
        refreshPlayView();
    }

    /**
     * 设置Listener
     */
    private void initAddListener() {
        this.missImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first hundreds ball stands for all three direct lists: if its miss state is
                // 0, every direct ball switches to showing miss values, otherwise all switch back.
                if (hundredBallList.get(0).getMissState() == 0) {
                    missImage.setSelected(true);
                    for (Ball ball : hundredBallList) {
                        ball.setMissState(1);
                    }
                    for (Ball ball : decadeBallList) {
                        ball.setMissState(1);
                    }
                    for (Ball ball : unitBallList) {
                        ball.setMissState(1);
                    }

                    hundredAdapter.setBalls(hundredBallList);
                    decadeAdapter.setBalls(decadeBallList);
                    unitAdapter.setBalls(unitBallList);
                } else {
                    missImage.setSelected(false);
                    for (Ball ball : hundredBallList) {
                        ball.setMissState(0);
                    }
                    for (Ball ball : decadeBallList) {
                        ball.setMissState(0);
                    }
                    for (Ball ball : unitBallList) {
                        ball.setMissState(0);
                    }
                    hundredAdapter.setBalls(hundredBallList);
                    decadeAdapter.setBalls(decadeBallList);
                    unitAdapter.setBalls(unitBallList);
                }
            }
        });
        // 百位
        hundredAdapter.setClickListener(new GridLister(
                R.id.fc3d_main_GridView_hundred));
        // Each grid gets its own GridLister, which tells grids apart by the grid view id given
        // here.
        decadeAdapter.setClickListener(new GridLister(
                R.id.fc3d_main_GridView_decade));
        unitAdapter.setClickListener(new GridLister(
                R.id.fc3d_main_GridView_unit));
        z3Adapter.setClickListener(new GridLister(R.id.fc3d_main_GridView_z3));
        z6Adapter.setClickListener(new GridLister(R.id.fc3d_main_GridView_z6));

        kindsLayout.setOnClickListener(new ChangePlayListener());

        // The confirm listener checks the bet count text before it builds the pick string and
        // opens the bet list.
        confirmText.setOnClickListener(new fc3d_ConfirmClick());

        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same random picking as a phone shake; startShake ignores the request
                // while a pick sequence is already running.
                startShake();
            }
        });

        functionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The popup position passed to handleFunction is the index into this string array,
                // so the array order must match the cases there.
                final String[] functions = getResources().getStringArray(R.array.number_right_function2);
                PopUtils.showTextChoices(Lottery_Fc3d_Pl3.this, functionLayout, functions, new PopUtils.DateSet() {
                    @Override
                    public void onDateSelected(int position) {
                        handleFunction(position);
                    }
                });
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Back opens MainActivity and finishes this screen, skipping the unsaved-pick
                // check that the hardware back key does.
                Intent uI = new Intent(Lottery_Fc3d_Pl3.this, MainActivity.class);
                startActivity(uI);
                finish();
            }
        });

        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the trend view for the current lottery and play.
                IntentUtils.openLotteryTrend(Lottery_Fc3d_Pl3.this, lotteryId, play);
            }
        });

        // 过滤
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen gets the current play and lottery id.
                Intent iFilter = new Intent(Lottery_Fc3d_Pl3.this, Fc3DFilter.class);
                iFilter.putExtra("play", Lottery_Fc3d_Pl3.play);
                iFilter.putExtra(LotStr.lotteryIdCapKey, lotteryId);
                startActivity(iFilter);
            }
        });

        findViewById(R.id.layout_chart_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands the sliding panel that holds the recent draw list.
                slidingLayout.expand();
            }
        });
    }

    /**
     * Positions 0 to 5 follow the popup array. Position 0 goes to the bet record when logged in
     * and to login otherwise; 1 shows the local rules page; 2 the expert picks; 3 the trend view;
     * 4 and 5 open MissChart with different extras.
     */
    public void handleFunction(int position) {
        switch (position) {
            case 0:
                // 判断是否需要登录
                if (UserInfo.isLogin()) {
                    // 启动投注记录界面
                    startActivity(new Intent(Lottery_Fc3d_Pl3.this, BetRecord.class));
                } else {
                    // 启动登录界面
                    startActivity(new Intent(Lottery_Fc3d_Pl3.this, Login.class));
                }
                break;
            case 1:
                // 启动玩法介绍界面
                Intent intent = new Intent(Lottery_Fc3d_Pl3.this, LocalHtml.class);
                intent.putExtra(LotStr.titleKey, "玩法介绍");
                intent.putExtra(LotStr.pathKey, LotteryUtils.getLotteryHtmlUrl(lotteryId));
                startActivity(intent);
                break;
            case 2://专家推荐
                Intent intent2 = new Intent(Lottery_Fc3d_Pl3.this, ExpertsRecommendActivity.class);
                intent2.putExtra("lotteryId", lotteryId);
                startActivity(intent2);
                break;
            case 3://选号走势
                IntentUtils.openLotteryTrend(this, lotteryId, play);
                break;
            case 4://遗漏
                Intent missIntent = new Intent(Lottery_Fc3d_Pl3.this, MissChart.class);
                String missPath = "sd/";
                String missName = "福彩3D";
                // An id of 63 switches to the pl3/ path and the 排列3 title; every other id keeps
                // sd/ and 福彩3D.
                if (lotteryId == 63) {
                    missPath = "pl3/";
                    missName = "排列3";
                }
                missIntent.putExtra(LotStr.chartCodeKey, missPath);
                missIntent.putExtra(LotStr.chartNameKey, missName);
                startActivity(missIntent);
                break;
            case 5://走势图
                // Unlike case 4, this passes title, a full trend page address built from the same
                // path, and type 1.
                Intent intent1 = new Intent(this, MissChart.class);
                String path = "sd/";
                String name = "福彩3D";
                if (lotteryId == 63) {
                    path = "pl3/";
                    name = "排列3";
                }
                intent1.putExtra("title", name);
                intent1.putExtra("path", "http://m.chart.lottery.example/trend/" + path);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
        }

    }

    // 显示共选号码数量和钱
    private void calculateLotteryAmount() {
        // The bet count comes from X5Ticket for the current play and the price is two per bet, so
        // a count of 6 shows 12. If play were outside 0 to 2, result would stay empty, parseInt
        // would throw, and the catch would leave both texts unchanged.
        try {
            String result = "";
            if (play == 0) {
                result = "" + X5Ticket.calc3(this.hundredCount, this.decadeCount, this.unitCount);
            } else if (play == 1) {
                result = "" + X5Ticket.pairCount(this.z3Count);
            } else if (play == 2) {
                result = "" + X5Ticket.tripleCount(this.z6Count);
            }
            investNumText.setText(result);
            totalMoneyText.setText(String.valueOf(Integer.parseInt(result) * 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于球选中状态切换
     *
     * @param imageView
     * @return 如果为true表示选中了球,反之,为未选中
     */
    private boolean toggleBall(View imageView) {
        // The ball's selected flag lives in the TextView tag as 0 or 1. A null or 0 tag turns the
        // ball red and returns true; a tag of 1 turns it grey and returns false, so each tap flips
        // the state.
        boolean result = false;
        TextView tv = (TextView) imageView.findViewById(R.id.Init_ball);
        if (tv.getTag() == null
                || Integer.parseInt("" + tv.getTag()) == 0) { // 未选中
            tv.setTag(1);
            tv.setBackgroundResource(R.mipmap.icon_ball_red);
            tv.setTextColor(Color.rgb(255, 255, 255));
            result = true;
        } else if (Integer.parseInt("" + tv.getTag()) == 1) { // 已选中
            tv.setTag(0);
            tv.setBackgroundResource(R.mipmap.icon_ball_default);
            tv.setTextColor(Color.rgb(168, 168, 168));
            result = false;
        }
        return result;
    }


    /**
     * 选择指定示图对应的bal
     *
     * @return 选择的ball的数量
     */
    private int selectBalls(GridView gridView, int[] position) {
        // Marks the children whose index appears in position as selected and all others as
        // unselected, using the same tag and look as toggleBall, and returns how many were marked.
        // For example, position {4} on a ten-ball grid returns 1.
        int result = 0;
        boolean isSel = false;
        TextView tv;
        for (int i = 0; i < gridView.getCount(); i++) {
            isSel = false;
            // Child i is treated as ball i, so this relies on every ball view of the grid being
            // laid out as a child.
            View areaview = gridView.getChildAt(i);
            tv = (TextView) areaview.findViewById(R.id.Init_ball);
            for (int po : position) {
                if (po == i) {
                    isSel = true;
                    break;
                }
            }
            if (isSel == true) {
                tv.setTag(1);
                tv.setBackgroundResource(R.mipmap.icon_ball_red);
                tv.setTextColor(Color.rgb(255, 255, 255));
                result++;
            } else { // 未选中
                tv.setTag(0);
                tv.setBackgroundResource(R.mipmap.icon_ball_default);
                tv.setTextColor(Color.rgb(168, 168, 168));
            }
        }
        return result;
    }

    /**
     * 重置选球
     */
    private void restoreSelections() {

        // Clears the selected flag in all five Ball lists and redraws the grids through their
        // adapters; counts and strings are left to clearData.
        clearBallStates(hundredBallList, hundredAdapter);
        clearBallStates(decadeBallList, decadeAdapter);
        clearBallStates(unitBallList, unitAdapter);

        clearBallStates(z3BallList, z3Adapter);
        clearBallStates(z6BallList, z6Adapter);
    }

    public void clearBallStates(List<Ball> list, BallAdapter adapter) {
        // The adapter gets the list back after the loop, so the views show the cleared states.
        for (Ball ball : list) {
            ball.setState(0);
        }
        adapter.setBalls(list);

    }

    // 收集指定GridView中已选中的号码
    private void collectSelected(AdapterView<?> gridView, int tag) {
        // Appends the index of every ball whose tag is 1, in grid order; with balls 3 and 8
        // selected, a hundreds grid yields "38" and a 组三 grid yields "3,8,". The caller must empty
        // the target string first, since this only appends.
        for (int j = 0; j < gridView.getCount(); j++) {
            View areaview = gridView.getChildAt(j);
            TextView tv = (TextView) areaview.findViewById(R.id.Init_ball);
            if ((Integer) tv.getTag() == 1) {
                appendSelected(tag, j);
            }
        }
    }

    private void appendSelected(int tag, int selectInt) {
        // Tags 0 to 2 add bare digits, while tags 3 and 4 add a digit and a trailing comma that
        // the confirm handler later trims off.
        switch (tag) {
            case 0:
                hundredSelected += selectInt;
                break;
            case 1:
                decadeSelected += selectInt;
                break;
            case 2:
                unitSelected += selectInt;
                break;
            case 3:
                z3Selected += selectInt + ",";
                break;
            case 4:
                z6Selected += selectInt + ",";
                break;
        }
    }

    // 按GridView中的选中状态同步号码及Ball状态
    private void syncGridSelection(GridView gridView, int tag) {
        // For each ball, the Ball state is reset to 0 and then set to 1 if the view tag is 1, and
        // the digit is appended to the selected string, so the list, the string and the view end
        // up in step after a random pick.
        for (int j = 0; j < gridView.getCount(); j++) {
            View areaview = gridView.getChildAt(j);
            TextView tv = (TextView) areaview.findViewById(R.id.Init_ball);
            if (tag == 0) { // 百位
                hundredBallList.get(j).setState(0);
            } else if (tag == 1) { // 十位
                decadeBallList.get(j).setState(0);
            } else if (tag == 2) { // 个位
                unitBallList.get(j).setState(0);
            } else if (tag == 3) { // 组三
                z3BallList.get(j).setState(0);
            } else if (tag == 4) { // 组六
                z6BallList.get(j).setState(0);
            }

            // A tag of 1 is only set by toggleBall or selectBalls, so this relies on one of them
            // having tagged every child before this runs.
            if ((Integer) tv.getTag() == 1) {
                switch (tag) {
                    case 0:
                        hundredSelected += j;
                        hundredBallList.get(j).setState(1);
                        break;
                    case 1:
                        decadeSelected += j;
                        decadeBallList.get(j).setState(1);
                        break;
                    case 2:
                        unitSelected += j;
                        unitBallList.get(j).setState(1);
                        break;
                    case 3:
                        z3Selected += j + ",";
                        z3BallList.get(j).setState(1);
                        break;
                    case 4:
                        z6Selected += j + ",";
                        z6BallList.get(j).setState(1);
                        break;
                }
            }
        }
    }

    /**
     * 随机选号
     */
    private void randomPick() {
        // clearData empties all counts and strings first, since syncGridSelection only appends.
        clearData();
        if (play == 0) {
            // One random index per digit grid gives exactly one ball per position, so the direct
            // pick always amounts to one bet.
            int[] position = RandomNumber.randomUniqueIndices(10, 1);
            unitCount = selectBalls(unitGrid, position);
            syncGridSelection(unitGrid, 2);

            int[] positiondat = RandomNumber.randomUniqueIndices(10, 1);
            decadeCount = selectBalls(decadeGrid, positiondat);
            syncGridSelection(decadeGrid, 1);

            int[] positiondata = RandomNumber.randomUniqueIndices(10, 1);
            hundredCount = selectBalls(hundredGrid, positiondata);
            syncGridSelection(hundredGrid, 0);
        } else if (play == 1) {
            // Two distinct digits for 组三, the minimum its prize text asks for.
            int[] position = RandomNumber.randomUniqueIndices(10, 2);
            z3Count = selectBalls(z3Grid, position);
            syncGridSelection(z3Grid, 3);
        } else if (play == 2) {
            // Three distinct digits for 组六, again the stated minimum.
            int[] position = RandomNumber.randomUniqueIndices(10, 3);
            z6Count = selectBalls(z6Grid, position);
            syncGridSelection(z6Grid, 4);
        }
        // Recomputes after all grids are set, so the bet count reflects the whole new pick.
        calculateLotteryAmount();
    }

    /**
     * 按下返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With any ball selected in any play, leaving needs confirmation; with none selected it
        // goes straight to MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 有数据时的处理
            if (decadeCount > 0 || hundredCount > 0 || unitCount > 0 || z3Count > 0 || z6Count > 0) {
                DialogUtils.showExitDialogWithText(this, "退出选球数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        Intent uI = new Intent(Lottery_Fc3d_Pl3.this, MainActivity.class);
                        startActivity(uI);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                Intent uI = new Intent(Lottery_Fc3d_Pl3.this, MainActivity.class);
                startActivity(uI);
                finish();
            }
            // Returning true consumes the back key, so the default finish never runs alongside the
            // MainActivity launch.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initShakeSensor() {
        // Creates a fresh helper and listener on each call, which is why mySensorHelper
        // unregisters the old pair first.
        this.mySensorHelp = new SensorHelp(this);
        this.mySensorEventListener = new SensorEventListener() {
            int i;

            @Override
            public void onSensorChanged(SensorEvent paramSensorEvent) {

                // Only the first axis value is checked, truncated to an int; every second reading
                // at 11 or above calls startShake and resets shakeCount, so one strong reading
                // alone does nothing.
                this.i = (int) paramSensorEvent.values[0];
                if (this.i >= 11)
                    if (shakeCount == 1) {
                        // 摇一摇处理
                        startShake();
                        shakeCount = 0;
                    } else
                        ++shakeCount;
            }

            @Override
            public void onAccuracyChanged(Sensor paramSensor,
                                          int paramInt) {
            }
        };
        // Rate 1 is SensorManager.SENSOR_DELAY_GAME.
        this.mySensorHelp.sensorManager.registerListener(
                this.mySensorEventListener, this.mySensorHelp.sensor, 1);
    }

    // 注册重力感应监听
    private void mySensorHelper() {
        // 先注销已注册的监听,避免重复注册
        Disregister_Sensor();
        // Pairs with onPause, which unregisters, so the listener is active only while the screen
        // is in the foreground.
        initShakeSensor();
    }

    // 注销重力感应监听
    private void Disregister_Sensor() {
        // Nulling the helper makes repeat calls do nothing until initShakeSensor runs again.
        if (mySensorHelp != null) {
            mySensorHelp.sensorManager
                    .unregisterListener(mySensorEventListener);
            mySensorHelp = null;
        }
    }

    /**
     * 开始动画切换
     */
    private void startShake() {
        // isShake blocks a second sequence from starting until the handler ends the current one.
        if (!isShake) {
            isShake = true;
            shakeNum = 0;
            shakeTimer = new Timer();
            initShakeTask();
            // The first tick comes after 100 ms and then every 200 ms, so the three picks land at
            // about 100, 300 and 500 ms and the stop at about 700 ms.
            shakeTimer.schedule(curTask, 100, 200);
        }
    }

    private void initShakeTask() {
        // Cancels any earlier task so only one task feeds the handler.
        if (curTask != null) {
            curTask.cancel();
        }
        curTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // The task runs on the Timer thread, so it only sends shakeNum to the handler; the
                // picking itself happens on the thread the handler belongs to.
                message.what = shakeNum;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Created with the field initializers, so it is bound to the thread that builds the activity,
     * and randomPick can touch views from here.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages 0, 1 and 2 each do a pick and bump shakeNum; the first message with 3 or
            // more ends the sequence.
            if (msg.what < 3) {
                ++shakeNum;
                randomPick();
            } else {
                // Clearing isShake before cancelling the timer lets the next shake or button press
                // start a new sequence.
                isShake = false;
                if (shakeTimer != null) {
                    shakeTimer.cancel();
                    shakeTimer = null;
                    curTask.cancel();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * One instance per grid; the stored grid view id decides which list, count and selected string
     * a tap changes.
     */
    class GridLister implements OnGridItemClickListener {
        private int gridViewId; // 对应的GridView id

        public GridLister(int gridViewId) {
            this.gridViewId = gridViewId;
        }

        @Override
        public void onItemClick(int position, View view) {
            AdapterView<?> gView = null;
            // Reset on each tap and then set by the matching branch, so collectSelected fills the
            // string of the grid that was tapped.
            chooseType = 0;

            if (R.id.fc3d_main_GridView_hundred == this.gridViewId) {
                chooseType = 0;
                // The selected string for this grid is emptied here and rebuilt by collectSelected
                // after the toggle. For example, with ball 1 chosen, a tap on ball 4 raises
                // hundredCount from 1 to 2 and rebuilds hundredSelected as "14".
                hundredSelected = "";
                gView = hundredGrid;
                boolean checked = toggleBall(view);
                if (checked) {
                    hundredCount++;
                    hundredBallList.get(position).setState(1);
                } else {
                    hundredCount--;
                    hundredBallList.get(position).setState(0);
                }

            } else if (R.id.fc3d_main_GridView_decade == this.gridViewId) {
                chooseType = 1;
                decadeSelected = "";
                gView = decadeGrid;
                boolean checked = toggleBall(view);
                if (checked) {
                    decadeCount++;
                    decadeBallList.get(position).setState(1);
                } else {
                    decadeCount--;
                    decadeBallList.get(position).setState(0);
                }

            } else if (R.id.fc3d_main_GridView_unit == this.gridViewId) {
                chooseType = 2;
                unitSelected = "";
                gView = unitGrid;
                boolean checked = toggleBall(view);
                if (checked) {
                    unitCount++;
                    unitBallList.get(position).setState(1);
                } else {
                    unitCount--;
                    unitBallList.get(position).setState(0);
                }

            } else if (R.id.fc3d_main_GridView_z3 == this.gridViewId) {
                chooseType = 3;
                z3Selected = "";
                gView = z3Grid;
                boolean checked = toggleBall(view);
                if (checked) {
                    z3Count++;
                    z3BallList.get(position).setState(1);
                } else {
                    z3Count -= 1;
                    z3BallList.get(position).setState(0);
                }
            } else if (R.id.fc3d_main_GridView_z6 == this.gridViewId) {
                chooseType = 4;
                z6Selected = "";
                gView = z6Grid;
                boolean checked = toggleBall(view);
                if (checked) {
                    z6Count += 1;
                    z6BallList.get(position).setState(1);
                } else {
                    z6Count -= 1;
                    z6BallList.get(position).setState(0);
                }
            }
            // Rebuilds the selected string from the view tags, then recalculates the bet count and
            // price.
            collectSelected(gView, chooseType);
            calculateLotteryAmount();
        }
    }

    /**
     * Reads the bet count from its text view, so calculateLotteryAmount must have run for the
     * current pick.
     */
    private class fc3d_ConfirmClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            
            String result = "";
            // A count of 0 shows a hint chosen by play: two numbers for 组三, three for 组六, and one
            // per position for the direct play.
            if (Integer.parseInt("" + investNumText.getText()) == 0) {
                if (play == 1) {
                    Toast.makeText(Lottery_Fc3d_Pl3.this, "最少选择2个号码.", Toast.LENGTH_SHORT)
                            .show();
                } else if (play == 2 && Integer.parseInt("" + investNumText.getText()) < 1) {
                    Toast.makeText(Lottery_Fc3d_Pl3.this, "最少选择3个号码.", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(Lottery_Fc3d_Pl3.this, "每个位置至少选择1个号码.", Toast.LENGTH_SHORT)
                        .show();
                }
            } else {
                if (play == 0) {
                    // Direct picks join the three position strings with commas, so hundreds "13",
                    // tens "5" and units "07" give "13,5,07".
                    result = hundredSelected + "," + decadeSelected + ","
                            + unitSelected;
                } else if (play == 1) {
                    // Drops the trailing comma left by appendSelected, so "2,5," becomes "2,5"; a
                    // non-zero bet count means this string is not empty.
                    result = z3Selected.substring(0, z3Selected.length() - 1);
                } else if (play == 2) {
                    result = z6Selected.substring(0, z6Selected.length() - 1);
                }
                Intent intent = new Intent(Lottery_Fc3d_Pl3.this, Pl33DList.class);
                Bundle bundle = new Bundle();
                bundle.putInt("lotteryId", lotteryId);
                bundle.putString("lotName", lotName);
                bundle.putString("play", "" + play);
                bundle.putString("InvestNum", "" + investNumText.getText());
                bundle.putString("TotalMoney", "" + totalMoneyText.getText());
                bundle.putString("result", result);
                // Issue fields are added only when an issue has loaded; otherwise the bet list
                // gets no SaleEndTime or Name.
                if (currentIssue != null) {
                    bundle.putString("SaleEndTime", currentIssue.SaleEndTime);
                    bundle.putString("Name", currentIssue.Name);
                }

                intent.putExtras(bundle);
                totalMoneyText.setTag(totalMoneyText.getText());
                // This screen finishes before the bet list starts, so the pick is not kept here
                // once it has been handed over.
                Lottery_Fc3d_Pl3.this.finish();
                startActivity(intent);
            }
        }
    }

    private class ChangePlayListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            PopUtils.showLotteryKindPopup(Lottery_Fc3d_Pl3.this, kindsLayout, lotteryId, play, new PopUtils.SetPlays() {
                @Override
                public void onPlaySelected(int position, String selectPlay) {
                    // The new play is stored before refreshPlayView so the matching layout and
                    // adapters are used. clearData then zeroes the counts and texts that
                    // refreshPlayView just filled from the old counts, and restoreSelections
                    // clears every Ball list, so each switch starts from an empty pick.
                    play = position;
                    refreshPlayView();
                    clearData();
                    restoreSelections();
                }
            });
        }
    }

    /**
     * Fetches the current issue into the shared static field on a worker thread; an empty Error
     * string counts as success and anything else is kept in error.
     */
    class GetInfoIssueTask extends AsyncTask<Integer, Integer, Boolean> {
        String error = "";

        @Override
        protected Boolean doInBackground(Integer... params) {
            boolean result = false;
            try {
                Lottery_Fc3d_Pl3.currentIssue = CurrIssue.getCurrIssue(lotteryId);
                // If getCurrIssue throws, the exception is caught and the task reports failure;
                // onPostExecute then shows the failure toast.
                if ("".equals(currentIssue.Error)) {
                    result = true;
                } else {
                    error = currentIssue.Error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Failure gives a short toast through the application context; success needs no UI
            // here.
            if (!result) {
                Toast.makeText(Lottery_Fc3d_Pl3.this.getApplicationContext(),
                        "获取期号失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // Unregisters before the superclass pause so shakes stop as soon as the screen leaves the
        // foreground.
        Disregister_Sensor();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Registers the shake listener again after onPause removed it.
        mySensorHelper();
        super.onResume();
        MobclickAgent.onResume(this);

        // Reloads the issue and recent draws on every return to the screen, so the deadline and
        // results stay current.
        loadIssue();
    }


    /**
     * Loads the ten most recent draws for this lottery into the static list, then shows the newest
     * result and fills the draw list.
     */
    private class getOpenNum extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            // A failed fetch is only logged, and the size of whatever list is held then decides
            // what onPostExecute shows.
            try {
                // 获取全部的
                openedNumbers = OpenedNumber.getOpenNumber(lotteryId, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return openedNumbers.size();
        }

        @Override
        protected void onPostExecute(Integer size) {
            super.onPostExecute(size);
            // The progress bar is hidden whether or not any draws arrived.
            progressLayout.setVisibility(View.GONE);
            if (size > 0) {
                BallUtils.showBigRedBlueBalls(Lottery_Fc3d_Pl3.this, lotteryResultLayout, openedNumbers.get(0).getOpenNumber());
                dataAdapter.replaceNumbers(openedNumbers);

                // Keeps the last three characters of the newest issue name and adds 期; a name
                // ending in "123" shows "123期".
                String issueText = openedNumbers.get(0).getName().substring(openedNumbers.get(0).getName().length() - 3) + "期";
                TextViewUtil.setText(upIssueText, issueText);
            }
        }
    }


    /**
     * Fetches miss counts and writes them into the hundreds, tens and units Ball lists on the
     * worker thread; a positive result tells onPostExecute to redraw those grids.
     */
    private class GetMissHost extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            int result = 0;
            try {
                AppCall ac = Lottery.getMissHots(lotteryId);
                if (ac != null && "".equals(ac.Error)) {
                    if (ac.Result != null) {
                        // The result object goes back through Gson to a JSON string so that
                        // org.json can read the nested Miss arrays.
                        String dataSource = new Gson().toJson(ac.Result);
                        JSONObject data = new JSONObject(dataSource);
                        // Miss holds one array per position in hundreds, tens, units order, each
                        // read by ball index, so each array needs at least ten entries or getInt
                        // throws and the whole update is dropped.
                        JSONArray hundredArray = data.getJSONArray("Miss").getJSONArray(0);
                        JSONArray decadeArray = data.getJSONArray("Miss").getJSONArray(1);
                        JSONArray unitArray = data.getJSONArray("Miss").getJSONArray(2);
                        for (int i = 0; i < hundredBallList.size(); i++) {
                            hundredBallList.get(i).setMiss(hundredArray.getInt(i));
                        }
                        for (int i = 0; i < decadeBallList.size(); i++) {
                            decadeBallList.get(i).setMiss(decadeArray.getInt(i));
                        }
                        for (int i = 0; i < unitBallList.size(); i++) {
                            unitBallList.get(i).setMiss(unitArray.getInt(i));
                        }
                        // Any positive value marks success; only a run that reached this line
                        // without an exception triggers the redraw.
                        result = 1001;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // Only the three direct adapters are refreshed, since miss values are loaded only for
            // the direct grids.
            if (result > 0) {
                hundredAdapter.setBalls(hundredBallList);
                decadeAdapter.setBalls(decadeBallList);
                unitAdapter.setBalls(unitBallList);
            }
        }
    }
}
