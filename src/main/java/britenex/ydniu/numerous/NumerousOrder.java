/*
 * Runs the screen where a priced bet is turned into a shared order. The total amount is split into
 * equal shares, and the user picks how many shares to buy, how many floor shares to add, a
 * commission percent and one of four secrecy levels. initData copies the bet details from the
 * launching intent's extras into fields. The three check methods then keep the share counts, the
 * per-share price and the money labels consistent as fields lose focus. On confirm, types 2 and 3
 * pass the share settings as an int array to a list screen, while other types go through login and
 * an optional payment password to a background submit, with a chase check first when the order
 * spans more than one issue.
 */
package britenex.ydniu.numerous;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.ChaseBuyUtils;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.lotteryList.K3List;
import britenex.ydniu.lottery.lotteryList.Syx5List;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.member.NumberSchemes;

import java.util.ArrayList;
import java.util.List;

public class NumerousOrder extends BaseActivity {
    /**
     * 合买设置
     */
    private RadioButton secrecyRadio1;
    private RadioButton secrecyRadio2;
    private RadioButton secrecyRadio3;
    private RadioButton secrecyRadio4;
    private Button confirmButton;
    private Button cancelButton;
    private EditText splitEdit;
    private EditText subscriptionEdit;
    private EditText floorsEdit;
    private TextView issueText;
    private TextView countText;
    private TextView multipleText;
    private TextView moneyText;
    private TextView splitMoneyText;
    private TextView subscriptionMoneyText;
    private TextView floorMoneyText;
    private LinearLayout mainLayout;
    /**
     * Used only by taps on the background layout, to hide the keyboard.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Shows the chosen commission with a trailing %. Tapping it opens the percent picker, and
     * confirm strips the % and parses the rest as an int.
     */
    private TextView percentText;
    /**
     * Visible only when the order is not a chase, next to the multiple.
     */
    private TextView timesText;
    /**
     * Created in LotteryBuy.onPreExecute and cancelled in onBuyResult, so it is shown only while a
     * submit is running.
     */
    private ProgressDialog progressDialog;
    /**
     * 保密设置
     */
    private int secrecyLevel = 0;
    /**
     * 全部金额
     */
    private int totalMoney = 0;
    /**
     * 分成份数
     */
    private int splitCount = 0;
    /**
     * 认购份数
     */
    private int subscriptionCount = 1;
    /**
     * 最少认购份数
     */
    private int minSubscription = 1;
    /**
     * 保底份数
     */
    private int floorCount = 0;
    /**
     * 每份金额
     */
    private int unitPrice = 1;

    /**
     * Also selects special cases: 72 and 73 hide the issue label, 73 asks for an extra
     * confirmation before buying, and LotteryState maps it to the scheme screen opened after
     * success.
     */
    private int lotteryId = 0; // 彩种id
    /**
     * Loaded in initData only when the total is non-zero; validateInputs plays it on the first
     * field that fails.
     */
    private Animation shakeAnimation = null;
    private int playId = 0; // 玩法id
    private int issueId = 0; // 期号
    private String lotteryNum = ""; // 投注号码
    /**
     * 2 and 3 send the share settings to Syx5List or K3List instead of submitting here; any other
     * value submits from this screen.
     */
    public int type; // 投注类型
    /**
     * This and the next five strings are snapshots of the fields and labels taken when confirm
     * passes validation; LotteryBuy and the type 2/3 hand-off parse them as ints.
     */
    private String split; // 分成份数
    private String subscription; // 认购份数
    private String subscriptionMoney; // 认购金额
    private String floors; // 保底份数
    private String floorMoney; // 保底金额
    private String percent; // 提成比例
    /**
     * Taken from SoftApplication.minSubscribeRatio when that is positive, else 0.1; the minimum
     * subscription is ceil(splitCount * minRatio).
     */
    private double minRatio; // 最小认购比例

    /**
     * Multiple as received in the intent; it is parsed as an int for the chase query and the
     * submit, so it must hold digits by then.
     */
    private String multiple;
    /**
     * Bet count from the intent; shown in countText and parsed as an int like multiple.
     */
    private String investNum;
    /**
     * Stays empty unless the payment password dialog supplies one before the submit.
     */
    private String password = "";
    /**
     * Filled by callLottery with the server's error text; onBuyResult toasts it when the result is
     * -10000.
     */
    private String errorMessage = "";
    /**
     * Mirrors the text of percentText; it starts at 0%, so an untouched picker submits a zero
     * commission.
     */
    private String selectedPercent = "0%";
    //追号用
    private String chaseInfo; //追号的期号数据
    /**
     * Per-bet amount from the intent, forced to 2 when missing or not positive, and passed to the
     * chase query.
     */
    private int oneInvertMoney;
    /**
     * Number of issues to follow. 0 or 1 means a single-issue order; any other value routes the
     * buy through the chase check and submits with type 3.
     */
    private int follow;

    /**
     * Order matters: views must be bound before listeners are attached and before initData writes
     * intent values into them. The keyboard is kept hidden on entry so focusing the first EditText
     * does not open it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_numerous_order);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        bindViews();
        setListeners();
        initData();
    }

    /**
     * 绑定视图控件
     */
    private void bindViews() {
        secrecyRadio1 = (RadioButton) findViewById(R.id.radio_btn_secrecy1);
        secrecyRadio2 = (RadioButton) findViewById(R.id.radio_btn_secrecy2);
        secrecyRadio3 = (RadioButton) findViewById(R.id.radio_btn_secrecy3);
        secrecyRadio4 = (RadioButton) findViewById(R.id.radio_btn_secrecy4);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        splitEdit = (EditText) findViewById(R.id.edit_split);
        subscriptionEdit = (EditText) findViewById(R.id.edit_subscription);
        floorsEdit = (EditText) findViewById(R.id.edit_floors);
        issueText = (TextView) findViewById(R.id.numerous_issue);
        countText = (TextView) findViewById(R.id.numerous_txt_count);
        multipleText = (TextView) findViewById(R.id.numerous_multiple);
        moneyText = (TextView) findViewById(R.id.numerous_Money);
        splitMoneyText = (TextView) findViewById(R.id.txt_split_money);
        subscriptionMoneyText = (TextView) findViewById(R.id.txt_subscription_money);
        floorMoneyText = (TextView) findViewById(R.id.txt_floor_money);
        percentText = (TextView) findViewById(R.id.spn_bili);
        mainLayout = (LinearLayout) findViewById(R.id.numerous_main);
        timesText = (TextView) findViewById(R.id.text_times);
        // Sets the labels to the field defaults: 0% commission and secrecy level 0, which is the
        // first radio.
        percentText.setText(selectedPercent);
        refreshSecrecyRadios();
    }

    /**
     * 构建比例区间列表（跳过1%和2%）
     */
    private List<String> buildPercentList(int maxPercent) {
        // Lists whole percents from 0 to maxPercent and leaves out 1 and 2; for maxPercent 6 it
        // gives 0%, 3%, 4%, 5%, 6%.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i <= maxPercent; i++)
            if (i != 1 && i != 2)
                list.add(i + "%");
        return list;
    }

    /**
     * Each view gets its own listener instance; the listeners hold no state and only dispatch on
     * view id to the shared fields and check methods.
     */
    private void setListeners() {
        splitEdit.setOnFocusChangeListener(new onFocus());
        subscriptionEdit.setOnFocusChangeListener(new onFocus());
        floorsEdit.setOnFocusChangeListener(new onFocus());
        mainLayout.setOnClickListener(new onclick());
        secrecyRadio1.setOnClickListener(new onclick());
        secrecyRadio2.setOnClickListener(new onclick());
        secrecyRadio3.setOnClickListener(new onclick());
        secrecyRadio4.setOnClickListener(new onclick());
        cancelButton.setOnClickListener(new onclick());
        confirmButton.setOnClickListener(new onclick());
        percentText.setOnClickListener(new onclick());
    }

    private void initData() {
        Intent intent = getIntent();
        // Without extras nothing is set up, and every field keeps its default.
        if (null != intent.getExtras()) {
            Bundle bundle = intent.getExtras();
            // A state of 1000 closes the screen at once without reading anything else.
            if ("1000".equals(bundle.getString("state"))) {
                finish();
            } else {
                type = bundle.getInt("type");
                if (bundle.getString("money") != null) {
                    // money must be an integer string, since parseInt throws on anything else.
                    // When money is absent totalMoney stays 0 and the screen closes below.
                    totalMoney = Integer.parseInt(bundle.getString("money", "1"));
                }
                if (bundle.get("IssueName") != null) {
                    issueText.setText(bundle.getString("IssueName"));
                } else {
                    issueText.setText("");
                }
                moneyText.setText(String.valueOf(totalMoney));
                investNum = bundle.getString("InvestNum");
                countText.setText(investNum);
                oneInvertMoney = bundle.getInt("oneInvertMoney");
                if (oneInvertMoney <= 0) {
                    oneInvertMoney = 2;
                }
                boolean hasChased = bundle.getBoolean(AppStr.IS_CHASE, false);
                issueId = bundle.getInt("issueID");
                multiple = bundle.getString("multiple_");
                follow = bundle.getInt("_Follow");
                // In chase mode the multiple and the times label are hidden.
                if (!hasChased) {
                    multipleText.setText(multiple);
                    timesText.setVisibility(View.VISIBLE);
                } else {
                    multipleText.setText("");
                    timesText.setVisibility(View.GONE);
                }
                // With more than one follow issue the count is prefixed by the issue count: 5
                // follows and 10 bets show 5期10.
                if (follow == 0 || follow == 1) {
                    countText.setText(investNum);
                } else {
                    countText.setText(follow + "期" + investNum);
                }

                lotteryId = bundle.getInt("LotteryID");
                playId = bundle.getInt("playId");
                lotteryNum = bundle.getString("lotteryNum");
                // Starts with one share per unit of money, so unitPrice begins at 1: a total of 25
                // gives 25 shares of 1 each.
                splitCount = totalMoney;
                // A zero total cannot be split and would divide by zero below, so the screen
                // closes instead.
                if (splitCount == 0) {
                    ToastUtils.show(this, "金额为0元，不能开启合买功能");
                    finish();
                } else {
                    unitPrice = totalMoney / splitCount;
                    splitEdit.setText(String.valueOf(splitCount));
                    TextViewUtil.setText(splitMoneyText, "￥" + unitPrice);
                    if (SoftApplication.minSubscribeRatio > 0) {
                        minRatio = SoftApplication.minSubscribeRatio;
                    } else {
                        minRatio = 0.1;
                    }
                    // Both counts start at the minimum: with 25 shares and the default ratio 0.1,
                    // ceil(2.5) gives 3.
                    subscriptionCount = (int) Math.ceil(splitCount * minRatio);
                    minSubscription = (int) Math.ceil(splitCount * minRatio);
                    subscriptionEdit.setText(String.valueOf(subscriptionCount));

                    // floorCount is still 0 here, so the floor hint reads 0 and the floor money
                    // shows ￥0.
                    floorsEdit.setHint(floorCount + "");
                    TextViewUtil.setText(subscriptionMoneyText, "￥" + unitPrice * subscriptionCount);
                    TextViewUtil.setText(floorMoneyText, "￥" + unitPrice * floorCount);

                    shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.edit_shake);

                    // 彩种72、73隐藏期号
                    if (lotteryId == 72 || lotteryId == 73) {
                        issueText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 刷新保密按钮组
     */
    public void refreshSecrecyRadios() {
        // Clears all four radios, then checks the one for secrecyLevel; a level outside 0 to 3
        // leaves all of them unchecked.
        secrecyRadio1.setChecked(false);
        secrecyRadio2.setChecked(false);
        secrecyRadio3.setChecked(false);
        secrecyRadio4.setChecked(false);

        switch (secrecyLevel) {
            case 0:
                secrecyRadio1.setChecked(true);
                break;
            case 1:
                secrecyRadio2.setChecked(true);
                break;
            case 2:
                secrecyRadio3.setChecked(true);
                break;
            case 3:
                secrecyRadio4.setChecked(true);
                break;
        }
    }

    /**
     * 提交合买方案，返回方案id，出错时返回-10000
     */
    private int callLottery(int lotteryId, int playId, int issueId, int type, String lotteryNumber,
                            int Invest_Num, int multiple, int totalMoney, int splitCount, int subscriptionCount, int subscriptionMoney,
                            int betCount, int floorCount, int floorMoney, String title, int secrecy, int percent, boolean ispublic, int iscontinue,
                            int IsFollow, String Follows, int Sing, boolean stops, String Password) {
        // Returns 0 when the call gives nothing back or succeeds with no Result, which onBuyResult
        // treats as neither success nor error. A Result is read as a double and truncated, so
        // 123.0 gives 123; a non-numeric Result throws, and runBuy catches that. A non-empty Error
        // stores its text in errorMessage and returns -10000.
        int code = 0;
        AppCall call = Lottery.buy(lotteryId, playId, issueId, type, lotteryNumber, Invest_Num, multiple, totalMoney, splitCount,
                subscriptionCount, subscriptionMoney, betCount, floorCount, floorMoney, title, secrecy, percent, ispublic, iscontinue,
                IsFollow, Follows, Sing, stops, Password);
        if (call != null) {
            if ("".equals(call.Error)) {
                if (call.Result != null)
                    code = ((int) Double.parseDouble(call.Result.toString()));
            } else {
                errorMessage = call.Error;
                code = -10000;
            }
        }
        return code;
    }

    /**
     * 验证分成份数
     */
    private Boolean checkSplit() {
        // Accepts a share count only if it divides the total evenly. It then recomputes the
        // per-share price, the subscription money for the current subscriptionCount and the
        // minimum subscription. With a total of 20, 3 is refused and the field falls back to the
        // last accepted count; 5 gives 4 per share and a minimum of ceil(0.5) = 1.
        // subscriptionCount itself is rechecked by checkSubscription, not here.
        Boolean valid;
        if (splitEdit.getText().toString().length() > 0) {
            int split = Integer.parseInt(splitEdit.getText().toString());
            // Zero is refused before the modulo so it cannot divide by zero; unlike the other
            // refusals, it leaves the field text as typed.
            if (split == 0) {
                Toast.makeText(this, "份数不能为0", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (totalMoney % split != 0) {
                splitEdit.setText(String.valueOf(splitCount));
                Toast.makeText(this, "份数不能被总金额除尽", Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                splitCount = split;
                unitPrice = totalMoney / splitCount;
                TextViewUtil.setText(splitMoneyText, "￥" + unitPrice);
                TextViewUtil.setText(subscriptionMoneyText, "￥" + unitPrice * subscriptionCount);
                minSubscription = (int) Math.ceil(splitCount * minRatio);
                valid = true;
            }
        } else {
            splitEdit.setText(String.valueOf(splitCount));
            Toast.makeText(this, "份数不能为空", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * 验证认购份数
     */
    private Boolean checkSubscription() {
        // Keeps subscriptionCount between minSubscription and the shares left after the floor,
        // splitCount - floorCount. With 20 shares and 5 floor shares, 16 is refused and 15 is the
        // most allowed. Each refusal rewrites the field, and only an accepted value updates
        // subscriptionCount and its money label.
        Boolean valid;
        if (subscriptionEdit.getText().toString().length() > 0) {
            int subscription = Integer.parseInt(subscriptionEdit.getText().toString());
            if (subscription == 0) {
                subscriptionEdit.setText(String.valueOf(subscriptionCount));
                Toast.makeText(this, "认购份数不能为0", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (subscription > splitCount - floorCount) {
                subscriptionEdit.setText(String.valueOf(subscriptionCount));
                Toast.makeText(this, "认购份数不能大于" + (splitCount - floorCount) + "份", Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (subscription < minSubscription) {
                // A value below the minimum is replaced by the minimum itself rather than the last
                // accepted count, so checking again accepts it.
                subscriptionEdit.setText(String.valueOf(minSubscription));
                // With the default ratio 0.1 the message shows 10.0%.
                Toast.makeText(this, "认购份数不能小于总份数的" + (minRatio * 100) + "%," + "即" + minSubscription + "份",
                        Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                subscriptionCount = Integer.parseInt(subscriptionEdit.getText().toString());
                TextViewUtil.setText(subscriptionMoneyText, "￥" + unitPrice * subscriptionCount);
                valid = true;
            }
        } else {
            subscriptionEdit.setText(String.valueOf(subscriptionCount));
            Toast.makeText(this, "认购份数不能为空", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * 验证保底份数
     */
    private Boolean checkFloors() {
        // Allows at most splitCount - subscriptionCount floor shares, so at check time floor plus
        // subscription fit within the split; with 20 shares and 3 subscribed the limit is 17. An
        // accepted value updates floorCount and the floor money label, and an empty field is reset
        // to the last accepted count.
        Boolean valid;
        if (floorsEdit.getText().toString().length() > 0) {
            if (Integer.parseInt(floorsEdit.getText().toString()) > splitCount - subscriptionCount) {
                floorsEdit.setText(String.valueOf(floorCount));
                Toast.makeText(this, "保底份数不能大于" + (splitCount - subscriptionCount) + "份", Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                floorCount = Integer.parseInt(floorsEdit.getText().toString());
                TextViewUtil.setText(floorMoneyText, "￥" + unitPrice * floorCount);
                valid = true;
            }
        } else {
            floorsEdit.setText(String.valueOf(floorCount));
            Toast.makeText(this, "保底份数不能为空", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * 验证输入项
     */
    private Boolean validateInputs() {
        // Runs the checks in dependency order and stops at the first failure, shaking that field.
        // Split goes first because it sets unitPrice and minSubscription, subscription next
        // because the floor limit reads subscriptionCount, and floors last.
        Boolean valid;
        if (!checkSplit()) {
            splitEdit.startAnimation(shakeAnimation);
            valid = false;
        } else if (!checkSubscription()) {
            subscriptionEdit.startAnimation(shakeAnimation);
            valid = false;
        } else if (!checkFloors()) {
            floorsEdit.startAnimation(shakeAnimation);
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 投注确认
     */
    private void confirmBuy() {
        // A logged-out user is sent to Login and nothing is submitted, so confirm must be tapped
        // again afterwards. When a payment password is required, the buy starts only from the
        // dialog's confirm, with the entered password kept for the submit; cancelling does
        // nothing.
        if (UserInfo.isLogin()) {
            if (SoftApplication.isPayPasswordNeeded()) {
                DialogUtils.showPayPwdDialog(this, new DialogUtils.DialogMessageClick() {

                    @Override
                    public void onConfirm(String pass) {
                        password = pass;
                        startBuy();
                    }

                    @Override
                    public void onCancel(String pass) {

                    }

                });
            } else {
                startBuy();
            }
        } else {
            startActivity(new Intent(this, Login.class));
        }

    }

    /**
     * Single-issue orders (follow 0 or 1) submit at once. Longer follows first ask whether that
     * many issues can be chased, and GetCanChaseTask starts the submit only on success.
     */
    public void startBuy() {
        if (follow == 0 || follow == 1) {
            new LotteryBuy().execute("");
        } else {
            new GetCanChaseTask().execute();
        }
    }

    /**
     * The chase query runs off the main thread and its result is handled on the main thread: -1
     * means the follow count is above what can be chased, 1 starts LotteryBuy, and any other value
     * is reported as a network failure.
     */
    class GetCanChaseTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return loadChaseState(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onChaseResult(result);
        }

        protected String loadChaseState(String... strings) {
            return queryChaseStatus();
        }

        protected void onChaseResult(String result) {
            // Calls AsyncTask's own onPostExecute, which does nothing; the result is handled
            // below.
            super.onPostExecute(result);
            if ("-1".equals(result)) {
                Toast.makeText(NumerousOrder.this, "追号期数不能大于可追期数", Toast.LENGTH_SHORT).show();
            } else if ("1".equals(result)) {
                new LotteryBuy().execute("");
            } else {
                Toast.makeText(NumerousOrder.this, "网络异常,获取期数失败。", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the chase order through ChaseBuyUtils, which writes the issue data into the builder.
     * That text is kept in chaseInfo so the later LotteryBuy can send it. Runs on the background
     * thread and parses multiple and investNum as ints.
     */
    private String queryChaseStatus() {
        StringBuilder info = new StringBuilder();
        Integer betMoney = new Integer(50);
        String result = ChaseBuyUtils.getInstance().buildChaseOrder(lotteryId, follow, Integer.parseInt(multiple), Integer.parseInt(investNum), oneInvertMoney, betMoney, info);
        chaseInfo = info.toString();
        return result;
    }

    /**
     * 合买
     */
    private class LotteryBuy extends AsyncTask<String, Integer, Integer> {
        /**
         * Stays 0 if anything in runBuy throws, so a failed submit ends with only the progress
         * dialog closing and no message.
         */
        Integer schemeId = 0;

        @Override
        protected Integer doInBackground(String... params) {
            return runBuy(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onBuyResult(result);
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the background submit, so the progress dialog is up
            // while runBuy works.
            progressDialog = new ProgressDialog(NumerousOrder.this);
            progressDialog.setMessage("正在提交，请稍后...");
            progressDialog.show();
        }

        protected Integer runBuy(String... strings) {

            try {
                int bId = lotteryId;
                int pId = playId;
                int iId = issueId;
                // Type 1 is a plain order; a follow above 1 switches to type 3 and sends the
                // follow count with the issue data from the chase check.
                int cType = 1;
                int followM = 0;
                String followI = "";
                if (follow != 0 && follow != 1) {
                    cType = 3;
                    followM = follow;
                    followI = chaseInfo;
                }
                String lotteryN = lotteryNum;
                int is = Integer.parseInt(investNum);
                int m = Integer.parseInt(multiple);
                int money = totalMoney;
                // These parse the snapshots taken on confirm; one that is null or not numeric
                // throws and is caught below, leaving schemeId at 0.
                int sc = Integer.parseInt(split);
                int sim = Integer.parseInt(subscription);
                int si = Integer.parseInt(subscriptionMoney);
                int bc = 1;
                int fm = Integer.parseInt(floors);
                int fi = Integer.parseInt(floorMoney);
                int sl = secrecyLevel;
                int pt = Integer.parseInt(percent);
                // Fixed values are sent with every order: bet count 1, an empty title, public
                // true, continue 0, Sing 1 and stops true.
                schemeId = callLottery(bId, pId, iId, cType, lotteryN, is, m, money, sc, sim, si, bc, fm, fi, "", sl, pt, true, 0, followM, followI, 1, true, password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return schemeId;

        }

        /**
         * A positive result is the new scheme id, and the success dialog either opens that scheme
         * or closes this screen; -10000 shows the stored server error.
         */
        protected void onBuyResult(Integer result) {
            progressDialog.cancel();
            if (result > 0) {
                DialogUtils.showLotteryTipsWithImage(NumerousOrder.this, "合买发起成功", "继续投注", "查看结果", 1, NumerousOrder.this.isFinishing(), new DialogUtils.DialogTextClick() {

                    @Override
                    public void onConfirm() {
                        Intent intent;
                        // The scheme screen is NumberSchemes for game type 0, BettingSchemes for 1
                        // and MatchSchemes for any other type.
                        if (LotteryState.getGameTypeCode(lotteryId) == 0) {
                            intent = new Intent(NumerousOrder.this, NumberSchemes.class);
                        } else if (LotteryState.getGameTypeCode(lotteryId) == 1) {
                            intent = new Intent(NumerousOrder.this, BettingSchemes.class);
                        } else {
                            intent = new Intent(NumerousOrder.this, MatchSchemes.class);
                        }
                        intent.putExtra("SchemeId", schemeId);
                        // This parse already succeeded in runBuy, because a positive result means
                        // runBuy reached the submit.
                        intent.putExtra("betMoney", Integer.parseInt(subscriptionMoney));
                        startActivity(intent);
                        NumerousOrder.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        NumerousOrder.this.finish();
                    }

                });
            } else if (result == -10000) {
                Toast.makeText(NumerousOrder.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One dispatcher for every clickable view on the screen; taps on the background layout only
     * hide the keyboard.
     */
    private class onclick implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.numerous_main:
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    break;
                // Each secrecy radio sets its level from 0 to 3 and redraws the group, so exactly
                // one radio stays checked.
                case R.id.radio_btn_secrecy1:
                    secrecyLevel = 0;
                    refreshSecrecyRadios();
                    break;
                case R.id.radio_btn_secrecy2:
                    secrecyLevel = 1;
                    refreshSecrecyRadios();
                    break;
                case R.id.radio_btn_secrecy3:
                    secrecyLevel = 2;
                    refreshSecrecyRadios();
                    break;
                case R.id.radio_btn_secrecy4:
                    secrecyLevel = 3;
                    refreshSecrecyRadios();
                    break;
                case R.id.btn_cancel:
                    finish();
                    break;
                case R.id.btn_confirm:
                    // The strings are captured only after all three checks pass, so they hold
                    // accepted values.
                    if (validateInputs()) {
                        split = splitEdit.getText().toString();
                        subscription = subscriptionEdit.getText().toString();
                        // Money labels hold ￥ followed by the amount and the percent label holds
                        // the number followed by %, so stripping the sign leaves digits: ￥12
                        // becomes 12 and 5% becomes 5.
                        subscriptionMoney = subscriptionMoneyText.getText().toString().replace("￥", "");
                        floors = floorsEdit.getText().toString();
                        floorMoney = floorMoneyText.getText().toString().replace("￥", "");
                        percent = percentText.getText().toString().replace("%", "");
                        /**
                         * 类型2、3把合买参数交给对应的彩种列表页
                         */
                        if (type == 2 || type == 3) {
                            Intent intent;
                            if (type == 2) {
                                intent = new Intent(NumerousOrder.this, Syx5List.class);
                            } else {
                                intent = new Intent(NumerousOrder.this, K3List.class);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("hasChaset", true);
                            // The receiving screen gets this array under Buy_parameters in the
                            // order split, subscription, subscription money, floors, floor money,
                            // percent, secrecy level.
                            bundle.putIntArray("Buy_parameters",
                                    new int[]{Integer.parseInt(split), Integer.parseInt(subscription),
                                            Integer.parseInt(subscriptionMoney), Integer.parseInt(floors),
                                            Integer.parseInt(floorMoney), Integer.parseInt(percent),
                                            secrecyLevel});
                            intent.putExtras(bundle);
                            finish();
                            startActivity(intent);
                        } else {
                            // Lottery 73 needs one more confirmation with a tip text before the
                            // buy; cancelling it leaves the order unsent.
                            if (lotteryId == 73) {
                                DialogUtils.showLotteryTipsWithImage(NumerousOrder.this, getString(R.string.tip_numerous_1), "取消", "确认", 0,
                                        NumerousOrder.this.isFinishing(), new DialogUtils.DialogTextClick() {

                                            @Override
                                            public void onConfirm() {
                                                confirmBuy();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else {
                                confirmBuy();
                            }
                        }
                    }
                    break;
                case R.id.spn_bili:
                    // All three checks run here regardless of earlier failures, so each field is
                    // committed or restored before the commission cap is computed from the current
                    // counts.
                    checkSplit();
                    checkSubscription();
                    checkFloors();
                    // The highest offered commission grows with the subscribed share: 5 up to 10%,
                    // 6 up to 20%, 7 up to 30%, 8 up to 40%, 9 below 50% and 10 from half upward.
                    // With 20 shares and 5 subscribed, 5 is above 4 and at most 6, so the list
                    // runs 0%, then 3% to 7%.
                    int max = subscriptionCount > 0.1 * splitCount && subscriptionCount <= 0.2 * splitCount ? 6
                            : subscriptionCount > 0.2 * splitCount && subscriptionCount <= 0.3 * splitCount ? 7
                            : subscriptionCount > 0.3 * splitCount && subscriptionCount <= 0.4 * splitCount ? 8
                            : subscriptionCount > 0.4 * splitCount && subscriptionCount < 0.5 * splitCount ? 9
                            : subscriptionCount >= 0.5 * splitCount ? 10 : 5;
                    // A picked item replaces the label text, which confirm later parses as the
                    // commission.
                    PopUtils.showCommissionPopup(NumerousOrder.this, percentText, 4, buildPercentList(max), new PopUtils.ItemClick() {
                        @Override
                        public void onItemSelected(String percent) {
                            selectedPercent = percent;
                            percentText.setText(selectedPercent);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Checks a field when it loses focus, so its value is committed or rolled back before the user
     * moves on; gaining focus does nothing.
     */
    private class onFocus implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                switch (v.getId()) {
                    case R.id.edit_split:
                        checkSplit();
                        break;
                    case R.id.edit_subscription:
                        checkSubscription();
                        break;
                    case R.id.edit_floors:
                        checkFloors();
                        break;
                }
            }
        }
    }
}
