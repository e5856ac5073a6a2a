/*
 * Shows a lottery chase plan: a run of consecutive issues, each with a bet multiple, cost, payout
 * and profit rate, plus a countdown to the current issue's sales deadline. The plan is generated
 * here by raising the multiple until each issue clears a 30 percent return, copied from
 * ChaseListSetting's static list, or rebuilt from multiples passed back in. Every path refills the
 * static chaseItems list; the adapter shows it, and its last item gives the total amount. A static
 * CountDownTimer follows the deadline, is dropped on pause and rebuilt on resume. Confirming
 * finishes this screen and opens a per-lottery list screen, passing the chase options as extras.
 */
package britenex.ydniu.chase;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.ChaseListAdapter;
import britenex.ydniu.async.GetCanChaseAsync;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.SmartItem;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.K3List;
import britenex.ydniu.lottery.lotteryList.Pl33DList;
import britenex.ydniu.lottery.lotteryList.Sex5List;
import britenex.ydniu.lottery.lotteryList.Syx5List;
import britenex.ydniu.numerous.NumerousOrder;
import britenex.ydniu.widget.FocusItemListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class ChaseList extends BaseActivity {
    /**
     * Static, so the plan stays reachable after this activity finishes; every build path clears
     * and refills this same instance, and the adapter is handed this instance.
     */
    public static ArrayList<SmartItem> chaseItems = new ArrayList<>();
    private ImageView questionImage;
    private LinearLayout returnLayout;// 返回
    private TextView issueFiveButton;
    private TextView issueTenButton;
    private LinearLayout settingLayout;// 追号设置
    private TextView commitButton;// 确定
    private TextView numerousCommitView;// 合买确定
    private FocusItemListView chaseListView;// 追号列表
    private TextView issueLabel;// 当前期号
    private TextView issueTimeLabel;// 期号销售截止时间
    private TextView issueCountView;// 追号期数
    private TextView totalMoneyView;// 总投注金额
    private CheckBox stopWhileOpenBox;// 中奖后停止追号
    private CheckBox stopByOpenTimeBox;// 按是否开奖停止追号
    private EditText timesEdit;// 追号次数输入框

    /**
     * Counted down by 1000 on each timer tick rather than read back from the timer, so the label
     * depends on this field being set before the timer starts.
     */
    private long remainingMillis;// 剩于销售(开奖)时间(毫秒);
    private CurrIssue currentIssue;//当前期
    /**
     * Static and shared by every instance: onCreate only requests the current issue when it is
     * null, and onPause cancels it and sets it back to null.
     */
    private static myCountDown countDownTimer = null; // 监控销售(开奖)时间

    /**
     * Overwritten before use: onCreate and the 5/10 buttons set it to 5 or 10, and
     * recalculateChaseList sets it to the size of the list it receives.
     */
    public int maxIssues = 1000;// 最大追号期数
    /**
     * Reset to 0 at the start of each build and set to the next issue index when buildChaseList
     * finishes its loop.
     */
    private int issueIndex = 0;
    private int unitBoundsMoney = 10;// 一注彩金额
    private int playMoney = 2;//选单注所需要的金额
    /**
     * Always reset to 0 by both builders, so the total label (last totalInput minus hadInput)
     * equals the last item's totalInput.
     */
    private double hadInput = 0;// 已投入金额
    /**
     * US symbols keep the decimal separator a dot, so the formatted rate can be parsed back with
     * Double.parseDouble in any locale; 66.666 becomes 66.67.
     */
    private DecimalFormat rateFormat = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
    private String playName = "";//投注玩法名
    private String issueName = "";// 当前期号
    private String multiple = "1";//倍数
    private int oneBoundsMoney = 2; //一注奖金
    private int lotteryId = 0;// 彩种id
    public ArrayList<SmartItem> sourceItems;
    private String lotteryName = "";//彩种名
    private double totalProfit;// 投注的总利润
    private double totalInputSum;// 总投入
    private ChaseListAdapter chaseAdapter;
    /**
     * Number of stops after a draw sent to the next screen: 0 when stopping by draw is unchecked,
     * otherwise the typed value or 1 when the box is empty.
     */
    int chaseTimes;
    /**
     * Set in onPause and cleared in onResume; while true, a finishing timer shows no deadline
     * dialog.
     */
    private Boolean paused = false;
    private int playType = 0;
    /**
     * Issues that can still be chased, as returned by GetCanChaseAsync; kept so a list built later
     * can be matched against it.
     */
    private JSONArray canChaseArray;
    /**
     * Length of canChaseArray, forwarded to the settings screen as its limit.
     */
    private int maxCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chaset_list);
        initViews();
        readIntentExtras();
        bindListeners();
        // A timer left running by another instance means the deadline is already tracked, so the
        // current issue is not requested again.
        if (null == countDownTimer) {
            loadCurrentIssue();
        }

        // Runs after the intent extras are read, so the ten-issue button ends up selected even on
        // the "0000" path where readIntentExtras cleared both buttons.
        maxIssues = 10;
        issueTenButton.setSelected(true);
        loadCanChaseData();
    }

    private void initViews() {
        chaseListView = (FocusItemListView) findViewById(R.id.chase_listView);
        issueFiveButton = (TextView) findViewById(R.id.issueFive);
        issueTenButton = (TextView) findViewById(R.id.chase_issue_ten);
        settingLayout = (LinearLayout) findViewById(R.id.layout_chase_setting);
        issueLabel = (TextView) findViewById(R.id.chase_issue);
        issueTimeLabel = (TextView) findViewById(R.id.chase_issueTime);
        numerousCommitView = (TextView) findViewById(R.id.tv_numerous_commit);
        numerousCommitView.setVisibility(View.GONE);// 隐藏合买按钮
        commitButton = (TextView) findViewById(R.id.chase_commit);
        issueCountView = (TextView) findViewById(R.id.chase_issueCount);
        totalMoneyView = (TextView) findViewById(R.id.chase_totalMoney);
        returnLayout = (LinearLayout) findViewById(R.id.img_return);
        stopWhileOpenBox = (CheckBox) findViewById(R.id.isStop_whileOpen);
        stopByOpenTimeBox = (CheckBox) findViewById(R.id.isStop_byOpenTime);
        timesEdit = (EditText) findViewById(R.id.chase_edit_times);
        questionImage = (ImageView) findViewById(R.id.image_question);
        issueCountView.setText("0");
        totalMoneyView.setText("0");


    }
    /**
     * Fetches the issues still open for chasing; the result may arrive before or after the adapter
     * exists, so refreshChaseList also applies a stored array.
     */
    private void loadCanChaseData(){

        new GetCanChaseAsync(lotteryId, new GetCanChaseAsync.DoneListener() {
            @Override
            public void onDone(JSONArray array) {
                //保存 可以追号的期号
                maxCount = array.length();
                canChaseArray = array;
                if(null != chaseAdapter){
                    // Only updates an existing adapter; when none exists yet the array waits in
                    // canChaseArray for refreshChaseList.
                    chaseAdapter.updateDataWithJson(chaseItems, issueName, array);
                }

            }
        });
    }

    /**
     * Chooses between two sources: with IsHasChasetCount true (the default) and state "0000" the
     * plan is copied from the settings screen, and with it false the play parameters are read and
     * a ten-issue plan is generated.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            if(intent.getBooleanExtra("IsHasChasetCount",true)){
                String isFoundChaseList = intent.getStringExtra("state");
                if ("0000".equals(isFoundChaseList)) {
                    // The task does its work in onPostExecute, so the copy from
                    // ChaseListSetting.chaseItems happens on the UI thread.
                    new LoadSettingChaseTask().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                    issueFiveButton.setSelected(false);
                    issueTenButton.setSelected(false);
                }
            }else{
                lotteryId = intent.getIntExtra("Id", 0);
                oneBoundsMoney = intent.getIntExtra("oneBoundsMoney", 0);
                playName = intent.getStringExtra("playName");
                multiple = intent.getStringExtra("multiple");
                // playMoney arrives as the cost at the given multiple; below it is divided back to
                // one unit, e.g. 6 at multiple "3" becomes 2.
                playMoney = intent.getIntExtra("playMoney", 1);//一注的金额
                lotteryName = intent.getStringExtra("LotteryName");
                playType = intent.getIntExtra("type", 0);//区别玩法
                // The payout per unit used by buildChaseList comes from the same extra as
                // oneBoundsMoney.
                unitBoundsMoney = oneBoundsMoney;
                if(Integer.parseInt(multiple) > 1){
                    playMoney = playMoney/Integer.parseInt(multiple);
                }
                refreshChaseList(10);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets readIntentExtras read the new extras instead of those
        // that first started the activity.
        setIntent(intent);
        readIntentExtras();
    }

    private void bindListeners() {
        questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showPlayExplainDialog(ChaseList.this, 6);
            }
        });
        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current play parameters and the open-issue count so the settings
                // screen can build its own plan.
                Intent intent = new Intent(ChaseList.this, ChaseListSetting.class);
                intent.putExtra("playName", playName);
                intent.putExtra("oneBoundsMoney", oneBoundsMoney);
                intent.putExtra("issueName", issueName);
                intent.putExtra("multiple",multiple);
                intent.putExtra("playMoney",playMoney);
                intent.putExtra("maxCount",maxCount);
                startActivity(intent);
            }
        });

        /*
        *显示追号期数----5期
         */
        issueFiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is set as well as the argument so later reads of maxIssues see the
                // chosen count.
                maxIssues = 5;
                refreshChaseList(5);
                issueFiveButton.setSelected(true);
                issueTenButton.setSelected(false);
            }
        });
        /*
        * 显示追号期数-----10期
        * */
        issueTenButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                issueFiveButton.setSelected(false);
                issueTenButton.setSelected(true);
                maxIssues = 10;
                refreshChaseList(10);
            }
        });
        /*
        * 提交按钮监听事件
        * */
        commitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 按开奖停止时读取追号次数,为空时默认1次
                if (stopByOpenTimeBox.isChecked()) {
                    if (timesEdit.getText().length() == 0) {
                        chaseTimes = 1;
                    } else {
                        // Only digits are expected here; Integer.parseInt is applied to the raw
                        // text.
                        chaseTimes = Integer.parseInt(timesEdit.getText()
                                .toString());
                    }
                } else {
                    chaseTimes = 0;
                }
                if(chaseTimes>5){
                    ToastUtils.show(ChaseList.this,"最大次数为5!");
                    return;
                }
                //是否登录
                if(!UserInfo.isLogin()){
                    Intent intent = new Intent(ChaseList.this, Login.class);
                    startActivityForResult(intent, 0);
                    return;
                }

                if (chaseItems.size() == 0) {
                    ToastUtils.show(ChaseList.this, "没有可追号的方案!");
                    return;
                }

                // The dialog shows the total amount text; the order is built only in onConfirm.
                DialogUtils.showChaseDialog("确认","取消", lotteryName,
                        totalMoneyView.getText().toString(),ChaseList.this, new DialogUtils.BtnCopyClick() {

                    @Override
                    public void onConfirm(boolean isCopy,int shareProfit) {
                        Intent intent ;
                        // Target screen is picked in this order: lottery 88, then playType 1, then
                        // lottery 63 or 6, with K3List for everything else.
                        if(lotteryId == 88){
                            intent = new Intent(ChaseList.this, Sex5List.class);
                        }else {
                            //判断上个界面的玩法
                            if(playType == 1){
                                intent = new Intent(ChaseList.this, Syx5List.class);
                            }else if(lotteryId == 63||lotteryId == 6){
                                intent = new Intent(ChaseList.this, Pl33DList.class);
                            }
                            else {
                                intent = new Intent(ChaseList.this, K3List.class);

                            }

                        }
                        Bundle extras = new Bundle();//保存是否来自追号
                        extras.putBoolean(AppStr.FROM_CHASE, true);
                        extras.putString(AppStr.LOTTERY_NAME, lotteryName);//彩种名
                        extras.putInt(AppStr.LOTTERY_ID, lotteryId);// 彩种id
                        extras.putBoolean(AppStr.IS_COPY,isCopy);//是否跟单
                        extras.putBoolean(AppStr.STOP_WHILE_OPEN,stopWhileOpenBox.isChecked());
                        extras.putInt(AppStr.CHASE_TIMES,chaseTimes);
                        // Profit share is forced to 0 unless the user chose to let others copy the
                        // order.
                        extras.putInt(AppStr.SHARE_PROFIT,!isCopy?0:shareProfit);//分润
                        intent.putExtras(extras);
                        // The plan itself is not put in the extras; it stays in the static
                        // chaseItems list after this screen finishes.
                        finish();
                        startActivity(intent);
                    }
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        /*
        * 合买按钮监听事件
        * */
        numerousCommitView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button is hidden in initViews, so this handler only runs if something shows
                // it again.
                if(lotteryId == 88){
                    Toast.makeText(ChaseList.this, "该彩种不支持合买功能", Toast.LENGTH_SHORT).show();
                }else {
                    if(TextUtils.isEmpty(totalMoneyView.getText().toString())){
                        ToastUtils.show(ChaseList.this,"金额为0，不能合买");
                        return;
                    }
                    // The total label is parsed as a float and truncated, so "12.5" sends 12 and
                    // anything below 1 is rejected as zero.
                    int money = (int) Float.parseFloat(totalMoneyView.getText().toString());
                    if(money == 0){
                        ToastUtils.show(ChaseList.this,"金额为0，不能合买");
                        return;
                    }
                    Intent intent = new Intent(ChaseList.this, NumerousOrder.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("money", String.valueOf(money));
                    // Order type is 2 for playType 1 and 3 otherwise.
                    bundle.putInt("type", playType == 1 ? 2 : 3);
                    intent.putExtras(bundle);
                    ChaseList.this.startActivity(intent);
                }
            }
        });
        //关闭当前界面获取返回键位置的监听事件
        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChaseList.this.finish();
            }
        });
    }




    /**
     * @param maxIssues 最大追号期数
     */
    private void refreshChaseList(int maxIssues) {
        // Builds the list first so the new adapter, the count label and the total read the fresh
        // items.
        buildChaseList(maxIssues);
        chaseAdapter = new ChaseListAdapter(
                ChaseList.this, chaseItems, issueName, lotteryId);
        chaseListView.setAdapter(chaseAdapter);
        chaseListView.setDivider(null);
        issueCountView.setText(String.valueOf(chaseItems.size()));
        // Applies open-issue data that arrived before this adapter existed; later arrivals go
        // through loadCanChaseData.
        if(canChaseArray != null){
            chaseAdapter.updateDataWithJson(chaseItems, issueName,canChaseArray);
        }
        // Total shown is the last item's cumulative input minus hadInput; an empty list leaves the
        // previous total on screen.
        if (chaseItems.size() > 0) {
            TextViewUtil.setText(totalMoneyView, ""
                    + (chaseItems.get(chaseItems.size() - 1).totalInput - chaseItems
                    .get(chaseItems.size() - 1).hadInput));
        }
    }

    /**
     * 建立追号列表
     */
    private void buildChaseList(int maxIssues) {
        // Each call starts from an empty list and zero running totals, so the result depends only
        // on the play parameters and maxIssues.
        chaseItems.clear();
        issueIndex = 0;
        totalInputSum = 0;
        totalProfit = 0;
        double profit = 0;// 利润
        double profitRate=0.0;//利润率
        hadInput = 0;
        totalInputSum += hadInput;
        int multiple = 1;// 倍数
        int index = 1; // 期数
        // Goes false once no multiple up to 2000 reaches the target rate, ending the outer loop
        // early.
        boolean isMatch = true;
        // Example with playMoney 2 and payout 10: issues 1 to 3 stay at multiple 1 (totals 2, 4,
        // 6; profits 8, 6, 4); issue 4 at multiple 1 would earn 25%, so it moves to multiple 2
        // with profit 20 - 10 = 10 and total 10.
        while (index <= maxIssues && isMatch) {
            // index starts at 1 and only grows, so this branch is not entered while building.
            if (index <= 0) {
                // 期数无效时添加空的追号项
                SmartItem emptyItem = new SmartItem();
                emptyItem.issueNumber = index - 1;
                emptyItem.multiple = 0;
                emptyItem.CurIssueInput = 0;
                emptyItem.totalInput = 0;
                emptyItem.CurIssueIncome = 0;
                emptyItem.profitIncome = 0;
                emptyItem.incomeRate = Double.parseDouble(rateFormat.format(0));
                emptyItem.skip = 0;
                emptyItem.hadInput = hadInput;
                chaseItems.add(emptyItem);
                index++;
                continue;
            }
            // Inner loop searches for the smallest multiple, never below the previous issue's, at
            // which this issue stays profitable; multiple is not reset between issues.
            while (index > 0) {
                int playAmount = playMoney * multiple;// 当前期投注额
                int incomeAmount = unitBoundsMoney * multiple;// 中奖后收入
                boolean isChase = false;
                // Profit assumes a win in this issue: its payout minus everything spent so far
                // including this issue's bet.
                profit = incomeAmount - (totalInputSum + playAmount);// 利润
                profitRate = (profit / (totalInputSum + playAmount)) * 100;// 投资回报率

                isChase = isChaseWorthIt(incomeAmount, profitRate);

                if (isChase) {// 追号才有意义: 1.利润率达到设定的限制利润率 2.获利金额大于已投入金额
                    SmartItem listItem = new SmartItem();
                    // Running totals change only once an item is accepted, so rejected multiples
                    // leave them untouched.
                    totalInputSum += playAmount;
                    totalProfit += profit;
                    listItem.issueNumber = index - 1;// 期数
                    listItem.multiple = multiple;// 倍数
                    listItem.CurIssueInput = playAmount;// 当期投注额
                    listItem.totalInput = totalInputSum;// 总投注额
                    listItem.CurIssueIncome = incomeAmount;// 回报额(中奖金额)
                    listItem.profitIncome = profit;//利润
                    listItem.incomeRate = Double.parseDouble(rateFormat
                            .format(profitRate));// 回报率
                    listItem.hadInput = hadInput;
                    listItem.skip = 0;
                    chaseItems.add(listItem);
                    index++;
                    break;
                } else {
                    // 不满足利润率,加大倍数重新计算，计算过程中不做实际添加
                    multiple++;
                }
                // Exceeding 2000 multiples stops the search and keeps the items already added.
                if ((issueIndex > this.maxIssues && this.maxIssues > 1)
                        || multiple > 2000) {
                    isMatch = false;
                    break;
                }
                if (multiple > 2000) {
                    return;
                }
            }
        }
        // Saves the index one past the last issue reached for later builds.
        issueIndex = index;
    }

    /**
     * @param list 追号设置返回的追号列表,按其倍数重新计算追号信息
     */
    public void recalculateChaseList(ArrayList<SmartItem> list) {
        // The list from the settings screen is copied so later changes to it do not affect the
        // background calculation.
        maxIssues = list.size();
        sourceItems = new ArrayList<>();
        sourceItems.addAll(list);
        // The argument 10 is not read by the task; it works from sourceItems only.
        new RecalculateChaseTask().execute(10);
    }

    /**
     * 判断追号是否有意义利润率达到设定的限制利润率，且获利金额大于已投入金额
     */
    public boolean isChaseWorthIt(double incomeAmount, double profitRate) {
        boolean isChase = false;
        int limitValue = 30;// 限制利润率
        if (profitRate > limitValue && incomeAmount > hadInput) {
            isChase = true;
        }
        return isChase;
    }

    /**
     * 刷新总计数据显示
     */
    private void refreshTotals() {
        // Shared by both asynchronous tasks; with an empty list only the count changes.
        issueCountView.setText(String.valueOf(chaseItems.size()));
        if (chaseItems.size() > 0) {
            TextViewUtil.setText(totalMoneyView, ""
                    + (chaseItems.get(chaseItems.size() - 1).totalInput - chaseItems
                    .get(chaseItems.size() - 1).hadInput));
        }
    }

    /**
     * 获取当前在售期
     */
    private void loadCurrentIssue() {

        // Requests the issue on sale for lotteryId and starts the matching countdown; with no
        // issue or one closing within a second, a 5-second timer is started whose end leads back
        // here through the deadline dialog when an issue is known.
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object result) {

                if (result != null) {
                    currentIssue = (CurrIssue) result;


                    // Starts the countdown only if at least one more tick remains; otherwise the
                    // label shows "-".
                    remainingMillis = CheckTime.getSaleRemainingMillis(currentIssue);
                    if (remainingMillis > 1000) {
                        countDownTimer = new myCountDown(remainingMillis, 1000);
                        countDownTimer.start();
                        // 设置期号倒计时
                        issueName = currentIssue.Name.substring(
                                currentIssue.Name.length() - 2,
                                currentIssue.Name.length());
                        TextViewUtil.setText(issueLabel, issueName + "期截止");
                        issueTimeLabel.setText(getCountdownText());
                        // Open issues are fetched again once a new issue is known, since the set
                        // changes with the issue.
                        loadCanChaseData();
                    } else {
                        issueLabel.setText("-");
                        countDownTimer = new myCountDown(5000, 1000);
                        countDownTimer.start();
                    }
                } else {
                    Toast.makeText(ChaseList.this, "获取数据失败,请重试", Toast.LENGTH_SHORT).show();
                    issueLabel.setText("离开售还有:");
                    // A failed request also starts a short timer, but with currentIssue unset its
                    // end shows no dialog.
                    countDownTimer = new myCountDown(5000, 1000);
                    countDownTimer.start();
                }

            }
        });
    }


    /**
     * @return 期号倒计时文本(销售截止)
     */
    public synchronized String getCountdownText() {
        return CheckTime.formatCountdown(remainingMillis);
    }

    /**
     * 监控销售(开奖)截止倒计时
     */
    private class myCountDown extends CountDownTimer {

        myCountDown(long initial, long interval) {

            super(initial, interval);
        }


        //截止投注后提示,确认后重新获取当前期
        @Override
        public void onFinish() {

            // Clears the static reference so a later onCreate or onResume treats the deadline as
            // untracked.
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Nothing is shown while paused or before an issue was loaded; onResume reloads in the
            // paused case.
            if(!paused && null != currentIssue){
                DialogUtils.showMessageBox(ChaseList.this,currentIssue.Name + "期投注截止",isFinishing(),new DialogUtils.DialogConfirmClick(){

                    @Override
                    public void onConfirm() {
                        // Reloading from the dialog gets the next issue and starts a new timer.
                        loadCurrentIssue();
                    }
                });
            }

        }

        /**
         * 每隔1秒的事件
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Decrements the activity's own copy instead of using millisUntilFinished, so the
            // shown time drifts if ticks are skipped.
            remainingMillis = remainingMillis - 1000;
            issueTimeLabel.setText(getCountdownText());
        }
    }




    /**
     * 缓存追号
     */
    private class LoadSettingChaseTask extends AsyncTask<Integer, Void, String> {
        /**
         * Refills the list from the settings screen's static list and rebuilds the adapter around
         * it.
         */
        @Override
        protected String doInBackground(Integer... maxIssue) {
            // The shared static list is refilled on the UI thread in onPostExecute, just before
            // the adapter is attached.
            return "";
        }

        @Override
        protected void onPostExecute(String issueName) {
            super.onPostExecute(issueName);
            chaseItems.clear();
            // The settings screen's list is copied item by item into this screen's static list;
            // the SmartItem objects themselves are shared.
            ArrayList<SmartItem> smartItems = ChaseListSetting.chaseItems;
            chaseItems.addAll(smartItems);
            chaseAdapter = new ChaseListAdapter(ChaseList.this, chaseItems, ChaseList.this.issueName, lotteryId);
            chaseListView.setAdapter(chaseAdapter);
            chaseListView.setDivider(null);
            // refreshTotals already sets the count and total; the lines after repeat the same
            // values.
            refreshTotals();
            issueCountView.setText(String.valueOf(chaseItems.size()));
            if (chaseItems.size() > 0) {
                TextViewUtil.setText(totalMoneyView, "" + (chaseItems.get(chaseItems.size() - 1).totalInput - chaseItems.get(chaseItems.size() - 1).hadInput));
            }
        }
    }


    /**
     * 重新计算追号
     */
    private class RecalculateChaseTask extends AsyncTask<Integer, Void, String> {
        /**
         * Filled on the background thread and applied only in onPostExecute, so the visible list
         * is not touched mid-calculation.
         */
        private final ArrayList<SmartItem> computed = new ArrayList<>();

        /**
         * Unlike buildChaseList, takes each multiple as given and applies no profit threshold, so
         * losing issues can appear with negative rates.
         */
        @Override
        protected String doInBackground(Integer... maxIssue) {
            try {
                issueIndex = 0;
                totalInputSum = 0;
                totalProfit = 0;
                hadInput = 0;
                double profitRate;// 利润率
                // Example with playMoney 2, payout 10 and multiples 1, 1, 2: profits 8, 6 and 12,
                // rates 400, 150 and 150, totals 2, 4 and 8.
                for (int i = 1; i <= sourceItems.size(); i++) {
                    int multiple = sourceItems.get(i - 1).multiple;// 倍数
                    int playAmount = playMoney * multiple;// 当期投注额
                    double incomeAmount = unitBoundsMoney * multiple;// 中奖后收入
                    double profit = incomeAmount - (totalInputSum + playAmount)
                            - hadInput;// 利润
                     profitRate = (profit / (totalInputSum + playAmount)) * 100;
                    SmartItem listItem = new SmartItem();

                    // 累加之前累计的投入额
                    if (i == 1) {
                        totalInputSum += playAmount + hadInput;
                    } else {
                        totalInputSum += playAmount;
                    }
                    totalProfit += profit;
                    listItem.issueNumber = i - 1;// 期数
                    listItem.multiple = multiple;// 倍数
                    listItem.CurIssueInput = playAmount;// 当期投注额
                    listItem.totalInput = totalInputSum;// 总投注额
                    listItem.CurIssueIncome = (int) incomeAmount;// 回报额(中奖金额)
                    listItem.profitIncome = profit;// 利润
                    listItem.incomeRate = Double.parseDouble(rateFormat
                            .format(profitRate));// 回报率
                    // The skip value comes from the source list; buildChaseList always writes 0.
                    listItem.skip = sourceItems.get(i - 1).skip;
                    computed.add(listItem);
                }
            } catch (Exception e) {
                // On an exception the items computed so far are still applied in onPostExecute.
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String issueName) {
            super.onPostExecute(issueName);
            // chaseAdapter must already exist, which refreshChaseList or LoadSettingChaseTask ensures before
            // settings come back. Otherwise this throws a NullPointerException.
            chaseItems.clear();
            chaseItems.addAll(computed);
            // Updates the existing adapter in place instead of creating one.
            chaseAdapter.updateData(chaseItems, ChaseList.this.issueName);
            refreshTotals();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reloads after an actual pause, so the first resume after onCreate does not request
        // the issue twice.
        if(null == countDownTimer && paused){
            loadCurrentIssue();
            loadCanChaseData();
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling while paused stops ticks from reaching a hidden screen; the static field is
        // cleared so onResume knows to reload.
        if(null != countDownTimer){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        paused = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
