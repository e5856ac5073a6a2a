/*
 * Shows the bet slip for a three-digit lottery and submits it as an order. Rows come from the
 * selection page, a scheme string, random picks or a chase plan, and the user sets a multiple and
 * a number of issues before submitting. updateTotals turns betList and the two edit fields into
 * the totals that the confirm, group-buy and smart-chase actions read. Confirming runs an optional
 * pay-password dialog, then the submit dialog, then for several issues GetCanChaseTask, which
 * fills chaseData, and finally BuyTask, which sends the order built by buildOrderCode. Submission
 * state is held in shared fields such as isChase, submitting, securityCode and the static
 * currIssue.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.GetCurrIssueAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.chase.ChaseList;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.RandomNumber;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.App;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.CurrIssue;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_Fc3d_Pl3;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.ChaseDetail;
import britenex.ydniu.numerous.NumerousOrder;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * Activity holding the current bet rows in betList. Most buttons go through the single onClick
 * switch, while the two edit fields have their own watchers. Submission runs off the UI thread
 * through GetCanChaseTask and BuyTask, which read and write fields of this activity.
 */
public class Pl33DList extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so the last loaded issue is shared with any code that reads Pl33DList.currIssue. It
     * stays null until the loadCurrentIssue callback delivers one, and the confirm button refuses
     * to submit while it is null.
     */
    public static CurrIssue currIssue;
    private LinearLayout backLayout;
    private TextView continueView, clearView, investNumText, confirmView, issueText, timerText, backText, randomButton, smartView, btnHemai;
    private View multipleLeftView, multipleRightView, followLeftView, followRightView;
    private EditText multipleEdit, followEdit;
    private ListView listView;
    /**
     * columnKeys and columnIds are matched by position for SimpleAdapter: the value under each key
     * in a row map is written into the view with the same index.
     */
    private String[] columnKeys = {"play", "result", "InvestNum", "Money"};
    private int[] columnIds = {R.id.fc3d_listnumberitem_txt_play, R.id.fc3d_listnumberitem_txt_ball, R.id.fc3d_listnumberitem_txt_InvestNum, R.id.fc3d_listnumberitem_txt_Money};
    /**
     * playNames and playPrizes are aligned by index, and that index is also the play type string
     * ("0", "1", "2") used by addBet and generateRandomBets. Rows store the name, not the index.
     */
    private String[] playNames = {"直选", "组三", "组六"};
    private int playPrizes[] = {1040, 346, 173};
    /**
     * Each row map holds the keys in columnKeys. InvestNum and Money are stored as strings and
     * parsed back whenever totals or the order code are built.
     */
    private List<Map<String, Object>> betList = new ArrayList<Map<String, Object>>();
    /**
     * multiple, followCount, totalBets and totalMoney are recomputed by updateTotals. totalMoney
     * is the sum of the row amounts before the multiple and the issue count are applied. issueId
     * stays -1 until an issue is loaded, and the group-buy button checks for that.
     */
    private int maxFollow = 50, multiple, totalBets, followCount, totalMoney, lotteryId, issueId = -1;
    /**
     * Set true once the submit dialog is confirmed and false again in OnBuyResult; the confirm
     * button refuses a second submission while it is true.
     */
    private boolean submitting = false;
    /**
     * playType drives the random-pick buttons and stays "0" unless the intent supplies a play.
     */
    private String playType = "0", lotName, chaseData = "";
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3d_list);
        // initViews must run before bindListeners and refreshList because both use the views.
        // handleIntent then adds rows and ends by calling loadCurrentIssue and updateTotals.
        initViews();
        bindListeners();
        refreshList();
        handleIntent();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void initViews() {
        continueView = (TextView) findViewById(R.id.list_continue);
        clearView = (TextView) findViewById(R.id.fc3d_listnumber_txt_clear);
        investNumText = (TextView) findViewById(R.id.fc3d_ListNumber_Txt_InvestNum);
        confirmView = (TextView) findViewById(R.id.fc3d_listnumber_Txt_Confirm);
        timerText = (TextView) findViewById(R.id.fc3d_listnumber_Txt_Timer);
        issueText = (TextView) findViewById(R.id.fc3d_txt_ListNumber_issue);
        multipleLeftView = findViewById(R.id.fc3d_listnumber_Txt_multipleLeft);
        multipleRightView = findViewById(R.id.fc3d_listnumber_Txt_multipleRight);
        followLeftView = findViewById(R.id.fc3d_listnumber_Txt_FollowLeft);
        followRightView = findViewById(R.id.fc3d_listnumber_Txt_FollowRight);
        multipleEdit = (EditText) findViewById(R.id.fc3d_listnumber_Edt_multiple);
        followEdit = (EditText) findViewById(R.id.fc3d_listnumber_Edt_Follow);
        listView = (ListView) findViewById(R.id.fc3d_list_listnumber);
        btnHemai = (TextView) findViewById(R.id.fc3d_listnumber_Txt_hemai);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        backText = (TextView) findViewById(R.id.top_back_text);
        randomButton = (TextView) findViewById(R.id.fc3d_listnumber_txt_randomone);
        smartView = (TextView) findViewById(R.id.text_smart);
    }

    public void bindListeners() {
        randomButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        continueView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        multipleLeftView.setOnClickListener(this);
        multipleRightView.setOnClickListener(this);
        followLeftView.setOnClickListener(this);
        followRightView.setOnClickListener(this);
        btnHemai.setOnClickListener(this);
        smartView.setOnClickListener(this);
        multipleEdit.addTextChangedListener(new MultipleWatcher());
        followEdit.addTextChangedListener(new FollowWatcher());
    }

    /**
     * Reads one of three intent shapes: a chase plan, a scheme string under "result" when
     * "isSchemes" is present, or a single pick from the selection page. With no extras, only the
     * title, the issue load and the totals run. It is called from onCreate and onNewIntent, and
     * rows are appended to betList rather than replacing it.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            lotteryId = intent.getIntExtra(AppStr.lotteryIdKey, 0);
            lotName = intent.getStringExtra("lotName");
            // A chase plan skips the bet list and starts submission straight from the intent. It
            // asks for the pay password first when isPayPasswordNeeded reports true.
            if (bundle.getBoolean("hasChaset")) {
                // chaseTimes and stopOnWin are kept in fields and later passed to Lottery.buy by
                // BuyTask.
                chaseTimes = bundle.getInt(AppStr.CHASE_TIMES, 1);
                stopOnWin = bundle.getBoolean(AppStr.stopWhileOpenKey, true);
                if (SoftApplication.isPayPasswordNeeded()) {
                    DialogUtils.showPayPwdDialog(Pl33DList.this, new DialogUtils.DialogMessageClick() {
                        @Override
                        public void onConfirm(String mess) {
                            securityCode = mess;
                            progressDialog = new ProgressDialog(Pl33DList.this);
                            progressDialog.setMessage("正在提交，请稍后...");
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                            // isChase makes buildChaseData take the issues and multiples from
                            // ChaseList.chaseItems, and makes BuyTask send chaseTotalMoney with a
                            // multiple of 1.
                            isChase = true;
                            // A new cached pool is created for each submission, and the task runs
                            // on it instead of the default serial executor of AsyncTask.
                            ExecutorService executorService = Executors.newCachedThreadPool();
                            new GetCanChaseTask().executeOnExecutor(executorService, "");
                        }

                        @Override
                        public void onCancel(String mess) {

                        }
                    });
                } else {
                    progressDialog = new ProgressDialog(Pl33DList.this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    isChase = true;
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    new GetCanChaseTask().executeOnExecutor(executorService, "");
                }
            } else if (intent.getStringExtra("isSchemes") != null) {
                // Scheme rows are separated by ";" and each has the fields
                // "numbers|playCode|betCount", so each row needs at least three fields. The play
                // code is compared with lotteryId*100+1 and lotteryId*100+4, and any other code
                // counts as index 2. For lotteryId 6, the row "1,2,3|604|1" becomes play index 1
                // with 1 bet and an amount of 2.
                String[] arrAddCode = intent.getStringExtra("result").split(";");
                for (String aArrAddCode : arrAddCode) {
                    String[] arrcode = aArrAddCode.split("\\|");
                    String arrcodet = "";
                    if (("" + (lotteryId * 100 + 1)).equals(arrcode[1])) {
                        arrcodet = "0";
                    } else if (("" + (lotteryId * 100 + 4)).equals(arrcode[1])) {
                        arrcodet = "1";
                    } else {
                        arrcodet = "2";
                    }
                    // The amount is the bet count times 2, so a row of 3 bets costs 6.
                    addBet(arrcodet, arrcode[0], "" + Integer.parseInt(arrcode[2]), "" + (Integer.parseInt(arrcode[2]) * 2));
                }
            } else {
                if (intent.getStringExtra("play") != null) {
                    playType = intent.getStringExtra("play");
                    if ("1".equals(playType)) {//组三公式：将单式号码转为组三复式。这里一次添加一注组三号码
                        String numbers = bundle.getString("result");
                        if (numbers == null) return;
                        // Every ordered pair of distinct entries in the comma list makes one bet:
                        // the first entry doubled, then the second. For "1,2,3" this gives six
                        // rows: 1,1,2; 1,1,3; 2,2,1; 2,2,3; 3,3,1; 3,3,2, each 1 bet for 2. Equal
                        // entries are skipped, so a list with a single entry adds nothing.
                        String numset[] = numbers.split(",");
                        String code1;//组号
                        String code3;//单号
                        for (int i = 0; i < numset.length; i++) {
                            code1 = numset[i];
                            for (int j = 0; j < numset.length; j++) {
                                code3 = numset[j];
                                if (!code1.equals(code3)) {
                                    addBet(bundle.getString("play"), code1 + "," + code1 + "," + code3, "1", "" + 2);
                                }
                            }
                        }
                    } else {
                        // Other play types add one row, taking the bet count and amount strings
                        // from the extras unchanged.
                        addBet(bundle.getString("play"), bundle.getString("result"), bundle.getString("InvestNum"), bundle.getString("TotalMoney"));
                    }
                }
                // The issue name and close time from the extras are shown at once;
                // loadCurrentIssue overwrites them when its callback arrives.
                if (bundle.getString("Name") != null) {
                    issueText.setText(bundle.getString("Name"));
                    timerText.setText(bundle.getString("SaleEndTime"));
                }
            }
        }
        TextViewUtil.setText(backText, lotName + "投注单");
        loadCurrentIssue();
        updateTotals();
    }

    /**
     * Fetches the current issue asynchronously. The callback updates the static currIssue, the
     * header texts and issueId. A null result leaves everything as it was, so issueId can stay -1.
     * onRestart also calls this method.
     */
    private void loadCurrentIssue() {
        new GetCurrIssueAsync(this, lotteryId, new OnGetDataListener() {
            @Override
            public void onGetData(Object object) {
                if (object != null) {
                    currIssue = (CurrIssue) object;
                    issueText.setText(currIssue.Name);
                    // The first five characters of the sale end time are dropped before display.
                    timerText.setText(currIssue.SaleEndTime.substring(5));
                    if (currIssue != null) {
                        issueId = currIssue.Id;
                    }
                }
            }
        });
    }

    /**
     * Builds a new SimpleAdapter over betList on every call rather than notifying the old one,
     * then refreshes the totals. Each row's delete view removes the row at the position captured
     * when that view was bound and rebuilds the whole list, which keeps positions in step with
     * betList.
     */
    public void refreshList() {
        SimpleAdapter betAdapter = new SimpleAdapter(this, betList, R.layout.fc3d_listnumberitem, columnKeys, columnIds) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView delText = (TextView) view.findViewById(R.id.fc3d_listnumberitem_txt_Del);
                delText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        betList.remove(position);
                        refreshList();
                    }
                });
                return view;
            }
        };
        listView.setAdapter(betAdapter);
        listView.setDivider(null);
        updateTotals();
    }

    /**
     * Maps the play index string to its display name. A non-numeric or out-of-range play throws
     * from parseInt or from the array lookup. Every addition rebuilds the list and the totals.
     */
    public void addBet(String play, String result, String InvestNum, String Money) {
        Map<String, Object> mapContent = new HashMap<String, Object>();
        mapContent.put("play", playNames[Integer.parseInt(play)]);
        mapContent.put("result", result);
        mapContent.put("InvestNum", InvestNum);
        mapContent.put("Money", Money);
        betList.add(mapContent);
        refreshList();
    }

    /**
     * An empty multiple or follow field counts as 1. Totals come from summing each row's InvestNum
     * and Money. For example, rows of 1 bet for 2 and 2 bets for 4, with multiple 3 and 2 issues,
     * give totalBets 3 and totalMoney 6, and the label shows 6*3*2 = 36. A parse failure is
     * printed and stops the update midway, leaving the values already assigned in place.
     */
    public void updateTotals() {
        try {
            multiple = 0;
            followCount = 0;
            if (!multipleEdit.getText().toString().equals("")) {
                multiple = Integer.parseInt("" + multipleEdit.getText());
            } else {
                multiple = 1;
            }
            if (!followEdit.getText().toString().equals("")) {
                followCount = Integer.parseInt("" + followEdit.getText());
            } else {
                followCount = 1;
            }
            Map<String, Object> map;
            totalMoney = 0;
            totalBets = 0;
            for (int i = 0; i < betList.size(); i++) {
                map = (Map<String, Object>) betList.get(i);
                totalBets += Integer.parseInt("" + map.get("InvestNum"));
                totalMoney += Integer.parseInt("" + map.get("Money"));
            }
            // A multiple or issue count of zero shows the unscaled sum; the watchers normally
            // replace a zero with 1.
            if (multiple == 0 || followCount == 0)
                investNumText.setText(Html.fromHtml("共 " + " <font color='#EE8945'>" + totalBets + "</font>注 " + "金额<font color='#EE8945'>" + totalMoney + "</font> 元"));
            else
                investNumText.setText(Html.fromHtml("共  <font color='#EE8945'>" + totalBets + "</font>注 " + "金额<font color='#EE8945'>" + (totalMoney * multiple * followCount) + "</font> 元"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示提交对话框
    private void showSubmitDialog() {
        // For more than one issue, the label becomes a range. The last two characters of the issue
        // name are read as a number and followCount is added, so a name ending in "45" with 3
        // issues gets "-48" appended. The name must end in two digits for this to parse.
        String issue = currIssue.Name;
        if (followCount > 1) {
            String s = issue.substring(issue.length() - 2);
            int k = Integer.parseInt(s);
            int nn = k + followCount;
            issue = currIssue.Name + "-" + nn;
        }
        String chase = lotName + "_copy";
        // The amount shown is totalMoney times multiple times followCount, as last computed by
        // updateTotals.
        DialogUtils.showGpcCommitDialog(Pl33DList.this, chase, "" + (totalMoney * multiple * followCount), issue, new DialogUtils.BtnCopyClick() {
            @Override
            public void onConfirm(boolean flag, int type) {
                // copyFlag and copyType from the dialog are passed to Lottery.buy by BuyTask.
                copyFlag = flag;
                copyType = type;
                submitting = true;
                progressDialog = new ProgressDialog(Pl33DList.this);
                progressDialog.setMessage("正在提交，请稍后...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                isChase = false;
                // With more than one issue, the open issues are fetched first, and GetCanChaseTask
                // starts BuyTask once chaseData is built. With one issue, BuyTask runs directly
                // with the follow text, which may be empty and then counts as 0.
                if (followCount > 1) {
                    // 启动线程
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    new GetCanChaseTask().executeOnExecutor(executorService, "");
                } else {
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    new BuyTask().executeOnExecutor(executorService, followEdit.getText().toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.list_continue:
                openLotteryPage();
                break;
            case R.id.fc3d_listnumber_txt_randomone:
                generateRandomBets(playType);
                break;
            case R.id.fc3d_listnumber_txt_clear:
                // The view bound as clearView adds five random rows of the current play type.
                for (int i = 0; i < 5; i++) {
                    generateRandomBets(playType);
                }
                break;
            case R.id.fc3d_listnumber_Txt_hemai: {
                // Group buy is only allowed for a single issue, and an empty follow field counts
                // as 1. Since more than one issue is rejected first, the amount check divides by
                // 1, which compares totalMoney itself with 20000.
                String follow = TextUtils.isEmpty(followEdit.getText().toString()) ? "1" : followEdit.getText().toString();
                if (Integer.parseInt(follow) > 1) {
                    Toast.makeText(this, "暂不支持追号合买", Toast.LENGTH_SHORT).show();
                } else if (totalMoney / Integer.parseInt(follow) > 20000) {
                    DialogUtils.showMessageBox(this, "投注金额不能超过20000元", isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                } else if (issueId <= 0) {
                    Toast.makeText(this, "期号获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (betList.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                    } else {
                        // money is the issue count times totalMoney times the multiple text; for
                        // example 1 * 6 * 3 = 18. lotteryNum is the encoded order string from
                        // buildOrderCode.
                        int _Follow = Integer.parseInt(follow);
                        Intent intent = new Intent(this, NumerousOrder.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("IssueName", issueText.getText().toString());
                        bundle.putInt("issueID", issueId);
                        bundle.putInt("LotteryID", lotteryId);
                        bundle.putString("InvestNum", "" + totalBets);
                        String multiple_ = TextUtils.isEmpty(multipleEdit.getText().toString()) ? "1" : multipleEdit.getText().toString();
                        bundle.putInt("_Follow", _Follow);
                        Log.e("test", "-follow-:" + _Follow + " -money-:" + totalMoney * Integer.parseInt(multiple_) * _Follow + "SumMoney:" + totalMoney + "-_multiple-" + multiple_);
                        bundle.putString("money", _Follow * (totalMoney * Integer.parseInt(multiple_)) + "");// 总金额，注数*单价*倍数*期数
                        bundle.putString("multiple_", multiple_);
                        bundle.putString("lotteryNum", buildOrderCode());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            }
            case R.id.fc3d_listnumber_Txt_FollowLeft:
                // Both follow buttons first put "1" into an empty field so that parsing succeeds.
                // The count is kept between 1 and maxFollow (50). Setting the text also triggers
                // FollowWatcher, which recalculates the totals as well.
                if (followEdit.getText().length() == 0) {
                    followEdit.setText("1");
                }
                int follow = Integer.parseInt("" + followEdit.getText());
                if (follow > 1) {
                    follow--;
                    followEdit.setText(String.valueOf(follow));
                    updateTotals();
                }
                break;
            case R.id.fc3d_listnumber_Txt_FollowRight:
                if (followEdit.getText().length() == 0) {
                    followEdit.setText("1");
                }
                int follow1 = Integer.parseInt("" + followEdit.getText());
                if (follow1 < maxFollow) {
                    follow1++;
                    followEdit.setText(String.valueOf(follow1));
                    updateTotals();
                } else {
                    Toast.makeText(this, "最多追号" + maxFollow + "期", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fc3d_listnumber_Txt_multipleLeft:
                // The multiple buttons follow the same pattern, bounded to 1..99. The local
                // variable named multiple shadows the field for the rest of the switch block,
                // which is why the confirm case reads this.multiple.
                if (multipleEdit.getText().length() == 0) {
                    multipleEdit.setText("1");
                }
                int multiple = Integer.parseInt("" + multipleEdit.getText());
                if (multiple > 1) {
                    multiple--;
                    multipleEdit.setText(String.valueOf(multiple));
                    updateTotals();
                }
                break;
            case R.id.fc3d_listnumber_Txt_multipleRight:
                if (multipleEdit.getText().length() == 0) {
                    multipleEdit.setText("1");
                }
                int multiple1 = Integer.parseInt("" + multipleEdit.getText());
                if (multiple1 < 99) {
                    multiple1++;
                    multipleEdit.setText(String.valueOf(multiple1));
                    updateTotals();
                } else {
                    Toast.makeText(this, "最高不能高于99倍", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fc3d_listnumber_Txt_Confirm:
                // The checks run in order: rows present, amount after multiple and issues at most
                // 20000, issue loaded, user logged in (otherwise Login opens for a result), and no
                // submission under way.
                if (betList.size() > 0) {
                    if (totalMoney * this.multiple * followCount > 20000) {
                        DialogUtils.showMessageBox(this, "投注金额不能超过20000元", isFinishing(), new DialogUtils.DialogConfirmClick() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else if (betList.size() <= 0) {
                        Toast.makeText(getApplicationContext(), "请选择注数", Toast.LENGTH_SHORT).show();
                    } else if (currIssue == null) {
                        Toast.makeText(this, "正在获取期号..", Toast.LENGTH_SHORT).show();
                    } else if (!UserInfo.isLogin()) {
                        Intent toLogin = new Intent(this, Login.class);
                        startActivityForResult(toLogin, 0);
                    } else {
                        if (!submitting) {
                            // When a pay password is required, it is stored in securityCode before
                            // the submit dialog opens. Cancelling the password dialog stops the
                            // submission here.
                            if (SoftApplication.isPayPasswordNeeded()) {
                                DialogUtils.showPayPwdDialog(Pl33DList.this, new DialogUtils.DialogMessageClick() {
                                    @Override
                                    public void onConfirm(String mess) {
                                        securityCode = mess;
                                        showSubmitDialog();
                                    }

                                    @Override
                                    public void onCancel(String mess) {

                                    }
                                });
                            } else {
                                showSubmitDialog();
                            }
                        } else {
                            Toast.makeText(this, "方案正在提交,请不要重复下单", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(this, "请选择投注号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.top_ll_back:
                confirmExit();
                break;
            case R.id.text_smart: {
                // For each row, the prize of its play is found by matching the stored name against
                // playNames, and the sorted list gives the lowest prize; with no rows the value is
                // 0. For example, rows of index 0 and 2 give 1040 and 173, so 173 is passed along
                // with the multiple times totalMoney.
                String multi = multipleEdit.getText().length() > 0 ? multipleEdit.getText().toString() : "1";//实际倍数
                //得到号码的最小奖金
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < betList.size(); i++) {
                    Map<String, Object> map = betList.get(i);
                    for (int j = 0; j < 3; j++) {
                        if (playNames[j].equals(map.get("play").toString())) {
                            list.add(playPrizes[j]);
                        }
                    }
                }
                Collections.sort(list);
                int smallestMoney = list.size() > 0 ? list.get(0) : 0;
                IntentUtils.startSmartChase(this, lotteryId, multi, smallestMoney, Integer.parseInt(multi) * totalMoney, lotName, "", 0, false);
                break;
            }
        }
    }

    /**
     * Serializes betList as "numbers|playCode|betCount" entries joined by ";" and URL-encodes the
     * result with App.charsetName. The play codes are lotteryId*100 plus 1, 4 and 7 for the three
     * indices, except that lotteryId 63 uses +3 for the third. For lotteryId 6 the codes are 601,
     * 604 and 607. If encoding fails, an empty string is returned.
     */
    public String buildOrderCode() {
        StringBuilder stringBuilder = new StringBuilder();
        int playCodes[] = {lotteryId * 100 + 1, lotteryId * 100 + 4, lotteryId * 100 + 7};
        if(lotteryId==6){
            playCodes[2]=lotteryId*100+7;
        }else if(lotteryId==63){
            playCodes[2]=lotteryId*100+3;
        }
        int playIndex = 0;
        for (int i = 0; i < betList.size(); i++) {
            Map<String, Object> map = betList.get(i);
            for (int j = 0; j < playNames.length; j++) {
                // The index is found by comparing the row's name with each play name; if none
                // matches, the previous row's index (0 at the start) is reused.
                playIndex = map.get("play").equals(playNames[j]) ? j : playIndex;
            }
            String res = "" + map.get("result").toString();
            Integer InvestNum = Integer.parseInt(map.get("InvestNum").toString());
            stringBuilder.append(res + "|" + playCodes[playIndex] + "|" + InvestNum);
            stringBuilder.append(";");
        }
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");// 去掉最后一个分号
        String codetemp = "";
        try {
            codetemp = URLEncoder.encode(stringBuilder.toString(), App.charsetName);// 序列化
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codetemp;
    }

    /**
     * isChase selects the chase-plan path in buildChaseData, BuyTask and the success dialog.
     * chaseTotalMoney is the total of the plan, which BuyTask sends as the amount.
     */
    private boolean isChase = false;
    private int chaseTotalMoney = 0;

    /**
     * Runs on the background thread of GetCanChaseTask and calls Lottery.getCanChase
     * synchronously. It returns "1" when chase data was built, "-1" when more issues are requested
     * than are open, and "-2" on any exception. It returns "0" when the call gives nothing,
     * reports an error, or lists no issues. chaseData is filled with "issueId,multiple,amount"
     * entries separated by ";".
     */
    private String buildChaseData() {
        chaseData = "";
        chaseTotalMoney = 0;
        String ret = "0";
        try {
            int count;
            if (isChase) {
                // In chase mode the issue count is the number of plan items. Otherwise it is the
                // follow field, which must hold digits here or the catch returns "-2".
                count = ChaseList.chaseItems.size();
            } else {
                count = Integer.parseInt("" + followEdit.getText());
            }
            AppCall ac = Lottery.getCanChase(lotteryId);
            if (ac != null) {
                if ("".equals(ac.Error)) {
                    String json = new Gson().toJson(ac.Result);
                    JSONArray infos = new JSONArray(json);
                    if (infos.length() > 0) {
                        if (count > infos.length()) {
                            return "-1";
                        }
                        if (isChase) {
                            // The skip value of the first plan item is the number of leading
                            // entries left out. Items from skip onward are paired with the open
                            // issue at the same index, and followCount becomes the number used.
                            // For example, 5 items with skip 2 give three entries; with totalBets
                            // 3, the one with multiple 2 costs 2*3*2 = 12.
                            int skip = ChaseList.chaseItems.get(0).skip;
                            followCount = ChaseList.chaseItems.size() - skip;
                            for (int j = skip; j < ChaseList.chaseItems.size(); j++) {
                                chaseData += infos.getJSONObject(j).getInt("Id") + "," + ChaseList.chaseItems.get(j).multiple + "," + (ChaseList.chaseItems.get(j).multiple * totalBets * 2) + ";";
                                // chaseTotalMoney is reset at the start of this method. In chase
                                // mode, BuyTask sends it as the order amount.
                                chaseTotalMoney += ChaseList.chaseItems.get(j).multiple * totalBets * 2;
                            }
                        }
                        // Without a chase plan, the first count open issues all get the same
                        // multiple. With multiple 2, totalBets 3 and 2 issues, each entry is
                        // "id,2,12".
                        for (int i = 0; !isChase && i < count; i++) {
                            chaseData += infos.getJSONObject(i).getInt("Id") + "," + multiple + "," + (multiple * totalBets * 2) + ";";
                        }
                    }
                }
            }
            // The trailing ";" is cut before encoding. An empty chaseData keeps the result "0".
            if (chaseData.length() > 1) {
                ret = "1";
                // 追号内容序列化
                chaseData = URLEncoder.encode(chaseData.substring(0, chaseData.length() - 1), App.charsetName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = "-2";
        }
        return ret;
    }

    /**
     * chaseTimes and stopOnWin default to 1 and true unless a chase-plan intent sets them.
     */
    private int chaseTimes = 1;
    boolean stopOnWin = true;

    /**
     * Each call adds one row of 1 bet for 2. Type "0" takes three separate single draws from
     * RandomNumber.randomUniqueIndices(10, 1), so digits may repeat. Type "1" draws two distinct
     * values and writes the second twice. Type "2" draws three distinct values. Any other type
     * adds nothing.
     */
    private void generateRandomBets(String playType) {
        if ("0".equals(playType)) {
            int[] is = RandomNumber.randomUniqueIndices(10, 1);
            int[] is1 = RandomNumber.randomUniqueIndices(10, 1);
            int[] is2 = RandomNumber.randomUniqueIndices(10, 1);
            String result = is[0] + "," + is1[0] + "," + is2[0];
            addBet(playType, result, "1", "" + 2);
        } else if ("1".equals(playType)) {
            int[] is = RandomNumber.randomUniqueIndices(10, 2);
            String result = is[0] + "," + is[1] + "," + is[1];//组号，对子，单号
            addBet(playType, result, "1", "" + 2);
        } else if ("2".equals(playType)) {
            int[] is = RandomNumber.randomUniqueIndices(10, 3);
            String result = is[0] + "," + is[1] + "," + is[2];
            addBet(playType, result, "1", "" + 2);
        }
    }

    /**
     * With rows present, a dialog asks first, and confirming clears the rows, opens the selection
     * page and finishes this activity. With no rows, the selection page opens and this activity is
     * not finished.
     */
    private void confirmExit() {
        if (betList.size() > 0) {
            DialogUtils.showExitDialogWithText(Pl33DList.this, "退出选号数据将不做保留，确定退出？", new DialogUtils.DialogTextClick() {
                @Override
                public void onConfirm() {
                    betList.clear();
                    openLotteryPage();
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            openLotteryPage();
        }
    }

    /**
     * The back key is consumed and sent through confirmExit; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Passes lotteryId and lotName so that the selection page opens on the same lottery.
     */
    private void openLotteryPage() {
        Intent intent = new Intent(this, Lottery_Fc3d_Pl3.class);
        intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
        intent.putExtra(LotStr.playNameKey, lotName);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        // Reloads the issue on return, so the header and issueId reflect the issue current at that
        // moment.
        super.onRestart();
        loadCurrentIssue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before handleIntent, which reads getIntent(). New rows are added to
        // those already in betList.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    /**
     * copyType and copyFlag hold the choices from the submit dialog until BuyTask sends them.
     */
    int copyType = 0;
    boolean copyFlag = true;

    /**
     * Keeps the issue count between 1 and maxFollow: a value above 50 is replaced with 50, and "0"
     * with "1". Calling setText inside onTextChanged re-enters the watcher for the new text. A
     * count above 1 relabels the confirm view for chase submission, and afterTextChanged
     * recalculates totals and moves the cursor to the end.
     */
    class FollowWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            updateTotals();
            followEdit.setSelection(followEdit.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {

                if (!followEdit.getText().toString().equals("")) {
                    if (Integer.parseInt("" + followEdit.getText()) > maxFollow) {
                        followEdit.setText(String.valueOf(maxFollow));
                        Toast.makeText(Pl33DList.this, "最多追号" + maxFollow + "期",
                                Toast.LENGTH_SHORT).show();
                    } else if (followEdit.getText().length() > 0
                            && followEdit.getText().toString().equals("0")) {
                        followEdit.setText("1");
                        Toast.makeText(Pl33DList.this, "追号不能少于1期",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                if (!"".equals(followEdit.getText().toString()) && Integer.parseInt("" + followEdit.getText()) > 1) {
                    confirmView.setText("简易追号");
                } else {
                    confirmView.setText("投注站下单");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clamps the multiple in the same way, to 1..99. Any value that parses to 0, such as "00",
     * becomes "1".
     */
    class MultipleWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            updateTotals();
            multipleEdit.setSelection(multipleEdit.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            try {
                if (!multipleEdit.getText().toString().equals("")) {
                    if (Integer.parseInt("" + multipleEdit.getText()) > 99) {
                        multipleEdit.setText(String.valueOf(99));
                        Toast.makeText(Pl33DList.this, "最高为99倍",
                                Toast.LENGTH_SHORT).show();
                    } else if (multipleEdit.getText().length() > 0
                            && Integer.parseInt("" + multipleEdit.getText()) == 0) {
                        multipleEdit.setText("1");
                        Toast.makeText(Pl33DList.this, "倍数不能少于1倍",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the pay password entered in the dialog, or stays empty, and is sent with each buy.
     */
    private String securityCode = "";
    /**
     * Posts the order through Lottery.buy in the background and handles the outcome on the UI
     * thread. The parameter is the issue count as text, and empty counts as 0.
     */
    class BuyTask extends AsyncTask<String, Integer, Integer> {
        private Integer Ret = 0;
        private Object err = null;
        String errorMsg = "";

        @Override
        protected Integer doInBackground(String... params) {
            return DoBuy(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            OnBuyResult(result);
        }

        /**
         * The order type is 2 for more than one issue and 0 otherwise. The amount is
         * totalMoney*followCount*multiple, for example 6*2*3 = 36. In chase mode chaseTotalMoney
         * replaces it and the multiple sent is 1, because each issue's multiple is already in
         * chaseData. The result is parsed as a double and truncated. A server error sets -10000
         * and keeps the message, an exception sets -1, and a null response leaves 0.
         */
        protected Integer DoBuy(String... params) {
            try {
                int id = lotteryId;
                int issueId = currIssue.Id;
                int type = 0;
                int money = totalMoney * followCount * multiple;
                if (followCount > 1) {
                    type = 2;
                }
                int multiple_ = multiple;
                if (isChase) {
                    money = chaseTotalMoney;
                    multiple_ = 1;
                }
                String numbers = buildOrderCode();
                int InsertSubmit = totalBets;
                int Follow = params[0].equals("") ? 0 : Integer.parseInt(params[0]);
                String ChaseNum = chaseData;
                AppCall ac = Lottery.buy(id, 0, issueId, type, numbers, InsertSubmit, multiple_, money, 1, 1, money, 1, 0, 0, "", 1, 0, copyFlag, copyType, Follow, ChaseNum, chaseTimes, stopOnWin, securityCode);
                if (ac != null) {
                    if ("".equals(ac.Error)) {
                        if (ac.Result != null) {
                            this.Ret = (int) Double.parseDouble(ac.Result.toString());
                        }
                    } else {
                        errorMsg = ac.Error;
                        this.Ret = -10000;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.Ret = -1;
            }
            return this.Ret;
        }

        /**
         * Closes the progress dialog and clears submitting. Only results above 1 clear the rows
         * and show the success dialog, results of 0 or below show an error, and 1 takes neither
         * branch. An error text mentioning recharge or insufficient balance opens the recharge
         * dialog.
         */
        protected void OnBuyResult(Integer result) {
            progressDialog.cancel();
            submitting = false;
            if (result > 1) {
                betList.clear();
                refreshList();
                // 显示成功信息
                DialogUtils.showLotteryTipsWithImage(Pl33DList.this, "彩票预约成功，请等待出票。", "确  定", "查看方案", 1, isFinishing(), new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        // Single-issue orders lead to the bet record page; multi-issue and
                        // chase-plan orders lead to the chase detail page.
                        if (followCount <= 1 && !isChase) {
                            Intent intent = new Intent(Pl33DList.this, BetRecord.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(Pl33DList.this, ChaseDetail.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Choosing the second button returns to the selection page for the same
                        // lottery.
                        Intent intent = new Intent(Pl33DList.this, Lottery_Fc3d_Pl3.class);
                        intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
                        intent.putExtra(LotStr.playNameKey, lotName);
                        startActivity(intent);
                        finish();
                    }
                });
            } else {
                if (result <= 0) {
                    // 如果金额不足，弹出充值窗口
                    if (result == -10000) {

                        if (errorMsg.contains("充值") || errorMsg.contains("余额不足")) {
                            if (!isFinishing()) {
                                DialogUtils.showGoRechargeDialog(Pl33DList.this, errorMsg, isFinishing());
                            }
                        } else {
                            DialogUtils.showMessageBox(Pl33DList.this, errorMsg, isFinishing(), new DialogUtils.DialogConfirmClick() {
                                @Override
                                public void onConfirm() {

                                }
                            });
                        }
                    } else if (err != null) {
                        DialogUtils.showMessageBox(Pl33DList.this, err.toString(), isFinishing(), new DialogUtils.DialogConfirmClick() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        Toast.makeText(Pl33DList.this, "投注失败，请稍后重试!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    // 获取是否可追期
    private class GetCanChaseTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return loadChaseData(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onChaseLoaded(result);
        }

        /**
         * Runs buildChaseData on the background thread, so the network call stays off the UI
         * thread.
         */
        protected String loadChaseData(String... params) {
            return buildChaseData();
        }

        /**
         * Only "1" continues, starting BuyTask with followCount on the default executor; in chase
         * mode buildChaseData has just set followCount to the number of plan items used. "-1" and
         * every other result dismiss the progress dialog and show a message.
         */
        protected void onChaseLoaded(String result) {
            super.onPostExecute(result);
            if ("-1".equals(result)) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Toast.makeText(Pl33DList.this, "追号期数不能大于可追期数", Toast.LENGTH_SHORT).show();
            } else if ("1".equals(result)) {
                new BuyTask().execute("" + followCount);
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(Pl33DList.this, "网络异常,获取期数失败。", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
