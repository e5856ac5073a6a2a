/*
 * Builds, shows and submits a list of lottery bets. Rows come from a number picker, a saved scheme
 * or a chase plan, and each row is kept in betItems. Every change to the rows or to the issue and
 * multiple boxes runs recalcTotals, and the submit path reuses the counts and money it derives.
 * Submitting passes through a commit dialog and an optional pay-password prompt. For more than one
 * issue it then fetches the chaseable issue ids, and it always ends in GetCurrIssue, which first
 * fetches the current issue and then runs again to send the buy request. A sale countdown and a
 * last-draw poll keep the header current: onPause cancels the sale timer, onStop cancels both, and
 * onResume restarts the sale countdown and the last-draw fetch.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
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
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.TimeUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.LastIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.ChaseDetail;

import com.google.gson.Gson;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class K3List extends BaseActivity {
    /**
     * lotteryId, lotteryExtra and lotteryName are static, so they outlive this activity instance
     * and keep their earlier values when a later intent does not supply them. lotteryId also
     * prefixes every play code as lotteryId * 100.
     */
    private static int lotteryId;
    private static String lotteryExtra;
    private static String lotteryName;
    /**
     * Each row maps the itemKeys names to string values. recalcTotals, buildBetParams and
     * buildChaseBallCodes all read rows in this shape, so InvestNum and Money must always hold
     * numeric text.
     */
    private List<Map<String, Object>> betItems = new ArrayList<>();
    private List<Integer> chaseBallCodes;
    /**
     * Stays -1 until the fetch step of GetCurrIssue succeeds. Any positive value lets the next
     * submit skip that fetch and go straight to buying. The sale countdown sets it back to -1
     * whenever an issue closes.
     */
    private long chaseIssueId = -1L;
    /**
     * Count of preview selections passed in by the picker. addBetsFromParams lowers it by one for
     * each preview 和值 sum of 3 or 18 and for each preview 二同号单选 row it splits off.
     */
    private long ylInvestNum = 0;
    /**
     * Holds the InvestNum and TotalMoney strings from the picker intent, and also serves as a
     * scratch slot for the last joined number string under "result".
     */
    HashMap<String, String> investParams = new HashMap<>();
    /**
     * Milliseconds left in the current sale window. refreshCurrentIssue sets it, and each tick of
     * myCountDownTimer lowers it by 1000.
     */
    private long countDownMillis;
    private myCountDown myCountDownTimer = null;
    private OpenNumCountDown openCountDown;
    /**
     * Works together with chaseIssueId to choose which half of GetCurrIssue.get runs. While this
     * is true and chaseIssueId is not positive, the task only fetches the current issue; commit
     * then sets it false and starts the buying run.
     */
    private boolean issueFetchAllowed = true;
    /**
     * submitBet resets this flag. Only the confirm-purchase dialog in GetCurrIssue.commit sets it,
     * and that dialog appears only for result -1 when the flag is already true.
     */
    private boolean retrySubmit = false;
    private String playName = "";
    /**
     * Tells onResume to restart the sale countdown and the last-draw fetch. Scheme and picker
     * intents set it, as does onPause when it cancels a running timer; onResume clears it once it
     * acts on it.
     */
    private Boolean resumeOnResume = false;
    /**
     * totalMoney is multiple * issueCount * unitCount from recalcTotals and is shown in the commit
     * dialog. playMoney is unitCount alone, the money for one issue at multiple 1, and is passed
     * to ChaseList.
     */
    private int totalMoney = 0;
    private int playMoney = 0;
    /**
     * Seven values from a ChaseList return intent. GetCurrIssue.get reads them at indices 0 to 6
     * as qBuyCount, sellWayId, schemeMoney, ming, min, chaseTerms and ratio. submitBet sets it to
     * null, so only the chase-return path sends them, and a non-null value forces purchase
     * category 3.
     */
    private int buyParameters[];
    /**
     * buildChaseBallCodes reads this as chaseMultipliers[j - 1], where j is the row's index in
     * playNameIds. Index 0 of playNameIds uses ballCodes instead.
     */
    private int[] chaseMultipliers = {40, 240, 15, 80, 40, 8, 10, 8, 40}; // 依次对应 playNameIds[1] 到 playNameIds[9]
    /**
     * buildChaseBallCodes reads this as ballCodes[sum - 3]. For example, sum 10 gives index 7 and
     * the value 9, and a sum outside 3 to 18 would fall off the array.
     */
    private int[] ballCodes = {240, 80, 40, 25, 16, 12, 10, 9, 9, 10, 12, 16, 25, 40, 80, 240}; // 和值 3 到 18 依次对应的值
    /**
     * Holds the URL-encoded "issueId,multiple,money" triples joined by ";" that applyChaseIssues
     * builds for the buy call. submitBet empties it, so a single-issue bet sends an empty string.
     */
    private String chaseDetails = "";
    /**
     * recalcTotals parses multiple and issueCount from the two edit boxes, or from their hints
     * when a box is empty. unitCount sums the Money column of betItems, and totalUnits sums the
     * InvestNum column.
     */
    int multiple = 0;
    int issueCount = 0;
    int unitCount = 0;
    int totalUnits = 0;
    /**
     * True only for chase orders built in ChaseList. It makes applyChaseIssues take per-issue
     * multiples from ChaseList.chaseItems, and it makes the buy call send chaseTotalMoney with
     * multiple 1.
     */
    private boolean chaseMode = false;
    private int chaseTotalMoney = 0;
    /**
     * Pay password entered in the prompt. It stays empty when SoftApplication.isPayPasswordNeeded
     * returns false and is passed to Lottery.buy unchanged.
     */
    private String tradePassword = "";
    /**
     * Set from the copy choice in the commit dialog, or from the chase intent, and passed on to
     * Lottery.buy. In the dialog path copyValue is 0 whenever copyFlag is false.
     */
    boolean copyFlag = false;
    int copyValue = 0;
    private ArrayList<String> resultNumbers;// 选中的号码值
    private ArrayList<String> resultNumbers2;// 选中的号码值
    private ArrayList<String> ylResultNumbers;// 选中的预览号码值
    /**
     * When the picker sends a non-empty list, addBetsFromParams adds each entry as its own
     * one-unit row of money 2 and ignores the other number lists.
     */
    private ArrayList<String> ylBets;
    /**
     * Reused for every submit. Each path creates a new dialog before starting work, and
     * GetCurrIssue.commit cancels whichever dialog this field holds at that moment.
     */
    private ProgressDialog ProgressDialog;
    private View multiReduceView, multiAddView;
    private EditText issueEdit, multiEdit, chaseTimesEdit;
    /**
     * Paired with itemKeys by position, so the i-th key fills the i-th row view. Reordering one
     * array without the other swaps the columns in the list.
     */
    private int[] itemViewIds = {R.id.k3_np_listitem_plays, R.id.k3_np_listitem_playsno, R.id.k3_np_listitem_investNum,
            R.id.k3_np_listitem_money};// SimpleAdapter中条目视图ID
    private String[] itemKeys = {"play", "ball", "InvestNum", "Money"};//SimpleAdapter中条目视图的标签数据
    private LastIssue lastIssue;
    /**
     * Set either by refreshCurrentIssue or by the fetch step of GetCurrIssue, and it supplies the
     * issue Id and Name for buying. The confirm button will not go on while it is null.
     */
    private CurrIssue currIssue;
    private TextView lastIssueText, winNumText, issueText, issueTimeText, investNumText, moneyText;
    private TextView clearText, addText, randomText, backText, confirmText, chaseText;
    private ImageView questionImage;
    private LinearLayout conditionLayout, backLayout;
    private CheckBox stopWhileOpenBox, stopByOpenTimeBox;
    /**
     * False while the sale window has one second or less left. The countdown's onFinish shows the
     * new-issue message only when this is true.
     */
    private boolean issueValid;
    private View issueReduceView, issueAddView;
    private ListView betListView;
    /**
     * Chase stop options sent with every buy. chaseCount comes from chaseTimesEdit, is 0 when the
     * stop-by-time box is unchecked, and the confirm path rejects values above 5.
     */
    boolean stopWhileOpen = true;
    int chaseCount = 1;
    /**
     * Order matters here. A name's index is the argument buildBetParams passes to setPlayCode, and
     * that index minus one picks the chaseMultipliers entry. The matching compares each row's play
     * text with these resource strings.
     */
    private final int[] playNameIds = {R.string.k3_hz, R.string.k3_3thtx, R.string.k3_3thdx, R.string.k3_2thfx, R.string.k3_2thdx,
            R.string.k3_3bth, R.string.k3_2bth, R.string.k3_3lhtx, R.string.k3_dt_2bth, R.string.k3_dt_3bth};
    /**
     * Last code set by setPlayCode, which buildBetParams writes into each row. A row whose play
     * text matches no name reuses the code of the row before it, or 3 for the first row.
     */
    int playCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k3_list);
        // Keeps the soft keyboard closed when the page opens, even though the page has edit boxes.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // bindViews must run before bindListeners, which attaches to the views it finds.
        // loadIntentData comes last because addBetItem runs recalcTotals, which reads multiEdit
        // and issueEdit.
        bindViews();
        bindListeners();
        loadIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that loadIntentData, which reads getIntent(), sees the new
        // extras. betItems is not cleared, so bets from the new intent are added to the rows
        // already listed.
        setIntent(intent);
        loadIntentData();
    }

    private void bindViews() {
        backText = (TextView) findViewById(R.id.top_back_text);
        issueText = (TextView) findViewById(R.id.k3_np_listnum_top_issue);
        issueTimeText = (TextView) findViewById(R.id.k3_np_listnum_top_issuetime);
        winNumText = (TextView) findViewById(R.id.k3_np_listnum_winNum);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        addText = (TextView) findViewById(R.id.k3_listnum_layout_add);
        randomText = (TextView) findViewById(R.id.k3_listnum_layout_random);
        clearText = (TextView) findViewById(R.id.k3_listnum_layout_clear);
        issueAddView = findViewById(R.id.list_issue_add);
        issueReduceView = findViewById(R.id.k3_listnum_issuereduce);
        issueEdit = (EditText) findViewById(R.id.list_edit_issue);
        multiAddView = findViewById(R.id.list_num_multiadd);
        multiReduceView = findViewById((R.id.k3_listnum_multireduce));
        multiEdit = (EditText) findViewById(R.id.list_edit_multi);
        investNumText = (TextView) findViewById(R.id.k3_listnum_newpage_InvestNum);
        moneyText = (TextView) findViewById(R.id.list_num_page_money);
        confirmText = (TextView) findViewById(R.id.list_num_confirm);
        chaseText = (TextView) findViewById(R.id.list_number_znzh);
        betListView = (ListView) findViewById(R.id.k3_np_listnum_top_listView);
        lastIssueText = (TextView) findViewById((R.id.knpln_txt));
        betListView.setDivider(null);
        conditionLayout = (LinearLayout) findViewById(R.id.layout_condition);
        // Stays hidden until IssueTextWatch sees an issue count above 1, because the chase stop
        // options only apply to multi-issue bets.
        conditionLayout.setVisibility(View.GONE);
        stopWhileOpenBox = (CheckBox) findViewById(R.id.isStop_whileOpen);
        stopByOpenTimeBox = (CheckBox) findViewById(R.id.isStop_byOpenTime);
        chaseTimesEdit = (EditText) findViewById(R.id.chase_edit_times);
        questionImage = (ImageView) findViewById(R.id.image_question);
    }

    private void bindListeners() {
        // Every clickable control shares the Click handler, which dispatches on the view id.
        chaseText.setOnClickListener(new Click());
        backLayout.setOnClickListener(new Click());
        addText.setOnClickListener(new Click());
        clearText.setOnClickListener(new Click());
        randomText.setOnClickListener(new Click());
        issueAddView.setOnClickListener(new Click());
        issueReduceView.setOnClickListener(new Click());
        multiAddView.setOnClickListener(new Click());
        multiReduceView.setOnClickListener(new Click());
        confirmText.setOnClickListener(new Click());
        questionImage.setOnClickListener(new Click());
        // Both watchers call recalcTotals after each edit, so the count and money labels follow
        // the boxes as the user types.
        issueEdit.addTextChangedListener(new IssueTextWatch());
        multiEdit.addTextChangedListener(new MultiTextWatch());
    }

    /**
     * Resets the four number lists, then takes one of four routes based on the extras: a scheme
     * bundle, a "state" of "1000" (nothing is loaded), a chase order from ChaseList, or fresh
     * picks from a selection page. The title is set afterwards in every case from the static
     * lotteryName.
     */
    private void loadIntentData() {
        resultNumbers = new ArrayList<>();
        resultNumbers2 = new ArrayList<>();
        ylResultNumbers = new ArrayList<>();
        ylBets = new ArrayList<>();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // Scheme route: any non-null isSchemes extra sends the whole bundle to
            // loadSchemeBundle and asks onResume to start the issue timers.
            if (extras.getString("isSchemes") != null) {
                resumeOnResume = true;
                loadSchemeBundle(extras);
            } else if (!"1000".equals(extras.getString("state"))) {
                // Chase orders coming back from ChaseList are submitted straight away, behind a
                // pay-password prompt when isPayPasswordNeeded reports true.
                if (extras.getBoolean(AppStr.hasChasetKey)) {
                    // Each chase option has a default when absent. lotteryId falls back to its
                    // current static value, so a chase intent without an id keeps the lottery
                    // already shown.
                    copyValue = extras.getInt(AppStr.commissionKey, 0);
                    copyFlag = extras.getBoolean(AppStr.canCopyKey, false);
                    lotteryId = extras.getInt(AppStr.lotteryIdKey, lotteryId);
                    buyParameters = extras.getIntArray("Buy_parameters");
                    chaseCount = extras.getInt(AppStr.CHASE_TIMES, 1);
                    stopWhileOpen = extras.getBoolean(AppStr.stopWhileOpenKey, true);
                    if (SoftApplication.isPayPasswordNeeded()) {
                        DialogUtils.showPayPwdDialog(this, new DialogUtils.DialogMessageClick() {
                            @Override
                            public void onConfirm(String message) {
                                tradePassword = message;
                                buildBetParams();
                                ProgressDialog = new ProgressDialog(K3List.this);
                                ProgressDialog.setMessage("正在提交，请稍后...");
                                ProgressDialog.setCanceledOnTouchOutside(false);
                                ProgressDialog.show();
                                // chaseMode has to be true before requestChaseList, because
                                // applyChaseIssues reads it to choose between the ChaseList
                                // multiples and the single multiple box.
                                chaseMode = true;
                                requestChaseList();
                            }

                            @Override
                            public void onCancel(String message) {
                            }
                        });
                    } else {
                        buildBetParams();
                        ProgressDialog = new ProgressDialog(this);
                        ProgressDialog.setMessage("正在提交，请稍后...");
                        ProgressDialog.setCanceledOnTouchOutside(false);
                        ProgressDialog.show();
                        chaseMode = true;
                        requestChaseList();
                    }
                } else {
                    // Picker route: InvestNum arrives as a string and must parse as a long.
                    // TotalMoney is kept as a string and parsed later in addBetsFromParams.
                    lotteryName = extras.getString(LotStr.playNameKey);
                    lotteryId = extras.getInt(LotStr.lotteryIdCapKey);
                    lotteryExtra = extras.getString(LotStr.chartCodeKey);
                    ylBets = extras.getStringArrayList("ylb_tz");
                    resultNumbers = extras.getStringArrayList("resultList");
                    resultNumbers2 = extras.getStringArrayList("resultList_2");
                    ylResultNumbers = extras.getStringArrayList("resultList_yl");
                    ylInvestNum = extras.getLong("ylInvestNum");
                    long InvestNum = Long.parseLong(extras.getString("InvestNum"));
                    investParams.put("InvestNum", InvestNum + "");
                    investParams.put("TotalMoney", extras.getString("TotalMoney"));
                    playName = extras.getString("play");
                    addBetsFromParams(extras.getString("play"), investParams);
                    // Lets onResume start the issue countdown and the last-draw fetch for this
                    // lottery.
                    resumeOnResume = true;
                }
            }
        }
        TextViewUtil.setText(backText, lotteryName + "投注单");
    }

    /**
     * The "result" string holds rows separated by ";", each shaped "numbers|playCode|count", which
     * is the layout buildBetParams builds before encoding. Each row becomes a bet with money 2 per
     * unit: with lotteryId 12, "1,2|1204|3" gives suffix 4, count 3 and money 6. Rows with empty
     * numbers are skipped.
     */
    private void loadSchemeBundle(Bundle bundle) {
        String result = bundle.getString("result");
        if (!TextUtils.isEmpty(result)) {
            String[] results = result.split(";");
            lotteryName = bundle.getString(AppStr.lotNameKey);
            lotteryId = bundle.getInt(AppStr.lotteryIdKey);
            for (String res : results) {
                String[] ress = res.split("\\|");
                String playNoCode = ress[0];
                // The reverse of setPlayCode: the play code in field 1 minus lotteryId*100 gives
                // the suffix passed to getPlayTypeName. lotteryId must already be set from this
                // bundle, which is why it is read before the loop.
                String playName = LotteryUtils.getPlayTypeName((Integer.parseInt(ress[1]) - lotteryId * 100));
                int investNum = Integer.parseInt(ress[2]);
                if (!TextUtils.isEmpty(playNoCode)) {
                    addBetItem(playName, playNoCode, investNum + "", 2 * investNum + "");
                }
            }
        }
    }

    /**
     * Drops the trailing comma ("4,5," becomes "4,5"), stores the rest under "result" in
     * investParams, and adds a row only when something is left. An empty buffer adds nothing.
     */
    private void addBufferedBet(StringBuffer buffer, String playName, String count, String money) {
        if (buffer.length() > 0) {
            buffer.replace(buffer.length() - 1, buffer.length(), "");
        }
        investParams.put("result", buffer.toString());
        String result = investParams.get("result");
        if (!TextUtils.isEmpty(result)) {
            addBetItem(playName, result, count + "", money + "");
        }
    }

    /**
     * Turns the picker's lists into bet rows according to the play name. In this method investNum
     * holds the parsed TotalMoney, not a count. Some branches split selections into separate
     * one-unit rows and lower the count or money left for the joined row; others ignore the passed
     * counts and add one-unit rows of money 2.
     */
    public void addBetsFromParams(String playName, HashMap<String, String> tzParams) {
        String InvestNum = tzParams.get("InvestNum");
        String TotalMoney = tzParams.get("TotalMoney");
        int countInteger = Integer.parseInt(InvestNum);
        int investNum = Integer.parseInt(TotalMoney);
        StringBuffer buffer = new StringBuffer();
        // Preview bets replace every other source. Each becomes its own row with count 1 and money
        // 2.
        if (ylBets.size() != 0) {
            for (int i = 0; i < ylBets.size(); i++) {
                addBetItem(playName, ylBets.get(i), "1", "2");
            }
        } else if (playName.equals("胆拖二不同") || playName.equals("胆拖三不同")) {
            buffer.append("胆:");
            for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                buffer.append(resultNumbers.get(i).trim()).append(",");
            }
            if (buffer.length() > 0) {
                buffer.replace(buffer.length() - 1, buffer.length(), "");
            }
            buffer.append("拖:");
            for (int i = 0, len = resultNumbers2.size(); i < len; i++) {
                buffer.append(resultNumbers2.get(i).trim()).append(",");
            }
            addBufferedBet(buffer, playName, countInteger + "", investNum + "");
        } else {
            // Sums 3 and 18 are split off as 三同号单选 rows "111" and "666", each with count 1 and
            // money 2, and the other sums are joined into one 和值 row. If every selected sum is 3
            // or 18, the buffer stays empty and no 和值 row is added.
            if (playName.equals("和值")) {
                if (ylResultNumbers.size() > 0) {
                    for (String s : ylResultNumbers) {
                        switch (s) {
                            case "3":
                                addBetItem("三同号单选", "111", "1", "2");
                                ylInvestNum -= 1L;
                                investNum -= 2;
                                break;
                            case "18":
                                addBetItem("三同号单选", "666", "1", "2");
                                ylInvestNum -= 1L;
                                investNum -= 2;
                                break;
                            default:
                                buffer.append(s.trim()).append(",");
                                break;
                        }
                    }
                    // The preview 和值 row takes its count from ylInvestNum after the deductions and
                    // charges 2 per unit.
                    addBufferedBet(buffer, playName, ylInvestNum + "", 2 * ylInvestNum + "");
                }
                if (resultNumbers.size() > 0) {
                    // A fresh buffer keeps the preview sums out of the row built from
                    // resultNumbers.
                    buffer = new StringBuffer();
                    for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                        String number = resultNumbers.get(i);
                        switch (number) {
                            case "3":
                                addBetItem("三同号单选", "111", "1", "2");
                                countInteger -= 1;
                                investNum -= 2;
                                break;
                            case "18":
                                addBetItem("三同号单选", "666", "1", "2");
                                countInteger -= 1;
                                investNum -= 2;
                                break;
                            default:
                                buffer.append(number.trim()).append(",");
                                break;
                        }
                    }
                    // For example, ["3","10"] with InvestNum "2" adds a 三同号单选 "111" row, lowers
                    // countInteger to 1, then adds 和值 "10" with count 1 and money 2.
                    addBufferedBet(buffer, playName, countInteger + "", 2 * countInteger + "");
                }
            } else if (playName.equals("三同号通选")) {
                // All six triples go into one row, and count and money come straight from
                // InvestNum and TotalMoney.
                tzParams.put("result", "111,222,333,444,555,666");
                String result = tzParams.get("result");
                if (!TextUtils.isEmpty(result)) {
                    addBetItem(playName, result, countInteger + "", investNum + "");
                }
            } else if (playName.equals("二同号单选")) {
                // Each preview pick becomes its own one-unit row and lowers ylInvestNum and
                // investNum to match.
                if (ylResultNumbers.size() > 0) {
                    for (String s : ylResultNumbers) {
                        addBetItem("二同号单选", s, "1", "2");
                        ylInvestNum -= 1L;
                        investNum -= 2;
                    }
                }
                // Produces "pairs#singles". For example, ["11","22"] and ["3"] give "11,22#3",
                // with count countInteger and money 2 * countInteger.
                if (resultNumbers.size() > 0) {
                    for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                        buffer.append(resultNumbers.get(i).trim()).append(",");
                    }
                    if (buffer.length() > 0) {
                        buffer.replace(buffer.length() - 1, buffer.length(), "");
                    }
                    buffer.append("#");
                    for (int i = 0, len = resultNumbers2.size(); i < len; i++) {
                        buffer.append(resultNumbers2.get(i).trim()).append(",");
                    }
                    if (buffer.length() > 0) {
                        buffer.replace(buffer.length() - 1, buffer.length(), "");
                    }
                    addBetItem("二同号单选", buffer.toString(), countInteger + "", 2 * countInteger + "");
                }
            } else if (playName.equals("三连号通选")) {
                // All four runs go into one row, with count and money taken unchanged from the
                // picker.
                tzParams.put("result", "123,234,345,456");
                String result = tzParams.get("result");
                if (!TextUtils.isEmpty(result)) {
                    addBetItem(playName, result, countInteger + "", investNum + "");
                }
            } else if (playName.equals("二同号和值") ||
                    playName.equals("二同号跨度") ||
                    playName.equals("二同号形态")) {
                // Each entry becomes a one-unit 二同号单选 row of money 2. InvestNum and TotalMoney are
                // not used on this path.
                if (resultNumbers.size() > 0) {
                    for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                        addBetItem("二同号单选", resultNumbers.get(i), "1", "2");
                    }
                }
            } else if (playName.equals("三不同和值") ||
                    playName.equals("三不同跨度") ||
                    playName.equals("三不同形态")) {
                // Same pattern as the 二同号 group: each entry becomes a one-unit 三不同号 row, and the
                // passed totals are not used.
                if (resultNumbers.size() > 0) {
                    for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                        addBetItem("三不同号", resultNumbers.get(i), "1", "2");
                    }
                }
            } else if (playName.equals("三不同号")) {
                // Each preview row lowers investNum by 2 so the joined row keeps only the
                // remaining money. For example, TotalMoney "10" with two preview rows leaves 6 for
                // the joined row. countInteger is not lowered here.
                if (ylResultNumbers.size() > 0) {
                    for (String s : ylResultNumbers) {
                        addBetItem("三不同号", s, "1", "2");
                        investNum -= 2;
                    }
                }
                if (resultNumbers.size() > 0) {
                    for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                        buffer.append(resultNumbers.get(i).trim()).append(",");
                    }
                }
                // If resultNumbers is empty the buffer is empty, so only the preview rows remain.
                addBufferedBet(buffer, playName, countInteger + "", investNum + "");
            } else {
                // Any other play follows the 三不同号 pattern: preview rows first, then one joined row
                // that holds the remaining money.
                if (ylResultNumbers.size() > 0) {
                    for (String s : ylResultNumbers) {
                        addBetItem(playName, s, "1", "2");
                        investNum -= 2;
                    }
                }

                for (int i = 0, len = resultNumbers.size(); i < len; i++) {
                    buffer.append(resultNumbers.get(i).trim()).append(",");
                }
                addBufferedBet(buffer, playName, countInteger + "", investNum + "");
            }
        }
    }

    /**
     * Every call rebuilds the adapter and reruns recalcTotals, so a loop that adds many rows
     * rebuilds the list once per row.
     */
    public void addBetItem(String play, String betNumber, String InvestNum, String Money) {
        Map<String, Object> item = new HashMap<>();
        item.put("play", play);
        item.put("ball", betNumber);
        item.put("InvestNum", InvestNum);
        item.put("Money", Money);
        betItems.add(item);
        refreshBetList();
    }

    /**
     * Cancels any running sale timer first, so only one countdown drives countDownMillis, then
     * asks GetCurrIssueAsync for the current issue.
     */
    private void refreshCurrentIssue() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object object) {
                if (object != null) {
                    issueValid = true;
                    currIssue = (CurrIssue) object;
                    // The label shows the last two characters of the issue name. For example, a
                    // name ending in "35" gives 距35期投注截止.
                    countDownMillis = CheckTime.getSaleRemainingMillis(currIssue);
                    if (countDownMillis > 1000) {
                        String saleEnd = "距"+currIssue.Name.substring(currIssue.Name.length() - 2) + "期投注截止";
                        issueText.setText(saleEnd);
                    } else {
                        // With one second or less left, the issue counts as closed. A five-second
                        // countdown runs so that its onFinish fetches the next issue soon.
                        countDownMillis = 5000;
                        issueValid = false;
                        issueTimeText.setText("离下期投注还有");
                    }
                    myCountDownTimer = new myCountDown(countDownMillis, 1000);
                    myCountDownTimer.start();
                } else {
                    Toast.makeText(K3List.this, "获取数据失败,请重试.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sale-window countdown. When it finishes, it fetches the next issue, which starts a new
     * timer, and resets chaseIssueId.
     */
    private class myCountDown extends CountDownTimer {

        private myCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check in onResume treats a null field as "no timer running", so the field
            // is cleared as well as cancelled.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            try {
                refreshCurrentIssue();
                // Setting chaseIssueId to -1 makes the next submit fetch the new current issue
                // before buying.
                chaseIssueId = -1;
                if (issueValid) {
                    DialogUtils.showMessageBox(K3List.this, TextViewUtil.formatIssueName(currIssue.Name), isFinishing(), new DialogUtils.DialogConfirmClick() {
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
            // Keeps its own count by subtracting 1000 per tick instead of reading
            // millisUntilFinished, and CheckTime.formatCountdown formats the result.
            countDownMillis = countDownMillis - 1000;
            issueTimeText.setText(CheckTime.formatCountdown(countDownMillis));
        }
    }

    /**
     * A new SimpleAdapter is built on every change. Each row's delete area removes its row from
     * betItems and rebuilds the list.
     */
    private void refreshBetList() {
        SimpleAdapter adapter = new SimpleAdapter(this,
                betItems, R.layout.k3_np_listnumberitem, itemKeys, itemViewIds) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.layout_k3listnum_item);
                deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when this row view was bound. Rebuilding the
                        // adapter right after removal keeps later positions in step with betItems.
                        betItems.remove(position);
                        refreshBetList();
                    }
                });
                return view;
            }
        };
        betListView.setAdapter(adapter);
        // Scrolls to the end so the newest row is visible, then refreshes the count and money
        // labels.
        betListView.setSelection(betItems.size());
        recalcTotals();
    }

    /**
     * Worked example: two rows with Money 2 and 6, multiple 3 and issueCount 2 give unitCount 8,
     * totalMoney 48 and the label 共48元.
     */
    private void recalcTotals() {
        totalUnits = 0;
        unitCount = 0;
        // An empty box falls back to its hint, so the hints in the layout must be numeric text.
        if (!multiEdit.getText().toString().equals("")) {
            multiple = Integer.parseInt("" + multiEdit.getText());
        } else {
            multiple = Integer.parseInt("" + multiEdit.getHint());
        }
        if (!issueEdit.getText().toString().equals("")) {
            issueCount = Integer.parseInt("" + issueEdit.getText());
        } else {
            issueCount = Integer.parseInt("" + issueEdit.getHint());
        }
        for (int i = 0; i < betItems.size(); i++) {
            Map<String, Object> item = betItems.get(i);
            totalUnits += Integer.parseInt("" + item.get("InvestNum"));
            unitCount += Integer.parseInt(item.get("Money").toString());
        }
        // When either factor is 0 the count label shows 0. The money line is still computed and
        // comes out as 0 as well.
        if (multiple == 0 || issueCount == 0) {
            investNumText.setText("共0注");
        } else {
            investNumText.setText("共" + totalUnits + "注");
        }
        totalMoney = multiple * issueCount * unitCount;
        playMoney = unitCount;
        // The confirm handler parses this label back into a number, so its 共…元 shape must not
        // change.
        moneyText.setText("共" + multiple * issueCount * unitCount + "元");
    }

    /**
     * Adds one random row suited to the current playName. Each branch adds 1 to the drawn indices
     * so dice faces run from 1 up.
     */
    private void randomPick() {
        if ("和值".equals(playName)) {
            // Adding 4 to an index from 0 to 13 yields sums 4 to 17, which leaves out 3 and 18,
            // the sums stored elsewhere as 三同号单选 rows.
            int[] nums = RandomNumber.randomUniqueIndices(14, 1);
            addBetItem(playName, String.valueOf(nums[0] + 4), "1", "2");
        } else if ("三同号单选".equals(playName) || "三同号通选".equals(playName)) {
            int[] nums = RandomNumber.randomUniqueIndices(6, 1);
            String s = (nums[0] + 1) + "";
            String ball = s + s + s;
            addBetItem("三同号单选", ball, "1", "2");
        } else if ("二同号复选".equals(playName)) {
            int[] nums = RandomNumber.randomUniqueIndices(6, 1);
            String s = (nums[0] + 1) + "";
            String ball = s + s + "*";
            addBetItem(playName, ball, "1", "2");
        } else if ("二不同号".equals(playName) || "胆拖二不同".equals(playName)) {
            int[] nums = RandomNumber.randomUniqueIndices(6, 2);
            addBetItem("二不同号", (nums[0] + 1) + "," + (nums[1] + 1), "1", "2");
        } else if ("胆拖三不同".equals(playName) || "三连号通选".equals(playName) ||
                "三不同号".equals(playName) || "三不同和值".equals(playName) ||
                "三不同跨度".equals(playName) || "三不同形态".equals(playName)) {
            int[] nums = RandomNumber.randomUniqueIndices(6, 3);
            String ball = (nums[0] + 1) + "," + (nums[1] + 1) + "," + (nums[2] + 1);
            addBetItem("三不同号", ball, "1", "2");
        } else {
            // Covers 二同号单选 and any unlisted playName, including the empty string before any picker
            // intent. For example, indices [1, 4] give "22#5".
            int[] nums = RandomNumber.randomUniqueIndices(6, 2);
            String s = (nums[0] + 1) + "";
            String ball = s + s + "#" + (nums[1] + 1);
            addBetItem("二同号单选", ball, "1", "2");
        }
    }

    // 计算追号最后一期的期号后两位，超过每日期数时回绕
    private String nextIssueNumber(String number, String count, int bitCount) {
        // Worked example: number "80", count "5" and bitCount 82 give r = 84, which wraps to 2 and
        // returns "02". With bitCount 0 or less no wrap happens, and a result below 10 gets a
        // leading zero.
        int first = Integer.parseInt(number);
        int cycle = Integer.parseInt(count);
        int r = first + cycle - 1;
        if (bitCount > 0 && r > bitCount) {
            do {
                r -= bitCount;
            } while (r > bitCount);
        }
        return r >= 10 ? r + "" : "0" + r;
    }

    /**
     * Resets the per-submit state so that leftovers from a chase-return order (buyParameters,
     * chaseMode, chaseDetails) are not sent with an ordinary bet.
     */
    private void submitBet() {
        issueFetchAllowed = true;
        ProgressDialog = new ProgressDialog(this);
        ProgressDialog.setMessage("正在提交，请稍后...");
        ProgressDialog.setCanceledOnTouchOutside(false);
        ProgressDialog.show();
        retrySubmit = false;
        chaseMode = false;
        buyParameters = null;
        chaseDetails = "";
        // More than one issue needs the chaseable issue ids first. applyChaseIssues then starts
        // GetCurrIssue itself.
        if (issueCount > 1) {
            requestChaseList();
        } else {
            new GetCurrIssue().execute(new Integer[]{0});
        }
    }

    /**
     * Clears every row only after the user confirms, then rebuilds the list so the totals drop to
     * zero.
     */
    private void showClearConfirm(String message) {
        DialogUtils.showExitDialogWithText(this, message, new DialogUtils.DialogTextClick() {
            @Override
            public void onConfirm() {
                betItems.clear();
                refreshBetList();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showErrorDialog(String message) {
        DialogUtils.showMessageBox(K3List.this, message, isFinishing(), new DialogUtils.DialogConfirmClick() {
            @Override
            public void onConfirm() {
            }
        });
    }

    /**
     * Collects one value per play for ChaseList. For example, 和值 "4,10" plus a row matching
     * playNameIds[3] adds ballCodes[1] = 80, ballCodes[7] = 9 and chaseMultipliers[2] = 15, and
     * the confirm handler sends the minimum, 9.
     */
    private void buildChaseBallCodes(List<Map<String, Object>> ids) {
        chaseBallCodes = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object> strings = ids.get(i);
            for (int j = 0; j < playNameIds.length; j++) {
                if (strings.get("play").toString().equals(getString(playNameIds[j]))) {
                    if (j > 0) {
                        chaseBallCodes.add(chaseMultipliers[j - 1]);
                    } else {
                        String[] s = strings.get("ball").toString().split(",");
                        for (String aS : s) {
                            chaseBallCodes.add(ballCodes[Integer.parseInt(aS) - 3]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the rows as "numbers|playCode|InvestNum" separated by ";". For example, with lotteryId
     * 12, a 和值 row "4,5" with count 2 gives "4,5|1201|2". The joined text is then URL-encoded.
     */
    public String buildBetParams() {
        StringBuilder ball = new StringBuilder();
        for (int i = 0, size = betItems.size(); i < size; i++) {
            Map<String, Object> item = betItems.get(i);
            if (item.get("play").equals(getString(playNameIds[0]))) {
                setPlayCode(0);
            } else if (item.get("play").equals(getString(playNameIds[1]))) {
                setPlayCode(1);
            } else if (item.get("play").equals(getString(playNameIds[2]))) {
                setPlayCode(2);
            } else if (item.get("play").equals(getString(playNameIds[3]))) {
                setPlayCode(3);
            } else if (item.get("play").equals(getString(playNameIds[4]))) {
                setPlayCode(4);
            } else if (item.get("play").equals(getString(playNameIds[5]))) {
                setPlayCode(5);
            } else if (item.get("play").equals(getString(playNameIds[6]))) {
                setPlayCode(6);
            } else if (item.get("play").equals(getString(playNameIds[7]))) {
                setPlayCode(7);
            } else if (item.get("play").equals(getString(playNameIds[8]))) {
                setPlayCode(8);
            } else if (item.get("play").equals(getString(playNameIds[9]))) {
                setPlayCode(9);
            }
            String number = (String) item.get("ball");
            // Removing 胆: and turning 拖: into # gives the server form, so "胆:1拖:2,3" becomes
            // "1#2,3".
            number = number.replace("胆:", "").replace("拖:", "#").trim();
            String v = (String) item.get("InvestNum");
            ball.append(number);
            ball.append("|");
            ball.append(playCode);
            ball.append("|").append(v);
            ball.append(";");
        }
        if (ball.length() > 0) {
            ball = ball.replace(ball.length() - 1, ball.length(), "");
        }
        // The single-argument URLEncoder.encode uses the platform default charset, while
        // applyChaseIssues passes App.charsetName.
        return URLEncoder.encode(ball.toString());
    }

    /**
     * Asks before leaving because the rows are lost. On confirm it returns to the lottery page and
     * closes this screen.
     */
    public void confirmExit() {
        DialogUtils.showExitDialogWithText(this, "退出选号数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
            @Override
            public void onConfirm() {
                betItems.clear();
                IntentUtils.startLotteryPage(K3List.this, lotteryId, lotteryName, lotteryExtra);
                K3List.this.finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // The back key is always consumed. With rows present it asks first; otherwise it goes
        // straight back to the lottery page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(betItems.size() > 0){
                confirmExit();

            }else {
                IntentUtils.startLotteryPage(this, lotteryId, lotteryName, lotteryExtra);
                K3List.this.finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * The code is lotteryId * 100 plus a fixed suffix per playNameIds index. For example,
     * lotteryId 12 with index 5 gives 1209. An index outside 0 to 9 leaves playCode unchanged.
     */
    private void setPlayCode(int index) {
        switch (index) {
            case 0:
                playCode = lotteryId * 100 + 1;
                break;
            case 1:
                playCode = lotteryId * 100 + 7;
                break;
            case 2:
                playCode = lotteryId * 100 + 6;
                break;
            case 3:
                playCode = lotteryId * 100 + 3;
                break;
            case 4:
                playCode = lotteryId * 100 + 2;
                break;
            case 5:
                playCode = lotteryId * 100 + 9;
                break;
            case 6:
                playCode = lotteryId * 100 + 4;
                break;
            case 7:
                playCode = lotteryId * 100 + 8;
                break;
            case 8:
                playCode = lotteryId * 100 + 5;
                break;
            case 9:
                playCode = lotteryId * 100 + 10;
                break;
        }
    }

    /**
     * Fetches the ids of the issues that can still be chased and passes them to applyChaseIssues.
     */
    private void requestChaseList() {
        new GetCanChaseAsync(lotteryId, new GetCanChaseAsync.DoneListener() {
            @Override
            public void onDone(JSONArray array) {
                applyChaseIssues(array);
            }
        });
    }

    private void applyChaseIssues(JSONArray data) {
        try {
            if (data != null && data.length() > 0) {
                // This compares the requested issue count before the chase-mode branch recomputes
                // issueCount from ChaseList.
                if (issueCount > data.length()) {
                    Toast.makeText(this, "追号期数不能大于可追期数", Toast.LENGTH_SHORT).show();
                    if (ProgressDialog != null) {
                        ProgressDialog.dismiss();
                    }
                } else {
                    chaseDetails = "";
                    if (chaseMode) {
                        chaseTotalMoney = 0;
                        // Chase items before skip are left out. For example, 4 items with skip 1
                        // give issueCount 3 and use data entries 1 to 3, each costing multiple *
                        // totalUnits * 2.
                        int skip = ChaseList.chaseItems.get(0).skip;
                        issueCount = ChaseList.chaseItems.size() - skip;
                        for (int i = skip; i < ChaseList.chaseItems.size(); i++) {
                            chaseDetails = chaseDetails + data.getJSONObject(i).getInt("Id") + "," + ChaseList.chaseItems.get(i).multiple +
                                    "," + ChaseList.chaseItems.get(i).multiple * (totalUnits * 2) + ";";
                            chaseTotalMoney += ChaseList.chaseItems.get(i).multiple * (totalUnits * 2);
                        }
                    } else {
                        // Uses the first issueCount ids at one shared multiple. For example,
                        // multiple 2 and totalUnits 5 give each entry "id,2,20;".
                        for (int i = 0; i < issueCount; i++) {
                            chaseDetails = chaseDetails + data.getJSONObject(i).getInt("Id") + "," + multiple +
                                    "," + multiple * (totalUnits * 2) + ";";
                        }
                    }
                    // Strips the final ";" before encoding, then starts GetCurrIssue, which
                    // fetches the current issue and then buys.
                    chaseDetails = URLEncoder.encode(chaseDetails.substring(0, chaseDetails.length() - 1), App.charsetName);
                    new GetCurrIssue().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{0});
                }
            } else {
                // A null or empty id list counts as a failed bet, and the progress dialog is
                // dismissed.
                if (ProgressDialog != null) {
                    ProgressDialog.dismiss();
                }
                showErrorDialog("投注失败，请稍后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ProgressDialog != null) {
                ProgressDialog.dismiss();
            }
            showErrorDialog("投注失败，请稍后重试");
        }
    }

    private class Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Returns to the lottery page to pick more numbers; new picks arrive through
                // onNewIntent and are added to this list.
                case R.id.k3_listnum_layout_add:
                    IntentUtils.startLotteryPage(K3List.this, lotteryId, lotteryName, lotteryExtra);
                    chaseText.setVisibility(View.VISIBLE);
                    break;
                case R.id.k3_listnum_layout_random:
                    randomPick();
                    break;
                case R.id.k3_listnum_layout_clear:
                    showClearConfirm("你确定要清除所有数据吗？");
                    break;
                //减少期号
                case R.id.k3_listnum_issuereduce:
                    // An empty box is treated as 1 before it is parsed. The count never goes below
                    // 1.
                    if (issueEdit.getText().length() == 0) {
                        issueEdit.setText("1");
                    }
                    int nNumber = Integer.parseInt("" + issueEdit.getText());
                    if (nNumber > 1) {
                        issueEdit.setText(String.valueOf(--nNumber));
                    }
                    break;
                case R.id.list_issue_add://添加期号
                    if (issueEdit.getText().length() == 0) {
                        issueEdit.setText("1");
                    }
                    int nNum = Integer.parseInt("" + issueEdit.getText());
                    // Caps the issue count at 2000.
                    if (nNum < 2000) {
                        issueEdit.setText(String.valueOf(++nNum));
                    } else {
                        Toast.makeText(K3List.this, "最高不能高于2000倍", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.k3_listnum_multireduce:
                    if (multiEdit.getText().length() == 0) {
                        multiEdit.setText("1");
                    }
                    int _Multi = Integer.parseInt("" + multiEdit.getText());
                    if (_Multi > 1) {
                        multiEdit.setText(String.valueOf(--_Multi));
                    }
                    break;
                case R.id.list_num_multiadd:
                    if (multiEdit.getText().length() == 0) {
                        multiEdit.setText("1");
                    }
                    int nMulti = Integer.parseInt("" + multiEdit.getText());
                    if (nMulti < 2000) {
                        multiEdit.setText(String.valueOf(++nMulti));
                    } else {
                        Toast.makeText(K3List.this, "最高不能高于2000倍", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The chase plan needs at least one row. The bet rows stay in this activity while
                // ChaseList opens.
                case R.id.list_number_znzh:
                    if (betItems.size() >= 1) {
                        buildChaseBallCodes(betItems);
                        Intent intent = new Intent(K3List.this, ChaseList.class);
                        // Collections.min needs chaseBallCodes to hold at least one value, which
                        // requires at least one row whose play text matches playNameIds.
                        intent.putExtra("oneBoundsMoney", (Serializable) Collections.min(chaseBallCodes));
                        intent.putExtra("multiple", "1");
                        intent.putExtra("Id", lotteryId);
                        intent.putExtra("type", 0);
                        intent.putExtra("playMoney", playMoney);
                        intent.putExtra("LotteryName", "" + lotteryName);
                        intent.putExtra("IsHasChasetCount", false);
                        // A single row passes its own play name. Several rows pass a mixed-play
                        // label.
                        if (betItems.size() == 1) {
                            intent.putExtra("playName", "" + betItems.get(0).get("play"));
                        } else {
                            intent.putExtra("playName", "混合玩法");
                        }
                        K3List.this.startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "选球不能为空！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.list_num_confirm:
                    if (betItems.size() > 0) {
                        // Total money is read back from the 共…元 label written by recalcTotals.
                        String money = moneyText.getText().toString().replace("共", "").replace("元", "");
                        if (Integer.parseInt(money) > 200000) {
                            showErrorDialog("投注金额不能超过200000元");
                            return;
                        }
                        if (betItems.size() > 0) {
                            // Without a login, the Login page opens for a result and the bet is
                            // not sent.
                            if (!UserInfo.isLogin()) {
                                Intent intent = new Intent(K3List.this, Login.class);
                                startActivityForResult(intent, 0);
                            } else {
                                if (currIssue != null) {
                                    String issueNumber = "";

                                    int chart;
                                    // Multi-issue bet: chart comes from LotteryUtils.getSaleCode,
                                    // and only a positive value builds an issue range such as
                                    // "Name-NN" through nextIssueNumber.
                                    if (!"".equals(issueEdit.getText().toString()) &&
                                            Integer.parseInt(issueEdit.getText().toString()) > 1) {
                                        chart = LotteryUtils.getSaleCode(lotteryId);

                                        if (chart > 0) {
                                            String number = currIssue.Name.substring(currIssue.Name.length() - 2);
                                            number = nextIssueNumber(number, issueEdit.getText().toString(), chart);
                                            issueNumber = currIssue.Name + "-" + number;
                                        }

                                        // chaseCount is 1 when the box is empty, the typed value
                                        // when the stop-by-time box is checked, and 0 otherwise.
                                        if (stopByOpenTimeBox.isChecked()) {
                                            if (chaseTimesEdit.getText().length() == 0) {
                                                chaseCount = 1;
                                            } else {
                                                chaseCount = Integer.parseInt(chaseTimesEdit.getText().toString());
                                            }
                                        } else {
                                            chaseCount = 0;
                                        }
                                        if (chaseCount > 5) {
                                            ToastUtils.show(K3List.this, "最大次数为5!");
                                            // break leaves the switch, so no commit dialog opens.
                                            break;
                                        }
                                        stopWhileOpen = stopWhileOpenBox.isChecked();
                                    } else {
                                        // Single issue: the current issue name is shown, and chart
                                        // 1 keeps the plain title.
                                        issueNumber = currIssue.Name;
                                        chart = 1;
                                    }
                                    String commitTitle = chart > 1 ? lotteryName + "_copy" : lotteryName;
                                    DialogUtils.showGpcCommitDialog(K3List.this, commitTitle, totalMoney + "", issueNumber, new DialogUtils.BtnCopyClick() {
                                        @Override
                                        public void onConfirm(boolean isCopy, int commission) {
                                            // Stores the copy choice before either submit route,
                                            // since Lottery.buy reads both fields.
                                            copyValue = isCopy ? commission : 0;
                                            copyFlag = isCopy ? true : false;
                                            // With a pay password required, submitBet runs only
                                            // after the password is entered and stored in
                                            // tradePassword.
                                            if (SoftApplication.isPayPasswordNeeded()) {
                                                DialogUtils.showPayPwdDialog(K3List.this, new DialogUtils.DialogMessageClick() {
                                                    @Override
                                                    public void onConfirm(String message) {
                                                        tradePassword = message;
                                                        submitBet();
                                                    }

                                                    @Override
                                                    public void onCancel(String message) {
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
                                    Toast.makeText(K3List.this, "正在加载期号,请稍等", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(K3List.this, "请选择投注号码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.top_ll_back:
                    if (betItems.size() > 0) {
                        confirmExit();
                    } else {
                        K3List.this.finish();
                        IntentUtils.startLotteryPage(K3List.this, lotteryId, lotteryName, lotteryExtra);
                    }
                    break;
                case R.id.image_question:
                    DialogUtils.showPlayExplainDialog(K3List.this, 6);
                    break;
            }
        }
    }

    /**
     * Keeps the issue box between 1 and its cap and switches the page between single-issue and
     * chase mode.
     */
    private class IssueTextWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calling setText inside onTextChanged fires this watcher again with the corrected
            // text, and that pass falls through both checks.
            if (!issueEdit.getText().toString().equals("") &&
                    Integer.parseInt("" + issueEdit.getText()) > 2000) {
                issueEdit.setText(String.valueOf(1000));
                Toast.makeText(K3List.this, "最多1000期", Toast.LENGTH_SHORT).show();
            } else if (!"".equals(issueEdit.getText().toString())
                    && Integer.parseInt("" + issueEdit.getText()) == 0) {
                issueEdit.setText("1");
                Toast.makeText(K3List.this, "期数不能少于1期", Toast.LENGTH_SHORT).show();
            }

            // More than one issue relabels the confirm button and shows the chase stop options.
            if (!"".equals(issueEdit.getText().toString())
                    && Integer.parseInt("" + issueEdit.getText()) > 1) {
                confirmText.setText("简易追号");
                conditionLayout.setVisibility(View.VISIBLE);
            } else {
                confirmText.setText("投注站下单");
                conditionLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes totals and moves the cursor to the end, so the corrected text is not
            // typed over in the middle.
            recalcTotals();
            issueEdit.setSelection(issueEdit.getText().length());
        }
    }

    /**
     * Keeps the multiple box between 1 and 2000, recomputing totals after each edit.
     */
    private class MultiTextWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!multiEdit.getText().toString().equals("") &&
                    Integer.parseInt("" + multiEdit.getText()) > 2000) {
                multiEdit.setText(String.valueOf(2000));
                Toast.makeText(K3List.this, "最高为2000倍", Toast.LENGTH_SHORT).show();
            } else if (!"".equals(multiEdit.getText().toString())
                    && Integer.parseInt("" + multiEdit.getText()) == 0) {
                multiEdit.setText("1");
                Toast.makeText(K3List.this, "倍数不能少于1倍", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            recalcTotals();
            multiEdit.setSelection(multiEdit.getText().length());
        }
    }

    /**
     * Two-phase submit task. The first run fetches the current issue, and commit then starts a
     * second run that sends the buy. The result code tells commit which case occurred.
     */
    private class GetCurrIssue extends AsyncTask {
        private Integer result = 0;
        private Object resultobj = null;
        private Integer type = 0;

        String msg = "";

        @Override
        protected Object doInBackground(Object[] params) {
            // params holds one Integer, the type, which is passed on when commit starts the buying
            // run.
            return get((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            commit((Integer) result);
        }

        // 未取到当前期时先获取当前期，取到后再提交投注
        protected Integer get(Integer... params) {
            // The type is stored so that the -10 branch of commit can start the next run with the
            // same value.
            this.type = params[0];
            try {
                String k = "";
                // Buying starts once an issue id has been recorded or the fetch step has already
                // run.
                if (chaseIssueId > 0 || !issueFetchAllowed) {
                    int cat = 0;
                    // Category 0 is a single issue, 2 is a multi-issue or chase bet, and 3 applies
                    // whenever buyParameters came from ChaseList.
                    if (issueCount > 1 || chaseMode) {
                        cat = 2;
                    }
                    if (buyParameters != null) {
                        cat = 3;
                    }
                    // Money for the whole order. For example, unitCount 8, issueCount 2 and
                    // multiple 3 give 48.
                    int money = unitCount * issueCount * multiple;
                    k = buildBetParams();
                    int count = totalUnits;
                    int multi = multiple;
                    // For chase orders the per-issue multiples are already included in
                    // chaseTotalMoney, so multiple 1 is sent.
                    if (chaseMode) {
                        money = chaseTotalMoney;
                        multi = 1;
                    }
                    int qBuyCount = 1;
                    int sellWayId = 1;
                    int ming = 0;
                    int min = 0;
                    int ratio = 1;
                    int chaseTerms = 0;
                    int schemeMoney;
                    if (buyParameters != null) {
                        qBuyCount = buyParameters[0];
                        sellWayId = buyParameters[1];
                        schemeMoney = buyParameters[2];
                        ming = buyParameters[3];
                        min = buyParameters[4];
                        chaseTerms = buyParameters[5];
                        ratio = buyParameters[6];
                    } else {
                        schemeMoney = money;
                    }

                    // Arguments are positional. The issue count is sent as 0 for a single issue,
                    // and chaseDetails is empty unless applyChaseIssues filled it.
                    AppCall value = Lottery.buy(lotteryId, 0,
                        currIssue.Id, cat, k,
                        count, multi, money, qBuyCount, sellWayId,
                        schemeMoney, 1, ming, min, "", ratio, chaseTerms, copyFlag, copyValue, issueCount <= 1 ? 0 : issueCount, chaseDetails, chaseCount, stopWhileOpen, tradePassword);
                    // An empty Error means success (10000), and any other Error is kept in msg
                    // with -10000. A null response leaves result at 0.
                    if (value != null) {
                        if ("".equals(value.Error)) {
                            result = 10000;
                        } else {
                            msg = value.Error;
                            result = -10000;
                        }
                    }
                } else {
                    AppCall caller = Lottery.getCurrIssue(lotteryId);
                    if (caller != null) {
                        // Converts caller.Result to JSON with Gson and reads it back as a
                        // CurrIssue.
                        JSONObject json = new JSONObject(new Gson().toJson(caller.Result));
                        currIssue = new Gson().fromJson(json.toString(), CurrIssue.class);
                        // -10 tells commit to record the issue id and start the buying run.
                        result = -10;
                    } else {
                        result = -2;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in either phase returns -1.
                result = -1;
            }
            return result;
        }

        /**
         * Codes above 1 mean success. Codes of 0 or below cover the fetch, network and server
         * failures, and the else branch catches any other code.
         */
        protected void commit(Integer result) {
            if (result > 1) {
                // After success the rows are cleared and the list rebuilt before the success
                // dialog shows.
                betItems.clear();
                refreshBetList();
                DialogUtils.showLotteryTips(K3List.this, "投注成功！", "确  定",
                        "查看方案", new DialogUtils.DialogTextClick() {
                            @Override
                            public void onConfirm() {
                                // onConfirm opens ChaseDetail for chase or multi-issue bets and
                                // BetRecord otherwise; onCancel returns to the lottery page.
                                if (chaseMode || (issueEdit.getText().length() > 0 &&
                                        Integer.parseInt(issueEdit.getText().toString()) > 1)) {
                                    Intent intent = new Intent(K3List.this, ChaseDetail.class);
                                    K3List.this.finish();
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(K3List.this, BetRecord.class);
                                    K3List.this.finish();
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCancel() {
                                IntentUtils.startLotteryPage(K3List.this, lotteryId, lotteryName, lotteryExtra);
                                K3List.this.finish();
                            }
                        });
                ProgressDialog.cancel();
            } else if (result <= 0) {
                // The progress dialog closes before any error or follow-up step.
                ProgressDialog.cancel();
                if ((resultobj != null)) {
                    if (result == -1 && retrySubmit) {
                        DialogUtils.showLotteryTips(K3List.this, resultobj.toString(), "确认购买", "取消",
                                new DialogUtils.DialogTextClick() {
                                    @Override
                                    public void onConfirm() {
                                        ProgressDialog = new ProgressDialog(K3List.this);
                                        ProgressDialog.setMessage("正在提交，请稍后...");
                                        ProgressDialog.setCanceledOnTouchOutside(false);
                                        ProgressDialog.show();
                                        retrySubmit = true;
                                        new GetCurrIssue().execute(new Integer[]{0});
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }
                        );
                    } else {
                        showErrorDialog(resultobj.toString());
                    }
                } else if (result == -10) {
                    // Stores the fetched issue id and turns off fetching, so the next run takes
                    // the buying branch.
                    chaseIssueId = currIssue.Id;
                    issueFetchAllowed = false;
                    new GetCurrIssue().execute(new Integer[]{type});
                } else if (result == -2) {
                    // -2 means the current-issue call returned nothing.
                    Toast.makeText(K3List.this,
                            "网络太不给力啦,请稍后重试.", Toast.LENGTH_SHORT).show();
                } else {
                    // The remaining codes (-10000, -1, 0) use msg. A message about recharging or
                    // low balance opens the recharge dialog; an empty msg shows a generic failure.
                    if ("".equals(msg)) {
                        showErrorDialog("投注失败，请稍后重试");
                    } else if (msg.contains("充值") || msg.contains("余额不足")) {
                        DialogUtils.showGoRechargeDialog(K3List.this, msg, isFinishing());
                    } else {
                        showErrorDialog(msg);
                    }
                }
            } else {
                ProgressDialog.cancel();
                showErrorDialog("投注异常，请稍后重试");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The sale timer is cancelled only while the page is hidden. The flag makes onResume fetch
        // a fresh issue, since the remaining time may be out of date.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            resumeOnResume = true;
        }
    }

    @Override
    protected void onResume() {
        // Restarts only when no sale timer is running and a restart was requested, then clears the
        // request so the next resume does not fetch twice.
        if ((myCountDownTimer == null) && resumeOnResume) {
            refreshCurrentIssue();
            new GetLastIssue().executeOnExecutor(Executors.newCachedThreadPool());
            resumeOnResume = false;
        }
        super.onResume();
    }

    /**
     * Loads the previous draw. If its numbers are not out yet, it starts OpenNumCountDown, which
     * runs this task again when it ends.
     */
    private class GetLastIssue extends AsyncTask<String, Void, String> {
        String msg = "";

        @Override
        protected String doInBackground(String... params) {
            return get(params);
        }

        @Override
        protected void onPostExecute(String s) {
            commit(s);
        }

        protected String get(String... params) {
            // Returns "10000" only when Error is empty and Result is present, "-10000" with msg
            // set on a server error, and null otherwise.
            String value = null;
            AppCall callValue = Lottery.getLastIssue(lotteryId);
            if (callValue != null) {
                if ("".equals(callValue.Error)) {
                    if (callValue.Result != null) {
                        lastIssue = LastIssue.getLastIssue(callValue);
                        value = "10000";
                    }
                } else {
                    msg = callValue.Error;
                    value = "-10000";
                }
            }
            return value;
        }

        protected void commit(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if ("10000".equals(result)) {
                    // An empty open countdown means the draw is out, so its numbers are shown.
                    if ("".equals(lastIssue.getOpenCountdown())) {
                        lastIssueText.setText(lastIssue.getName().substring(lastIssue.getName().length() - 2) + "期:");
                        winNumText.setText(lastIssue.getOpenNumber());
                    } else {
                        lastIssueText.setText(lastIssue.getName().substring(lastIssue.getName().length() - 2) + "期");
                        winNumText.setText("等待开奖..");
                        long total = TimeUtils.parseCountdown(lastIssue.getOpenCountdown());
                        // A countdown that parses to 0 still waits 15000 ms before asking again.
                        if (total == 0) {
                            total = 15000L;
                        }
                        openCountDown = new OpenNumCountDown(total, 1000);
                        openCountDown.start();
                    }
                } else {
                    Toast.makeText(K3List.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Ticks do nothing. It only waits out the draw time and then runs GetLastIssue again.
     */
    private class OpenNumCountDown extends CountDownTimer {

        private OpenNumCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (openCountDown != null) {
                openCountDown.cancel();
                openCountDown = null;
            }
            new GetLastIssue().execute();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onStop() {
        // Cancels both timers and clears the fields. onResume starts the sale countdown again and,
        // through GetLastIssue, the draw poll.
        super.onStop();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (openCountDown != null) {
            openCountDown.cancel();
            openCountDown = null;
        }
    }
}
