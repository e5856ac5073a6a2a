/*
 * Collects smart-chase settings from a form, checks them, and on confirm builds one SmartItem per
 * period on a worker thread, then opens ChaseList from the main thread through a Handler. The
 * settings, the generated list and the planGenerated flag sit in static fields, so they outlive
 * the activity and prefill the form the next time it opens. For each period after the skipped
 * ones, generation raises the multiple from its current value until isQualified accepts the
 * resulting profit under the chosen mode. validateInput must run before generatePlan, because it
 * copies the form into the static fields that generation reads.
 */
package britenex.ydniu.chase;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.entity.SmartItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

// 追号列表页，智能追号设置.
public class ChaseListSetting extends BaseActivity {
    /**
     * Static like the other settings below, so values survive finish(); validateInput writes them
     * and loadIntentData shows them again when planGenerated is true.
     */
    private static int startMultiple = 0;//起始追号倍数.
    /**
     * A value of 0 (empty box) turns off this limit in generatePlan, leaving only the fixed cap of
     * 2000.
     */
    private static int maxMultiple = 2000;//最高倍数限制.
    private static int oneBoundsMoney = 0;//单注奖金.
    private static double yetInputMoney = 0;//已经投注金额.
    private static double minProfitMoney = 0;//最低盈利金额.
    private static double profitRate = 0;//全程盈利率.
    private static int frontPeriodCount = 0;//前N期
    private static double frontProfitRate = 0;//前N期盈利率.
    private static double backProfitRate = 0;//后期盈利率.
    /**
     * isQualified returns false for any value other than 1, 2 or 3, so no period could ever
     * qualify.
     */
    private static int chaseMode = 2;//模式.（1最低盈利金额 2全程最低盈利率 3前N期与后期分别设置盈利率）；
    private static int skipCount = 0;//跳期
    private static int periodCount = 10;//追号期数
    private static boolean planGenerated = false;//方案是否已经生成，再次进入设置界面时显示之前的设置.
    /**
     * Cleared in onCreate and at the start of generatePlan, filled on the worker thread, then
     * checked by MyHandler on the main thread.
     */
    public static ArrayList<SmartItem> chaseItems=new ArrayList<SmartItem>();//追号项合计.
    public static int chaseListReady=0;//追号列表状态(0未生成，1已经生成)
    TextView issueLabel;
    EditText periodInput; //追号期数.
    EditText startMultipleInput; //起始追号倍数.
    EditText maxMultipleInput; //最高倍数值.
    EditText prizeInput; //奖金值.
    EditText investedInput; //已经投入资金.
    RadioButton minProfitRadio;//最低盈利金额模式.
    RadioButton fullRateRadio;//全程最低盈利率模式.
    RadioButton periodRangeRadio;//前N期与后期盈利率模式.
    EditText minProfitInput;//最低盈利文本框.
    EditText profitRateInput;//全程盈利率文本框.
    EditText frontPeriodsInput;//指定前N期文本框.
    EditText frontRateInput;//前N期内最低收益率文本框
    EditText backRateInput;//指定前N期后，后N期内最低收益文本框
    EditText skipInput;//跳期输入框.
    private LinearLayout backLayout; //返回.
    private LinearLayout confirmLayout;//确认.
    /**
     * Cost of one bet at multiple 1; period cost is this times the multiple.
     */
    private int playMoney = 1;//投注金额.
    public String playName = "";//当前玩法名称.
    /**
     * Set by validateInput to periods plus skipped periods and capped there at 1000; generatePlan
     * loops x from 1 to this value.
     */
    public int maxPeriods = 1000;//要追的期数，包括跳过的期数;
    /**
     * Locale.US forces '.' as the decimal separator, so the output always parses back with
     * Double.parseDouble; for example 66.6666 becomes "66.67".
     */
    DecimalFormat rateFormat = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));//盈利率格式化.
    /**
     * Rounds to a whole number for display, for example 10.7 shows as "11".
     */
    DecimalFormat integerFormat = new DecimalFormat("#");//金额取整格式化
    String issueName = "";//当前追号期号.
    private String multipleText = "1";//起始倍数.
    private ProgressDialog progressDialog;//方案生成进度条.
    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views and start activities.
     */
    private MyHandler resultHandler = new MyHandler();//方案生成完成后的handler.
    /**
     * 0 (the default when the extra is missing) disables the period-count check on confirm.
     */
    private int maxCount;//最大可追期数
    /**
     * Instance field, so it starts at 0 in every new activity and only carries over between
     * confirms in the same activity.
     */
    private int lastIssueIndex = 0;//上次生成方案结束时的期数索引.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chase_setting);
        // Views must exist before listeners and intent data use them; because listeners are bound
        // afterwards, the setChecked calls inside initViews fire no radioChange callbacks.
        initViews();// init views.
        bindListeners();//bind all the listener.
        chaseItems.clear();//初始化可追期数集合.
        loadIntentData();//for receive intentData which from previous page.
    }

    // init views
    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        confirmLayout = (LinearLayout) findViewById(R.id.znzh_setting_confirm);
        issueLabel = (TextView) findViewById(R.id.znzh_setting_issue);
        periodInput = (EditText) findViewById(R.id.znzh_setting_zhIssue);
        skipInput = (EditText) findViewById(R.id.znzh_setting_skipl);
        startMultipleInput = (EditText) findViewById(R.id.znzh_setting_startMulti);
        maxMultipleInput = (EditText) findViewById(R.id.znzh_setting_maxMutil);
        prizeInput = (EditText) findViewById(R.id.znzh_setting_jianjin);
        investedInput = (EditText) findViewById(R.id.znzh_setting_yetInput);
        minProfitRadio = (RadioButton) findViewById(R.id.znzh_setting_btn1);
        fullRateRadio = (RadioButton) findViewById(R.id.znzh_setting_btn2);
        periodRangeRadio = (RadioButton) findViewById(R.id.znzh_setting_btn3);
        minProfitInput = (EditText) findViewById(R.id.znzh_setting_minsyMoney);
        profitRateInput = (EditText) findViewById(R.id.znzh_setting_syl);
        frontPeriodsInput = (EditText) findViewById(R.id.znzh_setting_issueCount);
        frontRateInput = (EditText) findViewById(R.id.znzh_setting_qsyl);
        backRateInput = (EditText) findViewById(R.id.znzh_setting_hsyl);
        // Initial state matches mode 2: only the whole-run rate box is editable.
        minProfitInput.setEnabled(false);
        minProfitInput.setTextColor(Color.GRAY);
        profitRateInput.setEnabled(true);
        profitRateInput.setTextColor(Color.BLACK);
        frontPeriodsInput.setEnabled(false);
        frontPeriodsInput.setTextColor(Color.GRAY);
        frontRateInput.setEnabled(false);
        frontRateInput.setTextColor(Color.GRAY);
        backRateInput.setEnabled(false);
        backRateInput.setTextColor(Color.GRAY);
        minProfitRadio.setChecked(false);
        periodRangeRadio.setChecked(false);
        // Always starts in mode 2, even when a stored plan from another mode is restored.
        chaseMode = 2;
        updateModeUi();
    }

    /**
     * 加载从上个页面传过来的数据，并给相关值进行赋值
     **/
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            playName = intent.getStringExtra("playName");
            // Missing extras fall back to 0 here and to 1 for playMoney.
            oneBoundsMoney = intent.getIntExtra("oneBoundsMoney", 0);
            issueName = intent.getStringExtra("issueName");
            multipleText = intent.getStringExtra("multiple");
            playMoney = intent.getIntExtra("playMoney", 1);
            maxCount = intent.getIntExtra("maxCount", 0);
        }
        // A plan was built before, so the stored static settings are shown instead of the
        // defaults.
        if (planGenerated == true) {
            //方案已经生成过，显示之前的设置.
            issueLabel.setText(issueName);
            periodInput.setText(String.valueOf(periodCount));
            skipInput.setText(String.valueOf(skipCount));//跳期.
            startMultipleInput.setText(String.valueOf(startMultiple));//倍数.
            prizeInput.setText(String.valueOf(oneBoundsMoney));//单注奖金.
            investedInput.setText(integerFormat.format(yetInputMoney));//已投.
            maxMultipleInput.setText(String.valueOf(maxMultiple));//最大倍数.
            profitRateInput.setText(integerFormat.format(profitRate));//全程收益率.
            minProfitInput.setText(integerFormat.format(minProfitMoney));//最低盈利.
        } else {
            // First entry: 10 periods, no skipped periods, the multiple passed in and nothing
            // invested yet.
            issueLabel.setText(issueName);
            periodInput.setText(String.valueOf(10));
            skipInput.setText("0");
            startMultipleInput.setText(multipleText);
            prizeInput.setText(String.valueOf(oneBoundsMoney));
            investedInput.setText("0");
        }


    }

    //绑定单击事件
    private void bindListeners() {
        // All three radios share the same handling, which switches on the button id.
        minProfitRadio.setOnCheckedChangeListener(new radioChange());
        fullRateRadio.setOnCheckedChangeListener(new radioChange());
        periodRangeRadio.setOnCheckedChangeListener(new radioChange());

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateInput has already copied the form into the static fields, so the new
                // values stay stored even if a prize check below fails.
                if (validateInput() == true) {
                    //输入有效性检查通过后，各设置值已初始化完成，下面判断奖金有效性.
                    if ("".equals(prizeInput.getText().toString())
                            || (Integer.parseInt(prizeInput.getText().toString()) <= 0)) {
                        Toast.makeText(ChaseListSetting.this, "奖金不能为空或小于0",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The prize must exceed the stake at multiple 1; with playMoney 2, a prize of
                    // 2 is rejected.
                    if (Integer.parseInt(prizeInput.getText().toString()) <= playMoney) {
                        Toast.makeText(ChaseListSetting.this, "奖金不能小于投注金额",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Compares only the period count, not periods plus skipped periods.
                    if (maxCount > 0 && !TextUtils.isEmpty(periodInput.getText().toString()) && Integer.parseInt(periodInput.getText().toString()) > maxCount) {
                        Toast.makeText(ChaseListSetting.this, "不能大于最大可追期数.",
                                Toast.LENGTH_SHORT).show();
                        return;
                        //禁止追号期数大于最大可追号期数。
                    }
                    progressDialog = new ProgressDialog(ChaseListSetting.this);
                    progressDialog.setMessage("正在生成方案，请稍候...");
                    // Touching outside the dialog does not close it.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // Generation runs off the main thread; the result comes back as a message to
                    // resultHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The message is bound to resultHandler, so sendToTarget queues it
                            // there once generation is done.
                            Message msg = resultHandler.obtainMessage();
                            generatePlan();
                            // Makes the next entry restore these settings in loadIntentData.
                            planGenerated = true;
                            msg.sendToTarget();
                        }
                    }).start();
                }

            }
        });
    }

    /**
     *
     * 根据设置的追号模式更新界面元素.
     **/
    private void updateModeUi() {
        // Each case enables only the boxes of its own mode and unchecks the other two radios;
        // those unchecks reach radioChange with a false state, which is ignored.
        switch (chaseMode) {
            case 1:
                minProfitInput.setEnabled(true);
                minProfitInput.setTextColor(Color.BLACK);
                profitRateInput.setEnabled(false);
                profitRateInput.setTextColor(Color.GRAY);
                frontPeriodsInput.setEnabled(false);
                frontPeriodsInput.setTextColor(Color.GRAY);
                frontRateInput.setEnabled(false);
                frontRateInput.setTextColor(Color.GRAY);
                backRateInput.setEnabled(false);
                backRateInput.setTextColor(Color.GRAY);
                fullRateRadio.setChecked(false);
                periodRangeRadio.setChecked(false);
                break;
            case 2:
                minProfitInput.setEnabled(false);
                minProfitInput.setTextColor(Color.GRAY);
                profitRateInput.setEnabled(true);
                profitRateInput.setTextColor(Color.BLACK);
                frontPeriodsInput.setEnabled(false);
                frontPeriodsInput.setTextColor(Color.GRAY);
                frontRateInput.setEnabled(false);
                frontRateInput.setTextColor(Color.GRAY);
                backRateInput.setEnabled(false);
                backRateInput.setTextColor(Color.GRAY);
                minProfitRadio.setChecked(false);
                periodRangeRadio.setChecked(false);
                break;
            case 3:
                minProfitInput.setEnabled(false);
                minProfitInput.setTextColor(Color.GRAY);
                profitRateInput.setEnabled(false);
                profitRateInput.setTextColor(Color.GRAY);
                frontPeriodsInput.setEnabled(true);
                frontPeriodsInput.setTextColor(Color.BLACK);
                frontRateInput.setEnabled(true);
                frontRateInput.setTextColor(Color.BLACK);
                backRateInput.setEnabled(true);
                backRateInput.setTextColor(Color.BLACK);
                fullRateRadio.setChecked(false);
                minProfitRadio.setChecked(false);
                break;
        }
    }

    /**
     * 生成最终方案列表.
     **/
    public void generatePlan() {
        // Shared static list, so a new run replaces any earlier plan.
        chaseItems.clear();
        boolean canContinue = true;//是否可以继续循环生成.
        int j = 1; //当前试投倍数，从1倍开始逐倍递增直到满足收益条件.
        int x = 1;//当前追号期数，从第1期开始.
        double totalIssueMoney = 0;
        double issueMone = 0;
        double allIssueMoney = 0;
        double allIssueIncome = 0;
        double curIssueIncome = 0;
        double profitMoney = 0;
        double profitRate0 = 0;
        int PeriodCount = 0;
        // Money spent before the chase counts in the running total, so each period's prize must
        // also cover it.
        double hadInput = yetInputMoney;
        totalIssueMoney += hadInput;
        // Example with prize 10, playMoney 2, nothing invested, mode 2 at 100%: period 1 at
        // multiple 1 gives profit 8 at 400% and is accepted; period 2 gives 10-4=6 at 150%; period
        // 3 gives 10-6=4 at 66.67%, rejected, so multiple 2 gives 20-8=12 at 150%.
        while (x <= maxPeriods && canContinue == true) { //当超过要追的期数或者无法继续生成时退出循环.
            // The first skip-count iterations only record placeholder items, so x still counts
            // skipped periods; with 10 periods and skip 2, x=1 and x=2 produce zero items and
            // betting starts at x=3.
            if ((!skipInput.getText().toString().equals("")) && (x <= Integer
                    .parseInt(skipInput.getText().toString()))) {
                skipCount = Integer.parseInt(skipInput.getText().toString());
                SmartItem mSmartItem = new SmartItem();
                // Zero-based: the period at x=1 gets index 0.
                mSmartItem.issueNumber = x - 1; //跳过的期数也记录为一项，倍数为0
                mSmartItem.multiple = 0;//倍数
                mSmartItem.CurIssueInput = 0;//当前期投注金额
                mSmartItem.totalInput = 0;//所有期累计投注
                mSmartItem.CurIssueIncome = 0;//当前期预计收益
                mSmartItem.profitIncome = 0;//当前盈利预计.
                mSmartItem.incomeRate = Double.parseDouble(rateFormat.format(0));
                mSmartItem.skip = Integer
                        .parseInt(skipInput.getText().toString()); //跳期.
                mSmartItem.hadInput = hadInput;
                chaseItems.add(mSmartItem);
                x++;
                continue;
            }
            // These values are recomputed for every trial multiple j; totalIssueMoney changes only
            // once a period is accepted.
            curIssueIncome = Integer.parseInt(
                    prizeInput.getText().toString()) * j;//本期预期奖金（当前倍数下）.
            issueMone = j * playMoney; //本期投注金额.
            profitMoney = curIssueIncome - (issueMone + totalIssueMoney);//本期奖金减去含本期在内的累计投入，即实际盈利.
            profitRate0 = (profitMoney / (issueMone + totalIssueMoney)) * 100;//当前收益率=实际盈利/含本期在内的累计投入*100%.
            PeriodCount = x;

            // On success x advances but j is kept, so the next period starts from the same
            // multiple and multiples never decrease across the plan.
            if (isQualified(profitMoney, profitRate0, PeriodCount, j) == true) //当前倍数满足模式需求，生成本期方案项
            {
                totalIssueMoney += issueMone;  //累计投注金额.
                allIssueMoney = totalIssueMoney;  //累计投入金额.
                allIssueIncome += profitMoney; //累计预计盈利.
                SmartItem mSmartItem = new SmartItem();
                mSmartItem.issueNumber = x - 1;
                mSmartItem.multiple = j;
                mSmartItem.CurIssueInput = (int) issueMone;
                mSmartItem.totalInput = allIssueMoney;
                mSmartItem.CurIssueIncome = curIssueIncome;
                mSmartItem.profitIncome = profitMoney;
                mSmartItem.hadInput = hadInput;
                mSmartItem.incomeRate = Double.parseDouble(rateFormat.format(profitRate0));
                mSmartItem.skip = Integer.parseInt(skipInput.getText().toString());//跳期.
                chaseItems.add(mSmartItem);
                x++;//进入下期，继续计算下一期投注情况.
            } else {
                j++;//不满足条件时倍数加1后重新计算.
                // After an earlier run in this activity ended at x=11 with 10 periods,
                // lastIssueIndex 11 exceeds maxPeriods 10, so the first rejected multiple of the
                // next run stops generation.
                if (lastIssueIndex > maxPeriods && maxPeriods > 1 || (j > maxMultiple && maxMultiple > 0))
                    //超过设置的最高倍数，或上次生成停止的期数已超过要追的期数时停止生成.
                    canContinue = false;
            }

            // Fixed cap that holds even when maxMultiple is 0; items built so far are kept, and
            // lastIssueIndex is not updated because the method returns before the end.
            if (canContinue && j > 2000) {
                //倍数超过2000时直接结束，不记录停止的期数.
                return;
            }

        }
        // Records where this run stopped; this value drives the early stop in the next run in this
        // activity.
        lastIssueIndex = x;
    }

    /**
     * 根据当前盈利、盈利率、期数和倍数判断是否满足设置的追号模式，true可以生成方案项.
     **/
    public boolean isQualified(double profitMoney, double profitRate, int curPeriod, int j) {
        boolean isQualied = false;

        //盈利为负数或倍数小于起始倍数时不满足条件.
        if (profitMoney < 0 || (startMultiple > j)) {
            isQualied = false;
            return isQualied;
        }
        switch (chaseMode) {
            case 1:
                //是否达到最低收益.
                if (profitMoney > minProfitMoney)
                {
                    isQualied = true;
                } else {
                    isQualied = false;
                }
                break;
            case 2:
                //是否达到全程最低收益率.
                if (profitRate >= ChaseListSetting.profitRate)
                {
                    isQualied = true;
                } else {
                    isQualied = false;
                }
                break;

            case 3:
                //前N期内须大于前N期收益率.
                if (curPeriod <= frontPeriodCount && profitRate > frontProfitRate) {
                    isQualied = true;
                } //N期之后须大于后期收益率;
                else if (curPeriod > frontPeriodCount && profitRate > backProfitRate) {
                    isQualied = true;
                } else {
                    isQualied = false;
                }
                break;

        }

        return isQualied;

    }

    /**
     * 设置项校验，错误提示.
     *
     * @return 是否全部有效，若有一项校验失败则返回false，否则返回true.
     **/
    public boolean validateInput() {
        // Fields are checked in order; the first missing one shows a toast and the method returns
        // false without storing anything.
        boolean flag = false;
        if (chaseMode == 1 && minProfitInput.getText().length() == 0) {
            Toast.makeText(this, "请填写最低收益", Toast.LENGTH_SHORT).show();
        } else if (chaseMode == 2 && profitRateInput.getText().length() == 0) {
            Toast.makeText(this, "请填写全程收益率", Toast.LENGTH_SHORT).show();
        } else if (chaseMode == 3 && frontPeriodsInput.getText().length() == 0) {
            Toast.makeText(this, "请填写前多少期", Toast.LENGTH_SHORT).show();
        } else if (chaseMode == 3 && frontRateInput.getText().length() == 0) {
            Toast.makeText(this, "请填写前多少期收益率", Toast.LENGTH_SHORT).show();
        } else if (chaseMode == 3 && backRateInput.getText().length() == 0) {
            Toast.makeText(this, "请填写后多少期收益率", Toast.LENGTH_SHORT).show();
        } else {

            // An empty skip box becomes "0" here so the sum below and later parses in generatePlan
            // have a number.
            if (periodInput.getText().length() > 0) {
                if (skipInput.getText().toString().equals("")) {
                    skipInput.setText(String.valueOf(0));
                }
                periodCount = Integer.parseInt(periodInput.getText().toString());
                // Example: 10 periods and skip 2 give maxPeriods 12.
                maxPeriods =
                        Integer.parseInt(periodInput.getText().toString()) + Integer.parseInt(
                                skipInput.getText().toString()); //要追的期数,包括跳过的期数,跳期在循环的时候会剔除.
            } else {
                // Without a period count, generation may run up to 1000 periods, and periodCount
                // keeps its old value.
                maxPeriods = 1000;
            }

            // Rejected before any other setting is stored.
            if (maxPeriods > 1000) {
                Toast.makeText(this, "最多可追1000期", Toast.LENGTH_SHORT).show();
            } else {

                // Every box is stored whatever the mode, and an empty box becomes 0.
                if (startMultipleInput.getText().length() > 0) {
                    startMultiple = Integer.parseInt(startMultipleInput.getText().toString());
                } else {
                    startMultiple = 0;
                }
                if (maxMultipleInput.getText().length() > 0) {
                    maxMultiple = Integer.parseInt(maxMultipleInput.getText().toString());
                } else {
                    // 0 disables the maxMultiple stop in generatePlan.
                    maxMultiple = 0;
                }
                if (investedInput.getText().length() > 0) {
                    yetInputMoney = Double.parseDouble(investedInput.getText().toString());
                } else {
                    yetInputMoney = 0;
                }

                if (minProfitInput.getText().length() > 0) {
                    minProfitMoney = Double.parseDouble(minProfitInput.getText().toString());
                } else {
                    minProfitMoney = 0;
                }

                if (profitRateInput.getText().length() > 0) {
                    // The rate boxes are parsed with Double.parseDouble, so a decimal such as 10.5
                    // is accepted.
                    profitRate = Double.parseDouble(profitRateInput.getText().toString());
                } else {
                    profitRate = 0;
                }

                if (frontPeriodsInput.getText().length() > 0) {
                    frontPeriodCount = Integer.parseInt(frontPeriodsInput.getText().toString());
                } else {
                    frontPeriodCount = 0;
                }
                if (frontRateInput.getText().length() > 0) {
                    frontProfitRate = Double.parseDouble(frontRateInput.getText().toString());
                } else {
                    frontProfitRate = 0;
                }
                if (backRateInput.getText().length() > 0) {
                    backProfitRate = Double.parseDouble(backRateInput.getText().toString());
                } else {
                    backProfitRate = 0;
                }

                flag = true;
            }
        }
        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 方案生成完成后，关闭进度条并跳转到追号列表。
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog shown on confirm.
            progressDialog.cancel();
            // Skipped periods also count as items, so a plan with skip 2 where no period qualified
            // still has 2 items and moves on.
            if (chaseItems.size() > 0) {
                //有可追号数据.
                chaseListReady = 1;
                Intent stStation = new Intent(ChaseListSetting.this, ChaseList.class);
                finish();
                stStation.putExtra("IsHasChasetCount", true);
                stStation.putExtra("state", "0000");
                startActivity(stStation);
            } else {
                // Stays on this screen so the settings can be changed and confirmed again.
                Toast.makeText(ChaseListSetting.this, "倍数超过2000,没有可投期数",
                        Toast.LENGTH_SHORT).show();
                //无可追号数据，停留在当前界面.
            }

        }

    }

    //处理模式单选框点击事件.
    private class radioChange implements RadioButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            // Reacts only to a radio becoming checked; uncheck events caused by updateModeUi do
            // nothing.
            switch (compoundButton.getId()) {
                case R.id.znzh_setting_btn1:
                    if (minProfitRadio.isChecked()) {
                        chaseMode = 1;
                        updateModeUi();
                    }
                    break;
                case R.id.znzh_setting_btn2:
                    if (fullRateRadio.isChecked()) {
                        chaseMode = 2;
                        updateModeUi();
                    }
                    break;
                case R.id.znzh_setting_btn3:
                    if (periodRangeRadio.isChecked()) {
                        chaseMode = 3;
                        updateModeUi();
                    }
                    break;
            }
        }
    }


}
