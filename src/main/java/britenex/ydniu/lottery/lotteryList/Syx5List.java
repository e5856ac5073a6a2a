/*
 * Shows the 11-choose-5 bet slip. Bets arrive through intent extras or random picks, live in
 * betList as maps, and are shown by a SimpleAdapter that is rebuilt on each change. Every change
 * to the bets, the multiple or the issue count runs updateTotals, which caches the multiple, issue
 * count, bet count and money in fields that the submission code reads later. Confirming goes
 * through login, a commit dialog and an optional pay password to submitBet: one issue runs
 * LotteryBuy at once, while several issues, or a chase handed over through the intent, first fetch
 * the chaseable issues so submitChase can build chaseData. A CountDownTimer tracks the sale time
 * of the current issue, reloads the issue when it runs out, and is cancelled in onPause and
 * onDestroy.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetCanChaseAsync;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.chase.ChaseList;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_11x5;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.ChaseDetail;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 11选5 投注单
 */
public class Syx5List extends BaseActivity {
    /**
     * Static, so it is shared by all instances of this activity and outlives any one of them; it
     * is set from the intent extras and used to build play codes, the issue request and the return
     * intent.
     */
    private static int lotteryId;
    private ProgressDialog progressDialog;
    /**
     * Each entry maps play, ball, InvestNum, Money and prize to values, and all but prize are
     * shown through itemKeys. InvestNum and Money may carry 注 and 元 suffixes, which updateTotals
     * strips.
     */
    private List<Map<String, Object>> betList = new ArrayList<Map<String, Object>>();// Adapter
    private String lotName = "";
    private TextView titleText;
    private TextView winNumText;
    private TextView issueTimeText;
    private LinearLayout backLayout;
    private TextView addButton;
    private TextView randomButton;
    private TextView clearButton;
    private View issueAddButton;
    private View issueReduceButton;
    private EditText issueEdit;
    private View multiAddButton;
    private View multiReduceButton;
    private EditText multiEdit;
    private TextView investNumText;
    private TextView moneyText;
    private ListView listView;
    private TextView confirmButton;
    /**
     * Set from currIssue.Id before a purchase and reset to -1 while a new issue loads.
     */
    private int issueId = -1;                            // 期号
    /**
     * Tells onResume to fetch the current issue. It is true after onCreate and after onPause
     * cancels a running timer, and false once the issue is fetched or when a multi-issue bet is
     * submitted.
     */
    private Boolean needRefresh = false;    // 定时刷新
    /**
     * Parallel to itemKeys: the value under itemKeys[i] is shown in view itemViewIds[i] of each
     * row.
     */
    private int[] itemViewIds = {R.id.k3_np_listitem_plays, R.id.k3_np_listitem_playsno, R.id.k3_np_listitem_investNum, R.id.k3_np_listitem_money};
    private String[] itemKeys = new String[]{"play", "ball", "InvestNum", "Money"};
    /**
     * Indexed like LotStr.playNames; computePrizes takes the entry whose index matches a bet's
     * play name when that bet's own prize is 0.
     */
    private int[] prizeTable = new int[]{13, 6, 19, 78, 540, 90, 26, 9, 1170, 195, 130, 65, 6, 19, 78, 540, 90, 26, 65, 195,};
    private myCountDown countDownTimer = null;
    /**
     * Play chosen on the picking screen; it selects the play name for incoming and random bets and
     * is 3 until the intent sets it.
     */
    int playType = 3;
    /**
     * Scratch index that buildBetString writes for each bet; it keeps its last value when a bet's
     * play name matches nothing.
     */
    int selectedPlay = 3;
    /**
     * Multiple × issue count × total price, recomputed by updateTotals; it is shown on the commit
     * dialog and divided per issue for the chase list.
     */
    private int totalMoney = 0;
    /**
     * Semicolon-separated Id,multiple,amount entries built by submitChase and sent only for
     * multi-issue buys.
     */
    private String chaseData = "";
    /**
     * This field and the next three are refreshed by updateTotals and read by the submission code;
     * an empty edit field falls back to its hint.
     */
    int multiple = 0;
    int issueCount = 0;
    int totalPrice = 0;
    int totalInvest = 0;
    private TextView chaseButton;
    /**
     * Null until the first issue fetch succeeds; confirm refuses to submit while it is null.
     */
    private CurrIssue currIssue;
    /**
     * False when the fetched issue had 1 second or less of sale time left; a 5-second wait is then
     * counted before the issue is fetched again.
     */
    private boolean hasIssue;
    /**
     * Milliseconds of sale time left, counted down by 1000 on each timer tick and formatted by
     * getCountdownText.
     */
    private long remainingMillis;
    /**
     * Rebuilt by computePrizes for the chase list; its minimum is passed on as oneBoundsMoney.
     */
    private List<Integer> prizes;
    /**
     * True when the purchase is a chase handed over through the intent. It makes submitChase use
     * ChaseList.chaseItems and makes LotteryBuy send chaseTotalMoney with multiple 1.
     */
    private boolean hasChase = false;
    /**
     * Sum of the per-issue amounts from ChaseList.chaseItems, used as the total on the chase path.
     */
    private int chaseTotalMoney = 0;

    /**
     * Filled from the pay-password dialog and sent with every purchase; it stays empty when no
     * password is needed.
     */
    private String payPassword = "";
    /**
     * Passed from the intent back to the picking screen, so the same sub-type is reopened.
     */
    private String lotSub = "";
    private LinearLayout layout01;
    private LinearLayout layout02;

    /**
     * Copied from the intent on the chase path and sent to Lottery.buy.
     */
    private int copyValue = 0;
    private boolean copyFlag = false;
    private LinearLayout conditionLayout;
    private CheckBox stopWhileOpenBox;
    private CheckBox stopByOpenTimeBox;
    private EditText chaseTimesEdit;
    /**
     * Read from chaseTimesEdit (1 when empty, at most 5) when the stop-by-open-time box is
     * checked, and 0 otherwise; it is sent with the purchase.
     */
    int chaseTimes = 1;
    /**
     * Taken from stopWhileOpenBox on a multi-issue confirm, or from the intent on the chase path.
     */
    boolean stopWhileOpen = true;
    private ImageView questionImage;
    /**
     * Seven values from the intent on the chase path. When present, LotteryBuy reads them in order
     * into totalBonus, isOpen, schemeAmt, secretType, secretValue, nineToOffset and useRedPacket,
     * and sends buy type 3.
     */
    private int[] buyParameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k3_list);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Set before the views exist so the first onResume fetches the current issue and starts
        // the countdown.
        needRefresh = true;
        // Views and listeners must be ready before handleIntent, because adding a bet runs
        // refreshList and updateTotals, which read the list view and both edit fields.
        initViews();
        bindListeners();
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntent reads the new extras; bets already in betList
        // stay, and the new ones are appended.
        setIntent(intent);
        handleIntent();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.top_back_text);
        winNumText = (TextView) findViewById(R.id.k3_np_listnum_winNum);
        issueTimeText = (TextView) findViewById(R.id.k3_np_listnum_top_issuetime);

        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        addButton = (TextView) findViewById(R.id.k3_listnum_layout_add);
        randomButton = (TextView) findViewById(R.id.k3_listnum_layout_random);
        clearButton = (TextView) findViewById(R.id.k3_listnum_layout_clear);

        TextView issue = (TextView) findViewById(R.id.k3_np_listnum_top_issue);
        issue.setText("离截止还有");
        issueAddButton = findViewById(R.id.list_issue_add);
        issueReduceButton = findViewById(R.id.k3_listnum_issuereduce);
        issueEdit = (EditText) findViewById(R.id.list_edit_issue);

        multiAddButton = findViewById(R.id.list_num_multiadd);
        multiReduceButton = findViewById(R.id.k3_listnum_multireduce);
        multiEdit = (EditText) findViewById(R.id.list_edit_multi);

        investNumText = (TextView) findViewById(R.id.k3_listnum_newpage_InvestNum);
        moneyText = (TextView) findViewById(R.id.list_num_page_money);
        confirmButton = (TextView) findViewById(R.id.list_num_confirm);

        TextView IssueText = (TextView) findViewById(R.id.knpln_txt);
        IssueText.setText("期号:");

        listView = (ListView) findViewById(R.id.k3_np_listnum_top_listView);
        listView.setDivider(null);

        chaseButton = (TextView) findViewById(R.id.list_number_znzh);
        layout01 = (LinearLayout) findViewById(R.id.layout_01_new);
        layout02 = (LinearLayout) findViewById(R.id.layout_02_new);

        conditionLayout = (LinearLayout) findViewById(R.id.layout_condition);
        // Hidden until IssueTextWatch sees an issue count above 1.
        conditionLayout.setVisibility(View.GONE);
        stopWhileOpenBox = (CheckBox) findViewById(R.id.isStop_whileOpen);
        stopByOpenTimeBox = (CheckBox) findViewById(R.id.isStop_byOpenTime);
        chaseTimesEdit = (EditText) findViewById(R.id.chase_edit_times);

        questionImage = (ImageView) findViewById(R.id.image_question);
    }

    private void bindListeners() {
        // Each view gets its own Click, which holds no state and dispatches on the view id.
        backLayout.setOnClickListener(new Click());
        addButton.setOnClickListener(new Click());
        clearButton.setOnClickListener(new Click());
        randomButton.setOnClickListener(new Click());
        issueAddButton.setOnClickListener(new Click());
        issueReduceButton.setOnClickListener(new Click());
        multiAddButton.setOnClickListener(new Click());
        multiReduceButton.setOnClickListener(new Click());
        confirmButton.setOnClickListener(new Click());
        chaseButton.setOnClickListener(new Click());
        questionImage.setOnClickListener(new Click());

        // Both watchers clamp their value to 1..2000 and recompute the totals after each edit.
        issueEdit.addTextChangedListener(new IssueTextWatch());

        multiEdit.addTextChangedListener(new MultiTextWatch());

    }

    /**
     * Rebuilds bets from a saved string shaped ball|code|count;... The play name comes from the
     * code minus lotteryId × 100: with lotteryId 5, code 503 gives play 3. Each unit costs 2, so a
     * count of 4 gives money 8. A null result leaves the list unchanged.
     */
    private void restoreBets(Bundle bundle) {
        String result = bundle.getString("result");
        lotName = bundle.getString("lotName");
        // Must be read before the loop, which subtracts lotteryId × 100 from each play code.
        lotteryId = bundle.getInt(AppStr.lotteryId);

        if (result != null) {
            String[] bets = result.split(";");
            for (String bet : bets) {
                String[] data = bet.split("\\|");
                String ball = data[0];
                String play = LotteryUtils.getPlayName(Integer.parseInt(data[1]) - lotteryId * 100);
                int investNum = Integer.parseInt(data[2]);
                int money = investNum * 2;

                addBet(play, ball, "" + investNum, "" + money, 0);
            }
        }
    }

    /**
     * Asks GetCanChaseAsync for the issues open to chasing for this lottery and hands the array to
     * submitChase, which starts the purchase.
     */
    private void loadCanChase() {
        new GetCanChaseAsync(lotteryId, new GetCanChaseAsync.DoneListener() {

            @Override
            public void onDone(JSONArray jsonArray) {
                submitChase(jsonArray);
            }


        });
    }

    /**
     * Picks one of four paths from the extras: a saved scheme (isSchemes) is restored, state 1000
     * does nothing, hasChaset submits a chase prepared on the chase list, and anything else adds
     * bets from the picking screen. The title is set on every path, including when there are no
     * extras.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            if (bundle.getString("isSchemes") != null) {
                restoreBets(bundle);
            } else if ("1000".equals(bundle.getString("state"))) {

            } else if (bundle.getBoolean("hasChaset")) {
                // On the chase path the settings come from the intent; what gets submitted is the
                // bets already in betList and the multiples in ChaseList.chaseItems.
                copyValue = bundle.getInt(AppStr.SHARE_PROFIT, 0);
                copyFlag = bundle.getBoolean(AppStr.IS_COPY, false);

                buyParameters = bundle.getIntArray("Buy_parameters");
                chaseTimes = bundle.getInt(AppStr.chaseTimes, 1);
                stopWhileOpen = bundle.getBoolean(AppStr.stopWhileOpen, true);

                // When a pay password is needed it is collected before submitting. Cancelling the
                // password dialog leaves no progress dialog and makes no request.
                if (SoftApplication.isPayPasswordNeeded()) {
                    DialogUtils.showPayPwdDialog(this, new DialogUtils.DialogMessageClick() {
                        @Override
                        public void onConfirm(String pwd) {
                            payPassword = pwd;
                            progressDialog = new ProgressDialog(Syx5List.this);
                            progressDialog.setMessage("正在提交，请稍后...");
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            hasChase = true;
                            loadCanChase();
                        }

                        @Override
                        public void onCancel(String pwd) {
                        }
                    });
                } else {
                    // Mirrors the confirmed-password branch: hasChase must be true before
                    // loadCanChase so that submitChase takes the chase-list path.
                    progressDialog = new ProgressDialog(Syx5List.this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    hasChase = true;
                    loadCanChase();
                }
            } else {
                bundle.getString(AppStr.ballType);
                bundle.getString(AppStr.firstBall);
                bundle.getString(AppStr.secondBall);
                // Play type, name and lottery from the picker extras feed the play names, random
                // picks and the return intent.
                playType = bundle.getInt(AppStr.playType);
                lotName = bundle.getString(AppStr.lotName);
                lotteryId = bundle.getInt(AppStr.lotteryId);
                lotSub = bundle.getString(LotStr.lotSub, "");
                List<String> ballData = bundle.getStringArrayList(AppStr.ballList);
                // Each listed ball becomes its own single bet costing 2. The result extra then
                // carries the rest: with InvestNum 10 and 3 listed balls it is added as 7 bets
                // costing 14, and without InvestNum its count is 0.
                if (ballData != null && ballData.size() > 0) {
                    for (int i = 0; i < ballData.size(); i++) {
                        String ball = ballData.get(i);
                        String play = LotStr.playNames[playType];
                        addBet(play, ball, "1", "2", 0);
                    }

                    String investNum = bundle.getString("InvestNum");
                    int num = 0;
                    if (investNum != null) {
                        int invest = Integer.parseInt(investNum);
                        num = invest - ballData.size();
                    }
                    String ball = bundle.getString("result");
                    if (!"".equals(ball)) {
                        String play = LotStr.playNames[playType];
                        addBet(play, ball, "" + num, "" + num * 2, 0);
                    }
                } else {
                    // With no ball list, the result extra is one bet whose count, money and prize
                    // come straight from the extras; a prize of 0 means computePrizes later looks
                    // it up in prizeTable.
                    String ball = bundle.getString("result");
                    if (!"".equals(ball)) {
                        String play = LotStr.playNames[playType];
                        String InvestNum = bundle.getString("InvestNum");
                        String TotalMoney = bundle.getString("TotalMoney");
                        int prize = bundle.getInt("prize", 0);
                        addBet(play, ball, InvestNum, TotalMoney, prize);
                    }
                }

                // The chase button and bottom layouts are made visible only on the picker path.
                chaseButton.setVisibility(View.VISIBLE);
                layout01.setVisibility(View.VISIBLE);
                layout02.setVisibility(View.VISIBLE);
            }
        }

        TextViewUtil.setText(titleText, lotName + "投注单");
    }


    /**
     * Values are stored as the strings given, so the totals and submission code parse them; each
     * call rebuilds the list and the totals.
     */
    public void addBet(String play, String ball, String num, String money, int prize) {
        Map<String, Object> betItem = new HashMap<String, Object>();
        betItem.put("play", play);
        betItem.put("ball", ball);
        betItem.put("InvestNum", num);
        betItem.put("Money", money);
        betItem.put("prize", prize);

        betList.add(betItem);

        refreshList();
    }

    private void refreshList() {

        // A new adapter is made on each call, so the position captured in getView always matches
        // the current betList.
        SimpleAdapter adapter = new SimpleAdapter(this, betList, R.layout.k3_np_listnumberitem, itemKeys, itemViewIds) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                LinearLayout linearLayout = (LinearLayout) view
                        .findViewById(R.id.layout_k3listnum_item);
                // Tapping a row removes that bet and rebuilds the list, which also recomputes the
                // totals.
                linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {


                        betList.remove(position);
                        refreshList();
                    }
                });

                return view;
            }
        };

        listView.setAdapter(adapter);

        updateTotals();
    }

    /**
     * Parses the multiple and issue count from the edit fields, using their hints when empty, then
     * sums bet counts and money over betList. With multiple 2, 3 issues and bets totalling 4,
     * totalMoney is 2 × 3 × 4 = 24. If either factor is 0, the bet count and the money both show
     * 0.
     */
    private void updateTotals() {

        if (!multiEdit.getText().toString().equals("")) {
            multiple = Integer.parseInt(multiEdit.getText() + "");
        } else {
            multiple = Integer.parseInt(multiEdit.getHint() + "");
        }

        if (!issueEdit.getText().toString().equals("")) {
            issueCount = Integer.parseInt(issueEdit.getText() + "");
        } else {
            issueCount = Integer.parseInt(issueEdit.getHint() + "");
        }

        totalPrice = 0;
        totalInvest = 0;
        for (int i = 0; i < betList.size(); i++) {
            Map<String, Object> bet = betList.get(i);
            // Stripping 注 and 元 lets values written with or without those suffixes parse the same
            // way.
            totalInvest += Integer.parseInt(bet.get("InvestNum").toString().replace("注", "") + "");
            totalPrice += Integer.parseInt(bet.get("Money").toString().replace("元", "") + "");

        }
        if (multiple == 0 || issueCount == 0) {
            investNumText.setText("共" + 0 + "注");
        } else {
            investNumText.setText("共" + totalInvest + "注");
        }
        totalMoney = multiple * issueCount * totalPrice;
        moneyText.setText("共" + (multiple * issueCount * totalPrice) + "元");
    }

    /**
     * Runs after the commit dialog and, if needed, the password. It clears hasChase and
     * buyParameters so values left from an earlier chase don't change the buy type. Several issues
     * go through loadCanChase and submitChase before LotteryBuy; one issue buys at once.
     */
    private void submitBet() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交，请稍后...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        issueId = currIssue.Id;
        hasChase = false;
        buyParameters = null;

        if (issueCount > 1) {
            // While this is false, onResume does not fetch the issue again even when no timer is
            // running.
            needRefresh = false;

            loadCanChase();
        } else {
            // Each buy gets a fresh cached thread pool; doInBackground does not read the integer
            // argument.
            new LotteryBuy().executeOnExecutor(Executors.newCachedThreadPool(), 0);
        }
    }

    /**
     * Message box with the given text and a confirm that does nothing; isFinishing is passed on to
     * DialogUtils.
     */
    private void showError(String content) {
        DialogUtils.showMessageBox(this, content, isFinishing(), new DialogUtils.DialogConfirmClick() {
            @Override
            public void onConfirm() {
            }
        });
    }

    /**
     * Serialises betList as ball|code|count entries joined by ;, then URL-encodes the result with
     * App.charsetName. Each code is lotteryId × 100 plus the offset at the bet's play index in
     * playTypes: with lotteryId 5, index 0 gives 515 and index 1 gives 501. Dan-tuo text drops 胆:
     * and turns 拖: into +, so 胆:01拖:02,03 becomes 01+02,03. An encoding failure returns an empty
     * string.
     */
    public String buildBetString() {
        StringBuilder strBuffer = new StringBuilder();

        // Indexed like LotStr.playNames, so the order of these offsets must match that list's
        // order.
        int[] playTypes = new int[]{
                lotteryId * 100 + 15, lotteryId * 100 + 1,
                lotteryId * 100 + 3, lotteryId * 100 + 5, lotteryId * 100 + 7,
                lotteryId * 100 + 9, lotteryId * 100 + 11, lotteryId * 100 + 13,
                lotteryId * 100 + 19, lotteryId * 100 + 20, lotteryId * 100 + 16,
                lotteryId * 100 + 17, lotteryId * 100 + 2, lotteryId * 100 + 4,
                lotteryId * 100 + 6, lotteryId * 100 + 8, lotteryId * 100 + 10,
                lotteryId * 100 + 12, lotteryId * 100 + 18, lotteryId * 100 + 21
        };
        for (int i = 0; i < betList.size(); i++) {
            Map<String, Object> bet = betList.get(i);
            for (int j = 0; j < LotStr.playNames.length; j++) {
                if (bet.get("play").equals(LotStr.playNames[j])) {
                    selectedPlay = j;
                }
            }
            String ball = bet.get("ball").toString().contains("胆") ? bet.get("ball").toString().trim().replace("胆:", "").replace("拖:", "+") : bet.get("ball").toString().trim();
            int investNum = Integer.parseInt(bet.get("InvestNum").toString().replace("注", ""));


            strBuffer.append(ball).append("|").append(playTypes[selectedPlay]).append("|").append(investNum).append(";");
        }

        // Removes the trailing ; that the loop leaves.
        strBuffer.replace(strBuffer.length() - 1, strBuffer.length(), "");

        String ret = "";
        try {
            ret = URLEncoder.encode(strBuffer.toString(), App.charsetName);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Confirming empties betList before returning to the picker; cancelling keeps everything.
     */
    public void confirmExit() {
        DialogUtils.showExitDialogWithText(this, "退出选号数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
            @Override
            public void onConfirm() {
                betList.clear();
                backToLottery();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Handles every tap on the slip by view id.
     */
    private class Click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:
                    if (betList.size() > 0) {
                        confirmExit();
                    } else {
                        backToLottery();
                    }
                    break;
                case R.id.k3_listnum_layout_add: {
                    // Clears ChaseList.chaseItems and reopens the picker with the same lottery,
                    // name and sub-type; betList is not cleared here.
                    chaseButton.setVisibility(View.VISIBLE);
                    layout01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.VISIBLE);
                    ChaseList.chaseItems.clear();
                    Intent intent = new Intent(Syx5List.this, Lottery_11x5.class);
                    intent.putExtra(LotStr.lotteryId, lotteryId);
                    intent.putExtra(LotStr.lotName, lotName);
                    intent.putExtra(LotStr.lotSub, lotSub);
                    startActivity(intent);
                    break;
                }
                case R.id.k3_listnum_layout_random:
                    randomPick();
                    break;
                case R.id.k3_listnum_layout_clear:
                    DialogUtils.showExitDialogWithText(Syx5List.this, "你确定要清除所有数据吗？", new DialogUtils.DialogTextClick() {
                        @Override
                        public void onConfirm() {
                            betList.clear();
                            refreshList();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                // An empty field becomes 1 first so that parsing succeeds, and the value never
                // drops below 1.
                case R.id.k3_listnum_issuereduce:
                    if (issueEdit.getText().length() == 0) {
                        issueEdit.setText("1");
                    }
                    int issueNumReduce1 = Integer.parseInt(issueEdit.getText() + "");
                    if (issueNumReduce1 > 1) {
                        issueNumReduce1 -= 1;
                        issueEdit.setText(issueNumReduce1 + "");
                    }
                    break;
                case R.id.list_issue_add:
                    if (issueEdit.getText().length() == 0) {
                        issueEdit.setText("1");
                    }
                    // Increments only while below 2000, so this button can raise the count to at
                    // most 2000.
                    int issueNumAdd = Integer.parseInt(issueEdit.getText() + "");
                    if (issueNumAdd < 2000) {
                        issueNumAdd += 1;
                        issueEdit.setText(issueNumAdd + "");
                    } else {
                        Toast.makeText(Syx5List.this,
                                "最高不能高于300倍", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.k3_listnum_multireduce:
                    if (multiEdit.getText().length() == 0) {
                        multiEdit.setText("1");
                    }
                    int multiNumReduce = Integer.parseInt(multiEdit.getText() + "");
                    if (multiNumReduce > 1) {

                        multiNumReduce -= 1;
                        multiEdit.setText(multiNumReduce + "");
                    }
                    break;
                case R.id.list_num_multiadd:
                    if (multiEdit.getText().length() == 0) {
                        multiEdit.setText("1");
                    }
                    // Increments while at or below 2000, so the value can reach 2001;
                    // MultiTextWatch then sets it back to 2000.
                    int multiNumAdd = Integer.parseInt(multiEdit.getText() + "");
                    if (multiNumAdd <= 2000) {

                        multiNumAdd += 1;
                        multiEdit.setText(multiNumAdd + "");
                    } else {
                        Toast.makeText(Syx5List.this,
                                "最高不能高于300倍", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.list_num_confirm:
                    boolean isConfirmGoToInvestPage = true;
                    if (betList.size() > 0) {
                        // Parses the displayed total rather than totalMoney; above 200000 the
                        // error box is shown and nothing is submitted.
                        if (Integer.parseInt(moneyText.getText().toString().replace("共", "").replace("元", "")) > 200000) {
                            showError("投注金额不能超过200000元");
                            break;
                        }
                        if (betList.size() <= 0) {
                            Toast.makeText(getApplicationContext(),
                                    "请选择注数", Toast.LENGTH_SHORT).show();
                            isConfirmGoToInvestPage = false;
                        } else {
                            if (!UserInfo.isLogin()) {
                                // When not logged in, opens Login for a result and submits nothing
                                // on this tap.
                                Intent intent = new Intent(Syx5List.this, Login.class);

                                startActivityForResult(intent, 0);
                            } else {
                                if (currIssue != null) {
                                    issueId = currIssue.Id;

                                    String issues = "";
                                    //判断是否是多期投注，行程方案名
                                    if (!"".equals(issueEdit.getText().toString()) && Integer.parseInt(issueEdit.getText().toString()) > 1) {
                                        // Builds the range label from the last two digits of the
                                        // issue name: a name ending in 78 with 5 issues goes
                                        // through nextIssueNo to 02, so the label ends in -02.
                                        String lastIssueNo = currIssue.Name.substring(currIssue.Name.length() - 2);
                                        String endIssueNo = nextIssueNo(lastIssueNo, issueEdit.getText().toString(), 80);
                                        issues = currIssue.Name + "-" + endIssueNo;

                                        //遇中即停
                                        if (stopByOpenTimeBox.isChecked()) {
                                            // Empty means 1; more than 5 shows a toast and ends
                                            // the click without submitting.
                                            if (chaseTimesEdit.getText().length() == 0) {
                                                chaseTimes = 1;
                                            } else {
                                                chaseTimes = Integer.parseInt(chaseTimesEdit.getText().toString());
                                            }
                                            if (chaseTimes > 5) {
                                                ToastUtils.show(Syx5List.this, "最大次数为5!");
                                                return;
                                            }
                                        } else {
                                            // 0 is sent when stopping by open time is off.
                                            chaseTimes = 0;
                                        }

                                        //中奖即停
                                        stopWhileOpen = stopWhileOpenBox.isChecked();

                                    } else {
                                        // Single issue: the plain issue name is shown, and the
                                        // dialog title gets no _copy suffix.
                                        issues = currIssue.Name;
                                        isConfirmGoToInvestPage = false;
                                    }

                                    // The title is lotName_copy only for multi-issue buys. The
                                    // callback's checkbox and multiple are not used; the totals
                                    // come from the fields.
                                    DialogUtils.showGpcCommitDialog(Syx5List.this, (isConfirmGoToInvestPage ? (lotName + "_copy") : lotName), totalMoney + "", issues, new DialogUtils.BtnCopyClick() {
                                        @Override
                                        public void onConfirm(boolean aChecked, int multi) {
                                            if (SoftApplication.isPayPasswordNeeded()) {
                                                DialogUtils.showPayPwdDialog(Syx5List.this, new DialogUtils.DialogMessageClick() {
                                                    @Override
                                                    public void onConfirm(String pwd) {
                                                        payPassword = pwd;

                                                        submitBet();
                                                    }

                                                    @Override
                                                    public void onCancel(String pwd) {
                                                    }
                                                });
                                            } else {

                                                submitBet();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                } else {
                                    Toast.makeText(Syx5List.this, "正在加载期号,请稍等", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(Syx5List.this, "请选择投注号码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.list_number_znzh:
                    if (betList.size() == 0) {
                        Toast.makeText(getApplicationContext(),
                                "请选择投注内容", Toast.LENGTH_SHORT).show();
                    }

                    // Opens the chase list with the slip's multiple (1 when empty), the lottery,
                    // and the play name: a single bet's name, or 混合玩法 for several. computePrizes
                    // runs first, and if it finds no prize nothing is opened.
                    Intent i = new Intent(Syx5List.this, ChaseList.class);
                    String mulStr = "";
                    if ("".equals(multiEdit.getText().toString())) {
                        mulStr = "1";
                    } else {
                        mulStr = multiEdit.getText().toString();
                    }

                    // Reads issueCount from the field again (1 when empty), so the per-issue
                    // amount below divides by the current count.
                    if ("".equals(issueEdit.getText().toString())) {
                        issueCount = 1;
                    } else {
                        issueCount = Integer.parseInt(issueEdit.getText().toString());
                    }

                    i.putExtra("multiple", mulStr);
                    i.putExtra("type", 1);
                    i.putExtra("Id", lotteryId);
                    if (betList.size() == 1) {
                        i.putExtra("playName", betList.get(0).get("play") + "");
                    } else {
                        i.putExtra("playName", "混合玩法");
                    }
                    i.putExtra("LotteryName", lotName + "");
                    i.putExtra("IsHasChasetCount", false);
                    computePrizes(betList);
                    if (prizes.size() == 0) {
                        break;
                    }
                    // Sends the smallest prize over all bets, and totalMoney split per issue: 24
                    // over 3 issues gives 8.
                    i.putExtra("oneBoundsMoney", Collections.min(prizes));
                    i.putExtra("playMoney", totalMoney / issueCount);
                    startActivity(i);
                    break;
                case R.id.image_question:
                    DialogUtils.showPlayExplainDialog(Syx5List.this, 6);
                    break;
            }
        }
    }

    /**
     * Keeps the issue count within 1..2000 and switches the confirm label and the stop-condition
     * panel between single-issue and multi-issue modes.
     */
    private class IssueTextWatch implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            // Totals are recomputed after each change, including the changes made by the clamping
            // below, and the cursor moves to the end.
            updateTotals();
            issueEdit.setSelection(issueEdit.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Calling setText here fires the watcher again with the clamped value, which then
            // passes both checks.
            if (!issueEdit.getText().toString().equals("")
                    && Integer.parseInt(issueEdit.getText() + "") > 2000) {
                issueEdit.setText(String.valueOf(2000));
                Toast.makeText(Syx5List.this,
                        "最多2000期", Toast.LENGTH_SHORT).show();

            } else if (!"".equals(issueEdit.getText().toString())
                    && Integer.parseInt(issueEdit.getText() + "") == 0) {
                issueEdit.setText("1");
                Toast.makeText(Syx5List.this,
                        "期数不能少于1期", Toast.LENGTH_SHORT).show();
            }
            // More than one issue shows 简易追号 and the stop conditions; an empty field or 1 shows
            // 投注站下单 and hides them.
            if (!"".equals(issueEdit.getText().toString()) && Integer.parseInt(issueEdit.getText() + "") > 1) {
                confirmButton.setText("简易追号");
                conditionLayout.setVisibility(View.VISIBLE);
            } else {
                confirmButton.setText("投注站下单");
                conditionLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Applies the same clamping as IssueTextWatch to the multiple, without changing any labels.
     */
    private class MultiTextWatch implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            updateTotals();
            multiEdit.setSelection(multiEdit.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (!multiEdit.getText().toString().equals("")
                    && Integer.parseInt(multiEdit.getText() + "") > 2000) {
                multiEdit.setText(String.valueOf(2000));
                Toast.makeText(Syx5List.this,
                        "最高为2000倍", Toast.LENGTH_SHORT).show();

            } else if (!"".equals(multiEdit.getText().toString())
                    && Integer.parseInt(multiEdit.getText() + "") == 0) {
                multiEdit.setText("1");
                Toast.makeText(Syx5List.this,
                        "倍数不能少于1倍", Toast.LENGTH_SHORT).show();
            }


        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the top back button: it asks for confirmation when bets exist and
        // otherwise returns to the picker, and the key is always consumed. Other keys go to the
        // superclass.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (betList.size() > 0) {
                confirmExit();
            } else {
                backToLottery();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Adds one random bet, a count of 1 costing 2, for the current play. Plays 0 to 7 ask
     * RandomNumber for 1 to 8 picks out of 11, plays 8 and 9 ask for 3, and plays 10 and 11 ask
     * for 2. Plays 12 to 17 reuse the picks and names of plays 1 to 6, 18 uses play 11 and 19 uses
     * play 9. Any other play adds nothing.
     */
    private void randomPick() {
        switch (playType) {
            case 0:
                String ball = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 1), 0);
                addBet(LotStr.playNames[playType], ball, "1", "2", 0);
                break;
            case 1:
                String ball1 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 2), 1);
                addBet(LotStr.playNames[playType], ball1, "1", "2", 0);
                break;
            case 2:
                String ball2 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 3), 2);
                addBet(LotStr.playNames[playType], ball2, "1", "2", 0);
                break;
            case 3:
                String ball3 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 4), 3);
                addBet(LotStr.playNames[playType], ball3, "1", "2", 0);
                break;
            case 4:
                String ball4 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 5), 4);
                addBet(LotStr.playNames[playType], ball4, "1", "2", 0);
                break;
            case 5:
                String ball5 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 6), 5);
                addBet(LotStr.playNames[playType], ball5, "1", "2", 0);
                break;
            case 6:
                String ball6 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 7), 6);
                addBet(LotStr.playNames[playType], ball6, "1", "2", 0);
                break;
            case 7:
                String ball7 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 8), 7);
                addBet(LotStr.playNames[playType], ball7, "1", "2", 0);
                break;
            case 8:
                String ball8 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 3), 8);
                addBet(LotStr.playNames[playType], ball8, "1", "2", 0);
                break;
            case 9:
                String ball9 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 3), 9);
                addBet(LotStr.playNames[playType], ball9, "1", "2", 0);
                break;
            case 10:
                String ball10 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 2), 10);
                addBet(LotStr.playNames[playType], ball10, "1", "2", 0);
                break;
            case 11:
                String ball11 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 2), 11);
                addBet(LotStr.playNames[playType], ball11, "1", "2", 0);
                break;
            case 12:
                String ball12 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 2), 1);
                addBet(LotStr.playNames[1], ball12, "1", "2", 0);
                break;
            case 13:
                String ball13 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 3), 2);
                addBet(LotStr.playNames[2], ball13, "1", "2", 0);
                break;
            case 14:
                String ball14 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 4), 3);
                addBet(LotStr.playNames[3], ball14, "1", "2", 0);
                break;
            case 15:
                String ball15 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 5), 4);
                addBet(LotStr.playNames[4], ball15, "1", "2", 0);
                break;
            case 16:
                String ball16 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 6), 5);
                addBet(LotStr.playNames[5], ball16, "1", "2", 0);
                break;
            case 17:
                String ball17 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 7), 6);
                addBet(LotStr.playNames[6], ball17, "1", "2", 0);
                break;
            case 18:
                String ball18 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 2), 11);
                addBet(LotStr.playNames[11], ball18, "1", "2", 0);
                break;
            case 19:
                String ball19 = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(11, 3), 9);
                addBet(LotStr.playNames[9], ball19, "1", "2", 0);
                break;
        }
    }

    private void computePrizes(List<Map<String, Object>> betList) {
        // A nonzero prize on a bet is used as it is. A 0 prize is replaced by prizeTable at each
        // index below prizeTable.length whose play name matches. A bet that matches none of those
        // names adds nothing, so prizes can be shorter than betList or empty.
        prizes = new ArrayList<Integer>();
        for (int i = 0; i < betList.size(); i++) {
            if (Integer.parseInt(betList.get(i).get("prize").toString()) == 0) {
                for (int j = 0; j < prizeTable.length; j++) {
                    if (LotStr.playNames[j].equals(betList.get(i).get("play"))) {
                        prizes.add(prizeTable[j]);
                    }
                }
            } else {
                prizes.add(Integer.parseInt(betList.get(i).get("prize").toString()));
            }
        }
    }

    private void submitChase(JSONArray jsonArray) {

        // Acts only on a non-empty array of chaseable issues. Asking for more issues than the
        // array holds closes the progress dialog and shows a toast. Otherwise it writes one
        // Id,multiple,amount entry per issue and starts LotteryBuy; any exception is printed and
        // no purchase starts.
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                if (issueCount > jsonArray.length()) {//追号期数不能大于可追期数
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    Toast.makeText(Syx5List.this, "追号期数不能大于可追期数", Toast.LENGTH_SHORT).show();
                } else {
                    chaseData = "";
                    chaseTotalMoney = 0;
                    if (hasChase) {
                        // Chase path: starts at the skip count of the first chase item and uses
                        // each later item's own multiple. With 3 bets and multiple 4, an entry's
                        // amount is 3 × 2 × 4 = 24, which is added to chaseTotalMoney. issueCount
                        // becomes the number of items used.
                        int index = ChaseList.chaseItems.get(0).skip;
                        issueCount = ChaseList.chaseItems.size() - index;
                        for (int i = index; i < ChaseList.chaseItems.size(); i++) {
                            chaseData = chaseData + jsonArray.getJSONObject(i).getInt("Id") + "," + ChaseList.chaseItems.get(i).multiple + "," + totalInvest * 2 * ChaseList.chaseItems.get(i).multiple + ";";
                            chaseTotalMoney = chaseTotalMoney + (totalInvest * 2) * ChaseList.chaseItems.get(i).multiple;
                        }
                    } else {
                        // Plain multi-issue path: takes the first issueCount issues, each with the
                        // slip's multiple; 3 bets at multiple 2 give an amount of 12.
                        for (int i = 0; i < issueCount; i++) {
                            chaseData = chaseData
                                    + jsonArray.getJSONObject(i).getInt("Id")
                                    + ","
                                    + multiple
                                    + ","
                                    + totalInvest * 2
                                    * multiple + ";";

                        }
                    }
                    // chaseData is rebuilt from empty for each submission before it is
                    // encoded.
                    chaseData = URLEncoder.encode(
                            chaseData.substring(0, chaseData.length() - 1),
                            App.charsetName);

                    // Runs the purchase with the encoded chaseData; onBuyResult closes the
                    // progress dialog the caller opened.
                    new LotteryBuy().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据期号计算追期后最后一期的期号
    private String nextIssueNo(String endIssueNo, String issueNum, int cycleNum) {
        // Adds issueNum − 1 to the two-digit issue number, subtracts cycleNum while the result is
        // above 80, then pads to two digits. 78 with 5 issues gives 82, then 2, returned as 02.
        String last = "";

        int issueNo = Integer.parseInt(endIssueNo) + Integer.parseInt(issueNum) - 1;
        if (issueNo > 80) {
            do {
                issueNo = issueNo - cycleNum;
            } while (issueNo > 80);
        }

        //加0位数补齐
        if (issueNo >= 10) {
            last = issueNo + "";
        } else {
            last = "0" + issueNo;
        }

        return last;
    }

    public String getCountdownText() {
        // The timer's ticks write this formatted remainingMillis into issueTimeText.
        return CheckTime.formatCountdown(remainingMillis);
    }

    private void loadCurrentIssue() {
        // Cancels any running timer, resets the issue and countdown text, then requests the
        // current issue. On success the timer runs for the remaining sale time; when 1 second or
        // less remains, it waits 5 seconds and shows 离下期投注还有 instead of the issue name. A null
        // result only shows a toast and starts no timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        winNumText.setText("--期");
        issueTimeText.setText("--分--秒");
        issueId = -1;
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object result) {
                if (result != null) {
                    hasIssue = true;
                    currIssue = (CurrIssue) result;
                    remainingMillis = CheckTime.getSaleRemainingMillis(currIssue);
                    if (remainingMillis > 1000) {
                        TextViewUtil.setText(winNumText, currIssue.Name);
                    } else {
                        hasIssue = false;
                        remainingMillis = 5000;
                        winNumText.setText("离下期投注还有");
                    }
                    // Ticks every second; onFinish fetches the issue again, so the cycle repeats
                    // while the activity is resumed.
                    countDownTimer = new myCountDown(remainingMillis, 1000);
                    countDownTimer.start();
                } else {
                    Toast.makeText(Syx5List.this, "获取数据失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 投注
     */
    private class LotteryBuy extends AsyncTask<Integer, Integer, Integer> {
        /**
         * Stays 0 when Lottery.buy returns null, which onBuyResult treats as a failure.
         */
        private Integer resultCode = 0;
        String errorMsg = "";

        @Override
        protected Integer doInBackground(Integer... params) {
            try {
                // The current issue, as K3List sends it; the chase path comes here without submitBet.
                int issueId = currIssue.Id;
                int isCbuy = 0;
                if (issueCount > 1 || hasChase) {// 如果是大于一期则是追号
                    isCbuy = 2;
                }
                // Copy parameters take precedence over the chase type: when buyParameters is
                // present, the type is 3.
                if (buyParameters != null) {
                    isCbuy = 3;
                }
                int hemaiID = 0;
                // The same product as totalMoney in updateTotals: price × issues × multiple.
                int totleAmt = totalPrice * issueCount * multiple;

                String betNum = buildBetString();
                int num = totalInvest;
                int multiple = Syx5List.this.multiple;
                int totalAmt = totleAmt;
                // Chase amounts already include each issue's multiple, so the request sends their
                // sum with multiple 1.
                if (hasChase) {
                    totalAmt = chaseTotalMoney;
                    multiple = 1;
                }
                int totalBonus = 1;
                int isOpen = 1;
                int secretType = 0;
                int secretValue = 0;
                int useRedPacket = 1;
                int nineToOffset = 0;
                int schemeAmt;

                // Without buyParameters the scheme amount equals the total.
                if (buyParameters != null) {
                    totalBonus = buyParameters[0];
                    isOpen = buyParameters[1];
                    schemeAmt = buyParameters[2];
                    secretType = buyParameters[3];
                    secretValue = buyParameters[4];
                    nineToOffset = buyParameters[5];
                    useRedPacket = buyParameters[6];
                } else {
                    schemeAmt = totalAmt;
                }

                String remData = "";

                //追号期数
                int chaseCount = issueCount <= 1 ? 0 : issueCount;

                // A single issue sends a chase count of 0 and no chase data.
                String chased = issueCount > 1 ? chaseData : "";
                AppCall baseBll = Lottery.buy(lotteryId, hemaiID, issueId, isCbuy, betNum,
                        num, multiple, totalAmt, totalBonus, isOpen, schemeAmt, 1, secretType, secretValue,
                        remData, useRedPacket, nineToOffset, copyFlag, copyValue, chaseCount,
                        chased, chaseTimes, stopWhileOpen, payPassword);
                // A null reply leaves resultCode at 0. An empty Error string means success
                // (10000), and any other text is kept for display with -10000.
                if (baseBll != null) {
                    if ("".equals(baseBll.Error)) {
                        resultCode = 10000;
                    } else {
                        errorMsg = baseBll.Error;
                        resultCode = -10000;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception gives -1, which leads to the general failure message.
                resultCode = -1;
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            onBuyResult(result);
        }

        /**
         * Runs on the UI thread. Success (10000) empties the slip and offers to view the scheme or
         * go back; 0, -1 and -10000 close the progress dialog and show an error.
         */
        protected void onBuyResult(Integer result) {
            // 投注成功调用.
            if (result > 1) {
                betList.clear();
                refreshList();
                DialogUtils.showLotteryTips(Syx5List.this, "投注成功！", "确定", "查看方案",
                        new DialogUtils.DialogTextClick() {

                            @Override
                            public void onConfirm() {
                                // Chase and multi-issue buys open ChaseDetail, and single-issue
                                // buys open BetRecord; both then finish this activity.
                                if (hasChase
                                        || (!"".equals(issueEdit.getText()
                                        .toString()) && Integer
                                        .parseInt(issueEdit.getText()
                                                .toString()) > 1)) {
                                    Intent todayIntent = new Intent(
                                            Syx5List.this, ChaseDetail.class);
                                    startActivity(todayIntent);
                                    finish();
                                } else {
                                    Intent txList = new Intent(Syx5List.this, BetRecord.class);

                                    startActivity(txList);
                                    finish();
                                }

                            }

                            @Override
                            public void onCancel() {
                                backToLottery();
                            }
                        });

                progressDialog.cancel();

            } else if (result <= 0) {
                progressDialog.cancel();

                if (result == -10000) {
                    progressDialog.cancel();

                    if ("".equals(errorMsg)) {
                        showError("投注异常，请稍后重试");
                    } else if (errorMsg.contains("充值") || errorMsg.contains("余额不足")) {
                        DialogUtils.showGoRechargeDialog(Syx5List.this, errorMsg, isFinishing());
                    } else {
                        showError(errorMsg);
                        // hasChase is cleared only on this plain server-error path.
                        hasChase = false;
                    }
                } else {
                    showError("投注失败，请稍后重试");
                }
            }
        }
    }

    /**
     * Drives the sale countdown shown in issueTimeText; when it finishes, the current issue is
     * reloaded.
     */
    private class myCountDown extends CountDownTimer {
        myCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Drops the finished timer; loadCurrentIssue then assigns a new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            try {
                loadCurrentIssue();
                // When hasIssue is true, a message box shows the formatted issue name.
                if (hasIssue) {
                    DialogUtils.showMessageBox(Syx5List.this, TextViewUtil.formatIssueName(currIssue.Name), isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Counts its own remainingMillis down by 1000 instead of using millisUntilFinished, so
            // the display follows the value set in loadCurrentIssue.
            remainingMillis -= 1000;
            issueTimeText.setText(getCountdownText());
        }
    }

    @Override
    protected void onResume() {
        // Fetches only when no timer is running and a refresh is pending, so returning to the
        // screen does not start a second timer.
        if (countDownTimer == null && needRefresh) {
            loadCurrentIssue();
            needRefresh = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running timer sets needRefresh, so that the next onResume fetches the issue and
        // restarts the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            needRefresh = true;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void backToLottery() {
        // Finishes this slip and opens the picker with the same lottery id, name and sub-type;
        // betList is not passed along.
        Intent intent = new Intent(Syx5List.this, Lottery_11x5.class);
        intent.putExtra(LotStr.lotteryId, lotteryId);
        intent.putExtra(LotStr.lotName, lotName);
        intent.putExtra(LotStr.lotSub, lotSub);
        finish();
        startActivity(intent);
    }
}
