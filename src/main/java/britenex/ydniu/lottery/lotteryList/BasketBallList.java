/*
 * Lists the basketball matches picked on Lottery_BasketBall and lets the user mark matches as
 * bile, delete matches, choose pass play ways and set a multiple. It then either submits the bet
 * or hands it to the order screen. Every step reads the static selectedMatches list, filled from
 * the launching intent or from Lottery_BasketBall.app_selectedMatches. After any change the flow
 * is: countSelections refills per-match option counts, initPlayWays rebuilds the offered play
 * names and prunes the chosen ones, and calculateBetCount refreshes bets, money and the
 * expected-bonus range. On submit, buildLotteryContent turns the selection into one URL-encoded
 * string, CommitTask sends it with Lottery.newBuy on a worker thread, and onCommitResult shows the
 * outcome on the UI thread.
 */
package britenex.ydniu.lottery.lotteryList;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.BasketBallTicket;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.ForecastBonus;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.common.ParlayCalculate;
import britenex.ydniu.common.PopUtils;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.config.PlayWays;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.Lottery;
import britenex.ydniu.login.Login;
import britenex.ydniu.lottery.Lottery_BasketBall;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.numerous.NumerousOrder;
import britenex.ydniu.optimization.Prize_Optimization;
import britenex.ydniu.widget.WrapView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BasketBallList extends BaseActivity {
    private TextView playWayText;
    private TextView investNumText;
    private TextView moneyText;
    private TextView confirmText;
    private TextView coBuyText;
    private TextView expectBonusText;
    private TextView titleText;
    private TextView optimizeText;
    private TextView multipleText;
    private String[] mainPlays;                // 主要玩法
    private String[] comboPlays;            // 组合玩法
    /**
     * mainChecked and comboChecked run parallel to mainPlays and comboPlays. initPlayWays
     * reallocates them, and they are the same arrays the play-way popup receives and
     * onPlayWaysSelected reads back.
     */
    private boolean[] mainChecked;            // 主要玩法选中项
    private boolean[] comboChecked;            // 组合玩法选中项
    private LinearLayout bottomLayout;
    private LinearLayout multipleLayout;
    private LinearLayout backLayout;
    DecimalFormat moneyFormat = new DecimalFormat("#0.00");            //奖金的格式
    /**
     * Taken from the GamesNumber extra and decremented on each delete. initPlayWays uses passCount
     * - 1, capped, as the row of PlayWays.passTypeNames to offer.
     */
    private int passCount = 0; // 过关数量
    /**
     * Holds one entry per non-bile match (bileCounts does the same for bile matches) with that
     * match's number of chosen options, in selectedMatches order. countSelections refills both
     * lists, and ParlayCalculate and buildLotteryContent read them.
     */
    private ArrayList<Integer> normalCounts = new ArrayList<Integer>();    // 用于计算注数
    private ArrayList<Integer> bileCounts = new ArrayList<Integer>();    // 用于计算注数
    private ParlayCalculate parlayCalculator = new ParlayCalculate();
    private PopupWindow playWayPopup;
    private PopupWindow multiplePopup;
    private int betCount;                // 注数
    private String issueName = "";                        // 期数
    private String playName;            // 玩法
    private ListView listView;            // list控件
    listAdapter adapter = null;
    /**
     * Text returned by the pay-password dialog, passed as an argument of Lottery.newBuy.
     */
    String dialogMessage = "";
    private List<String> selectedPlays = new ArrayList<String>();        // 选择完成以后的玩法名字组合
    /**
     * Scratch buckets for encodeSelectShows, cleared at the start of each call and filled by
     * addOptionCode.
     */
    private List<String> firstOptionCodes = new ArrayList<String>();            // 编码存储
    private List<String> secondOptionCodes = new ArrayList<String>();        // 编码存储
    private List<String> thirdOptionCodes = new ArrayList<String>();        // 编码存储
    private List<String> scoreOptionCodes = new ArrayList<String>();        // 编码存储
    /**
     * Static, so it outlives this activity. It is replaced by the intent's bean list, refilled by
     * collectSelectedMatches, and cleared after a successful submit.
     */
    public static List<Match> selectedMatches = new ArrayList<Match>();
    private int lotteryType;
    /**
     * Number of bile matches, recounted by initPlayWays and read by getView to decide which bile
     * buttons stay enabled.
     */
    private int bileCount = 0;
    /**
     * Set together with commitType from the commit dialog's choice and passed unchanged to
     * Lottery.newBuy.
     */
    boolean commitFlag = true;
    int commitType = 0;
    public ProgressDialog progressDialog;
    /**
     * Bet multiple, 1 until the multiple popup calls setMultiple; every money and bonus figure is
     * scaled by it.
     */
    private int multiple = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jczq_listnumber_hhtz);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Views must be bound before listeners are attached and before initData writes into them.
        initViews();
        initListeners();
        initData();
    }

    /**
     * 赋初值
     */
    private void initData() {
        // This value is sent with the purchase and also passed to the optimisation and order
        // screens.
        lotteryType = 73;
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            bundle.getInt("playWay");
            playName = bundle.getString("playName");
            // GamesNumber arrives as a string, defaulting to "0", and is parsed into passCount.
            String passCountString = bundle.getString("GamesNumber", "0");
            passCount = Integer.parseInt(passCountString);
            issueName = bundle.getString("IssueName");
            // A serialized match list in the bean extra takes priority; otherwise matches are
            // gathered from the listing screen's static data.
            if (intent.getSerializableExtra("bean") != null) {
                selectedMatches = (List<Match>) intent.getSerializableExtra("bean");
            } else {
                collectSelectedMatches();
            }
        }

        // refreshList must run first because its countSelections fills the count lists that
        // initPlayWays and calculateBetCount read. Status 0 resets the chosen play to the last
        // offered main play.
        refreshList(0);
        initPlayWays(0);
        calculateBetCount(selectedPlays);
        titleText.setText(playName);
    }

    /**
     * Rebuilds selectedMatches from every child match under Lottery_BasketBall.app_selectedMatches
     * that has at least one chosen option, keeping parent and child order.
     */
    private void collectSelectedMatches() {
        selectedMatches.clear();
        for (MatchParent matchParent : Lottery_BasketBall.app_selectedMatches) {
            for (Match match : matchParent.getChildItems()) {
                // 选项数大于 0 说明该比赛已选
                if (match.getSelectItem().size() > 0) {
                    selectedMatches.add(match);
                }
            }
        }
    }

    private double calculateMaxSp(List<Map<String, Object>> selectItems, String letScore) {
        // A null or empty let score is passed to ForecastBonus.calculateBonus as "0".
        letScore = (letScore == null || "".equals(letScore)) ? "0" : letScore;
        return ForecastBonus.calculateBonus(selectItems, letScore);
    }

    /**
     * 初始化文本框和下拉
     */
    private void initViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.match_layout_bottom);
        multipleLayout = (LinearLayout) findViewById(R.id.layout_multiple);
        listView = (ListView) findViewById(R.id.listNumber_list);
        playWayText = (TextView) findViewById(R.id.text_spn_playWay);
        investNumText = (TextView) findViewById(R.id.list_number_Txt_InvestNum);
        moneyText = (TextView) findViewById(R.id.Txt_CountMoney);
        confirmText = (TextView) findViewById(R.id.list_txt_Confirm);
        coBuyText = (TextView) findViewById(R.id.text_coBuy);
        expectBonusText = (TextView) findViewById(R.id.text_expectBonus);
        titleText = (TextView) findViewById(R.id.top_back_text);
        backLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        // Provisional title; initData replaces it with playName.
        titleText.setText("混合过关");
        optimizeText = (TextView) findViewById(R.id.list_text_opz);
        multipleText = (TextView) findViewById(R.id.text_scheme_multiple);
    }

    /**
     * 事件监听
     */
    private void initListeners() {
        // Each view gets its own onclick instance. onClick switches on the view id, so any id not
        // handled there does nothing.
        multipleLayout.setOnClickListener(new onclick());
        confirmText.setOnClickListener(new onclick());
        coBuyText.setOnClickListener(new onclick());
        playWayText.setOnClickListener(new onclick());
        backLayout.setOnClickListener(new onclick());
        optimizeText.setOnClickListener(new onclick());
        multipleText.setOnClickListener(new onclick());
    }

    /**
     * 刷新列表
     *
     * @param type :是否新建
     */
    public void refreshList(int type) {
        // Type 0 builds a fresh adapter and attaches it. Any other type reuses the existing
        // adapter, so it must already exist. Both paths recount the selections afterwards.
        if (type == 0) {
            adapter = new listAdapter();
            listView.setAdapter(adapter);
            listView.setDivider(null);
        }
        adapter.notifyDataSetChanged();
        countSelections();
    }

    private void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    /**
     * 根据玩法计算选中注数
     */
    private void calculateBetCount(List<String> selectPlayWays) {
        betCount = 0;
        // ParlayCalculate derives the count from the chosen play names and the per-match option
        // counts. Money is two per bet times the multiple, e.g. 6 bets at multiple 3 show 36.
        betCount = parlayCalculator.calculateBetCount(selectPlayWays, normalCounts, bileCounts);
        investNumText.setText(String.valueOf(betCount));
        moneyText.setText(String.valueOf(betCount * 2 * multiple));
        calculateExpectBonus();
    }

    /**
     * Per match, takes the max SP from calculateMaxSp and the min SP from ForecastBonus.findMinSp,
     * split into bile and normal lists. ParlayCalculate combines each side for the chosen plays,
     * and both ends are scaled by the multiple and by 2.
     */
    private void calculateExpectBonus() {
        List<Double> bileSps = new ArrayList<Double>();
        List<Double> nomalSps = new ArrayList<Double>();
        List<Double> bileMinSps = new ArrayList<Double>();
        List<Double> nomalMinSps = new ArrayList<Double>();
        for (int i = 0; i < selectedMatches.size(); i++) {
            Match match = selectedMatches.get(i);
            List<Map<String, Object>> selectItems = match.getSelectItem();
            // 投注项sp
            double sp = calculateMaxSp(selectItems, match.getLetScore());
            double minSp = ForecastBonus.findMinSp(selectItems);
            if (match.isBile()) {
                bileSps.add(sp);
                bileMinSps.add(minSp);
            } else {
                nomalSps.add(sp);
                nomalMinSps.add(minSp);
            }
        }
        double mostMoney = parlayCalculator.calculateAverage(bileSps, nomalSps, selectedPlays)
                * multiple * 2.0;
        double leastMoney = parlayCalculator.calculateMinAward(bileMinSps, nomalMinSps,
                selectedPlays) * multiple * 2.0;
        // Shown as min-max with two decimals, e.g. 3.5 and 120 give "3.50-120.00".
        String expectBonusText = moneyFormat.format(leastMoney) + "-"
                + moneyFormat.format(mostMoney);
        this.expectBonusText.setText(expectBonusText);
    }

    /**
     * Must run after any bile toggle or deletion and before the bet count is recalculated, because
     * the counts follow the current bile flags.
     */
    private void countSelections() {
        normalCounts.clear();
        bileCounts.clear();
        for (int i = 0; i < selectedMatches.size(); i++) {
            Match match = selectedMatches.get(i);
            if (match.isBile()) {
                bileCounts.add(match.getSelectItem().size());
            } else {
                normalCounts.add(match.getSelectItem().size());
            }
        }
    }

    /**
     * Rebuilds mainPlays and comboPlays from passCount and the bile state and resets both check
     * arrays. It then either resets selectedPlays (chooseStatus 0) or prunes it (any other value),
     * and finally recalculates the bet count.
     */
    private void initPlayWays(int chooseStatus) {
        // 是否有胆
        bileCount = 0;
        boolean flag = true; // 是否分串
        for (int i = 0; i < selectedMatches.size(); i++) {
            Match match = selectedMatches.get(i);
            if (match.isBile()) {
                bileCount++;
            }
            // A single match failing BasketBallTicket.isMatchAllowed clears flag, which sends the
            // no-bile case down the split branch.
            if (!BasketBallTicket.isMatchAllowed(match)) {
                flag = false;
            }
        }
        String[] playWayNames;
        // The row index is passCount - 1, capped at row 3 when the listing's tab index is 4 and at
        // row 7 otherwise; e.g. passCount 6 on another tab uses row 5.
        if (Lottery_BasketBall.tabIndex == 4) {
            if (passCount <= 4) {
                playWayNames = PlayWays.passTypeNames[passCount - 1];
            } else {
                playWayNames = PlayWays.passTypeNames[3];
            }
        } else {
            if (passCount > 8) {
                playWayNames = PlayWays.passTypeNames[7];
            } else {
                playWayNames = PlayWays.passTypeNames[passCount - 1];
            }
        }

        // With biles, the first bileCount names are dropped and no combo plays are offered; e.g. a
        // five-name row with 2 biles keeps names 2 to 4.
        if (bileCount > 0) // 存在胆的情况
        {
            mainPlays = new String[playWayNames.length - bileCount];
            System.arraycopy(playWayNames, bileCount, mainPlays, 0,
                    playWayNames.length - bileCount);
            comboPlays = new String[0];
        } else if (flag) // 不存在胆且不需要分串
        {
            mainPlays = playWayNames;
            comboPlays = new String[0];
        } else // 不存在胆且需要分串
        {
            // Drops the first name of the row; combo plays are added only when passCount is at
            // least 3.
            mainPlays = new String[playWayNames.length - 1];
            System.arraycopy(playWayNames, 1, mainPlays, 0,
                    playWayNames.length - 1);
            if (passCount < 3) {
                comboPlays = new String[0];
            } else {
                // Flattens combo groups 0 to lastIndex in order, where lastIndex is passCount - 3
                // capped at 5; e.g. passCount 5 takes groups 0, 1 and 2. The first loop sizes the
                // array and the second fills it.
                int lastIndex;
                if (passCount > 8) {
                    lastIndex = 5;
                } else {
                    lastIndex = passCount - 3;
                }
                int count = 0;
                for (int i = 0; i <= lastIndex; i++) {
                    count += PlayWays.comboPlayNames[i].length;
                }
                comboPlays = new String[count];
                int index = 0;
                for (int i = 0; i <= lastIndex; i++) {
                    for (int j = 0; j < PlayWays.comboPlayNames[i].length; j++) {
                        comboPlays[index] = PlayWays.comboPlayNames[i][j];
                        index++;
                    }
                }
            }
        }
        // Fresh arrays start all false; syncMainChecked sets them from selectedPlays before the
        // popup opens.
        mainChecked = new boolean[mainPlays.length];
        comboChecked = new boolean[comboPlays.length];
        // Status 0 replaces any previous choice with the last main play alone.
        if (chooseStatus == 0) {
            selectedPlays.clear();
            selectedPlays.add(mainPlays[mainPlays.length - 1]);
            mainChecked[mainPlays.length - 1] = true;
        } else {
            if (selectedPlays.size() > 0) {
                // 从后到前遍历已选玩法，剔除当前不可用的玩法
                boolean isRecord = false;
                // Walks backwards so remove(i) never shifts names not yet checked. A name survives
                // if it is still in mainPlays or comboPlays.
                for (int i = selectedPlays.size() - 1; i >= 0; i--) {
                    String selectedPlay = selectedPlays.get(i);
                    // 在主要玩法中查找，找到即break
                    isRecord = false;
                    for (String mainPlay : mainPlays) {
                        if (mainPlay.equals(selectedPlay)) {
                            isRecord = true;
                            break;
                        }
                    }
                    if (isRecord) {
                        continue;
                    }
                    // 在组合玩法中查找
                    isRecord = false;
                    for (String comboPlay : comboPlays) {
                        if (comboPlay.equals(selectedPlay)) {
                            isRecord = true;
                            break;
                        }
                    }
                    if (isRecord) {
                        continue;
                    }
                    // 两个都进行过查找，无结果，踢除
                    selectedPlays.remove(i);
                }
            }
        }
        // The label shows the single play, or a combined label for several. If nothing is left,
        // the last main play is selected again. If there are no main plays either, a warning
        // colour and string are shown.
        playWayText.setTextColor(getResources().getColor(R.color.color_aa));
        if (selectedPlays.size() > 1) {
            playWayText.setText("组合玩法");
        } else if (selectedPlays.size() == 1) {
            playWayText.setText(selectedPlays.get(0));
        }
        // 未选玩法时默认选中最后一项
        else if (mainPlays != null && mainPlays.length > 0) {
            mainChecked[mainPlays.length - 1] = true;
            selectedPlays.add(mainPlays[mainPlays.length - 1]);
            playWayText.setText(selectedPlays.get(0));
        } else {
            playWayText.setTextColor(getResources().getColor(R.color.color_e26));
            playWayText.setText(getString(R.string.plays1));
        }
        calculateBetCount(selectedPlays);
    }

    /**
     * Sets each check flag from whether its name is in selectedPlays, so the popup opens showing
     * the current choice.
     */
    private void syncMainChecked() {
        for (int i = 0; i < mainPlays.length; i++) {
            boolean flag = selectedPlays.contains(mainPlays[i]);
            mainChecked[i] = flag;
        }
        for (int i = 0; i < comboPlays.length; i++) {
            comboChecked[i] = selectedPlays.contains(comboPlays[i]);
        }
    }

    /**
     * Layout: fixed prefix, then play names via PlayWays.formatPlayName joined by commas, then
     * ';', the multiple and ';'. Next come bile matches as issue,number,id:codes joined by '|', a
     * '+' if any bile exists, and the normal matches in the same form. The whole string is
     * URL-encoded as UTF-8.
     */
    private String buildLotteryContent() {
        StringBuilder results = new StringBuilder();
        results.append("7305;");
        for (int i = 0; i < selectedPlays.size(); i++) {
            // 添加到strBuilder
            results.append((i + 1) == selectedPlays.size() ? PlayWays.formatPlayName(selectedPlays
                    .get(i))
                    : PlayWays.formatPlayName(selectedPlays.get(i)) + ",");
        }
        results.append(";");
        results.append(String.valueOf(multiple));// 倍数
        results.append(";");
        int bileTime = 0;
        // 先拼接胆码
        for (int i = 0; i < selectedMatches.size(); i++) {
            Match match = selectedMatches.get(i);
            if (match.isBile()) {
                results.append(match.getIssueName());
                results.append(",");
                results.append(match.getMatchNumber());
                results.append(",");
                results.append(match.getId());
                results.append(":");
                results.append(encodeSelectShows(match.getSelectShow()));
                results.append("|");
                bileTime++;
            }
        }
        // The last bile entry leaves a trailing '|', which is swapped for '+' so the normal block
        // follows it.
        if (bileTime > 0)// 去掉胆码末尾的分隔符，再接上"+"
        {
            results.replace(results.length() - 1, results.length(), "");
            results.append("+");
        }
        int normal = 0;
        for (int i = 0; i < selectedMatches.size(); i++) {
            Match match = selectedMatches.get(i);
            if (!match.isBile()) {
                normal++;
                results.append(match.getIssueName());
                results.append(",");
                results.append(match.getMatchNumber());
                results.append(",");
                results.append(match.getId());
                results.append(":");
                results.append(encodeSelectShows(match.getSelectShow()));
                // No separator after the list's last match, or once bile entries plus normal
                // entries seen so far cover every match; this relies on bileCounts being current.
                // E.g. 3 matches with the third a bile: at the second, 1 + 2 = 3, so nothing is
                // appended.
                if ((i + 1) != selectedMatches.size()
                        && bileCounts.size() + normal != selectedMatches.size()) {
                    results.append("|");
                }
            }
        }
        String result;
        try {
            // If encoding throws, the content becomes an empty string.
            result = URLEncoder.encode(results.toString(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    // 返回编码格式
    private String encodeSelectShows(String selectShows) {
        firstOptionCodes.clear();
        scoreOptionCodes.clear();
        secondOptionCodes.clear();
        thirdOptionCodes.clear();
        String optionFirstOptionCode = "";
        String optionSecondOptionCode = "";
        String optionThirdOptionCode = "";
        String optionScoreCodes = "";
        String[] selectshowss = selectShows.split(",");
        for (String sShow : selectshowss) {
            addOptionCode(sShow);
        }
        if (firstOptionCodes.size() > 0) {
            optionFirstOptionCode = "7301=";
            for (int i = 0; i < firstOptionCodes.size(); i++) {
                if ((i + 1) != firstOptionCodes.size()) {
                    optionFirstOptionCode += firstOptionCodes.get(i) + ",";
                } else {
                    optionFirstOptionCode += firstOptionCodes.get(i) + "&";
                }

            }
        }
        if (secondOptionCodes.size() > 0) {
            optionSecondOptionCode = "7302=";
            for (int i = 0; i < secondOptionCodes.size(); i++) {
                if ((i + 1) != secondOptionCodes.size()) {
                    optionSecondOptionCode += secondOptionCodes.get(i) + ",";
                } else {
                    optionSecondOptionCode += secondOptionCodes.get(i) + "&";
                }

            }
        }
        if (thirdOptionCodes.size() > 0) {
            optionThirdOptionCode = "7304=";
            for (int i = 0; i < thirdOptionCodes.size(); i++) {
                if ((i + 1) != thirdOptionCodes.size()) {
                    optionThirdOptionCode += thirdOptionCodes.get(i) + ",";
                } else {
                    optionThirdOptionCode += thirdOptionCodes.get(i) + "&";
                }

            }
        }
        if (scoreOptionCodes.size() > 0) {
            optionScoreCodes = "7303=";
            for (int i = 0; i < scoreOptionCodes.size(); i++) {
                if ((i + 1) != scoreOptionCodes.size()) {
                    optionScoreCodes += scoreOptionCodes.get(i) + ",";
                } else {
                    optionScoreCodes += scoreOptionCodes.get(i) + "&";
                }

            }
        }

        String strBuilder = optionFirstOptionCode + optionSecondOptionCode
                + optionThirdOptionCode + optionScoreCodes;
        // Removes the '&' left by the last non-empty bucket.
        strBuilder = strBuilder.substring(0, strBuilder.length() - 1);
        return strBuilder;
    }

    /**
     * Index 0 of each two-name list maps to "0" and index 1 to "1". Any other name is looked up
     * among the score-range names, and its index becomes the code. A name matching nothing adds no
     * code.
     */
    private void addOptionCode(String selectShow) {
        if (LotStr.homeAwayNames[0].equals(selectShow)) {
            firstOptionCodes.add("0");
        } else if (LotStr.homeAwayNames[1].equals(selectShow)) {
            firstOptionCodes.add("1");
        } else if (LotStr.handicapHomeAwayNames[0].equals(selectShow)) {
            secondOptionCodes.add("0");
        } else if (LotStr.handicapHomeAwayNames[1].equals(selectShow)) {
            secondOptionCodes.add("1");
        } else if (LotStr.bigSmallNames[0].equals(selectShow)) {
            thirdOptionCodes.add("0");
        } else if (LotStr.bigSmallNames[1].equals(selectShow)) {
            thirdOptionCodes.add("1");
        } else {
            for (int i = 0; i < LotStr.scoreRangeNames.length; i++) {
                if (LotStr.scoreRangeNamesTwo[i].equals(selectShow)) {
                    scoreOptionCodes.add(i + "");
                }

            }
        }
    }

    private void showCommitDialog() {
        String playNameText = "";
        // The play label is the list's bracketed text with brackets removed, e.g. [a, b] becomes
        // "a, b"; it falls back to playName when nothing is chosen.
        if (selectedPlays.toString().contains("[")
                && selectedPlays.size() > 0) {
            playNameText = selectedPlays.toString().replace("[", "")
                    .replace("]", "");
        } else if (selectedPlays.size() == 0) {
            playNameText = playName;
        } else {
            playNameText = selectedPlays.toString();
        }
        DialogUtils.showMatchCommitDialog("竞彩篮球_7305", moneyText.getText().toString(), playNameText, this, new DialogUtils.BtnCopyClick() {
            @Override
            public void onConfirm(boolean isAdd, int afterType) {
                progressDialog = new ProgressDialog(BasketBallList.this);
                progressDialog.setMessage("正在提交，请稍后...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The dialog's choices are stored in fields because the background task reads them
                // when building the purchase call.
                commitFlag = isAdd;
                commitType = afterType;
                // Runs on a new cached thread pool. The arguments are the displayed bet count,
                // money and bonus range, read here on the UI thread.
                new CommitTask().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[]{investNumText.getText().toString(), moneyText.getText().toString(), expectBonusText.getText().toString()});

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Type 0 closes the play-way popup and type 1 the multiple popup; other values do nothing.
     */
    private void dismissPopup(int type) {
        switch (type) {
            case 0:
                if (playWayPopup != null && playWayPopup.isShowing()) {
                    playWayPopup.dismiss();
                }
                break;
            case 1:
                if (multiplePopup != null && multiplePopup.isShowing()) {
                    multiplePopup.dismiss();
                }
                break;
        }
    }

    /**
     * 玩法选择后重新组合玩法名
     */
    private void onPlayWaysSelected() {
        // Main plays are added before combo plays, and this is the order later written into the
        // content string. An empty choice only shows a toast; the bet count is still recalculated.
        selectedPlays.clear();
        // 将选中的玩法名存入数组中
        for (int i = 0; i < mainChecked.length; i++) {
            if (mainChecked[i]) {
                selectedPlays.add(mainPlays[i]);
            }
        }
        for (int i = 0; i < comboChecked.length; i++) {
            if (comboChecked[i]) {
                selectedPlays.add(comboPlays[i]);
            }
        }
        if (selectedPlays.size() > 1) {
            playWayText.setText("组合玩法");
        } else if (selectedPlays.size() == 1) {
            playWayText.setText(selectedPlays.get(0));
        } else {
            ToastUtils.show(this, "请选择过关玩法!");
        }
        calculateBetCount(selectedPlays);
    }

    private class CommitTask extends AsyncTask<String, Integer, Integer> {
        /**
         * The success dialog also reads this as the scheme id, so on the server path it holds the
         * same value that is returned.
         */
        private Integer resultCode = 0;
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            // Runs off the UI thread; onPostExecute then hands the code to onCommitResult on the
            // UI thread.
            return doCommit(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            onCommitResult(result);
        }

        /**
         * Returns -10 if an exception is thrown, since onCommitResult treats 0 and above as
         * success. A null call returns -10; a server error returns
         * -10000 with its message kept. On success the numeric Result is used as the scheme id.
         */
        protected Integer doCommit(String... params) {
            try {
                int ltype = lotteryType;
                String lContentTemp = buildLotteryContent();
                int betCount = Integer.parseInt(params[0] + "");
                int multipleValue = multiple;
                // params[1] is the money text, so text that is not an integer throws and the task
                // yields -10.
                int WinStop = Integer.parseInt(params[1]);
                AppCall call = Lottery.newBuy(ltype, 7305, 0, 0,
                        lContentTemp, betCount,
                        multipleValue, WinStop, 1, 1,
                        WinStop, 1, 0,
                        0, "", 1,
                        0, commitFlag, commitType, 0,
                        "", 1, true, dialogMessage, params[2]);
                if (call == null) {
                    return -10;
                }
                if ("".equals(call.Error)) {
                    // Result is parsed as a double and truncated, e.g. "1234.0" becomes 1234.
                    resultCode = (int) Double.parseDouble(call.Result.toString());
                } else {
                    errorMessage = call.Error;
                    resultCode = -10000;
                }
            } catch (Exception e) {
                e.printStackTrace();
                resultCode = -10;
            }
            return resultCode;
        }

        /**
         * Closes the progress dialog first. A code of zero or more clears the static selection and
         * the totals, then offers the scheme view or a return to the listing. A negative code
         * shows a recharge prompt when the message mentions recharge or low balance. Otherwise a
         * message box shows errorMessage, which stays empty for -10.
         */
        protected void onCommitResult(Integer result) {
            progressDialog.cancel();

            if (result >= 0) {
                selectedMatches.clear();
                moneyText.setText("0");
                investNumText.setText("0");
                expectBonusText.setText("￥0");
                DialogUtils.showLotteryTipsWithImage(BasketBallList.this, "彩票预约成功，请等待出票。", " 确  定 ", "查看方案", 1, isFinishing(), new DialogUtils.DialogTextClick() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(BasketBallList.this, BettingSchemes.class);
                        intent.putExtra("SchemeId", resultCode);
                        BasketBallList.this.finish();
                        BasketBallList.this.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        Intent intent = new Intent(BasketBallList.this, Lottery_BasketBall.class);
                        startActivity(intent);
                        finish();
                    }
                });
            } else if (result < 0) {
                if (errorMessage.contains("充值") || errorMessage.contains("余额不足")) {
                    DialogUtils.showGoRechargeDialog(BasketBallList.this, errorMessage, isFinishing());
                } else {
                    DialogUtils.showMessageBox(BasketBallList.this, errorMessage, isFinishing(), new DialogUtils.DialogConfirmClick() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        }


    }

    /**
     * 事件监听类（除listview）
     */
    class onclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_ll_back:
                    finish();
                    break;
                case R.id.list_text_opz:
                    // Refused when parsePassTypes finds any pass type among the chosen plays.
                    // Otherwise only counts from 2 to 999 open the optimiser with money, count,
                    // plays and lottery type.
                    if (ParlayCalculate.parsePassTypes(selectedPlays).size() > 0) {
                        ToastUtils.show(BasketBallList.this, "不支持多串优化!");

                    } else if (betCount > 1 && betCount < 1000) {
                        Intent intent = new Intent(BasketBallList.this, Prize_Optimization.class);
                        Bundle bundle = new Bundle();
                        // calculateBetCount writes moneyText from int arithmetic, so it parses as
                        // an int.
                        bundle.putInt("money", Integer.parseInt(moneyText.getText().toString()));
                        bundle.putInt("number", betCount);
                        // The cast holds because selectedPlays is created as an ArrayList.
                        bundle.putStringArrayList("plays", (ArrayList<String>) selectedPlays);
                        bundle.putInt("Lottery", lotteryType);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (betCount == 1) {
                        Toast.makeText(BasketBallList.this, "单注无需优化", Toast.LENGTH_SHORT).show();
                    } else if (betCount == 0) {
                        Toast.makeText(BasketBallList.this, "请选择一种串关方式!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BasketBallList.this, "注数不能超过1000",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.text_spn_playWay:
                    dismissPopup(1);
                    if (playWayPopup != null && playWayPopup.isShowing()) {
                        playWayPopup.dismiss();
                    } else {
                        // The check arrays are synced first because the popup is built from them;
                        // onPlayWaysSelected then reads the same arrays back.
                        syncMainChecked();
                        Point point = ScreenUtils.getScreenSize(BasketBallList.this);
                        playWayPopup = PopUtils.createMatchPassWindow(BasketBallList.this, point.y, point.y - bottomLayout.getTop(), bottomLayout, mainPlays, mainChecked, comboPlays, comboChecked, new PopUtils.ItemClick() {
                            @Override
                            public void onItemSelected(String selected) {
                                onPlayWaysSelected();
                            }
                        });
                    }
                    break;
                case R.id.text_scheme_multiple:
                    dismissPopup(0);
                    if (multiplePopup != null && multiplePopup.isShowing()) {
                        multiplePopup.dismiss();
                    } else {
                        Point point = ScreenUtils.getScreenSize(BasketBallList.this);
                        multiplePopup = PopUtils.createMultiplePopup(BasketBallList.this, bottomLayout, point.y, point.y - bottomLayout.getTop(), multipleText, new PopUtils.SetMultiple() {
                            @Override
                            public void onMultipleSelected(int multiple) {
                                // Stores the picked multiple, then recalculates money and bonus
                                // with it.
                                setMultiple(multiple);
                                calculateBetCount(selectedPlays);
                            }
                        });

                    }
                    break;
                case R.id.text_coBuy:
                    dismissPopup(1);
                    dismissPopup(0);
                    // Hands the current totals, multiple and encoded content to the order screen;
                    // no login check is made on this path.
                    IntentUtils.startOrderActivity(BasketBallList.this, NumerousOrder.class, 0, issueName, lotteryType, investNumText.getText().toString(), moneyText.getText().toString(), multiple + "", buildLotteryContent(), 0);
                    break;
                case R.id.list_txt_Confirm:
                    // Login is checked only after a non-empty selection. When a pay password is needed, a
                    // message dialog comes first and its text is sent with the order.
                    if (selectedMatches.size() <= 0) {
                        Toast.makeText(BasketBallList.this.getApplicationContext(),
                                "请选择注数", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    dismissPopup(1);
                    dismissPopup(0);
                    // Without login the user is sent to the login screen and nothing is submitted;
                    // confirm must be pressed again afterwards.
                    if (!UserInfo.isLogin()) {
                        // 若没登录，执行登录
                        Intent intent = new Intent(BasketBallList.this,
                                Login.class);
                        startActivity(intent);
                    } else {
                        if (SoftApplication.isPayPasswordNeeded()) {
                            DialogUtils.showPayPwdDialog(BasketBallList.this, new DialogUtils.DialogMessageClick() {
                                @Override
                                public void onConfirm(String message) {
                                    dialogMessage = message;
                                    showCommitDialog();
                                }

                                @Override
                                public void onCancel(String end) {

                                }
                            });
                        } else {
                            showCommitDialog();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Collects each item's "sp" value as text, in item order, for display beside the option names.
     */
    private List<String> getSps(List<Map<String, Object>> list) {
        List<String> sps = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            sps.add(list.get(i).get("sp").toString());
        }
        return sps;
    }

    /**
     * Rows mirror selectedMatches directly. The holder field is reused across calls and only ever
     * points at the current row's holder.
     */
    private class listAdapter extends BaseAdapter {
        ViewHolder1 holder;

        @Override
        public int getCount() {
            return selectedMatches.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(BasketBallList.this, R.layout.jclq_listnumber_sfc_item,
                        null);
                holder = new ViewHolder1();
                holder.hostText = (TextView) convertView.findViewById(R.id.txt_hostTeam); // 主队
                holder.guestText = (TextView) convertView
                        .findViewById(R.id.item_guestTeam); // 客队
                holder.selectText = (TextView) convertView
                        .findViewById(R.id.txt_selectItem); // 选择项
                holder.deleteText = (TextView) convertView
                        .findViewById(R.id.match_txt_Del);
                holder.vsText = (TextView) convertView.findViewById(R.id.match_vs);
                holder.matchNoText = (TextView) convertView
                        .findViewById(R.id.txt_matchNo);
                holder.bileText = (TextView) convertView
                        .findViewById(R.id.txt_match_bile);
                holder.selectView = (WrapView) convertView.findViewById(R.id.match_selectView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }
            Match match = selectedMatches.get(position);
            String hostTeamName = match.getHostName() + "（主）";
            holder.hostText.setText(Html.fromHtml(hostTeamName));
            holder.vsText.setText(getString(R.string.vs).toUpperCase());
            String guestTeamName = match.getGuestName() + "（客）";
            holder.guestText.setText(guestTeamName);
            holder.matchNoText.setText(match.getMatchNumber());

            // Option names and SP values are paired by position. The SP text comes from a list's
            // toString, so values after the first keep a leading space.
            String[] selectShows = match.getSelectShow().split(",");
            String sps = getSps(match.getSelectItem()).toString();
            sps = sps.replaceAll("\\[", "");
            sps = sps.replaceAll("\\]", "");
            String[] spsts = sps.split(",");
            // Old option views are removed before re-adding because a recycled row still holds the
            // previous match's views.
            holder.selectView.removeAllViews();
            for (int i = 0; i < selectShows.length; i++) {
                View view = View.inflate(BasketBallList.this, R.layout.item_match_view1, null);
                TextView playsText = (TextView) view.findViewById(R.id.text_plays);
                TextView playSpText = (TextView) view.findViewById(R.id.text_plays_sp);
                playsText.setText(selectShows[i] + " ");
                playSpText.setText(spsts[i]);
                holder.selectView.addView(view);
            }
            holder.selectText.setText(Html.fromHtml(""));
            // 胆数达到上限时，只有已设胆的比赛可以操作胆
            int tabIndex = selectedMatches.size() > Lottery_BasketBall.tabIndex ? Lottery_BasketBall.tabIndex : selectedMatches.size();
            // The limit is the smaller of the tab index and the match count. Once bileCount + 1
            // reaches it, only bile rows stay enabled; e.g. 5 matches, tab index 4 and 3 biles
            // give 3 + 1 = 4, so non-bile rows are disabled.
            if (bileCount + 1 >= tabIndex) {
                if (match.isBile()) {
                    holder.bileText.setEnabled(true);
                } else {
                    holder.bileText.setEnabled(false);
                }
            } else {
                holder.bileText.setEnabled(true);
            }
            if (match.isBile()) {
                holder.bileText.setSelected(true);
            } else {
                holder.bileText.setSelected(false);
            }
            // Tag that lets the click handler find this button.
            holder.bileText.setTag("Bile" + position);
            holder.bileText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // findViewWithTag checks the view itself first, so this returns the clicked
                    // button.
                    TextView bileTextView = (TextView) v.findViewWithTag("Bile" + position);
                    if (toggleBile(selectedMatches, position)) {
                        bileTextView.setSelected(true);
                    } else {
                        bileTextView.setSelected(false);
                    }
                    // After a toggle, counts are refilled, play ways rebuilt with pruning, and
                    // every row redrawn so the other rows' enabled states follow the new bile
                    // count.
                    countSelections();
                    initPlayWays(1);
                    notifyDataSetChanged();
                }
            });
            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above two passes the match is simply removed. At exactly two, removal needs
                    // the remaining match to pass isMatchAllowed, and that match then loses its
                    // bile flag. Below two, nothing is removed.
                    if (passCount > 2) {
                        if (selectedMatches.get(position).isBile()) {
                            bileCount--;
                        }
                        selectedMatches.remove(position);
                        passCount--;
                    } else if (passCount == 2) {
                        if (canRemoveMatch(selectedMatches, position)) {
                            if (selectedMatches.get(position).isBile()) {
                                bileCount--;
                            }
                            selectedMatches.remove(position);
                            passCount--;
                            selectedMatches.get(0).setIsBile(false);
                        } else {
                            Toast.makeText(getApplicationContext(), "过关至少选择2场比赛", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "至少选择1场比赛", Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is rebuilt and play ways pruned whether or not a match was
                    // removed.
                    refreshList(0);
                    initPlayWays(1);
                }
            });
            return convertView;
        }

        private boolean canRemoveMatch(List<Match> selectItems, int position) {
            // Works on a copy so the real list is untouched, then checks the first match left
            // after removing position; at two matches it is the only one.
            List<Match> cleanItems = new ArrayList<Match>();
            cleanItems.addAll(selectItems);
            cleanItems.remove(position);
            return BasketBallTicket.isMatchAllowed(cleanItems.get(0));
        }

        /**
         * 返回为true，表示设置了胆
         */
        private boolean toggleBile(List<Match> matches, int position) {
            // Both branches flip the flag; the return value is the new bile state.
            if (!matches.get(position).isBile()) {
                matches.get(position).setIsBile(!matches.get(position).isBile());
                return true;
            } else {
                matches.get(position).setIsBile(matches.get(position).isBile() ? false : true);
                return false;
            }
        }

        class ViewHolder1 {
            TextView hostText;
            TextView guestText;
            TextView vsText;
            TextView matchNoText;
            TextView selectText;
            TextView bileText;
            TextView deleteText;
            WrapView selectView;
        }
    }
}
