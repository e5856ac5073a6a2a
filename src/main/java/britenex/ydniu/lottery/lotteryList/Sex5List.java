/*
 * Acts as the bet-slip screen for a lottery game. It collects picked bets into `betList`, either
 * from intent extras, from a saved scheme string or from random picks, and shows them in a list.
 * It recomputes bet count and cost whenever the slip, the multiplier or the issue count changes.
 * `GetInfoIssueTask` fetches the current issue, and `myCountDown` with `tickSecond` runs the
 * sale-close countdown. The confirm button goes through a login check, a confirmation dialog and
 * an optional pay password to `submitBet`. `GetChase` builds per-issue chase parameters for
 * multi-issue or smart-chase bets, then `myTask` sends the order through `Lottery.buy`. The tasks
 * and UI handlers share `currentIssue`, `issueId`, the totals fields, `chasing` and
 * `progressDialog`.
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
import britenex.ydniu.chase.ChaseList;
import britenex.ydniu.common.CheckTime;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_12x5;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.ChaseDetail;

import com.google.gson.Gson;

import java.io.Serializable;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sex5List extends BaseActivity {
    private TextView issueTopText;
    private TextView issueTimeText;
    private TextView winNumText;

    private TextView backText;
    private LinearLayout backLayout;

    private View addIssueButton;
    private View reduceIssueButton;
    private EditText issueEdit;
    private View addMultiButton;
    private View reduceMultiButton;
    private EditText multiEdit;

    private TextView investNumText;
    private TextView moneyText;
    private TextView confirmText;

    private ListView betListView;
    private TextView addText;
    private TextView randomText;
    private TextView clearText;

    private ImageView questionImage;
    /**
     * Each entry holds string values under "play", "ball", "InvestNum" and "Money".
     * `refreshTotals` strips a trailing "注" or "元" before parsing, so either bare numbers or
     * suffixed text is accepted.
     */
    private List<Map<String, Object>> betList = new ArrayList<Map<String, Object>>();
    private String lotName = "";

    /**
     * A value of -1 or below means no open issue is known. `myTask` then fetches the current issue
     * before buying. It is set from `currentIssue.Id` once an open issue is loaded and reset to -1
     * while reloading or after the issue closes.
     */
    private long issueId = -1;
    /**
     * `onResume` only starts an issue fetch when this is true and no countdown is running.
     * `onCreate` sets it, and so does `onPause` when it had to cancel a live countdown.
     */
    private Boolean needRefresh = false;
    private LinearLayout layout01;
    private LinearLayout layout02;

    private TextView chaseText; //智能追号
    /**
     * Static, so every instance of this screen shares the last id loaded. `buildOrderString`
     * multiplies it by 100 to form play ids, and `restoreFromSchemes` subtracts that product back
     * out.
     */
    private static int lotteryId;

    private LinearLayout conditionLayout;//追号条件布局
    private CheckBox stopWhileOpenBox;//中奖停止
    private CheckBox stopByOpenTimeBox;//到期停止
    private EditText chaseTimesEdit;//追号次数

    private ProgressDialog progressDialog;
    private CurrIssue currentIssue;  //当前期号

    //列表绑定字段
    private int[] betViewIds = new int[]{R.id.k3_np_listitem_plays, R.id.k3_np_listitem_playsno,
            R.id.k3_np_listitem_investNum, R.id.k3_np_listitem_money};
    /**
     * `SimpleAdapter` binds `betViewKeys[i]` to `betViewIds[i]`, so the two arrays must keep the
     * same length and order.
     */
    private String[] betViewKeys = new String[]{"play", "ball", "InvestNum", "Money"};
    /**
     * Parallel to `LotStr.frontNames`: entry i belongs to the play named `frontNames[i]`.
     * `collectBoundsMoney` loops over this array's length, so `frontNames` must have at least as
     * many entries.
     */
    private int[] playIds = new int[]{14, 7, 25, 115, 930, 155, 44, 16, 1550, 255, 155, 77, 7, 25, 115, 930, 155, 44, 77, 255};

    //时间
    public int remainDays = 0;
    /**
     * These remaining-time fields are filled by `updateRemainTime` and stepped by `tickSecond`.
     * `myCountDown.onTick` also overwrites `remainSeconds` from the timer's remaining
     * milliseconds.
     */
    public int remainHours = 0;
    public int remainMinutes = 0;
    public int remainSeconds = 0;

    /**
     * At most one timer is kept. Every place that replaces or stops it cancels it and sets it to
     * null first, so a stale timer's `onFinish` cannot run.
     */
    private myCountDown countDown = null;
    /**
     * The "#" pattern prints a whole number with no decimals, so `onTick` can parse its output
     * with `Integer.parseInt`.
     */
    private DecimalFormat timeFormat = new DecimalFormat("#");
    /**
     * True when the fetched issue has already closed. When the short wait timer ends, `onFinish`
     * then refetches the issue instead of showing the closed-issue message.
     */
    private boolean waitingNextIssue = false;
    /**
     * `submitBet` sets this to true so `myTask` may fetch the issue when `issueId` is unknown. The
     * retry after that fetch sets it to false, so the task does not fetch again.
     */
    private boolean useCurrentIssue = true;

    /**
     * Index into `LotStr.frontNames`, read from the "play" extra; `randomBet` switches on it.
     */
    int playType = 3;//玩法类型
    /**
     * Set per bet by `buildOrderString`. If a bet's play name matches no `frontNames` entry, the
     * value from the previous bet (initially 3) is used.
     */
    int playIndex = 3;
    /**
     * Equals multiple × issueCount × totalBetMoney. The confirmation dialog shows it, and
     * `ChaseList` is given it divided by the issue count.
     */
    private int totalMoney = 0; //订单总金额
    /**
     * Filled by `GetChase` as "issueId,multiple,money" groups joined by ';' and then URL-encoded;
     * `Lottery.buy` receives it.
     */
    private String chaseParams = "";//组合追号参数
    private List<Integer> boundsMoneys; //用于获取每一玩法对应的奖级
    int multiple = 0; //倍数
    int issueCount = 0;//追号期数
    int totalBetMoney = 0;
    int totalBetNum = 0;//总注数
    /**
     * Set to true only on the path from the chase list (`hasChaset` extra). In that case
     * `GetChase` takes per-issue multiples from `ChaseList.chaseItems` and `myTask` charges
     * `chaseTotalMoney`.
     */
    private boolean chasing = false;//是不是追号投注
    /**
     * Sum over the chased issues of multiple × totalBetNum × 2.
     */
    private int chaseTotalMoney = 0;
    /**
     * Pay password entered in the dialog, sent with the buy call.
     */
    private String verifyCode = "";
    private String lotExtra = "";
    /**
     * In the chase-list path this comes from the bundle. On confirm it is read from the condition
     * inputs: the edit text value when "stop by time" is checked (1 if empty), otherwise 0.
     */
    int chaseTimes = 1;//追号中奖停止追号次数
    boolean stopWhileOpen = true;//追号中将是否停止

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k3_list);

        // Keeps the soft keyboard hidden when the screen opens, even though it has edit fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Makes the first `onResume` fetch the current issue and start the countdown.
        needRefresh = true;

        // Views must be bound before listeners are attached. `loadFromIntent` comes last because
        // `addBet` touches the list view and the total labels.
        bindViews();
        bindListeners();
        loadFromIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without `setIntent`, `getIntent` in `loadFromIntent` would still return the old intent.
        // New bets are appended to the existing slip.
        this.setIntent(intent);

        loadFromIntent();

    }

    private void bindViews() {
        backText = (TextView) this.findViewById(R.id.top_back_text);
        issueTopText = (TextView) this.findViewById(R.id.k3_np_listnum_top_issue);
        issueTimeText = (TextView) this.findViewById(R.id.k3_np_listnum_top_issuetime);
        winNumText = (TextView) this.findViewById(R.id.k3_np_listnum_winNum);
        backLayout = (LinearLayout) this.findViewById(R.id.top_ll_back);

        addText = (TextView) this.findViewById(R.id.k3_listnum_layout_add);
        randomText = (TextView) this.findViewById(R.id.k3_listnum_layout_random);
        clearText = (TextView) this.findViewById(R.id.k3_listnum_layout_clear);

        addIssueButton = this.findViewById(R.id.list_issue_add);
        reduceIssueButton = this.findViewById(R.id.k3_listnum_issuereduce);
        issueEdit = (EditText) this.findViewById(R.id.list_edit_issue);
        addMultiButton = this.findViewById(R.id.list_num_multiadd);
        reduceMultiButton = this.findViewById(R.id.k3_listnum_multireduce);
        multiEdit = (EditText) this.findViewById(R.id.list_edit_multi);

        investNumText = (TextView) this.findViewById(R.id.k3_listnum_newpage_InvestNum);
        moneyText = (TextView) this.findViewById(R.id.list_num_page_money);
        confirmText = (TextView) this.findViewById(R.id.list_num_confirm);

        // Reuses the play-name label of the shared layout as an issue label.
        TextView playNameText = (TextView) this.findViewById(R.id.knpln_txt);
        playNameText.setText("期号:");

        betListView = (ListView) this.findViewById(R.id.k3_np_listnum_top_listView);
        betListView.setDivider(null);

        chaseText = (TextView) this.findViewById(R.id.list_number_znzh);
        layout01 = (LinearLayout) this.findViewById(R.id.layout_01_new);
        layout02 = (LinearLayout) this.findViewById(R.id.layout_02_new);
        ///*****追号条件******/
        conditionLayout = (LinearLayout) findViewById(R.id.layout_condition);
        // `IssueTextWatch` shows the layout once the issue count is above 1.
        conditionLayout.setVisibility(View.GONE);//追号条件布局默认隐藏
        stopWhileOpenBox = (CheckBox) findViewById(R.id.isStop_whileOpen);
        stopByOpenTimeBox = (CheckBox) findViewById(R.id.isStop_byOpenTime);
        chaseTimesEdit = (EditText) findViewById(R.id.chase_edit_times);
        questionImage = (ImageView) findViewById(R.id.image_question);
    }

    private void bindListeners() {
        // One listener instance serves every button; `Click.onClick` dispatches on the view id.
        Click click = new Click();
        backLayout.setOnClickListener(click);

        addText.setOnClickListener(click);
        clearText.setOnClickListener(click);
        randomText.setOnClickListener(click);

        addIssueButton.setOnClickListener(click);
        reduceIssueButton.setOnClickListener(click);
        addMultiButton.setOnClickListener(click);
        reduceMultiButton.setOnClickListener(click);

        confirmText.setOnClickListener(click);
        chaseText.setOnClickListener(click);
        questionImage.setOnClickListener(click);

        // The watchers clamp typed values and recompute totals after every edit.
        IssueTextWatch issueWatch = new IssueTextWatch();
        issueEdit.addTextChangedListener(issueWatch);
        MultiTextWatch multiWatch = new MultiTextWatch();
        multiEdit.addTextChangedListener(multiWatch);
    }

    //从Bundle中恢复已保存的注单
    private void restoreFromSchemes(Bundle bundle) {
        // Entries are split on ';' and then on '|', which is escaped because `split` takes a
        // regex. A trailing ';' adds no empty entry, because `split` drops trailing empty strings.
        // Each entry needs all three fields, or parsing throws. Example with `lotteryId` 411:
        // "1,2|41105|3" gives play name `getPlayName(5)`, ball "1,2", 3 bets and 6 money.
        String result = bundle.getString("result");//格式:6,8,4,2,1:0|41105|1;6,2,8,4,1:0|41105|1;
        lotName = bundle.getString("lotName");
        lotteryId = bundle.getInt(AppStr.lotteryIdCapKey);
        if (result != null) {
            String[] plays = result.split(";");
            for (int i = 0; i < plays.length; i++) {
                String[] ss = plays[i].split("\\|");
                String ball = ss[0];
                String play = LotteryUtils.getPlayName(Integer.parseInt(ss[1]) - lotteryId * 100);//玩法id
                int investNum = Integer.parseInt(ss[2]);
                addBet(play, ball, investNum + "", investNum * 2 + "");
            }
        }
    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        // Without extras, only the title is set.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();

            // Any non-null "isSchemes" extra selects the saved-scheme format; otherwise the bundle
            // is read field by field.
            if (bundle.getString("isSchemes") != null) {
                restoreFromSchemes(bundle);
            } else {
                String state = bundle.getString("state");
                if (!"1000".equals(state)) {
                    //判断智能追号列表传过来的数据还是彩票玩法传过来的数据
                    boolean hasChase = bundle.getBoolean("hasChaset");//标记是不是追号投注
                    if (hasChase) {
                        this.chaseTimes = bundle.getInt(AppStr.CHASE_TIMES, 1);
                        this.stopWhileOpen = bundle.getBoolean(AppStr.stopWhileOpenKey, true);
                        // When a pay password is required, the chase submission waits for the
                        // dialog's confirm; cancelling it submits nothing.
                        if (SoftApplication.isPayPasswordNeeded()) {
                            DialogUtils.showPayPwdDialog(Sex5List.this, new DialogUtils.DialogMessageClick() {
                                @Override
                                public void onConfirm(String payPwd) {
                                    verifyCode = payPwd;
                                    progressDialog = new ProgressDialog(Sex5List.this);
                                    progressDialog.setMessage("正在提交，请稍后...");
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.show();
                                    chasing = true;
                                    // With `chasing` set, `GetChase` builds its parameters from
                                    // `ChaseList.chaseItems` and then starts `myTask`.
                                    new GetChase().execute(new String[0]);
                                }

                                @Override
                                public void onCancel(String payPwd) {
                                }
                            });
                        } else {
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setMessage("正在提交，请稍后...");
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            chasing = true;
                            new GetChase().execute(new String[0]);
                        }
                    } else {
                        String ball = bundle.getString("result");
                        String InvestNum = bundle.getString("InvestNum");
                        String TotalMoney = bundle.getString("TotalMoney");
                        // `getInt` returns 0 when "play" is absent, so `playType` would then be 0.
                        playType = bundle.getInt("play");
                        lotName = bundle.getString("lotName");
                        lotteryId = bundle.getInt("lotteryId");
                        //遗漏有数据时逐条添加
                        List<String> result_yl = bundle.getStringArrayList("result_yl");
                        // Each omission entry becomes its own 1-bet row costing 2. The "result"
                        // row gets the remaining bets. Example: InvestNum "5" with 3 entries gives
                        // three rows of 1 bet and one row of 2 bets costing 4.
                        if (result_yl != null && result_yl.size() > 0) {

                            for (int i = 0; i < result_yl.size(); i++) {
                                addBet(LotStr.frontNames[playType], result_yl.get(i), "1", "2");
                            }

                            String investNumStr = bundle.getString("InvestNum");
                            int investNum = 0;
                            // If InvestNum is missing, the remaining count is 0.
                            if (investNumStr != null) {
                                investNum = Integer.parseInt(investNumStr) - result_yl.size();
                            }
                            if (!"".equals(bundle.getString("result"))) {
                                addBet(LotStr.frontNames[playType], bundle.getString("result"), investNum + "", investNum * 2 + "");
                            }

                        } else {
                            if (!"".equals(bundle.getString("result"))) {
                                addBet(LotStr.frontNames[playType], bundle.getString("result"), bundle.getString("InvestNum"), bundle.getString("TotalMoney"));
                            }

                        }
                        // These views are shown for normal play entries; the other branches leave
                        // their visibility unchanged.
                        chaseText.setVisibility(View.VISIBLE);
                        layout01.setVisibility(View.VISIBLE);
                        layout02.setVisibility(View.VISIBLE);
                    }
                }

            }
        }

        // The title is set on every branch, including when there are no extras.
        backText.setText(lotName + "投注单");
    }

    public void addBet(String play, String ball, String investNum, String money) {
        // Values are stored as strings because the list adapter and `refreshTotals` read them back
        // as text.
        Map<String, Object> temp = new HashMap<String, Object>();
        temp.put("play", play);
        temp.put("ball", ball);
        temp.put("InvestNum", investNum);
        temp.put("Money", money);

        betList.add(temp);

        // Appending rebuilds the whole adapter and recomputes totals at once.
        refreshBetList();
    }

    /**
     * 更新距离停售的剩余时间
     */
    public void updateRemainTime() {
        // Server times come either with '-' or with '/' as the date separator; a '-' in the string
        // selects the first pattern.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatter1 = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date endTime = null;
        Date nowTime = null;
        try {
            if (currentIssue.SaleEndTime.indexOf("-") >= 0) {
                endTime = formatter.parse(currentIssue.SaleEndTime);
            } else {
                endTime = formatter1.parse(currentIssue.SaleEndTime);
            }
            if (currentIssue.NowTime.indexOf("-") >= 0) {
                nowTime = formatter.parse(currentIssue.NowTime);
            } else {
                nowTime = formatter1.parse(currentIssue.NowTime);
            }

            // Uses the legacy `Date` getters: `getDate` is the day of month, `getMonth` is
            // zero-based (hence +1) and `getYear` counts from 1900. A negative day difference
            // across a month end is corrected by `CheckTime.addDaysInMonth`.
            remainDays = endTime.getDate() - nowTime.getDate();
            if (remainDays < 0) {
                remainDays = CheckTime.addDaysInMonth(remainDays, nowTime.getMonth() + 1, nowTime.getYear());
            }

            remainHours = endTime.getHours() - nowTime.getHours();
            if (remainHours < 0) {
                remainHours = CheckTime.addDay(remainHours, remainDays);
            }

            // Borrowing an hour adds 59 minutes. Example: end 10:05, now 9:50 gives hours 1 and
            // minutes -45, which becomes hours 0 and minutes 14.
            remainMinutes = endTime.getMinutes() - nowTime.getMinutes();
            if (remainMinutes < 0) {
                if (remainHours > 0) {
                    remainHours--;
                    remainMinutes += 59;
                } else if (remainHours <= 0 && remainDays > 0) {
                    remainDays--;
                    remainHours = 23;
                    remainMinutes = 59;
                }

            }

            // The seconds difference may be negative; `applyIssueInfo` handles `remainSeconds` ≤ 0
            // by calling `tickSecond`.
            remainSeconds = endTime.getSeconds() - nowTime.getSeconds();
        } catch (Exception ex) {
            // A parse failure or a missing time field is only printed. Fields already assigned
            // keep their new values, and the rest keep their old ones.
            ex.printStackTrace();
        }
    }

    /**
     * Called when a run of seconds ends. It shows the time, rolls seconds back to 59 if they ran
     * out, and takes one minute, borrowing from hours or days. It returns false when no minute,
     * hour or day is left. Example: 3 min 0 s gives 2 min 58 s and true; 0 min, 0 h, 0 d gives
     * false.
     */
    public boolean tickSecond() {
        boolean ok = true;
        remainSeconds--;

        // The label is set before seconds are normalised, so it can briefly show a value of 0 or
        // below.
        issueTimeText.setText(formatCountdown());

        if (remainSeconds <= 0) {
            remainSeconds += 59;
        }

        if (remainMinutes <= 0) {
            if (remainHours > 0) {
                remainHours--;
                remainMinutes += 59;
            } else if (remainHours <= 0 && remainDays > 0) {
                remainDays--;
                remainHours = 23;
                remainMinutes = 59;
            } else {
                ok = false;
            }
        } else {
            remainMinutes--;
        }

        return ok;
    }

    /**
     * Only minutes and seconds are shown, each padded to two digits. Example: 5 minutes and 7
     * seconds gives "05分07秒". Hours and days are not displayed.
     */
    public synchronized String formatCountdown() {
        String str = "";
        str += (remainMinutes >= 10) ? "" + remainMinutes : "0" + remainMinutes;
        str += "分";
        str += (remainSeconds >= 10) ? "" + remainSeconds : "0" + remainSeconds;
        str += "秒";
        return str;
    }

    private void refreshBetList() {
        // A fresh adapter is built on every change, so each row's captured `position` matches the
        // current list.
        SimpleAdapter adapter = new SimpleAdapter(this, betList, R.layout.k3_np_listnumberitem, betViewKeys, betViewIds) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                /**
                 * 点击删除点击位置的item
                 */
                LinearLayout delete_number = (LinearLayout) view.findViewById(R.id.layout_k3listnum_item);
                // Tapping a row removes that bet and rebuilds the list, which also recomputes
                // totals.
                delete_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将所在条目删除
                        betList.remove(position);
                        refreshBetList();
                    }
                });
                return view;
            }
        };


        betListView.setAdapter(adapter);

        refreshTotals();
    }

    /**
     * An empty edit falls back to its hint, so both hints must parse as integers.
     */
    private void refreshTotals() {
        //倍数
        if (!multiEdit.getText().toString().equals("")) {
            multiple = Integer.parseInt(multiEdit.getText() + "");
        } else {
            multiple = Integer.parseInt(multiEdit.getHint() + "");
        }

        //期数
        if (!issueEdit.getText().toString().equals("")) {
            issueCount = Integer.parseInt(issueEdit.getText() + "");
        } else {
            issueCount = Integer.parseInt(issueEdit.getHint() + "");
        }

        totalBetMoney = 0;
        totalBetNum = 0;

        // Example: rows of 3注/6元 and 1注/2元 with multiple 2 and 3 issues give totalBetNum 4,
        // totalBetMoney 8 and totalMoney 48.
        for (int i = 0; i < betList.size(); i++) {
            Map<String, Object> temp = betList.get(i);
            totalBetNum += Integer.parseInt(temp.get("InvestNum").toString().replace("注","") + "");

            totalBetMoney += Integer.parseInt(temp.get("Money").toString().replace("元","") + "");
        }

        // With a zero multiple or issue count, the label shows 0 bets, and the money shown below
        // is 0 as well, because it is a product.
        if (multiple == 0 || issueCount == 0) {
            investNumText.setText("共0注");
        } else {
            investNumText.setText("共" + (totalBetNum * 1) + "注");
        }
        totalMoney = multiple * issueCount * totalBetMoney;
        moneyText.setText("共" + (multiple * issueCount * totalBetMoney) + "元");
    }

    //提交投注
    private void submitBet() {
        // Allows `myTask` to fetch the current issue itself if `issueId` is not yet known.
        useCurrentIssue = true;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交，请稍后...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // More than one issue needs per-issue parameters first: `GetChase` builds them and then
        // starts `myTask`. A single issue goes straight to the buy task. Both paths use the edit
        // values, not `ChaseList`, hence `chasing` is false.
        if (issueCount > 1) {
            chasing = false;
            new GetChase().execute(new String[0]);
        } else {
            chasing = false;
            //提交注单
            new myTask().execute(new Integer[]{0});
        }
    }

    private void showError(String msg) {
        // `isFinishing` is passed so the dialog helper can avoid showing on a closing activity;
        // the confirm does nothing further.
        DialogUtils.showMessageBox(this, msg, this.isFinishing(), new DialogUtils.DialogConfirmClick() {
            @Override
            public void onConfirm() {
            }
        });
    }

    /*
     * 根据List集合，拼接形成投注方案字符串
     */
    public String buildOrderString() {
        // Produces "ball|playId|bets" groups joined by ';' and URL-encodes the result. It needs at
        // least one bet: with an empty list, `sb.length() - 1` is -1.
        StringBuilder sb = new StringBuilder();
        String ball;
        // Index j here pairs with `LotStr.frontNames[j]`; the id is `lotteryId` × 100 plus a
        // per-play offset. Example: `lotteryId` 5 at index 0 gives 515.
        int[] playsSid = {
                lotteryId * 100 + 15, lotteryId * 100 + 1, lotteryId * 100 + 3, lotteryId * 100 + 5, lotteryId * 100 + 7,
                lotteryId * 100 + 9, lotteryId * 100 + 11, lotteryId * 100 + 13, lotteryId * 100 + 19, lotteryId * 100 + 20,
                lotteryId * 100 + 16, lotteryId * 100 + 17, lotteryId * 100 + 2, lotteryId * 100 + 4, lotteryId * 100 + 6,
                lotteryId * 100 + 8, lotteryId * 100 + 10, lotteryId * 100 + 12, lotteryId * 100 + 18, lotteryId * 100 + 21};
        int investNum;
        for (int i = 0; i < betList.size(); i++) {
            Map<String, Object> temp = betList.get(i);

            // A linear search with no break, so the last matching name wins.
            for (int j = 0; j < LotStr.frontNames.length; j++) {
                if (temp.get("play").equals(LotStr.frontNames[j])) {
                    playIndex = j;
                }
            }
            //选号
            ball = temp.get("ball").toString();
            // Dan-tuo picks drop the "胆:" label and turn "拖:" into '+'. Example: "胆:01拖:02,03"
            // becomes "01+02,03".
            if (ball.contains("胆")) {
                ball = temp.get("ball").toString().trim().replace("胆:", "");
                ball = ball.replace("拖:", "+");
            } else {
                ball = temp.get("ball").toString().trim();
            }

            investNum = Integer.parseInt(temp.get("InvestNum").toString().replace("注",""));
            sb.append(ball + "|" + playsSid[playIndex]+"|" + investNum + ";");
        }
        // Removes the trailing ';' from the last group.
        sb.replace(sb.length() - 1, sb.length(), "");
        // The one-argument `URLEncoder.encode` uses the platform default charset.
        String orderStrings = URLEncoder.encode(sb.toString());
        return orderStrings;
    }

    public void confirmExit() {
        // Confirming discards the slip before returning to number selection; cancelling keeps
        // everything.
        DialogUtils.showExitDialogWithText(Sex5List.this, "退出选号数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
            @Override
            public void onConfirm() {
                betList.clear();
                goBackToLottery();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;

        // Back is always consumed here. With bets on the slip the user must confirm. An empty slip
        // returns to the selection screen directly instead of just closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (betList.size() > 0) {
                confirmExit();
            } else {
                goBackToLottery();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    //随机投注
    private void randomBet() {
        // Each case picks that many distinct indices out of 12, formats them for a play index, and
        // adds a 1-bet row costing 2. Cases 12 to 19 reuse the count, format and name of a lower
        // index, for example 12 uses index 1 with 2 numbers. A `playType` outside 0 to 19 adds
        // nothing.
        String str;
        switch (playType) {
            case 0:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 1), 0);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 1:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 2), 1);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 2:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 3), 2);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 3:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 4), 3);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 4:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 5), 4);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 5:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 6), 5);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 6:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 7), 6);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 7:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 8), 7);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 8:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 3), 8);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 9:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 3), 9);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 10:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 2), 10);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 11:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 2), 11);
                addBet(LotStr.frontNames[playType], str, "1", "2");
                break;
            case 12:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 2), 1);
                addBet(LotStr.frontNames[1], str, "1", "2");
                break;
            case 13:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 3), 2);
                addBet(LotStr.frontNames[2], str, "1", "2");
                break;
            case 14:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 4), 3);
                addBet(LotStr.frontNames[3], str, "1", "2");
                break;
            case 15:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 5), 4);
                addBet(LotStr.frontNames[4], str, "1", "2");
                break;
            case 16:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 6), 5);
                addBet(LotStr.frontNames[5], str, "1", "2");
                break;
            case 17:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 7), 6);
                addBet(LotStr.frontNames[6], str, "1", "2");
                break;
            case 18:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 2), 11);
                addBet(LotStr.frontNames[11], str, "1", "2");
                break;
            case 19:
                str = RandomNumber.formatNumberList(RandomNumber.randomUniqueIndices(12, 3), 9);
                addBet(LotStr.frontNames[9], str, "1", "2");
                break;
        }
    }

    //获取每一玩法对应的奖级
    private void collectBoundsMoney(List<Map<String, Object>> betNumberList) {
        // For each bet, adds `playIds[i]` for every i whose `frontNames` entry equals the bet's
        // play name. A bet whose name matches nothing adds nothing, so the list can end up empty.
        boundsMoneys = new ArrayList<>();
        for (int j = 0; j < betNumberList.size(); j++) {
            for (int i = 0; i < playIds.length; i++) {
                if (LotStr.frontNames[i].equals(betNumberList.get(j).get("play"))) {
                    boundsMoneys.add(playIds[i]);
                }
            }
        }
    }

    //控制追号期数所对应的期号变化
    private String calcIssueSuffix(String lastIssue, String value, int last) {
        // Advances the last issue digits by value - 1 and wraps above `last` back to 1. The result
        // is padded to two digits. Example: "78", "5", 80 gives 82, which becomes 2, which gives
        // "02"; a value of "1" returns the same number.
        int lt = Integer.parseInt(lastIssue);
        int vl = Integer.parseInt(value);
        int sum = lt + vl - 1;
        if (sum > last) {
            do {
                sum = sum - last;
            } while (sum > last);
        }
        String result = "";
        if (sum >= 10) {
            result = sum + "";
        } else {
            result = "0" + sum;
        }


        return result;
    }

    //追号内部类
    private class GetChase extends AsyncTask {

        /**
         * Runs `buildChaseParams` on a background thread and hands its code to
         * `onChaseParamsReady` on the UI thread.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            //追号投注
            return buildChaseParams((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((String) result);
            onChaseParamsReady((String) result);
        }

        //组合追号参数
        protected String buildChaseParams(String... params) {
            // Returns "10001" when `chaseParams` is ready, "-1" when more issues are requested
            // than can be chased, and null on any error or empty result.
            try {
                AppCall call = Lottery.getCanChase(lotteryId);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        // `call.Result` is re-serialised with Gson so it can be read as a
                        // JSONArray of chaseable issues, each carrying an "Id".
                        String json = new Gson().toJson(call.Result);
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray.length() > 0) {
                            if (issueCount > jsonArray.length()) {
                                return "-1";
                            }
                            chaseParams = "";
                            chaseTotalMoney = 0;
                            if (chasing) {
                                // Chase-list items before `skip` are left out, and `issueCount`
                                // becomes the number of items chased. Item i uses the i-th
                                // chaseable issue. Example: totalBetNum 3 and item multiple 2 give
                                // "Id,2,12". If there are more items than issues, `getJSONObject`
                                // throws and the catch returns null.
                                int skip = ChaseList.chaseItems.get(0).skip;
                                issueCount = ChaseList.chaseItems.size() - skip;
                                for (int i = skip; i < ChaseList.chaseItems.size(); i++) {
                                    chaseParams += jsonArray.getJSONObject(i).getInt("Id") + "," + ChaseList.chaseItems.get(i).multiple + "," + ChaseList.chaseItems.get(i).multiple * (totalBetNum * 2) + ";";
                                    chaseTotalMoney += ChaseList.chaseItems.get(i).multiple * (totalBetNum * 2);
                                }
                            } else {
                                // Takes the first `issueCount` chaseable issues, each at the
                                // slip's multiple.
                                for (int i = 0; i < issueCount; i++) {
                                    chaseParams += jsonArray.getJSONObject(i).getInt("Id") + "," + multiple + "," + (totalBetNum * 2) * multiple + ";";
                                }
                            }
                            // Drops the trailing ';'. chaseParams is cleared above, so a second
                            // run in the same activity starts from empty text.
                            chaseParams = chaseParams.substring(0, chaseParams.length() - 1);
                            chaseParams = URLEncoder.encode(chaseParams);
                            return "10001";
                        }
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        //追号参数处理完，提交注单
        protected void onChaseParamsReady(String result) {
            // A null result closes the progress dialog and shows a failure message.
            if (result != null) {
                // "10001" keeps the progress dialog open, because `myTask` closes it when the buy
                // finishes; "-1" closes it with a toast.
                if ("10001".equals(result)) {
                    //提交注单
                    new myTask().execute(new Integer[]{0});
                } else if ("-1".equals(result)) {
                    progressDialog.cancel();
                    Toast.makeText(Sex5List.this, "追号期数不能大于可追期数", Toast.LENGTH_SHORT).show();
                }
            } else {
                progressDialog.cancel();
                showError("投注失败，请稍后重试");
            }
        }
    }

    class IssueTextWatch implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Limits the count to 1 to 2000. The `setText` calls inside this callback trigger the
            // watcher again with the clamped value.
            if (!issueEdit.getText().toString().equals("") && Integer.parseInt(issueEdit.getText() + "") > 2000) {
                issueEdit.setText("2000");
                Toast.makeText(Sex5List.this, "最多2000期", Toast.LENGTH_SHORT)
                        .show();
            } else if (!"".equals(issueEdit.getText().toString()) && Integer.parseInt(issueEdit.getText() + "") == 0) {
                issueEdit.setText("1");
                Toast.makeText(Sex5List.this, "期数不能少于1期", Toast.LENGTH_SHORT)
                        .show();
            }
            // More than one issue switches the button to simple chase and shows the stop
            // conditions.
            if (!"".equals(issueEdit.getText().toString()) && Integer.parseInt(issueEdit.getText() + "") > 1) {
                confirmText.setText("简易追号");
                conditionLayout.setVisibility(View.VISIBLE);
            } else {
                confirmText.setText("投注站下单");
                conditionLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Totals follow every edit; the cursor is moved to the end because `setText` above
            // resets it.
            refreshTotals();
            issueEdit.setSelection(issueEdit.getText().length());//光标移到末尾
        }
    }

    class MultiTextWatch implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Same 1 to 2000 limit for the multiplier. The increment button can produce 2001,
            // which this watcher cuts back to 2000.
            if (!multiEdit.getText().toString().equals("") && Integer.parseInt(multiEdit.getText() + "") > 2000) {
                multiEdit.setText("2000");
                Toast.makeText(Sex5List.this, "最高为2000倍", Toast.LENGTH_SHORT)
                        .show();
            } else if (!"".equals(multiEdit.getText().toString()) && Integer.parseInt(multiEdit.getText() + "") == 0) {
                multiEdit.setText("1");
                Toast.makeText(Sex5List.this, "倍数不能少于1倍", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshTotals();
            multiEdit.setSelection(multiEdit.getText().length());//光标移到末尾
        }
    }

    class myTask extends AsyncTask {
        /**
         * Result codes: 10000 success, -10 issue just fetched, -2 issue fetch refused, -10000
         * server error text, -1 exception, and 0 when the buy call returned null.
         */
        private Integer resultCode = 0;
        /**
         * Carried into the retry task so the retry keeps the same mode.
         */
        private Integer mode = 0;
        String errorText = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return submitBet((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((Integer) o);
        }

        protected Integer submitBet(Integer... params) {
            mode = params[0];
            try {
                // The first pass only loads the current issue and returns -10; `handleResult` then
                // starts a second task that buys.
                if (issueId <= 0 && useCurrentIssue) {
                    //通过Http获取currentIssue
                    AppCall call = Lottery.getCurrIssue(lotteryId);
                    // A null call fails here and is caught, giving -1.
                    if ("".equals(call.Error) && call.Result != null) {
                        String json = new Gson().toJson(call.Result);
                        JSONObject jsonObject = new JSONObject(json);
                        currentIssue = new Gson().fromJson(jsonObject.toString(), CurrIssue.class);
                        resultCode = -10;
                    } else {
                        resultCode = -2;
                    }


                } else {
                    int issueNo = currentIssue.Id;
                    int lotteryType = 0;
                    // Type 2 is sent for multi-issue or chase orders, 0 for a single issue.
                    if (issueCount > 1 || chasing) {
                        lotteryType = 2;
                    }
                    int money = totalBetMoney * issueCount * multiple;
                    String playIds = buildOrderString();
                    int betTotal = totalBetNum;
                    int beishu = multiple;
                    // Chase orders charge the sum of the chase-list multiples instead of multiple
                    // × issues.
                    if (chasing) {
                        money = chaseTotalMoney;
                    }
                    // 0 for a single issue, otherwise the number of issues.
                    int nid = issueCount <= 1 ? 0 : issueCount;

                    AppCall call = Lottery.buy(lotteryId, 0, issueNo, lotteryType, playIds, betTotal, beishu, money, 1, 1, money, 1, 0, 0, "", 1, 0, false, 0, nid, chaseParams, chaseTimes, stopWhileOpen, verifyCode);
                    if (call != null) {
                        if ("".equals(call.Error)) {
                            resultCode = 10000;
                        } else {
                            errorText = call.Error;
                            resultCode = -10000;
                        }
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
                resultCode = -1;
            }
            return resultCode;
        }

        protected void handleResult(Integer result) {
            // Only 10000 is above 1 here. Success clears the slip and offers either the plan view
            // or going back to selection.
            if (result > 1) {
                betList.clear();
                refreshBetList();
                DialogUtils.showLotteryTips(Sex5List.this, "投注成功！", "确定", "查看方案", new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        // Chase orders, or a typed issue count above 1, open the chase detail;
                        // single-issue orders open the bet record.
                        if (chasing || (issueEdit.getText().length() > 0 && Integer.parseInt(issueEdit.getText() + "") > 1)) {
                            Intent intent3 = new Intent(Sex5List.this, ChaseDetail.class);
                            Sex5List.this.startActivity(intent3);
                            Sex5List.this.finish();
                        } else {
                            Intent intent3 = new Intent(Sex5List.this, BetRecord.class);
                            Sex5List.this.startActivity(intent3);
                            Sex5List.this.finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        goBackToLottery();
                    }
                });
                progressDialog.cancel();
            } else if (result <= 0) {
                progressDialog.cancel();
                // After the first pass, the fetched issue is stored and the purchase is rerun
                // without another fetch.
                if (result == -10) {
                    issueId = currentIssue.Id;
                    useCurrentIssue = false;
                    new myTask().execute(new Integer[]{mode});
                } else if (result == -2) {
                    Toast.makeText(Sex5List.this, "网络太不给力啦,请稍后重试.", Toast.LENGTH_SHORT).show();
                } else if (result == -10000) {
                    progressDialog.cancel();
                    if ("".equals(errorText)) {
                        showError("投注异常，请稍后重试");
                    } else {
                        // Errors mentioning top-up or low balance open the recharge dialog instead
                        // of a plain message.
                        if (errorText.contains("充值") || errorText.contains("余额不足")) {
                            DialogUtils.showGoRechargeDialog(Sex5List.this, errorText, isFinishing());
                        } else {
                            showError(errorText);
                        }
                    }
                } else {
                    showError("投注失败，请稍后重试");
                }
            }
        }
    }

    //获取最新可投注的期号并显示
    class GetInfoIssueTask extends AsyncTask {

        /**
         * Runs `loadIssueInfo` off the UI thread and passes its true/false result to
         * `applyIssueInfo`.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return loadIssueInfo((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applyIssueInfo((Boolean) o);
        }

        @Override
        protected void onPreExecute() {
            // Stops any running countdown and clears the labels. `issueId` is set to -1, so
            // purchases refetch the issue until this task finishes.
            super.onPreExecute();
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }
            issueTopText.setText("距--期截止时间:");
            issueTimeText.setText("--分--秒");
            issueId = -1;
        }

        protected Boolean loadIssueInfo(Integer... params) {
            boolean result;
            try {
                AppCall call = Lottery.getCurrIssue(lotteryId);
                // Any error, refused call or exception yields false, and `applyIssueInfo` then
                // leaves `issueId` at -1.
                if ("".equals(call.Error) && call.Result != null) {
                    String json = new Gson().toJson(call.Result);
                    JSONObject jsonObject = new JSONObject(json);
                    currentIssue = new Gson().fromJson(jsonObject.toString(), CurrIssue.class);
                    result = true;
                } else {
                    result = false;
                }


            } catch (Exception ex) {
                result = false;
            }
            return result;
        }

        protected void applyIssueInfo(Boolean result) {
            if (result) {
                // An issue whose time has all run out is treated as closed. A 5-second timer then
                // ends in `onFinish`, where `tickSecond` returns false and `waitingNextIssue`
                // triggers a refetch.
                updateRemainTime();
                if (remainDays == 0 && remainHours == 0
                        && remainMinutes == 0 && remainSeconds <= 0) {
                    issueTopText.setText("离下期投注还有:");

                    waitingNextIssue = true;

                    //5秒后重新获取期号
                    countDown = new myCountDown(5000, 1000);
                    countDown.start();
                } else {
                    waitingNextIssue = false;

                    // Only an issue with time left is recorded as the one to buy into.
                    issueId = currentIssue.Id;

                    issueTopText.setText("离截止还有");
                    winNumText.setText(currentIssue.Name);

                    // With seconds left, the timer runs them out plus one. Otherwise `tickSecond`
                    // borrows a minute first, and no timer starts if nothing remains.
                    if (remainSeconds > 0) {
                        countDown = new myCountDown(
                                (remainSeconds + 1) * 1000, 1000);
                        countDown.start();
                    } else if (tickSecond()) {
                        countDown = new myCountDown(
                                (remainSeconds + 1) * 1000, 1000);
                        countDown.start();
                    }

                    issueTimeText.setText(formatCountdown());
                }
            } else {
                issueId = -1;
            }
        }
    }

    class Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:
                    // Same exit rule as the hardware back key.
                    if (betList.size() > 0) {
                        confirmExit();
                    } else {
                        goBackToLottery();
                    }
                    break;
                case R.id.list_issue_add:
                    // An empty field is first set to "1", which the watcher accepts, and then
                    // stepped.
                    if (issueEdit.getText().length() == 0) {
                        issueEdit.setText("1");
                    }
                    int issueC = Integer
                            .parseInt(issueEdit.getText() + "");
                    // Stops at 2000, matching the watcher's limit.
                    if (issueC < 2000) {
                        issueC++;
                        issueEdit.setText(issueC + "");
                    } else {
                        Toast.makeText(Sex5List.this, "最高不能高于300倍", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.k3_listnum_issuereduce:
                    if (issueEdit.getText().length() == 0) {
                        issueEdit.setText("1");
                    }
                    int issueN = Integer
                            .parseInt(issueEdit.getText() + "");
                    // Never goes below 1.
                    if (issueN > 1) {
                        issueN--;
                        issueEdit.setText(issueN + "");
                    }


                    break;
                case R.id.list_num_multiadd:
                    if (multiEdit.getText().length() == 0) {
                        multiEdit.setText("1");
                    }
                    int multiC = Integer.parseInt(multiEdit.getText() + "");
                    if (multiC <= 2000) {
                        multiC++;
                        multiEdit.setText(multiC + "");
                    } else {
                        Toast.makeText(Sex5List.this, "最高不能高于300倍", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.k3_listnum_multireduce:
                    if (multiEdit.getText().length() == 0) {
                        multiEdit.setText("1");
                    }
                    int multiN = Integer.parseInt(multiEdit.getText() + "");
                    if (multiN > 1) {
                        multiN--;
                        multiEdit.setText(multiN + "");
                    }
                    break;
                case R.id.k3_listnum_layout_add:
                    //添加号码
                    chaseText.setVisibility(View.VISIBLE);
                    // Clears any saved chase plan, because `GetChase` reads `ChaseList.chaseItems`
                    // for chase orders. It then opens selection with the lottery id, name and
                    // chart code.
                    layout01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.VISIBLE);
                    ChaseList.chaseItems.clear();
                    //返回选号页面
                    Intent intent = new Intent(Sex5List.this, Lottery_12x5.class);
                    intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
                    intent.putExtra(LotStr.playNameKey, lotName);
                    intent.putExtra(LotStr.chartCodeKey, lotExtra);
                    Sex5List.this.startActivity(intent);
                    break;
                case R.id.list_number_znzh://智能追号
                    // Only a toast is shown. With an empty slip, `collectBoundsMoney` gives an
                    // empty list, so `ChaseList` is not started below.
                    if (betList.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择投注内容", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent2 = new Intent(Sex5List.this, ChaseList.class);
                    String mul = "";
                    if ("".equals(multiEdit.getText().toString())) {
                        mul = "1";
                    } else {
                        mul = multiEdit.getText().toString();
                    }
                    if ("".equals(issueEdit.getText().toString())) {
                        // Parsed again here because `playMoney` below divides by it. Example:
                        // totalMoney 48 over 3 issues gives 16 per issue.
                        issueCount = 1;
                    } else {
                        issueCount = Integer.parseInt(issueEdit.getText().toString());
                    }

                    intent2.putExtra("multiple", mul);
                    intent2.putExtra("type", 1);
                    intent2.putExtra("Id", lotteryId);
                    if (betList.size() == 1) {
                        intent2.putExtra("playName", betList.get(0).get("play") + "");
                    } else {
                        intent2.putExtra("playName", "混合玩法");
                    }
                    intent2.putExtra("LotteryName", lotName + "");
                    intent2.putExtra("IsHasChasetCount", false);
                    collectBoundsMoney(betList);
                    if (boundsMoneys.size() != 0) {
                        // Passes the smallest `playIds` value among the slip's plays.
                        intent2.putExtra("oneBoundsMoney", (Serializable) Collections.min(boundsMoneys));//传单倍规则中的最小奖金
                        intent2.putExtra("playMoney", totalMoney / issueCount);//传单倍所花的钱
                        Sex5List.this.startActivity(intent2);
                    }
                    break;
                case R.id.k3_listnum_layout_random:
                    randomBet();
                    break;
                case R.id.k3_listnum_layout_clear:
                    DialogUtils.showExitDialogWithText(Sex5List.this, "你确定要清除所有数据吗？", new DialogUtils.DialogTextClick() {
                        @Override
                        public void onConfirm() {
                            betList.clear();
                            refreshBetList();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                case R.id.list_num_confirm:
                    if (betList.size() > 0) {
                        // Reads the total back from the label text "共N元" and caps an order at
                        // 20000.
                        int moneyNum = Integer.parseInt(moneyText.getText().toString().replace("共", "").replace("元", ""));
                        if (moneyNum > 20000) {
                            showError("投注金额不能超过20000元");
                        } else {
                            if (betList.size() <= 0) {
                                Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();

                            } else {
                                //检测是否登录
                                if (!UserInfo.isLogin()) {
                                    // Not logged in: the login screen opens and no order is sent.
                                    Intent intent3 = new Intent(Sex5List.this, Login.class);
                                    startActivityForResult(intent3, 0);
                                } else {
                                    if (currentIssue != null) {
                                        String endIssue = currentIssue.Name;
                                        if (!"".equals(issueEdit.getText().toString()) && Integer.parseInt(issueEdit.getText().toString()) > 1) {
                                            // Takes the last two characters of the issue name and
                                            // wraps them at 80. Example: a name ending "78" with 5
                                            // issues shows "…78-02" as the end issue.
                                            String lastI = currentIssue.Name.substring(currentIssue.Name.length() - 2).toString();
                                            String value = issueEdit.getText().toString();
                                            String sumValue = calcIssueSuffix(lastI, value, 80);
                                            endIssue = currentIssue.Name + "-" + sumValue;
                                            if (stopByOpenTimeBox.isChecked()) {
                                                if (chaseTimesEdit.getText().length() == 0) {
                                                    chaseTimes = 1;
                                                } else {
                                                    chaseTimes = Integer.parseInt(chaseTimesEdit.getText().toString());
                                                }
                                            } else {
                                                chaseTimes = 0;
                                            }
                                            // `break` leaves the switch, so no order is placed
                                            // when more than 5 stop times are entered.
                                            if (chaseTimes > 5) {
                                                ToastUtils.show(Sex5List.this, "最大次数为5!");
                                                break;
                                            }
                                            stopWhileOpen = stopWhileOpenBox.isChecked();
                                        }
                                        // The confirmation shows the lottery name, total money and
                                        // end issue; confirming may still require a pay password
                                        // before `submitBet`.
                                        DialogUtils.showGpcCommitDialog(Sex5List.this, lotName, totalMoney + "", endIssue + "", new DialogUtils.BtnCopyClick() {

                                            @Override
                                            public void onConfirm(boolean toText, int returnPage) {
                                                if (SoftApplication.isPayPasswordNeeded()) {
                                                    DialogUtils.showPayPwdDialog(Sex5List.this, new DialogUtils.DialogMessageClick() {
                                                        @Override
                                                        public void onConfirm(String payPwd) {
                                                            verifyCode = payPwd;
                                                            submitBet();
                                                        }

                                                        @Override
                                                        public void onCancel(String payPwd) {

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
                                        Toast.makeText(Sex5List.this, "正在加载期号,请稍等", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {
                        Toast.makeText(Sex5List.this, "请选择投注号码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.image_question://说明
                    // Opens the play explanation dialog with the fixed argument 6.
                    DialogUtils.showPlayExplainDialog(Sex5List.this, 6);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The countdown would go stale while paused, so it is dropped and a refetch is flagged for
        // `onResume`.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
            needRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        // Refetches only when no timer is running and a refresh was flagged, so resuming with a
        // live timer does not restart it.
        if (countDown == null && needRefresh) {
            new GetInfoIssueTask().execute(new Integer[]{lotteryId});
            needRefresh = false;
        }

        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 内部类，用于倒计时
     */
    public class myCountDown extends CountDownTimer {
        /**
         * Each timer runs out the seconds left in the current minute. `onFinish` then rolls over
         * through `tickSecond` and starts the next timer.
         */
        public myCountDown(long millisInFuture, long countDown) {
            super(millisInFuture, countDown);
        }

        @Override
        public void onFinish() {
            // `countDown` refers to this finished timer; it is cleared before a new one is made.
            if (countDown != null) {
                countDown.cancel();
                countDown = null;
            }

            if (tickSecond()) {
                issueTimeText.setText(formatCountdown());
                countDown = new myCountDown((remainSeconds + 1) * 1000, 1000);
                countDown.start();
            } else {
                try {
                    // A closed-issue wait refetches silently. A closed open issue shows the issue
                    // name, and only the dialog's confirm refetches it.
                    if (waitingNextIssue) {
                        new GetInfoIssueTask().execute(new Integer[]{lotteryId});
                    } else {
                        issueId = -1;
                        //当此期号停售
                        DialogUtils.showMessageBox(Sex5List.this, TextViewUtil.formatIssueName(currentIssue.Name), Sex5List.this.isFinishing(), new DialogUtils.DialogConfirmClick() {
                            @Override
                            public void onConfirm() {
                                new GetInfoIssueTask().execute(new Integer[]{lotteryId});
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // `millisUntilFinished / 1000` is long division, so 58999 ms gives 58.
            remainSeconds = Integer.parseInt(timeFormat.format(millisUntilFinished / 1000));
            issueTimeText.setText(formatCountdown());
        }
    }

    private void goBackToLottery() {
        // The selection screen is started with the same id, name and chart code used by the add
        // button, after this screen is finished.
        Intent intent = new Intent(this, Lottery_12x5.class);
        intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
        intent.putExtra(LotStr.playNameKey, lotName);
        intent.putExtra(LotStr.chartCodeKey, lotExtra);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops `onFinish` from running against a destroyed screen.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }
}
